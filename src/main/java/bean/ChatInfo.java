/*
 * Holds one chat entry as a mutable, serializable bean: a Long id, eleven String values, three
 * Integer values and a primitive int priority. The fourteen-argument constructor or the setters
 * fill it, and the getters read it back. Fields are independent and nothing checks them. The mix
 * of boxed and primitive numbers matters, because the Integer fields can be null while Priority
 * cannot.
 */
package bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private Long id;
    private String ChatType;
    private String ChatUsername;
    private String ChatNickname;
    private String ChatTruename;
    private String ChatAvatar;
    private String ChatLoginName;
    private String ChatLoginId;
    private String textMessage;
    /**
     * isGroupChat, chatSource and newCount are boxed, so their getters can return null. Unboxing
     * one in arithmetic or an int comparison, such as getNewCount() + 1, throws
     * NullPointerException when it is unset.
     */
    private Integer isGroupChat;
    private Integer chatSource;
    private Integer newCount;
    /**
     * ChatTime is plain text, so ordering entries by it compares strings, not times, unless the
     * caller parses it.
     */
    private String ChatTime;
    /**
     * Priority is a primitive int, so it defaults to 0 rather than null and cannot express an
     * unset value.
     */
    private int Priority;

    public String getChatTime() {
        return this.ChatTime;
    }

    public void setChatTime(String ChatTime) {
        this.ChatTime = ChatTime;
    }

    public Integer getNewCount() {
        return this.newCount;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public Integer getChatSource() {
        return this.chatSource;
    }

    public void setChatSource(Integer chatSource) {
        this.chatSource = chatSource;
    }

    public Integer getIsGroupChat() {
        return this.isGroupChat;
    }

    public void setIsGroupChat(Integer isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public String getTextMessage() {
        return this.textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getChatLoginId() {
        return this.ChatLoginId;
    }

    public void setChatLoginId(String ChatLoginId) {
        this.ChatLoginId = ChatLoginId;
    }

    public String getChatLoginName() {
        return this.ChatLoginName;
    }

    public void setChatLoginName(String ChatLoginName) {
        this.ChatLoginName = ChatLoginName;
    }

    public String getChatAvatar() {
        return this.ChatAvatar;
    }

    public void setChatAvatar(String ChatAvatar) {
        this.ChatAvatar = ChatAvatar;
    }

    public String getChatTruename() {
        return this.ChatTruename;
    }

    public void setChatTruename(String ChatTruename) {
        this.ChatTruename = ChatTruename;
    }

    public String getChatNickname() {
        return this.ChatNickname;
    }

    public void setChatNickname(String ChatNickname) {
        this.ChatNickname = ChatNickname;
    }

    public String getChatUsername() {
        return this.ChatUsername;
    }

    public void setChatUsername(String ChatUsername) {
        this.ChatUsername = ChatUsername;
    }

    public String getChatType() {
        return this.ChatType;
    }

    public void setChatType(String ChatType) {
        this.ChatType = ChatType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPriority() {
        return this.Priority;
    }

    public void setPriority(int Priority) {
        this.Priority = Priority;
    }

    /**
     * Arguments map to fields by position. The Integer parameters accept null, but passing an
     * Integer that holds null as Priority throws NullPointerException when it is unboxed at the
     * call.
     */
    public ChatInfo(Long id, String ChatType, String ChatUsername, String ChatNickname, String ChatTruename,
                    String ChatAvatar, String ChatLoginName, String ChatLoginId, String textMessage, Integer isGroupChat,
                    Integer chatSource, Integer newCount, String ChatTime, int Priority) {
        this.id = id;
        this.ChatType = ChatType;
        this.ChatUsername = ChatUsername;
        this.ChatNickname = ChatNickname;
        this.ChatTruename = ChatTruename;
        this.ChatAvatar = ChatAvatar;
        this.ChatLoginName = ChatLoginName;
        this.ChatLoginId = ChatLoginId;
        this.textMessage = textMessage;
        this.isGroupChat = isGroupChat;
        this.chatSource = chatSource;
        this.newCount = newCount;
        this.ChatTime = ChatTime;
        this.Priority = Priority;
    }

    /**
     * For example, new ChatInfo() yields getPriority() == 0, while getNewCount(), getChatTime()
     * and every other getter return null.
     */
    public ChatInfo() {
    }
}
