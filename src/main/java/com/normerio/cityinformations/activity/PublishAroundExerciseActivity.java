/*
 * First screen of publishing a nearby activity: the user picks one of three kinds, and onClick
 * opens the matching form. The two non-vote choices open PublishAroundFineAndPartyActivity with a
 * "flag" extra of "2" or "1". The vote choice opens PublishAroundVoteActivity with no extra.
 * initView adds this screen to StoreAddFinishActivity.mActivityList, the same list whose
 * killallActs runs after a successful upload.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

/**
 * 发布周边活动：选择活动类型
 */
public class PublishAroundExerciseActivity extends BaseActivity {

    /**
     * Values sent as the "flag" extra. The "part" choice sends FLAG_PARTY ("2") and the "art"
     * choice sends FLAG_FINE ("1").
     */
    private static final String FLAG_FINE = "1";
    private static final String FLAG_PARTY = "2";
    @Bind(R.id.tv_public_around_exercise_part)
    TextView tvPublicAroundExercisePart;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_public_around_exercise_art)
    TextView tvPublicAroundExerciseArt;
    @Bind(R.id.tv_public_around_exercise_vote)
    TextView tvPublicAroundExerciseVote;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_exercise);
        // bind must run before initView, because initView sets the text of tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("发布周边活动");
        StoreAddFinishActivity.mActivityList.add(this);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_public_around_exercise_part, R.id.tv_public_around_exercise_art, R.id.tv_public_around_exercise_vote})
    public void onClick(View view) {
        // Only the three choice cases use this Intent. Each one starts the next screen without
        // waiting for a result, so this screen stays underneath it on the back stack.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_public_around_exercise_part:
                intent.setClass(mActivity, PublishAroundFineAndPartyActivity.class);
                intent.putExtra("flag", FLAG_PARTY);
                startActivity(intent);
                break;
            case R.id.tv_public_around_exercise_art:
                intent.setClass(mActivity, PublishAroundFineAndPartyActivity.class);
                intent.putExtra("flag", FLAG_FINE);
                startActivity(intent);
                break;
            case R.id.tv_public_around_exercise_vote:
                intent.setClass(mActivity, PublishAroundVoteActivity.class);
                startActivity(intent);
                break;
        }
    }

    //重写手机返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen and returns false; any other key event goes to
        // BaseActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
