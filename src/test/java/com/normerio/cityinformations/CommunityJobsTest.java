package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normerio.cityinformations.activity.DatingCommunityReleaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.testutil.Harness;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import stubserver.Table;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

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
}
