/*
 * Robolectric tests that drive the app's account screens as a user would: typing into fields,
 * clicking buttons and list rows, and picking from albums and dialogs. Each test then checks the
 * resulting toast, activity result, started intent or list rows, and reads the StubServer tables
 * to confirm what was written. Screens are chained by taking the intent a screen started with
 * getNextStartedActivity and building the next activity from it; results come back through
 * receiveResult. Harness.idle() runs after any action that sends a request, so its reply is
 * applied before the assertions. All tests share the server field and the local member table, and
 * setUp resets both, along with the click guard, before every test.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.click;
import static com.normerio.cityinformations.testutil.Screens.text;
import static com.normerio.cityinformations.testutil.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AboutActivity;
import com.normerio.cityinformations.activity.BaseInfoAgeActivity;
import com.normerio.cityinformations.activity.BaseInfoNickNameActivity;
import com.normerio.cityinformations.activity.BaseInfoPersonageExplainActivity;
import com.normerio.cityinformations.activity.BaseInfoProfessionActivity;
import com.normerio.cityinformations.activity.BaseInfoSexActivity;
import com.normerio.cityinformations.activity.BaseinfoActivity;
import com.normerio.cityinformations.activity.RegisterActivity;
import com.normerio.cityinformations.activity.RegisterAreaActivity;
import com.normerio.cityinformations.activity.AccountSettingActivity;
import com.normerio.cityinformations.activity.BusinessActivity;
import com.normerio.cityinformations.activity.ChangeAroundStepOneActivity;
import com.normerio.cityinformations.activity.AroundExercisePartyDetailActivity;
import com.normerio.cityinformations.activity.CityServiceDetailsActivity;
import com.normerio.cityinformations.activity.JoinedGroupsActivity;
import com.normerio.cityinformations.activity.MyAllMessageActivity;
import com.normerio.cityinformations.activity.MyChangeAcountAuditFeedback;
import com.normerio.cityinformations.activity.MyCollectionActivity;
import com.normerio.cityinformations.activity.MyDynamicTypeActivity;
import com.normerio.cityinformations.activity.MyMailboxActivity;
import com.normerio.cityinformations.activity.MyMessageActivity;
import com.normerio.cityinformations.activity.SettingActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupListActivity;
import com.normerio.cityinformations.activity.AreaCityListActivity;
import com.normerio.cityinformations.activity.AreaListActivity;
import com.normerio.cityinformations.activity.AroundAreaListActivity;
import com.normerio.cityinformations.activity.AttentionActivity;
import com.normerio.cityinformations.activity.BaseInfoSetHeadPortraitActivity;
import com.normerio.cityinformations.activity.ChangeAcountStepTwoActivity;
import com.normerio.cityinformations.activity.CityAndZoneListActivity;
import com.normerio.cityinformations.activity.MyTreasureDetailActivity;
import com.normerio.cityinformations.activity.MyTreasureDetailParticularsActivity;
import com.normerio.cityinformations.activity.MyVirtualCouponsActivity;
import com.normerio.cityinformations.activity.POILatLngActivity;
import com.normerio.cityinformations.activity.SearchAddressActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;
import com.normerio.cityinformations.activity.CangePasswordActivity;
import com.normerio.cityinformations.activity.CustomerServiceActivity;
import com.normerio.cityinformations.activity.CustomerServiceDetailActivity;
import com.normerio.cityinformations.activity.CustomerServicePublishActivity;
import com.normerio.cityinformations.activity.FeedBackActivity;
import com.normerio.cityinformations.activity.FindPasswordActivity;
import com.normerio.cityinformations.activity.HtmlActivity;
import com.normerio.cityinformations.activity.HelpActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.StatisticsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.activity.ViolationFeedbackActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.FileUtil;
import com.normerio.cityinformations.tools.MD5;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.Table;

/** The account part's jobs (A1-A16), driven through their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Reassigned in setUp from Harness.server() and again inside tests after a reset; every table
     * read and handler override goes through it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The harness has to be started before Harness.server() can hand out the server the app's
        // requests reach.
        Harness.start();
        server = Harness.server();
        // Restores the seeded tables so no test sees another's writes. The failure tests show that
        // a reset also removes handlers installed with on(), because requests succeed again right
        // after it.
        server.reset();
        // Empties the local member table so every test starts signed out; tests that need a member
        // call signIn afterwards.
        new MemberInfoDao(RuntimeEnvironment.getApplication()).deleteMemberInfo();
        // ButtonTimeUtil blocks a second accepted click within 3 s, across screens and tests.
        Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
        // The field is private and static (setLong is given a null target). Setting it to 0 makes
        // the first click of each test count as accepted.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Stores the stand-in's member in the local database, as logging in does. */
    private void signIn(String memberId) {
        // The id has to exist in the member table; each test passes one of the seeded ids, "1" or
        // "2".
        JSONObject row = server.table("member").find(memberId);
        MemberInfoBean bean = new MemberInfoBean();
        bean.setMemberId(row.optString("memberId"));
        bean.setMobilePhone(row.optString("mobilePhone"));
        bean.setNickName(row.optString("nickName"));
        bean.setCityName(row.optString("cityName"));
        bean.setZoneName(row.optString("zoneName"));
        // Only these five columns are copied, which is enough for screens that read the signed-in
        // member's id, phone, nickname and area from the local database. Other columns of the row
        // are left out.
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(bean);
    }

    private String sentCode(String phone) {
        // Returns the code from the first verificationCode row for the phone. Such a row exists
        // only after the screen's send-code button was clicked for that phone. first() returns
        // null when nothing matches, as the unknown-account check relies on, so calling this
        // before sending would throw.
        return server.table("verificationCode").first("mobilePhone", phone).optString("code");
    }

    // A2
    @Test
    public void findPasswordSetsTheNewPasswordWithTheTextedCode() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // are ready for type and click.
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.ce_member_phone, "13800000001");
        click(activity, R.id.btn_sed_code);
        // Checks the toast right after sending, so the text comes from the send-code reply and not
        // from a later step.
        assertEquals("验证码已下发至您手机，请注意查收", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.ce_member_code, sentCode("13800000001"));
        type(activity, R.id.ce_member_password, "654321");
        click(activity, R.id.btn_register);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The server keeps the MD5 of the password rather than the plain text, so the expected
        // value is computed with the same MD5 helper.
        assertEquals(MD5.string2MD5("654321"), server.table("member").find("1").optString("password"));
    }

    // A2: a wrong code, a missing code and an unknown account change nothing.
    @Test
    public void findPasswordRejectsAWrongCodeAndAnUnknownAccount() {
        // Captures member 1's stored hash so the test can show that none of the refused attempts
        // changed it.
        String before = server.table("member").find("1").optString("password");
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.ce_member_phone, "13800000001");
        // No code has been sent yet, so this typed code is refused with a different toast from the
        // one shown for a wrong code after sending.
        type(activity, R.id.ce_member_code, "000000");
        type(activity, R.id.ce_member_password, "654321");
        click(activity, R.id.btn_register);
        assertEquals("点击获取，并输入正确的验证码", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_sed_code);
        String code = sentCode("13800000001");
        // Picks a code certain to differ from the sent one. If the sent code is "000000" it types
        // "111111", otherwise it types "000000".
        type(activity, R.id.ce_member_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_register);
        assertEquals("您输入的验证码有误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open and the stored password unchanged.
        assertFalse(activity.isFinishing());
        assertEquals(before, server.table("member").find("1").optString("password"));

        // With the password cleared, the empty-field check is what stops the request, even though
        // a code was already sent.
        type(activity, R.id.ce_member_password, "");
        click(activity, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A new screen keeps the unknown phone apart from the first screen's fields and its sent
        // code.
        FindPasswordActivity unknown = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(unknown, R.id.ce_member_phone, "13899999999");
        click(unknown, R.id.btn_sed_code);
        // A code is sent for an unregistered phone too; the refusal only comes when the form is
        // submitted.
        type(unknown, R.id.ce_member_code, sentCode("13899999999"));
        type(unknown, R.id.ce_member_password, "654321");
        click(unknown, R.id.btn_register);
        assertEquals("该账号不存在， 请先注册", ShadowToast.getTextOfLatestToast());
        // The refused submit must not create a member for the unknown phone.
        assertNull(server.table("member").first("mobilePhone", "13899999999"));
    }

    // A3: the account settings screen opens the password screen for a result.
    @Test
    public void changePasswordOfTheSignedInMember() {
        signIn("1");
        CangePasswordActivity activity = Robolectric.buildActivity(CangePasswordActivity.class).setup().get();
        // No phone is typed here: the code goes to the signed-in member's phone, which is why it
        // is looked up for 13800000001, member 1's number.
        click(activity, R.id.btn_sed_code);
        type(activity, R.id.ce_member_code, sentCode("13800000001"));
        type(activity, R.id.ce_member_password, "abc123");
        click(activity, R.id.btn_register);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The screen returns RESULT_OK. The account settings test shows that this result makes the
        // settings screen finish with RESULT_OK as well.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(MD5.string2MD5("abc123"), server.table("member").find("1").optString("password"));
    }

    // A3: a password outside 6-12 characters is refused before any request.
    @Test
    public void changePasswordRefusesAShortPassword() {
        signIn("1");
        CangePasswordActivity activity = Robolectric.buildActivity(CangePasswordActivity.class).setup().get();
        // The code is typed without sending one. The password length check comes first, so the
        // toast is about length and no request is made.
        type(activity, R.id.ce_member_code, "123456");
        type(activity, R.id.ce_member_password, "abc");
        click(activity, R.id.btn_register);
        assertEquals("请输入6-12位的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    // A6: about -> statistics of the stored area; help text.
    @Test
    public void aboutOpensTheStatisticsAndHelpShowsTheHelpText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.btn_statistics);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken exactly once.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), next.getComponent().getClassName());

        // Building the statistics screen from the captured intent passes along whatever extras the
        // about screen put on it.
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class, next).setup().get();
        Harness.idle();
        // The located area, 临沂市兰山区, has one member; its shops are the shop parts' rows there.
        assertEquals("1", text(statistics, R.id.tv_member_statistics_num));
        // The expected shop count is read from the shop table with the same city and zone filter,
        // so seeding a new shop there does not break the test.
        int shops = server.table("shop").where(shop -> "临沂市".equals(shop.optString("cityName"))
                && "兰山区".equals(shop.optString("zoneName"))).size();
        assertEquals(String.valueOf(shops), text(statistics, R.id.tv_shop_statistics_num));
        assertEquals("本地商家", text(statistics, R.id.shop_btn));
        // The about screen is still alive, so its disclaimer button can be clicked after the
        // statistics screen was built.
        click(about, R.id.btn_disclaimer);
        HtmlActivity disclaimer = Robolectric.buildActivity(HtmlActivity.class, shadowOf(about).getNextStartedActivity())
                .setup().get();
        assertEquals("免责声明", text(disclaimer, R.id.tv_title));
        assertEquals(disclaimer.getString(R.string.html_disclaimer_text), text(disclaimer, R.id.tv_html_content));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Harness.idle();
        // The help text is loaded into a WebView with loadDataWithBaseURL; the shadow keeps the
        // last data passed, which is searched for a known heading.
        String loaded = shadowOf((android.webkit.WebView) help.findViewById(R.id.wv_help))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(loaded, loaded.contains("如何切换城市"));
    }

    // A7: leave a message, see it listed, open a message with its reply.
    @Test
    public void customerServiceMessageIsPublishedListedAndShown() {
        signIn("1");
        CustomerServiceActivity list = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) list.findViewById(R.id.lv_customer_service);
        // The publish icon opens the message editor and passes on the signed-in member's id, which
        // is checked below.
        click(list, R.id.iv_title_publish);
        Intent publishIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerServicePublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        assertEquals("1", publishIntent.getStringExtra("memberId"));

        CustomerServicePublishActivity publish = Robolectric.buildActivity(CustomerServicePublishActivity.class, publishIntent)
                .setup().get();
        // Publishing with an empty message is refused with a toast before any request.
        click(publish, R.id.iv_title_publish);
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.ed_customer_content, "切换城市后首页没有刷新");
        click(publish, R.id.iv_title_publish);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The editor returns the list screen's own request constant as its result code, not
        // RESULT_OK.
        assertEquals(CustomerServiceActivity.ACTIVITY_SERVICE_FOR_RESULT, shadowOf(publish).getResultCode());
        assertNotNull(server.table("customerService").first("content", "切换城市后首页没有刷新"));

        // Hands the editor's result to the list screen's onActivityResult, which reloads the list;
        // idle lets the reload finish.
        shadowOf(list).receiveResult(publishIntent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Harness.idle();
        int headers = listView.getHeaderViewsCount();
        // Data rows are the adapter count minus header and footer rows. The two rows are the
        // message just published and the one member 1 already had.
        assertEquals(2, listView.getAdapter().getCount() - headers - listView.getFooterViewsCount());
        // The first data row sits at the header count; it holds the new message, so the list shows
        // newest first.
        View first = listView.getAdapter().getView(headers, null, listView);
        assertEquals("切换城市后首页没有刷新", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        // Clicks the second data row, the older seeded message. It has a reply, which the detail
        // screen's reply list must show.
        listView.performItemClick(listView.getAdapter().getView(headers + 1, null, listView), headers + 1, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        CustomerServiceDetailActivity detail = Robolectric.buildActivity(CustomerServiceDetailActivity.class, detailIntent)
                .setup().get();
        Harness.idle();
        assertEquals("发布的信息多久能显示？", text(detail, R.id.tv_content));
        assertEquals("留言", text(detail, R.id.tv_service_type));
        ListView replies = (ListView) detail.findViewById(R.id.lv_customer_comment);
        assertEquals(1, replies.getAdapter().getCount());
    }

    // A9: a member's homepage; follow and unfollow; leave a message in the member's mailbox.
    @Test
    public void personHomepageFollowsAndLeavesAMessage() {
        signIn("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomepageActivity.class)
                .putExtra("receiverId", "2");
        PersonHomepageActivity page = Robolectric.buildActivity(PersonHomepageActivity.class, intent).setup().get();
        Harness.idle();
        assertEquals("李四", text(page, R.id.tv_nickName));
        assertEquals("关注ta", text(page, R.id.cb_attention));
        assertEquals("0", text(page, R.id.tv_fans_count));

        // Following updates the button label and raises the fan count from 0 to 1 on the page
        // itself, without reloading the page.
        click(page, R.id.cb_attention);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(page, R.id.cb_attention));
        assertEquals("1", text(page, R.id.tv_fans_count));
        Table attention = server.table("attention");
        // Exactly one attention row with member 1 as follower and member 2 as followed, so one
        // click adds one row.
        assertEquals(1, attention.where(a -> "1".equals(a.optString("concernId"))
                && "2".equals(a.optString("concernedId"))).size());

        // An empty message is refused with a toast before any request is made.
        click(page, R.id.btn_tv_message);
        assertEquals("留言不能为空，请重新留言...", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_message_reply, "明天见");
        click(page, R.id.btn_tv_message);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        JSONObject message = server.table("memberMessage").first("messageContent", "明天见");
        // The message is stored with the signed-in member as sender and the homepage owner as
        // receiver.
        assertEquals("1", message.optString("senderId"));
        assertEquals("2", message.optString("receiverId"));
    }

    // A10: violation records of the signed-in member.
    @Test
    public void violationFeedbackListsTheMembersRecords() {
        signIn("1");
        ViolationFeedbackActivity activity = Robolectric.buildActivity(ViolationFeedbackActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.lv_violation_feedback);
        // Reads the first data row, skipping any header views of the list.
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("出售二手手机", ((TextView) row.findViewById(R.id.tv_violation_title)).getText().toString());
        assertEquals("虚假信息", ((TextView) row.findViewById(R.id.tv_violation_type)).getText().toString());
        // The publish icon on this screen opens the feedback form rather than publishing anything
        // itself.
        click(activity, R.id.iv_title_publish);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A16
    @Test
    public void systemBannerDetailShowsTheBanner() {
        // Banner id "1" is one of the seeded system banners; its publisher line starts with the
        // official label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemBannerDetailActivity.class)
                .putExtra("bannerId", "1");
        SystemBannerDetailActivity activity = Robolectric.buildActivity(SystemBannerDetailActivity.class, intent).setup().get();
        Harness.idle();
        assertEquals("城市信息上线啦", text(activity, R.id.tv_banner_title));
        assertTrue(text(activity, R.id.tv_publish_name_and_time).startsWith("官方"));

        // A city-information banner opens the same detail with its own id.
        activity = Robolectric.buildActivity(SystemBannerDetailActivity.class, intent.putExtra("bannerId", "2001")).setup().get();
        Harness.idle();
        assertEquals("同城消息上线", text(activity, R.id.tv_banner_title));
    }

    /**
     * Casts every adapter item to AreaBean, so it fits only lists whose adapter holds area beans
     * and no header or footer rows. It returns the names in adapter order.
     */
    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            AreaBean area = (AreaBean) adapter.getItem(i);
            names.add(area.getAreaName());
        }
        return names;
    }

    /**
     * index counts data rows only. getView is given no view to reuse, so each call builds a fresh
     * row; a second call after a change shows the updated state.
     */
    private static View row(ListView listView, int index) {
        return listView.getAdapter().getView(listView.getHeaderViewsCount() + index, null, listView);
    }

    /**
     * Clicks by adapter position with id 0, which runs the list's item click listener as a tap
     * would. The idle step lets any request started by the click finish before the caller asserts.
     */
    private static void clickRow(ListView listView, int index) {
        int position = listView.getHeaderViewsCount() + index;
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
        Harness.idle();
    }

    // A8: switch city from the home page: cities in pinyin order, a city's zones, the pick returned.
    @Test
    public void switchCityListsCitiesByPinyinAndReturnsTheChosenZone() {
        // Nothing is stored under location_area here, so the list shows only the cities the server
        // returns.
        AreaCityListActivity activity = Robolectric.buildActivity(AreaCityListActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.li_area);
        // The cities are sorted by the first letter of their pinyin: B, D, J, L, Q, R, T, W, Z.
        // Index 3 is the first and only city under L.
        assertEquals(java.util.Arrays.asList("北京市", "大同市", "济南市", "临沂市", "青岛市", "日照市", "太原市", "潍坊市", "枣庄市"),
                names(listView.getAdapter()));
        // The catalog letter appears on the first row of each letter group; row 3 opens the L
        // group, so its letter is visible.
        TextView letter = (TextView) row(listView, 3).findViewById(R.id.tv_catalog);
        assertEquals("L", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());

        // The filter matches pinyin typed in Latin letters. Clearing it brings back the full list,
        // so index 3 again points at the same city.
        type(activity, R.id.ce_filter_area, "lin");
        assertEquals(java.util.Arrays.asList("临沂市"), names(listView.getAdapter()));
        type(activity, R.id.ce_filter_area, "");

        // Picking a city loads its zones into the same list view and adapter; zone index 1 is the
        // second zone listed.
        clickRow(listView, 3);
        assertEquals(java.util.Arrays.asList("河东区", "兰山区", "罗庄区"), names(listView.getAdapter()));
        clickRow(listView, 1);
        // The switch-city screen answers with result code 2 and carries the chosen city and zone
        // names as extras.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("临沂市", shadowOf(activity).getResultIntent().getStringExtra("switchCityName"));
        assertEquals("兰山区", shadowOf(activity).getResultIntent().getStringExtra("switchZoneName"));
        assertTrue(activity.isFinishing());
    }

    // A8: 我的位置 returns the located city with its zone, as a list pick does.
    @Test
    public void switchCityToMyLocationReturnsTheCity() {
        // Mode 0 is MODE_PRIVATE. commit() writes at once, so the located area is in place before
        // the screen reads it in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("location_area", 0).edit().putString("provinceName", "山东省")
                .putString("cityName", "临沂市").putString("zoneName", "罗庄区").commit();
        AreaCityListActivity activity = Robolectric.buildActivity(AreaCityListActivity.class).setup().get();
        Harness.idle();
        click(activity, R.id.tv_my_location_city);
        assertEquals("临沂市", shadowOf(activity).getResultIntent().getStringExtra("switchCityName"));
        assertEquals("罗庄区", shadowOf(activity).getResultIntent().getStringExtra("switchZoneName"));
    }

    // A8: the register screen's area list walks province, city, zone.
    @Test
    public void areaListWalksProvinceCityAndZone() {
        AreaListActivity activity = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.mlv_province_item);
        // Three provinces at the first level; picking index 1 swaps in that province's two cities.
        assertEquals(3, listView.getAdapter().getCount());
        // The same list view is clicked three times because its adapter changes from provinces to
        // cities to zones after each pick.
        clickRow(listView, 1); // 山西省
        assertEquals(2, listView.getAdapter().getCount());
        clickRow(listView, 0); // 太原市
        clickRow(listView, 1); // 迎泽区
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // Unlike the switch-city screen, this list answers with result code 0; the registration
        // test delivers 0 for the same reason.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals("山西省", result.getString("areaProviceName"));
        assertEquals("太原市", result.getString("areaCityName"));
        assertEquals("迎泽区", result.getString("areaZoneName"));
        // The zone id is checked alongside the names because the registration flow needs the id as
        // well as the names.
        assertEquals("2102", result.getString("areaZoneId"));
    }

    // A8: with no located area, tapping the location label returns nothing.
    @Test
    public void areaListWithoutALocationReturnsNoArea() {
        AreaListActivity activity = Robolectric.buildActivity(AreaListActivity.class).setup().get();
        Harness.idle();
        // With no location_area values the location label shows the failure text, and tapping it
        // neither finishes the screen nor sets a result.
        assertEquals("定位失败", text(activity, R.id.tv_local_address));
        click(activity, R.id.tv_local_address);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    // A8: the around-area list: a province, a city, then some or all of its zones.
    @Test
    public void aroundAreaListReturnsTheSelectedZones() {
        AroundAreaListActivity around = Robolectric.buildActivity(AroundAreaListActivity.class).setup().get();
        Harness.idle();
        ListView provinces = (ListView) around.findViewById(R.id.mlv_province_item);
        // Picking the province replaces the rows with its cities, so index 0 of the same list view
        // is now the first city.
        clickRow(provinces, 0); // 山东省
        clickRow(provinces, 0); // 临沂市
        // Picking a city here does not finish the screen; it opens the zone picker and passes the
        // province in a bundle under "data".
        Intent intent = shadowOf(around).getNextStartedActivity();
        assertEquals(CityAndZoneListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("山东省", intent.getBundleExtra("data").getString("areaProviceName"));
        CityAndZoneListActivity activity = Robolectric.buildActivity(CityAndZoneListActivity.class, intent).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.mlv_city_and_zone_item);
        // Selects only the second zone; publishing returns a one-item list with that zone's name.
        clickRow(listView, 1);
        click(activity, R.id.tv_title_publish);
        assertEquals(java.util.Arrays.asList("罗庄区"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("areaZoneNameList"));

        // A second picker built from the same intent starts with nothing selected, so select-all
        // is tested on fresh state.
        CityAndZoneListActivity all = Robolectric.buildActivity(CityAndZoneListActivity.class, intent).setup().get();
        Harness.idle();
        click(all, R.id.btn_select_all);
        // After select-all the button's label switches to the cancel-all text.
        assertEquals("取消全选", text(all, R.id.btn_select_all));
        click(all, R.id.tv_title_publish);
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
        // Select-all returns every zone in the picker's own row order, which differs from the
        // switch-city list's order.
        assertEquals(java.util.Arrays.asList("兰山区", "罗庄区", "河东区"),
                shadowOf(all).getResultIntent().getStringArrayListExtra("areaZoneNameList"));
        // Passing the picker's result back makes the around-area screen finish with RESULT_OK and
        // add the chosen city.
        shadowOf(around).receiveResult(intent, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(around).getResultCode());
        assertEquals("临沂市", shadowOf(around).getResultIntent().getStringExtra("areaCityName"));
    }

    // A9: follow a fan back, stop following a member.
    @Test
    public void attentionListsFollowBackAndUnfollow() {
        signIn("1");
        // attentionType "2" with this title opens the list of member 1's fans; the follows list
        // below uses "1".
        Intent fans = new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class)
                .putExtra("title", "粉丝").putExtra("attentionType", "2").putExtra("memberId", "1");
        AttentionActivity fanList = Robolectric.buildActivity(AttentionActivity.class, fans).setup().get();
        Harness.idle();
        ListView listView = (ListView) fanList.findViewById(R.id.lv_attention);
        View fan = row(listView, 0);
        assertEquals("李四", ((TextView) fan.findViewById(R.id.tv_nickname)).getText().toString());
        // The follow button sits inside the row, so it is clicked on the row view instead of
        // through an item click.
        fan.findViewById(R.id.btn_attention).performClick();
        Harness.idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The row is rebuilt to read the button's new label, since the view clicked above was
        // built before the change.
        assertEquals("已互粉", ((TextView) row(listView, 0).findViewById(R.id.btn_attention)).getText().toString());
        assertNotNull(server.table("attention").first(a -> "1".equals(a.optString("concernId"))
                && "2".equals(a.optString("concernedId"))));

        Intent follows = new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class)
                .putExtra("title", "关注").putExtra("attentionType", "1").putExtra("memberId", "1");
        AttentionActivity followList = Robolectric.buildActivity(AttentionActivity.class, follows).setup().get();
        Harness.idle();
        ListView followView = (ListView) followList.findViewById(R.id.lv_attention);
        // Member 1 follows two members before the unfollow, so the count drops from 2 to 1.
        assertEquals(2, followView.getAdapter().getCount() - followView.getHeaderViewsCount() - followView.getFooterViewsCount());
        View wangwu = row(followView, 0);
        assertEquals("王五", ((TextView) wangwu.findViewById(R.id.tv_nickname)).getText().toString());
        // The follow click earlier in this test fell within the click guard's window, so the guard
        // is reset again or this click would be ignored.
        last(ButtonTimeUtil.class);
        wangwu.findViewById(R.id.btn_attention).performClick();
        // Unfollowing asks for confirmation first; the latest dialog is that prompt, and its
        // confirm button is found by its label.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickButtonLabelled(dialog.getWindow().getDecorView(), "确定");
        Harness.idle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(1, followView.getAdapter().getCount() - followView.getHeaderViewsCount() - followView.getFooterViewsCount());
        assertNull(server.table("attention").first(a -> "1".equals(a.optString("concernId"))
                && "3".equals(a.optString("concernedId"))));
    }

    /**
     * Same reset as in setUp, for any class with a static long lastClickTime field. Reflection
     * errors become an AssertionError, so callers need no throws clause.
     */
    private static void last(Class<?> type) {
        try {
            Field last = type.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search of the view tree for the first TextView, Button included, whose text
     * equals the label and which has a click listener. It clicks that view and stops. It returns
     * false when none matches; callers ignore this and let their later assertions fail.
     */
    private static boolean clickButtonLabelled(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            view.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickButtonLabelled(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    // A13: unused, used and expired coupons; the spending list and one spending's details.
    @Test
    public void couponsByStateAndSpendingDetails() {
        signIn("1");
        MyVirtualCouponsActivity coupons = Robolectric.buildActivity(MyVirtualCouponsActivity.class).setup().get();
        Harness.idle();
        // The list opens on the first tab, the unused coupons.
        ListView listView = (ListView) coupons.findViewById(R.id.lv_my_virtual_coupons_list);
        assertEquals("矿泉水一箱", ((TextView) row(listView, 0).findViewById(R.id.tv_product_name)).getText().toString());
        // The third tab shows a single coupon, which confirms that the tab filters rows and does
        // not just scroll.
        click(coupons, R.id.ll_tag_3);
        assertEquals("洗衣液一瓶", ((TextView) row(listView, 0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(1, listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount());

        // The title's publish control opens the spending list, not a publish form.
        click(coupons, R.id.tv_title_publish);
        Intent spendingIntent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MyTreasureDetailActivity.class.getName(), spendingIntent.getComponent().getClassName());
        MyTreasureDetailActivity spending = Robolectric.buildActivity(MyTreasureDetailActivity.class, spendingIntent).setup().get();
        Harness.idle();
        ListView spendingList = (ListView) spending.findViewById(R.id.lv_release);
        clickRow(spendingList, 0);
        Intent detailIntent = shadowOf(spending).getNextStartedActivity();
        MyTreasureDetailParticularsActivity detail = Robolectric.buildActivity(MyTreasureDetailParticularsActivity.class,
                detailIntent).setup().get();
        // The detail screen is asserted right after setup with no idle, so the serial, amount and
        // remark come from the row's data handed over in the intent.
        assertEquals("XF202612010001", text(detail, R.id.tv_serial_number));
        assertEquals("20.00", text(detail, R.id.tv_money));
        assertEquals("购买活动标签", text(detail, R.id.tv_remark));
    }

    // A15: the place screen searches an address with the map search stand-in; the pick comes back.
    @Test
    public void searchAddressReturnsThePickedPlace() {
        // The place screen is idled after setup so that work started when it opens is done before
        // the search is opened.
        POILatLngActivity place = Robolectric.buildActivity(POILatLngActivity.class).setup().get();
        Harness.idle();
        click(place, R.id.tv_poi_search);
        Intent searchIntent = shadowOf(place).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class, searchIntent).setup().get();
        // Searching with an empty field leaves the result list empty.
        click(activity, R.id.iv_title_publish);
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_listview)).getCount());
        type(activity, R.id.search_edittext, "超市");
        click(activity, R.id.iv_title_publish);
        ListView listView = (ListView) activity.findViewById(R.id.search_listview);
        // The keyword yields five places. Each row's city-zone label joins city and zone with two
        // spaces.
        assertEquals(5, listView.getCount());
        assertEquals("临沂市  兰山区", ((TextView) row(listView, 0).findViewById(R.id.tv_city_zone)).getText().toString());
        clickRow(listView, 0);
        // The picked place is returned in the result extras: province, full address starting with
        // province and city, and coordinates.
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("山东省", result.getString("provinceName"));
        assertTrue(result.getString("address"), result.getString("address").startsWith("山东省临沂市"));
        assertTrue(activity.isFinishing());

        // Delivering the search result back makes the place screen show the address; its publish
        // control then returns the address and latitude.
        shadowOf(place).receiveResult(searchIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(result.getString("address"), text(place, R.id.tv_poi_address));
        click(place, R.id.iv_title_publish);
        assertEquals(result.getString("address"), shadowOf(place).getResultIntent().getStringExtra("address"));
        // Coordinates are doubles, so they are compared within 1e-9 rather than exactly.
        assertEquals(result.getDouble("latitude"), shadowOf(place).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
    }

    // A4: step two of changing the account's phone: identity and both card pictures.
    @Test
    public void changeAccountStepTwoMovesTheAccountToTheNewPhone() throws Exception {
        signIn("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAcountStepTwoActivity.class)
                .putExtra("mobilePhone", "13900000001");
        ChangeAcountStepTwoActivity activity = Robolectric.buildActivity(ChangeAcountStepTwoActivity.class, intent).setup().get();
        type(activity, R.id.ed_real_name, "张三");
        type(activity, R.id.ed_id_card, "371302199001011234");
        click(activity, R.id.iv_title_publish);
        // Name and ID number are filled, but without pictures the front card picture is the first
        // missing item reported.
        assertEquals("请选择身份证正面图片", ShadowToast.getTextOfLatestToast());

        // The positive view takes the front picture and the side view the back one, as the
        // cardIdBackPicture check below confirms.
        pickPicture(activity, R.id.id_card_positive, "positive.png");
        pickPicture(activity, R.id.id_card_side, "side.png");
        click(activity, R.id.iv_title_publish);
        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", server.table("member").find("1").optString("mobilePhone"));
        // The change row is matched with the integer 1, not the string, so memberId is stored
        // there as a number.
        JSONObject change = server.table("memberChange").first("memberId", 1);
        assertEquals("审核通过", change.optString("isCheckedName"));
        assertTrue(change.optString("cardIdBackPicture").endsWith("side.png"));
    }

    /** Picks one picture the way the album screen hands it back (Bimp.tempSelectBitmap, RESULT_OK). */
    private static void pickPicture(Activity activity, int viewId, String name) throws Exception {
        // Clicking the picture view opens the album screen; its intent is taken so the result can
        // be matched to that request.
        click(activity, viewId);
        Intent album = shadowOf(activity).getNextStartedActivity();
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4×4 PNG so the screen can decode the file it is given.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album hands pictures over through the static Bimp.tempSelectBitmap list, not through
        // the result intent, so the file is added there and an empty intent is returned.
        Bimp.tempSelectBitmap.add(new ImageItem(file.getPath()));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent());
    }

    /** Opens the head portrait screen, picks a picture from the album and crops it, as A5 does. */
    private static BaseInfoSetHeadPortraitActivity pickAndCropHeadPortrait() throws Exception {
        Bundle extras = new Bundle();
        // No current portrait and member 1's id are passed in the extras the screen reads.
        extras.putString("headPortrait", "");
        extras.putString("memberId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoSetHeadPortraitActivity.class).putExtras(extras);
        BaseInfoSetHeadPortraitActivity activity = Robolectric.buildActivity(BaseInfoSetHeadPortraitActivity.class, intent)
                .setup().get();
        Harness.idle();
        click(activity, R.id.tv_albums);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The album button starts an ACTION_PICK request; its result carries the picked file's URI
        // as data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        // After a pick the screen starts a crop request naming an output URI in
        // MediaStore.EXTRA_OUTPUT.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped picture is written at FileUtil.SDPATH under the output URI's last segment,
        // where the screen reads it after the crop result arrives.
        writeJpeg(new File(FileUtil.SDPATH + output.getLastPathSegment()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Idle lets the upload that follows the crop finish, so callers can check the server or
        // the failure toast.
        Harness.idle();
        return activity;
    }

    // A5: a new head portrait from the album, cropped and uploaded; the stored member follows.
    @Test
    public void headPortraitFromTheAlbumIsUploadedAndStored() throws Exception {
        signIn("1");
        BaseInfoSetHeadPortraitActivity activity = pickAndCropHeadPortrait();

        String stored = server.table("member").find("1").optString("headPortrait");
        // The upload stored a non-empty portrait value, and the local member row holds the same
        // value.
        assertFalse(stored.isEmpty());
        assertEquals(stored, new MemberInfoDao(activity).selectByMemberInfo().getHeadPortrait());
    }

    // A5, A7: a head portrait upload or a customer-service message that the stand-in fails tells
    // of the network error in words.
    @Test
    public void headPortraitUploadAndCustomerServiceMessageTellOfANetworkError() throws Exception {
        signIn("1");
        // Throwing from the handler makes this request fail; both failing handlers are installed
        // before either screen is opened.
        server.on("updateMemberHeadPortrait", r -> {
            throw new IllegalStateException("down");
        });
        server.on("addCustomerService", r -> {
            throw new IllegalStateException("down");
        });
        BaseInfoSetHeadPortraitActivity activity = pickAndCropHeadPortrait();
        // The failure toast uses the network_error_str resource, so the test compares against that
        // resource rather than literal text.
        assertEquals(activity.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());

        Intent publishIntent = new Intent(RuntimeEnvironment.getApplication(), CustomerServicePublishActivity.class)
                .putExtra("memberId", "1");
        CustomerServicePublishActivity publish = Robolectric.buildActivity(CustomerServicePublishActivity.class, publishIntent)
                .setup().get();
        type(publish, R.id.ed_customer_content, "切换城市后首页没有刷新");
        click(publish, R.id.iv_title_publish);
        Harness.idle();
        assertEquals(publish.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
        // A failed publish keeps the editor open so the message is not lost.
        assertFalse(publish.isFinishing());
    }

    private static void writeJpeg(File file) throws Exception {
        // Creates missing parent folders; the crop output under FileUtil.SDPATH may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static int items(ListView listView) {
        // Counts data rows only. A list whose adapter was never set, as after a failed first load,
        // counts as zero.
        return listView.getAdapter() == null ? 0
                : listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    // A7: a failed request shows the error view; its button loads again. Pages of ten follow.
    @Test
    public void customerServiceListRecoversFromAFailedRequestAndPages() {
        signIn("1");
        // Eleven extra messages for member 1. With the one already stored that makes 12, more than
        // a page of ten.
        for (int i = 0; i < 11; i++) {
            server.table("customerService").insert(StubServer.json("memberId", "1", "content", "留言" + i,
                    "customerServiceType", "2", "createTime", "2026-12-05 10:00:00"));
        }
        server.on("selectAllCustomerService", r -> {
            throw new IllegalStateException("down");
        });
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.lv_customer_service);
        assertEquals(0, items(listView));
        // After the failed first load the list holds no rows and the empty view shows the
        // network_error text, a different resource from the toast's.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_empty).getVisibility());
        assertEquals(activity.getString(R.string.network_error), text(activity, R.id.tv_empty));

        // The reset drops the failing handler but also the inserted rows, so the eleven messages
        // are inserted again before retrying.
        server.reset();
        server = Harness.server();
        for (int i = 0; i < 11; i++) {
            server.table("customerService").insert(StubServer.json("memberId", "1", "content", "留言" + i,
                    "customerServiceType", "2", "createTime", "2026-12-05 10:00:00"));
        }
        click(activity, R.id.btn_empty);
        // The empty view's button reloads page one: 10 of the 12 rows.
        assertEquals(10, items(listView));
        // onLoadMore is called directly instead of scrolling; it asks for the next page, which
        // holds the last two rows, for 12 in all.
        activity.onLoadMore();
        Harness.idle();
        assertEquals(12, items(listView));
    }

    // A7: a load-more that failed is asked for again by the next load-more.
    @Test
    public void customerServiceLoadMoreAfterAFailedOneShowsTheNextPage() {
        signIn("1");
        for (int i = 0; i < 11; i++) {
            server.table("customerService").insert(StubServer.json("memberId", "1", "content", "留言" + i,
                    "customerServiceType", "2", "createTime", "2026-12-05 10:00:00"));
        }
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.lv_customer_service);
        assertEquals(10, items(listView));
        // The first page loaded normally; only the load-more request is made to fail.
        server.on("selectAllCustomerService", r -> {
            throw new IllegalStateException("down");
        });
        activity.onLoadMore();
        Harness.idle();
        // The failed page adds nothing and leaves the ten rows in place.
        assertEquals(10, items(listView));

        server.reset();
        server = Harness.server();
        for (int i = 0; i < 11; i++) {
            server.table("customerService").insert(StubServer.json("memberId", "1", "content", "留言" + i,
                    "customerServiceType", "2", "createTime", "2026-12-05 10:00:00"));
        }
        activity.onLoadMore();
        Harness.idle();
        // The retry asks for page two again instead of skipping to page three, so the two
        // remaining rows arrive and the count is 12.
        assertEquals(12, items(listView));
    }

    // A9: on one's own homepage there is nothing to follow and no one to message.
    @Test
    public void ownHomepageHidesFollowAndMessage() {
        signIn("1");
        // receiverId equals the signed-in member, so this is the member's own homepage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomepageActivity.class)
                .putExtra("receiverId", "1");
        PersonHomepageActivity page = Robolectric.buildActivity(PersonHomepageActivity.class, intent).setup().get();
        Harness.idle();
        assertEquals("张三", text(page, R.id.tv_nickName));
        // Member 1 has one fan, the member 2 row seen in the fans list test.
        assertEquals("1", text(page, R.id.tv_fans_count));
        // Both the follow button and the reply bar are GONE, so they take no space, not just
        // hidden.
        assertEquals(View.GONE, page.findViewById(R.id.cb_attention).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_reply).getVisibility());
    }
    // A6: settings: push switch, clearing the cache, logging out.
    @Test
    public void settingsSwitchPushClearTheCacheAndLogOut() throws Exception {
        signIn("1");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes is shown as 4096 / 1024 = 4.0 K, so the cache holds only this file when
            // the screen opens.
            out.write(new byte[4096]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("4.0K", text(activity, R.id.tv_cache_size));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_logout).getVisibility());

        // The push switch saves false under toggleButton in the "init" preferences and stops push
        // delivery.
        activity.findViewById(R.id.message_notification).performClick();
        assertFalse(activity.getSharedPreferences("init", 0).getBoolean("toggleButton", true));
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(activity));

        click(activity, R.id.rl_clear_cache);
        // Clearing asks for confirmation; the confirm button is clicked and idle lets the clearing
        // finish.
        clickButtonLabelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Harness.idle();
        assertEquals("缓存清除成功！", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads 0.0K and the seeded file is gone.
        assertEquals("0.0K", text(activity, R.id.tv_cache_size));
        assertFalse(cached.exists());

        click(activity, R.id.btn_logout);
        // Logout also asks first. Confirming sets result code 3, finishes the screen and removes
        // the local member.
        clickButtonLabelled(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertEquals(3, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(new MemberInfoDao(activity).selectByMemberInfo());
    }
    // A10: my messages: the mailbox shows what others left; a reply reaches the sender.
    @Test
    public void mailboxShowsMessagesAndRepliesToTheSender() throws Exception {
        signIn("1");
        MyAllMessageActivity all = Robolectric.buildActivity(MyAllMessageActivity.class).setup().get();
        click(all, R.id.tv_my_mailbox);
        Intent mailboxIntent = shadowOf(all).getNextStartedActivity();
        assertEquals(MyMailboxActivity.class.getName(), mailboxIntent.getComponent().getClassName());
        MyMailboxActivity mailbox = Robolectric.buildActivity(MyMailboxActivity.class, mailboxIntent).setup().get();
        Harness.idle();
        // The list view's id is lv_my_essage as spelled in the layout; the sent-messages screen
        // uses the same id.
        ListView listView = (ListView) mailbox.findViewById(R.id.lv_my_essage);
        View first = row(listView, 0);
        assertEquals("李四 给我留言", ((TextView) first.findViewById(R.id.tv_message_user_name)).getText().toString());
        assertEquals("你好，周末一起去爬山吗？", ((TextView) first.findViewById(R.id.tv_message_content)).getText().toString());

        clickRow(listView, 0);
        // The reply popup is kept in the private menuWindow field, so it is read by reflection to
        // reach its views.
        Field menu = MyMailboxActivity.class.getDeclaredField("menuWindow");
        menu.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) menu.get(mailbox);
        assertTrue(popup.isShowing());
        ((TextView) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText("好的，周六见");
        popup.getContentView().findViewById(R.id.btn_popup_reply_send).performClick();
        Harness.idle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JSONObject reply = server.table("memberMessage").first("messageContent", "好的，周六见");
        assertEquals("1", reply.optString("senderId"));
        // The reply goes from member 1 back to the sender of the message, member 2.
        assertEquals("2", reply.optString("receiverId"));

        // The hub screen built at the start of the test is reused to open the sent-messages list,
        // which now shows the reply first.
        click(all, R.id.tv_my_massage);
        MyMessageActivity sent = Robolectric.buildActivity(MyMessageActivity.class, shadowOf(all).getNextStartedActivity())
                .setup().get();
        Harness.idle();
        View mine = row((ListView) sent.findViewById(R.id.lv_my_essage), 0);
        assertEquals("我给 李四 留言", ((TextView) mine.findViewById(R.id.tv_message_user_name)).getText().toString());
        assertEquals("好的，周六见", ((TextView) mine.findViewById(R.id.tv_message_content)).getText().toString());
    }
    // A3/A4: account settings show the change review; a refused change shows its feedback.
    @Test
    public void accountSettingsShowTheChangeReview() {
        // Member 2 has a refused account change, so the settings show the refused status and open
        // its feedback.
        signIn("2");
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        Harness.idle();
        assertEquals("未通过", text(activity, R.id.tv_status));
        // Which screen this row opens depends on the member's change review: member 2 gets the
        // feedback screen, member 1 gets step one.
        click(activity, R.id.rl_change_account);
        Intent feedbackIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyChangeAcountAuditFeedback.class.getName(), feedbackIntent.getComponent().getClassName());
        MyChangeAcountAuditFeedback feedback = Robolectric.buildActivity(MyChangeAcountAuditFeedback.class, feedbackIntent)
                .setup().get();
        assertTrue(text(feedback, R.id.tv_comment).contains("身份证照片不清晰，请重新上传"));
        // From the feedback the member can start the change again at step one.
        click(feedback, R.id.tv_title_publish);
        assertEquals(ChangeAroundStepOneActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.tv_update_password);
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(CangePasswordActivity.class.getName(), password.getComponent().getClassName());
        // A RESULT_OK from the password screen, even with no data, makes the settings screen
        // finish with RESULT_OK.
        shadowOf(activity).receiveResult(password, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    // A4: step one: the new phone is confirmed by its texted code before step two.
    @Test
    public void changeAccountStepOneChecksTheNewPhonesCode() {
        signIn("1");
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        Harness.idle();
        click(settings, R.id.rl_change_account);
        Intent stepOneIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangeAroundStepOneActivity.class.getName(), stepOneIntent.getComponent().getClassName());
        ChangeAroundStepOneActivity stepOne = Robolectric.buildActivity(ChangeAroundStepOneActivity.class, stepOneIntent)
                .setup().get();
        type(stepOne, R.id.ce_member_phone, "13900000001");
        click(stepOne, R.id.btn_sed_code);
        // The code sent to the new phone is the one typed, which ties the change to that number.
        type(stepOne, R.id.ce_member_code, sentCode("13900000001"));
        click(stepOne, R.id.tv_title_publish);
        Intent stepTwo = shadowOf(stepOne).getNextStartedActivity();
        assertEquals(ChangeAcountStepTwoActivity.class.getName(), stepTwo.getComponent().getClassName());
        // Step two receives the confirmed phone as the mobilePhone extra, which the step-two test
        // supplies itself.
        assertEquals("13900000001", stepTwo.getStringExtra("mobilePhone"));
    }
    // A11: my dynamics and those of the members I follow; a dynamic opens its content.
    @Test
    public void dynamicsOfMineAndOfFollowedMembers() {
        signIn("1");
        // attentionType "1" is the extra this screen reads to decide which list it opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDynamicTypeActivity.class)
                .putExtra("attentionType", "1");
        MyDynamicTypeActivity activity = Robolectric.buildActivity(MyDynamicTypeActivity.class, intent).setup().get();
        Harness.idle();
        // Member 1 published a gathering and a join-us; member 1 follows member 3, who published a
        // city service and a promotion.
        ListView listView = (ListView) activity.findViewById(R.id.li_dynamic);
        assertEquals(2, items(listView));
        assertEquals("邻里烧烤聚会", ((TextView) row(listView, 0).findViewById(R.id.tv_dynamic_content)).getText().toString());
        clickRow(listView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AroundExercisePartyDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A gathering row opens the party detail with its id as activitySideId.
        assertEquals("3", opened.getStringExtra("activitySideId"));

        // The followed-members tab lists member 3's two dynamics; its first row is a city service.
        click(activity, R.id.rl_attention_dynamic);
        assertEquals(2, items(listView));
        assertEquals("王五", ((TextView) row(listView, 0).findViewById(R.id.tv_dynamic_nickName)).getText().toString());
        assertEquals("同城服务", ((TextView) row(listView, 0).findViewById(R.id.tv_dynamic_type)).getText().toString());
        clickRow(listView, 0);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityServiceDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // A city service row opens its own detail screen with the id as localInfoId, a different
        // extra from a gathering.
        assertEquals("2", opened.getStringExtra("localInfoId"));
    }
    // A12: my collected shops; a shop opens; a collection is cancelled.
    @Test
    public void collectionListsOpensAndCancelsAShop() {
        signIn("1");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.lv_my_collection);
        // The row view is kept so its collection control can be clicked after the item click
        // below.
        View shop = row(listView, 0);
        assertEquals("兰山便民超市", ((TextView) shop.findViewById(R.id.tv_merchant_shop_name)).getText().toString());
        assertEquals("北城新区商业街1号", ((TextView) shop.findViewById(R.id.tv_merchant_shop_address)).getText().toString());
        clickRow(listView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), opened.getComponent().getClassName());
        // A collected shop opens the shop screen with shopId.
        assertEquals("1", opened.getStringExtra("shopId"));

        shop.findViewById(R.id.tv_merchat_shop_collection).performClick();
        Harness.idle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // No collection rows remain for member 1, so that shop was its only collection.
        assertEquals(0, server.table("memberCollection").where("memberId", "1").size());
    }
    // A14: the groups a member joined; a group opens its page.
    @Test
    public void joinedGroupsListAndOpenAGroup() {
        signIn("1");
        // The screen lists the groups of the member id passed in the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinedGroupsActivity.class).putExtra("memberId", "1");
        JoinedGroupsActivity activity = Robolectric.buildActivity(JoinedGroupsActivity.class, intent).setup().get();
        Harness.idle();
        ListView listView = (ListView) activity.findViewById(R.id.lv_groups);
        assertEquals("兰山便民超市会员群", ((TextView) row(listView, 0).findViewById(R.id.tv_group_name)).getText().toString());
        // Member 1 and the owner.
        assertEquals("2人", ((TextView) row(listView, 0).findViewById(R.id.tv_group_member_num)).getText().toString());
        clickRow(listView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewShopGroupListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("groupId"));
        // Opening a group passes its id and its shop's phone on to the group page.
        assertEquals("05398888888", opened.getStringExtra("shopPhone"));
    }
    // A1: register: phone and texted code, then the area; the new member is kept on both sides.
    @Test
    public void registerKeepsTheNewMemberAndOpensTheProfile() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A phone not in the seeded member table, so registration can go through.
        type(register, R.id.ce_member_phone, "13800000009");
        click(register, R.id.btn_sed_code);
        type(register, R.id.ce_member_code, sentCode("13800000009"));
        type(register, R.id.ce_member_password, "123456");
        click(register, R.id.btn_register);
        Intent areaIntent = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterAreaActivity.class.getName(), areaIntent.getComponent().getClassName());
        // The register screen hands the area step the MD5 of the password, not the plain text, and
        // finishes itself.
        assertEquals(MD5.string2MD5("123456"), areaIntent.getStringExtra("password"));
        assertTrue(register.isFinishing());

        RegisterAreaActivity area = Robolectric.buildActivity(RegisterAreaActivity.class, areaIntent).setup().get();
        Harness.idle();
        click(area, R.id.ce_member_area);
        Intent listIntent = shadowOf(area).getNextStartedActivity();
        assertEquals(AreaListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The area pick is delivered directly in the extras the area list returns, skipping that
        // list's own screens.
        Intent chosen = new Intent().putExtra("areaProviceName", "山西省").putExtra("areaCityName", "太原市")
                .putExtra("areaZoneName", "小店区");
        shadowOf(area).receiveResult(listIntent, 0, chosen);
        // The field shows city and zone joined by a hyphen.
        assertEquals("太原市-小店区", text(area, R.id.ce_member_area));
        // Submitting creates the member on the server and in the local database, then opens the
        // profile screen.
        click(area, R.id.btn_register_area);

        JSONObject member = server.table("member").first("mobilePhone", "13800000009");
        assertEquals(MD5.string2MD5("123456"), member.optString("password"));
        assertEquals("太原市", member.optString("cityName"));
        // The server fills in the city id from the chosen city name; the pick itself carried only
        // names.
        assertEquals("21", member.optString("cityId"));
        MemberInfoBean stored = new MemberInfoDao(area).selectByMemberInfo();
        assertEquals(member.optString("memberId"), stored.getMemberId());
        Intent profile = shadowOf(area).getNextStartedActivity();
        assertEquals(BaseinfoActivity.class.getName(), profile.getComponent().getClassName());
        // flag "1" is the extra the profile screen receives after registration.
        assertEquals("1", profile.getStringExtra("flag"));
    }

    // A1: a wrong code stops at the first step; a phone already registered is refused.
    @Test
    public void registerRefusesAWrongCodeAndATakenPhone() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A ten-digit number is refused before any code is sent.
        type(register, R.id.ce_member_phone, "1380000000");
        click(register, R.id.btn_sed_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ce_member_phone, "13800000001");
        click(register, R.id.btn_sed_code);
        String code = sentCode("13800000001");
        type(register, R.id.ce_member_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.ce_member_password, "123456");
        click(register, R.id.btn_register);
        assertEquals("您输入的验证码有误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no next screen, so the flow stops at step one.
        assertNull(shadowOf(register).getNextStartedActivity());

        // Builds the area step directly with a phone that is already registered, as if step one
        // had passed.
        Intent taken = new Intent(RuntimeEnvironment.getApplication(), RegisterAreaActivity.class)
                .putExtra("mobilePhone", "13800000001").putExtra("password", MD5.string2MD5("123456"))
                .putExtra("businessId", "");
        RegisterAreaActivity area = Robolectric.buildActivity(RegisterAreaActivity.class, taken).setup().get();
        click(area, R.id.ce_member_area);
        shadowOf(area).receiveResult(shadowOf(area).getNextStartedActivity(), 0,
                new Intent().putExtra("areaProviceName", "山东省").putExtra("areaCityName", "临沂市").putExtra("areaZoneName", "兰山区"));
        click(area, R.id.btn_register_area);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refused registration leaves a single member with that phone.
        assertEquals(1, server.table("member").where("mobilePhone", "13800000001").size());
    }

    // A5: the nickname, age, sex, profession and signature editors save to the stand-in.
    @Test
    public void baseInfoEditorsSaveNicknameAgeAndSex() {
        signIn("1");
        Intent nickIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoNickNameActivity.class)
                .putExtra("nickname", "张三").putExtra("memberId", "1");
        BaseInfoNickNameActivity nick = Robolectric.buildActivity(BaseInfoNickNameActivity.class, nickIntent).setup().get();
        // A name of spaces only is refused like an empty one, so the check trims the text.
        type(nick, R.id.ce_nick_name, "  ");
        click(nick, R.id.iv_title_publish);
        assertEquals("请输入会员昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.ce_nick_name, "小张");
        click(nick, R.id.iv_title_publish);
        // The nickname editor returns result code 1 and updates both the server row and the local
        // member.
        assertEquals(1, shadowOf(nick).getResultCode());
        assertEquals("小张", server.table("member").find("1").optString("nickName"));
        assertEquals("小张", new MemberInfoDao(nick).selectByMemberInfo().getNickName());

        Intent ageIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoAgeActivity.class)
                .putExtra("age", "30").putExtra("memberId", "1");
        BaseInfoAgeActivity age = Robolectric.buildActivity(BaseInfoAgeActivity.class, ageIntent).setup().get();
        type(age, R.id.ce_age, "31");
        click(age, R.id.iv_title_publish);
        assertEquals("31", server.table("member").find("1").optString("age"));
        // Spaces only close the editor as an empty field does, saving nothing.
        BaseInfoAgeActivity blankAge = Robolectric.buildActivity(BaseInfoAgeActivity.class, ageIntent).setup().get();
        type(blankAge, R.id.ce_age, "  ");
        click(blankAge, R.id.iv_title_publish);
        assertTrue(blankAge.isFinishing());
        assertEquals("31", server.table("member").find("1").optString("age"));

        Intent sexIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoSexActivity.class)
                .putExtra("sex", "1").putExtra("memberId", "1");
        BaseInfoSexActivity sex = Robolectric.buildActivity(BaseInfoSexActivity.class, sexIntent).setup().get();
        // Tapping the female option saves at once: sex "0" is written to the server and locally,
        // and the editor closes without a separate save step.
        click(sex, R.id.tv_female);
        assertEquals("0", server.table("member").find("1").optString("sex"));
        assertEquals("0", new MemberInfoDao(sex).selectByMemberInfo().getSex());
        assertTrue(sex.isFinishing());

        Intent professionIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoProfessionActivity.class)
                .putExtra("memberId", "1");
        BaseInfoProfessionActivity profession = Robolectric.buildActivity(BaseInfoProfessionActivity.class, professionIntent)
                .setup().get();
        // The profession and signature editors share the ce_base_info_text field id from a common
        // layout.
        type(profession, R.id.ce_base_info_text, "教师");
        click(profession, R.id.iv_title_publish);
        assertEquals("教师", server.table("member").find("1").optString("profession"));

        Intent explainIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoPersonageExplainActivity.class)
                .putExtra("personageExplain", "热爱生活").putExtra("memberId", "1");
        BaseInfoPersonageExplainActivity explain = Robolectric.buildActivity(BaseInfoPersonageExplainActivity.class,
                explainIntent).setup().get();
        type(explain, R.id.ce_base_info_text, "喜欢爬山");
        click(explain, R.id.iv_title_publish);
        assertEquals("喜欢爬山", server.table("member").find("1").optString("personageExplain"));
    }

    // A5: saving the sex, nickname or age while the stand-in fails tells of the network error in words.
    @Test
    public void baseInfoEditorsTellOfANetworkError() {
        signIn("1");
        // The nickname, age and sex editors all save through this one request, so one failing
        // handler covers all three.
        server.on("memberInformationPerfect", r -> {
            throw new IllegalStateException("down");
        });
        Intent nickIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoNickNameActivity.class)
                .putExtra("nickname", "张三").putExtra("memberId", "1");
        BaseInfoNickNameActivity nick = Robolectric.buildActivity(BaseInfoNickNameActivity.class, nickIntent).setup().get();
        type(nick, R.id.ce_nick_name, "小张");
        click(nick, R.id.iv_title_publish);
        assertEquals(nick.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
        // A failed save keeps each editor open so the user can try again.
        assertFalse(nick.isFinishing());

        Intent ageIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoAgeActivity.class)
                .putExtra("age", "30").putExtra("memberId", "1");
        BaseInfoAgeActivity age = Robolectric.buildActivity(BaseInfoAgeActivity.class, ageIntent).setup().get();
        type(age, R.id.ce_age, "31");
        click(age, R.id.iv_title_publish);
        assertEquals(age.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
        assertFalse(age.isFinishing());

        Intent sexIntent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoSexActivity.class)
                .putExtra("sex", "1").putExtra("memberId", "1");
        BaseInfoSexActivity sex = Robolectric.buildActivity(BaseInfoSexActivity.class, sexIntent).setup().get();
        click(sex, R.id.tv_female);
        assertEquals(sex.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
        assertFalse(sex.isFinishing());
    }
}
