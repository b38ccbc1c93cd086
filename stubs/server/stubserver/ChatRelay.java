/*
 * Stand-in for the chat service's server side (the Hyphenate/Easemob IM cloud, which can't be had here),
 * written for the app's chat SDK stand-in (stubs/sdk/com/hyphenate). Mounted by DecorationServer at "/chat/".
 * Accounts are the backend's users under the app's own rule (DecorationServer.checkChatLogin: "febsim2" + PassID,
 * password md5(PassID)); every call names the account in the headers X-Chat-User / X-Chat-Password (URL-encoded).
 *   POST /chat/login             checks the account: 200 {"user"} or 401 {"error"}
 *   POST /chat/send              body: a message as JSON (msgId, to, time, type TXT|IMAGE|VOICE|VIDEO, chatType
 *                                Chat|GroupChat|ChatRoom, attributes, body); "from" is the calling account. A single
 *                                chat is queued for "to"; a group message for every member of group "to" but the
 *                                sender (members: everyone who has posted to the group, plus an optional "members"
 *                                list in the message). Replies {"msgId"}.
 *   GET  /chat/poll              the calling account's queued messages, {"messages": [...]}, taken off the queue
 *   POST /chat/upload?name=N     body: a file; stored by DecorationServer.storeFile, replies {"url"}
 *   POST /chat/notice            the backend's own notices, no account: form/query from=system_message|admin_notice,
 *                                to=<account>, text, optional OrderID; queued as a text message. Replies {"msgId"}.
 * Every relayed message is printed on the console. State is in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ChatRelay implements HttpHandler {

    private static final List<String> TYPES = Arrays.asList("TXT", "IMAGE", "VOICE", "VIDEO");
    private static final List<String> CHAT_TYPES = Arrays.asList("Chat", "GroupChat", "ChatRoom");
    private static final List<String> NOTICE_SENDERS = Arrays.asList("system_message", "admin_notice");

    private final DecorationServer server;
    private final Map<String, List<JsonObject>> queues = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public ChatRelay(DecorationServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String op = ex.getRequestURI().getPath().substring("/chat/".length());
            String method = ex.getRequestMethod().toUpperCase();
            byte[] body = DecorationServer.readAll(ex.getRequestBody());
            if ("notice".equals(op) && "POST".equals(method)) {
                notice(ex, body);
                return;
            }
            String user = header(ex, "X-Chat-User");
            String password = header(ex, "X-Chat-Password");
            if (!server.checkChatLogin(user, password)) {
                reply(ex, 401, error("用户名或密码错误"));
                return;
            }
            if ("login".equals(op) && "POST".equals(method)) {
                JsonObject r = new JsonObject();
                r.addProperty("user", user);
                reply(ex, 200, r);
            } else if ("send".equals(op) && "POST".equals(method)) {
                send(ex, user, body);
            } else if ("poll".equals(op) && "GET".equals(method)) {
                JsonObject r = new JsonObject();
                r.add("messages", take(user));
                reply(ex, 200, r);
            } else if ("upload".equals(op) && "POST".equals(method)) {
                if (body.length == 0) {
                    reply(ex, 400, error("empty file"));
                    return;
                }
                String name = query(ex).get("name");
                JsonObject r = new JsonObject();
                r.addProperty("url", server.storeFile(body, name == null ? "" : name));
                reply(ex, 200, r);
            } else {
                reply(ex, 404, error("no such chat call: " + method + " " + op));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, String from, byte[] body) throws IOException {
        JsonObject in;
        try {
            in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(ex, 400, error("message is not JSON"));
            return;
        }
        String to = str(in, "to");
        String type = str(in, "type");
        String chatType = in.has("chatType") ? str(in, "chatType") : "Chat";
        if (to.isEmpty() || !TYPES.contains(type) || !CHAT_TYPES.contains(chatType)) {
            reply(ex, 400, error("message needs to, type and chatType"));
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", in.has("msgId") ? str(in, "msgId") : UUID.randomUUID().toString());
        msg.addProperty("from", from);
        msg.addProperty("to", to);
        msg.addProperty("time", in.has("time") ? in.get("time").getAsLong() : System.currentTimeMillis());
        msg.addProperty("type", type);
        msg.addProperty("chatType", chatType);
        msg.add("attributes", in.has("attributes") && in.get("attributes").isJsonObject()
                ? in.getAsJsonObject("attributes").deepCopy() : new JsonObject());
        JsonObject b = in.has("body") && in.get("body").isJsonObject() ? in.getAsJsonObject("body") : new JsonObject();
        JsonObject outBody = new JsonObject();
        // Only these six body keys are copied into the relayed message, and any other field the
        // sender puts in the body is dropped, whereas the IM cloud relays a message body as the
        // client built it.
        for (String key : new String[]{"text", "remoteUrl", "fileName", "thumbnailUrl", "length", "sendOriginalImage"}) {
            if (b.has(key)) {
                outBody.add(key, b.get(key).deepCopy());
            }
        }
        msg.add("body", outBody);

        List<String> recipients = new ArrayList<>();
        synchronized (this) {
            if ("Chat".equals(chatType)) {
                recipients.add(to);
            } else {
                // GroupChat and ChatRoom messages share this one membership map keyed by "to", so
                // a chat room and a group with the same id get the same members; the IM cloud
                // keeps groups and chat rooms as separate kinds, each with its own membership.
                Set<String> members = groups.computeIfAbsent(to, k -> new LinkedHashSet<>());
                members.add(from);
                if (in.has("members") && in.get("members").isJsonArray()) {
                    for (JsonElement m : in.getAsJsonArray("members")) {
                        members.add(m.getAsString());
                    }
                }
                for (String m : members) {
                    if (!m.equals(from)) {
                        recipients.add(m);
                    }
                }
            }
            for (String r : recipients) {
                queues.computeIfAbsent(r, k -> new ArrayList<>()).add(msg.deepCopy());
            }
        }
        print(msg, recipients);
        JsonObject r = new JsonObject();
        r.addProperty("msgId", str(msg, "msgId"));
        reply(ex, 200, r);
    }

    private void notice(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> p = query(ex);
        DecorationServer.parseForm(new String(body, StandardCharsets.UTF_8), p);
        String from = p.getOrDefault("from", "");
        String to = p.getOrDefault("to", "");
        if (!NOTICE_SENDERS.contains(from) || to.isEmpty()) {
            reply(ex, 400, error("notice needs from=system_message|admin_notice and to"));
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", UUID.randomUUID().toString());
        msg.addProperty("from", from);
        msg.addProperty("to", to);
        msg.addProperty("time", System.currentTimeMillis());
        msg.addProperty("type", "TXT");
        msg.addProperty("chatType", "Chat");
        JsonObject attrs = new JsonObject();
        attrs.addProperty("trueName", "system_message".equals(from) ? "系统消息" : "通知");
        if (p.containsKey("OrderID") && !p.get("OrderID").isEmpty()) {
            attrs.addProperty("OrderID", p.get("OrderID"));
        }
        msg.add("attributes", attrs);
        JsonObject b = new JsonObject();
        b.addProperty("text", p.getOrDefault("text", ""));
        msg.add("body", b);
        synchronized (this) {
            queues.computeIfAbsent(to, k -> new ArrayList<>()).add(msg);
        }
        print(msg, java.util.Collections.singletonList(to));
        JsonObject r = new JsonObject();
        r.addProperty("msgId", str(msg, "msgId"));
        reply(ex, 200, r);
    }

    private synchronized JsonArray take(String user) {
        JsonArray out = new JsonArray();
        List<JsonObject> queue = queues.remove(user);
        if (queue != null) {
            for (JsonObject m : queue) {
                out.add(m);
            }
        }
        return out;
    }

    private static void print(JsonObject msg, List<String> recipients) {
        JsonObject b = msg.getAsJsonObject("body");
        String content = b.has("text") ? str(b, "text") : b.has("remoteUrl") ? str(b, "remoteUrl") : "";
        System.out.println("chat: " + str(msg, "from") + " -> " + str(msg, "to")
                + (recipients.size() == 1 && recipients.get(0).equals(str(msg, "to")) ? "" : " " + recipients)
                + " [" + str(msg, "type") + "] " + content);
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static String header(HttpExchange ex, String name) throws IOException {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? null : URLDecoder.decode(v, "UTF-8");
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        DecorationServer.parseForm(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        DecorationServer.send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
