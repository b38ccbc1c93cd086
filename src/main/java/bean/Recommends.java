/*
 * Holds one record of a Long id and fifteen String values as a mutable, serializable bean. Values
 * arrive through the sixteen-argument constructor or the setters and are returned unchanged by the
 * getters; there is no validation, derived value or required order of calls. Related fields such
 * as CityId and CityName, TagId and TagName, or DefaultImageUrl and DefaultImgId are stored
 * separately, so keeping each pair consistent falls to the code that fills them.
 */
package bean;

import java.io.Serializable;

public class Recommends implements Serializable {
    private Long id;
    private String EffectId;
    private String CityId;
    private String CityName;
    private String Title;
    private String TagId;
    private String TagName;
    private String DefaultImageUrl;
    /**
     * Images is a single String rather than a collection; how several images are packed into it is
     * decided outside this class.
     */
    private String Images;
    /**
     * TimeVal is stored as text, so sorting records by it is a string comparison unless the caller
     * parses it first.
     */
    private String TimeVal;
    private String ShareUrl;
    private String Description;
    private String UserId;
    private String HouseTypeName;
    private String StyleName;
    private String DefaultImgId;

    public String getDefaultImgId() {
        return this.DefaultImgId;
    }

    public void setDefaultImgId(String DefaultImgId) {
        this.DefaultImgId = DefaultImgId;
    }

    public String getStyleName() {
        return this.StyleName;
    }

    public void setStyleName(String StyleName) {
        this.StyleName = StyleName;
    }

    public String getHouseTypeName() {
        return this.HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getShareUrl() {
        return this.ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getTimeVal() {
        return this.TimeVal;
    }

    public void setTimeVal(String TimeVal) {
        this.TimeVal = TimeVal;
    }

    public String getImages() {
        return this.Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getDefaultImageUrl() {
        return this.DefaultImageUrl;
    }

    /**
     * Changing DefaultImageUrl does not touch DefaultImgId or Images; the three are set
     * independently.
     */
    public void setDefaultImageUrl(String DefaultImageUrl) {
        this.DefaultImageUrl = DefaultImageUrl;
    }

    public String getTagName() {
        return this.TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public String getTagId() {
        return this.TagId;
    }

    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCityName() {
        return this.CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCityId() {
        return this.CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getEffectId() {
        return this.EffectId;
    }

    public void setEffectId(String EffectId) {
        this.EffectId = EffectId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns parameters to fields strictly by position. Since every parameter after id is a
     * String, passing DefaultImageUrl and DefaultImgId in swapped order still compiles and stores
     * each in the other's field.
     */
    public Recommends(Long id, String EffectId, String CityId, String CityName, String Title, String TagId,
                      String TagName, String DefaultImageUrl, String Images, String TimeVal, String ShareUrl,
                      String Description, String UserId, String HouseTypeName, String StyleName,
                      String DefaultImgId) {
        this.id = id;
        this.EffectId = EffectId;
        this.CityId = CityId;
        this.CityName = CityName;
        this.Title = Title;
        this.TagId = TagId;
        this.TagName = TagName;
        this.DefaultImageUrl = DefaultImageUrl;
        this.Images = Images;
        this.TimeVal = TimeVal;
        this.ShareUrl = ShareUrl;
        this.Description = Description;
        this.UserId = UserId;
        this.HouseTypeName = HouseTypeName;
        this.StyleName = StyleName;
        this.DefaultImgId = DefaultImgId;
    }

    /**
     * Leaves all sixteen fields null, so a record built this way is usable only after the needed
     * setters run, and getId() returns null rather than 0.
     */
    public Recommends() {
    }
}
