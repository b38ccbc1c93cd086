// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

/**
 * One chat message: who from and to, when, its type and body, string attributes that travel with
 * it, and on this device its direction and send status. Parcelable (a parcel carries the message
 * as JSON; the status callback stays behind).
 */
public class EMMessage implements Parcelable {

    /**
     * The real SDK's Type also has kinds such as LOCATION, FILE and CMD; this stub has only these
     * four, so messages of the other kinds cannot be built or read here.
     */
    public enum Type {
        TXT, IMAGE, VIDEO, VOICE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    /**
     * The real SDK's Status also has CREATE, and its new messages start there; this stub has no
     * CREATE, so a message built here starts as INPROGRESS (see the field's default).
     */
    public enum Status {
        SUCCESS, FAIL, INPROGRESS
    }

    String msgId;
    String from;
    String to;
    long msgTime;
    Type type;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    volatile Status status = Status.INPROGRESS;
    EMMessageBody body;
    final Map<String, String> attributes = new LinkedHashMap<>();
    transient volatile EMCallBack messageStatusCallback;

    EMMessage() {
    }

    private static EMMessage createSendMessage(Type type, String to, EMMessageBody body) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMClient.getInstance().currentUser();
        message.to = to;
        message.msgTime = System.currentTimeMillis();
        message.type = type;
        message.direct = Direct.SEND;
        message.body = body;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        EMImageMessageBody body = new EMImageMessageBody();
        body.localUrl = filePath == null ? "" : filePath;
        body.fileName = new File(body.localUrl).getName();
        body.thumbnailLocalPath = body.localUrl;
        body.sendOriginalImage = sendOriginalImage;
        return createSendMessage(Type.IMAGE, to, body);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMVoiceMessageBody body = new EMVoiceMessageBody();
        body.localUrl = filePath == null ? "" : filePath;
        body.fileName = new File(body.localUrl).getName();
        body.length = timeLength;
        return createSendMessage(Type.VOICE, to, body);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        EMVideoMessageBody body = new EMVideoMessageBody();
        body.localUrl = videoPath == null ? "" : videoPath;
        body.fileName = new File(body.localUrl).getName();
        body.thumbnailLocalPath = thumbPath == null ? "" : thumbPath;
        body.length = timeLength;
        return createSendMessage(Type.VIDEO, to, body);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    /**
     * The real SDK overloads setAttribute for int, boolean, long and JSON values; this stub keeps
     * String values only.
     */
    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /** The attribute's value, or defaultValue when the message has none. */
    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            String value = attributes.get(key);
            return value == null ? defaultValue : value;
        }
    }

    /** The attribute's value; throws when the message has none. */
    public String getStringAttribute(String key) {
        synchronized (attributes) {
            String value = attributes.get(key);
            if (value == null) {
                // Here a missing attribute throws the unchecked NoSuchElementException; the real
                // SDK throws its own checked HyphenateException, so code catching that exception
                // will not catch this one.
                throw new NoSuchElementException("attribute " + key + " not found");
            }
            return value;
        }
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    /** The conversation this message belongs to on this device: the peer, or the group id. */
    String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        String content = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).message
                : body instanceof EMFileMessageBody ? ((EMFileMessageBody) body).fileName : "";
        return "msg{id:" + msgId + ", type:" + type + ", chatType:" + chatType + ", from:" + from
                + ", to:" + to + ", time:" + msgTime + ", direct:" + direct + ", status:" + status
                + ", body:" + content + ", attributes:" + attributes + "}";
    }

    // ---- JSON form: kept in the device store, sent to the relay, carried in a Parcel ----

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", msgId);
        o.addProperty("from", from);
        o.addProperty("to", to);
        o.addProperty("time", msgTime);
        o.addProperty("type", type.name());
        o.addProperty("chatType", chatType.name());
        o.addProperty("direct", direct.name());
        o.addProperty("status", status.name());
        JsonObject attrs = new JsonObject();
        synchronized (attributes) {
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                attrs.addProperty(e.getKey(), e.getValue());
            }
        }
        o.add("attributes", attrs);
        JsonObject b = new JsonObject();
        if (body instanceof EMTextMessageBody) {
            b.addProperty("text", ((EMTextMessageBody) body).message);
        } else if (body instanceof EMFileMessageBody) {
            EMFileMessageBody f = (EMFileMessageBody) body;
            b.addProperty("localUrl", f.localUrl);
            b.addProperty("remoteUrl", f.remoteUrl);
            b.addProperty("fileName", f.fileName);
            if (f instanceof EMImageMessageBody) {
                b.addProperty("thumbnailLocalPath", ((EMImageMessageBody) f).thumbnailLocalPath);
                b.addProperty("thumbnailUrl", ((EMImageMessageBody) f).thumbnailUrl);
                b.addProperty("sendOriginalImage", ((EMImageMessageBody) f).sendOriginalImage);
            } else if (f instanceof EMVoiceMessageBody) {
                b.addProperty("length", ((EMVoiceMessageBody) f).length);
            } else if (f instanceof EMVideoMessageBody) {
                b.addProperty("length", ((EMVideoMessageBody) f).length);
                b.addProperty("thumbnailLocalPath", ((EMVideoMessageBody) f).thumbnailLocalPath);
                b.addProperty("thumbnailUrl", ((EMVideoMessageBody) f).thumbnailUrl);
            }
        }
        o.add("body", b);
        return o;
    }

    static EMMessage fromJson(JsonObject o) {
        EMMessage m = new EMMessage();
        m.msgId = str(o, "msgId", UUID.randomUUID().toString());
        m.from = str(o, "from", "");
        m.to = str(o, "to", "");
        m.msgTime = o.has("time") ? o.get("time").getAsLong() : System.currentTimeMillis();
        m.type = Type.valueOf(str(o, "type", Type.TXT.name()));
        m.chatType = ChatType.valueOf(str(o, "chatType", ChatType.Chat.name()));
        m.direct = Direct.valueOf(str(o, "direct", Direct.RECEIVE.name()));
        m.status = Status.valueOf(str(o, "status", Status.SUCCESS.name()));
        if (o.has("attributes") && o.get("attributes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("attributes").entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    m.attributes.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        JsonObject b = o.has("body") && o.get("body").isJsonObject() ? o.getAsJsonObject("body") : new JsonObject();
        switch (m.type) {
            case TXT:
                m.body = new EMTextMessageBody(str(b, "text", ""));
                break;
            case IMAGE: {
                EMImageMessageBody f = new EMImageMessageBody();
                readFile(f, b);
                f.thumbnailLocalPath = str(b, "thumbnailLocalPath", "");
                f.thumbnailUrl = str(b, "thumbnailUrl", "");
                f.sendOriginalImage = b.has("sendOriginalImage") && b.get("sendOriginalImage").getAsBoolean();
                m.body = f;
                break;
            }
            case VOICE: {
                EMVoiceMessageBody f = new EMVoiceMessageBody();
                readFile(f, b);
                f.length = b.has("length") ? b.get("length").getAsInt() : 0;
                m.body = f;
                break;
            }
            case VIDEO: {
                EMVideoMessageBody f = new EMVideoMessageBody();
                readFile(f, b);
                f.length = b.has("length") ? b.get("length").getAsInt() : 0;
                f.thumbnailLocalPath = str(b, "thumbnailLocalPath", "");
                f.thumbnailUrl = str(b, "thumbnailUrl", "");
                m.body = f;
                break;
            }
        }
        return m;
    }

    private static void readFile(EMFileMessageBody f, JsonObject b) {
        f.localUrl = str(b, "localUrl", "");
        f.remoteUrl = str(b, "remoteUrl", "");
        f.fileName = str(b, "fileName", "");
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    // ---- Parcelable ----

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return fromJson(JsonParser.parseString(in.readString()).getAsJsonObject());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
