/*
 * Shows the signed-in member's shop screen, which depends on the shop's review status. onCreate
 * reads businessId and shopTypeId from the intent, loads memberId from local storage, then queries
 * the server. The network callback stores isChecked, shopId, groupId and feedbackInformation in
 * fields and posts a message code. The Handler then picks the visible layout: pending or rejected,
 * published, no shop, or a network problem. Clicks read those stored fields to start other
 * screens, so they carry the values of the last successful query.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class MyShopActivity extends BaseActivity {
    /**
     * Holds this activity as the Context for intents, the DAO, the loader and the connection.
     */
    private Activity mActivity;

    /** 我的店铺审核内容 */
    @Bind(R.id.scroll_my_shop) ScrollView  slMyShop;
    /** 我的店铺审核信息 */
    @Bind(R.id.my_shop) LinearLayout llMyShop;
    /** 查看 */
    @Bind(R.id.include_success_my_shop_see) RelativeLayout rlSuccessMyShopSee;
    /** 修改 */
    @Bind(R.id.include_success_my_shop_edit_context) RelativeLayout rlSuccessMyShopEditContext;
    /** 修改详情 */
    @Bind(R.id.rl_edit_shop_context) RelativeLayout rlEditShopContext;
    /** 修改主信息 */
    @Bind(R.id.rl_my_shop_edit) RelativeLayout rlMyShopEdit;
    /** 审核内容 */
    @Bind(R.id.include_success_my_shop) LinearLayout llSuccessMyShop;
    /** 推广注册 */
    @Bind(R.id.include_success_my_shop_tui_guang) RelativeLayout rlSuccessMyShopTuiGuang;
    /** 店铺风格 */
    @Bind(R.id.include_success_my_shop_style) RelativeLayout rlSuccessMyShopStyle;
    /** 店铺讨论组 */
    @Bind(R.id.include_success_my_shop_group) RelativeLayout rlSuccessMyShopGrou;

    /** 店铺审核内容 */
    @Bind(R.id.to_examine_state) TextView tvExamineState;
    /** 审核成功 */
    @Bind(R.id.to_examine_success) TextView tvToExamineSuccess;

    /** 无网络提示 */
    @Bind(R.id.ly_empty) LinearLayout lvEmpty;
    /** 无网络图片 */
    @Bind(R.id.iv_empty) ImageView ivEmpty;
    /** 无网络内容 */
    @Bind(R.id.tv_empty) TextView tvEmpty;
    /** 无网络按钮 */
    @Bind(R.id.btn_empty) Button btnEmpty;

    /** 返回 */
    @Bind(R.id.iv_title_back) ImageView ivTitleBack;
    /** 跳转店铺详情 */
    @Bind(R.id.iv_title_publish) ImageView ivTitlePublish;
    /** title */
    @Bind(R.id.tv_title) TextView tvTitle;

    /** 用户id */
    private String memberId = "";
    /** 店铺审核信息 */
    private String isChecked;
    /** 店铺id */
    private String shopId;
    /** 店铺讨论组id */
    private String groupId;
    /** 商圈id */
    private String businessId;
    /** 店铺类型id */
    private String shopTypeId;

    /** 查看店铺审核返回信息 */
    private String isSuccess;
    /** 提示信息 */
    private String imessage;
    /** 反馈内容 */
    private String feedbackInformation;

    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    /**
     * Request code for AddShopActivity, matched in onActivityResult to re-run the status query.
     */
    private int THIS_TO_ADDSHOP = 1;

    /** 添加店铺审核 */
    private static final int TO_EXAMINE = 1034;
    /** 添加店铺失败 */
    private static final int TO_EXAMINE_FAILURE = 1035;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since binding looks every view up in
        // the content that was just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        ButterKnife.bind(this);
        mActivity = this;

        // The top-right detail button stays hidden until the status turns out to be "1"
        // (published).
        ivTitlePublish.setVisibility(View.GONE);
        tvTitle.setText("我的店铺");

        Intent intent = getIntent();
        businessId = intent.getStringExtra("businessId");
        shopTypeId = intent.getStringExtra("shopTypeId");

        // memberId must be loaded before shopToexamine, since that method builds its URL from
        // memberId.
        getMemberData();

        //查看店铺是否审核，审核未通过，或者没有添加店铺
        shopToexamine();
    }

    /** 获取用户信息 */
    private void getMemberData(){
        /** 用户本地信息的取值 */
        memberInfoDao = new MemberInfoDao(mActivity);
        // memberId keeps its default unless a stored member is found.
        memberInfoBean = selectMemberInfo();
        if(!((null == memberInfoBean) || ("").equals(memberInfoBean))) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    @OnClick({R.id.btn_empty,R.id.rl_my_shop_edit,R.id.to_examine_state,R.id.rl_edit_shop_context,
    R.id.include_success_my_shop_see,R.id.include_success_my_shop_group,R.id.include_success_my_shop_edit_context,
    R.id.include_success_my_shop_style,R.id.include_success_my_shop_tui_guang,R.id.iv_title_back,
    R.id.iv_title_publish
    }) void OnClick(View v){
        // One Intent is made per click, and only the branches that start a screen fill it in.
        Intent intent = new Intent();
        Bundle bundle;
        switch (v.getId()) {
            /** 没有店铺，添加店铺 */
            case R.id.btn_empty:
                // Started for a result so that coming back from adding a shop refreshes the status
                // here.
                intent.setClass(mActivity, AddShopActivity.class);
                bundle = new Bundle();
                bundle.putString("businessId",businessId);
                intent.putExtras(bundle);
                startActivityForResult(intent,THIS_TO_ADDSHOP);
                break;
             /** 修改我的店铺信息 */
            case R.id.rl_my_shop_edit:
                intent.setClass(mActivity, EditShopInformationActivity.class);
                bundle = new Bundle();
                bundle.putString("shopId",shopId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 修改店铺详情 */
            case R.id.rl_edit_shop_context:
                intent.setClass(mActivity, EditShopContextActivity.class);
                bundle = new Bundle();
                bundle.putString("shopId", shopId);
                bundle.putString("businessId", businessId);
                bundle.putString("shopTypeId", shopTypeId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 查看店铺详情 */
            case R.id.include_success_my_shop_see:
                intent.setClass(mActivity, BusinessActivity.class);
                bundle = new Bundle();
                bundle.putString("shopId",shopId);
                // BusinessActivity gets a fixed joinType of "1" along with the shop id.
                bundle.putString("joinType", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 店铺讨论组 */
            case R.id.include_success_my_shop_group:
                intent.setClass(mActivity, MyShopGroupActivity.class);
                bundle = new Bundle();
                // groupId is only set when the status is "1", and the group entry sits in the
                // published layout.
                bundle.putString("groupId", groupId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 修改店铺详情 */
            case R.id.include_success_my_shop_edit_context:
                intent.setClass(mActivity, EditShopContextActivity.class);
                bundle = new Bundle();
                bundle.putString("businessId", businessId);
                bundle.putString("shopId", shopId);
                bundle.putString("shopTypeId", shopTypeId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 店铺审核 ，审核未通过*/
            case R.id.to_examine_state:
                // Only a rejected shop ("2") opens the feedback screen, with the reviewer text
                // from the last query; a pending shop ignores the tap.
                if("2".equals(isChecked)) {
                    intent.setClass(mActivity, MyPublishAuditFeedback.class);
                    bundle = new Bundle();
                    bundle.putString("feedbackInformation", feedbackInformation);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            /** 店铺风格 */
            case R.id.include_success_my_shop_style:
                // These two entries only show a "coming soon" toast and open nothing.
                showToastShort("商家展示风格敬请期待！");
                break;
            /** 推广注册 */
            case R.id.include_success_my_shop_tui_guang:
                showToastShort("商家推广注册敬请期待！");
                break;
            /** 返回 */
            case R.id.iv_title_back:
                finish();
                break;
            /** 查看店铺详情 */
            case R.id.iv_title_publish:
                intent.setClass(mActivity, ShopDetailsActivity.class);
                bundle = new Bundle();
                bundle.putString("shopId",shopId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * 查看店铺是否审核，审核未通过，或者没有添加店铺
     */
    private void shopToexamine(){
        // The loading dialog is stopped first thing in the callback, before the result is checked,
        // so every outcome closes it.
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://api.example/index_selectShopCheckStatusByMemberId.do?memberId="+
                memberId;
        // The callback changes no views. It maps the result to a message code for mHandler: null
        // and "networkError" give 505, "networkNone" gives 504, "networkTimeout" gives 506.
        conn.openConnection(url,"get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if(result == null){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkNone")){
                    mHandler.sendEmptyMessage(504);
                } else if(result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkTimeout")){
                    mHandler.sendEmptyMessage(506);
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when "success" is absent, so a reply without it
                        // counts as having no shop.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            // These fields are written before the message is sent, so the Handler
                            // reads the values from this reply.
                            isChecked = jsonObject.optString("isChecked");
                            feedbackInformation = jsonObject.optString("feedbackInformation");
                            shopId = jsonObject.optString("shopId");
                            // groupId is read only for a published shop, so other states keep
                            // whatever groupId held before.
                            if("1".equals(isChecked)){
                                groupId = jsonObject.optString("groupId");
                            }
                            mHandler.sendEmptyMessage(TO_EXAMINE);
                        }else{
                            mHandler.sendEmptyMessage(TO_EXAMINE_FAILURE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Applies the view changes that match each code sent from shopToexamine. 505 and 506 both show
     * the network error screen.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 505:
                    netWorkErr();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case 506:
                    netWorkErr();
                    break;
                // Example: isChecked "2" sets the state text to "未通过" (not passed) and shows
                // llMyShop, and a tap there then opens the feedback screen. "0" shows "待审核"
                // (pending) in the same layout, and "1" shows the published layout and the detail
                // button. Any other value changes nothing.
                case TO_EXAMINE:
                    if("0".equals(isChecked)){
                        tvExamineState.setText("待审核");
                        llMyShop.setVisibility(View.VISIBLE);
                    }else if("1".equals(isChecked)){
                        tvToExamineSuccess.setText("已发布");
                        llSuccessMyShop.setVisibility(View.VISIBLE);
                        ivTitlePublish.setVisibility(View.VISIBLE);
                        ivTitlePublish.setImageDrawable(getResources()
                                .getDrawable(R.drawable.btn_detailed_information));
                    }else if("2".equals(isChecked)){
                        tvExamineState.setText("未通过");
                        llMyShop.setVisibility(View.VISIBLE);
                    }
                    break;
                // The server reports no shop, so the scroll content is swapped for the empty view
                // with an add-shop button.
                case TO_EXAMINE_FAILURE:
                    slMyShop.setVisibility(View.GONE);
                    lvEmpty.setVisibility(View.VISIBLE);
                    btnEmpty.setVisibility(View.VISIBLE);
                    ivEmpty.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_null_data_fabu));
                    tvEmpty.setText(getResources()
                            .getString(R.string.person_center_shop_title_one));
                    btnEmpty.setText(getResources()
                            .getString(R.string.person_center_shop_btn));
                    // Puts back a listener that forwards to OnClick, since a network error may
                    // have made btnEmpty a retry button; with id btn_empty it opens
                    // AddShopActivity.
                    btnEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OnClick(v);
                        }
                    });
                    break;
                default:
            }
        }
    };

    /** 无网络状态 */
    private void newWorkNone(){
        // Hides the shop content and turns the empty view into a "no network" notice.
        slMyShop.setVisibility(View.GONE);
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        // This replaces the listener bound to btnEmpty, so from here on the button retries the
        // query instead of reaching OnClick and AddShopActivity. A later TO_EXAMINE_FAILURE routes
        // the button back to OnClick.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is shown again before the query runs, so a new failure hides it once
                // more through the Handler.
                slMyShop.setVisibility(View.VISIBLE);
                lvEmpty.setVisibility(View.GONE);
                shopToexamine();
            }
        });
    }

    /** 联网异常 */
    private void netWorkErr(){
        // Same layout swap as newWorkNone, but with the error image and text; it serves both error
        // (505) and timeout (506).
        slMyShop.setVisibility(View.GONE);
        lvEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        // Makes btnEmpty retry the status query, replacing whatever listener it had.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slMyShop.setVisibility(View.VISIBLE);
                lvEmpty.setVisibility(View.GONE);
                shopToexamine();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-queries for any result code, including a cancelled AddShopActivity, so the screen
        // always matches the server after returning.
        if(requestCode == THIS_TO_ADDSHOP) {
            shopToexamine();
        }
    }
}
