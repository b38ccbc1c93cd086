/*
 * Persists AdvInfos objects in the ADV_INFOS table via greenDAO's AbstractDao, one row per object
 * keyed by the Long "_id". createTable and dropTable manage the table. The two bindValues
 * overloads copy the six fields into a statement, the readEntity overloads and readKey read them
 * back from a cursor, and updateKeyAfterInsert gives a newly inserted entity its row id. The
 * ordinals in Properties, the column order in CREATE TABLE, the bind indexes and the cursor
 * offsets share one sequence that must stay aligned.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.AdvInfos;

/** 
 * DAO for table "ADV_INFOS".
*/
public class AdvInfosDao extends AbstractDao<AdvInfos, Long> {

    public static final String TABLENAME = "ADV_INFOS";

    /**
     * Properties of entity AdvInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: bindValues binds it at ordinal plus one and
         * readEntity reads it at offset plus ordinal, so AdvImageUrl (5) is bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityID = new Property(1, String.class, "CityID", false, "CITY_ID");
        public final static Property CityName = new Property(2, String.class, "CityName", false, "CITY_NAME");
        public final static Property AdvName = new Property(3, String.class, "AdvName", false, "ADV_NAME");
        public final static Property AdvUrl = new Property(4, String.class, "AdvUrl", false, "ADV_URL");
        public final static Property AdvImageUrl = new Property(5, String.class, "AdvImageUrl", false, "ADV_IMAGE_URL");
    }


    public AdvInfosDao(DaoConfig config) {
        super(config);
    }
    
    public AdvInfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so a call on a database that already has the table
        // succeeds without touching it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_INFOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_ID\" TEXT," + // 1: CityID
                "\"CITY_NAME\" TEXT," + // 2: CityName
                "\"ADV_NAME\" TEXT," + // 3: AdvName
                "\"ADV_URL\" TEXT," + // 4: AdvUrl
                "\"ADV_IMAGE_URL\" TEXT);"); // 5: AdvImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_INFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvInfos entity) {
        // Clearing bindings makes every null field below end up NULL instead of keeping a value
        // from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves "_id" unbound and NULL, so SQLite assigns the INTEGER PRIMARY KEY
            // itself.
            stmt.bindLong(1, id);
        }
 
        String CityID = entity.getCityID();
        if (CityID != null) {
            stmt.bindString(2, CityID);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(3, CityName);
        }
 
        String AdvName = entity.getAdvName();
        if (AdvName != null) {
            stmt.bindString(4, AdvName);
        }
 
        String AdvUrl = entity.getAdvUrl();
        if (AdvUrl != null) {
            stmt.bindString(5, AdvUrl);
        }
 
        String AdvImageUrl = entity.getAdvImageUrl();
        if (AdvImageUrl != null) {
            stmt.bindString(6, AdvImageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvInfos entity) {
        // These are the same bindings as in the DatabaseStatement overload. The two must stay
        // identical so a row is stored the same way whichever statement type is passed.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String CityID = entity.getCityID();
        if (CityID != null) {
            stmt.bindString(2, CityID);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(3, CityName);
        }
 
        String AdvName = entity.getAdvName();
        if (AdvName != null) {
            stmt.bindString(4, AdvName);
        }
 
        String AdvUrl = entity.getAdvUrl();
        if (AdvUrl != null) {
            stmt.bindString(5, AdvUrl);
        }
 
        String AdvImageUrl = entity.getAdvImageUrl();
        if (AdvImageUrl != null) {
            stmt.bindString(6, AdvImageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from the column at offset. The isNull check keeps a NULL key as null
        // instead of whatever getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdvInfos readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional in ordinal order, so they must match the order of
        // the AdvInfos constructor's parameters. Each NULL column becomes null.
        AdvInfos entity = new AdvInfos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AdvName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AdvUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // AdvImageUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdvInfos entity, int offset) {
        // Refills an existing object in place with the same column-to-field mapping, overwriting
        // every field including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdvUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdvImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdvInfos entity, long rowId) {
        // Gives the entity the row id SQLite chose, so later keyed updates and deletes of the same
        // object can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdvInfos entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvInfos entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
