/*
 * Robolectric tests that run the city message, requirement and city service screens end to end
 * against the StubServer that Harness starts. Each test signs a member into the local
 * MemberInfoDao, opens a screen with Screens.launch, taps its views, and follows each intent the
 * screen starts. Robolectric does not run a started screen, so a test either launches that screen
 * itself or hands a result back with shadowOf(...).receiveResult. Assertions check on-screen text,
 * the latest toast, and the rows that the screens wrote into the server's tables. The server and
 * the static Bimp photo list are shared state, which is why setUp resets both before every test.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.click;
import static com.normerio.cityinformations.testutil.Screens.confirm;
import static com.normerio.cityinformations.testutil.Screens.launch;
import static com.normerio.cityinformations.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.CityMessageClassifyActivity;
import com.normerio.cityinformations.activity.CityServiceAccessActivity;
import com.normerio.cityinformations.activity.CityServiceBuyLableActrivity;
import com.normerio.cityinformations.activity.CityServiceBuyLablePaymentActivity;
import com.normerio.cityinformations.activity.CityServiceClassifyActivity;
import com.normerio.cityinformations.activity.CityServiceMessageActivity;
import com.normerio.cityinformations.activity.CityServiceMessageAddressActivity;
import com.normerio.cityinformations.activity.NewCityServiceMyStateActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseTimeActivity;
import com.normerio.cityinformations.bean.CityMessageClassifyBean;
import com.normerio.cityinformations.view.PickDialog;
import com.normerio.cityinformations.activity.CityMessageDetailsCommentActivity;
import com.normerio.cityinformations.activity.CityMessageReleaseActivity;
import com.normerio.cityinformations.activity.CityMessageReleaseDetailsActivity;
import com.normerio.cityinformations.activity.CityMssageReleaseClassifyActivity;
import com.normerio.cityinformations.activity.CityServiceBuyLablePurchasePaymentActivity;
import com.normerio.cityinformations.activity.CityServiceClassfiyDetailsActivity;
import com.normerio.cityinformations.activity.CityServiceDetailsActivity;
import com.normerio.cityinformations.activity.CityServiceDetailsCommentActivity;
import com.normerio.cityinformations.activity.NewGradeCityServiceDetailsActivity;
import com.normerio.cityinformations.activity.CityServiceMessageNameActivity;
import com.normerio.cityinformations.activity.CityServiceMessagePhoneActivity;
import com.normerio.cityinformations.activity.CityServiceMyStateActivity;
import com.normerio.cityinformations.activity.CityServiceRedactActivity;
import com.normerio.cityinformations.activity.CityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.CityServiceReleaseIIActivity;
import com.normerio.cityinformations.activity.CityServiceReleaseIIIActivity;
import com.normerio.cityinformations.activity.NewCityServiceReleaseIIIActivity;
import com.normerio.cityinformations.activity.NewGradeCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.NewGradeCityServiceReleaseIIActivity;
import com.normerio.cityinformations.activity.NewOrdinaryCityServiceDetailsActivity;
import com.normerio.cityinformations.activity.NewOrdinaryCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.NewUpdateCityServiceReleaseIActivity;
import com.normerio.cityinformations.activity.POILatLngActivity;
import com.normerio.cityinformations.activity.RequirementsDetailsCimmentActivity;
import com.normerio.cityinformations.activity.RequirementsReleaseActivity;
import com.normerio.cityinformations.activity.RequirementsReleaseDetailsActivity;
import com.normerio.cityinformations.activity.RequirementsRelesaeClassifyActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;
import stubserver.Table;

@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the photo files made by
     * photo() never outlive one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Assigned in setUp and read by table() and by tests that change server rows directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Start must come before reset; reset restores the seed rows, so inserts, likes and edits
        // made by an earlier test cannot leak into this one.
        server = Harness.start();
        server.reset();
        // Bimp.tempSelectBitmap is static and is read by the release screens as the list of picked
        // photos, so an entry left over from an earlier test would count as picked in the next
        // one.
        Bimp.tempSelectBitmap.clear();
    }

    // ---- helpers ----

    /** Member 1 of the seed data (临沂市 兰山区) signed in on the device. */
    private void signIn() {
        // The member ids must line up with member 1 of the server's seed rows, because ownership
        // checks, the phone prefill and the location of new posts all come from this record.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("张三");
        member.setProvinceId("1");
        member.setCityId("13");
        member.setZoneId("1301");
        // Screens read the current member from the local database, so signIn has to run before the
        // first launch in a test.
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    /**
     * Position is the raw adapter position, which includes header rows; that is why some callers
     * add getHeaderViewsCount themselves while row() adds it for them. Passing a null view is
     * enough for the item click listener.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(null, position, position);
        // Idle runs pending main-looper work, so a request started by the click has answered
        // before the test asserts on the result.
        Harness.idle();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call matches
        // exactly one start; a second call for the same tap fails with "nothing started".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Only the component class name is compared, so the extras of the returned intent are left
        // for the caller to check.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A picked photo: the album hands its path back in Bimp. */
    private File photo(String name) throws Exception {
        // The content is a real 4x4 PNG so that the screens can decode it, while the file keeps
        // the name it is given; later checks match stored URLs with endsWith on that name.
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Steps run in a fixed order: the tap must start AlbumActivity, the path is added to Bimp, and
     * only then is RESULT_OK delivered. The result intent is null, so the screen's
     * onActivityResult can find the photo only through Bimp.
     */
    private void pickPhoto(Activity activity, int id, String name) throws Exception {
        click(activity, id);
        Intent album = started(activity, AlbumActivity.class);
        Bimp.tempSelectBitmap.add(new ImageItem(photo(name).getPath()));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
    }

    /** The category screen of the release flows: upper type 生活服务, then 家政保洁. */
    private Intent pickServiceType(Intent request) {
        // Both release flows must ask for the category screen with areaFlag "1"; the same request
        // intent is then used to launch that screen.
        assertEquals("1", request.getStringExtra("areaFlag"));
        CityServiceClassfiyDetailsActivity types = launch(CityServiceClassfiyDetailsActivity.class, request);
        // The first tap on row 0 picks the upper type and the list then shows its sub types, so
        // the second tap on row 0 picks the first sub type and closes the screen.
        clickRow(types, R.id.mlv_service_classly_item, 0);
        clickRow(types, R.id.mlv_service_classly_item, 0);
        assertTrue(types.isFinishing());
        // Callers pass this same result code, 4, to receiveResult when they deliver the returned
        // intent to the release step.
        assertEquals(4, shadowOf(types).getResultCode());
        Intent result = shadowOf(types).getResultIntent();
        assertEquals("家政保洁", result.getStringExtra("ClassifyNameII"));
        return result;
    }

    /**
     * Builds the result that POILatLngActivity would return; callers deliver it with result code
     * 3. The address can be overridden by a later putExtra, as in myCityServicePhoneAndAddress.
     */
    private static Intent place() {
        return new Intent().putExtra("provinceName", "山东省").putExtra("cityName", "临沂市")
                .putExtra("zoneName", "兰山区").putExtra("address", "山东省临沂市兰山区北城新区")
                .putExtra("longitude", 118.356448).putExtra("latitude", 35.104672);
    }

    /** Types into the open reply popup and presses send. */
    private static void popupSend(String text) {
        // Reads the newest popup on the whole application, so the assertion fails when the
        // preceding tap did not open a reply popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText(text);
        // The text is set directly and send is clicked, so any validation the screen does, such as
        // the empty-text check, runs on exactly this string.
        popup.getContentView().findViewById(R.id.btn_popup_reply_send).performClick();
        Harness.idle();
    }

    /**
     * Unlike clickRow, the position here counts from the first data row because the header count
     * is added; the item is the bean that the adapter holds.
     */
    private static Object row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getItem(list.getHeaderViewsCount() + position);
    }

    /**
     * The single-argument form looks rows up by the table's default key, while tests that change a
     * row in place use server.table(name, key).
     */
    private Table table(String name) {
        return server.table(name);
    }

    // ---- I1 browse city messages ----

    @Test
    public void browseCityMessagesCommentAndReply() {
        // The list rows come in server order, so the first two data rows are the seed posts in
        // that order.
        signIn();
        CityMessageClassifyActivity list = launch(CityMessageClassifyActivity.class, new Intent());
        assertEquals("招聘餐厅服务员两名，包吃住",
                ((CityMessageClassifyBean) row(list, R.id.lv_classify_city, 0)).getMessageContent());
        assertEquals("九成新自行车转让，价格面议",
                ((CityMessageClassifyBean) row(list, R.id.lv_classify_city, 1)).getMessageContent());

        // The sort button opens a PickDialog. Choosing item 3 reloads the list with one data row
        // left, which the count minus headers and footers confirms.
        click(list, R.id.iv_title_sort);
        PickDialog sort = (PickDialog) ShadowDialog.getLatestDialog();
        ((ListView) sort.findViewById(android.R.id.list)).performItemClick(null, 3, 3);
        Harness.idle();
        ListView rows = (ListView) list.findViewById(R.id.lv_classify_city);
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // clickRow takes a raw position, so the header count is passed to hit the first data row;
        // that row is the post with localInfoId "1".
        clickRow(list, R.id.lv_classify_city, rows.getHeaderViewsCount());
        Intent open = started(list, CityMessageReleaseDetailsActivity.class);
        assertEquals("1", open.getStringExtra("localInfoId"));

        CityMessageReleaseDetailsActivity details = launch(CityMessageReleaseDetailsActivity.class, open);
        assertEquals("李四", ((TextView) details.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("二手买卖", ((TextView) details.findViewById(R.id.detail_classify)).getText().toString());
        assertEquals("九成新自行车转让，价格面议", ((TextView) details.findViewById(R.id.tv_details_contant)).getText().toString());
        // The empty-comments hint shows while the post has no comment and is hidden once the first
        // comment appears as data row 0.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_comment_empty).getVisibility());

        click(details, R.id.iv_detail_message);
        popupSend("还能便宜吗？");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("还能便宜吗？", ((CommentBean) row(details, R.id.lv_details_comment, 0)).getCommentTvContent());
        assertEquals(View.GONE, details.findViewById(R.id.tv_comment_empty).getVisibility());

        // Tapping a comment row opens the reply popup. The stored reply points by commentId to a
        // localComment whose targetType "info" marks it as a message comment, where service
        // comments use "service".
        clickRow(details, R.id.lv_details_comment, 0);
        popupSend("可以小刀");
        JSONObject reply = table("localReply").first("replyContent", "可以小刀");
        assertEquals("1", reply.optString("replierId"));
        assertEquals("info", table("localComment").find(reply.opt("commentId")).optString("targetType"));

        details.findViewById(R.id.tv_comment).performClick();
        // The full comments screen is launched with the exact intent the details page started, so
        // it sees the same localInfoId.
        CityMessageDetailsCommentActivity all = launch(CityMessageDetailsCommentActivity.class,
                started(details, CityMessageDetailsCommentActivity.class));
        CommentBean comment = (CommentBean) row(all, R.id.lv_details_comment, 0);
        // The full list shows the commenter's nickname from the signed-in member and nests the
        // reply under its comment.
        assertEquals("张三", comment.getCommentTvName());
        assertEquals("可以小刀", comment.getMessageReplyList().get(0).getReplyContent());
    }

    /** With two list ads, a tap on the ad row opens the one ad it shows, once. */
    @Test
    public void theAdRowOpensTheAdItShowsOnce() {
        signIn();
        // The extra post and the banner are inserted before launch so that the first load already
        // includes them; insert returns the stored row with its generated bannerId.
        table("localInfo").insert(StubServer.json("localInfoTagId", 4, "memberId", 2, "content", "出租一室一厅",
                "cityName", "临沂市", "zoneName", "兰山区", "createTime", "2026-12-09 10:00:00"));
        JSONObject shown = table("localBanner").insert(StubServer.json("bannerPosition", "3", "bannerType", "2",
                "bannerPic", "http://img.example/banner/info3.jpg", "isSystem", "1"));
        CityMessageClassifyActivity list = launch(CityMessageClassifyActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.lv_classify_city);
        // getView with a null convertView builds a fresh row for data position 2, the ad row, and
        // its image is clicked directly.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 2, null, rows).findViewById(R.id.iv_ADImage).performClick();
        // The started banner must be the one that the row shows, matched by bannerId; the null
        // check that follows proves the tap started only one screen.
        assertEquals(shown.optString("bannerId"), started(list, SystemBannerDetailActivity.class).getStringExtra("bannerId"));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** An empty comment is not sent; a failed request shows the retry button, which loads again. */
    @Test
    public void emptyCommentAndFailedRequest() {
        signIn();
        CityMessageReleaseDetailsActivity details = launch(CityMessageReleaseDetailsActivity.class,
                new Intent().putExtra("localInfoId", "1"));
        click(details, R.id.iv_detail_message);
        // Sending empty text shows a toast and stores nothing, which the zero-row count of
        // localComment confirms.
        popupSend("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table("localComment").size());

        // The current network is saved, removed so that the first load fails with the no-network
        // message, and put back so that the retry button can load successfully.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CityMssageReleaseClassifyActivity classify = launch(CityMssageReleaseClassifyActivity.class, new Intent());
        assertEquals(View.VISIBLE, classify.findViewById(R.id.ly_empty).getVisibility());
        assertEquals(classify.getString(R.string.network_none), ((TextView) classify.findViewById(R.id.tv_empty)).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(classify, R.id.btn_empty);
        // After the retry the category list holds all seven rows that it shows when the first load
        // succeeds.
        assertEquals(7, ((ListView) classify.findViewById(R.id.lv_release)).getAdapter().getCount());
    }

    // ---- I2 publish a city message ----

    @Test
    public void publishCityMessage() {
        signIn();
        CityMessageReleaseActivity release = launch(CityMessageReleaseActivity.class, new Intent());
        // The contact phone field is filled in from the signed-in member's mobile number.
        assertEquals("13800000001", ((TextView) release.findViewById(R.id.et_phone)).getText().toString());

        click(release, R.id.tv_message_classify);
        Intent request = started(release, CityMssageReleaseClassifyActivity.class);
        CityMssageReleaseClassifyActivity classify = launch(CityMssageReleaseClassifyActivity.class, request);
        // Row 3 picks the category, and the classify screen answers with result code 6; that code
        // and the intent are handed back to the release screen unchanged.
        clickRow(classify, R.id.lv_release, 3);
        assertEquals(6, shadowOf(classify).getResultCode());
        shadowOf(release).receiveResult(request, 6, shadowOf(classify).getResultIntent());
        assertEquals("二手买卖", ((TextView) release.findViewById(R.id.tv_message_classify)).getText().toString());

        type(release, R.id.et_message_release, "出售九成新冰箱");
        click(release, R.id.tv_release);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        // A successful publish shows a toast, closes the screen with result code 8, and stores the
        // post under tag id "4" with the city and zone names, although signIn stored only their
        // ids.
        assertEquals(8, shadowOf(release).getResultCode());
        JSONObject stored = table("localInfo").first("content", "出售九成新冰箱");
        assertEquals("4", stored.optString("localInfoTagId"));
        assertEquals("临沂市", stored.optString("cityName"));
        assertEquals("兰山区", stored.optString("zoneName"));
    }

    /**
     * A banned member cannot open the release screen; publishing needs a category and a text; a
     * category the member already posted in is refused.
     */
    @Test
    public void cityMessageRules() throws Exception {
        signIn();
        // find returns the stored member row, and the test relies on put changing what the server
        // reports next, so the ban takes effect without a relaunch.
        server.table("member", "memberId").find("1").put("isBannedPost", "1");
        CityMessageClassifyActivity list = launch(CityMessageClassifyActivity.class, new Intent());
        click(list, R.id.iv_title_publish);
        assertEquals("您已被禁言，暂时不能发布信息", ShadowToast.getTextOfLatestToast());
        // While the member is banned the publish tap only shows the toast, and no screen starts.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        server.table("member", "memberId").find("1").put("isBannedPost", "0");
        click(list, R.id.iv_title_publish);
        // started consumes the intent; the release screen is then launched fresh with an empty
        // intent for the field checks.
        started(list, CityMessageReleaseActivity.class);

        CityMessageReleaseActivity release = launch(CityMessageReleaseActivity.class, new Intent());
        // With neither category nor text, the category is checked first.
        click(release, R.id.tv_release);
        assertEquals("请选择信息所属类别", ShadowToast.getTextOfLatestToast());
        click(release, R.id.tv_message_classify);
        // The category result is built by hand with the engineerTaskId and engineerTaskName extras
        // that the release screen reads, so the classify screen need not run.
        shadowOf(release).receiveResult(started(release, CityMssageReleaseClassifyActivity.class), 6,
                new Intent().putExtra("engineerTaskId", "4").putExtra("engineerTaskName", "二手买卖"));
        click(release, R.id.tv_release);
        assertEquals("请输入信息内容", ShadowToast.getTextOfLatestToast());
        // Two rows means only the seed posts exist, so neither refused attempt stored anything.
        assertEquals(2, table("localInfo").size());

        // Member 2 already has a post under 二手买卖 (seed data).
        MemberInfoDao dao = new MemberInfoDao(RuntimeEnvironment.getApplication());
        // The local database keeps a single signed-in member, so the old one is removed before
        // member 2 is added.
        dao.deleteMemberInfo();
        MemberInfoBean other = new MemberInfoBean();
        other.setMemberId("2");
        other.setMobilePhone("13800000002");
        dao.addMemberInfo(other);
        CityMssageReleaseClassifyActivity classify = launch(CityMssageReleaseClassifyActivity.class, new Intent());
        clickRow(classify, R.id.lv_release, 3);
        // Picking a category the member already posted in keeps the classify screen open and
        // explains where to delete the old post.
        assertFalse(classify.isFinishing());
        assertEquals("需到\"我的发布\"中删除此类别信息，即可再次发布", ShadowToast.getTextOfLatestToast());
    }

    // ---- I3 requirements ----

    @Test
    public void publishRequirement() throws Exception {
        signIn();
        RequirementsReleaseActivity release = launch(RequirementsReleaseActivity.class, new Intent());
        click(release, R.id.rl_message_classify);
        Intent request = started(release, RequirementsRelesaeClassifyActivity.class);
        RequirementsRelesaeClassifyActivity classify = launch(RequirementsRelesaeClassifyActivity.class, request);
        // Row 0 is the first requirement category, and its result is handed back with code 6 as in
        // the message flow.
        clickRow(classify, R.id.lv_release, 0);
        shadowOf(release).receiveResult(request, 6, shadowOf(classify).getResultIntent());
        assertEquals("房屋出租", ((TextView) release.findViewById(R.id.tv_message_classify)).getText().toString());

        // The photo is put into Bimp directly, without going through the album, because publishing
        // reads the picked list from Bimp; the stored requirementPicList then holds one entry.
        Bimp.tempSelectBitmap.add(new ImageItem(photo("room.jpg").getPath()));
        type(release, R.id.et_message_release, "求租两室一厅，近学校");
        click(release, R.id.tv_release);

        assertTrue(release.isFinishing());
        assertEquals(8, shadowOf(release).getResultCode());
        JSONObject stored = table("requirement").first("content", "求租两室一厅，近学校");
        // The category picked from row 0 is stored as tag id "11".
        assertEquals("11", stored.optString("localInfoTagId"));
        assertEquals(1, stored.getJSONArray("requirementPicList").length());

        // Opened from my publications with the requirement's id.
        RequirementsReleaseDetailsActivity details = launch(RequirementsReleaseDetailsActivity.class,
                new Intent().putExtra("localInfoId", stored.optString("msgGroundId")));
        assertEquals("房屋出租", ((TextView) details.findViewById(R.id.detail_classify)).getText().toString());
        assertEquals("张三", ((TextView) details.findViewById(R.id.detail_name)).getText().toString());
        click(details, R.id.iv_detail_message);
        popupSend("有意向，请联系");
        // A requirement comment answers with its own toast text, different from the one for city
        // messages.
        assertEquals("评论提交成功", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_comment).performClick();
        RequirementsDetailsCimmentActivity all = launch(RequirementsDetailsCimmentActivity.class,
                started(details, RequirementsDetailsCimmentActivity.class));
        assertEquals("有意向，请联系", ((CommentBean) row(all, R.id.lv_details_comment, 0)).getCommentTvContent());
        // A reply to a comment that had none is added under it.
        clickRow(all, R.id.lv_details_comment, 1);
        popupSend("可以看房");
        assertEquals("可以看房", ((CommentBean) row(all, R.id.lv_details_comment, 0)).getMessageReplyList().get(0).getReplyContent());
    }

    // ---- I4 browse city services ----

    @Test
    public void browseCityServicesLikeAndComment() {
        signIn();
        CityServiceAccessActivity entrance = launch(CityServiceAccessActivity.class, new Intent());
        ListView upTypes = (ListView) entrance.findViewById(R.id.lv_classify);
        // getView builds the first upper-type row, whose GridView lists its sub types; clicking
        // item 0 starts the service list for the first sub type.
        View firstRow = upTypes.getAdapter().getView(0, null, upTypes);
        assertEquals("生活服务", ((TextView) firstRow.findViewById(R.id.tv_classify_name)).getText().toString());
        ((GridView) firstRow.findViewById(R.id.gv_classify)).performItemClick(null, 0, 0);
        CityServiceClassifyActivity services = launch(CityServiceClassifyActivity.class,
                started(entrance, CityServiceClassifyActivity.class));
        assertEquals("家政保洁", ((TextView) services.findViewById(R.id.tv_title)).getText().toString());
        // Raw row 1 is a merchant that is not a member, so only a toast appears; raw row 2 opens
        // the details of service "1".
        clickRow(services, R.id.lv_classify, 1);
        assertEquals("对不起，此商家不是会员商家不能查看详情", ShadowToast.getTextOfLatestToast());
        clickRow(services, R.id.lv_classify, 2);
        Intent open = started(services, CityServiceDetailsActivity.class);
        assertEquals("1", open.getStringExtra("localInfoId"));

        CityServiceDetailsActivity details = launch(CityServiceDetailsActivity.class, open);
        assertEquals("兰山家政保洁", ((TextView) details.findViewById(R.id.tv_service_title)).getText().toString());
        assertEquals("50元/小时", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("日常保洁", ((TextView) details.findViewById(R.id.tv_template_I)).getText().toString());
        // Opening the details page raises pageView from the seed value 5 to 6; the graded page in
        // gradedBusinessSeesGradedDetails leaves it at 5.
        assertEquals(6, table("localService").find("1").optInt("pageView"));

        click(details, R.id.tv_popularity);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A like is stored as a localServiceLike row for the signed-in member.
        assertEquals("1", table("localServiceLike").first("localServiceId", "1").optString("memberId"));

        click(details, R.id.iv_detail_message);
        popupSend("服务很好");
        assertEquals("评论提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("服务很好", ((CommentBean) row(details, R.id.lv_details_comment, 0)).getCommentTvContent());
        // Service comments are stored with targetType "service", which keeps them apart from
        // message comments.
        assertEquals("service", table("localComment").first("commentContent", "服务很好").optString("targetType"));

        details.findViewById(R.id.tv_comment).performClick();
        CityServiceDetailsCommentActivity all = launch(CityServiceDetailsCommentActivity.class,
                started(details, CityServiceDetailsCommentActivity.class));
        // Reply from the full comments screen; the reply appears under data row 0.
        clickRow(all, R.id.lv_details_comment, 1);
        popupSend("谢谢支持");
        assertEquals("谢谢支持", ((CommentBean) row(all, R.id.lv_details_comment, 0)).getMessageReplyList().get(0).getReplyContent());
    }

    /** A failed first load of the service entrance offers a retry, and the retry shows the types. */
    @Test
    public void serviceEntranceShowsTheTypesAfterARetry() {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline on first load, the type list is hidden; the retry below restores the network,
        // shows the list and hides the empty view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CityServiceAccessActivity entrance = launch(CityServiceAccessActivity.class, new Intent());
        assertEquals(View.GONE, entrance.findViewById(R.id.ly_view).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(entrance, R.id.btn_empty);
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.ly_view).getVisibility());
        assertEquals(View.GONE, entrance.findViewById(R.id.ly_empty).getVisibility());
    }

    /** A service that is gone: its page opens empty, and the location, phone and like taps do nothing. */
    @Test
    public void goneServiceIgnoresLocationPhoneAndLike() {
        signIn();
        // Service "99" is not among the server rows, so the page loads without data and each of
        // the three taps finds nothing to act on.
        CityServiceDetailsActivity details = launch(CityServiceDetailsActivity.class,
                new Intent().putExtra("localInfoId", "99"));
        click(details, R.id.ll_location);
        click(details, R.id.iv_detail_phone);
        click(details, R.id.tv_popularity);
        // No call, map or other screen was started, and no like was stored.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(0, table("localServiceLike").size());
    }

    /** The comments of a service that has none show the stand-in's message. */
    @Test
    public void serviceWithoutCommentsSaysSo() {
        signIn();
        // Service "2" has no comments, so the empty view is shown with its message instead of a
        // list.
        CityServiceDetailsCommentActivity all = launch(CityServiceDetailsCommentActivity.class,
                new Intent().putExtra("localInfoId", "2"));
        assertEquals(View.VISIBLE, all.findViewById(R.id.ly_empty).getVisibility());
        assertEquals("暂无评论", ((TextView) all.findViewById(R.id.tv_empty)).getText().toString());
    }

    /** A graded business (or a member) looks at its service on the graded details page. */
    @Test
    public void gradedBusinessSeesGradedDetails() {
        signIn();
        // Status "0" with businessTypeId "2" shows the module row and makes the look row open the
        // graded details page; with an empty businessTypeId, as in myCityServiceStateAndRename,
        // the module row is gone and the ordinary page opens.
        NewCityServiceMyStateActivity state = launch(NewCityServiceMyStateActivity.class, new Intent()
                .putExtra("localServiceId", "1").putExtra("status", "0").putExtra("businessTypeId", "2"));
        assertEquals(View.VISIBLE, state.findViewById(R.id.rl_module_service).getVisibility());
        click(state, R.id.rl_look_service);
        NewGradeCityServiceDetailsActivity details = launch(NewGradeCityServiceDetailsActivity.class,
                started(state, NewGradeCityServiceDetailsActivity.class));
        assertEquals("专业保洁十年", ((TextView) details.findViewById(R.id.tv_feature)).getText().toString());
        assertEquals("欢迎来电咨询", ((TextView) details.findViewById(R.id.tv_template_IV)).getText().toString());
        // The graded page leaves pageView at its seed value of 5.
        assertEquals(5, table("localService").find("1").optInt("pageView"));
    }

    // ---- I5 publish a city service ----

    /** The three-step flow keeps its draft in the "SP" preferences until the last step stores it. */
    @Test
    public void publishCityServiceInThreeSteps() throws Exception {
        signIn();
        CityServiceReleaseIActivity first = launch(CityServiceReleaseIActivity.class, new Intent());
        // The cover comes through the album, so AlbumActivity must be started by the picture tap.
        pickPhoto(first, R.id.tv_service_picture, "cover.jpg");
        type(first, R.id.tv_service_title, "北城搬家");
        click(first, R.id.tv_service_classfiy);
        Intent typeRequest = started(first, CityServiceClassfiyDetailsActivity.class);
        // The category answer from pickServiceType is delivered with result code 4, the code the
        // category screen set.
        shadowOf(first).receiveResult(typeRequest, 4, pickServiceType(typeRequest));
        type(first, R.id.tv_service_telphone, "13800000001");
        // Hours are kept as typed: "8:0" and "18:30" appear on the preview joined as "8:0~18:30",
        // without zero padding.
        type(first, R.id.tv_service_static_time, "8:0");
        type(first, R.id.tv_service_end_time, "18:30");
        type(first, R.id.tv_service_unit, "100元/次");
        click(first, R.id.tv_service_address);
        shadowOf(first).receiveResult(started(first, POILatLngActivity.class), 3, place());
        // A valid first step starts step two; the draft travels through the "SP" preferences, and
        // step two is launched with the started intent.
        click(first, R.id.tv_title_publish);

        CityServiceReleaseIIActivity second = launch(CityServiceReleaseIIActivity.class,
                started(first, CityServiceReleaseIIActivity.class));
        type(second, R.id.et_relesae_feature, "准时守信");
        type(second, R.id.et_relesae_service, "居民搬家、公司搬迁");
        type(second, R.id.et_release_content_I, "居民搬家");
        type(second, R.id.et_release_content_II, "公司搬迁");
        type(second, R.id.et_release_content_III, "钢琴搬运");
        type(second, R.id.et_release_content_IV, "欢迎来电");
        // Each template picture goes through the album on its own, and the order of the picks
        // decides which stored position holds which file.
        pickPhoto(second, R.id.et_release_img_I, "t1.jpg");
        pickPhoto(second, R.id.et_release_img_II, "t2.jpg");
        pickPhoto(second, R.id.et_release_img_III, "t3.jpg");
        click(second, R.id.tv_title_publish);

        CityServiceReleaseIIIActivity preview = launch(CityServiceReleaseIIIActivity.class,
                started(second, CityServiceReleaseIIIActivity.class));
        assertEquals("北城搬家", ((TextView) preview.findViewById(R.id.tv_service_title)).getText().toString());
        assertEquals("8:0~18:30", ((TextView) preview.findViewById(R.id.tv_office_hours)).getText().toString());
        click(preview, R.id.tv_title_publish);
        // Publishing from the preview asks for confirmation, and confirm answers that dialog
        // before anything is stored.
        confirm();

        assertEquals("发布提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, shadowOf(preview).getResultCode());
        // Once the service is stored the draft preferences are emptied, so a new release starts
        // blank.
        assertTrue(preview.getSharedPreferences("SP", 0).getAll().isEmpty());
        JSONObject service = table("localService").first("title", "北城搬家");
        // The sub type picked in pickServiceType is stored as type id "11".
        assertEquals("11", service.optString("localServiceTypeId"));
        assertEquals("13800000001", service.optString("phone"));
        assertEquals("100元/次", service.optString("unit"));
        assertEquals("临沂市", service.optString("cityName"));
        // The cover is uploaded first, and the stored picture is the upload URL rather than the
        // local path.
        assertTrue(service.optString("localServicePic").startsWith("http://upload.example/files/"));
        List<JSONObject> items = table("localServiceItem").where("localServiceId", service.opt("localServiceId"));
        // Template items are stored as nine rows keyed by position. Here 1 is the feature, 4 and 8
        // are the first and third pictures (t1.jpg, t3.jpg), and 9 is the fourth content text.
        assertEquals(9, items.size());
        assertEquals("准时守信", position(items, 1));
        assertEquals("欢迎来电", position(items, 9));
        assertTrue(position(items, 4).endsWith("t1.jpg"));
        assertTrue(position(items, 8).endsWith("t3.jpg"));
    }

    /**
     * A linear scan that returns the positionContent of the first item with that position, or null
     * when none matches; a stored empty value comes back as "" rather than null.
     */
    private static String position(List<JSONObject> items, int position) {
        for (JSONObject item : items) {
            if (item.optInt("position") == position) {
                return item.optString("positionContent");
            }
        }
        return null;
    }

    /** An ordinary merchant publishes in one step, for its business. */
    @Test
    public void publishOrdinaryCityService() throws Exception {
        signIn();
        NewOrdinaryCityServiceReleaseIActivity release = launch(NewOrdinaryCityServiceReleaseIActivity.class,
                new Intent().putExtra("businessId", "8"));
        pickPhoto(release, R.id.tv_service_picture, "cover.jpg");
        type(release, R.id.tv_service_title, "兰山开锁");
        click(release, R.id.tv_service_classfiy);
        Intent typeRequest = started(release, CityServiceClassfiyDetailsActivity.class);
        shadowOf(release).receiveResult(typeRequest, 4, pickServiceType(typeRequest));
        type(release, R.id.tv_service_telphone, "13800000001");
        type(release, R.id.tv_service_static_time, "0:0");
        type(release, R.id.tv_service_end_time, "23:59");
        type(release, R.id.tv_service_unit, "60元/次");
        click(release, R.id.tv_service_address);
        shadowOf(release).receiveResult(started(release, POILatLngActivity.class), 3, place());
        // The ordinary flow publishes from its only step, so the toast, finish and stored row all
        // follow this one tap.
        click(release, R.id.tv_title_publish);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        JSONObject service = table("localService").first("title", "兰山开锁");
        assertEquals("8", service.optString("businessId"));
        assertEquals("兰山区", service.optString("zoneName"));
    }

    /** A member's graded flow: template pictures are optional, the last step answers "1". */
    @Test
    public void publishGradedCityService() throws Exception {
        signIn();
        NewGradeCityServiceReleaseIActivity first = launch(NewGradeCityServiceReleaseIActivity.class, new Intent());
        pickPhoto(first, R.id.tv_service_picture, "cover.jpg");
        type(first, R.id.tv_service_title, "兰山家电维修");
        click(first, R.id.tv_service_classfiy);
        Intent typeRequest = started(first, CityServiceClassfiyDetailsActivity.class);
        shadowOf(first).receiveResult(typeRequest, 4, pickServiceType(typeRequest));
        type(first, R.id.tv_service_telphone, "13800000001");
        type(first, R.id.tv_service_static_time, "9:0");
        type(first, R.id.tv_service_end_time, "17:0");
        type(first, R.id.tv_service_unit, "80元/次");
        click(first, R.id.tv_service_address);
        shadowOf(first).receiveResult(started(first, POILatLngActivity.class), 3, place());
        click(first, R.id.tv_title_publish);

        NewGradeCityServiceReleaseIIActivity second = launch(NewGradeCityServiceReleaseIIActivity.class,
                started(first, NewGradeCityServiceReleaseIIActivity.class));
        type(second, R.id.et_relesae_feature, "上门维修");
        type(second, R.id.et_relesae_service, "空调、冰箱");
        type(second, R.id.et_release_content_I, "空调维修");
        // Template picture one is required: publishing without it stops with a toast and starts
        // nothing.
        click(second, R.id.tv_title_publish);
        assertEquals("请选择模板图片一", ShadowToast.getTextOfLatestToast());
        pickPhoto(second, R.id.et_release_img_I, "aircon.jpg");
        click(second, R.id.tv_title_publish);

        // Step two of the graded flow leads to NewCityServiceReleaseIIIActivity, not to the
        // preview of the plain flow.
        NewCityServiceReleaseIIIActivity preview = launch(NewCityServiceReleaseIIIActivity.class,
                started(second, NewCityServiceReleaseIIIActivity.class));
        click(preview, R.id.tv_title_publish);
        confirm();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        JSONObject service = table("localService").first("title", "兰山家电维修");
        // memberType "1" is the value signIn gave the member.
        assertEquals("1", service.optString("memberType"));
        List<JSONObject> items = table("localServiceItem").where("localServiceId", service.opt("localServiceId"));
        assertEquals("空调维修", position(items, 3));
        assertTrue(position(items, 4).endsWith("aircon.jpg"));
        assertEquals("", position(items, 6));
    }

    /** Each step names the first missing field and goes no further. */
    @Test
    public void serviceReleaseStepsCheckTheirFields() throws Exception {
        signIn();
        CityServiceReleaseIActivity first = launch(CityServiceReleaseIActivity.class, new Intent());
        // The cover is checked first, so with nothing filled in the toast asks for it.
        click(first, R.id.tv_title_publish);
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(first, R.id.tv_service_picture, "cover.jpg");
        type(first, R.id.tv_service_title, "北城搬家");
        click(first, R.id.tv_service_classfiy);
        shadowOf(first).receiveResult(started(first, CityServiceClassfiyDetailsActivity.class), 4,
                new Intent().putExtra("ClassifyIdII", "12").putExtra("ClassifyNameII", "搬家搬运"));
        // "12345" is refused as a contact phone, and step one then starts no further screen.
        type(first, R.id.tv_service_telphone, "12345");
        click(first, R.id.tv_title_publish);
        assertEquals("请填写正确联系电话", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        // Step two is launched with an empty intent; its own check for template picture one still
        // applies.
        CityServiceReleaseIIActivity second = launch(CityServiceReleaseIIActivity.class, new Intent());
        type(second, R.id.et_relesae_feature, "准时守信");
        type(second, R.id.et_relesae_service, "搬家");
        type(second, R.id.et_release_content_I, "居民搬家");
        click(second, R.id.tv_title_publish);
        assertEquals("请选择模板图片一", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
        // Two services means only the seed rows exist, so no step stored a partial service.
        assertEquals(2, table("localService").size());
    }

    // ---- I6 my city service ----

    @Test
    public void myCityServiceStateAndRename() {
        signIn();
        Intent fromPersonCenter = new Intent().putExtra("localServiceId", "1").putExtra("status", "1")
                .putExtra("feedbackInformation", "").putExtra("businessTypeId", "").putExtra("isPrivilegeGiveFlag", false);
        NewCityServiceMyStateActivity state = launch(NewCityServiceMyStateActivity.class, fromPersonCenter);
        // Status "1" shows as approved, and the empty businessTypeId hides the module row.
        assertEquals("审核通过", ((TextView) state.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, state.findViewById(R.id.rl_module_service).getVisibility());
        click(state, R.id.rl_look_service);
        NewOrdinaryCityServiceDetailsActivity look = launch(NewOrdinaryCityServiceDetailsActivity.class,
                started(state, NewOrdinaryCityServiceDetailsActivity.class));
        assertEquals("兰山家政保洁", ((TextView) look.findViewById(R.id.tv_service_title)).getText().toString());
        // The ordinary page joins the seed's opening and closing times with "~".
        assertEquals("8:00~18:00", ((TextView) look.findViewById(R.id.tv_office_hours)).getText().toString());

        click(state, R.id.iv_title_publish);
        Intent messageRequest = started(state, CityServiceMessageActivity.class);
        CityServiceMessageActivity message = launch(CityServiceMessageActivity.class, messageRequest);
        // The info screen shows the service's type name and its own stored phone, not the
        // signed-in member's number.
        assertEquals("家政保洁", ((TextView) message.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("13800000002", ((TextView) message.findViewById(R.id.tv_phone)).getText().toString());

        click(message, R.id.rl_name);
        Intent renameRequest = started(message, CityServiceMessageNameActivity.class);
        CityServiceMessageNameActivity rename = launch(CityServiceMessageNameActivity.class, renameRequest);
        type(rename, R.id.ce_name, "兰山家政");
        click(rename, R.id.iv_title_publish);
        // Renaming asks for confirmation; after confirm the title is saved on the server and the
        // editor closes.
        confirm();
        assertTrue(rename.isFinishing());
        assertEquals("兰山家政", table("localService").find("1").optString("title"));
        // The editor's result is handed back with RESULT_OK, and the idle lets the info screen
        // apply it to its name row.
        shadowOf(message).receiveResult(renameRequest, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        Harness.idle();
        assertEquals("兰山家政", ((TextView) message.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The phone row opens the phone editor, which refuses a non-mobile number; then the address. */
    @Test
    public void myCityServicePhoneAndAddress() {
        signIn();
        CityServiceMessageActivity message = launch(CityServiceMessageActivity.class,
                new Intent().putExtra("localInfoId", "1"));
        click(message, R.id.rl_phone);
        CityServiceMessagePhoneActivity phone = launch(CityServiceMessagePhoneActivity.class,
                started(message, CityServiceMessagePhoneActivity.class));
        click(phone, R.id.iv_title_publish);
        // An empty phone is refused before any confirmation dialog.
        assertEquals("请填写要修改的电话", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ce_phone, "0539-123");
        click(phone, R.id.iv_title_publish);
        confirm();
        // "0539-123" passes the empty check but is refused after confirm as not a mobile number,
        // and the editor stays open.
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        type(phone, R.id.ce_phone, "13900000009");
        click(phone, R.id.iv_title_publish);
        confirm();
        assertTrue(phone.isFinishing());
        assertEquals("13900000009", table("localService").find("1").optString("phone"));

        click(message, R.id.rl_address);
        CityServiceMessageAddressActivity address = launch(CityServiceMessageAddressActivity.class,
                started(message, CityServiceMessageAddressActivity.class));
        click(address, R.id.iv_title_publish);
        // Without a picked place the address editor refuses to save.
        assertEquals("请选择要修改的地址", ShadowToast.getTextOfLatestToast());
        click(address, R.id.ce_address);
        // The place result overrides only the address extra, and that address is saved as
        // detailAddress.
        shadowOf(address).receiveResult(started(address, POILatLngActivity.class), 3,
                place().putExtra("address", "山东省临沂市兰山区金雀山路"));
        click(address, R.id.iv_title_publish);
        confirm();
        assertTrue(address.isFinishing());
        assertEquals("山东省临沂市兰山区金雀山路", table("localService").find("1").optString("detailAddress"));
    }

    @Test
    public void editMyCityServiceTemplate() throws Exception {
        signIn();
        CityServiceMyStateActivity state = launch(CityServiceMyStateActivity.class, new Intent()
                .putExtra("localServiceId", "1").putExtra("status", "1").putExtra("feedbackInformation", ""));
        click(state, R.id.rl_compile_service);
        Intent redactRequest = started(state, CityServiceRedactActivity.class);
        CityServiceRedactActivity redact = launch(CityServiceRedactActivity.class, redactRequest);
        // The editor opens filled with the service's current template texts.
        assertEquals("专业保洁十年", ((TextView) redact.findViewById(R.id.et_relesae_feature)).getText().toString());
        type(redact, R.id.et_relesae_feature, "专业保洁二十年");
        pickPhoto(redact, R.id.et_release_img_II, "new.jpg");
        click(redact, R.id.tv_title_publish);

        assertTrue(redact.isFinishing());
        // Only the edited parts change: position 1 gets the new feature, position 3 keeps its
        // text, position 4 keeps its old picture URL, and position 6 holds the new picture.
        List<JSONObject> items = table("localServiceItem").where("localServiceId", 1);
        assertEquals("专业保洁二十年", position(items, 1));
        assertEquals("日常保洁", position(items, 3));
        assertTrue(position(items, 6).endsWith("new.jpg"));
        assertEquals("http://img.example/service/t1.jpg", position(items, 4));
        // Feeding the editor's result back makes the state screen show that the service awaits
        // review again.
        shadowOf(state).receiveResult(redactRequest, shadowOf(redact).getResultCode(), shadowOf(redact).getResultIntent());
        assertEquals("待审核", ((TextView) state.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void updateMyCityService() throws Exception {
        signIn();
        // The service is assigned to member 1, the signed-in member, before the update screen
        // loads it.
        server.table("localService", "localServiceId").find("1").put("memberId", 1);
        NewUpdateCityServiceReleaseIActivity update = launch(NewUpdateCityServiceReleaseIActivity.class,
                new Intent().putExtra("localInfoId", "1"));
        assertEquals("兰山家政保洁", ((TextView) update.findViewById(R.id.tv_service_title)).getText().toString());
        type(update, R.id.tv_service_title, "兰山家政服务");
        type(update, R.id.tv_service_unit, "60元/小时");
        // Only the title and unit are changed; the type stays "11" because no new category was
        // picked.
        click(update, R.id.tv_title_publish);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        JSONObject service = table("localService").find("1");
        assertEquals("兰山家政服务", service.optString("title"));
        assertEquals("60元/小时", service.optString("unit"));
        assertEquals("11", service.optString("localServiceTypeId"));
    }

    // ---- I7 buy a service label ----

    @Test
    public void labelPurchaseEndsUnpaid() {
        signIn();
        CityServiceMessageActivity message = launch(CityServiceMessageActivity.class,
                new Intent().putExtra("localInfoId", "1"));
        click(message, R.id.rl_hot);
        // The hot-label row starts the purchase screen with flag "0", which gives it the hot-label
        // title.
        Intent buy = started(message, CityServiceBuyLableActrivity.class);
        assertEquals("0", buy.getStringExtra("flag"));
        CityServiceBuyLableActrivity label = launch(CityServiceBuyLableActrivity.class, buy);
        assertEquals("火爆标签购买", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        click(label, R.id.iv_title_publish);
        // Buying without a payment plan is refused with a toast.
        assertEquals("请选择付费模式", ShadowToast.getTextOfLatestToast());

        click(label, R.id.rl_choose_payment);
        Intent planRequest = started(label, CityServiceBuyLablePaymentActivity.class);
        CityServiceBuyLablePaymentActivity plans = launch(CityServiceBuyLablePaymentActivity.class, planRequest);
        // Plan row 0 is quarterly, and its result is handed back with RESULT_OK.
        clickRow(plans, R.id.lv_choose_pay_type, 0);
        shadowOf(label).receiveResult(planRequest, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
        assertEquals("季付", ((TextView) label.findViewById(R.id.tv_pay_next)).getText().toString());

        click(label, R.id.rl_choose_time);
        Intent timeRequest = started(label, PublishJoinUsChooseTimeActivity.class);
        PublishJoinUsChooseTimeActivity times = launch(PublishJoinUsChooseTimeActivity.class, timeRequest);
        clickRow(times, R.id.lv_choose_time, 1);
        // Time row 1 answers with result code 4, and the total is then shown as ￥180.00.
        shadowOf(label).receiveResult(timeRequest, 4, shadowOf(times).getResultIntent());
        assertEquals("￥180.00", ((TextView) label.findViewById(R.id.tv_total_money)).getText().toString());

        click(label, R.id.iv_title_publish);
        Intent payRequest = started(label, CityServiceBuyLablePurchasePaymentActivity.class);
        // The payment screen gets the same amount as plain text, without the currency sign.
        assertEquals("180.00", payRequest.getStringExtra("payPrice"));
        CityServiceBuyLablePurchasePaymentActivity pay = launch(CityServiceBuyLablePurchasePaymentActivity.class, payRequest);
        click(pay, R.id.tv_treasyre_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // A payment method row must be chosen before paying; without one only a toast appears.
        clickRow(pay, R.id.lv_purchase_payment, 0);
        click(pay, R.id.tv_treasyre_pay);

        // Paying with method 0 here ends in a cancelled payment: the screen stays open, no payment
        // history is stored, and the service's tagEndTime stays empty.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, table("localServiceTagPayHis").size());
        assertEquals("", table("localService").find("1").optString("tagEndTime"));
    }
}
