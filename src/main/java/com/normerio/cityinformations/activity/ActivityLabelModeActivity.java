/*
 * Shows label top-up options fetched from the server and returns the one the user taps to the
 * calling activity. onCreate binds views, sets the title and item listener, then starts
 * chargingMode, which shows a loading prompt and issues a GET. The callback turns the reply into a
 * message code and, on success, fills listData; mHandler then attaches an adapter over listData or
 * swaps the list for the empty panel, whose reload button calls chargingMode again.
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
import com.normerio.cityinformations.adapter.ChargingModeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ChargingModeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityLabelModeActivity extends BaseActivity{

    @Bind(R.id.money_buy)
    ListView lvBuyMoney;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    private ChargingModeAdapter adapter;
    /**
     * Set in initView before chargingMode runs, since chargingMode passes it to the loading prompt
     * and the connection.
     */
    private Activity mActivity;
    /**
     * Codes for the JSON outcome; they share mHandler with the raw codes 504, 505 and 506 used for
     * connection outcomes, so none may collide with those.
     */
    private static final int QUERY_SUCCESS = 1030;
    private static final int QUERY_FAIL = 1031;

    /**
     * Appended by the callback and read by position in the item listener; positions line up with
     * rows only because the adapter is built over this same list.
     */
    private List<ChargingModeBean> listData = new ArrayList<ChargingModeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_charging);
        // Binding must follow setContentView so the ids exist, and precede initView, which uses
        // tvTitle and lvBuyMoney.
        ButterKnife.bind(this);
        initView();
        chargingMode();
    }

    private void initView(){
        mActivity = this;
        tvTitle.setText("选择金额");

        lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 某一个列表选中时的执行方法
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TextView buyView =(TextView)view.findViewById(R.id.tv_buy_money);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The chosen bean goes back under result code 1 with keys payName, payMoney,
                // payType, payStandardId and describe; a row built from price "10" arrives as
                // payMoney "10".
                bundle.putString("payName",listData.get(position).getPayName());
                bundle.putString("payMoney",listData.get(position).getCost());
                bundle.putString("payType",listData.get(position).getPayType());
                bundle.putString("payStandardId",listData.get(position).getStaId());
                bundle.putString("describe", listData.get(position).getDescribe());
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_title_back})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 标签充值模式
    public void chargingMode(){
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // 新建联网工具类
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://app.example/index_selectTagPayStanList.do";
        // 联网操作
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String str) {

                ProgressLoading.stop();
                // Null and networkError both give 505, networkNone gives 504, networkTimeout gives
                // 506; any other string is parsed as JSON.
                if(str==null){
                    mHandler.sendEmptyMessage(505);
                }else if(str.equals("networkNone")){
                    mHandler.sendEmptyMessage(504);
                }else if(str.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                }else if(str.equals("networkTimeout")){
                    mHandler.sendEmptyMessage(506);
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // optBoolean yields false when the key is absent, so a reply without
                        // success takes the QUERY_FAIL path.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        //查询成功匹配数据成功
                        if(isSuccess){
                            // Each entry becomes one bean, and optString yields an empty string
                            // for a missing field; e.g.
                            // {"tagName":"A","payMode":"1","price":"10","stanId":"7","tagDes":"x"}
                            // maps to payName A, payType 1, cost 10, staId 7, describe x.
                            JSONArray jsonArray = jsonObject.optJSONArray("tagPayStanList");
                            for(int i = 0;i<jsonArray.length();i++){
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                ChargingModeBean bean = new ChargingModeBean();
                                bean.setPayName(mObject.optString("tagName"));
                                bean.setPayType(mObject.optString("payMode"));
                                bean.setCost(mObject.optString("price"));
                                bean.setStaId(mObject.optString("stanId"));
                                bean.setDescribe(mObject.optString("tagDes"));
                                listData.add(bean);
                            }
                            mHandler.sendEmptyMessage(QUERY_SUCCESS);
                        }else{
                            mHandler.sendEmptyMessage(QUERY_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 处理联网后数据
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_SUCCESS://查询成功，后台有数据
                    adapter = new ChargingModeAdapter(mActivity,listData);
                    lvBuyMoney.setAdapter(adapter);
                    break;
                case QUERY_FAIL://查询失败
                    netWorkErr();
                    break;
                case 504:// 没有网络
                    newWorkNone();
                    break;
                case 505:// 网络异常
                    netWorkErr();
                    break;
                case 506:// 超时回调
                    netWorkErr();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 没有网络
     */
    private void newWorkNone(){
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvBuyMoney.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                chargingMode();
            }
        });
    }
    /**
     * 网络异常
     */
    private void netWorkErr(){
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvBuyMoney.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                chargingMode();
            }
        });
    }


    }
