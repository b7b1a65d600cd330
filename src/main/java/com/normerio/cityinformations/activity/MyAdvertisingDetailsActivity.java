/*
 * Shows one advertisement's details: its title, its description, the publisher nickname with the
 * creation time, and picture views added to a container. onCreate reads bannerId from the
 * launching intent and calls queryShopBanner. That method fetches the details, keeps the parsed
 * text fields and picture URLs in fields, and posts a code to handler. handler either fills the
 * bound views and inflates one picture row per URL, or shows a one-time toast for a network
 * failure. onDestroy stops the spinner and unbinds the views, which handler checks before touching
 * them.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告详情界面
 */

public class MyAdvertisingDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_comm_detail)
    TextView tvCommDetail;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_name)
    TextView tvPublishName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_gallery)
    LinearLayout lvGallery;
    @Bind(R.id.tv_info_title)
    TextView tvInfoTitle;
    private Activity mActivity;
    private static final int REQUEST_SUCCESS = 1030;
    /**
     * Read from the intent extra "bannerId" before the query runs, and joined into its URL.
     */
    private String bannerId;
    private String bannerTitle, bannerDescription, createTime, nickName;
    private List<String> bannerPicUrl = new ArrayList<String>();
    /**
     * Allows one failure toast for the life of the activity: the first 504, 505 or 506 message
     * clears it and later failures stay silent.
     */
    private boolean canPrompt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_banner_show);
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("广告详情");
        bannerId = getIntent().getStringExtra("bannerId");
        queryShopBanner();
    }

    @OnClick(R.id.iv_title_back)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }


    /**
     * 请求网络数据
     */
    private void queryShopBanner() {
        // Requests the banner with bannerType=2; the callback stops the spinner as soon as it
        // arrives, before the result is examined.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(
                "http://api.example/index_selectBannerDetailsByIdAndType.do?bannerId=" + bannerId + "&bannerType=2",
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // null and networkError both post 505, networkNone posts 504 and
                        // networkTimeout posts 506; anything else is parsed as the detail JSON.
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
                                // No success flag is checked here, and absent keys become empty
                                // strings through optString.
                                JSONObject jsonObject = new JSONObject(result);
                                bannerTitle = jsonObject.optString("bannerTitle");
                                bannerDescription = jsonObject.optString("bannerDescription");
                                createTime = jsonObject.optString("createTime");
                                nickName = jsonObject.optString("nickName");
                                JSONArray jsonBannerArray = jsonObject.optJSONArray("bannerPicList");
                                // If bannerPicList is absent, optJSONArray returns null and this
                                // length call throws into the catch, which only prints the trace,
                                // so nothing is posted and the views stay unfilled.
                                if (jsonBannerArray.length() > 0) {
                                    for (int j = 0; j < jsonBannerArray.length(); j++) {
                                        JSONObject jsonBannerObject = (JSONObject) jsonBannerArray.opt(j);
                                        bannerPicUrl.add(jsonBannerObject.optString("bannerPicUrl"));
                                    }
                                }
                                handler.sendEmptyMessage(REQUEST_SUCCESS);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Built without a Looper argument on the thread that creates the activity, so the view updates
     * below run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(
                                R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(
                                R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(
                                R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_SUCCESS:
                    // After onDestroy, ButterKnife.unbind has nulled the bound fields, so a
                    // success that arrives late is dropped here instead of writing to null views.
                    if (tvInfoTitle == null) {
                        break;
                    }
                    tvInfoTitle.setText(bannerTitle);
                    tvCommDetail.setText(bannerDescription);
                    // For example, nickName "abc" and createTime "xyz" show as "abc   xyz", joined
                    // by three spaces.
                    tvPublishName.setText(nickName + "   " + createTime);
                    if (bannerPicUrl.size() > 0) {
                        for (int i = 0; i < bannerPicUrl.size(); i++) {
                            // One picture row is inflated per URL and added to lvGallery. Glide
                            // loads into it with the application context, shows the placeholder
                            // while loading and the error drawable on failure, and fades in over
                            // 500 ms.
                            View v = LayoutInflater.from(mActivity).inflate(
                                    R.layout.item_hotspot_picture_lv, null);
                            ImageView iv = (ImageView) v.findViewById(R.id.iv_around_exercise_advert_picture);
                            Glide.with(mActivity.getApplicationContext())
                                    .load(bannerPicUrl.get(i))
                                    .placeholder(R.drawable.ic_load_default_336_170)
                                    .error(R.drawable.ic_error_default_336_170)
                                    .crossFade(500)
                                    .into(iv);
                            lvGallery.addView(v);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the activity and returns false; repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner in case the activity ends while a request is still loading, then
        // clears the bound views.
        ProgressLoading.stop();
        ButterKnife.unbind(this);
    }
}
