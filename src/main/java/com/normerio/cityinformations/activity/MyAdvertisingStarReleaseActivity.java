/*
 * Lets a member build a start-page advertisement by picking a position, a time span with its
 * price, and a cover image, each on its own child screen, and then either uploads it or hands it
 * to a payment screen. Member data loaded at creation decides the path. Member type "3" sends all
 * values plus the image file in one multipart request, and any other type passes the same values
 * to the pay activity in a bundle. Choices return through onActivityResult, which fills the fields
 * and labels that the publish click checks first. The network callback turns each outcome into a
 * message code, and the handler shows a toast or closes the registered screens on success.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**  
 * @Package com.normerio.cityinformations.activity 
 * @Description: 发布广告页面 
 */
public class MyAdvertisingStarReleaseActivity extends BaseActivity {
	
	/**
	 * Set in initView and used as the context for intents, the connection, the loading dialog and
	 * Glide.
	 */
	private Activity mActivity;
	
	/**
	 * Starts empty, so an empty id is sent when no member record is found; the other member fields
	 * stay null in that case.
	 */
	private String memberId = "";
	private String provinceName;
	private String cityName;
	private String zoneName;
	
	/*
	 * 广告选择项
	 */
	private String memberType; // 会员类型
	/**
	 * Filled from the position picker's result and sent under the key startPageareaPositionId.
	 */
	private String bannerAreaPositionId; // 启动页位置
	private String businessId; // 商家id
	/**
	 * payCount, unit, unitPrice and totalPrice all arrive together from the time picker as strings
	 * and are passed on unchanged.
	 */
	private String payCount; // 购买次数
	private String unit; // 购买次数单位
	private String unitPrice; // 单价
	private String totalPrice; // 总价
	/**
	 * Local path of the chosen cover; it stays null until an image is picked, and the publish
	 * check tests for that null.
	 */
	private String advertisementPic; // 广告封面图
	/**
	 * Server message from the last publish response, read by the handler when it shows a failure.
	 */
	private String imessage;
	
	/**
	 * The first three are request codes for the child screens; the last two are handler codes for
	 * the server's answer.
	 */
	public static final int CHOOSE_LOCATION = 1001;
	public static final int CHOOSE_TIME = 1002;
	public static final int COVER_IMG = 1003;
	public static final int PUBLISH_SUCCESS = 1004;
	public static final int PUBLISH_FAILD = 1005;
	
	@Bind(R.id.tv_advertisement_add)
	TextView mTvAdvertisementAdd;
	@Bind(R.id.tv_title_publish)
	TextView mTvTitlePublish;
	@Bind(R.id.iv_advertisement_add)
	ImageView mIvAdvertisementAdd;
	@Bind(R.id.tv_release_choose_time)
	TextView mTvReleaseChooseTime;
	@Bind(R.id.tv_release_choose)
	TextView mTvReleaseChoose;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_advertising_star_relesase);
		ButterKnife.bind(this);
		
		// Registers this screen in a shared list so that a successful publish can finish it
		// together with the other registered screens.
		StoreAddFinishActivity.mActivityList.add(this);
		// getMemberData must run before initView because initView reads memberType to label the
		// publish button.
		getMemberData();
		initView();
	}

	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;
	
	/** 
	 * @Title: 获取存储的数据
	 * @Description:void
	*/
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// 设置会员信息
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			provinceName = memberInfoBean.getProvinceName();
			cityName = memberInfoBean.getCityName();
			zoneName = memberInfoBean.getZoneName();
			memberType = memberInfoBean.getMemberType();
		}
	}

	/** 
	 * @Title: 初始化控件
	 * @Description:void
	*/
	private void initView() {
		mActivity = this;
		
		mTvTitle.setText("发布广告");
		// Type "3" publishes straight away, so the button reads "发布"; every other type must pay
		// first, so it reads "支付".
		if ("3".equals(memberType)) {
			mTvTitlePublish.setText("发布");
		} else {
			mTvTitlePublish.setText("支付");
		}
		
		// Supplied by the caller; it is null if the extra is absent.
		businessId = getIntent().getStringExtra("businessId");
	}

	@OnClick({R.id.tv_title_publish, R.id.iv_advertisement_add, R.id.rl_release_choose,
		R.id.rl_release_choose_time, R.id.iv_title_back 
		})
	public void onClick(View v) {
		// One intent is created up front and given a target in each case; the back and publish
		// cases leave it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_release_choose:
			intent.setClass(mActivity, MyAdvertisementStarAddressActivity.class);
			startActivityForResult(intent, CHOOSE_LOCATION);
			break;
		case R.id.rl_release_choose_time:
			intent.setClass(mActivity, MyAdverstarReleaseTimeActivity.class);
			startActivityForResult(intent, CHOOSE_TIME);
			break;
		case R.id.iv_advertisement_add:// 封面图
			// Limits the album to one picture and empties the shared selection so an earlier pick
			// cannot become the cover; onActivityResult reads the first entry.
			PublicWay.setNum(1);// 封面图
			Bimp.tempSelectBitmap.clear();// 清空
			intent.setClass(mActivity, AlbumActivity.class);
			Bundle bundle = new Bundle();
			// The request code travels as a string, "1003", under activityId.
			bundle.putString("activityId",String.valueOf(COVER_IMG));
			intent.putExtras(bundle);
			startActivityForResult(intent, COVER_IMG);
			break;
		case R.id.tv_title_publish://点击完成
			// Checks run in order: position label, time label, cover path. The first one missing
			// shows a toast and stops. The labels stay empty until onActivityResult sets them.
			if ("".equals(mTvReleaseChoose.getText().toString())) {
				showToastShort("请选择广告位置");
				break;
			}
			if ("".equals(mTvReleaseChooseTime.getText().toString())) {
				showToastShort("请选择发布时间");
				break;
			}
			if (advertisementPic == null) {
				showToastShort("请选择广告封面图");
				break;
			}
			// 判断用户类型
			if ("3".equals(memberType)) {
				publishStartPage();
			} else {
				// Other member types get the same values under the upload's keys, but startPageImg
				// carries the path rather than the file.
				Bundle bundle1 = new Bundle();
				bundle1.putString("memberId", memberId);
				bundle1.putString("businessId", businessId);
				bundle1.putString("provinceName", provinceName);
				bundle1.putString("cityName", cityName);
				bundle1.putString("zoneName", zoneName);
				bundle1.putString("startPageareaPositionId", bannerAreaPositionId);
				bundle1.putString("payCount", payCount);
				bundle1.putString("unit", unit);
				bundle1.putString("unitPrice", unitPrice);
				bundle1.putString("totalPrice", totalPrice);
				bundle1.putString("startPageImg", advertisementPic);
				openActivity(NewMyAdvertisingStarReleasePayActivity.class,bundle1);
			}
			break;
		default:
			break;
		}
	}
	
	/** 
	 * @Title: 商家发布请求
	 * @Description:void
	*/
	private void publishStartPage() {
		// The dialog opens before the request is built, and the callback stops it on every
		// outcome.
		ProgressLoading.show(mActivity,
				mActivity.getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("provinceName", provinceName);
		conn.addParameter("cityName", cityName);
		conn.addParameter("zoneName", zoneName);
		conn.addParameter("startPageareaPositionId", bannerAreaPositionId);
		conn.addParameter("payCount",payCount);
		conn.addParameter("unit", unit);
		conn.addParameter("unitPrice", unitPrice);
		conn.addParameter("totalPrice",totalPrice);
		conn.addParameter("memberType", memberType);
		// The cover goes as a file part; the publish check has already ensured advertisementPic is
		// not null.
		conn.addFile("startPageImg", new File(advertisementPic));
		conn.openConnectionWithFiles("http://api.example/index_publishStartPage.do",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// A null result and "networkError" both map to 505, so they show the same
						// network error toast.
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							handler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							handler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							handler.sendEmptyMessage(506);
						} else {
							// Only a parsed response sends 1004 or 1005; a body that is not JSON
							// prints a stack trace and shows no toast.
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								// Stored before either message is sent, so the failure toast shows
								// this response's text.
								imessage = jsonObject.optString("message");
								if (isSuccess) {
									handler.sendEmptyMessage(PUBLISH_SUCCESS);
								} else {
									handler.sendEmptyMessage(PUBLISH_FAILD);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Created along with the activity, so it runs on the main looper and can show toasts and
	 * finish screens whatever thread the callback used.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case PUBLISH_SUCCESS:
				// Finishes every screen in the shared list, including this one, which onCreate
				// registered, then finishes this one directly.
				StoreAddFinishActivity.killallActs();
				mActivity.finish();
				showToastShort("发布成功");
				break;
			case PUBLISH_FAILD:
				showToastShort(imessage);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle mBundle;
		switch (requestCode) {
		case CHOOSE_LOCATION://位置选择
			// Only result code 3 from the position picker is taken; any other code, such as a
			// cancelled picker, keeps the earlier choice.
			if (resultCode == 3) {
				//发布启动广告
				mBundle = data.getExtras();
				bannerAreaPositionId = mBundle.getString("id");
				// For example, a position "A" shows as "启动页广告A".
				mTvReleaseChoose.setText("启动页广告"+mBundle.getString("position"));
			} 
			break;
		case CHOOSE_TIME:
			if (resultCode == 4){
				//发布时间
				mBundle = data.getExtras();
				unit = mBundle.getString("unit");
				unitPrice = mBundle.getString("unitPrice");
				payCount = mBundle.getString("payCount");
				totalPrice = mBundle.getString("totalPrice");
				// For example, payCount "3", unit "天" and totalPrice "30" show as "3天(30元)".
				mTvReleaseChooseTime.setText(payCount+unit+"("+totalPrice+"元"+")");
				
			}
			break;
		case COVER_IMG:
			// The result code is ignored here. An empty selection keeps any earlier cover.
			// Otherwise the first path becomes the cover, the placeholder shows while it loads,
			// the hint is hidden and the shared list is emptied.
			if (Bimp.tempSelectBitmap.size() != 0) {
				advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
				Glide.with(mActivity).load(new File(advertisementPic)).placeholder(R.drawable.bg_uplaod_picture).into(mIvAdvertisementAdd);
				mTvAdvertisementAdd.setVisibility(View.GONE);
				Bimp.tempSelectBitmap.clear();// 清空
			}
			break;
		default:
			break;
		}
	}
}
