/*
 * Holds a success flag, an error message and a list of AdvInfos items, each with a getter and
 * setter, plus a toString that prints all three; every field starts null and nothing is validated
 * or copied.
 */
package com.sysanex.decorationc.beans;

import bean.AdvInfos;

import java.io.Serializable;
import java.util.List;

public class AdvertiseInfo implements Serializable{
    private String IsSuccess;
    private String ErrorMessage;
    private List<AdvInfos> AdvInfos;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<AdvInfos> getAdvinfos() {
        return AdvInfos;
    }

    public void setAdvinfos(List<AdvInfos> advinfos) {
        this.AdvInfos = advinfos;
    }

    @Override
    public String toString() {
        return "AdvertiseInfo{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", AdvInfos=" + AdvInfos +
                '}';
    }
}
