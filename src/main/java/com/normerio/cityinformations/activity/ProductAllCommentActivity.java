/*
 * Shows a paged list of product comments that can be filtered by rating category, refreshed by
 * pulling down and extended by loading more. Every request goes through doGetCommentList, which
 * builds a GET query from productId, status, pagec and tiaoc, parses the JSON reply into
 * EvaluateBean rows appended to commentlistData, and posts integer codes to handler. The handler
 * switches the list's adapter, load-more state and empty view according to those codes. pagec and
 * status are shared state: filtering, refreshing and retrying reset pagec to 1 before requesting,
 * while load-more increments it.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.normerio.cityinformations.adapter.OrderSelectListAdapter;
import com.normerio.cityinformations.adapter.ProductAllCommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.EvaluateBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.OrderDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情全部评价页面
 */
public class ProductAllCommentActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    /**
     * Handler codes for a first-page success and for a failed reply with no rows; the other codes
     * used below are plain literals.
     */
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;


    @Bind(R.id.lv_details_comment)
    CustomListView mLvDetailsComment;
    /**
     * 商品评论适配器
     */
    public ProductAllCommentAdapter mCommentAdapter;

    /**
     * One-based page number sent as pagec; 1 means the list is rebuilt from scratch, and higher
     * values append to it.
     */
    private int pagec = 1;

    /**
     * Rows requested per page; a reply shorter than this turns pull-to-load-more off.
     */
    private int tiaoc = 10;

    /**
     * 商品id
     */
    private String productId = "04621472453654108";

    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;

    private Activity mActivity;


    /**
     * 评价状态
     */
    private String status = "4";

    /**
     * Holds the server's message text from a failed reply that arrives while no rows are loaded.
     */
    private String imessage;

    /**
     * 评论数据
     */
    private List<EvaluateBean> commentlistData = new ArrayList<EvaluateBean>();
    /**
     * Picture list for the comment being parsed; a fresh list is assigned for each comment, so
     * each EvaluateBean keeps its own.
     */
    private ArrayList<BannerBean> imageListData;

    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Order matters: views must be bound before initView and initListener touch them, and the
     * first request runs last so the list listener is already set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_details_comment);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
        initListener();
        doGetCommentList();
    }

    private void getPreviousPageData() {
    }

    /**
     * 初始化View
     */
    private void initView() {

        // Kept as the Context for the adapter, dialog, progress indicator and connection,
        // including from inside the anonymous callbacks.
        mActivity = this;

        mTvTitle.setText("全部评价");

        mIvTitlePublish.setImageResource(R.drawable.ic_screen);

    }

    private void initListener() {

        // 下拉刷新监听器
        mLvDetailsComment.setCustomListViewListener(this);

    }

    /**
     * Target of both title icons, reached through the debouncing listeners that the view binder
     * attaches.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // Back from the title bar reports RESULT_OK to the caller, unlike the hardware
                // back key in onKeyDown, which only finishes.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_title_publish:
                // Builds a fresh selectAdapter on each click, so the dialog constructed below
                // always receives the adapter for this click.
                addSelectList();
                AdapterView.OnItemClickListener selectListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each choice resets pagec to 1 so that doGetCommentList clears the old
                        // rows before fetching the filtered first page; for example, position 2
                        // sends status=2 and pagec=1.
                        switch (position) {
                            case 0:
                                status = "4";
                                pagec = 1;
                                doGetCommentList();
                                break;
                            case 1:
                                status = "1";
                                pagec = 1;
                                doGetCommentList();
                                break;
                            case 2:
                                status = "2";
                                pagec = 1;
                                doGetCommentList();
                                break;
                            case 3:
                                status = "3";
                                pagec = 1;
                                doGetCommentList();
                                break;
                            default:
                                break;
                        }
                    }
                };

                OrderDialog dialog = new OrderDialog(mActivity, R.style.MyDialogStyle, selectAdapter, selectListener);
                dialog.show();
                break;
            default:
                break;
        }

    }

    private OrderSelectListAdapter selectAdapter;

    private void addSelectList() {
        // 创建对象
        List<String> selectList = new ArrayList<>();
        selectList.add("全部");
        selectList.add("好评");
        selectList.add("中评");
        selectList.add("差评");
        selectAdapter = new OrderSelectListAdapter(mActivity, selectList);
    }

    /**
     * 请求全部评论数据的接口
     */
    private void doGetCommentList() {

        // Clearing only on page 1 makes refresh and filter changes replace the list, while
        // load-more requests keep earlier rows. The size check skips the clear on the very first
        // request, when mCommentAdapter is still unset.
        if (pagec == 1 && commentlistData.size() > 0) {
            commentlistData.clear();
            mCommentAdapter.notifyDataSetChanged();
        }

        // 提示正在加载
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection connection = new BaseConnection(mActivity);

        // Query values are concatenated as they are; productId and status are fixed strings from
        // this class, and pagec and tiaoc are ints.
        connection.openConnection("http://shop.example/index_selectAllProductComment.do?productId=" + productId + "&status=" + status + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {

                        // 关闭正在加载提示
                        ProgressLoading.stop();

                        // The callback maps the connection's outcome onto handler codes: null and
                        // "networkError" both go to 505, "networkNone" to 504 and "networkTimeout"
                        // to 506, and any other string is parsed as JSON.
                        if (result == null) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            // 没有网络
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            // 网络异常
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            // 网络超时
                            handler.sendEmptyMessage(506);
                        } else {

                            // 解析数据
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean yields false when the key is missing or not a
                                // boolean, so such a reply takes the failure branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray commentJsonArray = jsonObject.optJSONArray("productCommentList");
                                    // A missing productCommentList is treated as an empty page,
                                    // which then counts as shorter than tiaoc and turns load-more
                                    // off.
                                    if (commentJsonArray == null) {
                                        commentJsonArray = new JSONArray();
                                    }
                                    for (int i = 0; i < commentJsonArray.length(); i++) {
                                        JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
                                        EvaluateBean comment = new EvaluateBean();
                                        // optString gives an empty string for a missing key, so
                                        // every field is set to a non-null value even when the
                                        // reply omits it.
                                        comment.setMemberId(commentJsonObject.optString("memberId"));
                                        comment.setUserName(commentJsonObject.optString("nickName"));
                                        comment.setHeadPortrait(commentJsonObject.optString("headProtrait"));
                                        comment.setCreateTime(commentJsonObject.optString("createTime"));
                                        comment.setCommentContent(commentJsonObject.optString("commentContent"));

                                        imageListData = new ArrayList<BannerBean>();
                                        // A comment without pictures still gets an empty list
                                        // rather than none, because imageListData is reassigned
                                        // just above.
                                        if(commentJsonObject.optJSONArray("picUrlList") != null && commentJsonObject.optJSONArray("picUrlList").length()>0){
                                            JSONArray picJsonArray = commentJsonObject.optJSONArray("picUrlList");
                                            for (int j = 0; j < picJsonArray.length(); j++) {
                                                JSONObject picJsonObject = (JSONObject) picJsonArray.opt(j);
                                                BannerBean banner = new BannerBean();
                                                banner.setBannerImg(picJsonObject.optString("picUrl"));
                                                imageListData.add(banner);
                                            }
                                        }
                                        comment.setMessagePictureList(imageListData);

                                        commentlistData.add(comment);
                                    }

                                    // 返回条数少于每页条数就不能上拉加载了
                                    if (commentJsonArray.length() < tiaoc) {
                                        // 不能上拉加载更多
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        // 可以上拉加载更多
                                        handler.sendEmptyMessage(1039);
                                    }

                                    // The load-more code is posted before this one, so the handler
                                    // updates the pull-load state first. For example, a first page
                                    // of 7 rows with tiaoc 10 posts 1040 and then REQUEST_SUCCESS,
                                    // while a later page of 10 rows posts 1039 and then 1041.
                                    if (pagec == 1) {
                                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(1041);
                                    }

                                } else {
                                    // A failed reply after rows already exist only turns off
                                    // load-more and keeps the list; the no-data view is shown only
                                    // when the list is empty.
                                    if (commentlistData != null && commentlistData.size() > 0) {
                                        handler.sendEmptyMessage(1040);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        handler.sendEmptyMessage(REQUEST_NO_DATA);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Ends both the pull-down refresh and the load-more indicators. It runs for every handler code
     * except 1039, which is always followed by REQUEST_SUCCESS or 1041, and those call it.
     */
    private void onLoad() {
        mLvDetailsComment.stopRefresh();
        mLvDetailsComment.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while the first page reloads; the row count of the reply decides
        // whether it comes back on.
        pagec = 1;
        mLvDetailsComment.setPullLoadEnable(false);
        doGetCommentList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting, so doGetCommentList keeps the existing rows because
        // pagec is above 1.
        pagec++;
        doGetCommentList();
    }

    /**
     * 请求无数据时的展示
     */
    private void requestNoData() {
        // setEmptyView makes the list show lvEmpty in its place while its adapter is null or has
        // no rows.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 进入页面第一次请求网络时无网络情况
     */
    private void newWorkNone() {
        // The retry button hides the empty layout and restarts from page 1, keeping the current
        // status filter.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetCommentList();
            }
        });
    }

    /**
     * 网络异常信息展示
     */
    private void netWorkErr() {
        // Used for both the error code and the timeout code; it differs from the no-network view
        // only in its image and text resources.
        mLvDetailsComment.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetCommentList();
            }
        });
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread constructing the
     * activity, and every view change below runs on that thread rather than inside the connection
     * callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // A new adapter is built for every first-page success, and it wraps the same
                    // commentlistData list.
                    mCommentAdapter = new ProductAllCommentAdapter(commentlistData, mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    onLoad();
                    break;
                case 1040:
                    // 不能上拉加载更多
                    mLvDetailsComment.setPullLoadEnable(false);
                    onLoad();
                    break;
                case 1039:
                    // 可以上拉加载更多
                    mLvDetailsComment.setPullLoadEnable(true);
                    break;
                case 1041:
                    // 加载更多成功
                    mCommentAdapter.notifyDataSetChanged();
                    onLoad();
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();
                    onLoad();
                    break;
                case 504:
                    // 当前没有网络
                    // 进入页面第一次请求网络时无网络情况
                    newWorkNone();
                    onLoad();
                    break;
                case 505:
                    // 网络异常
                    netWorkErr();
                    onLoad();
                    break;
                case 506:
                    // 网络超时
                    netWorkErr();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading indicator that is still showing if the activity goes away in the
        // middle of a request.
        ProgressLoading.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnKeyDown = false;
        // Only the first back press, not auto-repeats, finishes the activity; it sets no result
        // and returns false, and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        } else {
            returnKeyDown = super.onKeyDown(keyCode, event);
        }
        return returnKeyDown;
    }
}
