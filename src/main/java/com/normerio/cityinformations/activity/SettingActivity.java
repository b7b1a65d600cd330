/*
 * A settings screen that stores the push notification switch in the "init" preferences, shows and
 * clears the cache size, and handles logout. onCreate binds the views and restores the toggle and
 * the cache size. It then attaches the toggle callback and shows the logout button only when
 * selectMemberInfo returns a member. Clicks open About or account settings, or show confirmation
 * dialogs. Clearing the cache reports its outcome through handler. Logout, or an OK return from
 * account settings, deletes the stored member and finishes with result code 3.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.DataCleanManager;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ToggleButton;

public class SettingActivity extends BaseActivity {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.btn_abot)
	TextView btnAbot;
	@Bind(R.id.btn_logout)
	TextView btnLogout;
	@Bind(R.id.tv_account_settings)
	TextView tvAccountSettings;
	@Bind(R.id.message_notification)
	ToggleButton toggleButton;
	@Bind(R.id.rl_clear_cache)
	RelativeLayout rlClearCache;
	@Bind(R.id.tv_cache_size)
	TextView cacheSizeTv;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	//清除缓存是否成功的信息
	private static final int CACHE_CLEAN_SUCCESS = 1001;
	private static final int CACHE_CLEAN_FAILD = 1002;

	/**
	 * One dialog field, reused for both the clear-cache and the logout confirmation.
	 */
	private MyAlertDialog alertDialog;
	private Activity mActivity;

	private MemberInfoDao memberInfoDao;//数据库存储管理
	private MemberInfoBean memberInfoBean;
	/**
	 * The "init" preferences file; its toggleButton key records whether push is on.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);

		// initView must run before initOnClick, because it sets mActivity and preferences, which
		// the toggle callback uses.
		initView();
		initOnClick();
		getMemberData();
	}

	private void initView() {
		mActivity = this;
		preferences = mActivity.getSharedPreferences("init", MODE_PRIVATE);
		// A missing key counts as enabled, so the toggle shows on until the user first turns it
		// off.
		if (preferences.getBoolean("toggleButton", true)) {
			toggleButton.setToggleOn(true);
		} else {
			toggleButton.setToggleOff(false);
		}
		memberInfoDao = new MemberInfoDao(mActivity);
		tvTitle.setText("设置");

		// If measuring the cache fails, only the stack trace is printed and the size text keeps
		// its layout value.
		try {
			String cacheSize = DataCleanManager.getTotalCacheSize(mActivity);
			cacheSizeTv.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initOnClick() {
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				SharedPreferences.Editor mEditor = preferences.edit();
				if (on) {
					mEditor.putBoolean("toggleButton", true);
				} else {
					mEditor.putBoolean("toggleButton", false);
				}
				// commit writes the choice synchronously before JPush is resumed or stopped.
				mEditor.commit();
				if (on) {
					JPushInterface.resumePush(mActivity);
				} else {
					JPushInterface.stopPush(mActivity);
				}

			}
		});
	}

	//获取会员数据
	private void getMemberData() {
		memberInfoBean = selectMemberInfo();//从数据库获取会员信息
		//判断返回的用户信息是否为空
		if (memberInfoBean == null || "".equals(memberInfoBean)) {
			btnLogout.setVisibility(View.GONE);
		} else {
			btnLogout.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.iv_title_back, R.id.btn_abot, R.id.tv_account_settings, R.id.rl_clear_cache, R.id.btn_logout})
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
			case R.id.iv_title_back:
				this.finish();
				break;
			case R.id.btn_abot:
				mIntent.setClass(mActivity, AboutActivity.class);
				startActivity(mIntent);
				break;
			case R.id.tv_account_settings:
				mIntent.setClass(mActivity, AccountSettingActivity.class);
				// onActivityResult checks request code 1 to treat an OK return as a logout.
				startActivityForResult(mIntent, 1);
				break;
			case R.id.rl_clear_cache:
				alertDialog = new MyAlertDialog(mActivity).builder()
						.setMsg(getResources().getString(R.string.confirm_clean_cache_str))
						.setPositiveButton(getResources().getString(R.string.btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The boolean from clearAllCache picks the message; handler then
								// shows a toast and, on success, resets the size text.
								if (DataCleanManager.clearAllCache(mActivity)) {
									handler.sendEmptyMessage(CACHE_CLEAN_SUCCESS);
								} else {
									handler.sendEmptyMessage(CACHE_CLEAN_FAILD);
								}
							}
						}).setNegativeButton(getResources().getString(R.string.btn_no),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
				alertDialog.show();
				break;
			//退出登录的操作
			case R.id.btn_logout:
				alertDialog = new MyAlertDialog(mActivity).builder()
						.setMsg(getResources().getString(R.string.activity_tip_logout))
						.setPositiveButton(getResources().getString(R.string.logout_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								memberInfoDao.deleteMemberInfo();//删除用户基本信息
								// Result code 3 is set for the caller on both logout paths, here
								// and in onActivityResult.
								setResult(3);
								mActivity.finish();
							}
						}).setNegativeButton(getResources().getString(R.string.logout_no),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
				alertDialog.show();
				break;
			default:
				break;
		}
	}

	//Handler接收消息
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case CACHE_CLEAN_SUCCESS:
					Toast.makeText(mActivity, "缓存清除成功！", Toast.LENGTH_SHORT).show();
					// The cache is not measured again; a fixed zero size is shown after a
					// successful clear.
					cacheSizeTv.setText("0.0K");
					break;
				case CACHE_CLEAN_FAILD:
					Toast.makeText(mActivity, "缓存清除失败！", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 页面跳转回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {//账号设置页返回
			if (resultCode == RESULT_OK) {
				memberInfoDao.deleteMemberInfo();//删除用户基本信息
				setResult(3);
				mActivity.finish();
			}
		}
	}

	/**
	 * 返回键直接关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press without repeat finishes the activity at once and returns false, so no
		// result is set and the caller gets the default canceled result. Repeats and other keys
		// fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			SettingActivity.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
