package com.sysanex.decorationc.beans;

/**
 * EventBus message: key names the event ("selectCity", "receiveChat", "refreshChatList", ...),
 * obj carries its payload, if any.
 */
public class EventInfo {

    private String key;
    private Object obj;

    public EventInfo(String key) {
        this.key = key;
    }

    public EventInfo(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public String getKey() {
        return key;
    }

    public Object getObj() {
        return obj;
    }
}
