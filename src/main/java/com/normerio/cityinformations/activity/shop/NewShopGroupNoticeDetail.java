/*
 * Loads a group's notice from the server on create and again after a successful edit, then shows
 * its text, time and pictures. The network callback only parses the reply into the content,
 * createTime, imessage and picList fields and posts a message code; handleMessage then updates the
 * views and hasNotice. hasNotice, set by the last load, decides at click time whether the title
 * button opens the update or the publish screen. showPublish makes that button visible only when
 * fromWhere is "1".
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家群公告详情：显示群公告的内容、时间和图片。
 * fromWhere "1"（群主从群菜单进入）时，右上角可发布公告（还没有公告时）或修改公告；
 * fromWhere "2"（点群列表头部的公告进入）时只查看。
 */
public class NewShopGroupNoticeDetail extends BaseActivity {

    /**
     * Message codes for the handler, besides 504, 505 and 506, which the callback sends for no
     * network, a network error or null reply, and a timeout.
     */
    private static final int NOTICE_SUCCESS = 1001;
    private static final int NOTICE_NONE = 1002;
    /**
     * Request code for the publish or update screen; a RESULT_OK back triggers a reload.
     */
    private static final int TO_EDIT_NOTICE = 1003;

    private Activity mActivity;
    private TextView tvTitlePublish;
    private TextView tvNoticeContent;
    private TextView tvNoticeTime;
    private GridView gvNoticePicture;

    private String groupId;
    private String fromWhere;
    private String memberId;
    private boolean hasNotice;
    private String content;
    private String createTime;
    private String imessage;
    /**
     * Filled by the network callback and read live by PictureAdapter; the grid shows whatever the
     * list holds when it redraws.
     */
    private List<String> picList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_group_notice_detail);
        mActivity = this;
        groupId = getIntent().getStringExtra("groupId");
        fromWhere = getIntent().getStringExtra("fromWhere");
        // memberId stays null without member info, and string concatenation then puts the text
        // "null" into the query.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
        ((TextView) findViewById(R.id.tv_title)).setText("群公告");
        tvTitlePublish = (TextView) findViewById(R.id.tv_title_publish);
        tvNoticeContent = (TextView) findViewById(R.id.tv_notice_content);
        tvNoticeTime = (TextView) findViewById(R.id.tv_notice_time);
        gvNoticePicture = (GridView) findViewById(R.id.gv_notice_picture);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until a load result arrives; for any fromWhere other than "1" it is never shown.
        tvTitlePublish.setVisibility(View.GONE);
        tvTitlePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasNotice is read when clicked, so it follows the latest load: 修改 opens the
                // update screen, 发布 the publish screen.
                Intent mIntent = new Intent(mActivity, hasNotice ? NewUpdateGroupNoticeActivity.class : NewPublishGroupNoticeActivity.class);
                mIntent.putExtra("groupId", groupId);
                startActivityForResult(mIntent, TO_EDIT_NOTICE);
            }
        });
        getGroupNotice();
    }

    private void getGroupNotice() {
        BaseConnection conn = new BaseConnection(mActivity);
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        conn.openConnection("http://app.example/index_selectGroupNoticeNew.do?groupId=" + groupId + "&memberId=" + memberId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The loading dialog is stopped on every outcome, including a parse failure below.
                ProgressLoading.stop();
                if (result == null || result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only ifExist "1" counts as a notice; any other value, or a missing key,
                        // goes to the no-notice branch with the server's message.
                        if ("1".equals(jsonObject.optString("ifExist"))) {
                            content = jsonObject.optString("content");
                            createTime = jsonObject.optString("createTime");
                            // Cleared before refilling so a reload does not append to the previous
                            // pictures; a missing picList array leaves it empty.
                            picList.clear();
                            JSONArray jsonArray = jsonObject.optJSONArray("picList");
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                picList.add(jsonArray.getJSONObject(i).optString("picUrl"));
                            }
                            handler.sendEmptyMessage(NOTICE_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(NOTICE_NONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread while the activity is built, so its messages run there and the
     * views are touched only from that thread.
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
                case NOTICE_SUCCESS:
                    hasNotice = true;
                    tvNoticeContent.setText(content);
                    tvNoticeTime.setText(createTime);
                    // The adapter is replaced rather than notified; the new one reads the
                    // refreshed picList.
                    gvNoticePicture.setAdapter(new PictureAdapter());
                    showPublish("修改");
                    break;
                case NOTICE_NONE:
                    hasNotice = false;
                    tvNoticeContent.setText(imessage);
                    tvNoticeTime.setText("");
                    // picList is cleared here because the callback's no-notice branch leaves it
                    // untouched, so pictures from an earlier load would otherwise stay in the
                    // grid.
                    picList.clear();
                    gvNoticePicture.setAdapter(new PictureAdapter());
                    showPublish("发布");
                    break;
            }
        }
    };

    private void showPublish(String text) {
        // Once shown, the button is never hidden again; a later load only changes its text.
        if ("1".equals(fromWhere)) {
            tvTitlePublish.setText(text);
            tvTitlePublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_EDIT_NOTICE && resultCode == RESULT_OK) {
            // Passes RESULT_OK on to whoever opened this screen, then reloads so the shown notice
            // matches the edit.
            setResult(RESULT_OK);
            getGroupNotice();
        }
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_display_product_grid, parent, false);
            }
            // Glide replaces any earlier load when into() targets a reused cell's ImageView, so
            // that cell shows the placeholder until its own picture arrives.
            Glide.with(mActivity).load(picList.get(position))
                    .placeholder(R.drawable.ic_load_default_118_118)
                    .error(R.drawable.ic_error_default_118_118)
                    .into((ImageView) convertView.findViewById(R.id.iv_display_product));
            return convertView;
        }
    }
}
