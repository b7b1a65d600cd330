/*
 * Shows the signed-in member's own published advertisements in a pull-to-refresh, load-more list,
 * and lets the user open an item's state screen or start publishing. onCreate binds views, reads
 * businessId and the member id, then requests page 1. Each request goes through BaseConnection,
 * and its callback parses the JSON into listData and posts message codes to mHandler, which makes
 * all view changes. Paging state in pagec and tiaoc is shared by refresh, load-more, retry and the
 * result of a publish screen, and listData is filled before the matching handler message is
 * posted.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AdverAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AdverBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的广告加载Activity
 */
public class AdvertisementReleaseActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.lv_my_advertisement)
    CustomListView lvMyAdvertisement;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Handler codes for a first page with rows and for an empty or unsuccessful reply; the other
     * codes mHandler handles are used as literals.
     */
    private static final int REQUEST_ADVER_SUCCESS = 1030;
    private static final int REQUEST_ADVER_FAILURE = 1031;

    private Activity mActivity;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;


    private String memberId = "";
    private String businessId;
    /**
     * pagec is the 1-based page being requested and tiaoc the page size; a reply shorter than
     * tiaoc marks the last page.
     */
    private int pagec = 1;
    private int tiaoc = 10;

    /**
     * Built anew on every first-page success and only notified for later pages, so it stays null
     * until page 1 first succeeds; onRefresh and queryAdverList check for that.
     */
    private AdverAdapter adapter;
    /**
     * 广告Bean类
     */
    private List<AdverBean> listData = new ArrayList<AdverBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisemen_release);
        ButterKnife.bind(this);

        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_title_publish));
        lvEmpty.setVisibility(View.GONE);

        // businessId is only passed on to the publish screens and may be null if the caller sent
        // no extra.
        businessId = getIntent().getStringExtra("businessId");
        // memberId must be set here before queryAdverList builds the request.
        getMemberData();
        initView();
        queryAdverList();
    }

    //获取本地会员数据
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    private void initView() {
        // Used from here on as the context for intents, the adapter, the loading dialog and the
        // connection.
        mActivity = this;
        tvTitle.setText("我的广告");
        lvMyAdvertisement.setCustomListViewListener(this);

        lvMyAdvertisement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is taken from the list view rather than by indexing listData, and its
                // id, check state and down time are passed to MyAdverStateActivity.
                AdverBean bean = (AdverBean) adapterView.getItemAtPosition(position);
                bundle.putString("bannerId", bean.getBannerId());
                bundle.putString("bannerIsChecked", bean.getBannerIsChecked());
                bundle.putString("bannerDownTime", bean.getBannerDownTime());
                intent.putExtras(bundle);
                intent.setClass(mActivity, MyAdverStateActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Receives the clicks forwarded by the binder. Both publish paths use request code 1, and
     * onActivityResult reloads only on result code 1. After a network failure, netWorkErr or
     * newWorkNone gives btnEmpty its own listener, which replaces the binder's, so this method's
     * btn_empty case no longer runs.
     */
    @OnClick({R.id.btn_empty, R.id.iv_title_back, R.id.iv_title_publish})
    void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            /**
             * 返回按钮
             */
            case R.id.iv_title_back:
                finish();
                break;
            /**
             * 无数据时的发布按钮
             */
            case R.id.btn_empty:
                intent = new Intent(mActivity, ReleaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("businessId", businessId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            /**
             * 发布按钮
             */
            case R.id.iv_title_publish:
                intent = new Intent(mActivity, MyAdvertisingReleaseActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("businessId", businessId);
                intent.putExtras(bundle1);
                startActivityForResult(intent, 1);
                break;

        }
    }

    /**
     * Created with the thread that builds the activity, so the network callback posts here instead
     * of touching views. 504 comes from networkNone, 505 from a null or networkError result, 506
     * from networkTimeout; 1039 and 1040 turn load-more on and off, and 1041 refreshes the
     * existing adapter after a later page. Every branch that ends a load calls onLoad.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case REQUEST_ADVER_SUCCESS:
                    // Each page-1 success builds a new adapter over listData, replacing any
                    // earlier one.
                    adapter = new AdverAdapter(mActivity, listData);
                    lvMyAdvertisement.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_ADVER_FAILURE:
                    lvEmpty.setVisibility(View.VISIBLE);
                    btnEmpty.setVisibility(View.VISIBLE);
                    ivEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ic_null_data_fabu));
                    tvEmpty.setText(getResources().getString(R.string.advertisement_release_null_text));
                    btnEmpty.setText(getResources().getString(R.string.advertisement_release_btn));
                    onLoad();
                    break;
                case 1039:
                    lvMyAdvertisement.setPullLoadEnable(true);
                    break;
                case 1040:
                    lvMyAdvertisement.setPullLoadEnable(false);

                    break;
                case 1041:
                    // 1041 is only posted while pagec is above 1, either after rows were appended
                    // or after pagec was stepped back.
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;

            }
        }
    };

    //广告基本信息查询
    private void queryAdverList() {
        // A page-1 request drops the old rows first and notifies any adapter, so rows are not
        // shown twice once they are re-added.
        if (pagec == 1) {
            listData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // For example, memberId m on page 2 with size 10 gives the query
        // memberId=m&pagec=2&tiaoc=10.
        String path = "http://app.example/index_selectMyPublishBanner.do?memberId=" + memberId + "&pagec="
                + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc);
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(path, "get", new BaseConnection.CallBack() {
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Null and the three marker strings are handled as connection outcomes before any
                // JSON parsing, and each only posts its code to mHandler.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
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
                            JSONArray jsonArray = jsonObject.optJSONArray("myPublishBannerList");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                    AdverBean bean = new AdverBean();
                                    bean.setBannerPositionName(mObject.optString("bannerPositionName"));
                                    bean.setBannerIsChecked(mObject.optString("bannerIsChecked"));
                                    bean.setBannerDownTime(mObject.optString("bannerDownTime"));
                                    bean.setBannerPosition(mObject.optString("bannerPosition"));
                                    bean.setBannerId(mObject.optString("bannerId"));
                                    bean.setBannerType(mObject.optString("bannerType"));
                                    bean.setBannerImgUrl(mObject.optString("bannerImgUrl"));
                                    bean.setBannerTypeName(mObject.optString("bannerTypeName"));
                                    listData.add(bean);
                                }
                                // A short page ends paging: with tiaoc 10, a reply of 7 rows posts
                                // 1040 to turn load-more off, while exactly 10 rows post 1039 to
                                // keep it on.
                                if (jsonArray.length() < tiaoc) {
                                    mHandler.sendEmptyMessage(1040);
                                } else {
                                    mHandler.sendEmptyMessage(1039);
                                }
                                if (pagec == 1) {
                                    mHandler.sendEmptyMessage(REQUEST_ADVER_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(1041);
                                }
                            } else if (pagec > 1) {
                                // An empty later page undoes the step made by onLoadMore: pagec 3
                                // with no rows goes back to 2, load-more is turned off and the
                                // list is refreshed.
                                pagec--;
                                mHandler.sendEmptyMessage(1040);
                                mHandler.sendEmptyMessage(1041);
                            } else {
                                // An empty first page and an unsuccessful reply both show the
                                // publish prompt in the empty view.
                                mHandler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
                            }
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
                        }
                    } catch (Exception e) {
                        // A parse error only prints the stack trace; no message is posted, so no
                        // handler branch runs for it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Makes lvEmpty the list's empty view with the no-network image and text, and turns btnEmpty
     * into a retry that hides the empty view and reloads from page 1.
     */
    private void newWorkNone() {
        lvMyAdvertisement.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                queryAdverList();
            }
        });

    }

    /**
     * Same as newWorkNone but with the error image and text; used for null, networkError and
     * networkTimeout results.
     */
    private void netWorkErr() {
        lvMyAdvertisement.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                queryAdverList();
            }
        });

    }

    //用于重置页面样式开关
    private void onLoad() {
        // Ends both the pull-to-refresh and the load-more states, so it is called whenever a load
        // outcome is handled.
        lvMyAdvertisement.stopRefresh();
        lvMyAdvertisement.stopLoadMore();
    }

    //下拉刷新数据
    @Override
    public void onRefresh() {
        // Back to page 1; queryAdverList then clears listData and notifies the adapter before
        // sending the request.
        pagec = 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        queryAdverList();
    }

    //上拉加载数据
    @Override
    public void onLoadMore() {
        // The page goes up before the request; if that page comes back empty, the callback steps
        // pagec back.
        pagec++;
        queryAdverList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode; result 1 re-queries at the current
        // pagec.
        switch (resultCode) {
            case 1:
                queryAdverList();
                break;
            default:
                break;
        }
    }
}
