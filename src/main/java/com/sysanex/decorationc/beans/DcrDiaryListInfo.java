/*
 * Carries paging values (Page, PageSize, Count), a status pair (IsSuccess, ErrorMessage) and a
 * list of OwnerDynamicList entries, every scalar held as a String. The outer class has no logic
 * beyond getters, setters and toString. Its toString nests each entry's own toString through the
 * list. Both classes implement Serializable, so an instance and its entries can travel as one
 * serialized object, provided the list implementation is serializable too.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized before the change fail to deserialize.
 */
public class DcrDiaryListInfo implements Serializable {

    /**
     * Page, PageSize and Count are text, not numbers. A caller needing arithmetic must parse them
     * and handle null or non-numeric text itself.
     */
    private String Page;
    private String PageSize;
    private String Count;
    /**
     * IsSuccess is a String rather than a boolean, so a check has to compare text. Nothing here
     * normalises its value or case.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * The field shares its name with the nested type. In type positions such as
     * List<OwnerDynamicList> the name means the type, and in expressions it means the field, so
     * both uses compile. It stays null until the setter runs.
     */
    private List<OwnerDynamicList> OwnerDynamicList;

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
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

    public List<OwnerDynamicList> getOwnerDynamicList() {
        return OwnerDynamicList;
    }

    /**
     * Stores the caller's list reference as given, without copying, and accepts null. Later
     * changes the caller makes to that list show through getOwnerDynamicList.
     */
    public void setOwnerDynamicList(List<OwnerDynamicList> OwnerDynamicList) {
        this.OwnerDynamicList = OwnerDynamicList;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so Page "1" with no ErrorMessage set gives Page='1'
        // and ErrorMessage='null'. The list is printed unquoted through its own toString, which
        // calls each entry's toString below.
        return "DcrDiaryListInfo{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", OwnerDynamicList=" + OwnerDynamicList +
                '}';
    }

    /**
     * Being static, an entry holds no reference to an outer DcrDiaryListInfo. It can therefore be
     * built and serialized on its own.
     */
    public static class OwnerDynamicList implements Serializable {

        /**
         * All nine values, including the ids and CreateDate, are plain text. No date parsing or
         * format check happens here.
         */
        private String CustomerId;
        private String OwnerDynamicID;
        private String OrderID;
        private String ProcessId;
        private String ProcessName;
        private String Content;
        /**
         * OwnerDynamicImgUrl is one String and is not split here, whatever it contains.
         */
        private String OwnerDynamicImgUrl;
        private String Address;
        private String CreateDate;

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getOwnerDynamicID() {
            return OwnerDynamicID;
        }

        public void setOwnerDynamicID(String OwnerDynamicID) {
            this.OwnerDynamicID = OwnerDynamicID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getProcessId() {
            return ProcessId;
        }

        public void setProcessId(String ProcessId) {
            this.ProcessId = ProcessId;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String ProcessName) {
            this.ProcessName = ProcessName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getOwnerDynamicImgUrl() {
            return OwnerDynamicImgUrl;
        }

        public void setOwnerDynamicImgUrl(String OwnerDynamicImgUrl) {
            this.OwnerDynamicImgUrl = OwnerDynamicImgUrl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so an empty string shows as '' while an
            // unset one shows as 'null'.
            return "OwnerDynamicInfo{" +
                    "CustomerId='" + CustomerId + '\'' +
                    ", OwnerDynamicID='" + OwnerDynamicID + '\'' +
                    ", OrderID='" + OrderID + '\'' +
                    ", ProcessId='" + ProcessId + '\'' +
                    ", ProcessName='" + ProcessName + '\'' +
                    ", Content='" + Content + '\'' +
                    ", OwnerDynamicImgUrl='" + OwnerDynamicImgUrl + '\'' +
                    ", Address='" + Address + '\'' +
                    ", CreateDate='" + CreateDate + '\'' +
                    '}';
        }
    }
}
