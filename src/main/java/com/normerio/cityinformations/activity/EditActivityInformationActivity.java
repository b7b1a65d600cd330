/*
 * Lets the user edit a sales promotion made of 17 server items: 14 text slots and three pictures.
 * onCreate reads salesPromotionId from the intent and queries the items; the callback stores them
 * in list in response order and signals mHandler, which fills the form. Tapping a picture flags
 * which slot it is for and opens AlbumActivity for request 1003, and onActivityResult shows the
 * picked file and keeps its path. The confirm tap gathers the texts, any picked files and the
 * matching item ids and positions, and editTemplate posts them; the reply's message is shown and,
 * on success, the screen closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditActivityInformationActivity extends BaseActivity{

	private Activity mActivity;

	@Bind(R.id.tv_release_sales_promotion_main_title) TextView tvMainTitle;  //主标题
	@Bind(R.id.tv_release_sales_promotion_subtitle) TextView tvSubTitle;  //副标题
	@Bind(R.id.tv_release_sales_promotion_theme_one) TextView tvThemeOne;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_one) TextView tvContentOne;  //内容
	@Bind(R.id.tv_release_sales_promotion_theme_two) TextView tvThemeTwo;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_two) TextView tvContentTwo;  //内容
	@Bind(R.id.tv_release_sales_promotion_theme_three) TextView tvThemeThree;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_three) TextView tvContentThree;  //内容

	@Bind(R.id.iv_release_img_I) ImageView ivFour;  //图片
	@Bind(R.id.iv_release_img_II) ImageView ivFive;  //图片
	@Bind(R.id.iv_release_img_III) ImageView ivSix;  //图片

    @Bind(R.id.tv_add_activity_img) TextView lvFourGroup;
    @Bind(R.id.tv_add_activity_img_one) TextView lvFiveGroup;
    @Bind(R.id.tv_add_activity_img_two) TextView lvSixGroup;

    @Bind(R.id.tv_release_sales_promotion_theme_seven) TextView tvThemeSeven;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_seven) TextView tvContentSeven;  //内容
	@Bind(R.id.tv_release_sales_promotion_theme_eight) TextView tvThemeEight;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_eight) TextView tvContentEight;  //内容
	@Bind(R.id.tv_release_sales_promotion_theme_nine) TextView tvThemeNine;  //主题
	@Bind(R.id.tv_release_sales_promotion_content_nine) TextView tvContentNine;  //内容

	@Bind(R.id.iv_title_back) ImageView ivTitleBack;  //返回键
	@Bind(R.id.tv_title_publish) TextView tvTitlePublish;  //发布
	@Bind(R.id.tv_title) TextView tvTitle;  //标题
    @Bind(R.id.scrollView1)
    ScrollView mScrollView;

	/**
	 * Message codes for mHandler. QUERY_FAILURE has no case there, so it and the codes 504, 505
	 * and 506 posted by the callbacks fall to the default branch.
	 */
	private static final int QUERY_SUCCESS = 1030;
	private static final int QUERY_FAILURE = 1031;
	private static final int EDIT_SUCCESS = 1032;
	private static final int EDIT_FAILURE = 1033;

	/**
	 * Comes from the launching intent; if the extra is missing, string concatenation puts the text
	 * null into the query URL.
	 */
	private String salesPromotionId;

	/**
	 * Server items in response order. Index 0-7 are text slots, 8-10 image slots and 11-16 text
	 * slots. With fewer than 17 entries QUERY_SUCCESS leaves the form empty and it is not sent.
	 */
	private List<ActivtyInformationBean> list = new ArrayList<>();

	/**
	 * Rebuilt on each confirm tap. payImgList and payImgPositionList are parallel, so the file at
	 * index k goes with the position at index k, and payTextList pairs with payTextPositionList
	 * the same way.
	 */
	private List<File> payImgList;
	private List<String> payImgPositionList;
	private List<String> payTextList;
	private List<String> payTextPositionList;
	/**
	 * The edit callback writes the server's message here before it posts EDIT_SUCCESS or
	 * EDIT_FAILURE, and both cases show it.
	 */
	private String imessage;

	/**
	 * Mark which picture slot the next album result is for; a picture tap sets exactly one to true
	 * before launching the album. With all three false, a result changes no slot.
	 */
	private boolean one = false;
	private boolean two = false;
	private boolean three = false;

	/**
	 * Local paths of pictures picked for slots I, II and III. A null path keeps the server
	 * picture, and that slot sends no file.
	 */
	private String imgPath4;
	private String imgPath5;
	private String imgPath6;
	private boolean isOne = false;
	private boolean isTwo = false;
	private boolean isThree = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_sales_promotion);
		ButterKnife.bind(this);
        mScrollView.setVerticalScrollBarEnabled(false);
        mActivity = this;

        tvTitle.setText("修改促销活动详情");
        tvTitlePublish.setText("确认");

		salesPromotionId = getIntent().getStringExtra("salesPromotionId");
		queryActivityInformation();

	}

	@OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.iv_release_img_I, R.id.iv_release_img_II, R.id.iv_release_img_III})
	void OnClick(View v){

		Intent intent = new Intent();
		// Cleared on every tap, before the switch, so a later album result holds only pictures
		// picked after this tap.
		Bimp.tempSelectBitmap.clear();
		PublicWay.setNum(1);

		switch (v.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.tv_title_publish:
				// Without the 17 items there are no item ids to send the form against.
				if (list.size() < 17) {
					break;
				}
				// Only replaced pictures are sent. Example: if just slot II was picked, payImgList
				// holds that file and payImgPositionList holds list.get(9).getPosition().
				payImgList = new ArrayList<>();
				payImgPositionList = new ArrayList<>();
				if (imgPath4!=null){
					File file = new File(imgPath4);
					payImgList.add(file);
					payImgPositionList.add(list.get(8).getPosition());
				}
				if (imgPath5!=null){
					File file = new File(imgPath5);
					payImgList.add(file);
					payImgPositionList.add(list.get(9).getPosition());
				}
				if (imgPath6!=null){
					File file = new File(imgPath6);
					payImgList.add(file);
					payImgPositionList.add(list.get(10).getPosition());
				}
				payTextList = new ArrayList<>();
				// Texts go in the same slot order the query used to fill them: items 0-7, then
				// items 11-16.
				payTextList.add(tvMainTitle.getText().toString());
				payTextList.add(tvSubTitle.getText().toString());
				payTextList.add(tvThemeOne.getText().toString());
				payTextList.add(tvContentOne.getText().toString());
				payTextList.add(tvThemeTwo.getText().toString());
				payTextList.add(tvContentTwo.getText().toString());
				payTextList.add(tvThemeThree.getText().toString());
				payTextList.add(tvContentThree.getText().toString());
				payTextList.add(tvThemeSeven.getText().toString());
				payTextList.add(tvContentSeven.getText().toString());
				payTextList.add(tvThemeEight.getText().toString());
				payTextList.add(tvContentEight.getText().toString());
				payTextList.add(tvThemeNine.getText().toString());
				payTextList.add(tvContentNine.getText().toString());

				payTextPositionList = new ArrayList<>();
				// The itemId of every loaded item is sent in list order, skipping image slots 8-10.
				// With 17 items this gives 14 ids matching the 14 texts.
				for (int i = 0; i < list.size(); i++) {
					if (i >= 8 && i <= 10) {
						continue;
					}
					// If the server sent more than 17 items, ids beyond index 16 are appended as
					// well, so this list becomes longer than payTextList.
					payTextPositionList.add(list.get(i).getItemId());
				}

				editTemplate();
				break;
			case R.id.iv_release_img_I:
				one = true;
				two = false;
				three = false;
				// Request code 1003 is the only one onActivityResult acts on.
				intent.setClass(mActivity, AlbumActivity.class);
				startActivityForResult(intent, 1003);
				break;
			case R.id.iv_release_img_II:
				one = false;
				two = true;
				three = false;
				intent.setClass(mActivity, AlbumActivity.class);
				startActivityForResult(intent, 1003);
				break;
			case R.id.iv_release_img_III:
				one = false;
				two = false;
				three = true;
				intent.setClass(mActivity, AlbumActivity.class);
				startActivityForResult(intent, 1003);
				break;
		}

	}

	/**
	 * Shows the loading dialog and GETs the promotion's items. The callback closes the dialog
	 * first, then turns a null reply and the three network sentinel strings into codes 504 to 506;
	 * any other text is parsed as JSON. On success, each itemList entry becomes a bean appended to
	 * list, and optString gives an empty string for a missing key; then QUERY_SUCCESS is posted. A
	 * success of false posts QUERY_FAILURE. Text that is not JSON ends in the catch, which prints
	 * the trace and posts nothing.
	 */
	private void queryActivityInformation() {
		ProgressLoading.show(mActivity, "正在加载，请稍候...");
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://app.example/index_selectSalesPromotionTempItemBySalesPromotionId.do?salesPromotionId=" + salesPromotionId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else {
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else {
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							if (isSuccess) {
								JSONArray jsonArray = jsonObject.optJSONArray("itemList");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = (JSONObject) jsonArray.opt(i);
									ActivtyInformationBean bean = new ActivtyInformationBean();
									bean.setItemId(object.optString("itemId"));
									bean.setPosition(object.optString("position"));
									bean.setPositionContent(object.optString("positionContent"));
									list.add(bean);
								}
								mHandler.sendEmptyMessage(QUERY_SUCCESS);
							} else {
								mHandler.sendEmptyMessage(QUERY_FAILURE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Created while the activity is constructed, so it handles messages on the main thread; every
	 * view change after a network reply goes through here.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_SUCCESS:
				// A screen left before the answer fills nothing: Glide refuses a destroyed activity.
				if (list.size() < 17 || isFinishing()) {
					break;
				}
				// Must stay in step with the confirm tap, which reads these same views in this
				// order. Picture URLs go through Glide, which shows a placeholder while loading
				// and an error image on failure.
				tvMainTitle.setText(list.get(0).getPositionContent());
				tvSubTitle.setText(list.get(1).getPositionContent());
				tvThemeOne.setText(list.get(2).getPositionContent());
				tvContentOne.setText(list.get(3).getPositionContent());
				tvThemeTwo.setText(list.get(4).getPositionContent());
				tvContentTwo.setText(list.get(5).getPositionContent());
				tvThemeThree.setText(list.get(6).getPositionContent());
				tvContentThree.setText(list.get(7).getPositionContent());
				Glide.with(mActivity).load(list.get(8).getPositionContent()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).into(ivFour);
				Glide.with(mActivity).load(list.get(9).getPositionContent()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).into(ivFive);
				Glide.with(mActivity).load(list.get(10).getPositionContent()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).into(ivSix);
				tvThemeSeven.setText(list.get(11).getPositionContent());
				tvContentSeven.setText(list.get(12).getPositionContent());
				tvThemeEight.setText(list.get(13).getPositionContent());
				tvContentEight.setText(list.get(14).getPositionContent());
				tvThemeNine.setText(list.get(15).getPositionContent());
				tvContentNine.setText(list.get(16).getPositionContent());
				break;
			// Shows the server's message and closes the screen; EDIT_FAILURE only shows it and
			// leaves the form for another try.
			case EDIT_SUCCESS:
				showToastShort(imessage);
				finish();
				break;
			case EDIT_FAILURE:
				showToastShort(imessage);
				break;
			default:
				break;
			}
		}
	};

	private void editTemplate() {
		ProgressLoading.show(mActivity, "正在修改，请稍候...");
		BaseConnection conn = new BaseConnection(mActivity);
		if (payImgList.size() > 0) {
			for (int i = 0; i < payImgList.size(); i++) {
				conn.addFile("imgList", payImgList.get(i));
                conn.addParameter("positionList", payImgPositionList.get(i));
			}
		}

		for (int i = 0; i < payTextList.size(); i++) {
			conn.addParameter("textList", payTextList.get(i));
		}

		for (int i = 0; i < payTextPositionList.size(); i++) {
			conn.addParameter("itemIdList", payTextPositionList.get(i));
		}
		conn.openConnectionWithFiles("http://app.example/index_updateSalesPromotionTempItem.do", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else {
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else {
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							if (isSuccess) {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(EDIT_SUCCESS);
							} else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(EDIT_FAILURE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts on request 1003 whenever the shared selection is non-empty, whatever resultCode
		// says. Any other request, or an empty selection, returns with nothing changed.
		if ((requestCode == 1003 && Bimp.tempSelectBitmap.size() > 0)) {
			// Each selected entry is written to the same slot in turn, so with several picks the
			// last one is shown and uploaded. Example: two picks while two is true leave ivFive
			// and imgPath5 on the second path.
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				if (one){
					isOne = true;
					// Loads the local file into the view as a preview; the path stored next is
					// what the confirm tap uploads.
					Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(i).getImagePath())).into(ivFour);
					imgPath4 = Bimp.tempSelectBitmap.get(i).getImagePath();
				} else if (two){
					isTwo = true;
					Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(i).getImagePath())).into(ivFive);
					imgPath5 = Bimp.tempSelectBitmap.get(i).getImagePath();
				} else if (three){
					isThree = true;
					Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(i).getImagePath())).into(ivSix);
					imgPath6 = Bimp.tempSelectBitmap.get(i).getImagePath();
				}
			}
		} else {
			return;
		}
	}
}
