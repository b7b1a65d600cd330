package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import com.normerio.cityinformations.activity.GroupAnnouncementActivity;
import com.normerio.cityinformations.activity.ReleaseGroupNoticeActivity;
import com.normerio.cityinformations.activity.shop.NewBusinessQrCodeActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopInforActivity;
import com.normerio.cityinformations.activity.shop.NewShopCustomProductTypeActivity;
import com.normerio.cityinformations.activity.shop.NewCreateProductTypeActivity;
import com.normerio.cityinformations.activity.shop.NewUploadProductActivity;
import com.normerio.cityinformations.view.ExtensionCodeDialog;
import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.AddShowProductListActivity;
import com.normerio.cityinformations.activity.EditShopActivity;
import com.normerio.cityinformations.activity.SelectTemplateActivity;
import com.normerio.cityinformations.activity.shop.NewShopGradeTypeActivity;
import com.normerio.cityinformations.activity.shop.PurchasePaymentActivity;
import android.widget.PopupWindow;
import android.widget.ListView;
import com.normerio.cityinformations.activity.shop.NewMerchantCertificationActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Part shop_manage: the merchant's jobs M1..M10 driven through their screens against the backend
 * stand-in (stubserver.ShopManageApi; seed: merchant 李四, member 2, with business 1, shop 1 and
 * its group 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManageJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Harness.start();
        server.reset();
        Bimp.tempSelectBitmap.clear();
    }

    /** Signs the member in as LoginActivity does: the member row in the local database. */
    private static void signIn(String memberId, String phone) {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId(memberId);
        member.setMobilePhone(phone);
        member.setMemberType("1");
        member.setNickName("会员" + memberId);
        member.setProvinceId("1");
        member.setCityId("13");
        member.setZoneId("1301");
        member.setProvinceName("山东省");
        member.setCityName("临沂市");
        member.setZoneName("兰山区");
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.idle();
        return activity;
    }

    private static Intent extras(String... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        Harness.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The album answers as AlbumActivity does: the chosen pictures in Bimp.tempSelectBitmap. */
    private static void pickPhotos(Activity activity, int count) throws Exception {
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        Bimp.tempSelectBitmap.clear();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(android.util.Base64.decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
            }
            Bimp.tempSelectBitmap.add(new ImageItem(photo.getPath()));
        }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, null);
        Harness.idle();
    }

    private static Intent startedIntent(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next;
    }

    // ---- M4 my shop ----

    @Test
    public void m4ShopInformationShowsTheStoredShop() {
        signIn("2", "13800000002");
        server.table("memberCollection").insert(StubServer.json("memberId", "3", "collectionInfoId", "1", "collectionType", "1"));
        int collected = server.table("memberCollection").where("collectionInfoId", "1").size();
        NewMyShopInforActivity activity = launch(NewMyShopInforActivity.class, extras("shopId", "1"));

        assertEquals("兰山便民超市", text(activity, R.id.tv_shop_name));
        assertEquals("普通商家", text(activity, R.id.tv_business_type));
        assertEquals("超市", text(activity, R.id.tv_group_type));
        assertEquals("山东省临沂市兰山区北城新区商业街1号", text(activity, R.id.tv_shop_address));
        assertEquals("05398888888", text(activity, R.id.tv_shop_phone));
        assertEquals(String.valueOf(collected), text(activity, R.id.tv_shop_like_num));
        assertTrue(text(activity, R.id.tv_shop_return_rate).startsWith("5%"));
    }

    @Test
    public void m4QrCodeShowsTheExtensionCountAndRefreshesTheCode() {
        signIn("2", "13800000002");
        NewBusinessQrCodeActivity activity = launch(NewBusinessQrCodeActivity.class, extras("businessId", "1"));
        assertEquals("3人", text(activity, R.id.tv_extension_number));
        String before = server.table("business").find("1").optString("qrCodeImg");

        click(activity, R.id.tv_extension_register);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("商家推广二维码", ((TextView) dialog.findViewById(R.id.tv_code_title)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_code_hint).performClick());
        Harness.idle();

        assertTrue(!before.equals(server.table("business").find("1").optString("qrCodeImg")));
        assertTrue(ExtensionCodeDialog.ivCodeUrl != null);
    }

    @Test
    public void m4QrCodeOfAnUnknownMerchantShowsNoExtension() {
        NewBusinessQrCodeActivity activity = launch(NewBusinessQrCodeActivity.class, extras("businessId", "99"));
        assertEquals("0人", text(activity, R.id.tv_extension_number));
        click(activity, R.id.tv_extension_register);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---- M5 products ----

    @Test
    public void m5UploadProductWithItsTypeAndPictures() throws Exception {
        signIn("2", "13800000002");
        NewUploadProductActivity activity = launch(NewUploadProductActivity.class, extras("businessId", "1", "shopId", "1"));

        click(activity, R.id.rl_product_choose_type);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", chooser.intent.getStringExtra("fromWhere"));
        NewShopCustomProductTypeActivity types = launch(NewShopCustomProductTypeActivity.class, chooser.intent);
        AdapterView<?> grid = (AdapterView<?>) types.findViewById(R.id.lv_shop_custom_product_type);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertTrue(types.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("生鲜果蔬", text(activity, R.id.tv_product_type));

        type(activity, R.id.et_product_name, "烟台梨");
        type(activity, R.id.tv_product_cashback, "4.50");
        type(activity, R.id.tv_product_detail, "莱阳梨，每斤价格。");
        click(activity, R.id.iv_type_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_product_cover_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);
        assertEquals("详情图片最少上传一张", ShadowToast.getTextOfLatestToast());

        ((AdapterView<?>) activity.findViewById(R.id.gv_product_picture)).performItemClick(null, 0, 0);
        pickPhotos(activity, 2);
        click(activity, R.id.iv_title_publish);

        assertEquals("商品上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject product = server.table("product").first("productName", "烟台梨");
        assertEquals("4.50", product.optString("oldPrice"));
        assertEquals("1", product.optString("productType"));
        assertEquals(2, product.getJSONArray("productPicList").length());
        assertTrue(product.optString("surfaceImg").startsWith("http://upload.example/files/"));
    }

    @Test
    public void m5CreateProductTypeNeedsItsPicturesAndIsListed() throws Exception {
        signIn("2", "13800000002");
        NewShopCustomProductTypeActivity types = launch(NewShopCustomProductTypeActivity.class, extras("shopId", "1", "fromWhere", "0"));
        click(types, R.id.iv_title_publish);
        ShadowActivity.IntentForResult create = shadowOf(types).getNextStartedActivityForResult();
        NewCreateProductTypeActivity activity = launch(NewCreateProductTypeActivity.class, create.intent);

        type(activity, R.id.et_product_type_name, "粮油调味");
        type(activity, R.id.tv_product_type_desc, "米面粮油");
        click(activity, R.id.iv_title_publish);
        assertEquals("请选择分类图标", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_type_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_product_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, server.table("shopChild").where("shopId", "1").size());
        shadowOf(types).receiveResult(create.intent, Activity.RESULT_OK, null);
        Harness.idle();
        assertEquals(2, ((AdapterView<?>) types.findViewById(R.id.lv_shop_custom_product_type)).getAdapter().getCount());
    }

    // ---- M6 manage shop groups ----

    @Test
    public void m6PublishGroupNoticeListsItInTheAnnouncements() {
        signIn("2", "13800000002");
        GroupAnnouncementActivity list = launch(GroupAnnouncementActivity.class, extras("groupId", "1"));
        AdapterView<?> notices = (AdapterView<?>) list.findViewById(R.id.lv_group_announcement);
        assertEquals(1, notices.getAdapter().getCount() - ((android.widget.ListView) notices).getHeaderViewsCount()
                - ((android.widget.ListView) notices).getFooterViewsCount());

        click(list, R.id.iv_title_publish);
        ShadowActivity.IntentForResult release = shadowOf(list).getNextStartedActivityForResult();
        ReleaseGroupNoticeActivity activity = launch(ReleaseGroupNoticeActivity.class, release.intent);
        click(activity, R.id.iv_title_publish);
        assertEquals("群公告信息不能为空，请重新填写...", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_release_contant, "元旦营业到晚上十点。");
        click(activity, R.id.iv_title_publish);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btn_alert_pos).performClick());
        Harness.idle();

        assertEquals("群公告发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(2, server.table("groupNotice").where("groupId", "1").size());
        assertEquals("元旦营业到晚上十点。", server.table("groupNotice").find("2").optString("content"));
    }

    @Test
    public void m6OnlyTheGroupOwnerPublishesNotices() {
        signIn("1", "13800000001");
        ReleaseGroupNoticeActivity activity = launch(ReleaseGroupNoticeActivity.class, extras("groupId", "1", "isEdit", "2"));
        type(activity, R.id.ed_release_contant, "我来发个公告");
        click(activity, R.id.iv_title_publish);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick());
        Harness.idle();
        assertEquals("只有群主可以发布群公告", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(1, server.table("groupNotice").size());
    }

    // ---- M2 shop grade purchase ----

    /** Taps a row of a list the way a finger does: on its child view, so that popups have an anchor. */
    private static void tapRow(AdapterView<?> list, int position) {
        int first = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        View row = list.getChildAt(first + position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        list.performItemClick(row, first + position, list.getItemIdAtPosition(first + position));
        Harness.idle();
    }

    @Test
    public void m2GradePurchaseEndsUnpaidAtTheBillingStandIn() throws Exception {
        signIn("2", "13800000002");
        NewShopGradeTypeActivity grades = launch(NewShopGradeTypeActivity.class,
                extras("businessId", "1", "businessTypeId", "", "shopId", "1"));
        AdapterView<?> list = (AdapterView<?>) grades.findViewById(R.id.lv_shop_grade_type);
        assertEquals(4, list.getAdapter().getCount());

        tapRow(list, 0);
        java.lang.reflect.Field field = NewShopGradeTypeActivity.class.getDeclaredField("selectPlanPopup");
        field.setAccessible(true);
        View plan = ((PopupWindow) field.get(grades)).getContentView();
        ((AdapterView<?>) plan.findViewById(R.id.lv_price_str)).performItemClick(null, 1, 1);
        assertTrue(plan.findViewById(R.id.btn_confirm).performClick());
        ShadowActivity.IntentForResult pay = shadowOf(grades).getNextStartedActivityForResult();
        assertEquals(PurchasePaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("1", pay.intent.getStringExtra("typeId"));
        assertEquals("300", pay.intent.getStringExtra("payPrice"));

        PurchasePaymentActivity payment = launch(PurchasePaymentActivity.class, pay.intent);
        click(payment, R.id.tv_treasyre_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tapRow((AdapterView<?>) payment.findViewById(R.id.lv_purchase_payment), 0);
        click(payment, R.id.tv_treasyre_pay);

        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(!payment.isFinishing());
        assertEquals(0, server.table("businessTypePay").size());
        assertEquals("", server.table("business").find("1").optString("businessTypeId"));
    }

    // ---- M3 create or edit a shop ----

    @Test
    public void m3ShopTemplateIsFilledWithProductsAndPublished() {
        signIn("2", "13800000002");
        Intent caller = extras("businessId", "1", "shopTypeId", "1", "shopId", "1", "memberId", "2");
        SelectTemplateActivity templates = launch(SelectTemplateActivity.class, caller);
        assertEquals(1, ((AdapterView<?>) templates.findViewById(R.id.gv_shop_template)).getAdapter().getCount());
        click(templates, R.id.tv_title_publish);
        ShadowActivity.IntentForResult edit = shadowOf(templates).getNextStartedActivityForResult();
        EditShopActivity activity = launch(EditShopActivity.class, edit.intent);

        AdapterView<?> groups = (AdapterView<?>) activity.findViewById(R.id.lv_edit_shop);
        type(groups.getChildAt(0).findViewById(R.id.et_product_group_desc), "当季水果");
        AdapterView<?> slots = (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.gv_product_group);
        assertTrue(slots.getChildAt(1).findViewById(R.id.rl_add_show_product).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("productPosition", -1));
        AddShowProductListActivity products = launch(AddShowProductListActivity.class, pick.intent);
        tapRow((AdapterView<?>) products.findViewById(R.id.lv_product), 0);
        assertTrue(products.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        Harness.idle();

        click(activity, R.id.iv_title_publish);

        assertEquals("店铺发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EditShopActivity.PUBLISH_SUCCESS, shadowOf(activity).getResultCode());
        JSONObject published = server.table("shopTemp").first("shopId", "1");
        assertEquals("1", published.optString("shopTempId"));
        org.json.JSONArray texts = published.optJSONArray("tempTextList");
        assertEquals(15, texts.length());
        assertEquals("当季水果", texts.optString(0));
        assertEquals("1", texts.optString(2));
        assertEquals("", texts.optString(1));
    }
}
