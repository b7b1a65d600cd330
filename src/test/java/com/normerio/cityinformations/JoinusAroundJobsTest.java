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
import com.normerio.cityinformations.activity.JoinUsPublishPreviewDetailActivity;
import com.normerio.cityinformations.activity.JoinusRenewPaymentActivity;
import com.normerio.cityinformations.activity.MyJoinUsAuditFeedback;
import com.normerio.cityinformations.activity.MyJoinUsDueTime;
import com.normerio.cityinformations.activity.MyJoinUsListActivity;
import com.normerio.cityinformations.activity.MyJoinUsRenew;
import com.normerio.cityinformations.activity.PublishJoinUsActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseType;
import com.normerio.cityinformations.activity.PublishJoinUsNextActivity;
import com.normerio.cityinformations.activity.PublishJoinusPurchasePaymentActivity;
import com.normerio.cityinformations.activity.UpdataJoinUsNextActivity;
import com.normerio.cityinformations.activity.UpdateJoinUsActivity;
import com.normerio.cityinformations.activity.UpdateJoinUsPreviewDetailActivity;
import com.normerio.cityinformations.activity.JoinUsDetailActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JoinusAroundJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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

    /** A picture on the device, as the album hands it over in Bimp.tempSelectBitmap. */
    private String pickPicture(String name) throws Exception {
        java.io.File file = folder.newFile(name);
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.add(new ImageItem(file.getPath()));
        return file.getPath();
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

    @Test
    public void publishJoinUsStoresItAwaitingPaymentAndThePaymentEndsUnpaid() throws Exception {
        signIn();
        Harness.server().table("member", "memberId").find(1).put("businessId", "1");
        PublishJoinUsActivity publish = launch(PublishJoinUsActivity.class, intent(PublishJoinUsActivity.class));
        pickPicture("cover.png");
        ((EditText) publish.findViewById(R.id.tv_join_us_publish_title)).setText("新开火锅店招商");
        publish.findViewById(R.id.rl_join_us_choose_type).performClick();
        Intent choose = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishJoinUsChooseType.class.getName(), choose.getComponent().getClassName());
        PublishJoinUsChooseType type = launch(PublishJoinUsChooseType.class, choose);
        type.findViewById(R.id.tv_choose_type_shop_join).performClick();
        shadowOf(publish).receiveResult(choose, shadowOf(type).getResultCode(), null);
        Harness.idle();
        publish.findViewById(R.id.tv_title_publish).performClick();
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishJoinUsNextActivity.class.getName(), next.getComponent().getClassName());

        PublishJoinUsNextActivity modules = launch(PublishJoinUsNextActivity.class, next);
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_main_title)).setText("火锅加盟");
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_subtitle)).setText("三个月回本");
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_brief)).setText("总部全程扶持。");
        modules.findViewById(R.id.tv_title_publish).performClick();
        Intent preview = shadowOf(modules).getNextStartedActivity();
        assertEquals(JoinUsPublishPreviewDetailActivity.class.getName(), preview.getComponent().getClassName());

        JoinUsPublishPreviewDetailActivity detail = launch(JoinUsPublishPreviewDetailActivity.class, preview);
        assertEquals("火锅加盟", text(detail, R.id.tv_join_us_main_title));
        detail.findViewById(R.id.tv_right_title).performClick();
        Harness.idle();
        JSONObject stored = Harness.server().table("joinInvestment").first("title", "新开火锅店招商");
        assertEquals("2", stored.getString("isChecked"));
        assertEquals("2", stored.getString("investmentType"));
        assertEquals("火锅加盟", Harness.server().table("joinInvestmentTempItem", "tempItemId")
                .first("joinInvestmentId", stored.getString("id")).getString("positionContent"));
        assertTrue(detail.isFinishing());

        // Paying for it (as the wait-publish screen hands over) ends at the billing stand-in: unpaid.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("payPrice", "30.00");
        bundle.putString("memberId", "1");
        bundle.putString("joinInvestmentId", stored.getString("id"));
        bundle.putString("nickName", "张三");
        bundle.putString("title", "新开火锅店招商");
        Intent pay = intent(PublishJoinusPurchasePaymentActivity.class);
        pay.putExtras(bundle);
        PublishJoinusPurchasePaymentActivity cashier = launch(PublishJoinusPurchasePaymentActivity.class, pay);
        ListView ways = (ListView) cashier.findViewById(R.id.lv_purchase_payment);
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        cashier.findViewById(R.id.tv_treasyre_pay).performClick();
        Harness.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Harness.idle();
        assertEquals("2", Harness.server().table("joinInvestment").find(stored.getString("id")).getString("isChecked"));
    }

    @Test
    public void myJoinUsShowsStatesFeedbackAndDueTimesAndRenewalEndsUnpaid() throws Exception {
        signIn();
        MyJoinUsListActivity mine = launch(MyJoinUsListActivity.class, intent(MyJoinUsListActivity.class));
        ListView listView = (ListView) mine.findViewById(R.id.lv_my_join_us);
        int first = listView.getHeaderViewsCount();
        View newest = listView.getAdapter().getView(first, null, listView);
        assertEquals("社区便利店项目投资", ((TextView) newest.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("审核未通过", ((TextView) newest.findViewById(android.R.id.text2)).getText().toString());
        listView.performItemClick(newest, first, first);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyJoinUsAuditFeedback.class.getName(), opened.getComponent().getClassName());
        MyJoinUsAuditFeedback feedback = launch(MyJoinUsAuditFeedback.class, opened);
        assertEquals("封面图片不清晰，请重新上传", text(feedback, R.id.tv_comment).trim());

        MyJoinUsDueTime due = launch(MyJoinUsDueTime.class,
                intent(MyJoinUsDueTime.class, "joinInvestmentId", "2", "title", "特色餐饮品牌代理"));
        ListView dueList = (ListView) due.findViewById(R.id.lv_publish_due_time);
        View area = dueList.getAdapter().getView(0, null, dueList);
        assertEquals("山东省临沂市兰山区", ((TextView) area.findViewById(R.id.tv_due_area)).getText().toString());
        due.findViewById(R.id.tv_title_publish).performClick();
        Intent renewIntent = shadowOf(due).getNextStartedActivity();
        assertEquals(MyJoinUsRenew.class.getName(), renewIntent.getComponent().getClassName());

        MyJoinUsRenew renew = launch(MyJoinUsRenew.class, renewIntent);
        ListView renewList = (ListView) renew.findViewById(R.id.lv_publish_due_time);
        renewList.performItemClick(renewList.getAdapter().getView(0, null, renewList), 0, 0);
        Intent plan = shadowOf(renew).getNextStartedActivity();
        // The plan chooser answers the chosen plan: one month at 30.00.
        Intent chosen = new Intent();
        chosen.putExtra("modeName", "按月");
        chosen.putExtra("modeType", "1");
        chosen.putExtra("singleCost", 30.0d);
        chosen.putExtra("standardCost", "30.0");
        chosen.putExtra("timeNumber", 1);
        shadowOf(renew).receiveResult(plan, Activity.RESULT_OK, chosen);
        Harness.idle();
        assertEquals("￥30.00", text(renew, R.id.tv_total_money));
        renew.findViewById(R.id.tv_title_publish).performClick();
        Intent payIntent = shadowOf(renew).getNextStartedActivity();
        assertEquals(JoinusRenewPaymentActivity.class.getName(), payIntent.getComponent().getClassName());

        JoinusRenewPaymentActivity cashier = launch(JoinusRenewPaymentActivity.class, payIntent);
        ListView ways = (ListView) cashier.findViewById(R.id.lv_purchase_payment);
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        cashier.findViewById(R.id.tv_treasyre_pay).performClick();
        Harness.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Harness.idle();
        assertEquals("2027-01-02 10:00:00", Harness.server().table("joinInvestmentPut", "joinInvestmentPutId")
                .first("joinInvestmentId", "2").getString("downTime"));
    }

    @Test
    public void updateARefusedJoinUsRepublishesItWithTheNewTitle() throws Exception {
        signIn();
        MyJoinUsAuditFeedback feedback = launch(MyJoinUsAuditFeedback.class,
                intent(MyJoinUsAuditFeedback.class, "joinInvestmentId", "3"));
        feedback.findViewById(R.id.tv_title_publish).performClick();
        Intent edit = shadowOf(feedback).getNextStartedActivity();
        assertEquals(UpdateJoinUsActivity.class.getName(), edit.getComponent().getClassName());

        UpdateJoinUsActivity update = launch(UpdateJoinUsActivity.class, edit);
        EditText title = (EditText) update.findViewById(R.id.tv_join_us_publish_title);
        assertEquals("社区便利店项目投资", title.getText().toString());
        title.setText("社区便利店项目诚招合伙人");
        update.findViewById(R.id.tv_title_publish).performClick();
        Intent next = shadowOf(update).getNextStartedActivity();
        assertEquals(UpdataJoinUsNextActivity.class.getName(), next.getComponent().getClassName());

        UpdataJoinUsNextActivity modules = launch(UpdataJoinUsNextActivity.class, next);
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_main_title)).setText("便利店合伙");
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_subtitle)).setText("社区刚需");
        ((EditText) modules.findViewById(R.id.tv_publish_join_us_brief)).setText("统一供货。");
        modules.findViewById(R.id.tv_title_publish).performClick();
        Intent preview = shadowOf(modules).getNextStartedActivity();
        assertEquals(UpdateJoinUsPreviewDetailActivity.class.getName(), preview.getComponent().getClassName());

        UpdateJoinUsPreviewDetailActivity detail = launch(UpdateJoinUsPreviewDetailActivity.class, preview);
        detail.findViewById(R.id.tv_right_title).performClick();
        Harness.idle();
        JSONObject row = Harness.server().table("joinInvestment").find(3);
        assertEquals("社区便利店项目诚招合伙人", row.getString("title"));
        assertEquals("2", row.getString("isChecked"));
        assertEquals("http://img.example/joinus/3.jpg", row.getString("surfacePlot"));
        assertEquals("便利店合伙", Harness.server().table("joinInvestmentTempItem", "tempItemId")
                .first("joinInvestmentId", "3").getString("positionContent"));
    }
}
