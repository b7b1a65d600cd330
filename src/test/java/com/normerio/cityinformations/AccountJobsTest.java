package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AboutActivity;
import com.normerio.cityinformations.activity.CangePasswordActivity;
import com.normerio.cityinformations.activity.CustomerServiceActivity;
import com.normerio.cityinformations.activity.CustomerServiceDetailActivity;
import com.normerio.cityinformations.activity.CustomerServicePublishActivity;
import com.normerio.cityinformations.activity.FindPasswordActivity;
import com.normerio.cityinformations.activity.HelpActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.StatisticsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.activity.ViolationFeedbackActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.MD5;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;
import stubserver.Table;

/** The account part's jobs (A1-A16), driven through their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Harness.start();
        server = Harness.server();
        server.reset();
        new MemberInfoDao(RuntimeEnvironment.getApplication()).deleteMemberInfo();
        // ButtonTimeUtil blocks a second accepted click within 3 s, across screens and tests.
        Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Stores the stand-in's member in the local database, as logging in does. */
    private void signIn(String memberId) {
        JSONObject row = server.table("member").find(memberId);
        MemberInfoBean bean = new MemberInfoBean();
        bean.setMemberId(row.optString("memberId"));
        bean.setMobilePhone(row.optString("mobilePhone"));
        bean.setNickName(row.optString("nickName"));
        bean.setCityName(row.optString("cityName"));
        bean.setZoneName(row.optString("zoneName"));
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(bean);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String sentCode(String phone) {
        return server.table("verificationCode").first("mobilePhone", phone).optString("code");
    }

    // A2
    @Test
    public void findPasswordSetsTheNewPasswordWithTheTextedCode() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.ce_member_phone, "13800000001");
        click(activity, R.id.btn_sed_code);
        assertEquals("验证码已下发至您手机，请注意查收", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.ce_member_code, sentCode("13800000001"));
        type(activity, R.id.ce_member_password, "654321");
        click(activity, R.id.btn_register);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(MD5.string2MD5("654321"), server.table("member").find("1").optString("password"));
    }

    // A2: a wrong code, a missing code and an unknown account change nothing.
    @Test
    public void findPasswordRejectsAWrongCodeAndAnUnknownAccount() {
        String before = server.table("member").find("1").optString("password");
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.ce_member_phone, "13800000001");
        type(activity, R.id.ce_member_code, "000000");
        type(activity, R.id.ce_member_password, "654321");
        click(activity, R.id.btn_register);
        assertEquals("点击获取，并输入正确的验证码", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_sed_code);
        String code = sentCode("13800000001");
        type(activity, R.id.ce_member_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_register);
        assertEquals("您输入的验证码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.table("member").find("1").optString("password"));

        type(activity, R.id.ce_member_password, "");
        click(activity, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        FindPasswordActivity unknown = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(unknown, R.id.ce_member_phone, "13899999999");
        click(unknown, R.id.btn_sed_code);
        type(unknown, R.id.ce_member_code, sentCode("13899999999"));
        type(unknown, R.id.ce_member_password, "654321");
        click(unknown, R.id.btn_register);
        assertEquals("该账号不存在， 请先注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.table("member").first("mobilePhone", "13899999999"));
    }

    // A3: the account settings screen opens the password screen for a result.
    @Test
    public void changePasswordOfTheSignedInMember() {
        signIn("1");
        CangePasswordActivity activity = Robolectric.buildActivity(CangePasswordActivity.class).setup().get();
        click(activity, R.id.btn_sed_code);
        type(activity, R.id.ce_member_code, sentCode("13800000001"));
        type(activity, R.id.ce_member_password, "abc123");
        click(activity, R.id.btn_register);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(MD5.string2MD5("abc123"), server.table("member").find("1").optString("password"));
    }

    // A3: a password outside 6-12 characters is refused before any request.
    @Test
    public void changePasswordRefusesAShortPassword() {
        signIn("1");
        CangePasswordActivity activity = Robolectric.buildActivity(CangePasswordActivity.class).setup().get();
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
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(StatisticsActivity.class, next).setup();
        Harness.idle();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Harness.idle();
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
        click(list, R.id.iv_title_publish);
        Intent publishIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerServicePublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        assertEquals("1", publishIntent.getStringExtra("memberId"));

        CustomerServicePublishActivity publish = Robolectric.buildActivity(CustomerServicePublishActivity.class, publishIntent)
                .setup().get();
        click(publish, R.id.iv_title_publish);
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.ed_customer_content, "切换城市后首页没有刷新");
        click(publish, R.id.iv_title_publish);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CustomerServiceActivity.ACTIVITY_SERVICE_FOR_RESULT, shadowOf(publish).getResultCode());
        assertNotNull(server.table("customerService").first("content", "切换城市后首页没有刷新"));

        shadowOf(list).receiveResult(publishIntent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Harness.idle();
        int headers = listView.getHeaderViewsCount();
        assertEquals(2, listView.getAdapter().getCount() - headers - listView.getFooterViewsCount());
        View first = listView.getAdapter().getView(headers, null, listView);
        assertEquals("切换城市后首页没有刷新", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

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

        click(page, R.id.cb_attention);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(page, R.id.cb_attention));
        assertEquals("1", text(page, R.id.tv_fans_count));
        Table attention = server.table("attention");
        assertEquals(1, attention.where(a -> "1".equals(a.optString("concernId"))
                && "2".equals(a.optString("concernedId"))).size());

        click(page, R.id.btn_tv_message);
        assertEquals("留言不能为空，请重新留言...", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_message_reply, "明天见");
        click(page, R.id.btn_tv_message);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        JSONObject message = server.table("memberMessage").first("messageContent", "明天见");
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
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("出售二手手机", ((TextView) row.findViewById(R.id.tv_violation_title)).getText().toString());
        assertEquals("虚假信息", ((TextView) row.findViewById(R.id.tv_violation_type)).getText().toString());
    }

    // A16
    @Test
    public void systemBannerDetailShowsTheBanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemBannerDetailActivity.class)
                .putExtra("bannerId", "1");
        SystemBannerDetailActivity activity = Robolectric.buildActivity(SystemBannerDetailActivity.class, intent).setup().get();
        Harness.idle();
        assertEquals("城市信息上线啦", text(activity, R.id.tv_banner_title));
        assertTrue(text(activity, R.id.tv_publish_name_and_time).startsWith("官方"));
    }
}
