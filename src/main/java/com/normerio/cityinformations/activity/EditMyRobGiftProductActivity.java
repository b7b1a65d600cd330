/*
 * Edits an existing rob-gift product in three steps: load its detail by id, let the user change
 * fields, dates, the linked activity and the picture, then post the whole form with an optional
 * image file. Both network callbacks only turn the outcome into a message code and post it to
 * mHandler, which does all the view work: it fills the form, shows toasts or finishes the screen.
 * Bimp.tempSelectBitmap is a list shared with the album screen that holds the newly picked image,
 * so every exit path and each new album visit clears it first. A successful update ends the screen
 * with result code 1.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyRobGiftProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.DateUtil;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class EditMyRobGiftProductActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.rl_activity_date)
	RelativeLayout rlActivityDate;
	@Bind(R.id.et_product_num)
	ClearEditText etProductNum;
	@Bind(R.id.rl_activity_time)
	RelativeLayout rlActivityTime;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.et_product_rule)
	EditText etProductRule;
	@Bind(R.id.tv_activity_time)
	TextView tvActivityTime;
	@Bind(R.id.rl_validity_time)
	RelativeLayout rlValidityTime;
	@Bind(R.id.tv_activity_date)
	TextView tvActivityDate;
	@Bind(R.id.iv_product_pic)
	ImageView ivProductPic;
	@Bind(R.id.tv_validity_time)
	TextView tvValidityTime;
	@Bind(R.id.et_product_name)
	ClearEditText etProductName;

	/**
	 * These three codes share mHandler's switch with the network codes 504 to 506, so they must
	 * stay different from those.
	 */
	private static final int REQUEST_SUCCESS = 1030;
	private static final int REQUEST_FAIL = 1031;
	private static final int REQUEST_SUCCESS_DETAIL = 1032;
	private Activity mActivity;
	/**
	 * Set by the detail response and replaced by the activity list result. validate refuses to
	 * submit while it is empty, and it is sent as robGiftId.
	 */
	private String robGiftActivityId = ""; // 夺宝活动ID
	private String robGiftProductId = "";
	/**
	 * Read from the intent. Only the value "3" changes the update request, by adding
	 * checkStatus=1.
	 */
	private String checkStatus = "";
	/**
	 * Once any network error toast has been shown this stays false, and no shown code sets it
	 * back. Only the first of codes 504, 505 or 506 gets a toast for this screen's whole life.
	 */
	private boolean canPrompt = true;

	private Calendar calendar;

	/**
	 * Filled in by the detail callback before REQUEST_SUCCESS_DETAIL is posted, so the handler
	 * reads a complete bean.
	 */
	MyRobGiftProductBean myRobGiftProductBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_my_rob_gift_product);
		ButterKnife.bind(this);
		// ButterKnife.bind must come first because initView writes to tvTitle and ivTitlePublish.
		// initView must run before the detail request because it sets mActivity and
		// robGiftProductId, which that request uses.
		initView();
		getRobGiftProductDetail();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mActivity = this;
		Intent intent = getIntent();
		// This id goes into the detail URL and is sent back as robGiftProductId in the update.
		robGiftProductId = intent.getStringExtra("robGiftProductId");
		checkStatus = intent.getStringExtra("checkStatus");
		tvTitle.setText("编辑夺宝商品");
		ivTitlePublish.setImageResource(R.drawable.btn_ok);
		calendar = Calendar.getInstance();
	}

	/**
	 * 点击事件
	 * 
	 * @param v 被点击的控件
	 */
	@OnClick({ R.id.rl_activity_date, R.id.iv_title_back,
			R.id.iv_title_publish, R.id.rl_activity_time, R.id.rl_validity_time,
			R.id.iv_product_pic })
	void OnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Clearing the shared list on leaving keeps a picked image from showing up in the next
			// screen that reads it.
			Bimp.tempSelectBitmap.clear();
			finish();
			break;
		case R.id.iv_title_publish:
			validate();
			break;
		case R.id.rl_activity_time:
			// 可以选择的活动表
			intent.setClass(mActivity, RobGiftActivitiesListActivity.class);
			// The activity list answers with result code 1, which onActivityResult handles only
			// together with request code 1.
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_activity_date:
			// 活动日期选择
			new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// monthOfYear counts from 0, so 1 is added. For month index 2 and day 5 both
					// get a leading zero, giving yyyy-03-05, the same pattern the SimpleDateFormat
					// below parses.
					String Month = String.valueOf(monthOfYear + 1);
					String Year = String.valueOf(year);
					String Day = String.valueOf(dayOfMonth);
					// 分别获取年、月、日

					if (Month.length() == 1) {
						Month = "0" + Month;
					}

					if (Day.length() == 1) {
						Day = "0" + Day;
					}

					// 设置需要显示的格式
					String selectDateStr = Year + "-" + Month + "-" + Day;

					tvActivityDate.setText(selectDateStr);

					try {
						// 判断选择的时间不能小于等于现在
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

						// Any date that is not strictly later than the value DateUtil.getNowTime
						// gives for this pattern makes diff zero or less, so the label is cleared
						// again. A parse failure is swallowed and leaves the chosen text in place.
						Date d1 = DateUtil.getNowTime("yyyy-MM-dd");
						Date d2 = null;
						d2 = df.parse(selectDateStr);
						long diff = d2.getTime() - d1.getTime();// 这样得到的差值是毫秒级别
						if (diff <= 0) {
							Toast.makeText(mActivity, "所先日期不能小于等于当日,请重新选取",
									Toast.LENGTH_SHORT).show();
							tvActivityDate.setText("");
						}
					} catch (Exception e) {
					}
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();

			break;
		case R.id.rl_validity_time:
			// 有效日期选择
			new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					String Month = String.valueOf(monthOfYear + 1);
					String Year = String.valueOf(year);
					String Day = String.valueOf(dayOfMonth);
					// 分别获取年、月、日

					if (Month.length() == 1) {
						Month = "0" + Month;
					}

					if (Day.length() == 1) {
						Day = "0" + Day;
					}

					// 设置需要显示的格式
					String selectDateStr = Year + "-" + Month + "-" + Day;

					tvValidityTime.setText(selectDateStr);

					String activityDateStr = tvActivityDate.getText()
							.toString();

					try {
						// The validity date is measured from the activity date, so without one the
						// choice is undone.
						if (TextUtils.isEmpty(activityDateStr)) {
							Toast.makeText(mActivity, "请先选取活动日期",
									Toast.LENGTH_SHORT).show();
							tvValidityTime.setText("");
						} else {
							// 判断选择的时间必须晚于活动日期至少一天
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

							Date d1 = df.parse(activityDateStr);
							Date d2 = df.parse(selectDateStr);

							long diff = d2.getTime() - d1.getTime();// 这样得到的差值是毫秒级别

							// 86400000 ms is one day. Both strings parse to the start of their
							// day, so a validity date on the same day gives diff 0 and is cleared,
							// while the next day gives exactly 86400000 and is kept.
							if (diff < 86400000) {
								Toast.makeText(mActivity, "所先日期不能小于等于活动日期,请重新选取",
										Toast.LENGTH_SHORT).show();
								tvValidityTime.setText("");
							}
						}

					} catch (Exception e) {
					}

				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();

			break;
		case R.id.iv_product_pic:
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			// Request code 3 is matched with RESULT_OK in onActivityResult, which reads the picked
			// image from Bimp.tempSelectBitmap.
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK comes back from the album (request 3). 1 is the code the activity list
		// returns (request 1). The picked image is read from the shared
		// Bimp.tempSelectBitmap, not from the intent.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 3) {
				// Only the first picked bitmap is shown. An empty list, for example after
				// cancelling, leaves the current picture as it is.
				if (Bimp.tempSelectBitmap.size() > 0) {
					ivProductPic.setImageBitmap(Bimp.tempSelectBitmap.get(0)
							.getBitmap());
				}
			}
			break;
		case 1:
			if (requestCode == 1) {
				tvActivityTime.setText(data.getStringExtra("startTime"));
				robGiftActivityId = data.getStringExtra("robGiftActivityId");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 系统按键事件
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key is handled here: it clears the shared list and
		// finishes. Repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Bimp.tempSelectBitmap.clear();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The checks run in a fixed order; the first one that fails shows its toast and stops, and
	 * only when all of them pass is the update posted. A Glide placeholder or error drawable from
	 * the detail load also makes getDrawable non-null, so the picture check passes.
	 */
	private void validate() {
		if (TextUtils.isEmpty(robGiftActivityId)) {
			showToastShort("活动时间不可为空");// 活动ID 传过来之后就直接赋值
		} else if (TextUtils.isEmpty(etProductName.getText().toString().trim())) {
			showToastShort("商品名称不可为空");
		} else if (TextUtils.isEmpty(etProductNum.getText().toString().trim())) {
			showToastShort("商品数量不可为空");
		} else if (TextUtils.isEmpty(tvValidityTime.getText().toString().trim())) {
			showToastShort("有效期不可为空");
		} else if (TextUtils.isEmpty(etProductRule.getText().toString().trim())) {
			showToastShort("使用规则描述不可为空");
		} else if (TextUtils.isEmpty(tvActivityTime.getText().toString().trim())) {
			showToastShort("活动时间不可为空");
		} else if (TextUtils.isEmpty(tvActivityDate.getText().toString().trim())) {
			showToastShort("活动日期不可为空");
		} else if (ivProductPic.getDrawable() == null) {
			showToastShort("商品图片不可为空");
		} else if (!validateDate()) {
			showToastShort("活动日期不能小于等于当日,请重新选取");
			tvActivityDate.setText("");
			tvValidityTime.setText("");
		} else {
			doPostUpdateRobGiftProduct();
		}
	}

	/**
	 * Returns true only when the activity date parses to a moment strictly after what
	 * DateUtil.getNowTime returns, so today and any earlier day give false.
	 */
	private boolean validateDate() {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		Date d1 = DateUtil.getNowTime("yyyy-MM-dd");
		Date d2 = null;
		try {
			d2 = df.parse(tvActivityDate.getText().toString().trim());
		} catch (Exception e) {
		}

		long diff = d2.getTime() - d1.getTime();// 这样得到的差值是毫秒级别
		if (diff > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Handler
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case REQUEST_SUCCESS:
				Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT)
						.show();
				Bimp.tempSelectBitmap.clear();
				// Result code 1 tells the calling screen that the update was saved.
				setResult(1);
				finish();
				break;
			case REQUEST_FAIL:
				Toast.makeText(mActivity, "修改失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case REQUEST_SUCCESS_DETAIL:
				// Setting robGiftActivityId here lets validate pass its first check without the
				// user picking an activity again.
				robGiftActivityId = myRobGiftProductBean.getRobGiftId();
				tvActivityTime.setText(myRobGiftProductBean.getActivityTime());
				tvActivityDate.setText(myRobGiftProductBean.getActivityDate());
				tvValidityTime
						.setText(myRobGiftProductBean.getValidityTime());
				// The server picture only goes into the ImageView and never into
				// Bimp.tempSelectBitmap, so the update sends a file only when a new image was
				// picked here.
				Glide.with(mActivity)
						.load(myRobGiftProductBean.getProductPic())
						.placeholder(R.drawable.ic_load_default_107_95)
						.error(R.drawable.ic_error_default_107_95)
						.crossFade(500).into(ivProductPic);
				etProductName.setText(myRobGiftProductBean.getProductName());
				etProductNum.setText(myRobGiftProductBean.getProductNum());
				etProductRule.setText(myRobGiftProductBean.getRuleDesc());
				break;
			case 504: // 无网络
				// The three network cases work the same way and differ only in which string
				// resource they show.
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505: // 网络错误
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506: // 连接超时
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 详细资料请求
	 */
	private void getRobGiftProductDetail() {
		// The loading dialog is stopped as the first step of the callback, so it closes on every
		// outcome, including a parse failure.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://cityinfo.example"
				+ "/index_selectRobGiftProductDetail.do?robGiftProductId="
				+ robGiftProductId, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// 服务端错误，连接失败，服务端返回数据为空
				if (result == null) {
					mHandler.sendEmptyMessage(505);
					// 无网络
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
					// 网络错误
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
					// 连接超时
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						// optString gives "" for a missing key, so missing fields show as blank
						// text. A malformed response only prints a stack trace; no message is
						// posted, so the form stays empty.
						JSONObject jsonObject = new JSONObject(result);

						myRobGiftProductBean = new MyRobGiftProductBean();
						myRobGiftProductBean.setActivityDate(jsonObject
								.optString("activityDate"));
						myRobGiftProductBean.setActivityTime(jsonObject
								.optString("activityTime"));
						myRobGiftProductBean.setCheckBack(jsonObject
								.optString("checkBack"));
						myRobGiftProductBean.setId(jsonObject.optString("id"));
						myRobGiftProductBean.setRobGiftId(jsonObject
								.optString("robGiftActivityId"));
						myRobGiftProductBean.setProductName(jsonObject
								.optString("productName"));
						myRobGiftProductBean.setProductNum(jsonObject
								.optString("productNum"));
						myRobGiftProductBean.setProductPic(jsonObject
								.optString("productPic"));
						myRobGiftProductBean.setRuleDesc(jsonObject
								.optString("ruleDesc"));
						myRobGiftProductBean.setValidityTime(jsonObject
								.optString("validityTime"));
						mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAIL);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 修改
	 */
	private void doPostUpdateRobGiftProduct() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Every parameter is read from the current view text at submit time, so edits made after
		// the detail loaded are what gets sent.
		connection.addParameter("robGiftId", robGiftActivityId);
		connection.addParameter("robGiftProductId", robGiftProductId);
		connection.addParameter("productName", etProductName.getText()
				.toString());
		connection.addParameter("productNum", etProductNum.getText().toString());
		connection.addParameter("validityTime", tvValidityTime.getText()
				.toString());
		connection.addParameter("ruleDesc", etProductRule.getText().toString());
		connection.addParameter("activityTime", tvActivityTime.getText()
				.toString());
		connection.addParameter("activityDate", tvActivityDate.getText()
				.toString());
		// With any other checkStatus, including null, the parameter is left out of the request.
		if ("3".equals(checkStatus)) {
			connection.addParameter("checkStatus", "1");
		}
		// Only the first picked image's file path is attached, under the name robGiftProductImage.
		if (Bimp.tempSelectBitmap.size() > 0) {
			connection.addFile("robGiftProductImage", new File(
					Bimp.tempSelectBitmap.get(0).getImagePath()));
		}

		connection.openConnectionWithFiles("http://cityinfo.example"
				+ "/index_updateRobGiftProduct.do", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				// 结束上传中
				ProgressLoading.stop();
				// 服务端错误，连接失败，服务端返回数据为空
				if (result == null) {
					mHandler.sendEmptyMessage(505);
					// 无网络
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
					// 网络错误
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
					// 连接超时
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);

						// optBoolean gives false when "success" is missing or not a boolean, which
						// is reported as a failed update.
						boolean isSuccess = jsonObject.optBoolean("success");

						if (isSuccess) {// 修改成功
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
						} else {// 修改失败
							mHandler.sendEmptyMessage(REQUEST_FAIL);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
