/*
 * Maps ChatInfo objects to rows of the CHAT_INFO SQLite table through the hooks that greenDAO's
 * AbstractDao calls for inserts, updates and loads. Each Property ordinal is also that field's
 * column position in createTable and its cursor offset in readEntity, and it is one less than its
 * bind index in bindValues, so all four places must change together. Writes fill a statement
 * through bindValues, reads rebuild entities through readKey and readEntity, and after an insert
 * updateKeyAfterInsert copies SQLite's row id back into the entity. The nullable Long id in column
 * _id is the key, and every column except PRIORITY accepts NULL.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.ChatInfo;

/** 
 * DAO for table "CHAT_INFO".
*/
public class ChatInfoDao extends AbstractDao<ChatInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_INFO";

    /**
     * Properties of entity ChatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true marks id as the primary key; the Java field id is stored
         * in column _id, not in a column named ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, String.class, "ChatType", false, "CHAT_TYPE");
        public final static Property ChatUsername = new Property(2, String.class, "ChatUsername", false, "CHAT_USERNAME");
        public final static Property ChatNickname = new Property(3, String.class, "ChatNickname", false, "CHAT_NICKNAME");
        public final static Property ChatTruename = new Property(4, String.class, "ChatTruename", false, "CHAT_TRUENAME");
        public final static Property ChatAvatar = new Property(5, String.class, "ChatAvatar", false, "CHAT_AVATAR");
        public final static Property ChatLoginName = new Property(6, String.class, "ChatLoginName", false, "CHAT_LOGIN_NAME");
        public final static Property ChatLoginId = new Property(7, String.class, "ChatLoginId", false, "CHAT_LOGIN_ID");
        public final static Property TextMessage = new Property(8, String.class, "textMessage", false, "TEXT_MESSAGE");
        /**
         * The three Integer properties live in INTEGER columns; they are written with bindLong and
         * read back with getInt.
         */
        public final static Property IsGroupChat = new Property(9, Integer.class, "isGroupChat", false, "IS_GROUP_CHAT");
        public final static Property ChatSource = new Property(10, Integer.class, "chatSource", false, "CHAT_SOURCE");
        public final static Property NewCount = new Property(11, Integer.class, "newCount", false, "NEW_COUNT");
        public final static Property ChatTime = new Property(12, String.class, "ChatTime", false, "CHAT_TIME");
        /**
         * Priority is the only primitive field, which is why its column is NOT NULL and it is
         * written and read with no null check.
         */
        public final static Property Priority = new Property(13, int.class, "Priority", false, "PRIORITY");
    }


    public ChatInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets this DAO share the daoSession that created it.
     */
    public ChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL fail;
        // DaoMaster.OpenHelper.onCreate passes false because it only runs on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias for SQLite's rowid, so an insert
        // that leaves it NULL gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_TYPE\" TEXT," + // 1: ChatType
                "\"CHAT_USERNAME\" TEXT," + // 2: ChatUsername
                "\"CHAT_NICKNAME\" TEXT," + // 3: ChatNickname
                "\"CHAT_TRUENAME\" TEXT," + // 4: ChatTruename
                "\"CHAT_AVATAR\" TEXT," + // 5: ChatAvatar
                "\"CHAT_LOGIN_NAME\" TEXT," + // 6: ChatLoginName
                "\"CHAT_LOGIN_ID\" TEXT," + // 7: ChatLoginId
                "\"TEXT_MESSAGE\" TEXT," + // 8: textMessage
                "\"IS_GROUP_CHAT\" INTEGER," + // 9: isGroupChat
                "\"CHAT_SOURCE\" INTEGER," + // 10: chatSource
                "\"NEW_COUNT\" INTEGER," + // 11: newCount
                "\"CHAT_TIME\" TEXT," + // 12: ChatTime
                "\"PRIORITY\" INTEGER NOT NULL);"); // 13: Priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatInfo entity) {
        // Clearing first resets every slot to NULL, so when a statement is reused, a field that is
        // null now cannot keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the ordinal: id (ordinal 0) binds at 1 and
            // Priority (ordinal 13) at 14. Leaving id unbound inserts NULL, so SQLite picks the
            // key.
            stmt.bindLong(1, id);
        }
 
        String ChatType = entity.getChatType();
        if (ChatType != null) {
            stmt.bindString(2, ChatType);
        }
 
        String ChatUsername = entity.getChatUsername();
        if (ChatUsername != null) {
            stmt.bindString(3, ChatUsername);
        }
 
        String ChatNickname = entity.getChatNickname();
        if (ChatNickname != null) {
            stmt.bindString(4, ChatNickname);
        }
 
        String ChatTruename = entity.getChatTruename();
        if (ChatTruename != null) {
            stmt.bindString(5, ChatTruename);
        }
 
        String ChatAvatar = entity.getChatAvatar();
        if (ChatAvatar != null) {
            stmt.bindString(6, ChatAvatar);
        }
 
        String ChatLoginName = entity.getChatLoginName();
        if (ChatLoginName != null) {
            stmt.bindString(7, ChatLoginName);
        }
 
        String ChatLoginId = entity.getChatLoginId();
        if (ChatLoginId != null) {
            stmt.bindString(8, ChatLoginId);
        }
 
        String textMessage = entity.getTextMessage();
        if (textMessage != null) {
            stmt.bindString(9, textMessage);
        }
 
        Integer isGroupChat = entity.getIsGroupChat();
        if (isGroupChat != null) {
            // The Integer is unboxed and widened to long because bindLong is the only integer
            // binder the statement offers.
            stmt.bindLong(10, isGroupChat);
        }
 
        Integer chatSource = entity.getChatSource();
        if (chatSource != null) {
            stmt.bindLong(11, chatSource);
        }
 
        Integer newCount = entity.getNewCount();
        if (newCount != null) {
            stmt.bindLong(12, newCount);
        }
 
        String ChatTime = entity.getChatTime();
        if (ChatTime != null) {
            stmt.bindString(13, ChatTime);
        }
        // Bound on every call, since a primitive int has no null state to skip.
        stmt.bindLong(14, entity.getPriority());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatInfo entity) {
        // Repeats the DatabaseStatement overload slot for slot for a raw Android SQLiteStatement;
        // when a column changes, both overloads must be updated the same way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ChatType = entity.getChatType();
        if (ChatType != null) {
            stmt.bindString(2, ChatType);
        }
 
        String ChatUsername = entity.getChatUsername();
        if (ChatUsername != null) {
            stmt.bindString(3, ChatUsername);
        }
 
        String ChatNickname = entity.getChatNickname();
        if (ChatNickname != null) {
            stmt.bindString(4, ChatNickname);
        }
 
        String ChatTruename = entity.getChatTruename();
        if (ChatTruename != null) {
            stmt.bindString(5, ChatTruename);
        }
 
        String ChatAvatar = entity.getChatAvatar();
        if (ChatAvatar != null) {
            stmt.bindString(6, ChatAvatar);
        }
 
        String ChatLoginName = entity.getChatLoginName();
        if (ChatLoginName != null) {
            stmt.bindString(7, ChatLoginName);
        }
 
        String ChatLoginId = entity.getChatLoginId();
        if (ChatLoginId != null) {
            stmt.bindString(8, ChatLoginId);
        }
 
        String textMessage = entity.getTextMessage();
        if (textMessage != null) {
            stmt.bindString(9, textMessage);
        }
 
        Integer isGroupChat = entity.getIsGroupChat();
        if (isGroupChat != null) {
            stmt.bindLong(10, isGroupChat);
        }
 
        Integer chatSource = entity.getChatSource();
        if (chatSource != null) {
            stmt.bindLong(11, chatSource);
        }
 
        Integer newCount = entity.getNewCount();
        if (newCount != null) {
            stmt.bindLong(12, newCount);
        }
 
        String ChatTime = entity.getChatTime();
        if (ChatTime != null) {
            stmt.bindString(13, ChatTime);
        }
        stmt.bindLong(14, entity.getPriority());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, which must match the ChatInfo constructor's parameter
        // order. Each nullable column is checked with isNull first, so a SQL NULL becomes a Java
        // null rather than 0 or a default.
        ChatInfo entity = new ChatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ChatType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ChatUsername
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ChatNickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ChatTruename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ChatAvatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ChatLoginName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ChatLoginId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // textMessage
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isGroupChat
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // chatSource
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // newCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ChatTime
            cursor.getInt(offset + 13) // Priority
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, id included, using the same
        // offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatTruename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatLoginName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatLoginId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsGroupChat(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setChatSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNewCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setChatTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Read without a null check because the column is declared NOT NULL.
        entity.setPriority(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatInfo entity, long rowId) {
        // Because _id is the rowid alias, rowId is the new row's key; storing it lets later
        // updates and deletes find the row. For example, the first insert into an empty table gets
        // rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatInfo entity) {
        // An entity counts as keyed once id is set, either by updateKeyAfterInsert or by a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that instances of this entity may be written back with update calls.
        return true;
    }
    
}
