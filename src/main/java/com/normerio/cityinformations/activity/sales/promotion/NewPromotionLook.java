/*
 * Shows the details of one sales promotion. The id and shop name arrive with the starting intent,
 * one GET request fetches the promotion, and a handler fills the screen from the reply. The
 * request callback only stores fields and the item list and then posts a message code. The handler
 * reads that code and either renders the header, the three sections and their picture strips, or
 * shows a single network-error toast. Views are bound in onCreate before the request starts,
 * because the handler writes to them.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动详情  --- 查看页面
 */
public class NewPromotionLook extends BaseActivity {
	
	/**
	 * Package-private so the generated binder in this package can assign them; each id must exist
	 * in the promotion layout or binding fails at start-up.
	 */
	@Bind(R.id.iv_look_details_picture)
	ImageView ivMainPic;
	@Bind(R.id.iv_title_share)
	ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_start_time)
	TextView tvStartTime;
	@Bind(R.id.tv_end_time)
	TextView tvEndTime;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_main_title)
	TextView tvMainTitle;
	@Bind(R.id.tv_vice_title)
	TextView tvViceTitle;
	@Bind(R.id.tv_shop_name)
	TextView tvShopName;
	@Bind(R.id.rl_activity_one_context)
	RelativeLayout rlOneContext;
	@Bind(R.id.rl_activity_two_context)
	RelativeLayout rlTwoContext;
	@Bind(R.id.rl_activity_three_context)
	RelativeLayout rlThreeContext;
	@Bind(R.id.tv_activity_one_title)
	TextView tvOneTitle;
	@Bind(R.id.tv_activity_one_context)
	SpacingTextView tvOneContext;
	@Bind(R.id.tv_activity_two_title)
	TextView tvTwoTitle;
	@Bind(R.id.tv_activity_two_context)
	SpacingTextView tvTwoContext;
	@Bind(R.id.tv_activity_three_title)
	TextView tvThreeTitle;
	@Bind(R.id.tv_activity_three_context)
	SpacingTextView tvThreeContext;
	@Bind(R.id.lv_one_list_pic)
	LinearLayout lvOnePic;
	@Bind(R.id.lv_two_list_pic)
	LinearLayout lvTwoPic;
	@Bind(R.id.lv_three_list_pic)
	LinearLayout lvThreePic;
	
	/**
	 * Held as the context for Glide loads and the layout inflater inside the handler.
	 */
	private Activity mActivity;
	
	private String salesPromotionId;
	private String shopName;
	/**
	 * surfacePlot, startTime, endTime and title are set only by a successful response and are read
	 * by the handler's success case.
	 */
	private String surfacePlot;
	private String startTime;
	private String endTime;
	private String title;
	private String imessage;
	
	/**
	 * Starts true and is cleared by the first network-error toast, so at most one such toast shows
	 * per activity.
	 */
	private boolean canPrompt = true;
	/**
	 * Message codes the callback posts to the handler; the network codes 504 to 506 are used as
	 * bare numbers.
	 */
	private static final int REQUEST_ACTIVITY_SUCCESS = 1034;
	private static final int REQUEST_ACTIVITY_FAILURE = 1035;
	
	/**
	 * Promotion items in server order, read by the handler at indexes 0 to 16; with fewer than 17
	 * items the item views are left unfilled. Indexes 0 and 1 are the titles. Each section then spans
	 * five slots: title, three pictures and text (2-6, 7-11, 12-16).
	 */
	private List<ActivtyInformationBean> list = new ArrayList<ActivtyInformationBean>();
	/**
	 * Picture URLs gathered from the item list for sections one to three, turned into image views
	 * by the handler's loops.
	 */
	private List<String> oneList = new ArrayList<String>();
	private List<String> twoList = new ArrayList<String>();
	private List<String> threeList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, because the binder looks up every field's id in
		// it.
		setContentView(R.layout.activity_new_promotion_look);
		ButterKnife.bind(this);
		mActivity = this;
		ivTitlePublish.setVisibility(View.GONE);
		
		Intent intent = getIntent();
		salesPromotionId = intent.getStringExtra("salesPromotionId");
		shopName = intent.getStringExtra("shopName");
		
		// Started after the extras are read, because the request URL uses salesPromotionId.
		queryActivityContext();
	}
	
	@OnClick ({ 
		R.id.iv_title_back
	})
	public void onClick(View view) {
		// Only the back arrow is routed here, and it closes the screen.
		switch (view.getId()) {
		//返回
		case R.id.iv_title_back:
			finish();
			break;
		}
	}
	
	/**
	 * Created with no looper argument on the thread that builds the activity, so the view writes
	 * in handleMessage run there, whatever thread the request callback uses.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		@SuppressLint("NewApi") @Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_ACTIVITY_SUCCESS:
				// A page left before the answer fills nothing: Glide refuses a destroyed activity.
				if (isFinishing()) {
					break;
				}
				tvTitle.setText(title);
				
				if (!"".equals(shopName)) {
					tvShopName.setVisibility(View.VISIBLE);
					tvShopName.setText(shopName);
				}
				Glide.with(mActivity).load(surfacePlot)
						.placeholder(R.drawable.ic_load_default_128_94)
						.error(R.drawable.ic_error_default_128_94)
						.crossFade(500) 
						.into(ivMainPic);
				
				// The clock time is appended as fixed text to whatever startTime and endTime hold.
				tvStartTime.setText("开始时间：" + startTime + " 09:00");
				tvEndTime.setText("结束时间：" + endTime + " 09:00");
				// The header, shop name and main picture are already set here, so a short item
				// list still shows them and only the sections keep their layout defaults.
				if (list.size() < 17) {
					break;
				}
				
				tvMainTitle.setText(list.get(0).getPositionContent());
				tvViceTitle.setText(list.get(1).getPositionContent());
				// An empty section title hides that title and its text block, but pictures 3 to 5
				// are still collected. For example, an empty index 2 with a URL at index 3 still
				// adds one picture view to lvOnePic.
				if ("".equals(list.get(2).getPositionContent())) {
					tvOneTitle.setVisibility(View.GONE);
					rlOneContext.setVisibility(View.GONE);
				} else {
					tvOneTitle.setText(list.get(2).getPositionContent());
					tvOneContext.setText(list.get(6).getPositionContent());
					tvOneContext.setLetterSpacing(5);
				}
				// Null slots are skipped here and empty ones in the loop below, so the strip gets
				// one view per non-empty URL.
				if (list.get(3).getPositionContent() != null) {
					oneList.add(list.get(3).getPositionContent());
				}
				if (list.get(4).getPositionContent() != null) {
					oneList.add(list.get(4).getPositionContent());
				}
				if (list.get(5).getPositionContent() != null) {
					oneList.add(list.get(5).getPositionContent());
				}
				
				// Section two reads its title at 7 and its text at 11, with the same
				// hide-when-empty rule; section three does the same at 12 and 16.
				if ("".equals(list.get(7).getPositionContent())) {
					tvTwoTitle.setVisibility(View.GONE);
					rlTwoContext.setVisibility(View.GONE);
				} else {
					tvTwoTitle.setText(list.get(7).getPositionContent());
					tvTwoContext.setText(list.get(11).getPositionContent());
					tvTwoContext.setLetterSpacing(5);
				}
				if (list.get(9).getPositionContent() != null) {
					twoList.add(list.get(8).getPositionContent());
				}
				if (list.get(10).getPositionContent() != null) {
					twoList.add(list.get(9).getPositionContent());
				}
				if (list.get(11).getPositionContent() != null) {
					twoList.add(list.get(10).getPositionContent());
				}
				
				if ("".equals(list.get(12).getPositionContent())) {
					tvThreeTitle.setVisibility(View.GONE);
					rlThreeContext.setVisibility(View.GONE);
				} else {
					tvThreeTitle.setText(list.get(12).getPositionContent());
					tvThreeContext.setText(list.get(16).getPositionContent());
					tvThreeContext.setLetterSpacing(5);
				}
				if (list.get(13).getPositionContent() != null) {
					threeList.add(list.get(13).getPositionContent());
				}
				if (list.get(14).getPositionContent() != null) {
					threeList.add(list.get(14).getPositionContent());
				}
				if (list.get(15).getPositionContent() != null) {
					threeList.add(list.get(15).getPositionContent());
				}
				
				// Each URL gets its own inflated item, created with no parent, so it takes the
				// LinearLayout's default layout parameters when added. An empty URL still inflates
				// an item but never adds it.
				for (int i = 0; i < oneList.size(); i++) {
					View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
					ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
					if (!"".equals(oneList.get(i))) {
						Glide.with(mActivity).load(oneList.get(i))
								.placeholder(R.drawable.ic_load_default_128_94)
								.error(R.drawable.ic_error_default_128_94)
								.crossFade(500) 
								.into(iv);
						lvOnePic.addView(v);
					}
				}
				
				for (int i = 0; i < twoList.size(); i++) {
					View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
					ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
					if (!"".equals(twoList.get(i))) {
						Glide.with(mActivity).load(twoList.get(i))
								.placeholder(R.drawable.ic_load_default_128_94)
								.error(R.drawable.ic_error_default_128_94)
								.crossFade(500) 
								.into(iv);
						lvTwoPic.addView(v);
					}
				}
				
				for (int i = 0; i < threeList.size(); i++) {
					View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
					ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
					if (!"".equals(threeList.get(i))) {
						Glide.with(mActivity).load(threeList.get(i))
								.placeholder(R.drawable.ic_load_default_128_94)
								.error(R.drawable.ic_error_default_128_94)
								.crossFade(500) 
								.into(iv);
						lvThreePic.addView(v);
					}
				}
				
				break;
			// Each network code toasts only while canPrompt is set; after the first toast, later
			// errors of any kind stay silent.
			case 504:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			default:
				break;
			}
		}
	};
	
	/** 获取活动详情 */
	private void queryActivityContext() {
		// The loading dialog opened here is stopped at the top of the callback, before any branch,
		// so every answered request closes it.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// One GET for this promotion id. The callback receives either a marker string for a
		// network problem or the JSON body.
		conn.openConnection("http://promotion-app.example/index_SalesPromotionDateil.do?salesPromotionId=" + salesPromotionId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and the networkError marker both map to 505, so they show the same
				// toast.
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optBoolean yields false when success is absent, so a body without it
						// counts as a failure and posts the failure code.
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							startTime = jsonObject.optString("startTime");
							title = jsonObject.optString("title");
							surfacePlot = jsonObject.optString("surfacePlot");
							endTime = jsonObject.optString("endTime");
							// Items are appended in array order, which is the order the handler's
							// fixed indexes assume; only positionContent is read later.
							JSONArray mArray = jsonObject.optJSONArray("salesPromotionItemArray");
							for (int i = 0; i < mArray.length(); i++) {
								JSONObject mObject = (JSONObject) mArray.opt(i);
								ActivtyInformationBean bean = new ActivtyInformationBean();
								bean.setItemId(mObject.optString("tempItemId"));
								bean.setPosition(mObject.optString("position"));
								bean.setPositionContent(mObject.optString("positionContent"));
								list.add(bean);
							}
							handler.sendEmptyMessage(REQUEST_ACTIVITY_SUCCESS);
						} else {
							handler.sendEmptyMessage(REQUEST_ACTIVITY_FAILURE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
