/*
 * Second step of an account change: it collects a real name, an ID-card number and two ID-card
 * photos, then uploads them with the member id and the mobilePhone extra passed in by the
 * launching screen. Tapping either image opens AlbumActivity, and onActivityResult then reads the
 * pick from Bimp.tempSelectBitmap and keeps its file path. The publish icon runs validate and then
 * insertMemberChange, whose callback turns the reply into a message code for mHandler. mHandler
 * shows a toast and, on success, calls StoreAddFinishActivity.killallActs.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class ChangeAcountStepTwoActivity extends BaseActivity {

	@Bind(R.id.ed_real_name)
	ClearEditText edRealName;
	@Bind(R.id.ed_id_card)
	ClearEditText edIdCard;
	@Bind(R.id.id_card_side)
	ImageView id_card_side;
	@Bind(R.id.id_card_positive)
	ImageView id_card_positive;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	private Activity mActivity;

	/**
	 * These two handler codes are kept apart from 504, 505 and 506, which the upload callback uses
	 * for network outcomes.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_FAILURE = 1002;
	/**
	 * RESULT_PICTURE1 is the request code for the front image (id_card_positive) and
	 * RESULT_PICTURE2 for the back image (id_card_side); onActivityResult uses it to choose which
	 * image and path to fill.
	 */
	private static final int RESULT_PICTURE1 = 1;
	private static final int RESULT_PICTURE2 = 2;
	/**
	 * An empty string means no photo has been picked yet, which validate checks for before any
	 * upload.
	 */
	private String pictureUrl1="";
	private String pictureUrl2="";
	private String memberId;
	private String mobilePhone;
    /**
     * Set from the reply's "message" field and shown by handleMessage for both success and
     * failure.
     */
    private String imessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_around_steptwo);
		ButterKnife.bind(this);
		initView();

	}

	private void initView() {

		mActivity = this;

		tvTitle.setText("变更账户");
		ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_ok));
		// Adds this screen to the list that StoreAddFinishActivity.killallActs receives on a
		// successful upload.
		StoreAddFinishActivity.mActivityList.add(this);

		mobilePhone=this.getIntent().getStringExtra("mobilePhone");
		// If selectMemberInfo returns null, memberId stays null.
		if(selectMemberInfo()!=null){
			memberId=selectMemberInfo().getMemberId();
		}
	}

	@OnClick({R.id.id_card_side,R.id.id_card_positive,R.id.iv_title_back,R.id.iv_title_publish})
	public void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.id_card_side:
			// The shared selection is cleared first so that onActivityResult's get(0) reads only
			// the picture chosen now, not an earlier pick.
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(intent, RESULT_PICTURE2);
			break;
		case R.id.id_card_positive:
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(intent, RESULT_PICTURE1);
			break;
		case R.id.iv_title_publish:
			if(validate()) {
				insertMemberChange();
			}
			break;
		case R.id.iv_title_back:
			this.finish();
			break;

		}
	}

	private void insertMemberChange() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("memberId", memberId);
		connection.addParameter("realName", edRealName.getText().toString());
		connection.addParameter("mobilePhone", mobilePhone);
		connection.addParameter("idCardId", edIdCard.getText().toString());
		connection.addFile("cardIdPositivePicture", new File(pictureUrl1));
		connection.addFile("cardIdBackPicture",new File(pictureUrl2));
		// Outcomes map as follows: a null result or "networkError" gives 505, "networkNone" gives
		// 504, "networkTimeout" gives 506, and anything else is parsed as JSON.
		connection.openConnectionWithFiles("http://cityinfo.example/index_insertMemberChange.do",
				new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if(result==null){
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkNone")){
					mHandler.sendEmptyMessage(504);
				}else if(result.equals("networkError")){
					mHandler.sendEmptyMessage(505);
				}else if(result.equals("networkTimeout")){
					mHandler.sendEmptyMessage(506);
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optBoolean returns false when "success" is absent, so such a reply
						// counts as a failure; if the JSON fails to parse, the stack trace is
						// printed and no message is sent.
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
							imessage=jsonObject.optString("message");

						} else {
							mHandler.sendEmptyMessage(REQUEST_FAILURE);
							imessage=jsonObject.optString("message");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 验证变更信息
	 */
	private boolean validate() {
		// The checks run in order and stop at the first failure with its own toast. For example,
		// with a valid name but a bad ID number, only the ID-number toast appears.
		if(!StringUtil.isRealName(edRealName.getText().toString().trim())) {
			showToastShort("请输入正确的姓名");
			return false;
		}else if(!StringUtil.isIdCard(edIdCard.getText().toString().trim())) {
			showToastShort("请输入正确的身份证号");
			return false;
		}else if("".equals(pictureUrl1)) {
			showToastShort("请选择身份证正面图片");
			return false;
		}else if("".equals(pictureUrl2)) {
			showToastShort("请选择身份证反面图片");
			return false;
		}
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early when nothing was selected, as after a cancelled picker, so resultCode is
		// not consulted in that case.
		if (Bimp.tempSelectBitmap.size() <= 0) {
			return;
		}
		switch (requestCode) {
		case RESULT_PICTURE1:
			if (resultCode == RESULT_OK) {
				id_card_positive.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				pictureUrl1=Bimp.tempSelectBitmap.get(0).getImagePath();
			}
			break;
		case RESULT_PICTURE2:
			if (resultCode == RESULT_OK) {
				id_card_side.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				pictureUrl2=Bimp.tempSelectBitmap.get(0).getImagePath();

			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// A first Back press finishes the screen; repeated key events and all other keys go to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			this.finish();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * The Handler is created with the activity, so it posts to that thread's looper and the
	 * callback's toasts are shown on the UI thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REQUEST_SUCCESS:
					showToastShort(imessage);
					StoreAddFinishActivity.killallActs();
					break;
				case REQUEST_FAILURE:
					showToastShort(imessage);
					break;
				case 505:
					showToastShort(getString(R.string.network_error_str));
					break;
				case 504:
					showToastShort(getString(R.string.network_none_str));
					break;
				case 506:
					showToastShort(getString(R.string.network_timeout_str));
			}
		}
	};

}
