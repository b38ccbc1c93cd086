/*
 * Carries paging text, a status pair and a list of GongZhangList entries as Strings, with
 * accessors and a toString that nests each entry. Accessor names lower-case all but their first
 * letter, so getGongzhanglist serves the GongZhangList field and getPagesize serves PageSize. The
 * nested entry has fifteen String fields, sharing most names with the Designers entry elsewhere in
 * this package but adding JobAge and using Title. Both classes implement Serializable and hold no
 * logic beyond storage and printing.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, any change to the field set alters the derived one. Older
 * serialized instances then fail to load.
 */
public class GongzhangListBean implements Serializable {

    private String Page;
    private String PageSize;
    /**
     * Page, PageSize and Count are all text. Parsing, and handling of null or non-numeric input,
     * is the caller's job.
     */
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until set. The setter stores the given reference and the getter returns it, so both
     * sides share one mutable list.
     */
    private List<GongZhangList> GongZhangList;

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        this.Page = page;
    }

    public String getPagesize() {
        return PageSize;
    }

    public void setPagesize(String pagesize) {
        this.PageSize = pagesize;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        this.Count = count;
    }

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
     * Introspection reports this as a property named gongzhanglist, which differs from the field
     * name GongZhangList.
     */
    public List<GongZhangList> getGongzhanglist() {
        return GongZhangList;
    }

    public void setGongzhanglist(List<GongZhangList> gongzhanglist) {
        this.GongZhangList = gongzhanglist;
    }

    @Override
    public String toString() {
        // Fields print in declaration order with single quotes around scalars. The list prints
        // unquoted via its own toString.
        return "GongzhangListBean{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", GongZhangList=" + GongZhangList +
                '}';
    }

    /**
     * Static, so instances hold no outer reference and can be built, stored or serialized without
     * a GongzhangListBean.
     */
    public static class GongZhangList implements Serializable {

        private String UserID;
        private String UserName;
        private String UserTrueName;
        private String UserLogo;
        /**
         * Title is declared after UserLogo here, and toString follows that same order.
         */
        private String Title;
        private String CityID;
        /**
         * CityName and PositionName are kept apart from their ids with no link enforced, so a
         * setter call can leave a pair mismatched.
         */
        private String CityName;
        private String PositionId;
        private String PositionName;
        private String Mobile;
        private String Phone;
        private String CaseNum;
        /**
         * CaseNum and AppraisalNum are numeric-looking text. Compared as strings, "10" sorts
         * before "9", so parse them before ordering or summing.
         */
        private String AppraisalNum;
        private String Description;
        /**
         * JobAge is a String with no unit or range applied here. Any numeric use needs parsing
         * first.
         */
        private String JobAge;

        /**
         * Exposed under introspection as property userid. The same lower-casing applies to every
         * accessor in this class.
         */
        public String getUserid() {
            return UserID;
        }

        public void setUserid(String userid) {
            this.UserID = userid;
        }

        public String getUsername() {
            return UserName;
        }

        public void setUsername(String username) {
            this.UserName = username;
        }

        public String getUsertruename() {
            return UserTrueName;
        }

        public void setUsertruename(String usertruename) {
            this.UserTrueName = usertruename;
        }

        public String getUserlogo() {
            return UserLogo;
        }

        public void setUserlogo(String userlogo) {
            this.UserLogo = userlogo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getCityid() {
            return CityID;
        }

        public void setCityid(String cityid) {
            this.CityID = cityid;
        }

        public String getCityname() {
            return CityName;
        }

        public void setCityname(String cityname) {
            this.CityName = cityname;
        }

        public String getPositionid() {
            return PositionId;
        }

        public void setPositionid(String positionid) {
            this.PositionId = positionid;
        }

        public String getPositionname() {
            return PositionName;
        }

        public void setPositionname(String positionname) {
            this.PositionName = positionname;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            this.Mobile = mobile;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            this.Phone = phone;
        }

        public String getCasenum() {
            return CaseNum;
        }

        public void setCasenum(String casenum) {
            this.CaseNum = casenum;
        }

        public String getAppraisalnum() {
            return AppraisalNum;
        }

        public void setAppraisalnum(String appraisalnum) {
            this.AppraisalNum = appraisalnum;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            this.Description = description;
        }

        public String getJobage() {
            return JobAge;
        }

        public void setJobage(String jobage) {
            this.JobAge = jobage;
        }

        @Override
        public String toString() {
            // Every one of the fifteen fields is printed, and an unset one appears as 'null'.
            return "GongZhangList{" +
                    "UserID='" + UserID + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", UserTrueName='" + UserTrueName + '\'' +
                    ", UserLogo='" + UserLogo + '\'' +
                    ", Title='" + Title + '\'' +
                    ", CityID='" + CityID + '\'' +
                    ", CityName='" + CityName + '\'' +
                    ", PositionId='" + PositionId + '\'' +
                    ", PositionName='" + PositionName + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", Phone='" + Phone + '\'' +
                    ", CaseNum='" + CaseNum + '\'' +
                    ", AppraisalNum='" + AppraisalNum + '\'' +
                    ", Description='" + Description + '\'' +
                    ", JobAge='" + JobAge + '\'' +
                    '}';
        }
    }
}
