/*
 * Lets a member compose and upload a message with text, inline emoji and up to nine pictures.
 * onCreate binds views, clears the shared picture list Bimp.tempSelectBitmap, sets up the input
 * panels and loads member ids. The picker screen fills Bimp.tempSelectBitmap, and showPhoto
 * rebuilds thumbnails from it. doPostMsgGroundPublish uploads the text and files through
 * BaseConnection. Its callback turns the reply into a message code that handler turns into a toast
 * or a finish. Every exit path clears Bimp.tempSelectBitmap so the next screen starts with no
 * pictures.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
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
import butterknife.OnClick;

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

import org.json.JSONObject;

public class MsgGroundPublishActivity extends BaseActivity {

    @Bind(R.id.iv_title_back) ImageView ivTitleBack;

    @Bind(R.id.rb_key_bored_life_release) RadioButton rbKeyBoredLifeRelease;
    @Bind(R.id.rb_video_life_release) RadioButton rbVideoLifeRelease;
    @Bind(R.id.rb_img_life_release) RadioButton rbImgLifeRelease;
    @Bind(R.id.rb_expression_life_release) RadioButton rbExpressionLifeRelease;

    @Bind(R.id.ed_release_contant) EditText edReleaseContant;
    @Bind(R.id.rl_expression) LinearLayout rlExpression;
    @Bind(R.id.rl_img) RelativeLayout rlImg;
    @Bind(R.id.img_use) TextView tvImageChoose;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_release_contant) TextView tvReleaseContant;

    @Bind(R.id.lv_image) LinearLayout lvImage;

    private SelectFaceHelper mFaceHelper;
    private Activity mActivity;

    /**
     * Set by the upload callback just before it sends the success or failure code, so handler can
     * read the server text from it.
     */
    private String imessage;
    private String validityTime = "";
    private String mZoneId;
    private String mCityId;
    private String mProvinceId;
    private String mMemberType;

    private ImageView img;
    private ImageView imgDel;
    /**
     * img, imgDel and v are reused for each row in showPhoto; only the latest row's views remain
     * referenced after a rebuild.
     */
    private View v;

    /**
     * Never reset to true, so at most one network-problem toast (codes 504 to 506) is shown per
     * activity instance.
     */
    private boolean canPrompt = true;
    private String mMemberId = "";
    /**
     * These are handler message codes, not activity request codes; they must stay distinct from
     * 504, 505 and 506.
     */
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 504:
		if(canPrompt) {
		    showToastShort(getResources().getString(
			    R.string.network_none_str));
		    canPrompt = false;
		}
		break;

	    case 505:
		if(canPrompt) {
		    showToastShort(getResources().getString(
			    R.string.network_error_str));
		    canPrompt = false;
		}
		break;

	    case 506:
		if(canPrompt) {
		    showToastShort(getResources().getString(
			    R.string.network_timeout_str));
		    canPrompt = false;
		}
		break;
	    // On success the server text is shown, result code 8 goes back to the caller and the
	    // shared picture list is emptied before closing.
	    case REQUEST_POST_SUCCESS:
		showToastShort(imessage);
		setResult(8);
		Bimp.tempSelectBitmap.clear();
		finish();
		break;
	    case REQUEST_POST_FAILURE:
		showToastShort(imessage);
		break;
	    default:
		break;
	    }
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_life_release);
	// Binding must come before init, because init and showPhoto dereference the bound fields.
	ButterKnife.bind(this);
	Bimp.tempSelectBitmap.clear();
	init();
	getMemberData();
    }

    private void init() {
	mActivity = MsgGroundPublishActivity.this;
	// May be null when the caller passes no extra; the value is forwarded unchanged as the
	// validityTime parameter.
	validityTime = getIntent().getStringExtra("validityTime");
	mMemberType = selectMemberInfo().getMemberType();
	tvTitle.setText("发布");
	rbVideoLifeRelease.setVisibility(View.GONE);
	rbImgLifeRelease.setChecked(true);
	rlImg.setVisibility(View.VISIBLE);
	edReleaseContant.setHint("说你想说...(200字)");
	showPhoto();
	edReleaseContant.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View pV, MotionEvent pEvent) {
		display(0);
		rlImg.setVisibility(View.GONE);
		rlExpression.setVisibility(View.GONE);
		rbKeyBoredLifeRelease.setChecked(true);
		// Returning false lets the EditText still handle the touch, so the cursor and focus behave
		// normally while the emoji and picture panels close.
		return false;
	    }
	});

    }

    /**
     * 获取会员信息
     */
    private void getMemberData() {
	// Cached once at creation; a change to the stored member data afterwards is not seen by the
	// upload.
	MemberInfoBean mTempMemberInfoBean = selectMemberInfo();
	mMemberId = mTempMemberInfoBean.getMemberId();
	mProvinceId = mTempMemberInfoBean.getProvinceId();
	mCityId = mTempMemberInfoBean.getCityId();
	mZoneId = mTempMemberInfoBean.getZoneId();
    }

    @OnClick({ R.id.iv_title_back, R.id.rb_img_life_release,
	    R.id.rb_key_bored_life_release, R.id.rb_video_life_release,
	    R.id.img_use, R.id.rb_expression_life_release,
	    R.id.tv_release_contant })
    public void onClick(View v) {
	Intent intent = new Intent();
	switch (v.getId()) {
	// 返回键
	case R.id.iv_title_back:
	    Bimp.tempSelectBitmap.clear();
	    finish();
	    break;

	case R.id.img_use:
	    // The limit of 9 matches the maximum that showPhoto counts against; request code 5 is the
	    // one onActivityResult checks.
	    PublicWay.setNum(9);
	    intent.setClass(mActivity, AlbumActivity.class);
	    startActivityForResult(intent, 5);
	    break;

	// 图片
	case R.id.rb_img_life_release:
	    display(1);
	    rlImg.setVisibility(View.VISIBLE);
	    rlExpression.setVisibility(View.GONE);
	    break;

	// 表情
	case R.id.rb_expression_life_release:
	    display(1);
	    rlImg.setVisibility(View.GONE);
	    rlExpression.setVisibility(View.VISIBLE);
	    if(mFaceHelper == null) {
		mFaceHelper = new SelectFaceHelper(mActivity, rlExpression);
		mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
	    }
	    break;

	// 键盘
	case R.id.rb_key_bored_life_release:
	    display(0);
	    rlImg.setVisibility(View.GONE);
	    rlExpression.setVisibility(View.GONE);
	    break;

	// 发布
	case R.id.tv_release_contant:
	    // 如果edReleaseContant没有输入内容，提示没有输入
	    if(TextUtils.isEmpty(edReleaseContant.getText().toString().trim())) {
		// Whitespace-only input counts as empty, and the field is cleared so the stray spaces
		// disappear.
		showToastShort("请填写发布内容");
		edReleaseContant.setText("");
	    } else {
		doPostMsgGroundPublish();

	    }
	    break;
	}
    }

    /**
     * 显示键盘和隐藏键盘
     */
    public void display(int flag) {
	// Any flag other than 0 closes the keyboard, so callers pass 1 to hide it.
	if(flag == 0) {
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    SystemUtils.showKeyBoard(edReleaseContant);
	} else {
	    ScreenUtil.closeKeybord(edReleaseContant, mActivity);
	}
    }

    /**
     * 显示图片列表
     */
    public void showPhoto() {
	// The loop below adds one row per picture, so old rows must go first or thumbnails would be
	// duplicated.
	if(lvImage.getChildCount() > 0) {
	    lvImage.removeAllViews();
	}
	for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
	    // Visibility is only changed inside the loop, so with an empty list the chooser keeps
	    // whatever state it had.
	    tvImageChoose.setVisibility(View.VISIBLE);
	    v = LayoutInflater.from(mActivity).inflate(
		    R.layout.item_img_choose, lvImage, false);
	    img = (ImageView) v.findViewById(R.id.img_choose);
	    imgDel = (ImageView) v.findViewById(R.id.img_close);
	    if(Bimp.tempSelectBitmap.size() == 9) {
		tvImageChoose.setVisibility(View.GONE);
	    }
	    final int position = i;
	    // position is fixed when the row is built; this is valid because every delete ends in a
	    // full showPhoto rebuild that renumbers all rows.
	    imgDel.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    // Removing the last picture resets Bimp.max to 0; otherwise the count drops by one.
		    // For example, deleting row 1 of 3 leaves 2 pictures and max reduced by one.
		    if(Bimp.tempSelectBitmap.size() == 1) {
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
		    } else {
			Bimp.tempSelectBitmap.remove(position);
			Bimp.max -= 1;
		    }
		    lvImage.removeViewAt(position);
		    showPhoto();

		}
	    });
	    img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
	    lvImage.addView(v);

	}
	// Shows how many more pictures may be added; with 3 selected the label reads 可选6张图片.
	tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size())
		+ "张图片");
    }

    /**
     * 表情点击事件，监听，用于变换
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
	@Override
	public void onFaceSelected(SpannableString spanEmojiStr) {
	    if(null != spanEmojiStr) {
		edReleaseContant.append(spanEmojiStr);
	    }
	}

	@Override
	public void onFaceDeleted() {
	    // Backspace from the emoji panel removes a whole emoji tag at once when the cursor follows
	    // a closing bracket. For example, with text ab[xy] and the cursor at the end (selection
	    // 6), start is 2 and [xy] is deleted. If no [ appears before the cursor, only the ] is
	    // removed. With the cursor at 0 nothing happens.
	    int selection = edReleaseContant.getSelectionStart();
	    String text = edReleaseContant.getText().toString();
	    if(selection > 0) {
		// character right before the cursor
		String text2 = text.substring(selection - 1, selection);
		if("]".equals(text2)) {
		    int start = text.lastIndexOf("[", selection - 1);
		    if(start < 0) {
			start = selection - 1;
		    }
		    int end = selection;
		    edReleaseContant.getText().delete(start, end);
		} else {
		    edReleaseContant.getText().delete(selection - 1, selection);
		}
	    }
	}
    };

    /**
     * 接口：发布生活圈
     */
    private void doPostMsgGroundPublish() {
	ProgressLoading.show(mActivity,
		getString(R.string.prompt_in_upload_loading));

	// Emoji spans in the editor are first turned back into their text form, then parsed again
	// before sending; the order of the two calls matters.
	String msgStr = ParseEmojiMsgUtil.convertToMsg(
		edReleaseContant.getText(), MsgGroundPublishActivity.this);

	CharSequence unicode = EmojiParser.getInstance(
		MsgGroundPublishActivity.this).parseEmoji(msgStr);

	BaseConnection mConnection = new BaseConnection(
		MsgGroundPublishActivity.this);
	mConnection.addParameter("memberId", mMemberId);
	mConnection.addParameter("content", unicode.toString());
	mConnection.addParameter("provinceId", mProvinceId);
	mConnection.addParameter("cityId", mCityId);
	mConnection.addParameter("zoneId", mZoneId);
	mConnection.addParameter("validityTime", validityTime);
	mConnection.addParameter("memberType", mMemberType);

	// Each picture is added under the same part name msgGroundPicList, so the server receives them
	// as a repeated field in list order.
	if(Bimp.tempSelectBitmap.size() > 0) {
	    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
		mConnection.addFile("msgGroundPicList", new File(
			Bimp.tempSelectBitmap.get(i).getImagePath()));
	    }
	}

	mConnection.openConnectionWithFiles(
		"http://app.example/index_insertMsgGround.do",
		new BaseConnection.CallBack() {
		    public void executeResult(String result) {
			ProgressLoading.stop();
			// A null result is treated the same as networkError and sent as code 505.
			if(result == null) {
			    handler.sendEmptyMessage(505);
			} else if(result.equals("networkNone")) {
			    handler.sendEmptyMessage(504);
			} else if(result.equals("networkError")) {
			    handler.sendEmptyMessage(505);
			} else if(result.equals("networkTimeout")) {
			    handler.sendEmptyMessage(506);
			} else {
			    try {
				JSONObject mObject = new JSONObject(result);
				String isSuccess = mObject.optString("success");
				// Only a success value of exactly 1 counts as success; a missing field gives an
				// empty string and takes the failure branch with whatever message is present.
				if("1".equals(isSuccess)) {
				    imessage = mObject.optString("message");
				    handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
				} else {
				    imessage = mObject.optString("message");
				    handler.sendEmptyMessage(REQUEST_POST_FAILURE);
				}
			    } catch (Exception e) {
				// A reply that is not valid JSON is only logged; the progress dialog has already
				// stopped and no toast appears.
				e.printStackTrace();
			    }
			}
		    }

		});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

	switch (requestCode) {
	case 5:
	    // Only a RESULT_OK return rebuilds the thumbnails from the updated shared list; a
	    // cancelled picker leaves the rows as they were.
	    if(resultCode == RESULT_OK) {
		lvImage.removeAllViews();
		showPhoto();
	    }
	    break;

	}
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the first key-down of a back press is handled, so auto-repeat does not call finish
	// again; other keys fall through to the default handling.
	if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    Bimp.tempSelectBitmap.clear();
	    finish();
	    return false;
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Stops a progress dialog that may still be showing if the screen closes before the upload
	// callback runs.
	ProgressLoading.stop();
    }
}
