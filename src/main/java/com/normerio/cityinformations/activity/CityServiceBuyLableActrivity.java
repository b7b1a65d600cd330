/*
 * Lets the user buy or renew a hot tag for a local service listing. onCreate reads the service and
 * business ids from the launching intent, looks up the stored member id, binds the views and wires
 * the click listeners. The user first picks a billing mode on CityServiceBuyLablePaymentActivity,
 * which returns the tag type, id, name, description and unit cost, and then picks a count on
 * PublishJoinUsChooseTimeActivity, from which the total is computed. Picking a billing mode clears
 * the count label, so the two results must arrive in that order before validate lets the publish
 * button pass everything on to CityServiceBuyLablePurchasePaymentActivity.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

import java.text.DecimalFormat;

/**
 * 购买火爆标签页面
 */
public class CityServiceBuyLableActrivity extends BaseActivity implements View.OnClickListener {

    private static final int PLAN_TO_AREA = 1;

    /**
     * Request code for the billing-mode picker; onActivityResult uses it to read the returned tag
     * fields.
     */
    private static final int PLAN_TO_PAYMENT = 2;

    /**
     * Request code for the count picker; its result is accepted only when the result code is 4,
     * not RESULT_OK.
     */
    private static final int PLAN_TO_CHOOSE_TIME = 3;

    @Bind(R.id.tv_total_money)
    TextView tv_total_money;

    @Bind(R.id.tv_pay_next)
    TextView tv_pay_next;

    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;

    @Bind(R.id.iv_title_publish)
    ImageView iv_title_publish;

    @Bind(R.id.rl_choose_time)
    RelativeLayout rl_choose_time;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;

    @Bind(R.id.tv_table)
    TextView tv_table;

    /**
     * Billing mode type from the picker: "3" means quarterly and "4" yearly. It decides the labels
     * shown here and the extras sent to the count picker.
     */
    private String tagType;

    private String tagId;

    /**
     * Unit price as text from the picker. It is parsed with Double.parseDouble when a count comes
     * back, which throws on null or non-numeric text.
     */
    private String cost;

    private String tagName;

    private String tagDescribe;

    private String memberId;

    private String serviceId;

    private String businessId;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    private Activity mActivity;

    /**
     * Read from the launching intent: "0" selects the purchase title and shows tv_table, while any
     * other value or null selects the renewal title. It is forwarded unchanged on publish.
     */
    private String flag;

    @Bind(R.id.tv_time_next)
    TextView tv_time_next;

    @Bind(R.id.rl_choose_payment)
    RelativeLayout rl_choose_payment;

    private double remainMoney;

    /**
     * Unit cost times count, kept as a double.
     */
    private double totalMoney;

    /**
     * The same total formatted to two decimals; for example, cost "30" and count 4 give "120.00".
     * This string, not the double, is sent as payPrice.
     */
    private String totalMoney1;

    /**
     * Count returned by the time picker, which defaults to 1 when the extra is absent; it stays 0
     * until a count is chosen.
     */
    private int payNum;

    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_buy_lable);
        // Binding must follow setContentView so the views exist, and must precede initView and
        // initListener, which touch the bound fields.
        ButterKnife.bind(this);
        getPreviousPageData();
        getMemberData();
        initView();
        initListener();
    }

    /**
     * 获取用户信息数据
     */
    private void getMemberData() {
        //初始化MemberInfoDao
        memberInfoDao = new MemberInfoDao(mActivity);
        //查询本地用户的用户信息,获取memberId
        memberInfoBean = selectMemberInfo();
        // memberId stays null when no local member record is found, and it is then forwarded as
        // null on publish.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
        StoreAddFinishActivity.mActivityList.add(this);
    }

    private void getPreviousPageData() {
        // The listing id arrives under the key localInfoId and is kept as serviceId, which is the
        // key used when forwarding it on publish.
        serviceId = getIntent().getStringExtra("localInfoId");
        businessId = getIntent().getStringExtra("businessId");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mActivity = this;
        flag = getIntent().getStringExtra("flag");
        if ("0".equals(flag)) {
            tv_title.setText("火爆标签购买");
            tv_table.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("火爆标签续费");
        }
        iv_title_publish.setImageResource(R.drawable.ic_actionbar_ok);
        // The total starts at zero and changes only when the count picker returns a result.
        tv_total_money.setText("￥0.00");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        iv_title_back.setOnClickListener(this);
        iv_title_publish.setOnClickListener(this);
        rl_choose_payment.setOnClickListener(this);
        rl_choose_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_choose_payment:  //选择付费方式
                // Clearing the count label forces a new count choice after the billing mode
                // changes, so validate fails until the count picker runs again. The previous
                // payNum and total stay in their fields until then.
                tv_time_next.setText("");
                intent.setClass(mActivity, CityServiceBuyLablePaymentActivity.class);
                startActivityForResult(intent, PLAN_TO_PAYMENT);
                break;
            case R.id.rl_choose_time:  //选择发布时间
                // The count picker opens only once a billing label is shown. Quarterly sends
                // number 3 with flag "3", and yearly sends number 1 with flag "4".
                if (!"".equals(tv_pay_next.getText().toString())) {
                    if ("季付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 3);
                        intent.putExtra("flag", "3");
                    } else if ("年付".equals(tv_pay_next.getText().toString())) {
                        intent.putExtra("number", 1);
                        intent.putExtra("flag", "4");
                    }
                    intent.setClass(mActivity, PublishJoinUsChooseTimeActivity.class);
                    startActivityForResult(intent, PLAN_TO_CHOOSE_TIME);
                } else {
                    showToastShort("请选择计费方式");
                }
                break;

            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // validate checks only that both labels are filled. The bundle then carries every
                // field set by the two result callbacks, plus the ids read at start, to the
                // purchase payment screen.
                if (validate()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("businessId", businessId);
                    mBundle.putString("serviceId", serviceId);
                    mBundle.putString("tagName", tagName);  //标签名称
                    mBundle.putString("memberId", memberId);

                    mBundle.putString("tagType", tagType); //标签类型
                    mBundle.putString("tagId", tagId); //标签id
                    mBundle.putString("cost", cost); //计费标准
                    //标签描述
                    mBundle.putString("tagDescribe", tagDescribe);
                    mBundle.putString("flag", flag);
                    mBundle.putInt("payNum", payNum);
                    mBundle.putString("payPrice", totalMoney1);

                    openActivity(CityServiceBuyLablePurchasePaymentActivity.class, mBundle);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAN_TO_PAYMENT:
                // Only RESULT_OK is handled, so backing out of the picker leaves the previous
                // selection in place.
                if (resultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    tagType = mBundle.getString("modeType");
                    tagName = mBundle.getString("modeName");
                    tagDescribe = mBundle.getString("tagDescribe");
                    tagId = mBundle.getString("tagId");
                    cost = mBundle.getString("cost");
                    // A type other than "3" or "4" still stores the tag fields but leaves both
                    // labels unchanged.
                    if ("3".equals(tagType)) {  //按季付款
                        tv_pay_next.setText("季付");
                        tv_pay_money.setText("("+cost+"元/季)");
                    } else if ("4".equals(tagType)) {  //按年付款
                        tv_pay_next.setText("年付");
                        tv_pay_money.setText("("+cost+"元/年)");
                    }
                }
                break;
            case PLAN_TO_CHOOSE_TIME:
                // The count picker signals success with result code 4. For example, cost "30" with
                // timeNumber 4 gives totalMoney 120.0, shown as "￥120.00".
                if (resultCode == 4) {
                    payNum = data.getIntExtra("timeNumber", 1);
                    tv_time_next.setText(payNum + "");
                    //计算总价格
                    Double singlePrice = Double.parseDouble(cost);
                    totalMoney  = singlePrice * payNum;
                    DecimalFormat format = new DecimalFormat("#0.00");
                    totalMoney1 = format.format(singlePrice * payNum);
                    tv_total_money.setText("￥" + totalMoney1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发布前验证
     */
    private boolean validate() {
        boolean bool = false;

        // Checks the billing label before the count label, so only the first missing choice is
        // reported; it returns true only when both labels are non-empty.
        if (TextUtils.isEmpty(tv_pay_next.getText().toString())) {
            showToastShort("请选择付费模式");
        } else if (TextUtils.isEmpty(tv_time_next.getText().toString())) {
            showToastShort("请选择发布时间");
        } else {
            bool = true;
        }

        return bool;
    }

    /**
     * 服务器返回结果处理Handler
     */

    private static final int REQUEST_POST_SUCCESS = 1001; //POST请求成功
    private static final int REQUEST_POST_FAILURE = 1002; //POST请求失败
    private static final int REQUEST_POST_DEFICIENCY_FAILURE = 1003;
    private static final int REQUEST_NO_AUTHENTICATION = 1003; //没有登录
    private static final int REQUEST_ACCOUND_SUCCESS = 1004;
    private static final int REQUEST_ACCOUND_FAIL =1005;


    /**
     * Maps message codes to feedback. Success sets result 1, finishes and shows imessage, while
     * 504, 505 and 506 show the no-network, error and timeout strings.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    setResult(1);
                    finish();
                    showToastShort(imessage);
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_DEFICIENCY_FAILURE:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

}
