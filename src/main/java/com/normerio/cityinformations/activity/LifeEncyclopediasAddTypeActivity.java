/*
 * Shows two grids of information types, the member's own channels and the remaining ones, and
 * moves a type between them through the server. onCreate starts both list requests. Each network
 * callback parses JSON into HorizontalMenuBean entries in listData or allChannelListData and posts
 * a code to mHandler, which sets adapters, shows toasts or applies an add or delete.
 * getAddOrDeleteInfoType takes a position in one of the two lists; once the server accepts, that
 * entry is dropped from its list and the other list is reloaded. Leaving through the back icon or
 * the back key returns listData with result code 5.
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
import com.normerio.cityinformations.adapter.LifeEncyClopediasMyTypeAdapter;
import com.normerio.cityinformations.adapter.LifeEncycolpediasRemainAllTypeAdapter;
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

public class LifeEncyclopediasAddTypeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.my_information_grid_view)
    MyGridView mGridView;
    @Bind(R.id.lv_my_all_type)
    MyGridView AllGridView;
    /**
     * Set to this in initView and handed to each BaseConnection, so initView must run before
     * getMyChannel and getAllChannel, which onCreate ensures.
     */
    private Activity mActivity;
    private MemberInfoBean memberInfoBean;
    private String memberId;
    /**
     * Both lists are passed to the adapter constructors in mHandler, and the add and delete path
     * edits them in place and then calls notifyDataSetChanged.
     */
    public List<HorizontalMenuBean> listData = new ArrayList<HorizontalMenuBean>();
    public List<HorizontalMenuBean> allChannelListData = new ArrayList<HorizontalMenuBean>();
    public LifeEncyClopediasMyTypeAdapter myChannelAdapter;
    public LifeEncycolpediasRemainAllTypeAdapter allChannelAdapter;
    private String imessage;
    private String operationFlag;
    private int myClickPosition;
    private static final String DELETE_FLAG = "1";//标识删除
    private static final String ADD_FLAG = "2";//标识增加
    /**
     * Codes 1030 to 1035 are this screen's own results; they share mHandler with the network codes
     * 504 to 506 sent by each request.
     */
    private static final int REQUEST_MY_CHANNEL_SUCCESS = 1030;
    private static final int REQUEST_MY_CHANNEL_FAIL = 1031;
    private static final int REQUEST_ALL_CHANNEL_SUCCESS = 1032;
    private static final int REQUEST_ALL_CHANNEL_FAIL = 1033;
    private static final int REQUEST_ADD_CHANNEL_SUCCESS = 1034;
    private static final int REQUEST_ADD_CHANNEL_FAIL = 1035;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_add_type);
        ButterKnife.bind(this);
        initView();
        // The two requests run independently and fill different lists, so whichever answers first
        // builds its grid first.
        getMyChannel();
        getAllChannel();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("选择频道");
        // memberId stays null when no member record is found; selectMemberInfo is called a second
        // time to read it.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    @OnClick(R.id.iv_title_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                Intent intent = new Intent();
                // listData is created as an ArrayList, which implements Serializable, so the cast
                // holds; the caller receives the current my-channel list under myListData with
                // result code 5, the same as onKeyDown.
                intent.putExtra("myListData", (Serializable) listData);
                setResult(5, intent);
                finish();
                break;
        }
    }

    //我的频道信息请求
    private void getMyChannel() {
        // Cleared only once the reload succeeds, so a reload never appends to stale entries and a
        // pending or failed one keeps the current list.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectEncyInfoTypeByMemberId.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // BaseConnection reports failures as the strings networkNone, networkError and
                // networkTimeout, or as null; these become codes 504, 505 and 506, with null
                // sharing 505 with networkError.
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
                            // getJSONArray throws a JSONException when infoTypeList is absent,
                            // which the catch below prints without sending any message.
                            JSONArray jsonArray = jsonObject.getJSONArray("infoTypeList");
                            listData.clear();
                            if (jsonArray.length() > 0) {
                                // Each entry keeps typeId, infoTypeId, infoTypeName and isDelete;
                                // optString yields an empty string for a missing key.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);
                                    HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
                                    horizontalMenuBean.setTypeId(myChannelObject.optString("typeId"));
                                    horizontalMenuBean.setMenuTypeId(myChannelObject.optString("infoTypeId"));
                                    horizontalMenuBean.setMenuTypeName(myChannelObject.optString("infoTypeName"));
                                    horizontalMenuBean.setIsDelete(myChannelObject.optString("isDelete"));
                                    listData.add(horizontalMenuBean);
                                }
                                // Sent only after at least one entry was read; each success builds
                                // a fresh adapter over listData.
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
            }
        });
    }

    //获取全部剩余的信息类型
    private void getAllChannel() {
        // Unlike getMyChannel, this empties the list before the request is sent, so while the
        // request is in flight the remaining-types list holds nothing.
        if (allChannelListData.size() > 0) {
            allChannelListData.clear();
        }
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectEncyInfoType.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // Entries here carry only infoTypeId and infoTypeName, with no typeId
                            // or isDelete.
                            JSONArray jsonArray = jsonObject.getJSONArray("infoTypeAllList");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject myChannelObject = (JSONObject) jsonArray.opt(i);
                                    HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
                                    horizontalMenuBean.setMenuTypeId(myChannelObject.optString("infoTypeId"));
                                    horizontalMenuBean.setMenuTypeName(myChannelObject.optString("infoTypeName"));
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
            }
        });
    }

    //用户添加删除信息类型请求
    public void getAddOrDeleteInfoType(int clickPosition, String infoTypeId, String operation,String deleteId) {
        // Kept for reference. The success message carries the tapped entry itself, so a second
        // call before the response does not change which entry is removed.
        myClickPosition = clickPosition;
        // A delete (operation 1) takes the entry from listData and an add takes it from
        // allChannelListData. For example, operation 1 with clickPosition 2 reads listData.get(2).
        // The position must be within that list, or List.get throws before any request is made.
        final HorizontalMenuBean clickedItem = (DELETE_FLAG.equals(operation) ? listData : allChannelListData).get(clickPosition);
        BaseConnection conn = new BaseConnection(mActivity);
        // Sent as POST parameters; operationModule is fixed at 3 for every call from this screen.
        conn.addParameter("memberId", memberId);
        conn.addParameter("operation", operation);
        conn.addParameter("infoTypeId", infoTypeId);
        conn.addParameter("operationModule","3");
        // An add sends an empty typeId, while a delete sends the caller's deleteId.
        if(ADD_FLAG.equals(operation)){
            conn.addParameter("typeId","");
        }else{
            conn.addParameter("typeId",deleteId);
        }
        conn.openConnection("http://cityinfo.example/index_addOrDeleteInfoType.do", "post", new BaseConnection.CallBack() {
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // Set only on success. The message itself carries the operation that
                            // succeeded and the entry it applies to.
                            operationFlag = operation;
                            // arg1 tells the handler the direction: 1 for a delete, 0 for an add.
                            mHandler.sendMessage(mHandler.obtainMessage(REQUEST_ADD_CHANNEL_SUCCESS, DELETE_FLAG.equals(operation) ? 1 : 0, 0, clickedItem));
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_ADD_CHANNEL_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the activity and handleMessage runs there. The request callbacks leave all view and
     * adapter work to its cases.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_MY_CHANNEL_SUCCESS:
                    // A new adapter over listData is built on every successful load rather than
                    // notifying the old one; it is also given DELETE_FLAG.
                    myChannelAdapter = new LifeEncyClopediasMyTypeAdapter(LifeEncyclopediasAddTypeActivity.this, listData,DELETE_FLAG);
                    mGridView.setAdapter(myChannelAdapter);
                    break;
                // On failure the callback has only stored the server message in imessage; nothing
                // is shown.
                case REQUEST_MY_CHANNEL_FAIL:

                    break;

                case REQUEST_ALL_CHANNEL_SUCCESS:
                    allChannelAdapter = new LifeEncycolpediasRemainAllTypeAdapter(LifeEncyclopediasAddTypeActivity.this, allChannelListData);
                    AllGridView.setAdapter(allChannelAdapter);
                    break;
                case REQUEST_ALL_CHANNEL_FAIL:

                    break;

                // The server accepted the operation, so msg.obj is the entry tapped in its list:
                // listData for a delete, allChannelListData for an add. The other list is then
                // reloaded, because the item moves into it.
                case REQUEST_ADD_CHANNEL_SUCCESS:
                    if (msg.arg1 == 1) {
                        // Emptied and redrawn at once so the remaining grid shows nothing until
                        // getAllChannel refills it; getAllChannel clears it again on entry.
                        if (allChannelListData.size() > 0) {
                            allChannelListData.clear();
                            if (allChannelAdapter != null) {
                                allChannelAdapter.notifyDataSetChanged();
                            }
                        }
                        // List.remove(Object) drops the first entry equal to the tapped one.
                        listData.remove(msg.obj);
                        myChannelAdapter.notifyDataSetChanged();
                        getAllChannel();
                    } else {
                        allChannelListData.remove(msg.obj);
                        allChannelAdapter.notifyDataSetChanged();
                        // The added type comes back through getMyChannel, whose success builds a
                        // new adapter for mGridView.
                        getMyChannel();
                    }
                    break;
                case REQUEST_ADD_CHANNEL_FAIL:
                    showToastShort("操作失败");
                    break;

                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;

            }
        }
    };

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() is 0 for the first down event, so holding the key does not repeat
        // finish; the result matches the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("myListData", (Serializable) listData);
            setResult(5, intent);
            finish();
            return false;
        }
        // Keys other than a first back press go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
