/*
 * Drives the join-us and around-activity screens end to end under Robolectric, checking both what
 * the views show and the rows that the server reached through Harness holds afterwards. Each test
 * signs a member into the local database, launches a screen with `launch`, and clicks through it.
 * A screen's child screen is caught with `getNextStartedActivity` and launched separately, and its
 * result is handed back by hand with `receiveResult`, because separately launched activities are
 * not linked. Two pieces of static state cross screens and tests: the picture list in
 * `Bimp.tempSelectBitmap` and the click throttle's last click time. `setUp` runs before each test.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.launch;
import static com.normerio.cityinformations.testutil.Screens.text;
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

import com.normerio.cityinformations.activity.AreaListActivity;
import com.normerio.cityinformations.activity.AroundAreaListActivity;
import com.normerio.cityinformations.activity.AroundExerciseActivity;
import com.normerio.cityinformations.activity.AroundExerciseDetailActivity;
import com.normerio.cityinformations.activity.AroundExerciseDetailIntroductionActivity;
import com.normerio.cityinformations.activity.AroundExerciseVoteDetailActivity;
import com.normerio.cityinformations.activity.EnrollActivity;
import com.normerio.cityinformations.activity.JoinUsActivity;
import com.normerio.cityinformations.activity.JoinUsAllReplyActivity;
import com.normerio.cityinformations.activity.JoinUsPublishPreviewDetailActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseChoosePageActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseRegistrationInforListActivity;
import com.normerio.cityinformations.activity.MyAroundSideAuditStatus;
import com.normerio.cityinformations.activity.JoinusRenewPaymentActivity;
import com.normerio.cityinformations.activity.MyJoinUsAuditFeedback;
import com.normerio.cityinformations.activity.MyJoinUsDueTime;
import com.normerio.cityinformations.activity.MyJoinUsListActivity;
import com.normerio.cityinformations.activity.MyJoinUsRenew;
import com.normerio.cityinformations.activity.PublishAroundChoiceAreaActivity;
import com.normerio.cityinformations.activity.PublishAroundExerciseActivity;
import com.normerio.cityinformations.activity.PublishAroundFineAndPartyActivity;
import com.normerio.cityinformations.activity.PublishAroundVoteActivity;
import com.normerio.cityinformations.activity.PublishAroundVoteItemActivity;
import com.normerio.cityinformations.activity.PublishJoinUsActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChoosePayModeActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChoosePlanActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseTimeActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseType;
import com.normerio.cityinformations.activity.PublishJoinUsPayActivity;
import com.normerio.cityinformations.activity.PublishJoinUsNextActivity;
import com.normerio.cityinformations.activity.PublishJoinusPurchasePaymentActivity;
import com.normerio.cityinformations.activity.UpdataJoinUsNextActivity;
import com.normerio.cityinformations.activity.UpdateJoinUsActivity;
import com.normerio.cityinformations.activity.UpdateJoinUsPreviewDetailActivity;
import com.normerio.cityinformations.activity.JoinUsDetailActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Robolectric runs the Android classes on the JVM, so every click, dialog and toast here is
 * simulated on the main looper and needs `Harness.idle` or `waitFor` for posted work to finish.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinusAroundJobsTest {

    /**
     * Gives each test its own directory for picture files, removed after the test, so file names
     * can repeat from test to test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before each test. Because the test methods share the server and the static click time,
     * every test starts the server afresh rather than relying on run order.
     */
    @Before
    public void setUp() {
        // Starts the test harness before anything reads `Harness.server()`.
        Harness.start();
        // Returning the server to its starting state is what lets one test add rows or install
        // failing handlers without the next test seeing them; the merchant test depends on `reset`
        // dropping a throwing handler.
        Harness.server().reset();
        // Clicks are let through once per three seconds across all screens; a click of an
        // earlier test must not hold back this test's first one.
        try {
            // `getDeclaredField` finds the field even if it is not public. `setAccessible` is what
            // allows the write that follows.
            java.lang.reflect.Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The target is `null` because the field is static. Zero puts the last click as far
            // back as possible, so the first click of the test always passes the three-second
            // window.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails `setUp` outright, instead of letting tests run with
            // clicks silently swallowed by the throttle.
            throw new AssertionError(e);
        }
    }

    /** Signs member 1 (张三) in, as the login screen stores a member in the local database. */
    private static void signIn() {
        // Only these fields are set. The member id "1" is what the server's member row and the
        // stored messages, likes and entries are matched against.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("张三");
        member.setCityName("临沂市");
        // Stores the member through the same DAO the app reads, so every screen sees a signed-in
        // member. Without this call, the tests' comment, like and enrol steps have no member to
        // act for.
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    /**
     * Extras come as key, value pairs. For example, `intent(X, "joinInvestmentId", "2", "title",
     * "t")` puts two extras. An odd count throws `ArrayIndexOutOfBoundsException` at `extras[i +
     * 1]`.
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** A picture on the device, as the album hands it over in Bimp.tempSelectBitmap. */
    private String pickPicture(String name) throws Exception {
        // `TemporaryFolder.newFile` throws if the name is already taken in this test's folder, so
        // one test must not pick the same file name twice.
        java.io.File file = folder.newFile(name);
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The list is static and shared by all screens. Clearing it first makes this picture the
        // only one selected, whatever an earlier screen or test left there.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.add(new ImageItem(file.getPath()));
        // The path is returned so a caller can hand it on as a picture URL in a result intent, as
        // the vote test does for each option.
        return file.getPath();
    }

    /** Picks a date in the date dialog that a click opened. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        // The field's click is what creates the dialog. `getLatestDialog` then returns it, so the
        // click has to come first.
        activity.findViewById(field).performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePickerDialog.updateDate` takes a zero-based month, so 0 means the first month of
        // the year.
        dialog.updateDate(year, month, day);
        // Pressing the positive button delivers the date to the screen's listener. Only
        // `updateDate` without this press would leave the field unchanged.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    /**
     * Chooses a plan on the plan screen as a user does: an area from the area list when the screen
     * asks for one, the pay mode of the given row, the given number of periods; answers the result.
     */
    /** Picks the first way to pay and pays; the billing stand-in answers cancelled. */
    private static void payAtTheCashier(Activity cashier) {
        // Chooses the first payment row, then presses pay. The flow is then expected to end with a
        // cancelled-payment toast rather than a finished payment.
        ListView ways = (ListView) cashier.findViewById(R.id.lv_purchase_payment);
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        cashier.findViewById(R.id.tv_treasyre_pay).performClick();
        // The payment answer arrives asynchronously, so the helper waits until the latest toast
        // reads the cancel message. Only then are server rows worth checking.
        Harness.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Harness.idle();
    }

    /**
     * Launches the plan screen from the intent the caller captured and makes each choice in the
     * order the screen asks: area (only when its row is visible), pay mode, then period count.
     * Each child screen's result is fed back with `receiveResult`. `mode` is a zero-based row of
     * the pay-mode list. `periods` counts from one, so 2 selects time row 1.
     */
    private static Intent choosePlan(Intent opened, int mode, int periods) {
        PublishJoinUsChoosePlanActivity plan = launch(PublishJoinUsChoosePlanActivity.class, opened);
        // The area row is shown only in some flows. Clicking it while hidden would start an area
        // screen the plan screen does not expect.
        if (plan.findViewById(R.id.rl_choose_area).getVisibility() == View.VISIBLE) {
            plan.findViewById(R.id.rl_choose_area).performClick();
            Intent areaIntent = shadowOf(plan).getNextStartedActivity();
            AreaListActivity areas = launch(AreaListActivity.class, areaIntent);
            ListView list = (ListView) areas.findViewById(R.id.mlv_province_item);
            // The same list view is clicked at its first row three times, with an idle after each
            // click so the reload started by one click finishes before the next.
            for (int level = 0; level < 3; level++) {
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
                Harness.idle();
            }
            // The area screen's own result code and intent are passed back unchanged, exactly as
            // the platform would deliver them to the plan screen.
            shadowOf(plan).receiveResult(areaIntent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        }
        plan.findViewById(R.id.rl_choose_payment).performClick();
        Intent modeIntent = shadowOf(plan).getNextStartedActivity();
        PublishJoinUsChoosePayModeActivity modes = launch(PublishJoinUsChoosePayModeActivity.class, modeIntent);
        ListView modeList = (ListView) modes.findViewById(R.id.lv_choose_pay_type);
        // The row view, position and id all carry `mode`, so an adapter keyed by position or by id
        // sees the same choice.
        modeList.performItemClick(modeList.getAdapter().getView(mode, null, modeList), mode, mode);
        shadowOf(plan).receiveResult(modeIntent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        plan.findViewById(R.id.rl_choose_time).performClick();
        Intent timeIntent = shadowOf(plan).getNextStartedActivity();
        PublishJoinUsChooseTimeActivity times = launch(PublishJoinUsChooseTimeActivity.class, timeIntent);
        ListView timeList = (ListView) times.findViewById(R.id.lv_choose_time);
        // For example, periods = 1 clicks row 0 and periods = 2 clicks row 1. A period count
        // larger than the list's row count makes `getView` fail.
        timeList.performItemClick(timeList.getAdapter().getView(periods - 1, null, timeList), periods - 1, periods - 1);
        shadowOf(plan).receiveResult(timeIntent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        // Confirming comes last. The plan screen sets its result only after all three choices have
        // come back.
        plan.findViewById(R.id.iv_title_publish).performClick();
        // Guards that the plan screen accepted every choice. A missing choice shows up here
        // instead of as a wrong total later.
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        // The returned intent is what the caller feeds to its own screen with `receiveResult` and
        // `RESULT_OK`.
        return shadowOf(plan).getResultIntent();
    }

    /** Types into the comment popup that the screen opened last and presses send. */
    private static void sendPopup(String content) {
        // Popups are not activities, so the application's shadow is asked for the popup opened
        // last. This means the click that opens the popup must come right before this call.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        ((EditText) view.findViewById(R.id.et_popup_reply_content)).setText(content);
        view.findViewById(R.id.btn_popup_reply_send).performClick();
        // Lets the send request and the screen's refresh finish before the caller reads server
        // tables.
        Harness.idle();
    }

    @Test
    public void browseJoinUsListsTheCityAndCommentsOnADetail() throws Exception {
        // Messages carry the nickname from the local member, so signing in comes before the list
        // is launched.
        signIn();
        JoinUsActivity list = launch(JoinUsActivity.class, intent(JoinUsActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.lv_join_us);
        // Three header rows come first; the default tab (项目投资) lists the published row of that type.
        int first = listView.getHeaderViewsCount();
        // Three header views come first, so the first data row sits at adapter position 3, not 0.
        assertEquals(3, first);
        View row = listView.getAdapter().getView(first, null, listView);
        assertEquals("连锁奶茶店诚邀加盟", ((TextView) row.findViewById(R.id.tv_join_us_title)).getText().toString());

        // The click only records the next intent. The detail screen is launched separately below
        // from that same intent, so it receives the extras exactly as sent.
        listView.performItemClick(row, first, first);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(JoinUsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("joinInvestmentId"));
        JoinUsDetailActivity detail = launch(JoinUsDetailActivity.class, opened);
        assertEquals("电话：13800000002", text(detail, R.id.tv_join_us_telphone));
        assertEquals("连锁奶茶店诚邀加盟", text(detail, R.id.tv_join_us_main_title));

        detail.findViewById(R.id.iv_title_publish).performClick();
        sendPopup("请问加盟费多少？");
        // Checks the message on the server, keyed to join-us item "1", rather than on screen. That
        // proves the send reached the server with both content and nickname.
        JSONObject msg = Harness.server().table("joinInvestmentMsg", "msgId").first("joinInvestmentId", "1");
        assertEquals("请问加盟费多少？", msg.getString("content"));
        assertEquals("张三", msg.getString("nickName"));

        // All messages: the new one is listed, and a reply goes under it.
        detail.findViewById(R.id.tv_message).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(JoinUsAllReplyActivity.class.getName(), all.getComponent().getClassName());
        JoinUsAllReplyActivity replies = launch(JoinUsAllReplyActivity.class, all);
        ListView messages = (ListView) replies.findViewById(R.id.lv_details_comment);
        // The newly sent message is expected at adapter position 1 of the all-messages list.
        // Clicking that row opens the reply popup that `sendPopup` fills.
        View message = messages.getAdapter().getView(1, null, messages);
        assertEquals("请问加盟费多少？", ((TextView) message.findViewById(R.id.tv_contant_item_comment)).getText().toString());
        messages.performItemClick(message, 1, 1);
        sendPopup("五万元起");
        // The reply is looked up by the id of the message stored above, which ties it to that
        // message and not just to the item.
        JSONObject reply = Harness.server().table("joinInvestmentMsgReply").first("msgId", msg.get("msgId"));
        assertEquals("五万元起", reply.getString("replyContent"));
        assertEquals("张三", reply.getString("replyNickName"));
    }

    @Test
    public void tappingTheJoinUsBannerRowOpensNothing() {
        signIn();
        JoinUsActivity list = launch(JoinUsActivity.class, intent(JoinUsActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.lv_join_us);
        // Position 1 is one of the three header rows, so no detail screen may start and the next
        // started intent stays `null`.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aroundExercisesOpenADetailWhereAMemberLikesCommentsAndEnrols() throws Exception {
        signIn();
        AroundExerciseActivity list = launch(AroundExerciseActivity.class, intent(AroundExerciseActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.lv_round_exercise);
        // As on the join-us list, data rows start after the header views, whatever their count.
        int first = listView.getHeaderViewsCount();
        View row = listView.getAdapter().getView(first, null, listView);
        assertEquals("蒙山周末徒步", ((TextView) row.findViewById(R.id.tv_around_title)).getText().toString());
        listView.performItemClick(row, first, first);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AroundExerciseDetailActivity.class.getName(), opened.getComponent().getClassName());

        AroundExerciseDetailActivity detail = launch(AroundExerciseDetailActivity.class, opened);
        assertEquals("蒙山周末徒步", text(detail, R.id.tv_around_exercise_detail_title));
        assertEquals("50元/人", text(detail, R.id.tv_around_exercise_detail_price));
        // Opens the introduction screen. Its intent is taken at once, before any other click could
        // start a different screen.
        detail.findViewById(R.id.tv_around_exercise_detail_see).performClick();
        AroundExerciseDetailIntroductionActivity introduction = launch(AroundExerciseDetailIntroductionActivity.class,
                shadowOf(detail).getNextStartedActivity());
        assertEquals("蒙山周末徒步", text(introduction, R.id.tv_publish_around_exercise_title));
        // The expected brief begins with two ideographic spaces (U+3000), so the check also covers
        // the indent the screen adds in front of the text.
        assertEquals("\u3000\u3000沿蒙山古道徒步约十公里。", text(introduction, R.id.tv_publish_around_exercise_brief));
        Harness.idle();

        // Liking changes both the label and the server. Both are checked, and the count of exactly
        // one row shows that a single click stores a single like.
        detail.findViewById(R.id.tv_around_exercise_detail_interest).performClick();
        Harness.idle();
        assertEquals("已感兴趣", text(detail, R.id.tv_around_exercise_detail_interest));
        assertEquals(1, Harness.server().table("activitySideLike", "sideLikeId").where("activitySideId", "1").size());

        // Opens the comment popup. `sendPopup` then picks it up as the latest popup.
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
        // The screen finishes only after the server accepts the entry, so `isFinishing` is checked
        // after `idle`.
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
        // The first option row follows any header views, so its adapter position is the header
        // count.
        View option = options.getAdapter().getView(options.getHeaderViewsCount(), null, options);
        assertEquals("给ta投票", ((TextView) option.findViewById(R.id.tv_vote)).getText().toString());
        option.findViewById(R.id.tv_vote).performClick();
        Harness.idle();
        // The vote row is matched by option id 1, the option just voted for.
        assertEquals(1, Harness.server().table("activitySideVoter", "sideVoterId").where("sideVoterItemId", 1).size());

        // The list reloads: the voted option now shows its vote and takes no second one.
        option = options.getAdapter().getView(options.getHeaderViewsCount(), null, options);
        assertEquals("已投票", ((TextView) option.findViewById(R.id.tv_vote)).getText().toString());
        // All non-digits are removed, so only the count itself is compared and the wording around
        // it does not matter.
        assertEquals("1", ((TextView) option.findViewById(R.id.tv_around_exercise_vote_number)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void publishJoinUsStoresItAwaitingPaymentAndThePaymentEndsUnpaid() throws Exception {
        signIn();
        // Gives the server's member row a business id, the field the merchant check on the join-us
        // list also reads.
        Harness.server().table("member", "memberId").find(1).put("businessId", "1");
        // The list screen that opens this one has stored the location fix, address included.
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave(
                System.getProperty("stub.location.latitude"), System.getProperty("stub.location.longitude"),
                System.getProperty("stub.location.province"), System.getProperty("stub.location.city"),
                System.getProperty("stub.location.district"), System.getProperty("stub.location.address"));
        // Reads the location fix from system properties set outside this class. Saving it first is
        // what lets this flow pass the address check that the next test fails.
        PublishJoinUsActivity publish = launch(PublishJoinUsActivity.class, intent(PublishJoinUsActivity.class));
        // The cover picture must be in the shared list before the title and type are confirmed.
        pickPicture("cover.png");
        ((EditText) publish.findViewById(R.id.tv_join_us_publish_title)).setText("新开火锅店招商");
        publish.findViewById(R.id.rl_join_us_choose_type).performClick();
        Intent choose = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishJoinUsChooseType.class.getName(), choose.getComponent().getClassName());
        PublishJoinUsChooseType type = launch(PublishJoinUsChooseType.class, choose);
        type.findViewById(R.id.tv_choose_type_shop_join).performClick();
        // No data intent is passed. The stored investment type asserted below shows that the
        // choice reaches the publish screen without it.
        shadowOf(publish).receiveResult(choose, shadowOf(type).getResultCode(), null);
        Harness.idle();
        // Confirming with a picture, a title, a type and a stored location moves on to the module
        // screen instead of toasting.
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
        // Pressing the right-hand title button submits the item. After `idle` the row, its module
        // and the closed screen can all be checked.
        detail.findViewById(R.id.tv_right_title).performClick();
        Harness.idle();
        JSONObject stored = Harness.server().table("joinInvestment").first("title", "新开火锅店招商");
        // The state code is read now and again after the cancelled payment, to show the payment
        // left it unchanged.
        assertEquals("2", stored.getString("isChecked"));
        assertEquals("2", stored.getString("investmentType"));
        // The module's main title is stored as a separate row keyed by the new item's id. The id
        // is read from the stored row, not assumed.
        assertEquals("火锅加盟", Harness.server().table("joinInvestmentTempItem", "tempItemId")
                .first("joinInvestmentId", stored.getString("id")).getString("positionContent"));
        assertTrue(detail.isFinishing());

        // Paying for it (as the wait-publish screen hands over): two quarters in an area lead to
        // the cashier, which ends at the billing stand-in: unpaid.
        PublishJoinUsPayActivity pay = launch(PublishJoinUsPayActivity.class, intent(PublishJoinUsPayActivity.class,
                "joinInvestmentId", stored.getString("id"), "title", "新开火锅店招商"));
        pay.findViewById(R.id.tv_publish_add_plan).performClick();
        Intent planIntent = shadowOf(pay).getNextStartedActivity();
        // Plans with the first pay mode row and two periods (time row 1). The amount below follows
        // from that choice.
        shadowOf(pay).receiveResult(planIntent, Activity.RESULT_OK, choosePlan(planIntent, 0, 2));
        assertEquals("￥180.00", text(pay, R.id.tv_pay_total));
        pay.findViewById(R.id.tv_title_publish).performClick();
        Intent cashierIntent = shadowOf(pay).getNextStartedActivity();
        // Confirming a plan leads to the purchase cashier, not straight to payment.
        assertEquals(PublishJoinusPurchasePaymentActivity.class.getName(), cashierIntent.getComponent().getClassName());
        PublishJoinusPurchasePaymentActivity cashier = launch(PublishJoinusPurchasePaymentActivity.class, cashierIntent);
        payAtTheCashier(cashier);
        // After the cancelled payment, the stored state code is the same as before paying.
        assertEquals("2", Harness.server().table("joinInvestment").find(stored.getString("id")).getString("isChecked"));
    }

    @Test
    public void publishJoinUsAsksForAnAddressWhenNoneIsKnown() throws Exception {
        signIn();
        // No location is saved in this test, so the screen has no address to publish with.
        PublishJoinUsActivity publish = launch(PublishJoinUsActivity.class, intent(PublishJoinUsActivity.class));
        pickPicture("cover.png");
        ((EditText) publish.findViewById(R.id.tv_join_us_publish_title)).setText("新开火锅店招商");
        publish.findViewById(R.id.rl_join_us_choose_type).performClick();
        Intent choose = shadowOf(publish).getNextStartedActivity();
        PublishJoinUsChooseType type = launch(PublishJoinUsChooseType.class, choose);
        type.findViewById(R.id.tv_choose_type_shop_join).performClick();
        shadowOf(publish).receiveResult(choose, shadowOf(type).getResultCode(), null);
        Harness.idle();
        publish.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();
        // Without an address, confirming only toasts and starts no next screen. Both are checked,
        // so a toast followed by navigation would still fail.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
    }

    @Test
    public void myJoinUsShowsStatesFeedbackAndDueTimesAndRenewalEndsUnpaid() throws Exception {
        signIn();
        MyJoinUsListActivity mine = launch(MyJoinUsListActivity.class, intent(MyJoinUsListActivity.class));
        ListView listView = (ListView) mine.findViewById(R.id.lv_my_join_us);
        int first = listView.getHeaderViewsCount();
        View newest = listView.getAdapter().getView(first, null, listView);
        // These rows use the platform's two-line ids (`android.R.id.text1` and `text2`). The
        // newest item is the one refused in review.
        assertEquals("社区便利店项目投资", ((TextView) newest.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("审核未通过", ((TextView) newest.findViewById(android.R.id.text2)).getText().toString());
        // Clicking a refused item opens its review feedback rather than a detail screen.
        listView.performItemClick(newest, first, first);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyJoinUsAuditFeedback.class.getName(), opened.getComponent().getClassName());
        MyJoinUsAuditFeedback feedback = launch(MyJoinUsAuditFeedback.class, opened);
        // `trim` ignores any whitespace the screen puts around the feedback text.
        assertEquals("封面图片不清晰，请重新上传", text(feedback, R.id.tv_comment).trim());

        // Opened directly with item 2's id and title, as the list would pass them.
        MyJoinUsDueTime due = launch(MyJoinUsDueTime.class,
                intent(MyJoinUsDueTime.class, "joinInvestmentId", "2", "title", "特色餐饮品牌代理"));
        ListView dueList = (ListView) due.findViewById(R.id.lv_publish_due_time);
        View area = dueList.getAdapter().getView(0, null, dueList);
        assertEquals("山东省临沂市兰山区", ((TextView) area.findViewById(R.id.tv_due_area)).getText().toString());
        due.findViewById(R.id.tv_title_publish).performClick();
        Intent renewIntent = shadowOf(due).getNextStartedActivity();
        assertEquals(MyJoinUsRenew.class.getName(), renewIntent.getComponent().getClassName());

        // Renewing starts from the due-time rows. Clicking row 0 opens the plan screen for that
        // area.
        MyJoinUsRenew renew = launch(MyJoinUsRenew.class, renewIntent);
        ListView renewList = (ListView) renew.findViewById(R.id.lv_publish_due_time);
        renewList.performItemClick(renewList.getAdapter().getView(0, null, renewList), 0, 0);
        Intent plan = shadowOf(renew).getNextStartedActivity();
        // Plans with the second pay mode row and one period (time row 0). The total below comes
        // from that plan.
        shadowOf(renew).receiveResult(plan, Activity.RESULT_OK, choosePlan(plan, 1, 1));
        assertEquals("￥300.00", text(renew, R.id.tv_total_money));
        renew.findViewById(R.id.tv_title_publish).performClick();
        Intent payIntent = shadowOf(renew).getNextStartedActivity();
        assertEquals(JoinusRenewPaymentActivity.class.getName(), payIntent.getComponent().getClassName());

        JoinusRenewPaymentActivity cashier = launch(JoinusRenewPaymentActivity.class, payIntent);
        payAtTheCashier(cashier);
        // After the cancelled payment, the item's due time on the server still has its seeded
        // value.
        assertEquals("2027-01-02 10:00:00", Harness.server().table("joinInvestmentPut", "joinInvestmentPutId")
                .first("joinInvestmentId", "2").getString("downTime"));
    }

    @Test
    public void renewalWithAnEmptyDueTimeListShowsNoRowsOfAnEarlierJoinUs() {
        signIn();
        MyJoinUsRenew earlier = launch(MyJoinUsRenew.class,
                intent(MyJoinUsRenew.class, "joinInvestmentId", "2", "title", "特色餐饮品牌代理"));
        // Launching for item 2 first fills a list with one row. A leftover of that row would show
        // up in the screen opened next.
        assertEquals(1, ((ListView) earlier.findViewById(R.id.lv_publish_due_time)).getAdapter().getCount());

        // Replaces the due-time answer with a successful reply holding an empty list, for every
        // launch that follows in this test.
        Harness.server().on("selectJoinInvestmentDownTimeById",
                r -> StubServer.json("success", true, "endTimeList", new org.json.JSONArray()));
        MyJoinUsRenew renew = launch(MyJoinUsRenew.class,
                intent(MyJoinUsRenew.class, "joinInvestmentId", "3", "title", "社区便利店项目投资"));
        // The second screen must show no rows of its own and none from the earlier screen.
        assertEquals(0, ((ListView) renew.findViewById(R.id.lv_publish_due_time)).getAdapter().getCount());
    }

    @Test
    public void updateARefusedJoinUsRepublishesItWithTheNewTitle() throws Exception {
        signIn();
        // Item 3 is the refused item, and its feedback screen offers the edit button.
        MyJoinUsAuditFeedback feedback = launch(MyJoinUsAuditFeedback.class,
                intent(MyJoinUsAuditFeedback.class, "joinInvestmentId", "3"));
        feedback.findViewById(R.id.tv_title_publish).performClick();
        Intent edit = shadowOf(feedback).getNextStartedActivity();
        assertEquals(UpdateJoinUsActivity.class.getName(), edit.getComponent().getClassName());

        UpdateJoinUsActivity update = launch(UpdateJoinUsActivity.class, edit);
        EditText title = (EditText) update.findViewById(R.id.tv_join_us_publish_title);
        // The edit screen is pre-filled with the stored title, which the test then changes.
        assertEquals("社区便利店项目投资", title.getText().toString());
        title.setText("社区便利店项目诚招合伙人");
        update.findViewById(R.id.rl_join_us_choose_type).performClick();
        Intent choose = shadowOf(update).getNextStartedActivity();
        PublishJoinUsChooseType type = launch(PublishJoinUsChooseType.class, choose);
        // Chooses a different type than the publish test. The stored type then changes along with
        // the title.
        type.findViewById(R.id.tv_choose_type_attract_invest).performClick();
        shadowOf(update).receiveResult(choose, shadowOf(type).getResultCode(), null);
        Harness.idle();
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
        // Submits the edited item. After `idle` the existing row 3 is read back, not a new row.
        detail.findViewById(R.id.tv_right_title).performClick();
        Harness.idle();
        JSONObject row = Harness.server().table("joinInvestment").find(3);
        assertEquals("社区便利店项目诚招合伙人", row.getString("title"));
        assertEquals("4", row.getString("investmentType"));
        // Republishing sets the same state code a first publish stores.
        assertEquals("2", row.getString("isChecked"));
        // No new cover is picked in this test, so the stored cover picture keeps its seeded value.
        assertEquals("http://img.example/joinus/3.jpg", row.getString("surfacePlot"));
        assertEquals("便利店合伙", Harness.server().table("joinInvestmentTempItem", "tempItemId")
                .first("joinInvestmentId", "3").getString("positionContent"));
    }

    @Test
    public void publishAPartyPutsItInTheChosenAreaAtOnce() throws Exception {
        signIn();
        PublishAroundExerciseActivity kinds = launch(PublishAroundExerciseActivity.class, intent(PublishAroundExerciseActivity.class));
        // The kind screen starts the party form. Its intent is launched directly as the form.
        kinds.findViewById(R.id.tv_public_around_exercise_part).performClick();
        Intent partyIntent = shadowOf(kinds).getNextStartedActivity();
        PublishAroundFineAndPartyActivity party = launch(PublishAroundFineAndPartyActivity.class, partyIntent);
        // The picture is picked after the form opens and before submit. The form reads the shared
        // list when it submits.
        pickPicture("party.png");
        ((EditText) party.findViewById(R.id.tv_publish_party_title)).setText("河边露营");
        // Picks the start, end and enrolment-deadline dates in that order through each field's
        // dialog.
        pickDate(party, R.id.tv_publish_party_start_time, 2099, 0, 10);
        pickDate(party, R.id.tv_publish_party_end_time, 2099, 0, 20);
        pickDate(party, R.id.tv_publish_party_enroll_end_time, 2099, 0, 5);
        ((EditText) party.findViewById(R.id.tv_publish_party_price)).setText("20");
        ((EditText) party.findViewById(R.id.tv_publish_party_unit)).setText("元/人");
        ((EditText) party.findViewById(R.id.tv_publish_party_person_num)).setText("10");
        // A filled form leads to the area choice, not straight to publishing.
        party.findViewById(R.id.tv_title_publish).performClick();
        Intent areasIntent = shadowOf(party).getNextStartedActivity();
        assertEquals(PublishAroundChoiceAreaActivity.class.getName(), areasIntent.getComponent().getClassName());

        PublishAroundChoiceAreaActivity areas = launch(PublishAroundChoiceAreaActivity.class, areasIntent);
        areas.findViewById(R.id.tv_publish_around_area_add_item).performClick();
        Intent pick = shadowOf(areas).getNextStartedActivity();
        AroundAreaListActivity located = launch(AroundAreaListActivity.class, pick);
        // Takes the located address as the area. Its result is fed back to the area screen, which
        // then lists it.
        located.findViewById(R.id.tv_local_address).performClick();
        shadowOf(areas).receiveResult(pick, shadowOf(located).getResultCode(), shadowOf(located).getResultIntent());
        Harness.idle();
        // Publishing from the area screen stores the activity and its area together, then toasts
        // and closes.
        areas.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();

        // The stored row is found by title, and its id links it to its area row.
        JSONObject side = Harness.server().table("activitySide", "activitySideId").first("title", "河边露营");
        assertEquals("001002", side.getString("activityType"));
        assertEquals("2099-01-10 09:00:00", side.getString("startTime"));
        JSONObject area = Harness.server().table("activitySideArea").first("activitySideId", side.getString("activitySideId"));
        assertEquals("临沂市", area.getString("cityName"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(areas.isFinishing());
    }

    @Test
    public void aVoteNeedsItsStartAndEndTimes() throws Exception {
        signIn();
        PublishAroundVoteActivity vote = launch(PublishAroundVoteActivity.class, intent(PublishAroundVoteActivity.class));
        pickPicture("cover.png");
        ((EditText) vote.findViewById(R.id.tv_publish_around_vote_title)).setText("最美街道评选");
        ((EditText) vote.findViewById(R.id.tv_publish_around_vote_detail)).setText("每人每项一票。");
        // Adds two options. Each add click records an intent whose result is answered by hand with
        // a title and a picture path.
        for (String option : new String[]{"滨河大道", "老街夜景"}) {
            vote.findViewById(R.id.tv_publish_around_vote_add_item).performClick();
            Harness.idle();
            Intent add = shadowOf(vote).getNextStartedActivity();
            shadowOf(vote).receiveResult(add, Activity.RESULT_OK,
                    new Intent().putExtra("title", option).putExtra("pictureUrl", pickPicture(option + ".png")));
        }
        // No dates are picked, so submitting stops at the first missing field, the start time.
        vote.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();
        assertEquals("请选择活动开始时间", ShadowToast.getTextOfLatestToast());
        // A failed check starts no next screen.
        assertEquals(null, shadowOf(vote).getNextStartedActivity());
    }

    @Test
    public void aVoteOptionTakesNoPictureLeftByAnEarlierScreen() throws Exception {
        signIn();
        // Leaves a picture in the shared list before the option screen exists, as an earlier
        // screen would.
        pickPicture("earlier.png");
        PublishAroundVoteItemActivity item = launch(PublishAroundVoteItemActivity.class,
                intent(PublishAroundVoteItemActivity.class, "flag", "2"));
        ((EditText) item.findViewById(R.id.tv_publish_around_exercise_title)).setText("滨河大道");
        item.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();
        // The option is refused for lacking a picture, so the leftover one was not taken. The
        // screen stays open.
        assertEquals("请选择投票图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!item.isFinishing());
    }

    @Test
    public void myAroundExercisesShowAreaStatesAndWhoEnrolled() throws Exception {
        signIn();
        MyAroundExerciseActivity mine = launch(MyAroundExerciseActivity.class, intent(MyAroundExerciseActivity.class));
        // Switches to the parties tab. `idle` lets its list load before rows are read.
        mine.findViewById(R.id.rl_my_around_exercise_part).performClick();
        Harness.idle();
        ListView listView = (ListView) mine.findViewById(R.id.lv_my_around_exercise);
        int first = listView.getHeaderViewsCount();
        View row = listView.getAdapter().getView(first, null, listView);
        assertEquals("邻里烧烤聚会", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        listView.performItemClick(row, first, first);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyAroundExerciseChoosePageActivity.class.getName(), opened.getComponent().getClassName());
        // The row's item id travels to the chooser screen as the `activitySideId` extra.
        assertEquals("3", opened.getStringExtra("activitySideId"));

        MyAroundExerciseChoosePageActivity choose = launch(MyAroundExerciseChoosePageActivity.class, opened);
        choose.findViewById(R.id.rl_audit_state).performClick();
        // The audit screen lists one state per area the activity was published in.
        MyAroundSideAuditStatus audit = launch(MyAroundSideAuditStatus.class, shadowOf(choose).getNextStartedActivity());
        ListView states = (ListView) audit.findViewById(R.id.lv_publish_audit_Status);
        View state = states.getAdapter().getView(0, null, states);
        assertEquals("山东省临沂市兰山区", ((TextView) state.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("通过", ((TextView) state.findViewById(R.id.tv_status)).getText().toString());

        // Drains pending work before returning to the chooser, so its next click starts the
        // entries screen cleanly.
        Harness.idle();
        choose.findViewById(R.id.rl_registration_information).performClick();
        MyAroundExerciseRegistrationInforListActivity entries = launch(MyAroundExerciseRegistrationInforListActivity.class,
                shadowOf(choose).getNextStartedActivity());
        // The label is built from the string resource plus the counts, so the assertion follows
        // the resource's text.
        assertEquals(entries.getString(R.string.activity_registration_person) + "1/20", text(entries, R.id.tv_person_num));
        ListView people = (ListView) entries.findViewById(R.id.mlv_registration_item);
        // The first entry row follows any header views.
        View person = people.getAdapter().getView(people.getHeaderViewsCount(), null, people);
        assertEquals("李四", ((TextView) person.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void publishingJoinUsNeedsAMerchantCertificationAndAFailedListOffersARetry() throws Exception {
        signIn();
        // Every list request now throws, which the list screen has to show as a network error with
        // a retry button.
        Harness.server().on("selectJoinInvestmentList", request -> {
            throw new IllegalStateException("backend down");
        });
        JoinUsActivity list = launch(JoinUsActivity.class, intent(JoinUsActivity.class));
        assertEquals(list.getString(R.string.network_error), text(list, R.id.tv_empty));
        // `reset` drops the throwing handler, so the retry below gets the seeded list back.
        Harness.server().reset();
        // Retry reloads the list on the same screen. No new screen is started.
        list.findViewById(R.id.btn_empty).performClick();
        Harness.idle();
        ListView listView = (ListView) list.findViewById(R.id.lv_join_us);
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("连锁奶茶店诚邀加盟", ((TextView) row.findViewById(R.id.tv_join_us_title)).getText().toString());

        // The member has no business id yet, so publishing is refused with a toast and no screen
        // opens.
        list.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        assertEquals("您还没有商家认证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Adds the business id on the server. The same click then opens the publish screen, which
        // shows the check reads the server's member row.
        Harness.server().table("member", "memberId").find(1).put("businessId", "1");
        list.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        assertEquals(PublishJoinUsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrolmentNeedsANameAndTakesAMemberOnce() throws Exception {
        signIn();
        EnrollActivity enroll = launch(EnrollActivity.class, intent(EnrollActivity.class, "activitySideId", "1"));
        // Confirming with an empty name toasts, and no entry is stored.
        enroll.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        assertEquals("请填写称呼", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Harness.server().table("activitySideEntry").where("activitySideId", "1").size());

        ((EditText) enroll.findViewById(R.id.tv_enroll_name)).setText("张三");
        enroll.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        // With a name, the entry is stored and the screen finishes.
        assertTrue(enroll.isFinishing());

        // A second enrol screen for the same member and activity is refused with a toast. The
        // entry count stays at one.
        EnrollActivity again = launch(EnrollActivity.class, intent(EnrollActivity.class, "activitySideId", "1"));
        ((EditText) again.findViewById(R.id.tv_enroll_name)).setText("张三");
        again.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        assertEquals("您已经报过名了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Harness.server().table("activitySideEntry").where("activitySideId", "1").size());
    }
}
