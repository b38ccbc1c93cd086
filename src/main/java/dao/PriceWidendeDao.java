/*
 * Stores PriceWidende beans in the SQLite table PRICE_WIDENDE through greenDAO's AbstractDao. Each
 * entity is one row: a Long key in "_id" plus text columns ID and NAME. bindValues writes an
 * entity into a prepared statement, and the readEntity methods rebuild or refresh it from a
 * cursor. updateKeyAfterInsert copies back the generated key.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.PriceWidende;

/** 
 * DAO for table "PRICE_WIDENDE".
*/
public class PriceWidendeDao extends AbstractDao<PriceWidende, Long> {

    /**
     * Also spelled out inside the SQL strings below.
     */
    public static final String TABLENAME = "PRICE_WIDENDE";

    /**
     * Properties of entity PriceWidende.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments: ordinal, Java type, property name, primary-key flag, column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
    }


    public PriceWidendeDao(DaoConfig config) {
        super(config);
    }
    
    public PriceWidendeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses whether creating an existing table is a no-op or an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_WIDENDE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"NAME\" TEXT);"); // 2: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_WIDENDE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PriceWidende entity) {
        // Clearing first is what lets null fields be skipped: their slots read as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            // The text ID, property ordinal 1, goes to slot 2.
            stmt.bindString(2, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PriceWidende entity) {
        // Same slots as the DatabaseStatement version above.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PriceWidende readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column offset+i for ordinal i; for offset 0,
        // NAME is column 2.
        PriceWidende entity = new PriceWidende( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PriceWidende entity, int offset) {
        // Each setter runs even for NULL columns, so stale values are cleared.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PriceWidende entity, long rowId) {
        // The id field is set even when it already held a value; for a row inserted with its own
        // id, rowId equals that id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PriceWidende entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PriceWidende entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so greenDAO treats these entities as updatable.
        return true;
    }
    
}
