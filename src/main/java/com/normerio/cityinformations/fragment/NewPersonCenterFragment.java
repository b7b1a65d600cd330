/*
 * Runs the person-center screen. On first creation it binds the cached layout, reads the stored
 * member from the local database, and starts server queries for the follow, fan, group and post
 * counts and for the merchant certification record. Network callbacks only store results in shared
 * fields such as dataList, business and personCenterState and then post a message code. The
 * handler applies that code to the views on its looper and ignores it once the fragment is
 * detached. Click handlers read the same state to choose an activity or a toast, and
 * pull-to-refresh or returns from started activities rerun the queries.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AttentionActivity;
import com.normerio.cityinformations.activity.BaseinfoActivity;
import com.normerio.cityinformations.activity.CustomerServiceActivity;
import com.normerio.cityinformations.activity.JoinedGroupsActivity;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.MyAllMessageActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseActivity;
import com.normerio.cityinformations.activity.MyDynamicTypeActivity;
import com.normerio.cityinformations.activity.MyJoinUsListActivity;
import com.normerio.cityinformations.activity.MyPublishAuditFeedback;
import com.normerio.cityinformations.activity.MyPublishTypeActivity;
import com.normerio.cityinformations.activity.MyRobGiftActivity;
import com.normerio.cityinformations.activity.MyVirtualCouponsActivity;
import com.normerio.cityinformations.activity.NewCityServiceMyStateActivity;
import com.normerio.cityinformations.activity.NewGradeCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.NewMyPromotionActivity;
import com.normerio.cityinformations.activity.NewOrdinaryCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.SettingActivity;
import com.normerio.cityinformations.activity.shop.CertificationUpdateActivity;
import com.normerio.cityinformations.activity.shop.NewBusinessQrCodeActivity;
import com.normerio.cityinformations.activity.shop.NewGradeCreateShopActivity;
import com.normerio.cityinformations.activity.shop.NewMerchantCertificationActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopCollectionActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopEntryActivity;
import com.normerio.cityinformations.activity.shop.NewOrdinaryCreateShopActivity;
import com.normerio.cityinformations.activity.shop.NewShopGradeTypeActivity;
import com.normerio.cityinformations.adapter.PersonCenterMemberGridAdapter;
import com.normerio.cityinformations.adapter.PersonCenterShopMemberGridAdapter;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewBusiness;
import com.normerio.cityinformations.bean.PersonCenterState;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.DownloadAppCodeDialog;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.zxing.code.android.MipcaActivityCapture;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 个人中心Fragment
 */
public class NewPersonCenterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = PersonCenterFragment.class.getSimpleName();

    @Bind(R.id.ll_bar_view)
    RelativeLayout llBarView;
    @Bind(R.id.rl_merchant_management)//商家管理
    RelativeLayout merchantManagementLayout;
    @Bind(R.id.linear_bar_view)
    LinearLayout linearBarView;
    @Bind(R.id.iv_toolbar_mail)//消息
    ImageView ivToolbarMail;
    @Bind(R.id.iv_toolbar_setting)
    ImageView ivToolbarSetting;
    @Bind(R.id.fl_view_head_portrait)
    FrameLayout flViewHeadPortrait;
    @Bind(R.id.circular_head_portrait)
    CircularImage circularHeadPortrait;
    @Bind(R.id.tv_member_name)
    TextView tvMemberName;
    @Bind(R.id.tv_shop_check_status)
    TextView tvShopCheckStatus;
    @Bind(R.id.my_member_grid_view)
    MyGridView myMemberGridView;
    @Bind(R.id.my_shop_member_grid_view)
    MyGridView myShopMemberGridView;
    @Bind(R.id.layout_focus)
    LinearLayout focusLayout;
    @Bind(R.id.layout_fan)
    LinearLayout fanLayout;
    @Bind(R.id.tv_fan_number)
    TextView fanNumberTv;
    @Bind(R.id.tv_focus_number)
    TextView focusNumberTv;
    @Bind(R.id.tv_group_number)
    TextView groupNumberTv;
    @Bind(R.id.tv_dynamic_number)
    TextView dynamicNumberTv;
    @Bind(R.id.layout_group)
    LinearLayout groupLayout;
    @Bind(R.id.layout_dynamic)
    LinearLayout dynamicLayout;
    @Bind(R.id.iv_download_app_code)
    ImageView ivDownLoadAppCode;
    @Bind(R.id.layout_swipe)
    SwipeRefreshLayout swipeLayout;

    /**
     * The inflated layout is kept across onDestroyView/onCreateView cycles, so the initial loading
     * in onCreateView runs once per fragment instance, not once per view creation.
     */
    private View view;
    private Activity mActivity;
    /**
     * Request code for the profile page opened from the head portrait; onActivityResult switches
     * on the result code, not on this value.
     */
    public static final int ACTIVITY_FOR_RESULT = 1;
    /**
     * Used as the request code for every certification page and also compared against the result
     * code; onActivityResult reloads the certification record when either code equals 4.
     */
    public static final int RESULT_AUTHENTICATION = 4;

    private Bundle mBundle;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    /**
     * memberId is copied from the local member record and sent with every query, so it stays null
     * if no record was found.
     */
    private String memberId, memberType, nickname, headPortrait, businessId;
    /**
     * Holds exactly four counts in the order follows, fans, groups, posts once the counts query
     * succeeds. It is null until then and is replaced, not updated, on each refresh.
     */
    private List<Integer> dataList;

    /**
     * These codes share one handler with the literal codes 504, 505 and 506 for no network,
     * network error and timeout, so any new code must not collide with them.
     */
    private static final int REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS = 1015;//关注粉丝加入群和互动个数
    private static final int REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD = 1016;// 关注粉丝加入群和互动个数
    private static final int BASE_INFO_SUCCESS = 1010;
    private static final int REQUEST_CODE_ATTENTION = 1017;//关注跳转
    private static final int REQUEST_YES_CHECK_STATUS = 1018;//查询商家是否已认证成功
    private static final int REQUEST_NO_CHECK_STATUS = 1019;//查询商家是否已认证失败
    private static final int PERSON_CENTER_SERVICE_SUCCESS = 1020;//查询指定最新状态的本地信息
    private static final int PERSON_CENTER_SERVICE_NO = 1021;//没有指定最新状态的本地信息的返回码
    private static final int SCAN_OPEN_BUSINESS_SUCCESS = 1022;
    private static final int SCAN_OPEN_BUSINESS_FAILED = 1023;

    private DownloadAppCodeDialog dAppCodeDialog;
    /**
     * Filled by the service status query and read only by the PERSON_CENTER_SERVICE_SUCCESS
     * branch, which is posted right after it is set.
     */
    private PersonCenterState personCenterState;// 个人中心本地生活的状态
    /**
     * Set only when the status query reports success "1" and never reset to null, so after one
     * such reply a later failing reply keeps the earlier record.
     */
    private NewBusiness business;//判断商家是否已认证
    /**
     * iMessage holds the server's message text from either the status query or the scan upgrade,
     * whichever replied last.
     */
    private String checkStatusShop, iMessage;//判断商家是否已认证字段
    /**
     * successStr keeps the raw success field of the latest status reply.
     * SCAN_OPEN_BUSINESS_GRADE_URl is the scanned address with memberId appended, set just before
     * scanOpenBusinessGrade reads it.
     */
    private String successStr, SCAN_OPEN_BUSINESS_GRADE_URl;

    // 商家认证状态查询返回后才允许点击商家管理面板
    private boolean isClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates the layout and starts loading. Later calls reuse the same
        // view object, so counts and status already shown are not fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_person_center, container, false);
            // The fields must be bound before initView, which configures the grids, the header bar
            // and the refresh layout through them.
            ButterKnife.bind(this, view);
            // Order matters here. initView creates memberInfoDao, getMemberData needs that DAO,
            // and the two queries below read the memberId that getMemberData sets.
            initView();
            getMemberData();
            // Item listeners are set once the member grid has its adapter. The shop grid gets its
            // adapter later from the handler, and its listener checks isClick and business, so
            // taps made earlier are ignored.
            initOnclickListener();
            // 查询关注粉丝群动态
            selectLikeGroupDynamic();
            //查询商家认证的状态并显示出来
            selectBusinesCheckStatus();
        }

        // 防止布局重复被绑定，视图重复被添加
        ViewGroup parent = (ViewGroup) view.getParent();
        // A reused view may still be attached to the container from the previous cycle; the
        // framework throws if asked to add a view that already has a parent, so it is detached
        // first.
        if (parent != null) {
            parent.removeView(view);
        }
        // onDestroyView unbinds and nulls every field, so the cached view must be bound again on
        // each call. On the first call this repeats the bind above, reattaching the same lookups
        // and listeners.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Stored once and used as the context for every intent, dialog, toast and connection,
        // including in callbacks that run after the view is gone.
        mActivity = getActivity();
        memberInfoDao = new MemberInfoDao(mActivity);
        // 绘制个人中心的资源面板框
        myMemberGridView.setAdapter(new PersonCenterMemberGridAdapter(mActivity));

        // 设置头部的颜色
        linearBarView.setBackgroundColor(getResources().getColor(R.color.color_black));
        // An alpha of 100 out of 255 makes the black header bar semi-transparent; it changes the
        // drawable that setBackgroundColor created just above.
        linearBarView.getBackground().setAlpha(100);

        // 设置刷新面板为多彩
        swipeLayout.setColorScheme(
                android.R.color.holo_green_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The fragment handles the pull gesture itself through onRefresh.
        swipeLayout.setOnRefreshListener(this);
    }


    /**
     * 获得用户的数据信息
     */
    private void getMemberData() {
        // When the DAO finds no stored member, every member field keeps its previous value and no
        // name or portrait is painted.
        memberInfoBean = memberInfoDao.selectByMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
            nickname = memberInfoBean.getNickName();
            headPortrait = memberInfoBean.getHeadPortrait();
            businessId = memberInfoBean.getBusinessId();

            // Posting instead of setting the views directly defers the painting until the handler
            // runs on its looper, after onCreateView has returned.
            handler.sendEmptyMessage(BASE_INFO_SUCCESS);//查询基本信息成功
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.fl_view_head_portrait, R.id.iv_download_app_code, R.id.layout_focus,
            R.id.layout_fan, R.id.layout_group, R.id.layout_dynamic,
            R.id.rl_merchant_management, R.id.iv_toolbar_setting, R.id.iv_toolbar_mail})
    public void onClick(View view) {
        // A fresh Bundle replaces mBundle on every click, so extras from a previous click never
        // carry into the next intent.
        Intent mIntent = new Intent();
        mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_toolbar_setting://进入设置页面
                mIntent.setClass(mActivity, SettingActivity.class);
                // Request code 3 is not checked in onActivityResult; only the result code the
                // settings page returns decides what is reloaded.
                startActivityForResult(mIntent, 3);
                break;
            case R.id.iv_toolbar_mail:// 我的消息
                mIntent.setClass(mActivity, MyAllMessageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.fl_view_head_portrait:
                mIntent.setClass(mActivity, BaseinfoActivity.class);
                mBundle.putString("flag", "2");
                mIntent.putExtras(mBundle);
                // The profile page is sent flag "2". A result code of 0 on return rereads the
                // stored member and repaints the name and portrait.
                startActivityForResult(mIntent, ACTIVITY_FOR_RESULT);
                break;
            case R.id.layout_focus:// 关注
                mIntent.setClass(mActivity, AttentionActivity.class);
                mIntent.putExtra("title", "关注");
                mIntent.putExtra("attentionType", "1");
                mIntent.putExtra("memberId", memberId);

                // The follow and fan lists share REQUEST_CODE_ATTENTION and differ only in title
                // and attentionType ("1" here, "2" for fans); a result code of 1 on return
                // refetches the counts.
                startActivityForResult(mIntent, REQUEST_CODE_ATTENTION);
                break;
            case R.id.layout_fan:// 粉丝
                mIntent.setClass(mActivity, AttentionActivity.class);
                mIntent.putExtra("title", "粉丝");
                mIntent.putExtra("attentionType", "2");
                mIntent.putExtra("memberId", memberId);
                startActivityForResult(mIntent, REQUEST_CODE_ATTENTION);
                break;
            // Index 2 of dataList is the group count. While the counts are not loaded (dataList
            // null) or the count is 0, a toast shows instead of navigation. For example, groupNum
            // 3 opens the joined-groups page and groupNum 0 shows the toast.
            case R.id.layout_group:
                //  加入过的群
                if (dataList != null && dataList.get(2) != 0) {
                    mIntent.setClass(mActivity, JoinedGroupsActivity.class);
                    mIntent.putExtra("memberId", memberId);
                    startActivity(mIntent);
                } else {
                    showShotToast("您还未加入任何群组");
                }
                break;
            case R.id.layout_dynamic:// 我的动态
                mIntent.setClass(mActivity, MyDynamicTypeActivity.class);
                mIntent.putExtra("attentionType", "2");

                startActivity(mIntent);
                break;
            case R.id.rl_merchant_management:// 商家认证
                // For memberType "3" this panel does nothing on click. Otherwise the branch picks
                // a page from the cached certification record.
                if (!"3".equals(memberType)) {
                    // business is null until the status query returns success "1", so a tap before
                    // that, or for a member with no record, opens the certification form.
                    if (business != null) {
                        if ("1".equals(business.getCheckStatus())) {
                            mIntent.setClass(mActivity, CertificationUpdateActivity.class);
                            mBundle.putSerializable("business", business);
                            mIntent.putExtras(mBundle);
                            startActivityForResult(mIntent, RESULT_AUTHENTICATION);
                        } else if ("2".equals(business.getCheckStatus())) {//成功
                            // Within checkStatus "2", isFlag chooses the QR scanner or the grade
                            // type page. The scanner uses request 5, which onActivityResult
                            // handles as a scan upgrade.
                            if (business.isFlag()) {
                                mIntent.setClass(mActivity, MipcaActivityCapture.class);
                                startActivityForResult(mIntent, 5);
                            } else {
                                // The grade type page receives businessId, businessTypeId and
                                // shopId straight from the cached record.
                                mIntent.setClass(mActivity, NewShopGradeTypeActivity.class);// 成功
                                mBundle.putString("businessId", business.getBusinessId());
                                mBundle.putString("businessTypeId", business.getBusinessTypeId());
                                mBundle.putString("shopId", business.getShopId());
                                mIntent.putExtras(mBundle);
                                startActivityForResult(mIntent, RESULT_AUTHENTICATION);
                            }
                        } else {
                            // 否则就失败
                            mIntent.setClass(mActivity, MyPublishAuditFeedback.class);// 失败
                            // Any checkStatus other than "1" or "2", including an empty value,
                            // lands on the feedback page with the server's feedbackInformation and
                            // the whole record.
                            mBundle.putString("feedbackInformation", business.getFeedbackInformation());
                            mBundle.putString("rightText", "更新认证信息");
                            mBundle.putSerializable("business", business);
                            mIntent.putExtras(mBundle);
                            startActivityForResult(mIntent, RESULT_AUTHENTICATION);
                        }
                    } else {
                        mIntent.setClass(mActivity, NewMerchantCertificationActivity.class);// 未认证
                        startActivityForResult(mIntent, RESULT_AUTHENTICATION);
                    }
                }
                break;
            case R.id.iv_download_app_code:
                // The dialog is created anew on each tap, and dAppCodeDialog holds only the latest
                // one.
                dAppCodeDialog = new DownloadAppCodeDialog(mActivity, R.style.MyDialogStyle, "生活指南针APP", "*扫描二维码即可下载APP应用");
                dAppCodeDialog.show();
                break;
        }
    }

    /**
     * 初始化监听事件
     */
    private void initOnclickListener() {
        // 自己发布服务面板
        myMemberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions 0 to 5 each map to a page, except position 4, which only shows a
                // toast; any other position does nothing.
                switch (position) {
                    case 0:
                        intent.setClass(mActivity, MyPublishTypeActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mActivity, NewMyShopCollectionActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(mActivity, MyAroundExerciseActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(mActivity, MyVirtualCouponsActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        Toast.makeText(mActivity, "敬请期待！", Toast.LENGTH_SHORT).show();
                        break;
                    case 5://客户服务
                        intent.setClass(mActivity, CustomerServiceActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        // 商家后台管理面板
        myShopMemberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // Taps do nothing until a status reply has arrived (isClick) and some reply has
                // produced a record (business). A member whose replies never carried success "1"
                // gets no reaction here.
                if (isClick && business != null) {
                    switch (position) {
                        case 0:
                            if (business != null) {
                                if ("2".equals(business.getCheckStatus())) {
                                    // A non-empty shopId opens the shop page. An empty one starts
                                    // shop creation with request code 101, which onActivityResult
                                    // does not check by request code.
                                    if (!"".equals(business.getShopId())) {//已有店铺
                                        mIntent.setClass(mActivity, NewMyShopEntryActivity.class);
                                        startActivity(mIntent);
                                    } else {//开店
                                        mIntent.putExtra("businessId", business.getBusinessId());
                                        // Example: businessTypeId "" with privilegeGiveFlag false
                                        // opens the ordinary create page. businessTypeId "" with
                                        // the flag true, or any non-empty type id, opens the
                                        // graded page.
                                        if ("".equals(business.getBusinessTypeId()) && !business.isPrivilegeGiveFlag()) {//普通商家开店
                                            mIntent.setClass(mActivity, NewOrdinaryCreateShopActivity.class);
                                        } else {//VIP商家开店
                                            mIntent.setClass(mActivity, NewGradeCreateShopActivity.class);
                                        }
                                        startActivityForResult(mIntent, 101);
                                    }
                                } else {
                                    showShotToast("商家认证未通过或未认证，查看认证");
                                }
                            }
                            break;
                        case 1://有商家信息，允许跳转
                            // Cases 1 to 3 let memberType "3" through without checking
                            // checkStatus, while everyone else needs checkStatus "2". Case 1 does
                            // not navigate directly: it queries the service status, and the
                            // handler picks the page when the reply arrives.
                            if ("3".equals(memberType)) {
                                selectIndexMyServiceStatus();
                            } else {
                                if ("2".equals(business.getCheckStatus())) {
                                    selectIndexMyServiceStatus();//查询本地生活状态
                                } else {
                                    showShotToast("商家认证未通过或未认证，查看认证");
                                }
                            }
                            break;
                        case 2://有商家信息，允许跳转
                            if ("3".equals(memberType)) {
                                mIntent.setClass(mActivity, MyJoinUsListActivity.class);
                                startActivity(mIntent);
                            } else {
                                if ("2".equals(business.getCheckStatus())) {
                                    mIntent.setClass(mActivity, MyJoinUsListActivity.class);
                                    startActivity(mIntent);
                                } else {
                                    showShotToast("商家认证未通过或未认证，查看认证");
                                }
                            }
                            break;
                        case 3:
                            // 跳转到我的广告页面
                            if ("3".equals(memberType)) {
                                mIntent.setClass(mActivity, MyAdvertisingActivity.class);
                                mIntent.putExtra("businessId", businessId);
                                // For memberType "3" the member's own businessId is sent and
                                // memberType itself is passed as businessTypeId, unlike the branch
                                // below, which takes both values from the record.
                                mIntent.putExtra("businessTypeId", memberType);
                                startActivity(mIntent);
                            } else {
                                if ("2".equals(business.getCheckStatus())) {
                                    mIntent.setClass(mActivity, MyAdvertisingActivity.class);
                                    mIntent.putExtra("businessId", business.getBusinessId());
                                    mIntent.putExtra("businessTypeId", business.getBusinessTypeId());
                                    startActivity(mIntent);
                                } else {
                                    showShotToast("商家认证未通过或未认证，查看认证");
                                }
                            }
                            break;
                        case 4:
                            if ("2".equals(business.getCheckStatus())) {
                                mIntent.setClass(mActivity, NewBusinessQrCodeActivity.class);
                                mIntent.putExtra("businessId", business.getBusinessId());
                                startActivity(mIntent);
                            } else {
                                showShotToast("商家认证未通过或未认证，查看认证");
                            }

                            break;
                        // Traced for a member whose type is not "3": successStr "1", checkStatus
                        // "2", businessTypeId "3" and isOpen "0" give the unlock toast, while the
                        // same with isOpen "1" opens the promotion page. businessTypeId "" needs
                        // privilegeGiveFlag true; otherwise, as with type "1", the upgrade toast
                        // shows.
                        case 5://是vip才能跳转到推广活动页面
                            if ("3".equals(memberType)) {//会员可以直接跳转
                                mIntent.setClass(mActivity, NewMyPromotionActivity.class);
                                mIntent.putExtra("businessId", business.getBusinessId());
                                startActivity(mIntent);
                            } else {
                                // successStr comes from the latest status reply, so a later reply
                                // other than "1" blocks this page even though business still holds
                                // the earlier record.
                                if ("1".equals(successStr)) {//商家认证成功
                                    if ("2".equals(business.getCheckStatus())) {
                                        if ("".equals(business.getBusinessTypeId()) && business.isPrivilegeGiveFlag()) {
                                            mIntent.setClass(mActivity, NewMyPromotionActivity.class);
                                            mIntent.putExtra("businessId", business.getBusinessId());
                                            startActivity(mIntent);
                                        } else if ("2".equals(business.getBusinessTypeId())
                                                || "3".equals(business.getBusinessTypeId())
                                                || "4".equals(business.getBusinessTypeId())) {
                                            //已解锁才进入推广活动页面
                                            if ("1".equals(business.getIsOpen())) {
                                                mIntent.setClass(mActivity, NewMyPromotionActivity.class);
                                                mIntent.putExtra("businessId", business.getBusinessId());
                                                startActivity(mIntent);
                                            } else {
                                                showShotToast("您还未解锁，请尽快解锁");
                                            }
                                        } else {
                                            showShotToast("请购买更高等级商家解锁此功能");
                                        }
                                    } else {
                                        showShotToast("商家认证未通过或未认证，查看认证");
                                    }
                                } else {
                                    showShotToast("商家认证未通过或未认证，查看认证");
                                }
                            }
                            break;
                        case 6:// 我的礼品
                            // The gift page follows the same grade and unlock rules as case 5, but
                            // makes no exception for memberType "3" or for privilegeGiveFlag.
                            if ("2".equals(business.getCheckStatus())) {
                                if ("2".equals(business.getBusinessTypeId()) || "3".equals(business.getBusinessTypeId())
                                        || "4".equals(business.getBusinessTypeId())) {
                                    if ("1".equals(business.getIsOpen())) {
                                        mIntent.setClass(mActivity, MyRobGiftActivity.class);
                                        mIntent.putExtra("businessId", business.getBusinessId());
                                        mIntent.putExtra("shopId", business.getShopId());
                                        startActivity(mIntent);
                                    } else {
                                        showShotToast("您还未解锁，请尽快解锁");
                                    }
                                } else {
                                    showShotToast("请购买更高等级商家解锁此功能");
                                }
                            } else {
                                showShotToast("商家认证未通过或未认证，查看认证");
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查询关注粉丝加入群和互动个数
     */
    private void selectLikeGroupDynamic() {
        RequestParams params = new RequestParams();
        params.add("memberId", memberId);
        // On a 200 reply the four counts are stored in fixed order and the handler paints them.
        // Each overridden callback also stops the refresh spinner, so a pull-to-refresh does not
        // stay spinning on this query.
        AsyncHttpUtil.get("http://api.example/index_selectLikeGroupDynamicNum.do", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        try {
                            if (statusCode == 200) {
                                // optInt yields 0 for a missing or non-numeric field, so a partial
                                // reply shows zeros instead of failing. The list always gets
                                // exactly four entries, which the handler's size check expects.
                                dataList = new ArrayList<>();
                                dataList.add(response.optInt("concernIdNum"));// 关注
                                dataList.add(response.optInt("concernedIdNum"));// 粉丝
                                dataList.add(response.optInt("groupNum"));// 群组数量
                                dataList.add(response.optInt("dynamicNum"));//动态个数
                                handler.sendEmptyMessage(REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS);

                            } else {
                                handler.sendEmptyMessage(REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD);
                            }
                        } catch (Exception e) {
                            Log.e("exception", e.toString());
                        } finally {
                            // Placed in finally so the spinner stops even when building the list
                            // or posting the message throws.
                            clossRefresh();
                        }
                    }

                    // This variant runs when the error body parsed as JSON and reports code 506;
                    // the next one handles a plain-text body and reports 505.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ProgressLoading.stop();
                        clossRefresh();
                        Log.e(TAG, "onFailure with errorResponse: statusCode -->" + statusCode);
                        handler.sendEmptyMessage(506);// 超时
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        ProgressLoading.stop();
                        Log.e(TAG, "onFailure with responseString: statusCode -->" + statusCode);
                        clossRefresh();
                        handler.sendEmptyMessage(505);// 网络错误
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                    }
                });
    }

    /**
     * 查询本地生活服务的最新状态
     */
    private void selectIndexMyServiceStatus() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectIndexMyServiceStatus.do?memberId="
                + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports transport problems through the result string itself. null
                // and the markers "networkNone", "networkError" and "networkTimeout" map to codes
                // 505, 504, 505 and 506, and anything else is parsed as JSON.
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
                        // optBoolean gives false when success is missing or cannot be read as a
                        // boolean, so a malformed reply is treated like "no state" and leads to
                        // the release pages.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            personCenterState = new PersonCenterState();
                            personCenterState.setLocalServiceId(jsonObject.optString("localServiceId"));
                            personCenterState.setLocalServiceIsChecked(jsonObject.optString("localServiceIsChecked"));
                            personCenterState.setFeedbackInformation(jsonObject.optString("feedbackInformation"));

                            handler.sendEmptyMessage(PERSON_CENTER_SERVICE_SUCCESS);
                        } else {
                            // On this code the handler chooses a release page from memberType and
                            // the business record.
                            handler.sendEmptyMessage(PERSON_CENTER_SERVICE_NO);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 判断商家是否认证
     */
    private void selectBusinesCheckStatus() {

        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectBusinesCheckStatus.do?memberId="
                + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    // Set before parsing, so any reply that is not a network marker enables the
                    // shop grid, even one that fails to parse; the grid still needs business to be
                    // non-null.
                    isClick = true;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        successStr = jsonObject.optString("success");

                        // success is read as a string, so only the text "1", or a number 1 that
                        // optString turns into "1", counts. Example: success "1" builds a fresh
                        // record and posts REQUEST_YES_CHECK_STATUS. Anything else stores the
                        // message and posts REQUEST_NO_CHECK_STATUS, leaving any earlier record in
                        // place.
                        if ("1".equals(successStr)) {
                            // A new object replaces the old one rather than updating it, so an
                            // activity already handed the previous record keeps that snapshot.
                            business = new NewBusiness();

                            business.setBusinessId(jsonObject.optString("businessId"));
                            business.setCheckStatus(jsonObject.optString("checkStatus"));
                            business.setIdCardNo(jsonObject.optString("idCardNo"));
                            business.setIdCardPic(jsonObject.optString("idCardPic"));
                            business.setRealName(jsonObject.optString("realName"));
                            business.setPhone(jsonObject.optString("phone"));
                            business.setCheckStatusName(jsonObject.optString("checkStatusName"));
                            business.setFeedbackInformation(jsonObject.optString("feedbackInformation"));

                            business.setBusinessTypeId(jsonObject.optString("businessTypeId"));
                            business.setShopId(jsonObject.optString("shopId"));
                            business.setGroupId(jsonObject.optString("groupId"));
                            business.setIsOpen(jsonObject.optString("isOpen"));

                            // Missing boolean fields become false through optBoolean. With
                            // checkStatus "2", a missing isFlag sends a panel tap to the grade
                            // type page instead of the scanner.
                            business.setFlag(jsonObject.optBoolean("isFlag"));
                            business.setPrivilegeGiveFlag(jsonObject.optBoolean("privilegeGiveFlag"));
                            handler.sendEmptyMessage(REQUEST_YES_CHECK_STATUS);
                        } else {
                            iMessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_CHECK_STATUS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reruns the counts and certification queries; member name and portrait are not reloaded here,
     * and only the counts query stops the spinner.
     */
    @Override
    public void onRefresh() {
        selectLikeGroupDynamic();
        selectBusinesCheckStatus();
    }

    void clossRefresh() {
        // setRefreshing(false) is skipped when nothing is spinning, for example during the first
        // load, and when a late reply finds the removed page's views unbound.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * The result code is handled first: 0 rereads the stored member and 1 refetches the counts.
     * The request-code checks below run independently, so a single return can trigger both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                getMemberData();
                break;
            case 1:
                selectLikeGroupDynamic();
                break;
            default:
                break;
        }

        // Either code equal to 4 refreshes the certification record. Because the scan test is an
        // else-if, a return matching 4 never reaches the scan branch.
        if (requestCode == RESULT_AUTHENTICATION || resultCode == RESULT_AUTHENTICATION) {
            // 认证结果
            selectBusinesCheckStatus();
        } else if (requestCode == 5 || resultCode == 5) {
            //扫码得到的url后接memberId
            if (data != null) {
                // The scanner returns the decoded text under "qrCodeString", and only strings that
                // isServerUrl accepts are used.
                String qrCodeString = data.getExtras().getString("qrCodeString");
                if (isServerUrl(qrCodeString)) {
                    // Example: a scanned string S and memberId "42" give S followed directly by
                    // "42", with no separator added.
                    SCAN_OPEN_BUSINESS_GRADE_URl = qrCodeString + memberId;
                    scanOpenBusinessGrade();//扫码升级
                }
            }
        }
    }

    /**
     * 扫码得到的地址必须指向本应用的服务器
     */
    private boolean isServerUrl(String url) {
        // Null text is rejected before parsing. Only an http or https scheme, in any letter case,
        // with a host equal (ignoring case) to the one the other requests in this class use
        // passes. A string without a scheme parses with a null scheme and fails.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "api.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * 扫码进行升级
     */
    private void scanOpenBusinessGrade() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection(SCAN_OPEN_BUSINESS_GRADE_URl, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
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
                        // success is read as an int here, unlike the status query, which reads it
                        // as a string; only 1 counts.
                        boolean success = jsonObject.optInt("success") == 1 ? true : false;
                        if (success) {
                            // On success the certification record is fetched again, so the shop
                            // grid and status text reflect the upgraded grade, and the server's
                            // message is shown as a toast.
                            selectBusinesCheckStatus();
                            iMessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(SCAN_OPEN_BUSINESS_SUCCESS);
                        } else {
                            iMessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(SCAN_OPEN_BUSINESS_FAILED);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    // 异步处理线程
    Handler handler = new Handler() {
        // The handler uses the looper of the thread that created the fragment, and every view
        // update from a network callback goes through here. Message codes come from the named
        // constants and from the shared codes 504, 505 and 506.
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the page was removed finds its views unbound.
            if (!isAdded()) {
                return;
            }
            // One intent is built for each message, but only the two service-status branches use
            // it.
            Intent mIntent = new Intent();

            switch (msg.what) {
                case BASE_INFO_SUCCESS:
                    tvMemberName.setText(nickname);
                    // A null or empty portrait name uses the bundled default image. Otherwise the
                    // name is appended to the server's image path, and Glide falls back to the
                    // same default if loading fails.
                    if (headPortrait != null && !"".equals(headPortrait)) {
                        Glide.with(mActivity).load("http://api.example/upload/image_middle/memberImgDir/" + headPortrait)
                                .error(R.drawable.ic_default_member_portrait)
                                .dontAnimate().into(circularHeadPortrait);
                    } else {
                        circularHeadPortrait.setImageResource(R.drawable.ic_default_member_portrait);
                    }
                    break;
                case REQUEST_FOCUS_FAN_GROUP_DYNAMIC_SUCCESS:
                    // Any list that does not hold exactly four entries paints zeros.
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
                case REQUEST_FOCUS_FAN_GROUP_DYNAMIC_FAILD:// 失败
                    showShotToast(getString(R.string.network_error_str));
                case 505:// 网络错误
                    showShotToast(getString(R.string.network_error_str));
                    break;
                case 504:// 无网络
                    showShotToast(getString(R.string.network_none_str));
                    break;
                case 506:// 超时
                    showShotToast(getString(R.string.network_timeout_str));
                    break;
                case PERSON_CENTER_SERVICE_SUCCESS:
                    //商家编号通过了且有最新的信息
                    mIntent.setClass(mActivity, NewCityServiceMyStateActivity.class);
                    // personCenterState and business are both non-null here: this code is posted
                    // only after personCenterState is set, and the query starts only from a
                    // shop-grid tap that required business.
                    mBundle = new Bundle();
                    mBundle.putString("localServiceId", personCenterState.getLocalServiceId());
                    mBundle.putString("status", personCenterState.getLocalServiceIsChecked());
                    mBundle.putString("feedbackInformation", personCenterState.getFeedbackInformation());
                    mBundle.putString("businessTypeId", business.getBusinessTypeId());
                    mBundle.putBoolean("isPrivilegeGiveFlag", business.isPrivilegeGiveFlag());
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    break;
                // Example: memberType "3" opens the graded release page. Otherwise, businessTypeId
                // "" with privilegeGiveFlag false opens the ordinary page with businessId, and any
                // other combination opens the graded page.
                case PERSON_CENTER_SERVICE_NO:
                    //本地生活商家没有认证通过或者没有相关的最新状态
                    //可能是会员，跳转会员才可以跳转的界面
                    if ("3".equals(memberType)) {
                        mIntent.setClass(mActivity, NewGradeCityServiceReleaseIActivity.class);
                    } else if ("".equals(business.getBusinessTypeId()) && !business.isPrivilegeGiveFlag()) {
                        //普通商家
                        mIntent.putExtra("businessId", business.getBusinessId());
                        mIntent.setClass(mActivity, NewOrdinaryCityServiceReleaseIActivity.class);
                    } else {
                        mIntent.setClass(mActivity, NewGradeCityServiceReleaseIActivity.class);
                    }
                    startActivity(mIntent);
                    break;
                case REQUEST_YES_CHECK_STATUS://成功
                    // isAdded can be true while the view is destroyed and its fields unbound, so
                    // the grid is checked before use.
                    if (myShopMemberGridView == null) {
                        break;
                    }
                    // The adapter is rebuilt with the new record and memberType so the panel items
                    // match the current status and grade.
                    myShopMemberGridView.setAdapter(new PersonCenterShopMemberGridAdapter(mActivity, business, memberType));
                    tvShopCheckStatus.setText(business.getCheckStatusName());
                    break;
                case REQUEST_NO_CHECK_STATUS://失败
                    if (tvShopCheckStatus == null) {
                        break;
                    }
                    // business may be null here or may be an earlier record; the adapter receives
                    // whatever is currently held.
                    tvShopCheckStatus.setText(iMessage);
                    myShopMemberGridView.setAdapter(new PersonCenterShopMemberGridAdapter(mActivity, business, memberType));
                    break;
                case SCAN_OPEN_BUSINESS_SUCCESS:
                    showShotToast(iMessage);
                    break;
                case SCAN_OPEN_BUSINESS_FAILED:
                    showShotToast(iMessage);
                    break;

            }
        }
    };

    /**
     * 显示短时Toast
     */
    private void showShotToast(String toastStr) {
        // Uses mActivity as the context, so toasts still work when called after the view is gone.
        Toast.makeText(mActivity, toastStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the inflated layout stays cached in view for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
