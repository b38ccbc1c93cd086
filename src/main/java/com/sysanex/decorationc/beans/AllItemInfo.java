/*
 * Carries a success flag, an error message and twenty-two lists, one per element type, such as
 * CustomerRank, Sex, City, Area or BudgetType. Each list field has a getter and setter that store
 * and return the reference as it is. toString prints every field in declaration order. No method
 * depends on another, no call order is required, and any field that is never set stays null.
 */
package com.sysanex.decorationc.beans;

import bean.AcceptanceProcess;
import bean.Area;
import bean.BudgetType;
import bean.City;
import bean.ComplainStatus;
import bean.ComplainType;
import bean.CustomerRank;
import bean.EffectImageTag;
import bean.HouseStatus;
import bean.HouseType;
import bean.IntentionProcess;
import bean.IsComplete;
import bean.IsSign;
import bean.JobAge;
import bean.OrderRank;
import bean.PriceWidende;
import bean.QuestionType;
import bean.RenovationStyle;
import bean.Search;
import bean.Sex;
import bean.SignProcess;
import bean.Source;

import java.io.Serializable;
import java.util.List;

public class AllItemInfo implements Serializable{


    /**
     * The flag is kept as a String, not a boolean, so callers must compare its text; its meaning
     * is left to them.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Each list field has the same simple name as its element type. In a type position such as
     * List<CustomerRank> the name means the type. In an expression inside this class it means the
     * field, so reaching a static member of the type here needs the qualified name
     * bean.CustomerRank.
     */
    private List<CustomerRank> CustomerRank;
    private List<OrderRank> OrderRank;
    private List<ComplainStatus> ComplainStatus;
    private List<Sex> Sex;
    private List<HouseStatus> HouseStatus;
    private List<IsSign> IsSign;
    private List<IsComplete> IsComplete;
    private List<Search> Search;
    private List<Source> Source;
    private List<PriceWidende> PriceWidende;
    private List<JobAge> JobAge;
    private List<IntentionProcess> IntentionProcess;
    private List<SignProcess> SignProcess;
    private List<AcceptanceProcess> AcceptanceProcess;
    private List<EffectImageTag> EffectImageTag;
    private List<QuestionType> QuestionType;
    private List<ComplainType> ComplainType;
    private List<RenovationStyle> RenovationStyle;
    private List<HouseType> HouseType;
    private List<City> City;

    private List<Area> Area;
    private List<BudgetType> BudgetType;

    /**
     * Accessor names lower-case all but the first letter of the field name. Bean introspection
     * therefore reports this property as customerrank while the field is CustomerRank, and code
     * that binds by one name will not find the other.
     */
    public List<CustomerRank> getCustomerrank() {
        return CustomerRank;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are seen
     * here and by every caller of the getter.
     */
    public void setCustomerrank(List<CustomerRank> customerrank) {
        this.CustomerRank = customerrank;
    }

    public List<OrderRank> getOrderrank() {
        return OrderRank;
    }

    public void setOrderrank(List<OrderRank> orderrank) {
        this.OrderRank = orderrank;
    }

    public List<ComplainStatus> getComplainstatus() {
        return ComplainStatus;
    }

    public void setComplainstatus(List<ComplainStatus> complainstatus) {
        this.ComplainStatus = complainstatus;
    }

    public List<Sex> getSex() {
        return Sex;
    }

    public void setSex(List<Sex> sex) {
        this.Sex = sex;
    }

    public List<HouseStatus> getHousestatus() {
        return HouseStatus;
    }

    public void setHousestatus(List<HouseStatus> housestatus) {
        this.HouseStatus = housestatus;
    }

    public List<IsSign> getIssign() {
        return IsSign;
    }

    public void setIssign(List<IsSign> issign) {
        this.IsSign = issign;
    }

    public List<IsComplete> getIscomplete() {
        return IsComplete;
    }

    public void setIscomplete(List<IsComplete> iscomplete) {
        this.IsComplete = iscomplete;
    }

    public List<Search> getSearch() {
        return Search;
    }

    public void setSearch(List<Search> search) {
        this.Search = search;
    }

    public List<Source> getSource() {
        return Source;
    }

    public void setSource(List<Source> source) {
        this.Source = source;
    }

    public List<PriceWidende> getPricewidende() {
        return PriceWidende;
    }

    public void setPricewidende(List<PriceWidende> pricewidende) {
        this.PriceWidende = pricewidende;
    }

    public List<JobAge> getJobage() {
        return JobAge;
    }

    public void setJobage(List<JobAge> jobage) {
        this.JobAge = jobage;
    }

    public List<IntentionProcess> getIntentionprocess() {
        return IntentionProcess;
    }

    public void setIntentionprocess(List<IntentionProcess> intentionprocess) {
        this.IntentionProcess = intentionprocess;
    }

    public List<SignProcess> getSignprocess() {
        return SignProcess;
    }

    public void setSignprocess(List<SignProcess> signprocess) {
        this.SignProcess = signprocess;
    }

    public List<AcceptanceProcess> getAcceptanceprocess() {
        return AcceptanceProcess;
    }

    public void setAcceptanceprocess(List<AcceptanceProcess> acceptanceprocess) {
        this.AcceptanceProcess = acceptanceprocess;
    }

    public List<EffectImageTag> getEffectimagetag() {
        return EffectImageTag;
    }

    public void setEffectimagetag(List<EffectImageTag> effectimagetag) {
        this.EffectImageTag = effectimagetag;
    }

    public List<QuestionType> getQuestiontype() {
        return QuestionType;
    }

    public void setQuestiontype(List<QuestionType> questiontype) {
        this.QuestionType = questiontype;
    }

    public List<ComplainType> getComplaintype() {
        return ComplainType;
    }

    public void setComplaintype(List<ComplainType> complaintype) {
        this.ComplainType = complaintype;
    }

    public List<RenovationStyle> getRenovationstyle() {
        return RenovationStyle;
    }

    public void setRenovationstyle(List<RenovationStyle> renovationstyle) {
        this.RenovationStyle = renovationstyle;
    }

    public List<HouseType> getHousetype() {
        return HouseType;
    }

    public void setHousetype(List<HouseType> housetype) {
        this.HouseType = housetype;
    }

    /**
     * Returns null when the flag was never set; no default value is supplied.
     */
    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String issuccess) {
        this.IsSuccess = issuccess;
    }

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String errormessage) {
        this.ErrorMessage = errormessage;
    }

    public List<City> getCity() {
        return City;
    }

    /**
     * Replacing one list leaves every other list as it was; nothing keeps City and Area consistent
     * with each other.
     */
    public void setCity(List<City> city) {
        this.City = city;
    }

    public List<Area> getArea() {
        return Area;
    }

    public void setArea(List<Area> area) {
        this.Area = area;
    }

    public List<BudgetType> getBudgettype() {
        return BudgetType;
    }

    public void setBudgettype(List<BudgetType> budgettype) {
        // No this. is needed: Java names are case-sensitive, so the parameter budgettype does not
        // hide the field BudgetType.
        BudgetType = budgettype;
    }

    /**
     * Each list is printed through its own toString, or as null when unset, so the output grows
     * with every element of all twenty-two lists.
     */
    @Override
    public String toString() {
        return "AllItemInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", CustomerRank=" + CustomerRank +
                ", OrderRank=" + OrderRank +
                ", ComplainStatus=" + ComplainStatus +
                ", Sex=" + Sex +
                ", HouseStatus=" + HouseStatus +
                ", IsSign=" + IsSign +
                ", IsComplete=" + IsComplete +
                ", Search=" + Search +
                ", Source=" + Source +
                ", PriceWidende=" + PriceWidende +
                ", JobAge=" + JobAge +
                ", IntentionProcess=" + IntentionProcess +
                ", SignProcess=" + SignProcess +
                ", AcceptanceProcess=" + AcceptanceProcess +
                ", EffectImageTag=" + EffectImageTag +
                ", QuestionType=" + QuestionType +
                ", ComplainType=" + ComplainType +
                ", RenovationStyle=" + RenovationStyle +
                ", HouseType=" + HouseType +
                ", City=" + City +
                ", Area=" + Area +
                ", BudgetType=" + BudgetType +
                '}';
    }
}
