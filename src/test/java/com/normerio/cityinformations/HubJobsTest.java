/*
 * Drives the app's main screens under Robolectric against a local stub HTTP server and checks what
 * each tap shows, stores or starts: the splash hand-off, login, the home page, the information
 * square, the person centre, the merchant panel, the profile editor, the update offer, the release
 * button and the back key. Each test seeds server tables directly or through register, stores a
 * local member with signIn, then builds an activity and clicks its views. The opens helpers check
 * the next started intent and build that screen from it, so a test can walk a chain of screens.
 * Where a click leads to a server answer, the test calls Harness.idle before it asserts.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AdvertisementActivity;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.AreaCityListActivity;
import com.normerio.cityinformations.activity.AroundExerciseActivity;
import com.normerio.cityinformations.activity.AttentionActivity;
import com.normerio.cityinformations.activity.BaseInfoProfessionActivity;
import com.normerio.cityinformations.activity.BaseinfoActivity;
import com.normerio.cityinformations.activity.CityMessageClassifyActivity;
import com.normerio.cityinformations.activity.CityServiceAccessActivity;
import com.normerio.cityinformations.activity.DatingCommunityActivity;
import com.normerio.cityinformations.activity.DatingCommunityReleaseActivity;
import com.normerio.cityinformations.activity.HelpActivity;
import com.normerio.cityinformations.activity.HomePageAdvertisementDetaActivity;
import com.normerio.cityinformations.activity.HotspotFocusingActivity;
import com.normerio.cityinformations.activity.JoinUsActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasActivity;
import com.normerio.cityinformations.activity.LifeLeaksActivity;
import com.normerio.cityinformations.activity.LoginActivity;
import com.normerio.cityinformations.activity.MainActivity;
import com.normerio.cityinformations.activity.MsgGroundPublishActivity;
import com.normerio.cityinformations.activity.CustomerServiceActivity;
import com.normerio.cityinformations.activity.MyAllMessageActivity;
import com.normerio.cityinformations.activity.MyJoinUsListActivity;
import com.normerio.cityinformations.activity.MyVirtualCouponsActivity;
import com.normerio.cityinformations.activity.MyDynamicTypeActivity;
import com.normerio.cityinformations.activity.MyPublishListActivity;
import com.normerio.cityinformations.activity.MyPublishTypeActivity;
import com.normerio.cityinformations.activity.RegisterActivity;
import com.normerio.cityinformations.activity.RequirementsReleaseActivity;
import com.normerio.cityinformations.activity.RequirementsReleaseDetailsActivity;
import com.normerio.cityinformations.activity.SalesPromotionActivity;
import com.normerio.cityinformations.activity.SettingActivity;
import com.normerio.cityinformations.activity.MyAroundExerciseActivity;
import com.normerio.cityinformations.activity.NewCityServiceMyStateActivity;
import com.normerio.cityinformations.activity.NewOrdinaryCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.shop.NewMerchantCertificationActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopCollectionActivity;
import com.normerio.cityinformations.activity.shop.NewOrdinaryCreateShopActivity;
import com.normerio.cityinformations.activity.shop.NewShopUpTypeActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.card.view.CardDialog;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.fragment.InformationFragment;
import com.normerio.cityinformations.fragment.NewPersonCenterFragment;
import com.normerio.cityinformations.fragment.SurpriseRedPackagesFragment;
import com.normerio.cityinformations.service.DownloadAPKService;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.DownloadAppCodeDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Runs on the JVM with Robolectric's shadowed framework, so started activities, services, toasts
 * and dialogs are recorded by shadows and read back instead of being shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    /**
     * Obtained again in every setUp and read and written by table name in the tests, for example
     * table("member").find(id), to seed rows or to check what a screen posted.
     */
    private StubServer server;
    /**
     * The Robolectric application, used for the location preferences, the local MemberInfoDao
     * store and the cache directory that holds a test picture.
     */
    private Context context;

    @Before
    public void setUp() {
        // reset runs before every test, so each test starts from the same server tables; each test
        // also registers its own phone number, so no two tests share a member.
        server = Harness.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        // The located area, as BaseActivity's location callback stores it.
        context.getSharedPreferences("location_area", 0).edit().putString("provinceName", "山东省")
                .putString("cityName", "临沂市").putString("zoneName", "兰山区").commit();
    }

    /** Runs what the clicks posted, such as ButterKnife's re-enabling of clicks, before the next test. */
    @After
    public void tearDown() {
        // idle runs only the main-looper tasks that are due now; delayed ones, such as countdowns,
        // are left unrun.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // H1: for a guest the splash hands over to the login screen, which offers 注册账号; for a stored
    // member 跳过 opens MainActivity with its four tabs and the release button.
    @Test
    public void splashOpensLoginForGuestAndMainForMember() throws Exception {
        // setup() drives create, start, resume and visible; the splash then starts its next screen
        // on its own, so the loop below polls for that intent.
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Intent next = null;
        // 15_000_000_000 ns is 15 s of real time. Each pass sleeps 50 ms of real time and moves
        // the looper clock 100 ms, so threads and posted delayed messages both progress. That
        // gives at most about 300 passes and up to about 30 s of looper time.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (next == null && System.nanoTime() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash did not hand over", next);
        // The splash finishes itself when it hands over, so it is not left under the login screen.
        assertTrue(splash.isFinishing());
        // No member is stored at this point, so the splash must pick the login screen; opens then
        // builds it from that intent.
        Activity login = opens(next, LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        opens(login, RegisterActivity.class);

        // register creates the member on the server and signIn stores it locally, so the next
        // splash takes the member branch.
        signIn(register("13900000010", "abc123"));
        // skip builds a fresh splash and taps 跳过, which must start MainActivity now that a member
        // is stored.
        MainActivity main = (MainActivity) opens(skip(), MainActivity.class);
        assertEquals("首页", text(main, R.id.rdoBtn_home));
        assertEquals("资讯", text(main, R.id.rdoBtn_info));
        assertEquals("惊喜", text(main, R.id.rdoBtn_surprise));
        assertEquals("我的", text(main, R.id.rdoBtn_person_center));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_released).getVisibility());
        // The zone comes from the location_area preferences written in setUp, not from the stored
        // member.
        assertEquals("兰山区", text(main, R.id.tv_location));
        // switching tabs shows each tab's fragment
        main.findViewById(R.id.rdoBtn_surprise).performClick();
        // Fragments are looked up by tag; the surprise tab's tag must resolve to a
        // SurpriseRedPackagesFragment.
        assertTrue(fragment(main, "SurpriseFragment") instanceof SurpriseRedPackagesFragment);
        main.findViewById(R.id.rdoBtn_home).performClick();
        // The surprise fragment is still found by its tag after switching back, so tabs are shown
        // and hidden rather than removed; only the chosen one is visible.
        assertTrue(fragment(main, "HomePageFragment").isVisible());
        assertFalse(fragment(main, "SurpriseFragment").isVisible());
    }

    // H1: a splash left during its countdown (back or a rotation) opens no screen afterwards.
    @Test
    public void splashLeftDuringCountdownOpensNothing() throws Exception {
        // The controller is kept so that the lifecycle can be driven past resume by hand.
        ActivityController<AdvertisementActivity> controller = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        Activity splash = controller.get();
        splash.finish();
        // finish plus pause, stop and destroy is what leaving the screen by back or by rotation
        // does to the splash.
        controller.pause().stop().destroy();
        // The loop runs for 6 s of real time. At 50 ms per pass that is at most about 120 passes,
        // moving the looper clock up to about 12 s, so any pending countdown message has its
        // chance to fire.
        long deadline = System.nanoTime() + 6_000_000_000L;
        while (System.nanoTime() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A destroyed splash must start nothing, so its shadow records no started activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // H2: a guest skips the splash to the login screen and logs in as a registered member; the member
    // is stored and MainActivity opens.
    @Test
    public void loginStoresMemberAndOpensMain() throws Exception {
        // The reply carries the new memberId, which is compared with what the login screen stores.
        JSONObject member = register("13912345678", "abc123");
        // No member has been stored yet, so 跳过 leads to the login screen.
        LoginActivity login = (LoginActivity) opens(skip(), LoginActivity.class);
        type(login, R.id.ce_member_phone, "13912345678");
        type(login, R.id.ce_member_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Lets the login request's answer arrive and be handled before the local store is read.
        Harness.idle();

        // selectByMemberInfo returns the one stored member; it is null if login stored nothing.
        MemberInfoBean stored = new MemberInfoDao(context).selectByMemberInfo();
        assertEquals(member.optString("memberId"), stored.getMemberId());
        assertEquals("13912345678", stored.getMobilePhone());
        // cityName 临沂市 was sent by register, so it must have come back through the login answer
        // into the store.
        assertEquals("临沂市", stored.getCityName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself after starting MainActivity, so back does not return to it.
        assertTrue(login.isFinishing());
    }

    // H3: the home page shows the notices and banners and opens each module entry, help, the city
    // switch and the ad cards.
    @Test
    public void homePageEntriesOpenTheirScreens() throws Exception {
        signIn(register("13900000001", "abc123"));
        // The two-argument table call names the key column; insert returns the row with its
        // generated ppaId, which is checked as the opened ad's adId. cityId 13, zoneId 1301 and
        // ppaStatus 2 are the values this card list is fed with.
        JSONObject paidAd = server.table("publicPageAd", "ppaId").insert(StubServer.json("activityTheme", "兰山便民超市开业",
                "pageaAdPricture", "http://img.example/ad1.jpg", "cityId", "13", "zoneId", "1301",
                "ppaStatus", "2", "activityTime", "2026-12-01~2026-12-31"));
        // main() builds MainActivity and idles, so the home page's first loads have been answered
        // before any clicks.
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.filter_edit).getVisibility());

        // The outer menu's children are clicked by index; index i must start outerScreens[i], so
        // the order of the array matches the layout's child order.
        ViewGroup outer = (ViewGroup) main.findViewById(R.id.id_menulayout2);
        Class<?>[] outerScreens = {LifeEncyclopediasActivity.class, DatingCommunityActivity.class,
                AroundExerciseActivity.class, CityMessageClassifyActivity.class, LifeLeaksActivity.class,
                HotspotFocusingActivity.class};
        for (int i = 0; i < outerScreens.length; i++) {
            outer.getChildAt(i).performClick();
            opens(main, outerScreens[i]);
        }
        ViewGroup inner = (ViewGroup) main.findViewById(R.id.id_menulayout);
        // Slots 0 and 1 are null because they start no screen directly: 0 shows a toast and 1
        // opens the ad card dialog, both checked below.
        Class<?>[] innerScreens = {null, null, SalesPromotionActivity.class, CityServiceAccessActivity.class,
                NewShopUpTypeActivity.class, JoinUsActivity.class};
        // Starts at 2 to skip those two slots.
        for (int i = 2; i < innerScreens.length; i++) {
            inner.getChildAt(i).performClick();
            opens(main, innerScreens[i]);
        }
        inner.getChildAt(0).performClick();
        assertEquals("品牌专场请期待", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.iv_help).performClick();
        opens(main, HelpActivity.class);
        main.findViewById(R.id.ll_my_action).performClick();
        // The my-action entry opens the dynamic type screen with attentionType 1.
        assertEquals("1", opens(main, MyDynamicTypeActivity.class).getIntent().getStringExtra("attentionType"));

        // the banner rotation gives the center slot a click after its first tick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Before the first rotation tick the center slot has no click, which is why the looper is
        // moved 4000 ms first.
        main.findViewById(R.id.img_center).performClick();
        assertEquals(NewShopUpTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 特别推荐: the city's ad cards; a tap opens the ad
        inner.getChildAt(1).performClick();
        // waitFor polls until the latest dialog is a CardDialog whose static adapter holds at
        // least one card, that is, until the server's ad answer has been bound.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CardDialog
                && CardDialog.adapter != null && CardDialog.adapter.getCount() > 0);
        View cards = ShadowDialog.getLatestDialog().findViewById(R.id.swipe_view);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point (10, 10) form a tap with no movement, so
        // the swipe view treats it as a click rather than a swipe.
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Read from the application's shadow, which records starts from any context, including the
        // dialog's.
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomePageAdvertisementDetaActivity.class.getName(), ad.getComponent().getClassName());
        // The opened ad is the one inserted above: adId equals its generated ppaId.
        assertEquals(paidAd.optString("ppaId"), ad.getStringExtra("adId"));
        // a second tap shows the answer's ads again, once each
        Dialog first = ShadowDialog.getLatestDialog();
        inner.getChildAt(1).performClick();
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != first && CardDialog.adapter.getCount() > 0);
        // Only one ad was inserted, so exactly one card after the second tap shows the earlier
        // cards were not appended again.
        assertEquals(1, CardDialog.adapter.getCount());

        // switch city: the chosen zone shows
        main.findViewById(R.id.tv_location).performClick();
        // The location tap starts the city list for a result; that intent is handed back below
        // with the chosen names.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(AreaCityListActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 2 with switchCityName and switchZoneName is the pick the home page reads;
        // 罗庄区 must then replace 兰山区.
        shadowOf(main).receiveResult(pick, 2, new Intent().putExtra("switchCityName", "临沂市").putExtra("switchZoneName", "罗庄区"));
        Harness.idle();
        assertEquals("罗庄区", text(main, R.id.tv_location));
    }

    // H3: a fourth banner picture from the server leaves the three banner slots rotating.
    @Test
    public void homePageShowsThreeOfFourBanners() throws Exception {
        // Inserted before MainActivity is built, so the first banner load already returns four
        // pictures for the three slots.
        server.table("homepagePic", "homepagePicId").insert(StubServer.json("picUrl", "http://img.example/homepage_banner4.jpg"));
        signIn(register("13900000012", "abc123"));
        MainActivity main = main();
        // One rotation tick, as in the home page test, after which the center slot must still open
        // the shop type screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        main.findViewById(R.id.img_center).performClick();
        assertEquals(NewShopUpTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // H4: the information square lists the area's posts; follow a poster, open a post, publish.
    @Test
    public void informationSquareFollowOpenPublish() throws Exception {
        JSONObject me = register("13900000002", "abc123");
        JSONObject poster = register("13900000003", "abc123");
        // A post by the second member in the located city and zone, so it appears in this member's
        // square list.
        JSONObject wanted = server.table("requirement", "msgGroundId").insert(StubServer.json("memberId", poster.opt("memberId"),
                "content", "求购二手自行车", "cityName", "临沂市", "zoneName", "兰山区", "createTime", "2026-12-10 10:00:00"));
        // Gives this member a certified business record with validityTime 30, the same value the
        // picture test passes by hand as the publish intent's extra.
        server.table("business", "businessId").insert(StubServer.json("memberId", me.opt("memberId"),
                "checkStatus", "2", "checkStatusName", "认证成功", "businessTypeId", "3", "validityTime", "30"));
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_info).performClick();
        Harness.idle();
        InformationFragment info = (InformationFragment) fragment(main, "InformationFragment");
        ListView list = (ListView) info.getView().findViewById(R.id.lv_classify_information);
        // Adapter positions count header views, so the scan starts after them.
        int first = list.getHeaderViewsCount();
        View row = null;
        // Builds rows one by one until the post's content matches. first is incremented after each
        // read, so it ends one past the match. For example, with 1 header and the post at position
        // 2, the loop ends with first at 3, and the decrement below gives back 2.
        while (row == null || !"求购二手自行车".equals(((TextView) row.findViewById(R.id.tv_message_contant)).getText().toString())) {
            row = list.getAdapter().getView(first++, null, list);
        }
        first--;

        // The row's follow button must post an attention row from this member (concernId) to the
        // poster (concernedId).
        row.findViewById(R.id.tv_attention).performClick();
        Harness.idle();
        assertNotNull(server.table("attention").first(a -> a.optString("concernId").equals(me.optString("memberId"))
                && a.optString("concernedId").equals(poster.optString("memberId"))));

        // Passes the list position including headers, the same position the row was built for.
        list.performItemClick(row, first, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RequirementsReleaseDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen receives the post's msgGroundId as localInfoId.
        assertEquals(wanted.optString("msgGroundId"), open.getStringExtra("localInfoId"));

        // The publish icon's check goes to the server first, hence the idle before the started
        // intent is read.
        info.getView().findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        Intent publishIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgGroundPublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        // getNextStartedActivity has already consumed the intent, so the publish screen is built
        // from it directly rather than through opens.
        Activity publish = Robolectric.buildActivity(MsgGroundPublishActivity.class, publishIntent).setup().get();
        type(publish, R.id.ed_release_contant, "兰山区店铺开业酬宾");
        publish.findViewById(R.id.tv_release_contant).performClick();
        Harness.idle();
        // Result code 8 is what the publish screen sets after a successful post; the square reacts
        // to that same code below.
        assertEquals(8, shadowOf(publish).getResultCode());
        assertEquals("兰山区店铺开业酬宾", server.table("requirement").first("memberId", me.opt("memberId")).optString("content"));
        // back on the square, the list reloads with the new post
        shadowOf(main).receiveResult(publishIntent, 8, null);
        Harness.idle();
        row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("兰山区店铺开业酬宾", ((TextView) row.findViewById(R.id.tv_message_contant)).getText().toString());
    }

    // H4: a square post with a picture goes out with it and leaves it behind nowhere: a dating post
    // after it goes out without it, and a new publish screen shows none, even one that another
    // screen left in the shared pick list.
    @Test
    public void squarePublishOpensWithoutLeftoverPictures() throws Exception {
        signIn(register("13900000014", "abc123"));
        Intent start = new Intent(context, MsgGroundPublishActivity.class).putExtra("validityTime", "30");
        Activity publish = Robolectric.buildActivity(MsgGroundPublishActivity.class, start).setup().get();
        publish.findViewById(R.id.img_use).performClick();
        Harness.idle();
        // The picture button starts the album for a result; that request is answered below after a
        // picture is put into the pick list.
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // A real 4 by 4 PNG in the cache directory, so the picked ImageItem points at a readable
        // file.
        File picture = new File(context.getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Bimp.tempSelectBitmap is the shared static pick list; adding to it plays the album's
        // part before RESULT_OK is returned.
        Bimp.tempSelectBitmap.add(new ImageItem(picture.getPath()));
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, null);
        // One picked picture gives one thumbnail child in the image row.
        assertEquals(1, ((ViewGroup) publish.findViewById(R.id.lv_image)).getChildCount());
        type(publish, R.id.ed_release_contant, "新店开张");
        publish.findViewById(R.id.tv_release_contant).performClick();
        Harness.idle();
        assertEquals(8, shadowOf(publish).getResultCode());
        // The square post must carry exactly the one picked picture.
        assertEquals(1, server.table("requirement").first("content", "新店开张").getJSONArray("requirementPicList").length());

        // A dating post made after the square post must find the shared pick list emptied, so its
        // pics array is empty.
        Activity dating = Robolectric.buildActivity(DatingCommunityReleaseActivity.class, new Intent()).setup().get();
        type(dating, R.id.ed_release_contant, "周末找人打球");
        dating.findViewById(R.id.tv_release_contant).performClick();
        Harness.idle();
        assertEquals(0, server.table("friendsGroup").first("content", "周末找人打球").getJSONArray("pics").length());

        // A leftover put into the shared list by hand, as another screen could leave it.
        Bimp.tempSelectBitmap.add(new ImageItem(picture.getPath()));
        Activity next = Robolectric.buildActivity(MsgGroundPublishActivity.class, start).setup().get();
        // A new publish screen must clear that leftover on open: no thumbnails, and the label
        // still offers all 9 pictures.
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.lv_image)).getChildCount());
        assertEquals("可选9张图片", text(next, R.id.img_use));
    }

    // H4: a first page without notices drops the news header; a refresh that brings notices back
    // shows it again, and a tap on a post still opens that post.
    @Test
    public void informationSquareRefreshWithNoticesAgainOpensTheTappedPost() throws Exception {
        JSONObject me = register("13900000013", "abc123");
        JSONObject wanted = server.table("requirement", "msgGroundId").insert(StubServer.json("memberId", me.opt("memberId"),
                "content", "求购二手自行车", "cityName", "临沂市", "zoneName", "兰山区", "createTime", "2026-12-20 10:00:00"));
        // Deletes every system message, so the square's first page comes back without notices and
        // drops the news header.
        server.table("systemMessage", "messageId").deleteWhere(m -> true);
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_info).performClick();
        Harness.idle();
        // A notice added after the first load, so only the refresh below brings notices back.
        server.table("systemMessage", "messageId").insert(StubServer.json("messageContent", "停水通知", "createTime", "2026-12-20 08:00:00"));
        CustomListView list = (CustomListView) fragment(main, "InformationFragment").getView().findViewById(R.id.lv_classify_information);
        list.startRefresh();
        Harness.idle();
        // Read after the refresh, so the count includes the restored news header; position first
        // must then be the post, not a header.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("求购二手自行车", ((TextView) row.findViewById(R.id.tv_message_contant)).getText().toString());
        // The click uses that same position, so a header count that did not match the adapter
        // would open the wrong item or none.
        list.performItemClick(row, first, 0);
        assertEquals(wanted.optString("msgGroundId"), shadowOf(main).getNextStartedActivity().getStringExtra("localInfoId"));
    }

    // H5: the person centre shows the counts and opens its entries; my publications lists each kind.
    @Test
    public void personCentreCountsAndEntries() throws Exception {
        JSONObject me = register("13900000004", "abc123");
        JSONObject other = register("13900000005", "abc123");
        // Rows are concernId to concernedId: this member follows one member, giving a focus count
        // of 1.
        server.table("attention", "attentionId").insert(StubServer.json("concernId", me.opt("memberId"), "concernedId", other.opt("memberId")));
        // This row and the next make two followers of this member, so the fan count is 2; the
        // follower "1" need not be a registered member.
        server.table("attention", "attentionId").insert(StubServer.json("concernId", other.opt("memberId"), "concernedId", me.opt("memberId")));
        server.table("attention", "attentionId").insert(StubServer.json("concernId", "1", "concernedId", me.opt("memberId")));
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        Harness.idle();
        assertTrue(fragment(main, "PersonCenterFragment") instanceof NewPersonCenterFragment);
        assertEquals("1", text(main, R.id.tv_focus_number));
        assertEquals("2", text(main, R.id.tv_fan_number));
        assertEquals("0", text(main, R.id.tv_group_number));
        // The expected name is built by replacement: "会员5678" becomes "会员0004", the last four
        // digits of phone 13900000004.
        assertEquals("会员5678".replace("5678", "0004"), text(main, R.id.tv_member_name));

        main.findViewById(R.id.layout_focus).performClick();
        // The focus and fan entries both open AttentionActivity, told apart by attentionType 1 and
        // 2.
        assertEquals("1", opens(main, AttentionActivity.class).getIntent().getStringExtra("attentionType"));
        main.findViewById(R.id.layout_fan).performClick();
        assertEquals("2", opens(main, AttentionActivity.class).getIntent().getStringExtra("attentionType"));
        main.findViewById(R.id.layout_group).performClick();
        // With no groups the entry shows a toast instead of a screen.
        assertEquals("您还未加入任何群组", ShadowToast.getTextOfLatestToast());
        Harness.idle();
        main.findViewById(R.id.layout_dynamic).performClick();
        opens(main, MyDynamicTypeActivity.class);
        main.findViewById(R.id.rl_merchant_management).performClick();
        opens(main, NewMerchantCertificationActivity.class);
        main.findViewById(R.id.iv_toolbar_setting).performClick();
        opens(main, SettingActivity.class);
        main.findViewById(R.id.iv_toolbar_mail).performClick();
        opens(main, MyAllMessageActivity.class);
        main.findViewById(R.id.iv_download_app_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadAppCodeDialog);

        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.my_member_grid_view);
        // Index 0 (publications) is checked after the loop; index 4 is null because it only shows
        // the 敬请期待！ toast.
        Class<?>[] entries = {null, NewMyShopCollectionActivity.class, MyAroundExerciseActivity.class,
                MyVirtualCouponsActivity.class, null, CustomerServiceActivity.class};
        for (int i = 1; i < entries.length; i++) {
            // performItemClick takes no row view here; only the position and id reach the grid's
            // listener.
            grid.performItemClick(null, i, i);
            if (entries[i] == null) {
                assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
            } else {
                opens(main, entries[i]);
            }
        }
        grid.performItemClick(null, 0, 0);
        Activity types = opens(main, MyPublishTypeActivity.class);
        ListView kinds = (ListView) types.findViewById(R.id.lv_publish_type);
        // The publication type list offers six kinds.
        assertEquals(6, kinds.getAdapter().getCount());
        kinds.performItemClick(null, 1, 1);
        Intent kind = shadowOf(types).getNextStartedActivity();
        assertEquals(MyPublishListActivity.class.getName(), kind.getComponent().getClassName());
        // Item 1 opens the publication list with the MY_PUBLISH_TCXX flag.
        assertEquals(MyPublishListActivity.MY_PUBLISH_TCXX, kind.getStringExtra("flag"));
        // Built from that intent and idled, so the list's load runs through without failing the
        // test.
        Robolectric.buildActivity(MyPublishListActivity.class, kind).setup();
        Harness.idle();
    }

    // H5: choosing the person centre again replaces its page instead of stacking another one.
    @Test
    public void personCentreChosenAgainKeepsOnePage() throws Exception {
        signIn(register("13900000011", "abc123"));
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        // Leaves the person centre and chooses it again, the path that could otherwise add a
        // second page.
        main.findViewById(R.id.rdoBtn_home).performClick();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        Harness.idle();
        int pages = 0;
        // Counts every NewPersonCenterFragment in the manager, whatever its tag, so a second page
        // under the same tag would still be caught.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewPersonCenterFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }

    // H5: the merchant panel follows the certification and the city service's state.
    @Test
    public void merchantPanelFollowsCertificationAndServiceState() throws Exception {
        JSONObject me = register("13900000009", "abc123");
        // A certified business with an empty businessTypeId and privilegeGiveFlag false; the
        // panel's entries below follow this state.
        server.table("business", "businessId").insert(StubServer.json("memberId", me.opt("memberId"),
                "checkStatus", "2", "checkStatusName", "认证成功", "businessTypeId", "", "privilegeGiveFlag", false));
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        Harness.idle();
        assertEquals("认证成功", text(main, R.id.tv_shop_check_status));
        AdapterView<?> panel = (AdapterView<?>) main.findViewById(R.id.my_shop_member_grid_view);
        // Panel item 0 opens the shop creation screen.
        panel.performItemClick(null, 0, 0);
        opens(main, NewOrdinaryCreateShopActivity.class);
        panel.performItemClick(null, 1, 1);
        Harness.idle();
        // With no city service on the server, item 1 opens the release screen.
        opens(main, NewOrdinaryCityServiceReleaseIActivity.class);
        // A checked service (isChecked 1) for this member makes item 1 open the state screen
        // instead.
        JSONObject service = server.table("localService", "localServiceId").insert(StubServer.json("memberId",
                me.opt("memberId"), "title", "兰山家政", "isChecked", "1"));
        panel.performItemClick(null, 1, 1);
        Harness.idle();
        Activity state = opens(main, NewCityServiceMyStateActivity.class);
        // The state screen receives the new service's generated localServiceId.
        assertEquals(service.optString("localServiceId"), state.getIntent().getStringExtra("localServiceId"));
        panel.performItemClick(null, 2, 2);
        opens(main, MyJoinUsListActivity.class);
        // Item 6 is locked for this business level and answers with a toast.
        panel.performItemClick(null, 6, 6);
        assertEquals("请购买更高等级商家解锁此功能", ShadowToast.getTextOfLatestToast());
    }

    // H6: the profile shows the stored member and its profession editor posts and reports back.
    @Test
    public void profileShowsMemberAndEditsProfession() throws Exception {
        JSONObject me = register("13900000006", "abc123");
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        Harness.idle();
        // The head portrait opens the profile screen, built by opens so its own clicks can be
        // checked.
        main.findViewById(R.id.fl_view_head_portrait).performClick();
        BaseinfoActivity profile = (BaseinfoActivity) opens(main, BaseinfoActivity.class);
        assertEquals("个人资料", text(profile, R.id.tv_title));
        // The nickname shown is the one the server's register answer returned, stored through
        // signIn.
        assertEquals(me.optString("nickName"), text(profile, R.id.tv_nick_name));

        profile.findViewById(R.id.ll_occupation).performClick();
        Activity editor = opens(profile, BaseInfoProfessionActivity.class);
        type(editor, R.id.ce_base_info_text, "教师");
        // Saving posts the profession to the server; the idle lets its answer arrive before both
        // stores are checked.
        editor.findViewById(R.id.iv_title_publish).performClick();
        Harness.idle();
        // The server's member row and the local store must both hold the new profession.
        assertEquals("教师", server.table("member").find(me.opt("memberId")).optString("profession"));
        assertEquals("教师", new MemberInfoDao(context).selectByMemberInfo().getProfession());
        // The editor reports back with result code 1 and closes.
        assertEquals(1, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    // H7: MainActivity asks for the latest version and offers the download.
    @Test
    public void updateCheckOffersDownload() throws Exception {
        // No member is stored here; building MainActivity alone is enough for its version check to
        // show the update dialog.
        MainActivity main = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // texts gathers every text in the dialog's view tree, so the title is found wherever the
        // layout puts it.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("版本更新"));
        // click must find a view labelled 立即更新 and get true from performClick, which needs a click
        // listener on it.
        assertTrue(click(dialog.getWindow().getDecorView(), "立即更新"));
        // The download service is started from the application context, so it is read from the
        // application's shadow.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadAPKService.class.getName(), service.getComponent().getClassName());
        // apk_url is the download address the service is handed.
        assertEquals("http://cityinfo.example/index_downloadLatestAPK.do", service.getStringExtra("apk_url"));
    }

    // The release button: memberType 3 publishes at once; others follow the count answer.
    @Test
    public void releaseButtonFollowsMemberTypeAndCountAnswer() throws Exception {
        // No member is stored, so the release button only asks the user to log in and starts
        // nothing.
        MainActivity guest = main();
        guest.findViewById(R.id.iv_released).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());

        JSONObject banned = register("13900000007", "abc123");
        // The server's member row is edited in place; the count answer then reports this member as
        // banned.
        server.table("member").find(banned.opt("memberId")).put("isBannedPost", "1");
        signIn(banned);
        MainActivity main = main();
        main.findViewById(R.id.iv_released).performClick();
        assertEquals("您已被禁言，暂不能发布", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        server.table("member").find(banned.opt("memberId")).put("isBannedPost", "0");
        // A new MainActivity after the flag is cleared, so the button's check sees the fresh
        // answer.
        main = main();
        main.findViewById(R.id.iv_released).performClick();
        assertEquals(RequirementsReleaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // memberType 3 does not wait for the count answer
        new MemberInfoDao(context).deleteMemberInfo();
        MemberInfoBean company = new MemberInfoBean();
        company.setMemberId(banned.optString("memberId"));
        company.setMemberType("3");
        new MemberInfoDao(context).addMemberInfo(company);
        // The ban is set again; memberType 3 must still open the release screen, proving it does
        // not consult the count answer.
        server.table("member").find(banned.opt("memberId")).put("isBannedPost", "1");
        main = main();
        main.findViewById(R.id.iv_released).performClick();
        assertEquals(RequirementsReleaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Back once asks for a second press; a press after two seconds asks again.
    @Test
    public void backAsksForSecondPress() throws Exception {
        MainActivity main = main();
        // onKeyDown is called directly with a back key-down event, as the framework would deliver
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Cleared so the next assertion can only pass on a newly shown toast.
        ShadowToast.reset();
        // A real sleep of 2100 ms, just over two seconds, so the next press counts as a first
        // press again and asks once more.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    // Login answers: a wrong password and a stopped account are told apart and store nothing.
    @Test
    public void loginRefusesWrongPasswordAndStoppedAccount() throws Exception {
        JSONObject member = register("13900000008", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ce_member_phone, "13900000008");
        // abc999 is not the registered password, so the server refuses the login.
        type(login, R.id.ce_member_pwd, "abc999");
        login.findViewById(R.id.btn_login).performClick();
        Harness.idle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // The account is stopped on the server, and the right password is entered below, so the
        // reply differs from a wrong password.
        server.table("member").find(member.opt("memberId")).put("isStop", "1");
        type(login, R.id.ce_member_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        Harness.idle();
        assertEquals("该账号已停用", ShadowToast.getTextOfLatestToast());
        // Neither refusal may store a member, start a screen or finish the login screen.
        assertNull(new MemberInfoDao(context).selectByMemberInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    // ---------------------------------------------------------------- helpers


    /** Registers a member through the stand-in's register endpoint, as RegisterActivity posts it. */
    private JSONObject register(String phone, String password) throws Exception {
        // The password is sent MD5-hashed through MD5.string2MD5, as the app sends it; the Chinese
        // names are URL-encoded as UTF-8, while the phone is plain digits.
        String query = "mobilePhone=" + phone + "&password=" + MD5.string2MD5(password) + "&provinceName="
                + URLEncoder.encode("山东省", "UTF-8") + "&cityName=" + URLEncoder.encode("临沂市", "UTF-8")
                + "&zoneName=" + URLEncoder.encode("兰山区", "UTF-8");
        // Connects over loopback on the port the test server listens on, without going through any
        // activity.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/index_addMember.do?" + query).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A reply without success true fails the test, with the whole reply as the message.
            assertTrue(reply.toString(), reply.optBoolean("success"));
            // The reply is the member record that signIn copies fields from.
            return reply;
        }
    }

    /** Stores the member locally as LoginActivity does after a successful login. */
    private void signIn(JSONObject member) {
        // optString gives an empty string for any field the reply lacks, so such bean fields are
        // set to empty rather than null.
        MemberInfoBean bean = new MemberInfoBean();
        bean.setMemberId(member.optString("memberId"));
        bean.setMobilePhone(member.optString("mobilePhone"));
        bean.setMemberType(member.optString("memberType"));
        bean.setNickName(member.optString("nickName"));
        bean.setCityName(member.optString("cityName"));
        bean.setZoneName(member.optString("zoneName"));
        bean.setProvinceId(member.optString("provinceId"));
        bean.setCityId(member.optString("cityId"));
        bean.setZoneId(member.optString("zoneId"));
        // Deleting first keeps a single member in the local store, the one selectByMemberInfo
        // returns.
        new MemberInfoDao(context).deleteMemberInfo();
        new MemberInfoDao(context).addMemberInfo(bean);
    }

    private static MainActivity main() {
        // Each call builds a new MainActivity, so state cached by an earlier instance does not
        // carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the requests started on create be answered before the caller clicks.
        Harness.idle();
        return main;
    }

    private static android.support.v4.app.Fragment fragment(Activity main, String tag) {
        // Uses the support fragment manager; the cast holds for MainActivity, the only activity
        // passed in here.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The splash's 跳过: the screen it starts. */
    private static Intent skip() {
        // A fresh splash each call; whether login or MainActivity follows depends on the member
        // stored at that moment.
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        splash.findViewById(R.id.btn_skip).performClick();
        // 跳过 finishes the splash as well as starting the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Asserts that the next screen started is the given one, and starts it with that intent. */
    private static Activity opens(Activity from, Class<?> screen) {
        // Consumes the next started intent from that activity's shadow, so each intent is checked
        // once.
        return opens(shadowOf(from).getNextStartedActivity(), screen);
    }

    private static Activity opens(Intent intent, Class<?> screen) {
        // A null intent means the click started nothing; the message names the screen that was
        // expected.
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the checked screen from the very intent, so its extras reach onCreate; asSubclass
        // fails fast if screen is not an activity.
        Activity opened = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // Lets that screen's first requests be answered before it is returned.
        Harness.idle();
        return opened;
    }

    /**
     * Sets the text directly, without key events; text watchers still run because setText notifies
     * them.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and joins every TextView's text with a newline after each, so a
     * contains check finds a label anywhere in a dialog.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Depth first, the first TextView whose text equals label exactly is clicked; the result is
     * performClick's, false if that view has no click listener, and false if no view matches.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
