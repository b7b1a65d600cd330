/*
 * Shows a preview of a listing draft kept in the shared preferences file publicJoinUsSp and, on
 * request, uploads it as an update. onCreate binds the views, initView reads the listing id,
 * status and module ids from the launching intent, and initData fills the views from the draft
 * while building the text list, the picture files and their position codes. Tapping the right
 * title calls doPostUpdateJoinUs, whose network callback sends an outcome code to handler. On
 * success handler clears the draft and finishes every activity registered with
 * StoreAddFinishActivity, this one included.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateJoinUsPreviewDetailActivity extends BaseActivity {
	/**
	 * These fields are filled by the generated binder, which assigns them directly, so they cannot
	 * be private.
	 */
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_right_title)
	TextView tv_right_title;

	@Bind(R.id.iv_join_us_bannerImg)
	ImageView ivJoinUsBannerImg;
	@Bind(R.id.tv_join_us_telphone)
	TextView tvJoinUsTelphone;
	@Bind(R.id.tv_join_us_address)
	TextView tvJoinUsAddress;
	@Bind(R.id.tv_join_us_main_title)
	TextView tvJoinUsMainTitle;
	@Bind(R.id.tv_join_us_subtitle)
	TextView tvJoinUsSubtitle;
	@Bind(R.id.tv_join_us_introduce)
	TextView tvJoinUsIntroduce;
	@Bind(R.id.tv_join_us_title1)
	TextView tvJoinUsTitle1;
	@Bind(R.id.tv_join_us_content1)
	TextView tvJoinUsContent1;
	@Bind(R.id.tv_join_us_title2)
	TextView tvJoinUsTitle2;
	@Bind(R.id.tv_join_us_content2)
	TextView tvJoinUsContent2;
	@Bind(R.id.tv_join_us_title3)
	TextView tvJoinUsTitle3;
	@Bind(R.id.tv_join_us_content3)
	TextView tvJoinUsContent3;
	@Bind(R.id.tv_join_us_img1)
	ImageView tvJoinUsImg1;
	@Bind(R.id.tv_join_us_img2)
	ImageView tvJoinUsImg2;
	@Bind(R.id.tv_join_us_img3)
	ImageView tvJoinUsImg3;
	
	private Activity mActivity;
	/**
	 * Module ids from the intent, sent back unchanged as repeated joinInvestmentTempIdList
	 * parameters.
	 */
	private ArrayList<String>moduleIdListData;
	/**
	 * Nine texts in fixed order: main title, subtitle, introduction, then title and content for
	 * each of the three topics.
	 */
	private List<String> moduleTitleList;
	/**
	 * modulePicList and modulePosition grow together, so entry i of one belongs to entry i of the
	 * other.
	 */
	private List<File> modulePicList;
	private List<String> modulePosition;
	private String joinInvestmentId;
	private String status;
	private String memberId;
	private SharedPreferences publicSp;
	private String coverPicture;
	private String activityPicture1,activityPicture2,activityPicture3;
	/**
	 * Server message from the latest upload response, shown by handler as a toast.
	 */
	private String imessage;
	/**
	 * Handler codes for a parsed response, kept apart from 504 to 506, which stand for the network
	 * states.
	 */
	private final static int REQUEST_POST_SUCCESS = 1037;
	private final static int REQUEST_POST_FAILURE = 1038;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before ButterKnife.bind looks the ids up in it, and initView
		// must run before initData because initData loads images through mActivity.
		setContentView(R.layout.activity_join_us_publish_preview_detail);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	private void initView() {
		mActivity=this;
		tvTitle.setText("预览");
		tv_right_title.setText("提交审核");
		// Registering here lets StoreAddFinishActivity.killallActs close this screen together with
		// the other registered screens after a successful upload.
		StoreAddFinishActivity.mActivityList.add(this);
		
		// The module id list is checked for null before use in doPostUpdateJoinUs; the two string
		// extras are passed on unchecked.
		moduleIdListData=getIntent().getStringArrayListExtra("moduleIdListData");
		joinInvestmentId=getIntent().getStringExtra("joinInvestmentId");
		status=getIntent().getStringExtra("status");
	}

	private void initData() {
		// memberId stays null when selectMemberInfo returns null.
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
		publicSp=getSharedPreferences("publicJoinUsSp", MODE_PRIVATE);
		//人气招商--封面
		coverPicture=publicSp.getString("coverPicture", "");
		// A cover value of "1" means the picture address is stored under coverPictureTrue; any
		// other value is handed to Glide as the address itself.
		if("1".equals(coverPicture)){
			Glide.with(mActivity).load(publicSp.getString("coverPictureTrue", "")).asBitmap().placeholder(R.drawable.ic_load_default_360_215).into(ivJoinUsBannerImg);
		}else{
			Glide.with(mActivity).load(coverPicture).asBitmap().placeholder(R.drawable.ic_load_default_360_215).into(ivJoinUsBannerImg);
		}
		tvJoinUsAddress.setText("地址："+ publicSp.getString("address", ""));
		tvJoinUsTelphone.setText("电话："+ publicSp.getString("telphone", ""));
		tvJoinUsMainTitle.setText(publicSp.getString("mainTitle", ""));
		// Optional texts are only ever made visible here, never hidden, and only when the stored
		// value is non-empty.
		if(!"".equals(publicSp.getString("subTitle", ""))){
			tvJoinUsSubtitle.setVisibility(View.VISIBLE);
			tvJoinUsSubtitle.setText(publicSp.getString("subTitle", ""));
		}		
		if(!"".equals(publicSp.getString("brief", ""))){
			tvJoinUsIntroduce.setVisibility(View.VISIBLE);
			// The two leading tabs indent the introduction and are also carried into
			// moduleTitleList, since that list reads the view's text.
			tvJoinUsIntroduce.setText("\t\t"+publicSp.getString("brief", ""));
		}
		
		//主题1
		activityPicture1=publicSp.getString("activityPicture1", "");
		// Each topic picture has three cases: "1" loads the address stored under the matching True
		// key, "2" loads nothing and leaves the view's visibility as it was, and any other value
		// is loaded as given.
		if("1".equals(activityPicture1)){//原图
			Glide.with(mActivity).load(publicSp.getString("activityPicture1True", "")).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg1);
			tvJoinUsImg1.setVisibility(View.VISIBLE);
		}else if(!"2".equals(activityPicture1)){//不是默认的图片
			Glide.with(mActivity).load(activityPicture1).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg1);
			tvJoinUsImg1.setVisibility(View.VISIBLE);
		}
		if(!"".equals(publicSp.getString("title1", ""))){
			tvJoinUsTitle1.setVisibility(View.VISIBLE);
			tvJoinUsTitle1.setText(publicSp.getString("title1", ""));
		}				
		if(!"".equals(publicSp.getString("content1", ""))){
			tvJoinUsContent1.setVisibility(View.VISIBLE);
			tvJoinUsContent1.setText(publicSp.getString("content1", ""));
		}
		//主题2
		activityPicture2=publicSp.getString("activityPicture2", "");
		if("1".equals(activityPicture2)){//原图
			Glide.with(mActivity).load(publicSp.getString("activityPicture2True", "")).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg2);
			tvJoinUsImg2.setVisibility(View.VISIBLE);
		}else if(!"2".equals(activityPicture2)){//不是默认的图片
			Glide.with(mActivity).load(activityPicture2).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg2);
			tvJoinUsImg2.setVisibility(View.VISIBLE);
		}
		if(!"".equals(publicSp.getString("title2", ""))){
			tvJoinUsTitle2.setVisibility(View.VISIBLE);
			tvJoinUsTitle2.setText(publicSp.getString("title2", ""));
		}				
		if(!"".equals(publicSp.getString("content2", ""))){
			tvJoinUsContent2.setVisibility(View.VISIBLE);
			tvJoinUsContent2.setText(publicSp.getString("content2", ""));
		}
		//主题3
		activityPicture3=publicSp.getString("activityPicture3", "");
		if("1".equals(activityPicture3)){//原图
			Glide.with(mActivity).load(publicSp.getString("activityPicture3True", "")).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg3);
			tvJoinUsImg3.setVisibility(View.VISIBLE);
		}else if(!"2".equals(activityPicture3)){//不是默认的图片
			Glide.with(mActivity).load(activityPicture3).placeholder(R.drawable.ic_load_default_360_300).error(R.drawable.ic_error_default_360_300).crossFade(500).into(tvJoinUsImg3);
			tvJoinUsImg3.setVisibility(View.VISIBLE);
		}
		if(!"".equals(publicSp.getString("title3", ""))){
			tvJoinUsTitle3.setVisibility(View.VISIBLE);
			tvJoinUsTitle3.setText(publicSp.getString("title3", ""));
		}				
		if(!"".equals(publicSp.getString("content3", ""))){
			tvJoinUsContent3.setVisibility(View.VISIBLE);
			tvJoinUsContent3.setText(publicSp.getString("content3", ""));
		}
		
		// Texts are read back from the views, not from preferences, so this must run after the
		// views are filled; views left hidden still add whatever text they hold.
		moduleTitleList=new ArrayList<>();
		moduleTitleList.add(tvJoinUsMainTitle.getText().toString());
		moduleTitleList.add(tvJoinUsSubtitle.getText().toString());
		moduleTitleList.add(tvJoinUsIntroduce.getText().toString());				
		
		moduleTitleList.add(tvJoinUsTitle1.getText().toString());
		moduleTitleList.add(tvJoinUsContent1.getText().toString());
		
		moduleTitleList.add(tvJoinUsTitle2.getText().toString());
		moduleTitleList.add(tvJoinUsContent2.getText().toString());
		
		moduleTitleList.add(tvJoinUsTitle3.getText().toString());
		moduleTitleList.add(tvJoinUsContent3.getText().toString());
		
		modulePicList=new ArrayList<>();
		modulePosition=new ArrayList<>();
		
		activityPicture1=publicSp.getString("activityPicture1", "");
		activityPicture2=publicSp.getString("activityPicture2", "");
		activityPicture3=publicSp.getString("activityPicture3", "");
		
		// Only pictures that are neither "1" nor "2" are uploaded as files, each tagged with its
		// topic's fixed code; e.g. picture1 "2", picture2 "/sdcard/b.jpg" and picture3 "1" give
		// modulePicList [b.jpg] and modulePosition ["8"].
		if(!"1".equals(activityPicture1)&&!"2".equals(activityPicture1)){
			File img1=new File(activityPicture1);
			modulePicList.add(img1);
			modulePosition.add("5");
		}
		if(!"1".equals(activityPicture2)&&!"2".equals(activityPicture2)){
			File img2=new File(activityPicture2);
			modulePicList.add(img2);
			modulePosition.add("8");
		}
		if(!"1".equals(activityPicture3)&&!"2".equals(activityPicture3)){
			File img3=new File(activityPicture3);
			modulePicList.add(img3);
			modulePosition.add("11");
		}
		
		
	}
	
	@OnClick({ R.id.iv_title_back,R.id.tv_right_title })
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back://返回
			finish();
			break;
		case R.id.tv_right_title:
			// Submits the lists that initData prepared; nothing is rebuilt between taps.
			doPostUpdateJoinUs();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 发布--人气招商
	 */
	private void doPostUpdateJoinUs() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection baseConn = new BaseConnection(mActivity);
		
		//招商信息主键id
		baseConn.addParameter("joinInvestmentId", joinInvestmentId);
		//招商信息状态
		baseConn.addParameter("status", status);
		
		baseConn.addParameter("memberId", memberId);
		//招商信息类型
		baseConn.addParameter("investmentType", publicSp.getString("publicType", ""));
		//标题
		baseConn.addParameter("title", publicSp.getString("title", ""));
		//电话
		baseConn.addParameter("phone", publicSp.getString("telphone", ""));
		//封面图片
		if(!"1".equals(publicSp.getString("coverPicture", ""))){
			// Mirrors initData: a cover value of "1" means the picture comes from
			// coverPictureTrue, and in that case no cover file is attached.
			baseConn.addFile("surfacePlotImg", new File(publicSp.getString("coverPicture", "")));
		}
		//经度
		baseConn.addParameter("longitude", publicSp.getString("userLongitude", ""));
		//纬度
		baseConn.addParameter("latitude", publicSp.getString("userLatitude", ""));
		//省份/直辖市名称
		baseConn.addParameter("provinceName", publicSp.getString("areaProvinceName", ""));
		//地级市名称
		baseConn.addParameter("cityName", publicSp.getString("areaCityName", ""));
		//区名称
		baseConn.addParameter("zoneName", publicSp.getString("areaZoneName", ""));
		//详细地址
		baseConn.addParameter("detailAddress", publicSp.getString("address", ""));
		//模块id list
		if(moduleIdListData != null && moduleIdListData.size()>0){
			// Each id is added under the same parameter name, one call per element, in list order.
			for (int i = 0; i < moduleIdListData.size(); i++) {
				baseConn.addParameter("joinInvestmentTempIdList", moduleIdListData.get(i));
			}
		}
		
		//招商信息文本list
		if(moduleTitleList.size()>0){
			// Always nine entries, added under one name in the order initData built them.
			for (int i = 0; i < moduleTitleList.size(); i++) {
				baseConn.addParameter("joinInvestmentTextList", moduleTitleList.get(i));
			}
		}
		//招商信息图片list，图片按modulePosition顺序
		if(modulePicList.size()>0){			
			// Position and file are added in pairs at the same index, which relies on initData
			// filling both lists together.
			for (int i = 0; i < modulePicList.size(); i++) {
				baseConn.addParameter("modulePosition", modulePosition.get(i));
				baseConn.addFile("joinInvestmentImgList", modulePicList.get(i));
			}
		}
		
		baseConn.openConnectionWithFiles("http://app.example/index_updateMyJoinInvestment.do", new BaseConnection.CallBack() {

			
			@Override
			public void executeResult(String result) {
				// The progress dialog is stopped before any branch, so it closes on every outcome,
				// including a body that fails to parse.
				ProgressLoading.stop();
				if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);

				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);

				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);

				} else {
					// A body that is not valid JSON is only printed, so no message reaches handler
					// and the user sees no toast.
					try {
						JSONObject object = new JSONObject(result);
						// optBoolean gives false when success is absent, so a missing flag is
						// treated as a failure.
						boolean success = object.optBoolean("success");
						if (success) {
							handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
							imessage=object.optString("message");
						} else {
							handler.sendEmptyMessage(REQUEST_POST_FAILURE);
							imessage=object.optString("message");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Turns callback outcomes into toasts on the thread that created it; 504, 505 and 506 match
	 * the three network sentinel strings.
	 */
	Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
				
			case REQUEST_POST_SUCCESS://提交成功
				showToastShort(imessage);
				// commit writes the cleared draft synchronously before the activities are closed,
				// so the next publish starts from an empty draft.
				SharedPreferences publicProjectSp=getSharedPreferences("publicJoinUsSp", MODE_PRIVATE);
				publicProjectSp.edit().clear().commit();//清空缓存
				// Finishes every registered activity, this one included.
				StoreAddFinishActivity.killallActs();
				break;
			case REQUEST_POST_FAILURE://提交失败
				// On failure the draft is left in place, so the user can submit again from this
				// screen.
				showToastShort(imessage);
				break;
				
			default:
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen; repeated events from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
