/*
 * Shows a shop's six honour labels in a grid, each with a name, an icon and either an end time or
 * a placeholder, and opens a detail screen for the label that is tapped. onCreate reads the shop
 * id and name from the intent, loads the member id from the local store, then starts two requests.
 * queryLabel fills list with the member's paid tags and signals mHandler, which either sets the
 * adapter or shows the empty page. queryIsExamine stores payment details in fields that are used
 * only when the first label is tapped. Network failures show a retry button that reruns queryLabel
 * alone.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LabelBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopHonoraryLabelActivity extends BaseActivity {

    /**
     * Message codes for mHandler; they only need to differ from each other and from the 504 to 506
     * network codes.
     */
    private static final int REQUEST_SUCCESS = 1030;
    private static final int REQUEST_FUILURE = 1031;

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    // 空页面
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.shop_honorary_label)
    MyGridView gvHonoraryLabel;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.scroll_label)
    ScrollView scrollLabel;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    private Activity mActivity;

    /**
     * texts and images are parallel arrays: index i gives the name and icon of grid cell i.
     * getCount uses images.length, so both arrays must keep the same length or getView reads past
     * the end of texts.
     */
    private String[] texts = {"金牌（银牌）商家", "推广店", "优选", "名品店", "人气火爆", "优惠多多"};
    private int[] images = {R.drawable.ic_gold_silver_medal, R.drawable.ic_extension_big, R.drawable.ic_first_big,
            R.drawable.ic_diamonds_big, R.drawable.ic_hot_big, R.drawable.ic_discount_big};

    /**
     * Starts empty so the requests still build a query when no member record is found;
     * getMemberData replaces it.
     */
    private String memberId = "";
    private String shopId;
    private String shopName;
    /**
     * Tags returned by queryLabel, each with a tagId and an endTime; getView scans the whole list
     * for every cell.
     */
    private List<LabelBean> list = new ArrayList<>();
    /**
     * These payment fields are filled only by a successful queryIsExamine and stay null until its
     * callback runs; they are forwarded only when the first label is tapped.
     */
    private String isExamine;
    private String startTime;
    private String payName;
    private String payNum;
    private String payType;
    private String endTime;
    private String cost;
    private String totalPrice;
    /**
     * Set to true by getView while it draws cell 0 if list holds tag "1" or "2", so the value
     * depends on what has been drawn before the tap.
     */
    private boolean isReceive = false;
    private boolean isSuccess;
    // 会员信息存储类
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_honorary_label);
        ButterKnife.bind(this);
        mActivity = this;
        // 接收文字部分
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
        // getMemberData must run before both queries because their URLs carry memberId.
        getMemberData();
        initView();
        queryLabel();
        queryIsExamine();
    }

    // 获取会员基本信息
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if(memberInfoBean != null && !"".equals(memberInfoBean)){
            memberId = memberInfoBean.getMemberId();
        }
    }

    private void initView() {
        tvTitle.setText("荣誉标签");
        gvHonoraryLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tagId sent is position + 1, so the cell at position 2 sends "3".
                bundle.putString("tagId", String.valueOf(position + 1));
                bundle.putString("shopId", shopId);
                bundle.putString("shopName", shopName);
                // Only the first label carries the examine and payment details and the two flags;
                // the other labels get just tagId, shopId and shopName.
                if(position==0){
                    bundle.putString("isExamine", isExamine);
                    bundle.putString("startTime", startTime);
                    bundle.putString("payName", payName);
                    bundle.putString("payNum", payNum);
                    bundle.putString("payType", payType);
                    bundle.putString("endTime", endTime);
                    bundle.putString("cost", cost);
                    bundle.putString("totalPrice", totalPrice);
                    bundle.putBoolean("isReceive", isReceive);
                    bundle.putBoolean("isSuccess", isSuccess);
                }
                intent.putExtras(bundle);
                intent.setClass(mActivity, labelServiceActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * ShopHonoraryLabelActivity$$ViewBinder attaches a debounced listener to the back image that
     * calls this method; no other id is handled here.
     */
    @OnClick({R.id.iv_title_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void queryLabel() {
        ProgressLoading.show(mActivity, "正在加载，请稍候...");
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectShopTagPayListByMemberId.do?memberId=" + memberId, "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped first in the callback, whatever the result
                        // is.
                        ProgressLoading.stop();
                        // 504: no network, 505: network error, 506: timeout
                        if (result == null) {
                            // A null result is treated the same as a network error.
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                        } else {
                            try {
                                // Any exception while parsing is only printed: no message reaches
                                // mHandler, so the grid gets no adapter and no empty page is
                                // shown.
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if(isSuccess){
                                    JSONArray jsonArray = jsonObject.optJSONArray("shopTagList");
                                    // Entries are appended to list without clearing it. Retries
                                    // only follow network failures, which add nothing, so repeated
                                    // calls do not duplicate tags.
                                    for(int i=0 ; i<jsonArray.length();i++){
                                        JSONObject mObject  = (JSONObject) jsonArray.opt(i);
                                        LabelBean bean = new LabelBean();
                                        bean.setEndTime(mObject.optString("endTime"));
                                        bean.setTagId(mObject.optString("tagId"));
                                        list.add(bean);
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                }else{
                                    mHandler.sendEmptyMessage(REQUEST_FUILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Runs alongside queryLabel with no loading dialog and no mHandler: its callback writes the
     * fields directly. Every failure just sets isSuccess to false and leaves the payment fields
     * unchanged.
     */
    private void queryIsExamine(){
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_checkedSalesPromotionByMemberId.do?memberId=" + memberId, "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {
                            isSuccess = false;
                        } else if (result.equals("networkNone")) {
                            isSuccess = false;
                        } else if (result.equals("networkError")) {
                            isSuccess = false;
                        } else if (result.equals("networkTimeout")) {
                            isSuccess = false;
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                isSuccess = jsonObject.optBoolean("success");
                                if(isSuccess){
                                    // isExamine is set only here and only to "1"; if the request
                                    // fails it stays null.
                                    isExamine = "1";
                                    startTime = jsonObject.optString("startTime");
                                    payName = jsonObject.optString("payName");
                                    payNum = jsonObject.optString("payNum");
                                    payType = jsonObject.optString("payType");
                                    endTime = jsonObject.optString("endTime");
                                    cost = jsonObject.optString("cost");
                                    totalPrice  = jsonObject.optString("totalPrice");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Created as an instance field with no Looper argument, so it uses the Looper of the thread
     * constructing the activity. The callbacks post codes here so that view changes run on that
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 505 and 506 both show the same error page; 504 shows the no-network page.
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case REQUEST_SUCCESS:
                    gvHonoraryLabel.setAdapter(new ShopHonoraryLabelAdapter());
                    break;
                // A failed request still builds the grid, so all six labels show the placeholder
                // time instead of the empty page.
                case REQUEST_FUILURE:
                    gvHonoraryLabel.setAdapter(new ShopHonoraryLabelAdapter());
                    break;
            }
        }
    };

    // 无网络
    private void newWorkNone() {
        scrollLabel.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The retry hides the empty page, restores the scroll view that holds the grid and reruns
        // only queryLabel; queryIsExamine is not repeated.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollLabel.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                queryLabel();
            }
        });
    }

    // 服务器数据获取失败
    private void netWorkErr() {
        // Same layout as newWorkNone but with the error image and text; its retry likewise reruns
        // only queryLabel.
        scrollLabel.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollLabel.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                queryLabel();
            }
        });
    }

    /**
     * Always reports six cells whatever list holds; list only decides the time text shown in each
     * cell.
     */
    class ShopHonoraryLabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return images.length;
        }

        @Override
        public Object getItem(int position) {
            // Item and id are both just the position; no model object backs a cell.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell keeps its ViewHolder in the view's tag, so each cell layout is
            // inflated and bound only once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {

                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_honorary_label, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // The placeholder is set first because a recycled cell may still show the end time of
            // a previous cell.
            holder.tvShopHonoraryLabelTime.setText("未激活");

            // Each cell is matched against the tags: position 0 accepts tag "1" or "2", and
            // positions 1 to 5 accept tag position + 2, so position 3 shows the endTime of tag
            // "5". When several entries match, the last one in list wins, since every match
            // overwrites the text.
            if(list != null){
                for(int i =0;i<list.size();i++){
                    if(position==0){
                        if("1".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                            // Drawing cell 0 with a matching tag is the only place isReceive
                            // becomes true, and it is never set back to false here.
                            isReceive = true;
                        }else if("2".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                            isReceive = true;
                        }
                    }else if(position==1){
                        if("3".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                        }
                    }else if(position==2){
                        if("4".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                        }
                    }else if(position==3){
                        if("5".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                        }
                    }else if(position==4){
                        if("6".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                        }
                    }else if(position==5){
                        if("7".equals(list.get(i).getTagId())){
                            holder.tvShopHonoraryLabelTime.setText(list.get(i).getEndTime());
                        }
                    }
                }
            }

            holder.tvShopHonoraryLabel.setText(texts[position]);
            // The icon is set as the view's background rather than as its image source.
            holder.ivShopHonoraryLabel.setBackgroundResource(images[position]);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_shop_honorary_label_time)
            TextView tvShopHonoraryLabelTime;
            @Bind(R.id.tv_shop_honorary_label)
            TextView tvShopHonoraryLabel;
            @Bind(R.id.iv_shop_honorary_label)
            ImageView ivShopHonoraryLabel;

            /**
             * Binding once per inflated cell fills the three fields through the holder's view
             * binder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
