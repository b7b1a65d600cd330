/*
 * Drives the merchant-side screens under Robolectric against a StubServer whose tables are reset
 * to their seeded rows before each test. It then checks both what the views show and which rows
 * the screens wrote. Each test signs a member in through the local MemberInfoDao, launches a
 * screen with intent extras and acts on its views through the helpers below. Where a screen starts
 * another for a result, the test launches that second screen with the same intent and hands its
 * result code and data back with receiveResult. Failure paths come from replacing one request's
 * handler through server.on with a handler that throws.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AddMyRobGiftProductActivity;
import com.normerio.cityinformations.activity.AddShowProductListActivity;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.BusinessOrderDetailActivity;
import com.normerio.cityinformations.activity.BusinessOrderListActivity;
import com.normerio.cityinformations.activity.CreateShopActivity;
import com.normerio.cityinformations.activity.EditProductActivity;
import com.normerio.cityinformations.activity.EditShopActivity;
import com.normerio.cityinformations.activity.EditShopContextActivity;
import com.normerio.cityinformations.activity.GroupAnnouncementActivity;
import com.normerio.cityinformations.activity.BuyServiceActivity;
import com.normerio.cityinformations.activity.MerchantCertificationActivity;
import com.normerio.cityinformations.activity.MyShopLabelCharginActivity;
import com.normerio.cityinformations.activity.MyRobGiftActivity;
import com.normerio.cityinformations.activity.ReleaseGroupNoticeActivity;
import com.normerio.cityinformations.activity.SelectTemplateActivity;
import com.normerio.cityinformations.activity.ShopHonoraryLabelActivity;
import com.normerio.cityinformations.activity.labelServiceActivity;
import com.normerio.cityinformations.activity.shop.CertificationUpdateActivity;
import com.normerio.cityinformations.activity.shop.NewBusinessQrCodeActivity;
import com.normerio.cityinformations.activity.shop.NewCreateProductTypeActivity;
import com.normerio.cityinformations.activity.shop.NewMerchantCertificationActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopCollectionActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopEntryActivity;
import com.normerio.cityinformations.activity.shop.NewGroupNewsReleaseActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopGroupActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopInforActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopProductListActivity;
import com.normerio.cityinformations.activity.shop.NewOrdinaryCreateShopActivity;
import com.normerio.cityinformations.activity.shop.NewOrdinaryUpdateShopActivity;
import com.normerio.cityinformations.activity.shop.NewShopCustomProductTypeActivity;
import com.normerio.cityinformations.activity.shop.NewShopGradeTypeActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupNoticeDetail;
import com.normerio.cityinformations.activity.shop.NewShopGroupPersonActivity;
import com.normerio.cityinformations.activity.shop.NewUpdateGroupNoticeActivity;
import com.normerio.cityinformations.activity.shop.NewUpdateProductActivity;
import com.normerio.cityinformations.activity.shop.NewUploadProductActivity;
import com.normerio.cityinformations.activity.shop.PurchasePaymentActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewBusiness;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;
import com.normerio.cityinformations.view.ExtensionCodeDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Part shop_manage: the merchant's jobs M1..M10 driven through their screens against the backend
 * stand-in (stubserver.ShopManageApi; seed: merchant 李四, member 2, with business 1, shop 1 and
 * its group 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManageJobsTest {

    /**
     * Server returned by Harness.start(); tests read and change its tables directly (find, first,
     * where, insert, put, delete) both to set up a case and to check what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Harness.start() is called for every test and hands back the server the screens talk to.
        server = Harness.start();
        // reset brings back the seeded tables, so rows inserted or changed by an earlier test (an
        // extra business, a deleted notice, a muted member) do not carry over into this one.
        server.reset();
        // Bimp.tempSelectBitmap is a static list shared by the screens and pickPhotos and it
        // outlives each activity; clearing it keeps pictures picked in an earlier test from being
        // sent by this one.
        Bimp.tempSelectBitmap.clear();
    }


    /** Signs the member in as LoginActivity does: the member row in the local database. */
    private static void signIn(String memberId, String phone) {
        // The member row goes straight into the local database through MemberInfoDao; memberType
        // "1" is the plain-member value, which the certification test expects to turn into "2".
        // The region ids and names are the same for every member signed in here.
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

    /**
     * buildActivity(...).setup() takes the screen through create, start, resume and visible with
     * the given intent; Harness.idle() follows, the same step each acting helper here takes before
     * anything is read back.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.idle();
        return activity;
    }

    /**
     * Builds an Intent from alternating key and value strings, so extras("shopId", "1",
     * "fromWhere", "0") puts two String extras. An odd number of arguments makes keyValues[i + 1]
     * run past the end and throws ArrayIndexOutOfBoundsException, and a repeated key keeps the
     * later value. Non-string extras are added with putExtra at the call site.
     */
    private static Intent extras(String... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    /**
     * Looks the view up by id and delegates; setting text sends no key or focus events, so a test
     * that needs focus handling moves the focus itself.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /**
     * performClick returns true only when a click listener ran, so the assert fails the test if
     * the view has no listener; Harness.idle() then lets the click's work run before the caller
     * reads toasts, dialogs or tables.
     */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        Harness.idle();
    }

    /**
     * Reads a TextView's current text as a String; EditText fields are read the same way because
     * EditText is a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The album answers as AlbumActivity does: the chosen pictures in Bimp.tempSelectBitmap. */
    private static void pickPhotos(Activity activity, int count) throws Exception {
        // Takes the pending for-result request and requires it to target AlbumActivity; if the
        // screen opened nothing, album is null and the next line throws NullPointerException.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // Cleared first so that the list holds exactly count items after the loop, whatever the
        // screen or an earlier pick left in it.
        Bimp.tempSelectBitmap.clear();
        for (int i = 0; i < count; i++) {
            // Each picture gets its own temp file with a distinct name, which lets the slot test
            // tell the uploaded pictures apart.
            File photo = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The same decoded bytes go into every file; flag 0 is Base64.DEFAULT.
                out.write(android.util.Base64.decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
            }
            // The file path, not the bytes, is what each ImageItem carries to the screen.
            Bimp.tempSelectBitmap.add(new ImageItem(photo.getPath()));
        }
        // receiveResult finds the request code the screen used for album.intent, so the screen's
        // onActivityResult sees its own album request with RESULT_OK and a null data intent. The
        // screen therefore has to take the pictures from Bimp.tempSelectBitmap.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, null);
        Harness.idle();
    }

    /** Clicks a button that ButtonTimeUtil keeps from firing twice within seconds, as a first tap. */
    private static void clickOnce(View button) throws Exception {
        // lastClickTime is reached by reflection; setLong with a null receiver works only because
        // the field is static. Setting it to 0 places the previous click far in the past, so the
        // guard lets this tap through. Without it, a second guarded tap in the same test could be
        // dropped and the following asserts would see no change.
        java.lang.reflect.Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        assertTrue(button.performClick());
        Harness.idle();
    }

    /**
     * Takes the next intent started with startActivity (not for a result) and fails with a message
     * if the screen opened nothing.
     */
    private static Intent startedIntent(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next;
    }

    // ---- M4 my shop ----

    @Test
    public void m4ShopInformationShowsTheStoredShop() throws Exception {
        // In the seed, member 2 owns business 1, shop 1 and group 1.
        signIn("2", "13800000002");
        // Adds a collection of shop 1 by member 3. The count is taken after the insert, so the
        // like count on screen must equal every collection row of shop 1 rather than a fixed
        // number.
        server.table("memberCollection").insert(StubServer.json("memberId", "3", "collectionInfoId", "1", "collectionType", "1"));
        int collected = server.table("memberCollection").where("collectionInfoId", "1").size();
        // put changes the stored row in place, giving the address line a known full value to
        // compare against.
        server.table("shop").find("1").put("addressDetail", "山东省临沂市兰山区北城新区商业街1号"); // as the address search stores it
        NewMyShopInforActivity activity = launch(NewMyShopInforActivity.class, extras("shopId", "1"));

        // These texts are the seeded name, business type, category and phone of shop 1.
        assertEquals("兰山便民超市", text(activity, R.id.tv_shop_name));
        assertEquals("普通商家", text(activity, R.id.tv_business_type));
        assertEquals("超市", text(activity, R.id.tv_group_type));
        assertEquals("山东省临沂市兰山区北城新区商业街1号", text(activity, R.id.tv_shop_address));
        assertEquals("05398888888", text(activity, R.id.tv_shop_phone));
        assertEquals(String.valueOf(collected), text(activity, R.id.tv_shop_like_num));
        // Only the start of the return-rate text is checked, so any suffix the screen adds is
        // allowed.
        assertTrue(text(activity, R.id.tv_shop_return_rate).startsWith("5%"));
    }

    @Test
    public void m4QrCodeShowsTheExtensionCountAndRefreshesTheCode() {
        signIn("2", "13800000002");
        // The extension count of business 1 comes from the seed and is shown with its unit.
        NewBusinessQrCodeActivity activity = launch(NewBusinessQrCodeActivity.class, extras("businessId", "1"));
        assertEquals("3人", text(activity, R.id.tv_extension_number));
        // The stored qrCodeImg is kept so the test can prove later that the server stored a new
        // one.
        String before = server.table("business").find("1").optString("qrCodeImg");

        click(activity, R.id.tv_extension_register);
        // getLatestDialog returns the most recently shown dialog; its title identifies it as the
        // extension code dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("商家推广二维码", ((TextView) dialog.findViewById(R.id.tv_code_title)).getText().toString());
        // Tapping the dialog's hint text is what requests a new code. The click bypasses the click
        // helper, so idle is called by hand.
        assertTrue(dialog.findViewById(R.id.tv_code_hint).performClick());
        Harness.idle();

        // A changed qrCodeImg shows that the server made a new code, and the static
        // ExtensionCodeDialog.ivCodeUrl must have been set.
        assertTrue(!before.equals(server.table("business").find("1").optString("qrCodeImg")));
        assertTrue(ExtensionCodeDialog.ivCodeUrl != null);
    }

    @Test
    public void m4QrCodeOfAnUnknownMerchantShowsNoExtension() {
        // Business 99 has no row in the seed and no member is signed in.
        NewBusinessQrCodeActivity activity = launch(NewBusinessQrCodeActivity.class, extras("businessId", "99"));
        // With no data the count reads zero people.
        assertEquals("0人", text(activity, R.id.tv_extension_number));
        click(activity, R.id.tv_extension_register);
        // With no data the register tap shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---- M5 products ----

    @Test
    public void m5UploadProductWithItsTypeAndPictures() throws Exception {
        signIn("2", "13800000002");
        NewUploadProductActivity activity = launch(NewUploadProductActivity.class, extras("businessId", "1", "shopId", "1"));

        // The type row starts the chooser for a result with fromWhere "1"; the management test
        // launches the same screen with "0".
        click(activity, R.id.rl_product_choose_type);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", chooser.intent.getStringExtra("fromWhere"));
        // The chooser is launched with the very intent the upload screen sent, so it sees the same
        // extras.
        NewShopCustomProductTypeActivity types = launch(NewShopCustomProductTypeActivity.class, chooser.intent);
        AdapterView<?> grid = (AdapterView<?>) types.findViewById(R.id.lv_shop_custom_product_type);
        // Shop 1 has one product type in the seed.
        assertEquals(1, grid.getAdapter().getCount());
        // Picking the type finishes the chooser; its result code and data are then handed back to
        // the upload screen by hand, as the system would do.
        grid.performItemClick(null, 0, 0);
        assertTrue(types.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The upload screen shows the name of the returned type.
        assertEquals("生鲜果蔬", text(activity, R.id.tv_product_type));

        type(activity, R.id.et_product_name, "烟台梨");
        // The price is typed into tv_product_cashback and stored on the server as oldPrice,
        // unchanged as "4.50".
        type(activity, R.id.tv_product_cashback, "4.50");
        type(activity, R.id.tv_product_detail, "莱阳梨，每斤价格。");
        // Two single-picture picks follow, for the type picture and then the cover; each click
        // opens the album and pickPhotos answers it.
        click(activity, R.id.iv_type_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_product_cover_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);
        // Publishing with no detail pictures is refused with a toast.
        assertEquals("详情图片最少上传一张", ShadowToast.getTextOfLatestToast());

        ((AdapterView<?>) activity.findViewById(R.id.gv_product_picture)).performItemClick(null, 0, 0);
        // The first cell of the picture grid opens the album for detail pictures; both pictures
        // picked here end up in productPicList.
        pickPhotos(activity, 2);
        click(activity, R.id.iv_title_publish);

        assertEquals("商品上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The stored row is found by name; productType "1" is the type chosen above, and
        // surfaceImg holds the address the upload service gave the cover.
        JSONObject product = server.table("product").first("productName", "烟台梨");
        assertEquals("4.50", product.optString("oldPrice"));
        assertEquals("1", product.optString("productType"));
        assertEquals(2, product.getJSONArray("productPicList").length());
        assertTrue(product.optString("surfaceImg").startsWith("http://upload.example/files/"));
    }

    @Test
    public void m5CreateProductTypeNeedsItsPicturesAndIsListed() throws Exception {
        signIn("2", "13800000002");
        // Launched with fromWhere "0"; in this mode its publish button starts the creation screen
        // for a result.
        NewShopCustomProductTypeActivity types = launch(NewShopCustomProductTypeActivity.class, extras("shopId", "1", "fromWhere", "0"));
        click(types, R.id.iv_title_publish);
        ShadowActivity.IntentForResult create = shadowOf(types).getNextStartedActivityForResult();
        // Launched with the creation request's own intent, so shopId and the other extras pass
        // through.
        NewCreateProductTypeActivity activity = launch(NewCreateProductTypeActivity.class, create.intent);

        type(activity, R.id.et_product_type_name, "粮油调味");
        type(activity, R.id.tv_product_type_desc, "米面粮油");
        click(activity, R.id.iv_title_publish);
        // A name and a description are not enough; the first check asks for the type icon.
        assertEquals("请选择分类图标", ShadowToast.getTextOfLatestToast());
        // Two pictures are needed, the icon from iv_type_picture and a second one from
        // iv_product_picture.
        click(activity, R.id.iv_type_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_product_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);

        // The creation screen finishes with RESULT_OK, and shop 1 now has two type rows: the
        // seeded one and the new one.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, server.table("shopChild").where("shopId", "1").size());
        // Delivering RESULT_OK to the list screen makes it load again, so its adapter holds both
        // types.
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
        // lv_group_announcement is a ListView, so its header and footer rows are subtracted and
        // only notice rows are counted: the one seeded notice.
        assertEquals(1, notices.getAdapter().getCount() - ((android.widget.ListView) notices).getHeaderViewsCount()
                - ((android.widget.ListView) notices).getFooterViewsCount());

        // The publish button starts the release screen for a result.
        click(list, R.id.iv_title_publish);
        ShadowActivity.IntentForResult release = shadowOf(list).getNextStartedActivityForResult();
        ReleaseGroupNoticeActivity activity = launch(ReleaseGroupNoticeActivity.class, release.intent);
        // Publishing empty content shows a toast and sends nothing.
        click(activity, R.id.iv_title_publish);
        assertEquals("群公告信息不能为空，请重新填写...", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_release_contant, "元旦营业到晚上十点。");
        click(activity, R.id.iv_title_publish);
        // With content, publishing first asks for confirmation; only the dialog's positive button
        // sends the notice.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btn_alert_pos).performClick());
        Harness.idle();

        assertEquals("群公告发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Group 1 now has two notices, and the new row got id "2" after the seeded "1".
        assertEquals(2, server.table("groupNotice").where("groupId", "1").size());
        assertEquals("元旦营业到晚上十点。", server.table("groupNotice").find("2").optString("content"));
    }

    @Test
    public void m6OnlyTheGroupOwnerPublishesNotices() {
        // Member 1 is a group member but not the owner of group 1.
        signIn("1", "13800000001");
        // The refusal comes only after confirmation, from the server's answer, not from a check on
        // the screen.
        ReleaseGroupNoticeActivity activity = launch(ReleaseGroupNoticeActivity.class, extras("groupId", "1", "isEdit", "2"));
        type(activity, R.id.ed_release_contant, "我来发个公告");
        click(activity, R.id.iv_title_publish);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick());
        Harness.idle();
        // The server's refusal is shown as a toast, the screen stays open, and the table still
        // holds only the seeded notice.
        assertEquals("只有群主可以发布群公告", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(1, server.table("groupNotice").size());
    }

    // ---- M1 merchant certification ----

    @Test
    public void m1CertificationStoresTheCertifiedMerchant() throws Exception {
        // Member 3 has no business in the seed.
        signIn("3", "13800000003");
        NewMerchantCertificationActivity activity = launch(NewMerchantCertificationActivity.class, new Intent());
        // The phone field is filled from the signed-in member's phone.
        assertEquals("13800000003", text(activity, R.id.ed_phone));
        type(activity, R.id.ed_real_name, "王五");
        // An 18-character ID number passes the screen's check; a 5-digit one is refused in the
        // next test.
        type(activity, R.id.ed_id_card, "371302199205053456");
        // This form asks for one picture only, the hand-held ID picture.
        click(activity, R.id.id_card_pic);
        pickPhotos(activity, 1);

        click(activity, R.id.iv_title_publish);

        assertEquals("认证信息提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The new business row of member 3 has checkStatus "2" and an uploaded ID picture, and the
        // local member row's type has turned from "1" to "2".
        JSONObject business = server.table("business").first("memberId", "3");
        assertEquals("王五", business.optString("realName"));
        assertEquals("2", business.optString("checkStatus"));
        assertTrue(business.optString("idCardPic").startsWith("http://upload.example/files/"));
        assertEquals("2", new MemberInfoDao(activity).selectByMemberInfo().getMemberType());
    }

    @Test
    public void m1CertificationChecksItsFieldsAndRefusesASecondOne() throws Exception {
        signIn("3", "13800000003");
        NewMerchantCertificationActivity activity = launch(NewMerchantCertificationActivity.class, new Intent());
        type(activity, R.id.ed_real_name, "王五");
        // A five-digit ID number is refused before anything is sent.
        type(activity, R.id.ed_id_card, "12345");
        click(activity, R.id.iv_title_publish);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        // With a valid number, the missing picture is the next check.
        type(activity, R.id.ed_id_card, "371302199205053456");
        click(activity, R.id.iv_title_publish);
        assertEquals("请添加手持身份证照片", ShadowToast.getTextOfLatestToast());
        // The business table still holds only the seeded row, so nothing was sent.
        assertEquals(1, server.table("business").size());

        // The local rows are switched over: member 2 is added and member 3's row is then deleted,
        // which leaves member 2 as the signed-in member.
        signIn("2", "13800000002");
        new MemberInfoDao(activity).deleteMemberInfoById("3");
        // A new screen reads the newly signed-in member.
        NewMerchantCertificationActivity again = launch(NewMerchantCertificationActivity.class, new Intent());
        type(again, R.id.ed_real_name, "李四");
        type(again, R.id.ed_id_card, "371302199001011234");
        click(again, R.id.id_card_pic);
        pickPhotos(again, 1);
        click(again, R.id.iv_title_publish);
        // Member 2 already owns business 1, so the server refuses a second certification and the
        // screen stays open.
        assertEquals("您已提交过商家认证", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }


    @Test
    public void m1RejectedMerchantUpdatesItsCertification() throws Exception {
        signIn("2", "13800000002");
        // Business 1 is marked as rejected, with checkStatus "3" and a feedback text, before the
        // update screen opens.
        server.table("business").find("1").put("checkStatus", "3").put("feedbackInformation", "照片不清晰");
        // The update screen takes the business as a Serializable extra under "business"; the
        // fields set here are what it shows.
        NewBusiness business = new NewBusiness();
        business.setBusinessId("1");
        business.setPhone("13800000002");
        business.setRealName("李四");
        business.setIdCardNo("371302199001011234");
        business.setIdCardPic("http://img.example/idcard2.jpg");
        Bundle caller = new Bundle();
        caller.putSerializable("business", business);
        CertificationUpdateActivity activity = launch(CertificationUpdateActivity.class, new Intent().putExtras(caller));
        // The name field is prefilled from the passed business.
        assertEquals("李四", text(activity, R.id.ed_real_name));
        type(activity, R.id.ed_phone, "13900000002");
        click(activity, R.id.id_card_pic);
        pickPhotos(activity, 1);
        // The new phone and a newly picked ID picture are sent. The row then carries the new
        // phone, checkStatus is back at "2", and idCardPic is an uploaded file address.
        click(activity, R.id.iv_title_publish);

        assertEquals("认证信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject stored = server.table("business").find("1");
        assertEquals("13900000002", stored.optString("phone"));
        assertEquals("2", stored.optString("checkStatus"));
        assertTrue(stored.optString("idCardPic").startsWith("http://upload.example/files/"));
    }

    @Test
    public void m1UpdateWithoutAStoredPhotoTakesTheNewlyPickedOne() throws Exception {
        signIn("2", "13800000002");
        NewBusiness business = new NewBusiness();
        business.setBusinessId("1");
        business.setPhone("13800000002");
        business.setRealName("李四");
        business.setIdCardNo("371302199001011234");
        // Here the passed business carries an empty idCardPic.
        business.setIdCardPic("");
        Bundle caller = new Bundle();
        caller.putSerializable("business", business);
        CertificationUpdateActivity activity = launch(CertificationUpdateActivity.class, new Intent().putExtras(caller));
        // Only a new picture is picked, and the stored idCardPic must become the uploaded address
        // of that picture.
        click(activity, R.id.id_card_pic);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);

        assertEquals("认证信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("business").find("1").optString("idCardPic").startsWith("http://upload.example/files/"));
    }


    /** The older certification form, which the join-us publishing opens, certifies the same way. */
    @Test
    public void m1CertificationFromJoinUsStoresTheCertifiedMerchant() throws Exception {
        signIn("3", "13800000003");
        // The older form needs the phone typed in and more pictures: ID front and side, three
        // storefront pictures and a licence picture.
        MerchantCertificationActivity activity = launch(MerchantCertificationActivity.class, new Intent());
        type(activity, R.id.ed_phone, "13800000003");
        type(activity, R.id.ed_real_name, "王五");
        type(activity, R.id.ed_id_card, "371302199205053456");
        click(activity, R.id.id_card_positive);
        pickPhotos(activity, 1);
        click(activity, R.id.id_card_side);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);
        // Front and side alone are refused with the storefront toast.
        assertEquals("请添加三张店面图", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_storefront);
        // The three storefront pictures come back in one album answer and fill the storefront grid
        // with three cells.
        pickPhotos(activity, 3);
        assertEquals(3, ((AdapterView<?>) activity.findViewById(R.id.gv_storefront)).getAdapter().getCount());
        // The licence picture is the last one needed.
        click(activity, R.id.iv_yingyezhizhao);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);

        assertEquals("认证信息提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Besides the new business row, the member row of member 3 on the server gets the new
        // businessId.
        JSONObject business = server.table("business").first("memberId", "3");
        assertEquals("371302199205053456", business.optString("idCardNo"));
        assertEquals("2", business.optString("checkStatus"));
        assertEquals(business.optString("businessId"), server.table("member").find("3").optString("businessId"));
    }

    // ---- M2 shop grade purchase ----

    /** The row view of a list item (after the list's headers): the one shown, or as the adapter makes it. */
    private static View row(AdapterView<?> list, int position) {
        // ListView positions count header rows first, so data row 0 sits at index
        // getHeaderViewsCount(); a list with one header maps position 0 to index 1. Other
        // AdapterViews have no headers here.
        int index = (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0) + position;
        // getChildAt counts only the views on screen, starting at the first visible position,
        // hence the subtraction; a row that is off screen, or not laid out yet, gives null.
        View shown = list.getChildAt(index - list.getFirstVisiblePosition());
        // With no view on screen, the adapter builds one with nothing to recycle. That view is
        // detached from the list, but clicks on it still run the listeners getView set.
        return shown != null ? shown : list.getAdapter().getView(index, null, list);
    }

    /** Taps a row of a list the way a finger does: on its row view, so that popups have an anchor. */
    private static void tapRow(AdapterView<?> list, int position) {
        // Same header offset as row(), so position is a data position.
        int index = (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0) + position;
        // performItemClick gets the row view, the position including headers and the id for that
        // position, as a real tap would; popups shown from the row need the view as their anchor.
        list.performItemClick(row(list, position), index, list.getItemIdAtPosition(index));
        Harness.idle();
    }

    @Test
    public void m2GradePurchaseEndsUnpaidAtTheBillingStandIn() throws Exception {
        signIn("2", "13800000002");
        // businessTypeId is passed empty, and later the test checks that the business's stored
        // grade is still empty.
        NewShopGradeTypeActivity grades = launch(NewShopGradeTypeActivity.class,
                extras("businessId", "1", "businessTypeId", "", "shopId", "1"));
        AdapterView<?> list = (AdapterView<?>) grades.findViewById(R.id.lv_shop_grade_type);
        // The seed has four grade types.
        assertEquals(4, list.getAdapter().getCount());

        // Tapping the first grade opens the plan popup.
        tapRow(list, 0);
        // The popup is read from the private field selectPlanPopup by reflection, since the test
        // has no other handle on it.
        java.lang.reflect.Field field = NewShopGradeTypeActivity.class.getDeclaredField("selectPlanPopup");
        field.setAccessible(true);
        View plan = ((PopupWindow) field.get(grades)).getContentView();
        ((AdapterView<?>) plan.findViewById(R.id.lv_price_str)).performItemClick(null, 1, 1);
        // After picking the price plan at position 1 and pressing plus once, the total reads
        // 600.00, twice the 300 that the payment request carries as payPrice.
        assertTrue(plan.findViewById(R.id.i_btn_plus).performClick());
        assertEquals("￥600.00", ((TextView) plan.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(plan.findViewById(R.id.btn_confirm).performClick());
        // Confirm starts the payment screen for a result, with the grade's typeId and the per-unit
        // price.
        ShadowActivity.IntentForResult pay = shadowOf(grades).getNextStartedActivityForResult();
        assertEquals(PurchasePaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("1", pay.intent.getStringExtra("typeId"));
        assertEquals("300", pay.intent.getStringExtra("payPrice"));

        PurchasePaymentActivity payment = launch(PurchasePaymentActivity.class, pay.intent);
        // The payment screen shows the same 600.00 total.
        assertEquals("￥600.00", text(payment, R.id.tv_order_payment));
        click(payment, R.id.tv_treasyre_pay);
        // Paying before a method is chosen shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The first payment method is chosen with a row tap.
        tapRow((AdapterView<?>) payment.findViewById(R.id.lv_purchase_payment), 0);
        click(payment, R.id.tv_treasyre_pay);

        // Paying now ends with the cancel toast, the screen stays open, no payment row exists and
        // the business keeps its empty grade.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(!payment.isFinishing());
        assertEquals(0, server.table("businessTypePay").size());
        assertEquals("", server.table("business").find("1").optString("businessTypeId"));
        // PurchasePaymentActivity.Finish() is static; calling it records the payment for business
        // 1 with totalPrice "600.00".
        PurchasePaymentActivity.Finish(); // as WeChat's paid answer does
        Harness.idle();
        assertEquals("600.00", server.table("businessTypePay").first("businessId", "1").optString("totalPrice"));
    }

    @Test
    public void m2GradeWithoutPricePlansOffersNothingToBuy() throws Exception {
        signIn("2", "13800000002");
        // Grade type 4 gets an empty list under the key "pirceList", the key the server rows use.
        server.table("businessType").find("4").put("pirceList", new org.json.JSONArray());
        NewShopGradeTypeActivity grades = launch(NewShopGradeTypeActivity.class,
                extras("businessId", "1", "businessTypeId", "", "shopId", "1"));
        // Position 3 is the fourth grade, the one just emptied.
        tapRow((AdapterView<?>) grades.findViewById(R.id.lv_shop_grade_type), 3);
        java.lang.reflect.Field field = NewShopGradeTypeActivity.class.getDeclaredField("selectPlanPopup");
        field.setAccessible(true);
        View plan = ((PopupWindow) field.get(grades)).getContentView();
        // The plan list in the popup has no rows.
        assertEquals(0, ((AdapterView<?>) plan.findViewById(R.id.lv_price_str)).getAdapter().getCount());
        ((TextView) plan.findViewById(R.id.et_count)).setText("2");
        // The count is set to 2 and both plus and reduce are pressed with no plan selected.
        // Confirm then starts nothing, because there is no plan to pay for.
        assertTrue(plan.findViewById(R.id.i_btn_plus).performClick());
        assertTrue(plan.findViewById(R.id.i_btn_reduce).performClick());
        assertTrue(plan.findViewById(R.id.btn_confirm).performClick());
        assertEquals(null, shadowOf(grades).getNextStartedActivityForResult());
    }

    // ---- M3 create or edit a shop ----

    @Test
    public void m3ShopTemplateIsFilledWithProductsAndPublished() {
        signIn("2", "13800000002");
        // The caller intent carries the business, shop type, shop and member ids as strings.
        Intent caller = extras("businessId", "1", "shopTypeId", "1", "shopId", "1", "memberId", "2");
        SelectTemplateActivity templates = launch(SelectTemplateActivity.class, caller);
        // The member has one template in the seed.
        assertEquals(1, ((AdapterView<?>) templates.findViewById(R.id.gv_shop_template)).getAdapter().getCount());
        // Next starts the edit screen for a result.
        click(templates, R.id.tv_title_publish);
        ShadowActivity.IntentForResult edit = shadowOf(templates).getNextStartedActivityForResult();
        EditShopActivity activity = launch(EditShopActivity.class, edit.intent);

        // lv_edit_shop holds one row per product group; row 0 has a description field and a grid
        // of product slots.
        AdapterView<?> groups = (AdapterView<?>) activity.findViewById(R.id.lv_edit_shop);
        type(groups.getChildAt(0).findViewById(R.id.et_product_group_desc), "当季水果");
        AdapterView<?> slots = (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.gv_product_group);
        // The add button in slot 1 opens the product picker, which receives productPosition 1.
        assertTrue(slots.getChildAt(1).findViewById(R.id.rl_add_show_product).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("productPosition", -1));
        AddShowProductListActivity products = launch(AddShowProductListActivity.class, pick.intent);
        // Tapping the first product finishes the picker, and its result goes back to the edit
        // screen.
        tapRow((AdapterView<?>) products.findViewById(R.id.lv_product), 0);
        assertTrue(products.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        Harness.idle();

        click(activity, R.id.iv_title_publish);

        assertEquals("店铺发布成功", ShadowToast.getTextOfLatestToast());
        // The edit screen finishes with its own result code PUBLISH_SUCCESS, not RESULT_OK.
        assertEquals(EditShopActivity.PUBLISH_SUCCESS, shadowOf(activity).getResultCode());
        // The published row of shop 1 uses template "1".
        JSONObject published = server.table("shopTemp").first("shopId", "1");
        assertEquals("1", published.optString("shopTempId"));
        org.json.JSONArray texts = published.optJSONArray("tempTextList");
        // tempTextList holds 15 entries. The typed description is at index 0, index 2 holds "1"
        // for the slot at position 1 that got the picked product, and index 1, the unfilled slot
        // 0, stays empty.
        assertEquals(15, texts.length());
        assertEquals("当季水果", texts.optString(0));
        assertEquals("1", texts.optString(2));
        assertEquals("", texts.optString(1));
    }

    @Test
    public void m3NextWithoutATemplateStaysOnTheTemplates() {
        signIn("2", "13800000002");
        // server.on replaces the template list handler with one that answers success with an empty
        // myTempList; the lambda receives the request as r and returns the JSON the screen parses.
        server.on("selctMyTemplateByMemId", r -> StubServer.json("success", true, "myTempList", new org.json.JSONArray()));
        SelectTemplateActivity templates = launch(SelectTemplateActivity.class,
                extras("businessId", "1", "shopTypeId", "1", "shopId", "1", "memberId", "2"));
        click(templates, R.id.tv_title_publish);
        // With no template to edit, Next opens nothing.
        assertEquals(null, shadowOf(templates).getNextStartedActivity());
    }

    @Test
    public void m3OrdinaryMerchantCreatesItsShopAndGroup() throws Exception {
        signIn("3", "13800000003");
        // A second business is inserted for member 3, already checked and without a grade. The
        // second argument of table names the id column, and the new row gets id "2", the id the
        // screen is launched with.
        server.table("business", "businessId").insert(StubServer.json("memberId", "3", "checkStatus", "2", "businessTypeId", ""));
        NewOrdinaryCreateShopActivity activity = launch(NewOrdinaryCreateShopActivity.class, extras("businessId", "2"));
        // The phone line comes from the signed-in member.
        assertEquals("13800000003", text(activity, R.id.tv_telphone));

        click(activity, R.id.rl_shop_choose_type);
        ShadowActivity.IntentForResult category = shadowOf(activity).getNextStartedActivityForResult();
        // The category screen's answer is given directly, with result code 1 and the category name
        // and id.
        shadowOf(activity).receiveResult(category.intent, 1, extras("category", "超市", "categoryId", "1"));
        click(activity, R.id.tv_shop_publish_address);
        ShadowActivity.IntentForResult place = shadowOf(activity).getNextStartedActivityForResult();
        // The address answer uses result code 3 and carries the region names, the street text, and
        // longitude and latitude as doubles.
        Intent address = extras("provinceName", "山东省", "cityName", "临沂市", "zoneName", "兰山区", "address", "北城新区1号");
        address.putExtra("longitude", 118.35).putExtra("latitude", 35.10);
        shadowOf(activity).receiveResult(place.intent, 3, address);
        // Two pictures are picked through two different buttons.
        click(activity, R.id.tv_shop_publish_picture);
        pickPhotos(activity, 1);
        click(activity, R.id.tv_shop_publish_picture_two);
        pickPhotos(activity, 1);
        type(activity, R.id.et_shop_name, "王五水果店");
        type(activity, R.id.tv_shop_detail, "新鲜水果");
        click(activity, R.id.iv_title_publish);
        // The missing slogan is the last check; once it is filled in, the shop publishes.
        assertEquals("请填写店铺宣传语", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.tv_shop_nepal, "天天特价");
        click(activity, R.id.iv_title_publish);

        assertEquals("店铺发布成功", ShadowToast.getTextOfLatestToast());
        // After publishing, the screen opens the shop entry screen with startActivity and
        // finishes.
        assertEquals(NewMyShopEntryActivity.class.getName(), startedIntent(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The stored shop belongs to business 2 and keeps the street text as addressDetail and the
        // category id as shopType. A shop group is created for it with member 3 as its owner.
        JSONObject shop = server.table("shop").first("shopName", "王五水果店");
        assertEquals("2", shop.optString("businessId"));
        assertEquals("北城新区1号", shop.optString("addressDetail"));
        assertEquals("1", shop.optString("shopType"));
        assertEquals("3", server.table("shopGroup").find(shop.optString("groupId")).optString("memberId"));
    }

    @Test
    public void m3ShopWithoutALocationAsksForTheAddress() throws Exception {
        signIn("3", "13800000003");
        // This screen is given a logo, a name and a category but never an address.
        CreateShopActivity activity = launch(CreateShopActivity.class, extras("businessId", "2"));
        click(activity, R.id.tv_add_shop_logo);
        pickPhotos(activity, 1);
        type(activity, R.id.tv_add_shop_name, "王五水果店");
        click(activity, R.id.rl_add_shop_customer_group);
        ShadowActivity.IntentForResult category = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(category.intent, 1, extras("category", "超市", "categoryId", "1"));
        click(activity, R.id.iv_title_publish);

        // Publishing is refused with the address toast and no dialog is shown.
        assertEquals("请选择商家地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void m3EachShowSlotKeepsItsOwnPicture() throws Exception {
        signIn("2", "13800000002");
        EditShopContextActivity activity = launch(EditShopContextActivity.class, extras("businessId", "1", "shopId", "1", "shopTypeId", "1"));
        AdapterView<?> rows = (AdapterView<?>) activity.findViewById(R.id.lv_add_shop);
        // Each list row has four picture buttons, so slot s sits in row s / 4 and column s % 4;
        // slot 5, for example, is row 1, column 1.
        int[] columns = {R.id.iv_item_add_shop, R.id.iv_item_add_shop_one, R.id.iv_item_add_shop_two, R.id.iv_item_add_shop_three};
        // Holds the temp file name picked for each of the 12 slots.
        String[] picked = new String[12];
        for (int slot = 0; slot < 12; slot++) {
            assertTrue(rows.getChildAt(slot / 4).findViewById(columns[slot % 4]).performClick());
            pickPhotos(activity, 1);
            // After each answer the list holds exactly the one picture just picked, and its file
            // name is recorded for that slot.
            picked[slot] = new File(Bimp.tempSelectBitmap.get(0).getImagePath()).getName();
        }
        click(activity, R.id.tv_title_publish);

        assertTrue(activity.isFinishing());
        for (int slot = 0; slot < 12; slot++) {
            // Stored products carry the 1-based slot number as position, so slot 5 is position
            // "6". Each productImg must end in the file name picked for that slot, which shows no
            // slot took another slot's picture.
            String position = String.valueOf(slot + 1);
            JSONObject product = server.table("product").first(p -> "1".equals(p.optString("shopId")) && position.equals(p.optString("position")));
            assertTrue(product.optString("productImg").endsWith("/" + picked[slot]));
        }
    }

    @Test
    public void m4ShopEntryOfAnOrdinaryMerchantEditsTheShop() {
        signIn("2", "13800000002");
        // No extras are passed; the screen works from the signed-in member 2.
        NewMyShopEntryActivity entry = launch(NewMyShopEntryActivity.class, new Intent());
        AdapterView<?> grid = (AdapterView<?>) entry.findViewById(R.id.my_publish_grid);
        // The grid has six entries.
        assertEquals(6, grid.getAdapter().getCount());
        // Entry 2 opens nothing for this ordinary merchant.
        grid.performItemClick(null, 2, 2);
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        // Entry 0 opens the ordinary shop update screen with startActivity.
        grid.performItemClick(null, 0, 0);
        Intent edit = startedIntent(entry);
        assertEquals(NewOrdinaryUpdateShopActivity.class.getName(), edit.getComponent().getClassName());

        NewOrdinaryUpdateShopActivity activity = launch(NewOrdinaryUpdateShopActivity.class, edit);
        // The update screen is filled with shop 1's name and category.
        assertEquals("兰山便民超市", text(activity, R.id.et_shop_name));
        assertEquals("超市", text(activity, R.id.tv_shop_type));
        type(activity, R.id.et_shop_name, "兰山便民生活超市");
        // Only the name changes, and addressDetail keeps its seeded value.
        click(activity, R.id.iv_title_publish);

        assertEquals("店铺修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject shop = server.table("shop").find("1");
        assertEquals("兰山便民生活超市", shop.optString("shopName"));
        assertEquals("北城新区商业街1号", shop.optString("addressDetail"));
    }

    @Test
    public void m4ShopEntryOfAMemberWhoIsNoMerchantOffersNothing() {
        // Member 1 has no business. The entry screen says so with a toast and sets no adapter on
        // its grid.
        signIn("1", "13800000001");
        NewMyShopEntryActivity entry = launch(NewMyShopEntryActivity.class, new Intent());
        assertEquals("您还不是商家，请先进行商家认证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((AdapterView<?>) entry.findViewById(R.id.my_publish_grid)).getAdapter());
    }

    // ---- M7 business orders ----

    @Test
    public void m7MerchantConfirmsABookedOrder() {
        signIn("2", "13800000002");
        BusinessOrderListActivity list = launch(BusinessOrderListActivity.class, new Intent());
        AdapterView<?> orders = (AdapterView<?>) list.findViewById(R.id.clv_business_order);
        // Tapping the first order row opens the detail for a result with orderId "1".
        tapRow(orders, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("1", open.intent.getStringExtra("orderId"));

        BusinessOrderDetailActivity detail = launch(BusinessOrderDetailActivity.class, open.intent);
        // The title shows the pending state, and the confirm button is visible and shows the
        // amount to collect.
        assertEquals("订单详情(待交易)", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals("DD202612070001", text(detail, R.id.tv_order_num));
        assertEquals("13800000001", text(detail, R.id.tv_custom_tel));
        assertEquals("确认收款￥11.02", text(detail, R.id.tv_confirm));
        // Confirming sets orderStatus to "2" and the detail finishes.
        click(detail, R.id.tv_confirm);

        assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("2", server.table("orders").find("1").optString("orderStatus"));
        // RESULT_OK back to the list makes it reload; the completed tab then has order 1 at row 0.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null);
        Harness.idle();
        click(list, R.id.rl_completed);
        tapRow(orders, 0);
        assertEquals("1", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("orderId"));
    }

    @Test
    public void m7TitleBackArrowLeavesTheOrderList() {
        signIn("2", "13800000002");
        BusinessOrderListActivity list = launch(BusinessOrderListActivity.class, new Intent());
        // The title back arrow finishes the list without opening another screen.
        click(list, R.id.iv_title_back);
        assertTrue(list.isFinishing());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void m7AnOrderIsConfirmedOnlyOnce() throws Exception {
        signIn("2", "13800000002");
        // The order is set to status "3" beforehand, so the server refuses the confirmation; the
        // screen stays open and the status stays "3".
        server.table("orders").find("1").put("orderStatus", "3");
        BusinessOrderDetailActivity detail = launch(BusinessOrderDetailActivity.class, extras("orderId", "1"));
        click(detail, R.id.tv_confirm);
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());
        assertEquals("3", server.table("orders").find("1").optString("orderStatus"));
    }

    // ---- M10 my shop collection ----

    @Test
    public void m10CollectedShopIsListedAndRemoved() {
        // In the seed, member 1 has collected shop 1.
        signIn("1", "13800000001");
        NewMyShopCollectionActivity activity = launch(NewMyShopCollectionActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.lv_my_collection);
        // Row 0 of the ListView, with the header offset included.
        View row = row(list, 0);
        assertEquals("兰山便民超市", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        // The row shows the shop's name and its product count.
        assertEquals("1 件商品", ((TextView) row.findViewById(R.id.tv_product_num)).getText().toString());

        // The delete button sits on the row view itself, apart from the list's item click.
        assertTrue(row.findViewById(R.id.btn_del_follow).performClick());
        Harness.idle();

        // No shop collection (collectionType "1") of member 1 is left.
        assertEquals(0, server.table("memberCollection").where(c -> "1".equals(c.optString("memberId"))
                && "1".equals(c.optString("collectionType"))).size());
    }

    // ---- M8 rob-gift products ----

    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        // Clicks the date row and expects the latest dialog to be a DatePickerDialog; any other
        // dialog throws ClassCastException.
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in DatePicker, so 0 stands for January and reaches the server as
        // "01".
        dialog.updateDate(year, month, day);
        // Only the positive button applies the date.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Harness.idle();
    }

    @Test
    public void m8MerchantAddsARobGiftProduct() throws Exception {
        signIn("2", "13800000002");
        MyRobGiftActivity gifts = launch(MyRobGiftActivity.class, extras("businessId", "1", "shopId", "1"));
        ListView list = (ListView) gifts.findViewById(R.id.lv_my_rob_gift_list);
        // The seeded gift row shows its published state and 8 of 10 left.
        View row = row(list, 0);
        assertEquals("已发布", ((TextView) row.findViewById(R.id.tv_check_status)).getText().toString());
        assertEquals("剩余数量  8/10", ((TextView) row.findViewById(R.id.tv_product_left_value)).getText().toString());
        // The add button starts the add screen for a result.
        click(gifts, R.id.iv_title_add);
        ShadowActivity.IntentForResult add = shadowOf(gifts).getNextStartedActivityForResult();
        AddMyRobGiftProductActivity activity = launch(AddMyRobGiftProductActivity.class, add.intent);

        click(activity, R.id.rl_activity_time);
        ShadowActivity.IntentForResult time = shadowOf(activity).getNextStartedActivityForResult();
        // The activity-time answer has result code 1 and carries startTime and robGiftActivityId.
        shadowOf(activity).receiveResult(time.intent, 1, extras("startTime", "10:00", "robGiftActivityId", "1"));
        // Choosing the validity date before the activity date is refused with a toast.
        pickDate(activity, R.id.rl_validity_time, 2099, 0, 20);
        assertEquals("请先选取活动日期", ShadowToast.getTextOfLatestToast());
        // The activity date is set first and then the validity date, ten days later.
        pickDate(activity, R.id.rl_activity_date, 2099, 0, 10);
        pickDate(activity, R.id.rl_validity_time, 2099, 0, 20);
        type(activity, R.id.et_product_name, "抽纸一提");
        type(activity, R.id.et_product_num, "20");
        type(activity, R.id.et_product_rule, "凭券到店领取");
        click(activity, R.id.iv_title_publish);
        // Name, count and rule are filled in, but the missing product picture still stops
        // publishing.
        assertEquals("商品图片不可为空", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_product_pic);
        pickPhotos(activity, 1);
        click(activity, R.id.iv_title_publish);

        assertTrue(activity.isFinishing());
        JSONObject gift = server.table("robGiftProduct").first("productName", "抽纸一提");
        // Month 0 from the picker is stored as "01", and productLeftNum starts at the entered
        // count of 20.
        assertEquals("2099-01-10", gift.optString("activityDate"));
        assertEquals("2099-01-20", gift.optString("validityTime"));
        assertEquals("20", gift.optString("productLeftNum"));
        // The add screen's result code goes back to the list, which reloads and now holds two
        // gifts.
        shadowOf(gifts).receiveResult(add.intent, shadowOf(activity).getResultCode(), null);
        Harness.idle();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void m8ScanningACodeThatIsNoGiftCodeOnlyShowsAHint() {
        signIn("2", "13800000002");
        MyRobGiftActivity gifts = launch(MyRobGiftActivity.class, extras("businessId", "1", "shopId", "1"));
        // The scan button starts the scanner for a result, which the test answers by hand.
        click(gifts, R.id.iv_title_screen);
        ShadowActivity.IntentForResult scan = shadowOf(gifts).getNextStartedActivityForResult();
        // The answer carries a qrCodeString that is not a gift code.
        shadowOf(gifts).receiveResult(scan.intent, Activity.RESULT_OK, extras("qrCodeString", "http://www.example.com/"));
        Harness.idle();

        // Such a code only shows a hint toast.
        assertEquals("无法识别该二维码", ShadowToast.getTextOfLatestToast());
    }

    // ---- M9 shop labels ----

    @Test
    public void m9MerchantWithAYearlyPromotionReceivesTheGoldLabelOnce() {
        signIn("2", "13800000002");
        ShopHonoraryLabelActivity labels = launch(ShopHonoraryLabelActivity.class, extras("shopId", "1", "shopName", "兰山便民超市"));
        AdapterView<?> grid = (AdapterView<?>) labels.findViewById(R.id.shop_honorary_label);
        // Label 0 is not active for shop 1, while label 2 shows an end date.
        assertEquals("未激活", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_shop_honorary_label_time)).getText().toString());
        assertEquals("2099-12-31", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_shop_honorary_label_time)).getText().toString());
        // Tapping label 0 opens labelServiceActivity with startActivity, isReceive false and
        // payType "4".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = startedIntent(labels);
        assertEquals(labelServiceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(false, open.getBooleanExtra("isReceive", true));
        assertEquals("4", open.getStringExtra("payType"));

        labelServiceActivity activity = launch(labelServiceActivity.class, open);
        // The buy button receives the label at no charge.
        click(activity, R.id.btn_buy_service);

        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The new shopTagPay row has tagId "2", member 2, and the end date that label 2 shows.
        JSONObject gold = server.table("shopTagPay").first("tagId", "2");
        assertEquals("2", gold.optString("memberId"));
        assertEquals("2099-12-31", gold.optString("endTime"));

        // A second launch shows label 0 with that end date, and its service screen marks the label
        // as already received.
        ShopHonoraryLabelActivity again = launch(ShopHonoraryLabelActivity.class, extras("shopId", "1", "shopName", "兰山便民超市"));
        AdapterView<?> grid2 = (AdapterView<?>) again.findViewById(R.id.shop_honorary_label);
        assertEquals("2099-12-31", ((TextView) grid2.getChildAt(0).findViewById(R.id.tv_shop_honorary_label_time)).getText().toString());
        grid2.performItemClick(grid2.getChildAt(0), 0, 0);
        labelServiceActivity received = launch(labelServiceActivity.class, startedIntent(again));
        assertEquals("已领取", text(received, R.id.btn_buy_service));
    }

    @Test
    public void m9WithoutACheckedPromotionTheLabelCannotBeReceived() throws Exception {
        signIn("2", "13800000002");
        // Every promotion of member 2 gets checkedStatus "1", which leaves member 2 without a
        // checked promotion.
        for (JSONObject promotion : server.table("salesPromotion").where("memberId", "2")) {
            promotion.put("checkedStatus", "1");
        }
        ShopHonoraryLabelActivity labels = launch(ShopHonoraryLabelActivity.class, extras("shopId", "1", "shopName", "兰山便民超市"));
        AdapterView<?> grid = (AdapterView<?>) labels.findViewById(R.id.shop_honorary_label);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        labelServiceActivity activity = launch(labelServiceActivity.class, startedIntent(labels));
        // The button reads as not receivable. Its click result is not asserted, and no shopTagPay
        // row with tagId "2" appears.
        assertEquals("不可领取", text(activity, R.id.btn_buy_service));
        activity.findViewById(R.id.btn_buy_service).performClick();
        Harness.idle();
        assertEquals(0, server.table("shopTagPay").where("tagId", "2").size());
    }

    @Test
    public void m6OwnerEditsTheGroupNoticeFromTheGroupMenu() throws Exception {
        signIn("2", "13800000002");
        NewMyShopGroupActivity group = launch(NewMyShopGroupActivity.class, extras("groupId", "1"));
        // The group screen shows the seeded notice text and the first post.
        assertEquals("本周末全场水果八折。", text(group, R.id.tv_group_notice));
        ListView posts = (ListView) group.findViewById(R.id.lv_merchant_group);
        assertEquals("请问周末几点开门？", ((TextView) row(posts, 0).findViewById(R.id.tv_contant_merchant_group)).getText().toString());

        // The menu button opens a list dialog, and its second entry opens the notice detail for a
        // result.
        click(group, R.id.iv_my_shop_group);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_list_alert_two).performClick());
        ShadowActivity.IntentForResult open = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(NewShopGroupNoticeDetail.class.getName(), open.intent.getComponent().getClassName());
        NewShopGroupNoticeDetail detail = launch(NewShopGroupNoticeDetail.class, open.intent);
        assertEquals("本周末全场水果八折。", text(detail, R.id.tv_notice_content));
        // The detail shows the notice text, its one picture and, for the owner, an edit button in
        // the title.
        assertEquals(1, ((AdapterView<?>) detail.findViewById(R.id.gv_notice_picture)).getAdapter().getCount());
        assertEquals("修改", text(detail, R.id.tv_title_publish));
        click(detail, R.id.tv_title_publish);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(NewUpdateGroupNoticeActivity.class.getName(), edit.intent.getComponent().getClassName());

        NewUpdateGroupNoticeActivity update = launch(NewUpdateGroupNoticeActivity.class, edit.intent);
        assertEquals("本周末全场水果八折。", text(update, R.id.et_notice_content));
        ((AdapterView<?>) update.findViewById(R.id.gv_notice_picture)).performItemClick(null, 0, 0);
        // Tapping picture 0 on the update screen removes it, so the stored picList ends up empty;
        // the text is replaced as well.
        type(update, R.id.et_notice_content, "本周末全场水果七折。");
        click(update, R.id.iv_title_publish);

        assertTrue(update.isFinishing());
        // Notice 1 is changed in place, and the table still holds one notice.
        JSONObject notice = server.table("groupNotice").find("1");
        assertEquals("本周末全场水果七折。", notice.optString("content"));
        assertEquals(0, notice.getJSONArray("picList").length());
        assertEquals(1, server.table("groupNotice").size());
        // The update screen's result goes back to the detail, which reloads the new text.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(update).getResultCode(), null);
        Harness.idle();
        assertEquals("本周末全场水果七折。", text(detail, R.id.tv_notice_content));
    }

    @Test
    public void m6NoticeDetailOpenedFromTheListOnlyShowsTheNotice() {
        signIn("1", "13800000001");
        // With notice 1 deleted, group 1 has no notice.
        server.table("groupNotice").delete("1");
        // fromWhere "2" is passed with member 1 signed in; the detail shows the empty-notice text
        // and hides the edit button.
        NewShopGroupNoticeDetail detail = launch(NewShopGroupNoticeDetail.class, extras("groupId", "1", "fromWhere", "2"));
        assertEquals("暂无群公告", text(detail, R.id.tv_notice_content));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_title_publish).getVisibility());
    }

    @Test
    public void m6OwnerMutesAndBlacklistsAMember() throws Exception {
        signIn("2", "13800000002");
        NewShopGroupPersonActivity activity = launch(NewShopGroupPersonActivity.class, extras("groupId", "1"));
        ListView members = (ListView) activity.findViewById(R.id.lv_member);
        // Row 0 is the seeded group member.
        View member = row(members, 0);
        assertEquals("张三", ((TextView) member.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("禁言", ((TextView) member.findViewById(R.id.tv_is_word)).getText().toString());
        // The mute button is guarded by ButtonTimeUtil, hence clickOnce.
        clickOnce(member.findViewById(R.id.tv_is_word));
        assertEquals("已禁言", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.table("groupPerson").first("memberId", "1").optString("isWord"));

        // The row is fetched again because the list may have rebuilt its views after the mute.
        // Blacklisting removes member 1 from group 1's members and adds a groupBlack row.
        assertTrue(row(members, 0).findViewById(R.id.tv_pull_black).performClick());
        Harness.idle();
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.table("groupPerson").first(p -> "1".equals(p.optString("groupId")) && "1".equals(p.optString("memberId"))));
        assertEquals("1", server.table("groupBlack").first("groupId", "1").optString("memberId"));
    }

    @Test
    public void m6MembersOfAFailedLoadMoreComeWithTheNextOne() throws Exception {
        signIn("2", "13800000002");
        // Eleven more members are added to group 1 before the screen loads.
        for (int i = 0; i < 11; i++) {
            server.table("groupPerson", "groupPersonId").insert(StubServer.json("groupId", "1", "memberId", String.valueOf(100 + i)));
        }
        NewShopGroupPersonActivity activity = launch(NewShopGroupPersonActivity.class, extras("groupId", "1"));
        // After the first page has loaded, the member request is made to throw, so the next
        // load-more fails.
        server.on("selectGroupPersonByGroupId", r -> {
            throw new IllegalStateException("stand-in down");
        });
        activity.onLoadMore();
        Harness.idle();

        // reset drops the inserted rows, so they are inserted again before the next load-more,
        // which succeeds.
        server.reset();
        for (int i = 0; i < 11; i++) {
            server.table("groupPerson", "groupPersonId").insert(StubServer.json("groupId", "1", "memberId", String.valueOf(100 + i)));
        }
        activity.onLoadMore();
        Harness.idle();
        ListView members = (ListView) activity.findViewById(R.id.lv_member);
        // Twelve member rows are expected, headers and footers aside, so the page that failed has
        // to be requested again rather than skipped.
        assertEquals(12, members.getAdapter().getCount() - members.getHeaderViewsCount() - members.getFooterViewsCount());
    }

    @Test
    public void m5ShelfAndRecommendButtonsTurnTheProductOver() throws Exception {
        signIn("2", "13800000002");
        NewMyShopProductListActivity activity = launch(NewMyShopProductListActivity.class, extras("businessId", "1", "shopId", "1"));
        ListView list = (ListView) activity.findViewById(R.id.lv_my_shop_product);
        assertEquals("红富士苹果", ((TextView) row(list, 0).findViewById(R.id.tv_product_name)).getText().toString());
        // Product 1 is on the shelf, so its shelf button offers taking it down.
        assertEquals("下架", ((TextView) row(list, 0).findViewById(R.id.tv_below_jia)).getText().toString());

        // Each press is guarded, hence clickOnce, and the row is fetched again after each press
        // because the list may rebuild it.
        clickOnce(row(list, 0).findViewById(R.id.tv_recommend));
        assertEquals("1", server.table("product").find("1").optString("isRecommend"));
        clickOnce(row(list, 0).findViewById(R.id.tv_below_jia));
        // Once the product is taken down, isDown is "1", the button offers putting it back, and
        // the recommend button is hidden.
        assertEquals("1", server.table("product").find("1").optString("isDown"));
        assertEquals("上架", ((TextView) row(list, 0).findViewById(R.id.tv_below_jia)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_recommend).getVisibility());

        // A second press puts it back on the shelf.
        clickOnce(row(list, 0).findViewById(R.id.tv_below_jia));
        assertEquals("0", server.table("product").find("1").optString("isDown"));
    }

    @Test
    public void m5AFailedRequestOffersToLoadTheProductTypesAgain() {
        signIn("2", "13800000002");
        // The type list request throws from the first load.
        server.on("selectShopChildByShopId", r -> {
            throw new IllegalStateException("stand-in down");
        });
        NewShopCustomProductTypeActivity activity = launch(NewShopCustomProductTypeActivity.class, extras("shopId", "1", "fromWhere", "0"));
        // The empty view shows the network error text and a load button.
        assertEquals(activity.getString(R.string.network_error), text(activity, R.id.tv_empty));
        assertEquals(activity.getString(R.string.btn_load), text(activity, R.id.btn_empty));

        // After reset the request works again, and the load button fetches the one seeded type.
        server.reset();
        click(activity, R.id.btn_empty);
        assertEquals(1, ((AdapterView<?>) activity.findViewById(R.id.lv_shop_custom_product_type)).getAdapter().getCount());
    }

    @Test
    public void m5AFailedProductEditShowsTheNetworkMessage() {
        signIn("2", "13800000002");
        // Only the product update request fails.
        server.on("updateShopProduct", r -> {
            throw new IllegalStateException("stand-in down");
        });
        // The product's id, name and price come in as extras.
        EditProductActivity activity = launch(EditProductActivity.class,
                extras("productId", "1", "productName", "烟台苹果", "productNowPrice", "5.00"));
        click(activity, R.id.iv_title_publish);

        // The failure shows the network_error_str toast and the screen stays open.
        assertEquals(activity.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void m5EditProductReplacesItsDetailPictures() throws Exception {
        signIn("2", "13800000002");
        NewUpdateProductActivity activity = launch(NewUpdateProductActivity.class, extras("productId", "1", "shopId", "1"));
        assertEquals("红富士苹果", text(activity, R.id.et_product_name));
        AdapterView<?> pictures = (AdapterView<?>) activity.findViewById(R.id.gv_product_picture);
        // Product 1 fills two cells of the picture grid.
        assertEquals(2, pictures.getAdapter().getCount());
        // Tapping cell 0 removes a picture and leaves one cell; publishing then still reports the
        // detail-picture toast.
        pictures.performItemClick(null, 0, 0);
        assertEquals(1, pictures.getAdapter().getCount());
        click(activity, R.id.iv_title_publish);
        assertEquals("详情图片最少上传一张", ShadowToast.getTextOfLatestToast());

        // Cell 0 now opens the album, and one new picture is picked.
        pictures.performItemClick(null, 0, 0);
        pickPhotos(activity, 1);
        type(activity, R.id.et_product_name, "红富士苹果（特级）");
        click(activity, R.id.iv_title_publish);

        assertTrue(activity.isFinishing());
        // The stored product has the new name, one detail picture with an uploaded address, and
        // its type "1" unchanged.
        JSONObject product = server.table("product").find("1");
        assertEquals("红富士苹果（特级）", product.optString("productName"));
        org.json.JSONArray pics = product.getJSONArray("productPicList");
        assertEquals(1, pics.length());
        assertTrue(pics.getJSONObject(0).optString("imgUrl").startsWith("http://upload.example/files/"));
        assertEquals("1", product.optString("productType"));
    }

    @Test
    public void m5EditProductLeavesAPriceThatIsNotANumberAsTyped() throws Exception {
        signIn("2", "13800000002");
        NewUpdateProductActivity activity = launch(NewUpdateProductActivity.class, extras("productId", "1", "shopId", "1"));
        // The price field gets the focus, "." is typed, and the focus then moves to the detail
        // field, so any handling of the price on focus loss runs.
        activity.findViewById(R.id.tv_product_cashback).requestFocus();
        type(activity, R.id.tv_product_cashback, ".");
        activity.findViewById(R.id.tv_product_detail).requestFocus();
        // A price that is not a number is left as typed.
        assertEquals(".", text(activity, R.id.tv_product_cashback));
    }

    @Test
    public void m6OwnerPostsGroupNewsAndAMutedMemberCannot() throws Exception {
        signIn("2", "13800000002");
        NewMyShopGroupActivity group = launch(NewMyShopGroupActivity.class, extras("groupId", "1"));
        // The news button starts the release screen for a result.
        click(group, R.id.btn_news_release);
        ShadowActivity.IntentForResult release = shadowOf(group).getNextStartedActivityForResult();
        NewGroupNewsReleaseActivity activity = launch(NewGroupNewsReleaseActivity.class, release.intent);
        // tv_release_contant is the send button; sending empty content shows a toast.
        click(activity, R.id.tv_release_contant);
        assertEquals("请填写群信息内容", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_release_contant, "今天到了新鲜草莓");
        click(activity, R.id.tv_release_contant);
        assertTrue(activity.isFinishing());
        // The post is stored with member 2 as its author.
        assertEquals("今天到了新鲜草莓", server.table("groupInformation").first("memberId", "2").optString("textContent"));

        // Member 2's local row is deleted before member 1 signs in, which leaves member 1 as the
        // signed-in member.
        new MemberInfoDao(activity).deleteMemberInfoById("2");
        signIn("1", "13800000001");
        // Member 1 is muted in the group before the screen opens.
        server.table("groupPerson").first("memberId", "1").put("isWord", "1");
        NewGroupNewsReleaseActivity muted = launch(NewGroupNewsReleaseActivity.class, extras("groupId", "1"));
        type(muted, R.id.ed_release_contant, "有人吗");
        click(muted, R.id.tv_release_contant);
        // The muted member gets a toast, the screen stays open, and groupInformation holds two
        // rows: the seeded post and the owner's new one.
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertTrue(!muted.isFinishing());
        assertEquals(2, server.table("groupInformation").size());
    }

    @Test
    public void m6OwnerUnfollowsAPosterAndFollowsAgain() throws Exception {
        signIn("2", "13800000002");
        NewMyShopGroupActivity group = launch(NewMyShopGroupActivity.class, extras("groupId", "1"));
        ListView posts = (ListView) group.findViewById(R.id.lv_merchant_group);
        // The owner already follows the poster of row 0.
        assertEquals("已关注", ((TextView) row(posts, 0).findViewById(R.id.tv_attention_merchant_group)).getText().toString());
        // The follow button is guarded, hence clickOnce; unfollowing deletes the attention row
        // with concernId "2".
        clickOnce(row(posts, 0).findViewById(R.id.tv_attention_merchant_group));
        assertEquals(null, server.table("attention").first("concernId", "2"));
        assertEquals("关注ta", ((TextView) row(posts, 0).findViewById(R.id.tv_attention_merchant_group)).getText().toString());

        // A second guarded press follows again, adding a row with concernId "2" and concernedId
        // "1".
        clickOnce(row(posts, 0).findViewById(R.id.tv_attention_merchant_group));
        assertEquals("1", server.table("attention").first("concernId", "2").optString("concernedId"));
        assertEquals("已关注", ((TextView) row(posts, 0).findViewById(R.id.tv_attention_merchant_group)).getText().toString());
    }

    @Test
    public void m9BoughtLabelStaysUnpaidAndInactive() {
        signIn("2", "13800000002");
        BuyServiceActivity activity = launch(BuyServiceActivity.class,
                extras("tagId", "2", "shopId", "1", "shopName", "兰山便民超市", "tagName", "推广"));
        // Choosing the time before a charging mode is refused with a toast.
        click(activity, R.id.rl_my_promotion_choose_time);
        assertEquals("请选择计费方式", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.rl_my_promotion_charging_mode);
        ShadowActivity.IntentForResult mode = shadowOf(activity).getNextStartedActivityForResult();
        // The mode screen is launched with the request's intent. Tapping its first row sets its
        // result, which is passed back.
        MyShopLabelCharginActivity modes = launch(MyShopLabelCharginActivity.class, mode.intent);
        tapRow((AdapterView<?>) modes.findViewById(R.id.money_buy), 0);
        shadowOf(activity).receiveResult(mode.intent, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        click(activity, R.id.rl_my_promotion_choose_time);
        ShadowActivity.IntentForResult time = shadowOf(activity).getNextStartedActivityForResult();
        // The time answer has result code 4 and carries timeNumber 3 as an int, together with its
        // unit name.
        Intent chosen = new Intent().putExtra("timeNumber", 3).putExtra("timeName", "个月");
        shadowOf(activity).receiveResult(time.intent, 4, chosen);
        // Publishing submits the order without paying.
        click(activity, R.id.tv_title_publish);

        assertEquals("订单已提交，待支付", ShadowToast.getTextOfLatestToast());
        // The stored order is found by tagId "3"; it has payStatus "0" and a payNum whose first
        // character is 3.
        JSONObject order = server.table("shopTagPay").first("tagId", "3");
        assertEquals("0", order.optString("payStatus"));
        assertEquals("3", order.optString("payNum").substring(0, 1));
        // The label screen still shows label 1 as not active while the order is unpaid.
        ShopHonoraryLabelActivity labels = launch(ShopHonoraryLabelActivity.class, extras("shopId", "1", "shopName", "兰山便民超市"));
        AdapterView<?> grid = (AdapterView<?>) labels.findViewById(R.id.shop_honorary_label);
        assertEquals("未激活", ((TextView) row(grid, 1).findViewById(R.id.tv_shop_honorary_label_time)).getText().toString());
    }
}
