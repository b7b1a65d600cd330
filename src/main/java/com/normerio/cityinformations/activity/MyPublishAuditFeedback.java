/*
 * Shows the reviewer's feedback on a published item and can let the user go on to update the
 * certification. onCreate inflates the layout and binds the views before initView reads the intent
 * extras, so the views are non-null when they are filled. The right-hand title action opens the
 * update screen with the received business object. A matching result from that screen is handed
 * back to this screen's caller before it closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.CertificationUpdateActivity;
import com.normerio.cityinformations.bean.NewBusiness;

//我的发布--审核回馈
public class MyPublishAuditFeedback extends Activity {
	/**
	 * Request code for the update screen; onActivityResult checks the same constant, so the two
	 * must stay in step.
	 */
	public static final int REQUEST_CODE_FROM_FEEDBACK = 1012;
	
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_comment)
	TextView mTvComment;
	@Bind(R.id.tv_title_publish)
	TextView textTv;
	
	private Activity mActivity;
	private NewBusiness business;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish_audit_feedback);
		
		ButterKnife.bind(this);
		
		initView();
	}

	private void initView() {
		mActivity = this;
		
		mTvTitle.setText("审核回馈");
		
		Intent intent = getIntent();
		String feedbackInformation = intent.getStringExtra("feedbackInformation");
		String rightText = intent.getStringExtra("rightText");
		business = (NewBusiness) intent.getSerializableExtra("business");
		
		// The eight spaces indent the first line; a missing extra is concatenated as the text
		// null.
		mTvComment.setText("        "+feedbackInformation);
		
		// A disabled view does not fire its click listener, so without rightText the update screen
		// cannot be opened.
		if(!TextUtils.isEmpty(rightText)){
			textTv.setText(rightText);
			textTv.setEnabled(true);
		}else{
			textTv.setEnabled(false);
		}
	}
	
	@OnClick({R.id.iv_title_back,R.id.tv_title_publish})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			Intent mIntent = new Intent(mActivity,CertificationUpdateActivity.class);
			mIntent.putExtra("business",business);
			startActivityForResult(mIntent,REQUEST_CODE_FROM_FEEDBACK);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1011: result code returned by CertificationUpdateActivity after a successful update
		if(requestCode == REQUEST_CODE_FROM_FEEDBACK && resultCode == 1011){
			// The resultCode is passed on unchanged, so this screen's caller sees the same code
			// the update screen returned.
			setResult(resultCode);
			finish();
		}
	}
}
