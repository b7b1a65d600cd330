/*
 * Shows a paged, tag-filterable list of local city messages, with a banner carousel as the list
 * header and actions to sort, publish, and follow or unfollow a poster. onCreate binds the views,
 * wires the listeners, loads the tags for the sort picker and fetches page one. Every network
 * callback reports its outcome as a message to handler, and only handleMessage builds adapters,
 * toggles load-more, shows error states and drives the carousel. Paging rests on pagec and tiaoc.
 * A refresh, a tag change or a successful publish resets pagec to 1, which clears mData and the
 * banner state before fetching, while load-more increments pagec and appends.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageClassifyLVAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CityClassifyBean;
import com.normerio.cityinformations.bean.CityMessageClassifyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.PickDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CustomListViewListener for the pull-to-refresh and load-more callbacks, and
 * OnPageChangeListener to keep the carousel dots in step with the visible banner page.
 */
public class CityMessageClassifyActivity extends BaseActivity implements CustomListView.CustomListViewListener, ViewPager.OnPageChangeListener {
    // 请求成功
    private static final int REQUEST_SUCCESS = 1001;
    // 请求暂无数据
    private static final int REQUEST_NO_DATA = 1002;
    //关注成功
    private static final int ATTENTION_SUCCESS = 1003;
    //关注无数据
    private static final int ATTENTION_NO_DATA = 1004;
    // 请求成功
    private static final int REQUEST_BANNER_SUCCESS = 1005;
    // 请求暂无数据
    private static final int REQUEST_BANNER_NO_DATA = 1006;

    /**
     * Holds the carousel pages and is rebuilt in both banner cases. Its size is the wrap-around
     * bound for the auto-advance message 0 and the modulus in onPageSelected, so it must be set
     * before either of them runs.
     */
    private ArrayList<ImageView> imageViewList;


    //发布请求
    private static final int REQUEST_PUBLISH = 1060;
    //禁言请求
    private static final int REQUEST_NO_GOG = 1059;


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_classify_city)
    CustomListView mLvClassify;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_sort)
    ImageView ivTitleSort;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    /**
     * A new adapter replaces this one on every page-one result. Later pages and follow changes
     * only call notifyDataSetChanged on it, so it must already exist when message 1041 or
     * ATTENTION_SUCCESS is handled.
     */
    private CityMessageClassifyLVAdapter mLvAdapter;
    /**
     * Rows behind the list, handed to the adapter by reference. Page one clears it, later pages
     * append to it, and the item click handler indexes it by list position minus two.
     */
    private List<CityMessageClassifyBean> mData = new ArrayList<>();
    /**
     * Tag choices for the sort picker. selectScreenLocalInfoTag appends to this list and nothing
     * clears it.
     */
    private List<CityClassifyBean> mCityServiceClassifyData = new ArrayList<>();
    private Activity mActivity;
    private String iMessage;
    private ArrayList<BannerBean> gridData;

    /**
     * Follow id returned by the follow request. ATTENTION_SUCCESS copies it into the clicked row
     * and into every row by the same member.
     */
    private String backAttentionId;
    /**
     * Row index passed to doPostattention and read back when its success message is handled.
     */
    private int position;
    private String myUserId;
    /**
     * Banners whose bannerType is "1" feed the header carousel. Those with type "2" go into
     * bannerArrayListII, which is passed to the list adapter instead.
     */
    private ArrayList<BannerBean> bannerArrayListI = new ArrayList<BannerBean>();
    private ArrayList<BannerBean> bannerArrayListII = new ArrayList<BannerBean>();
    /**
     * Page number, starting at 1, and the page size sent with each list request. A returned page
     * shorter than tiaoc turns load-more off.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * Sent as localInfoTagId. It stays empty until the sort picker sets a tag.
     */
    private String cityServiceClassifyId = "";
    /**
     * Index of the dot that is currently enabled. onPageSelected disables it before enabling the
     * new one, and it is reset to 0 whenever the dots are removed.
     */
    private int pointGroupPosition = 0;
    /**
     * Set true after a list response is parsed and false on any network failure message. The sort
     * button opens its picker only while this is true.
     */
    private boolean flag = true;


    private View listViewHeader;
    private String memberId;
    private String cityName, zoneName;
    private ViewPager viewpagerBanner;
    private RadioGroup rdoGropView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before initView reads them, and initView creates
        // the banner header whose ViewPager initListener then listens to. The tag request and the
        // list request run independently of each other.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_classify);

        ButterKnife.bind(this);
        initView();
        initListener();
        selectScreenLocalInfoTag();
        doGetMessageClassifyByTagId();
    }


    private void initView() {
        mActivity = this;
        tvTitle.setText("同城信息");
        // These values are read once and cached in fields, and every list request URL is built
        // from the cached values.
        memberId = getMemberId();
        cityName = getLocationArea().getCityName();
        zoneName = getLocationArea().getZoneName();

        // The header is inflated against the list with attachToRoot false, so the list's layout
        // params apply. Once added as a header it moves every data row one position further down.
        listViewHeader = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, mLvClassify, false);
        viewpagerBanner = (ViewPager) listViewHeader.findViewById(R.id.viewpager_banner);
        rdoGropView = (RadioGroup) listViewHeader.findViewById(R.id.rdoGrop_view);

        mLvClassify.addHeaderView(listViewHeader);
    }

    private void initListener() {
        // 添加监听
        viewpagerBanner.setOnPageChangeListener(this);
        // ListView 设置监听
        mLvClassify.setCustomListViewListener(this);


        mLvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts two from the list position before indexing mData, and one of the two
                // is the banner header row. For example, a click at position 2 opens the row at
                // mData index 0.
                int pos = (position - 1) - 1;
                Intent intent = new Intent(mActivity, CityMessageReleaseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // 设置资讯id
                bundle.putString("localInfoId", mData.get(pos).getLocalInfoId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivTitleSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is false after a network failure, so the picker stays closed until a list
                // response has been parsed again.
                if (flag) {
                    PickDialog pickDialog = new PickDialog(mActivity, new PickDialog.PickDialogListener() {
                        @Override
                        public void onListItemClick(int position, String classifyId) {
                            // Choosing a tag restarts paging: clearing mData and setting pagec to
                            // 1 make the next fetch load page one of the new tag.
                            if (mData.size() > 0) {
                                mData.clear();
                            }
                            cityServiceClassifyId = classifyId;
                            pagec = 1;
                            doGetMessageClassifyByTagId();
                        }
                    });
                    // show() runs before initListViewData, so the picker lists whatever tags
                    // mCityServiceClassifyData holds at that moment.
                    pickDialog.show();
                    pickDialog.initListViewData(mCityServiceClassifyData);
                }
            }
        });

        ivTitlePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Members whose type is "3" open the release screen at once. All other members
                // first go through the ban check in getIsGag, which opens the same screen with the
                // same request code 1.
                if ("3".equals(selectMemberInfo().getMemberType())) {
                    Intent intent = new Intent(mActivity, CityMessageReleaseActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    getIsGag();
                }


            }
        });

    }


    // 分类
    private void selectScreenLocalInfoTag() {
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectScreenLocalInfoTag.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection signals failures with the strings networkNone, networkError and
                // networkTimeout, which map to messages 504, 505 and 506. A null or empty result
                // also counts as 505, and the later requests repeat this mapping.
                if (result != null && !"".equals(result)) {
                    if (result.equals("networkNone")) {
                        handler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        handler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        handler.sendEmptyMessage(506);
                    } else {
                        // A missing jsonArrayForLocalInfoTag makes optJSONArray return null, so
                        // the length call throws. The broad catch then leaves the tag list
                        // unchanged.
                        try {
                            JSONObject jsonObjectA = new JSONObject(result);
                            JSONArray jsonArray = jsonObjectA.optJSONArray("jsonArrayForLocalInfoTag");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    CityClassifyBean cityServiceClassifyBean = new CityClassifyBean();
                                    cityServiceClassifyBean.setClassifyId(jsonObject.optString("tagId"));
                                    cityServiceClassifyBean.setClassifyName(jsonObject.optString("tagName"));
                                    mCityServiceClassifyData.add(cityServiceClassifyBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    handler.sendEmptyMessage(505);
                }
            }
        });
    }

    //通过localInfoTagId获取本地信息列表
    private void doGetMessageClassifyByTagId() {
        // On page one the old rows are cleared and the adapter is told at once, so the list never
        // shows stale rows next to new ones.
        if (pagec == 1) {
            mData.clear();
            if (mLvAdapter != null) {
                mLvAdapter.notifyDataSetChanged();
            }
        }


        // The loading dialog stays up until the first line of the callback stops it, whatever the
        // outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // Resets the carousel before every first-page fetch. It clears the banners, resets the dot index,
        // drops the dots and cancels the pending auto-advance message 0, so only one 4000 ms chain
        // runs after the reload.
        if (pagec == 1 && bannerArrayListI != null) {
            //轮播图
            bannerArrayListI.clear();
            pointGroupPosition = 0;
            bannerArrayListII.clear();
            rdoGropView.removeAllViews();
            handler.removeMessages(0);
        }


        BaseConnection connection = new BaseConnection(mActivity);
        // A single request returns both the page of messages and the banner list. pagec and tiaoc
        // pick the page, and the banners are only read when pagec is 1.
        connection.openConnection("http://cityinfo.example/index_selectLocalInfo.do?localInfoTagId=" + cityServiceClassifyId + "&memberId=" + memberId + "&cityName=" + cityName + "&zoneName=" + zoneName + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc) + "&bannerPosition=3", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result != null && !"".equals(result)) {
                    if (result.equals("networkNone")) {
                        handler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        handler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        handler.sendEmptyMessage(506);
                    } else {
                        try {

                            // A response that parses re-enables the sort button, even when the
                            // page turns out to be empty.
                            flag = true;
                            JSONObject jsonObjectA = new JSONObject(result);
                            JSONArray jsonArray = jsonObjectA.optJSONArray("localInfoList");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                    CityMessageClassifyBean cityMessageClassifyBean = new CityMessageClassifyBean();
                                    cityMessageClassifyBean.setLocalInfoId(jsonObject.optString("localInfoId"));
                                    cityMessageClassifyBean.setMemberId(jsonObject.optString("memberId"));
                                    cityMessageClassifyBean.setUserNickname(jsonObject.optString("nickname"));
                                    cityMessageClassifyBean.setCreateTime(jsonObject.optString("createTime"));
                                    cityMessageClassifyBean.setUserHeadPortrait(jsonObject.optString("headPortrait"));
                                    cityMessageClassifyBean.setUserPhone(jsonObject.optString("phone"));
                                    cityMessageClassifyBean.setMessageContent(jsonObject.optString("content"));
                                    cityMessageClassifyBean.setAttentionId(jsonObject.optString("attentionId"));
                                    cityMessageClassifyBean.setHideAttention(jsonObject.optBoolean("isHideAttention"));
                                    cityMessageClassifyBean.setCommentNum(jsonObject.optString("commentNum"));
                                    cityMessageClassifyBean.setTagName(jsonObject.optString("tagName"));
                                    //图片
                                    gridData = new ArrayList<BannerBean>();
                                    JSONArray localJSONArray = jsonObject.optJSONArray("localInfoPicList");
                                    if (localJSONArray != null && localJSONArray.length() > 0) {
                                        for (int j = 0; j < localJSONArray.length(); j++) {
                                            JSONObject jsonObject1 = (JSONObject) localJSONArray.opt(j);
                                            BannerBean garagePicBean = new BannerBean();
                                            garagePicBean.setBannerId(jsonObject1.optString("infoPicId"));
                                            garagePicBean.setBannerImg(jsonObject1.optString("infoPicUrl"));
                                            gridData.add(garagePicBean);
                                        }
                                        cityMessageClassifyBean.setMessagePictureList(gridData);
                                    }
                                    mData.add(cityMessageClassifyBean);
                                }
                                // A page shorter than tiaoc counts as the last one. With tiaoc 10,
                                // a page of 7 rows sends 1040 and turns load-more off, while a
                                // page of 10 sends 1039 and keeps it on.
                                if (jsonArray.length() < tiaoc) {
                                    //设置不滚动
                                    handler.sendEmptyMessage(1040);
                                } else {
                                    //设置滚动
                                    handler.sendEmptyMessage(1039);
                                }

                                // Page one needs a new adapter and the banner setup through
                                // REQUEST_SUCCESS. Later pages only need a refresh through 1041,
                                // because their rows were appended to the mData the adapter
                                // already holds.
                                if (pagec == 1) {
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(1041);
                                }
                            } else {
                                // An empty page after earlier rows just ends paging. An empty
                                // first result keeps the server's message and shows the
                                // placeholder row.
                                if (mData != null && mData.size() > 0) {
                                    //设置底部不能滚动
                                    handler.sendEmptyMessage(1040);
                                } else {
                                    iMessage = jsonObjectA.optString("message");
                                    handler.sendEmptyMessage(REQUEST_NO_DATA);
                                }
                            }

                            // getJSONArray throws JSONException when bannerPicList is missing, and
                            // the catch below then skips all banner parsing for this response.
                            JSONArray bannerJ = jsonObjectA.getJSONArray("bannerPicList");
                            // Banners are only collected on page one, because later pages must not
                            // add to a carousel that is already built.
                            if (pagec == 1 && bannerJ.length() > 0) {
                                for (int i = 0; i < bannerJ.length(); i++) {
                                    JSONObject topJ = (JSONObject) bannerJ.opt(i);
                                    // Banner entries whose type is neither "1" nor "2" are
                                    // skipped.
                                    if (topJ.optString("bannerType").equals("1")) {
                                        BannerBean bannerBean = new BannerBean();
                                        bannerBean.setBannerImg(topJ.optString("bannerPic"));
                                        bannerBean.setBannerId(topJ.optString("bannerId"));
                                        bannerBean.setIsSystem(topJ.optString("isSystem"));
                                        bannerBean.setBannerType(topJ.optString("bannerType"));
                                        bannerArrayListI.add(bannerBean);
                                    } else if (topJ.optString("bannerType").equals("2")) {
                                        BannerBean bannerBean = new BannerBean();
                                        bannerBean.setBannerImg(topJ.optString("bannerPic"));
                                        bannerBean.setBannerId(topJ.optString("bannerId"));
                                        bannerBean.setIsSystem(topJ.optString("isSystem"));
                                        bannerBean.setBannerType(topJ.optString("bannerType"));
                                        bannerArrayListII.add(bannerBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    handler.sendEmptyMessage(505);
                }
            }
        });
    }


    /**
     * Stores position and concernedId so that ATTENTION_SUCCESS can update the right rows. It then
     * posts this user's memberId as concernId, together with the target member and that row's
     * current attentionId.
     */
    public void doPostattention(String concernedId, String attentionId, int position) {
        this.position = position;
        myUserId = concernedId;
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("concernId", memberId);
        connection.addParameter("concernedId", concernedId);
        connection.addParameter("attentionId", attentionId);
        connection.openConnection("http://cityinfo.example/index_addOrDeleteMemberAttention.do", "post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Unlike the list request, this callback only treats null as a failure. An empty
                // string falls through to JSON parsing, and the JSONException catch swallows the
                // error.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 网络无连接
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        iMessage = jsonObject.optString("message");
                        // On success the returned backAttentionId replaces the follow id.
                        // Otherwise the server message is shown as a toast.
                        if (isSuccess) {
                            iMessage = jsonObject.optString("message");
                            backAttentionId = jsonObject.optString("backAttentionId");
                            handler.sendEmptyMessage(ATTENTION_SUCCESS);
                        } else {
                            iMessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ATTENTION_NO_DATA);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }


    /**
     * Asks the server whether this member is banned from posting. A success value of "1" shows the
     * server message as a toast, and any other value opens the release screen through
     * REQUEST_PUBLISH.
     */
    private void getIsGag() {
        BaseConnection conn = new BaseConnection(mActivity);

        conn.openConnection("http://cityinfo.example/index_selectByIdIsBannedPost.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    // 网络无连接
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 网络超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String isGag = jsonObject.optString("success");
                        if ("1".equals(isGag)) {
                            iMessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_GOG);
                        } else {
                            handler.sendEmptyMessage(REQUEST_PUBLISH);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    // 请求暂无数据
    private void requestNoData() {
        // 请求暂无数据
        mLyEmpty.setVisibility(View.VISIBLE);
        // Registering mLyEmpty as the list's empty view lets the list show or hide it by itself,
        // depending on whether an adapter with data is set.
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    // 网络无连接
    private void newWorkNone() {
        // The retry button reruns the list fetch with the current pagec and tag. On page one that
        // also resets the carousel.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Each failure sets a new click listener, which replaces the one set by any earlier
        // failure.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMessageClassifyByTagId();
            }
        });
    }

    // 网络请求失败
    private void netWorkErr() {
        // 网络请求失败
        mLyEmpty.setVisibility(View.VISIBLE);
        // Message 505 and message 506 both lead here, so a timeout shows the same error image,
        // text and retry button as a general request failure.
        mLvClassify.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        // 设置按钮内容
        mBtnEmpty.setText(R.string.btn_load);
        // 设置按钮监听
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMessageClassifyByTagId();
            }
        });
    }

    private void onLoad() {
        // Stops both indicators, so one method serves whichever of refresh or load-more is
        // running.
        mLvClassify.stopRefresh();
        mLvClassify.stopLoadMore();
    }


    // 下拉刷新
    @Override
    public void onRefresh() {
        // Clears the rows before the fetch, and pagec 1 makes the fetch reset the banners too.
        mData.clear();
        pagec = 1;
        doGetMessageClassifyByTagId();
    }

    // 上拉加载
    @Override
    public void onLoadMore() {
        // Moves to the next page; the response is appended to mData through message 1041.
        pagec++;
        doGetMessageClassifyByTagId();
    }

    /**
     * Built by the no-argument constructor during field setup, so it binds to the main thread's
     * looper. This keeps every view change inside handleMessage on the UI thread, whichever thread
     * the callbacks run on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:

                    // 获取列表数据
                    mLvAdapter = new CityMessageClassifyLVAdapter(CityMessageClassifyActivity.this, mData, bannerArrayListII, "1");
                    mLvClassify.setAdapter(mLvAdapter);

                    onLoad();

                    // The carousel is built only after the list adapter is set, because it lives
                    // in the list's header view.
                    if (bannerArrayListI.size() > 0) {
                        handler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                    }

                    break;
                case REQUEST_NO_DATA:
                    //没有记录的话还是要显示
                    CityMessageClassifyBean cityMessageClassifyBean = new CityMessageClassifyBean();
                    mData.add(cityMessageClassifyBean);

                    // 请求暂无数据
                    mLvClassify.setPullLoadEnable(false);
                    // 获取列表数据
                    mLvAdapter = new CityMessageClassifyLVAdapter(CityMessageClassifyActivity.this, mData, bannerArrayListII, "2");
                    mLvClassify.setAdapter(mLvAdapter);
                    onLoad();
                    if (bannerArrayListI.size() > 0) {
                        handler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                    }
                    break;
                case 504:
                    // Every network failure disables the sort picker before showing its error
                    // state.
                    flag = false;
                    newWorkNone();
                    break;
                case 506:
                    flag = false;
                    netWorkErr();
                    break;
                case 505:
                    flag = false;
                    netWorkErr();
                    break;
                case 1039:
                    // 1039 and 1040 turn load-more on and off, as sent by the page-length check in
                    // the list callback.
                    mLvClassify.setPullLoadEnable(true);
                    break;
                case 1040:
                    mLvClassify.setPullLoadEnable(false);
                    break;
                case 1041:
                    // Later pages reuse the adapter that page one created, because the new rows
                    // were appended to the mData list it shares.
                    mLvAdapter.notifyDataSetChanged();
                    onLoad();
                    break;

                case ATTENTION_SUCCESS:

                    // Updates the clicked row first, then every row posted by the same member, so
                    // all of that member's posts show the new follow state together.
                    mData.get(position).setAttentionId(backAttentionId);
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getMemberId().equals(myUserId)) {
                            mData.get(i).setAttentionId(backAttentionId);
                        }
                    }
                    mLvAdapter.notifyDataSetChanged();
                    break;
                case ATTENTION_NO_DATA:
                    showToastShort(iMessage);
                    break;
                case REQUEST_BANNER_SUCCESS:
                    if (bannerArrayListI.size() > 0) {
                        imageViewList = new ArrayList<>();
                        // The dots are 9 by 2 dp with 2 dp margins, converted to pixels by
                        // density. At a density of 3, for example, each dot is 27 by 6 px with 6
                        // px margins.
                        float d = getResources().getDisplayMetrics().density;
                        //设置指示器点
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * d), (int) (2 * d));
                        // 设置左右间距
                        params_rb.setMargins((int) (2 * d), (int) (2 * d), (int) (2 * d), (int) (2 * d));

                        // Each carousel banner adds one page image, loaded through Glide with
                        // placeholder and error drawables, and one disabled dot, so dot index i
                        // always matches page i.
                        for (int i = 0; i < bannerArrayListI.size(); i++) {
                            ImageView imageView = new ImageView(mActivity);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(mActivity.getApplicationContext())
                                    .load(bannerArrayListI.get(i).getBannerImg())
                                    .placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164)
                                    .crossFade(500)
                                    .into(imageView);


                            imageViewList.add(imageView);

                            View view = new View(mActivity);
                            view.setBackgroundResource(R.drawable.bg_point);
                            view.setEnabled(false);
                            rdoGropView.addView(view, params_rb);
                        }

                        viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayListI, viewpagerBanner, true));
                        // The first dot is enabled to match page 0, which matches
                        // pointGroupPosition having been reset to 0 before the fetch.
                        rdoGropView.getChildAt(0).setEnabled(true);

                        // Starts the auto-advance chain, which message 0 keeps alive by re-posting
                        // itself every 4000 ms.
                        handler.sendEmptyMessageDelayed(0, 4000);
                    }
                    onLoad();
                    break;

                case REQUEST_BANNER_NO_DATA:
                    // Without banners the carousel shows one default image and no dots. The
                    // adapter's last argument is false here, and no auto-advance message is
                    // posted.
                    imageViewList = new ArrayList<>();
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_load_default_360_164));
                    imageViewList.add(imageView);

                    viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));

                    break;

                case 0:
                    // Advances one page and wraps to the start on the last one. With 3 images and
                    // the current item at 2, 2 + 1 equals 3, so the pager goes back to page 0.
                    if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
                        viewpagerBanner.setCurrentItem(0);
                    } else {
                        viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
                    }

                    // Re-posts itself, so the carousel keeps turning until removeMessages(0) on
                    // reload or onDestroy.
                    handler.sendEmptyMessageDelayed(0, 4000);

                    break;
                case REQUEST_NO_GOG:
                    showToastShort(iMessage);
                    break;

                case REQUEST_PUBLISH:
                    // Request code 1 lets onActivityResult recognise the return from the release
                    // screen.
                    Intent intent = new Intent(mActivity, CityMessageReleaseActivity.class);
                    startActivityForResult(intent, 1);
                    break;

            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message, including the self-repeating carousel message 0, so nothing
        // touches views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        ProgressLoading.stop();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the dot index within imageViewList's size. With 3 images, for example,
        // position 4 maps to dot 1.
        int newPosition = position % imageViewList.size();

        rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
        rdoGropView.getChildAt(newPosition).setEnabled(true);
        pointGroupPosition = newPosition;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the release screen with result code 8 reloads the list, starting
        // again from page one.
        if (requestCode == 1 && resultCode == 8) {
            pagec = 1;
            // Detaches the old adapter so the list shows nothing until REQUEST_SUCCESS sets a new
            // one.
            mLvClassify.setAdapter(null);
            doGetMessageClassifyByTagId();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of back finishes the activity and returns false. Repeated key events and
        // all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
