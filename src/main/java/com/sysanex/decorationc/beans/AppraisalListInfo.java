/*
 * Holds one page of appraisal records: Page, PageSize and Count as Strings, a success flag, an
 * error message and a list of nested AppraisalList entries. The outer class and the static nested
 * class each pair every field with a getter and setter and print all fields in toString. Each
 * nested entry is a flat set of String fields describing one appraisal, its order, its customer
 * and a position. Nothing links the paging fields to the list size, and any value that is never
 * set stays null.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class AppraisalListInfo implements Serializable {
    /**
     * Paging values are Strings, so arithmetic such as finding the last page needs parsing first;
     * a null or non-numeric value fails at that parse, not here.
     */
    private String Page;
    private String PageSize;
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    private List<AppraisalList> AppraisalList;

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
     * The accessor is named Appraisalinfo while the field is AppraisalList. Introspection
     * therefore reports a property appraisalinfo with no field of that name, and renaming either
     * side changes which name a binder sees.
     */
    public List<AppraisalList> getAppraisalinfo() {
        return AppraisalList;
    }

    public void setAppraisalinfo(List<AppraisalList> appraisalinfo) {
        this.AppraisalList = appraisalinfo;
    }

    @Override
    public String toString() {
        return "AppraisalListInfo{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", AppraisalList=" + AppraisalList +
                '}';
    }

    /**
     * Static nested class, so an entry can be created without an outer instance and is serialized
     * on its own. With no serialVersionUID declared, the JVM derives one from the class shape, so
     * adding or renaming members changes it.
     */
    public static class AppraisalList implements Serializable {
        private String UserID;
        private String PassId; //通行证ID
        private String AppraisalId; //评价ID
        private String OrderID; //订单ID
        private String CustomerId; //客户ID
        private String CustomerName; //客户名称
        private String CustomerTrueName; //客户名称（真实姓名）
        private String CustomerLogo;    //客户头像
        private String PositionId;      //职位ID
        private String PositionName; //职位名称
        private String Content; //评价内容
        /**
         * Score is text, not a number; ordering or averaging entries needs parsing and handling of
         * null.
         */
        private String Score; //得分
        /**
         * CreateTime is an unparsed String, so sorting by it is lexical and matches time order
         * only when every value uses one fixed format.
         */
        private String CreateTime; //评价时间

        public String getUserid() {
            return UserID;
        }

        public void setUserid(String userid) {
            this.UserID = userid;
        }

        public String getPassid() {
            return PassId;
        }

        public void setPassid(String passid) {
            this.PassId = passid;
        }

        public String getAppraisalid() {
            return AppraisalId;
        }

        public void setAppraisalid(String appraisalid) {
            this.AppraisalId = appraisalid;
        }

        public String getOrderid() {
            return OrderID;
        }

        public void setOrderid(String orderid) {
            this.OrderID = orderid;
        }

        public String getCustomerid() {
            return CustomerId;
        }

        public void setCustomerid(String customerid) {
            this.CustomerId = customerid;
        }

        public String getCustomername() {
            return CustomerName;
        }

        public void setCustomername(String customername) {
            this.CustomerName = customername;
        }

        public String getCustomertruename() {
            return CustomerTrueName;
        }

        /**
         * Assigns without this.: the parameter customertruename differs in case from the field, so
         * it does not hide it.
         */
        public void setCustomertruename(String customertruename) {
            CustomerTrueName = customertruename;
        }

        public String getCustomerlogo() {
            return CustomerLogo;
        }

        public void setCustomerlogo(String customerlogo) {
            CustomerLogo = customerlogo;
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

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            this.Score = score;
        }

        public String getCreatetime() {
            return CreateTime;
        }

        public void setCreatetime(String createtime) {
            this.CreateTime = createtime;
        }

        /**
         * Prints every field, quoted, in declaration order; unset fields appear as 'null'.
         */
        @Override
        public String toString() {
            return "AppraisalList{" +
                    "UserID='" + UserID + '\'' +
                    ", PassId='" + PassId + '\'' +
                    ", AppraisalId='" + AppraisalId + '\'' +
                    ", OrderID='" + OrderID + '\'' +
                    ", CustomerId='" + CustomerId + '\'' +
                    ", CustomerName='" + CustomerName + '\'' +
                    ", CustomerTrueName='" + CustomerTrueName + '\'' +
                    ", CustomerLogo='" + CustomerLogo + '\'' +
                    ", PositionId='" + PositionId + '\'' +
                    ", PositionName='" + PositionName + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Score='" + Score + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
