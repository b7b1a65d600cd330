/*
 * Lists the current member's own nearby activities a page at a time under three tabs, and opens a
 * detail or publish screen from them. Every load goes through doGetMyActivitySideList, which
 * requests one page for memberId, activityType and pagec, appends parsed rows to listData and
 * posts a result code to mHandler. The handler then builds or refreshes the adapter, toggles
 * load-more, stops the list's indicators or shows the empty view. Tab clicks, pull-to-refresh and
 * retry reset pagec to 1, load-more raises it, and a failed later page lowers it again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyAroundSideLVAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyPublishBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAroundExerciseActivity extends BaseActivity implements AdapterView.OnItemClickListener, CustomListView.CustomListViewListener {

    @Bind(R.id.rl_my_around_exercise_art)
    RelativeLayout rlAroundExerciseFine;
    @Bind(R.id.rl_my_around_exercise_part)
    RelativeLayout rlAroundExerciseParty;
    @Bind(R.id.rl_my_around_exercise_vote)
    RelativeLayout rlAroundExerciseVote;
    @Bind(R.id.lv_my_around_exercise)
    CustomListView mCustomListView;
    @Bind(R.id.iv_line1)
    ImageView iv_line1;
    @Bind(R.id.iv_line2)
    ImageView iv_line2;
    @Bind(R.id.iv_line3)
    ImageView iv_line3;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_title1)
    TextView tv_title1;
    @Bind(R.id.tv_title2)
    TextView tv_title2;
    @Bind(R.id.tv_title3)
    TextView tv_title3;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    /**
     * Rows shown by the list; handed to the adapter on a first-page success, while later pages are
     * appended here and followed by notifyDataSetChanged.
     */
    private List<MyPublishBean> listData = new ArrayList<>();
    private Activity mActivity;
    private MyAroundSideLVAdatper mAdapter;
    /**
     * Request code for the publish screen; onActivityResult reloads the list whenever that screen
     * returns, whatever its result code.
     */
    private static final int THIS_TO_PUBLISH = 1;
    /**
     * Handler codes; the network and paging codes 504, 505, 506, 1039, 1040 and 1041 are written
     * as bare literals both in the request callbacks and in mHandler, so both sides must change
     * together.
     */
    private static final int REQUEST_SUCCESS = 1035;
    private static final int REQUEST_NO_DATA = 1036;
    private static final int REQUEST_NO_GAG = 1005;
    private static final int REQUEST_HAS_GAG = 1006;

    /**
     * One-based page number sent with each request; tiaoc is the page size, 10 rows.
     */
    private int pagec = 1;
    private int tiaoc = 10;
    private String memberId;
    private String memberType;
    private String imessage;
    private String isGag;

    /**
     * Type code of the selected tab, sent with every list request; starts on the first tab,
     * matching the highlight onCreate applies.
     */
    private String activityType = FINE_TYPE;

    private static final String FINE_TYPE = "001001";
    private static final String PARTY_TYPE = "001002";
    private static final String VOTE_TYPE = "001003";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_around_exercise);
        ButterKnife.bind(this);
        initView();
        initListener();
        // initLine clears all three tabs, then the first tab's underline and title color are set,
        // the same steps onClick takes for that tab.
        initLine();
        iv_line1.setVisibility(View.VISIBLE);
        tv_title1.setTextColor(getResources().getColor(R.color.color_main));
        doGetMyActivitySideList();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("我的周边活动");
        ivTitlePublish.setImageResource(R.drawable.btn_title_publish);
        // If no member info is available both fields stay null, and publishing then goes through
        // the ban check because memberType is not "3".
        if (super.selectMemberInfo() != null) {
            memberId = super.selectMemberInfo().getMemberId();
            memberType = super.selectMemberInfo().getMemberType();
        }

    }

    private void initListener() {
        mCustomListView.setOnItemClickListener(this);
        mCustomListView.setCustomListViewListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(mActivity, MyAroundExerciseChoosePageActivity.class);
        // position is reduced by one before indexing listData, so row position 1 opens the first
        // item; the detail screen gets the item's publish id and the selected tab's type.
        intent.putExtra("activitySideId", listData.get(position - 1).getPublishId());
        intent.putExtra("activityType", activityType);
        startActivity(intent);
    }

    @OnClick({R.id.rl_my_around_exercise_art, R.id.rl_my_around_exercise_part, R.id.rl_my_around_exercise_vote,
            R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Every click restarts paging at page 1, so a tab switch fetches the new type's first page
        // and the previous tab's rows are cleared first.
        pagec = 1;
        switch (view.getId()) {
            case R.id.rl_my_around_exercise_art:
                initLine();
                iv_line1.setVisibility(View.VISIBLE);
                tv_title1.setTextColor(getResources().getColor(R.color.color_main));
                activityType = FINE_TYPE;
                doGetMyActivitySideList();
                break;
            case R.id.rl_my_around_exercise_part:
                initLine();
                iv_line2.setVisibility(View.VISIBLE);
                tv_title2.setTextColor(getResources().getColor(R.color.color_main));
                activityType = PARTY_TYPE;
                doGetMyActivitySideList();
                break;
            case R.id.rl_my_around_exercise_vote:
                initLine();
                iv_line3.setVisibility(View.VISIBLE);
                tv_title3.setTextColor(getResources().getColor(R.color.color_main));
                activityType = VOTE_TYPE;
                doGetMyActivitySideList();
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Member type "3" opens the publish screen directly; any other value, null
                // included, goes through getIsGag and reaches the publish screen only via
                // REQUEST_NO_GAG.
                if ("3".equals(memberType)) {
                    intent.setClass(mActivity, PublishAroundExerciseActivity.class);
                    startActivityForResult(intent, THIS_TO_PUBLISH);
                } else {
                    getIsGag();
                }

        }
    }


    private void doGetMyActivitySideList() {

        // On page 1 the old rows are removed and an existing adapter is told at once, so the list
        // empties before the request instead of mixing old and new rows.
        if (pagec == 1) {
            if (listData.size() > 0)
                listData.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
        // The indicator shown here is stopped first thing in the callback, and again in onDestroy
        // if the activity closes before then.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The callback receives the body as a string, or null, or one of the markers networkNone,
        // networkError or networkTimeout.
        connection.openConnection("http://service.example/index_selectMyActivitySideList.do?memberId=" + memberId
                + "&activityType=" + activityType + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A failed later page undoes onLoadMore's increment: page 3 failing puts pagec
                // back to 2, so the next load-more asks for page 3 again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // null and networkError send 505 and networkTimeout sends 506, which mHandler
                // handles alike with the error empty view; networkNone sends 504 for the
                // no-network view.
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
                        if (isSuccess == true) {
                            JSONArray jsonArray = jsonObject.optJSONArray("activitySideList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject exerciseJsonObject = (JSONObject) jsonArray.opt(i);
                                MyPublishBean aroundExercise = new MyPublishBean();
                                aroundExercise.setPublishId(exerciseJsonObject.optString("id"));
                                aroundExercise.setPublishTime(exerciseJsonObject.optString("createTime"));
                                aroundExercise.setPublishTitle(exerciseJsonObject.optString("title"));
                                listData.add(aroundExercise);
                            }
                            // A page shorter than tiaoc ends paging: with tiaoc 10, 7 rows send
                            // 1040 and switch load-more off, while 10 rows send 1039 and keep it
                            // on.
                            if (jsonArray.length() < tiaoc) {
                                mHandler.sendEmptyMessage(1040);  //没有更多数据了
                            } else {
                                mHandler.sendEmptyMessage(1039);  //还有更多数据
                            }

                            // Sent after 1039 or 1040, so the load-more state is set before page 1
                            // creates the adapter (REQUEST_SUCCESS) or a later page refreshes it
                            // (1041).
                            if (pagec == 1) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(1041);
                            }
                            return;
                        } else {
                            //没有更多数据了
                            if (listData != null && listData.size() > 0) {
                                // With success false, rows already shown mean the list has ended,
                                // so load-more is switched off; an empty list gets the no-data
                                // view instead.
                                mHandler.sendEmptyMessage(1040);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                            }
                        }

                    } catch (Exception e) {
                        // Parse failures, including a missing activitySideList array, are only
                        // printed; no message reaches mHandler.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Asks the server whether memberId may post, with no loading indicator. A success field equal
     * to the string "1" keeps the response message in imessage and sends REQUEST_HAS_GAG for a
     * toast; any other value sends REQUEST_NO_GAG, which opens the publish screen. Network
     * failures reuse the list's codes, so they show the list's error empty view.
     */
    private void getIsGag() {

        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://service.example/index_selectByIdIsBannedPost.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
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
                        isGag = jsonObject.optString("success");
                        if ("1".equals(isGag)) {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_HAS_GAG);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_GAG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


    }


    /**
     * Returns all three tabs to the unselected look; each caller then highlights one tab, leaving
     * one underline visible.
     */
    public void initLine() {
        iv_line1.setVisibility(View.GONE);
        iv_line2.setVisibility(View.GONE);
        iv_line3.setVisibility(View.GONE);
        tv_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
    }


    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so view
     * changes asked for by the network callbacks run there, in the order the messages were sent.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 505:
                    //连接错误
                    netWorkErr();
                    onLoad();
                    break;

                case 504:
                    //无网络
                    newWorkNone();
                    onLoad();
                    break;

                case 506:
                    //连接超时
                    netWorkErr();
                    onLoad();
                    break;

                // A new adapter is built on each first-page success, such as after every tab
                // switch or refresh.
                case REQUEST_SUCCESS:
                    //第一次加载完成
                    mAdapter = new MyAroundSideLVAdatper(mActivity, listData);
                    mCustomListView.setAdapter(mAdapter);
                    onLoad();
                    break;

                case 1041:
                    //加载更多完成
                    mAdapter.notifyDataSetChanged();
                    onLoad();
                    break;

                // No onLoad here, because 1039 is sent only just before REQUEST_SUCCESS or 1041,
                // which stop the indicators.
                case 1039:
                    //还有更多数据
                    mCustomListView.setPullLoadEnable(true);
                    break;

                // 1040 also comes from an unsuccessful response with rows already shown, where no
                // other message follows, so onLoad is needed here.
                case 1040:

                    //没有更多数据了
                    mCustomListView.setPullLoadEnable(false);
                    onLoad();
                    break;

                case REQUEST_NO_DATA:
                    //服务器返回空数据
                    requestNoData();
                    onLoad();
                    break;

                // Opened for result, so onActivityResult reloads the list when the publish screen
                // closes, as on the direct path in onClick.
                case REQUEST_NO_GAG:
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PublishAroundExerciseActivity.class);
                    startActivityForResult(intent, THIS_TO_PUBLISH);
                    break;
                case REQUEST_HAS_GAG:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };


    private void onLoad() {
        mCustomListView.stopRefresh();
        mCustomListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh until a full first page sends 1039.
        mCustomListView.setPullLoadEnable(false);
        pagec = 1;
        listData.clear();
        doGetMyActivitySideList();
    }

    @Override
    public void onLoadMore() {
        // With pagec above 1, doGetMyActivitySideList keeps listData and appends the new page to
        // it.
        pagec++;
        doGetMyActivitySideList();
    }

    /**
     * Set as the list's empty view, the layout shows only while the list has no rows; this case
     * offers no retry button.
     */
    private void requestNoData() {
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);

    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Unlike the no-data view this one shows a retry button, which hides the empty layout and
        // reloads the current tab from page 1.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetMyActivitySideList();
            }
        });
    }

    /**
     * 加载错误
     */
    private void netWorkErr() {
        // Same retry wiring as newWorkNone with the error image and text; serves codes 505 and
        // 506.
        mCustomListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);

        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);

        btnEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                pagec = 1;
                doGetMyActivitySideList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // onClick set pagec to 1 before opening the publish screen, so this reload clears and
        // refetches the current tab's first page.
        if (requestCode == THIS_TO_PUBLISH) {
            doGetMyActivitySideList();
        }

    }

    /**
     * 监听键盘按下的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity; auto-repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressLoading.stop();
    }
}
