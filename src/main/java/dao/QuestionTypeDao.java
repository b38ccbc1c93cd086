/*
 * Persists QuestionType beans as rows of the SQLite table QUESTION_TYPE using greenDAO's
 * AbstractDao. A row holds the Long key "_id" and the text columns ID and NAME. Every method
 * locates these by the same positions, so the Properties list, the CREATE TABLE text, the bind
 * slots and the cursor offsets have to agree.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.QuestionType;

/** 
 * DAO for table "QUESTION_TYPE".
*/
public class QuestionTypeDao extends AbstractDao<QuestionType, Long> {

    /**
     * Kept equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "QUESTION_TYPE";

    /**
     * Properties of entity QuestionType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        /**
         * Ordinal 2, stored in column NAME.
         */
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
    }


    public QuestionTypeDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "QUESTION_TYPE"
        // (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"NAME\" TEXT);"); // 2: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionType entity) {
        // Every parameter becomes NULL here; fields that are null are then simply not bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot 1 of 3; a missing id lets SQLite choose the row id itself.
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            // The slot index is the ordinal plus one, so ID, ordinal 1, binds to 2.
            stmt.bindString(2, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionType entity) {
        // Duplicate of the DatabaseStatement overload for Android's own statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, and its long value otherwise.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionType readEntity(Cursor cursor, int offset) {
        // Passes the three columns to the bean's constructor in ordinal order: id, ID, Name.
        QuestionType entity = new QuestionType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionType entity, int offset) {
        // Updates the given instance rather than creating one, clearing fields whose columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuestionType entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so getKey now returns the key of the stored
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuestionType entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionType entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
