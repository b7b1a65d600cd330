package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.activity.ActivityLabelModeActivity;
import com.normerio.cityinformations.activity.EditActivity;
import com.normerio.cityinformations.activity.HomePageAdvertisementDetaActivity;
import com.normerio.cityinformations.activity.MyAdvertisementStarAddressActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.NewHomeAdvertisingReleaseActivity;
import com.normerio.cityinformations.activity.NewMyAdvertisingReleaseActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewMyPromotionPreviewActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLook;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/**
 * Part promo_ads: sales promotions (browse, publish, edit, labels) and the three kinds of ads
 * (module, start page, home page), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoAdsJobsTest {

    @Before
    public void setUp() throws Exception {
        Harness.start();
        Harness.server().reset();
        Bimp.tempSelectBitmap.clear();
        // ButterKnife ignores every click until the click before it has been handled on the main
        // looper; a click left unhandled by an earlier test would swallow this test's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Signs in seed member 1 (张三) of 临沂市兰山区, as the login screen stores it. */
    private static void signIn() {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMemberType("1");
        member.setNickName("张三");
        member.setProvinceId("1");
        member.setCityId("13");
        member.setZoneId("131");
        member.setProvinceName("山东省");
        member.setCityName("临沂市");
        member.setZoneName("兰山区");
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    /** A picture file as the album hands it over. */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Clicks the view that opens the album, then returns from it with one picture chosen. */
    private static void choosePicture(Activity activity, int viewId, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(viewId).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bimp.tempSelectBitmap.add(new ImageItem(picture(name)));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the positive button of the confirm dialog on screen. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_alert_pos).performClick();
    }

    // P1: the promotion list opens NewPromotionLook with the promotion's id and shop name
    @Test
    public void browsePromotionShowsItsContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPromotionLook.class)
                .putExtra("salesPromotionId", "1").putExtra("shopName", "兰山便民超市");
        NewPromotionLook activity = Robolectric.buildActivity(NewPromotionLook.class, intent).setup().get();
        Harness.idle();

        assertEquals("兰山便民超市年终大促", text(activity, R.id.tv_title));
        assertEquals("年终大促", text(activity, R.id.tv_main_title));
        assertEquals("新品上市", text(activity, R.id.tv_activity_one_title));
        assertEquals("冬季新品八折优惠", text(activity, R.id.tv_activity_one_context));
        assertEquals("开始时间：2026-12-01 09:00", text(activity, R.id.tv_start_time));
    }

    // P2: the last step of publishing, after the title and content screens saved their input
    @Test
    public void publishPromotionStoresItWithContentAndPictures() throws Exception {
        signIn();
        SharedHelper helper = new SharedHelper(RuntimeEnvironment.getApplication());
        helper.activitySave("5", picture("cover"), "北城新店开业", "2027-01-01", "2027-01-31");
        helper.newActivityContextSave("开业大吉", "全场八折", "新品", Collections.singletonList(picture("one")), "新品九折",
                "", "", Collections.emptyList(), "", Collections.emptyList(), "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyPromotionPreviewActivity.class)
                .putExtra("oneList", 1).putExtra("twoList", 0).putExtra("threeList", 0);
        NewMyPromotionPreviewActivity activity = Robolectric.buildActivity(NewMyPromotionPreviewActivity.class, intent)
                .setup().get();
        assertEquals("北城新店开业", text(activity, R.id.tv_title));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_title_publish).performClick();
        confirm();
        Harness.idle();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = Harness.server().table("salesPromotion").first("title", "北城新店开业");
        assertEquals("1", stored.optString("memberId"));
        assertEquals("2027-01-01 09:00:00", stored.optString("startTime"));
        assertEquals("临沂市", stored.optString("cityName"));
        assertTrue(stored.optString("surfacePlot").startsWith("http://upload.example/files/"));
        String id = stored.optString("id");
        assertEquals("新品九折", Harness.server().table("salesPromotionItem", "tempItemId")
                .first(i -> id.equals(i.optString("salesPromotionId")) && i.optInt("position") == 7).optString("positionContent"));
        assertTrue(Harness.server().table("salesPromotionItem", "tempItemId")
                .first(i -> id.equals(i.optString("salesPromotionId")) && i.optInt("position") == 4)
                .optString("positionContent").startsWith("http://upload.example/files/"));
    }

    // P3: editing the basic information of the member's promotion
    @Test
    public void editPromotionUpdatesTitleAndDates() {
        signIn();
        Harness.server().table("salesPromotion").update(2, StubServer.json("memberId", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("salesPromotionId", "2");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Harness.idle();
        EditText title = activity.findViewById(R.id.tv_activity_title);
        assertEquals("北城书店开业酬宾", title.getText().toString());
        assertEquals("2099-01-01", text(activity, R.id.tv_start_time));

        title.setText("北城书店周年庆");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_title_publish).performClick();
        confirm();
        Harness.idle();

        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultCode());
        JSONObject stored = Harness.server().table("salesPromotion").find(2);
        assertEquals("北城书店周年庆", stored.optString("title"));
        assertEquals("2099-02-01 09:00:00", stored.optString("endTime"));
    }

    // P4: choosing how a promotion label is charged
    @Test
    public void labelModeListReturnsTheChosenMode() {
        ActivityLabelModeActivity activity = Robolectric.buildActivity(ActivityLabelModeActivity.class).setup().get();
        Harness.idle();
        ListView list = activity.findViewById(R.id.money_buy);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();

        shadowOf(list).performItemClick(0);

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("置顶标签", result.getStringExtra("payName"));
        assertEquals("30.00", result.getStringExtra("payMoney"));
        assertEquals("1", result.getStringExtra("payStandardId"));
    }

    // P5: releasing a module ad; the position comes back from the position screen
    @Test
    public void releaseModuleAdStoresItApproved() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyAdvertisingReleaseActivity.class)
                .putExtra("businessId", "1");
        NewMyAdvertisingReleaseActivity activity = Robolectric.buildActivity(NewMyAdvertisingReleaseActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.rl_release_choose).performClick();
        Intent positions = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(positions, 3, new Intent().putExtra("bannerPosition", "30300")
                .putExtra("bannerType", "30588").putExtra("bannerAreaPositionId", "1")
                .putExtra("bannerAreaName", "同城1").putExtra("moduleType", "1"));
        choosePicture(activity, R.id.iv_advertisement_add, "banner");
        ((EditText) activity.findViewById(R.id.tv_advertisement_title)).setText("兰山超市开业");
        ((EditText) activity.findViewById(R.id.tv_advertisement_context)).setText("开业三天全场八折");

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();

        JSONObject banner = Harness.server().table("systemBanner", "bannerId").first("bannerTitle", "兰山超市开业");
        assertEquals("1", banner.optString("memberId"));
        assertEquals("已审核", banner.optString("bannerIsChecked"));
        assertEquals("1", banner.optString("bannerAreaPositionId"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    // P6: choosing a start-page ad position; a taken one is refused
    @Test
    public void startPagePositionIsReturnedUnlessTaken() {
        signIn();
        Harness.server().table("startPageAd", "startPageAdId").insert(StubServer.json("memberId", "2",
                "startPageareaPositionId", "1", "position", "1", "isCheck", "1"));
        MyAdvertisementStarAddressActivity activity = Robolectric.buildActivity(MyAdvertisementStarAddressActivity.class)
                .setup().get();
        Harness.idle();
        ListView list = activity.findViewById(R.id.lv_advertisement_address);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前广告位已被选择，请重新选取", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        shadowOf(list).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    // P7: releasing a home-page ad; it is stored approved and waits for payment
    @Test
    public void releaseHomeAdStoresItAndShowsItsDetail() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeAdvertisingReleaseActivity.class)
                .putExtra("businessId", "1");
        NewHomeAdvertisingReleaseActivity activity = Robolectric.buildActivity(NewHomeAdvertisingReleaseActivity.class, intent)
                .setup().get();
        choosePicture(activity, R.id.iv_advertisement_add, "home");
        GridView details = activity.findViewById(R.id.gv_advertisement_deta);
        details.performItemClick(null, 0, 0);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bimp.tempSelectBitmap.add(new ImageItem(picture("detail")));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
        ((EditText) activity.findViewById(R.id.tv_advertisement_title)).setText("冬季美食节");
        ((EditText) activity.findViewById(R.id.tv_advertisement_subtitle)).setText("北城新区美食街");

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_title_publish).performClick();
        Harness.idle();

        JSONObject ad = Harness.server().table("publicPageAd", "ppaId").first("activityTheme", "冬季美食节");
        assertEquals("1", ad.optString("memberId"));
        assertEquals("2", ad.optString("ppaStatus"));
        assertEquals("", ad.optString("endTime"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HomePageAdvertisementDetaActivity.class)
                .putExtra("adId", ad.optString("ppaId"));
        HomePageAdvertisementDetaActivity look = Robolectric.buildActivity(HomePageAdvertisementDetaActivity.class, detail)
                .setup().get();
        Harness.idle();
        assertEquals("冬季美食节", text(look, R.id.tv_main_title));
        assertEquals("北城新区美食街", text(look, R.id.tv_vice_title));
    }

    // P8: the detail of a module ad
    @Test
    public void adDetailShowsTheBanner() {
        JSONObject banner = Harness.server().table("systemBanner", "bannerId").insert(StubServer.json("memberId", "1",
                "bannerTitle", "兰山超市开业", "bannerDescription", "开业三天全场八折", "nickName", "张三",
                "createTime", "2026-12-10 10:00:00", "bannerPicList",
                new org.json.JSONArray().put(StubServer.json("bannerPicUrl", "http://img.example/b1.jpg"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAdvertisingDetailsActivity.class)
                .putExtra("bannerId", banner.optString("bannerId"));
        MyAdvertisingDetailsActivity activity = Robolectric.buildActivity(MyAdvertisingDetailsActivity.class, intent)
                .setup().get();
        Harness.idle();

        assertEquals("兰山超市开业", text(activity, R.id.tv_info_title));
        assertEquals("开业三天全场八折", text(activity, R.id.tv_comm_detail));
        assertEquals("张三   2026-12-10 10:00:00", text(activity, R.id.tv_publish_name));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.iv_gallery)).getChildCount());
    }
}
