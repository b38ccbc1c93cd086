/*
 * Holds a reply made of a success marker, an error message and a list of acceptance records. Both
 * the outer and nested classes are Serializable, so the whole object can be serialized as long as
 * the list implementation is serializable too.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the acceptance records of an order.
 */
public class AcceptanceListInfo implements Serializable {

    /**
     * The success marker is kept as text, so callers must compare strings rather than test a
     * boolean.
     */
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until set. The field shares its name with the nested type: Java reads the name as the
     * field in expressions and as the type in type positions.
     */
    private List<AcceptanceList> AcceptanceList;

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

    public List<AcceptanceList> getAcceptanceList() {
        return AcceptanceList;
    }

    public void setAcceptanceList(List<AcceptanceList> AcceptanceList) {
        this.AcceptanceList = AcceptanceList;
    }

    /**
     * One acceptance record. ImageUrl holds several picture URLs in one string (see
     * StringUtils.getListStr).
     */
    public static class AcceptanceList implements Serializable {
        private String AcceptanceStageName;
        private String UserTrueName;
        private String Content;
        private String ImageUrl;
        /**
         * Kept as text; this class does no date parsing.
         */
        private String CreateTime;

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
}
