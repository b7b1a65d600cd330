/*
 * Shows a group's members or its black list as a paged pull-to-refresh list, and lets rows be
 * blacklisted or removed from the black list through server calls. Every request goes through
 * BaseConnection, and each callback turns the reply into a what-code for mHandler, which applies
 * the view changes. listData holds the rows: the parse step appends to it and the adapter built in
 * the handler reads it. memberNum picks the tab and is sent as the flag, while pagec and tiaoc
 * pick the page; OnClick, onRefresh and the retry buttons reset pagec to 1 so the next load starts
 * from a cleared list. In the all-members tab the group owner is split out of the reply and shown
 * as a header row instead of a list item.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MemberAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群成员
 */
public class MyShopGroupPersonActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_one_lines)
    TextView tvOneLines;
    @Bind(R.id.black_list)
    TextView tvBlackList;
    @Bind(R.id.lv_member)
    CustomListView mCustomListView;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_all_member)
    TextView tvAllMember;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.tv_two_lines)
    TextView tvTwoLines;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These are the what-codes posted to mHandler. The handler also takes literal codes: 1039 and
     * 1040 turn load-more on or off, 1041 means a later page was appended, and 504, 505 and 506
     * mean no network, an error and a timeout.
     */
    private static final int REQUEST_SUCCESS = 1030;        //数据加载成功
    private static final int REQUEST_FAILURE = 1031;        //没有内容

    private static final int PULL_THE_BLACK_SUCCESS = 1032;  //拉黑成功
    private static final int PULL_THE_BLACK_FAILURE = 1033;  //拉黑失败

    private static final int DELETE_MEMBER_SUCCESS = 1034;  //删除成功
    private static final int DELETE_MEMBER_FAILURE = 1035;  //删除失败

    private static final int PULL_THE_BLACK_IS_MAIN = 1036; //群成员拉黑失败(这个人是群主)

    private Activity mActivity;
    private MemberAdapter adapter;
    private String groupId;
    /**
     * Tab flag sent to the server and checked by the parse step and the handler: "1" for all
     * members, "2" for the black list.
     */
    private String memberNum = "1";
    /**
     * The owner's header row is rebuilt only when this equals 1. It starts at 1, the black-list
     * tab sets it to 0, and each tap on the all-members tab adds one. So the first all-members tap
     * after the black list rebuilds the header, while a second tap in a row (value 2) keeps the
     * earlier header.
     */
    int showAllMembers = 1;
    /**
     * Server message from the last blacklist or delete reply, shown by the handler as a toast.
     */
    private String imessage;
    private View headerView; //群主信息, 放在listView中当做第一个元素
    /**
     * Owner details taken from the all-members reply. The handler fills the header row and its
     * click target from these fields.
     */
    private String mainNickName;
    private String mainHeadPortrait;
    private String mainMemberId;

    /**
     * Rows shown by the adapter. Page 1 clears it, later pages append to it, and successful
     * blacklist or delete replies remove the row at myPosition.
     */
    private List<MemberBean> listData = new ArrayList<>();
    private int pagec = 1; // 当前页码
    private int tiaoc = 10; // 每页显示条数

    /**
     * Set before each blacklist or delete request and read only when the reply reaches the
     * handler, so a second request sent before the first reply replaces it.
     */
    private int myPosition; //要删除的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_group_person);
        // Binding comes first because initView and initListener use the bound fields. The first
        // load then fetches page 1 of the all-members tab.
        ButterKnife.bind(this);

        initView();
        initListener();
        queryAllMember();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("群成员");
        // This groupId from the launching intent is sent with every request made by this screen.
        groupId = getIntent().getStringExtra("groupId");
        tvAllMember.setTextColor(getResources().getColor(R.color.color_main));
    }

    private void initListener() {
        // Pull-to-refresh and load-more gestures on the list call back into onRefresh and
        // onLoadMore.
        mCustomListView.setCustomListViewListener(this);
    }

    @OnClick({R.id.tv_all_member, R.id.black_list, R.id.iv_title_back})
    public void OnClick(View v) {
        // Every click, including the back button, resets the paging, so a tab switch loads from
        // page 1 and queryAllMember clears the old rows.
        pagec = 1;
        switch (v.getId()) {
            case R.id.tv_all_member:
                showAllMembers++;
                tvAllMember.setTextColor(getResources().getColor(R.color.color_main));
                tvBlackList.setTextColor(getResources().getColor(R.color.color_body_black));
                tvOneLines.setVisibility(View.VISIBLE);
                tvTwoLines.setVisibility(View.INVISIBLE);
                memberNum = "1";
                queryAllMember();
                break;
            case R.id.black_list:
                showAllMembers = 0;
                tvAllMember.setTextColor(getResources().getColor(R.color.color_body_black));
                tvBlackList.setTextColor(getResources().getColor(R.color.color_main));

                tvOneLines.setVisibility(View.INVISIBLE);
                tvTwoLines.setVisibility(View.VISIBLE);
                memberNum = "2";
                queryAllMember();
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 全部群成员或黑名单,分页加载
     */
    private void queryAllMember() {
        // On page 1 the old rows are dropped and the adapter is notified at once, so the list does
        // not keep showing the previous tab's rows while the request runs.
        if (pagec == 1) { // 刷新时清空
            listData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String allMemberUrl = "http://app.example/index_selectGroupPersonByGroupId.do";
        // The query carries groupId, the tab flag and the paging values. For example, group 7 on
        // the black list, first page, gives ?groupId=7&flag=2&pagec=1&tiaoc=10. The reply arrives
        // in executeResult as a string or as one of the network markers.
        conn.openConnection(allMemberUrl + "?groupId=" + groupId + "&flag=" + memberNum + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed load-more rolls pagec back, because onLoadMore increments it before
                // calling here. A failure on page 3 leaves it at 2, so the next load-more asks for
                // page 3 again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }

                // Null and networkError both map to 505, networkNone to 504 and networkTimeout to
                // 506. Any other string is parsed as JSON.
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
                        // A reply object with no keys is treated as no content.
                        if (jsonObject.length() != 0) {
                            // flag = 1
                            if ("1".equals(memberNum)) {

                                JSONArray jsonArray = jsonObject.optJSONArray("personList");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        MemberBean bean = new MemberBean();
                                        // Only entries with personFlag "2" become list rows. An
                                        // entry with any other flag is taken as the owner and
                                        // overwrites the main fields, so the owner never appears
                                        // in listData.
                                        if ("2".equals(mObject.optString("personFlag"))) { // 普通群成员
                                            bean.setNickName(mObject.optString("nickName"));
                                            bean.setMemberId(mObject.optString("memberId"));
                                            bean.setHeadPortrait(mObject.optString("headPortrait"));
                                            bean.setPersonFlag(mObject.optString("personFlag"));
                                            listData.add(bean);
                                        } else { // 群主的信息
                                            mainNickName = mObject.optString("nickName");
                                            mainMemberId = mObject.optString("memberId");
                                            mainHeadPortrait = mObject.optString("headPortrait");
                                        }
                                    }

                                    // A page shorter than tiaoc is the last one: with tiaoc 10, a
                                    // reply of 7 entries disables load-more and 10 entries enable
                                    // it. The count includes the owner's entry, even though it is
                                    // not added to listData.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }

                                    // 1039 or 1040 is posted first, so the handler sets load-more
                                    // before it shows or extends the list. Page 1 builds a new
                                    // adapter, while later pages only notify the existing one.
                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }

                                } else {
                                    // An empty page with rows already loaded only turns load-more
                                    // off. With no rows at all, the empty layout is shown.
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(REQUEST_FAILURE);
                                    }
                                }
                            } else { // flag = 2  黑名单, 成员id的key为blackMemberId

                                // Black-list entries carry the member id under blackMemberId and
                                // have no owner entry. Every entry becomes a row, and personFlag
                                // is left unset.
                                JSONArray jsonArray = jsonObject.optJSONArray("blackPersonList");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);

                                        MemberBean bean = new MemberBean();
                                        bean.setNickName(mObject.optString("nickName"));
                                        bean.setMemberId(mObject.optString("blackMemberId"));
                                        bean.setHeadPortrait(mObject.optString("headPortrait"));
                                        listData.add(bean);
                                    }

                                    // Same last-page test as in the all-members branch.
                                    if (jsonArray.length() < tiaoc) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(1039);
                                    }

                                    if (pagec == 1) {
                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(1041);
                                    }


                                } else {
                                    if (listData != null && listData.size() > 0) {
                                        mHandler.sendEmptyMessage(1040);
                                    } else {
                                        mHandler.sendEmptyMessage(REQUEST_FAILURE);
                                    }
                                }
                            }
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 群成员拉黑
     */
    public void MemberPullBlack(String userId, int position) {
        // The position is kept in a field because the row is removed only in the handler, after
        // the reply arrives.
        myPosition = position;

        BaseConnection conn = new BaseConnection(mActivity);
        // The group and the member to blacklist are sent as POST parameters.
        conn.addParameter("groupId", groupId);
        conn.addParameter("memberId", userId);
        String memberPullBlack = "http://app.example/index_blackPersionByGroupIdAndMemberId.do";
        conn.openConnection(memberPullBlack, "post", new BaseConnection.CallBack() {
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
                        // success is read as a string. "1" removes the row, "0" and "-1" only show
                        // the server message, and any other value posts nothing.
                        String isSuccess = jsonObject.optString("success");// 1 / 0 / -1
                        if ("1".equals(isSuccess)) { // success
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(PULL_THE_BLACK_SUCCESS);
                        } else if ("0".equals(isSuccess)) { // 拉黑失败
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(PULL_THE_BLACK_FAILURE);
                        } else if ("-1".equals(isSuccess)) { // 拉黑失败, 该成员是群主
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(PULL_THE_BLACK_IS_MAIN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 删除黑名单中的成员
     */
    public void deleMember(String userId, int position) {
        // Saved for the handler, which removes this row only after a successful reply.
        myPosition = position;

        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupId", groupId);
        conn.addParameter("memberId", userId);
        conn.openConnection("http://app.example/index_deleteBlackGroupListByGroupIdAndMemberId.do", "post", new BaseConnection.CallBack() {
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
                        // Here success is read as a boolean. A missing key reads as false, so such
                        // a reply is reported as a failed delete with whatever message is present.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) { // success
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(DELETE_MEMBER_SUCCESS);
                        } else { // 删除失败
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(DELETE_MEMBER_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Created on the thread that constructs the activity, so messages are handled on the main
     * thread and may change views. The network callbacks only post codes, and the cases here apply
     * them.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1039:// 还有更多数据, 允许上拉加载
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 1040:// 没有更多数据
                    mCustomListView.setPullLoadEnable(false);
                    break;
                case 1041: // 分页加载成功
                    // Later pages reuse the adapter built on page 1, which reads listData, so a
                    // notify is enough.
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case REQUEST_SUCCESS: // 首次加载数据,显示

                    mCustomListView.setVisibility(View.VISIBLE);
                    lvEmpty.setVisibility(View.GONE);

                    // The owner header exists only in the all-members tab; the black-list branch
                    // below removes it.
                    if ("1".equals(memberNum)) {
                        if (showAllMembers == 1) {
                            // The old header and adapter are detached before the new header is
                            // added and a fresh adapter is set below, so at most one owner row is
                            // shown.
                            mCustomListView.removeHeaderView(headerView); // 删除之前head
                            mCustomListView.setAdapter(null); // 清空之前数据

                            //群主
                            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_member, null);
                            CircularImage mainHead = (CircularImage) headerView.findViewById(R.id.member_head_pic); // 群主头像
                            TextView mainName = (TextView) headerView.findViewById(R.id.tv_member_name); // 群主昵称
                            ImageView mainBiaoDel = (ImageView) headerView.findViewById(R.id.iv_member_del); // 删除图标
                            TextView mainBiao = (TextView) headerView.findViewById(R.id.tv_main_group); // 群主标志

                            // Glide loads the owner's portrait into the round image, showing the
                            // default portrait while it loads.
                            Glide.with(mActivity).load(mainHeadPortrait).placeholder(R.drawable.ic_default_member_portrait).into(mainHead);
                            mainName.setText(mainNickName);
                            mainBiaoDel.setVisibility(View.GONE); // 群主,不显示删除图标
                            mainBiao.setVisibility(View.VISIBLE);

                            mCustomListView.addHeaderView(headerView); // 添加群主的信息

                            // 点击群主头像进入个人主页
                            mainHead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // The owner's memberId is passed as receiverId to the homepage
                                    // screen.
                                    intent.putExtra("receiverId", mainMemberId);
                                    intent.setClass(mActivity, PersonHomepageActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        mCustomListView.removeHeaderView(headerView);
                    }

                    //处理完head, 为listView设置内容
                    adapter = new MemberAdapter(mActivity, listData, MyShopGroupPersonActivity.this, memberNum);
                    mCustomListView.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_FAILURE:
                    // Hides the list and shows the empty layout with the no-data image and text.
                    mCustomListView.setVisibility(View.GONE);
                    lvEmpty.setVisibility(View.VISIBLE);
                    ivEmpty.setImageResource(R.drawable.ic_null_date);
                    tvEmpty.setText(R.string.network_null_data);
                    onLoad();
                    break;

                case PULL_THE_BLACK_SUCCESS: //群成员拉黑成功
                    showToastShort(imessage);
                    // Removes the row at the position MemberPullBlack saved before it sent the
                    // request.
                    listData.remove(myPosition);
                    adapter.notifyDataSetChanged();
                    break;

                case PULL_THE_BLACK_IS_MAIN:
                    showToastShort(imessage);
                    break;

                case PULL_THE_BLACK_FAILURE:
                    showToastShort(imessage);
                    break;
                case DELETE_MEMBER_SUCCESS:
                    showToastShort(imessage);
                    // Removes the row at the position deleMember saved, so the member leaves the
                    // black list on screen.
                    listData.remove(myPosition);
                    adapter.notifyDataSetChanged();
                    break;
                case DELETE_MEMBER_FAILURE:
                    showToastShort(imessage);
                    break;

                case 504:// 网络无连接
                    // Each network failure also stops the refresh and load-more indicators.
                    newWorkNone();
                    onLoad();
                    break;

                case 505:// 加载出错
                    netWorkErr();
                    onLoad();
                    break;

                // A timeout shows the same error layout as code 505.
                case 506:// 请求超时
                    netWorkErr();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ends both the pull-to-refresh and load-more indicators, whichever one is running.
     */
    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until a reply posts 1039.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        queryAllMember();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pagec is raised before the request, and queryAllMember rolls it back if the request
        // fails.
        pagec++;
        queryAllMember();
    }

    private void requestNoData() {
        // Points the list's empty view at the empty layout, with the no-data image and text and no
        // retry button.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    // 无网络
    private void newWorkNone() {
        // The list shows lvEmpty when it has no rows. The button added here reloads page 1 of the
        // current tab.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty layout is hidden and paging is reset, so the retry starts from a
                // cleared list.
                lvEmpty.setVisibility(View.INVISIBLE);

                pagec = 1;
                queryAllMember();
            }
        });
    }

    // 网络请求超时,服务连接错误
    private void netWorkErr() {
        // Same layout as in the no-network case, but with the error image and text and a load
        // button.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                queryAllMember();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen. Repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still open from a request that had not answered when the
        // screen closed.
        ProgressLoading.stop();
    }
}
