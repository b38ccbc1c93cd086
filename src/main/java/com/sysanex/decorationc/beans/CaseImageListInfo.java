/*
 * Holds one page of CaseImageList items with Page, PageSize and Count as Strings, a success flag
 * and an error message; each field has a getter and setter, and toString prints them all.
 */
package com.sysanex.decorationc.beans;

import bean.CaseImageList;

import java.io.Serializable;
import java.util.List;

public class CaseImageListInfo implements Serializable {
    private String Page;
    private String PageSize;
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    private List<CaseImageList> CaseImageList;

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    public String getPagesize() {
        return PageSize;
    }

    public void setPagesize(String pagesize) {
        PageSize = pagesize;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getIssuccess() {
        return IsSuccess;
    }

    public void setIssuccess(String IsSuccess) {
        // this. is required because the parameter is also named IsSuccess and shadows the field;
        // without it the value would be assigned to itself and the field would stay unchanged.
        this.IsSuccess = IsSuccess;
    }

    public String getErrormessage() {
        return ErrorMessage;
    }

    public void setErrormessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    /**
     * The accessor and field names differ, so bean introspection sees caseImageInfoList while the
     * field is CaseImageList.
     */
    public List<CaseImageList> getCaseImageInfoList() {
        return CaseImageList;
    }

    public void setCaseImageInfoList(List<CaseImageList> caseImageInfoList) {
        CaseImageList = caseImageInfoList;
    }

    @Override
    public String toString() {
        return "CaseImageListInfo{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", CaseImageList=" + CaseImageList +
                '}';
    }
}
