/*
 * Carries paging text, a status pair and a list of Designers entries, all scalars as Strings, with
 * getters, setters and a toString that nests each entry. Accessor names lower-case everything
 * after their first letter (getPagesize, getIssuccess, getErrormessage), while the fields keep
 * capitals. Code that works through accessors and code that works through field names therefore
 * see different spellings for the same value. Both classes are Serializable, and no logic beyond
 * storage and printing is present.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

/**
 * java.beans introspection derives property names from accessors, so it reports pagesize,
 * issuccess and errormessage rather than PageSize, IsSuccess or ErrorMessage. Renaming an accessor
 * changes the property name such tools see.
 */
public class DesignersListInfo implements Serializable {

    private String Page;
    private String PageSize;
    /**
     * Count is text like the other paging fields. Converting it to a number, and coping with null
     * or non-numeric text, falls to the caller.
     */
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until setDesigners is called. The getter hands back this same reference, so callers
     * must not assume they get a private copy.
     */
    private List<Designers> Designers;

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        this.Page = page;
    }

    /**
     * The getter/setter pair for PageSize uses the spelling pagesize. Renaming the field alone
     * leaves these accessors untouched and still compiling only if the assignment target is
     * updated too.
     */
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

    public List<Designers> getDesigners() {
        return Designers;
    }

    public void setDesigners(List<Designers> designers) {
        this.Designers = designers;
    }

    @Override
    public String toString() {
        // Labels in the output come from field names, not accessor names, so the printed text
        // shows PageSize where the accessors say Pagesize.
        return "DesignersListInfo{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", Designers=" + Designers +
                '}';
    }

    /**
     * Static, so an entry carries no outer reference and serializes by itself. All fourteen values
     * are Strings, with no validation in any setter.
     */
    public static class Designers implements Serializable {

        private String UserID;
        private String UserName;
        private String UserTrueName;
        /**
         * The name Titel is used identically in the field, getTitel, setTitel and the toString
         * label. A rename has to change all four to stay consistent.
         */
        private String Titel;
        private String UserLogo;
        /**
         * CityID and CityName, like PositionId and PositionName, are stored independently. Nothing
         * here keeps an id and its name in step.
         */
        private String CityID;
        private String CityName;
        private String PositionId;
        private String PositionName;
        /**
         * Mobile and Phone are separate Strings with no format check. Either may be null when the
         * other is set.
         */
        private String Mobile;
        private String Phone;
        /**
         * CaseNum and AppraisalNum hold numeric-looking values as text. Sums or comparisons need
         * parsing first, or "10" sorts before "9".
         */
        private String CaseNum;
        private String AppraisalNum;
        private String Description;

        /**
         * Under bean introspection this pair exposes a property named userid, not UserID.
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

        public String getTitel() {
            return Titel;
        }

        public void setTitel(String titel) {
            this.Titel = titel;
        }

        public String getUserlogo() {
            return UserLogo;
        }

        public void setUserlogo(String userlogo) {
            this.UserLogo = userlogo;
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

        @Override
        public String toString() {
            // Fields print in declaration order, each single-quoted, with unset ones shown as
            // 'null'.
            return "Designers{" +
                    "UserID='" + UserID + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", UserTrueName='" + UserTrueName + '\'' +
                    ", Titel='" + Titel + '\'' +
                    ", UserLogo='" + UserLogo + '\'' +
                    ", CityID='" + CityID + '\'' +
                    ", CityName='" + CityName + '\'' +
                    ", PositionId='" + PositionId + '\'' +
                    ", PositionName='" + PositionName + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", Phone='" + Phone + '\'' +
                    ", CaseNum='" + CaseNum + '\'' +
                    ", AppraisalNum='" + AppraisalNum + '\'' +
                    ", Description='" + Description + '\'' +
                    '}';
        }
    }
}
