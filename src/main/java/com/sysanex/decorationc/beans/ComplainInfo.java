/*
 * Holds one complaint: its order, its type and status as ID and name pairs, content, creation time
 * and an image URL, plus a success flag, an error message and a list of nested AnswerList entries.
 * Both classes pair every field with a getter and setter and print all fields in toString. Here
 * the accessors keep the field's capitalisation apart from the first letter, so introspection sees
 * orderID or complainID. Nothing ties an AnswerList's ComplainID to the outer ComplainID, and any
 * field never set stays null.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class ComplainInfo implements Serializable {
    private String OrderID;
    private String ComplainID;
    /**
     * Type and status each arrive as a separate ID and name; nothing keeps a pair in step, so
     * setting one leaves the other unchanged.
     */
    private String ComplainTypeID;
    private String ComplainTypeName;
    private String Content;
    private String CreateTime;
    /**
     * A single String, so only one image reference is held per complaint.
     */
    private String ComplainImageUrl;
    private String ComplainStatusID;
    private String ComplainStatusName;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Stays null when never set, so callers should check it before iterating.
     */
    private List<AnswerList> AnswerList;

    public String getOrderID() {
        return OrderID;
    }

    /**
     * Setters here assign without this.: each parameter starts in lower case, so in Java's
     * case-sensitive names it differs from the field and does not hide it.
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getComplainID() {
        return ComplainID;
    }

    public void setComplainID(String complainID) {
        ComplainID = complainID;
    }

    public String getComplainTypeID() {
        return ComplainTypeID;
    }

    public void setComplainTypeID(String complainTypeID) {
        ComplainTypeID = complainTypeID;
    }

    public String getComplainTypeName() {
        return ComplainTypeName;
    }

    public void setComplainTypeName(String complainTypeName) {
        ComplainTypeName = complainTypeName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getComplainImageUrl() {
        return ComplainImageUrl;
    }

    public void setComplainImageUrl(String complainImageUrl) {
        ComplainImageUrl = complainImageUrl;
    }

    public String getComplainStatusID() {
        return ComplainStatusID;
    }

    public void setComplainStatusID(String complainStatusID) {
        ComplainStatusID = complainStatusID;
    }

    public String getComplainStatusName() {
        return ComplainStatusName;
    }

    public void setComplainStatusName(String complainStatusName) {
        ComplainStatusName = complainStatusName;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * ComplainInfo.AnswerList is the nested class below, the same type as in the field's
     * List<AnswerList>; the list reference is returned without a copy.
     */
    public List<ComplainInfo.AnswerList> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<ComplainInfo.AnswerList> answerList) {
        AnswerList = answerList;
    }

    @Override
    public String toString() {
        return "ComplainInfo{" +
                "OrderID='" + OrderID + '\'' +
                ", ComplainID='" + ComplainID + '\'' +
                ", ComplainTypeID='" + ComplainTypeID + '\'' +
                ", ComplainTypeName='" + ComplainTypeName + '\'' +
                ", Content='" + Content + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ComplainImageUrl='" + ComplainImageUrl + '\'' +
                ", ComplainStatusID='" + ComplainStatusID + '\'' +
                ", ComplainStatusName='" + ComplainStatusName + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", AnswerList=" + AnswerList +
                '}';
    }

    /**
     * Static nested class, so entries need no enclosing ComplainInfo and serialize on their own;
     * ComplainID lets an entry refer to its complaint even when it is held outside the outer
     * object.
     */
    public static class AnswerList implements Serializable {
        private String ComplainID;
        private String AnswerID;
        private String Content;
        private String StatusID;
        private String StatusName;
        /**
         * Time stays as text; ordering entries by it needs parsing or a fixed format.
         */
        private String CreateTime;

        public String getComplainID() {
            return ComplainID;
        }

        public void setComplainID(String complainID) {
            ComplainID = complainID;
        }

        public String getAnswerID() {
            return AnswerID;
        }

        public void setAnswerID(String answerID) {
            AnswerID = answerID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getStatusID() {
            return StatusID;
        }

        public void setStatusID(String statusID) {
            StatusID = statusID;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        /**
         * Prints the fields in declaration order, with unset ones shown as 'null'.
         */
        @Override
        public String toString() {
            return "AnswerList{" +
                    "ComplainID='" + ComplainID + '\'' +
                    ", AnswerID='" + AnswerID + '\'' +
                    ", Content='" + Content + '\'' +
                    ", StatusID='" + StatusID + '\'' +
                    ", StatusName='" + StatusName + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }

}
