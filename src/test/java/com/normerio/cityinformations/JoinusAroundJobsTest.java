package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AroundExerciseActivity;
import com.normerio.cityinformations.activity.AroundExerciseDetailActivity;
import com.normerio.cityinformations.activity.AroundExerciseVoteDetailActivity;
import com.normerio.cityinformations.activity.EnrollActivity;
import com.normerio.cityinformations.activity.JoinUsActivity;
import com.normerio.cityinformations.activity.JoinUsDetailActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JoinusAroundJobsTest {

    @Before
    public void setUp() {
        Harness.start();
        Harness.server().reset();
        // Clicks are let through once per three seconds across all screens; a click of an
        // earlier test must not hold back this test's first one.
        try {
            java.lang.reflect.Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs member 1 (张三) in, as the login screen stores a member in the local database. */
    private static void signIn() {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("张三");
        member.setCityName("临沂市");
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.idle();
        return activity;
    }

    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the comment popup that the screen opened last and presses send. */
    private static void sendPopup(String content) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        ((EditText) view.findViewById(R.id.et_popup_reply_content)).setText(content);
        view.findViewById(R.id.btn_popup_reply_send).performClick();
        Harness.idle();
    }

    @Test
    public void browseJoinUsListsTheCityAndCommentsOnADetail() throws Exception {
        signIn();
        JoinUsActivity list = launch(JoinUsActivity.class, intent(JoinUsActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.lv_join_us);
        // Three header rows come first; the default tab (项目投资) lists the published row of that type.
        int first = listView.getHeaderViewsCount();
        assertEquals(3, first);
        View row = listView.getAdapter().getView(first, null, listView);
        assertEquals("连锁奶茶店诚邀加盟", ((TextView) row.findViewById(R.id.tv_join_us_title)).getText().toString());

        listView.performItemClick(row, first, first);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(JoinUsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("joinInvestmentId"));
        JoinUsDetailActivity detail = launch(JoinUsDetailActivity.class, opened);
        assertEquals("电话：13800000002", text(detail, R.id.tv_join_us_telphone));
        assertEquals("连锁奶茶店诚邀加盟", text(detail, R.id.tv_join_us_main_title));

        detail.findViewById(R.id.iv_title_publish).performClick();
        sendPopup("请问加盟费多少？");
        JSONObject msg = Harness.server().table("joinInvestmentMsg", "msgId").first("joinInvestmentId", "1");
        assertEquals("请问加盟费多少？", msg.getString("content"));
        assertEquals("张三", msg.getString("nickName"));
    }

    @Test
    public void aroundExercisesOpenADetailWhereAMemberLikesCommentsAndEnrols() throws Exception {
        signIn();
        AroundExerciseActivity list = launch(AroundExerciseActivity.class, intent(AroundExerciseActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.lv_round_exercise);
        int first = listView.getHeaderViewsCount();
        View row = listView.getAdapter().getView(first, null, listView);
        assertEquals("蒙山周末徒步", ((TextView) row.findViewById(R.id.tv_around_title)).getText().toString());
        listView.performItemClick(row, first, first);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AroundExerciseDetailActivity.class.getName(), opened.getComponent().getClassName());

        AroundExerciseDetailActivity detail = launch(AroundExerciseDetailActivity.class, opened);
        assertEquals("蒙山周末徒步", text(detail, R.id.tv_around_exercise_detail_title));
        assertEquals("50元/人", text(detail, R.id.tv_around_exercise_detail_price));

        detail.findViewById(R.id.tv_around_exercise_detail_interest).performClick();
        Harness.idle();
        assertEquals("已感兴趣", text(detail, R.id.tv_around_exercise_detail_interest));
        assertEquals(1, Harness.server().table("activitySideLike", "sideLikeId").where("activitySideId", "1").size());

        detail.findViewById(R.id.iv_detail_message).performClick();
        sendPopup("周日天气怎么样？");
        assertEquals("周日天气怎么样？", Harness.server().table("activitySideComment", "commentId")
                .first("activitySideId", "1").getString("commentContent"));

        detail.findViewById(R.id.tv_around_exercise_detail_enroll).performClick();
        Intent enrol = shadowOf(detail).getNextStartedActivity();
        assertEquals(EnrollActivity.class.getName(), enrol.getComponent().getClassName());
        EnrollActivity enroll = launch(EnrollActivity.class, enrol);
        ((EditText) enroll.findViewById(R.id.tv_enroll_name)).setText("张三");
        enroll.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        assertTrue(enroll.isFinishing());
        JSONObject entry = Harness.server().table("activitySideEntry").first("activitySideId", "1");
        assertEquals("1", entry.getString("memberId"));
        assertEquals("张三", entry.getString("nickName"));
    }

    @Test
    public void aVoteCountsOncePerMemberAndOption() throws Exception {
        signIn();
        AroundExerciseVoteDetailActivity vote = launch(AroundExerciseVoteDetailActivity.class,
                intent(AroundExerciseVoteDetailActivity.class, "fromWhere", "1", "activitySideId", "2"));
        ListView options = (ListView) vote.findViewById(R.id.mlv_around_exercise_vote_object);
        View option = options.getAdapter().getView(options.getHeaderViewsCount(), null, options);
        assertEquals("给ta投票", ((TextView) option.findViewById(R.id.tv_vote)).getText().toString());
        option.findViewById(R.id.tv_vote).performClick();
        Harness.idle();
        assertEquals(1, Harness.server().table("activitySideVoter", "sideVoterId").where("sideVoterItemId", 1).size());

        // The list reloads: the voted option now shows its vote and takes no second one.
        option = options.getAdapter().getView(options.getHeaderViewsCount(), null, options);
        assertEquals("已投票", ((TextView) option.findViewById(R.id.tv_vote)).getText().toString());
        assertEquals("1", ((TextView) option.findViewById(R.id.tv_around_exercise_vote_number)).getText().toString().replaceAll("\\D", ""));
    }
}
