/*
 * Ties the DAOs of schema version 1 to one database. The static createAllTables and dropAllTables
 * run each DAO's own DDL. The constructor registers every DAO class so AbstractDaoMaster builds a
 * config for each, and newSession hands those configs to a DaoSession. The nested OpenHelper
 * builds all tables when the database file is first created. DevOpenHelper handles any version
 * change by dropping and recreating every table, which discards stored rows.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version, so raising it makes an existing database
     * go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one table's CREATE TABLE; with ifNotExists false, any table that already
        // exists makes execSQL fail partway through the list.
        AcceptanceProcessDao.createTable(db, ifNotExists);
        AdvInfosDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
        BudgetTypeDao.createTable(db, ifNotExists);
        CaseImageListDao.createTable(db, ifNotExists);
        ChatInfoDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        ComplainTypeDao.createTable(db, ifNotExists);
        CustomerRankDao.createTable(db, ifNotExists);
        HouseStatusDao.createTable(db, ifNotExists);
        HouseTypeDao.createTable(db, ifNotExists);
        IntentionProcessDao.createTable(db, ifNotExists);
        IsCompleteDao.createTable(db, ifNotExists);
        JobAgeDao.createTable(db, ifNotExists);
        OrderRankDao.createTable(db, ifNotExists);
        PriceWidendeDao.createTable(db, ifNotExists);
        QuestionTypeDao.createTable(db, ifNotExists);
        RecommendsDao.createTable(db, ifNotExists);
        RenovationStyleDao.createTable(db, ifNotExists);
        SexDao.createTable(db, ifNotExists);
        SignProcessDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true skips tables that are absent; false makes the first missing one
        // throw.
        AcceptanceProcessDao.dropTable(db, ifExists);
        AdvInfosDao.dropTable(db, ifExists);
        AreaDao.dropTable(db, ifExists);
        BudgetTypeDao.dropTable(db, ifExists);
        CaseImageListDao.dropTable(db, ifExists);
        ChatInfoDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        ComplainTypeDao.dropTable(db, ifExists);
        CustomerRankDao.dropTable(db, ifExists);
        HouseStatusDao.dropTable(db, ifExists);
        HouseTypeDao.dropTable(db, ifExists);
        IntentionProcessDao.dropTable(db, ifExists);
        IsCompleteDao.dropTable(db, ifExists);
        JobAgeDao.dropTable(db, ifExists);
        OrderRankDao.dropTable(db, ifExists);
        PriceWidendeDao.dropTable(db, ifExists);
        QuestionTypeDao.dropTable(db, ifExists);
        RecommendsDao.dropTable(db, ifExists);
        RenovationStyleDao.dropTable(db, ifExists);
        SexDao.dropTable(db, ifExists);
        SignProcessDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Sets the wrapped database and schema version before the DAO configs that depend on them
        // are registered.
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; a DAO left out here would not be
        // configured for sessions created by newSession.
        registerDaoClass(AcceptanceProcessDao.class);
        registerDaoClass(AdvInfosDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(BudgetTypeDao.class);
        registerDaoClass(CaseImageListDao.class);
        registerDaoClass(ChatInfoDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(ComplainTypeDao.class);
        registerDaoClass(CustomerRankDao.class);
        registerDaoClass(HouseStatusDao.class);
        registerDaoClass(HouseTypeDao.class);
        registerDaoClass(IntentionProcessDao.class);
        registerDaoClass(IsCompleteDao.class);
        registerDaoClass(JobAgeDao.class);
        registerDaoClass(OrderRankDao.class);
        registerDaoClass(PriceWidendeDao.class);
        registerDaoClass(QuestionTypeDao.class);
        registerDaoClass(RecommendsDao.class);
        registerDaoClass(RenovationStyleDao.class);
        registerDaoClass(SexDao.class);
        registerDaoClass(SignProcessDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes loads through this session that share a key return the same cached
        // instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example to turn off that per-key caching.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate is only reached when the database has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table, and so all stored rows, before onCreate builds them again;
            // ifExists true lets the drops pass even if a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
