/*
 * Drives the app's community screens end to end under Robolectric. Each test signs a member in,
 * launches activities with hand-built intents, clicks and types through the shared Screens
 * helpers, then checks both what the screen shows and the rows held in the stub server's tables.
 * Screens reach one another only through intents taken from getNextStartedActivity, which the
 * helpers launch or answer with receiveResult, so every hop between screens is made by hand.
 * Losing the network is simulated by clearing the active NetworkInfo on the ConnectivityManager
 * shadow. The quick-click guard in ButtonTimeUtil is reset by reflection before clicks that must
 * not be swallowed.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.click;
import static com.normerio.cityinformations.testutil.Screens.confirm;
import static com.normerio.cityinformations.testutil.Screens.text;
import static com.normerio.cityinformations.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AllComments;
import com.normerio.cityinformations.activity.DatingCommunityReleaseActivity;
import com.normerio.cityinformations.activity.DatingDetailsActivity;
import com.normerio.cityinformations.activity.HotsPotAddTypeActivity;
import com.normerio.cityinformations.activity.HotspotFocusInforNoVideoDetailActivity;
import com.normerio.cityinformations.activity.DatingAllCommentActivity;
import com.normerio.cityinformations.activity.EditShopInformationActivity;
import com.normerio.cityinformations.activity.EditActivityInformationActivity;
import com.normerio.cityinformations.activity.MyAdvertisingAdmentChooseTime;
import com.normerio.cityinformations.activity.DatingCommunityActivity;
import com.normerio.cityinformations.activity.HotspotFocusingDetailsAllCommentActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasDetailsAllCommentActivity;
import com.normerio.cityinformations.activity.HotspotFocusingActivity;
import com.normerio.cityinformations.activity.AroundAreaListActivity;
import com.normerio.cityinformations.activity.LifeDetailsActivity;
import com.normerio.cityinformations.activity.NewPublishHotspotChoiceAreaActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasActivity;
import com.normerio.cityinformations.activity.LifeLeaksActivity;
import com.normerio.cityinformations.activity.video.NewLifeEncyclopediasVideoDetailActivity;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.activity.video.NewHotspotFocusInforVideoDetailActivity;
import com.normerio.cityinformations.activity.video.NewLifeDetailsVideoActivity;
import com.normerio.cityinformations.activity.TransverseVideoPlayActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasVideoDetailActivity;
import com.normerio.cityinformations.activity.HotspotFocusInforVideoDetailActivity;
import com.normerio.cityinformations.activity.LifeDetailsVideoActivity;
import com.normerio.cityinformations.activity.DatingDetailsVideoActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.activity.video.NewDatingDetailsVideoActivity;
import com.normerio.cityinformations.activity.MyPublishAuditFeedback;
import com.normerio.cityinformations.activity.MyPublishAuditStatus;
import com.normerio.cityinformations.activity.MyPublishLifeCyclopediaActivity;
import com.normerio.cityinformations.activity.MyPublishLifeCyclopediaStatusActivity;
import com.normerio.cityinformations.activity.MyPublishLifeDueTime;
import com.normerio.cityinformations.activity.MyPublishLifeRenew;
import com.normerio.cityinformations.activity.MyPubllicStarRenewPaymentActivity;
import com.normerio.cityinformations.activity.PublishJoinUsChooseTimeActivity;
import com.normerio.cityinformations.activity.PublishLifeEncyclopediasChoosePayModeActivity;
import com.normerio.cityinformations.activity.MyPublishBusinessInformationActivity;
import com.normerio.cityinformations.activity.MyPublishListActivity;
import com.normerio.cityinformations.activity.MyPublishRenew;
import com.normerio.cityinformations.activity.MyPubllicRenewPaymentActivity;
import com.normerio.cityinformations.activity.PublishHostpotChoosePayModeActivity;
import com.normerio.cityinformations.activity.PublishHotspotFocusInforActivity;
import com.normerio.cityinformations.activity.PublishHotspotInforChooseType;
import com.normerio.cityinformations.activity.PublishBusinessInforChoosePlanActivity;
import com.normerio.cityinformations.activity.PublishLifeEncyclopediasChoosePlanActivity;
import com.normerio.cityinformations.activity.PublishLifeEncyclopediasActivity;
import com.normerio.cityinformations.activity.PublishLifeEncyclopediasChooseType;
import com.normerio.cityinformations.activity.LifeEncyclopediasAddTypeActivity;
import com.normerio.cityinformations.activity.LifeEncyclopediasNoVideoDetailActivity;
import com.normerio.cityinformations.activity.LifeReleaseActivity;
import com.normerio.cityinformations.activity.VideoChooseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.DeviceMedia;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.testutil.Harness;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import stubserver.Table;

/**
 * Tests share no instance state apart from the temporary folder. Static fields of app classes,
 * such as NewPublishHotspotChoiceAreaActivity.listData and ButtonTimeUtil.lastClickTime, are reset
 * by hand in the tests that depend on them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so deviceVideo can
     * reuse one file name in every test without a clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Puts one video on the device, with a frame for its thumbnail. */
    private File deviceVideo() throws Exception {
        // newFile throws if the name already exists in the folder, so deviceVideo may run at most
        // once per test.
        File video = folder.newFile("trip.mp4");
        // The bytes are only file content for the listed video. The thumbnail comes from the frame
        // registered below, not from reading these bytes.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        // Registers a 16x16 bitmap as the frame at time 0 for this exact path, so a
        // MediaMetadataRetriever asked for a frame of the file gets a bitmap instead of nothing.
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        // The chooser test later expects exactly one grid row, so this must be the only video
        // offered in that test.
        DeviceMedia.offer(video.getAbsolutePath());
        return video;
    }

    @Before
    public void setUp() {
        // The tests count on each run starting from the same baseline rows. For example,
        // friendsGroup must hold exactly one row, which the empty-post test checks, and
        // liveRevelation row 1 must be the traffic-light post.
        Harness.start();
        Harness.server().reset();
    }

    /** Stores member 1 of the stand-in (张三, 临沂市兰山区) as the signed-in member. */
    private static void signIn(String memberType) {
        // Every test calls this first. Later server lookups such as find(1) on the member table
        // assume the member id set here. memberType is "1" for the community tests and "3" for the
        // publishing and renewal tests, and some screens answer differently depending on it.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMobilePhone("13800000001");
        member.setMemberType(memberType);
        member.setNickName("张三");
        member.setProvinceId("1");
        member.setCityId("13");
        member.setZoneId("1301");
        member.setCityName("临沂市");
        member.setZoneName("兰山区");
        // Written through the app's own DAO, so screens that read the signed-in member from the
        // local database see this row. The city and zone names set above come back in stored rows,
        // e.g. cityName on a dating post and the zone inside the infoCheck city text.
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass overwrites any component the intent already names, so a captured intent is
        // relaunched on the given class. The callers assert the class name first, so a wrong
        // target fails there instead of being hidden here.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // any view is read.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup lets the work queued during creation, such as the first list load,
        // finish before the caller looks at the views.
        Harness.idle();
        return activity;
    }

    /** Types into the comment/reply popup the screen just showed and sends it. */
    private static void sendPopup(String content) {
        // Takes the most recent popup shown in the app. If the preceding click opened none, this
        // would reach an older popup, so each call must come straight after the click that shows
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText(content);
        // The send button reads the text set just above, so the text has to be in place before
        // this click.
        popup.getContentView().findViewById(R.id.btn_popup_reply_send).performClick();
        // Idles so the send request and its answer are handled before the caller checks toasts or
        // tables.
        Harness.idle();
    }

    private static Intent extra(String key, String value) {
        // A fresh intent with one string extra. launch fills in the component.
        return new Intent().putExtra(key, value);
    }

    private static Intent info(String infoId) {
        // Detail screens keyed by infoId also get infoType and roleId, both fixed at "1" for every
        // caller here.
        return new Intent().putExtra("infoId", infoId).putExtra("infoType", "1").putExtra("roleId", "1");
    }

    /** Clicks the type button of row i of a channel grid. */
    private static void clickChannel(Activity activity, int gridId, int i) throws Exception {
        // Channel buttons pass through the quick-click guard, so without this reset a click made
        // soon after another one could be ignored.
        allowNextClick();
        GridView grid = (GridView) activity.findViewById(gridId);
        // getView with a null convertView inflates a new row that is not attached to the grid. The
        // click still acts on the adapter's data only because the adapter wires the button's
        // listener inside getView.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.btn_information_type_name).performClick();
        Harness.idle();
    }

    /** Opens the type chooser from the publish screen, picks row 0 and hands the choice back. */
    private static void chooseType(Activity publish, Class<? extends Activity> chooser, int rows) {
        // Clicking the type field must start the chooser given by the caller. The next line
        // consumes that started intent from the shadow's queue.
        click(publish, R.id.tv_publish_type);
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(chooser.getName(), next.getComponent().getClassName());
        Activity types = launch(chooser, next);
        ListView list = (ListView) types.findViewById(R.id.lv_info_type);
        // Checks the chooser's row count before picking, so a changed type list fails here instead
        // of leading to a wrong type later.
        assertEquals(rows, list.getAdapter().getCount());
        // Row 0 is always the one chosen. In encyclopediaEntryIsPublished it shows as 健康养生 and is
        // stored as infoTypeId 11, and in the hotspot test it is stored as infoTypeId 1.
        shadowOf(list).performItemClick(0);
        // Hands the chooser's result code and intent to the publish screen as its activity result,
        // matched to the request of the intent it started. Without this the publish screen never
        // learns the choice.
        shadowOf(publish).receiveResult(next, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Consumes the next started intent, so calling follow twice for one click would see null
        // the second time and fail.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(screen, next);
    }

    /** The list's own adapter, under the header and footer rows. */
    private static ListAdapter rows(Activity activity, int listId) {
        // The cast fails with a ClassCastException on a list that has no header or footer. Only
        // use it for lists that have them. Positions passed to performItemClick on these lists
        // count the header rows, while indexes into this adapter do not.
        return ((HeaderViewListAdapter) ((ListView) activity.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    /** Lets the next click through the "rest a moment" guard of quick clicks. */
    private static void allowNextClick() throws Exception {
        // Looked up by name, so renaming the field in ButtonTimeUtil makes this throw
        // NoSuchFieldException and every test using the helper fails.
        java.lang.reflect.Field last = ButtonTimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the target object is null. Setting it to 0 makes the time since
        // the last click large enough for the guard to pass the next click.
        last.setLong(null, 0L);
    }

    /** Clicks a view of row i of a list. */
    private static View clickInRow(Activity activity, int listId, int i, int viewId) throws Exception {
        // Reset before the click so two row clicks in a row, like liking and then unliking, both
        // go through.
        allowNextClick();
        ListView list = (ListView) activity.findViewById(listId);
        // The row is inflated fresh from the wrapped adapter, since the list itself is not laid
        // out with real rows that a test could reach.
        View row = rows(activity, listId).getView(i, null, list);
        row.findViewById(viewId).performClick();
        Harness.idle();
        // Builds the row again after the click has been handled, so the returned view reflects the
        // adapter's updated data instead of the detached row that was clicked.
        return rows(activity, listId).getView(i, null, list);
    }

    private static Table table(String name) {
        // With a single argument the default key name is used. Tables with their own key, such as
        // member or attention, are reached through server().table(name, key) instead.
        return Harness.server().table(name);
    }

    /** Puts two turning banners (bannerType 1) at a list's banner position. */
    private static void banners(String position) {
        // Exactly two rows are inserted, and encyclopediaBannerStopsWithTheScreen expects a pager
        // adapter count of 2 from them.
        for (int i = 1; i <= 2; i++) {
            table("communityBanner").insert(StubServer.json("bannerPosition", position,
                    "bannerPic", "http://img.example/turn" + i + ".jpg", "bannerType", "1", "isSystem", "1"));
        }
    }

    /** Sets the device's active network (null: none) and returns the one it had. */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before changing, so the caller can put back the exact NetworkInfo the device had.
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Passing null leaves the device with no active network, which the list screens show as a
        // failed load.
        shadowOf(connectivity).setActiveNetworkInfo(info);
        // Callers pass this value back after the offline step to restore the network for the
        // following steps.
        return before;
    }

    // C2 publish a dating post
    @Test
    public void datingPostIsPublishedAndListed() throws Exception {
        signIn("1");
        // An empty intent is enough, since the release screen needs no extras.
        DatingCommunityReleaseActivity release = launch(DatingCommunityReleaseActivity.class, new Intent());
        type(release, R.id.ed_release_contant, "周末找人打羽毛球");
        // The click target is the release text view, not a button. It sends the typed content.
        click(release, R.id.tv_release_contant);

        // The screen finishes itself after a successful send and leaves result code 8, which is
        // checked next.
        assertTrue(release.isFinishing());
        assertEquals(8, shadowOf(release).getResultCode());
        // Filtering by member 1 finds exactly one row, so the baseline post in this table does not
        // belong to member 1.
        List<JSONObject> posts = table("friendsGroup").where("memberId", "1");
        assertEquals(1, posts.size());
        assertEquals("周末找人打羽毛球", posts.get(0).optString("content"));
        // cityName is not typed anywhere, so it must be copied from the signed-in member stored by
        // signIn.
        assertEquals("临沂市", posts.get(0).optString("cityName"));
    }

    @Test
    public void emptyDatingPostIsRefusedWithTheServersMessage() {
        signIn("1");
        DatingCommunityReleaseActivity release = launch(DatingCommunityReleaseActivity.class, new Intent());
        // Sends without typing any content.
        click(release, R.id.tv_release_contant);

        // The refusal shows up as a toast with this exact text.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The table still holds only its baseline row, so nothing was stored for the refused post.
        assertEquals(1, table("friendsGroup").size());
    }

    // C1 dating community: the detail shows the post; a comment and a reply land under it
    @Test
    public void datingDetailTakesACommentAndAReply() {
        signIn("1");
        // Post 1 is the baseline dating post, and its poster and content are checked next.
        DatingDetailsActivity detail = launch(DatingDetailsActivity.class, extra("liveReveId", "1"));
        assertEquals("李四", text(detail, R.id.tv_yhm_life_details));
        assertEquals("周末一起去爬蒙山吗？", text(detail, R.id.life_leaks_live_content));

        // The reply icon opens the comment popup that sendPopup fills in.
        click(detail, R.id.iv_reply_life_details);
        sendPopup("我也去");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ListView comments = (ListView) detail.findViewById(R.id.lv_comment_life_details);
        // The comment list grows to one row without reopening the screen, so the screen refreshes
        // its list after a successful send.
        assertEquals(1, comments.getAdapter().getCount());
        JSONObject comment = table("comment").all().get(0);
        // Comments of every channel share one table. kind tells them apart, and it is friends for
        // dating posts.
        assertEquals("friends", comment.optString("kind"));
        assertEquals("我也去", comment.optString("content"));

        // Clicking comment row 0 opens a reply popup for that comment, not a new comment.
        shadowOf(comments).performItemClick(0);
        sendPopup("几点出发？");
        // The reply is linked through the commentId the server gave the comment, which ties it to
        // the comment sent just before.
        assertEquals("几点出发？", table("reply").where("commentId", comment.optString("commentId")).get(0).optString("replyContent"));
    }

    // C3 life leaks: the detail opens the full comment list, where a comment is posted
    @Test
    public void lifeLeakCommentsArePostedFromAllComments() {
        signIn("1");
        LifeDetailsActivity detail = launch(LifeDetailsActivity.class, extra("liveReveId", "1"));
        assertEquals("北京路十字路口的红绿灯坏了，大家注意安全。", text(detail, R.id.life_leaks_live_content));
        // The all-comments link must start AllComments, and the started intent is taken next.
        click(detail, R.id.tv_information_all_comment);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllComments.class.getName(), next.getComponent().getClassName());

        AllComments all = launch(AllComments.class, next);
        // On AllComments the title bar's publish icon opens the comment popup.
        click(all, R.id.iv_title_publish);
        sendPopup("已经修好了");
        List<JSONObject> comments = table("comment").where("postId", "1");
        assertEquals(1, comments.size());
        // Comments on life-leak posts are stored with kind live.
        assertEquals("live", comments.get(0).optString("kind"));
        ListView list = (ListView) all.findViewById(R.id.lv_classify);
        // Index 1 because the ListView's own adapter puts a header row at position 0, and the new
        // comment is the first real row.
        assertEquals("已经修好了", ((CommentBean) list.getAdapter().getItem(1)).getCommentTvContent());
    }

    // C4 publish a life post with a video chosen from the device
    @Test
    public void lifePostWithAVideoFromTheDevice() throws Exception {
        signIn("1");
        File video = deviceVideo();
        LifeReleaseActivity release = launch(LifeReleaseActivity.class, new Intent());
        // Starts the device video chooser. Its intent is kept so the chooser's result can be
        // handed back to the same request.
        click(release, R.id.add_video);
        Intent choose = shadowOf(release).getNextStartedActivity();
        VideoChooseActivity chooser = launch(VideoChooseActivity.class, choose);
        GridView grid = (GridView) chooser.findViewById(R.id.gr_video);
        // One row, the video offered by deviceVideo.
        assertEquals(1, grid.getAdapter().getCount());
        // Picking a video finishes the chooser and puts the file path in videoPath, as the next
        // two checks show.
        shadowOf(grid).performItemClick(0);
        assertTrue(chooser.isFinishing());
        assertEquals(video.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("videoPath"));
        // Without handing the result back, the release screen would have no video to send.
        shadowOf(release).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        type(release, R.id.ed_release_contant, "蒙山的雪景");
        click(release, R.id.tv_release_contant);
        assertEquals(8, shadowOf(release).getResultCode());
        JSONObject post = table("liveRevelation").where("memberId", "1").get(0);
        assertEquals("蒙山的雪景", post.optString("content"));
        // Only the end of the address is checked, because the server is expected to keep the
        // uploaded file's name and no more about the address is fixed.
        assertTrue(post.optString("videoUrl").endsWith("trip.mp4"));
    }

    // C5 life encyclopedias: the entry shows; a comment is stored and listed, an empty one refused
    @Test
    public void encyclopediaEntryTakesComments() {
        signIn("1");
        // Entry 1 of the baseline encyclopedia table. info adds the type and role extras the
        // screen reads.
        LifeEncyclopediasNoVideoDetailActivity detail = launch(LifeEncyclopediasNoVideoDetailActivity.class, info("1"));
        assertEquals("冬季养生小常识", text(detail, R.id.tv_info_title));

        click(detail, R.id.iv_title_publish);
        // An empty comment is refused with a toast, and nothing is stored, since the count below
        // is exactly one.
        sendPopup("");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The popup is opened again because the empty send above does not leave a usable popup for
        // the next text.
        click(detail, R.id.iv_title_publish);
        sendPopup("学到了");
        List<JSONObject> comments = table("comment").where("kind", "ency");
        assertEquals(1, comments.size());
        assertEquals("学到了", comments.get(0).optString("content"));
        // The detail's comment list shows the new comment without reloading the screen.
        assertEquals(1, ((ListView) detail.findViewById(R.id.mlv_novideo_comment)).getAdapter().getCount());
        // optString gives the text of a numeric value too, so this check holds whether browseNum
        // is stored as a number or as a string.
        assertEquals("4", table("encyInfo").find(1).optString("browseNum"));
    }

    // C5 channels: a channel of the remaining ones is added to the member's own
    @Test
    public void encyclopediaChannelIsAdded() throws Exception {
        signIn("1");
        LifeEncyclopediasAddTypeActivity types = launch(LifeEncyclopediasAddTypeActivity.class, new Intent());
        GridView mine = (GridView) types.findViewById(R.id.my_information_grid_view);
        // Member 1 starts with two channels of this kind.
        assertEquals(2, mine.getAdapter().getCount());
        // Row 0 of the remaining-channels grid is added to the member's own.
        clickChannel(types, R.id.lv_my_all_type, 0);

        // Two existing rows plus the added one make three. infoTypeFlag 3 marks this kind of
        // channel in the shared memberInfoType table.
        assertEquals(3, table("memberInfoType").where(t -> "1".equals(t.optString("memberId"))
                && "3".equals(t.optString("infoTypeFlag"))).size());
        // The member's own grid grows in place, from 2 to 3, without relaunching the editor.
        assertEquals(3, mine.getAdapter().getCount());
        click(types, R.id.iv_title_back);
        // Going back leaves result code 5, which the list screen receives as the editor's result.
        assertEquals(5, shadowOf(types).getResultCode());
    }

    // C7 hotspots: a news item shows and takes a comment; a channel of the member's is removed
    @Test
    public void hotspotNewsTakesACommentAndAChannelIsRemoved() throws Exception {
        signIn("1");
        HotspotFocusInforNoVideoDetailActivity detail = launch(HotspotFocusInforNoVideoDetailActivity.class, info("1"));
        assertEquals("临沂北城新区新公园开放", text(detail, R.id.tv_info_title));
        click(detail, R.id.iv_title_publish);
        sendPopup("周末去看看");
        assertEquals("周末去看看", table("comment").where("kind", "news").get(0).optString("content"));

        // The channel editor is launched on its own here. No list screen waits for its result in
        // this test.
        HotsPotAddTypeActivity types = launch(HotsPotAddTypeActivity.class, new Intent());
        GridView mine = (GridView) types.findViewById(R.id.my_information_grid_view);
        assertEquals(2, mine.getAdapter().getCount());
        // Clicking row 1 of the member's own grid removes that channel instead of adding one.
        clickChannel(types, R.id.my_information_grid_view, 1);
        // Flag 1 is the hotspot kind of channel. Two rows go down to one.
        assertEquals(1, table("memberInfoType").where(t -> "1".equals(t.optString("memberId"))
                && "1".equals(t.optString("infoTypeFlag"))).size());
        assertEquals(1, mine.getAdapter().getCount());
    }

    // C6 publish an encyclopedia entry: type and title are required; the entry is stored for the member's area
    @Test
    public void encyclopediaEntryIsPublished() {
        // Member type 3 here, because the business publish screens expect it.
        signIn("3");
        PublishLifeEncyclopediasActivity publish = launch(PublishLifeEncyclopediasActivity.class,
                extra("businessId", "B1"));
        // With nothing filled in, the missing type is reported first, before the missing title.
        click(publish, R.id.tv_release_info);
        assertEquals("请选择百科类型", ShadowToast.getTextOfLatestToast());

        // The encyclopedia type chooser has three rows, and row 0 is picked.
        chooseType(publish, PublishLifeEncyclopediasChooseType.class, 3);
        assertEquals("健康养生", text(publish, R.id.tv_publish_type));
        click(publish, R.id.tv_release_info);
        // With a type chosen, the next thing checked is the title.
        assertEquals("请填写百科标题", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.edit_information_title, "冬天怎么喝茶");
        type(publish, R.id.edit_information_content, "红茶暖胃。");
        click(publish, R.id.tv_release_info);

        assertEquals(8, shadowOf(publish).getResultCode());
        JSONObject entry = table("encyInfo").where("title", "冬天怎么喝茶").get(0);
        // infoTypeId 11 is the id behind the chosen row 0.
        assertEquals("11", entry.optString("infoTypeId"));
        // The businessId passed in the launch intent is stored with the entry.
        assertEquals("B1", entry.optString("businessId"));
        // The audit row's city joins province, city and zone for the member's area. The province
        // name is not set in signIn, so it comes from the province id.
        assertEquals("山东省临沂市兰山区", table("infoCheck").where("infoId", entry.optString("infoId")).get(0).optString("city"));
    }

    // C8 publish hotspot information: type chosen from the hotspot types; a package chosen for promotion
    @Test
    public void hotspotInformationIsPublishedAndAPackageChosen() {
        signIn("3");
        PublishHotspotFocusInforActivity publish = launch(PublishHotspotFocusInforActivity.class,
                extra("businessId", "B1"));
        // Row 0 of the hotspot types, stored as infoTypeId 1 below.
        chooseType(publish, PublishHotspotInforChooseType.class, 3);
        type(publish, R.id.edit_information_title, "新店开业八折");
        type(publish, R.id.edit_information_content, "北城新区新店开业，全场八折。");
        click(publish, R.id.tv_release_info);
        assertEquals(8, shadowOf(publish).getResultCode());
        JSONObject info = table("businessInfo").where("title", "新店开业八折").get(0);
        assertEquals("1", info.optString("infoTypeId"));
        // infoType is stored as 2 for what this screen publishes, while the detail screens here
        // are opened with infoType 1.
        assertEquals("2", info.optString("infoType"));

        // The package chooser is launched on its own with an empty intent, apart from the publish
        // screen above.
        PublishHostpotChoosePayModeActivity packages = launch(PublishHostpotChoosePayModeActivity.class, new Intent());
        ListView list = (ListView) packages.findViewById(R.id.lv_choose_pay_type);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 of the two packages. Its cost, name and modeType are carried back in the result
        // intent.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(packages).getResultCode());
        assertEquals("80", shadowOf(packages).getResultIntent().getStringExtra("cost"));
        assertEquals("热点话题推广（季付）", shadowOf(packages).getResultIntent().getStringExtra("modeName"));
        assertEquals("3", shadowOf(packages).getResultIntent().getStringExtra("modeType"));
    }

    // C9 my publications: the member's hotspot item, its audit status per area and its renewal
    @Test
    public void myHotspotPublicationShowsStatusAndRenewal() throws Exception {
        signIn("3");
        // insert returns the stored row, which already carries the infoId the server gave it and
        // is read next.
        JSONObject mine = table("businessInfo").insert(StubServer.json("infoTypeId", "2", "title", "冬季促销",
                "content", "全场八折", "memberId", "1", "infoType", "2", "createTime", "2026-12-13 10:00:00"));
        String infoId = mine.optString("infoId");
        // One audit row for the member's area, already checked, with an end time used by the
        // renewal screen.
        table("infoCheck").insert(StubServer.json("kind", "news", "infoId", infoId, "city", "山东省临沂市兰山区",
                "isChecked", "1", "endTime", "2027-01-13", "businessId", "B1"));

        MyPublishListActivity messages = launch(MyPublishListActivity.class, extra("flag", "2"));
        // No rows in list flag 2 while the localInfo row belongs to someone else.
        assertEquals(0, rows(messages, R.id.lv_publish).getCount());
        // find returns the stored row itself, so put changes what the server serves next. That is
        // why the relaunched list shows one row.
        Harness.server().table("localInfo", "localInfoId").find(1).put("memberId", 1);
        messages = launch(MyPublishListActivity.class, extra("flag", "2"));
        assertEquals(1, rows(messages, R.id.lv_publish).getCount());

        // Flag 1 lists the member's hotspot items under the title 热点话题.
        MyPublishListActivity list = launch(MyPublishListActivity.class, extra("flag", "1"));
        assertEquals("热点话题", text(list, R.id.tv_title));
        ListView releases = (ListView) list.findViewById(R.id.lv_publish);
        // Position 1 is the first item, since position 0 is taken by the header.
        shadowOf(releases).performItemClick(1);
        MyPublishBusinessInformationActivity entry = follow(list, MyPublishBusinessInformationActivity.class);

        // The entry screen stays open. Each of its three links is clicked in turn, and follow
        // takes each started intent.
        click(entry, R.id.tv_my_publish_detail);
        HotspotFocusInforNoVideoDetailActivity detail = follow(entry, HotspotFocusInforNoVideoDetailActivity.class);
        assertEquals("冬季促销", text(detail, R.id.tv_info_title));

        click(entry, R.id.tv_my_publish_audit_status);
        MyPublishAuditStatus status = follow(entry, MyPublishAuditStatus.class);
        // One audit row, for the one area inserted above.
        assertEquals(1, ((ListView) status.findViewById(R.id.lv_publish_audit_Status)).getAdapter().getCount());

        click(entry, R.id.tv_my_publish_renew);
        MyPublishRenew renew = follow(entry, MyPublishRenew.class);
        ListView areas = (ListView) renew.findViewById(R.id.lv_publish_due_time);
        assertEquals(1, areas.getAdapter().getCount());
        // Picking the area row starts the renewal payment screen, given the checkId of that area's
        // audit row.
        shadowOf(areas).performItemClick(0);
        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals(table("infoCheck").all().get(0).optString("checkId"), pay.getStringExtra("businessCheckId"));
        MyPubllicRenewPaymentActivity payment = launch(MyPubllicRenewPaymentActivity.class, pay);
        click(payment, R.id.iv_title_publish);
        // Paying before a pay mode is chosen is refused with a toast.
        assertEquals("请选择付费模式", ShadowToast.getTextOfLatestToast());
    }

    // C10 play a video: the dating video detail opens the full-screen player, which plays and pauses
    @Test
    public void datingVideoPlaysFullScreen() throws Exception {
        signIn("1");
        String url = "http://video.example/trip.mp4";
        // Stored after the baseline row, so this post gets liveReveId 2.
        table("friendsGroup").insert(StubServer.json("memberId", "2", "content", "蒙山日出", "videoUrl", url,
                "createTime", "2026-12-13 06:00:00"));
        NewDatingDetailsVideoActivity detail = launch(NewDatingDetailsVideoActivity.class, extra("liveReveId", "2"));
        // The full-screen icon is shown only when the post has a video.
        assertTrue(detail.findViewById(R.id.im_quan_ping).isShown());
        click(detail, R.id.im_quan_ping);
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(TransverseVideoPlayActivity.class.getName(), full.getComponent().getClassName());
        // The player receives the post's video address in the video extra.
        assertEquals(url, full.getStringExtra("video"));

        // Registers a 60-second length for this address, so the shadow player can prepare and
        // report the duration instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TransverseVideoPlayActivity player = launch(TransverseVideoPlayActivity.class, full);
        ImageView play = (ImageView) player.findViewById(R.id.iv_play);
        click(player, R.id.iv_play);
        // 60000 ms shows as hours, minutes and seconds: 00:01:00.
        assertEquals("00:01:00", text(player, R.id.tv_video_end_time));
        // After the first click the button shows the pause drawable, meaning the video is playing.
        assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(player, R.id.iv_play);
        // A second click pauses, and the button goes back to the play drawable.
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(player, R.id.im_sign_out_ping);
        // The exit button finishes the player.
        assertTrue(player.isFinishing());
    }

    // C1 dating community list: like and follow the poster from the list, open the post
    @Test
    public void datingListLikesFollowsAndOpensAPost() throws Exception {
        signIn("1");
        // Inserted after the baseline post, so it becomes row 0 of the list.
        table("friendsGroup").insert(StubServer.json("memberId", "2", "content", "还有人去吗？",
                "createTime", "2026-12-13 10:00:00", "cityName", "临沂市", "zoneName", "罗庄区"));
        DatingCommunityActivity dating = launch(DatingCommunityActivity.class, new Intent());
        assertEquals("交友社群", text(dating, R.id.tv_title));
        // Two rows: the new post and the baseline one.
        assertEquals(2, rows(dating, R.id.lv_life_leaks).getCount());

        View row = clickInRow(dating, R.id.lv_life_leaks, 0, R.id.cb_zambia_life_leaks);
        // The like box's text is the like count. One click on row 0 gives 1 and stores one like
        // for member 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.cb_zambia_life_leaks)).getText().toString());
        assertEquals(1, table("like").where("memberId", "1").size());
        row = clickInRow(dating, R.id.lv_life_leaks, 0, R.id.cb_zambia_life_leaks);
        assertEquals("0", ((TextView) row.findViewById(R.id.cb_zambia_life_leaks)).getText().toString());
        // A second click removes the like, so the whole like table is empty again.
        assertEquals(0, table("like").size());

        clickInRow(dating, R.id.lv_life_leaks, 0, R.id.tv_gz_life_leaks);
        // The attention table uses its own key name. The follow row links member 1 as follower to
        // member 2, the poster of row 0.
        assertEquals(1, Harness.server().table("attention", "attentionId").where(a -> "1".equals(a.optString("concernId"))
                && "2".equals(a.optString("concernedId"))).size());
        // Row 1 is rebuilt from the adapter to read its follow label after the follow made on row
        // 0.
        View other = rows(dating, R.id.lv_life_leaks).getView(1, null, (ListView) dating.findViewById(R.id.lv_life_leaks));
        assertEquals("已关注", ((TextView) other.findViewById(R.id.tv_gz_life_leaks)).getText().toString());

        // Position 3 counts the header rows ahead of the items and lands on the baseline post,
        // which the liveReveId check confirms.
        shadowOf((ListView) dating.findViewById(R.id.lv_life_leaks)).performItemClick(3);
        Intent open = shadowOf(dating).getNextStartedActivity();
        assertEquals(DatingDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("liveReveId"));
    }

    // C3 life leaks list: a banned member is told so instead of reaching the publish screen; a comment from the list
    @Test
    public void lifeLeaksListRefusesABannedMemberAndTakesAComment() throws Exception {
        signIn("1");
        // Marks member 1 as banned from posting on the server side. The local member row from
        // signIn is unchanged.
        Harness.server().table("member", "memberId").find(1).put("isBannedPost", "1");
        LifeLeaksActivity leaks = launch(LifeLeaksActivity.class, new Intent());
        click(leaks, R.id.iv_title_publish);
        assertEquals("您已被禁言，暂不能发布", ShadowToast.getTextOfLatestToast());
        // A banned member is only told so. No publish screen is started.
        assertEquals(null, shadowOf(leaks).getNextStartedActivity());

        // The reply icon of row 0 opens the comment popup for that post.
        View row = clickInRow(leaks, R.id.lv_life_leaks, 0, R.id.tv_reply_life_leaks);
        sendPopup("谢谢提醒");
        row = rows(leaks, R.id.lv_life_leaks).getView(0, null, (ListView) leaks.findViewById(R.id.lv_life_leaks));
        // The row's reply label is the post's comment count, now 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_reply_life_leaks)).getText().toString());
        assertEquals("谢谢提醒", table("comment").where("kind", "live").get(0).optString("content"));
    }

    // C7 hotspots list: the member's channels form the menu, the first channel's items are listed; a video item opens the video detail
    @Test
    public void hotspotListShowsTheFirstChannelAndOpensTheVideoDetail() throws Exception {
        signIn("1");
        HotspotFocusingActivity hotspots = launch(HotspotFocusingActivity.class, new Intent());
        // Two rows in the first channel of the member's menu.
        assertEquals(2, rows(hotspots, R.id.lv_hotspot_focusing).getCount());
        // Position 2 is the item with infoId 2, which has a video, so the video detail is opened.
        shadowOf((ListView) hotspots.findViewById(R.id.lv_hotspot_focusing)).performItemClick(2);
        Intent open = shadowOf(hotspots).getNextStartedActivity();
        assertEquals(NewHotspotFocusInforVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("infoId"));

        click(hotspots, R.id.iv_title_publish);
        // Member type 1 cannot publish hotspot information and is told to get certified as a
        // business first.
        assertEquals("您还不是认证商家，请先进行商家认证", ShadowToast.getTextOfLatestToast());

        // the second channel of the menu lists a business item published for this city
        JSONObject shop = table("businessInfo").insert(StubServer.json("infoTypeId", "2", "title", "超市满减",
                "memberId", "2", "infoType", "2", "createTime", "2026-12-14 10:00:00"));
        table("infoCheck").insert(StubServer.json("kind", "news", "infoId", shop.optString("infoId"),
                "city", "山东省临沂市兰山区", "isChecked", "1"));
        // The horizontal menu's first child holds one text view per channel, in the member's
        // order.
        ViewGroup menu = (ViewGroup) ((ViewGroup) hotspots.findViewById(R.id.horizontal_menu)).getChildAt(0);
        assertEquals("商家资讯", ((TextView) menu.getChildAt(1)).getText().toString());
        // Clicking the second channel loads its items, and Harness.idle lets the request finish
        // before the list is read.
        menu.getChildAt(1).performClick();
        Harness.idle();
        // Only the business item published for the member's area is listed under that channel.
        assertEquals(1, rows(hotspots, R.id.lv_hotspot_focusing).getCount());
        View row = rows(hotspots, R.id.lv_hotspot_focusing).getView(0, null, (ListView) hotspots.findViewById(R.id.lv_hotspot_focusing));
        assertEquals("超市满减", ((TextView) row.findViewById(R.id.tv_business_info_title)).getText().toString());

        // the channel editor drops the first channel; the menu keeps the current one without reloading
        click(hotspots, R.id.iv_type_down);
        Intent edit = shadowOf(hotspots).getNextStartedActivity();
        HotsPotAddTypeActivity types = launch(HotsPotAddTypeActivity.class, edit);
        clickChannel(types, R.id.my_information_grid_view, 0);
        click(types, R.id.iv_title_back);
        // The editor's result is handed back so the list screen rebuilds its menu from the changed
        // channels.
        shadowOf(hotspots).receiveResult(edit, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        Harness.idle();
        // The dropped first channel is gone and only the current one stays.
        assertEquals(1, menu.getChildCount());
        assertEquals("商家资讯", ((TextView) menu.getChildAt(0)).getText().toString());
        // The list still shows the current channel's single item, so no reload emptied it.
        assertEquals(1, rows(hotspots, R.id.lv_hotspot_focusing).getCount());
    }

    // C5 encyclopedias list: the first channel's entries; a video entry opens the new video detail
    @Test
    public void encyclopediaListOpensTheVideoDetail() throws Exception {
        signIn("1");
        // Moves baseline entry 2 into channel 11, so it appears in the first channel's list.
        table("encyInfo").find(2).put("infoTypeId", "11");
        LifeEncyclopediasActivity encyclopedias = launch(LifeEncyclopediasActivity.class, new Intent());
        assertEquals(2, rows(encyclopedias, R.id.lv_hotspot_focusing).getCount());
        // Position 2 is entry 2, the video entry, which opens the new video detail.
        shadowOf((ListView) encyclopedias.findViewById(R.id.lv_hotspot_focusing)).performItemClick(2);
        Intent open = shadowOf(encyclopedias).getNextStartedActivity();
        assertEquals(NewLifeEncyclopediasVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        NewLifeEncyclopediasVideoDetailActivity detail = launch(NewLifeEncyclopediasVideoDetailActivity.class, open);
        // The video detail shows the entry's title, loaded for the infoId in the intent.
        assertEquals("三分钟学会番茄炒蛋", text(detail, R.id.lv_title));
    }

    // C3 and C7 video details: the post's video goes to the player, which starts once prepared; the older player's bar is not shown
    @Test
    public void videoDetailsHandTheVideoToThePlayer() throws Exception {
        signIn("1");
        String url = "http://video.example/accident.mp4";
        table("liveRevelation").insert(StubServer.json("memberId", "2", "content", "路口积水", "videoUrl", url,
                "createTime", "2026-12-13 08:00:00"));
        NewLifeDetailsVideoActivity life = launch(NewLifeDetailsVideoActivity.class, extra("liveReveId", "2"));
        // The path is set asynchronously, so waitFor polls until the VideoView holds the post's
        // address before anything else is checked.
        Harness.waitFor(() -> url.equals(((io.vov.vitamio.widget.VideoView) life.findViewById(R.id.surface_view)).getVideoPath()));
        assertEquals("路口积水", text(life, R.id.lv_contant));
        // The older player's state bar stays hidden on the new detail screen.
        assertFalse(life.findViewById(R.id.lv_video_state).isShown());

        NewHotspotFocusInforVideoDetailActivity hotspot = launch(NewHotspotFocusInforVideoDetailActivity.class, info("2"));
        // Hotspot item 2 of the baseline data carries this video address.
        Harness.waitFor(() -> "http://video.example/heat.mp4".equals(
                ((io.vov.vitamio.widget.VideoView) hotspot.findViewById(R.id.surface_view)).getVideoPath()));
        assertEquals("兰山区冬季供暖启动", text(hotspot, R.id.lv_title));
        assertFalse(hotspot.findViewById(R.id.lv_video_state).isShown());
    }

    // C8 publish to chosen areas: an area is required; the item is stored once per chosen area
    @Test
    public void hotspotPublishedToAChosenArea() throws Exception {
        signIn("3");
        // listData is static, so areas left by an earlier test would be offered again. It is
        // cleared before launching.
        NewPublishHotspotChoiceAreaActivity.listData.clear();
        Intent start = new Intent().putExtra("hotTitle", "年货节").putExtra("hotContent", "北城新区年货节开幕")
                .putStringArrayListExtra("picList", new ArrayList<String>()).putExtra("infoTypeId", "2");
        NewPublishHotspotChoiceAreaActivity areas = launch(NewPublishHotspotChoiceAreaActivity.class, start);
        // The publish click goes through the quick-click guard, so the guard is reset before each
        // such click.
        allowNextClick();
        click(areas, R.id.tv_title_publish);
        // Publishing with no area chosen is refused.
        assertEquals("请选择投放地区", ShadowToast.getTextOfLatestToast());

        click(areas, R.id.tv_publish_around_area_add_item);
        Intent choose = shadowOf(areas).getNextStartedActivity();
        assertEquals(AroundAreaListActivity.class.getName(), choose.getComponent().getClassName());
        // Handed back with RESULT_CANCELED, yet the area is still added. The screen reads the area
        // extras whatever the result code is.
        shadowOf(areas).receiveResult(choose, Activity.RESULT_CANCELED, new Intent().putExtra("areaProviceName", "山东省")
                .putExtra("areaCityName", "临沂市").putExtra("areaZoneName", "罗庄区"));
        // One area row now shows under the screen.
        assertEquals(1, ((ListView) areas.findViewById(R.id.mlv_publish_around_area_item)).getAdapter().getCount());
        allowNextClick();
        click(areas, R.id.tv_title_publish);

        assertEquals(8, shadowOf(areas).getResultCode());
        JSONObject info = table("businessInfo").where("title", "年货节").get(0);
        // The stored audit row's city joins the chosen province, city and zone.
        assertEquals("山东省临沂市罗庄区", table("infoCheck").where("infoId", info.optString("infoId")).get(0).optString("city"));
        // Cleared again so later tests do not start with this area.
        NewPublishHotspotChoiceAreaActivity.listData.clear();
    }

    // C9 my encyclopedia entry: a rejected area opens its feedback; the due times are listed
    @Test
    public void myEncyclopediaEntryShowsFeedbackAndDueTimes() throws Exception {
        signIn("3");
        JSONObject mine = table("encyInfo").insert(StubServer.json("infoTypeId", "11", "title", "泡脚的好处",
                "content", "睡前泡脚。", "memberId", "1", "infoType", "2", "createTime", "2026-12-13 10:00:00"));
        String infoId = mine.optString("infoId");
        // The first area is checked and live.
        table("infoCheck").insert(StubServer.json("kind", "ency", "infoId", infoId, "city", "山东省临沂市兰山区",
                "isChecked", "1", "endTime", "2027-01-13"));
        // The second area is marked with isChecked 2 and carries the feedback text shown later.
        table("infoCheck").insert(StubServer.json("kind", "ency", "infoId", infoId, "city", "山东省临沂市罗庄区",
                "isChecked", "2", "feedbackInformation", "图片不清晰", "endTime", "2027-01-13"));

        // Flag 6 lists the member's encyclopedia entries under the title 每日健谈.
        MyPublishListActivity list = launch(MyPublishListActivity.class, extra("flag", "6"));
        assertEquals("每日健谈", text(list, R.id.tv_title));
        shadowOf((ListView) list.findViewById(R.id.lv_publish)).performItemClick(1);
        MyPublishLifeCyclopediaActivity entry = follow(list, MyPublishLifeCyclopediaActivity.class);

        click(entry, R.id.tv_my_publish_audit_status);
        MyPublishLifeCyclopediaStatusActivity status = follow(entry, MyPublishLifeCyclopediaStatusActivity.class);
        ListView checks = (ListView) status.findViewById(R.id.lv_publish_audit_Status);
        assertEquals(2, checks.getAdapter().getCount());
        // The details link of row 1, the second area, opens its feedback.
        checks.getAdapter().getView(1, null, checks).findViewById(R.id.rl_details).performClick();
        MyPublishAuditFeedback feedback = follow(status, MyPublishAuditFeedback.class);
        // Trimmed because the feedback view may pad the text with whitespace.
        assertEquals("图片不清晰", text(feedback, R.id.tv_comment).trim());

        click(entry, R.id.tv_my_publish_due_time);
        MyPublishLifeDueTime due = follow(entry, MyPublishLifeDueTime.class);
        // One due-time row per area, so two.
        assertEquals(2, ((ListView) due.findViewById(R.id.lv_publish_due_time)).getAdapter().getCount());
    }

    // A failed request: without a network the life-leak list shows the no-network prompt, and its button reloads
    @Test
    public void lifeLeaksListReloadsAfterNoNetwork() {
        signIn("1");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the network before the reload button is clicked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LifeLeaksActivity leaks = launch(LifeLeaksActivity.class, new Intent());
        // With no network the empty view shows the network_none string and a reload button.
        assertEquals(leaks.getString(R.string.network_none), text(leaks, R.id.tv_empty));
        assertEquals(View.VISIBLE, leaks.findViewById(R.id.btn_empty).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The reload button loads the list again once the network is back.
        click(leaks, R.id.btn_empty);
        assertEquals(1, rows(leaks, R.id.lv_life_leaks).getCount());
    }

    /** Seeds a comment by member 2 under a post, opens the all-comment screen and replies to it. */
    private void replyOnAllComments(String kind, Class<? extends Activity> screen, String key, int listId,
                                    String reply) throws Exception {
        // Member 2's comment under post 1 of the given kind. The screen lists it as the first real
        // row.
        JSONObject comment = table("comment").insert(StubServer.json("kind", kind, "postId", "1", "memberId", "2",
                "content", "沙发", "createTime", "2026-12-13 09:00:00"));
        Activity all = launch(screen, extra(key, "1"));
        // Position 1 is the seeded comment, since position 0 is a header row. Clicking it opens
        // the reply popup.
        shadowOf((ListView) all.findViewById(listId)).performItemClick(1);
        sendPopup(reply);
        // The reply is stored under the seeded comment's id.
        assertEquals(reply, table("reply").where("commentId", comment.optString("commentId")).get(0).optString("replyContent"));
    }

    // C1, C5, C7 all-comment screens: a reply to a listed comment lands under it
    @Test
    public void allCommentScreensTakeReplies() throws Exception {
        signIn("1");
        // The three screens differ in comment kind, intent key and list id, so each is driven
        // through the same steps.
        replyOnAllComments("friends", DatingAllCommentActivity.class, "liveReveId", R.id.lv_classify, "同意");
        replyOnAllComments("news", HotspotFocusingDetailsAllCommentActivity.class, "infoId", R.id.lv_details_comment, "说得对");
        replyOnAllComments("ency", LifeEncyclopediasDetailsAllCommentActivity.class, "infoId", R.id.lv_details_comment, "有道理");
    }

    // C7 all comments: the answer to a reply may come after its comment has scrolled off screen
    @Test
    public void aReplyAnsweredAfterItsCommentScrolledOffKeepsTheScreen() throws Exception {
        signIn("1");
        // Ten comments, so the list has more rows than fit and the first ones can scroll off.
        for (int i = 0; i < 10; i++) {
            table("comment").insert(StubServer.json("kind", "news", "postId", "1", "memberId", "2",
                    "content", "沙发" + i, "createTime", "2026-12-13 09:0" + i + ":00"));
        }
        Activity all = launch(HotspotFocusingDetailsAllCommentActivity.class, extra("infoId", "1"));
        ListView comments = (ListView) all.findViewById(R.id.lv_details_comment);
        // Opens the reply popup for the first comment.
        shadowOf(comments).performItemClick(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText("说得对");
        // Sent without idling, so the server's answer is still pending while the list scrolls.
        popup.getContentView().findViewById(R.id.btn_popup_reply_send).performClick();
        // the member scrolls to the last comment before the answer is handled
        comments.setSelection(comments.getCount() - 2);
        // Measuring and laying out at the list's own size applies the new selection, so rows are
        // actually recycled.
        comments.measure(View.MeasureSpec.makeMeasureSpec(comments.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(comments.getHeight(), View.MeasureSpec.EXACTLY));
        comments.layout(comments.getLeft(), comments.getTop(), comments.getRight(), comments.getBottom());
        // Now the answer is handled, after the comment's row has left the screen.
        Harness.idle();
        // The reply is attached to the comment's data, not to a view that has since been reused.
        assertEquals("说得对", ((CommentBean) comments.getAdapter().getItem(1)).getMessageReplyList().get(0).getReplyContent());
    }

    /** Opens a chooser from the screen, clicks row i of its list and hands its answer back. */
    private static void choose(Activity screen, int clickId, Class<? extends Activity> chooser, int listId, int i) {
        click(screen, clickId);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(chooser.getName(), next.getComponent().getClassName());
        Activity opened = launch(chooser, next);
        // The result comes from the chooser's own list click.
        shadowOf((ListView) opened.findViewById(listId)).performItemClick(i);
        // Hands the chooser's answer back to the screen that asked for it.
        shadowOf(screen).receiveResult(next, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    // C9 renewing my encyclopedia entry: paid from the balance when it covers the total, else refused
    @Test
    public void encyclopediaRenewalIsPaidFromTheBalance() throws Exception {
        signIn("3");
        JSONObject mine = table("encyInfo").insert(StubServer.json("infoTypeId", "11", "title", "泡脚的好处",
                "memberId", "1", "infoType", "2", "createTime", "2026-12-13 10:00:00"));
        // insert returns the live stored row, so the end-time checks below read the server's
        // current value.
        JSONObject area = table("infoCheck").insert(StubServer.json("kind", "ency", "infoId", mine.optString("infoId"),
                "city", "山东省临沂市兰山区", "isChecked", "1", "endTime", "2099-01-13"));
        MyPublishLifeRenew renew = launch(MyPublishLifeRenew.class, extra("businessInfoId", mine.optString("infoId")));
        // Row 0 is the only area and starts the star renewal payment screen.
        shadowOf((ListView) renew.findViewById(R.id.lv_publish_due_time)).performItemClick(0);
        MyPubllicStarRenewPaymentActivity pay = follow(renew, MyPubllicStarRenewPaymentActivity.class);

        click(pay, R.id.rl_choose_time);
        // A time cannot be chosen before a pay mode.
        assertEquals("请选择计费方式", ShadowToast.getTextOfLatestToast());
        choose(pay, R.id.rl_choose_payment, PublishLifeEncyclopediasChoosePayModeActivity.class, R.id.lv_choose_pay_type, 0);
        // Pay mode row 0 shows as 月付.
        assertEquals("月付", text(pay, R.id.tv_pay_next));
        choose(pay, R.id.rl_choose_time, PublishJoinUsChooseTimeActivity.class, R.id.lv_choose_time, 2);
        // Time row 2 with the monthly mode gives a total of 60.00.
        assertEquals("￥60.00", text(pay, R.id.tv_total_money));

        click(pay, R.id.iv_title_publish);
        // The payment asks for confirmation, and confirm accepts the dialog.
        confirm();
        // A balance below the total is refused, and the area's end time does not move.
        assertEquals("账户余额不足请充值", ShadowToast.getTextOfLatestToast());
        assertEquals("2099-01-13", area.optString("endTime"));

        // Raising member 1's balance to 100 covers the 60.00 total.
        Harness.server().table("member", "memberId").find(1).put("accountBalance", "100");
        click(pay, R.id.iv_title_publish);
        confirm();
        assertTrue(pay.isFinishing());
        // 100 minus 60 leaves 40.00, stored with two decimals.
        assertEquals("40.00", Harness.server().table("member", "memberId").find(1).optString("accountBalance"));
        // The area's end time moves three months later after the payment.
        assertEquals("2099-04-13", area.optString("endTime"));
    }

    // The part's screens of other jobs: a shop's information is edited; an ad charge mode is chosen
    @Test
    public void shopInformationIsEditedAndAnAdChargeModeChosen() throws Exception {
        signIn("3");
        // Shop 1 from the baseline data, loaded by the shopId extra.
        EditShopInformationActivity edit = launch(EditShopInformationActivity.class, extra("shopId", "1"));
        assertEquals("兰山便民超市", text(edit, R.id.tv_add_shop_name));
        // tv_add_shop_name is an editable field, despite its name.
        type(edit, R.id.tv_add_shop_name, "兰山生鲜超市");
        click(edit, R.id.iv_title_publish);
        // The shop table uses its own key. The new name is saved on publish.
        assertEquals("兰山生鲜超市", Harness.server().table("shop", "shopId").find(1).optString("shopName"));

        MyAdvertisingAdmentChooseTime modes = launch(MyAdvertisingAdmentChooseTime.class, new Intent());
        ListView list = (ListView) modes.findViewById(R.id.money_buy);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks through the ListView itself with row 1's view, since this list has no header. The
        // result code is 1 and the pay money is 270 for that row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(1, shadowOf(modes).getResultCode());
        assertEquals("270", shadowOf(modes).getResultIntent().getStringExtra("payMoney"));
    }

    // C3 all comments: a comment posted after a second page was loaded shows on top, no row twice
    @Test
    public void allCommentsShowANewCommentAfterASecondPage() throws Exception {
        signIn("1");
        // Eleven comments: one full first page and one more for the second page.
        for (int i = 1; i <= 11; i++) {
            table("comment").insert(StubServer.json("kind", "live", "postId", "1", "memberId", "2",
                    "content", "第" + i + "楼", "createTime", "2026-12-13 09:00:00"));
        }
        AllComments all = launch(AllComments.class, extra("liveReveId", "1"));
        // The load-more is called directly on the activity, as the pull gesture would do.
        all.onLoadMore();
        Harness.idle();
        // Both pages together make eleven rows.
        assertEquals(11, rows(all, R.id.lv_classify).getCount());

        click(all, R.id.iv_title_publish);
        sendPopup("已经修好了");
        ListAdapter comments = rows(all, R.id.lv_classify);
        // After posting, the list is reloaded from the first page. Twelve comments give one page
        // of ten, and no earlier row stays twice.
        assertEquals(10, comments.getCount());
        // The new comment is first. Index 0 works here because rows() gives the adapter without
        // the header.
        assertEquals("已经修好了", ((CommentBean) comments.getItem(0)).getCommentTvContent());
    }

    // C7 hotspots list: a tap on the banner row above the items opens nothing
    @Test
    public void hotspotBannerRowTapOpensNothing() {
        signIn("1");
        HotspotFocusingActivity hotspots = launch(HotspotFocusingActivity.class, new Intent());
        // Position 1 is the banner row above the items, and clicking it starts nothing.
        shadowOf((ListView) hotspots.findViewById(R.id.lv_hotspot_focusing)).performItemClick(1);
        assertEquals(null, shadowOf(hotspots).getNextStartedActivity());
    }

    // C8 publish to chosen areas: the areas of a published item are not offered again for the next one
    @Test
    public void publishedHotspotAreasAreNotKeptForTheNextItem() throws Exception {
        signIn("3");
        NewPublishHotspotChoiceAreaActivity.listData.clear();
        Intent start = new Intent().putExtra("hotTitle", "年货节").putExtra("hotContent", "北城新区年货节开幕")
                .putStringArrayListExtra("picList", new ArrayList<String>()).putExtra("infoTypeId", "2");
        NewPublishHotspotChoiceAreaActivity areas = launch(NewPublishHotspotChoiceAreaActivity.class, start);
        click(areas, R.id.tv_publish_around_area_add_item);
        // The area comes back as in hotspotPublishedToAChosenArea, with RESULT_CANCELED but
        // carrying its extras.
        shadowOf(areas).receiveResult(shadowOf(areas).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent()
                .putExtra("areaProviceName", "山东省").putExtra("areaCityName", "临沂市").putExtra("areaZoneName", "罗庄区"));
        allowNextClick();
        click(areas, R.id.tv_title_publish);
        assertEquals(8, shadowOf(areas).getResultCode());

        // A new screen for the next item. listData is not cleared by the test in between, so the
        // areas must be dropped after the publish.
        NewPublishHotspotChoiceAreaActivity next = launch(NewPublishHotspotChoiceAreaActivity.class, start);
        // No area rows are left from the published item.
        assertEquals(0, ((ListView) next.findViewById(R.id.mlv_publish_around_area_item)).getAdapter().getCount());
    }

    // C8 and C6 plans: a plan without an area row is confirmed; an area list left without a choice changes nothing
    @Test
    public void plansWithoutAnAreaChoice() {
        signIn("3");
        // planType 2 gives a plan screen with no area row to fill in.
        PublishBusinessInforChoosePlanActivity plan = launch(PublishBusinessInforChoosePlanActivity.class,
                extra("planType", "2"));
        choose(plan, R.id.rl_choose_payment, PublishHostpotChoosePayModeActivity.class, R.id.lv_choose_pay_type, 1);
        choose(plan, R.id.rl_choose_time, PublishJoinUsChooseTimeActivity.class, R.id.lv_choose_time, 0);
        click(plan, R.id.iv_title_publish);
        assertTrue(plan.isFinishing());
        // With a pay mode and a time chosen, confirming finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());

        PublishLifeEncyclopediasChoosePlanActivity ency = launch(PublishLifeEncyclopediasChoosePlanActivity.class, new Intent());
        click(ency, R.id.rl_choose_area);
        // The area list is left with RESULT_CANCELED and no intent at all. The null intent must
        // not disturb the screen.
        shadowOf(ency).receiveResult(shadowOf(ency).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The area text stays empty.
        assertEquals("", text(ency, R.id.tv_area_next));
    }

    // C9 hotspot renewal: a new pay mode after a time was chosen clears the time and the total
    @Test
    public void hotspotRenewalAsksForATimeAgainAfterANewPayMode() {
        signIn("3");
        MyPubllicRenewPaymentActivity pay = launch(MyPubllicRenewPaymentActivity.class, new Intent()
                .putExtra("businessInfoId", "1").putExtra("businessCheckId", "1").putExtra("endTime", "2099-01-13"));
        // Mode row 0, then time row 2, then mode row 1, in this order.
        choose(pay, R.id.rl_choose_payment, PublishHostpotChoosePayModeActivity.class, R.id.lv_choose_pay_type, 0);
        choose(pay, R.id.rl_choose_time, PublishJoinUsChooseTimeActivity.class, R.id.lv_choose_time, 2);
        choose(pay, R.id.rl_choose_payment, PublishHostpotChoosePayModeActivity.class, R.id.lv_choose_pay_type, 1);
        // Changing the pay mode after a time was chosen clears the total to 0.00.
        assertEquals("￥0.00", text(pay, R.id.tv_total_money));
        click(pay, R.id.iv_title_publish);
        // The cleared time must be chosen again before publishing.
        assertEquals("请选择发布时间", ShadowToast.getTextOfLatestToast());
    }

    // C4 publish a life post: a video picked and then deleted is not sent, and the post goes out
    @Test
    public void lifePostWithADeletedVideoIsPublished() throws Exception {
        signIn("1");
        // The returned file is not needed, since only the path offered to the chooser matters.
        deviceVideo();
        LifeReleaseActivity release = launch(LifeReleaseActivity.class, new Intent());
        click(release, R.id.add_video);
        Intent choose = shadowOf(release).getNextStartedActivity();
        VideoChooseActivity chooser = launch(VideoChooseActivity.class, choose);
        shadowOf((GridView) chooser.findViewById(R.id.gr_video)).performItemClick(0);
        shadowOf(release).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Deleting the picked video clears it from the post.
        click(release, R.id.video_del);

        type(release, R.id.ed_release_contant, "路口积水");
        click(release, R.id.tv_release_contant);
        assertEquals(8, shadowOf(release).getResultCode());
        // The post is stored with an empty video address.
        assertEquals("", table("liveRevelation").where("memberId", "1").get(0).optString("videoUrl"));
    }

    // The part's screens of other jobs: a promotion's text edited after the picture slots updates its own item
    @Test
    public void promotionTextAfterThePicturesIsSavedToItsOwnItem() {
        signIn("1");
        // Promotion 1 from the baseline data, with text and picture slots.
        EditActivityInformationActivity edit = launch(EditActivityInformationActivity.class, extra("salesPromotionId", "1"));
        assertEquals("会员再享九五折", text(edit, R.id.tv_release_sales_promotion_theme_seven));
        // The seventh theme field comes after the picture slots.
        type(edit, R.id.tv_release_sales_promotion_theme_seven, "会员再享九折");
        click(edit, R.id.tv_title_publish);

        // Promotion items use their own key. Each item holds one slot's content.
        Table items = Harness.server().table("salesPromotionItem", "tempItemId");
        // The edited text goes to item 12, the item of that text slot.
        assertEquals("会员再享九折", items.find(12).optString("positionContent"));
        // Item 9 keeps its picture address and is not overwritten by the text.
        assertEquals("http://img.example/promo1-2.jpg", items.find(9).optString("positionContent"));
    }

    /** Opens the list without a network, then with one pulls it to refresh: its one row is listed. */
    private static void refreshAfterAFailedFirstLoad(Class<? extends Activity> screen, Intent intent, int listId) {
        // Offline for the first load only. The returned value restores the network right after the
        // launch.
        NetworkInfo online = network(null);
        Activity list = launch(screen, intent);
        network(online);
        ((CustomListView) list.findViewById(listId)).startRefresh();
        Harness.idle();
        // Each list used here has exactly one row once loaded.
        assertEquals(1, rows(list, listId).getCount());
    }

    // C1, C3 and C9 lists: after a first load without a network, a pull to refresh loads the list
    @Test
    public void listsRefreshAfterAFailedFirstLoad() throws Exception {
        signIn("1");
        refreshAfterAFailedFirstLoad(DatingCommunityActivity.class, new Intent(), R.id.lv_life_leaks);
        refreshAfterAFailedFirstLoad(LifeLeaksActivity.class, new Intent(), R.id.lv_life_leaks);
        // Member 1 has no hotspot item in the baseline, so one is added for the flag 1 list.
        table("businessInfo").insert(StubServer.json("infoTypeId", "2", "title", "冬季促销", "memberId", "1",
                "infoType", "2", "createTime", "2026-12-13 10:00:00"));
        refreshAfterAFailedFirstLoad(MyPublishListActivity.class, extra("flag", "1"), R.id.lv_publish);
    }

    // C5 encyclopedias list: the banner stops turning once the screen is closed
    @Test
    public void encyclopediaBannerStopsWithTheScreen() {
        signIn("1");
        banners("14");
        // Built through the controller instead of launch, so the lifecycle can be driven to
        // destroy afterwards.
        ActivityController<LifeEncyclopediasActivity> screen = Robolectric.buildActivity(LifeEncyclopediasActivity.class).setup();
        Harness.idle();
        ViewPager pager = (ViewPager) screen.get().findViewById(R.id.viewpager_banner);
        // The two banners inserted above.
        assertEquals(2, pager.getAdapter().getCount());
        // Pause, stop and destroy, in the order the system uses.
        screen.pause().stop().destroy();
        // Moves the main looper's clock on by five seconds, so any turn still scheduled would run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The pager stays on page 0, so nothing turned the banner after the screen was closed.
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Gives the list's table ten more rows (a second page), opens the list, fails a load-more without
     * a network and loads more again: the second page's rows arrive.
     */
    private static void loadMoreAfterAFailure(Class<? extends Activity> screen, Intent intent, int listId,
                                              String tableName, JSONObject row) throws Exception {
        for (int i = 0; i < 10; i++) {
            // Each insert gets its own copy, so no two stored rows share one object.
            table(tableName).insert(new JSONObject(row.toString()));
        }
        Activity list = launch(screen, intent);
        CustomListView view = (CustomListView) list.findViewById(listId);
        // Taken after the first load, so the check below needs rows beyond the first page.
        int firstPage = rows(list, listId).getCount();
        NetworkInfo online = network(null);
        // A load-more while offline fails.
        view.startLoadMore();
        Harness.idle();
        network(online);
        // The same load-more asked for again once online must still fetch the second page.
        view.startLoadMore();
        Harness.idle();
        // The message names the screen, so a failure shows which of the several screens broke.
        assertTrue(screen.getSimpleName(), rows(list, listId).getCount() > firstPage);
    }

    /** A comment of the kind under post 1, stored once and returned as the pattern for more. */
    private static JSONObject comment(String kind) throws Exception {
        // The returned object is the pattern, and a copy of it is stored. With the ten added
        // later, eleven comments go past one page.
        JSONObject comment = StubServer.json("kind", kind, "postId", "1", "memberId", "2", "content", "沙发",
                "createTime", "2026-12-13 09:00:00");
        // A separate copy is stored, so the pattern passed on to the loader is not the stored row
        // itself.
        table("comment").insert(new JSONObject(comment.toString()));
        return comment;
    }

    // C1, C3, C5, C7 and C9 lists and all-comment screens: a load-more that failed without a network is asked for again
    @Test
    public void listsLoadAFailedPageAgain() throws Exception {
        signIn("1");
        loadMoreAfterAFailure(LifeEncyclopediasActivity.class, new Intent(), R.id.lv_hotspot_focusing, "encyInfo",
                StubServer.json("infoTypeId", "11", "infoType", "1", "title", "多喝水", "createTime", "2026-12-01 09:00:00"));
        loadMoreAfterAFailure(HotspotFocusingActivity.class, new Intent(), R.id.lv_hotspot_focusing, "businessInfo",
                StubServer.json("infoTypeId", "1", "infoType", "1", "title", "道路施工", "createTime", "2026-12-01 09:00:00"));
        loadMoreAfterAFailure(DatingCommunityActivity.class, new Intent(), R.id.lv_life_leaks, "friendsGroup", StubServer.json("memberId", "2",
                "content", "一起跑步", "createTime", "2026-12-01 09:00:00", "cityName", "临沂市", "zoneName", "兰山区"));
        loadMoreAfterAFailure(LifeLeaksActivity.class, new Intent(), R.id.lv_life_leaks, "liveRevelation", StubServer.json("memberId", "2",
                "content", "路灯不亮", "createTime", "2026-12-01 09:00:00", "cityName", "临沂市", "zoneName", "兰山区"));
        JSONObject mine = StubServer.json("infoTypeId", "2", "title", "冬季促销", "memberId", "1", "infoType", "2",
                "createTime", "2026-12-13 10:00:00");
        // One of member 1's items stored up front. With the ten added by the helper, that makes
        // eleven.
        table("businessInfo").insert(new JSONObject(mine.toString()));
        loadMoreAfterAFailure(MyPublishListActivity.class, extra("flag", "1"), R.id.lv_publish, "businessInfo", mine);
        loadMoreAfterAFailure(AllComments.class, extra("liveReveId", "1"), R.id.lv_classify, "comment", comment("live"));
        loadMoreAfterAFailure(DatingAllCommentActivity.class, extra("liveReveId", "1"), R.id.lv_classify, "comment",
                comment("friends"));
        loadMoreAfterAFailure(HotspotFocusingDetailsAllCommentActivity.class, extra("infoId", "1"), R.id.lv_details_comment,
                "comment", comment("news"));
    }

    /** Opens the list under two turning banners, refreshes it without a network (the dots go), swipes and taps the banner. */
    private static void swipeBannerAfterAFailedRefresh(Class<? extends Activity> screen, int listId, String position) {
        // Two banners at this screen's banner position.
        banners(position);
        Activity list = launch(screen, new Intent());
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager_banner);
        // The refresh runs offline and fails, and the banner's dots go.
        NetworkInfo online = network(null);
        ((CustomListView) list.findViewById(listId)).startRefresh();
        Harness.idle();
        network(online);
        // Turning by hand still works on the pager left by the failed refresh.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        // getChildAt(0) is the pager's first child view, and clicking it must open the banner's
        // detail.
        pager.getChildAt(0).performClick();
        assertEquals(SystemBannerDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    // C1, C3, C5, C7 lists: the banner left by a failed refresh still turns by hand and opens its detail
    @Test
    public void bannerTurnsAfterAFailedRefresh() {
        signIn("1");
        swipeBannerAfterAFailedRefresh(LifeEncyclopediasActivity.class, R.id.lv_hotspot_focusing, "14");
        swipeBannerAfterAFailedRefresh(HotspotFocusingActivity.class, R.id.lv_hotspot_focusing, "1");
        swipeBannerAfterAFailedRefresh(DatingCommunityActivity.class, R.id.lv_life_leaks, "5");
        swipeBannerAfterAFailedRefresh(LifeLeaksActivity.class, R.id.lv_life_leaks, "2");
    }

    /** Plays the screen's video and pauses it; playback fails (and so does its retry); play then plays the video again. */
    private static void playAfterAnErrorWhilePaused(Class<? extends Activity> screen, Intent intent, String url) {
        // Registers a 60-second length, so every player created for this address can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the screen creates, including one made to retry after an
        // error.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        Activity player = launch(screen, intent);
        click(player, R.id.iv_play);
        // The second click pauses, so the error below arrives while the video is paused.
        click(player, R.id.iv_play);
        // Fails the first player with an unknown error.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Some screens create a second player after the error, and that one is failed as well.
        if (players.size() > 1) {
            shadowOf(players.get(1)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        click(player, R.id.iv_play);
        // The last player created must be playing after play is clicked again. The screen name is
        // the failure message.
        assertTrue(screen.getSimpleName(), players.get(players.size() - 1).isPlaying());
    }

    // C10 and the older video details: after a playback error while paused, play starts the video again
    @Test
    public void pausedVideoPlaysAgainAfterAPlaybackError() throws Exception {
        signIn("1");
        String url = "http://video.example/trip.mp4";
        // This player takes the address directly in the video extra.
        playAfterAnErrorWhilePaused(TransverseVideoPlayActivity.class, extra("video", url), url);
        // Stored after the baseline row, so the post gets liveReveId 2, as launched next.
        table("friendsGroup").insert(StubServer.json("memberId", "2", "content", "蒙山日出", "videoUrl", url,
                "createTime", "2026-12-13 06:00:00"));
        playAfterAnErrorWhilePaused(DatingDetailsVideoActivity.class, extra("liveReveId", "2"), url);
        table("liveRevelation").insert(StubServer.json("memberId", "2", "content", "路口积水", "videoUrl", url,
                "createTime", "2026-12-13 08:00:00"));
        playAfterAnErrorWhilePaused(LifeDetailsVideoActivity.class, extra("liveReveId", "2"), url);
        // Hotspot item 2 and encyclopedia item 2 carry their own videos in the baseline data.
        playAfterAnErrorWhilePaused(HotspotFocusInforVideoDetailActivity.class, info("2"), "http://video.example/heat.mp4");
        playAfterAnErrorWhilePaused(LifeEncyclopediasVideoDetailActivity.class, info("2"), "http://video.example/egg.mp4");
    }

    // C5 and C7 lists: the rows left by a failed refresh still open their entries
    @Test
    public void rowsLeftByAFailedRefreshStillOpen() {
        signIn("1");
        // Both screens use the same list id, so one loop body serves both.
        for (Class<? extends Activity> screen : Arrays.asList(LifeEncyclopediasActivity.class, HotspotFocusingActivity.class)) {
            Activity list = launch(screen, new Intent());
            NetworkInfo online = network(null);
            ((CustomListView) list.findViewById(R.id.lv_hotspot_focusing)).startRefresh();
            Harness.idle();
            network(online);
            // Position 2 is a real item below the banner and header rows.
            shadowOf((ListView) list.findViewById(R.id.lv_hotspot_focusing)).performItemClick(2);
            // Any started screen counts, because both list screens open different details.
            assertNotNull(screen.getSimpleName(), shadowOf(list).getNextStartedActivity());
        }
    }

    /** Opens the list without a network (no menu), then with one adds a channel in the editor and comes back. */
    private static ViewGroup menuAfterAddingAChannel(Class<? extends Activity> screen, Class<? extends Activity> editor)
            throws Exception {
        // Offline during the launch, so the menu never loads.
        NetworkInfo online = network(null);
        Activity list = launch(screen, new Intent());
        network(online);
        click(list, R.id.iv_type_down);
        Intent edit = shadowOf(list).getNextStartedActivity();
        Activity types = launch(editor, edit);
        // Adds row 0 of the remaining channels.
        clickChannel(types, R.id.lv_my_all_type, 0);
        click(types, R.id.iv_title_back);
        // The editor's result reaches the list, which must fill the empty menu from the edited
        // channels.
        shadowOf(list).receiveResult(edit, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        Harness.idle();
        return (ViewGroup) ((ViewGroup) list.findViewById(R.id.horizontal_menu)).getChildAt(0);
    }

    // C5 and C7 lists: channels edited after the menu failed to load fill the menu
    @Test
    public void channelsEditedAfterAFailedMenuLoadFillTheMenu() throws Exception {
        signIn("1");
        // Two existing channels plus the added one make three menu entries.
        assertEquals(3, menuAfterAddingAChannel(LifeEncyclopediasActivity.class, LifeEncyclopediasAddTypeActivity.class).getChildCount());
        assertEquals(3, menuAfterAddingAChannel(HotspotFocusingActivity.class, HotsPotAddTypeActivity.class).getChildCount());
    }
}
