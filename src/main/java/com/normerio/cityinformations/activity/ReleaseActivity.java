/*
 * Publishes an advertisement in steps: the user picks a position, then a period, then writes the
 * content, each in an activity started for a result, and then sends it. onActivityResult copies
 * what each step stored in the AdverArea, AdverMode or AdverContext preferences into fields.
 * OnClick checks the displayed choices and isEdit so the steps run in that order.
 * releaseAdvertisement posts the fields and image files through BaseConnection; its callback turns
 * the reply into a message code, and the handler shows a toast and, on success, closes the screen
 * and deletes the three preferences files.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布广告页面
 * 
 */
public class ReleaseActivity extends BaseActivity {
	/**
	 * Assigned by ReleaseActivity$$ViewBinder when ButterKnife.bind runs in onCreate, and null
	 * before that.
	 */
	@Bind(R.id.rl_release_choose)
	RelativeLayout rlReleaseChoose;

	@Bind(R.id.rl_release_choose_time)
	RelativeLayout rlReleaseChooseTime;

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;

	@Bind(R.id.rl_release_edit)
	RelativeLayout rlReleaseEdit;

	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;

	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.tv_release_choose)
	TextView tvReleaseChoose;

	@Bind(R.id.tv_release_choose_time)
	TextView tvReleaseChooseTime;

	private Activity mActivity;
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;

	private String memberId = "";// 会员Id
	private String businessId;
	private String title;
	/**
	 * Filled from result code 1: bannerPosition holds the stored bannerAreaId and bannerType holds
	 * the stored bannerPositionId.
	 */
	private String bannerPosition;
	private String bannerType;
	private String bannerAreaPositionId;
	private String chargeModeId;
	private String modeType;
	private String modeName;
	private String modeUnitPrice;
	private String modeDes;
	private String modeCount;
	private String modeTotalPrice;
	private String bannerDescription;
	private String bannerImg;
	/**
	 * Stays null until result code 3 is handled. The publish branch is blocked by the isEdit check
	 * until then, so releaseAdvertisement can iterate it.
	 */
	private List<String> listPicPath;
	private String provinceName;
	private String cityName;
	private String zoneName;
	private boolean isEdit = false;
	/**
	 * Lets at most one network-error toast show per publish attempt; releaseAdvertisement sets it
	 * and the handler clears it after showing a toast.
	 */
	private boolean canPrompt;
	/**
	 * Server message from the last reply, written in the callback before the message is sent so
	 * the handler reads the new value.
	 */
	private String imessage;
	private SharedHelper sh;

	/**
	 * Handler codes for a parsed reply; 504, 505 and 506 carry no network, network error and
	 * timeout.
	 */
	private static final int RELEASE_SUCCESS = 1030;
	private static final int RELEASE_FAILURE = 1031;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		mActivity = this;
		// Must follow setContentView so the views exist, and precede initView, which writes to the
		// bound fields.
		ButterKnife.bind(this);
		getMemberData();
		initView();
	}

	// 获取登录会员信息
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// If no member is found, memberId stays empty and the three area names stay null.
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			provinceName = memberInfoBean.getProvinceName();
			cityName = memberInfoBean.getCityName();
			zoneName = memberInfoBean.getZoneName();
		}
	}

	private void initView() {
		tvTitle.setText("发布广告");
		tvTitlePublish.setText("发布");
	}

	@OnClick({ R.id.rl_release_choose, R.id.rl_release_choose_time,
			R.id.iv_title_back, R.id.rl_release_edit, R.id.tv_title_publish })
	void OnClick(View view) {
		// Paths of the preferences files the three steps fill. Each step's branch deletes its own
		// file before reopening that step, and the back button deletes all three.
		File AdverArea = new File(
				"/data/data/com.normerio.cityinformations/shared_prefs/AdverArea.xml");
		File AdverMode = new File(
				"/data/data/com.normerio.cityinformations/shared_prefs/AdverMode.xml");
		File AdverContext = new File(
				"/data/data/com.normerio.cityinformations/shared_prefs/AdverContext.xml");
		switch (view.getId()) {
		case R.id.rl_release_choose:// 发布广告选择位置
			sh = new SharedHelper(mActivity);
			sh.deleteFile(AdverArea);
			Intent areaIntent = new Intent(mActivity,
					MyAdvertisementAddressActivity.class);
			// Request code 1; onActivityResult branches on the result code, not on this value.
			startActivityForResult(areaIntent, 1);
			break;
		case R.id.rl_release_choose_time:// 发布广告选择期数
			// The period step needs a position first, judged by whether tvReleaseChoose still
			// shows empty text.
			if ("".equals(tvReleaseChoose.getText().toString())) {
				showToastShort("请先选择模版位置");
				break;
			} else {
				sh = new SharedHelper(mActivity);
				sh.deleteFile(AdverMode);
				Intent timeIntent = new Intent(mActivity,
						MyAdverReleaseTimeActivity.class);
				startActivityForResult(timeIntent, 2);
			}
			break;
		case R.id.iv_title_back:// 返回
			sh = new SharedHelper(mActivity);
			sh.deleteFile(AdverArea);
			sh = new SharedHelper(mActivity);
			sh.deleteFile(AdverMode);
			sh = new SharedHelper(mActivity);
			sh.deleteFile(AdverContext);
			finish();
			break;
		case R.id.rl_release_edit:// 写广告内容
			if ("".equals(tvReleaseChoose.getText().toString())) {
				showToastShort("请先选择模版位置");
				break;
			} else if ("".equals(tvReleaseChooseTime.getText().toString())) {
				showToastShort("请先选择发布时间");
				break;
			} else {
				sh = new SharedHelper(mActivity);
				sh.deleteFile(AdverContext);
				Intent intent = new Intent(mActivity,
						AdvertisementEditActivity.class);
				startActivityForResult(intent, 3);
			}
			break;
		// Publishing requires a position, a period and the content step, checked in that order;
		// the first missing one is reported and nothing is sent.
		case R.id.tv_title_publish:// 发布
			if ("".equals(tvReleaseChoose.getText().toString())) {
				showToastShort("请先选择模版位置");
				break;
			} else if ("".equals(tvReleaseChooseTime.getText().toString())) {
				showToastShort("请先选择发布时间");
				break;
			} else if (!isEdit) {
				showToastShort("请填写广告信息内容");
				break;
			}
			// A JSONException or other failure while building the request is only printed, and the
			// user sees no toast.
			try {
				releaseAdvertisement();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	// 发布广告
	private void releaseAdvertisement() throws JSONException {
		// Re-enables the single network-error toast for this attempt before the request starts.
		canPrompt = true;
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));

		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("title", title);
		conn.addParameter("bannerDescription", bannerDescription);
		conn.addParameter("bannerType", bannerType);
		conn.addParameter("bannerPosition", bannerPosition);
		// The cover image is one file. Each stored picture path, at most six, is added under the
		// same bannerPicList name.
		conn.addFile("bannerImg", new File(bannerImg));
		for (int i = 0; i < listPicPath.size(); i++) {
			conn.addFile("bannerPicList", new File(listPicPath.get(i)));
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray productJsonArray = new JSONArray();
		JSONObject json = new JSONObject();
		json.put("provinceName", provinceName);
		json.put("cityName", cityName);
		json.put("zoneName", zoneName);
		json.put("bannerAreaPositionId", bannerAreaPositionId);
		json.put("chargeModeId", chargeModeId);
		json.put("modeType", modeType);
		json.put("modeName", modeName);
		json.put("modeUnitPrice", modeUnitPrice);
		json.put("modeDes", modeDes);
		json.put("modeCount", modeCount);
		json.put("modeTotalPrice", modeTotalPrice);

		productJsonArray.put(json);

		jsonObject.put("bannerCheckedData", productJsonArray.toString());
		// The array is sent in string form with exactly one object, so the value looks like
		// [{"provinceName":…,"modeType":"1","modeCount":"2",…}].
		conn.addParameter("bannerCheckedData", productJsonArray.toString());
		conn.openConnectionWithFiles("http://api.example/"
				+ "index_saveOrPublishBannerInformation.do", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				// The dialog is stopped before any branch runs, so it closes on every outcome,
				// including an unparsable reply.
				ProgressLoading.stop();
				// A null reply and networkError both map to 505; any other text is parsed as JSON.
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone"))
					handler.sendEmptyMessage(504);
				else if (result
						.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result
						.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optBoolean gives false when success is missing, so such a reply is
						// treated as a failure, and optString gives an empty message if none is
						// present.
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

	// 通过网络状态不同弹出相应的提示
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RELEASE_SUCCESS:// 发布广告成功
				showToastShort(imessage);
				setResult(1);
				finish();

				// The files are deleted after finish is called; finish only schedules the close,
				// so these lines still run.
				File AdverArea = new File(
						"/data/data/com.normerio.cityinformations/shared_prefs/AdverArea.xml");
				sh = new SharedHelper(mActivity);
				sh.deleteFile(AdverArea);

				File AdverMode = new File(
						"/data/data/com.normerio.cityinformations/shared_prefs/AdverMode.xml");
				sh = new SharedHelper(mActivity);
				sh.deleteFile(AdverMode);

				File AdverContext = new File(
						"/data/data/com.normerio.cityinformations/shared_prefs/AdverContext.xml");
				sh = new SharedHelper(mActivity);
				sh.deleteFile(AdverContext);
				break;

			case RELEASE_FAILURE:// 发布广告失败
				showToastShort(imessage);
				break;

			case 504:
				// Only the first network-error code of an attempt shows a toast; later ones are
				// dropped until the next publish.
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_timeout_str));
					canPrompt = false;
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on resultCode, so a returned 1, 2 or 3 decides which preferences file is read,
		// whatever the request code was. Any other code, such as a cancelled step, changes
		// nothing.
		switch (resultCode) {
		case 1:
			SharedPreferences sharedPrefs = getSharedPreferences("AdverArea",
					MODE_PRIVATE);
			bannerPosition = sharedPrefs.getString("bannerAreaId", "");
			bannerType = sharedPrefs.getString("bannerPositionId", "");
			bannerAreaPositionId = sharedPrefs.getString("bannerAreaPositionId",
					"");
			tvReleaseChoose.setText(sharedPrefs.getString("bannerAreaName", ""));
			break;

		case 2:
			SharedPreferences sharedPrefs1 = getSharedPreferences("AdverMode",
					MODE_PRIVATE);
			chargeModeId = sharedPrefs1.getString("modeId", "");
			modeType = sharedPrefs1.getString("modeType", "");
			modeName = sharedPrefs1.getString("modeName", "");
			modeUnitPrice = sharedPrefs1.getString("modeUnitPrice", "");
			modeDes = sharedPrefs1.getString("modeDes", "");
			modeCount = sharedPrefs1.getString("modeCount", "");
			modeTotalPrice = sharedPrefs1.getString("modeTotalPrice", "");

			String mustModeType = sharedPrefs1.getString("modeType", "");
			String mustModeCount = sharedPrefs1.getString("modeCount", "");
			// Only types 1, 2 and 3 set the label. For example, type 1 with modeCount 2 shows "2"
			// followed by the quarter suffix. Any other type leaves the previous label, possibly
			// empty, which keeps the later steps blocked.
			if ("1".equals(mustModeType)) {
				tvReleaseChooseTime.setText(mustModeCount + "季度");
			} else if ("2".equals(mustModeType)) {
				tvReleaseChooseTime.setText("包年");
			} else if ("3".equals(mustModeType)) {
				tvReleaseChooseTime.setText("赠送包月");
			}
			break;

		case 3:
			// Marks the content step done even when the stored title or description is empty; only
			// the picture list skips empty entries.
			isEdit = true;
			SharedPreferences sPrefs = getSharedPreferences("AdverContext",
					MODE_PRIVATE);
			title = sPrefs.getString("title", "");
			bannerDescription = sPrefs.getString("bannerDescription", "");
			bannerImg = sPrefs.getString("bannerImg", "");
			// The list is rebuilt on each result, reading slots 0 to 5 in order and skipping empty
			// ones, so the paths are packed; for example, if only slots 0 and 2 are filled, the
			// list has two elements.
			listPicPath = new ArrayList<String>();
			if (!sPrefs.getString("bannerPicList0", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList0", ""));
			}
			if (!sPrefs.getString("bannerPicList1", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList1", ""));
			}
			if (!sPrefs.getString("bannerPicList2", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList2", ""));
			}
			if (!sPrefs.getString("bannerPicList3", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList3", ""));
			}
			if (!sPrefs.getString("bannerPicList4", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList4", ""));
			}
			if (!sPrefs.getString("bannerPicList5", "").equals("")) {
				listPicPath.add(sPrefs.getString("bannerPicList5", ""));
			}
			break;
		default:
			break;
		}
	}
}
