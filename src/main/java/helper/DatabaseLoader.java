package helper;

import com.sysanex.decorationc.MyApplication;

import dao.DaoMaster;
import dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database once, from MyApplication.onCreate, and hands out its session
 * to the *DaoHelper classes.
 */
public class DatabaseLoader {
    private static final String DATABASE_NAME = "decorationc.db";
    private static DaoSession daoSession;

    /**
     * Needs MyApplication.applicationContext, which onCreate sets before calling this.
     */
    public static void init() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.applicationContext, DATABASE_NAME);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
