/*
 * Shows the member's personal center: name and portrait from the local member record, four
 * counters fetched from the server, and a grid of feature entries. onCreateView inflates the
 * layout only once and caches it, then loads member data before requesting the counters, because
 * the request needs memberId. Network callbacks store their results in fields and post a message
 * code to a Handler, which updates views or starts activities. Business grid entries first query a
 * permission state through getBusiness and keep it in personCenterState. The handler then walks a
 * chain of approval flags before opening a screen or showing a reason. Swipe refresh and returning
 * activities re-run the counter request or the member load.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AttentionActivity;
import com.normerio.cityinformations.activity.BaseinfoActivity;
import com.normerio.cityinformations.activity.CityServiceMyStateActivity;
import com.normerio.cityinformations.activity.CityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.CustomerServiceActivity;
import com.normerio.cityinformations.activity.JoinedGroupsActivity;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.MyAllMessageActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseActivity;
import com.normerio.cityinformations.activity.MyCollectionActivity;
import com.normerio.cityinformations.activity.MyDynamicTypeActivity;
import com.normerio.cityinformations.activity.MyJoinUsListActivity;
import com.normerio.cityinformations.activity.MyPromotionActivity;
import com.normerio.cityinformations.activity.MyPublishTypeActivity;
import com.normerio.cityinformations.activity.MyRobGiftActivity;
import com.normerio.cityinformations.activity.MyShopActivitys;
import com.normerio.cityinformations.activity.MyVirtualCouponsActivity;
import com.normerio.cityinformations.activity.SettingActivity;
import com.normerio.cityinformations.adapter.PersonCenterGridAdapter;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.PersonCenterState;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PersonCenterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used by the request failure callbacks.
     */
    private static final String TAG = PersonCenterFragment.class.getSimpleName();
    /**
     * View fields filled by the generated ViewBinder; they are null between onDestroyView and the
     * next bind.
     */
    @Bind(R.id.layout_swipe)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.fl_view_head_portrait)
    FrameLayout flViewHeadPortrait;
    @Bind(R.id.ll_bar_view)
    LinearLayout llBarView;
    @Bind(R.id.iv_toolbar_setting)
    ImageView ivToolbarSetting;
    @Bind(R.id.circular_head_portrait)
    CircularImage circularHeadPortrait;
    @Bind(R.id.tv_member_name)
    TextView tvMemberName;
    @Bind(R.id.layout_focus)
    LinearLayout focusLayout;
    @Bind(R.id.tv_focus_number)
    TextView focusNumberTv;
    @Bind(R.id.layout_fan)
    LinearLayout fanLayout;
    @Bind(R.id.tv_fan_number)
    TextView fanNumberTv;
    @Bind(R.id.iv_toolbar_mail)
    ImageView ivToolbarMail;
    @Bind(R.id.my_grid_view)
    MyGridView myGridView;
    @Bind(R.id.layout_group)
    LinearLayout groupLayout;
    @Bind(R.id.tv_group_number)
    TextView groupNumberTv;
    @Bind(R.id.layout_dynamic)
    LinearLayout dynamicLayout;
    @Bind(R.id.tv_dynamic_number)
    TextView dynamicNumberTv;

    /**
     * Counters in the fixed order focus, fans, groups, dynamic; null until the first successful
     * count response, and index 2 gates the group click.
     */
    private List<Integer> dataList;
    /**
     * Taken from the stored member record; it stays null when no record exists and is sent with
     * every server request.
     */
    private String memberId;
    private String nickname;
    private String headPortrait;
    /**
     * Shared bundle that each click or handler case replaces with a new instance before filling
     * it.
     */
    private Bundle mBundle;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private Activity mActivity;
    /**
     * Server message shown by the REQUEST_CITY_SERVICE_STATE_III toast; getBusiness sets it before
     * posting that code.
     */
    private String imessage;

    //个人中心的一些状态
    private PersonCenterState personCenterState;
    //我的广告类型(我的招聘和我的广告)
    private String clickPosition = "";

    /**
     * Handler message codes; they must stay distinct from each other and from 504–506, which the
     * handler treats as network results.
     */
    private final static int REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS = 1015;
    private final static int REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD = 1016;
    private final static int REQUEST_CITY_SERVICE_STATE_III = 1020;  //城市服务
    /**
     * Public value 1, the same resultCode that makes onActivityResult reload the counters.
     */
    public final static int ACTIVITY_FOR_RESULT = 1;    //允许Activity返回的键值
    /**
     * Request code for the focus and fan screens; onActivityResult looks only at the result code,
     * so this value is not examined on return.
     */
    private final static int REQUEST_CODE_ATTENTION = 1017;

    /**
     * Each success code matches one getBusiness type: shop 2, service 3, promotion 4, gift 5; the
     * advert/recruit code below matches type 1.
     */
    private final static int PERSON_CENTER_SHOP_SUCCESS = 1210;    //个人中心--我的商铺
    private final static int PERSON_CENTER_SERVICE_SUCCESS = 1211;  //个人中心--城市服务
    private final static int PERSON_CENTER_PROMOTLON_SUCCESS = 1212; //个人中心--我的推广
    private final static int PERSON_CENTER_MY_ROBGIFT_SUCCESS = 1213;   //个人中心--抢礼品
    private final static int PERSON_CENTER_ADVENT_SUCCESS = 1219;   //个人中心--我的广告/我的招聘

    /**
     * Posted by getMemberData after copying the stored name and portrait.
     */
    private final static int BASE_INFO_SUCCESS = 1010;

    /**
     * Inflated layout kept across onCreateView calls so the page is not rebuilt each time the
     * fragment's view is recreated.
     */
    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only. The binding must precede initView because initView uses the bound
        // fields, and getMemberData must precede selectLikeGroupDynamic so that memberId is set
        // for the request.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_person_center, container, false);
            ButterKnife.bind(this, view);
            initView();
            getMemberData();
            selectLikeGroupDynamic();
        }
        // The cached view can still be attached to its previous container; Android refuses to add
        // a view that already has a parent, so it is detached before being returned.
        ViewGroup vg = (ViewGroup) view.getParent();    //缓存view，防止resume时，重绘页面
        if(vg!=null){
            vg.removeView(view);
        }
        // Rebinding is needed on every pass because onDestroyView unbinds and nulls all the view
        // fields.
        ButterKnife.bind(this, view);
        // Reposts the counters already fetched so that the reattached views show them without a
        // new request.
        if (dataList != null) {
            handler.sendEmptyMessage(REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS);
        }
        return view;
    }

    /**
     * Caches the activity for later use by the handler and the callbacks, and prepares the bound
     * views. The bar background gets alpha 100 of 255, about 39% opaque black.
     */
    private void initView() {
        mActivity = getActivity();
        memberInfoDao = new MemberInfoDao(mActivity);
        myGridView.setAdapter(new PersonCenterGridAdapter(mActivity));
        llBarView.setBackgroundColor(getResources().getColor(R.color.color_black));
        llBarView.getBackground().setAlpha(100);
        // Four colours cycle in the spinner; registering this fragment makes a swipe call
        // onRefresh.
        swipeLayout.setColorScheme(android.R.color.holo_green_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * When a stored record exists, copies its id, nickname and portrait and posts
     * BASE_INFO_SUCCESS; otherwise nothing is posted and the fields keep their previous values.
     */
    private void getMemberData() {
        memberInfoBean = memberInfoDao.selectByMemberInfo();
        if(memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId =  memberInfoBean.getMemberId();
            nickname = memberInfoBean.getNickName();
            headPortrait = memberInfoBean.getHeadPortrait();
            handler.sendEmptyMessage(BASE_INFO_SUCCESS);
        }
    }

    /**
     * Receives the codes posted by the network callbacks and does the view work or navigation; a
     * fresh Intent is created per message, though only the navigation cases use it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent mIntent = new Intent();
            switch (msg.what) {
                case BASE_INFO_SUCCESS: //用户数据传递
                    tvMemberName.setText(nickname);
                    // The portrait file name is appended to the server's image directory path; a
                    // null or empty name falls back to the default drawable.
                    if (headPortrait != null && !"".equals(headPortrait)) {
                        Glide.with(mActivity).load("http://cityinfo.example/upload/image_middle/memberImgDir/" + headPortrait).dontAnimate().into(circularHeadPortrait);
                    } else {
                        circularHeadPortrait.setImageResource(R.drawable.ic_default_member_portrait);
                    }
                    break;
                case REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS:   //获取关注、粉丝、群组、动态数量成功
                    // A null counter field means the views are unbound, for example when a
                    // response arrives after onDestroyView, so the update is skipped.
                    if (focusNumberTv == null) {
                        break;
                    }
                    // Exactly four values are required; for example, [3, 10, 0, 5] shows focus 3,
                    // fans 10, groups 0 and dynamic 5, while any other size shows "0" in all four
                    // counters.
                    if (dataList != null && dataList.size() > 0 && dataList.size() == 4) {
                        focusNumberTv.setText(String.valueOf(dataList.get(0)));
                        fanNumberTv.setText(String.valueOf(dataList.get(1)));
                        groupNumberTv.setText(String.valueOf(dataList.get(2)));
                        dynamicNumberTv.setText(String.valueOf(dataList.get(3)));
                    } else {
                        focusNumberTv.setText("0");
                        fanNumberTv.setText("0");
                        groupNumberTv.setText("0");
                        dynamicNumberTv.setText("0");
                    }
                    break;
                case REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD: //获取关注、粉丝、群组、动态数量失败
                    Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
                    break;
                // Shows the server's message when getBusiness receives success "-1" or "0".
                case REQUEST_CITY_SERVICE_STATE_III:    //城市服务、商家抢礼物、我的广告、我的推广等服务状态
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
                // Advert/recruit needs a non-empty businessId and businessIsChecked "1". With
                // clickPosition "2" it opens the join-us list; otherwise it opens advertising with
                // the businessId. "0" means pending, any other value means rejected, and an empty
                // businessId produces no feedback at all.
                case PERSON_CENTER_ADVENT_SUCCESS:  //我的广告服务状态
                    if (!"".equals(personCenterState.getBusinessId())) {    //商家ID
                        if ("1".equals(personCenterState.getBusinessIsChecked())) { //商家认证是否通过审核
                            if ("2".equals(clickPosition)) {
                                mIntent.setClass(mActivity, MyJoinUsListActivity.class);
                                startActivity(mIntent);
                            } else {
                                mIntent.setClass(mActivity, MyAdvertisingActivity.class);
                                mIntent.putExtra("businessId", personCenterState.getBusinessId());
                                startActivity(mIntent);
                            }
                        } else if ("0".equals(personCenterState.getBusinessIsChecked())) {
                            showShotToast("商家认证还未通过审核， 请耐心等待");
                        } else {
                            showShotToast("商家认证审核未通过，被退回");
                        }
                    }
                    break;
                // The gift screen opens only when the business is approved, a shop id exists and
                // the shop's check flag is "1"; each failed step gets its own toast.
                case PERSON_CENTER_MY_ROBGIFT_SUCCESS:  //商家抢礼品服务状态
                    if (!"".equals(personCenterState.getBusinessId())) {    //商家ID
                        if ("1".equals(personCenterState.getBusinessIsChecked())) { //商家认证是否通过审核
                            if (!"".equals(personCenterState.getShopId())) { //商铺ID
                                if ("1".equals(personCenterState.getShopIsChecked())) { //店铺是否通过审核
                                    mIntent.setClass(mActivity, MyRobGiftActivity.class);
                                    mIntent.putExtra("businessId", personCenterState.getBusinessId());
                                    startActivity(mIntent);
                                } else {
                                    showShotToast("店铺还未审核或审核被退回， 请查看我的店铺");
                                }
                            } else {
                                showShotToast("此账号还未开通店铺");
                            }
                        } else if ("0".equals(personCenterState.getBusinessIsChecked())) {
                            showShotToast("商家认证还未通过审核， 请耐心等待");
                        } else {
                            showShotToast("商家认证审核未通过，被退回");
                        }
                    }
                    break;
                // Promotion opens when either the local service or the shop is approved. For
                // example, service "0" with shop "1" opens the screen, and only when neither is
                // "1" is the toast shown.
                case PERSON_CENTER_PROMOTLON_SUCCESS: //我的推广队列状态
                    if (!"".equals(personCenterState.getBusinessId())) {
                        if ("1".equals(personCenterState.getBusinessIsChecked())) {
                            if (!"1".equals(personCenterState.getLocalServiceIsChecked()) && !"1".equals(personCenterState.getShopIsChecked())) {
                                showShotToast("服务或店铺未开通或通过审核， 请耐心等待");
                            } else {
                                mIntent.setClass(mActivity, MyPromotionActivity.class);
                                mBundle = new Bundle();
                                mBundle.putString("businessId", personCenterState.getBusinessId());
                                mBundle.putString("promotlonId", personCenterState.getPromotlonId());
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            }
                        } else if ("0".equals(personCenterState.getBusinessIsChecked())) {
                            showShotToast("商家认证还未通过审核， 请耐心等待");
                        } else {
                            showShotToast("商家认证审核未通过，被退回");
                        }
                    }
                    break;
                // Only the business approval is checked here; the shop's id, type, check state,
                // group and feedback are passed on for the shop screen to interpret.
                case PERSON_CENTER_SHOP_SUCCESS: //我的店铺服务状态
                    if (!"".equals(personCenterState.getBusinessId())) {
                        if ("1".equals(personCenterState.getBusinessIsChecked())) {
                            mBundle = new Bundle();
                            mBundle.putString("businessId", personCenterState.getBusinessId());
                            mBundle.putString("shopId", personCenterState.getShopId());
                            mBundle.putString("shopTypeId", personCenterState.getShopTypeId());
                            mBundle.putString("shopIsChecked", personCenterState.getShopIsChecked());
                            mBundle.putString("groupId", personCenterState.getGroupId());
                            mBundle.putString("feedbackInformation", personCenterState.getFeedbackInformation());
                            mIntent.setClass(mActivity, MyShopActivitys.class);
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                        } else if ("0".equals(personCenterState.getBusinessIsChecked())) {
                            showShotToast("商家认证还未通过审核， 请耐心等待");
                        } else {
                            showShotToast("商家认证审核未通过，被退回");
                        }
                    }
                    break;
                // An existing localServiceId opens the status screen with its check flag passed as
                // "status"; an empty id opens the release screen so a service can be created.
                case PERSON_CENTER_SERVICE_SUCCESS: //城市服务状态
                    if (!"".equals(personCenterState.getBusinessId())) {
                        if ("1".equals(personCenterState.getBusinessIsChecked())) {
                            if (!"".equals(personCenterState.getLocalServiceId())) {
                                mIntent.setClass(mActivity, CityServiceMyStateActivity.class);
                                mBundle = new Bundle();
                                mBundle.putString("localServiceId", personCenterState.getLocalServiceId());
                                mBundle.putString("status", personCenterState.getLocalServiceIsChecked());
                                mBundle.putString("feedbackInformation", personCenterState.getFeedbackInformation());
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            } else {
                                mIntent.setClass(mActivity, CityServiceReleaseIActivity.class);
                                startActivity(mIntent);
                            }
                        } else if ("0".equals(personCenterState.getBusinessIsChecked())) {
                            showShotToast("商家认证还未通过审核， 请耐心等待");
                        } else {
                            showShotToast("商家认证审核未通过，被退回");
                        }
                    }
                    break;
                // Network outcomes posted by getBusiness (from its sentinel strings) and by the
                // count request's failure callbacks.
                case 504:   //无网络
                    Toast.makeText(mActivity, R.string.network_none, Toast.LENGTH_SHORT).show();
                    break;
                case 505:   //网络错误
                    Toast.makeText(mActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
                    break;
                case 506:   //网络超时
                    Toast.makeText(mActivity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 监听多个控件点击事件
     * @param view
     */
    @OnClick({R.id.fl_view_head_portrait, R.id.layout_focus, R.id.layout_fan, R.id.layout_group,
            R.id.layout_dynamic, R.id.iv_toolbar_setting, R.id.iv_toolbar_mail})   //设置监听点击
    public void onClick(View view) {
        // Bound to seven views by the ViewBinder; each case chooses a target screen from the
        // clicked view's id.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.fl_view_head_portrait:    //个人基本信息
                mIntent.setClass(mActivity, BaseinfoActivity.class);
                mBundle = new Bundle();
                mBundle.putString("flag", "2");
                mIntent.putExtras(mBundle);
                // Request code 1; on return, onActivityResult acts on the result code alone.
                startActivityForResult(mIntent, 1);
                break;
            case R.id.layout_focus: //我的关注信息
                mIntent.setClass(mActivity, AttentionActivity.class);
                mIntent.putExtra("title", "关注");
                mIntent.putExtra("attentionType", "1");
                mIntent.putExtra("memberId", memberId);
                // The focus and fan entries share AttentionActivity and are told apart by
                // attentionType "1" or "2" and the title.
                startActivityForResult(mIntent, REQUEST_CODE_ATTENTION);
                break;
            case R.id.layout_fan:   //我的粉丝信息
                mIntent.setClass(mActivity, AttentionActivity.class);
                mIntent.putExtra("title", "粉丝");
                mIntent.putExtra("attentionType", "2");
                mIntent.putExtra("memberId", memberId);
                startActivityForResult(mIntent, REQUEST_CODE_ATTENTION);
                break;
            case R.id.layout_group: //我的群组
                // The group list opens only when the fetched group count at index 2 is non-zero.
                // The size check guards that index, and before the counters arrive dataList is
                // null, so the toast is shown.
                if (dataList != null && dataList.size() > 2 && dataList.get(2) != 0) {
                    mIntent.setClass(mActivity, JoinedGroupsActivity.class);
                    mIntent.putExtra("memberId", memberId);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(mActivity, "您还未加入任何群组", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_dynamic:   //我的动态
                mIntent.setClass(mActivity, MyDynamicTypeActivity.class);
                mIntent.putExtra("attentionType", "2");
                startActivity(mIntent);
                break;
            case R.id.iv_toolbar_setting:   //系统设置信息
                mIntent.setClass(mActivity, SettingActivity.class);
                // Request code 3 for settings; the returned result code still drives
                // onActivityResult.
                startActivityForResult(mIntent, 3);
                break;
            case R.id.iv_toolbar_mail:  //消息信息
                mIntent.setClass(mActivity, MyAllMessageActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 详细功能子项点击事件
     * @param position
     */
    @OnItemClick(R.id.my_grid_view) //监听gridview子项点击事件
    void onItemClick(int position ) {
        // Positions 0–3 and 11 open screens directly, while 4–7, 9 and 10 first query permissions
        // through getBusiness. Position 8 and any other position fall through the switch with no
        // action.
        Intent intent = new Intent();
        switch (position) {
            case 0: //我的发布
                intent.setClass(mActivity, MyPublishTypeActivity.class);
                startActivity(intent);
                break;
            case 1: //我的收藏
                intent.setClass(mActivity, MyCollectionActivity.class);
                startActivity(intent);
                break;
            case 2: //我的周边
                intent.setClass(mActivity, MyAroundExerciseActivity.class);
                startActivity(intent);
                break;
            case 3: //我的优惠券
                intent.setClass(mActivity, MyVirtualCouponsActivity.class);
                startActivity(intent);
                break;
            case 4: //我的店铺
                getBusiness("2");   //请求查询个人中心的一些商家服务状态
                break;
            case 5: //城市服务
                getBusiness("3");
                break;
            case 6: //我的推广
                getBusiness("4");
                break;
            case 7: //抢礼品
                getBusiness("5");
                break;
            case 9: //我的招聘
                // Type "1" serves both recruit and advert, so clickPosition is set before the
                // request and the handler reads it to pick the screen.
                clickPosition = "2";
                getBusiness("1");
                break;
            case 10:    //我的广告
                clickPosition = "1";
                getBusiness("1");
                break;
            case 11: //客服
                intent.setClass(mActivity, CustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    //获取商家权限后，跳转
    private void getBusiness(String type) {
        // type picks which fields the server returns and which code is posted: 1 advert/recruit, 2
        // shop, 3 service, 4 promotion, 5 gift. The callback receives either a sentinel string or
        // the response body.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectPersonCenteJurisdiction.do?memberId="+memberId+"&type="+type,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The three sentinel strings map to 504, 505 and 506; a null result is
                        // also reported as 505.
                        if (result != null) {
                            if (result.equals("networkNone")) {
                                handler.sendEmptyMessage(504);
                            } else if (result.equals("networkError")) {
                                handler.sendEmptyMessage(505);
                            } else if (result.equals("networkTimeout")) {
                                handler.sendEmptyMessage(506);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String successStr = jsonObject.optString("success");
                                    // Both "-1" and "0" surface the server message. Any other
                                    // value, including a missing key, for which optString returns
                                    // "", is treated as a returned state.
                                    if ("-1".equals(successStr)) {
                                        imessage = jsonObject.optString("message");
                                        handler.sendEmptyMessage(REQUEST_CITY_SERVICE_STATE_III);
                                    } else if ("0".equals(successStr)) {
                                        imessage = jsonObject.optString("message");
                                        handler.sendEmptyMessage(REQUEST_CITY_SERVICE_STATE_III);
                                    } else {
                                        // A new state object is built per response so that fields
                                        // from an earlier type do not carry over. Missing keys
                                        // become "" through optString, which is what the handler's
                                        // non-empty checks test.
                                        personCenterState = new PersonCenterState();
                                        if ("1".equals(type)) {
                                            personCenterState.setBusinessId(jsonObject.optString("businessId"));
                                            personCenterState.setBusinessIsChecked(jsonObject.optString("businessIsChecked"));
                                            handler.sendEmptyMessage(PERSON_CENTER_ADVENT_SUCCESS);
                                        } else if ("2".equals(type)) {
                                            personCenterState.setBusinessId(jsonObject.optString("businessId"));
                                            personCenterState.setBusinessIsChecked(jsonObject.optString("businessIsChecked"));
                                            personCenterState.setShopId(jsonObject.optString("shopId"));
                                            personCenterState.setShopIsChecked(jsonObject.optString("shopIsChecked"));
                                            personCenterState.setGroupId(jsonObject.optString("groupId"));
                                            personCenterState.setFeedbackInformation(jsonObject.optString("feedbackInformation"));
                                            personCenterState.setShopTypeId(jsonObject.optString("shopTypeId"));
                                            handler.sendEmptyMessage(PERSON_CENTER_SHOP_SUCCESS);
                                        } else if ("3".equals(type)) {
                                            personCenterState.setBusinessId(jsonObject.optString("businessId"));
                                            personCenterState.setBusinessIsChecked(jsonObject.optString("businessIsChecked"));
                                            personCenterState.setLocalServiceId(jsonObject.optString("localServiceId"));
                                            personCenterState.setLocalServiceIsChecked(jsonObject.optString("localServiceIsChecked"));
                                            personCenterState.setFeedbackInformation(jsonObject.optString("feedbackInformation"));
                                            handler.sendEmptyMessage(PERSON_CENTER_SERVICE_SUCCESS);
                                        } else if ("4".equals(type)) {
                                            personCenterState.setBusinessId(jsonObject.optString("businessId"));
                                            personCenterState.setBusinessIsChecked(jsonObject.optString("businessIsChecked"));
                                            personCenterState.setShopIsChecked(jsonObject.optString("shopIsChecked"));
                                            personCenterState.setLocalServiceIsChecked(jsonObject.optString("localServiceIsChecked"));
                                            personCenterState.setPromotlonId(jsonObject.optString("promotlonId"));
                                            personCenterState.setPromotIsChecked(jsonObject.optString("promotIsChecked"));
                                            personCenterState.setFeedbackInformation(jsonObject.optString("feedbackInformation"));
                                            handler.sendEmptyMessage(PERSON_CENTER_PROMOTLON_SUCCESS);
                                        } else if ("5".equals(type)) {
                                            personCenterState.setBusinessId(jsonObject.optString("businessId"));
                                            personCenterState.setBusinessIsChecked(jsonObject.optString("businessIsChecked"));
                                            personCenterState.setShopId(jsonObject.optString("shopId"));
                                            personCenterState.setShopIsChecked(jsonObject.optString("shopIsChecked"));
                                            handler.sendEmptyMessage(PERSON_CENTER_MY_ROBGIFT_SUCCESS);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            handler.sendEmptyMessage(505);
                        }
                    }
                });
    }

    //查询关注数量，粉丝数量，群组数量，动态数量
    private void selectLikeGroupDynamic() {
        // Builds the list in the same order the handler reads it by index; optInt yields 0 for a
        // missing key, so an absent counter shows 0.
        RequestParams params = new RequestParams();
        params.add("memberId", memberId);
        AsyncHttpUtil.get("http://cityinfo.example/index_selectLikeGroupDynamicNum.do", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // A non-200 status reaching onSuccess is reported with the failure
                            // toast instead of counts.
                            if (statusCode == 200) {

                                dataList = new ArrayList<>();
                                dataList.add(response.optInt("concernIdNum"));
                                dataList.add(response.optInt("concernedIdNum"));
                                dataList.add(response.optInt("groupNum"));
                                dataList.add(response.optInt("dynamicNum"));
                                handler.sendEmptyMessage(REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD);
                            }
                        } catch (Exception e) {
                            Log.e("exception", e.toString());
                        } finally {
                            // The refresh spinner is stopped whether or not parsing succeeds.
                            clossRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ProgressLoading.stop();
                        clossRefresh();
                        Log.e(TAG, "onFailure with errorResponse: statusCode -->" + statusCode);
                        handler.sendEmptyMessage(506);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        ProgressLoading.stop();
                        Log.e(TAG, "onFailure with responseString: statusCode -->"+statusCode);
                        clossRefresh();
                        handler.sendEmptyMessage(505);
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                    }
        });
    }

    @Override
    public void onRefresh() {
        selectLikeGroupDynamic();
    }

    /**
     * The null check matters because a callback can arrive after the views have been unbound.
     */
    void clossRefresh() {
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Short toast helper used by the permission checks in the handler.
     */
    private void showShotToast(String toastStr) {
        Toast.makeText(mActivity, toastStr, Toast.LENGTH_SHORT).show();
    }

    //当前Activity中数据监听处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                getMemberData();
                break;
            case 1:
                selectLikeGroupDynamic();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
