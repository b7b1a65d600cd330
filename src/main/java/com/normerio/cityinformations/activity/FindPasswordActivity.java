/*
 * Lets a user reset a forgotten password by phone number, reusing the registration layout with a
 * relabelled title and button. Typing an 11-character phone number starts a server check that sets
 * phoneUnregistered. The send-code button requests an SMS code, keeps the server's
 * verificationCode and starts a 60-second resend countdown. The confirm button validates the form,
 * compares the MD5 of the typed code with the stored value, and posts the new hashed password.
 * Every network callback reports through handler messages, which show toasts and close the
 * activity on success.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.tools.Md5Util;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.btn_register)
	Button btnRegister;
	@Bind(R.id.btn_sed_code)
	TextView btnSedCode;
	@Bind(R.id.ce_member_password)
	ClearEditText ceMemberPassword;
	@Bind(R.id.ce_member_code)
	ClearEditText ceMemberCode;
	@Bind(R.id.ce_member_phone)
	ClearEditText ceMemberPhone;
	@Bind(R.id.checkbox_pwd)
	CheckBox checkboxPwd;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;

	/**
	 * Resend countdown; it runs for 60 s in 1 s steps and keeps btnSedCode unclickable while
	 * running.
	 */
	private TimeCount time;
	private ActiveTimeCount randomActiveTime;
	/**
	 * Cleared after the first network-failure toast and never set back in this class, so later
	 * network failures stay silent for the life of this activity.
	 */
	private boolean canPrompt = true;
	/**
	 * Holds the existence check's success flag, where true means the number has no account. It
	 * stays false until that check answers, so the send-code button works before the check
	 * completes.
	 */
	private boolean phoneUnregistered;
	private Activity mActivity;

	/**
	 * Value returned by the send-code request. It is null until a request succeeds and is replaced
	 * by each later successful request.
	 */
	private String verificationCode;

	/**
	 * Message codes for handler; the three network failures use 504 to 506 instead.
	 */
	private static final int AVAILABLE = 1001;
	private static final int NOT_AVAILABLE = 1002;
	private static final int CODE_SUCCESS = 1003;
	private static final int CODE_FAILED = 1004;
	private static final int REGISTER_SUCCESS = 1005;
	private static final int REGISTER_FAILD = 1006;
	/**
	 * Server message that handler shows for the password-change result.
	 */
	private String imessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is the registration one and initView relabels it; bind must run before
		// initView touches the fields.
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("忘记密码");
		btnRegister.setText("确认修改");
		// 60000 ms in total with 1000 ms ticks gives the 60-to-1 countdown on the send button.
		time = new TimeCount(60000, 1000);
		randomActiveTime = new ActiveTimeCount(600000, 1000);
		ceMemberPhone.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The number is validated and checked only when temp has 11 characters.
				// validatePhone toasts on a bad format, and then no request is sent.
				if (temp.length() == 11) {
					if (validatePhone()) {
						validatePhoneisExt();
					}
				}
			}
		});
	}

	@OnClick({ R.id.iv_title_back, R.id.btn_register, R.id.btn_sed_code })
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_title_back:
			FindPasswordActivity.this.finish();
			break;
		case R.id.btn_register:
			if (validate()) {
				// An empty stored code means no send-code request has succeeded yet.
				if (verificationCode == null || "".equals(verificationCode)) {
					showToastShort("点击获取，并输入正确的验证码");
				} else {
					// The stored code is compared with Md5Util.MD5 of the typed text, not with the
					// raw input; changePwd runs only on a match.
					if (Md5Util.MD5(ceMemberCode.getText().toString())
							.equals(verificationCode)) {
						changePwd();
					} else {
						showToastShort("您输入的验证码有误");
					}
				}
			}

			break;
		case R.id.btn_sed_code:
			if (validatePhone()) {
				// Relies on the earlier existence check; if it has not answered, phoneUnregistered
				// is still false and a code is requested.
				if (phoneUnregistered) {
					showToastShort("该账号不存在， 请先注册");
				} else {

					sendVerificationCode();
					// Both timers start as soon as sendVerificationCode returns, so the countdown
					// runs even if the code request later fails.
					time.start();
					randomActiveTime.start();
				}
			} else {
				showToastShort("请输入正确的手机号码");
			}

			break;
		}
	}

	@OnCheckedChanged(R.id.checkbox_pwd)
	void onChecked(boolean isChecked) {
		String pwd = ceMemberPassword.getText().toString().trim();
		// A password that is empty after trimming leaves the transformation method unchanged.
		if (!"".equals(pwd)) {
			if (isChecked) {
				ceMemberPassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				ceMemberPassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			// Moves the cursor to the end of the text after the transformation method is swapped.
			ceMemberPassword.setSelection(ceMemberPassword.getText().length());
		}
	}

	/**
	 * 短信验证码60s倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the 60 s run out, the button becomes clickable again and is relabelled for a
			// new request.
			btnSedCode.setText("重新获取");
			btnSedCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnSedCode.setClickable(false);
			// Shows whole seconds left; for example, 59400 ms gives 59.
			btnSedCode.setText(millisUntilFinished / 1000 + "秒重新获取");
		}
	}

	/**
	 * 验证码10分钟倒计时
	 */
	class ActiveTimeCount extends CountDownTimer {
		public ActiveTimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	/* 手机号格式验证 */
	private boolean validatePhone() {
		// The value is trimmed before checking, so input made only of spaces counts as empty.
		String phone = ceMemberPhone.getText().toString().trim();
		boolean isPhone = false;
		if ("".equals(phone)) {
			showToastShort("请输入手机号码");
		} else if (verificationUtil.isPhoneValid(phone)) {
			isPhone = true;
		} else {
			showToastShort("请输入正确的手机号码");
		}
		// Each false result has already shown a toast giving the reason.
		return isPhone;
	}

	/* 修改密码信息验证 */
	private boolean validate() {
		String password = ceMemberPassword.getText().toString().trim();
		String phone = ceMemberPhone.getText().toString().trim();
		// Checks run in order: phone present, phone format, code present, password present,
		// password rule. Only the first failure is shown.
		boolean isValid = false;
		if ("".equals(phone)) {
			showToastShort("请输入手机号码");
		} else if (!verificationUtil.isPhoneValid(phone)) {
			showToastShort("请输入正确的手机号码");
		} else if ("".equals(ceMemberCode.getText().toString().trim())) {
			showToastShort("请输入验证码");
		} else if ("".equals(password)) {
			showToastShort("请输入密码");
		} else if (!verificationUtil.isPasswordValid(password)) {
			// The message names a 6 to 12 character range; the rule actually applied is whatever
			// isPasswordValid enforces.
			showToastShort("请输入6-12位的密码");
		} else {
			isValid = true;
		}
		return isValid;
	}

	/* 检查手机号是否注册 */
	private void validatePhoneisExt() {
		BaseConnection conn = new BaseConnection(mActivity);
		String urlPath = "http://cityinfo-api.example/index_checkMobilePhoneIsEmpty.do?mobilePhone="
				+ ceMemberPhone.getText().toString().trim();
		conn.openConnection(urlPath, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String content) {
				// BaseConnection reports failures as these fixed strings in place of a body, and
				// each one maps to its own network message code.
				if (content.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (content.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (content.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(content);
						// A true success flag here means the number is not registered, so it sets
						// phoneUnregistered and sends AVAILABLE.
						phoneUnregistered = jsonObject.optBoolean("success");

						if (phoneUnregistered) {
							handler.sendEmptyMessage(AVAILABLE);
						} else {
							// handler has no case for NOT_AVAILABLE, so a registered number
							// produces no toast.
							handler.sendEmptyMessage(NOT_AVAILABLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/* 获取验证码 */
	private void sendVerificationCode() {
		BaseConnection conn = new BaseConnection(mActivity);
		String urlPath = "http://cityinfo-api.example/index_sendVerificationCode.do?mobilePhone="
				+ ceMemberPhone.getText().toString().trim();
		conn.openConnection(urlPath, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String content) {
				if (content.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (content.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (content.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(content);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							// Kept for the comparison in onClick; optString returns an empty
							// string when the key is missing, which onClick treats as no code.
							verificationCode = jsonObject
									.optString("verificationCode");
							handler.sendEmptyMessage(CODE_SUCCESS);
						} else {
							handler.sendEmptyMessage(CODE_FAILED);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}
	
	private void changePwd() {
		BaseConnection conn = new BaseConnection(mActivity);
		String urlPath = "http://cityinfo-api.example/index_forgetPassword.do";

		// Parameters are added before openConnection sends them; the password goes out as
		// MD5.string2MD5 of the trimmed text.
		conn.addParameter("mobilePhone", ceMemberPhone.getText().toString()
				.trim());
		conn.addParameter(
				"password",
				MD5.string2MD5(ceMemberPassword.getText().toString()
						.trim()));

		conn.openConnection(urlPath, "post", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String content) {
				if (content.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (content.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (content.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(content);

						// success is read as a string here. Values 1 and 0 carry a message to
						// show, -1 reuses the not-registered toast, and any other value does
						// nothing.
						String isSuccess = jsonObject.optString("success");
						if ("1".equals(isSuccess)) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REGISTER_SUCCESS);
						} else if ("0".equals(isSuccess)) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REGISTER_FAILD);
						} else if ("-1".equals(isSuccess)) {
							handler.sendEmptyMessage(AVAILABLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * The Handler is created on the thread that builds the activity, so handleMessage runs there
	 * and can show toasts and finish the activity whatever thread the callbacks use.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			// 网络链接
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
				// Success closes this screen after the toast.
				mActivity.finish();
				break;
			case REGISTER_FAILD:
				showToastShort(imessage);
			default:
				break;
			}
		}
	};

}
