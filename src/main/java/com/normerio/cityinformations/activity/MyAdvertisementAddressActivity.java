/*
 * Walks the user through choosing an advertising slot, one list per tap, and returns the choice to
 * the calling screen. Each tap goes through a switch on clickNum that records the pick. It then
 * loads position rows from the server (queryAdmentArea, with the reply's shape set by flag), loads
 * menu types (selectBannerType, with the level set by infoTypeFlag and upTypeId), or shows two
 * fixed entries. Both requests report back through mHandler with message codes, and the handler
 * rebuilds the list adapter from listData, listData1, listData2 or listData3. A failed type load
 * moves clickNum back, and so does a network error while flag is still "1", so the same list can
 * be tapped again. Once flag is "2", a tap on a free slot ends the flow through lastClick with
 * result code 3.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AdvertisementAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AdvertisementBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位置选择页面(我要发广告流程)
 *
 */
public class MyAdvertisementAddressActivity extends BaseActivity {

    //选择广告位置
    private String bannerPosition = "";
    /**
     * This is the parent type id for the type query. When it is empty, selectBannerType asks for
     * top-level types and stores them in listData1. When it is set, the sub-types go to listData2
     * and the handler shows that list.
     */
    private String upTypeId = "";

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.lv_advertisement_address)
    ListView lvAdvertisementAddress;

    /**
     * Holds the rows from queryAdmentArea: position names and ids while flag is "1", and concrete
     * slots with their free flag once flag is "2". It is cleared before each query, so a newer
     * level replaces the older one.
     */
    private List<AdvertisementBean> listData = new ArrayList<AdvertisementBean>();
    /**
     * Holds the types loaded with an empty upTypeId; case 1 and case 2 read the tapped row's type
     * id from here.
     */
    private List<AdvertisementBean> listData1 = new ArrayList<AdvertisementBean>();
    /**
     * Holds the sub-types loaded with a set upTypeId; case 3 reads the tapped row's type id from
     * here.
     */
    private List<AdvertisementBean> listData2 = new ArrayList<AdvertisementBean>();
    /**
     * Holds the two fixed entries built on CITY_SERVICE. In case 1, row 0 is the first of them and
     * any other row is the second.
     */
    private List<AdvertisementBean> listData3 = new ArrayList<AdvertisementBean>();
    private AdvertisementAdapter adapter;

    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    private SharedHelper sh;

    private Activity mActivity;
    private String provinceName;
    private String cityName;
    private String zoneName;

    /**
     * The menu type id sent as the type parameter of the position query and handed back as
     * moduleType. It stays empty on the path that reaches position 6 through row 0.
     */
    private String type = "";
    private String rollOrList = "";
    //出错提示信息
    private String imessage;
    //判断滚动广告和列表广告
    private String infoTypeFlag;
    //点击次数
    private int clickNum = 0;
    //查询类型：1为广告位置，2为具体位置
    private String flag = "1";
    //广告位置名字
    private String bannerAreaName;

    /**
     * The row last tapped, taken from the adapter. lastClick checks its bannerFlag, but reads the
     * type and slot ids from listData at the same position.
     */
    private AdvertisementBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_address);

        // Fills the @Bind fields; initView, initOnItemClick and every handler step that touches a
        // view rely on this having run first.
        ButterKnife.bind(this);

        getAddress();

        initView();

        initOnItemClick();

        // The first request goes out with flag "1" and empty bannerPosition and type, so its reply
        // fills listData with position names and ids.
        queryAdmentArea();

    }

    /**
     * Takes province, city and zone from the stored member record; these three names are sent with
     * every position query.
     */
    private void getAddress() {
        //  获取城市信息
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            provinceName = memberInfoBean.getProvinceName();
            cityName = memberInfoBean.getCityName();
            zoneName = memberInfoBean.getZoneName();

        }
    }

    private void initView() {
        // mActivity is the context that the requests, the loading view and the adapters use.
        mActivity = this;
        tvTitle.setText("选择广告位置");


    }

    private void initOnItemClick() {
        lvAdvertisementAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sh = new SharedHelper(mActivity);
                bean = (AdvertisementBean) parent.getItemAtPosition(position);

                // Each tap raises clickNum before it starts its request, so the adapter built from
                // the reply gets the new step. Example for position 6: tap 1 shows the two fixed
                // rows, tap 2 on row 1 loads top-level types, tap 3 loads the sub-types of the
                // chosen type, tap 4 sets type and loads slots, and tap 5 (case 4) returns the
                // slot.
                switch (clickNum) {
                    case 0:
                        clickNum += 1;
                        // These first-level rows come from listData, which was filled while flag
                        // was "1".
                        bannerAreaName = listData.get(position).getBannerPositionName();
                        //判断是否为滚动广告或列表广告
                        bannerPosition = listData.get(position).getBannerPositionId();
                        // Positions 1 and 14 load top-level types with infoTypeFlag "1" and "3".
                        // Position 6 shows two fixed entries without a request. Any other id asks
                        // for its slots at once with flag "2", so the next tap, in case 1, is a
                        // final pick.
                        if ("1".equals(bannerPosition)) {
                            infoTypeFlag = "1";

                            selectBannerType();

                        } else if ("14".equals(bannerPosition)) {
                            infoTypeFlag = "3";

                            selectBannerType();

                        } else if ("6".equals(bannerPosition)) {


                            mHandler.sendEmptyMessage(CITY_SERVICE);

                        } else {
                            //如果不是滚动或列表，调用接口得到广告位置
                            flag = "2";
                            queryAdmentArea();
                        }

                        break;
                    case 1:
                        clickNum += 1;
                        //直接到显示信息
                        if ("2".equals(flag)) {
                            //先查看是否有选择，有选择就点击传回
                            lastClick(position);

                        } else {
                            // With flag still "1", the tapped row is a type from listData1 (under
                            // positions 1 and 14) or one of the fixed entries (under position 6);
                            // its type id becomes the type parameter of the slot query.
                            if ("1".equals(bannerPosition)) {
                                flag = "2";
                                //从滚动广告出发
                                bannerPosition = "1";
                                type = listData1.get(position).getMenuTypeId();

                                queryAdmentArea();


                            } else if ("14".equals(bannerPosition)) {
                                flag = "2";
                                //从列表广告出发
                                bannerPosition = "14";
                                type = listData1.get(position).getMenuTypeId();
                                queryAdmentArea();


                            } else if ("6".equals(bannerPosition)) {
                                // Row 0 asks for position 6's slots with an empty type; any other
                                // row loads top-level types under infoTypeFlag "2".
                                if (position == 0) {
                                    flag = "2";
                                    //去到具体位置
                                    bannerPosition = "6";
                                    queryAdmentArea();
                                } else {
                                    //查出二级目录信息
                                    infoTypeFlag = "2";

                                    selectBannerType();

                                }

                            }

                        }

                        break;
                    case 2:
                        clickNum += 1;
                        if ("2".equals(flag)) {
                            //先查看是否有选择，有选择就点击传回
                            lastClick(position);
                        } else {
                            //查出二级目录信息
                            infoTypeFlag = "2";
                            // Only the position 6 path arrives here with flag "1". The chosen
                            // top-level type becomes upTypeId, so the reply fills listData2 and
                            // the handler shows it.
                            upTypeId = listData1.get(position).getMenuTypeId();
                            selectBannerType();

                        }
                        break;
                    case 3:
                        clickNum += 1;
                        //得到位置
                        flag = "2";
                        //去到具体位置
                        bannerPosition = "6";
                        // The tapped row comes from the sub-type list, and its id becomes the type
                        // for the slot query.
                        type = listData2.get(position).getMenuTypeId();
                        queryAdmentArea();
                        break;
                    // Case 4 does not raise clickNum, so any further tap retries the pick on the
                    // same slot list.
                    case 4:
                        //先查看是否有选择，有选择就点击传回
                        lastClick(position);
                        break;


                }
            }


        });
    }

    //回传上一个页面
    protected void lastClick(int position) {

        // A true bannerFlag marks a free slot, and only then is the choice packed and returned.
        // Otherwise the list stays on screen for another tap.
        if (bean.isBannerFlag()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("bannerPosition", bannerPosition);
            bundle.putString("bannerAreaName", bannerAreaName);
            // The slot fields come from listData, which queryAdmentArea filled with flag "2" and
            // which backs the list being tapped.
            bundle.putString("bannerType", listData.get(position).getBannerTypeId());
            bundle.putString("bannerAreaPositionId", listData.get(position).getBannerAreaPositionId());

            // For 1 and 14, moduleType is added even when type is empty. For 6, it is added only
            // when a sub-type was chosen, so the row-0 path under 6 sends no moduleType.
            if ("6".equals(bannerPosition) && !"".equals(type)) {

                bundle.putString("moduleType", type);

            } else if ("1".equals(bannerPosition) || "14".equals(bannerPosition)) {
                bundle.putString("moduleType", type);

            }

            intent.putExtras(bundle);
            // The caller receives result code 3 together with these extras.
            setResult(3, intent);
            finish();
        } else {
            showToastShort("当前广告位已被选择，请重新选取");
        }
    }


    /**
     * The generated binder attaches this to the back arrow; it closes the screen without setting a
     * result.
     */
    @OnClick(R.id.iv_title_back)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    //请求网络，
    private static final int QUERY_SUCCESS = 0x406;
    private static final int REQUEST_LIFE_TYPE_SUCCESS = 0x407;
    private static final int REQUEST_LIFE_TYPE_FAIL = 0x408;
    private static final int CITY_SERVICE = 0x409;
    private static final int QUERY_FAIL = 0x40A;

    /**
     * Both request callbacks post codes here, and the handler makes all list and empty-view
     * updates. Codes 504, 505 and 506 stand for the no-network, error and timeout results of
     * BaseConnection, and a null result is also sent as 505.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //无网络
                case 504:
                    newWorkNone();
                    break;
                //网络异常
                case 505:
                    netWorkErr();
                    break;
                //网络超时
                case 506:
                    netWorkErr();

                    break;
                case QUERY_SUCCESS:
                    // Uses adapter mode "1" with the step current at build time. The same list
                    // serves both the flag "1" names and the flag "2" slots.
                    adapter = new AdvertisementAdapter(listData, mActivity, clickNum, "1");
                    lvAdvertisementAddress.setAdapter(adapter);
                    break;
                case REQUEST_LIFE_TYPE_SUCCESS:

                    // upTypeId tells which list the type reply filled: listData1 when it is empty,
                    // listData2 when it is set.
                    if ("".equals(upTypeId)) {
                        adapter = new AdvertisementAdapter(listData1, mActivity, clickNum, "2");

                    } else {
                        adapter = new AdvertisementAdapter(listData2, mActivity, clickNum, "2");

                    }
                    lvAdvertisementAddress.setAdapter(adapter);
                    break;
                case REQUEST_LIFE_TYPE_FAIL:
                    showToastShort("暂无可选项");

                    // Takes back the increment made by the tap, so the previous list, still on
                    // screen, is handled by the same case again.
                    clickNum -= 1;

                    break;
                // Builds two local entries that have names only and shows them in mode "3"; case 1
                // tells them apart by row index.
                case CITY_SERVICE:
                    AdvertisementBean bean4 = new AdvertisementBean();
                    bean4.setBannerPositionName("滚动广告");
                    listData3.add(bean4);
                    AdvertisementBean bean5 = new AdvertisementBean();
                    bean5.setBannerPositionName("列表广告");
                    listData3.add(bean5);

                    adapter = new AdvertisementAdapter(listData3, mActivity, clickNum, "3");
                    lvAdvertisementAddress.setAdapter(adapter);

                    break;

                case QUERY_FAIL:
                    requestNoData();


                    break;

            }

        }
    };

    //获取广告位置信息、
    private void queryAdmentArea() {
        // Clearing first makes each reply replace the earlier level rather than add to it.
        listData.clear();

        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection conn = new BaseConnection(mActivity);
        // All state travels in the query string. The first call sends flag=1 with empty
        // bannerPosition and type; a rolling-ad slot query later sends flag=2, bannerPosition=1
        // and the tapped type id.
        conn.openConnection("http://cityinfo.example/" + "index_selectCanBeChosenBannerAreaPosition.do?provinceName=" + provinceName + "&cityName=" + cityName + "&zoneName=" + zoneName
                + "&flag=" + flag + "&bannerPosition=" + bannerPosition + "&type=" + type, "get",

                new BaseConnection.CallBack() {
                    public void executeResult(String result) {
                        ProgressLoading.stop();

                        // BaseConnection reports failures as fixed strings, and each maps to the
                        // handler code for its empty view.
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

                                boolean ifSuccess = jsonObject.optBoolean("success");

                                if (ifSuccess) {

                                    JSONArray jsonArray = jsonObject.optJSONArray("bannerAreaPosList");

                                    // An empty array sends no message, so the only visible effect
                                    // of the reply is that the loader stops.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                            AdvertisementBean bean = new AdvertisementBean();

                                            // The fields read depend on flag: names and ids for
                                            // the first level, and slot details with the free flag
                                            // for the second.
                                            if ("1".equals(flag)) {

                                                bean.setBannerPositionName(mObject.optString("bannerPositionName"));
                                                bean.setBannerPositionId(mObject.optString("bannerPositionId"));

                                            } else if ("2".equals(flag)) {
                                                //获得广告位置信息
                                                bean.setPosition(mObject.optString("position"));
                                                bean.setBannerFlag(mObject.optBoolean("bannerFlag"));
                                                bean.setBannerTypeId(mObject.optString("bannerTypeId"));
                                                bean.setBannerTypeName(mObject.optString("bannerTypeName"));
                                                bean.setBannerAreaPositionId(mObject.optString("bannerAreaPositionId"));
                                            }

                                            listData.add(bean);
                                        }

                                        mHandler.sendEmptyMessage(QUERY_SUCCESS);
                                    }


                                } else {
                                    // A reply with success false shows the no-data view rather
                                    // than a network error.
                                    mHandler.sendEmptyMessage(QUERY_FAIL);

                                }


                            } catch (Exception e) {
                                // A reply that fails to parse is only logged. No message is sent,
                                // so the views are not updated.
                                e.printStackTrace();

                            }
                        }
                    }
                });
    }


    //获取广告位置和类别信息
    private void selectBannerType() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        final BaseConnection conn = new BaseConnection(mActivity);

        // infoTypeFlag picks the type family and upTypeId picks the parent: empty for the top
        // level, or a type id for its sub-types.
        conn.openConnection("http://cityinfo.example/" + "index_selectBannerType.do?flag="
                        + infoTypeFlag + "&upTypeId=" + upTypeId,
                "get", new BaseConnection.CallBack() {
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
                                    //加载导航列表
                                    if (isSuccess) {

                                        // optJSONArray returns null if typeList is missing, which
                                        // is handled like an empty list.
                                        JSONArray jsonArray = jsonObject.optJSONArray("typeList");

                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);

                                                AdvertisementBean horizontalMenuBean = new AdvertisementBean();
                                                //用来接收typeId,方便调用接口查询广告信息

                                                horizontalMenuBean.setMenuTypeId(myChannelObject.optString("typeId"));
                                                horizontalMenuBean.setMenuTypeName(myChannelObject.optString("typeName"));

                                                // Rows go to listData1 or listData2 by the same
                                                // upTypeId test the handler applies, so upTypeId
                                                // must not change between the request and the reply.
                                                if ("".equals(upTypeId)) {
                                                    listData1.add(horizontalMenuBean);
                                                } else {
                                                    listData2.add(horizontalMenuBean);

                                                }
                                            }
                                            mHandler.sendEmptyMessage(REQUEST_LIFE_TYPE_SUCCESS);
                                        } else {
                                            mHandler.sendEmptyMessage(REQUEST_LIFE_TYPE_FAIL);
                                        }

                                    } else {
                                        // The server message is kept in imessage, but the user
                                        // sees the same fixed toast as for an empty list.
                                        imessage = jsonObject.optString("message");

                                        mHandler.sendEmptyMessage(REQUEST_LIFE_TYPE_FAIL);
                                    }
                                } catch (Exception e) {
                                    // A parse failure is only logged. No message is sent, so
                                    // clickNum keeps the tap's increment.
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                });

    }

    private void requestNoData() {
        // Shows the no-data state without a retry button; as the list's empty view, it shows while
        // the list has no items.
        mLyEmpty.setVisibility(View.VISIBLE);
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Takes back the tap first. The retry button reruns queryAdmentArea with the current flag,
        // bannerPosition and type, whichever request failed.
        undoTypeStep();
        mLyEmpty.setVisibility(View.VISIBLE);
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryAdmentArea();
            }
        });

    }

    //网络异常
    private void netWorkErr() {
        // Handles both errors and timeouts (505 and 506), using the error image and text and the
        // same retry behaviour as the no-network state.
        undoTypeStep();
        mLyEmpty.setVisibility(View.VISIBLE);
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryAdmentArea();
            }
        });
    }

    /**
     * With flag 1 after the first tap, the request that failed was the type query. The list of
     * the step before stays shown, so the step is undone and that list can be tapped again.
     */
    private void undoTypeStep() {
        // Example: a tap on position 1 raises clickNum to 1, and the type query then times out.
        // flag is still "1", so clickNum drops back to 0 and the first list takes the next tap.
        // Once flag is "2", the step is kept.
        if ("1".equals(flag) && clickNum > 0) {
            clickNum -= 1;
        }
    }

}
