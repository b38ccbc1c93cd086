/*
 * Caches three tables of ads, recommendations and case images in greenDAO. Each has an Insert
 * method that empties the table and writes the new list, and a Get method that reads it back as an
 * RxJava Observable. The DAOs live in static fields filled by the constructor.
 */
package helper;

import bean.AdvInfos;
import bean.CaseImageList;
import bean.Recommends;

import dao.AdvInfosDao;
import dao.CaseImageListDao;
import dao.RecommendsDao;

import java.util.List;

import rx.Observable;

public class DataStorageDaoHelper {
    private static DataStorageDaoHelper instance;
    private static RecommendsDao recommendsDao;
    private static AdvInfosDao advInfosDao;
    private static CaseImageListDao caseImageListDao;

    public static DataStorageDaoHelper getInstance() {
        if (instance == null) {
            instance = new DataStorageDaoHelper();
        }
        return instance;
    }

    /**
     * This constructor is public, unlike the other helpers' constructors, so each new instance
     * reassigns the shared static DAOs.
     */
    public DataStorageDaoHelper() {
        try {
            recommendsDao = DatabaseLoader.getDaoSession().getRecommendsDao();
            advInfosDao = DatabaseLoader.getDaoSession().getAdvInfosDao();
            caseImageListDao = DatabaseLoader.getDaoSession().getCaseImageListDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告
     *
     * @param item
     */
    public Observable<Iterable<AdvInfos>> InsertAdvInfos(List<AdvInfos> item) {
        Observable<Iterable<AdvInfos>> observable;
        if (item != null && item.size() > 0) {
            // deleteAll runs at once on the calling thread, while the insert waits for a
            // subscriber. If the Observable is never subscribed, the table is left empty.
            advInfosDao.deleteAll();
            observable = advInfosDao.rx().insertInTx(item);
        } else {
            // Null or empty input leaves the table as it was and yields an error Observable whose
            // message is "null".
            observable = Observable.error(new Throwable("null"));
        }
        return observable;
    }

    public Observable<List<AdvInfos>> GetAllAdvInfos() {
        // The query is built now but runs only when the Observable is subscribed.
        return advInfosDao.queryBuilder().rx().list();
    }

    /**
     * 推荐
     *
     * @param item
     */
    public Observable<Iterable<Recommends>> InsertRecommends(List<Recommends> item) {
        Observable<Iterable<Recommends>> observable;
        if (item != null && item.size() > 0) {
            // Same ordering as InsertAdvInfos: the clear happens now, the insert happens on
            // subscription.
            recommendsDao.deleteAll();
            observable = recommendsDao.rx().insertInTx(item);
        } else {
            observable = Observable.error(new Throwable("null"));
        }
        return observable;
    }

    public Observable<List<Recommends>> GetAllRecommends() {
        return recommendsDao.queryBuilder().rx().list();
    }

    /**
     * 案例中心的广告图
     */
    public Observable<Iterable<CaseImageList>> InsertCaseImageList(List<CaseImageList> item) {
        Observable<Iterable<CaseImageList>> observable;
        if (item != null && item.size() > 0) {
            caseImageListDao.deleteAll();
            // The insert runs in one transaction once subscribed, after the clear above.
            observable = caseImageListDao.rx().insertInTx(item);
        } else {
            observable = Observable.error(new Throwable("null"));
        }
        return observable;
    }

    public Observable<List<CaseImageList>> GetAllCaseImageList() {
        // Emits the stored list once per subscription.
        return caseImageListDao.queryBuilder().rx().list();
    }

}
