/*
 * Shows the detail page of one home-page advertisement, identified by the "adId" extra of the
 * starting intent. onCreate binds the views, reads that id and starts a GET request. The request
 * callback parses the JSON into the theme, subtitle, main picture URL and listData, then posts a
 * numeric code to the handler. The handler runs on the thread that created the activity and either
 * fills the scroll view or swaps it for the empty panel. The two network-failure panels show a
 * button that simply calls getDetails again.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.HomePageAdvertisementBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageAdvertisementDetaActivity extends BaseActivity {
  @Bind(R.id.tv_main_title) TextView tvMainTitle;
  @Bind(R.id.iv_main_img) ImageView ivMainImg;
  @Bind(R.id.tv_title) TextView tvTitle;
  @Bind(R.id.iv_title_share) ImageView ivTitleShare;
  @Bind(R.id.tv_vice_title) TextView tvViceTitle;
  @Bind(R.id.ly_empty) LinearLayout mLyEmpty;
  @Bind(R.id.tv_empty) TextView mTvEmpty;
  @Bind(R.id.sl_show) ScrollView slShow;
  @Bind(R.id.iv_empty) ImageView mIvEmpty;
  @Bind(R.id.btn_empty) Button mBtnEmpty;

  /**
   * These codes sit apart from 504 to 506, which stand for the network states, so one switch in
   * the handler can tell all five apart.
   */
  private static final int REQUEST_SUCCESS = 1030;
  private static final int REQUEST_FAILURE = 1031;

  /**
   * Set in initView and used as the context for the loading dialog, the connection, Glide and
   * inflation.
   */
  private Activity mActivity;//获取Activity
  /**
   * The callback writes this list and the handler reads it on success.
   */
  private List<HomePageAdvertisementBean> listData = new ArrayList<>();

  /**
   * When the extra is missing this stays null, and string concatenation then puts the text null
   * into the query.
   */
  private String ppaId;
  private String pageaAdPricture;
  private String activityTheme;
  private String activitySubhead;
  @Bind(R.id.iv_title_back) ImageView ivTitleBack;
  @Bind(R.id.ll_img_list) LinearLayout llImgList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_page_advertisement_deta);
    ButterKnife.bind(this);
    // initView must run before getDetails, because getDetails reads mActivity and ppaId.
    initView();
    getDetails();
  }

  private void initView() {
    mActivity = this;
    ivTitleShare.setVisibility(View.GONE);
    Intent intent = getIntent();
    ppaId = intent.getStringExtra("adId");
  }

  /**
   * Only the back arrow is wired to this method, so the switch has a single case.
   */
  @OnClick(R.id.iv_title_back) void OnClick(View view) {
    switch (view.getId()) {
      case R.id.iv_title_back:
        this.finish();
        break;
    }
  }

  /**
   * 回调获取数据
   */
  private void getDetails() {
    // The dialog opens before the request, and the callback closes it as its first step whatever
    // the outcome.
    ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
    BaseConnection conn = new BaseConnection(mActivity);
    conn.openConnection("http://api.example/index_selectPublicPageAdDetailById.do?ppaId="+ppaId, "get",
        new BaseConnection.CallBack() {
          @Override public void executeResult(String result) {
            ProgressLoading.stop();
            // Mapping: a null result or "networkError" sends 505, "networkNone" sends 504,
            // "networkTimeout" sends 506, and any other text is parsed as JSON.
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
                // optBoolean yields false when "success" is absent, so a reply without the flag
                // takes the REQUEST_FAILURE path.
                boolean isSuccess = jsonObject.optBoolean("success");
                if (isSuccess){
                  pageaAdPricture = jsonObject.optString("pageaAdPricture");
                  activityTheme = jsonObject.optString("activityTheme");
                  activitySubhead = jsonObject.optString("activitySubhead");
                  // getJSONArray throws if "pageAdPicList" is missing. The catch below then only
                  // prints the error, so no message is sent and the screen keeps its current
                  // views.
                  JSONArray jsonArray = jsonObject.getJSONArray("pageAdPicList");
                  for (int i =0; i < jsonArray.length(); i++){
                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                    HomePageAdvertisementBean bean = new HomePageAdvertisementBean();
                    // Only the picture id and URL are kept. The URL is stored as positionContent
                    // and read back from there by the handler.
                    bean.setItemId(mObject.optString("pageAdPicId"));
                    bean.setPositionContent(mObject.optString("pageAdPicUrl"));
                    listData.add(bean);
                  }
                  // This is sent after the loop, so the handler sees every parsed entry.
                  handler.sendEmptyMessage(REQUEST_SUCCESS);
                } else {
                  handler.sendEmptyMessage(REQUEST_FAILURE);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        });
  }

  /**
   * 无数据
   */
  private void noData() {
    // Unlike the two network panels, this one does not set the button's visibility or listener.
    slShow.setVisibility(View.GONE);
    mLyEmpty.setVisibility(View.VISIBLE);
    mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
    mTvEmpty.setText("暂无详情内容");
  }

  /**
   * 显示网络没有链接
   */
  private void newWorkNone() {
    slShow.setVisibility(View.GONE);
    mLyEmpty.setVisibility(View.VISIBLE);
    mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
    mTvEmpty.setText(R.string.network_none);
    mBtnEmpty.setVisibility(View.VISIBLE);
    mBtnEmpty.setText(R.string.btn_refresh_load);
    // The retry runs the whole request again, including the loading dialog and the JSON parsing.
    mBtnEmpty.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getDetails();
      }
    });
  }

  /**
   * 显示网络错误
   */
  private void netWorkErr() {
    slShow.setVisibility(View.GONE);
    mLyEmpty.setVisibility(View.VISIBLE);
    mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
    mTvEmpty.setText(R.string.network_error);
    mBtnEmpty.setVisibility(View.VISIBLE);
    mBtnEmpty.setText(R.string.btn_load);
    mBtnEmpty.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getDetails();
      }
    });
  }

  /**
   * The handler is built with no looper argument, so it binds to the creating thread's looper and
   * its methods can safely touch the views.
   */
  Handler handler = new Handler() {
    @SuppressLint("NewApi") @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 504:
          newWorkNone();
          break;
        // A timeout (506) and a general error (505) show the same error panel.
        case 506:
          netWorkErr();
          break;
        case 505:
          netWorkErr();
          break;
        case REQUEST_SUCCESS:
          slShow.setVisibility(View.VISIBLE);
          mLyEmpty.setVisibility(View.GONE);
          // Glide shows the placeholder while loading, swaps in the error image if the load fails,
          // and fades over 500 ms.
          Glide.with(mActivity)
                  .load(pageaAdPricture)
                  .placeholder(R.drawable.ic_load_default_128_94)// 占位图
                  .error(R.drawable.ic_error_default_128_94)// 出错图
                  .crossFade(500)// 淡入淡出
                  .into(ivMainImg);
          tvMainTitle.setText(activityTheme);
          tvViceTitle.setText(activitySubhead);
          for(int i=0; i < listData.size(); i++){
            // One row is inflated per entry and appended in list order; for example, three
            // pictures add three rows below the header.
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_page_advertisement, null);
            ImageView iv = (ImageView) v.findViewById(R.id.item_iv_home_page_advertisement);
            Glide.with(mActivity)
                    .load(listData.get(i).getPositionContent())
                    .placeholder(R.drawable.ic_load_default_128_94)// 占位图
                    .error(R.drawable.ic_error_default_128_94)// 出错图
                    .crossFade(500)// 淡入淡出
                    .into(iv);
            llImgList.addView(v);
          }
          break;
        case REQUEST_FAILURE:
          noData();
          break;
      }
    }
  };
}
