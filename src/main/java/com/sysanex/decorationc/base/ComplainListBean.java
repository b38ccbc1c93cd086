/*
 * Serializable data holder for a complaint list result. It carries a success flag and an error
 * message as text, plus a list of ComplainList entries. Each entry is a flat set of string fields
 * describing one complaint: its order, type, status, image URL and creation time. There is no
 * logic beyond getters, setters and toString.
 */
package com.sysanex.decorationc.base;

import java.io.Serializable;
import java.util.List;

public class ComplainListBean implements Serializable {

    /**
     * Kept as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * May be null until set; getComplainList returns the stored list itself, so changes made
     * through it affect this bean.
     */
    private List<ComplainList> ComplainList;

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

    public List<ComplainList> getComplainList() {
        return ComplainList;
    }

    public void setComplainList(List<ComplainList> ComplainList) {
        this.ComplainList = ComplainList;
    }

    /**
     * Includes every field, plus the list's own toString, which prints each entry through
     * ComplainList.toString.
     */
    @Override
    public String toString() {
        return "ComplainListBean{" +
                "IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ComplainList=" + ComplainList +
                '}';
    }

    /**
     * Static and Serializable so that serializing the outer bean works. A non-static inner class
     * would also hold a reference to an enclosing instance, and a non-serializable element would
     * make serialization of the list fail.
     */
    public static class ComplainList implements Serializable {

        /**
         * All fields, including IDs, the creation time and the status, are plain strings with no
         * parsing or validation; any conversion is left to the code that reads them.
         */
        private String OrderID;
        private String ComplainID;
        private String ComplainTypeID;
        private String ComplainTypeName;
        private String Content;
        private String CreateTime;
        private String ComplainImageUrl;
        private String ComplainStatusID;
        private String ComplainStatusName;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getComplainID() {
            return ComplainID;
        }

        public void setComplainID(String ComplainID) {
            this.ComplainID = ComplainID;
        }

        public String getComplainTypeID() {
            return ComplainTypeID;
        }

        public void setComplainTypeID(String ComplainTypeID) {
            this.ComplainTypeID = ComplainTypeID;
        }

        public String getComplainTypeName() {
            return ComplainTypeName;
        }

        public void setComplainTypeName(String ComplainTypeName) {
            this.ComplainTypeName = ComplainTypeName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getComplainImageUrl() {
            return ComplainImageUrl;
        }

        public void setComplainImageUrl(String ComplainImageUrl) {
            this.ComplainImageUrl = ComplainImageUrl;
        }

        public String getComplainStatusID() {
            return ComplainStatusID;
        }

        public void setComplainStatusID(String ComplainStatusID) {
            this.ComplainStatusID = ComplainStatusID;
        }

        public String getComplainStatusName() {
            return ComplainStatusName;
        }

        public void setComplainStatusName(String ComplainStatusName) {
            this.ComplainStatusName = ComplainStatusName;
        }

        /**
         * Prints every field with its name, which suits logging a single entry.
         */
        @Override
        public String toString() {
            return "ComplainList{" +
                    "OrderID='" + OrderID + '\'' +
                    ", ComplainID='" + ComplainID + '\'' +
                    ", ComplainTypeID='" + ComplainTypeID + '\'' +
                    ", ComplainTypeName='" + ComplainTypeName + '\'' +
                    ", Content='" + Content + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", ComplainImageUrl='" + ComplainImageUrl + '\'' +
                    ", ComplainStatusID='" + ComplainStatusID + '\'' +
                    ", ComplainStatusName='" + ComplainStatusName + '\'' +
                    '}';
        }
    }
}
