/*
 * Shows a scrollable list of articles for the tab picked in a horizontal menu, with an
 * auto-advancing image carousel and dot indicator in the list header. onCreate binds views, reads
 * the cached member and area, then fetches the member's tabs. When the menu calls the tab
 * adapter's onPageChanged, page one of that tab's list is requested. Each network callback only
 * parses JSON into shared fields (menuListData, infoListData, bannerArrayList, adventPicture,
 * businessId, imessage) and posts a message code, and handler then updates the views.
 * Pull-to-refresh, load-more and the retry buttons all re-run the same list request, with pagec
 * deciding whether the reply replaces or extends infoListData.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.video.NewLifeEncyclopediasVideoDetailActivity;
import com.normerio.cityinformations.adapter.HorizontalBaseAdapter;
import com.normerio.cityinformations.adapter.HotspotFocusingAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.bean.InfoBean;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.HorizontalScrollMenu;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日常生活类处理操作页
 */
public class LifeEncyclopediasActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CustomListView.CustomListViewListener, ViewPager.OnPageChangeListener {

    //广告图片
    private BannerBean adventPicture;
    //记录当前的flag
    private String flag;
    /**
     * Taken from the cached member record and sent as memberId in the channel and certification
     * requests. It stays null when no record is cached.
     */
    private String memberId;

    //当前选中的菜单类型名
    private String myMenuTypeName;
    //地区信息
    private LocationAreaBean locationAreaBean;
    //城市
    private String cityName;
    //区名
    private String zoneName;
    /**
     * banner部分
     */
    private View listViewHeaderBanner;
    /**
     * Holds one plain View per carousel image as its dot; a dot shows as lit while it is enabled.
     */
    private RadioGroup rdoGropView;
    private RelativeLayout rlBannerImage;
    /**
     * Carousel pager inside the list header; it gets a new adapter on each banner reply.
     */
    private ViewPager viewpagerBanner;
    // banner list
    private ArrayList<ImageView> imageViewList;

    /**
     * Used as the request code when opening the tab editor, and also as the result code that
     * onActivityResult checks for its reply.
     */
    public static final int ACTIVITY_INFO_TYPE_FOR_RESULT = 0x5;
    private Activity mActivity;
    /**
     * 菜单数据
     */
    private List<HorizontalMenuBean> menuListData = new ArrayList<>();

    /**
     * 热点信息数据
     */
    private List<InfoBean> infoListData = new ArrayList<>();
    /**
     * banner信息数据
     */
    private ArrayList<BannerBean> bannerArrayList = null;
    /**
     * The value "3" lets the publish button open the publish screen without asking the server
     * first.
     */
    private String memberType;
    /**
     * Passed to the publish screen. Set from the cached member record and overwritten by a
     * successful certification reply.
     */
    private String businessId;
    private String businessIsChecked;
    /**
     * A single tab adapter instance that reads menuListData on every call, so reassigning that
     * field in onActivityResult is seen by it.
     */
    private MenuAdapter menuAdapter = new MenuAdapter();
    /**
     * 上一次选中的点
     */
    private int pointGroupPosition = 0;
    /**
     * Page number of the list request: 1 makes the reply replace infoListData, higher values
     * append to it.
     */
    private int pagec = 1;
    /**
     * Sent as a query value and also used as the size below which load-more is turned off.
     */
    private int tiaoc = 10;
    /**
     * Id of the tab whose list is shown; refresh, load-more and the retry buttons all reuse it.
     */
    public String infoTypeId = "";
    /**
     * While false, onPageChanged skips loading, so menu updates made in onActivityResult do not
     * fire a list request.
     */
    private boolean ifLoad = true;
    /**
     * Message text from the last certification reply, shown as a toast when the member may not
     * publish.
     */
    private String imessage;

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    @Bind(R.id.lv_hotspot_focusing)
    CustomListView mCustomListView;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.horizontal_menu)
    HorizontalScrollMenu horizontalMenu;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;

    @Bind(R.id.iv_type_down)
    ImageView ivTypeDown;
    /**
     * 适配器
     */
    private HotspotFocusingAdapter mAdapter;

    /**
     * Message codes posted by the network callbacks to handler; the numeric codes used in handler
     * come from the same callbacks.
     */
    private static final int REQUEST_MY_CHANNEL_SUCCESS = 0x41B;
    private static final int REQUEST_MY_CHANNEL_FAIL = 0x41C;

    private static final int REQUEST_BANNER_SUCCESS = 0x41D;
    private static final int REQUEST_BANNER_NO_DATA = 0x41E;

    private static final int REQUEST_LIST_SUCCESS = 0x41F;
    private static final int REQUEST_LIST_NO_DATA = 0x420;

    private static final int REQUEST_NOT_BUSINESSES = 0x421;

    private static final int REQUEST_PUBLISH = 0x424;

    /**
     * A no-argument Handler runs on the thread that created it, here the activity's, so every view
     * change caused by a network reply goes through this switch. Codes 1039 and 1040 switch
     * load-more on and off, 1041 refreshes rows after an appended page, 504 to 506 show the
     * empty-state panel, and 0 is the carousel's 4-second tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1039:
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 1040:
                    mCustomListView.setPullLoadEnable(false);
                    break;
                // Load-more replies land here: the existing adapter is kept and is only told its
                // data changed.
                case 1041:
                    mAdapter.notifyDataSetChanged();
                    //停止刷新事件
                    onLoad();
                    break;
                // 504 comes from a networkNone reply. 505 and 506 come from a null reply,
                // networkError or networkTimeout, and share the error panel. Every one of these
                // cases also stops the refresh and load-more indicators.
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                // Tabs have arrived; selected position 0 is set before the adapter is attached.
                case REQUEST_MY_CHANNEL_SUCCESS:
                    HorizontalScrollMenu.myPosition = 0;
                    horizontalMenu.setAdapter(menuAdapter);
                    break;
                // First-page reply: a new adapter is built over the new infoListData, with flag
                // "1" and the current ad banner.
                case REQUEST_LIST_SUCCESS:
                    flag = "1";
                    mAdapter = new HotspotFocusingAdapter(mActivity, infoListData, adventPicture, flag);
                    mCustomListView.setAdapter(mAdapter);
                    //停止刷新事件
                    onLoad();
                    break;
                // Empty first page: one blank InfoBean is added so the adapter, built with flag
                // "2", has a row to show, and load-more is switched off.
                case REQUEST_LIST_NO_DATA:
                    flag = "2";
                    InfoBean ib = new InfoBean();
                    infoListData.add(ib);
                    mAdapter = new HotspotFocusingAdapter(mActivity, infoListData, adventPicture, flag);
                    mCustomListView.setAdapter(mAdapter);
                    mCustomListView.setPullLoadEnable(false);
                    //停止刷新事件
                    onLoad();
                    break;
                // Builds one ImageView and one dot per carousel banner, lights dot 0 and schedules
                // the first tick. If the reply had banners but none of type "1", the list is empty
                // and nothing is built or scheduled.
                case REQUEST_BANNER_SUCCESS:
                    if (bannerArrayList.size() > 0) {
                        imageViewList = new ArrayList<>();
                        // Dots are 9 by 2 dp with 2 dp margins on each side; at density 2.0 that
                        // gives 18 by 4 px with 4 px margins.
                        float density = getResources().getDisplayMetrics().density;
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(
                                (int) (9.0f * density),
                                (int) (2.0f * density)
                        );
                        int margin = (int) (2.0f * density);
                        params_rb.setMargins(margin, margin, margin, margin);
                        for (int i = 0; i < bannerArrayList.size(); i++) {
                            //banner图
                            final ImageView imageView = new ImageView(mActivity);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(mActivity.getApplicationContext())
                                    .load(bannerArrayList.get(i).getBannerImg())
                                    .placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164)
                                    .crossFade(500)
                                    .into(imageView);
                            imageViewList.add(imageView);
                            //小圆点
                            View view = new View(mActivity);
                            view.setBackgroundResource(R.drawable.bg_point);
                            view.setEnabled(false);
                            rdoGropView.addView(view, params_rb);
                            //几个图片就添加几个点
                        }

                        //1.设置适配器--viewpager
                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity,
                                imageViewList, bannerArrayList,viewpagerBanner,true));

                        //2.把默认第一选中和选中第一个点
                        rdoGropView.getChildAt(0).setEnabled(true);

                        //3.开启定时器
                        handler.sendEmptyMessageDelayed(0, 4000);

                    }
                    break;
                // No banners: one placeholder image is shown through the adapter constructor that
                // takes no banner data, and no dots or ticks are added.
                case REQUEST_BANNER_NO_DATA:
                    imageViewList = new ArrayList<>();
                    final ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_load_default_360_164);
                    imageViewList.add(imageView);
                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner,false));
                    break;
                // Carousel tick: moves to the next page, wrapping to 0 after the last one, then
                // schedules itself again. It repeats until messages of code 0 are removed. With 3
                // images, page 2 goes to page 0.
                case 0:
                    //更新图片
                    if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        // 设置下一页
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }

                    //继续发送延时4s消息
                    handler.sendEmptyMessageDelayed(0, 4000);
                    break;
                case REQUEST_NOT_BUSINESSES:
                    showToastShort(imessage);
                    break;
                // Certification passed: opens the publish screen with the businessId taken from
                // the reply.
                case REQUEST_PUBLISH:
                    Intent intent = new Intent(mActivity, PublishLifeEncyclopediasActivity.class);
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Order matters here. initView must add the header and fill viewpagerBanner before
     * initOnclickListener registers on it, and member data must be read before getMyChannel puts
     * memberId into its URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_focusing);
        ButterKnife.bind(this);

        initView();
        doGetMemberData();//获取缓存数据
        initOnclickListener();
        //获取我的频道
        getMyChannel();
    }

    /**
     * Inflates the banner header with mCustomListView as parent for layout params but unattached,
     * then adds it as a list header and keeps references to its pager and dot group.
     */
    private void initView() {
        mActivity = this;
        tvTitle.setText("每日健谈");
        listViewHeaderBanner = LayoutInflater.from(mActivity).inflate(
                R.layout.listview_header_banner, mCustomListView, false);
        rlBannerImage = (RelativeLayout) listViewHeaderBanner.findViewById(R.id.rl_banner_image);
        viewpagerBanner = (ViewPager) listViewHeaderBanner.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) listViewHeaderBanner.findViewById(R.id.rdoGrop_view);
        mCustomListView.addHeaderView(listViewHeaderBanner);
    }

    /**
     * 获取缓存数据
     */
    private void doGetMemberData() {
        //1.获取用户信息，缓存数据
        MemberInfoBean mci = selectMemberInfo();
        // Fields keep their previous values when nothing is cached. onActivityResult calls this
        // again on result code 2 to refresh them.
        if (selectMemberInfo() != null) {
            memberId = mci.getMemberId();
            memberType = mci.getMemberType();
            businessId = mci.getBusinessId();
        }
        //2,获取地区信息
        locationAreaBean = getLocationArea();
        // City and zone names go into every list request; with no stored area they remain null.
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
        }
    }

    /**
     * The activity itself receives title clicks, list refresh and load-more callbacks, row taps
     * and carousel page changes.
     */
    private void initOnclickListener() {
        ivTitleBack.setOnClickListener(this);
        ivTitlePublish.setOnClickListener(this);
        ivTypeDown.setOnClickListener(this);
        mCustomListView.setCustomListViewListener(this);
        mCustomListView.setOnItemClickListener(this);
        viewpagerBanner.setOnPageChangeListener(this);
    }

    /**
     * The tab button opens the tab editor for a result. Publish goes straight to the publish
     * screen for member type "3" and otherwise asks the server first through
     * getBusinessCertification.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.iv_type_down:
                mIntent.setClass(mActivity, LifeEncyclopediasAddTypeActivity.class);
                startActivityForResult(mIntent, ACTIVITY_INFO_TYPE_FOR_RESULT);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                if ("3".equals(memberType)) {
                    Intent intent = new Intent(mActivity, PublishLifeEncyclopediasActivity.class);
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                } else {
                    getBusinessCertification();
                }
                break;
        }
    }

    /**
     * Maps a list position to an infoListData index. Position 5 is ignored, positions below 5
     * subtract 2, and positions above 5 subtract 3. For example, position 2 opens item 0, position
     * 4 opens item 2 and position 6 opens item 3. The item's video flag picks the detail screen,
     * and both screens get the same three extras.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent mIntent = new Intent();
        int i;
        if (position != 5) {
            if (position > 5) {
                i = position - 3;
            } else {
                i = position - 2;
            }
            if (infoListData.get(i).isVideoUrl()) {
                mIntent.setClass(mActivity, NewLifeEncyclopediasVideoDetailActivity.class);
                mIntent.putExtra("infoType", infoListData.get(i).getInfoType());
                mIntent.putExtra("infoId", infoListData.get(i).getInfoId());
                mIntent.putExtra("roleId", infoListData.get(i).getRoleId());
                startActivity(mIntent);
            } else {
                mIntent.setClass(mActivity, LifeEncyclopediasNoVideoDetailActivity.class);
                mIntent.putExtra("infoType", infoListData.get(i).getInfoType());
                mIntent.putExtra("infoId", infoListData.get(i).getInfoId());
                mIntent.putExtra("roleId", infoListData.get(i).getRoleId());
                startActivity(mIntent);
            }

        }
    }

    /**
     * Supplies the tabs for horizontalMenu. getContentViews returns null, so tabs carry no page
     * views of their own.
     */
    class MenuAdapter extends HorizontalBaseAdapter {

        @Override
        public List<HorizontalMenuBean> getMenuItems() {
            return menuListData;
        }

        @Override
        public List<View> getContentViews() {
            return null;
        }

        /**
         * Picking a tab restarts paging at 1 and loads that tab's list, unless ifLoad is false.
         */
        @Override
        public void onPageChanged(int position, boolean visitStatus) {
            if (ifLoad) {
                pagec = 1;
                infoTypeId = menuListData.get(position).getMenuTypeId();
                myMenuTypeName = menuListData.get(position).getMenuTypeName();
                doGetLifeEncyclopediasListByInfoTypeId(infoTypeId);
            }

        }
    }


    /**
     * 查询我的频道数据
     */
    private void getMyChannel() {
        // Fetches the member's tabs and appends them to menuListData without clearing it first, so
        // callers that refetch clear the list beforehand.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(
                "http://app.example/" + "index_selectEncyInfoTypeByMemberId.do" + "?memberId=" + memberId,
                "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // BaseConnection reports failures as null or one of three marker strings,
                        // and each is mapped to an error code that shows the empty-state panel.
                        if (result == null) {//服务器端数据返回异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {//网络连接异常
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {//设备联网异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//网络连接超时
                            handler.sendEmptyMessage(506);
                        } else {
                            //成功获取数据后解析json字符串
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("infoTypeList");
                                    // A reply with success true but an empty array posts no
                                    // message, so the menu is never given its adapter.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject meniJson = (JSONObject) jsonArray.opt(i);
                                            HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
                                            horizontalMenuBean.setTypeId(meniJson.optString("typeId"));
                                            horizontalMenuBean.setMenuTypeId(meniJson.optString("infoTypeId"));
                                            horizontalMenuBean.setMenuTypeName(meniJson.optString("infoTypeName"));
                                            menuListData.add(horizontalMenuBean);
                                        }
                                        handler.sendEmptyMessage(REQUEST_MY_CHANNEL_SUCCESS);
                                    }
                                } else {
                                    handler.sendEmptyMessage(REQUEST_MY_CHANNEL_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }


    /**
     * Loads one page of the current tab's list, together with the header banners for the stored
     * city and zone. A loading dialog stays up until the callback runs.
     */
    public void doGetLifeEncyclopediasListByInfoTypeId(String infoTypeId) {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // On a reload after banners were shown, the dots and any pending carousel tick are
        // cleared. Without this, the next banner reply would add its dots beside the old ones and
        // start a second tick loop.
        if (bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            //删除所有的点
            bannerArrayList.clear();
            rdoGropView.removeAllViews();//清除原来展示的圆点
            handler.removeMessages(0);
        }
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection(
                "http://app.example/" + "index_selectEncyList.do" + "?encyTypeId=" + infoTypeId +
                        "&bannerPosition=14" + "&cityName=" + cityName + "&zoneName=" + zoneName
                        + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
                "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A failed load-more gives its page number back, so the next attempt asks for it again.
                        if (pagec > 1 && (result == null || result.equals("networkNone")
                                || result.equals("networkError") || result.equals("networkTimeout"))) {
                            pagec--;
                        }
                        // Same error mapping as in getMyChannel. These failures leave infoListData
                        // and the adapter as they were.
                        if (result == null) {//服务器端数据返回异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {//网络连接异常
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {//设备联网异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//网络连接超时
                            handler.sendEmptyMessage(506);
                        } else {
                            //成功获取数据后解析json字符串
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                /**
                                 * 数据部分
                                 */
                                JSONArray infoJsonArray = jsonObject.optJSONArray("encyJsonArrayList");
                                //第一页时重新new List
                                if (pagec == 1) {
                                    // A page-1 reply starts a new list; later pages append to
                                    // the one already shown.
                                    infoListData = new ArrayList<>();
                                }
                                if (infoJsonArray.length() > 0) {
                                    for (int i = 0; i < infoJsonArray.length(); i++) {
                                        InfoBean infoBean = new InfoBean();
                                        JSONObject infoJson = (JSONObject) infoJsonArray.opt(i);
                                        infoBean.setInfoId(infoJson.optString("infoId"));
                                        infoBean.setInfoTitle(infoJson.optString("infoTitle"));
                                        infoBean.setInfoSource(infoJson.optString("infoSource"));
                                        infoBean.setCreateTime(infoJson.optString("createTime"));
                                        infoBean.setBrowseNum(infoJson.optString("browseNum"));
                                        infoBean.setCommentNum(infoJson.optString("commentNum"));
                                        infoBean.setInfoPicUrl(infoJson.optString("infoPicUrl"));
                                        infoBean.setVideoUrl(infoJson.optBoolean("isVideoUrl"));
                                        infoBean.setEssential(infoJson.optBoolean("isEssential"));
                                        infoBean.setHot(infoJson.optBoolean("isHot"));
                                        infoBean.setInfoType(infoJson.optString("infoType"));
                                        infoBean.setRoleId(infoJson.optString("roleId"));
                                        infoListData.add(infoBean);
                                    }
                                    // The threshold is checked against the total list size, not
                                    // this page's count. A first page of 7 items gives 7 < 10 and
                                    // turns load-more off; two full pages give 20 and keep it on.
                                    if (infoListData.size() < tiaoc) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(1039);
                                    }
                                    // Page 1 rebuilds the adapter through REQUEST_LIST_SUCCESS;
                                    // later pages only refresh it through 1041.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }
                                } else {
                                    // An empty later page keeps the rows already shown and only
                                    // turns load-more off. An empty first page shows the
                                    // placeholder row instead.
                                    if (infoListData != null && infoListData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        handler.sendEmptyMessage(REQUEST_LIST_NO_DATA);
                                    }
                                }

                                /**
                                 * banner图部分
                                 */
                                JSONArray bannerJsonArray = jsonObject.optJSONArray("bannerPicList");
                                // Banners of type "1" feed the carousel, and any other type
                                // becomes adventPicture, so with several such banners the last one
                                // wins. An empty or missing type also counts as "other".
                                if (bannerJsonArray.length() > 0) {
                                    bannerArrayList = new ArrayList<>();
                                    for (int j = 0; j < bannerJsonArray.length(); j++) {
                                        JSONObject bannerJsonObject = (JSONObject) bannerJsonArray.opt(j);
                                        BannerBean banner = new BannerBean();
                                        banner.setBannerId(bannerJsonObject.optString("bannerId"));
                                        banner.setBannerImg(bannerJsonObject.optString("bannerPic"));
                                        banner.setBannerType(bannerJsonObject.optString("bannerType"));
                                        banner.setIsSystem(bannerJsonObject.optString("isSystem"));
                                        if ("1".equals(bannerJsonObject.optString("bannerType"))) {
                                            bannerArrayList.add(banner);
                                        } else {
                                            adventPicture = banner;
                                        }
                                    }
                                    handler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
        );
    }


    /**
     * 查询企业认证
     */
    private void getBusinessCertification() {
        // Asks the server whether the member may publish. A success value of "1" stores the
        // returned businessId and opens the publish screen; any other value shows the server's
        // message as a toast.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(
                "http://app.example/" + "index_checkPublishBusInfoByMemberId.do" + "?memberId=" + memberId,
                "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {//服务器端数据返回异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {//网络连接异常
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {//设备联网异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {//网络连接超时
                            handler.sendEmptyMessage(506);
                        } else {
                            //成功获取数据后解析json字符串
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String successStr = jsonObject.optString("success");
                                imessage = jsonObject.optString("message");
                                if ("1".equals(successStr)) {
                                    businessId = jsonObject.optString("businessId");
                                    handler.sendEmptyMessage(REQUEST_PUBLISH);
                                } else {
                                    handler.sendEmptyMessage(REQUEST_NOT_BUSINESSES);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Ends both the pull-to-refresh and load-more indicators on the list.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * Load-more stays off during a refresh; the reply turns it back on through 1039 once the list
     * holds at least tiaoc items.
     */
    @Override
    public void onRefresh() {
        mCustomListView.setPullLoadEnable(false);//刷新时禁止加载更多
        pagec = 1;
        doGetLifeEncyclopediasListByInfoTypeId(infoTypeId);
    }

    /**
     * pagec is raised before the request is sent, and the callback lowers it again if the request
     * fails.
     */
    @Override
    public void onLoadMore() {
        pagec++;
        doGetLifeEncyclopediasListByInfoTypeId(infoTypeId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Lights the dot at the page index modulo the image count, so page 7 of 5 images lights dot 2.
     * It returns early when there are no dots, as with the placeholder banner.
     */
    @Override
    public void onPageSelected(int position) {
        if (rdoGropView.getChildCount() == 0) {
            return;
        }

        // 根据选中的图片找点
        int newPosition = position % imageViewList.size();

        // 把上一次点的背景--默认 --把当前的点--选中 （ 1.点比图片少 2.避免越界）
        // 上一次--圆点不能点亮
        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        // 点亮当前的点
        rdoGropView.getChildAt(newPosition).setEnabled(true);
        // 更新点位置
        pointGroupPosition = newPosition;

    }

    /**
     * 无网络显示
     */
    private void newWorkNone() {
        // Shows the empty panel in place of the list with the no-network image and text. Its
        // button hides the panel and reloads page 1 of the current tab.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeEncyclopediasListByInfoTypeId(infoTypeId);
            }
        });
    }

    /**
     * 网络连接异常
     */
    private void netWorkErr() {
        // Uses the same panel and retry behaviour as newWorkNone, but with the error image, error
        // text and a plain load label.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetLifeEncyclopediasListByInfoTypeId(infoTypeId);
            }
        });
    }


    /**
     * Checks resultCode, not requestCode, against ACTIVITY_INFO_TYPE_FOR_RESULT. If the edited tab
     * list still holds the current tab's name, it replaces menuListData and keeps that tab
     * selected at its new index without reloading. Otherwise the menu is emptied, reset to
     * position 0 and fetched again from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ACTIVITY_INFO_TYPE_FOR_RESULT) {
            ArrayList<HorizontalMenuBean> myListData = (ArrayList<HorizontalMenuBean>) data.getSerializableExtra("myListData");
            if (myListData.size() > 0) {
                for (int i = 0; i < myListData.size(); i++) {
                    if (myListData.get(i).getMenuTypeName().equals(myMenuTypeName)) {
                        ifLoad = false;
                        menuListData.clear();
                        menuListData = myListData;
                        HorizontalScrollMenu.myPosition = i;
                        menuAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (ifLoad) {
                    menuListData.clear();
                    HorizontalScrollMenu.myPosition = 0;
                    menuAdapter.notifyDataSetChanged();
                    getMyChannel();
                }
                // ifLoad is restored after both branches so that later tab picks load their lists
                // again.
                ifLoad = true;
            }
        } else if (resultCode == 2) {
            //重新获取会员信息
            doGetMemberData();
        }
    }

    /**
     * Closes any loading dialog and cancels the pending carousel tick, so the pager is no longer
     * advanced after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭加载进度框
        ProgressLoading.stop();
        handler.removeMessages(0);
    }

    /**
     * Only the first back press finishes the screen; auto-repeated presses and other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
