/*
 * Shows a paged, pull-to-refresh list of the groups a member has joined, loaded from a server.
 * onCreate binds the views, reads memberId from the intent, registers the list listeners and loads
 * page 1. selectJoinedGroups sends the page and page size, and its response callback appends rows
 * to the shared listData. It then posts messages to a Handler, which builds the adapter for a
 * first page or refreshes it for later pages and toggles load-more. Refresh, load-more, the retry
 * button and returning with RESULT_OK from a group screen all change page before requesting again,
 * and failures roll page back.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.normerio.cityinformations.activity.shop.NewShopGroupListActivity;
import com.normerio.cityinformations.adapter.GroupsAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展示我的所有群组列表
 */
public class JoinedGroupsActivity extends BaseActivity implements CustomListView.CustomListViewListener, AdapterView.OnItemClickListener {

    private static final String TAG = JoinedGroupsActivity.class.getSimpleName();
    @Bind(R.id.iv_title_back)
    ImageView backIv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.lv_groups)
    CustomListView groupsLv;

    /**
     * Handler message codes: first page loaded, or the server answered with success false.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILD = 1002;
    /**
     * Rows shared by the network callback and the adapter. Page 1 clears it before the request,
     * and later pages append to it.
     */
    private List<Map<String, String>> listData = new ArrayList<>();
    private GroupsAdapter groupsAdapter;
    /**
     * Failure text from the server, saved before REQUEST_FAILD is posted so the handler can show
     * it.
     */
    private String message;
    private String memberId;
    /**
     * Page number starting at 1, sent as pagec. Load-more adds one, refresh and retry reset it to
     * 1, and a failed request on a later page takes one back.
     */
    private int page = 1;
    /**
     * Page size, sent as tiaoc. A reply shorter than this means there are no more pages.
     */
    private int count = 10;
    private Activity mActivity;
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_groups);
        ButterKnife.bind(this);
        initView();
        initListener();
        selectJoinedGroups();
    }

    private void initView() {
        mActivity = this;
        titleTv.setText("我的群组");
        // Sent with every request to pick whose joined groups are listed.
        memberId = getIntent().getStringExtra("memberId");
    }

    private void initListener() {
        groupsLv.setCustomListViewListener(this);
        groupsLv.setOnItemClickListener(this);
    }

    /**
     * Reached through the debounced listener set in the generated binder. For the back button it
     * just closes the screen.
     */
    @OnClick(R.id.iv_title_back)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so data index is one less
        int dataPosition = position - 1;
        itemPosition = position;
        Bundle bundle = new Bundle();
        // For example, tapping list position 1 reads listData index 0.
        bundle.putString("groupId", listData.get(dataPosition).get("groupId"));
        bundle.putString("groupPersonId", listData.get(dataPosition).get("groupPersonId"));
        bundle.putString("shopPhone", listData.get(dataPosition).get("shopPhone"));
        bundle.putString("shopId", listData.get(dataPosition).get("shopId"));

        // Request code 1 ties this launch to case 1 in onActivityResult, which reloads page 1 when
        // the group screen returns RESULT_OK.
        openActivity(NewShopGroupListActivity.class, bundle, 1);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started this request.
     */
    private void onLoad() {
        groupsLv.stopRefresh();
        groupsLv.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        selectJoinedGroups();
    }

    @Override
    public void onLoadMore() {
        // If this request fails, onFailure takes page back down, so the next pull asks for the
        // same page again.
        page++;
        selectJoinedGroups();
    }

    private void selectJoinedGroups() {
        // Clearing the list and notifying the adapter before the request keeps page 1 from being
        // appended to the old rows and keeps the adapter in step with the emptied list.
        if (page == 1 && listData.size() > 0) {// 重新刷新数据
            listData.clear();
            if (groupsAdapter != null) {
                groupsAdapter.notifyDataSetChanged();
            }
        }
        RequestParams params = new RequestParams();
        params.add("memberId", memberId);
        params.add("pagec", String.valueOf(page));
        params.add("tiaoc", String.valueOf(count));
        // This callback only fills listData and posts messages. Adapter changes happen in
        // handler.handleMessage.
        AsyncHttpUtil.get("http://app.example/index_selectJoinedGroups.do", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (statusCode == 200) {
                        if (response.optBoolean("success")) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element becomes a map of strings. optString gives an empty
                                // string for a missing key, so every map holds all seven keys.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("groupId", jsonObject.optString("groupId"));
                                map.put("groupName", jsonObject.optString("groupName"));
                                map.put("typeName", jsonObject.optString("typeName"));
                                map.put("groupMemberNum", jsonObject.optString("groupMemberNum"));
                                map.put("groupPersonId", jsonObject.optString("groupPersonId"));
                                map.put("shopId", jsonObject.optString("shopId"));
                                map.put("shopPhone", jsonObject.optString("shopPhone"));
                                listData.add(map);
                            }
                            // With count 10, a reply of 7 rows posts 1040, which turns load-more
                            // off. A reply of 10 rows posts 1039, which keeps it on.
                            if (jsonArray.length() < count) {
                                handler.sendEmptyMessage(1040);
                            } else {
                                handler.sendEmptyMessage(1039);
                            }
                            // A first page needs a new adapter, while a later page only has to
                            // notify the existing one.
                            if (page == 1) {
                                handler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(1041);
                            }
                        } else {
                            // When success is false, the server message is kept and the handler
                            // shows it with the empty view.
                            message = response.optString("message");
                            handler.sendEmptyMessage(REQUEST_FAILD);
                        }
                    } else {
                        showToastShort("查询失败！");
                        Log.e(TAG + "---statusCode:", statusCode + "");
                    }
                } catch (Exception e) {
                    showToastShort("查询失败！");
                    Log.e("exception", e.toString());
                } finally {
                    // Runs on every path in this method, so the indicators stop even when the
                    // status is not 200 or parsing throws.
                    onLoad();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                closeRefresh();
                Log.e(TAG, throwable.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page > 1) {
                    page--;
                }
                closeRefresh();
                Log.e(TAG, throwable.toString());
            }
        });
    }

    /**
     * Created along with the activity, so its messages run on the thread that built it, where the
     * views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Each first-page load wraps the same listData list in a fresh adapter, so
                    // later notifications show rows appended to that list.
                    groupsAdapter = new GroupsAdapter(mActivity, listData);
                    groupsLv.setAdapter(groupsAdapter);
                    onLoad();
                    break;
                case REQUEST_FAILD:
                    showToastShort(message);
                    requestNoData();
                    break;
                case 505:// 连接网络失败
                    netWorkErr();
                    break;
                case 1039:
                    groupsLv.setPullLoadEnable(true);
                    break;
                case 1040:
                    groupsLv.setPullLoadEnable(false);
                    break;
                case 1041:
                    // 1041 is posted only when page is above 1, after a first page has set
                    // groupsAdapter.
                    groupsAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    private void requestNoData() {
        // The list shows lvEmpty in place of rows while it has no items.
        groupsLv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    private void netWorkErr() {
        groupsLv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        // The retry button is shown only on this path. It hides the empty view and reloads from
        // page 1.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.INVISIBLE);
                page = 1;
                selectJoinedGroups();
            }
        });
    }

    private void closeRefresh() {
        onLoad();
        // Besides stopping the list indicators, also stops the shared loading indicator.
        ProgressLoading.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A successful return from a group screen reloads from page 1, so changes made
                // there show up in the list.
                if (resultCode == RESULT_OK) {
                    page = 1;
                    selectJoinedGroups();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press closes the screen directly. Repeated presses and other
        // keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
