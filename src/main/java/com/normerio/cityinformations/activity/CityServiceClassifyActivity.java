/*
 * Shows a paged, pull-to-refresh list of local services for one service category passed in through
 * the intent, together with a banner and a sort menu. onCreate binds the views and reads the city,
 * zone and saved coordinates. It then calls doGetMessageClassifyByTagId, which sends a GET request
 * built from the fields cityName, zoneName, pagec, sort and tiaoc. The network callback parses the
 * JSON into listData and bannerArrayList, then posts "what" codes to mHandler. mHandler builds or
 * redraws the list, switches load more, or shows the empty and error views. Refresh, load more,
 * the sort choices and the retry button all change pagec or sort and call the same request method
 * again.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityServiceClassifyLVAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityServiceClassifyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城服务详细分类
 */
public class CityServiceClassifyActivity extends BaseActivity implements View.OnClickListener,CustomListView.CustomListViewListener{

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.lv_classify)
    CustomListView mLvClassify;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    private Activity mActivity;
    private String cityName;//城市名称
    private String zoneName;//区域
    private String userLatitude;//用户纬度
    private String userLongitude;//用户经度
    private String localInfoTagId;//页面传递过来的ID
    private String localInfoTagName;//页面传递过来的名称
    /**
     * The 1-based page sent as pagec. A value of 1 rebuilds the list from scratch; any larger
     * value appends to the rows already shown.
     */
    private int pagec = 1;// 查询的页数,第几页
    /**
     * The page size sent as tiaoc. A response with fewer rows than this is treated as the last
     * page.
     */
    private int tiaoc = 10;// 每页展示多少条,最大条数
    /**
     * Stays an empty string until the user picks an order in the sort dialog, so the first request
     * sends an empty sort parameter.
     */
    private String sort = "";//1.按人气  2.按距离  3.按推荐
    private CityServiceClassifyLVAdapter cityServiceClassifyLVAdapter;
    /**
     * Passed to the adapter. The network callback appends parsed rows here, and the handler then
     * tells the adapter to redraw.
     */
    private List<CityServiceClassifyBean> listData = new ArrayList<CityServiceClassifyBean>();
    /**
     * Replaced with a new one-element list on every successfully parsed response. It only reaches
     * the screen when a first page creates a new adapter.
     */
    private ArrayList<BannerBean> bannerArrayList;
    private static final int REQUEST_POST_RECORD_SUCCESS = 1031;//请求成功
    private static final int REQUEST_POST_RECORD_FAILURE = 1032;//请求失败
    private static final int REQUEST_SUCCESS_ClASSIFY = 1033;//获取分类
    private static final int REQUEST_NO_DATA_ClASSIFY = 1034;//没有数据
    /**
     * Created with the activity, so it runs on that thread's looper. It turns codes posted by the
     * request callback into UI changes: 504 to 506 show network views, 1039 and 1040 switch load
     * more on or off, 1041 redraws after a later page, 1033 builds the adapter, and 1034 shows the
     * no-data view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:// 无网络
                    newWorkNone();
                    break;
                case 505:// 网络连接异常
                    netWorkErr();
                    break;
                case 506:// 网络超时
                    netWorkErr();
                    break;
                case 1039:
                    mLvClassify.setPullLoadEnable(true);//可以进行上拉加载更多
                    break;
                case 1040:
                    mLvClassify.setPullLoadEnable(false);//不可以进行上拉加载更多
                    break;
                case 1041:
                    // Sent only for pages after the first. The rows are already appended to
                    // listData, so redrawing the existing adapter is enough.
                    cityServiceClassifyLVAdapter.notifyDataSetChanged();
                    // 停止异步加载
                    onLoad();
                    break;
                case REQUEST_SUCCESS_ClASSIFY:
                    //第一页数据
                    cityServiceClassifyLVAdapter = new CityServiceClassifyLVAdapter(mActivity, listData,bannerArrayList);
                    mLvClassify.setAdapter(cityServiceClassifyLVAdapter);
                    // 停止异步加载
                    onLoad();
                    break;
                case REQUEST_NO_DATA_ClASSIFY:
                    requestNoData();
                    break;
            }
        }
    };

    /**
     * Shows the empty layout with the no-data image and text. Unlike the network views, it leaves
     * the retry button untouched.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_classify);
        // Binding has to come before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        doGetMessageClassifyByTagId();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mActivity = this;
        mIvTitlePublish.setImageResource(R.drawable.ic_sort_city);
        //根据定位获取当前城市的名字
        cityName = getLocationArea().getCityName();
        //根据定位获取当前区域的名字
        zoneName = getLocationArea().getZoneName();
        //SharedPreferences
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        // Both default to empty strings when no coordinates were saved, and are then sent as empty
        // parameters.
        userLatitude = sp.getString("userLatitude", "");//用户的纬度
        userLongitude = sp.getString("userLongitude", "");//用户的经度
        //获取页面传递过来的值
        localInfoTagId = getIntent().getStringExtra("localInfoTagId");
        localInfoTagName = getIntent().getStringExtra("localInfoTagName");
        mTvTitle.setText(localInfoTagName);
    }

    private void initListener(){
        //返回按钮监听
        mIvTitleBack.setOnClickListener(this);
        //排序按钮监听
        mIvTitlePublish.setOnClickListener(this);
        //刷新对listView的监听
        mLvClassify.setCustomListViewListener(this);
        mLvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above zero are shifted down by one before indexing listData, while
                // position 0 is used as is. For example, position 3 reads listData index 2.
                if (position > 0) {
                    position = position - 1;
                }
                // Member type "3" always opens the details screen. Any other member type opens it
                // only when isBusinessGradeType was true in the response; otherwise a toast is
                // shown.
                if("3".equals(listData.get(position).getMemberType())){
                    //服务信息Id
                    Intent intent = new Intent(mActivity, CityServiceDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("localInfoId", listData.get(position).getLocalServiceId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    if(listData.get(position).isBusinessGradeType()){
                        Intent intent = new Intent(mActivity, CityServiceDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("localInfoId", listData.get(position).getLocalServiceId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        //该商家不是会员商家或者不是营业等级商家
                        showToastShort("对不起，此商家不是会员商家不能查看详情");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                //列出可以排序的分类
                new MyListAlertDialog(mActivity).builder().setCancelable(true).setTvOne("按人气", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        listData.clear();
                        sort = "1";//1.按人气
                        pagec = 1;
                        doGetMessageClassifyByTagId();
                    }
                }).setTvTwo("按距离", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        listData.clear();
                        sort = "2";//2.按距离
                        pagec = 1;
                        doGetMessageClassifyByTagId();
                    }
                }).setTvThree("按推荐", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        listData.clear();
                        sort = "3";//3.按推荐
                        pagec = 1;
                        doGetMessageClassifyByTagId();
                    }
                }).show();

                break;
        }
    }

    /**
     * 数据请求
     */
    private void doGetMessageClassifyByTagId() {
        // On page 1 the list is emptied and the adapter is notified immediately, so old rows
        // disappear before the response arrives. Later pages keep the existing rows.
        if (pagec == 1) {
            listData.clear();
            if (cityServiceClassifyLVAdapter != null) {
                cityServiceClassifyLVAdapter.notifyDataSetChanged();
            }
        }
        // The progress dialog is stopped as the first step of the callback, and again in
        // onDestroy.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // The query string concatenates the fields as they are, with a fixed bannerPosition of 6.
        // A missing intent extra is null, and concatenation turns it into the text "null" in the
        // query.
        BaseConnection connection = new BaseConnection(mActivity);
        /**
         * 参数 localServiceTypeId 服务分类id
         cityName  城市名称
         zoneName  区域
         pagec; // 查询的页数,第几页
         userLatitude  用户纬度
         userLongitude  用户经度
         sort; // 1.按人气 2.按距离 3.按推荐
         tiaoc;  //  每页展示多少条  默认 10  最大条数
         bannerPosition;
         */
        connection.openConnection("http://app.example/"
                + "index_selectAllLocalService.do?localServiceTypeId="+localInfoTagId+""
                + "&cityName=" + cityName + ""
                + "&zoneName=" + zoneName + ""
                + "&pagec=" + String.valueOf(pagec) + ""
                + "&userLatitude=" + userLatitude + ""
                + "&userLongitude=" + userLongitude + ""
                + "&sort=" + sort + ""
                + "&tiaoc=" + String.valueOf(tiaoc) + ""
                + "&bannerPosition=" + "6" + "", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is handled like a connection error. The three marker strings map
                // to codes 504, 505 and 506, and any other result is parsed as JSON.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 无网络
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络连接异常
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络超时
                    mHandler.sendEmptyMessage(506);
                }else {
                    JSONObject jsonObject;
                    try {
                        // A JSONException is only printed. In that case no handler code is posted,
                        // so the list, the load more switch and the refresh header stay as they
                        // were.
                        jsonObject = new JSONObject(result);
                        JSONObject jsonObject1 = jsonObject.optJSONObject("banner");
                        // The banner is rebuilt from the "banner" object on every response, always
                        // as a list with exactly one entry.
                        bannerArrayList = new ArrayList<BannerBean>();
                        BannerBean banner= new BannerBean();
                        banner.setBannerImg(jsonObject1.optString("bannerPic"));//图片的地址
                        banner.setBannerId(jsonObject1.optString("bannerId"));
                        banner.setIsSystem(jsonObject1.optString("isSystem"));
                        banner.setBannerType(jsonObject1.optString("bannerType"));
                        bannerArrayList.add(banner);
                        JSONArray jsonArray = jsonObject.optJSONArray("localServiceList");
                        // A non-empty array appends its rows to listData, whatever the page
                        // number.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2= (JSONObject) jsonArray.opt(i);
                                CityServiceClassifyBean cityServiceClassifyBean= new CityServiceClassifyBean();
                                cityServiceClassifyBean.setServiceTitle(jsonObject2.optString("title"));
                                cityServiceClassifyBean.setServicDistance(jsonObject2.optString("distance"));
                                cityServiceClassifyBean.setServiceAddress(jsonObject2.optString("detailAddress"));
                                cityServiceClassifyBean.setServiceCommentnum(jsonObject2.optString("commentNum"));
                                cityServiceClassifyBean.setServiceQq(jsonObject2.optString("pageView"));
                                cityServiceClassifyBean.setServiceUrl(jsonObject2.optString("localServicePic"));
                                cityServiceClassifyBean.setPhone(jsonObject2.optString("phone"));
                                cityServiceClassifyBean.setLocalServiceId(jsonObject2.optString("localServiceId"));
                                cityServiceClassifyBean.setTagId(jsonObject2.optString("tagName"));
                                cityServiceClassifyBean.setBusinessGradeType(jsonObject2.optBoolean("isBusinessGradeType"));
                                cityServiceClassifyBean.setMemberType(jsonObject2.optString("memberType"));
                                listData.add(cityServiceClassifyBean);
                            }
                            // 判断是否可以加载更多
                            if (jsonArray.length() < tiaoc) {
                                // Fewer rows than tiaoc marks the last page. With tiaoc 10, 7 rows
                                // post 1040 and turn load more off, while 10 rows post 1039 and
                                // leave it on.
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(1039);
                            }

                            // Page 1 goes through 1033 to create the adapter; later pages only
                            // redraw through 1041.
                            if (pagec == 1) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
                            } else {
                                mHandler.sendEmptyMessage(1041);
                            }

                        } else {
                            // 返回结果为空
                            if (listData != null && listData.size() > 0) {
                                // An empty page after rows are already shown only turns load more
                                // off and keeps the list. An empty first result shows the no-data
                                // view instead.
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置网络连接异常
     */
    private void netWorkErr() {
        // Used for both codes 505 and 506. The retry button repeats the request with the current
        // pagec and sort.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 重新加载
                doGetMessageClassifyByTagId();
            }
        });
    }

    /**
     * 设置无网络
     */
    private void newWorkNone() {
        // Uses the same layout as netWorkErr, but with the no-network image, text and button
        // label.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 重新加载
                doGetMessageClassifyByTagId();
            }
        });
    }

    /**
     * 刷新和加载完成后，调用此方法隐藏headView和footView
     */
    private void onLoad() {
        // Hides both the pull-down header and the load-more footer, since either gesture may have
        // started the request.
        mLvClassify.stopRefresh();
        mLvClassify.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh restarts from page 1 and keeps the current sort.
        listData.clear();
        pagec = 1;
        doGetMessageClassifyByTagId();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. If the request fails, pagec stays advanced, so the
        // retry button asks for that same next page.
        pagec = pagec + 1;
        doGetMessageClassifyByTagId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress dialog so it is not left showing after the activity is destroyed.
        ProgressLoading.stop();
    }
}
