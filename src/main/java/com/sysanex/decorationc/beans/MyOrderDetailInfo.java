/*
 * Holds one flat record of twenty-four String fields: order and customer ids, four Yz fields,
 * estate and address, area, house type and status codes with their names, planning values, process
 * name, amount, acceptance and sign states, a complaint number, and a status pair. There is no
 * list or nested type. The class only stores values through its getters and setters and prints
 * them all in toString. Every field is a String, so serialization needs nothing beyond the String
 * fields themselves.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared. Adding or removing any of the twenty-four fields changes the
 * derived one and breaks reading older serialized copies.
 */
public class MyOrderDetailInfo implements Serializable {

    private String CustomerID;
    private String OrderID;
    /**
     * YzPassID, YzPassName, YzTrueName and YzPhone are four independent Strings. No setter checks
     * or links them.
     */
    private String YzPassID;
    private String YzPassName;
    private String YzTrueName;
    private String YzPhone;
    private String EstateName;
    private String Address;
    /**
     * Area is text with no unit or numeric check applied.
     */
    private String Area;
    /**
     * HouseType and HouseTypeName are set separately, so a code and its name can disagree. The
     * same holds for HouseStatus and PreferRenovationStyle with their Name fields.
     */
    private String HouseType;
    private String HouseTypeName;
    private String HouseStatus;
    private String HouseStatusName;
    /**
     * PlanRenovationDate is stored as given. No date format is parsed or enforced here.
     */
    private String PlanRenovationDate;
    /**
     * PlanRenovationBudget is text. Any numeric comparison requires the caller to parse it.
     */
    private String PlanRenovationBudget;
    private String PreferRenovationStyle;
    private String PreferRenovationStyleName;
    private String ProcessName;
    /**
     * Amount is a String. Conversion to a number, and handling of null or malformed text, is left
     * to callers.
     */
    private String Amount;
    /**
     * AcceptanceState and SignState hold state values as text. No set of allowed values is defined
     * in this class.
     */
    private String AcceptanceState;
    private String SignState;
    private String ComplaintMobile;
    /**
     * IsSuccess and ErrorMessage sit beside the order data in one object. A failed result can
     * therefore still carry whatever other fields were set.
     */
    private String IsSuccess;
    private String ErrorMessage;

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getYzPassID() {
        return YzPassID;
    }

    public void setYzPassID(String YzPassID) {
        this.YzPassID = YzPassID;
    }

    public String getYzPassName() {
        return YzPassName;
    }

    public void setYzPassName(String YzPassName) {
        this.YzPassName = YzPassName;
    }

    public String getYzTrueName() {
        return YzTrueName;
    }

    public void setYzTrueName(String YzTrueName) {
        this.YzTrueName = YzTrueName;
    }

    public String getYzPhone() {
        return YzPhone;
    }

    public void setYzPhone(String YzPhone) {
        this.YzPhone = YzPhone;
    }

    public String getEstateName() {
        return EstateName;
    }

    public void setEstateName(String EstateName) {
        this.EstateName = EstateName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String HouseType) {
        this.HouseType = HouseType;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    public String getHouseStatus() {
        return HouseStatus;
    }

    public void setHouseStatus(String HouseStatus) {
        this.HouseStatus = HouseStatus;
    }

    public String getHouseStatusName() {
        return HouseStatusName;
    }

    public void setHouseStatusName(String HouseStatusName) {
        this.HouseStatusName = HouseStatusName;
    }

    public String getPlanRenovationDate() {
        return PlanRenovationDate;
    }

    public void setPlanRenovationDate(String PlanRenovationDate) {
        this.PlanRenovationDate = PlanRenovationDate;
    }

    public String getPlanRenovationBudget() {
        return PlanRenovationBudget;
    }

    public void setPlanRenovationBudget(String PlanRenovationBudget) {
        this.PlanRenovationBudget = PlanRenovationBudget;
    }

    public String getPreferRenovationStyle() {
        return PreferRenovationStyle;
    }

    public void setPreferRenovationStyle(String PreferRenovationStyle) {
        this.PreferRenovationStyle = PreferRenovationStyle;
    }

    public String getPreferRenovationStyleName() {
        return PreferRenovationStyleName;
    }

    public void setPreferRenovationStyleName(String PreferRenovationStyleName) {
        this.PreferRenovationStyleName = PreferRenovationStyleName;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setProcessName(String ProcessName) {
        this.ProcessName = ProcessName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getAcceptanceState() {
        return AcceptanceState;
    }

    public void setAcceptanceState(String AcceptanceState) {
        this.AcceptanceState = AcceptanceState;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getSignState() {
        return SignState;
    }

    /**
     * Assigns without this because the parameter name signState differs in case from the field
     * SignState, so no shadowing occurs.
     */
    public void setSignState(String signState) {
        SignState = signState;
    }

    public String getComplaintMobile() {
        return ComplaintMobile;
    }

    /**
     * Same pattern: complaintMobile and ComplaintMobile are distinct names, so the bare assignment
     * reaches the field.
     */
    public void setComplaintMobile(String complaintMobile) {
        ComplaintMobile = complaintMobile;
    }

    @Override
    public String toString() {
        // Prints all twenty-four fields in declaration order, each single-quoted, with unset ones
        // shown as 'null'.
        return "MyOrderDetailInfo{" +
                "CustomerID='" + CustomerID + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", YzPassID='" + YzPassID + '\'' +
                ", YzPassName='" + YzPassName + '\'' +
                ", YzTrueName='" + YzTrueName + '\'' +
                ", YzPhone='" + YzPhone + '\'' +
                ", EstateName='" + EstateName + '\'' +
                ", Address='" + Address + '\'' +
                ", Area='" + Area + '\'' +
                ", HouseType='" + HouseType + '\'' +
                ", HouseTypeName='" + HouseTypeName + '\'' +
                ", HouseStatus='" + HouseStatus + '\'' +
                ", HouseStatusName='" + HouseStatusName + '\'' +
                ", PlanRenovationDate='" + PlanRenovationDate + '\'' +
                ", PlanRenovationBudget='" + PlanRenovationBudget + '\'' +
                ", PreferRenovationStyle='" + PreferRenovationStyle + '\'' +
                ", PreferRenovationStyleName='" + PreferRenovationStyleName + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                ", Amount='" + Amount + '\'' +
                ", AcceptanceState='" + AcceptanceState + '\'' +
                ", SignState='" + SignState + '\'' +
                ", ComplaintMobile='" + ComplaintMobile + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                '}';
    }
}
