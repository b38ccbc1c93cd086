/*
 * Carries paging text, a status pair and a list of EffectImageInfoList entries, all scalars as
 * Strings, with accessors and a toString that nests each entry. Accessor names here match field
 * names exactly (getPageSize, getIsSuccess). Both classes implement Serializable, so the whole
 * result can be serialized when the list implementation allows it. No logic beyond storage and
 * printing is present.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The serialVersionUID is derived from the class shape, since none is declared. Changing fields
 * breaks reading earlier serialized copies.
 */
public class MyCollectionEffectImageInfo implements Serializable {

    private String Page;
    private String PageSize;
    /**
     * Count, like Page and PageSize, is text. Nothing here checks that it matches the list's size.
     */
    private String Count;
    private String IsSuccess;
    private String ErrorMessage;
    /**
     * Null until set. The getter returns the stored reference itself, so edits through it change
     * this object's list.
     */
    private List<EffectImageInfoList> EffectImageInfoList;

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

    public List<EffectImageInfoList> getEffectImageInfoList() {
        return EffectImageInfoList;
    }

    /**
     * Stores the argument without copying. Passing null clears the list field.
     */
    public void setEffectImageInfoList(List<EffectImageInfoList> EffectImageInfoList) {
        this.EffectImageInfoList = EffectImageInfoList;
    }

    @Override
    public String toString() {
        // Scalars print single-quoted and unset ones as 'null'. The list is printed through its
        // own toString, entry by entry.
        return "MyCollectionEffectImageInfo{" +
                "Page='" + Page + '\'' +
                ", PageSize='" + PageSize + '\'' +
                ", Count='" + Count + '\'' +
                ", IsSuccess='" + IsSuccess + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", EffectImageInfoList=" + EffectImageInfoList +
                '}';
    }

    /**
     * A static nested type, so each entry stands alone, with twelve String fields and no
     * validation in any setter.
     */
    public static class EffectImageInfoList implements Serializable {

        private String EffectId;
        private String Title;
        private String Description;
        /**
         * TagID and TagName are stored independently. Setting one never updates the other.
         */
        private String TagID;
        private String TagName;
        /**
         * DefaultImageId and DefaultImageUrl are likewise separate. Nothing ties the url to the
         * id.
         */
        private String DefaultImageId;
        private String DefaultImageUrl;
        /**
         * ImageUrls is a single String. No splitting into separate addresses happens here.
         */
        private String ImageUrls;
        private String ShareUrl;
        private String HouseTypeName;
        private String StyleName;
        /**
         * UserId is plain text, compared or looked up only by callers.
         */
        private String UserId;

        public String getEffectId() {
            return EffectId;
        }

        public void setEffectId(String EffectId) {
            this.EffectId = EffectId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getTagID() {
            return TagID;
        }

        public void setTagID(String TagID) {
            this.TagID = TagID;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public String getDefaultImageId() {
            return DefaultImageId;
        }

        public void setDefaultImageId(String DefaultImageId) {
            this.DefaultImageId = DefaultImageId;
        }

        public String getDefaultImageUrl() {
            return DefaultImageUrl;
        }

        public void setDefaultImageUrl(String DefaultImageUrl) {
            this.DefaultImageUrl = DefaultImageUrl;
        }

        public String getImageUrls() {
            return ImageUrls;
        }

        public void setImageUrls(String ImageUrls) {
            this.ImageUrls = ImageUrls;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getHouseTypeName() {
            return HouseTypeName;
        }

        public void setHouseTypeName(String HouseTypeName) {
            this.HouseTypeName = HouseTypeName;
        }

        public String getStyleName() {
            return StyleName;
        }

        public void setStyleName(String StyleName) {
            this.StyleName = StyleName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        @Override
        public String toString() {
            // All twelve fields print in declaration order, each single-quoted.
            return "EffectImageInfoList{" +
                    "EffectId='" + EffectId + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Description='" + Description + '\'' +
                    ", TagID='" + TagID + '\'' +
                    ", TagName='" + TagName + '\'' +
                    ", DefaultImageId='" + DefaultImageId + '\'' +
                    ", DefaultImageUrl='" + DefaultImageUrl + '\'' +
                    ", ImageUrls='" + ImageUrls + '\'' +
                    ", ShareUrl='" + ShareUrl + '\'' +
                    ", HouseTypeName='" + HouseTypeName + '\'' +
                    ", StyleName='" + StyleName + '\'' +
                    ", UserId='" + UserId + '\'' +
                    '}';
        }
    }
}
