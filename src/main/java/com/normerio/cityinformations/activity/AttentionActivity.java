/*
 * Shows a paged list of members the user follows, or of their followers, depending on the
 * attentionType extra, and lets a row change its follow state. selectAttentionList fetches one
 * page, appends the parsed MemberBean rows to listData and posts message codes to handler. The
 * handler builds the adapter on the first page, notifies it on later pages, toggles load-more, or
 * switches to the empty or error view. The list view's refresh and load-more callbacks drive page.
 * addOrCancelAttention edits the row at attentionPosition once the server confirms, and sets the
 * static personCenterIsReload flag so that leaving the screen returns RESULT_CODE_FOR_RELOAD.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AttentionAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class AttentionActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    private static final String TAG = AttentionActivity.class.getSimpleName();
    /**
     * Message codes for handler; the other codes it handles (505, 506 and 1039 to 1041) are
     * written as literals where they are sent.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAILD = 1002;
    private static final int ATTENTION_SUCCESS = 1003;
    public static final int RESULT_CODE_FOR_RELOAD = 1;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;// 无数据或网络错误
    @Bind(R.id.btn_empty)
    Button btnEmpty;// 重新加载按钮
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.lv_attention)
    CustomListView attentionLv;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Static, so it outlives this instance and is shared by every instance; it is set only after a
     * successful follow change, and nothing in this class clears it.
     */
    public static boolean personCenterIsReload = false;

    private Activity mActivity;
    private List<MemberBean> listData = new ArrayList<>();
    private AttentionAdapter attentionAdapter;
    /**
     * One-based page number sent as pagec; count is the page size sent as tiaoc and also the
     * threshold that decides whether more pages exist.
     */
    private int page = 1;
    private int count = 10;
    private String message;
    /**
     * Index into listData of the row being changed; it must be set before addOrCancelAttention,
     * because the success handling removes or edits that index.
     */
    public int attentionPosition;
    public String attentionType, memberId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Views are bound before initView writes the title into tvTitle, and initView must run
        // before selectAttentionList, which passes mActivity to the progress dialog.
        ButterKnife.bind(this);
        getBundleData();
        initView();
        initListener();
        selectAttentionList();
    }

    private void getBundleData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        attentionType = intent.getStringExtra("attentionType");
        memberId = intent.getStringExtra("memberId");
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText(title);
    }

    private void initListener() {
        attentionLv.setCustomListViewListener(this);
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                if (personCenterIsReload) {
                    setResult(RESULT_CODE_FOR_RELOAD);
                }
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Ends both the refresh and load-more indicators; called after every reply, whether it
     * succeeds or fails.
     */
    private void onLoad() {
        attentionLv.stopRefresh();
        attentionLv.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        selectAttentionList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back if the request fails, so the
        // next load-more asks for the same page again.
        page++;
        selectAttentionList();
    }

    /**
     * 查询关注列表
     */
    private void selectAttentionList() {
        // Only a first-page load with existing rows clears the list, and the adapter is notified
        // at once so removed rows are not shown while the request runs.
        if (page == 1 && listData.size() > 0) {
            listData.clear();
            if (attentionAdapter != null) {
                attentionAdapter.notifyDataSetChanged();
            }
        }
        RequestParams params = new RequestParams();
        params.add("memberId", memberId);
        params.add("attentionType", attentionType);
        params.add("pagec", String.valueOf(page));
        params.add("tiaoc", String.valueOf(count));
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_loading));
        AsyncHttpUtil.get("http://app.example/index_selectAttentionList.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ProgressLoading.stop();
                onLoad();
                try {
                    if (statusCode == 200) {
                        if (response.optBoolean("success")) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            // Rows are appended, so later pages accumulate after earlier ones; any
                            // exception while parsing is caught below and only logged.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                MemberBean memberBean = new MemberBean();
                                memberBean.setMemberId(jsonObject.optString("memberId"));
                                memberBean.setNickName(jsonObject.optString("nickName"));
                                memberBean.setHeadPortrait(jsonObject.optString("headPortrait"));
                                memberBean.setPersonFlag(jsonObject.optString("personageExplain"));
                                memberBean.setIsEachOther(jsonObject.optString("isEachOther"));
                                listData.add(memberBean);
                            }
                            // With count 10, a reply of 7 rows disables load-more, while exactly
                            // 10 rows keeps it on, so a final full page still allows one more
                            // request that comes back empty.
                            if (jsonArray.length() < count) {// 无更多数据
                                handler.sendEmptyMessage(1040);
                            } else {
                                handler.sendEmptyMessage(1039);
                            }
                            // The first page needs a new adapter built over listData; later pages
                            // only notify the existing one.
                            if (page == 1) {
                                handler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(1041);
                            }
                        } else {
                            message = response.optString("message");
                            handler.sendEmptyMessage(REQUEST_FAILD);
                        }
                    } else {
                        // A non-200 status only shows a toast; the list and page are left as they
                        // are.
                        showToastShort("查询失败！");
                    }
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.e(TAG, "onFailure with errorResponse: statusCode -->" + statusCode);
                if (page > 1) {
                    page--;
                }
                // Both failure forms end in the same error view; they differ only in the code
                // posted.
                handler.sendEmptyMessage(506);
                ProgressLoading.stop();
                onLoad();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, "onFailure with responseString: statusCode -->" + statusCode);
                if (page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(505);
                ProgressLoading.stop();
                onLoad();
            }
        });
    }

    /**
     * 添加或取关
     *
     * @param concernId     关注ID
     * @param concernedId   被关注ID
     */
    public void addOrCancelAttention(String concernId, String concernedId, String attentionType) {
        // The server message is stored in message in both outcomes, so the toast shown by handler
        // is the reply's own text.
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_loading));
        RequestParams params = new RequestParams();
        params.add("concernId", concernId);
        params.add("concernedId", concernedId);
        params.add("attentionType", attentionType);
        AsyncHttpUtil.post("http://app.example/index_addOrCancelAttention.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ProgressLoading.stop();
                try {
                    message = response.optString("message");
                    if (response.optBoolean("success")) {
                        // Set before the handler runs, so the reload result is returned even when
                        // the user leaves by the back key.
                        personCenterIsReload = true;
                        handler.sendEmptyMessage(ATTENTION_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REQUEST_FAILD);
                    }
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressLoading.stop();
                handler.sendEmptyMessage(506);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressLoading.stop();
                handler.sendEmptyMessage(505);
            }
        });
    }

    private void requestNoData() {
        // Type "1" is the followed list and gets its own text; any other type gets the followers
        // text.
        attentionLv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        if ("1".equals(attentionType)) {
            tvEmpty.setText("您暂无关注的好友");
        } else {
            tvEmpty.setText("您暂无粉丝");
        }
    }

    /**
     * 网络异常
     */
    private void netWorkErr() {
        // The retry button hides the empty layout and reloads from page 1, so selectAttentionList
        // clears any rows already shown.
        attentionLv.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                page = 1;
                selectAttentionList();
            }
        });
    }

    /**
     * Created during construction on the activity's thread, so handleMessage runs the UI updates
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // The adapter wraps the same listData instance, so later appends only need
                    // notifyDataSetChanged.
                    attentionAdapter = new AttentionAdapter(mActivity, listData, AttentionActivity.this);
                    attentionLv.setAdapter(attentionAdapter);
                    break;
                // Used both for a failed list query and for a failed follow change, so either
                // shows the server message and the empty view.
                case REQUEST_FAILD:
                    showToastShort(message);
                    requestNoData();
                    break;
                case ATTENTION_SUCCESS:
                    showToastShort(message);
                    // Type "1" drops the unfollowed row and type "2" marks the follower as mutual;
                    // this needs the adapter to exist, which means a first page has loaded.
                    if ("1".equals(attentionType)) {
                        listData.remove(attentionPosition);
                    } else if ("2".equals(attentionType)) {
                        listData.get(attentionPosition).setIsEachOther("1");
                    }
                    attentionAdapter.notifyDataSetChanged();
                    break;
                case 1039:// 有更多数据
                    attentionLv.setPullLoadEnable(true);
                    break;
                case 1040:// 无更多数据
                    attentionLv.setPullLoadEnable(false);
                    break;
                case 1041:// 加载更多成功
                    attentionAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 拦截 返回按钮 KEYCODE_BACK
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled, returning false after finishing;
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (personCenterIsReload) {
                setResult(RESULT_CODE_FOR_RELOAD);
            }
            AttentionActivity.this.finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
