/*
 * Screen for filling in a promotion: a main title, a subtitle, six theme/content text pairs and
 * three images, followed by a preview. onCreate binds the views, clears the stored content draft
 * and sets the header texts. Tapping an image slot raises exactly one of the flags one/two/three
 * and opens AlbumActivity with request code 1003. onActivityResult then reads the shared
 * Bimp.tempSelectBitmap list into the flagged slot and records that image's path. The preview
 * button checks the form, saves every text and path through helper.activityContextSave, and opens
 * PreviewActivity.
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

public class ReleaseSalesPromotionActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    private ImageView img;
    private ImageView imgDel;
    private View v;
    private SharedHelper helper;
    /**
     * An image path stays an empty string until the album returns a picture for its slot. An
     * untouched slot is therefore saved as empty.
     */
    private String imgPath4 = "";
    private String imgPath5 = "";
    private String imgPath6 = "";
    /**
     * These flags carry the tapped slot across the album round trip. All three start false, so a
     * 1003 result that arrives before any tap fills no slot.
     */
    private boolean one=false;
    private boolean two=false;
    private boolean three=false;
    @Bind(R.id.tv_release_sales_promotion_main_title)
    TextView tvMainTitle;
    @Bind(R.id.tv_release_sales_promotion_subtitle)
    TextView tvSubTitle;
    @Bind(R.id.tv_release_sales_promotion_theme_one)
    TextView tvThemeOne;
    @Bind(R.id.tv_release_sales_promotion_content_one)
    TextView tvContentOne;
    @Bind(R.id.tv_release_sales_promotion_theme_two)
    TextView tvThemeTwo;
    @Bind(R.id.tv_release_sales_promotion_content_two)
    TextView tvContentTwo;
    @Bind(R.id.tv_release_sales_promotion_theme_three)
    TextView tvThemeThree;
    @Bind(R.id.tv_release_sales_promotion_content_three)
    TextView tvContentThree;
    @Bind(R.id.iv_release_img_I)
    ImageView ivFour;
    @Bind(R.id.tv_add_activity_img)
    TextView lvFourGroup;
    @Bind(R.id.iv_release_img_II)
    ImageView ivFive;
    @Bind(R.id.tv_add_activity_img_one)
    TextView lvFiveGroup;
    @Bind(R.id.iv_release_img_III)
    ImageView ivSix;
    @Bind(R.id.tv_add_activity_img_two)
    TextView lvSixGroup;
    @Bind(R.id.tv_release_sales_promotion_theme_seven)
    TextView tvThemeSeven;
    @Bind(R.id.tv_release_sales_promotion_content_seven)
    TextView tvContentSeven;
    @Bind(R.id.tv_release_sales_promotion_theme_eight)
    TextView tvThemeEight;
    @Bind(R.id.tv_release_sales_promotion_content_eight)
    TextView tvContentEight;
    @Bind(R.id.tv_release_sales_promotion_theme_nine)
    TextView tvThemeNine;
    @Bind(R.id.tv_release_sales_promotion_content_nine)
    TextView tvContentNine;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;

    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_sales_promotion);
        StoreAddFinishActivity.mActivityList.add(this);
        // ButterKnife.bind must come after setContentView, because the views it looks up come from
        // that layout. initView must come after bind, because it writes to tvTitle and
        // tvTitlePublish, which stay null until then.
        ButterKnife.bind(this);
        mActivity=this;
        // Only this screen's content draft ("myActivityContext") is cleared before initView; the
        // basics in "myActivity" that PreviewActivity reads and every other preference stay.
        helper=new SharedHelper(mActivity);
        getSharedPreferences("myActivityContext", MODE_PRIVATE).edit().clear().commit();
        initView();
    }

    private void initView(){
        getIntent();
        tvTitle.setText("活动详情");
        tvTitlePublish.setText("预览");
    }
    @OnClick({R.id.iv_title_back,R.id.iv_release_img_I,R.id.iv_release_img_II,R.id.iv_release_img_III,R.id.tv_title_publish})
    public void OnClick(View v){
        // A single Intent is shared, and only the branch that opens another screen gives it a
        // target class.
        Intent intent=new Intent();
        // The shared selection list is emptied on every click. When the album returns, the list
        // holds only the pictures chosen on this trip.
        Bimp.tempSelectBitmap.clear();
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_release_img_I:
                one=true;
                two=false;
                three=false;
                // Each image slot passes 1 to PublicWay.setNum before starting AlbumActivity with
                // request code 1003. That is the code onActivityResult tests.
                PublicWay.setNum(1);
                intent.setClass(mActivity,AlbumActivity.class);
                startActivityForResult(intent,1003);
                break;
            case R.id.iv_release_img_II:
                one=false;
                two=true;
                three=false;
                PublicWay.setNum(1);
                intent.setClass(mActivity,AlbumActivity.class);
                startActivityForResult(intent,1003);
                break;
            case R.id.iv_release_img_III:
                one=false;
                two=false;
                three=true;
                PublicWay.setNum(1);
                intent.setClass(mActivity,AlbumActivity.class);
                startActivityForResult(intent,1003);
                break;
            case R.id.tv_title_publish:
                // The checks run in order, and the first one that fails shows its toast and ends
                // the click without saving. The main title and subtitle are required, and each of
                // the six text pairs must be either fully filled or fully empty. Example: theme
                // one "Sale" with an empty content one passes the first three checks, and the
                // fourth check fires, so nothing is stored.
                if("".equals(tvMainTitle.getText().toString())){
                    showToastShort("请填写主标题");
                }else if("".equals(tvSubTitle.getText().toString())){
                    showToastShort("请填写副标题");
                }else if("".equals(tvThemeOne.getText().toString())&&!"".equals(tvContentOne.getText().toString())){
                    showToastShort("请补全活动一");
                }else if(!"".equals(tvThemeOne.getText().toString())&&"".equals(tvContentOne.getText().toString())){
                    showToastShort("请补全活动一");
                }else if("".equals(tvThemeTwo.getText().toString())&&!"".equals(tvContentTwo.getText().toString())){
                    showToastShort("请补全活动二");
                }else if(!"".equals(tvThemeTwo.getText().toString())&&"".equals(tvContentTwo.getText().toString())){
                    showToastShort("请填写活动二");
                }else if("".equals(tvThemeThree.getText().toString())&&!"".equals(tvContentThree.getText().toString())){
                    showToastShort("请填写活动三");
                }else if(!"".equals(tvThemeThree.getText().toString())&&"".equals(tvContentThree.getText().toString())){
                    showToastShort("请填写活动三");
                }else if("".equals(tvThemeSeven.getText().toString())&&!"".equals(tvContentSeven.getText().toString())){
                    showToastShort("请填写活动七");
                }else if(!"".equals(tvThemeSeven.getText().toString())&&"".equals(tvContentSeven.getText().toString())){
                    showToastShort("请填写活动七");
                }else if("".equals(tvThemeEight.getText().toString())&&!"".equals(tvContentEight.getText().toString())){
                    showToastShort("请填写活动八");
                }else if(!"".equals(tvThemeEight.getText().toString())&&"".equals(tvContentEight.getText().toString())){
                    showToastShort("请填写活动八");
                }else if("".equals(tvThemeNine.getText().toString())&&!"".equals(tvContentNine.getText().toString())){
                    showToastShort("请填写活动九");
                }else if(!"".equals(tvThemeNine.getText().toString())&&"".equals(tvContentNine.getText().toString())){
                    showToastShort("请填写活动九");
                }else{
                    // The arguments are positional: main title, subtitle, pairs one to three, the
                    // three image paths, then pairs seven to nine. Empty optional pairs are saved
                    // as empty strings.
                    helper.activityContextSave(tvMainTitle.getText().toString(),tvSubTitle.getText().toString(),tvThemeOne.getText().toString()
                    ,tvContentOne.getText().toString(),tvThemeTwo.getText().toString(),tvContentTwo.getText().toString(),tvThemeThree.getText().toString()
                    ,tvContentThree.getText().toString(),imgPath4,imgPath5,imgPath6,tvThemeSeven.getText().toString(),tvContentSeven.getText().toString()
                             ,tvThemeEight.getText().toString(),tvContentEight.getText().toString(),tvThemeNine.getText().toString(),tvContentNine.getText().toString());
                    // Clearing the selection list again means the next image pick starts from an
                    // empty list.
                    Bimp.tempSelectBitmap.clear();
                    intent.setClass(mActivity, PreviewActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check uses only the request code and the list size; resultCode plays no part. If the
        // album comes back with an empty list, the flagged slot keeps its previous image and path.
        if (requestCode == 1003 && Bimp.tempSelectBitmap.size() > 0) {
            // Every entry writes to the same flagged slot, so the last one wins. With two entries,
            // the slot shows entry 1 and keeps entry 1's path.
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (one) {
                    ivFour.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
                    imgPath4 = Bimp.tempSelectBitmap.get(i).getImagePath();
                }else if (two) {
                    ivFive.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
                    imgPath5 = Bimp.tempSelectBitmap.get(i).getImagePath();
                }else if (three) {
                    ivSix.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
                    imgPath6 = Bimp.tempSelectBitmap.get(i).getImagePath();
                }
            }
        }
    }
}
