/*
 * Collects a promotion's texts and three chosen images, then saves them and opens a preview
 * screen. onCreate binds the views, adds this instance to a static list and clears the content
 * draft. OnClick either finishes, opens AlbumActivity for one of three image slots, or checks
 * every field and saves. The slot being filled is kept in the flags one, two and three, which
 * onActivityResult reads when the album returns with request code 1003. Selected images come back
 * through the static list Bimp.tempSelectBitmap.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

/**
 * 活动
 */
public class ResetSalesPromotionContextActivity extends BaseActivity {
	/**
	 * Holds this instance; it serves as the Context for the intents and for SharedHelper.
	 */
	private Activity mActivity;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_release_sales_promotion_main_title)
	TextView tvMainTitle;
	@Bind(R.id.tv_release_sales_promotion_subtitle)
	TextView tvSubTitle;
	@Bind(R.id.tv_release_sales_promotion_theme_one)
	TextView tvThemeOne;
	@Bind(R.id.tv_release_sales_promotion_theme_two)
	TextView tvThemeTwo;
	@Bind(R.id.tv_release_sales_promotion_theme_three)
	TextView tvThemeThree;
	@Bind(R.id.tv_release_sales_promotion_theme_seven)
	TextView tvThemeSeven;
	@Bind(R.id.tv_release_sales_promotion_theme_eight)
	TextView tvThemeEight;
	@Bind(R.id.tv_release_sales_promotion_theme_nine)
	TextView tvThemeNine;
	@Bind(R.id.tv_release_sales_promotion_content_one)
	TextView tvContentOne;
	@Bind(R.id.tv_release_sales_promotion_content_two)
	TextView tvContentTwo;
	@Bind(R.id.tv_release_sales_promotion_content_three)
	TextView tvContentThree;
	@Bind(R.id.tv_release_sales_promotion_content_seven)
	TextView tvContentSeven;
	@Bind(R.id.tv_release_sales_promotion_content_eight)
	TextView tvContentEight;
	@Bind(R.id.tv_release_sales_promotion_content_nine)
	TextView tvContentNine;
	/** 图片分组 */
	@Bind(R.id.tv_add_activity_img)
	TextView lvFourGroup;
	@Bind(R.id.tv_add_activity_img_one)
	TextView lvFiveGroup;
	@Bind(R.id.tv_add_activity_img_two)
	TextView lvSixGroup;

	/** 图片 4 5 6 */
	@Bind(R.id.iv_release_img_I)
	ImageView ivFour;
	@Bind(R.id.iv_release_img_II)
	ImageView ivFive;
	@Bind(R.id.iv_release_img_III)
	ImageView ivSix;
	private SharedHelper helper;
	private ImageView img, imgDel;
	/** 标记相册返回的图片放到哪一张图片上 */
	private boolean one = false;
	/**
	 * Each image tap sets all three flags, so at most one is true; onActivityResult tests them in
	 * the order one, two, three.
	 */
	private boolean two = false;
	private boolean three = false;

	/**
	 * Each path stays null until an image for its slot comes back, and the publish check needs all
	 * three to be non-null.
	 */
	private String imgPath4, imgPath5, imgPath6;
	private View v;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_sales_promotion);
		StoreAddFinishActivity.mActivityList.add(this);
		// bind must follow setContentView, or findRequiredView finds none of the ids and throws.
		ButterKnife.bind(this);
		mActivity = this;
		
		helper = new SharedHelper(mActivity);
		// This runs on every creation of the activity, including recreation. Only this screen's
		// content draft ("myActivityContext") is cleared; the basics in "myActivity" that
		// ResetSalesPreviewActivity reads and every other preference stay.
		getSharedPreferences("myActivityContext", MODE_PRIVATE).edit().clear().commit();

		initView();
	}
	/**
	 * Runs after bind, because it writes to the bound header views.
	 */
	private void initView() {
		getIntent();
		tvTitle.setText("活动详情");
		tvTitlePublish.setText("预览");
	}
	@OnClick({  R.id.iv_title_back, R.id.iv_release_img_I,
		 R.id.iv_release_img_II,
			R.id.iv_release_img_III, R.id.tv_title_publish })
	public void OnClick(View v) {
		// One empty Intent serves every branch; each case sets its own target class.
		Intent intent = new Intent();
		// Clearing before any branch means the album starts from an empty list, so a non-empty
		// list in onActivityResult holds only the latest pick.
		Bimp.tempSelectBitmap.clear();
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_release_img_I:
			one = true;
			two = false;
			three = false;
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			// All three slots use request code 1003; only the flags tell onActivityResult which
			// slot to fill.
			startActivityForResult(intent, 1003);
			break;
		case R.id.iv_release_img_II:
			one = false;
			two = true;
			three = false;
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(intent, 1003);
			break;
		case R.id.iv_release_img_III:
			one = false;
			two = false;
			three = true;
			PublicWay.setNum(1);
			intent.setClass(mActivity, AlbumActivity.class);
			startActivityForResult(intent, 1003);
			break;
		case R.id.tv_title_publish:

			// Only exact empty strings fail, so text made of spaces passes. All 14 texts must be
			// non-empty and all three paths set. For example, with only the third image chosen,
			// imgPath4 is null and the toast shows.
			if (!"".equals(tvMainTitle.getText().toString())
					&& !"".equals(tvSubTitle.getText().toString())
					 && !"".equals(tvThemeOne.getText().toString())
					&& !"".equals(tvContentOne.getText().toString())
					&& !"".equals(tvThemeTwo.getText().toString())
					&& !"".equals(tvContentTwo.getText().toString())
					&& !"".equals(tvThemeThree.getText().toString())
					&& !"".equals(tvContentThree.getText().toString())
					&& imgPath4!=null && imgPath5!=null && imgPath6!=null
					&& !"".equals(tvThemeSeven.getText().toString())
					&& !"".equals(tvContentSeven.getText().toString())
					&& !"".equals(tvThemeEight.getText().toString())
					&& !"".equals(tvContentEight.getText().toString())
					&& !"".equals(tvThemeNine.getText().toString())
					&& !"".equals(tvContentNine.getText().toString())) {
				// Argument order is sections one to three, then the three paths, then sections
				// seven to nine, and it must match activityContextSave's parameter order.
				helper.activityContextSave(tvMainTitle.getText().toString(),
						tvSubTitle.getText().toString(),
						tvThemeOne.getText().toString(),
						tvContentOne.getText().toString(), tvThemeTwo.getText().toString(),
						tvContentTwo.getText().toString(),
						tvThemeThree
						.getText().toString(), tvContentThree.getText().toString(),
						imgPath4, imgPath5, imgPath6,
						tvThemeSeven.getText().toString(), tvContentSeven.getText().toString(),
						tvThemeEight.getText().toString(),
						tvContentEight.getText().toString(), tvThemeNine.getText().toString(),
						tvContentNine.getText().toString());
				Bimp.tempSelectBitmap.clear();
				intent.setClass(mActivity, ResetSalesPreviewActivity.class);
				startActivity(intent);
			} else {
				showToastShort("请补全活动内容");
			}
			break;
		default:
			break;
		}

	}
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 switch (requestCode) {
		 case 1003:
		 // If the album returns with the list still empty, as cleared before it opened, no slot or
		 // path changes.
		 if (Bimp.tempSelectBitmap.size() > 0) {
		 // Every entry writes to the same slot, so with two entries and one true, ivFour and
		 // imgPath4 end up holding the second entry.
		 for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
		 if(one){
			 ivFour.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
			 imgPath4=Bimp.tempSelectBitmap.get(i).getImagePath();
		 }else if(two){
			 ivFive.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
			 imgPath5=Bimp.tempSelectBitmap.get(i).getImagePath();
		 }else if(three){
			 ivSix.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
			 imgPath6=Bimp.tempSelectBitmap.get(i).getImagePath();
		 }
		 }
		 }
		 break;
		 default:
		 break;
		 }
	}
}
