/*
 * Holds one DAO for each of the 21 entity tables and ties them all to one database connection. The
 * constructor copies each table's shared configuration from the map passed in, gives each copy an
 * identity scope of the requested type, builds the DAO on that copy, and registers it under its
 * entity class so the base session's generic methods can find it. clear() empties every per-table
 * scope, and the getters hand out DAOs that live as long as the session.
 */
package dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import bean.AcceptanceProcess;
import bean.AdvInfos;
import bean.Area;
import bean.BudgetType;
import bean.CaseImageList;
import bean.ChatInfo;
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
import bean.Recommends;
import bean.RenovationStyle;
import bean.Sex;
import bean.SignProcess;


/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One private configuration copy per table. The matching DAO below is built on it, and clear()
     * reaches that DAO's entity cache through it, so each field must stay paired with its DAO.
     */
    private final DaoConfig acceptanceProcessDaoConfig;
    private final DaoConfig advInfosDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig budgetTypeDaoConfig;
    private final DaoConfig caseImageListDaoConfig;
    private final DaoConfig chatInfoDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig complainTypeDaoConfig;
    private final DaoConfig customerRankDaoConfig;
    private final DaoConfig houseStatusDaoConfig;
    private final DaoConfig houseTypeDaoConfig;
    private final DaoConfig intentionProcessDaoConfig;
    private final DaoConfig isCompleteDaoConfig;
    private final DaoConfig jobAgeDaoConfig;
    private final DaoConfig orderRankDaoConfig;
    private final DaoConfig priceWidendeDaoConfig;
    private final DaoConfig questionTypeDaoConfig;
    private final DaoConfig recommendsDaoConfig;
    private final DaoConfig renovationStyleDaoConfig;
    private final DaoConfig sexDaoConfig;
    private final DaoConfig signProcessDaoConfig;

    /**
     * One DAO per entity table, created once in the constructor and never replaced, so every
     * caller of a getter shares the same instance and its cache.
     */
    private final AcceptanceProcessDao acceptanceProcessDao;
    private final AdvInfosDao advInfosDao;
    private final AreaDao areaDao;
    private final BudgetTypeDao budgetTypeDao;
    private final CaseImageListDao caseImageListDao;
    private final ChatInfoDao chatInfoDao;
    private final CityDao cityDao;
    private final ComplainTypeDao complainTypeDao;
    private final CustomerRankDao customerRankDao;
    private final HouseStatusDao houseStatusDao;
    private final HouseTypeDao houseTypeDao;
    private final IntentionProcessDao intentionProcessDao;
    private final IsCompleteDao isCompleteDao;
    private final JobAgeDao jobAgeDao;
    private final OrderRankDao orderRankDao;
    private final PriceWidendeDao priceWidendeDao;
    private final QuestionTypeDao questionTypeDao;
    private final RecommendsDao recommendsDao;
    private final RenovationStyleDao renovationStyleDao;
    private final SexDao sexDao;
    private final SignProcessDao signProcessDao;

    /**
     * daoConfigMap must hold an entry for each of the 21 DAO classes. A missing key makes get
     * return null, and the following clone then throws NullPointerException, so no session is
     * built. type decides whether loaded entities are cached per key (Session) or not cached at
     * all (None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db, and every DAO created below runs its statements against it
        // through this session.
        super(db);

        // Cloning leaves the map's entry untouched, so several sessions built from the same map
        // each get their own identity scope instead of sharing one cache. initIdentityScope on the
        // next line then attaches a fresh scope of the chosen type to this copy only.
        acceptanceProcessDaoConfig = daoConfigMap.get(AcceptanceProcessDao.class).clone();
        acceptanceProcessDaoConfig.initIdentityScope(type);

        advInfosDaoConfig = daoConfigMap.get(AdvInfosDao.class).clone();
        advInfosDaoConfig.initIdentityScope(type);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        budgetTypeDaoConfig = daoConfigMap.get(BudgetTypeDao.class).clone();
        budgetTypeDaoConfig.initIdentityScope(type);

        caseImageListDaoConfig = daoConfigMap.get(CaseImageListDao.class).clone();
        caseImageListDaoConfig.initIdentityScope(type);

        chatInfoDaoConfig = daoConfigMap.get(ChatInfoDao.class).clone();
        chatInfoDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        complainTypeDaoConfig = daoConfigMap.get(ComplainTypeDao.class).clone();
        complainTypeDaoConfig.initIdentityScope(type);

        customerRankDaoConfig = daoConfigMap.get(CustomerRankDao.class).clone();
        customerRankDaoConfig.initIdentityScope(type);

        houseStatusDaoConfig = daoConfigMap.get(HouseStatusDao.class).clone();
        houseStatusDaoConfig.initIdentityScope(type);

        houseTypeDaoConfig = daoConfigMap.get(HouseTypeDao.class).clone();
        houseTypeDaoConfig.initIdentityScope(type);

        intentionProcessDaoConfig = daoConfigMap.get(IntentionProcessDao.class).clone();
        intentionProcessDaoConfig.initIdentityScope(type);

        isCompleteDaoConfig = daoConfigMap.get(IsCompleteDao.class).clone();
        isCompleteDaoConfig.initIdentityScope(type);

        jobAgeDaoConfig = daoConfigMap.get(JobAgeDao.class).clone();
        jobAgeDaoConfig.initIdentityScope(type);

        orderRankDaoConfig = daoConfigMap.get(OrderRankDao.class).clone();
        orderRankDaoConfig.initIdentityScope(type);

        priceWidendeDaoConfig = daoConfigMap.get(PriceWidendeDao.class).clone();
        priceWidendeDaoConfig.initIdentityScope(type);

        questionTypeDaoConfig = daoConfigMap.get(QuestionTypeDao.class).clone();
        questionTypeDaoConfig.initIdentityScope(type);

        recommendsDaoConfig = daoConfigMap.get(RecommendsDao.class).clone();
        recommendsDaoConfig.initIdentityScope(type);

        renovationStyleDaoConfig = daoConfigMap.get(RenovationStyleDao.class).clone();
        renovationStyleDaoConfig.initIdentityScope(type);

        sexDaoConfig = daoConfigMap.get(SexDao.class).clone();
        sexDaoConfig.initIdentityScope(type);

        signProcessDaoConfig = daoConfigMap.get(SignProcessDao.class).clone();
        signProcessDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because the DAO base constructor
        // takes the identity scope from the config it is given; a DAO built earlier would run
        // without the cache. Passing this links each DAO back to the session.
        acceptanceProcessDao = new AcceptanceProcessDao(acceptanceProcessDaoConfig, this);
        advInfosDao = new AdvInfosDao(advInfosDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        budgetTypeDao = new BudgetTypeDao(budgetTypeDaoConfig, this);
        caseImageListDao = new CaseImageListDao(caseImageListDaoConfig, this);
        chatInfoDao = new ChatInfoDao(chatInfoDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        complainTypeDao = new ComplainTypeDao(complainTypeDaoConfig, this);
        customerRankDao = new CustomerRankDao(customerRankDaoConfig, this);
        houseStatusDao = new HouseStatusDao(houseStatusDaoConfig, this);
        houseTypeDao = new HouseTypeDao(houseTypeDaoConfig, this);
        intentionProcessDao = new IntentionProcessDao(intentionProcessDaoConfig, this);
        isCompleteDao = new IsCompleteDao(isCompleteDaoConfig, this);
        jobAgeDao = new JobAgeDao(jobAgeDaoConfig, this);
        orderRankDao = new OrderRankDao(orderRankDaoConfig, this);
        priceWidendeDao = new PriceWidendeDao(priceWidendeDaoConfig, this);
        questionTypeDao = new QuestionTypeDao(questionTypeDaoConfig, this);
        recommendsDao = new RecommendsDao(recommendsDaoConfig, this);
        renovationStyleDao = new RenovationStyleDao(renovationStyleDaoConfig, this);
        sexDao = new SexDao(sexDaoConfig, this);
        signProcessDao = new SignProcessDao(signProcessDaoConfig, this);

        // registerDao maps each entity class to its DAO, which lets the session's generic insert,
        // update, load and delete calls choose the DAO from an entity's runtime class. An entity
        // type left out here works only through its own getter.
        registerDao(AcceptanceProcess.class, acceptanceProcessDao);
        registerDao(AdvInfos.class, advInfosDao);
        registerDao(Area.class, areaDao);
        registerDao(BudgetType.class, budgetTypeDao);
        registerDao(CaseImageList.class, caseImageListDao);
        registerDao(ChatInfo.class, chatInfoDao);
        registerDao(City.class, cityDao);
        registerDao(ComplainType.class, complainTypeDao);
        registerDao(CustomerRank.class, customerRankDao);
        registerDao(HouseStatus.class, houseStatusDao);
        registerDao(HouseType.class, houseTypeDao);
        registerDao(IntentionProcess.class, intentionProcessDao);
        registerDao(IsComplete.class, isCompleteDao);
        registerDao(JobAge.class, jobAgeDao);
        registerDao(OrderRank.class, orderRankDao);
        registerDao(PriceWidende.class, priceWidendeDao);
        registerDao(QuestionType.class, questionTypeDao);
        registerDao(Recommends.class, recommendsDao);
        registerDao(RenovationStyle.class, renovationStyleDao);
        registerDao(Sex.class, sexDao);
        registerDao(SignProcess.class, signProcessDao);
    }
    
    /**
     * Drops every cached entity in all 21 identity scopes without touching the database, so later
     * loads read rows afresh instead of returning objects held from earlier. A table added to the
     * session needs its own line here, or its cache would survive.
     */
    public void clear() {
        acceptanceProcessDaoConfig.clearIdentityScope();
        advInfosDaoConfig.clearIdentityScope();
        areaDaoConfig.clearIdentityScope();
        budgetTypeDaoConfig.clearIdentityScope();
        caseImageListDaoConfig.clearIdentityScope();
        chatInfoDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        complainTypeDaoConfig.clearIdentityScope();
        customerRankDaoConfig.clearIdentityScope();
        houseStatusDaoConfig.clearIdentityScope();
        houseTypeDaoConfig.clearIdentityScope();
        intentionProcessDaoConfig.clearIdentityScope();
        isCompleteDaoConfig.clearIdentityScope();
        jobAgeDaoConfig.clearIdentityScope();
        orderRankDaoConfig.clearIdentityScope();
        priceWidendeDaoConfig.clearIdentityScope();
        questionTypeDaoConfig.clearIdentityScope();
        recommendsDaoConfig.clearIdentityScope();
        renovationStyleDaoConfig.clearIdentityScope();
        sexDaoConfig.clearIdentityScope();
        signProcessDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls yield the
     * same object and all callers share its identity scope.
     */
    public AcceptanceProcessDao getAcceptanceProcessDao() {
        return acceptanceProcessDao;
    }

    public AdvInfosDao getAdvInfosDao() {
        return advInfosDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public BudgetTypeDao getBudgetTypeDao() {
        return budgetTypeDao;
    }

    public CaseImageListDao getCaseImageListDao() {
        return caseImageListDao;
    }

    public ChatInfoDao getChatInfoDao() {
        return chatInfoDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public ComplainTypeDao getComplainTypeDao() {
        return complainTypeDao;
    }

    public CustomerRankDao getCustomerRankDao() {
        return customerRankDao;
    }

    public HouseStatusDao getHouseStatusDao() {
        return houseStatusDao;
    }

    public HouseTypeDao getHouseTypeDao() {
        return houseTypeDao;
    }

    public IntentionProcessDao getIntentionProcessDao() {
        return intentionProcessDao;
    }

    public IsCompleteDao getIsCompleteDao() {
        return isCompleteDao;
    }

    public JobAgeDao getJobAgeDao() {
        return jobAgeDao;
    }

    public OrderRankDao getOrderRankDao() {
        return orderRankDao;
    }

    public PriceWidendeDao getPriceWidendeDao() {
        return priceWidendeDao;
    }

    public QuestionTypeDao getQuestionTypeDao() {
        return questionTypeDao;
    }

    public RecommendsDao getRecommendsDao() {
        return recommendsDao;
    }

    public RenovationStyleDao getRenovationStyleDao() {
        return renovationStyleDao;
    }

    public SexDao getSexDao() {
        return sexDao;
    }

    /**
     * A new table needs a getter like this one, plus a config field, a DAO field, the clone,
     * scope, construct and register steps in the constructor, and a line in clear().
     */
    public SignProcessDao getSignProcessDao() {
        return signProcessDao;
    }
}
