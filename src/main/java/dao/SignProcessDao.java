/*
 * Stores SignProcess entities in the SIGN_PROCESS table with greenDAO's AbstractDao, using the
 * same three-column layout as the other lookup DAOs: a Long key in _id, then the ID and NAME text
 * columns. createTable and dropTable manage the schema, the two bindValues overloads fill
 * parameters 1 to 3 from the entity, and the readEntity methods rebuild an entity from cursor
 * columns that start at a given offset. After an insert the framework hands the row id to
 * updateKeyAfterInsert, which writes it into the entity so that getKey and hasKey see it.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.SignProcess;

/** 
 * DAO for table "SIGN_PROCESS".
*/
public class SignProcessDao extends AbstractDao<SignProcess, Long> {

    public static final String TABLENAME = "SIGN_PROCESS";

    /**
     * Properties of entity SignProcess.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: 0 for _id, 1 for ID and 2 for NAME. These
         * must agree with the CREATE TABLE order and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
    }


    public SignProcessDao(DaoConfig config) {
        super(config);
    }
    
    public SignProcessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the statement fails if SIGN_PROCESS already exists; when true
        // it is skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_PROCESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"NAME\" TEXT);"); // 2: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_PROCESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SignProcess entity) {
        // Null fields are not bound, so earlier bindings must be cleared first, or a compiled
        // statement reused for the next entity would keep the last non-null values.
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
    protected final void bindValues(SQLiteStatement stmt, SignProcess entity) {
        // Mirrors the DatabaseStatement overload for the platform statement class; a change to the
        // columns must be made in both.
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
        // offset + 0 is the key column whatever the offset; a NULL there is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SignProcess readEntity(Cursor cursor, int offset) {
        SignProcess entity = new SignProcess( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SignProcess entity, int offset) {
        // Fills an existing entity in place; for each NULL column the field is set to null, not
        // left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SignProcess entity, long rowId) {
        // Since _id aliases SQLite's row id, rowId is the key just stored; for example, an entity
        // inserted with id null into an empty table comes back with id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SignProcess entity) {
        if(entity != null) {
            // A null entity yields null instead of a key lookup.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SignProcess entity) {
        // True once an id is present, set either before the insert or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows of this table to be updated from entity fields.
        return true;
    }
    
}
