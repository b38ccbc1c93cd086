/*
 * Stores one conversation row per chat partner in a greenDAO table, scoped to the logged-in user
 * through the ChatLoginId column, which holds that user's PassID. Lookups by partner name go
 * through getChatInfo. Each Updata method reads that row, changes one field and writes it back,
 * and does nothing when no row exists. Unread counts are kept per row and summed by
 * UnReadMsgCount, and initializeStickMsg seeds two rows with Priority 2 and 1 for ordering. Most
 * methods read the current user from MyApplication, so a user must be set before they are called.
 */
package helper;

import android.text.TextUtils;

import bean.ChatInfo;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.chat.ChatConstant;

import dao.ChatInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;

public class ChatInfoDaoHelper implements THDaoHelperInterface {
    private ChatInfoDao chatInfoDao;
    private static ChatInfoDaoHelper instance;

    private ChatInfoDaoHelper() {
        try {
            // If this fails, chatInfoDao stays null. Methods that check it return defaults, while
            // the others throw NullPointerException.
            chatInfoDao = DatabaseLoader.getDaoSession().getChatInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ChatInfoDaoHelper getInstance() {
        if (instance == null) {
            instance = new ChatInfoDaoHelper();
        }
        return instance;
    }

    @Override
    public <T> void addData(T bean) {
        if (chatInfoDao != null && bean != null) {
            // The cast is unchecked, so a bean that is not a ChatInfo throws ClassCastException
            // here.
            ChatInfo chatInfo = (ChatInfo) bean;
            // insertOrReplace overwrites a row with the same primary key instead of failing.
            chatInfoDao.insertOrReplace(chatInfo);
        }
    }

    /**
     * Adds one to the row's unread counter; for example, 3 becomes 4. A partner with no row is
     * ignored, so the row must exist first.
     */
    public void UpdataNewCount(String ChatUsername) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            int count = item.getNewCount();
            count++;
            item.setNewCount(count);
            chatInfoDao.update(item);
        }
    }

    /**
     * Replaces the stored message text; it does not append to it.
     */
    public void UpdataContent(String ChatUsername, String AddCon) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setTextMessage(AddCon);
            chatInfoDao.update(item);
        }
    }

    public void UpdataChatType(String ChatUsername, String ChatType) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setChatType(ChatType);
            chatInfoDao.update(item);
        }
    }

    public void UpdataChatTime(String ChatUsername, String ChatTime) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setChatTime(ChatTime);
            chatInfoDao.update(item);
        }
    }

    public void UpdataAvatar(String ChatUsername, String ChatAvatar) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setChatAvatar(ChatAvatar);
            chatInfoDao.update(item);
        }
    }

    public void UpdataChatTrueName(String ChatUsername, String ChatTrueName) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setChatTruename(ChatTrueName);
            chatInfoDao.update(item);
        }
    }

    /**
     * Sets the counter to zero in memory right away, but the database write runs only when the
     * returned Observable is subscribed. It returns null when no row exists, so callers must check
     * for that.
     */
    public Observable<ChatInfo> ResetNewCount(String ChatUsername) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            item.setNewCount(0);
            return chatInfoDao.rx().update(item);
        }
        return null;
    }

    /**
     * Uses a plain insert, so an existing primary key makes it fail instead of replacing the row
     * as addData does.
     */
    public void InsertChatInfo(ChatInfo item) {
        chatInfoDao.insert(item);
    }

    /**
     * Sums newCount over the current user's rows; for example, rows holding 2, 0 and 5 give 7. It
     * returns 0 when no one is logged in or no rows match.
     */
    public int UnReadMsgCount() {
        int result = 0;
        if (MyApplication.getInstance().isLogIn()) {
            QueryBuilder<ChatInfo> queryBuilder = chatInfoDao.queryBuilder();
            queryBuilder = queryBuilder.where(ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getInstance().getUserInfo().getPassID()));
            if (queryBuilder != null && queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                List<ChatInfo> chatInfos = queryBuilder.list();
                for (ChatInfo chatInfo : chatInfos
                        ) {
                    result = result + chatInfo.getNewCount();
                }
            }
        }
        return result;
    }

    public ChatInfo getChatInfo(String ChatUsername) {
        ChatInfo chatInfo = null;
        QueryBuilder<ChatInfo> queryBuilder = chatInfoDao.queryBuilder();
        // Both conditions must hold, so a partner's row is found only under the current user's
        // PassID.
        queryBuilder.where(ChatInfoDao.Properties.ChatUsername.eq(ChatUsername), ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getInstance().getUserInfo().getPassID()));
        if (queryBuilder != null) {
            List<ChatInfo> chatInfos = queryBuilder.list();
            if (chatInfos != null && chatInfos.size() > 0) {
                // Only the first match is returned; with no match the result stays null.
                chatInfo = chatInfos.get(0);
            }
        }
        return chatInfo;
    }

    /**
     * Uses the same filter as getChatInfo, so it answers for the current user only.
     */
    public boolean IsChatexist(String ChatUsername) {
        QueryBuilder<ChatInfo> queryBuilder = chatInfoDao.queryBuilder();
        queryBuilder.where(ChatInfoDao.Properties.ChatUsername.eq(ChatUsername), ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getInstance().getUserInfo().getPassID()));
        List<ChatInfo> chatInfos = queryBuilder.list();
        if (chatInfos != null && chatInfos.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void deleteData(String ChatUsername) {
        ChatInfo item = getChatInfo(ChatUsername);
        if (item != null) {
            chatInfoDao.delete(item);
        }
    }

    @Override
    public List getAllData() {
        if (chatInfoDao != null) {
            QueryBuilder<ChatInfo> queryBuilder = chatInfoDao.queryBuilder();
            queryBuilder = queryBuilder.where(ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getInstance().getUserInfo().getPassID()));
            // Higher Priority comes first, then larger ChatTime. ChatTime is a String, so ties are
            // ordered by its text.
            queryBuilder = queryBuilder.orderDesc(ChatInfoDao.Properties.Priority, ChatInfoDao.Properties.ChatTime);
            if (queryBuilder != null && queryBuilder.list() != null) {
                return queryBuilder.list();
            }
        }
        // Null is returned only when the DAO failed to load.
        return null;
    }

    @Override
    public boolean hasKey(String id) {
        boolean result = false;
        if (chatInfoDao != null && !TextUtils.isEmpty(id)) {
            QueryBuilder<ChatInfo> query = chatInfoDao.queryBuilder();
            query = query.where(ChatInfoDao.Properties.Id.eq(id));
            // Matches on the Id column alone, with no ChatLoginId filter; a null or empty id gives
            // false.
            return query.buildCount().count() > 0;
        }
        return result;
    }

    @Override
    public long getTotalCount() {
        if (chatInfoDao == null) {
            return 0;
        }
        QueryBuilder<ChatInfo> query = chatInfoDao.queryBuilder();
        // Counts rows for every login, not just the current user.
        return query.buildCount().count();
    }

    @Override
    public void deleteAll() {
        if (chatInfoDao != null) {
            // Removes rows for every login, not just the current user.
            chatInfoDao.deleteAll();
        }
    }

    public Observable<Object[]> initializeStickMsg() {
        Observable<Object[]> observable = null;
        // Seeds only when neither fixed row exists for this user; if just one exists, nothing is
        // added. It returns null when skipped, and the insert runs only on subscription.
        if (chatInfoDao != null && !IsChatexist("system_message") && !IsChatexist("admin_notice")) {
            ChatInfo system = new ChatInfo();
            system.setChatLoginId(MyApplication.getInstance().getUserInfo().getPassID());
            system.setChatTruename("系统消息");
            // Priority 2 puts this row ahead of the notice row (Priority 1) in getAllData's
            // descending order.
            system.setPriority(2);
            system.setChatType("system_message");
            system.setChatUsername("system_message");
            system.setIsGroupChat(ChatConstant.CHAT_SYSTEM_MESSAGE);
            system.setNewCount(0);
            system.setTextMessage("");
            ChatInfo admin = new ChatInfo();
            admin.setChatLoginId(MyApplication.getInstance().getUserInfo().getPassID());
            admin.setChatTruename("通知");
            admin.setPriority(1);
            admin.setChatType("admin_notice");
            admin.setChatUsername("admin_notice");
            admin.setIsGroupChat(ChatConstant.CHAT_ADMIN_NOTICE);
            admin.setNewCount(0);
            admin.setTextMessage("");
            observable = chatInfoDao.rx().insertOrReplaceInTx(system, admin);
        }
        return observable;
    }
}
