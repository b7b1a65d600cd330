/*
 * Lets a user write a group notice, attach pictures picked in AlbumActivity, and upload the text
 * and pictures with the group id. Picture paths are kept in listPath, which the grid adapter
 * displays and doPostAddGroupNotice reads. The album hands its picks back through the shared
 * Bimp.tempSelectBitmap list, which onActivityResult reads. The publish icon runs validate and
 * then the upload. The upload callback turns the response into a message code for handler, which
 * shows toasts and, on success, closes the screen with RESULT_OK.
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
import com.normerio.cityinformations.adapter.UploadProductGridAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewPublishGroupNoticeActivity extends BaseActivity {
    /**
     * Request code for AlbumActivity, matched in onActivityResult.
     */
    public static final int LIST_IMG = 1004;
    /**
     * Message codes for handler after a parsed reply; network failures use the raw codes 504 to
     * 506 instead.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_notice_picture)
    MyGridView myGridView;
    @Bind(R.id.et_notice_content)
    EditText etNoticeContent;

    private Activity mActivity;
    private String groupId;
    private UploadProductGridAdapter adapter;
    //拍照选择
    private ArrayList<String> listPath=new ArrayList<>();
    /**
     * Server message from the last upload, written in the response callback and shown by handler.
     */
    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_publish_group_notice);
        // The views must be bound before initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity=this;
        tvTitle.setText("发布群公告");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        groupId=getIntent().getStringExtra("groupId");
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Empties the shared selection list so that pictures left there by another screen are not
        // appended when the album returns.
        Bimp.tempSelectBitmap.clear();
        adapter=new UploadProductGridAdapter(mActivity,listPath);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of pictures is the cell after the last picture,
                // and it opens the album. For example, with 2 pictures, tapping position 2 tells
                // AlbumActivity through PublicWay that 6 - 2 = 4 more may be chosen. The selection
                // list is cleared first so only the new picks come back.
                if (position == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Any other position removes that picture; removal is by value, so if two
                    // paths are equal the first match is removed.
                    listPath.remove(listPath.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // validate shows its own toast when it fails, so nothing more is done here.
                if(validate()) {
                    doPostAddGroupNotice();
                }
                break;
        }
    }

    private void doPostAddGroupNotice() {
        // The loading indicator is stopped at the top of the callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        final BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("groupId", groupId);
        conn.addParameter("content", etNoticeContent.getText().toString());
        conn.addParameter("flag", "1");
        if (listPath.size() > 0) {
            for (int j = 0; j < listPath.size(); j++) {
                // Every picture is sent under the same part name, groupNoticePicList, as one part
                // per file; with no pictures only the text fields are sent.
                conn.addFile("groupNoticePicList", new File(listPath.get(j)));
            }
        }
        conn.openConnectionWithFiles("http://app-server.example/index_editGroupNotice.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The connection reports its own failures as marker strings instead of server
                // JSON, and each maps to a handler code: networkNone 504, networkError 505,
                // networkTimeout 506.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when success is missing, so a parsable reply
                        // without it is treated as a failure; text that is not JSON ends in the
                        // catch and no toast is shown.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Receives the codes posted by the upload callback and does all toasts and the finish, so this
     * UI work runs on the handler's thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // RESULT_OK tells the caller that a notice was published before this screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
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

    private boolean validate() {
        boolean valid = true;
        // Only zero-length text fails, so a notice made of spaces passes; pictures are optional.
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
                // The picks are read from the shared list, not from data, and are appended after
                // the pictures already present.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen directly; repeats from a held key go to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
