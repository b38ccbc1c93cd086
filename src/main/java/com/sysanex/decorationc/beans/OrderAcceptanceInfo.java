/*
 * Holds one acceptance reply. IsSuccess and ErrorMessage describe the outcome of the request, and
 * the other fields describe the acceptance itself. Every field is a String, including the success
 * flag and the time, so callers compare and parse them as text. Being Serializable, the object can
 * be stored or passed as a whole.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;

/**
 * Reply with the acceptance that an order is waiting to have confirmed. ImageUrl holds several
 * picture URLs in one string (see StringUtils.getListStr).
 */
public class OrderAcceptanceInfo implements Serializable {

    /**
     * The success flag is text, not a boolean, and no accepted values are defined here, so the
     * comparison is left to the caller.
     */
    private String IsSuccess;
    private String ErrorMessage;
    private String OrderID;
    /**
     * AcceptanceID has a getter but, unlike every other field, no setter. It can only be filled by
     * something that writes fields directly, such as field-level deserialization.
     */
    private String AcceptanceID;
    private String AcceptanceStageName;
    private String UserTrueName;
    private String Content;
    private String ImageUrl;
    /**
     * CreateTime is kept exactly as received; no date parsing or formatting happens in this class.
     */
    private String CreateTime;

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

    public String getAcceptanceID() {
        return AcceptanceID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getAcceptanceStageName() {
        return AcceptanceStageName;
    }

    public void setAcceptanceStageName(String AcceptanceStageName) {
        this.AcceptanceStageName = AcceptanceStageName;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public void setUserTrueName(String UserTrueName) {
        this.UserTrueName = UserTrueName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
