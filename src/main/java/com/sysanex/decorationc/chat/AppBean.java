/*
 * Pairs a drawable resource id with a display name. Both are set once in the constructor and only
 * read afterward.
 */
package com.sysanex.decorationc.chat;

/**
 * 聊天输入栏功能面板里的一项：图标和名称。
 */
public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
