/*
 * Screen for writing a group notice, either a new one or an edit of an existing one, chosen by the
 * "isEdit" extra. onCreate binds the views, attaches a watcher that keeps a length counter and
 * caps the text at 50 characters, then reads the member id and the intent extras. Tapping publish
 * checks the text and, after a confirm dialog, posts it to the server. The network callback stores
 * the server message in imessage and sends a code to handler, which shows a toast and, on success,
 * sets a result and closes the screen.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * 群公告信息发布或编辑
 *
 */
public class ReleaseGroupNoticeActivity extends BaseActivity {
	@Bind(R.id.iv_title_publish)		ImageView ivTitlePublish;
	@Bind(R.id.tv_notice_num)			TextView tvNoticeNum;
	@Bind(R.id.iv_title_back)			ImageView ivTitleBack;
	@Bind(R.id.tv_title)				TextView tvTitle;
	@Bind(R.id.ed_release_contant)		EditText edNotice;
	
    private Activity mActivity;
    private boolean canPrompt;
    /**
     * getBundleData replaces this with the intent extra; only the value "1" selects edit mode, so
     * a missing extra (null) means release mode.
     */
    private String isEdit = "1";
    
    private String noticeId; 	//公告id
    private String groupId; 	//群组id
    private String memberId;	//成员id
    private String context;		//公告内容(用于判断编辑公告时的状态 改变或未变)
    private String imessage;	//返回的提示信息
    
    /**
     * Offset added to the typed length for the counter; it stays 0 in this class, so the counter
     * shows just the text length.
     */
    private int num = 0;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    
	/**
	 * Codes the network callbacks send to handler; 504, 505 and 506 are used alongside them for
	 * network failures.
	 */
	private static final int RELEASE_SUCCESS = 1030; 	//发布
	private static final int RELEASE_FAILURE = 1031;	//功能异常
	private static final int EDIT_SUCCESS = 1032;		//编辑
	private static final int EDIT_FAILURE = 1033; 		//功能异常
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_group_notice);
		// Must run before initView, which dereferences the bound views.
		ButterKnife.bind(this);
		// initView sets mActivity, which getMemberData passes to the DAO, so it has to run first.
		initView();
		initOnClick();
		getMemberData();
		// Runs after initOnClick, so the text set here in edit mode already passes through the
		// length watcher.
		getBundleData();
	}

	private void initView() {
		mActivity = this;
		ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
		tvNoticeNum.setText("0/50");
	}
	
	/** 获取本地存储的用户信息 **/
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}
	}
	
	/**
	 * 接收传递过来的值
	 * isEdit—1表示编辑，否则表示发布
	 * context-公告内容/groupId-群组id
	 */
	private void getBundleData() {
		Intent intent = getIntent();
		isEdit = intent.getStringExtra("isEdit");
		if ("1".equals(isEdit)) {
			noticeId = intent.getStringExtra("noticeId");
			context = intent.getStringExtra("context");
			edNotice.setText(context);
			// Sets the counter from the received text, so a 12-character notice shows "12/50".
			int contextNum = context.length();
			tvNoticeNum.setText(contextNum + "/50");
			tvTitle.setText("修改群公告信息");
		} else {
			groupId = intent.getStringExtra("groupId");
			tvTitle.setText("编辑群公告信息");
		}
	}
	
    private void initOnClick(){
    	// 文字添加监听
    	edNotice.addTextChangedListener(new TextWatcher() {
   		 private CharSequence temp;
   		 private int selectionStart;
   		 private int selectionEnd;
   		 @Override  
   		    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   			 // Keeps the full new text so afterTextChanged can test its length.
   			 temp = charSequence;
   		    }  
   		    @Override  
   			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   		    }  
   		    @Override  
   		    public void afterTextChanged(Editable editable) {
	   			 // With num at 0 this is the current length, so 7 characters show "7/50"; the
	   			 // counter is written before any trimming below.
	   			 int number = num + editable.length();
	   			 tvNoticeNum.setText(number + "/50");
	   			 selectionStart = edNotice.getSelectionStart();
	   			 selectionEnd = edNotice.getSelectionEnd();
	   			 // Over 50 characters, the character just before the cursor is cut: at 51
	   			 // characters with the cursor at the end, delete(50, 51) removes the one just
	   			 // typed.
	   			 if (temp.length() > 50) {
	   				 editable.delete(selectionStart - 1, selectionEnd);
	   				 int tempSelection = selectionStart;
	   				 // Setting the text again fires this watcher once more, which rewrites the
	   				 // counter from the trimmed length; the cursor then goes to the position read
	   				 // before trimming.
	   				 edNotice.setText(editable);
	   				 edNotice.setSelection(tempSelection);
	   			} 	  
   		    }  
		});
    }
    
    @OnClick({ R.id.iv_title_back, R.id.iv_title_publish })
    void OnClick(View v) {
    	Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			// In edit mode, backing out returns the same result code as a successful edit, but
			// with an empty noticeId.
			if ("1".equals(isEdit)) {
				mIntent.putExtra("noticeId", "");
				setResult(3, mIntent);
				mActivity.finish();
			} else {
				finish();
			}
			break;
		case R.id.iv_title_publish:
			if ("1".equals(isEdit)) {
				if ("".equals(edNotice.getText().toString())) {
					showToastShort("群公告信息不能为空，请重新填写...");
				} else if (context.equals(edNotice.getText().toString())) {
					showToastShort("公告未被 修改");
				} else {
					// The request starts only from the dialog's positive button; the negative
					// button's listener does nothing itself.
					MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
							.builder()
							.setMsg("群公告信息编辑完成，是否确认提交？")
							.setPositiveButton(getResources().getString(R.string.btn_ok), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									editNotice();
								}
							})
							.setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
						alertDialog.show();
				}
			} else {
				if ("".equals(edNotice.getText().toString())) {
					showToastShort("群公告信息不能为空，请重新填写...");
				} else {
					MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
							.builder()
							.setMsg("群公告信息编辑完成，是否确认提交？")
							.setPositiveButton(getResources().getString(R.string.btn_ok), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									releaseNotice();
								}
							})
							.setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
						alertDialog.show();
				}
			}
			break;
		}
	}
    
    /** 发布群公告 **/
	private void releaseNotice() {
		// Re-arms the network toasts in handler so this request can show one.
		canPrompt = true;
		// The callback stops this indicator first, whatever the outcome.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupId", groupId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("content", edNotice.getText().toString());
		// BaseConnection reports failures as null or the strings networkNone, networkError and
		// networkTimeout; these map to 505, 504, 505 and 506, so null is handled like a network
		// error.
		conn.openConnection("http://notice-server.example/index_insertGroupNotice.do", "post", new BaseConnection.CallBack() {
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
						String isSuccess = jsonObject.optString("success");
						// Here success is a string: "1" is success, while "0" and "-1" are
						// failures; any other value, or a reply that is not JSON, sends no
						// message, so no toast follows.
						if ("0".equals(isSuccess)) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(RELEASE_FAILURE);
						} else if ("1".equals(isSuccess)) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(RELEASE_SUCCESS);
						}else if ("-1".equals(isSuccess)) {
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
	
    /** 编辑修改群公告 **/
	private void editNotice() {
    	canPrompt = true;
    	ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The edit request is keyed by noticeId alone; groupId and memberId are only read in
        // release mode.
        conn.addParameter("noticeId", noticeId);
        conn.addParameter("content", edNotice.getText().toString());
        conn.addParameter("flag", "1");
        conn.openConnection("http://notice-server.example/index_updateGroupNotice.do", "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if(result == null){
					handler.sendEmptyMessage(505);
				}else if(result.equals("networkNone")){
					handler.sendEmptyMessage(504);
				}else if(result.equals("networkError")){
					handler.sendEmptyMessage(505);
				}else if(result.equals("networkTimeout")){
					handler.sendEmptyMessage(506);
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
                        // Unlike release, this response's success field is read as a boolean, so a
                        // missing field counts as false and goes to EDIT_FAILURE.
                        boolean isSuccess = jsonObject.optBoolean("success");
	                    if (isSuccess) {
	                    	imessage = jsonObject.optString("message");
	                        handler.sendEmptyMessage(EDIT_SUCCESS);
	                    }else{
	                    	imessage = jsonObject.optString("message");
	                        handler.sendEmptyMessage(EDIT_FAILURE);
	                    }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and can
	 * touch views; the callbacks write imessage before each send so it is ready here.
	 */
	@SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RELEASE_SUCCESS:
				showToastShort(imessage);
				// Result 2 tells the caller a new notice was posted; no data is attached.
				setResult(2);
				mActivity.finish();
				break;
			case RELEASE_FAILURE:
				showToastShort(imessage);
				break;
			case EDIT_SUCCESS:
				showToastShort(imessage);
				Intent mIntent = new Intent();
				mIntent.putExtra("noticeId", noticeId);
				// Result 3 carries the edited noticeId; the back paths send the same code with an
				// empty id.
				setResult(3, mIntent);
				mActivity.finish();
				break;
			case EDIT_FAILURE:
				showToastShort(imessage);
				break;
				
			// 没网络连接
			case 504:
				// Network toasts show only while canPrompt is true, and each one clears it, so
				// each request shows at most one.
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			// 网络异常
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			// 连接超时
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;		
			}
		}
	};
	
	/**
	 * 重写按键事件<br>
	 * 按下返回键时返回空的公告id并关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent mIntent = new Intent();
		// Acts only on the first back event, not on key repeats, and in either mode returns result
		// 3 with an empty noticeId.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mIntent.putExtra("noticeId", "");
			setResult(3, mIntent);
			mActivity.finish();
		}
		// The super call still runs for back, so default back handling follows the finish already
		// requested.
		return super.onKeyDown(keyCode, event);
	}

}
