/*
 * Holds one user's reply data. The two status fields say whether the request worked, and the rest
 * are account and profile values, all kept as Strings. SexID and SexName have getters and no
 * setters, so they can only arrive by writing fields directly.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;

/**
 * Login and personal-data reply; the logged-in user. Kept in ACache under its PassID, so it is
 * Serializable. Field names are the JSON keys.
 */
public class UserInfo implements Serializable {

    private String IsSuccess;
    private String ErrorMessage;
    private String PassID;
    private String CustomerID;
    private String PassName;
    private String TrueName;
    private String PassLogo;
    /**
     * SexID and SexName are stored side by side, and nothing here checks that they agree with each
     * other.
     */
    private String SexID;
    private String SexName;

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

    public String getPassID() {
        return PassID;
    }

    public void setPassID(String PassID) {
        this.PassID = PassID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getPassName() {
        return PassName;
    }

    public void setPassName(String PassName) {
        this.PassName = PassName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getPassLogo() {
        return PassLogo;
    }

    public void setPassLogo(String PassLogo) {
        this.PassLogo = PassLogo;
    }

    public String getSexID() {
        return SexID;
    }

    public String getSexName() {
        return SexName;
    }
}
