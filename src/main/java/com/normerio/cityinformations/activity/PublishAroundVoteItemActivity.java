/*
 * Screen for one vote option. With flag "1" it only shows a title and picture passed in by the
 * caller; otherwise the user types a title, picks one image through AlbumActivity and returns
 * both. The picture lives in the shared list Bimp.tempSelectBitmap: opening the album clears it,
 * onActivityResult shows its first entry and sets pictureChosen, and publishing reads that entry's
 * path. Publishing therefore succeeds only after a title is typed and the album has returned a
 * picture with RESULT_OK.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;

/**
 * 周边投票添加选项界面
 */
public class PublishAroundVoteItemActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_publish_around_exercise_title)
    ClearEditText tvPublishAroundExerciseTitle;
    @Bind(R.id.iv_publish_around_exercise_picture)
    ImageView ivPublishAroundExercisePicture;
    private Activity mActivity;

    /**
     * Read from the "flag" extra: "1" shows details, "2" lets the picture be picked, and other
     * values, including none, allow neither.
     */
    private String flag;
    private String myTitle;
    private String myPicture;
    /**
     * Becomes true only when the album returns a picture, so validate rejects whatever the shared
     * list held before this screen opened the album.
     */
    private boolean pictureChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_vote_item);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mActivity = this;
        flag = getIntent().getStringExtra("flag");

        // With flag "1", Glide loads the passed URL with a placeholder and a 500 ms cross-fade.
        // Any other flag only labels the publish view.
        if ("1".equals(flag)) {
            tvTitle.setText("查看详情");
            myTitle = getIntent().getStringExtra("myTitle");
            myPicture = getIntent().getStringExtra("myPicture");
            tvPublishAroundExerciseTitle.setText(myTitle);
            Glide.with(mActivity)
                    .load(myPicture)
                    .placeholder(R.drawable.ic_load_default_110_110)
                    .crossFade(500)
                    .into(ivPublishAroundExercisePicture);
        } else {
            tvTitlePublish.setText("添加");
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.iv_publish_around_exercise_picture})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                if (validate()) {
                    // "title" is the typed text and "pictureUrl" the path of the first shared-list
                    // entry; validate has already made sure the list has an entry, so get(0)
                    // cannot be empty.
                    intent.putExtra("title", tvPublishAroundExerciseTitle.getText().toString());
                    intent.putExtra("pictureUrl", Bimp.tempSelectBitmap.get(0).getImagePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_publish_around_exercise_picture:
                // The list is cleared first so a picture from an earlier pick is not taken for
                // this one. PublicWay.setNum(1) is set before launch, and request code 3 is the
                // one onActivityResult matches.
                if ("2".equals(flag)) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(1);
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the title before the picture, toasts only the first problem, and returns true only
     * when both pass.
     */
    private boolean validate() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvPublishAroundExerciseTitle.getText().toString())) {
            showToastShort("请填写投票标题");
        } else if (!pictureChosen || Bimp.tempSelectBitmap.size() == 0) {
            showToastShort("请选择投票图片");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the album, or getting an empty list back, leaves the shown picture and
        // pictureChosen unchanged.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                ivPublishAroundExercisePicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                pictureChosen = true;
            }
        }
    }
}
