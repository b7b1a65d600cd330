/*
 * Screen for composing and posting a requirement. The user picks a category in another activity,
 * types text with optional emoji and attaches pictures held in the shared list
 * Bimp.tempSelectBitmap, then everything is sent in one multipart request. onCreate binds views,
 * reads member and region ids from local storage, shows the keyboard and wires listeners. onClick
 * switches between keyboard, emoji panel and picture panel and starts the category and album
 * screens. onActivityResult stores the chosen category or redraws thumbnails, and the network
 * callback passes outcomes to handler as message codes that become toasts or a finish with result
 * 8.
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
import com.normerio.cityinformations.db.MemberInfoDao;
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
 * 需求发布界面
 */
public class RequirementsReleaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes for the three server outcomes, kept apart from the 504 to 506 network codes so handler
     * can sort both kinds in one switch.
     */
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037;
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038;
    private static final int REQUEST_POST_FAILURE = 1039;
    /**
     * Context passed to helpers, dialogs and intents; it is assigned in initView.
     */
    private Activity mActivity;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_release)
    TextView mTvRelease;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.rl_message_classify)
    RelativeLayout mRlMessageClassify;
    @Bind(R.id.rl_add_img)
    RelativeLayout mRlAddImg;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.iv_expression)
    RadioButton mIvExpression;
    @Bind(R.id.iv_keyboard)
    RadioButton mIvKeyboard;
    @Bind(R.id.et_message_release)
    EditText mEtMessageRelease;
    @Bind(R.id.tv_message_classify)
    TextView mTvMessageClassify;
    @Bind(R.id.iv_photograph)
    RadioButton mIvPhotograph;
    @Bind(R.id.img_use)
    TextView tvImageChoose;
    @Bind(R.id.add_tool)
    LinearLayout mAddTool;
    private boolean isVisbilityFace;
    /**
     * Category id returned by the classify screen. It is null until one is chosen, and tv_release
     * refuses to post while it is null.
     */
    private String engineerTaskId;
    /**
     * Server message copied by the network callback just before it sends a result code, then read
     * by handler for the toast.
     */
    private String imessage;
    //表情选择编辑
    private SelectFaceHelper mFaceHelper;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    /**
     * Member and region ids sent with the post; they stay null when no member record is found.
     */
    private String memberId;
    private String provinceId;
    private String cityId;
    private String zoneId;

    /**
     * ButterKnife.bind must follow setContentView so the ids exist. It must also come before
     * initView and initListener, which use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reqirement_release);
        ButterKnife.bind(this);
        getMemberData();
        initView();
        initListener();
    }

    /**
     * Loads the stored member through selectMemberInfo and copies its member and region ids into
     * the fields that insertLocalInfo sends.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            provinceId = memberInfoBean.getProvinceId();
            cityId = memberInfoBean.getCityId();
            zoneId = memberInfoBean.getZoneId();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("需求发布");
        //软键盘弹出时调整布局大小
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //输入框得到焦点并调出软键盘
        SystemUtils.showKeyBoard(mEtMessageRelease);
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mRlMessageClassify.setOnClickListener(this);
        mIvPhotograph.setOnClickListener(this);
        mIvExpression.setOnClickListener(this);
        mIvKeyboard.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        tvImageChoose.setOnClickListener(this);
        // Touching the input hides both panels and checks the keyboard button. Returning false
        // lets the EditText still handle the touch itself, such as placing the cursor.
        mEtMessageRelease.setOnTouchListener(new View.OnTouchListener() {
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
        // A fresh Intent is made on every click but is only used by img_use; rl_message_classify
        // replaces it with its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Clears the shared picture list before finishing, so the next visit starts with no
            // pictures.
            case R.id.iv_title_back:
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.rl_message_classify:
                intent = new Intent(mActivity, RequirementsRelesaeClassifyActivity.class);
                // Request code 0 is never checked; onActivityResult recognises this return by
                // result code 6.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_photograph://照相、图片button
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                // The panel switch is posted 200 ms after the keyboard close request instead of
                // running at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAddTool.setVisibility(View.GONE);
                        mRlAddImg.setVisibility(View.VISIBLE);
                    }
                }, 200);
                PublicWay.setNum(9);
                break;
            case R.id.img_use:
                PublicWay.setNum(9);
                intent.setClass(mActivity, AlbumActivity.class);
                // When the album screen returns RESULT_OK, onActivityResult redraws the thumbnails
                // from the shared list.
                startActivityForResult(intent, 1002);
                break;
            case R.id.iv_expression:
                ScreenUtil.closeKeybord(mEtMessageRelease, mActivity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAddTool.setVisibility(View.VISIBLE);
                        mRlAddImg.setVisibility(View.GONE);
                        // The emoji helper is built on the first open and reused afterwards, with
                        // mOnFaceOprateListener receiving its picks and deletes.
                        if (mFaceHelper == null) {
                            mFaceHelper = new SelectFaceHelper(mActivity, mAddTool);
                            mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
                        }
                    }
                }, 200);
                break;
            case R.id.iv_keyboard:
                mRlAddImg.setVisibility(View.GONE);
                mAddTool.setVisibility(View.GONE);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SystemUtils.showKeyBoard(mEtMessageRelease);
                break;
            case R.id.tv_release:
                // Checks run in order: a category first, then non-empty text. Only when both pass
                // is the post sent; pictures are optional.
                if (engineerTaskId == null) {
                    showToastShort("请选择信息所属类别");
                } else if (mEtMessageRelease.getText().toString().isEmpty()) {
                    showToastShort("请输入信息内容");
                } else {
                    insertLocalInfo();
                }
                break;
        }
    }

    //表情选择操作接口
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            // A null span is ignored; otherwise the emoji is appended at the end of the text, not
            // at the cursor.
            if (spanEmojiStr != null) {
                mEtMessageRelease.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            // Deletes backward from the cursor. If the text from the character before the cursor
            // to the end is exactly "]", everything from the last "[" to the cursor goes: "ab[x]"
            // with the cursor at 5 loses "[x]" and keeps "ab". Otherwise one character before the
            // cursor is removed, and a cursor at 0 deletes nothing.
            int selection = mEtMessageRelease.getSelectionStart();
            String text = mEtMessageRelease.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[");
                    int end = selection;
                    mEtMessageRelease.getText().delete(start, end);
                    return;
                }
                mEtMessageRelease.getText().delete(selection - 1, selection);
            }
        }
    };

    /**
     * 监听返回返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) clears the pictures and finishes, returning
        // false. Other keys go to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Bimp.tempSelectBitmap.clear();
            finish();

        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 6 carries the category id and name in its extras, and RESULT_OK redraws the
        // thumbnails; requestCode is not examined.
        if (resultCode == 6) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                engineerTaskId = bundle.getString("engineerTaskId");
                String engineerTaskName = bundle.getString("engineerTaskName");
                mTvMessageClassify.setText(engineerTaskName);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            showPhoto();
        }
    }

    /**
     * Rebuilds the thumbnail row from Bimp.tempSelectBitmap each time, removing old views first so
     * entries are not doubled.
     */
    private void showPhoto() {
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            View v = LayoutInflater.from(mActivity).inflate(
                    R.layout.item_img_choose, lvImage, false);
            ImageView img = (ImageView) v.findViewById(R.id.img_choose);
            ImageView imgDel = (ImageView) v.findViewById(R.id.img_close);
            // The child count here equals i, so the add-picture label is hidden only while adding
            // the ninth or a later picture. With 9 pictures it ends hidden, with 3 it ends
            // visible, and with none the loop is skipped and the label keeps its visibility.
            if (lvImage.getChildCount() >= 8) {
                tvImageChoose.setVisibility(View.GONE);
            } else {
                tvImageChoose.setVisibility(View.VISIBLE);
            }
            // j holds this thumbnail's index for the delete listener; since the row is rebuilt
            // after each delete, the indexes stay matched to the list.
            final int j = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the last remaining picture clears the list and sets Bimp.max to 0.
                    // Otherwise the picture at j is removed and max drops by one.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                    } else {
                        Bimp.tempSelectBitmap.remove(j);
                        Bimp.max -= 1;
                    }
                    lvImage.removeViewAt(j);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            lvImage.addView(v);
        }
        // Shows the remaining count out of nine; for example, 3 pictures gives 可选6张图片.
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    /**
     * 上传本地信息
     */
    private void insertLocalInfo() {
        // The loading dialog is stopped at the top of the callback, before any branch, so it
        // closes for every result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));

        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("localInfoTagId", engineerTaskId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("provinceId", provinceId);
        conn.addParameter("cityId", cityId);
        conn.addParameter("zoneId", zoneId);
        // The text is converted twice, emoji spans to message text and then through EmojiParser,
        // and the outcome is sent as content.
        String msgStr = ParseEmojiMsgUtil.convertToMsg(mEtMessageRelease.getText(), mActivity);
        String unicode = EmojiParser.getInstance(mActivity).parseEmoji(msgStr).toString();
        conn.addParameter("content", unicode);
        //发表图片
        if (Bimp.tempSelectBitmap.size() != 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                Bimp.tempSelectBitmap.get(i);
                list.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                conn.addFile("msgGroundPicList",
                        new File(list.get(i)));
            }
        }

        // Sends the fields and files together; the callback only posts codes to handler and does
        // not touch views itself.
        conn.openConnectionWithFiles("http://cityinfo.example/index_insertDemandRelease.do", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // null and networkError both map to 505, networkNone to 504 and networkTimeout to
                // 506. Anything else is parsed as JSON.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // success values "1", "-1" and "0" each set imessage and send their own
                        // code. Any other value, or a JSON parse error, shows nothing to the user.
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
     * Created as a field while the activity is built, so its messages run on the main thread,
     * where the toasts, setResult and finish touch the UI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:     //无网络
                    showToastShort(getString(R.string.network_none));
                    break;
                case 505:      //网络错误
                    showToastShort(getString(R.string.network_error));
                    break;
                case 506:    //接口请求超时
                    showToastShort(getString(R.string.network_timeout));
                    break;
                case REQUEST_POST_RELEASE_SUCCESS:
                    showToastShort(imessage);
                    Intent intent = new Intent();
                    // Result code 8 with an empty intent tells the caller the post succeeded, and
                    // the picture list is cleared before finishing.
                    setResult(8, intent);
                    Bimp.tempSelectBitmap.clear();
                    finish();
                    break;
                case REQUEST_POST_RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
