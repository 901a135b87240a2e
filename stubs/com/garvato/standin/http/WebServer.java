package com.garvato.standin.http;

import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.http.HttpClientFactory;
import com.yy.mobile.util.log.Logger2;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP servers (UriConfig's data service in either environment, update
 * check, reports, feedback, portrait upload, album loves, pay, the account server): one plain
 * server on loopback.
 * pointApp() routes the app's HTTP client through it, so every host the code names is answered
 * here and no request leaves the machine; it answers from the data a test or the start puts in,
 * in the formats the cores' parsers read.
 */
public final class WebServer {

    private static final String TAG = "WebServer";

    /** The data service's hosts, product and test environment (UriConfig). */
    static final String DATA_HOST = "data.live.example";
    static final String DATA_TEST_HOST = "data-test.live.example";
    static final String ACCOUNT_HOST = "account.example";
    static final String FEEDBACK_HOST = "feedback.example";
    /** The photo albums' love action host (the albums' "loveAction" links). */
    static final String LOVE_HOST = "love.example";
    /** The portrait sizes UploadPortraitSuccessListener reads, as "size:url" lines. */
    static final String[] LOGO_SIZES = {"60*60", "100*100", "144*144", "640*640"};
    /** The account server's answer codes (AccountCenterCoreImpl's RCODE_ values). */
    static final int RCODE_OK = 0;
    static final int RCODE_REGISTERED = 1;
    static final int RCODE_USER_NO_EXIST = 2;
    static final int RCODE_SMS_CODE = 3;
    static final int RCODE_PWD_NO_CHANGE = 4;
    /** The live list's page size. */
    static final int PAGE_SIZE = 10;

    private static final WebServer INSTANCE = new WebServer();

    private ServerSocket socket;
    private TlsKeys tls;
    private final PayGate pay = new PayGate();

    /** What each data service path answers as its "data", by path. */
    private final Map<String, Object> data = new HashMap<>();
    /** The live list of each data code, paged by the server. */
    private final Map<String, JSONArray> liveLists = new HashMap<>();
    /** Paths answered with an HTTP error status instead. */
    private final Map<String, Integer> failures = new HashMap<>();
    private JSONArray products = new JSONArray();
    private JSONObject newestVersion;
    private final List<String> received = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    /** Files served as they are, by host and path (e.g. the gift config the protocol server names). */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The uids that loved each album photo, by photo id. */
    private final Map<String, Set<String>> loves = new HashMap<>();
    private int logos;
    /** The last SMS code the account server sent to each phone number. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    public static WebServer get() {
        return INSTANCE;
    }

    private WebServer() {
    }

    public PayGate pay() {
        return pay;
    }

    /** Starts the server once, on a free loopback port, and returns the port. */
    public synchronized int start() {
        if (socket == null) {
            try {
                tls = new TlsKeys();
                socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("web stand-in did not start", e);
            }
            Thread accept = new Thread(this::acceptLoop, "web-standin");
            accept.setDaemon(true);
            accept.start();
        }
        return socket.getLocalPort();
    }

    /**
     * Routes the app's HTTP client (and URL connections) through this server for every host, and
     * makes the client trust this server's certificate for the https hosts it answers.
     */
    public void pointApp() {
        int port = start();
        DefaultHttpClient client = HttpClientFactory.getDefaultClient();
        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", port));
        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", tls.clientFactory(), 443));
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Forgets all data, failures, requests seen and orders. */
    public synchronized void reset() {
        data.clear();
        liveLists.clear();
        failures.clear();
        products = new JSONArray();
        newestVersion = null;
        received.clear();
        reports.clear();
        smsCodes.clear();
        files.clear();
        loves.clear();
        logos = 0;
        pay.reset();
    }

    /** What a data service path (e.g. "/mobile/home/info") answers as its "data": a JSON text. */
    public synchronized void putData(String path, String json) {
        try {
            data.put(path, json.trim().startsWith("[") ? new JSONArray(json) : new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    /** A file the server gives at this host and path, as it is. */
    public synchronized void putFile(String host, String path, String text) {
        putFile(host, path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A file the server gives at this host and path, its bytes as they are (an image, say). */
    public synchronized void putFile(String host, String path, byte[] bytes) {
        files.put(host + path, bytes);
    }

    /** The rooms of one live list (dataCode), a JSON array; the server pages it. */
    public synchronized void putLiveList(String dataCode, String jsonArray) {
        try {
            liveLists.put(dataCode, new JSONArray(jsonArray));
        } catch (JSONException e) {
            throw new IllegalArgumentException(jsonArray, e);
        }
    }

    /** The pay product list (a JSON array of products). */
    public synchronized void putProducts(String jsonArray) {
        try {
            products = new JSONArray(jsonArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException(jsonArray, e);
        }
    }

    /** A newer version the update check offers ({"name", "cdnList", "updateInfo", "link"}); none by default. */
    public synchronized void putNewestVersion(String json) {
        try {
            newestVersion = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    /** Answers the path, on any host, with this HTTP status from now on (0: answer normally again). */
    public synchronized void fail(String path, int status) {
        if (status == 0) {
            failures.remove(path);
        } else {
            failures.put(path, status);
        }
    }

    /** The requests answered so far, as "METHOD host path". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The last SMS code the account server sent to this phone number (what the phone shows), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The forms posted to the report and feedback paths (their text fields). */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    // ---- the wire

    private void acceptLoop() {
        while (true) {
            Socket s;
            try {
                s = socket.accept();
            } catch (IOException e) {
                Logger2.error(TAG, "accept failed", e);
                return;
            }
            Thread t = new Thread(() -> serve(s), "web-standin-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    /** One request per connection; a CONNECT is tunnelled into TLS and its request served. */
    private void serve(Socket s) {
        try (Socket conn = s) {
            Request r = Request.read(conn.getInputStream(), null);
            if (r == null) {
                return;
            }
            if (r.method.equals("CONNECT")) {
                String host = r.target.substring(0, r.target.indexOf(':') < 0 ? r.target.length() : r.target.indexOf(':'));
                OutputStream out = conn.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (Socket secure = tls.serverSocket(conn, host)) {
                    Request inner = Request.read(secure.getInputStream(), host);
                    if (inner != null) {
                        write(secure.getOutputStream(), answer(inner));
                    }
                }
                return;
            }
            write(conn.getOutputStream(), answer(r));
        } catch (IOException e) {
            Logger2.warn(TAG, "connection failed: " + e);
        }
    }

    /**
     * Every answer closes the connection ("Connection: close", one request per socket), whereas
     * HTTP/1.1 connections stay open for further requests by default. Every status other than 200
     * carries the reason text " Error" in place of its standard phrase, such as "Not Found" for
     * 404.
     */
    private static void write(OutputStream out, Answer a) throws IOException {
        byte[] body = a.body;
        String head = "HTTP/1.1 " + a.status + (a.status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + a.type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, String body) {
            this(status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(Object json) {
            return new Answer(200, "application/json", json.toString());
        }

        static Answer text(String text) {
            return new Answer(200, "text/plain", text);
        }
    }

    /** One HTTP request: method, host, path, query and form parameters (multipart too), body. */
    static final class Request {
        String method;
        String target;
        String host;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** A multipart form's file parts, by field name. */
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body = new byte[0];

        /** Reads one request; the host is the tunnel's when it came through CONNECT. */
        static Request read(InputStream in, String tunnelHost) throws IOException {
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return null;
            }
            Request r = new Request();
            String[] parts = line.split(" ");
            r.method = parts[0];
            r.target = parts.length > 1 ? parts[1] : "/";
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            if (r.method.equals("CONNECT")) {
                return r;
            }
            // An "Expect: 100-continue" header gets no interim 100 reply here, whereas an HTTP/1.1
            // server sends one or a final status. A client that waits for it sends the body only
            // once its own wait runs out.
            r.body = readBody(in, r.headers);
            URI uri = URI.create(r.target);
            r.host = uri.getHost() != null ? uri.getHost() : tunnelHost != null ? tunnelHost : hostOf(r.headers.get("host"));
            r.path = uri.getRawPath();
            addParams(r.params, uri.getRawQuery());
            String type = r.headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addParams(r.params, new String(r.body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                for (String param : type.split(";")) {
                    if (param.trim().startsWith("boundary=")) {
                        r.readParts(param.trim().substring("boundary=".length()).replace("\"", ""));
                    }
                }
            }
            return r;
        }

        /** Text parts go to params, file parts (those with a filename) to files. */
        private void readParts(String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            // the first delimiter has no line break before it
            int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
            while (at >= -2) {
                int headStart = at + delimiter.length + 2;
                int headEnd = indexOf(body, blank, headStart);
                int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
                if (next < 0) {
                    return;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next);
                Matcher name = PART_NAME.matcher(head);
                if (name.find()) {
                    if (head.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }

        private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

        private static int indexOf(byte[] in, byte[] what, int from) {
            for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
                int n = 0;
                while (n < what.length && in[i + n] == what[n]) {
                    n++;
                }
                if (n == what.length) {
                    return i;
                }
            }
            return -1;
        }

        private static String hostOf(String hostHeader) {
            if (hostHeader == null) {
                return "";
            }
            int colon = hostHeader.indexOf(':');
            return colon < 0 ? hostHeader : hostHeader.substring(0, colon);
        }

        private static void addParams(Map<String, String> params, String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String length = headers.get("content-length");
            if (length != null) {
                copy(in, out, Long.parseLong(length));
            } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                for (long size = Long.parseLong(readLine(in).split(";")[0].trim(), 16); size > 0;
                        size = Long.parseLong(readLine(in).split(";")[0].trim(), 16)) {
                    copy(in, out, size);
                    readLine(in);
                }
                while (true) {
                    String trailer = readLine(in);
                    if (trailer == null || trailer.isEmpty()) {
                        break;
                    }
                }
            }
            return out.toByteArray();
        }

        private static void copy(InputStream in, ByteArrayOutputStream out, long n) throws IOException {
            byte[] buf = new byte[8192];
            while (n > 0) {
                int got = in.read(buf, 0, (int) Math.min(buf.length, n));
                if (got < 0) {
                    throw new IOException("body cut short");
                }
                out.write(buf, 0, got);
                n -= got;
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0 && c != '\n') {
                if (c != '\r') {
                    line.write(c);
                }
            }
            return c < 0 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
        }
    }

    // ---- the answers

    synchronized Answer answer(Request r) {
        received.add(r.method + " " + r.host + " " + r.path);
        Integer status = failures.get(r.path);
        if (status != null) {
            return new Answer(status, "text/plain", "");
        }
        byte[] file = files.get(r.host + r.path);
        if (file != null) {
            return new Answer(200, "application/octet-stream", file);
        }
        try {
            switch (r.host) {
                case DATA_HOST:
                case DATA_TEST_HOST:
                    return dataService(r);
                case "update.example":
                    // no newer version: an empty answer
                    return Answer.json(newestVersion != null ? newestVersion : "");
                case FEEDBACK_HOST:
                    return feedback(r);
                case LOVE_HOST:
                    return love(r);
                case ACCOUNT_HOST:
                    return accountService(r);
                case "iap.proxy.example":
                    return Answer.json(products);
                case PayGate.HOST:
                case PayGate.TEST_HOST:
                    Answer pays = pay.answer(r.path, r.params);
                    if (pays != null) {
                        return pays;
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "bad answer to " + r.path, e);
            return new Answer(500, "text/plain", "");
        }
        Logger2.info(TAG, "nothing at " + r.host + r.path);
        return new Answer(404, "text/plain", "");
    }

    /** The data service: {"code": 0, "data": ...}, the live list paged. */
    private Answer dataService(Request r) throws JSONException {
        if (r.path.equals("/stat/report")) {
            reports.add(r.params);
            return Answer.json(new JSONObject().put("code", 0));
        }
        if (r.path.equals("/user/logo/upload")) {
            return logoUpload(r);
        }
        if (r.path.equals("/mobile/live/list")) {
            JSONArray all = liveLists.get(r.params.get("dataCode"));
            if (all == null) {
                return Answer.json(new JSONObject().put("code", 404));
            }
            int page = Math.max(parseInt(r.params.get("page")), 1);
            JSONArray rooms = new JSONArray();
            for (int n = (page - 1) * PAGE_SIZE; n < Math.min(page * PAGE_SIZE, all.length()); n++) {
                rooms.put(all.get(n));
            }
            JSONObject livePage = new JSONObject().put("isLastPage", page * PAGE_SIZE >= all.length() ? 1 : 0)
                    .put("liveList", rooms);
            return Answer.json(new JSONObject().put("code", 0).put("data", livePage));
        }
        Object held = data.get(r.path);
        if (held == null) {
            return new Answer(404, "text/plain", "");
        }
        return Answer.json(new JSONObject().put("code", 0).put("data", held));
    }

    /**
     * Keeps the uploaded portrait (the "screenshot" part) and serves it at one URL per icon size;
     * answers those URLs as "size:url" lines.
     */
    private Answer logoUpload(Request r) {
        byte[] image = r.files.get("screenshot");
        if (image == null) {
            return new Answer(400, "text/plain", "");
        }
        logos++;
        StringBuilder lines = new StringBuilder();
        for (String size : LOGO_SIZES) {
            String path = "/user/logo/" + r.params.get("uid") + "_" + logos + "_" + size.replace('*', 'x') + ".jpg";
            files.put(r.host + path, image);
            lines.append(lines.length() == 0 ? "" : "\n").append(size).append(":http://").append(r.host).append(path);
        }
        return Answer.text(lines.toString());
    }

    /**
     * Feedback and crash reports: a post carrying the text its logtype names is kept and answered
     * {"data":{"code":"OK"}} (as ReportResponseListener reads), any other gets another code.
     */
    private Answer feedback(Request r) throws JSONException {
        String type = r.params.get("logtype");
        boolean kept = type != null && !r.params.getOrDefault(type, "").isEmpty();
        if (kept) {
            reports.add(r.params);
        }
        return Answer.json(new JSONObject().put("data", new JSONObject().put("code", kept ? "OK" : "EMPTY")));
    }

    /** A photo's love action: the user is counted once; answers the photo's love count. */
    private Answer love(Request r) throws JSONException {
        String id = r.params.get("id");
        if (!r.path.equals("/do") || id == null) {
            return new Answer(404, "text/plain", "");
        }
        Set<String> uids = loves.computeIfAbsent(id, k -> new HashSet<>());
        uids.add(r.params.get("uid"));
        return Answer.json(new JSONObject().put("code", 0)
                .put("data", new JSONObject().put("id", id).put("loveCount", uids.size())));
    }

    /**
     * The account server: {"rcode": 0, ...} or an error rcode with its msg. Its accounts are the
     * SDK stand-in's users (account = phone number), so a registered user can sign in there. An
     * SMS code is six digits, the last one sent to the phone; a registration or a new password
     * uses it up.
     */
    private Answer accountService(Request r) throws JSONException {
        String phone = r.params.get("mobile");
        String password = phone == null ? null : SdkServer.password(phone);
        String code = r.params.get("smscode");
        boolean codeRight = code != null && code.equals(smsCodes.get(phone));
        switch (r.path) {
            case "/mobile/reg/sms":
                return password != null ? account(RCODE_REGISTERED, "该手机号已注册") : sendSms(phone);
            case "/mobile/pwd/sms":
                return password == null ? account(RCODE_USER_NO_EXIST, "该手机号未注册") : sendSms(phone);
            case "/mobile/reg":
                if (!codeRight) {
                    return account(RCODE_SMS_CODE, "验证码错误");
                }
                if (password != null) {
                    return account(RCODE_REGISTERED, "该手机号已注册");
                }
                smsCodes.remove(phone);
                int uid = SdkServer.register(phone, r.params.get("password"));
                return Answer.json(new JSONObject().put("rcode", RCODE_OK).put("uid", uid)
                        .put("credential", UUID.randomUUID().toString()).put("account", phone));
            case "/mobile/pwd/verify":
                return codeRight ? account(RCODE_OK, "") : account(RCODE_SMS_CODE, "验证码错误");
            case "/mobile/pwd":
                if (!codeRight || password == null) {
                    return account(RCODE_SMS_CODE, "验证码错误");
                }
                if (password.equals(r.params.get("password"))) {
                    return account(RCODE_PWD_NO_CHANGE, "新密码与原密码相同");
                }
                smsCodes.remove(phone);
                SdkServer.changePassword(phone, r.params.get("password"));
                return account(RCODE_OK, "");
            default:
                return new Answer(404, "text/plain", "");
        }
    }

    private Answer sendSms(String phone) throws JSONException {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Logger2.info(TAG, "sms code to " + phone);
        return account(RCODE_OK, "");
    }

    private static Answer account(int rcode, String msg) throws JSONException {
        return Answer.json(new JSONObject().put("rcode", rcode).put("msg", msg));
    }

    static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
