/*
 * Collects the details of one prize product, checks them and uploads them with one picture as a
 * multipart request. OnClick drives the form: it opens a list screen for the activity time, the
 * album for the picture, and date pickers whose handlers reject dates that are too early.
 * onActivityResult fills in what those screens return. validate gates doPostAddRobGiftProduct,
 * whose callback turns the reply into message codes. mHandler then shows the outcome and closes
 * the screen on success. Bimp.tempSelectBitmap holds the picked picture and is cleared on every
 * exit path, so the next screen that uses it starts empty.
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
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

/**
 * 添加夺宝商品
 *
 */
public class AddMyRobGiftProductActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.rl_activity_time)
	RelativeLayout rlActivityTime;
	@Bind(R.id.rl_activity_date)
	RelativeLayout rlActivityDate;
	@Bind(R.id.rl_validity_time)
	RelativeLayout rlValidityTime;
	@Bind(R.id.tv_activity_time)
	TextView tvActivityTime;
	@Bind(R.id.tv_activity_date)
	TextView tvActivityDate;
	@Bind(R.id.iv_product_pic)
	ImageView ivProductPic;
	@Bind(R.id.et_product_name)
	ClearEditText etProductName;
	@Bind(R.id.et_product_rule)
	EditText etProductRule;
	@Bind(R.id.et_product_num)
	ClearEditText etProductNum;
	@Bind(R.id.tv_validity_time)
	TextView tvValidityTime;
	
	/**
	 * Read from the launching intent; it is null if the extra is absent.
	 */
	private String businessId="";
	/**
	 * Set only when the activity list screen returns, and validate requires it.
	 */
	private String robGiftActivityId="";

	/**
	 * Holds the time initView ran, which seeds both date pickers' starting day.
	 */
	private Calendar calendar;

	/**
	 * Once any network-problem toast has shown, this stays false, so later network failures on
	 * this screen show no toast.
	 */
	private boolean canPrompt = true;
	/**
	 * These two codes carry the server's success flag through mHandler, apart from the 504 to 506
	 * network codes.
	 */
	private static final int REQUEST_SUCCESS=1030;
	private static final int REQUEST_FAIL=1031;
	private Activity mActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_my_rob_gift_product);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// Kept so the anonymous listeners and the handler can reach the activity as a Context.
		mActivity=this;
		businessId=getIntent().getStringExtra("businessId");
		tvTitle.setText("添加夺宝商品");
		// The publish icon is used as the confirm button.
		ivTitlePublish.setImageResource(R.drawable.btn_ok);
		
		calendar = Calendar.getInstance();
	}

	
	/**
	 * 点击事件
	 * @param view
	 */
	@OnClick({R.id.iv_title_back,R.id.iv_title_publish,R.id.rl_activity_date,R.id.rl_activity_time,R.id.rl_validity_time,R.id.iv_product_pic})
	void OnClick(View view){
		// One Intent serves both branches that start another screen; the other branches leave it
		// unused.
		Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.iv_title_back:
			Bimp.tempSelectBitmap.clear();
			finish();
			break;
		case R.id.iv_title_publish:
			//提交
			validate();
			break;
		case R.id.rl_activity_time:
			intent.setClass(mActivity, RobGiftActivitiesListActivity.class);
			// Request code 1 is matched in onActivityResult to read startTime and
			// robGiftActivityId.
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_activity_date:
			new DatePickerDialog(mActivity,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker datePicker,
								int year, int month, int date) {
							// DatePicker months start at zero, so month 2 becomes "03" and day 5
							// becomes "05", giving yyyy-MM-dd text that SimpleDateFormat can parse
							// back.
							String Month = String.valueOf(month + 1);
							String Year = String.valueOf(year);
							String Day = String.valueOf(date);
							if (Month.length() == 1) {
								Month = "0" + Month;
							}

							if (Day.length() == 1) {
								Day = "0" + Day;
							}

							String selectDateStr = Year + "-" + Month + "-"+ Day;
							
							tvActivityDate.setText(selectDateStr);
							
							try {
								DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
								// The date is written to the view first and cleared only if the
								// check fails; if parsing throws, the chosen text stays.
								Date d1=DateUtil.getNowTime("yyyy-MM-dd");
								Date d2 = df.parse(selectDateStr);
								//判断 所选时间不允许小于等于当前时间
								if(d2.getTime()-d1.getTime()<=0){
									Toast.makeText(mActivity, "所先日期不能小于等于当日,请重新选取",Toast.LENGTH_SHORT).show();
									tvActivityDate.setText("");
								}
								
							} catch (Exception e) {
							}
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			
			break;
			
		case R.id.rl_validity_time:
			//有效期
			new DatePickerDialog(mActivity,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker datePicker,
								int year, int month, int date) {
							
							String Month = String.valueOf(month + 1);
							String Year = String.valueOf(year);
							String Day = String.valueOf(date);
							if (Month.length() == 1) {
								Month = "0" + Month;
							}

							if (Day.length() == 1) {
								Day = "0" + Day;
							}

							String selectDateStr = Year + "-" + Month + "-"+ Day;
							
							tvValidityTime.setText(selectDateStr);
							
							//和活动日期进行比较
							String activityDateStr = tvActivityDate.getText().toString();
							try {
								// The activity date has to be chosen first, because the validity
								// date is measured against it.
								if(TextUtils.isEmpty(activityDateStr)){
									Toast.makeText(mActivity, "请先选取活动日期",Toast.LENGTH_SHORT).show();
									tvValidityTime.setText("");
								}else{
									DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
									Date d1=df.parse(activityDateStr);
									Date d2 = df.parse(selectDateStr);
									
									//判断 所选时间不允许小于等于活动日期
									if(d2.getTime()-d1.getTime()<1000*60*60*24){
										Toast.makeText(mActivity, "所先日期不能小于等于活动日期,请重新选取",Toast.LENGTH_SHORT).show();
										tvValidityTime.setText("");
									}
								}
							} catch (Exception e) {
							}
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
			
			break;
			
		case R.id.iv_product_pic:
			//商品图片
			Bimp.tempSelectBitmap.clear();
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			// Request code 3 is matched in onActivityResult to show the first picked bitmap.
			startActivityForResult(intent, 3);
			break;

		default:
			break;
		}
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode: RESULT_OK handles the album, and a result code of 1 handles
		// the activity list.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 3 && Bimp.tempSelectBitmap.size() > 0) {
				ivProductPic.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
			}
			break;

		case 1:
			if(requestCode==1){
				// Both extras are read without a null check on data.
				tvActivityTime.setText(data.getStringExtra("startTime"));
				robGiftActivityId=data.getStringExtra("robGiftActivityId");
			}
			break;
		}
	}

	/**
	 * 点击手机返回键触发方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			Bimp.tempSelectBitmap.clear();
			this.finish();
			// After finishing, returning false means the key is not reported as consumed; other
			// keys and repeated back presses go to the superclass.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * 验证
	 */
	private void validate() {
		// Checks run in a fixed order, and only the first failing one shows its toast before
		// returning.
		if(TextUtils.isEmpty(robGiftActivityId)){
			showToastShort("活动时间不可为空");
			return;
		}
		if(TextUtils.isEmpty(etProductName.getText().toString().trim())){
			showToastShort("商品名称不可为空");
			return;
		}
		if(TextUtils.isEmpty(etProductNum.getText().toString().trim())){
			showToastShort("商品数量不可为空");
			return;
		}
		if(TextUtils.isEmpty(tvValidityTime.getText().toString().trim())){
			showToastShort("有效期不可为空");
			return;
		}
		if(TextUtils.isEmpty(etProductRule.getText().toString().trim())){
			showToastShort("使用规则描述不可为空");
			return;
		}
		if(TextUtils.isEmpty(tvActivityTime.getText().toString().trim())){
			showToastShort("活动时间不可为空");
			return;
		}
		if(TextUtils.isEmpty(tvActivityDate.getText().toString().trim())){
			showToastShort("活动日期不可为空");
			return;
		}
		
		// Both the picture check and doPostAddRobGiftProduct use tempSelectBitmap, and the upload
		// reads the image path of index 0.
		if(Bimp.tempSelectBitmap.size()==0){
			showToastShort("商品图片不可为空");
			return ;
		}
		doPostAddRobGiftProduct();
	}

	
	/**
	 * 网络请求
	 */
	private void doPostAddRobGiftProduct() {
		// The loading dialog stays open until the callback stops it, whatever the result.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));

		//创建连接实例
		BaseConnection conn = new BaseConnection(mActivity);
		//添加普通文本
		conn.addParameter("robGiftId",robGiftActivityId);
		conn.addParameter("businessId",businessId);
		// These values are sent untrimmed, although validate trimmed them before checking.
		conn.addParameter("productName",etProductName.getText().toString());
		conn.addParameter("productNum",etProductNum.getText().toString());
		conn.addParameter("validityTime",tvValidityTime.getText().toString());
		conn.addParameter("ruleDesc",etProductRule.getText().toString());
		conn.addParameter("activityTime",tvActivityTime.getText().toString());
		conn.addParameter("activityDate",tvActivityDate.getText().toString());
		
		//添加一个文件
		conn.addFile("robGiftProductImage", new File(Bimp.tempSelectBitmap.get(0).getImagePath()));
		
		conn.openConnectionWithFiles("http://cityinfo.example/index_addRobGiftProduct.do", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				
				ProgressLoading.stop();

				if (result == null) {
					// A null result is handled as a network error and sends 505.
					mHandler.sendEmptyMessage(505);
				}
				else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				}
				else if(result.equals("networkError")){
					mHandler.sendEmptyMessage(505);
				}
				else if(result.equals("networkTimeout")){
					mHandler.sendEmptyMessage(506);
				}
				else {
					// A reply is a success only if it is JSON whose success field is true; a
					// missing field counts as false. A parse failure sends no message, so no toast
					// appears.
					try {
						JSONObject jobj = new JSONObject(result);
						boolean success=jobj.optBoolean("success");
						
						if(success){
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
						}else{
							mHandler.sendEmptyMessage(REQUEST_FAIL);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * The handler is created during activity construction, so it runs messages on that thread and
	 * the callback's results reach the views there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				Toast.makeText(mActivity, "添加成功", Toast.LENGTH_SHORT).show();
				Bimp.tempSelectBitmap.clear();
				// The caller receives result code 1, and finish follows so the form closes only
				// after a success.
				setResult(1);
				finish();
				break;
			case REQUEST_FAIL:
				Toast.makeText(mActivity, "添加失败", Toast.LENGTH_SHORT).show();
				break;
			case 504:// 无网络
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:// 网络错误
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:// 网络超时
				if (canPrompt) {
					showToastLong(getResources().getString(
							R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			}
		}
	};
}
