/*
 * Renews a business listing by payment. The user picks a payment mode and then a period in two
 * child activities, and the total price is computed from what they return. After a confirm dialog,
 * the account balance is queried, and the renewal is posted only if the balance covers the total.
 * Network callbacks only store results in fields and send message codes to the handler, which
 * shows toasts or finishes with RESULT_OK. Fields read from the intent and filled in
 * onActivityResult form the shared state that the final POST sends.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商业百科续费
 */
public class MyPubllicStarRenewPaymentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message codes for the handler; the network-failure codes 504 to 506 are used as literals
	 * instead.
	 */
	private static final int REQUEST_POST_SUCCESS = 1001;
	private static final int REQUEST_POST_FAILURE = 1002;
	private static final int REQUEST_NO_AUTHENTICATION = 1003;
	/**获取我的金额成功*/
	private static final int REQUEST_ACCOUND_SUCCESS = 1004;
	/**获取我的金额失败*/
	private static final int REQUEST_ACCOUND_FAIL = 1005;
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int PLAN_TO_AREA = 1;
	/**选择付费方式页*/
	private static final int PLAN_TO_PAYMENT = 2;
	/**选择发布时间页*/
	private static final int PLAN_TO_CHOOSE_TIME = 3;
	
	@Bind(R.id.iv_title_back)
	ImageView iv_title_back;
	
	@Bind(R.id.iv_title_publish)
	ImageView iv_title_publish;
	
	//选择付费方式
	@Bind(R.id.rl_choose_payment)
	RelativeLayout rl_choose_payment;
	//钱
	@Bind(R.id.tv_total_money)
	TextView tv_total_money;
	//标题
	@Bind(R.id.tv_title)
	TextView tv_title;
	//付费单价
	@Bind(R.id.tv_pay_money)
	TextView tv_pay_money;
	
	//提示（选择发布时间）
	@Bind(R.id.tv_time_next)
	TextView tv_time_next;
	
	//选择发布时间
	@Bind(R.id.rl_choose_time)
	RelativeLayout rl_choose_time;
	//提示（选择付费方式）
	@Bind(R.id.tv_pay_next)
	TextView tv_pay_next;
	

	/**付费方式单位 2-月付，3-季付，4-年付*/
	private String packageUnit;
	/**付费方式名称*/
	private String modeName;
	/**付费周期*/
	private int ackageNum;
	/**单价*/
	private String packageCost;
	/**费用*/
	private String totalPrice1;
	/**企业会员id*/
	private String businessId;
	/**会员id*/
	private String memberId;
	/**商业百科信息id*/
	private String businessInfoId;
	/**商业百科审批表id*/
	private String businessCheckId;
	/**服务器返回的提示信息*/
	private String imessage;
	/**会员信息bean*/
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;
	/**账户的余额*/
	private double remainMoney;
	/**费用*/
	private double totalPrice;
	//服务结束时间
	private String endTime;
	/**
	 * Assigned in initView; used as the context for dialogs, connections and intents.
	 */
	private Activity mActivity;

	/**
	 * Created in the field initializer on the thread that builds the activity, so handleMessage
	 * runs on that thread's looper and can touch views that the network callbacks do not.
	 */
	Handler handler = new Handler(){

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case REQUEST_ACCOUND_SUCCESS:
				// Compares the balance just fetched with totalPrice from onActivityResult. A
				// balance equal to the total passes; for example, a balance of 50.0 against a
				// total of 60.0 only shows the recharge toast and submits nothing.
				if(remainMoney >= totalPrice){
					addLocalServiceTagPayHis();
				}else {
					showToastShort("账户余额不足请充值");
				}
				break;
			case REQUEST_ACCOUND_FAIL:
				showToastShort("账户金额查询失败");
				break;
			case REQUEST_POST_SUCCESS:
				// imessage was stored by the submit callback before this code was sent; setResult
				// comes before finish so the caller receives RESULT_OK.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
				showToastLong(imessage);
				break;
			case REQUEST_POST_FAILURE:
				showToastLong(imessage);
				break;
			// Both callbacks send 504 for no network, 505 for a network error or a null result,
			// and 506 for a timeout.
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_service_buy_lable);
		// Must follow setContentView so the bound ids exist in the inflated layout.
		ButterKnife.bind(this);
		getPreviousPageData(); 
		getMemberData();
		initView(); 
		initListener();
	}

	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// If there is no local member record, memberId stays null, and the balance query and the
		// submit carry null for it.
		if(memberInfoBean!= null && !"".equals(memberInfoBean)){
			memberId =memberInfoBean.getMemberId();
		}
	}

	/**
	 * 获取上一步发布页面传递来的数据
	 */
	private void getPreviousPageData(){
		//商业百科信息id
		businessInfoId = getIntent().getStringExtra("businessInfoId");
		//商业百科审核表id
		businessCheckId = getIntent().getStringExtra("businessCheckId");
		//企业会员id
		businessId = getIntent().getStringExtra("businessId");
		//结束时间
		endTime = getIntent().getStringExtra("endTime");
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		mActivity = this;
		tv_title.setText("购买标签");
		iv_title_publish.setImageResource(R.drawable.ic_actionbar_ok);
		// The total stays at zero until a period is chosen in onActivityResult.
		tv_total_money.setText("￥0.00");
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		iv_title_back.setOnClickListener(this);
		iv_title_publish.setOnClickListener(this);
		rl_choose_payment.setOnClickListener(this);
		rl_choose_time.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) { 
		Intent intent = new Intent();
		switch (v.getId()) {
		//返回上一页
		case R.id.iv_title_back:
			finish();
			break;
			//发布
		case R.id.iv_title_publish: 
			// validate checks only that both selection labels are filled; the dialog shows the
			// formatted total totalPrice1.
			if(validate()){
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
						.setMsg("此次商业百科续费需消费"+totalPrice1+"元")
						.setPositiveButton(mActivity.getResources().getString(R.string.my_publish_qd), 
								new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Confirming only starts the balance query; the renewal POST runs
								// later, from the handler, once the balance is known to be enough.
								doGetAccountRemainMoney();
							}
						}).setNegativeButton(mActivity.getResources().getString(R.string.no),
								new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
				alertDialog.show();
			}
			break;
			//选择付费方式
		case R.id.rl_choose_payment:
			//清空上次选择
			tv_time_next.setText("");
			// A new mode changes the unit price, so the old period and total are cleared and the
			// period must be chosen again; the mode label itself is replaced only on a RESULT_OK
			// result.
			tv_total_money.setText("￥0.00");
			intent.setClass(mActivity, PublishLifeEncyclopediasChoosePayModeActivity.class);
			startActivityForResult(intent, PLAN_TO_PAYMENT);
			break;
			//选择周期
		case R.id.rl_choose_time:
			// The period picker needs a mode. The mode label decides its extras: monthly sends
			// number 11 and flag "2", quarterly sends 3 and "3", yearly sends 1 and "4". Each flag
			// equals that mode's packageUnit code.
			if("".equals(tv_pay_next.getText().toString())){
				showToastShort("请选择计费方式");
			}else {
				if("月付".equals(tv_pay_next.getText().toString())){
					intent.putExtra("number", 11);
					intent.putExtra("flag", "2");
				}else if("季付".equals(tv_pay_next.getText().toString())){
					intent.putExtra("number", 3);
					intent.putExtra("flag", "3");
				}else if("年付".equals(tv_pay_next.getText().toString())){
					intent.putExtra("number", 1);
					intent.putExtra("flag", "4");
				}
				intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
				startActivityForResult(intent, PLAN_TO_CHOOSE_TIME);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 选择付费方式
		case PLAN_TO_PAYMENT:
			if(resultCode == RESULT_OK){
				// On RESULT_OK the returned intent and its extras are read without a null check.
				Bundle mBundle = data.getExtras(); 
				packageUnit = mBundle.getString("modeType"); 
				modeName = mBundle.getString("modeName"); 
				packageCost = mBundle.getString("cost"); 
				// Unit codes 2, 3 and 4 map to the monthly, quarterly and yearly labels; any other
				// code leaves the previous labels on screen.
				if("2".equals(packageUnit)){
					tv_pay_next.setText("月付");
					tv_pay_money.setText("("+packageCost+"元/月)");
				}else if("3".equals(packageUnit)){
					tv_pay_next.setText("季付");

					tv_pay_money.setText("("+packageCost+"元/季)");
				}else if("4".equals(packageUnit)){
					tv_pay_next.setText("年付");
					tv_pay_money.setText("("+packageCost+"元/年)");
				}
			}
			break;
			// 周期
		case PLAN_TO_CHOOSE_TIME:
			// This branch accepts only result code 4 from the period picker, not RESULT_OK;
			// timeNumber falls back to 1 if it is absent.
			if(resultCode == 4){
				ackageNum = data.getIntExtra("timeNumber",1);
				tv_time_next.setText(ackageNum+"");
				// Needs packageCost from an earlier mode choice. For example, cost "30" with
				// period 3 gives totalPrice 90.0 for the balance check and totalPrice1 "90.00" for
				// display and the POST.
				Double singlePrice = Double.parseDouble(packageCost);
				totalPrice= singlePrice*ackageNum;
				DecimalFormat df=new DecimalFormat("#.00");
				totalPrice1 = df.format(singlePrice*ackageNum);
				tv_total_money.setText("￥"+totalPrice1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 续费提交
	 */
	private void addLocalServiceTagPayHis(){
		// Every callback path calls ProgressLoading.stop before it branches.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection connection = new BaseConnection(mActivity); 
		//商业百科id
		connection.addParameter("encyBusinessInfoId", businessInfoId);
		//企业会员id
		connection.addParameter("businessId", businessId);
		//商业百科审核表id
		connection.addParameter("encyBusinessCheckId", businessCheckId);
		//会员id
		connection.addParameter("memberId", memberId);
		//付费单位
		connection.addParameter("packageUnit", packageUnit);
		//付费单价
		connection.addParameter("packageCost", packageCost);
		//付费周期
		connection.addParameter("packageNum", ackageNum+"");
		//总价
		connection.addParameter("totalPrice", totalPrice1);
		//结束时间
		connection.addParameter("chargingEndTime", endTime);
		//付费方式名称
		connection.addParameter("packageDesc", modeName);
		// POSTs the intent ids, memberId and the chosen mode, period and total. The callback
		// treats null and the three network sentinel strings as failures and parses anything else
		// as JSON.
		connection.openConnection(
				"http://cityinfo.example/index_renewEncyBusinessInfo.do", 
				"post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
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
							try {
								JSONObject jsonObject = new JSONObject(result);
								String successStr = jsonObject.optString("success");
								// success is compared as the string "1" or "0"; any other value,
								// or text that fails to parse, sends no message.
								if ("1".equals(successStr)) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
								} else if("0".equals(successStr)){
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							} catch (Exception e) {
							}
						}
					}
				});
	}

	/**
	 * 查询账户余额
	 */
	private void doGetAccountRemainMoney(){
		// GET request with memberId appended as a query parameter.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection baseConnection = new BaseConnection(mActivity);
		String url = "http://cityinfo.example/index_selectMemberPriceByMemberId.do";
		url +="?memberId=" + memberId;
		baseConnection.openConnection(url, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if(result == null){
					handler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Here success is read as a boolean, unlike the submit reply;
						// accountBalance arrives as a string and is parsed into remainMoney before
						// the handler reads it.
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							remainMoney = Double.parseDouble(jsonObject.optString("accountBalance"));
							handler.sendEmptyMessage(REQUEST_ACCOUND_SUCCESS);
						}else {
							handler.sendEmptyMessage(REQUEST_ACCOUND_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 表单验证
	 * @return
	 */
	private boolean validate(){
		// Reads the on-screen labels, not the fields. It returns true only when both are non-empty
		// and otherwise toasts the first missing choice.
		boolean flag = false;
		if(TextUtils.isEmpty(tv_pay_next.getText().toString())){
			showToastShort("请选择付费模式");
		} else if(TextUtils.isEmpty(tv_time_next.getText().toString())){
			showToastShort("请选择发布时间");
		}else {
			flag = true;
		}
		return flag;
	}
}
