/*
 * Persists Recommends beans in the SQLite table RECOMMENDS through greenDAO's AbstractDao: one
 * Long row key in "_id" and fifteen text columns, from EFFECT_ID to DEFAULT_IMG_ID. Every column
 * except "_id" is nullable TEXT, and null fields are stored as SQL NULL and read back as null.
 * Each method walks the columns in the same fixed order, ordinals 0 to 15, so the Properties list,
 * the CREATE TABLE text, the sixteen bind slots and the cursor offsets must stay aligned. Writes
 * pass through bindValues and updateKeyAfterInsert, and reads pass through readKey and readEntity.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.Recommends;

/** 
 * DAO for table "RECOMMENDS".
*/
public class RecommendsDao extends AbstractDao<Recommends, Long> {

    /**
     * The same name is hard-coded in the create and drop statements.
     */
    public static final String TABLENAME = "RECOMMENDS";

    /**
     * Properties of entity Recommends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only numeric property and the primary key; all fifteen others are Strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EffectId = new Property(1, String.class, "EffectId", false, "EFFECT_ID");
        public final static Property CityId = new Property(2, String.class, "CityId", false, "CITY_ID");
        public final static Property CityName = new Property(3, String.class, "CityName", false, "CITY_NAME");
        /**
         * Title, ordinal 4, is stored in TITLE, bound at slot 5 and read at offset+4.
         */
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property TagId = new Property(5, String.class, "TagId", false, "TAG_ID");
        public final static Property TagName = new Property(6, String.class, "TagName", false, "TAG_NAME");
        public final static Property DefaultImageUrl = new Property(7, String.class, "DefaultImageUrl", false, "DEFAULT_IMAGE_URL");
        /**
         * Images is held in a single TEXT column and is read and written as one string.
         */
        public final static Property Images = new Property(8, String.class, "Images", false, "IMAGES");
        /**
         * TimeVal is kept as text, not a number, in both directions.
         */
        public final static Property TimeVal = new Property(9, String.class, "TimeVal", false, "TIME_VAL");
        public final static Property ShareUrl = new Property(10, String.class, "ShareUrl", false, "SHARE_URL");
        /**
         * Description, ordinal 11, maps to DESCRIPTION, slot 12 and offset+11.
         */
        public final static Property Description = new Property(11, String.class, "Description", false, "DESCRIPTION");
        public final static Property UserId = new Property(12, String.class, "UserId", false, "USER_ID");
        public final static Property HouseTypeName = new Property(13, String.class, "HouseTypeName", false, "HOUSE_TYPE_NAME");
        public final static Property StyleName = new Property(14, String.class, "StyleName", false, "STYLE_NAME");
        /**
         * Last ordinal, 15; adding a property means ordinal 16, a new column, bind slot 17 and
         * cursor offset+16.
         */
        public final static Property DefaultImgId = new Property(15, String.class, "DefaultImgId", false, "DEFAULT_IMG_ID");
    }


    /**
     * Builds the DAO from a DaoConfig without a session.
     */
    public RecommendsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same, but also passes the DaoSession that owns this DAO to AbstractDao.
     */
    public RecommendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps a second call from failing when the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list here follows the Properties ordinals, which fixes the positions that the
        // bind and read methods use.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMENDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EFFECT_ID\" TEXT," + // 1: EffectId
                "\"CITY_ID\" TEXT," + // 2: CityId
                "\"CITY_NAME\" TEXT," + // 3: CityName
                "\"TITLE\" TEXT," + // 4: Title
                "\"TAG_ID\" TEXT," + // 5: TagId
                "\"TAG_NAME\" TEXT," + // 6: TagName
                "\"DEFAULT_IMAGE_URL\" TEXT," + // 7: DefaultImageUrl
                "\"IMAGES\" TEXT," + // 8: Images
                "\"TIME_VAL\" TEXT," + // 9: TimeVal
                "\"SHARE_URL\" TEXT," + // 10: ShareUrl
                "\"DESCRIPTION\" TEXT," + // 11: Description
                "\"USER_ID\" TEXT," + // 12: UserId
                "\"HOUSE_TYPE_NAME\" TEXT," + // 13: HouseTypeName
                "\"STYLE_NAME\" TEXT," + // 14: StyleName
                "\"DEFAULT_IMG_ID\" TEXT);"); // 15: DefaultImgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMENDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Recommends entity) {
        // Clears all sixteen slots first; every field below is bound only when non-null, so
        // untouched slots insert as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL; for the INTEGER PRIMARY KEY column SQLite then assigns
            // the next row id.
            stmt.bindLong(1, id);
        }
 
        String EffectId = entity.getEffectId();
        if (EffectId != null) {
            // From here each String goes to its ordinal plus one: EffectId, ordinal 1, goes to
            // slot 2.
            stmt.bindString(2, EffectId);
        }
 
        String CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindString(3, CityId);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            // CityName, ordinal 3, binds to slot 4; CityId and CityName are stored independently.
            stmt.bindString(4, CityName);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String TagId = entity.getTagId();
        if (TagId != null) {
            stmt.bindString(6, TagId);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(7, TagName);
        }
 
        String DefaultImageUrl = entity.getDefaultImageUrl();
        if (DefaultImageUrl != null) {
            stmt.bindString(8, DefaultImageUrl);
        }
 
        String Images = entity.getImages();
        if (Images != null) {
            // Images, ordinal 8, goes to slot 9; the whole string is stored as is.
            stmt.bindString(9, Images);
        }
 
        String TimeVal = entity.getTimeVal();
        if (TimeVal != null) {
            // TimeVal goes in as a String; no parsing or formatting happens here.
            stmt.bindString(10, TimeVal);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(11, ShareUrl);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            // Description goes to slot 12; a null description leaves the column NULL rather than
            // being converted.
            stmt.bindString(12, Description);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(13, UserId);
        }
 
        String HouseTypeName = entity.getHouseTypeName();
        if (HouseTypeName != null) {
            // HouseTypeName to slot 14 and StyleName to slot 15 keep the schema order of those two
            // columns.
            stmt.bindString(14, HouseTypeName);
        }
 
        String StyleName = entity.getStyleName();
        if (StyleName != null) {
            stmt.bindString(15, StyleName);
        }
 
        String DefaultImgId = entity.getDefaultImgId();
        if (DefaultImgId != null) {
            // Final slot, 16, for DefaultImgId at ordinal 15.
            stmt.bindString(16, DefaultImgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Recommends entity) {
        // Identical binding for Android's SQLiteStatement; any change to the overload above must
        // be repeated here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As above, a null id lets SQLite generate the key.
            stmt.bindLong(1, id);
        }
 
        String EffectId = entity.getEffectId();
        if (EffectId != null) {
            stmt.bindString(2, EffectId);
        }
 
        String CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindString(3, CityId);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            // Slot 4, as in the DatabaseStatement version.
            stmt.bindString(4, CityName);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String TagId = entity.getTagId();
        if (TagId != null) {
            stmt.bindString(6, TagId);
        }
 
        String TagName = entity.getTagName();
        if (TagName != null) {
            stmt.bindString(7, TagName);
        }
 
        String DefaultImageUrl = entity.getDefaultImageUrl();
        if (DefaultImageUrl != null) {
            stmt.bindString(8, DefaultImageUrl);
        }
 
        String Images = entity.getImages();
        if (Images != null) {
            stmt.bindString(9, Images);
        }
 
        String TimeVal = entity.getTimeVal();
        if (TimeVal != null) {
            stmt.bindString(10, TimeVal);
        }
 
        String ShareUrl = entity.getShareUrl();
        if (ShareUrl != null) {
            stmt.bindString(11, ShareUrl);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(12, Description);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(13, UserId);
        }
 
        String HouseTypeName = entity.getHouseTypeName();
        if (HouseTypeName != null) {
            stmt.bindString(14, HouseTypeName);
        }
 
        String StyleName = entity.getStyleName();
        if (StyleName != null) {
            stmt.bindString(15, StyleName);
        }
 
        String DefaultImgId = entity.getDefaultImgId();
        if (DefaultImgId != null) {
            // Slot 16, matching the other overload.
            stmt.bindString(16, DefaultImgId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read; the other fifteen are ignored.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Recommends readEntity(Cursor cursor, int offset) {
        // Reads column offset+i for ordinal i; with offset 0, TimeVal (ordinal 9) comes from
        // column 9 and DefaultImgId from column 15.
        Recommends entity = new Recommends( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // EffectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TagId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TagName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DefaultImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Images
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TimeVal
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ShareUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Description
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UserId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // HouseTypeName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // StyleName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // DefaultImgId
        );
        // The entity holds the row's values directly; nothing is checked here.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Recommends entity, int offset) {
        // Refreshes all sixteen fields of the given instance in place; a NULL column sets its
        // field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEffectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // offset+3 holds CITY_NAME, matching its position in createTable.
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTagId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTagName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDefaultImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImages(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Same offset rule as the constructor path: ordinal 9 is at offset+9.
        entity.setTimeVal(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHouseTypeName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStyleName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Last column read, offset+15, so the cursor needs at least offset+16 columns.
        entity.setDefaultImgId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Recommends entity, long rowId) {
        // Stores the row id SQLite reported for the insert; it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Recommends entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Recommends entity) {
        // There is no null check here, so callers must pass an entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update stored Recommends rows and refresh instances in place.
        return true;
    }
    
}
