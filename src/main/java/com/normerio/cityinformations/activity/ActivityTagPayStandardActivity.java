/*
 * Lists shop tag modes fetched from the server and hands the picked one back to the caller as a
 * result. onCreate binds the views, stores the activity reference, wires the list, then calls
 * chargingMode, which shows a loading prompt and sends a GET. The callback classifies the reply
 * into a message code and fills listData on success; mHandler then attaches the adapter or shows
 * the empty panel with a reload button that repeats chargingMode.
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

public class ActivityTagPayStandardActivity extends BaseActivity{

    @Bind(R.id.money_buy)
    ListView lvBuyMoney;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;


    /**
     * Appended by the callback and read by position in the item listener; the adapter is built
     * over this same list, so row positions and indices agree.
     */
    private List<ChargingModeBean> listData = new ArrayList<ChargingModeBean>();
    private ChargingModeAdapter adapter;
    private Activity mActivity;

    /**
     * JSON outcome codes, kept apart from 504 to 506, which carry the connection outcomes.
     */
    private static final int QUERY_SUCCESS = 1030;
    private static final int QUERY_FAIL = 1031;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_charging);
        ButterKnife.bind(this);
        // Assigned before chargingMode, which passes it to the loading prompt and the connection.
        mActivity = this;
        initView();
        chargingMode();
    }

    private void initView(){
        tvTitle.setText("选择金额");

        lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 某一个列表选中时的执行方法
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tv_buy_money is read from the tapped row itself, so buyData carries whatever
                // text that row view holds, alongside the bean fields taken from listData at the
                // same position.
                TextView buyView =(TextView)view.findViewById(R.id.tv_buy_money);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("buyData", buyView.getText().toString());
                bundle.putString("payName",listData.get(position).getPayName());
                bundle.putString("payMoney",listData.get(position).getCost());
                bundle.putString("payType",listData.get(position).getPayType());
                bundle.putString("payStandardId",listData.get(position).getStaId());
                intent.putExtras(bundle);
                // Result code 1 with keys buyData, payName, payMoney, payType and payStandardId;
                // unlike the label screen there is no describe key.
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
        String url = "http://app.example/index_selectShopTagList.do";
        // 联网操作
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String str) {

                ProgressLoading.stop();
                // Null and networkError both become 505, networkNone 504 and networkTimeout 506;
                // anything else is treated as a JSON body.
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        //查询成功匹配数据成功
                        if(isSuccess){
                            // Rows come from shopTagModeList using modeType, cost and modeId; e.g.
                            // {"tagName":"B","modeType":"2","cost":"5","modeId":"9"} gives payName
                            // B, payType 2, cost 5, staId 9, and a missing key becomes an empty
                            // string through optString.
                            JSONArray jsonArray = jsonObject.optJSONArray("shopTagModeList");
                            for(int i = 0;i<jsonArray.length();i++){
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                ChargingModeBean bean = new ChargingModeBean();
                                bean.setPayName(mObject.optString("tagName"));
                                bean.setPayType(mObject.optString("modeType"));
                                bean.setCost(mObject.optString("cost"));
                                bean.setStaId(mObject.optString("modeId"));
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
            // Codes 505 and 506 share netWorkErr, so an error and a timeout look the same to the
            // user.
            switch (msg.what) {
                case QUERY_SUCCESS://查询成功，后台有数据
                    adapter = new ChargingModeAdapter(mActivity,listData);
                    lvBuyMoney.setAdapter(adapter);
                    break;
                case QUERY_FAIL://查询失败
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
