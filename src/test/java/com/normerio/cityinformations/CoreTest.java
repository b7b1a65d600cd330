/*
 * Checks BaseConnection's answers end to end against the Harness's local server: a GET with its
 * query and added parameters, a form POST, a multipart upload, and the three failure answers. Each
 * test builds one BaseConnection per request, adds parameters or files, calls openConnection or
 * openConnectionWithFiles with the shared callBack, and then calls Harness.idle() so the answer
 * reaches the callback before the next request or assertion. The callback writes into two parallel
 * lists, so entry i of results and entry i of threads always belong to the same answer.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tools.BaseConnection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Request;
import stubserver.StubServer;

/** The network core every job goes through: BaseConnection's answers. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private Application app;
    /**
     * Answer bodies or status words in the order the callback received them; each test's
     * assertions index into this list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The thread that ran each callback, at the same index as its result, so a test can check
     * where delivery happened.
     */
    private final List<Thread> threads = new ArrayList<>();
    /**
     * One callback is shared by every request in a test, so the order of results depends on idling
     * after each request rather than on request order alone.
     */
    private final BaseConnection.CallBack callBack = result -> {
        results.add(result);
        threads.add(Thread.currentThread());
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts the shared local server before each test; the tests register handlers by endpoint
        // name and expect index_<name>.do requests on either example host to reach them.
        Harness.start();
    }

    @Test
    public void getAndPostDeliverTheBodyOnTheMainThread() throws Exception {
        // The echo handler returns the method and the two parameters as JSON, so the assertions
        // below can check what actually arrived at the server.
        Harness.server().on("coreEcho", request -> StubServer.json("method", request.method(),
                "memberId", request.param("memberId"), "name", request.param("name")));

        BaseConnection get = new BaseConnection(app);
        // A space plus non-ASCII characters checks that the GET parameter is encoded and decoded
        // intact; memberId comes from the URL's own query, so both sources must reach the server.
        get.addParameter("name", "临沂 市");
        get.openConnection("http://app.example/index_coreEcho.do?memberId=7", "get", callBack);
        // Idling between the two requests fixes the order, so results.get(0) is the GET answer and
        // results.get(1) is the POST answer.
        Harness.idle();
        BaseConnection post = new BaseConnection(app);
        post.addParameter("memberId", "8");
        // A value containing '&' and '=' would split into extra fields if the POST body were not
        // encoded, so getting "a&b=c" back proves it was.
        post.addParameter("name", "a&b=c");
        post.openConnection("http://api.example/index_coreEcho.do", "post", callBack);
        Harness.idle();

        assertEquals(2, results.size());
        JSONObject first = new JSONObject(results.get(0));
        JSONObject second = new JSONObject(results.get(1));
        assertEquals("GET", first.getString("method"));
        assertEquals("7", first.getString("memberId"));
        assertEquals("临沂 市", first.getString("name"));
        assertEquals("POST", second.getString("method"));
        assertEquals("8", second.getString("memberId"));
        assertEquals("a&b=c", second.getString("name"));
        // Both callbacks must run on the main looper's thread, even though the network work itself
        // happens elsewhere.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void filesArriveWithTheirParameters() throws Exception {
        // The bytes include a zero byte, CR LF and two dashes, so any text conversion or boundary
        // mix-up in the multipart body would change what the server stores.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, '\r', '\n', '-', '-'};
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), picture);
        Harness.server().on("coreUpload", request -> {
            Request.Upload upload = request.file("pic");
            return StubServer.json("title", request.param("title"), "count", request.files("pic").size(),
                    "url", upload.url);
        });

        BaseConnection conn = new BaseConnection(app);
        conn.addParameter("title", "标题");
        // The same file is added twice under one field name; the handler's count of 2 shows that a
        // repeated name keeps both parts instead of replacing the first.
        conn.addFile("pic", file);
        conn.addFile("pic", file);
        conn.openConnectionWithFiles("http://app.example/index_coreUpload.do", callBack);
        Harness.idle();

        JSONObject reply = new JSONObject(results.get(0));
        assertEquals("标题", reply.getString("title"));
        assertEquals(2, reply.getInt("count"));
        // The handler reports where it kept the first upload; reading that back and comparing byte
        // for byte checks the body survived the upload unchanged.
        try (InputStream in = new URL(reply.getString("url")).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void failuresAnswerNetworkErrorOrNone() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A refused connection is expected to answer "networkError".
        new BaseConnection(app).openConnection("http://127.0.0.1:" + closedPort + "/index_x.do", "get", callBack);
        Harness.idle();
        // No handler is registered for coreMissing, and that failed request is expected to give
        // the same "networkError" answer.
        new BaseConnection(app).openConnection("http://app.example/index_coreMissing.do", "post", callBack);
        Harness.idle();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, BaseConnection is expected to answer "networkNone" instead of
        // trying the request.
        shadowOf(manager).setActiveNetworkInfo(null);
        new BaseConnection(app).openConnection("http://app.example/index_coreEcho.do", "get", callBack);
        Harness.idle();

        // The order here follows the three requests above, which each test idles after in turn.
        assertEquals(List.of("networkError", "networkError", "networkNone"), results);
    }
}
