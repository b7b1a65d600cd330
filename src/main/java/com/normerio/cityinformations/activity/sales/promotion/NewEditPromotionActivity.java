/*
 * Edits an existing sales promotion template made of two titles, three theme and content text
 * pairs and three picture grids, and sends the changes to a server. onCreate binds the views,
 * wires the grids and fetches the template's items as an ordered list, where each index fixes the
 * slot that item fills; mHandler then copies texts into the fields and picture paths into the grid
 * lists. Tapping a grid cell opens the album picker, whose result replaces that cell and queues
 * the file with its item id, while delImg queues removals. Publishing pairs each text with its
 * item id, and editTemplate sends texts, new files and deletions in one request.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewEditPromotionActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_edit_promotion_main_title)
    ClearEditText tvMainTitle;
    @Bind(R.id.gv_edit_two_promotion_picture)
    MyGridView gvTwoPromotionPic;
    @Bind(R.id.tv_edit_promotion_theme_one)
    ClearEditText tvThemeOne;
    @Bind(R.id.tv_edit_promotion_content_three)
    ClearEditText tvContentThree;
    @Bind(R.id.tv_edit_promotion_subtitle)
    ClearEditText tvSubTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.scrollView1)
    ScrollView mScrollView;
    @Bind(R.id.tv_edit_promotion_theme_two)
    ClearEditText tvThemeTwo;
    @Bind(R.id.tv_edit_promotion_content_two)
    ClearEditText tvContentTwo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_edit_three_promotion_picture)
    MyGridView gvThreePromotionPic;
    @Bind(R.id.gv_edit_one_promotion_picture)
    MyGridView gvOnePromotionPic;
    @Bind(R.id.tv_edit_promotion_content_one)
    ClearEditText tvContentOne;
    @Bind(R.id.tv_edit_promotion_theme_three)
    ClearEditText tvThemeThree;

    /**
     * This activity as a Context for the adapters, intents, connections and the loading dialog.
     */
    private Activity mActivity;


    /**
     * Read from the launching intent's "salesPromotionId" extra in initView and concatenated into
     * the query URL, so a missing extra sends the text "null" as the id.
     */
    private String salesPromotionId;

    private NewMyEditPromotionOneAdapter onePromotionAdapter;
    private NewMyEditPromotionTwoAdapter twoPromotionAdapter;
    private NewMyEditPromotionThreeAdapter threePromotionAdapter;
    /**
     * Picture sources for the three grids. The same list objects are handed to the adapters, so
     * changes made here appear after notifyDataSetChanged. They are filled from items 3-5, 8-10
     * and 13-15, and a deleted slot keeps an empty string instead of being removed, so later cells
     * keep their offsets.
     */
    private ArrayList<String> oneListPath = new ArrayList<>();
    private ArrayList<String> twoListPath = new ArrayList<>();
    private ArrayList<String> threeListPath = new ArrayList<>();

    /**
     * Cell index last tapped in any of the three grids. onActivityResult reads it back to know
     * which cell the picked image replaces.
     */
    private int position;

    /**
     * Template items in the order the server returned them. Later code treats index as slot: 0
     * main title, 1 subtitle, 3-5 pictures of grid one, and so on up to 16, the third content.
     */
    private List<ActivtyInformationBean> list = new ArrayList<>();

    /**
     * Server message from the last edit response, shown as a toast by mHandler.
     */
    private String imessage;

    /**
     * Parallel lists that are rebuilt on each publish: entry i of payTextList is the text for the
     * item whose id is entry i of payTextPositionList.
     */
    private List<String> payTextList = new ArrayList<>();
    private List<String> payTextPositionList = new ArrayList<>();

    /**
     * Item ids to delete and item ids to replace. editImgIdList grows in step with payImgList, one
     * id for each picked file, so in editTemplate index i pairs an id with its file.
     */
    private List<String> delImgIdList = new ArrayList<>();
    private List<String> editImgIdList = new ArrayList<>();

    private List<File> payImgList = new ArrayList<>();

    /**
     * Request codes that tell onActivityResult which grid launched the album picker.
     */
    private static final int ONE_PROMOTION_PIC = 1000;
    private static final int TWO_PROMOTION_PIC = 1001;
    private static final int THREE_PROMOTION_PIC = 1002;

    /**
     * Message codes that the two network callbacks post to mHandler.
     */
    private static final int QUERY_SUCCESS = 1030;
    private static final int QUERY_FAILURE = 1031;

    private static final int EDIT_SUCCESS = 1032;
    private static final int EDIT_FAILURE = 1033;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout. initView then uses those views and sets salesPromotionId before the
        // query needs it.
        setContentView(R.layout.activity_new_edit_my_promotion);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        queryActivityInformation();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mScrollView.setVerticalScrollBarEnabled(false);
        tvTitle.setText("修改促销活动详情");
        tvTitlePublish.setText("确认");
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");

        // A transparent selector hides the default highlight when a picture cell is pressed.
        gvOnePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvTwoPromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvThreePromotionPic.setSelector(new ColorDrawable(Color.TRANSPARENT));

        onePromotionAdapter = new NewMyEditPromotionOneAdapter(mActivity, oneListPath, NewEditPromotionActivity.this);
        twoPromotionAdapter = new NewMyEditPromotionTwoAdapter(mActivity, twoListPath, NewEditPromotionActivity.this);
        threePromotionAdapter = new NewMyEditPromotionThreeAdapter(mActivity, threeListPath, NewEditPromotionActivity.this);
        gvOnePromotionPic.setAdapter(onePromotionAdapter);
        gvTwoPromotionPic.setAdapter(twoPromotionAdapter);
        gvThreePromotionPic.setAdapter(threePromotionAdapter);

        gvOnePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved so that onActivityResult uses it as the first cell to replace.
                NewEditPromotionActivity.this.position = position;
                // Emptying the shared selection first means that when the picker returns,
                // tempSelectBitmap holds only the images chosen in this round.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, ONE_PROMOTION_PIC);
            }
        });

        gvTwoPromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewEditPromotionActivity.this.position = position;
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, TWO_PROMOTION_PIC);
            }
        });

        gvThreePromotionPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewEditPromotionActivity.this.position = position;
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, THREE_PROMOTION_PIC);
            }
        });

    }

    /**
     * 删除图片
     */
    public void delImg(int type,int position) {
        // type selects the grid, and values other than 1 to 3 change nothing. A slot is blanked
        // with an empty string rather than removed, so cell indexes still line up with item
        // offsets; for example, type 2 at position 1 queues the id of list.get(9) for deletion.
        if (type == 1){
            oneListPath.set(position,"");
            delImgIdList.add(list.get(position+3).getItemId());
            onePromotionAdapter.notifyDataSetChanged();
        }else if (type == 2){
            twoListPath.set(position,"");
            delImgIdList.add(list.get(position+8).getItemId());
            twoPromotionAdapter.notifyDataSetChanged();
        }else if (type == 3){
            threeListPath.set(position,"");
            delImgIdList.add(list.get(position+13).getItemId());
            threePromotionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询模板具体内容
     */
    private void queryActivityInformation() {
        // The callback stops the dialog before it checks anything, so the dialog closes on error
        // paths and on success alike.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // The callback sorts the result: null or "networkError" posts 505, "networkNone" posts
        // 504, "networkTimeout" posts 506, and anything else is parsed as JSON.
        conn.openConnection("http://server.example/index_selectSalesPromotionTempItemBySalesPromotionId.do?salesPromotionId=" + salesPromotionId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                            // Items are appended to list in array order, and the handler relies on
                            // that order as the slot order. If itemList is missing, jsonArray is
                            // null, so the loop throws; the catch prints the trace and no message
                            // is posted, which leaves the form empty.
                            JSONArray jsonArray = jsonObject.optJSONArray("itemList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.opt(i);
                                ActivtyInformationBean activtyInformationBean = new ActivtyInformationBean();
                                activtyInformationBean.setItemId(object.optString("itemId"));
                                activtyInformationBean.setPosition(object.optString("position"));
                                activtyInformationBean.setPositionContent(object.optString("positionContent"));
                                list.add(activtyInformationBean);
                            }
                            // Posted only after every item has been added, so the handler sees the
                            // complete list.
                            mHandler.sendEmptyMessage(QUERY_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(QUERY_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 编辑促销活动模板
     */
    private void editTemplate(){
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_upload_loading));
        final BaseConnection conn = new BaseConnection(mActivity);
        // Ids and files are added in matching order, so the i-th imgIds value belongs with the
        // i-th imgFileList file. onActivityResult appends to both lists together, so their sizes
        // agree.
        if(editImgIdList.size() > 0){
            for (int i = 0; i < editImgIdList.size(); i++) {
                conn.addParameter("imgIds", editImgIdList.get(i));
                conn.addFile("imgFileList",payImgList.get(i));
            }
        }

        if(delImgIdList.size() > 0){
            for (int i = 0; i < delImgIdList.size(); i++) {
                conn.addParameter("delIds", delImgIdList.get(i));
            }
        }

        // Texts and their item ids go out as parallel repeated parameters. OnClick fills each list
        // with eight entries before it calls here.
        for (int i =0;i < payTextList.size(); i ++){
            conn.addParameter("textList",payTextList.get(i));
            conn.addParameter("textIds",payTextPositionList.get(i));
        }
        conn.openConnectionWithFiles("http://server.example/index_updateSalesPromotionTempItem.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Sorts the result the same way as the query. For a parsed response, the server's
                // message is stored in imessage whatever the success flag says. A response that is
                // not JSON ends in the catch with no message posted, so the activity stays open.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if(result.equals("networkNone")){
                    mHandler.sendEmptyMessage(504);
                }else if(result.equals("networkError")){
                    mHandler.sendEmptyMessage(505);
                }else if(result.equals("networkTimeout")){
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess){
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(EDIT_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(EDIT_FAILURE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // An empty main title blocks publishing with a toast. If the title is set but
                // fewer than 17 items were loaded, nothing happens, because the slot indexes below
                // need items 0 through 16.
                if ("".equals(tvMainTitle.getText().toString())) {
                    showToastShort("主标题不能为空");
                } else if (list.size() > 16) {
                    // Both lists are cleared first so that repeated taps do not pile up old
                    // entries. The ids follow the order of the texts added below: 0 main title, 1
                    // subtitle, 2 theme one, 6 content one, 7 theme two, 11 content two, 12 theme
                    // three, 16 content three.
                    payTextPositionList.clear();
                    payTextList.clear();
                    payTextPositionList.add(list.get(0).getItemId());
                    payTextPositionList.add(list.get(1).getItemId());
                    payTextPositionList.add(list.get(2).getItemId());

                    payTextPositionList.add(list.get(6).getItemId());
                    payTextPositionList.add(list.get(7).getItemId());

                    payTextPositionList.add(list.get(11).getItemId());
                    payTextPositionList.add(list.get(12).getItemId());

                    payTextPositionList.add(list.get(16).getItemId());

                    payTextList.add(tvMainTitle.getText().toString());
                    payTextList.add(tvSubTitle.getText().toString());

                    payTextList.add(tvThemeOne.getText().toString());
                    payTextList.add(tvContentOne.getText().toString());

                    payTextList.add(tvThemeTwo.getText().toString());
                    payTextList.add(tvContentTwo.getText().toString());

                    payTextList.add(tvThemeThree.getText().toString());
                    payTextList.add(tvContentThree.getText().toString());

                    editTemplate();
                }
                break;
        }
    }

    /**
     * 选择图片后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a choice is detected only by tempSelectBitmap being
        // non-empty.
        switch (requestCode) {
            case ONE_PROMOTION_PIC:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    onePromotionAdapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        // Picked image i replaces the cell at position + i and queues its file
                        // together with the item id at the grid's offset; for example, grid one
                        // cell 2 records the id of list.get(5).
                        oneListPath.set(position+i,Bimp.tempSelectBitmap.get(i).getImagePath());
                        payImgList.add(new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                        editImgIdList.add(list.get(position+3).getItemId());
                    }
                }
                break;
            case TWO_PROMOTION_PIC:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    twoPromotionAdapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        // Grid two's items start at list index 8.
                        twoListPath.set(position+i,Bimp.tempSelectBitmap.get(i).getImagePath());
                        payImgList.add(new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                        editImgIdList.add(list.get(position+8).getItemId());
                    }
                }
                break;
            case THREE_PROMOTION_PIC:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    threePromotionAdapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        // Grid three's items start at list index 13.
                        threeListPath.set(position+i,Bimp.tempSelectBitmap.get(i).getImagePath());
                        payImgList.add(new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                        editImgIdList.add(list.get(position+13).getItemId());
                    }
                }
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages from the network callbacks are handled on that thread, where views may be updated.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This case reads indices 0-16; a list with fewer than 17 items leaves the form
                // unfilled. Pictures go into the grid lists in slot order, which lets grid
                // position + offset map back to list.
                case QUERY_SUCCESS:
                    if (list.size() < 17) {
                        break;
                    }
                    tvMainTitle.setText(list.get(0).getPositionContent());
                    tvSubTitle.setText(list.get(1).getPositionContent());
                    tvThemeOne.setText(list.get(2).getPositionContent());
                    if (list.get(3).getPositionContent() != null){
                        oneListPath.add(list.get(3).getPositionContent());
                    }
                    if (list.get(4).getPositionContent() != null){
                        oneListPath.add(list.get(4).getPositionContent());
                    }
                    if (list.get(5).getPositionContent() != null){
                        oneListPath.add(list.get(5).getPositionContent());
                    }
                    tvContentOne.setText(list.get(6).getPositionContent());
                    tvThemeTwo.setText(list.get(7).getPositionContent());

                    if (list.get(8).getPositionContent() != null){
                        twoListPath.add(list.get(8).getPositionContent());
                    }
                    if (list.get(9).getPositionContent() != null){
                        twoListPath.add(list.get(9).getPositionContent());
                    }
                    if (list.get(10).getPositionContent() != null){
                        twoListPath.add(list.get(10).getPositionContent());
                    }

                    tvContentTwo.setText(list.get(11).getPositionContent());
                    tvThemeThree.setText(list.get(12).getPositionContent());
                    if (list.get(13).getPositionContent() != null){
                        threeListPath.add(list.get(13).getPositionContent());
                    }
                    if (list.get(14).getPositionContent() != null){
                        threeListPath.add(list.get(14).getPositionContent());
                    }
                    if (list.get(15).getPositionContent() != null){
                        threeListPath.add(list.get(15).getPositionContent());
                    }
                    tvContentThree.setText(list.get(16).getPositionContent());

                    // The adapters are notified once, after all three path lists are filled, so
                    // each grid redraws with its full set.
                    onePromotionAdapter.notifyDataSetChanged();
                    twoPromotionAdapter.notifyDataSetChanged();
                    threePromotionAdapter.notifyDataSetChanged();

                    break;
                case QUERY_FAILURE:
                    break;
                // On success the server's message is shown and the activity closes. On failure the
                // toast appears and the form stays open so the user can try again.
                case EDIT_SUCCESS:
                    showToastShort(imessage);
                    finish();
                    break;
                case EDIT_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
