/*
 * Shows the signed-in member's own messages in a pull-to-refresh list that is loaded from the
 * server page by page. onCreate binds the views, reads the member id and requests page one.
 * doGetMemberMessage parses the JSON reply into listData and posts a code to mHandler, which
 * builds or refreshes the adapter, switches load-more on or off, or shows an empty-state layout
 * with a retry button. pagec is the shared page cursor: onRefresh, the retry buttons and a
 * returning detail screen reset it to 1, onLoadMore advances it, and a network error steps it back
 * one page.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyMessageAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyMessageBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的留言
 */
public class MyMessageActivity extends BaseActivity implements CustomListView.CustomListViewListener, AdapterView.OnItemClickListener {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private Activity mActivity;
    @Bind(R.id.lv_my_essage)
    CustomListView mCustomListView;
    private MyMessageAdapter mAdapter;
    /**
     * 网络请求到的数据
     */
    private List<MyMessageBean> listData = new ArrayList<MyMessageBean>();
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    private String memberId;
    private int pagec = 1;//页数
    private int tiaoc = 10;//条数
    /**
     * These handler codes and the bare numbers 504, 505, 506, 1039, 1040 and 1041 used below must
     * all stay distinct.
     */
    private static final int REQUEST_SUCCESS = 0x408;
    private static final int REQUEST_FAILURE = 0x409;//无数据
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static final int THISTODETAIL = 0x001;//去详情


    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * the view updates below run there whatever thread the connection callback uses.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    /**
                     * 页面刷新数据
                     */
                    mAdapter = new MyMessageAdapter(mActivity, listData, "2");
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;
                case REQUEST_FAILURE:
                    /**
                     * 暂无数据
                     */
                    requestNoData();
                    break;
                // Codes 504 to 506 come from BaseConnection's sentinel results; a timeout (506)
                // shows the same error screen as 505.
                case 504:
                    /**
                     * 网络断开
                     */
                    newWorkNone();
                    break;
                case 505:
                    /**
                     * 网络错误
                     */
                    netWorkErr();
                    break;
                case 506:
                    /**
                     * 超时
                     */
                    netWorkErr();
                    break;
                case 1041:
                    /**
                     *加载更多
                     */
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                // For a given reply, 1039 or 1040 is sent before REQUEST_SUCCESS or 1041, so
                // load-more is switched before the list refreshes.
                case 1039:
                    //加载更多按钮可用
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 1040:
                    //加载更多按钮不可用
                    mCustomListView.setPullLoadEnable(false);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initView();
        initListener();
        // The first request goes out with pagec = 1.
        doGetMemberMessage();
    }

    private void initListener() {
        mCustomListView.setCustomListViewListener(this);//监听下拉加载更多接口
        mCustomListView.setOnItemClickListener(this);//listview 点击监听
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("我的留言");
        // If selectMemberInfo returns null, memberId stays null and is concatenated into the
        // request as the text null.
        if (selectMemberInfo() != null)
            memberId = selectMemberInfo().getMemberId();
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        /**
         * 查询加盟信息详情
         */
        if ("1".equals(listData.get(position - 1).getModeTypeId())) {
            Intent intent = new Intent(mActivity, JoinUsDetailActivity.class);
            intent.putExtra("ifHerSelf", true);
            intent.putExtra("joinInvestmentId", listData.get(position - 1).getModeId());
            // Started for a result so that onActivityResult can reload the list when the detail
            // screen returns.
            startActivityForResult(intent, THISTODETAIL);
        }
    }

    /**
     * 分页查询留言：pagec 从1开始，第一次刷新数据的时候pagec=1，
     * 加载更多的时候pagec自动加1，返回条数少于tiaoc时不再加载更多
     */
    private void doGetMemberMessage() {
        // The progress dialog is stopped at the start of the callback, and again in onDestroy.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        String url = "http://app.example/index_selectMemberMessage.do?memberId=" + memberId + "&messageType=1" + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc);
        connection.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result counts as a network error (505), the same as the networkError
                // sentinel.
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // If the array is missing, this throws into the catch below, which
                            // only logs, so no handler code is sent for that reply.
                            JSONArray jsonArray = jsonObject.getJSONArray("memeberMessageList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject messageJsonObject = (JSONObject) jsonArray.opt(i);
                                MyMessageBean message = new MyMessageBean();
                                message.setUserName(messageJsonObject.optString("nickName"));
                                message.setMemberId(messageJsonObject.optString("memberId"));
                                message.setContent(messageJsonObject.optString("messageContent"));
                                message.setTime(messageJsonObject.optString("createTime"));
                                message.setHeadportrait(messageJsonObject.optString("headProtrait"));
                                message.setModeTypeId(messageJsonObject.optString("modeTypeId"));
                                message.setModeId(messageJsonObject.optString("modeId"));
                                // Rows are appended, so each later page extends the current list;
                                // onRefresh and onActivityResult clear it before asking again for
                                // page one.
                                listData.add(message);
                            }
                            /**
                             * 判断总共数据是否已加载完毕
                             */
                            if (jsonArray.length() < tiaoc) {
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(1039);
                            }
                            // Page one builds a fresh adapter, while later pages only notify the
                            // existing one.
                            if (pagec == 1)
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            else
                                mHandler.sendEmptyMessage(1041);
                        } else {
                            // An unsuccessful reply is treated as the end of the data when rows
                            // are already shown; with none shown, the no-data layout appears
                            // instead.
                            if (listData != null && listData.size() > 0) {
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_FAILURE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void onLoad() {
        // Both indicators are stopped, whichever gesture started the request.
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // The rows are cleared and the adapter notified before the request, so old rows disappear
        // at once instead of staying under the new page one.
        listData.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        pagec = 1;
        doGetMemberMessage();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If it then fails with a network error,
        // netWorkErr rolls it back: a failed page 3 returns pagec to 2, so the next load-more asks
        // for page 3 again.
        pagec++;
        doGetMemberMessage();
    }

    /**
     * 暂无数据
     */
    private void requestNoData() {
        // setEmptyView makes the list show lvEmpty only while its adapter is missing or empty.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络断开
     */
    private void newWorkNone() {
        onLoad();
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the empty layout and requests page one again.
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetMemberMessage();
            }
        });
    }

    /**
     * 请求网络出错
     */
    private void netWorkErr() {
        // Undoes the increment from onLoadMore, and never lets pagec fall below 1.
        if (pagec > 1) {
            pagec -= 1;
        }
        onLoad();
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
                doGetMemberMessage();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen reloads the list from page one; any other
        // result leaves the list unchanged.
        if (requestCode == THISTODETAIL) {
            if (resultCode == RESULT_OK) {
                listData.clear();
                pagec = 1;
                doGetMemberMessage();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back finishes the activity; auto-repeated events from a held key
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog in case the activity is destroyed while a request is still
        // running.
        ProgressLoading.stop();
    }
}
