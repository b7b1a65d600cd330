/*
 * Shows the member's start-page advertisements in a grid, loading the list over the network, and
 * replaces the grid with an empty-state layout when the server reports failure or the network
 * fails. onCreateView caches the inflated root, and on the first call only it runs initView,
 * getMemberData and selectMyStartPageAdList in that order: the request needs mActivity and
 * memberId set first. The network callback parses the reply into listData or imessage and posts a
 * code to mHandler. mHandler's switch then builds the grid adapter or fills the empty layout. The
 * empty-state button either opens the release screen through the host activity or repeats the
 * request.
 */
package com.normerio.cityinformations.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyAdverStarStateActivity;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.MyAdvertisingStarReleaseActivity;
import com.normerio.cityinformations.adapter.MyStarPageAdvertisingGVAdapter;
import com.normerio.cityinformations.bean.AdverBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页广告
 */

public class StarPageAdvertisingFragment extends Fragment {
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and the list requested
     * once per fragment instance.
     */
    private View view;
    @Bind(R.id.btn_empty) Button btnEmpty;
    @Bind(R.id.tv_empty) TextView tvEmpty;
    /**
     * Named lvEmpty but bound to ly_empty; every failure path sets it as the grid's empty view.
     */
    @Bind(R.id.ly_empty) LinearLayout lvEmpty;
    @Bind(R.id.iv_empty) ImageView ivEmpty;
    private Activity mActivity;
    /**
     * Server message from an unsuccessful reply, shown by requestNoData.
     */
    private String imessage;
    /**
     * Each successful reply replaces this with a new list before the handler builds the adapter
     * from it.
     */
    private List<AdverBean> listData = new ArrayList<AdverBean>();
    private MyStarPageAdvertisingGVAdapter adapter;

    /**
     * Handler codes: these two cover the server's answer, and the three below cover transport
     * outcomes reported by the connection callback.
     */
    private static final int REQUEST_ADVER_SUCCESS=0x406;
    private static final int REQUEST_ADVER_FAILURE=0x407;

    private static final int INTERNET_NO_SETTING = 504;
    private static final int INTERNET_REQUEST_FAILURE = 505;
    private static final int INTERNET_TIMEOUT_EXCEPTION = 506;

    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    private GridView mGvMyAdvertisement;

    /**
     * Stays null when no member record is stored, and string concatenation then puts the text null
     * into the request URL.
     */
    private String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls skip inflation and loading and reuse the cached view as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_star_page_advertising, container,
                    false);
            ButterKnife.bind(this, view);
            initView();
            getMemberData();
            selectMyStartPageAdList();
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Runs on every call, so the bound fields are set again even when the cached view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView(){
        // Must run before getMemberData and the request, which use mActivity and memberInfoDao.
        mActivity = getActivity();
        memberInfoDao = new MemberInfoDao(mActivity);
        mGvMyAdvertisement= (GridView) view.findViewById(R.id.gv_my_advertisement);
        mGvMyAdvertisement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped adapter item supplies its id, check state and end time as extras, and
                // the state screen is started for a result under request code 1002.
                AdverBean bean= (AdverBean) adapterView.getItemAtPosition(i);
                bundle.putString("bannerId",bean.getBannerId());
                bundle.putString("bannerIsChecked",bean.getBannerIsChecked());
                bundle.putString("bannerDownTime",bean.getBannerDownTime());
                intent.putExtras(bundle);
                intent.setClass(mActivity, MyAdverStarStateActivity.class);
                startActivityForResult(intent, 1002);
            }
        });
    }

    private void getMemberData(){
        memberInfoBean = memberInfoDao.selectByMemberInfo();
        // memberId is assigned only when a stored record is returned.
        if(memberInfoBean!=null && !"".equals(memberInfoBean)){
            memberId=memberInfoBean.getMemberId();
        }
    }

    // 查询我的启动页广告列表
    private void selectMyStartPageAdList() {
        //网络开始加载页面...
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // The callback maps null and the strings networkNone, networkError and networkTimeout to
        // transport codes; any other reply is parsed as JSON.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectMyStartPageAdList.do?memberId="+memberId,"get",new BaseConnection.CallBack() {
            @Override
            public void executeResult(String data) {
                // The loading dialog is stopped before the reply is examined, so it closes on
                // every outcome, a parse exception included.
                ProgressLoading.stop();
                if (data == null) {
                    mHandler.sendEmptyMessage(INTERNET_REQUEST_FAILURE);
                } else {
                    if (data.equals("networkNone")) {
                        mHandler.sendEmptyMessage(INTERNET_NO_SETTING);
                    } else if (data.equals("networkError")) {
                        mHandler.sendEmptyMessage(INTERNET_REQUEST_FAILURE);
                    } else if (data.equals("networkTimeout")) {
                        mHandler.sendEmptyMessage(INTERNET_TIMEOUT_EXCEPTION);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                // getJSONArray throws when the key is missing; the catch only
                                // prints the trace, so no message is posted and the grid stays as
                                // it was.
                                JSONArray jsonArray = jsonObject.getJSONArray("myStartPageAdList");
                                listData = new ArrayList<AdverBean>();
                                for(int i=0; i<jsonArray.length(); i++){

                                    // optString gives an empty string for a missing key, so every
                                    // entry adds a bean; the id key is read as spelled,
                                    // satrtPageAdId.
                                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                    AdverBean bean = new AdverBean();
                                    bean.setBannerIsChecked(mObject.optString("isCheck"));
                                    bean.setBannerDownTime(mObject.optString("endTime"));
                                    bean.setBannerImgUrl(mObject.optString("startPageAdImgUrl"));
                                    bean.setBannerId(mObject.optString("satrtPageAdId"));
                                    bean.setBannerPosition(mObject.optString("position"));
                                    listData.add(bean);
                                }
                                // Success is posted even for an empty array: the grid gets an
                                // empty adapter, and this path sets no empty view.
                                mHandler.sendEmptyMessage(REQUEST_ADVER_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_ADVER_FAILURE);
                                imessage = jsonObject.optString("imessage");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Host activity must be MyAdvertisingActivity, or the cast in the button listener throws when
     * it is clicked; the button starts the release screen through that activity.
     */
    public void requestNoData(String message) {
        mGvMyAdvertisement.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
        tvEmpty.setText(message);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.advertisement_release_btn);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyAdvertisingActivity) mActivity).statrtActivits(MyAdvertisingStarReleaseActivity.class,MyAdvertisingActivity.CHOOSE_TIME);
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages run on the looper of the thread that created the fragment, so the view
            // changes happen there; request failure and timeout share one error layout.
            switch (msg.what) {
                case REQUEST_ADVER_SUCCESS:
                    adapter = new MyStarPageAdvertisingGVAdapter(mActivity, listData);
                    mGvMyAdvertisement.setAdapter(adapter);
                    break;
                case REQUEST_ADVER_FAILURE:
                    requestNoData(imessage);
                    break;
                case INTERNET_NO_SETTING:
                    newWorkNone();
                    break;
                case INTERNET_REQUEST_FAILURE:
                    netWorkErr();
                    break;
                case INTERNET_TIMEOUT_EXCEPTION:
                    netWorkErr();
                    break;
            }
        }
    };

    /**
     * The refresh button here hides the empty layout and requests the list again.
     */
    private void newWorkNone() {
        // An AdapterView shows its empty view while the adapter is missing or empty, which is the
        // case after a failed load.
        mGvMyAdvertisement.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                selectMyStartPageAdList();
            }
        });
    }

    /**
     * Same layout steps as newWorkNone, with the error icon, network_error text and btn_load
     * label; its button also hides the layout and repeats the request.
     */
    private void netWorkErr() {
        mGvMyAdvertisement.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                selectMyStartPageAdList();
            }
        });
    }
}
