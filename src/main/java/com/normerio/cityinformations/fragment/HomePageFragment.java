/*
 * Builds the home screen, which has two rings of circular menu items that open feature screens, a
 * three-slot banner that rotates every four seconds, a scrolling system-notice line and a location
 * label backed by an area picker. Network requests go through BaseConnection callbacks that parse
 * JSON into the fragment's lists and post message codes. mHandler then applies those results to
 * the views, shows dialogs and reschedules the banner rotation. The located area comes from the
 * location_area preferences and a user-chosen area from switch_area, and getSpLocation compares
 * them to decide whether to show a label, fetch ads or ask the user to switch. The inflated view
 * is cached, so setup and the first requests run once per fragment instance, and onDestroy cancels
 * pending handler work.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AreaCityListActivity;
import com.normerio.cityinformations.activity.AroundExerciseActivity;
import com.normerio.cityinformations.activity.CityMessageClassifyActivity;
import com.normerio.cityinformations.activity.CityServiceAccessActivity;
import com.normerio.cityinformations.activity.DatingCommunityActivity;
import com.normerio.cityinformations.activity.HelpActivity;
import com.normerio.cityinformations.activity.HotspotFocusingActivity;
import com.normerio.cityinformations.activity.JoinUsActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasActivity;
import com.normerio.cityinformations.activity.LifeLeaksActivity;
import com.normerio.cityinformations.activity.MyDynamicTypeActivity;
import com.normerio.cityinformations.activity.RobGiftActivity;
import com.normerio.cityinformations.activity.SalesPromotionActivity;
import com.normerio.cityinformations.activity.shop.NewShopUpTypeActivity;
import com.normerio.cityinformations.bean.HomepageBannerBean;
import com.normerio.cityinformations.bean.NewsInfo;
import com.normerio.cityinformations.bean.PropagateAdvertisingBean;
import com.normerio.cityinformations.card.view.CardDialog;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HomeVerticalScrollingTv;
import com.normerio.cityinformations.tools.XCRoundRectImageView;
import com.normerio.cityinformations.view.CircleMenuLayoutInside;
import com.normerio.cityinformations.view.CircleMenuLayoutOutside;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomePageFragment extends Fragment {
    /**
     * Used as the request code when the area picker opens, but onActivityResult compares it with
     * the result code, so the picker must return 2 as its result code for the pick to be applied.
     */
    public static final int CITY_REQUSET = 2;

    @Bind(R.id.no_data)
    TextView no_data;
    @Bind(R.id.tab_center)
    TextView tabCenter;
    @Bind(R.id.ll_my_action)
    LinearLayout myActionLayout;
    @Bind(R.id.tab_left)
    TextView tabLeft;
    @Bind(R.id.img_left)
    XCRoundRectImageView bannerImgLeft;
    @Bind(R.id.id_menulayout)
    CircleMenuLayoutInside mCircleMenuLayoutInside;
    @Bind(R.id.id_menulayout2)
    CircleMenuLayoutOutside mCircleMenuLayoutOutside;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.img_center)
    XCRoundRectImageView bannerImgCenter;
    @Bind(R.id.img_right)
    XCRoundRectImageView bannerImgRight;
    @Bind(R.id.filter_edit)
    HomeVerticalScrollingTv mTvScrollTopView;
    @Bind(R.id.tab_right)
    TextView tabRight;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    /**
     * Set in initView, the first step of setup, so every later step can use it.
     */
    private Activity mActivity;
    /**
     * Root view kept across onCreateView calls, so the layout and its state are built only once.
     */
    private View view;
    private SharedHelper sharedHelper;
    /**
     * Filled by doGetSystemNotice, which appends and never clears.
     */
    private List<NewsInfo> listDataSystemNotice = new ArrayList<>();
    /**
     * Banner slots in display order: left, center, right. Positions in this list are slot numbers,
     * while the values in bannerOrder index bannerList.
     */
    List<XCRoundRectImageView> list = new ArrayList<>();
    /**
     * Filled by doGetHomePagePic with one entry per slot, each pairing a picture URL with the
     * screen its click opens.
     */
    private List<HomepageBannerBean> bannerList = new ArrayList<HomepageBannerBean>();
    //Banner跳转模块切换页面列表
    private List<Class<?>> bannercList = new ArrayList<Class<?>>();

    /**
     * Message codes handled by mHandler. The banner tick uses code 0, which has no constant.
     */
    private final static int REQUEST_SUCCESS = 1002;
    private final static int REQUEST_NO_DATA = 1003;
    private static final int REQUEST_BANNER_SUCCESS = 1033;
    private static final int REQUEST_ZONE_NAME = 1040;
    private static final int TIP_SWITCH_DIALOG = 1041;
    private static final int NOTICE_SUCCESS = 1042;
    private static final int NOTICE_NO_DATA = 1043;
    private static final int PIC_SUCCESS = 1044;


	/*
     * 圆形菜单的文字与图标
	 */

    private String[] mItemTexts = new String[]{
            "品牌专场", "特别推荐",
            "促销活动", "商家服务",
            "商家店铺", "招商加盟"};
    /**
     * Icons paired by index with mItemTexts, so the two arrays must keep the same length and
     * order.
     */
    private int[] mItemImgs = new int[]{
            R.drawable.ic_homepage_pinpaizhuanchang,
            R.drawable.ic_homepage_xianshangshangcheng,
            R.drawable.ic_homepage_cuxiaohuodong,

            R.drawable.ic_homepage_shangjiafuwu,
            R.drawable.ic_homepage_shangjiadianpu,
            R.drawable.ic_homepage_zhaoshangjiameng};
    /**
     * Nine labels, the last three blank and paired with a repeated icon. The outer menu's click
     * switch handles only positions 0 to 5, so taps on the blank items do nothing.
     */
    private String[] mItemTexts2 = new String[]{
            "每日健谈", "交友社群",
            "周边活动", "同城信息",
            "生活爆料", "热点话题",
            "", "", "",};

    private int[] mItemImgs2 = new int[]{
            R.drawable.ic_homepage_shenghuobaike,
            R.drawable.ic_homepage_jiaoyou,
            R.drawable.ic_homepage_zhoubianhuodong,
            R.drawable.ic_homepage_tongchengxinxi,
            R.drawable.ic_homepage_shenghuobaoliao,
            R.drawable.ic_homepage_redianjujiao,
            R.drawable.ic_homepage_redianjujiao,
            R.drawable.ic_homepage_redianjujiao,
            R.drawable.ic_homepage_redianjujiao,

    };

    /**
     * Located area read from location_area, overwritten with the picked area in onActivityResult.
     */
    private String cityName;
    private String zoneName;
    private String provinceName;
    private SharedPreferences spLocation;
    private SharedPreferences spSwitchCity;
    /**
     * Area the user last chose, read from switch_area and updated by onActivityResult.
     */
    private String switchCityName;
    private String switchZoneName;
    private String imessage;
    /**
     * Set when the user declines to switch to the located area, so that the inner menu's ad
     * request uses the chosen area.
     */
    private boolean switchFlag = false;
    /**
     * Ads shown by the card dialog, cleared and refilled by each doGetAdList response.
     */
    private List<PropagateAdvertisingBean> listData = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first requests run only when no view is cached; later calls return the
        // cached view as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_page, container, false);
            ButterKnife.bind(this, view);
            initView();
            initListener();
            getSpLocation();
            doGetSystemNotice();
            doGetHomePagePic();
        }

        // 缓存的view需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every call, including the first, so the fields point at the cached view
        // whenever it is handed out.
        ButterKnife.bind(this, view);

        return view;
    }

    /*
     * 获得省市区SharedPreferences
     */
    private void getSpLocation() {
        // Both preference files are read fresh, and missing keys become empty strings, which the
        // branches below test.
        spLocation = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
        spSwitchCity = mActivity.getSharedPreferences("switch_area", Context.MODE_PRIVATE);
        cityName = spLocation.getString("cityName", "");
        zoneName = spLocation.getString("zoneName", "");
        provinceName = spLocation.getString("provinceName", "");
        switchCityName = spSwitchCity.getString("switchCityName", "");
        switchZoneName = spSwitchCity.getString("switchZoneName", "");

        // There are four cases. With no chosen area, the located zone is shown. If the chosen area
        // equals the located one, it is shown and its ads are fetched. If the chosen area differs
        // and a location is known, the user is asked to switch. If the location is unknown, the
        // chosen area is shown directly. For example, a located zone A with a chosen zone B posts
        // TIP_SWITCH_DIALOG.
        if (!"".equals(switchZoneName)) {
            if (zoneName.equals(switchZoneName)) {
                mHandler.sendEmptyMessage(REQUEST_ZONE_NAME);
                doGetAdList(cityName, zoneName);
            } else if (!"".equals(zoneName)) {
                mHandler.sendEmptyMessage(TIP_SWITCH_DIALOG);
            } else {
                setZoneName(switchZoneName);
            }
        } else {
            mHandler.sendEmptyMessage(REQUEST_ZONE_NAME);
        }
    }


    /**
     * init view
     */
    private void initView() {
        mActivity = getActivity();
        // The order added here defines the left, center and right slots that the rotation and
        // PIC_SUCCESS index by position.
        list.add(bannerImgLeft);
        list.add(bannerImgCenter);
        list.add(bannerImgRight);

        // Target screens in the same order as the server's picture list. doGetHomePagePic pairs
        // the i-th picture with the i-th class, and the size of this list, three, is the number of
        // pictures it needs.
        bannercList.add(RobGiftActivity.class);
        bannercList.add(SalesPromotionActivity.class);
        bannercList.add(NewShopUpTypeActivity.class);

        sharedHelper = new SharedHelper(mActivity);

        // Icons and labels are paired by index, and the click position below uses the same index.
        mCircleMenuLayoutInside.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
        mCircleMenuLayoutInside.setOnMenuItemClickListener(new CircleMenuLayoutInside.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                Intent intent = new Intent();
                // Position 0 only shows a toast. Position 1 requests ads for the chosen area if
                // the user declined to switch, otherwise for the located area, and shows them in a
                // card dialog on success. The other handled positions open screens, and positions
                // above 5 are ignored.
                switch (pos) {
                    case 0:
                        Toast.makeText(mActivity, "品牌专场请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        if (switchFlag) {
                            doGetAdList(switchCityName, switchZoneName);
                        } else {
                            doGetAdList(cityName, zoneName);
                        }

                        break;
                    case 2:
                        intent.setClass(mActivity, SalesPromotionActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(mActivity, CityServiceAccessActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(mActivity, NewShopUpTypeActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(mActivity, JoinUsActivity.class);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void itemCenterClick(View view) {
            }
        });


        mCircleMenuLayoutOutside.setMenuItemIconsAndTexts(mItemImgs2, mItemTexts2);
        mCircleMenuLayoutOutside.setOnMenuItemClickListener(new CircleMenuLayoutOutside.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent();
                // Each of positions 0 to 5 opens one screen; any other position falls through with
                // no action.
                switch (position) {
                    case 0:
                        intent.setClass(mActivity, LifeEncyclopediasActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mActivity, DatingCommunityActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(mActivity, AroundExerciseActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(mActivity, CityMessageClassifyActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(mActivity, LifeLeaksActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(mActivity, HotspotFocusingActivity.class);
                        startActivity(intent);
                        break;

                }
            }

        });

    }

    /**
     * init listener
     */
    private void initListener() {

    }

    /**
     * Handles the three views wired by the binder, chosen by view id. The location label opens the
     * picker for a result so that onActivityResult can update the area.
     */
    @OnClick({R.id.ll_my_action, R.id.tv_location, R.id.iv_help})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.ll_my_action:
                mIntent.setClass(mActivity, MyDynamicTypeActivity.class);
                // The destination screen receives the attention type as the string "1", not an
                // int.
                mIntent.putExtra("attentionType", "1");
                startActivity(mIntent);
                break;
            case R.id.tv_location:
                mIntent.setClass(mActivity, AreaCityListActivity.class);
                startActivityForResult(mIntent, CITY_REQUSET);
                break;
            case R.id.iv_help:
                mIntent.setClass(mActivity, HelpActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Current mapping from slot to bannerList index: {0,1,2} means the left slot shows picture 0,
     * the center picture 1 and the right picture 2.
     */
    int[] bannerOrder = {0, 1, 2};

    /**
     * Applies what the network callbacks post and runs the banner timer, on the looper of the
     * thread that created the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Banner tick. It shifts the order left by one, reloads every slot and reposts
                // itself after 4000 ms, so it keeps running until onDestroy removes it. From
                // {0,1,2} the next order is {1,2,0}: the left slot shows picture 1, the center
                // picture 2 and the right picture 0, and tabRight is highlighted.
                case 0:
                    // One intent is shared by this tick's click listener.
                    final Intent intent = new Intent();
                    int[] newOrder = getIndexArray(bannerOrder);
                    for (int i = 0; i < list.size(); i++) {
                        final ImageView iv = list.get(i);
                        final int index = newOrder[i];
                        Glide.with(mActivity.getApplicationContext())
                                .load(bannerList.get(index).getBannerImg())
                                .asBitmap()
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .into(iv);
                        // Only the center slot highlights a tab and gets a new click listener. The
                        // listener captures this tick's index, so a tap opens the screen paired
                        // with the picture now in the middle.
                        if (i == 1) {
                            setTabTextColor(index);
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The three known screen classes are started directly; any
                                    // other target only shows a toast.
                                    if (bannerList.get(index).getTargetActivity() == RobGiftActivity.class) {
                                        intent.setClass(mActivity, bannerList.get(index).getTargetActivity());
                                        startActivity(intent);
                                    } else if (bannerList.get(index).getTargetActivity() == SalesPromotionActivity.class) {

                                        intent.setClass(mActivity, bannerList.get(index).getTargetActivity());
                                        startActivity(intent);
                                    } else if (bannerList.get(index).getTargetActivity() == NewShopUpTypeActivity.class) {
                                        intent.setClass(mActivity, bannerList.get(index).getTargetActivity());
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(mActivity, "敬请期待！", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    }


                    // Saved so that the next tick shifts from the order now on screen.
                    bannerOrder = newOrder;
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                case REQUEST_SUCCESS:
                    // Shows the ads just parsed into listData, with the same style used for the
                    // window animation.
                    CardDialog dialog = new CardDialog(mActivity, R.style.MyCardDialogStyle, listData);
                    dialog.getWindow().setWindowAnimations(R.style.MyCardDialogStyle);
                    dialog.show();
                    break;
                case REQUEST_ZONE_NAME:
                    // Shows the located zone using setZoneName's length rules.
                    setZoneName(zoneName);
                    break;
                case TIP_SWITCH_DIALOG:
                    // The chosen zone is shown while the dialog asks whether to switch to the
                    // located one.
                    setZoneName(switchZoneName);
                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg("定位您在" + zoneName + "，是否切换?")
                            .setPositiveButton(getResources().getString(R.string.ok_switch),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Accepting shows the located zone, stores it as the
                                            // chosen area when both names are non-empty, and
                                            // fetches its ads.
                                            setZoneName(zoneName);

                                            if (!"".equals(cityName) && !"".equals(zoneName)) {
                                                sharedHelper.switchAreaSave(cityName, zoneName);
                                            }
                                            doGetAdList(cityName, zoneName);
                                        }
                                    })
                            .setNegativeButton(getResources().getString(R.string.no_cancel),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Declining keeps the chosen area, fetches its ads and
                                            // marks it for later inner-menu ad requests.
                                            switchFlag = true;
                                            doGetAdList(switchCityName, switchZoneName);
                                        }
                                    });
                    alertDialog.show();
                    break;
                case NOTICE_SUCCESS:
                    // Revealed only when the response held at least one notice.
                    mTvScrollTopView.setVisibility(View.VISIBLE);
                    mTvScrollTopView.setData(listDataSystemNotice);
                    break;
                case NOTICE_NO_DATA:
                    no_data.setVisibility(View.VISIBLE);
                    break;
                // Initial fill: slot i gets picture i, matching bannerOrder {0,1,2}, and the first
                // rotation tick is scheduled 4000 ms later.
                case PIC_SUCCESS:
                    // 加载网络图片
                    for (int i = 0; i < list.size(); i++) {
                        Glide.with(mActivity.getApplicationContext())
                                .load(bannerList.get(i).getBannerImg())
                                .asBitmap()
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .into(list.get(i));
                    }
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns a new array rotated left by one. Element i takes order[i+1], and the last takes
     * order[0], so {1,2,0} becomes {2,0,1}. The input is left unchanged, and an empty array gives
     * an empty result.
     */
    private int[] getIndexArray(int[] order) {
        int[] newOrder = new int[order.length];
        for (int i = 0; i < newOrder.length; i++) {
            if (i >= newOrder.length - 1)
                newOrder[i] = order[0];
            else
                newOrder[i] = order[i + 1];
        }
        return newOrder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The picked area replaces both the located and the chosen names, is saved through
        // SharedHelper and is shown through REQUEST_ZONE_NAME. No ads are fetched here.
        if (resultCode == CITY_REQUSET) {
            cityName = data.getStringExtra("switchCityName");
            zoneName = data.getStringExtra("switchZoneName");
            switchCityName = cityName;
            switchZoneName = zoneName;
            sharedHelper.switchAreaSave(cityName, zoneName);
            mHandler.sendEmptyMessage(REQUEST_ZONE_NAME);
        }
    }

    // 网络异常时发送的消息：504 无网络，505 连接错误，506 超时
    public void doGetSystemNotice() {
        // Failures become message codes. A success response appends each notice from messageList
        // and posts NOTICE_SUCCESS only when the list is non-empty, so an empty success posts
        // nothing. A failure response keeps the server message in imessage and posts
        // NOTICE_NO_DATA.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectIndexSystemMessage.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Stops the loading indicator before any outcome is checked.
                ProgressLoading.stop();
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
                            JSONArray jsonArray = jsonObject.optJSONArray("messageList");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                    NewsInfo newsInfo = new NewsInfo();
                                    newsInfo.setContent(jsonObject2.optString("messageContent"));
                                    newsInfo.setCreateTime(jsonObject2.optString("createTime"));
                                    newsInfo.setInfoId(jsonObject2.optString("messageId"));
                                    // Appends, so repeated calls add to the notices already
                                    // collected.
                                    listDataSystemNotice.add(newsInfo);
                                }
                                mHandler.sendEmptyMessage(NOTICE_SUCCESS);
                            }
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(NOTICE_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void doGetHomePagePic() {
        // Fetches the banner pictures. The picUrl of each of the first three entries is paired
        // with the class at the same index in bannercList and appended to bannerList, and
        // PIC_SUCCESS then starts display and rotation.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectHomePagePicList.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        JSONArray jsonArray = jsonObject.optJSONArray("homepagePicList");
                        // A picture list with fewer than three entries sends no message, so the
                        // banner slots keep their placeholders and the rotation never starts.
                        if (jsonArray.length() >= bannercList.size()) {

                            for (int i = 0; i < bannercList.size(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                HomepageBannerBean homepageBannerBean = new HomepageBannerBean();
                                homepageBannerBean.setBannerImg(jsonObject2.optString("picUrl"));
                                homepageBannerBean.setTargetActivity(bannercList.get(i));
                                // Appends, so bannerList indexes 0 to 2 match the three slots only
                                // while this runs once per fragment; onCreateView calls it only
                                // when it inflates the view.
                                bannerList.add(homepageBannerBean);
                            }
                            mHandler.sendEmptyMessage(PIC_SUCCESS);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /*
     *请求广告接口
	 * @param cityName
	 * @param zoneName
	 */
    private void doGetAdList(String cityName, String zoneName) {
        // Sends the area names as query parameters and, unlike the other requests, does not stop
        // the loading indicator. A success response replaces listData and shows the card dialog,
        // even when the ad list is empty. A failure keeps the server message in imessage.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectPublicPageAdListByCity.do" + "?cityName="
                + cityName + "&zoneName=" + zoneName, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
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
                            JSONArray jsonArray = jsonObject.optJSONArray("publicPageAdList");
                            // Cleared first so that each dialog shows only the ads from its own
                            // request.
                            listData.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject adJsonObject = (JSONObject) jsonArray.opt(i);
                                PropagateAdvertisingBean ad = new PropagateAdvertisingBean();
                                ad.setPpaId(adJsonObject.optString("ppaId"));
                                ad.setShopName(adJsonObject.optString("shopName"));
                                ad.setPageaAdPricture(adJsonObject.optString("pageaAdPricture"));
                                ad.setActivityTime(adJsonObject.optString("activityTime"));
                                listData.add(ad);
                            }
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
     * 设置tab字体转换
     */
    private void setTabTextColor(int index) {
        // All three tabs are reset to white, then the one matching the picture index gets the
        // highlight color. Index 0 maps to tabLeft, 1 to tabCenter and 2 to tabRight; any other
        // index leaves all three white.
        tabLeft.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        tabCenter.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        tabRight.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        if (index == 0)
            tabLeft.setTextColor(mActivity.getResources().getColor(R.color.homepage_banner_text_color));
        if (index == 1)
            tabCenter.setTextColor(mActivity.getResources().getColor(R.color.homepage_banner_text_color));
        if (index == 2)
            tabRight.setTextColor(mActivity.getResources().getColor(R.color.homepage_banner_text_color));
    }

    /*
     * 设置展示市区名字
     */
    private void setZoneName(String zoneName) {
        // Names of up to three characters are shown whole. Longer names keep their first three
        // characters plus "...", so a five-character name shows three characters and the ellipsis.
        // An empty name shows the location-failure text.
        if (zoneName.length() > 0 && zoneName.length() <= 3) {
            tvLocation.setText(zoneName);
        } else if (zoneName.length() > 3) {
            tvLocation.setText(zoneName.substring(0, 3) + "...");
        } else {
            tvLocation.setText(R.string.activity_location_failure);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes every pending message, including the self-reposting banner tick with code 0, so
        // no view update runs after the fragment is destroyed. The notice view's automatic
        // scrolling is stopped as well.
        mHandler.removeCallbacksAndMessages(null);
        mTvScrollTopView.cancelAuto();
        super.onDestroy();
    }
}
