/*
 * Holds a generic reply of six String fields: a success flag, an error message, and Mobile, Code,
 * IsHasData and URl values. Each has a getter and setter, and all are printed by toString. Unlike
 * the other types here, it does not implement Serializable.
 */
package com.sysanex.decorationc.beans;

public class BaseResultInfo {
    private String IsSuccess;
    private String ErrorMessage;
    private String Mobile;
    private String Code;
    private String IsHasData;
    private String URl;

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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIshasdata() {
        return IsHasData;
    }

    public void setIshasdata(String ishasdata) {
        IsHasData = ishasdata;
    }

    public String getUrl() {
        return URl;
    }

    public void setUrl(String url) {
        URl = url;
    }

    @Override
    public String toString() {
        // The labels for IsHasData and URl print as ishasdata and url, so log text uses those keys
        // rather than the field names.
        return "BaseResultInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Code='" + Code + '\'' +
                ", ishasdata='" + IsHasData + '\'' +
                ", url='" + URl + '\'' +
                '}';
    }
}
