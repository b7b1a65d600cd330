/*
 * Shows a local business services screen for the user's city and zone. It requests service
 * categories and banner data, parses the JSON in the connection callback, and passes the outcome
 * by message code to a Handler created with the activity. The Handler shows either the content or
 * an empty or error layout. The content is a rotating banner pager with indicator dots and a
 * categorised list; the error layout has a retry button that repeats the request. The parsed lists
 * are fields shared between the callback and the Handler. A self-repeating message 0 advances the
 * banner, and onPageSelected keeps the enabled dot in step with the page.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityClassifyLVAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityClassifyBean;
import com.normerio.cityinformations.bean.CityServiceBean;
import com.normerio.cityinformations.tools.BannerImageAdaptation;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens to its own view clicks and to banner page changes; initListener registers
 * both.
 */
public class CityServiceAccessActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * These fields are package-visible because the ViewBinder assigns them directly. They are null
     * until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.ly_view)
    LinearLayout mLyView;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.lv_classify)
    ListView mLvClassifyCity;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.rg_group)
    RadioGroup mRgGroup;
    @Bind(R.id.viewpager_banner)
    ViewPager mViewpagerBanner;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.rl_banner_image)
    RelativeLayout mRlBannerImage;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    private Activity mActivity;
    private String cityName;
    private String zoneName;
    /**
     * Each successful response rebuilds this list with one entry per top-level service type, and
     * each entry carries its own sub-type list.
     */
    private List<CityServiceBean> mCityServiceData;
    /**
     * This is reassigned on every pass of the outer parse loop, so after parsing it holds only the
     * sub-types of the last top-level type.
     */
    private List<CityClassifyBean> mCityServiceClassifyData;
    /**
     * Holds the entries with bannerType "1"; the pager shows them, and each one also gets an
     * indicator dot.
     */
    private ArrayList<BannerBean> bannerArrayListI = new ArrayList<>();// banner图
    /**
     * Holds the entries with bannerType "2"; these go to the list adapter, not to the pager.
     */
    private ArrayList<BannerBean> bannerArrayListII = new ArrayList<>();// GridView中的Banner图
    /**
     * Handler message codes. They must stay distinct from 0, the rotation tick, and from 504, 505
     * and 506, which the callback sends for network states.
     */
    private static final int REQUEST_BANNER_NO_DATA = 1034;
    private static final int REQUEST_SUCCESS_DETAILS = 1035;
    /**
     * Index of the dot in mRgGroup that is currently enabled. onPageSelected disables this dot
     * before it enables the new one.
     */
    private int pointGroupPosition = 0;
    private ImageView imageView;// ViewPager中放置的图片
    private static final int REQUEST_GRID_NO_DATA = 1036;
    /**
     * Pages of the banner pager. Its size is the wrap point for the rotation tick and the modulus
     * used in onPageSelected.
     */
    private ArrayList<ImageView> imageViewList;// ViewPager中放置的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_access);
        // Binding has to follow setContentView so the ids resolve. initView has to run before the
        // request because it sets mActivity, cityName and zoneName, which the request uses.
        ButterKnife.bind(this);
        initView();
        initListener();
        doGetMessageClassifyList();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, including the self-repeating rotation tick,
        // so the Handler stops updating views once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void initView() {
        mActivity = this;
        // 广告条的设置
        BannerImageAdaptation.Adaptation(mActivity, mRlBannerImage, 2, 4);
        tvTitle.setText("商家服务");
        ivTitlePublish.setVisibility(View.GONE);
        // These values are read once; a retry from the error screen reuses them.
        cityName = getLocationArea().getCityName();
        zoneName = getLocationArea().getZoneName();
    }

    private void initListener() {
        mViewpagerBanner.setOnPageChangeListener(this);
        ivTitleBack.setOnClickListener(this);
        ivTitlePublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has an action. ivTitlePublish is hidden in initView, so its
        // registration falls through to the default branch.
        switch (v.getId()) {
            case R.id.iv_title_back:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取商家服务信息列表
     */
    private void doGetMessageClassifyList() {
        // Every callback path stops this loading dialog first, before it checks the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection baseConnection = new BaseConnection(mActivity);
        String url = "http://api.example/index_selectLocalServiceEntrancePage.do?" + "cityName=" + cityName + "&zoneName=" + zoneName + "&bannerPosition=6";
        // The strings networkNone, networkError and networkTimeout map to codes 504, 505 and 506;
        // a null result is handled like networkError.
        baseConnection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                    return;
                }
                if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 1--商家服务分类
                        JSONArray jsonArray = jsonObject.optJSONArray("jsonArrayLocalServiceType");
                        mCityServiceData = new ArrayList<>();
                        CityServiceBean mCityServiceBean;
                        // Example: if jsonArrayLocalServiceType holds two types whose typeList
                        // arrays have sizes 2 and 1, mCityServiceData ends with two entries, and
                        // mCityServiceClassifyData ends as the size-1 list.
                        if (jsonArray.length() > 0) {
                            for (int s = 0; s < jsonArray.length(); s++) {
                                JSONObject jsonLocalServiceType = (JSONObject) jsonArray.opt(s);
                                mCityServiceBean = new CityServiceBean();
                                mCityServiceBean.setClassifyName(jsonLocalServiceType.optString("upTypeName"));
                                mCityServiceBean.setClassifyId(jsonLocalServiceType.optString("upTypeId"));
                                // 2--typeList 嵌套在jsonArrayLocalServiceType内
                                JSONArray jsonArrayTypeList = jsonLocalServiceType.optJSONArray("typeList");
                                CityClassifyBean mCityClassifyBean;
                                // A new list is created for each top-level type so that each
                                // CityServiceBean keeps its own sub-types.
                                mCityServiceClassifyData = new ArrayList<>();
                                for (int t = 0; t < jsonArrayTypeList.length(); t++) {
                                    JSONObject jsonTypeList = (JSONObject) jsonArrayTypeList.opt(t);
                                    mCityClassifyBean = new CityClassifyBean();
                                    mCityClassifyBean.setClassifyName(jsonTypeList.optString("typeName"));
                                    mCityClassifyBean.setClassifyId(jsonTypeList.optString("typeId"));
                                    mCityClassifyBean.setClassifyPic(jsonTypeList.optString("typePic"));
                                    mCityServiceClassifyData.add(mCityClassifyBean);
                                }
                                mCityServiceBean.setmCityClassifyBeanList(mCityServiceClassifyData);
                                mCityServiceData.add(mCityServiceBean);
                            }
                        }
                        // 3--配图广告：大图在上，小图在下
                        JSONArray jsonArrayForBannerAreaPosition = jsonObject.optJSONArray("jsonArrayForBannerAreaPosition");
                        // Both banner lists are replaced on each response, so a reload never
                        // appends to the previous banners.
                        bannerArrayListI = new ArrayList<>();
                        bannerArrayListII = new ArrayList<>();
                        // If the banner array is absent, both lists stay empty, which later leads
                        // to the REQUEST_BANNER_NO_DATA path.
                        if (jsonArrayForBannerAreaPosition != null) {
                            for (int i = 0; i < jsonArrayForBannerAreaPosition.length(); i++) {
                                JSONObject jsonBannerPosition1 = (JSONObject) jsonArrayForBannerAreaPosition.opt(i);
                                // Entries with any bannerType other than "1" or "2" are skipped.
                                if (jsonBannerPosition1.optString("bannerType").equals("1")) {// 1--Banner图(类型)：大图显示
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setBannerImg(jsonBannerPosition1.optString("bannerPic"));
                                    bannerBean.setBannerId(jsonBannerPosition1.optString("bannerId"));

                                    bannerBean.setIsSystem(jsonBannerPosition1.optString("isSystem"));
                                    bannerBean.setBannerType(jsonBannerPosition1.optString("bannerType"));

                                    bannerArrayListI.add(bannerBean);
                                } else if (jsonBannerPosition1.optString("bannerType").equals("2")) {//2--GridView中的Banner图：小图显示
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setBannerImg(jsonBannerPosition1.optString("bannerPic"));
                                    bannerBean.setBannerId(jsonBannerPosition1.optString("bannerId"));

                                    bannerBean.setIsSystem(jsonBannerPosition1.optString("isSystem"));
                                    bannerBean.setBannerType(jsonBannerPosition1.optString("bannerType"));

                                    bannerArrayListII.add(bannerBean);
                                }
                            }
                        }
                        // This message is sent only after every shared field is filled, so the
                        // Handler reads complete data. A JSONException skips it, so the loading
                        // dialog is already stopped and no screen change follows.
                        mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_DETAILS:// 解析网络数据，更新UI
                    // Showing content and hiding the empty layout here undoes an error screen left
                    // by an earlier attempt.
                    mLyView.setVisibility(View.VISIBLE);
                    mLyEmpty.setVisibility(View.GONE);
                    if (bannerArrayListI.size() > 0) {
                        imageViewList = new ArrayList<>();
                        // Dot sizes are converted from dp to pixels: at density 2.0 each dot is 18
                        // by 4 px with 4 px margins on every side.
                        float density = getResources().getDisplayMetrics().density;
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * density), (int) (2 * density));
                        int margin = (int) (2 * density);
                        params_rb.setMargins(margin, margin, margin, margin);
                        for (int i = 0; i < bannerArrayListI.size(); i++) {
                            // 在目标控件上设置占位图片
                            imageView = new ImageView(mActivity);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// ScaleType.CENTER_CROP:控制图片的居中问题
                            Glide.with(mActivity.getApplicationContext()).load(bannerArrayListI.get(i).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(500).into(imageView);
                            imageViewList.add(imageView);
                            // 添加白点到RadioGroup上,并设置白点的位置
                            View view = new View(mActivity);
                            view.setBackgroundResource(R.drawable.bg_point);
                            view.setEnabled(false);
                            mRgGroup.addView(view, params_rb);
                        }
                        // ViewPager放置Banner图
                        mViewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayListI, mViewpagerBanner, true));
                        // 默认选中第一个条目
                        mRgGroup.getChildAt(0).setEnabled(true);
                        // 设置定时器
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    } else {
                        // 广告数据为空分支
                        mHandler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                    }
                    // The list is shown if any top-level types were parsed or if the last type had
                    // sub-types. Only when both are empty does the empty layout appear.
                    if ((mCityServiceClassifyData != null && mCityServiceClassifyData.size() > 0) || mCityServiceData.size() > 0) {
                        // 4--适配器嵌套加载
                        CityClassifyLVAdapter mBusinessClassifyJsonAdapter = new CityClassifyLVAdapter(mActivity, mCityServiceData, bannerArrayListII);
                        mLvClassifyCity.setAdapter(mBusinessClassifyJsonAdapter);
                    } else {
                        mHandler.sendEmptyMessage(REQUEST_GRID_NO_DATA);
                    }
                    break;

                // 网络错误分支
                case 505:
                    netWorkErr();
                    break;

                // 网络超时分支
                case 506:
                    // A timeout shows the same error screen as a network error.
                    netWorkErr();
                    break;

                // 网络无连接分支
                case 504:
                    newWorkNone();
                    break;

                // ViewPager中Banner为空的分支（相当于替补上场）
                case REQUEST_BANNER_NO_DATA:
                    // Fallback for no pager banners: a single placeholder page. No dots are added
                    // and no rotation tick is started.
                    imageViewList = new ArrayList<>();
                    // 在目标控件上设置占位图片
                    imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// ScaleType.CENTER_CROP:控制图片的居中问题
                    imageView.setImageResource(R.drawable.ic_load_default_360_164);// 设置图片的值
                    imageViewList.add(imageView);
                    // ViewPager放置Banner图
                    mViewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, mViewpagerBanner, false));//放置图片
                    break;

                // 列表数据都为空的时候
                case REQUEST_GRID_NO_DATA:
                    // 显示空布局
                    mLyEmpty.setVisibility(View.VISIBLE);
                    // Registering the empty layout as the list's empty view lets the ListView show
                    // it whenever the adapter has no items.
                    mLvClassifyCity.setEmptyView(mLyEmpty);
                    // 更换空布局
                    mIvEmpty.setImageResource(R.drawable.ic_null_date);
                    mTvEmpty.setText(R.string.network_null_data);
                    break;
                case 0:
                    // Wraps from the last page back to the first. With 3 pages, current item 2
                    // gives 2 + 1 == 3, so the pager moves to 0; otherwise it steps forward by
                    // one.
                    if (mViewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        mViewpagerBanner.setCurrentItem(0);
                    } else {
                        // ViewPager轮播
                        mViewpagerBanner.setCurrentItem(mViewpagerBanner.getCurrentItem() + 1);
                    }
                    // 无线循环，在handler中不断地发送消息给自己
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                default:
                    break;
            }
        }
    };

    /*
    * 网络无连接时点击重新加载的操作
    * */
    private void newWorkNone() {
        // Hides the content and reuses the empty layout with the no-network image, text and
        // refresh label. Pressing the button repeats the whole request, whose result then shows
        // either the content or an error screen again.
        mLyView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据
                doGetMessageClassifyList();
            }
        });
    }

    /*
    * 网络错误或超时时点击重新加载的操作
    * */
    private void netWorkErr() {
        // Same layout switch as newWorkNone, but with the error image, the error text and the load
        // label. Both network errors and timeouts end here.
        mLyView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据
                doGetMessageClassifyList();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 滚动时的回调

    }

    @Override
    public void onPageSelected(int position) {
        // 当某个页面展示的时候回调
        position = position % imageViewList.size();
        // 取消掉上一个小圆点被选中
        mRgGroup.getChildAt(pointGroupPosition).setEnabled(false);
        // 根据新位置选中指定的小圆点
        mRgGroup.getChildAt(position).setEnabled(true);
        // 修改默认位置
        pointGroupPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动状态改变时的回调
    }
}
