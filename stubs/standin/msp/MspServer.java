// Stand-in for the app's backend (msp), which can't be had: the HTTP server at http://127.0.0.1:<port>/msp/.
package standin.msp;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every API method is POST /msp/v1/mobile/&lt;method&gt; with form fields (multipart for uploads,
 * or a query string); the reply is {"code":0,"message":"success","data":...}, a non-zero code and
 * its message on error.
 * Each request carries token, ts, sr and sign; sign is the MD5 (hex) of "k1=v1&amp;k2=v2..." over
 * the other fields sorted by name (payResult left out). The web pages (PageArea) are GET, check
 * their own sign and answer HTML. Run: java standin.msp.MspServer PORT
 */
public class MspServer implements HttpHandler {
    private static final String PREFIX = "/msp/v1/mobile/";

    private final HttpServer server;
    private final Store store;
    private final Gson gson = new Gson();
    /** method name to the area that answers it */
    private final Map<String, Area> table = new HashMap<String, Area>();

    private MspServer(int port) throws IOException {
        store = Store.load();
        Area[] areas = {new AccountArea(), new StartArea(), new ProfileArea(), new MapArea(), new LotDetailArea(),
                new PageArea(), new PaymentArea(), new BookArea(), new BagArea(), new CouponArea(), new ParkBillArea(),
                new WalletArea(), new InvoiceArea(), new FeedbackArea()};
        for (Area area : areas) {
            for (String method : area.methods()) {
                table.put(method, area);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this);
        server.createContext("/msp/static/", new ImageHandler(store));
        server.start();
    }

    /** Starts a server on the loopback port (0 picks a free one). */
    public static MspServer start(int port) throws IOException {
        return new MspServer(port);
    }

    public static void main(String[] args) throws IOException {
        MspServer mspServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("MSP stand-in at http://127.0.0.1:" + mspServer.getPort() + "/msp/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's data, for tests that change it. */
    Store store() {
        return store;
    }

    /** The last SMS code sent to the phone (null if none); the SMS gateway of this stand-in. */
    public String lastCode(String phone) {
        Store.Code code = store.codes.get(phone);
        return code == null ? null : code.code;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Area area = table.get(method);
        if (area == null) {
            reply(exchange, 404, "no such method: " + method);
            return;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        Call call = new Call(store, params, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/msp/");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(readAll(exchange.getRequestBody()),
                    contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), params, call.files);
        }
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        try {
            if (area instanceof PageArea) {
                // a page checks its own sign and answers HTML
                String html = (String) area.handle(method, call);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                reply(exchange, 200, html);
                return;
            }
            checkSign(params);
            Object data = area.handle(method, call);
            envelope.put("code", 0);
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (MspError e) {
            if (area instanceof PageArea) {
                reply(exchange, 403, e.code + " " + e.getMessage());
                return;
            }
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, 200, gson.toJson(envelope));
    }

    static void checkSign(Map<String, String> params) throws MspError {
        Map<String, String> signed = new TreeMap<String, String>(params);
        signed.remove("sign");
        signed.remove("payResult");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (!md5(sb.toString()).equalsIgnoreCase(String.valueOf(params.get("sign")))) {
            throw new MspError(MspError.BAD_REQUEST, "签名错误");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts go to the parameters, parts with a file name to the files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** GET /msp/static/...: the uploaded images, at the URLs the user data gives. */
    private static class ImageHandler implements HttpHandler {
        private final Store store;

        ImageHandler(Store store) {
            this.store = store;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] image = store.images.get(exchange.getRequestURI().getPath().substring("/msp/".length()));
            if (image == null) {
                reply(exchange, 404, "not found");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                reply(exchange, 200, image);
            }
        }
    }
}
