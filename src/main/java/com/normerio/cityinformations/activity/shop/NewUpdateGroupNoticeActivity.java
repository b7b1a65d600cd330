/*
 * Lets a member edit an existing group notice. On creation it fetches the current notice text and
 * its pictures and shows them in a grid; on publish it posts the edited text, newly picked
 * pictures and the ids of removed server pictures. The network callbacks do not update views
 * themselves: they store results in fields and post a message code to the handler, which shows
 * toasts, fills the views or finishes with RESULT_OK. listPath holds server picture URLs first, in
 * the same order as listPathId, followed by local paths picked through AlbumActivity. That
 * ordering is what lets grid clicks and the upload tell the two kinds of picture apart.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.adapter.DisplayProductGridAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopGroupNoticeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewUpdateGroupNoticeActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.gv_notice_picture)
    MyGridView myGridView;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.et_notice_content)
    EditText etNoticeContent;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private DisplayProductGridAdapter adapter;
    /**
     * Entries shown in the grid. Server URLs come from the fetch, and local file paths are
     * appended by onActivityResult. Its size is also the grid position of the cell that opens the
     * album.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Server picture ids, index-aligned with the first listPathId.size() entries of listPath.
     */
    private ArrayList<String> listPathId = new ArrayList<>();
    /**
     * Ids of server pictures removed in the grid. Each one is sent as needDelPicIdList when
     * posting.
     */
    private ArrayList<String> deletePicIdList = new ArrayList<>();
    private Activity mActivity;
    private String memberId;
    private String groupId;
    /**
     * Set only when the fetch reports an existing notice. Publishing is refused while it is null.
     */
    private NewShopGroupNoticeBean noticeBean;
    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    public static final int LIST_IMG = 1004;
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    private static final int NOTICE_FAILURE_ENTRY = 1003;
    private static final int NOTICE_SUCCESS = 1029;
    private static final int NOTICE_FAILURE = 1030;
    /**
     * Server message for the post result, written by the callback before the handler reads it.
     * imessageNotice plays the same role for the fetch.
     */
    private String imessage;
    private String imessageNotice;

    /**
     * Created during activity construction, so it uses the main thread's looper, and UI work
     * posted from the connection callbacks runs on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                // Shows the server message, reports RESULT_OK to the starting activity and closes
                // the screen.
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                // The adapter is created only here, after the fetch filled listPath, so the grid
                // has no adapter until a notice loads.
                case NOTICE_SUCCESS:
                    etNoticeContent.setText(noticeBean.getContent());
                    adapter = new DisplayProductGridAdapter(mActivity, listPath);
                    myGridView.setAdapter(adapter);
                    break;
                case NOTICE_FAILURE:
                    showToastShort(imessageNotice);
                    break;
                // The ifExist 2 and ifExist 0 replies are handled alike: each only shows the
                // server message.
                case NOTICE_FAILURE_ENTRY:
                    showToastShort(imessageNotice);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_publish_group_notice);
        // bind must run before initView, which uses the bound views. The fetch comes after
        // initView so that mActivity, groupId and memberId are set before the request URL is
        // built.
        ButterKnife.bind(this);
        initView();
        getShopGroupNoticeData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("发布群公告");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        // memberId stays unset when there is no member info.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }

        // Clears the shared picker selection, so images chosen on an earlier screen are not
        // appended here.
        Bimp.tempSelectBitmap.clear();
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the cell after the last picture, which opens the album limited to the
                // free slots out of six. For example, with 2 pictures shown, PublicWay.setNum(4)
                // is called.
                if (position == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Server pictures come first; remember their ids for deletion
                    if (position < listPathId.size()) {
                        // Example: with server ids [a, b] plus one local path, tapping position 1
                        // moves b into deletePicIdList and removes index 1 from both lists, which
                        // keeps them aligned; tapping position 2 removes only the local path.
                        deletePicIdList.add(listPathId.get(position));
                        listPathId.remove(position);
                    }
                    listPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Publishing needs a loaded notice, because its id goes into the request, and
                // non-empty content.
                if (noticeBean != null && validate()) {
                    doPostUpdateGroupNotice();
                }
                break;

        }
    }

    private void getShopGroupNoticeData() {
        BaseConnection conn = new BaseConnection(mActivity);
        ProgressLoading.show(mActivity,
                getString(R.string.prompt_in_loading));
        // GET request with groupId and memberId in the query. The callback maps BaseConnection's
        // status strings to the handler's network codes and parses any other body as JSON.
        conn.openConnection("http://server.example/"
                        + "index_selectGroupNoticeNew.do" + "?groupId=" + groupId+"&memberId="+memberId,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result is reported the same way as a network error (505).
                        if (result == null) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String ifExist = jsonObject.optString("ifExist");
                                // ifExist 1 means a notice exists: its text and picture list are
                                // stored, then NOTICE_SUCCESS fills the views.
                                if ("1".equals(ifExist)) {
                                    noticeBean = new NewShopGroupNoticeBean();
                                    noticeBean.setNoticeId(jsonObject.optString("noticeId"));
                                    noticeBean.setContent(jsonObject.optString("content"));
                                    noticeBean.setCreateTime(jsonObject.optString("createTime"));

                                    JSONArray jsonArray = jsonObject.optJSONArray("picList");
                                    if (jsonArray.length() > 0) {
                                        // Each URL and id are appended together, so listPath and
                                        // listPathId stay index-aligned.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonPictureObject = (JSONObject) jsonArray.get(i);
                                            listPath.add(jsonPictureObject.optString("picUrl"));
                                            listPathId.add(jsonPictureObject.optString("picId"));
                                        }
                                    }
                                    handler.sendEmptyMessage(NOTICE_SUCCESS);
                                } else if ("2".equals(ifExist)) {
                                    imessageNotice = jsonObject.optString("message");
                                    handler.sendEmptyMessage(NOTICE_FAILURE_ENTRY);
                                } else if ("0".equals(ifExist)) {
                                    imessageNotice = jsonObject.optString("message");
                                    handler.sendEmptyMessage(NOTICE_FAILURE);
                                }
                            } catch (Exception e) {
                                // A body that fails to parse is only logged: the loading dialog
                                // has already stopped and no message reaches the handler.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void doPostUpdateGroupNotice() {
        ProgressLoading.show(mActivity, getResources().getString(
                R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);

        // All parameters are added before openConnectionWithFiles sends them with the files in one
        // request.
        connection.addParameter("groupId", groupId);
        connection.addParameter("content", etNoticeContent.getText().toString());
        connection.addParameter("flag", "2");
        // Identifies which notice is edited, taken from the fetched bean.
        connection.addParameter("groupNoticeId", noticeBean.getNoticeId());

        // Only newly picked local pictures (after the server ones) are uploaded
        if (listPath.size() > 0)
            for (int i = listPathId.size(); i < listPath.size(); i++) {
                // Example: with 2 server ids and 4 entries in listPath, indexes 2 and 3 are
                // uploaded as files.
                connection.addFile("groupNoticePicList", new File(listPath.get(i)));
            }
        if (deletePicIdList.size()>0){
            for (int i = 0; i < deletePicIdList.size(); i++) {
                // The same parameter name is added once per removed picture id.
                connection.addParameter("needDelPicIdList", deletePicIdList.get(i));
            }
        }
        connection.openConnectionWithFiles("http://server.example/" + "index_editGroupNotice.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when success is missing, so such a reply takes
                        // the failure path with whatever message it carries.
                        boolean successStr = jsonObject.optBoolean("success");
                        if (successStr) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }


    /**
     * Only emptiness is checked, so content made only of spaces passes.
     */
    private boolean validate() {
        boolean valid = true;

        if (TextUtils.isEmpty(etNoticeContent.getText().toString())) {
            showToastShort("请填写公告内容");
            valid = false;
        }
        return valid;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LIST_IMG:
                // The album leaves its selection in Bimp.tempSelectBitmap. Each chosen image path
                // is appended after the existing entries, so it follows the server pictures and
                // falls into the upload range of doPostUpdateGroupNotice.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen directly and returns false, which reports the key
        // as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing when the screen goes away, for example
        // while a request is still running.
        ProgressLoading.stop();
    }

}
