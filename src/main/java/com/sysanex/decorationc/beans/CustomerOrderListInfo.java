/*
 * Holds one page of customer orders: Count, Page and PageSize as Strings, a success flag, an error
 * message and a list of nested OrderList entries. Each entry is a flat set of String fields: order
 * and customer IDs; the YzPassID, YzPassName, YzTrueName and YzPhone values; a process step; and
 * estate, address, sign state and area. Both classes pair every field with a getter and setter and
 * print all fields through toString. Nothing is validated, parsed or copied.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

public class CustomerOrderListInfo implements Serializable {
    /**
     * Count is not checked against the list size; like Page and PageSize, it is text and must be
     * parsed before use in arithmetic.
     */
    private String Count;
    private String Page;
    private String PageSize;
    private String IsSuccess;
    private String ErrorMessage;
    private List<OrderList> OrderList;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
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
     * Returns the stored list reference, so callers that add or remove entries change this
     * object's state directly.
     */
    public List<CustomerOrderListInfo.OrderList> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<CustomerOrderListInfo.OrderList> orderList) {
        OrderList = orderList;
    }

    @Override
    public String toString() {
        return "CustomerOrderListInfo{" +
                "Count='" + Count + '\'' +
                ", Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", OrderList=" + OrderList +
                '}';
    }

    /**
     * Static nested class serialized along with the outer list. With no serialVersionUID declared,
     * the JVM computes one from the class shape, so changing members stops objects written before
     * the change from being read back.
     */
    public static class OrderList implements Serializable {
        private String OrderID;
        private String CustomerID;
        private String YzPassID;
        private String YzPassName;
        private String YzTrueName;
        private String YzPhone;
        private String ProcessID;
        private String ProcessName;
        /**
         * CreateTime is unparsed text; sorting orders by it is lexical and matches time order only
         * when every value uses one fixed format.
         */
        private String CreateTime;
        private String EstateName;
        private String Address;
        /**
         * IsSign is a String, so any test of it compares text; null means it was never set.
         */
        private String IsSign;
        /**
         * Area is text too, so it cannot be summed or compared numerically without parsing.
         */
        private String Area;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getYzPassID() {
            return YzPassID;
        }

        public void setYzPassID(String yzPassID) {
            YzPassID = yzPassID;
        }

        public String getYzPassName() {
            return YzPassName;
        }

        public void setYzPassName(String yzPassName) {
            YzPassName = yzPassName;
        }

        public String getYzTrueName() {
            return YzTrueName;
        }

        public void setYzTrueName(String yzTrueName) {
            YzTrueName = yzTrueName;
        }

        public String getYzPhone() {
            return YzPhone;
        }

        public void setYzPhone(String yzPhone) {
            YzPhone = yzPhone;
        }

        public String getProcessID() {
            return ProcessID;
        }

        public void setProcessID(String processID) {
            ProcessID = processID;
        }

        public String getProcessName() {
            return ProcessName;
        }

        public void setProcessName(String processName) {
            ProcessName = processName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getEstateName() {
            return EstateName;
        }

        public void setEstateName(String estateName) {
            EstateName = estateName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getIsSign() {
            return IsSign;
        }

        public void setIsSign(String isSign) {
            IsSign = isSign;
        }

        /**
         * Accessors here keep the field's capitalisation apart from the first letter, so
         * introspection reports names such as area, isSign and yzPassID.
         */
        public String getArea(){
            return Area;
        }

        public void setArea(String area){
            Area = area;
        }

        @Override
        public String toString() {
            // The printed label is OrderInfo, not OrderList, so log searches must use that prefix.
            return "OrderInfo{" +
                    "OrderID='" + OrderID + '\'' +
                    ", CustomerID='" + CustomerID + '\'' +
                    ", YzPassID='" + YzPassID + '\'' +
                    ", YzPassName='" + YzPassName + '\'' +
                    ", YzTrueName='" + YzTrueName + '\'' +
                    ", YzPhone='" + YzPhone + '\'' +
                    ", ProcessID='" + ProcessID + '\'' +
                    ", ProcessName='" + ProcessName + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", EstateName='" + EstateName + '\'' +
                    ", Address='" + Address + '\'' +
                    ", IsSign='" + IsSign + '\'' +
                    ", Area='" + Area + '\'' +
                    '}';
        }
    }
}
