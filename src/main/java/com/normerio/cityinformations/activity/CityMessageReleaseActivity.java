/*
 * Lets a member compose and post a public local-information message with a category, a phone
 * number, emoji text and up to nine photos. onCreate binds the views, fills the member ids and
 * phone from selectMemberInfo, and wires the clickable views to onClick. The photo, emoji and
 * keyboard buttons switch between the image row, the emoji panel and the soft keyboard. The
 * category and album screens report back through onActivityResult, which stores the chosen
 * category id or rebuilds the photo row from the shared Bimp.tempSelectBitmap list.
 * insertLocalInfo posts the message, and its network callback hands a message code to handler,
 * which shows a toast and, on success, sets result 8 and finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.emoji.EmojiParser;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.tools.emoji.SelectFaceHelper;
import com.normerio.cityinformations.tools.util.SystemUtils;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目名称 :  城记-公共信息发布页面
 */
public class CityMessageReleaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes for handler, sent from the network callback according to the reply's success field
     * ("1", "-1", "0"), next to the literal 504, 505 and 506 network codes.
     */
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037; // 发布成功
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038; // 发布失败
    private static final int REQUEST_POST_FAILURE = 1039; // 发布请求失败
    @Bind(R.id.iv_photograph)
    RadioButton mIvPhotograph; // 发照片
    @Bind(R.id.img_use)
    TextView tvImageChoose; // 发照片
    @Bind(R.id.iv_expression)
    RadioButton mIvExpression; // 显示表情
    @Bind(R.id.tv_release)
    TextView mTvRelease; // 发布
    @Bind(R.id.lv_image)
    LinearLayout lvImage; // 存放图片布局
    @Bind(R.id.tv_title)
    TextView mTvTitle; //标题
    @Bind(R.id.tv_message_classify)
    TextView mTvMessageClassify; // 信息分类
    @Bind(R.id.rl_add_img)
    RelativeLayout mRlAddImg; //添加图片布局
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack; // 返回按钮
    @Bind(R.id.et_phone)
    EditText mEtPhone; // 手机号码
    @Bind(R.id.iv_keyboard)
    RadioButton mIvKeyboard; // 键盘按钮
    @Bind(R.id.add_tool)
    LinearLayout mAddTool; //放置表情的容器
    @Bind(R.id.et_message_release)
    EditText mEtMessageRelease; //发布信息内容
    private Activity mActivity;
    /**
     * engineerTaskId starts null and is only set when the category screen returns code 6; the
     * release button refuses to post until then. The member fields come from initView and stay
     * null when no member record is found.
     */
    private String engineerTaskId, memberId, memberType, phone;
    private String provinceId, cityId, zoneId;
    /**
     * Built on the first opening of the emoji panel, then reused.
     */
    private SelectFaceHelper mFaceHelper; //表情的帮助类

    /**
     * 表情点击后的监听
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            // Null spans are ignored; a picked emoji is always appended at the end of the text,
            // not inserted at the cursor.
            if (spanEmojiStr != null) {
                mEtMessageRelease.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            int selection = mEtMessageRelease.getSelectionStart();
            String text = mEtMessageRelease.getText().toString();
            // With the cursor at position 0 nothing is deleted.
            if (selection > 0) {
                // substring(selection - 1) takes everything from just before the cursor to the
                // end, so it equals "]" only when the cursor sits at the very end after a "]".
                // Example: "hi[smile]" with the cursor at 9 gives "]", start becomes 2 and
                // delete(2, 9) leaves "hi". With the cursor earlier, the longer substring fails
                // the test and one character is removed.
                String lastChar = text.substring(selection - 1);
                if ("]".equals(lastChar)) {
                    int start = text.lastIndexOf("[");
                    if (start < 0) {
                        // 没有匹配的"["时只删除一个字符
                        start = selection - 1;
                    }
                    int end = selection;
                    mEtMessageRelease.getText().delete(start, end);
                } else {
                    mEtMessageRelease.getText().delete(selection - 1, selection);
                }
            }

        }
    };
    /**
     * Server message, written by the network callback just before a code is sent to handler and
     * read there for the toast.
     */
    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("发布");
        // Resize mode lets the layout shrink above the keyboard, which is opened at once on the
        // content field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SystemUtils.showKeyBoard(mEtMessageRelease);
        // With no member record the ids stay null and the phone field keeps the layout's text; the
        // ids are still sent as request parameters on release.
        MemberInfoBean memberInfoBean = selectMemberInfo(); // 查询会员信息
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
            phone = memberInfoBean.getMobilePhone();
            provinceId = memberInfoBean.getProvinceId();
            cityId = memberInfoBean.getCityId();
            zoneId = memberInfoBean.getZoneId();
            mEtPhone.setText(phone);
        }
    }

    /**
     * 点击监听事件
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvMessageClassify.setOnClickListener(this);
        mIvPhotograph.setOnClickListener(this);
        mIvExpression.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        tvImageChoose.setOnClickListener(this);
        // Touching the content field hides the image row and the emoji panel and marks the
        // keyboard button checked. Returning false lets the EditText still handle the touch, so
        // cursor placement and the keyboard work as usual.
        mEtMessageRelease.setOnTouchListener(new View.OnTouchListener() { // 信息内容特殊情况的监听
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRlAddImg.setVisibility(View.GONE);
                mAddTool.setVisibility(View.GONE);
                mIvPhotograph.setChecked(false);
                mIvExpression.setChecked(false);
                mIvKeyboard.setChecked(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This Intent is only used by the img_use case; the classify case replaces it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_message_classify: // 信息分类选择
                // Request code 0; the category screen answers with result code 6, read in
                // onActivityResult.
                intent = new Intent(mActivity, CityMssageReleaseClassifyActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_photograph: // 发照片按钮点击事件
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                // The panel change runs 200 ms after the keyboard close request rather than in the
                // same step, so the image row is shown after the keyboard has had time to go away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAddTool.setVisibility(View.GONE);
                        mRlAddImg.setVisibility(View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.iv_expression: // 显示表情按钮点击事件
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mAddTool.setVisibility(View.VISIBLE);
                        mRlAddImg.setVisibility(View.GONE);
                        // Created once, inside mAddTool; its listener routes emoji picks and
                        // deletes into mEtMessageRelease.
                        if (mFaceHelper == null) {
                            mFaceHelper = new SelectFaceHelper(mActivity, mAddTool);
                            mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
                        }
                    }
                }, 200);

                break;
            case R.id.iv_keyboard: // 键盘按钮点击事件
                mRlAddImg.setVisibility(View.GONE);
                mAddTool.setVisibility(View.GONE);
                // Restores resize mode before reopening the keyboard, as initView does.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SystemUtils.showKeyBoard(mEtMessageRelease);
                break;
            case R.id.tv_release: // 发布按钮点击事件
                // The category is checked before the content; the phone field is not checked and
                // is sent trimmed, even if empty.
                if (engineerTaskId == null) {
                    showToastShort("请选择信息所属类别");
                    return;
                }
                if (mEtMessageRelease.getText().toString().isEmpty()) {
                    showToastShort("请输入信息内容");
                    return;
                }
                insertLocalInfo(); // 发布一个公共信息
                break;
            case R.id.iv_title_back: // 返回按钮点击事件
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                // Clears the shared selection so the next visit starts with no photos.
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use: // 点击选择图片
                // Passes 9 to PublicWay before opening the album with request code 1002; its
                // RESULT_OK reply leads to showPhoto.
                PublicWay.setNum(9);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1002);
                break;
        }
    }

    /**
     * Rebuilds the photo row from scratch, one inflated item per entry in Bimp.tempSelectBitmap,
     * so the row always matches the list.
     */
    private void showPhoto() {
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage,
                    false);
            ImageView img = (ImageView) v.findViewById(R.id.img_choose);

            ImageView imgDel = (ImageView) v.findViewById(R.id.img_close);

            // Checked before addView, so the child count equals i here. The choose link is hidden
            // only at i = 8, that is, when there are nine photos; otherwise it ends visible. With
            // an empty list the loop is skipped and the link keeps its current visibility.
            if (lvImage.getChildCount() >= 8) {
                tvImageChoose.setVisibility(View.GONE);
            } else {
                tvImageChoose.setVisibility(View.VISIBLE);
            }

            // Each delete button captures its own position. A delete removes that entry from the
            // list and the row, then calls showPhoto, so the remaining items get fresh positions.
            // With a single photo the list is cleared and Bimp.max set to 0; otherwise Bimp.max
            // drops by one.
            final int index = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                    } else {
                        Bimp.tempSelectBitmap.remove(index);
                        Bimp.max -= 1;
                    }
                    lvImage.removeViewAt(index);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            lvImage.addView(v);
        }
        // Example: 3 photos give "可选6张图片"; an empty list gives 9.
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    /**
     * 城记-发布信息
     */
    private void insertLocalInfo() {
        // The progress dialog stays up until the callback runs. Emoji spans in the content are
        // turned back into text by ParseEmojiMsgUtil and then EmojiParser before being sent.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(this);
        conn.addParameter("localInfoTagId", engineerTaskId); // 在业务上，为工程任务
        conn.addParameter("memberId", memberId);
        conn.addParameter("memberType", memberType);
        conn.addParameter("phone", mEtPhone.getText().toString().trim());
        conn.addParameter("provinceId", provinceId);
        conn.addParameter("cityId", cityId);
        conn.addParameter("zoneId", zoneId);
        String msgStr = ParseEmojiMsgUtil.convertToMsg(mEtMessageRelease.getText(),
                mActivity); // 对表情进行转义
        String sourceString = EmojiParser.getInstance(mActivity).parseEmoji(msgStr).toString();
        conn.addParameter("content", sourceString);
        // The list grows in step with i, so list.get(i) is the path just added. Every file goes
        // under the same key localPicList, one part per photo, in selection order.
        List<String> list = new ArrayList<String>();
        if (Bimp.tempSelectBitmap.size() != 0) {
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                Bimp.tempSelectBitmap.get(i);
                list.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                conn.addFile("localPicList", new File(list.get(i)));
            }

        }

        conn.openConnectionWithFiles("http://portal.example/index_insertLocalInfo.do",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The dialog is stopped first, whatever the outcome; a null result and
                        // "networkError" both map to 505.
                        ProgressLoading.stop();
                        if (result == null) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            // The reply is JSON. For success "1", "-1" and "0", the message is
                            // stored in imessage before the matching code is sent. Any other
                            // success value, or unparsable JSON (only logged), gives no toast and
                            // leaves the screen open.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String isSuccess = jsonObject.optString("success");
                                if (isSuccess.equals("1")) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                                } else if (isSuccess.equals("-1")) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                                } else if (isSuccess.equals("0")) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can show
     * toasts and finish. On success it returns result code 8 with an empty Intent and clears the
     * shared photo list before finishing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_RELEASE_SUCCESS: // 发布信息成功
                    showToastShort(imessage);
                    Intent intent = new Intent();
                    setResult(8, intent);
                    Bimp.tempSelectBitmap.clear();
                    finish();
                    break;
                case REQUEST_POST_RELEASE_FAILURE: // 发布信息失败
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAILURE: // 发布信息
                    showToastShort(imessage);
                    break;
                case 505: // 网络中断
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506: // 网络超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case 504: // 网络不可用
                    showToastShort(getString(R.string.network_none_str));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 comes from the classify screen with the chosen id and name. Any OK result
        // rebuilds the photo row, whatever the requestCode.
        if (resultCode == 6) {
            // Missing extras leave the category unset and its label unchanged.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                engineerTaskId = bundle.getString("engineerTaskId");
                String engineerTaskName = bundle.getString("engineerTaskName");
                mTvMessageClassify.setText(engineerTaskName);
            }
        } else if (resultCode == RESULT_OK) {
            showPhoto();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) clears the photos, finishes and returns false.
        // Held-key repeats and other keys go to super.
        boolean bool = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            Bimp.tempSelectBitmap.clear();
            finish();
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
