package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.activity.AllComments;
import com.normerio.cityinformations.activity.DatingCommunityReleaseActivity;
import com.normerio.cityinformations.activity.DatingDetailsActivity;
import com.normerio.cityinformations.activity.LifeDetailsActivity;
import com.normerio.cityinformations.activity.LifeReleaseActivity;
import com.normerio.cityinformations.activity.VideoChooseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;
import stubserver.Table;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's videos: MediaStore answers the files it was given. */
    public static class DeviceVideos extends ContentProvider {
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts one video on the device, with a frame for its thumbnail. */
    private File deviceVideo() throws Exception {
        File video = folder.newFile("trip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        DeviceVideos.paths = new String[]{video.getAbsolutePath()};
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        return video;
    }

    @Before
    public void setUp() {
        Harness.start();
        Harness.server().reset();
    }

    /** Stores member 1 of the stand-in (张三, 临沂市兰山区) as the signed-in member. */
    private static void signIn(String memberType) {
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
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the comment/reply popup the screen just showed and sends it. */
    private static void sendPopup(String content) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText(content);
        popup.getContentView().findViewById(R.id.btn_popup_reply_send).performClick();
        Harness.idle();
    }

    private static Intent extra(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    private static Table table(String name) {
        return Harness.server().table(name);
    }

    // C2 publish a dating post
    @Test
    public void datingPostIsPublishedAndListed() throws Exception {
        signIn("1");
        DatingCommunityReleaseActivity release = launch(DatingCommunityReleaseActivity.class, new Intent());
        type(release, R.id.ed_release_contant, "周末找人打羽毛球");
        click(release, R.id.tv_release_contant);

        assertTrue(release.isFinishing());
        assertEquals(8, shadowOf(release).getResultCode());
        List<JSONObject> posts = table("friendsGroup").where("memberId", "1");
        assertEquals(1, posts.size());
        assertEquals("周末找人打羽毛球", posts.get(0).optString("content"));
        assertEquals("临沂市", posts.get(0).optString("cityName"));
    }

    @Test
    public void emptyDatingPostIsRefusedWithTheServersMessage() {
        signIn("1");
        DatingCommunityReleaseActivity release = launch(DatingCommunityReleaseActivity.class, new Intent());
        click(release, R.id.tv_release_contant);

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table("friendsGroup").size());
    }

    // C1 dating community: the detail shows the post; a comment and a reply land under it
    @Test
    public void datingDetailTakesACommentAndAReply() {
        signIn("1");
        DatingDetailsActivity detail = launch(DatingDetailsActivity.class, extra("liveReveId", "1"));
        assertEquals("李四", text(detail, R.id.tv_yhm_life_details));
        assertEquals("周末一起去爬蒙山吗？", text(detail, R.id.life_leaks_live_content));

        click(detail, R.id.iv_reply_life_details);
        sendPopup("我也去");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ListView comments = (ListView) detail.findViewById(R.id.lv_comment_life_details);
        assertEquals(1, comments.getAdapter().getCount());
        JSONObject comment = table("comment").all().get(0);
        assertEquals("friends", comment.optString("kind"));
        assertEquals("我也去", comment.optString("content"));

        shadowOf(comments).performItemClick(0);
        sendPopup("几点出发？");
        assertEquals("几点出发？", table("reply").where("commentId", comment.optString("commentId")).get(0).optString("replyContent"));
    }

    // C3 life leaks: the detail opens the full comment list, where a comment is posted
    @Test
    public void lifeLeakCommentsArePostedFromAllComments() {
        signIn("1");
        LifeDetailsActivity detail = launch(LifeDetailsActivity.class, extra("liveReveId", "1"));
        assertEquals("北京路十字路口的红绿灯坏了，大家注意安全。", text(detail, R.id.life_leaks_live_content));
        click(detail, R.id.tv_information_all_comment);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllComments.class.getName(), next.getComponent().getClassName());

        AllComments all = launch(AllComments.class, next);
        click(all, R.id.iv_title_publish);
        sendPopup("已经修好了");
        List<JSONObject> comments = table("comment").where("postId", "1");
        assertEquals(1, comments.size());
        assertEquals("live", comments.get(0).optString("kind"));
        ListView list = (ListView) all.findViewById(R.id.lv_classify);
        assertEquals("已经修好了", ((CommentBean) list.getAdapter().getItem(1)).getCommentTvContent());
    }

    // C4 publish a life post with a video chosen from the device
    @Test
    public void lifePostWithAVideoFromTheDevice() throws Exception {
        signIn("1");
        File video = deviceVideo();
        LifeReleaseActivity release = launch(LifeReleaseActivity.class, new Intent());
        click(release, R.id.add_video);
        Intent choose = shadowOf(release).getNextStartedActivity();
        VideoChooseActivity chooser = launch(VideoChooseActivity.class, choose);
        GridView grid = (GridView) chooser.findViewById(R.id.gr_video);
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertTrue(chooser.isFinishing());
        assertEquals(video.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("videoPath"));
        shadowOf(release).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        type(release, R.id.ed_release_contant, "蒙山的雪景");
        click(release, R.id.tv_release_contant);
        assertEquals(8, shadowOf(release).getResultCode());
        JSONObject post = table("liveRevelation").where("memberId", "1").get(0);
        assertEquals("蒙山的雪景", post.optString("content"));
        assertTrue(post.optString("videoUrl").endsWith("trip.mp4"));
    }
}
