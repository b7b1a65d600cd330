/*
 * Shows the member's collected shops in a paged list with pull-to-refresh, and lets entries be
 * removed. onCreate binds the views, reads the member id, sets the listeners and fetches page one.
 * Each fetch parses the JSON reply into listData inside a callback and posts integer codes to the
 * Handler, which updates the list, the load-more switch and the empty or error panel. The fields
 * pagec, listData, adapter, itemPosition and message are shared between the network callbacks and
 * the Handler. Refresh goes back to page one, load-more moves to the next page, and a deletion
 * removes the stored row once the server confirms it.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.normerio.cityinformations.adapter.NewMyShopCollectionAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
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

/**
 * 我的收藏
 *
 */
public class NewMyShopCollectionActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.lv_my_collection)
    CustomListView mCustomListView;  //我的收藏列表
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;  //刷新加载

    /**
     * Named codes for the Handler. The network codes 504 to 506 and the paging codes 1039 to 1041
     * are written as literals at their send and receive sites.
     */
    private static final int RESULT_SUCCESS = 1056;
    private static final int RESULT_FAILED = 1057;
    private static final int REQUEST_SUCCESS_COLLECTION = 1058;
    private static final int REQUEST_FAILD = 1059;

    private Activity mActivity;
    private NewMyShopCollectionAdapter adapter;
    /**
     * pagec is the 1-based page to request next and tiaoc is the page size. A reply with fewer
     * than tiaoc rows ends paging.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    /**
     * memberId stays null when no member info is available. message carries the server's error
     * text from the delete callback to the Handler.
     */
    private String memberId, message;
    /**
     * Index in listData of the row being deleted, kept until the Handler receives
     * REQUEST_SUCCESS_COLLECTION.
     */
    private int itemPosition;
    /**
     * The adapter is built on this same list, so appends and removals appear only after
     * notifyDataSetChanged.
     */
    private List<NewShopTypeBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_shop_collection);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        initOnclickListener();
        // Runs after initView so that memberId is set before the request URL is built.
        selectMyShopCollectByMemId();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mActivity = this;
        tvTitle.setText("我的收藏");
        // selectMemberInfo is called twice: once to test for null and once to read the id.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    /**
     * 设置监听器
     */
    private void initOnclickListener() {
        mCustomListView.setCustomListViewListener(this);
        mCustomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, NewShopDetailActivity.class);
                // The list position is one more than the listData index, so position 1 opens
                // listData.get(0).
                intent.putExtra("shopId", listData.get(position-1).getShopId());
                startActivity(intent);
            }
        });
    }

    /**
     * 按钮事件监听
     *
     * @param view
     */
    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 获取我的收藏列表
     */
    private void selectMyShopCollectByMemId() {
        // The loading indicator shown here is stopped as the first step of the callback, whatever
        // the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection mBaseConnection = new BaseConnection(mActivity);

        String url = "http://app-host.example/index_selectMyShopCollectByMemId.do?" + "memberId=" + memberId //  会员ID
                + "&pagec=" + String.valueOf(pagec) //页数
                + "&tiaoc=" + String.valueOf(tiaoc);  //条数

        mBaseConnection.openConnection(url, "get", new BaseConnection.CallBack() {
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Failures are mapped to Handler codes: null and networkError give 505,
                // networkNone gives 504, and networkTimeout gives 506. Codes 505 and 506 both show
                // the error panel.
                if (result == null)
                    handler.sendEmptyMessage(505);
                else if (result.equals("networkNone"))  // 网络不可用
                    handler.sendEmptyMessage(504);
                else if (result.equals("networkError"))  // 网络请求失败
                    handler.sendEmptyMessage(505);
                else if (result.equals("networkTimeout")) //   请求超时
                    handler.sendEmptyMessage(506);
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.optJSONArray("collectList");
                            // Rows are appended, not replaced, so successive pages build up in
                            // listData until a refresh clears it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NewShopTypeBean newShopTypeBean = new NewShopTypeBean();
                                JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                newShopTypeBean.setShopId(jsonObject2.optString("shopId"));
                                newShopTypeBean.setShopName(jsonObject2.optString("shopName"));
                                newShopTypeBean.setProductNum(jsonObject2.optString("countProduct"));
                                newShopTypeBean.setShopPicture(jsonObject2.optString("shopSurface"));
                                newShopTypeBean.setShopDescribe(jsonObject2.optString("surfacePublicity"));
                                newShopTypeBean.setCollectId(jsonObject2.optString("collectId"));
                                listData.add(newShopTypeBean);
                            }

                            // With tiaoc 10, a page of 7 rows sends 1040 and turns load-more off,
                            // while a full page of 10 sends 1039 and keeps it on.
                            if (jsonArray.length() < tiaoc) {
                                handler.sendEmptyMessage(1040);  // 设置不可上拉加载
                            } else {
                                handler.sendEmptyMessage(1039);  // 设置上拉加载
                            }
                            // Page one creates the adapter through RESULT_SUCCESS, and later pages
                            // only notify the existing adapter through 1041. Messages are handled
                            // in the order they are sent, so the load-more switch is applied
                            // before the list updates.
                            if (pagec == 1)
                                handler.sendEmptyMessage(RESULT_SUCCESS);
                            else
                                handler.sendEmptyMessage(1041);
                        } else {
                            // When success is false, an empty list shows the no-data panel.
                            // Otherwise the rows already loaded stay and only the loading
                            // indicators stop.
                            if (listData == null || listData.size() <= 0) {
                                handler.sendEmptyMessage(RESULT_FAILED);// 请求无数据
                            } else {
                                handler.sendEmptyMessage(1040);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    /**
     * 删除某个条到我的收藏
     */
    public void deletRcollection(String collectId, String collectionInfoId, String collectionContent, int position) {
        // The response callback has no access to the row index, so the index is saved here for the
        // Handler to remove.
        itemPosition = position;
        RequestParams params = new RequestParams();
        params.add("memberId", memberId); //会员id
        params.add("collectId", collectId); //收藏Id
        params.add("collectionInfoId", collectionInfoId); //收藏资讯Id
        params.add("collectionContent", collectionContent); //收藏内容
        params.add("collectionType", "1");

        AsyncHttpUtil.get("http://app-host.example/index_newAddOrDeleteMemberCollection.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On success the row is removed through the Handler. Otherwise the server's
                    // message is stored first, so the toast shown for REQUEST_FAILD has text.
                    if (response.optBoolean("success")) {
                        handler.sendEmptyMessage(REQUEST_SUCCESS_COLLECTION);
                    } else {
                        message = response.optString("message");
                        handler.sendEmptyMessage(REQUEST_FAILD);
                    }
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // There are two failure overloads, one for a JSON error body and one for a plain
                // string body. They send 506 and 505 respectively, and both lead to netWorkErr.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressLoading.stop();
                handler.sendEmptyMessage(506);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressLoading.stop();
                handler.sendEmptyMessage(505);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Ends both the refresh and the load-more indicators. The Handler calls it after each
        // fetch outcome except a load-more toggle to on.
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before fetching, so old rows do not stay on
        // screen while page one loads.
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pagec = 1;
        // Load-more stays off until the page-one reply sends 1039.
        mCustomListView.setPullLoadEnable(false);  //设置不能上拉加载
        selectMyShopCollectByMemId();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Advances to the next page first, so the fetch requests it. Its rows are then appended to
        // listData.
        pagec++;
        selectMyShopCollectByMemId();
    }

    /**
     * 请求数据成功, 但是数据为空
     */
    private void requestNoData() {
        // Once the empty view is set, the list shows mLyEmpty whenever the adapter holds no rows.
        mCustomListView.setEmptyView(mLyEmpty); // 设置填充的视图
        mLyEmpty.setVisibility(View.VISIBLE);  // 数据请求成功  但是数据为空
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText("您暂无收藏的信息");
    }

    /**
     * 请求网络无网络连接
     */
    private void newWorkNone() {
        mCustomListView.setEmptyView(mLyEmpty); // 设置填充的视图
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The retry button hides the panel and fetches again using the current pagec.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectMyShopCollectByMemId();
            }
        });
    }

    /**
     * 请求网络出错
     */
    private void netWorkErr() {
        mCustomListView.setEmptyView(mLyEmpty); // 设置填充的视图
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Same retry as on the no-network panel. Only the image, the text and the button label
        // differ.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectMyShopCollectByMemId();
            }
        });
    }

    /**
     * Created without an explicit Looper, so its messages run on the thread that created the
     * activity. That lets the network callbacks update views by posting codes here.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // 设置数据
                    adapter = new NewMyShopCollectionAdapter(mActivity, listData, NewMyShopCollectionActivity.this);
                    mCustomListView.setAdapter(adapter);
                    onLoad();
                    break;
                case RESULT_FAILED:
                    // 请求数据成功, 但是数据为空
                    requestNoData();
                    onLoad();
                    break;
                case REQUEST_SUCCESS_COLLECTION:
                    //删除某个条目到我的收藏
                    listData.remove(itemPosition);
                    if (listData.size() == 0) {
                        requestNoData();   // 请求数据成功, 但是数据为空
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_FAILD:
                    //删除收藏失败
                    showToastShort(message);
                    break;
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case 1039:  // 设置可以进行上拉加载
                    mCustomListView.setPullLoadEnable(true);
                    break;
                case 1040:  // 设置不可以进行上拉加载
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 1041:
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
            }
        }
    };

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the activity; repeated key events and other keys go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading indicator still showing if the activity is destroyed while a request
        // is pending.
        ProgressLoading.stop();
    }
}
