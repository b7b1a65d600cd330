/*
 * Shows two channel grids, one with the member's own channels and one with the full channel list,
 * and lets the member add or remove a channel; on exit it returns the member's list to the caller.
 * onCreate binds the views, reads the member id, then starts both fetches. Each BaseConnection
 * callback parses the JSON reply into HorizontalMenuBean items in the shared lists and posts a
 * code to mHandler. The handler builds adapters, shows toasts, or applies a confirmed add or
 * delete by editing one list and refetching the other. The back arrow and the back key both finish
 * with result code 5 and listData as the extra myListData.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.InformationMyTypeAdapter;
import com.normerio.cityinformations.adapter.InformationRemainAllTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 频道 添加 窗口
 */
public class HotsPotAddTypeActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.my_information_grid_view)
    MyGridView mGridView;
    @Bind(R.id.lv_my_all_type)
    MyGridView AllGridView;

    private Activity mActivity;
    /**
     * The member's own channels, filled by getMyChannel, shown through myChannelAdapter and
     * returned to the caller on exit. This list object is only cleared and refilled, never
     * replaced, so adapters built on it keep seeing its current contents.
     */
    public List<HorizontalMenuBean> listData = new ArrayList<>();
    /**
     * The full channel list from getAllChannel; its items carry only an id and a name.
     */
    public List<HorizontalMenuBean> allChannelListData = new ArrayList<>();
    public InformationMyTypeAdapter myChannelAdapter;
    public InformationRemainAllTypeAdapter allChannelAdapter;
    private MemberInfoBean memberInfoBean;
    private String memberId;
    private String imessage;
    /**
     * Message codes for mHandler, kept apart from the network codes 504 to 506 so that one switch
     * can tell every case apart.
     */
    private static final int REQUEST_MY_CHANNEL_SUCCESS = 1030;
    private static final int REQUEST_MY_CHANNEL_FAIL = 1031;
    private static final int REQUEST_ALL_CHANNEL_SUCCESS = 1032;
    private static final int REQUEST_ALL_CHANNEL_FAIL = 1033;
    private static final int REQUEST_ADD_CHANNEL_SUCCESS = 1034;
    private static final int REQUEST_ADD_CHANNEL_FAIL = 1035;
    private String operationFlag;
    /**
     * Operation values sent to the server: 1 deletes and 2 adds.
     */
    private static final String DELETE_FLAG = "1";
    private static final String ADD_FLAG = "2";
    private int myClickPosition;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_add_type);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        // Each fetch fills its own list and grid, so neither depends on the other finishing first.
        getMyChannel();
        getAllChannel();
    }

    private void initView() {
        // mActivity must be set here, before the fetches in onCreate, because they pass it to
        // BaseConnection.
        mActivity = this;
        tvTitle.setText("选择频道");

        // Without a stored member, memberId stays null.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null){
            memberId = selectMemberInfo().getMemberId();
        }
    }

    @OnClick({R.id.iv_title_back})
    void OnClick(View view){
        // Returns result code 5 with the current own-channel list under myListData, the same
        // result onKeyDown gives for the back key.
        Intent in = new Intent();
        switch (view.getId()){
            case R.id.iv_title_back:
                in.putExtra("myListData",(Serializable)listData);
                setResult(5,in);
                finish();
                break;
            default:
                break;
        }

    }
    private void getMyChannel() {
        // The list is cleared before the request so that the reply's items replace the old ones
        // instead of being appended to them.
        if (listData.size() > 0){
            listData.clear();
        }
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/" +
                        "index_selectInfoTypeByMemberId.do" +
                        "?memberId="+memberId,  "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // 505: network error, 504: no network, 506: timeout
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                            return;
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                            return;
                        }
                        // Only a reply with success true and a non-empty infoTypeList posts
                        // REQUEST_MY_CHANNEL_SUCCESS. An empty array posts nothing, which leaves
                        // listData empty and the grid's adapter as it was. A missing infoTypeList
                        // or malformed JSON throws, is printed and also posts nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {

                                JSONArray jsonArray = jsonObject.getJSONArray("infoTypeList");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);
                                        HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
                                        // optString yields an empty string for a missing key, so
                                        // an entry with absent fields is still added.
                                        horizontalMenuBean.setTypeId(myChannelObject.optString
                                                ("typeId"));
                                        horizontalMenuBean.setMenuTypeId(myChannelObject.optString
                                                ("infoTypeId"));
                                        horizontalMenuBean.setMenuTypeName(myChannelObject.optString
                                                ("infoTypeName"));
                                        horizontalMenuBean.setIsDelete(myChannelObject
                                                .optString("isDelete"));
                                        listData.add(horizontalMenuBean);
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_MY_CHANNEL_SUCCESS);
                                }

                            } else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_MY_CHANNEL_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getAllChannel() {
        if (allChannelListData.size() > 0){
            allChannelListData.clear();
        }
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/" +
                        "index_selectInfoType.do" +
                        "?memberId="+memberId,  "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                            return;
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {

                                // Reply handling matches getMyChannel but reads infoTypeAllList.
                                // Only infoTypeId and infoTypeName are copied, so typeId and
                                // isDelete stay unset on these items.
                                JSONArray jsonArray = jsonObject.getJSONArray("infoTypeAllList");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);
                                        HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();

                                        horizontalMenuBean.setMenuTypeId(myChannelObject.optString
                                                ("infoTypeId"));
                                        horizontalMenuBean.setMenuTypeName(myChannelObject.optString
                                                ("infoTypeName"));
                                        allChannelListData.add(horizontalMenuBean);
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_SUCCESS);
                                }

                            } else {
                                imessage = jsonObject.optString("message");
                                mHandler.sendEmptyMessage(REQUEST_ALL_CHANNEL_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds or removes one channel. For a delete, clickPosition indexes listData, and for an add it
     * indexes allChannelListData. The tapped entry travels in the success message because the
     * handler applies it only after the server confirms. operationFlag is set only on success, so a
     * failed call leaves the previous value in place.
     */
    public void getAddOrDeleteInfoType(final int clickPosition, String infoTypeId, final String operation, String deleteId) {
        myClickPosition = clickPosition;
        // The item is picked before the request, so later clears and refetches of either list
        // cannot change which entry the success message carries. An out-of-range position throws
        // here, before anything is sent.
        final HorizontalMenuBean clickedItem = (DELETE_FLAG.equals(operation) ? listData : allChannelListData).get(clickPosition);
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("operation", operation);
        conn.addParameter("infoTypeId", infoTypeId);
        conn.addParameter("operationModule", "1");
        // An add sends an empty typeId. Any other operation, a delete included, sends deleteId.
        if (ADD_FLAG.equals(operation)){
            conn.addParameter("typeId", "");
        }else {
            conn.addParameter("typeId", deleteId);
        }

        conn.openConnection("http://app.example/" +
                        "index_addOrDeleteInfoType.do",  "post",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                            return;
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                            return;
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                            return;
                        }
                        // Only a success posts the tapped item. A failure posts
                        // REQUEST_ADD_CHANNEL_FAIL, and an unparsable reply posts nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                operationFlag = operation;
                                // arg1 is 1 for a delete and 0 for anything else, and the handler
                                // branches on it.
                                mHandler.obtainMessage(REQUEST_ADD_CHANNEL_SUCCESS, DELETE_FLAG.equals(operation) ? 1 : 0, 0, clickedItem).sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_ADD_CHANNEL_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so every
     * list and adapter change below runs on that thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case REQUEST_MY_CHANNEL_SUCCESS:
                    // A fresh adapter is built on each success, including after every refetch that
                    // follows an add or delete.
                    myChannelAdapter = new InformationMyTypeAdapter(HotsPotAddTypeActivity.this,listData);
                    mGridView.setAdapter(myChannelAdapter);
                    break;
                case REQUEST_MY_CHANNEL_FAIL:
                    break;
                case REQUEST_ALL_CHANNEL_SUCCESS:
                    allChannelAdapter = new InformationRemainAllTypeAdapter(HotsPotAddTypeActivity.this,allChannelListData);
                    AllGridView.setAdapter(allChannelAdapter);
                    break;
                case REQUEST_ALL_CHANNEL_FAIL:
                    break;
                case REQUEST_ADD_CHANNEL_SUCCESS:
                    // A delete drops the item locally at once and then refetches the full list,
                    // emptying it first. Any other operation is treated as an add and does the
                    // mirror image. The entry and operation used are the ones carried by the message.
                    if (msg.arg1 == 1){
                        if (allChannelListData.size() > 0){
                            allChannelListData.clear();
                            // The other grid may have no adapter yet if its fetch never succeeded,
                            // hence the null check. Notifying right after the clear keeps its
                            // display in step with the emptied list until getAllChannel refills
                            // it.
                            if (allChannelAdapter != null) {
                                allChannelAdapter.notifyDataSetChanged();
                            }
                        }
                        // msg.obj is typed Object, so this calls List.remove(Object): it removes
                        // the first element equal to the carried item rather than removing by
                        // index.
                        listData.remove(msg.obj);
                        myChannelAdapter.notifyDataSetChanged();
                        getAllChannel();
                    }else {
                        if (listData.size() > 0){
                            listData.clear();
                            if (myChannelAdapter != null) {
                                myChannelAdapter.notifyDataSetChanged();
                            }
                        }
                        allChannelListData.remove(msg.obj);
                        allChannelAdapter.notifyDataSetChanged();
                        getMyChannel();
                    }
                    break;
                case REQUEST_ADD_CHANNEL_FAIL:
                    showToastShort("操作失败");
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key acts, and it gives the same result as the
        // back arrow. Because it returns without calling super, the default back handling does not
        // also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent in = new Intent();
            in.putExtra("myListData",(Serializable)listData);
            setResult(5,in);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
