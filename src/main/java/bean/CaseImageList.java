/*
 * Holds one record of a Long id plus nineteen String values as a mutable, serializable bean with
 * no behavior beyond storage. Data comes in either all at once through the twenty-argument
 * constructor or field by field through setters, and goes out through the matching getters, which
 * return what was stored. No field depends on another, so pairs such as TagID and TagName, or
 * DefaultImageId and DefaultImageUrl, stay consistent only if the code filling them keeps them so.
 * Every field type is serializable, so the whole object can go through Java serialization as is.
 */
package bean;

import java.io.Serializable;

public class CaseImageList implements Serializable {
    private Long id;
    private String CaseID;
    private String Title;
    private String EstateName;
    private String EstateID;
    private String HouseTypeId;
    private String HouseTypeName;
    private String HouseStyeId;
    private String HouseStyeName;
    private String BudgetId;
    private String BudgetName;
    /**
     * Amount is kept as text, so any numeric comparison or sum needs parsing by the caller, and a
     * null or non-numeric value reaches that caller unchanged.
     */
    private String Amount;
    private String Description;
    private String TagID;
    private String TagName;
    private String DefaultImageId;
    private String DefaultImageUrl;
    /**
     * Imageurls is one String, not a list; any splitting into several URLs happens outside this
     * class.
     */
    private String Imageurls;
    private String ShareUrl;
    private String UserId;

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getShareUrl() {
        return this.ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getImageurls() {
        return this.Imageurls;
    }

    /**
     * Stores the reference as given, including null or an empty string; nothing here checks its
     * format.
     */
    public void setImageurls(String Imageurls) {
        this.Imageurls = Imageurls;
    }

    public String getDefaultImageUrl() {
        return this.DefaultImageUrl;
    }

    public void setDefaultImageUrl(String DefaultImageUrl) {
        this.DefaultImageUrl = DefaultImageUrl;
    }

    public String getDefaultImageId() {
        return this.DefaultImageId;
    }

    public void setDefaultImageId(String DefaultImageId) {
        this.DefaultImageId = DefaultImageId;
    }

    public String getTagName() {
        return this.TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public String getTagID() {
        return this.TagID;
    }

    public void setTagID(String TagID) {
        this.TagID = TagID;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getAmount() {
        return this.Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getBudgetName() {
        return this.BudgetName;
    }

    public void setBudgetName(String BudgetName) {
        this.BudgetName = BudgetName;
    }

    public String getBudgetId() {
        return this.BudgetId;
    }

    public void setBudgetId(String BudgetId) {
        this.BudgetId = BudgetId;
    }

    public String getHouseStyeName() {
        return this.HouseStyeName;
    }

    public void setHouseStyeName(String HouseStyeName) {
        this.HouseStyeName = HouseStyeName;
    }

    public String getHouseStyeId() {
        return this.HouseStyeId;
    }

    public void setHouseStyeId(String HouseStyeId) {
        this.HouseStyeId = HouseStyeId;
    }

    public String getHouseTypeName() {
        return this.HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    public String getHouseTypeId() {
        return this.HouseTypeId;
    }

    public void setHouseTypeId(String HouseTypeId) {
        this.HouseTypeId = HouseTypeId;
    }

    public String getEstateID() {
        return this.EstateID;
    }

    public void setEstateID(String EstateID) {
        this.EstateID = EstateID;
    }

    public String getEstateName() {
        return this.EstateName;
    }

    public void setEstateName(String EstateName) {
        this.EstateName = EstateName;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCaseID() {
        return this.CaseID;
    }

    public void setCaseID(String CaseID) {
        this.CaseID = CaseID;
    }

    /**
     * id is a boxed Long, so it is null until set, and unboxing it to long before then throws
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into the field of the same name. Because all nineteen non-id parameters
     * are Strings, a swapped pair such as EstateName and EstateID still compiles and only shows up
     * when the stored values are read.
     */
    public CaseImageList(Long id, String CaseID, String Title, String EstateName, String EstateID, String HouseTypeId,
                         String HouseTypeName, String HouseStyeId, String HouseStyeName, String BudgetId,
                         String BudgetName, String Amount, String Description, String TagID, String TagName,
                         String DefaultImageId, String DefaultImageUrl, String Imageurls, String ShareUrl,
                         String UserId) {
        this.id = id;
        this.CaseID = CaseID;
        this.Title = Title;
        this.EstateName = EstateName;
        this.EstateID = EstateID;
        this.HouseTypeId = HouseTypeId;
        this.HouseTypeName = HouseTypeName;
        this.HouseStyeId = HouseStyeId;
        this.HouseStyeName = HouseStyeName;
        this.BudgetId = BudgetId;
        this.BudgetName = BudgetName;
        this.Amount = Amount;
        this.Description = Description;
        this.TagID = TagID;
        this.TagName = TagName;
        this.DefaultImageId = DefaultImageId;
        this.DefaultImageUrl = DefaultImageUrl;
        this.Imageurls = Imageurls;
        this.ShareUrl = ShareUrl;
        this.UserId = UserId;
    }

    /**
     * Leaves every field null, including id, so code reading a bean built this way must expect
     * null from any getter until the matching setter has run.
     */
    public CaseImageList() {
    }
}
