/*
 * Persists CaseImageList objects in the CASE_IMAGE_LIST table via greenDAO's AbstractDao, with one
 * Long key in "_id" and nineteen TEXT columns. createTable and dropTable manage the schema. The
 * two bindValues overloads copy the fields into a statement for insert, readEntity and readKey
 * rebuild or refill objects from cursor rows, and updateKeyAfterInsert gives a new entity its row
 * id. One column order runs through the Properties ordinals 0 to 19, the CREATE TABLE list, the
 * bind indexes 1 to 20 and the cursor offsets 0 to 19, so adding, removing or reordering a field
 * means editing all of them in step.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.CaseImageList;

/** 
 * DAO for table "CASE_IMAGE_LIST".
*/
public class CaseImageListDao extends AbstractDao<CaseImageList, Long> {

    public static final String TABLENAME = "CASE_IMAGE_LIST";

    /**
     * Properties of entity CaseImageList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and it maps to "_id". CaseID is a separate TEXT
         * column with no uniqueness constraint, so two rows may share a CaseID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CaseID = new Property(1, String.class, "CaseID", false, "CASE_ID");
        /**
         * Title, EstateName and the other String properties are all optional: bindValues skips a
         * null value and readEntity turns NULL back into null.
         */
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property EstateName = new Property(3, String.class, "EstateName", false, "ESTATE_NAME");
        public final static Property EstateID = new Property(4, String.class, "EstateID", false, "ESTATE_ID");
        public final static Property HouseTypeId = new Property(5, String.class, "HouseTypeId", false, "HOUSE_TYPE_ID");
        public final static Property HouseTypeName = new Property(6, String.class, "HouseTypeName", false, "HOUSE_TYPE_NAME");
        /**
         * Column names follow one pattern here: words split at capitals, upper-cased and joined by
         * underscores, so HouseStyeId becomes HOUSE_STYE_ID. Renaming a column means changing both
         * this Property and the CREATE TABLE text.
         */
        public final static Property HouseStyeId = new Property(7, String.class, "HouseStyeId", false, "HOUSE_STYE_ID");
        public final static Property HouseStyeName = new Property(8, String.class, "HouseStyeName", false, "HOUSE_STYE_NAME");
        public final static Property BudgetId = new Property(9, String.class, "BudgetId", false, "BUDGET_ID");
        public final static Property BudgetName = new Property(10, String.class, "BudgetName", false, "BUDGET_NAME");
        /**
         * Amount is a String property stored as TEXT, so a value such as "100" comes back exactly
         * as the string that was written, with no numeric conversion.
         */
        public final static Property Amount = new Property(11, String.class, "Amount", false, "AMOUNT");
        public final static Property Description = new Property(12, String.class, "Description", false, "DESCRIPTION");
        public final static Property TagID = new Property(13, String.class, "TagID", false, "TAG_ID");
        public final static Property TagName = new Property(14, String.class, "TagName", false, "TAG_NAME");
        public final static Property DefaultImageId = new Property(15, String.class, "DefaultImageId", false, "DEFAULT_IMAGE_ID");
        public final static Property DefaultImageUrl = new Property(16, String.class, "DefaultImageUrl", false, "DEFAULT_IMAGE_URL");
        /**
         * Imageurls has a lower-case u, so its column is IMAGEURLS with no underscore. Code that
         * names the column must use that exact spelling.
         */
        public final static Property Imageurls = new Property(17, String.class, "Imageurls", false, "IMAGEURLS");
        public final static Property ShareUrl = new Property(18, String.class, "ShareUrl", false, "SHARE_URL");
        /**
         * UserId has the highest ordinal, 19. A new property would take ordinal 20 and need a
         * matching column, bind index 21 and cursor offset 20.
         */
        public final static Property UserId = new Property(19, String.class, "UserId", false, "USER_ID");
    }


    public CaseImageListDao(DaoConfig config) {
        super(config);
    }
    
    public CaseImageListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has this table succeeds and keeps the table's rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides "_id" carries a constraint, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CASE_IMAGE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CASE_ID\" TEXT," + // 1: CaseID
                "\"TITLE\" TEXT," + // 2: Title
                "\"ESTATE_NAME\" TEXT," + // 3: EstateName
                "\"ESTATE_ID\" TEXT," + // 4: EstateID
                "\"HOUSE_TYPE_ID\" TEXT," + // 5: HouseTypeId
                "\"HOUSE_TYPE_NAME\" TEXT," + // 6: HouseTypeName
                "\"HOUSE_STYE_ID\" TEXT," + // 7: HouseStyeId
                "\"HOUSE_STYE_NAME\" TEXT," + // 8: HouseStyeName
                "\"BUDGET_ID\" TEXT," + // 9: BudgetId
                "\"BUDGET_NAME\" TEXT," + // 10: BudgetName
                "\"AMOUNT\" TEXT," + // 11: Amount
                "\"DESCRIPTION\" TEXT," + // 12: Description
                "\"TAG_ID\" TEXT," + // 13: TagID
                "\"TAG_NAME\" TEXT," + // 14: TagName
                "\"DEFAULT_IMAGE_ID\" TEXT," + // 15: DefaultImageId
                "\"DEFAULT_IMAGE_URL\" TEXT," + // 16: DefaultImageUrl
                "\"IMAGEURLS\" TEXT," + // 17: Imageurls
                "\"SHARE_URL\" TEXT," + // 18: ShareUrl
                "\"USER_ID\" TEXT);"); // 19: UserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping discards all stored rows. With ifExists false, a missing table is an SQLite
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CASE_IMAGE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaseImageList entity) {
        // Clearing all twenty bindings first is what makes each skipped null field below land as
        // NULL instead of a value bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, "_id" is left NULL and SQLite picks the next row id for the INTEGER
            // PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String CaseID = entity.getCaseID();
        if (CaseID != null) {
            // From here on, each field binds at its ordinal plus one, so CaseID, ordinal 1, binds
            // at index 2.
            stmt.bindString(2, CaseID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String EstateName = entity.getEstateName();
        if (EstateName != null) {
            stmt.bindString(4, EstateName);
        }
 
        String EstateID = entity.getEstateID();
        if (EstateID != null) {
            stmt.bindString(5, EstateID);
        }
 
        String HouseTypeId = entity.getHouseTypeId();
        if (HouseTypeId != null) {
            stmt.bindString(6, HouseTypeId);
        }
 
        String HouseTypeName = entity.getHouseTypeName();
        if (HouseTypeName != null) {
            stmt.bindString(7, HouseTypeName);
        }
 
        String HouseStyeId = entity.getHouseStyeId();
        if (HouseStyeId != null) {
            stmt.bindString(8, HouseStyeId);
        }
 
        String HouseStyeName = entity.getHouseStyeName();
        if (HouseStyeName != null) {
            stmt.bindString(9, HouseStyeName);
        }
 
        String BudgetId = entity.getBudgetId();
        if (BudgetId != null) {
            // BudgetId, ordinal 9, lands at index 10, the tenth column of the CREATE TABLE list.
            stmt.bindString(10, BudgetId);
        }
 
        String BudgetName = entity.getBudgetName();
        if (BudgetName != null) {
            stmt.bindString(11, BudgetName);
        }
 
        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(12, Amount);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(13, Description);
        }
 
        String TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindString(14, TagID);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(15, TagName);
        }
 
        String DefaultImageId = entity.getDefaultImageId();
        if (DefaultImageId != null) {
            // DefaultImageId binds at 16 and DefaultImageUrl at 17. Both are strings, so swapping
            // two such lines still compiles but stores each value in the other's column.
            stmt.bindString(16, DefaultImageId);
        }
 
        String DefaultImageUrl = entity.getDefaultImageUrl();
        if (DefaultImageUrl != null) {
            stmt.bindString(17, DefaultImageUrl);
        }
 
        String Imageurls = entity.getImageurls();
        if (Imageurls != null) {
            stmt.bindString(18, Imageurls);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(19, ShareUrl);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            // UserId is the last column, so its index 20 equals the total column count.
            stmt.bindString(20, UserId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CaseImageList entity) {
        // Must stay identical to the DatabaseStatement overload, field by field and index by
        // index, so both statement types store the same row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String CaseID = entity.getCaseID();
        if (CaseID != null) {
            stmt.bindString(2, CaseID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String EstateName = entity.getEstateName();
        if (EstateName != null) {
            stmt.bindString(4, EstateName);
        }
 
        String EstateID = entity.getEstateID();
        if (EstateID != null) {
            stmt.bindString(5, EstateID);
        }
 
        String HouseTypeId = entity.getHouseTypeId();
        if (HouseTypeId != null) {
            stmt.bindString(6, HouseTypeId);
        }
 
        String HouseTypeName = entity.getHouseTypeName();
        if (HouseTypeName != null) {
            stmt.bindString(7, HouseTypeName);
        }
 
        String HouseStyeId = entity.getHouseStyeId();
        if (HouseStyeId != null) {
            stmt.bindString(8, HouseStyeId);
        }
 
        String HouseStyeName = entity.getHouseStyeName();
        if (HouseStyeName != null) {
            stmt.bindString(9, HouseStyeName);
        }
 
        String BudgetId = entity.getBudgetId();
        if (BudgetId != null) {
            // Any index changed in the first overload has to change here as well. BudgetId stays
            // at index 10.
            stmt.bindString(10, BudgetId);
        }
 
        String BudgetName = entity.getBudgetName();
        if (BudgetName != null) {
            stmt.bindString(11, BudgetName);
        }
 
        String Amount = entity.getAmount();
        if (Amount != null) {
            stmt.bindString(12, Amount);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(13, Description);
        }
 
        String TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindString(14, TagID);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(15, TagName);
        }
 
        String DefaultImageId = entity.getDefaultImageId();
        if (DefaultImageId != null) {
            stmt.bindString(16, DefaultImageId);
        }
 
        String DefaultImageUrl = entity.getDefaultImageUrl();
        if (DefaultImageUrl != null) {
            stmt.bindString(17, DefaultImageUrl);
        }
 
        String Imageurls = entity.getImageurls();
        if (Imageurls != null) {
            stmt.bindString(18, Imageurls);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(19, ShareUrl);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            // Index 20 again matches the twentieth column, USER_ID.
            stmt.bindString(20, UserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset. The isNull check keeps a NULL "_id" as null instead
        // of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CaseImageList readEntity(Cursor cursor, int offset) {
        // The twenty values are passed positionally, so their order must match the CaseImageList
        // constructor's parameters. With offset 5, for example, CaseID comes from column 6 and
        // UserId from column 24.
        CaseImageList entity = new CaseImageList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CaseID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EstateName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EstateID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // HouseTypeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // HouseTypeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // HouseStyeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // HouseStyeName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BudgetId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BudgetName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Amount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TagID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TagName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DefaultImageId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DefaultImageUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Imageurls
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ShareUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // UserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CaseImageList entity, int offset) {
        // Refills an existing object in place using the same offsets, overwriting all twenty
        // fields, so nothing from its earlier state survives the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCaseID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEstateName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEstateID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouseTypeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouseTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHouseStyeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHouseStyeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // BudgetId at offset plus 9 corresponds to bind index 10 in bindValues. The two sides
        // differ by exactly one because cursor columns count from zero and bind indexes count from
        // one.
        entity.setBudgetId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBudgetName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAmount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTagID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTagName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Offsets 15 and 16 must match bind indexes 16 and 17. If the read and bind sides
        // disagree, these two fields swap after a round trip.
        entity.setDefaultImageId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDefaultImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImageurls(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setShareUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // UserId at offset plus 19 is the last column read. A new column would follow at offset
        // plus 20.
        entity.setUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CaseImageList entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity so it now carries its key, and returns
        // the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CaseImageList entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CaseImageList entity) {
        // True once the entity has an id, whether set by the caller or filled in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable through this DAO.
        return true;
    }
    
}
