/*
 * Shows one group's announcements as a paged list with pull-to-refresh and pull-up loading.
 * queryNotice fetches the page given by pagec with tiaoc rows per page, appends the parsed notices
 * to listData inside the network callback, and reports each outcome to mHandler as an integer
 * message. handleMessage then updates the list view, the empty-state views and the load-more
 * switch. Refresh resets pagec to 1 and load more increments it. Tapping a row or the publish icon
 * opens another screen, and the list reloads from the first page when a result code of
 * SET_RESULT_LIST_ITEM comes back.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NoticeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NoticeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群公告展示界面
 */
public class GroupAnnouncementActivity extends BaseActivity implements CustomListView.CustomListViewListener,AdapterView.OnItemClickListener{

    /**
     * Message codes for a parsed reply: REQUEST_SUCCESS when the server reports success on the
     * first page and REQUEST_FAILURE when it reports failure; later successful pages use 1041
     * instead.
     */
    private static final int REQUEST_SUCCESS =1030;
    private static final int REQUEST_FAILURE =1031;
    /**
     * pagec is the 1-based page number sent to the server and tiaoc the page size; a page shorter
     * than tiaoc turns paging off.
     */
    private int pagec=1;
    private int tiaoc=10;
    /**
     * Holds the notices of all loaded pages in server order; row clicks index into it directly.
     */
    private List<NoticeBean> listData = new ArrayList<NoticeBean>();
    private NoticeAdapter adapter;
    private String groupId;
    private Activity mActivity;
    private Bundle mBundle;
    @Bind(R.id.lv_group_announcement)
    CustomListView mcCustomListView;//listview组件
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;//数据为空时的提示语
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;//数据为空时的界面
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;//数据为空时的图标
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Codes passed to openActivity for the publish screen and the notice detail screen;
     * onActivityResult compares the returned result code against SET_RESULT_LIST_ITEM.
     */
    public static final int SET_RESULT_PUBLISH=1;
    public static final int SET_RESULT_LIST_ITEM=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        // Binding must come before initView and initOnclickListener, which read the bound views;
        // queryNotice runs last so that mActivity and groupId are already set.
        ButterKnife.bind(this);
        initView();
        initOnclickListener();
        queryNotice();
    }

    private void initView(){
        mActivity=this;
        tvTitle.setText("群公告");
        ivTitlePublish.setImageResource(R.drawable.btn_title_publish);
        // getStringExtra gives null when the launching intent has no groupId; the value is used as
        // it is in the query URL and passed on to the publish screen.
        groupId=getIntent().getStringExtra("groupId");
    }

    private void initOnclickListener() {
        mcCustomListView.setCustomListViewListener(this);
        mcCustomListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions after the first are shifted down by one before indexing listData, so position
        // 3 reads listData.get(2), while positions 0 and 1 both read the first notice.
        if(position>0)
            position=position-1;
        mBundle=new Bundle();
        mBundle.putString("noticeId",listData.get(position).getNoticeId());
        mBundle.putString("isChecked",listData.get(position).getIsChecked());
        openActivity(GroupNoticeActivity.class, mBundle,SET_RESULT_LIST_ITEM);
    }

    @OnClick({R.id.iv_title_back,R.id.iv_title_publish})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                mBundle=new Bundle();
                mBundle.putString("groupId",groupId);
                mBundle.putString("isEdit","2");
                openActivity(ReleaseGroupNoticeActivity.class, mBundle,SET_RESULT_PUBLISH);
                break;
        }
    }

    private void queryNotice(){
        // A first-page request empties the list up front and refreshes the adapter if one exists,
        // so old notices are not shown next to the reloaded page.
        if(pagec==1) {
            listData.clear();
            if(adapter!=null)
                adapter.notifyDataSetChanged();
        }
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
        // The query carries groupId, pagec and tiaoc; for the second page of ten rows in group g1
        // it ends with groupId=g1&pagec=2&tiaoc=10.
        String url="http://server.example/index_selectGroupNotice.do?groupId="+groupId+"&pagec="+String.valueOf(pagec)+"&tiaoc="+String.valueOf(tiaoc);
        BaseConnection conn=new BaseConnection(mActivity);
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both send 505, networkNone sends 504 and
                // networkTimeout sends 506; handleMessage shows the same error view for 505 and
                // 506.
                if(result==null)
                    mHandler.sendEmptyMessage(505);
                else if(result.equals("networkNone"))
                    mHandler.sendEmptyMessage(504);
                else if(result.equals("networkError"))
                    mHandler.sendEmptyMessage(505);
                else if(result.equals("networkTimeout"))
                    mHandler.sendEmptyMessage(506);
                else {
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        boolean success=jsonObject.optBoolean("success");
                        if(success){
                            JSONArray jsonArray=jsonObject.optJSONArray("noticeList");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObjectNotice=(JSONObject)jsonArray.opt(i);
                                NoticeBean noticeBean=new NoticeBean();
                                noticeBean.setNoticeId(jsonObjectNotice.optString("noticeId"));
                                noticeBean.setGroupId(jsonObjectNotice.optString("groupId"));
                                noticeBean.setContent(jsonObjectNotice.optString("content"));
                                noticeBean.setCreateTime(jsonObjectNotice.optString("createTime"));
                                noticeBean.setIsChecked(jsonObjectNotice.optString("isChecked"));
                                noticeBean.setIsCheckedName(jsonObjectNotice.optString("isCheckedName"));
                                listData.add(noticeBean);
                            }
                            // With tiaoc at 10, a page of 7 notices sends 1040 to turn load-more
                            // off, while a full page of 10 sends 1039 to keep it on. This message
                            // is sent before the success message, and the handler handles the two
                            // in that order.
                            if(jsonArray.length()<tiaoc){
                                mHandler.sendEmptyMessage(1040);
                            }else{
                                mHandler.sendEmptyMessage(1039);
                            }
                            // Page 1 gets a new adapter over listData, while later pages only
                            // notify the adapter that the first page's success message created.
                            if(pagec==1) {
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            }else{
                                mHandler.sendEmptyMessage(1041);
                            }
                        }else{
                            mHandler.sendEmptyMessage(REQUEST_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 完成刷新加载
     */
    private void onLoad(){
        // Ends both the refresh and the load-more indicator, whichever one started the request.
        mcCustomListView.stopRefresh();
        mcCustomListView.stopLoadMore();
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Load-more stays off while the first page reloads, and 1039 turns it back on when that
        // page comes back full.
        mcCustomListView.setPullLoadEnable(false);
        pagec=1;
        queryNotice();
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore() {
        // Moves to the next page; its rows are appended to listData and shown through the 1041
        // message.
        pagec=pagec+1;
        queryNotice();
    }

    /**
     * 界面显示无数据提示
     */
    private void noData(){
        // Hides the list itself and shows the empty layout with the no-data icon and text; it is
        // called only when the server reports failure and no notices are held.
        mcCustomListView.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {

        // setEmptyView makes the list view show mLyEmpty by itself whenever its adapter is missing
        // or empty; the retry button hides that layout and reruns queryNotice with the current
        // pagec.
        mcCustomListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                queryNotice();
            }
        });
    }

    private void netWorkErr() {

        // Same as the no-network view apart from the icon, message and button text; it is used for
        // codes 505 and 506.
        mcCustomListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                queryNotice();
            }
        });
    }
    /**
     * Created with the activity on its main thread, so handleMessage runs there and may touch
     * views. Codes 504, 505 and 506 show an error view, and the success and later-page codes
     * refresh the list. Each of these outcome codes ends with onLoad, while 1039 and 1040 only set
     * the load-more switch.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    newWorkNone();
                    onLoad();
                    break;
                case 506:
                    netWorkErr();
                    onLoad();
                    break;
                case 505:
                    netWorkErr();
                    onLoad();
                    break;
                case REQUEST_SUCCESS:
                    // Builds a new adapter for the first page; code 1041 depends on this adapter
                    // already existing.
                    adapter = new NoticeAdapter(mActivity, listData);
                    mcCustomListView.setAdapter(adapter);
                    onLoad();
                    break;
                case REQUEST_FAILURE:
                    // The empty view appears only when no notices are held, so a failed reply for
                    // a later page keeps the notices already listed.
                    if(listData.isEmpty())
                        noData();
                    onLoad();
                    break;
                case 1039:
                    mcCustomListView.setPullLoadEnable(true);
                    break;
                case 1040:
                    mcCustomListView.setPullLoadEnable(false);
                    break;
                case 1041:
                    adapter.notifyDataSetChanged();
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the returned result code, not the request code: only SET_RESULT_LIST_ITEM
        // reloads from page 1, and any other result leaves the list as it is.
        switch (resultCode){
            case SET_RESULT_LIST_ITEM:
                pagec=1;
                listData.clear();
                queryNotice();
                break;
        }
    }
}
