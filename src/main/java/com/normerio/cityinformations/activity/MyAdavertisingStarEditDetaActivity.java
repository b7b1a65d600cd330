/*
 * Lets the user replace the image of one start-page advertisement, identified by the bannerId
 * extra, and upload it. The add image clears the shared Bimp.tempSelectBitmap list and opens
 * AlbumActivity, and onActivityResult takes the first selected image, stores its path in
 * advertisementPic and shows it. Publish is allowed only once a path is set, and editAdverDeta
 * then posts the id and the file through BaseConnection. The upload callback turns the reply into
 * a message code for handler, which shows the matching toast and, on success, returns EDIT_ADVER
 * to the caller and finishes. canPrompt and imessage are the state the callback and handler share.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class MyAdavertisingStarEditDetaActivity extends BaseActivity{

	@Bind(R.id.iv_advertisement_add)
	ImageView ivAdvertisementAdd;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.tv_advertisement_add)
	TextView tvAdvertisementAdd;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	
	private static final int RELEASE_SUCCESS = 1031;
	private static final int RELEASE_FAILURE = 1032;
	public static final int COVER_IMG = 1003;
	private Activity mActivity;
	private String advertisementPic;
	private String bannerId;
	private String imessage;
	/**
	 * Set true at the start of each upload and cleared after the first network toast, so each
	 * upload shows at most one network toast.
	 */
	private boolean canPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement_star_edit);
		ButterKnife.bind(this);
		bannerId = getIntent().getStringExtra("bannerId");
		initView();
	}
	
	private void initView(){
		mActivity = this;
		tvTitle.setText("编辑广告");
		ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_ok));
	}
	
	@OnClick({R.id.iv_advertisement_add, R.id.iv_title_publish, R.id.iv_title_back})
	void OnClick(View v){
		switch (v.getId()){
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_title_publish:
			if(advertisementPic != null){
				editAdverDeta();
			}else{
				showToastShort("请选择封面图");
			}
			break;
		case R.id.iv_advertisement_add:
			PublicWay.setNum(1);
			// Clearing before the album opens means the list read in onActivityResult holds only
			// this selection.
			Bimp.tempSelectBitmap.clear();
			Intent intent = new Intent();
			intent.setClass(mActivity, AlbumActivity.class);
			Bundle bundle = new Bundle();
			// The album gets the request code as the string extra activityId, the same value 1003
			// passed as the request code below.
			bundle.putString("activityId", String.valueOf(COVER_IMG));
			intent.putExtras(bundle);
			startActivityForResult(intent, COVER_IMG);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
		case COVER_IMG:
			// The resultCode is not checked, so an empty list, for example after backing out of
			// the album, leaves the earlier picture and path in place.
			if (Bimp.tempSelectBitmap.size() != 0) {
				advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
				ivAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				tvAdvertisementAdd.setVisibility(View.GONE);
				// Cleared after use so the shared static list carries no picture into the next
				// screen that reads it.
				Bimp.tempSelectBitmap.clear();
			}
			break;
		}
	}

	private void editAdverDeta(){
		// Re-armed on every attempt so a network problem on this upload can toast even if an
		// earlier attempt already did.
		canPrompt = true;
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("startPageAdId", bannerId);
		conn.addFile("startPageAdImg", new File(advertisementPic));
		conn.openConnectionWithFiles("http://app-server.example/index_updateStartPageAdImgById.do",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// 504: no network, 505: network error, 506: timeout
						if (result == null) {
							// A null result is reported like networkError, with code 505.
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							handler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							handler.sendEmptyMessage(506);
						} else {
							// optBoolean gives false when success is absent, so such a reply takes
							// the failure branch; a body that is not JSON is only printed and
							// shows no toast.
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(RELEASE_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(RELEASE_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Built with the default constructor while the activity is created, so messages sent from the
	 * upload callback are handled on that thread's looper, where the toasts and finish run.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 504:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			case RELEASE_SUCCESS:
				showToastShort(imessage);
				// Returns MyAdverStarStateActivity.EDIT_ADVER as the result code with no data
				// intent.
				setResult(MyAdverStarStateActivity.EDIT_ADVER);
				finish();
				break;
			case RELEASE_FAILURE:
				// On failure the screen stays open with the chosen picture kept, so publish can be
				// pressed again.
				showToastShort(imessage);
				break;
			}
		}
	};
	

}
