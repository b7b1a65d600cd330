/*
 * Shows the messages menu: a title, three entries that each open their own screen, and a back
 * button. Clicks reach onClick through the generated binder, which passes the view so onClick can
 * switch on its id. The back key is handled separately in onKeyDown.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/*我的消息界面*/
public class MyAllMessageActivity extends BaseActivity{
	
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_my_massage) TextView tvMyMassage;
	@Bind(R.id.tv_violation_feedback) TextView tvViolationFeedback;
	@Bind(R.id.tv_my_mailbox) TextView tvMyMailbox;
	private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_all_message);
		// Binding must follow setContentView so the layout's views exist when the binder looks
		// them up.
		ButterKnife.bind(this);
		initView();
	}
	private void initView() {
		mActivity=this;
		tvTitle.setText("我的消息");
	}
	@OnClick({R.id.iv_title_back,R.id.tv_my_massage,R.id.tv_violation_feedback,R.id.tv_my_mailbox})
	public void onClick(View view){
		// One Intent serves every branch, and only its target class changes. The back case never
		// uses it.
		Intent mIntent=new Intent();
		switch (view.getId()) {
		case R.id.tv_violation_feedback:
			mIntent.setClass(mActivity, ViolationFeedbackActivity.class);
			startActivity(mIntent);
			break;
		case R.id.tv_my_mailbox:
			mIntent.setClass(mActivity, MyMailboxActivity.class);
			startActivity(mIntent);
			break;
		case R.id.tv_my_massage:
			mIntent.setClass(mActivity, MyMessageActivity.class);
			startActivity(mIntent);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		default:
			break;
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn = false;
		// Only a back press with repeat count 0 finishes here, returning false without calling
		// super. Repeat events from a held key, and every other key, go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
		}else {
			isReturn = super.onKeyDown(keyCode, event);
		}
		return isReturn;
	}
}
