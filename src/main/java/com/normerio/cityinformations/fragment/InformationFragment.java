/*
 * Shows a paged feed of local messages for the user's area, with a scrolling header of notices,
 * and opens detail or publish screens from it. onCreateView inflates the layout once and caches
 * it, then loads the stored member, picks the area from shared preferences and requests page 1.
 * Each network callback only parses JSON into shared fields and posts a message code, and handler
 * makes every view change from those fields. The pagec counter decides whether a response replaces
 * the list (adapter rebuilt) or extends it (adapter notified). Pull-to-refresh and load-more from
 * CustomListView reset or advance pagec before requesting again.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.CityMessageReleaseDetailsActivity;
import com.normerio.cityinformations.activity.MsgGroundPublishActivity;
import com.normerio.cityinformations.activity.RequirementsReleaseDetailsActivity;
import com.normerio.cityinformations.adapter.InformationSquareAdapter;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityMessageClassifyBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewBusiness;
import com.normerio.cityinformations.bean.NewsInfo;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.VerticalScrollingTv;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment extends Fragment implements CustomListView.CustomListViewListener {

    @Bind(R.id.lv_classify_information)
    CustomListView mLvClassifyInformation;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    /**
     * Feed rows: every entry whose msgType is not "2", in server order. Its indexes must match the
     * adapter's rows, because item clicks and ATTENTION_SUCCESS address it by position.
     */
    private List<CityMessageClassifyBean> listData = new ArrayList<>();
    /**
     * One banner is appended per parsed response, including load-more pages, and the list is
     * passed to each adapter built for page 1.
     */
    private ArrayList<BannerBean> bannerArrayList = new ArrayList<>();
    private ArrayList<BannerBean> gridData;
    /**
     * Entries with msgType "2", shown by the scrolling header view rather than as list rows.
     */
    private List<NewsInfo> listData2 = new ArrayList<>();
    private View view;
    /**
     * pagec is the 1-based page to request, and 1 means a fresh load that clears both lists. tiaoc
     * is the page size: a page holding fewer entries than tiaoc turns load-more off.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private Activity mActivity;
    private InformationSquareAdapter informationSquareAdapter;
    private String cityName;
    private String zoneName;
    /**
     * itemPosition and myUserId record the row and member of the latest follow request, so the
     * ATTENTION_SUCCESS branch knows which rows to update.
     */
    private int itemPosition;
    private CityMessageClassifyBean cityMessageClassify;
    private String memberId;
    private String backAttentionId;
    /**
     * imessage is the toast text. Callbacks write it before posting REQUEST_NO_CHECK_STATUS or
     * ATTENTION_NO_DATA.
     */
    private String imessage;
    private String myUserId;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private String memberType;
    private NewBusiness business;
    /**
     * Message codes for handler. The handler also uses 504–506 for network failures and 1039–1041
     * for paging.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    private static final int ATTENTION_SUCCESS = 1003;
    private static final int ATTENTION_NO_DATA = 1004;
    private static final int REQUEST_YES_CHECK_STATUS = 1018;
    private static final int REQUEST_NO_CHECK_STATUS = 1019;
    private TextView mTvSystemMessages;
    private VerticalScrollingTv mTvScrollTopView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates, binds, wires listeners and starts the first load. Later
        // calls reuse the cached view, which keeps the loaded rows and skips a reload.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, view);
            initView();
            initListener();
            getMemberData();
            getLocationArea();
            selectMsgGroundByArea();
        }
        // The cached view may still be attached to the previous container. Android refuses to add
        // a view that already has a parent, so it is detached first.
        ViewGroup g = (ViewGroup) view.getParent();
        if (g != null) {
            g.removeView(view);
        }
        // onDestroyView unbinds and nulls the bound fields, so each reuse of the cached view must
        // bind again before the fields are touched.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        mActivity = getActivity();
        mTvTitle.setText("信息广场");
        mIvTitleBack.setVisibility(View.GONE);
        // attachToRoot is false, so the header gets layout params from the list but is added only
        // through addHeaderView. flag records whether it is attached.
        customListViewHead = LayoutInflater.from(mActivity).inflate(R.layout.view_header_list, mLvClassifyInformation,
                false);
        mLLhead = (LinearLayout) customListViewHead.findViewById(R.id.ll_head);
        mTvSystemMessages = (TextView) customListViewHead.findViewById(R.id.tv_system_messages);
        mTvScrollTopView = (VerticalScrollingTv) customListViewHead.findViewById(R.id.tv_scroll_top_view);
        mLvClassifyInformation.addHeaderView(customListViewHead);
        flag = true;
        // setOnClickListener makes the header layout clickable, so taps on it are taken there and
        // do nothing.
        mLLhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * memberId and memberType stay null when no member record is stored; both are read later, in
     * request URLs and by the publish button.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = memberInfoDao.selectByMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }
    }

    /**
     * Asks the server for the merchant check status before publishing. With success "1" and
     * checkStatus "2", it also reads privilegeGiveFlag and validityTime and posts
     * REQUEST_YES_CHECK_STATUS. Any other status or failure posts REQUEST_NO_CHECK_STATUS with the
     * server's text.
     */
    private void selectBusinesCheckStatus() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectBusinesCheckStatus.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Maps BaseConnection's sentinel results to network codes: null and "networkError"
                // give 505, "networkNone" gives 504 and "networkTimeout" gives 506.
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
                        String successStr = jsonObject.optString("success");
                        if ("1".equals(successStr)) {
                            business = new NewBusiness();
                            business.setBusinessId(jsonObject.optString("businessId"));
                            business.setCheckStatus(jsonObject.optString("checkStatus"));
                            business.setCheckStatusName(jsonObject.optString("checkStatusName"));
                            business.setBusinessTypeId(jsonObject.optString("businessTypeId"));
                            if (!"2".equals(jsonObject.optString("checkStatus"))) {
                                imessage = jsonObject.optString("checkStatusName");
                                handler.sendEmptyMessage(REQUEST_NO_CHECK_STATUS);
                            } else {
                                business.setPrivilegeGiveFlag(jsonObject.optBoolean("privilegeGiveFlag"));
                                business.setValidityTime(jsonObject.optString("validityTime"));
                                handler.sendEmptyMessage(REQUEST_YES_CHECK_STATUS);
                            }
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_CHECK_STATUS);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, so no toast or state change follows.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, and all
     * view changes for the network callbacks happen in handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the page was destroyed finds its views unbound.
            if (!isAdded()) {
                return;
            }

            switch (msg.what) {
                case REQUEST_YES_CHECK_STATUS:
                    // Business types "3" and "4" may always publish. Other types need
                    // privilegeGiveFlag, and without it a fixed message is routed through
                    // REQUEST_NO_CHECK_STATUS to reuse the toast.
                    if ("3".equals(business.getBusinessTypeId()) || "4".equals(business.getBusinessTypeId())) {
                        Intent intent = new Intent(mActivity, MsgGroundPublishActivity.class);
                        intent.putExtra("validityTime", business.getValidityTime());
                        // Request code 1 is the one onActivityResult checks.
                        startActivityForResult(intent, 1);
                    } else {
                        if (business.isPrivilegeGiveFlag()) {
                            Intent intent = new Intent(mActivity, MsgGroundPublishActivity.class);
                            intent.putExtra("validityTime", business.getValidityTime());
                            startActivityForResult(intent, 1);
                        } else {
                            imessage = "请购买更高等级商家解锁此功能";
                            handler.sendEmptyMessage(REQUEST_NO_CHECK_STATUS);
                        }
                    }
                    break;

                case REQUEST_NO_CHECK_STATUS:
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;

                case REQUEST_SUCCESS:
                    // Page 1 always gets a new adapter. If no rows arrived, a blank
                    // CityMessageClassifyBean is added so the list has one row, and the adapter
                    // gets "2" instead of "1".
                    if (listData.size() > 0) {
                        informationSquareAdapter = new InformationSquareAdapter(InformationFragment.this, listData, bannerArrayList, "1");
                        mLvClassifyInformation.setAdapter(informationSquareAdapter);
                    } else {
                        CityMessageClassifyBean cityMessageClassify = new CityMessageClassifyBean();
                        listData.add(cityMessageClassify);
                        informationSquareAdapter = new InformationSquareAdapter(InformationFragment.this, listData, bannerArrayList, "2");
                        mLvClassifyInformation.setAdapter(informationSquareAdapter);
                    }
                    // The header is shown only when notices exist. flag stops a second
                    // addHeaderView and tells item clicks which offset to use; for example, 0
                    // notices removes the header and sets flag to false.
                    if (listData2.size() > 0) {
                        if (!flag) {
                            mLvClassifyInformation.addHeaderView(customListViewHead);
                        }
                        flag = true;
                        mTvScrollTopView.setData(listData2);
                    } else {
                        mLvClassifyInformation.removeHeaderView(customListViewHead);
                        flag = false;
                    }
                    onLoad();
                    break;

                case REQUEST_NO_DATA:
                    requestNoData();
                    break;

                case ATTENTION_SUCCESS:
                    // Marks the clicked row, then every row by the same member, with the returned
                    // attention id, because one member can own several posts in the feed.
                    listData.get(itemPosition).setAttentionId(backAttentionId);
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getMemberId().equals(myUserId)) {
                            listData.get(i).setAttentionId(backAttentionId);
                        }
                    }
                    informationSquareAdapter.notifyDataSetChanged();
                    break;
                case ATTENTION_NO_DATA:
                    Toast.makeText(mActivity,imessage,Toast.LENGTH_SHORT).show();
                    break;

                case 1041:
                    // For pages after the first, the rows are already appended to listData, so a
                    // notify is enough.
                    informationSquareAdapter.notifyDataSetChanged();
                    onLoad();
                    break;

                case 1039://允许上拉加载
                    mLvClassifyInformation.setPullLoadEnable(true);
                    break;

                case 1040://禁止上拉加载
                    mLvClassifyInformation.setPullLoadEnable(false);
                    break;

                //信息广场地区网络
                case 504: //无网络
                    newWorkNone();
                    onLoad();
                    break;

                case 505://网络错误
                    netWorkErr();
                    onLoad();
                    break;

                case 506://请求超时
                    netWorkErr();
                    onLoad();
                    break;
            }
        }
    };

    private View customListViewHead;
    private LinearLayout mLLhead;
    private Boolean flag;

    //获取定位的所在地区与切换地区
    protected void getLocationArea() {
        SharedPreferences preferences = mActivity.getSharedPreferences("location_area",
                Activity.MODE_PRIVATE);
        String cityName1 = preferences.getString("cityName", "");
        String zoneName1 = preferences.getString("zoneName", "");

        SharedPreferences preferences2 = mActivity.getSharedPreferences("switch_area",
                Activity.MODE_PRIVATE);
        String switchCityName = preferences2.getString("switchCityName", "");
        String switchZoneName = preferences2.getString("switchZoneName", "");

        // Use the switched area only when both parts are set and it differs from the located one.
        // Located A/x with switched A/y uses A/y, because the zone differs.
        if ("".equals(switchCityName) || "".equals(switchZoneName)) {
            // Both preference files return "" for missing keys, so an empty switched city or zone
            // falls back to the located area.
            cityName = cityName1;
            zoneName = zoneName1;
        } else if (cityName1.equals(switchCityName) && zoneName1.equals(switchZoneName)) {
            cityName = cityName1;
            zoneName = zoneName1;
        } else {
            cityName = switchCityName;
            zoneName = switchZoneName;
        }
    }

    private void initListener() {

        mLvClassifyInformation.setCustomListViewListener(this);

        mLvClassifyInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Maps a list position to a listData index: 2 is subtracted while the notice
                // header is attached and 1 otherwise. For example, position 5 with flag true reads
                // listData index 3.
                int i;
                if (flag) {
                    i = position - 2;
                } else {
                    i = position - 1;
                }

                //跳转同城信息详情
                if ("3".equals(listData.get(i).getMsgType())) {
                    Intent intent = new Intent(mActivity, CityMessageReleaseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("localInfoId", listData.get(i).getLocalInfoId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                //跳转需求发布详情
                else if ("1".equals(listData.get(i).getMsgType())) {
                    Intent intent = new Intent(mActivity, RequirementsReleaseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("localInfoId", listData.get(i).getMsgGroundId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("4".equals(listData.get(i).getMsgType())) {
                    Intent intent = new Intent(mActivity, RequirementsReleaseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("localInfoId", listData.get(i).getMsgGroundId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        mIvTitlePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //会员类型为3时直接发布，否则先查询商家审核状态
                if ("3".equals(memberType)) {
                    Intent intent = new Intent(mActivity, MsgGroundPublishActivity.class);
                    intent.putExtra("validityTime", "");
                    startActivityForResult(intent, 1);
                } else {
                    // The check runs asynchronously, and the publish screen opens later from
                    // handler if the status allows it.
                    selectBusinesCheckStatus();
                }
            }
        });
    }

    /**
     * 根据所属地区获取信息广场列表
     */
    private void selectMsgGroundByArea() {
        // A page-1 load clears both lists and notifies the current adapter before the request, so
        // old rows disappear at once; the loading dialog is shown only for page 1.
        if (pagec == 1) {
            listData.clear();
            listData2.clear();
            if (informationSquareAdapter != null) {
                informationSquareAdapter.notifyDataSetChanged();
            }
            ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        }

        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectMsgGroundByArea.do?" +
                "memberId=" + memberId + "&cityName=" + cityName + "&zoneName=" + zoneName + "&pagec=" + pagec
                + "&tiaoc=" + tiaoc + "&bannerPosition=13", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Example: a page 3 request that times out sets pagec back to 2 and posts 506. A
                // failed page 1 keeps pagec at 1.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        //banner轮播解析
                        JSONObject banner = jsonObject.optJSONObject("banner");
                        BannerBean bannerBean2 = new BannerBean();
                        bannerBean2.setBannerImg(banner.optString("bannerPic"));
                        bannerBean2.setBannerId(banner.optString("bannerId"));
                        bannerBean2.setIsSystem(banner.optString("isSystem"));
                        bannerBean2.setBannerType(banner.optString("bannerType"));
                        bannerArrayList.add(bannerBean2);

                        // Entries are split by msgType: "2" goes to listData2 for the header, and
                        // every other type becomes a row in listData.
                        JSONArray jsonArray = jsonObject.optJSONArray("msgGroundList");
                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.opt(i);

                                String msgType = item.optString("msgType");

                                if ("2".equals(msgType)) {
                                    NewsInfo newsInfo = new NewsInfo();
                                    newsInfo.setContent(item.optString("msgInfo"));
                                    newsInfo.setCreateTime(item.optString("createTime"));
                                    newsInfo.setInfoId(item.optString("toId"));
                                    listData2.add(newsInfo);
                                } else {
                                    cityMessageClassify = new CityMessageClassifyBean();
                                    cityMessageClassify.setMemberId(item.optString("memberId"));
                                    cityMessageClassify.setMsgGroundId(item.optString("msgGroundId"));
                                    cityMessageClassify.setLocalInfoId(item.optString("toId"));
                                    cityMessageClassify.setUserNickname(item.optString("nickName"));
                                    cityMessageClassify.setCreateTime(item.optString("createTime"));
                                    cityMessageClassify.setUserHeadPortrait(item.optString("headPortrait"));
                                    cityMessageClassify.setUserPhone(item.optString("mobilePhone"));
                                    cityMessageClassify.setMessageContent(item.optString("msgInfo"));
                                    cityMessageClassify.setAttentionId(item.optString("attentionId"));
                                    cityMessageClassify.setMsgType(item.optString("msgType"));
                                    cityMessageClassify.setTagName(item.optString("tagName"));
                                    cityMessageClassify.setHideAttention(item.optBoolean("isHideAttention"));

                                    // A new picture list is built for each row, and it is set on
                                    // the bean only when the row has at least one picture.
                                    gridData = new ArrayList<>();
                                    JSONArray jSONArray = item.optJSONArray("msgGroundPicList");
                                    if (jSONArray.length() > 0) {
                                        for (int j = 0; j < jSONArray.length(); j++) {
                                            JSONObject item1 = (JSONObject) jSONArray.opt(j);
                                            BannerBean bannerBean = new BannerBean();
                                            bannerBean.setBannerId(item1.optString("msgGroundPicId"));
                                            bannerBean.setBannerImg(item1.optString("msgGroundPicUrl"));
                                            gridData.add(bannerBean);
                                        }
                                        cityMessageClassify.setMessagePictureList(gridData);
                                    }
                                    listData.add(cityMessageClassify);
                                }
                            }

                            // The count includes msgType "2" entries. With tiaoc 10, a page of 10
                            // entries enables load-more and a page of 7 disables it. This message
                            // is posted before the result code, so the handler processes it first.
                            if (jsonArray.length() < tiaoc) {
                                handler.sendEmptyMessage(1040); //禁止上拉
                            } else {
                                handler.sendEmptyMessage(1039);//允许上拉
                            }

                            // Page 1 rebuilds the adapter through REQUEST_SUCCESS; later pages
                            // only notify it through 1041.
                            if (pagec == 1) {
                                handler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(1041);
                            }
                        } else {
                            // An empty page shows the empty state with the server message only
                            // when no rows are loaded. Otherwise it just turns load-more off.
                            if (listData == null || listData.size() <= 0) {
                                imessage = jsonObject.optString("message");
                                handler.sendEmptyMessage(REQUEST_NO_DATA);
                            } else {
                                handler.sendEmptyMessage(1040); //禁止上拉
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
     * 关注或取消关注会员
     */
    public void doPostattention(String concernedId, String attentionId, int position) {
        itemPosition = position;
        myUserId = concernedId;
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("concernId", memberId);
        connection.addParameter("concernedId", concernedId);
        connection.addParameter("attentionId", attentionId);
        connection.openConnection("http://cityinfo.example/index_addOrDeleteMemberAttention.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        boolean success = jsonObject.optBoolean("success");
                        // The message is read before the branch, so both the success and failure
                        // outcomes carry the server text.
                        imessage = jsonObject.optString("message");
                        if (success) {
                            imessage = jsonObject.optString("message");
                            backAttentionId = jsonObject.optString("backAttentionId");
                            handler.sendEmptyMessage(ATTENTION_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ATTENTION_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Result code 8 from the publish screen reloads from page 1, which clears the
                    // list.
                    case 8:
                        pagec = 1;
                        selectMsgGroundByArea();
                        break;
                }
                break;
        }
    }

    //请求数据为空时
    private void requestNoData() {
        // Uses the empty layout as the list's empty view. Its button calls selectMsgGroundByArea
        // again with the current pagec.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassifyInformation.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText("您暂无发布过任何信息");
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText("立即发布");
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMsgGroundByArea();
            }
        });
    }

    //网络不给力
    private void newWorkNone() {
        // Used for code 504; it differs from netWorkErr only in image and texts, and its button
        // retries with the current pagec.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassifyInformation.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMsgGroundByArea();
            }
        });
    }

    //网络错误
    private void netWorkErr() {
        // Used for codes 505 and 506, so a timeout and an error look the same to the user.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassifyInformation.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMsgGroundByArea();
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators. The handler calls it for REQUEST_SUCCESS,
     * 1041 and 504–506.
     */
    private void onLoad() {
        mLvClassifyInformation.stopRefresh();
        mLvClassifyInformation.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the page-1 response posts 1039 again, so a load-more cannot
        // start during the refresh.
        listData.clear();
        pagec = 1;
        mLvClassifyInformation.setPullLoadEnable(false);
        selectMsgGroundByArea();
    }

    @Override
    public void onLoadMore() {
        // pagec is raised before the request and lowered again if the request fails.
        pagec++;
        selectMsgGroundByArea();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The cached root view is kept, so the next onCreateView
        // reuses it and binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Stops the header's automatic scrolling. The field is set in initView rather than by the
        // binder, so unbind has not cleared it.
        mTvScrollTopView.cancelAuto();
        super.onDestroy();
    }

}
