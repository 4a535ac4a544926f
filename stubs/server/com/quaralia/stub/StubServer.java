package com.quaralia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * 服务端替身：代替 App 写死的后台地址（203.0.113.13 的 WSBSDTAPI / SMZJAPI 接口与附件、照片、图片，
 * 203.0.113.10:8080/MobilePlatform 的升级文件与 feedBack，OA 的 UserLogin2 SOAP 服务）。
 * JVM 的 http.proxyHost/http.proxyPort 指向本机这个端口，HttpURLConnection 发来绝对 URI，按路径分发。
 * 启动：main（端口取参数、http.proxyPort 或 18089），测试中用 ensureStarted()。
 */
public final class StubServer {
    private static final String STARTED = "quaralia.stub.server.port";
    private static final Pattern API = Pattern.compile("^/(?:WSBSDTAPI|SMZJAPI)/(\\w+/\\w+)/?$", Pattern.CASE_INSENSITIVE);
    private static boolean verbose;

    private final StubApi api;
    private final Map<String, String> feedbacks = new LinkedHashMap<>();

    private StubServer(StubApi api) {
        this.api = api;
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("http.proxyPort", "18089"));
        start(port);
        System.setProperty(STARTED, String.valueOf(port));
        System.out.println("StubServer 已启动：127.0.0.1:" + port);
    }

    /** 每个 JVM 只起一个（Robolectric 用多个类加载器加载测试类，所以用系统属性作标记）。 */
    public static synchronized void ensureStarted() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
            try {
                start(port);
            } catch (BindException e) {
                if (System.getProperty(STARTED) == null) {
                    throw new IllegalStateException("端口 " + port + " 已被占用", e);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(STARTED, String.valueOf(port));
        }
    }

    private static void start(int port) throws IOException {
        StubServer server = new StubServer(new StubApi(loadSeed()));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** 数据文件：工作目录（项目根目录）下的 stubs/server/seed.json。 */
    static JsonObject loadSeed() throws IOException {
        String text = Files.readString(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (verbose) {
                System.out.println(verb + " " + ex.getRequestURI());
            }
            Matcher m = API.matcher(path);
            if ("POST".equals(verb) && m.matches() && m.group(1).equalsIgnoreCase("Attach/AttachUpload")) {
                upload(ex, body);
            } else if ("POST".equals(verb) && new String(body, StandardCharsets.UTF_8).trim().startsWith("<")) {
                soap(ex, body);
            } else if ("POST".equals(verb)) {
                json(ex, m.matches() ? m.group(1) : path, body);
            } else {
                get(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void json(HttpExchange ex, String method, byte[] body) throws IOException {
        JsonObject out;
        JsonElement paras = null;
        try {
            paras = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("paras");
        } catch (RuntimeException e) {
            // 解析失败按格式错误处理
        }
        if (paras == null || !paras.isJsonObject()) {
            out = StubApi.envelope("0", "请求格式错误：需要 {\"ValidateData\",\"paras\":{…}}", "0", "请求格式错误", new JsonObject());
        } else {
            out = api.call(method, paras.getAsJsonObject());
            if (out == null) {
                out = StubApi.envelope("0", "未找到接口：" + method, "0", "未找到接口：" + method, new JsonObject());
            }
        }
        send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Attach/AttachUpload?ClientGuid=…：multipart 中的 file 部分存为附件，成功时正文就是 success。 */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String client = query.getOrDefault("ClientGuid", "");
        int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (client.isEmpty() || head < 0) {
            send(ex, 400, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String firstLine = new String(body, 0, Math.max(0, indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0)), StandardCharsets.ISO_8859_1);
        String delim = "\r\n" + (ct.contains("boundary=") ? "--" + ct.substring(ct.indexOf("boundary=") + 9).trim() : firstLine);
        int end = indexOf(body, delim.getBytes(StandardCharsets.ISO_8859_1), head + 4);
        byte[] data = java.util.Arrays.copyOfRange(body, head + 4, end < 0 ? body.length : end);
        Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, 0, head, StandardCharsets.UTF_8));
        String name = fn.find() && !fn.group(1).isEmpty() ? fn.group(1) : "附件";
        synchronized (api) {
            String guid = StubApi.guid();
            api.files.put(guid, data);
            api.add("attachments", StubApi.jsonObject("AttachGuid", guid, "ClientGuid", client, "AttachFileName", name, "UploadDate", StubApi.now()));
        }
        send(ex, 200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
    }

    /** SOAP 1.1：方法名是 Body 的第一个元素，参数是它的子元素；结果（XML 文本，转义后）放在 &lt;方法名Result&gt; 中。 */
    private void soap(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        String method;
        String ns;
        try {
            Element call = firstElement(findBody(parse(new InputSource(new ByteArrayInputStream(body))).getDocumentElement()));
            method = call.getLocalName();
            ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/xml;charset=utf-8", fault("请求不是有效的 SOAP 报文"));
            return;
        }
        String result;
        if ("UserLogin2".equals(method)) {
            result = login(params);
        } else if ("feedBack".equals(method)) {
            String content = params.getOrDefault("content", "").trim();
            if (!content.isEmpty()) {
                synchronized (feedbacks) {
                    feedbacks.put(StubApi.guid(), params.getOrDefault("userId", "") + "：" + content);
                }
            }
            result = "<Result><Status>" + (content.isEmpty() ? "False" : "True") + "</Status></Result>";
        } else {
            send(ex, 500, "text/xml;charset=utf-8", fault("未知方法：" + method));
            return;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"" + ns + "\"><" + method + "Result>" + escapeXml(result) + "</" + method + "Result></"
                + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** UserLogin2：ParasXml 中的 LoginID / Password；ReturnInfo.Status 表示请求是否有效，UserArea.success 表示登录结果。 */
    private String login(Map<String, String> params) {
        String id;
        String pw;
        try {
            Element paras = parse(new InputSource(new StringReader(params.getOrDefault("ParasXml", "")))).getDocumentElement();
            id = text(paras, "LoginID");
            pw = text(paras, "Password");
        } catch (Exception e) {
            return "<Result><ReturnInfo><Status>False</Status><Description>ParasXml 格式错误</Description></ReturnInfo><UserArea/></Result>";
        }
        JsonObject u;
        synchronized (api) {
            u = api.find("users", "UserName", id.trim());
        }
        boolean ok = u != null && StubApi.passwordOk(u, pw);
        String desc = ok ? "登录成功" : u == null ? "用户名不存在" : "密码错误";
        return "<Result><ReturnInfo><Status>True</Status><Description>" + desc + "</Description></ReturnInfo><UserArea>"
                + "<success>" + ok + "</success><description>" + desc + "</description>"
                + "<userGuid>" + (ok ? StubApi.getString(u, "UserGuid") : "") + "</userGuid><displayName>" + escapeXml(ok ? StubApi.getString(u, "DisplayName") : "")
                + "</displayName><loginId>" + escapeXml(id) + "</loginId><psw>" + escapeXml(ok ? pw : "") + "</psw></UserArea></Result>";
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        String last = seg.length == 0 ? "" : URLDecoder.decode(seg[seg.length - 1], StandardCharsets.UTF_8);
        int files = path.indexOf("/files/");
        if (files >= 0) {                                   // 附件：…/files/<AttachGuid>/<文件名>
            String guid = path.substring(files + 7).split("/")[0];
            byte[] data;
            String name;
            synchronized (api) {
                JsonObject a = api.find("attachments", "AttachGuid", guid);
                data = a == null ? null : api.files.get(guid);
                name = StubApi.getString(a, "AttachFileName");
            }
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (data.length == 0 && name.matches("(?i).*\\.(png|jpg|jpeg|gif)$")) {
                send(ex, 200, "image/png", png(name));
            } else {
                send(ex, 200, type(name), data);
            }
        } else if (path.contains("/photos/")) {             // 用户头像：…/photos/<UserGuid>.jpg
            byte[] data;
            synchronized (api) {
                data = api.files.get("photo:" + last.replaceAll("\\.\\w+$", ""));
            }
            if (data == null) {
                send(ex, 200, "image/png", png(last));
            } else {
                send(ex, 200, "image/jpeg", data);
            }
        } else if (path.contains("/images/")) {             // 列表图标
            send(ex, 200, "image/png", png(last));
        } else if (path.contains("/pages/")) {              // DetailUrl / Address 指向的页面
            String html = page(last);
            if (html == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.endsWith("/update_androidphone.xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><update>");
            for (Map.Entry<String, JsonElement> e : api.seed.getAsJsonObject("version").entrySet()) {
                String value = "version".equals(e.getKey()) ? version() : e.getValue().getAsString();
                xml.append('<').append(e.getKey()).append('>').append(escapeXml(value)).append("</").append(e.getKey()).append('>');
            }
            send(ex, 200, "text/xml;charset=utf-8", xml.append("</update>").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".apk")) {
            String v = version();
            send(ex, 200, "application/vnd.android.package-archive", ("PK\u0003\u0004 stub apk V" + v).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 发布的版本号：系统属性 stub.update.version（每次请求时读取），否则 seed.json 的 version。 */
    private String version() {
        return System.getProperty("stub.update.version", StubApi.getString(api.seed.getAsJsonObject("version"), "version"));
    }

    /** 找到 guid 对应的记录，拼出标题和 Content。 */
    private String page(String guid) {
        synchronized (api) {
            for (java.util.List<JsonObject> table : api.db.values()) {
                for (JsonObject r : table) {
                    if ((r.has("DetailUrl") || r.has("Address")) && r.entrySet().stream().anyMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(guid))) {
                        String title = StubApi.getString(r, "Title") + StubApi.getString(r, "Name") + StubApi.getString(r, "ItemText");
                        return "<html><head><meta charset=\"utf-8\"><title>" + escapeXml(title) + "</title></head><body><h3>" + escapeXml(title)
                                + "</h3>" + StubApi.getString(r, "Content") + "</body></html>";
                    }
                }
            }
        }
        return null;
    }

    // ---------- 小工具 ----------
    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".txt") ? "text/plain;charset=utf-8" : "application/octet-stream";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Document parse(InputSource in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    private static Element findBody(Element e) {
        if ("Body".equals(e.getLocalName())) {
            return e;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element b = findBody((Element) n);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("SOAP Body 为空");
    }

    private static String text(Element e, String tag) {
        org.w3c.dom.NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent();
    }

    private static byte[] fault(String msg) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + escapeXml(msg) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 48×48 单色 PNG，颜色由名字决定，以便区分不同图标。 */
    static byte[] png(String name) {
        int[] palette = {0x2E86DE, 0x27AE60, 0xE67E22, 0x8E44AD, 0xC0392B, 0x16A085};
        int rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        int w = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
