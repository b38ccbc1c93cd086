/*
 * Keeps a set of small greenDAO tables, such as customer ranks, progress stages, house options,
 * cities, areas, budgets and similar lists, through one shared instance created on first use. The
 * private constructor takes every DAO from the DatabaseLoader session. Each table then gets two
 * methods: an Insert method that empties the table and writes the given list, and a Get method
 * that reads all rows back, either directly or as an RxJava Observable. Callers reach all of this
 * through getInstance, which is what fills the DAO fields.
 */
package helper;

import bean.AcceptanceProcess;
import bean.Area;
import bean.BudgetType;
import bean.City;
import bean.ComplainType;
import bean.CustomerRank;
import bean.HouseStatus;
import bean.HouseType;
import bean.IntentionProcess;
import bean.IsComplete;
import bean.JobAge;
import bean.OrderRank;
import bean.PriceWidende;
import bean.QuestionType;
import bean.RenovationStyle;
import bean.Sex;
import bean.SignProcess;

import dao.AcceptanceProcessDao;
import dao.AreaDao;
import dao.BudgetTypeDao;
import dao.CityDao;
import dao.ComplainTypeDao;
import dao.CustomerRankDao;
import dao.HouseStatusDao;
import dao.HouseTypeDao;
import dao.IntentionProcessDao;
import dao.IsCompleteDao;
import dao.JobAgeDao;
import dao.OrderRankDao;
import dao.PriceWidendeDao;
import dao.QuestionTypeDao;
import dao.RenovationStyleDao;
import dao.SexDao;
import dao.SignProcessDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;

public class AllItemInfoDaoHelper {
    private static AllItemInfoDaoHelper instance;
    /**
     * These DAO fields are static but are assigned in the instance constructor. They stay null
     * until getInstance first runs, and after that every call shares the same DAO objects.
     */
    private static CustomerRankDao customerRankDao;
    private static IsCompleteDao isCompleteDao;
    private static IntentionProcessDao intentionProcessDao;
    private static SignProcessDao signProcessDao;
    private static AcceptanceProcessDao acceptanceProcessDao;
    private static OrderRankDao orderRankDao;
    private static HouseStatusDao houseStatusDao;
    private static HouseTypeDao houseTypeDao;
    private static RenovationStyleDao renovationStyleDao;
    private static QuestionTypeDao questionTypeDao;
    private static ComplainTypeDao complainTypeDao;
    private static CityDao cityDao;
    private static AreaDao areaDao;
    private static BudgetTypeDao budgetTypeDao;
    private static JobAgeDao jobAgeDao;
    /**
     * These two are instance fields rather than static ones. Only getInstance can call the private
     * constructor, so there is still one instance and they behave like the fields above.
     */
    private PriceWidendeDao priceWidendeDao;
    private SexDao sexDao;


    private AllItemInfoDaoHelper() {
        // An exception from the session stops the assignments where it happens, and every DAO not
        // yet assigned stays null. For those tables the Insert methods then do nothing, and the
        // Get methods throw NullPointerException.
        try {
            customerRankDao = DatabaseLoader.getDaoSession().getCustomerRankDao();
            isCompleteDao = DatabaseLoader.getDaoSession().getIsCompleteDao();
            intentionProcessDao = DatabaseLoader.getDaoSession().getIntentionProcessDao();
            signProcessDao = DatabaseLoader.getDaoSession().getSignProcessDao();
            acceptanceProcessDao = DatabaseLoader.getDaoSession().getAcceptanceProcessDao();
            orderRankDao = DatabaseLoader.getDaoSession().getOrderRankDao();
            houseStatusDao = DatabaseLoader.getDaoSession().getHouseStatusDao();
            houseTypeDao = DatabaseLoader.getDaoSession().getHouseTypeDao();
            renovationStyleDao = DatabaseLoader.getDaoSession().getRenovationStyleDao();
            questionTypeDao = DatabaseLoader.getDaoSession().getQuestionTypeDao();
            complainTypeDao = DatabaseLoader.getDaoSession().getComplainTypeDao();
            cityDao = DatabaseLoader.getDaoSession().getCityDao();
            areaDao = DatabaseLoader.getDaoSession().getAreaDao();
            budgetTypeDao = DatabaseLoader.getDaoSession().getBudgetTypeDao();
            jobAgeDao = DatabaseLoader.getDaoSession().getJobAgeDao();
            priceWidendeDao = DatabaseLoader.getDaoSession().getPriceWidendeDao();
            sexDao = DatabaseLoader.getDaoSession().getSexDao();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the helper on the first call and returns that same object afterwards, so the DAOs are
     * fetched from the session only once.
     */
    public static AllItemInfoDaoHelper getInstance() {
        if (instance == null) {
            instance = new AllItemInfoDaoHelper();
        }
        return instance;
    }

    /**
     * 客户级别
     *
     * @param items
     */
    public void InsertCustomerRank(List<CustomerRank> items) {
        // A null list or a missing DAO makes this a no-op. An empty list still clears the table,
        // because deleteAll runs before inserting nothing.
        if (customerRankDao != null && items != null) {
            // Deleting first makes the table hold exactly the new list. insertOrReplaceInTx alone
            // would overwrite rows with matching keys but keep rows that are absent from the new
            // list.
            customerRankDao.deleteAll();
            customerRankDao.insertOrReplaceInTx(items);
        }
    }

    public List<CustomerRank> GetAllCustomerRank() {
        // Reads every row synchronously on the calling thread. Unlike the Insert method, it does
        // not check the DAO for null.
        return customerRankDao.loadAll();
    }

    /**
     * 是否是完整的客户
     *
     * @param items
     */
    public void InsertIsComplete(List<IsComplete> items) {
        // Same replace-the-whole-table rule as InsertCustomerRank: null input skips, empty input
        // clears.
        if (isCompleteDao != null && items != null) {
            isCompleteDao.deleteAll();
            isCompleteDao.insertOrReplaceInTx(items);
        }
    }

    public List<IsComplete> GetAllIsComplete() {
        return isCompleteDao.loadAll();
    }

    /**
     * 意向进度
     *
     * @param items
     */
    public void InsertIntentionProcess(List<IntentionProcess> items) {
        // Rows not in the new list disappear, since the table is emptied before the insert.
        if (intentionProcessDao != null && items != null) {
            intentionProcessDao.deleteAll();
            intentionProcessDao.insertOrReplaceInTx(items);
        }
    }

    public List<IntentionProcess> GetAllIntentionProcess() {
        return intentionProcessDao.loadAll();
    }

    /**
     * 签单进度
     *
     * @param items
     */
    public void InsertSignProcess(List<SignProcess> items) {
        // Same pattern: delete all, then insert or replace the given rows in one transaction.
        if (signProcessDao != null && items != null) {
            signProcessDao.deleteAll();
            signProcessDao.insertOrReplaceInTx(items);
        }
    }

    public List<SignProcess> GetAllSignProcess() {
        return signProcessDao.loadAll();
    }

    /**
     * 验收进度
     *
     * @param items
     */
    public void InsertAcceptanceProcess(List<AcceptanceProcess> items) {
        // Skipped only when the list or DAO is null, not when the list is empty.
        if (acceptanceProcessDao != null && items != null) {
            acceptanceProcessDao.deleteAll();
            acceptanceProcessDao.insertOrReplaceInTx(items);
        }
    }

    public List<AcceptanceProcess> GetAllAcceptanceProcess() {
        return acceptanceProcessDao.loadAll();
    }

    /**
     * 订单级别
     *
     * @param items
     */
    public void InsertOrderRank(List<OrderRank> items) {
        // Same pattern as the other Insert methods.
        if (orderRankDao != null && items != null) {
            orderRankDao.deleteAll();
            orderRankDao.insertOrReplaceInTx(items);
        }
    }

    public List<OrderRank> GetAllOrderRank() {
        return orderRankDao.loadAll();
    }

    /**
     * 装修状态
     *
     * @param items
     */
    public void InsertHouseStatus(List<HouseStatus> items) {
        // Same pattern as the other Insert methods.
        if (houseStatusDao != null && items != null) {
            houseStatusDao.deleteAll();
            houseStatusDao.insertOrReplaceInTx(items);
        }
    }

    public List<HouseStatus> GetAllHouseStatus() {
        return houseStatusDao.loadAll();
    }

    /**
     * 装修风格
     *
     * @param items
     */
    public void InsertRenovationStyle(List<RenovationStyle> items) {
        // Same pattern as the other Insert methods.
        if (renovationStyleDao != null && items != null) {
            renovationStyleDao.deleteAll();
            renovationStyleDao.insertOrReplaceInTx(items);
        }
    }

    public Observable<List<RenovationStyle>> GetAllRenovationStyle() {
        // Returns an Observable from greenDAO's RxDao. The load runs when it is subscribed, not
        // when this method is called, and emits the full list once.
        return renovationStyleDao.rx().loadAll();
    }

    /**
     * 房子类型
     */
    public void InsertHouseType(List<HouseType> items) {
        // Same pattern as the other Insert methods.
        if (houseTypeDao != null && items != null) {
            houseTypeDao.deleteAll();
            houseTypeDao.insertOrReplaceInTx(items);
        }
    }

    /**
     * Like GetAllRenovationStyle, the rows are read only once the Observable is subscribed.
     */
    public Observable<List<HouseType>> GetAllHouseType() {
        return houseTypeDao.rx().loadAll();
    }

    /**
     * 问题类型
     *
     * @param items
     */
    public void InsertQuestionType(List<QuestionType> items) {
        if (questionTypeDao != null && items != null) {
            questionTypeDao.deleteAll();
            questionTypeDao.insertOrReplaceInTx(items);
        }
    }

    /**
     * Synchronous read, the same as GetAllCustomerRank.
     */
    public List<QuestionType> GetAllQuestionType() {
        return questionTypeDao.loadAll();

    }

    /**
     * 投诉类型
     *
     * @param items
     */
    public void InsertComplainType(List<ComplainType> items) {
        // Same pattern as the other Insert methods.
        if (complainTypeDao != null && items != null) {
            complainTypeDao.deleteAll();
            complainTypeDao.insertOrReplaceInTx(items);
        }
    }

    public List<ComplainType> GetAllComplainType() {
        return complainTypeDao.loadAll();
    }

    /**
     * 城市
     *
     * @param items
     */
    public void InsertCity(List<City> items) {
        // Emptying the table first also affects GetLocalCity: its fallback city must be in the new
        // list, or that fallback finds nothing.
        if (cityDao != null && items != null) {
            cityDao.deleteAll();
            cityDao.insertOrReplaceInTx(items);
        }
    }

    public List<City> GetAllCity() {
        return cityDao.loadAll();
    }

    /**
     * Finds a city by exact name after removing the "市" character; for example "长沙市" becomes "长沙".
     * If nothing matches, it returns the row named "长沙" instead. If that row is also missing, or
     * cityName is null, the exception is caught and null is returned.
     */
    public City GetLocalCity(String cityName) {
        City city = null;
        try {
            // replace removes every occurrence of the character, not only a trailing one.
            String citySring = cityName.replace("市", "");
            QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
            queryBuilder = queryBuilder.where(CityDao.Properties.Name.eq(citySring));
            if (queryBuilder != null && queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                // When several rows share the name, only the first one the query returns is used.
                city = queryBuilder.list().get(0);
            } else {
                // 未找到时默认长沙
                queryBuilder = cityDao.queryBuilder().where(CityDao.Properties.Name.eq("长沙"));
                // get(0) throws when no fallback row exists; the catch below turns that into a
                // null result.
                city = queryBuilder.list().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * 地区
     *
     * @param items
     */
    public void InsertArea(List<Area> items) {
        // Same pattern as the other Insert methods.
        if (areaDao != null && items != null) {
            areaDao.deleteAll();
            areaDao.insertOrReplaceInTx(items);
        }
    }

    public Observable<List<Area>> GetAllArea() {
        // The area rows are loaded on subscription, the same as the other Rx getters.
        return areaDao.rx().loadAll();
    }

    /**
     * 预算
     *
     * @param items
     */
    public void InsertBudgetType(List<BudgetType> items) {
        // Same pattern as the other Insert methods.
        if (budgetTypeDao != null && items != null) {
            budgetTypeDao.deleteAll();
            budgetTypeDao.insertOrReplaceInTx(items);
        }
    }

    public List<BudgetType> GetAllBudgetType() {
        return budgetTypeDao.loadAll();
    }

    /**
     * 职业年限
     *
     * @param items
     */
    public void InsertJobAgeType(List<JobAge> items) {
        // Same pattern as the other Insert methods.
        if (jobAgeDao != null && items != null) {
            jobAgeDao.deleteAll();
            jobAgeDao.insertOrReplaceInTx(items);
        }
    }

    public List<JobAge> GetAllJobAge() {
        return jobAgeDao.loadAll();
    }
    /**
     * Uses one of the two instance DAO fields, but keeps the same null check and
     * delete-then-insert order.
     */
    public void InsertPriceWidendeType(List<PriceWidende> items){
        if (priceWidendeDao != null && items != null) {
            priceWidendeDao.deleteAll();
            priceWidendeDao.insertOrReplaceInTx(items);
        }
    }
    /**
     * Synchronous read; it throws NullPointerException if the constructor failed before this DAO
     * was set.
     */
    public List<PriceWidende> GetAllPriceWidende() {return priceWidendeDao.loadAll();}
    /**
     * Same pattern; a null list leaves the stored rows untouched.
     */
    public void InsertSexType(List<Sex> items){
        if (sexDao != null && items != null) {
            sexDao.deleteAll();
            sexDao.insertOrReplaceInTx(items);
        }
    }
    public List<Sex> GetAllSex() {return sexDao.loadAll();}
}
