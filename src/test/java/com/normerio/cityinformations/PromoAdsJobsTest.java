/*
 * Drives the sales-promotion and advertising screens end to end under Robolectric, against a
 * StubServer whose tables each test seeds, edits and reads back through Harness. Every test
 * launches a screen, clicks or types into it, and hands results from one screen to the next by
 * hand with receiveResult. It then checks toasts, views and stored rows. The static picked-picture
 * list Bimp.tempSelectBitmap, the member database and shared preferences are shared by the screens
 * and helpers. setUp resets the server and that list before each test. signIn must run before a
 * screen that needs a member is launched, and the located area must be saved before the promotion
 * list opens.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.click;
import static com.normerio.cityinformations.testutil.Screens.confirm;
import static com.normerio.cityinformations.testutil.Screens.launch;
import static com.normerio.cityinformations.testutil.Screens.text;
import static com.normerio.cityinformations.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.activity.ActivityLabelModeActivity;
import com.normerio.cityinformations.activity.BuyActivityLabelActivity;
import com.normerio.cityinformations.activity.BuyLabelActivity;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.ChooseDayNumActivity;
import com.normerio.cityinformations.activity.EditActivity;
import com.normerio.cityinformations.activity.EditActivityInformationActivity;
import com.normerio.cityinformations.activity.HomePageAdvertisementDetaActivity;
import com.normerio.cityinformations.activity.MyActivityActivity;
import com.normerio.cityinformations.activity.MyAdverStateActivity;
import com.normerio.cityinformations.activity.MyAdvertisementAddressActivity;
import com.normerio.cityinformations.activity.MyAdvertisementStarAddressActivity;
import com.normerio.cityinformations.activity.MyAdvertisingActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.MyAdvertisingStarReleaseActivity;
import com.normerio.cityinformations.activity.MyHomeAdverStateActivity;
import com.normerio.cityinformations.activity.MyPromotionCharginActivity;
import com.normerio.cityinformations.activity.NewHomeAdvertisingReleaseActivity;
import com.normerio.cityinformations.activity.NewMyAdvertisingReleaseActivity;
import com.normerio.cityinformations.activity.NewMyAdvertisingStarReleasePayActivity;
import com.normerio.cityinformations.activity.NewMyPromotionActivity;
import com.normerio.cityinformations.activity.PropagandaAdvertisementReleaseActivity;
import com.normerio.cityinformations.activity.PublicPageAdPayActivity;
import com.normerio.cityinformations.activity.ReleaseSalesPromotionActivity;
import com.normerio.cityinformations.activity.ReleaseSalesPromotionOneActivity;
import com.normerio.cityinformations.activity.RenewActivityActivity;
import com.normerio.cityinformations.activity.ResetSalesPreviewActivity;
import com.normerio.cityinformations.activity.ResetSalesPromotionContextActivity;
import com.normerio.cityinformations.activity.ResetSalesPromotionDetaActivity;
import com.normerio.cityinformations.activity.SalesPromotionActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewEditPromotionActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewMyPromotionPreviewActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLabelPayActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLook;
import com.normerio.cityinformations.activity.sales.promotion.NewReleasePromotionInformationActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewResetSalesPreviewActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewResetSalesPromotionContextActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Part promo_ads: sales promotions (browse, publish, edit, labels) and the three kinds of ads
 * (module, start page, home page), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoAdsJobsTest {

    /**
     * Runs before each test so it starts from the seed tables, an empty picture selection and
     * clicks that ButterKnife will handle.
     */
    @Before
    public void setUp() throws Exception {
        Harness.start();
        // Rows inserted or updated by an earlier test would otherwise change counts and ids that
        // the assertions below depend on.
        Harness.server().reset();
        // albumReturns adds to this static list and the screens read their pictures from it, so
        // leftovers would be counted again as chosen pictures.
        Bimp.tempSelectBitmap.clear();
        // ButterKnife ignores every click until the click before it has been handled on the main
        // looper; a click left unhandled by an earlier test would swallow this test's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null receiver.
        enabled.set(null, true);
    }

    /** Signs in seed member 1 (张三) of 临沂市兰山区, as the login screen stores it. */
    private static void signIn() {
        // Writes the member into the local member database, where the screens look for the
        // signed-in member; server rows owned by memberId 1 then count as this member's.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMemberType("1");
        member.setNickName("张三");
        member.setProvinceId("1");
        member.setCityId("13");
        member.setZoneId("1301");
        member.setProvinceName("山东省");
        member.setCityName("临沂市");
        member.setZoneName("兰山区");
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    /** Launches the screen that the given one just started, with the intent it was started with. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Pops the next plain start from the shadow's queue, so each call consumes one started
        // screen, and fails fast if a different screen was opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The same intent is reused so the extras the first screen put on it reach the launched
        // one.
        return launch(screen, intent);
    }

    /** The intent of the screen just started for a result (taken off both started lists). */
    private static Intent startedForResult(Activity from) {
        // Robolectric records a start for result on both lists; popping the plain one too keeps a
        // later follow() from picking up this stale intent.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /**
     * Positions count the list's header views; in the promotion list, row 3 is the first promotion
     * and row 4 the second, as the tests below show.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // Without populating, the adapter views are not created and performItemClick has no row to
        // act on.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        // Lets whatever the click queued, such as a request or a started screen, finish before the
        // caller checks it.
        Harness.idle();
    }

    /** A picture file as the album hands it over. */
    private static String picture(String name) throws Exception {
        // Writes a real 4×4 PNG into the cache directory, so screens that decode or upload the
        // path find a readable image; the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Returns from the album the screen just opened, with one picture chosen. */
    private static void albumReturns(Activity activity, String name) throws Exception {
        // Must follow the click that opened the album, because it takes the most recent start for
        // result and fails unless that start was AlbumActivity.
        Intent album = startedForResult(activity);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The picture is added before the result is delivered, because the screen reads its
        // selection from this list when the result arrives; the result carries no data.
        Bimp.tempSelectBitmap.add(new ImageItem(picture(name)));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
        Harness.idle();
    }

    /** Opens a date picker and sets the date (month from 0). */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        // Month is zero-based as in DatePicker, so 0 is January; the positive button fires the
        // screen's date listener, where its date checks and toasts run.
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    /** My ads (person centre), as a merchant of type 4 opens it. */
    private static MyAdvertisingActivity myAds() {
        // Business type 4 lets the publish button open a release screen;
        // myAdsPublishNeedsPermissionAndShowsFailedRequests shows type 1 being refused.
        return launch(MyAdvertisingActivity.class, new Intent().putExtra("businessId", "1").putExtra("businessTypeId", "4"));
    }

    /** The list has height and lays out its first row below its headers. */
    private static void showsRows(ListView list) {
        // A zero height would mean the list never laid out, even though its adapter count is
        // right.
        assertTrue(list.getHeight() > 0);
        // The child index is the header count minus the first visible position. With one header
        // and nothing scrolled it is child 1; after setSelection(headerCount) it is child 0.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertTrue(row != null && row.getHeight() > 0);
    }

    // ---- P1 browse promotions: the list of the located area opens a promotion ----

    @Test
    public void browsePromotionsAndOpenOne() throws Exception {
        // SalesPromotionActivity lists the promotions of the area saved here, so it must be saved
        // before the screen is launched.
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave("35.104672", "118.356448", "山东省",
                "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        SalesPromotionActivity promotions = launch(SalesPromotionActivity.class, new Intent());
        ListView list = promotions.findViewById(R.id.lv_sales_promontion);
        // Header and footer rows are subtracted so only the two seeded promotions of this area are
        // counted.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        showsRows(list);
        // Scrolling so the first promotion is at the top is what makes the tab bar above the rows
        // appear; the rows must still be laid out afterwards.
        list.setSelection(list.getHeaderViewsCount());
        Harness.idle();
        assertEquals(View.VISIBLE, promotions.findViewById(R.id.ll_sales_promontion_tab).getVisibility());
        showsRows(list);

        // Row 3 is the first promotion after the list's headers.
        clickRow(promotions, R.id.lv_sales_promontion, 3);

        NewPromotionLook look = follow(promotions, NewPromotionLook.class);
        assertEquals("兰山便民超市年终大促", text(look, R.id.tv_title));
        assertEquals("兰山便民超市", text(look, R.id.tv_shop_name));
        assertEquals("年终大促", text(look, R.id.tv_main_title));
        assertEquals("新品上市", text(look, R.id.tv_activity_one_title));
        assertEquals("冬季新品八折优惠", text(look, R.id.tv_activity_one_context));
        assertEquals("开始时间：2026-12-01 09:00", text(look, R.id.tv_start_time));
        // One picture view for the first activity section of this promotion.
        assertEquals(1, ((ViewGroup) look.findViewById(R.id.lv_one_list_pic)).getChildCount());
        // the list's countdown thread runs until every promotion has ended; stop it for the next tests
        Field isExit = SalesPromotionActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(promotions, true);
    }

    // P1: a failed next page takes the dots and banners away; the banner left above the rows still turns and opens
    @Test
    public void promotionBannerTurnsAfterAFailedLoadMore() throws Exception {
        // A second carousel banner gives the pager two pages, so setCurrentItem(1) below has a
        // page to turn to.
        Harness.server().table("promotionBanner").insert(StubServer.json("bannerPic", "http://img.example/promo-banner2.jpg",
                "bannerType", "1", "isSystem", "1", "bannerPosition", "10"));
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave("35.104672", "118.356448", "山东省",
                "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        SalesPromotionActivity promotions = launch(SalesPromotionActivity.class, new Intent());
        Field isExit = SalesPromotionActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(promotions, true);
        // Every later promotion query now fails, so the next-page load below fails.
        Harness.server().on("selectSalesPromotion", r -> {
            throw new IllegalStateException("down");
        });
        // Called directly, as the list would call it on reaching its end.
        promotions.onLoadMore();
        Harness.idle();
        ViewPager pager = promotions.findViewById(R.id.viewpager_banner);
        assertTrue(pager.isShown());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        // The first child page is still clickable after the failure and opens the system banner
        // detail.
        pager.getChildAt(0).performClick();
        assertEquals(SystemBannerDetailActivity.class.getName(), shadowOf(promotions).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- P2 release a promotion: my promotion (none yet), basics, content, preview, publish ----

    @Test
    public void releasePromotionFromMyPromotion() throws Exception {
        signIn();
        // Business 5 has no promotions, so the empty view and its button are shown.
        NewMyPromotionActivity mine = launch(NewMyPromotionActivity.class, new Intent().putExtra("businessId", "5"));
        assertEquals("您未发布过促销活动，请发布", text(mine, R.id.tv_empty));
        click(mine, R.id.btn_empty);
        // The basics form is launched with the very intent my promotion started it with, so its
        // extras carry over.
        ReleaseSalesPromotionOneActivity basics = launch(ReleaseSalesPromotionOneActivity.class, startedForResult(mine));
        click(basics, R.id.tv_activity_logo);
        albumReturns(basics, "cover");
        type(basics, R.id.tv_activity_title, "北城新店开业");
        // Both dates lie far after today and the end lies after the start, so neither date check
        // refuses them.
        pickDate(basics, R.id.rl_choose_activity_start_time, 2099, 0, 1);
        pickDate(basics, R.id.rl_choose_activity_end_time, 2099, 0, 31);
        click(basics, R.id.tv_title_publish);

        NewReleasePromotionInformationActivity content = follow(basics, NewReleasePromotionInformationActivity.class);
        type(content, R.id.tv_release_sales_promotion_main_title, "开业大吉");
        type(content, R.id.tv_release_sales_promotion_subtitle, "全场八折");
        type(content, R.id.tv_release_sales_promotion_theme_one, "新品");
        type(content, R.id.tv_release_sales_promotion_content_one, "新品九折");
        View grid = content.findViewById(R.id.gv_one_promotion_picture);
        // Scrolls the picture grid into view, as a user would, before the bounds check below.
        grid.requestRectangleOnScreen(new Rect(0, 0, grid.getWidth(), grid.getHeight()), true);
        int[] at = new int[2];
        grid.getLocationOnScreen(at);
        // The grid's bottom must fit inside the window, or its cells could not be reached on
        // screen.
        assertTrue(at[1] + grid.getHeight() <= grid.getRootView().getHeight());
        // With no pictures yet, cell 0 is the one that opens the album.
        clickRow(content, R.id.gv_one_promotion_picture, 0);
        albumReturns(content, "one");
        click(content, R.id.tv_title_publish);

        NewMyPromotionPreviewActivity preview = follow(content, NewMyPromotionPreviewActivity.class);
        assertEquals("北城新店开业", text(preview, R.id.tv_title));
        click(preview, R.id.tv_title_publish);
        // Publishing first asks for confirmation; nothing is stored until it is accepted.
        confirm();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = Harness.server().table("salesPromotion").first("title", "北城新店开业");
        assertEquals("1", stored.optString("memberId"));
        assertEquals("5", stored.optString("businessId"));
        // The picked day is stored with a 09:00:00 time of day.
        assertEquals("2099-01-01 09:00:00", stored.optString("startTime"));
        assertEquals("临沂市", stored.optString("cityName"));
        // The cover is uploaded first and its uploaded URL is stored, not the local file path.
        assertTrue(stored.optString("surfacePlot").startsWith("http://upload.example/files/"));
        // Items are stored by position: the main title lands at 1, the first section's content at
        // 7 and its first picture at 4.
        assertEquals("开业大吉", item(stored, 1));
        assertEquals("新品九折", item(stored, 7));
        assertTrue(item(stored, 4).startsWith("http://upload.example/files/"));
    }

    /**
     * Each of the three section grids starts with one cell and grows to two once a picture is
     * chosen for it.
     */
    @Test
    public void contentGridsCountThePicturesPickedForThem() throws Exception {
        NewReleasePromotionInformationActivity content = launch(NewReleasePromotionInformationActivity.class, new Intent());
        for (int grid : new int[] {R.id.gv_one_promotion_picture, R.id.gv_two_promotion_picture, R.id.gv_three_promotion_picture}) {
            clickRow(content, grid, 0);
            Intent album = startedForResult(content);
            Bimp.tempSelectBitmap.add(new ImageItem(picture("pick")));
            shadowOf(content).receiveResult(album, Activity.RESULT_OK, null);
            // the grid takes its cell count when told of the change, before it lays out again
            assertEquals(2, ((GridView) content.findViewById(grid)).getCount());
        }
    }

    /**
     * Items live in their own table keyed by tempItemId and are matched to the promotion through
     * salesPromotionId and position.
     */
    private static String item(JSONObject promotion, int position) {
        return Harness.server().table("salesPromotionItem", "tempItemId").first(i -> i.optInt("position") == position
                && promotion.optString("id").equals(i.optString("salesPromotionId"))).optString("positionContent");
    }

    /** My promotion with seed promotion 2 made member 1's. */
    private static NewMyPromotionActivity myPromotion() {
        // Seed promotion 2 is handed to member 1 so the signed-in member owns it and my promotion
        // shows it.
        signIn();
        Harness.server().table("salesPromotion").update(2, StubServer.json("memberId", "1"));
        return launch(NewMyPromotionActivity.class, new Intent().putExtra("businessId", "2"));
    }

    // ---- P3 my promotion: its state, then editing its basic information ----

    @Test
    public void myPromotionEditsItsTitle() {
        NewMyPromotionActivity mine = myPromotion();
        // The state and expiry come from promotion 2's stored row.
        assertEquals("已发布", text(mine, R.id.tv_release_state));
        assertEquals("2099-02-01 09:00:00", text(mine, R.id.tv_expire_time));
        click(mine, R.id.edit_activity);
        EditActivity edit = launch(EditActivity.class, startedForResult(mine));
        assertEquals("北城书店开业酬宾", text(edit, R.id.tv_activity_title));
        assertEquals("2099-01-01", text(edit, R.id.tv_start_time));

        type(edit, R.id.tv_activity_title, "北城书店周年庆");
        click(edit, R.id.tv_title_publish);
        confirm();

        assertTrue(edit.isFinishing());
        // Result code 5 is what the edit form returns to my promotion after a successful save.
        assertEquals(5, shadowOf(edit).getResultCode());
        JSONObject stored = Harness.server().table("salesPromotion").find(2);
        assertEquals("北城书店周年庆", stored.optString("title"));
        // Only the title was changed, so the stored end stays as it was loaded.
        assertEquals("2099-02-01 09:00:00", stored.optString("endTime"));
    }

    @Test
    public void editedStartAfterTheLoadedEndIsRefused() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.edit_activity);
        EditActivity edit = launch(EditActivity.class, startedForResult(mine));
        // Month index 2 is a month after the loaded end, so the start is refused.
        pickDate(edit, R.id.rl_choose_activity_start_time, 2099, 2, 1);
        assertEquals("活动结束日期不能小于或等于开始时间，请重新选择...", ShadowToast.getTextOfLatestToast());
        // The end is cleared instead of being kept past the new start.
        assertEquals("", text(edit, R.id.tv_end_time));
    }

    @Test
    public void myPromotionEditsItsContent() {
        signIn();
        // Promotion 1 is used here because it has its items stored, unlike promotion 2.
        Harness.server().table("salesPromotion").update(1, StubServer.json("memberId", "1"));
        NewMyPromotionActivity mine = launch(NewMyPromotionActivity.class, new Intent().putExtra("businessId", "1"));
        click(mine, R.id.edit_activity_information);
        NewEditPromotionActivity edit = launch(NewEditPromotionActivity.class, startedForResult(mine));
        assertEquals("年终大促", text(edit, R.id.tv_edit_promotion_main_title));
        assertEquals("冬季新品八折优惠", text(edit, R.id.tv_edit_promotion_content_one));

        type(edit, R.id.tv_edit_promotion_main_title, "年终特惠");
        click(edit, R.id.tv_title_publish);

        JSONObject promotion = Harness.server().table("salesPromotion").find(1);
        assertEquals("年终特惠", item(promotion, 1));
        // Position 7 was not edited and must keep its old content, so only changed items are
        // rewritten.
        assertEquals("冬季新品八折优惠", item(promotion, 7));
    }

    // ---- P4 promotion labels: a top label is charged per month and its payment stays unpaid ----

    @Test
    public void buyLabelPaymentEndsUnpaid() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.buy_activity_label);
        BuyActivityLabelActivity label = launch(BuyActivityLabelActivity.class, startedForResult(mine));
        click(label, R.id.btn_buy_service);
        BuyLabelActivity buy = launch(BuyLabelActivity.class, startedForResult(label));

        click(buy, R.id.rl_my_promotion_charging_mode);
        Intent modesIntent = startedForResult(buy);
        ActivityLabelModeActivity modes = launch(ActivityLabelModeActivity.class, modesIntent);
        // Row 0 of the charging modes.
        clickRow(modes, R.id.money_buy, 0);
        // The modes screen's result is forwarded by hand, because Robolectric does not deliver it
        // between launched screens.
        shadowOf(buy).receiveResult(modesIntent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        click(buy, R.id.rl_my_promotion_choose_time);
        // Result code 4 with a count of 2 and a unit of month stands for the time picker's answer.
        shadowOf(buy).receiveResult(startedForResult(buy), 4, new Intent().putExtra("timeNumber", 2).putExtra("timeName", "月"));
        // 60.0 for 2 months means row 0 charges 30 a month.
        assertEquals("60.0元", text(buy, R.id.pay_total_money));
        click(buy, R.id.tv_title_publish);

        NewPromotionLabelPayActivity pay = follow(buy, NewPromotionLabelPayActivity.class);
        clickRow(pay, R.id.lv_purchase_payment, 0);
        click(pay, R.id.tv_treasyre_pay);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // The cancelled payment leaves the promotion without its top label.
        assertEquals("0", Harness.server().table("salesPromotion").find(2).optString("isTop"));
    }

    // ---- P5 module ads: my ads, module tab, publish ----

    @Test
    public void releaseModuleAdFromMyAds() throws Exception {
        signIn();
        MyAdvertisingActivity myAds = myAds();
        // The second tab lists module ads; member 1 has none yet.
        click(myAds, R.id.rl_my_advertising_2);
        assertEquals("您还没有发布广告", text(myAds, R.id.tv_empty));
        click(myAds, R.id.iv_title_publish);
        Intent started = startedForResult(myAds);
        NewMyAdvertisingReleaseActivity release = launch(NewMyAdvertisingReleaseActivity.class, started);

        click(release, R.id.rl_release_choose);
        Intent positions = startedForResult(release);
        MyAdvertisementAddressActivity place = launch(MyAdvertisementAddressActivity.class, positions);
        // The first tap on row 0 picks a place and reloads the same list with that place's two
        // positions; the second tap picks the first of them.
        clickRow(place, R.id.lv_advertisement_address, 0);
        assertEquals(2, ((ListView) place.findViewById(R.id.lv_advertisement_address)).getAdapter().getCount());
        clickRow(place, R.id.lv_advertisement_address, 0);
        // The chosen position is handed back by hand, and the release form shows its name.
        shadowOf(release).receiveResult(positions, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("发现", text(release, R.id.tv_release_choose));
        click(release, R.id.iv_advertisement_add);
        albumReturns(release, "banner");
        type(release, R.id.tv_advertisement_title, "兰山超市开业");
        type(release, R.id.tv_advertisement_context, "开业三天全场八折");
        click(release, R.id.tv_title_publish);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The banner table is keyed by bannerId; the row is found by the title typed above.
        JSONObject banner = Harness.server().table("systemBanner", "bannerId").first("bannerTitle", "兰山超市开业");
        assertEquals("1", banner.optString("memberId"));
        assertEquals("1", banner.optString("businessId"));
        assertEquals("已审核", banner.optString("bannerIsChecked"));
        assertEquals("1", banner.optString("bannerAreaPositionId"));
        assertEquals("30588", banner.optString("bannerType"));

        // RESULT_OK makes my ads reload its list, which now holds the new ad.
        shadowOf(myAds).receiveResult(started, Activity.RESULT_OK, null);
        Harness.idle();
        assertEquals(1, ((ListView) myAds.findViewById(R.id.lv_my_advertisement)).getAdapter().getCount());
        showsRows(myAds.findViewById(R.id.lv_my_advertisement));
    }

    // ---- P6 start-page ads: my ads opens on them; a new one goes to payment and stays unpaid ----

    @Test
    public void startPageAdPaymentEndsUnpaid() throws Exception {
        signIn();
        // A start-page ad of member 1 is seeded at position 1, so my ads shows one ad and position
        // 1 is already taken.
        Harness.server().table("startPageAd", "startPageAdId").insert(StubServer.json("memberId", "1",
                "startPageareaPositionId", "1", "position", "1", "isCheck", "1", "endTime", "2099-01-01 09:00:00"));
        MyAdvertisingActivity myAds = myAds();
        assertEquals(1, ((GridView) myAds.findViewById(R.id.gv_my_advertisement)).getAdapter().getCount());
        click(myAds, R.id.iv_title_publish);
        MyAdvertisingStarReleaseActivity release = launch(MyAdvertisingStarReleaseActivity.class, startedForResult(myAds));

        click(release, R.id.rl_release_choose);
        Intent positions = startedForResult(release);
        MyAdvertisementStarAddressActivity choose = launch(MyAdvertisementStarAddressActivity.class, positions);
        // Row 1, the second position, is free.
        clickRow(choose, R.id.lv_advertisement_address, 1);
        shadowOf(release).receiveResult(positions, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        click(release, R.id.rl_release_choose_time);
        // Result code 4 carries the duration: 3 days at 10.00 a day, 30.00 in all.
        shadowOf(release).receiveResult(startedForResult(release), 4, new Intent().putExtra("unit", "天")
                .putExtra("unitPrice", "10.00").putExtra("payCount", "3").putExtra("totalPrice", "30.00"));
        click(release, R.id.iv_advertisement_add);
        albumReturns(release, "start");
        // Row 1 is shown by its position name.
        assertEquals("启动页广告2", text(release, R.id.tv_release_choose));
        click(release, R.id.tv_title_publish);

        NewMyAdvertisingStarReleasePayActivity pay = follow(release, NewMyAdvertisingStarReleasePayActivity.class);
        clickRow(pay, R.id.lv_purchase_payment, 0);
        click(pay, R.id.tv_treasyre_pay);

        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Only the seeded row remains, so a new start-page ad is not stored while its payment is
        // still unpaid.
        assertEquals(1, Harness.server().table("startPageAd", "startPageAdId").size());
    }

    // P6: my start-page ads, opened without a network, load once the network is back and the
    // empty view's button is tapped.
    @Test
    public void startPageAdsLoadAgainAfterNoNetwork() {
        signIn();
        Harness.server().table("startPageAd", "startPageAdId").insert(StubServer.json("memberId", "1",
                "startPageareaPositionId", "1", "position", "1", "isCheck", "1", "endTime", "2099-01-01 09:00:00"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline launch.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the screen sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyAdvertisingActivity myAds = myAds();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_none), text(myAds, R.id.tv_empty));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(myAds, R.id.btn_empty);
        GridView ads = myAds.findViewById(R.id.gv_my_advertisement);
        // The adapter may never have been set if loading failed, so a null adapter counts as zero
        // rows.
        assertEquals(1, ads.getAdapter() == null ? 0 : ads.getAdapter().getCount());
    }

    // ---- P7 home-page ads: my ads, home tab, publish ----

    @Test
    public void releaseHomeAdFromMyAds() throws Exception {
        signIn();
        MyAdvertisingActivity myAds = myAds();
        // The third tab lists home-page ads.
        click(myAds, R.id.rl_my_advertising_3);
        click(myAds, R.id.iv_title_publish);
        Intent started = startedForResult(myAds);
        NewHomeAdvertisingReleaseActivity release = launch(NewHomeAdvertisingReleaseActivity.class, started);

        click(release, R.id.iv_advertisement_add);
        albumReturns(release, "home");
        // Cell 0 of the detail-picture grid opens the album for the ad's detail pictures.
        clickRow(release, R.id.gv_advertisement_deta, 0);
        albumReturns(release, "detail");
        type(release, R.id.tv_advertisement_title, "冬季美食节");
        type(release, R.id.tv_advertisement_subtitle, "北城新区美食街");
        click(release, R.id.tv_title_publish);

        JSONObject ad = Harness.server().table("publicPageAd", "ppaId").first("activityTheme", "冬季美食节");
        assertEquals("1", ad.optString("memberId"));
        // A new home ad is stored with status 1; the one detail picture is stored in its picture
        // list.
        assertEquals("1", ad.optString("ppaStatus"));
        assertEquals(1, ad.optJSONArray("pageAdPicList").length());
        // Result code 2 makes my ads reload its home-ad list.
        shadowOf(myAds).receiveResult(started, 2, null);
        Harness.idle();
        showsRows(myAds.findViewById(R.id.my_listView));
        // Row 1 is the first ad after the list's one header.
        clickRow(myAds, R.id.my_listView, 1);
        MyHomeAdverStateActivity state = follow(myAds, MyHomeAdverStateActivity.class);
        // An ad in status 1 offers its publish step on the state screen.
        assertEquals("去发布", text(state, R.id.tv_title_publish));
        click(state, R.id.tv_adver_deta);
        HomePageAdvertisementDetaActivity look = follow(state, HomePageAdvertisementDetaActivity.class);
        assertEquals("冬季美食节", text(look, R.id.tv_main_title));
        assertEquals("北城新区美食街", text(look, R.id.tv_vice_title));
    }

    // ---- P8 ad detail: my ads, module tab, the ad's state, its detail ----

    @Test
    public void adDetailShowsTheBanner() {
        signIn();
        // The banner carries one picture, so the detail gallery shows one view.
        Harness.server().table("systemBanner", "bannerId").insert(StubServer.json("memberId", "1",
                "bannerTitle", "兰山超市开业", "bannerDescription", "开业三天全场八折", "nickName", "张三",
                "createTime", "2026-12-10 10:00:00", "bannerIsChecked", "已审核", "bannerDownTime", "2027-01-10 10:00:00",
                "bannerPicList", new JSONArray().put(StubServer.json("bannerPicUrl", "http://img.example/b1.jpg"))));
        MyAdvertisingActivity myAds = myAds();
        click(myAds, R.id.rl_my_advertising_2);
        clickRow(myAds, R.id.lv_my_advertisement, 0);
        MyAdverStateActivity state = follow(myAds, MyAdverStateActivity.class);
        assertEquals("已审核", text(state, R.id.tv_adver_state));
        click(state, R.id.tv_adver_deta);

        MyAdvertisingDetailsActivity detail = follow(state, MyAdvertisingDetailsActivity.class);
        assertEquals("兰山超市开业", text(detail, R.id.tv_info_title));
        assertEquals("开业三天全场八折", text(detail, R.id.tv_comm_detail));
        // The publisher line is the nickname, three spaces and the creation time.
        assertEquals("张三   2026-12-10 10:00:00", text(detail, R.id.tv_publish_name));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.iv_gallery)).getChildCount());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void promotionTabsAskForTheirState() throws Exception {
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave("35.104672", "118.356448", "山东省",
                "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        // Promotion 2 is given status 3 so that one tab finds it and another finds nothing.
        Harness.server().table("salesPromotion").update(2, StubServer.json("status", "3"));
        SalesPromotionActivity promotions = launch(SalesPromotionActivity.class, new Intent());
        ListView list = promotions.findViewById(R.id.lv_sales_promontion);

        click(promotions, R.id.rl_sales_promontion_attract_invest);
        // Only promotion 2 has status 3, so the tab shows that one row.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        clickRow(promotions, R.id.lv_sales_promontion, 3);
        assertEquals("2", shadowOf(promotions).getNextStartedActivity().getStringExtra("salesPromotionId"));

        click(promotions, R.id.rl_sales_promontion_brand_agent);
        // With no rows, the adapter itself draws the no-data view at row 3, just below the
        // headers.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_null_data),
                ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_empty)).getText().toString());
        Field isExit = SalesPromotionActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(promotions, true);
    }

    @Test
    public void promotionBasicsRefuseMissingFieldsAndEarlyDates() throws Exception {
        ReleaseSalesPromotionOneActivity basics = launch(ReleaseSalesPromotionOneActivity.class,
                new Intent().putExtra("businessId", "5"));
        // Checks run in order: the cover is asked for first, then the text and dates.
        click(basics, R.id.tv_title_publish);
        assertEquals("请选择活动图", ShadowToast.getTextOfLatestToast());
        click(basics, R.id.tv_activity_logo);
        albumReturns(basics, "cover");
        click(basics, R.id.tv_title_publish);
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());

        // A start before today is refused and the start field stays empty.
        pickDate(basics, R.id.rl_choose_activity_start_time, 2020, 0, 1);
        assertEquals("活动开始日期不能小于当天，请重新选择...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(basics, R.id.tv_start_time));
        pickDate(basics, R.id.rl_choose_activity_start_time, 2099, 0, 10);
        // An end on the same day as the start is refused with the message about today, and the end
        // field stays empty.
        pickDate(basics, R.id.rl_choose_activity_end_time, 2099, 0, 10);
        assertEquals("活动结束日期不能小于或等于当天，请重新选择...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(basics, R.id.tv_end_time));
        // None of the refused publishes opened the content form.
        assertNull(shadowOf(basics).getNextStartedActivity());
    }

    @Test
    public void renewPromotionIsPaidFromTheBalance() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.rl_my_promotion_buy);
        RenewActivityActivity renew = launch(RenewActivityActivity.class, startedForResult(mine));
        click(renew, R.id.rl_my_promotion_charging_mode);
        Intent modesIntent = startedForResult(renew);
        MyPromotionCharginActivity modes = launch(MyPromotionCharginActivity.class, modesIntent);
        clickRow(modes, R.id.money_buy, 0);
        // Mode row 0 is handed back by hand, as in the label purchase.
        shadowOf(renew).receiveResult(modesIntent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        click(renew, R.id.rl_my_promotion_choose_time);
        shadowOf(renew).receiveResult(startedForResult(renew), 4, new Intent().putExtra("timeNumber", 2).putExtra("timeName", "月"));
        // 40.0 for 2 months means row 0 renews at 20 a month.
        assertEquals("40.0元", text(renew, R.id.pay_total_money));

        click(renew, R.id.tv_title_publish);
        // The member's balance is below 40, so nothing is charged and the end is not moved.
        assertEquals("账户余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals("2099-02-01 09:00:00", Harness.server().table("salesPromotion").find(2).optString("endTime"));

        Harness.server().table("member", "memberId").update(1, StubServer.json("accountBalance", "100"));
        click(renew, R.id.tv_title_publish);
        assertTrue(renew.isFinishing());
        // With a balance of 100 the renewal goes through: the end moves two months later and the
        // balance falls by 40, to 60.00.
        assertEquals("2099-04-01 09:00:00", Harness.server().table("salesPromotion").find(2).optString("endTime"));
        assertEquals("60.00", Harness.server().table("member", "memberId").find(1).optString("accountBalance"));
    }

    @Test
    public void startPagePositionIsReturnedUnlessTaken() {
        signIn();
        // Another member's ad holds position 1 of the place, so the first row is taken.
        Harness.server().table("startPageAd", "startPageAdId").insert(StubServer.json("memberId", "2",
                "startPageareaPositionId", "1", "position", "1", "isCheck", "1"));
        MyAdvertisementStarAddressActivity choose = launch(MyAdvertisementStarAddressActivity.class, new Intent());

        clickRow(choose, R.id.lv_advertisement_address, 0);
        assertEquals("当前广告位已被选择，请重新选取", ShadowToast.getTextOfLatestToast());
        // A taken position leaves the chooser open so another can be picked.
        assertFalse(choose.isFinishing());

        clickRow(choose, R.id.lv_advertisement_address, 1);
        assertTrue(choose.isFinishing());
        assertEquals(3, shadowOf(choose).getResultCode());
        // Row 1 returns code 3 with the position's id, 2.
        assertEquals("2", shadowOf(choose).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void moduleAdReleaseChecksItsFieldsAndATakenPosition() throws Exception {
        signIn();
        // Another member's banner already sits at position id 1, so a new ad may not use it.
        Harness.server().table("systemBanner", "bannerId").insert(StubServer.json("memberId", "2", "bannerAreaPositionId", "1"));
        NewMyAdvertisingReleaseActivity release = launch(NewMyAdvertisingReleaseActivity.class,
                new Intent().putExtra("businessId", "1"));
        click(release, R.id.tv_title_publish);
        // Checks run in order: position, then cover, then content.
        assertEquals("请选择广告位置", ShadowToast.getTextOfLatestToast());
        click(release, R.id.rl_release_choose);
        // Result code 3 is what the position chooser returns, here pointing at the taken position
        // 1.
        shadowOf(release).receiveResult(startedForResult(release), 3, new Intent().putExtra("bannerAreaPositionId", "1")
                .putExtra("bannerAreaName", "同城1"));
        click(release, R.id.tv_title_publish);
        assertEquals("请选择广告封面图", ShadowToast.getTextOfLatestToast());
        click(release, R.id.iv_advertisement_add);
        albumReturns(release, "banner");
        type(release, R.id.tv_advertisement_title, "兰山超市开业");
        click(release, R.id.tv_title_publish);
        assertEquals("请填写广告内容", ShadowToast.getTextOfLatestToast());

        type(release, R.id.tv_advertisement_context, "开业三天全场八折");
        click(release, R.id.tv_title_publish);

        // The taken position is found only at publish time, after every field is filled.
        assertEquals("当前广告位已被选择，请重新选取", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        // The count is unchanged from before the publish, so the refused ad was not stored.
        assertEquals(2, Harness.server().table("systemBanner", "bannerId").size());
    }

    @Test
    public void myAdsPublishNeedsPermissionAndShowsFailedRequests() {
        signIn();
        // Business type 1 may not publish ads, so no release screen opens.
        MyAdvertisingActivity noRight = launch(MyAdvertisingActivity.class,
                new Intent().putExtra("businessId", "1").putExtra("businessTypeId", "1"));
        click(noRight, R.id.rl_my_advertising_2);
        click(noRight, R.id.iv_title_publish);
        assertEquals("您暂无此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noRight).getNextStartedActivity());

        // without a type the server is asked; a member without a shop may not publish
        MyAdvertisingActivity noShop = launch(MyAdvertisingActivity.class, new Intent());
        click(noShop, R.id.rl_my_advertising_2);
        click(noShop, R.id.iv_title_publish);
        assertEquals("请先开通店铺", ShadowToast.getTextOfLatestToast());

        // From here on, every query for my published banners fails.
        Harness.server().on("selectMyPublishBanner", r -> {
            throw new IllegalStateException("stand-in failure");
        });
        // Switching to the tab again makes the request, and its failure shows the network error
        // text in the empty view.
        click(noShop, R.id.rl_my_advertising_2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), text(noShop, R.id.tv_empty));
    }

    @Test
    public void homeAdWaitingForPaymentIsDeletedAfterConfirming() {
        signIn();
        // A home ad that passed review but is waiting for payment, with an empty end time.
        Harness.server().table("publicPageAd", "ppaId").insert(StubServer.json("memberId", "1", "activityTheme", "冬季美食节",
                "ppaStatus", "1", "ppaStatusName", "审核通过，待支付", "endTime", ""));
        MyAdvertisingActivity myAds = myAds();
        click(myAds, R.id.rl_my_advertising_3);
        ListView list = myAds.findViewById(R.id.my_listView);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // getView builds row 1, the first ad after the header, bound to the adapter, so its delete
        // button acts on that ad.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_public_page_delete).performClick();
        // Deleting asks for confirmation first.
        confirm();

        assertEquals(0, Harness.server().table("publicPageAd", "ppaId").size());
        // The list drops the row too, not only the server table.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void homeAdPaymentChargesDaysTimesPriceAndEndsUnpaid() {
        signIn();
        JSONObject ad = Harness.server().table("publicPageAd", "ppaId").insert(StubServer.json("memberId", "1",
                "activityTheme", "冬季美食节", "ppaStatus", "1", "endTime", ""));
        // flag 1 with the ad's id opens the release for an ad that already exists.
        PropagandaAdvertisementReleaseActivity release = launch(PropagandaAdvertisementReleaseActivity.class, new Intent()
                .putExtra("businessId", "1").putExtra("adId", ad.optString("ppaId")).putExtra("flag", "1"));
        // The daily price is shown before any days are chosen.
        assertEquals("5.00/天", text(release, R.id.tv_pay_money));
        click(release, R.id.tv_title_publish);
        assertEquals("请选择要发布的天数", ShadowToast.getTextOfLatestToast());

        click(release, R.id.rl_choose_time);
        Intent days = startedForResult(release);
        ChooseDayNumActivity choose = launch(ChooseDayNumActivity.class, days);
        // Row 2 is the third choice, 3 days.
        clickRow(choose, R.id.lv_advertisement_address, 2);
        shadowOf(release).receiveResult(days, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("3天", text(release, R.id.tv_time_next));
        // 3 days at 5.00 a day gives 15.0.
        assertEquals("15.0", text(release, R.id.pay_total_money));
        click(release, R.id.tv_title_publish);

        PublicPageAdPayActivity pay = follow(release, PublicPageAdPayActivity.class);
        clickRow(pay, R.id.lv_purchase_payment, 0);
        click(pay, R.id.tv_treasyre_pay);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // The cancelled payment leaves the ad in status 1.
        assertEquals("1", Harness.server().table("publicPageAd", "ppaId").find(ad.opt("ppaId")).optString("ppaStatus"));
    }

    @Test
    public void resetPromotionReplacesBasicsAndContent() throws Exception {
        ResetSalesPromotionDetaActivity reset = launch(ResetSalesPromotionDetaActivity.class,
                new Intent().putExtra("salesPromotionId", "1"));
        // The reset form checks in the same order as the basics form: cover, then title and dates.
        click(reset, R.id.tv_title_publish);
        assertEquals("请选择活动图", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.tv_activity_logo);
        albumReturns(reset, "logo");
        type(reset, R.id.tv_activity_title, "北城书店再开业");
        click(reset, R.id.tv_title_publish);
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());
        pickDate(reset, R.id.rl_choose_activity_start_time, 2099, 2, 1);
        pickDate(reset, R.id.rl_choose_activity_end_time, 2099, 3, 1);
        click(reset, R.id.tv_title_publish);

        NewResetSalesPromotionContextActivity content = follow(reset, NewResetSalesPromotionContextActivity.class);
        // The basics are saved to the myActivity preferences for the content form to read; each
        // date is saved with a 09:00:00 time.
        SharedPreferences saved = reset.getSharedPreferences("myActivity", Activity.MODE_PRIVATE);
        assertEquals("1", saved.getString("businessId", ""));
        assertEquals("北城书店再开业", saved.getString("title", ""));
        assertEquals("2099-03-01 09:00:00", saved.getString("startTime", ""));
        assertEquals("2099-04-01 09:00:00", saved.getString("endTime", ""));

        type(content, R.id.tv_release_sales_promotion_main_title, "再开业大吉");
        click(content, R.id.tv_title_publish);
        // The preview opened by the content form publishes the reset after confirmation.
        click(follow(content, NewResetSalesPreviewActivity.class), R.id.tv_title_publish);
        confirm();
        JSONObject promotion = Harness.server().table("salesPromotion").find(1);
        assertEquals("北城书店再开业", promotion.optString("title"));
        // The promotion keeps id 1 while its title and main-title item are replaced.
        assertEquals("再开业大吉", item(promotion, 1));
    }

    // ---- a promotion stored without its seventeen items (seed promotion 2) ----

    @Test
    public void promotionWithoutItemsOpensFromTheList() throws Exception {
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave("35.104672", "118.356448", "山东省",
                "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        SalesPromotionActivity promotions = launch(SalesPromotionActivity.class, new Intent());
        // Row 4 is the second promotion, the one stored without items.
        clickRow(promotions, R.id.lv_sales_promontion, 4);
        NewPromotionLook look = follow(promotions, NewPromotionLook.class);
        assertEquals("北城书店开业酬宾", text(look, R.id.tv_title));
        Field isExit = SalesPromotionActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(promotions, true);
    }

    @Test
    public void myPromotionWithoutItemsShowsItsBasics() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.look_activity);
        MyActivityActivity look = launch(MyActivityActivity.class, startedForResult(mine));
        assertEquals("北城书店开业酬宾", text(look, R.id.tv_title));
    }

    @Test
    public void myPromotionWithoutItemsKeepsItsContentFormOpen() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.edit_activity_information);
        NewEditPromotionActivity edit = launch(NewEditPromotionActivity.class, startedForResult(mine));
        type(edit, R.id.tv_edit_promotion_main_title, "开业特惠");
        click(edit, R.id.tv_title_publish);
        // Saving content for a promotion with no items keeps the form open instead of finishing
        // it.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void promotionWithoutItemsKeepsItsOlderContentFormOpen() throws Exception {
        EditActivityInformationActivity edit = launch(EditActivityInformationActivity.class,
                new Intent().putExtra("salesPromotionId", "2"));
        // A picture is chosen so that publishing has something to send.
        click(edit, R.id.iv_release_img_I);
        albumReturns(edit, "four");
        click(edit, R.id.tv_title_publish);
        assertFalse(edit.isFinishing());
    }

    // ---- promotion rules ----

    @Test
    public void promotionStartAfterItsEndIsRefused() {
        ReleaseSalesPromotionOneActivity basics = launch(ReleaseSalesPromotionOneActivity.class,
                new Intent().putExtra("businessId", "5"));
        // The end is set first; a start picked later than that end is then refused.
        pickDate(basics, R.id.rl_choose_activity_end_time, 2099, 0, 10);
        pickDate(basics, R.id.rl_choose_activity_start_time, 2099, 0, 20);
        assertEquals("活动开始日期必须早于结束日期，请重新选择...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(basics, R.id.tv_start_time));
    }

    @Test
    public void promotionEndBeforeTodayIsRefusedWithoutAStart() {
        ReleaseSalesPromotionOneActivity basics = launch(ReleaseSalesPromotionOneActivity.class,
                new Intent().putExtra("businessId", "5"));
        // An end before today is refused even when no start has been picked.
        pickDate(basics, R.id.rl_choose_activity_end_time, 2020, 0, 10);
        assertEquals("活动结束日期不能小于或等于当天，请重新选择...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(basics, R.id.tv_end_time));
    }

    @Test
    public void promotionsShowWithoutCarouselBanners() throws Exception {
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave("35.104672", "118.356448", "山东省",
                "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        // Changing the seed banner's type takes it out of the carousel.
        Harness.server().table("promotionBanner").update(1, StubServer.json("bannerType", "2"));
        SalesPromotionActivity promotions = launch(SalesPromotionActivity.class, new Intent());
        ListView list = promotions.findViewById(R.id.lv_sales_promontion);
        // The rows still show when there is no carousel banner.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        Field isExit = SalesPromotionActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        isExit.set(promotions, true);
    }

    @Test
    public void resetPreviewChangesNothingBeforeItIsConfirmed() throws Exception {
        // Drafts of the basics and the content are written as the forms would leave them, with
        // real picture files.
        RuntimeEnvironment.getApplication().getSharedPreferences("myActivity", Activity.MODE_PRIVATE).edit()
                .putString("businessId", "1").putString("title", "北城书店再开业").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("myActivityContext", Activity.MODE_PRIVATE).edit()
                .putString("mainTitle", "再开业大吉").putString("fourPath", picture("four"))
                .putString("fivePath", picture("five")).putString("sixPath", picture("six")).commit();
        ResetSalesPreviewActivity preview = launch(ResetSalesPreviewActivity.class, new Intent());
        assertFalse(preview.isFinishing());
        // Opening the preview alone stores nothing; item 1 keeps its seed content.
        assertEquals("年终大促", item(Harness.server().table("salesPromotion").find(1), 1));
    }

    /** Opens the content form over an old draft: the draft is cleared, the other preferences stay. */
    private static void contentFormClearsOnlyItsDraft(Class<? extends Activity> form) {
        // Rewrites all three preferences on each call, so a second call starts again from an old
        // draft.
        Context app = RuntimeEnvironment.getApplication();
        new SharedHelper(app).locationAreaSave("35.104672", "118.356448", "山东省", "临沂市", "兰山区", "山东省临沂市兰山区北城新区");
        app.getSharedPreferences("myActivity", Activity.MODE_PRIVATE).edit().putString("title", "北城书店再开业").commit();
        app.getSharedPreferences("myActivityContext", Activity.MODE_PRIVATE).edit().putString("mainTitle", "旧草稿").commit();
        launch(form, new Intent());
        assertEquals("", app.getSharedPreferences("myActivityContext", Activity.MODE_PRIVATE).getString("mainTitle", ""));
        assertEquals("北城书店再开业", app.getSharedPreferences("myActivity", Activity.MODE_PRIVATE).getString("title", ""));
        // SharedHelper keeps the located area in the location_area preferences.
        assertEquals("临沂市", app.getSharedPreferences("location_area", Activity.MODE_PRIVATE).getString("cityName", ""));
    }

    @Test
    public void contentFormsClearOnlyTheirOwnDraft() {
        contentFormClearsOnlyItsDraft(ReleaseSalesPromotionActivity.class);
        contentFormClearsOnlyItsDraft(ResetSalesPromotionContextActivity.class);
    }

    @Test
    public void promotionAnsweredAfterItsPageIsLeft() {
        // the stand-in answers under its own lock, so the answer comes only after the page is left
        synchronized (Harness.server()) {
            // setup runs the page up to resumed, so its query goes out while this thread holds the
            // server's lock.
            ActivityController<NewPromotionLook> look = Robolectric.buildActivity(NewPromotionLook.class,
                    new Intent().putExtra("salesPromotionId", "1").putExtra("shopName", "兰山便民超市")).setup();
            // The back button is pressed and the page is taken down to destroyed, all before the
            // lock is released.
            look.get().findViewById(R.id.iv_title_back).performClick();
            look.pause().stop().destroy();
        }
        Harness.idle(); // handles the answer for the page already gone
    }

    /** Leaves the screen before the stand-in answers its query, then handles the answer. */
    private static void answeredAfterLeaving(Class<? extends Activity> screen, String salesPromotionId) {
        // Holds the server's lock for the same reason as in promotionAnsweredAfterItsPageIsLeft.
        synchronized (Harness.server()) {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(screen,
                    new Intent().putExtra("salesPromotionId", salesPromotionId)).setup();
            page.get().findViewById(R.id.iv_title_back).performClick();
            page.pause().stop().destroy();
        }
        // Only now can the server answer, and the answer reaches a screen that has already been
        // destroyed.
        Harness.idle();
    }

    @Test
    public void myPromotionScreensAnsweredAfterTheyAreLeft() {
        // Called only to sign in and hand promotion 2 to member 1; the screen it launches is not
        // used.
        myPromotion();
        answeredAfterLeaving(EditActivity.class, "2");
        answeredAfterLeaving(MyActivityActivity.class, "2");
        answeredAfterLeaving(EditActivityInformationActivity.class, "1");
    }

    /** Picks the charging mode of the given row for the renewal. */
    private static void renewMode(RenewActivityActivity renew, int row) {
        // Opens the charging modes from the renewal, picks the row and hands the result back by
        // hand.
        click(renew, R.id.rl_my_promotion_charging_mode);
        Intent modesIntent = startedForResult(renew);
        MyPromotionCharginActivity modes = launch(MyPromotionCharginActivity.class, modesIntent);
        clickRow(modes, R.id.money_buy, row);
        shadowOf(renew).receiveResult(modesIntent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
    }

    @Test
    public void renewModeChangeDropsTheCountOfTheOldMode() {
        NewMyPromotionActivity mine = myPromotion();
        click(mine, R.id.rl_my_promotion_buy);
        RenewActivityActivity renew = launch(RenewActivityActivity.class, startedForResult(mine));
        renewMode(renew, 0);
        click(renew, R.id.rl_my_promotion_choose_time);
        shadowOf(renew).receiveResult(startedForResult(renew), 4, new Intent().putExtra("timeNumber", 2).putExtra("timeName", "月"));
        renewMode(renew, 1);
        // Switching modes drops the month count chosen under the old mode, so the total falls to
        // 0.0.
        assertEquals("0.0元", text(renew, R.id.pay_total_money));

        click(renew, R.id.rl_my_promotion_choose_time);
        // One year under mode row 1.
        shadowOf(renew).receiveResult(startedForResult(renew), 4, new Intent().putExtra("timeNumber", 1).putExtra("timeName", "年"));
        Harness.server().table("member", "memberId").update(1, StubServer.json("accountBalance", "300"));
        click(renew, R.id.tv_title_publish);
        assertEquals("2100-02-01 09:00:00", Harness.server().table("salesPromotion").find(2).optString("endTime"));
        // The end moves a year later and the balance falls from 300 to 100.00, so a year under row
        // 1 costs 200.
        assertEquals("100.00", Harness.server().table("member", "memberId").find(1).optString("accountBalance"));
    }

    // ---- module-ad places that ask for a menu type (position id 1) ----

    /** Place 同城 of 临沂市 with two positions of menu type 1 (同城黄页). */
    private static void typedPlace() {
        // The two positions get ids 3 and 4 and positions 1 and 2, all under banner position 1 and
        // menu type 1.
        for (int i = 1; i <= 2; i++) {
            Harness.server().table("bannerAreaPosition").insert(StubServer.json("bannerAreaPositionId", String.valueOf(2 + i),
                    "cityName", "临沂市", "bannerPositionId", "1", "bannerPositionName", "同城", "position", String.valueOf(i),
                    "bannerTypeId", "30588", "bannerTypeName", "同城", "type", "1"));
        }
    }

    @Test
    public void moduleAdPositionReturnsTheChosenMenuType() {
        signIn();
        typedPlace();
        MyAdvertisementAddressActivity place = launch(MyAdvertisementAddressActivity.class, new Intent());
        // Three taps: a place, a menu type at row 0, then the position at row 1.
        clickRow(place, R.id.lv_advertisement_address, 1);
        clickRow(place, R.id.lv_advertisement_address, 0);
        clickRow(place, R.id.lv_advertisement_address, 1);
        assertEquals(3, shadowOf(place).getResultCode());
        // Id 4 is the second position typedPlace inserted.
        assertEquals("4", shadowOf(place).getResultIntent().getStringExtra("bannerAreaPositionId"));
        assertEquals("1", shadowOf(place).getResultIntent().getStringExtra("moduleType"));
    }

    @Test
    public void moduleAdPlaceCanBeTappedAgainAfterAFailedTypeQuery() {
        signIn();
        typedPlace();
        // An array, so the lambda can count the queries.
        int[] asked = {0};
        Harness.server().on("selectBannerType", r -> {
            asked[0]++;
            throw new IllegalStateException("stand-in failure");
        });
        MyAdvertisementAddressActivity place = launch(MyAdvertisementAddressActivity.class, new Intent());
        clickRow(place, R.id.lv_advertisement_address, 1);
        clickRow(place, R.id.lv_advertisement_address, 1);
        // Two taps make two queries, so a failed query does not stop the place from being tapped
        // again.
        assertEquals(2, asked[0]);
    }
}
