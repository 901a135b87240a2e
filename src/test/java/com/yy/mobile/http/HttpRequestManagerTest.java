/*
 * Drives HttpRequestManager against a com.sun.net.httpserver server on a loopback port. Its
 * endpoints echo the request, fail with 500, refuse with 401 and serve a 20000-byte file. Requests
 * complete off the main thread, and the listeners assert that they run on the main looper, so
 * await() alternates sleeping with draining the looper until enough answers arrive. The tests
 * cover GET with query parameters and ETag revalidation, form POST, mapping of failures to error
 * types, multipart upload, and file download with progress and completion callbacks.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    /**
     * Filled in setUp with i truncated to a byte, so the download can be compared byte for byte.
     */
    private static final byte[] FILE = new byte[20000];

    private HttpServer server;
    /**
     * Counts 200 replies from /echo and is included in each echoed body, so a cached answer shows
     * up as an unchanged count.
     */
    private int hits;
    private String base;

    /** What the listeners got, each checked to arrive on the main thread. */
    private final List<Object> answers = new ArrayList<Object>();
    private final List<ProgressInfo> progress = new ArrayList<ProgressInfo>();
    private final List<RequestResult> completions = new ArrayList<RequestResult>();

    private final ResponseListener<String> success = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            answers.add(response);
        }
    };
    private final ErrorListener failure = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            answers.add(error);
        }
    };
    /**
     * Records progress and completion without a thread check, unlike the listeners.
     */
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onProgress(ProgressInfo info) {
            progress.add(info);
        }

        @Override
        public void onComplete(RequestResult result) {
            completions.add(result);
        }
    };

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < FILE.length; i++) {
            FILE[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which the code then reads back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", ex -> {
            // Answers 304 with no body to the ETag it issued, so a repeat GET can only succeed
            // from the client's cache.
            if ("v1".equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                reply(ex, 304, null);
                return;
            }
            ex.getResponseHeaders().add("ETag", "v1");
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            // The echo line holds the hit count, the method, the raw query (null when there is
            // none) and the request body.
            String text = ++hits + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            reply(ex, 200, text.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/fail", ex -> reply(ex, 500, "oops".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/auth", ex -> reply(ex, 401, new byte[0]));
        server.createContext("/file", ex -> reply(ex, 200, FILE));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // init is called before every test on the same singleton instance.
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-test");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        // Drains the request body before replying, even on endpoints that ignore it.
        readAll(ex.getRequestBody());
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    /** Runs the main looper until the listeners got count answers. */
    private void await(int count) throws InterruptedException {
        // 15 second deadline; after that the assertion reports the actual count.
        long end = System.currentTimeMillis() + 15000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, answers.size());
    }

    @Test
    public void getAndPostDeliverTheBodyAndRevalidateCachedGets() throws Exception {
        HttpRequestManager manager = HttpRequestManager.getInstance();
        RequestParams params = new RequestParams();
        params.put("a", "1");
        params.put("b", "x y");
        manager.submitRequest(base + "/echo", params, success, failure);
        await(1);
        // "x y" is form-encoded as x+y. The trailing space is the empty body of the GET.
        assertEquals("1 GET a=1&b=x+y ", answers.get(0));

        // the server answers 304 to the ETag it gave, so the cached body comes back
        manager.request(base + "/echo?a=1&b=x+y", null, success, failure);
        await(2);
        assertEquals("1 GET a=1&b=x+y ", answers.get(1));

        HttpRequest form = new RequestParams();
        form.addParam("k", "v");
        manager.post(base + "/echo", form, success, failure);
        await(3);
        // Hit 2, because the 304 did not count. The raw query is null and the form body is k=v.
        assertEquals("2 POST null k=v", answers.get(2));
    }

    @Test
    public void failuresReachTheErrorListener() throws Exception {
        HttpRequestManager manager = HttpRequestManager.getInstance();
        manager.submitRequest(base + "/fail", null, success, failure);
        await(1);
        // A 500 reply becomes a ServerError carrying both the status and the body.
        ServerError serverError = (ServerError) answers.get(0);
        assertEquals(500, serverError.responseData.statusCode);
        assertEquals("oops", new String(serverError.responseData.data, StandardCharsets.UTF_8));

        manager.submitRequest(base + "/auth", null, success, failure);
        await(2);
        assertTrue(answers.get(1) instanceof AuthFailureError);

        int closedPort;
        // Binding and then closing a socket yields a loopback port with no listener, so the
        // connection attempt fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        manager.post("http://127.0.0.1:" + closedPort + "/x", new RequestParams(), success, failure, callback);
        await(3);
        assertTrue(answers.get(2) instanceof NetworkError);
        // Besides the error listener, the callback's onComplete runs once and carries the same
        // error type.
        assertEquals(1, completions.size());
        assertTrue(completions.get(0).error instanceof NetworkError);
    }

    @Test
    public void multipartUploadAndDownloadReportProgress() throws Exception {
        HttpRequestManager manager = HttpRequestManager.getInstance();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File upload = new File(dir, "up.txt");
        Files.write(upload.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        HttpRequest params = new RequestParams();
        params.add("uid", "7");
        params.addPart("f", new FilePart(upload, "a.txt", "text/plain"));
        params.addPart("b", new ByteArrayPart(new byte[] {'x', 'y'}, "b.jpg", "image/jpeg"));
        manager.submitMultipartRequest(base + "/echo", params, success, failure, callback);
        await(1);
        String body = (String) answers.get(0);
        // Each part has its disposition, then its content type, then a blank line, then its
        // content. A plain field gets text/plain with charset UTF-8.
        assertTrue(body, body.matches("(?s).*name=\"uid\"\r\nContent-Type: text/plain; charset=UTF-8\r\n.*?\r\n\r\n7\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"f\"; filename=\"a.txt\"\r\nContent-Type: text/plain\r\n.*?\r\n\r\nfile body\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"b\"; filename=\"b.jpg\"\r\nContent-Type: image/jpeg\r\n.*?\r\n\r\nxy\r\n.*"));
        ProgressInfo last = progress.get(progress.size() - 1);
        // The last progress report has reached the total size.
        assertEquals(last.getTotal(), last.getProgress());
        // The completion result is the same body string the success listener received.
        assertEquals(body, completions.get(0).result);

        progress.clear();
        File target = new File(dir, "dl/file.bin");
        // The target is in a dl subdirectory, and the success listener receives the target path as
        // its response.
        manager.download(base + "/file", target.getPath(), success, failure, callback);
        await(2);
        assertEquals(target.getPath(), answers.get(1));
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
        // The last progress report counts every byte of the 20000-byte file.
        assertEquals(FILE.length, progress.get(progress.size() - 1).getCurrent());

        // a failed download leaves no file; the untyped listener gets nothing
        File missing = new File(dir, "dl/missing.bin");
        final Object[] untyped = new Object[1];
        manager.download(base + "/fail", missing.getPath(), response -> untyped[0] = response, failure, null);
        await(3);
        assertTrue(answers.get(2) instanceof ServerError);
        assertFalse(missing.exists());
        // No leftover file with a .tmp suffix is found either.
        assertFalse(new File(missing.getPath() + ".tmp").exists());
        assertNull(untyped[0]);
    }
}
