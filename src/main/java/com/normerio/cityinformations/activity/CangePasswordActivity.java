/*
 * Screen where a member resets the password with an SMS code. On create it binds the views, builds
 * two countdown timers and reads the member's mobile phone from stored member info. The send-code
 * tap requests a code and starts the timers. The confirm tap validates the input, hashes the
 * entered code to compare it with the code kept from the response, then posts the MD5 of the new
 * password. The network callbacks only store fields and send message codes, and the handler shows
 * the toasts and closes the screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.tools.Md5Util;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class CangePasswordActivity extends BaseActivity {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ce_member_code)
	ClearEditText ceMemberCode;
	@Bind(R.id.btn_register)
	Button btnRegister;
	@Bind(R.id.btn_sed_code)
	TextView btnSedCode;
	@Bind(R.id.ce_member_password)
	ClearEditText ceMemberPassword;
	@Bind(R.id.checkbox_pwd)
	CheckBox checkboxPwd;

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	private Activity mActivity;
	private TimeCount time;
	/**
	 * Server message from the last change-password response. It is set in the callback before
	 * REGISTER_SUCCESS or REGISTER_FAILD is sent, so the handler can show it.
	 */
	private String imessage;
	/**
	 * Code from the latest successful send-code response. It stays null until then, and the
	 * confirm button refuses to go on while it is null or empty.
	 */
	private String verificationCode;
	private String mobilePhone;
	private ActiveTimeCount randomActiveTime;
	private final static int AVAILABLE = 1001;
	private final static int NOT_AVAILABLE = 1002;
	private final static int CODE_SUCCESS = 1003;
	private final static int CODE_FAILED = 1004;
	private final static int REGISTER_SUCCESS = 1005;
	private final static int REGISTER_FAILD = 1006;
	/**
	 * Cleared after the first network-failure toast and never set back in this class, so at most
	 * one of the 504/505/506 toasts appears per screen instance.
	 */
	private boolean canPrompt = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("修改密码");
		btnRegister.setText("确认修改");
		// Resend countdown of 60000 ms that ticks every 1000 ms, giving 60 seconds during which
		// the send-code view can't be clicked. ActiveTimeCount runs 600000 ms, ten minutes.
		time = new TimeCount(60000, 1000);
		randomActiveTime = new ActiveTimeCount(600000, 1000);
		// With no member info, mobilePhone stays null, and the send-code tap shows the
		// account-failure toast instead of requesting a code.
		MemberInfoBean bean = selectMemberInfo();
		if (bean != null && !"".equals(bean)) {
			mobilePhone = bean.getMobilePhone();
		}

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			// 504, 505 and 506 are the codes the callbacks send for the networkNone, networkError
			// and networkTimeout results. The other cases use the class constants.
			switch (msg.what) {
				case 504:
					if (canPrompt) {
						showToastLong(getString(R.string.network_none_str));
						canPrompt = false;
					}
					break;
				case 505:
					if (canPrompt) {
						showToastLong(getString(R.string.network_error_str));
						canPrompt = false;
					}
					break;
				case 506:
					if (canPrompt) {
						showToastLong(getString(R.string.network_timeout_str));
						canPrompt = false;
					}
					break;
				case AVAILABLE:
					showToastShort("该账号不存在， 请先注册");
					break;
				case CODE_SUCCESS:
					showToastShort("验证码已下发至您手机，请注意查收");
					break;
				case CODE_FAILED:
					showToastShort("发送失败，请重新发送");
					break;
				case REGISTER_SUCCESS:
					showToastShort(imessage);
					// On success the caller gets RESULT_OK, after the server message has been
					// shown.
					setResult(RESULT_OK);
					finish();
					break;
				case REGISTER_FAILD:
					showToastShort(imessage);
					break;
			}
		}
	};

	@OnClick({R.id.iv_title_back, R.id.btn_register, R.id.btn_sed_code})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.btn_register:
				if (validate()) {
					if (verificationCode == null || "".equals(verificationCode)) {
						showToastShort("点击获取，并输入正确的验证码");
					} else {
						// The entered code is hashed with Md5Util.MD5 before the comparison, so it
						// matches only when the stored verificationCode holds that same hashed
						// form.
						if (Md5Util.MD5(ceMemberCode.getText()
								.toString()).equals(verificationCode)) {
							changePwd();
						} else {
							showToastShort("您输入的验证码有误");
						}
					}
				}
				break;

			case R.id.btn_sed_code:
				if (mobilePhone == null || "".equals(mobilePhone)) {
					showToastShort("账号获取失败");
				} else {
					// The request and both timers start together. While TimeCount runs the view
					// can't be clicked, which blocks another request for 60 seconds.
					sendVerificationCode();
					time.start();
					randomActiveTime.start();
				}
				break;

		}

	}

	@OnCheckedChanged(R.id.checkbox_pwd)
	void onChecked(boolean checked) {
		String stringPwdOne = ceMemberPassword.getText()
				.toString().trim();
		if (!"".equals(stringPwdOne)) {
			if (checked) {
				ceMemberPassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				ceMemberPassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			ceMemberPassword.setSelection(ceMemberPassword.getText()
					.length());
		}
	}

	/**
	 * 验证输入信息
	 */
	private boolean validate() {
		String stringCode = ceMemberCode.getText().toString().trim();
		String stringPwdOne = ceMemberPassword.getText()
				.toString().trim();
		boolean isValidate = false;
		// Checks run in order and stop at the first failure, each with its own toast: empty code,
		// then empty password, then the verificationUtil.isPasswordValid rule.
		if ("".equals(stringCode)) {
			showToastShort("请输入验证码");
		} else if ("".equals(stringPwdOne)) {
			showToastShort("请输入密码");
		} else if (!verificationUtil.isPasswordValid(stringPwdOne)) {
			showToastShort("请输入6-12位的密码");
		} else {
			isValidate = true;
		}
		return isValidate;
	}

	/**
	 * 发送验证码
	 */
	private void sendVerificationCode() {
		BaseConnection baseConnection = new BaseConnection(mActivity);
		baseConnection.openConnection("http://api.example/index_sendVerificationCode.do?"
				+ "mobilePhone=" + mobilePhone, "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						// BaseConnection reports connection problems as these fixed strings, and
						// any other result is parsed as a JSON body.
						switch (result) {
							case "networkNone":
								handler.sendEmptyMessage(504);
								break;
							case "networkError":
								handler.sendEmptyMessage(505);
								break;
							case "networkTimeout":
								handler.sendEmptyMessage(506);
								break;
							default:
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(result);
									boolean isSuccess = jsonObject
											.optBoolean("success");
									if (isSuccess) {
										verificationCode = jsonObject
												.optString("verificationCode");
										handler.sendEmptyMessage(CODE_SUCCESS);
									} else {
										handler.sendEmptyMessage(CODE_FAILED);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
						}
					}
				});
	}

	/**
	 * 修改密码
	 */
	private void changePwd() {
		final BaseConnection baseConnection = new BaseConnection(mActivity);
		baseConnection.addParameter("mobilePhone", mobilePhone);
		// The new password is trimmed and sent as its MD5.string2MD5 digest, never as typed.
		baseConnection.addParameter("password", MD5
				.string2MD5(ceMemberPassword.getText()
						.toString().trim()));
		baseConnection.openConnection("http://api.example/index_forgetPassword.do",
				"post", new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						switch (result) {
							case "networkNone":
								handler.sendEmptyMessage(504);
								break;
							case "networkError":
								handler.sendEmptyMessage(505);
								break;
							case "networkTimeout":
								handler.sendEmptyMessage(506);
								break;
							default:
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(result);
									String successStr = jsonObject.optString("success");
									// success arrives as a string. "1" and "0" carry a message for
									// the toast, "-1" maps to the account-not-found toast, and any
									// other value sends no message.
									if ("1".equals(successStr)) {
										imessage = jsonObject.optString("message");
										handler.sendEmptyMessage(REGISTER_SUCCESS);
									} else if ("0".equals(successStr)) {
										imessage = jsonObject.optString("message");
										handler.sendEmptyMessage(REGISTER_FAILD);
									} else if ("-1".equals(successStr)) {
										handler.sendEmptyMessage(AVAILABLE);        //该账号不存在
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
						}
					}
				});
	}

	/*
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btnSedCode.setText("重新获取");
			btnSedCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnSedCode.setClickable(false);
			// Shows whole seconds left: for example, 59000 ms remaining gives 59 followed by the
			// resend label.
			btnSedCode.setText(millisUntilFinished / 1000 + "秒重新获取");
		}
	}

	/*
	 * 有效时间倒计时
	 */
	class ActiveTimeCount extends CountDownTimer {
		public ActiveTimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
		}
	}

}
