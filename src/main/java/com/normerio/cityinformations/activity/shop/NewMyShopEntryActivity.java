/*
 * Shows the shop-management grid for the logged-in member and opens the screen that a tapped cell
 * leads to. onCreate binds views, reads the member id and registers the grid listener, then asks
 * the server for the member's business record. The callback parses the JSON into the business
 * field and posts a code to the handler, which either fills the grid adapter or shows a toast. The
 * business field is shared by the title-bar click, the grid click and the handler. Both click
 * paths do nothing until a successful reply has set that field.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewMyShopEntryAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewBusiness;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * @description 我的店铺首页
 */
public class NewMyShopEntryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

  private Activity mActivity;
  @Bind(R.id.my_publish_grid)
  MyGridView myGridView;
  @Bind(R.id.tv_title)
  TextView mTvTitle;
  @Bind(R.id.iv_title_publish)
  ImageView ivTitlePublish;
  @Bind(R.id.iv_title_back)
  ImageView mIvTitleBack;
  /** 记录店铺信息 */
  private NewBusiness business;
  /**
   * Handler codes for an accepted and a refused status reply; they must differ from the 504–506
   * network codes handled in the same switch.
   */
  private static final int REQUEST_YES_CHECK_STATUS = 1018;
  private static final int REQUEST_NO_CHECK_STATUS = 1019;
  public static final int RESULT_CENTER_INFO = 1011;
  /**
   * Server message from a refused reply, stored by the callback and shown as a toast by the
   * handler.
   */
  private String iMessage;
  /** 用户编号 */
  private String memberId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_my_shop_entry);
    // Binding must follow setContentView so the ids resolve. initView then uses the bound views
    // and sets mActivity, and getMemberData fills memberId; the request started last needs both.
    ButterKnife.bind(this);
    initView();
    getMemberData();
    initOnclickListener();
    selectBusinesCheckStatus();
  }

  private void initView() {
    mActivity = this;
    mTvTitle.setText("我的店铺");
    ivTitlePublish.setImageResource(R.drawable.btn_detailed_information);

  }

  private void getMemberData() {
    // memberId stays null when no member info is available.
    if (selectMemberInfo() != null) {
      memberId = selectMemberInfo().getMemberId();
    }

  }

  private void initOnclickListener() {
    myGridView.setOnItemClickListener(this);
  }

  @OnClick({ R.id.iv_title_back, R.id.iv_title_publish })
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.iv_title_back:// 返回
      finish();
      break;
    case R.id.iv_title_publish:// 店铺详细信息入口
      // Until a successful status reply arrives, the details icon does nothing.
      if (business == null)
        break;
      Intent mIntent = new Intent(mActivity, NewMyShopInforActivity.class);
      mIntent.putExtra("shopId", business.getShopId());
      startActivity(mIntent);
      break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A fresh intent per tap; startActivitys adds the extras for the chosen cell.
    Intent mIntent = new Intent();
    if (business == null)
      return;
    // 审核状态为"2"时才可进入
    if ("2".equals(business.getCheckStatus())) {
      // A non-empty type id enters the full menu when it is "1" and the shop is open, or when it
      // parses to a number of 1 or more. A non-numeric id opens nothing.
      if(business.getBusinessTypeId()!=null&&!"".equals(business.getBusinessTypeId())){
        if("1".equals(business.getBusinessTypeId())&&"1".equals(business.getIsOpen())){
          startActivitys(position, mIntent);
        }else if(isTypeIdAtLeastOne(business.getBusinessTypeId())){
          startActivitys(position, mIntent);
        }
      }else if("".equals(business.getBusinessTypeId())&&business.isPrivilegeGiveFlag()){
        startActivitys(position,mIntent);
      }else if(position==0){// 只能进入修改店铺
        mIntent.putExtra("shopId", business.getShopId());
        openActivity(NewOrdinaryUpdateShopActivity.class, mIntent);
      }
    }
  }

  /**
   * Integer.valueOf does not trim, so "3" gives true and "0" gives false, while " 2" or "abc"
   * throw and give false.
   */
  private static boolean isTypeIdAtLeastOne(String typeId) {
    try {
      return Integer.valueOf(typeId) >= 1;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * @description 根据position打开对应的店铺管理界面
   * @param position
   * @param mIntent
   */
  private void startActivitys(int position, Intent mIntent) {
    // Positions above 4 match no case and open nothing; position 3 only shows a toast.
    switch (position) {
    case 0:// 修改店铺
      mIntent.putExtra("shopId", business.getShopId());
      openActivity(NewGradeUpdateShopActivity.class, mIntent);
      break;
    case 1:// 发布产品
      mIntent.putExtra("shopId", business.getShopId());
      mIntent.putExtra("fromWhere", "0");
      openActivity(NewShopCustomProductTypeActivity.class, mIntent);
      break;
    case 2:// 管理产品
      // Only the product list gets businessId in addition to shopId; cell 4 sends groupId alone.
      mIntent.putExtra("businessId", business.getBusinessId());
      mIntent.putExtra("shopId", business.getShopId());
      openActivity(NewMyShopProductListActivity.class, mIntent);
      break;
    case 3:
      showToastShort("敬请期待！");
      break;
    case 4:
      mIntent.putExtra("groupId", business.getGroupId());
      openActivity(NewMyShopGroupActivity.class, mIntent);
      break;
    }
  }

  /**
   * @description 判断是否是商家
   */
  private void selectBusinesCheckStatus() {
    ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
    BaseConnection conn = new BaseConnection(mActivity);
    conn.openConnection("http://shop-server.example/index_selectBusinesCheckStatus.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {

      @Override
      public void executeResult(String result) {
        // The loader is stopped before branching, so every outcome clears it, including a parse
        // failure.
        ProgressLoading.stop();
        if (result == null) {
          handler.sendEmptyMessage(505);
        } else if (result.equals("networkNone")) {// 无网络
          handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {// 网络连接失败
          handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {// 网络超时
          handler.sendEmptyMessage(506);
        } else {
          try {
            JSONObject jsonObject = new JSONObject(result);
            // success is compared as text; optString turns a numeric 1 into "1", so both forms
            // count as success.
            String successStr = jsonObject.optString("success");
            if ("1".equals(successStr)) {// 请求成功
              business = new NewBusiness();
              business.setBusinessId(jsonObject.optString("businessId"));
              business.setCheckStatus(jsonObject.optString("checkStatus"));
              business.setIdCardNo(jsonObject.optString("idCardNo"));
              business.setIdCardPic(jsonObject.optString("idCardPic"));
              business.setRealName(jsonObject.optString("realName"));
              business.setPhone(jsonObject.optString("phone"));
              business.setCheckStatusName(jsonObject.optString("checkStatusName"));
              business.setFeedbackInformation(jsonObject.optString("feedbackInformation"));
              // optString yields "" for a missing key, so a parsed businessTypeId is never null
              // and onItemClick's empty-string branch applies.
              business.setBusinessTypeId(jsonObject.optString("businessTypeId"));
              business.setShopId(jsonObject.optString("shopId"));
              business.setGroupId(jsonObject.optString("groupId"));
              // A missing privilegeGiveFlag reads as false.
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
   * Built with the activity, so handleMessage runs on that thread; the callback posts codes here
   * instead of touching views.
   */
  Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case 504: // 无网络
        showToastShort(getString(R.string.network_none));
        break;
      case 505: // 网络连接失败
        showToastShort(getString(R.string.network_error));
        break;
      case 506: // 网络超时
        showToastShort(getString(R.string.network_timeout));
        break;
      case REQUEST_YES_CHECK_STATUS:
        // Until this runs the grid has no adapter, so there are no cells to tap.
        myGridView.setAdapter(new NewMyShopEntryAdapter(mActivity, business));
        break;
      case REQUEST_NO_CHECK_STATUS:
        showToastShort(iMessage);
        break;
      default:
        break;
      }
    };
  };

  /**
   * 按返回键时关闭当前界面
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back event finishes the screen and returns false; repeats from a held key go
    // to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
      return false;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    // Also stops the loader from the status request in case the screen closes before the callback
    // runs.
    super.onDestroy();
    // 加载条消失
    ProgressLoading.stop();
  }

}
