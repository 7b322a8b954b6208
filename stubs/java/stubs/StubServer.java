package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the servers the app talks to (the app server at app.example, with its sign-in
 * service: registration and new passwords, which take any verification code; and the circle
 * server under ClientConfig.ModuleServer). One small in-memory server, seeded from
 * stubs/data.json, that answers every host by the last part of the path. The app reaches it as
 * its HTTP proxy (http.proxyHost / http.proxyPort), so no address in the app is rewritten.
 */
public class StubServer {

    private final HttpServer server;

    /** A user's profile as getUserInfo answers it and updateUserInfo changes it. */
    private static final String[] PROFILE = {"Name", "Msisdn", "Signature", "Sex", "Icon", "Occupation", "Company",
            "School", "Address", "Hometown", "PhonePublic"};

    /** users and circles, as in stubs/data.json, changed by the requests. */
    private final JsonObject data;

    /** Uploaded files by name. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Starts on a free port and makes it this JVM's HTTP proxy. */
    public static StubServer startAsProxy() throws IOException {
        StubServer stub = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/upload/") && uploads.containsKey(method)) {
            send(exchange, 200, "image/jpeg", uploads.get(method));
            return;
        }
        JsonObject request = body.length == 0 || body[0] != '{' ? null
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        switch (method) {
            case "GetCirclesList":
                reply = circleList(request);
                break;
            case "GetUserByUID": {
                JsonObject user = find("users", "UID", request.get("UID").getAsString());
                reply = snsc(user != null, user == null ? "用户不存在" : "");
                if (user != null) {
                    reply.add("state", user.get("state"));
                }
                break;
            }
            case "app_terminal_login!register.action": {
                if (find("users", "Msisdn", request.get("Msisdn").getAsString()) != null) {
                    reply = app(false, "该手机号已注册");
                    break;
                }
                int count = data.getAsJsonArray("users").size();
                JsonObject user = new JsonObject();
                for (String key : PROFILE) {
                    user.addProperty(key, "");
                }
                user.addProperty("Sex", 0);
                user.addProperty("PhonePublic", 0);
                user.add("Msisdn", request.get("Msisdn"));
                user.add("Password", request.get("Password"));
                user.addProperty("UserId", String.valueOf(10001 + count));
                user.addProperty("UID", count + 1);
                user.addProperty("state", 0);
                data.getAsJsonArray("users").add(user);
                reply = withUserId(app(true, "注册成功"), user);
                break;
            }
            case "app_terminal_login!updatePassword.action": {
                JsonObject user = find("users", "Msisdn", request.get("Msisdn").getAsString());
                if (user == null) {
                    reply = app(false, "该手机号未注册");
                    break;
                }
                user.add("Password", request.get("Password"));
                reply = withUserId(app(true, "密码重置成功"), user);
                break;
            }
            case "app_terminal_user!getUserInfo.action": {
                JsonObject user = find("users", "Msisdn", request.get("Msisdn").getAsString());
                reply = app(user != null, user == null ? "用户不存在" : "");
                if (user != null) {
                    JsonObject bean = new JsonObject();
                    for (String key : PROFILE) {
                        bean.add(key, user.get(key));
                    }
                    reply.add("Bean", bean);
                }
                break;
            }
            case "app_terminal_user!updateUserInfo.action": {
                JsonObject user = find("users", "UserId", request.get("UserId").getAsString());
                if (user == null || !user.get("Msisdn").equals(request.get("Msisdn"))) {
                    reply = app(false, "用户不存在");
                    break;
                }
                for (String key : PROFILE) {
                    if (request.has(key) && !key.equals("Msisdn")) {
                        user.add(key, request.get(key));
                    }
                }
                reply = app(true, "修改成功");
                break;
            }
            case "upload!index.action":
                reply = upload(exchange, body);
                break;
            case "QuitCircle":
                reply = quitCircle(request);
                break;
            default:
                send(exchange, 404, "text/plain", ("no such method: " + method).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the multipart form's file for the user in the query; answers the URL it is served at. */
    private JsonObject upload(HttpExchange exchange, byte[] body) {
        String query = exchange.getRequestURI().getQuery();
        String userId = query.replaceAll(".*UserId=([^&]*).*", "$1");
        if (find("users", "UserId", userId) == null) {
            return app(false, "用户不存在");
        }
        String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        String name = userId + "_" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, Arrays.copyOfRange(body, start, end));
        JsonObject reply = app(true, "上传成功");
        JsonObject bean = new JsonObject();
        bean.addProperty("Icon", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/upload/" + name);
        reply.add("Bean", bean);
        return reply;
    }

    /** Default circles for everyone, then the ones the phone's user belongs to. */
    private JsonObject circleList(JsonObject request) {
        JsonObject user = find("users", "Msisdn", request.get("Msisdn").getAsString());
        String uid = user == null ? "0" : user.get("UID").getAsString();
        Map<String, Integer> known = new HashMap<>();
        for (String info : request.get("CInfo").getAsString().split(",")) {
            if (info.contains(":")) {
                known.put(info.split(":")[0], Integer.parseInt(info.split(":")[1]));
            }
        }
        JsonArray circles = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("circles")) {
            JsonObject circle = e.getAsJsonObject();
            JsonObject member = member(circle, uid);
            boolean isDefault = circle.get("DefaultCircle").getAsInt() == 1;
            if (!isDefault && member == null) {
                continue;
            }
            int maxMsgId = known.getOrDefault(circle.get("ID").getAsString(), 0);
            int noRead = 0;
            for (JsonElement msgId : circle.getAsJsonArray("Messages")) {
                noRead += msgId.getAsInt() > maxMsgId ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("ID", circle.get("ID"));
            row.add("CName", circle.get("CName"));
            row.add("DefaultCircle", circle.get("DefaultCircle"));
            row.addProperty("AuditStatus", member == null ? 1 : member.get("AuditStatus").getAsInt());
            row.addProperty("IsAdmin", member == null ? 0 : member.get("IsAdmin").getAsInt());
            row.addProperty("NoReadCount", noRead);
            circles.add(row);
        }
        JsonObject reply = snsc(true, "");
        reply.addProperty("UID", Integer.parseInt(uid));
        reply.add("Circles", circles);
        return reply;
    }

    private JsonObject quitCircle(JsonObject request) {
        JsonObject circle = find("circles", "ID", request.get("CID").getAsString());
        JsonObject member = circle == null ? null : member(circle, request.get("UID").getAsString());
        if (member == null) {
            return snsc(false, "您不在该圈子中");
        }
        circle.getAsJsonArray("Members").remove(member);
        return snsc(true, "退出成功");
    }

    private JsonObject member(JsonObject circle, String uid) {
        for (JsonElement e : circle.getAsJsonArray("Members")) {
            if (e.getAsJsonObject().get("UID").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first entry of the list whose key has the value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withUserId(JsonObject reply, JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.add("UserId", user.get("UserId"));
        reply.add("Bean", bean);
        return reply;
    }

    private static JsonObject app(boolean success, String notice) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        reply.addProperty("Notice", notice);
        return reply;
    }

    private static JsonObject snsc(boolean result, String notice) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", result);
        reply.addProperty("Notice", notice);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on 127.0.0.1:" + stub.port());
    }
}
