/*
 * Carries one record of a Long id and five String values as a mutable, serializable bean. Values
 * enter through the six-argument constructor or the setters and leave through the matching
 * getters, with no validation, derived state or required call order.
 */
package bean;

import java.io.Serializable;

public class AdvInfos implements Serializable {
    private Long id;
    private String CityID;
    private String CityName;
    private String AdvName;
    private String AdvUrl;
    private String AdvImageUrl;

    public String getAdvImageUrl() {
        return this.AdvImageUrl;
    }

    public void setAdvImageUrl(String AdvImageUrl) {
        this.AdvImageUrl = AdvImageUrl;
    }

    public String getAdvUrl() {
        return this.AdvUrl;
    }

    public void setAdvUrl(String AdvUrl) {
        this.AdvUrl = AdvUrl;
    }

    public String getAdvName() {
        return this.AdvName;
    }

    public void setAdvName(String AdvName) {
        this.AdvName = AdvName;
    }

    public String getCityName() {
        return this.CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCityID() {
        return this.CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns arguments to fields by position, so callers must pass the strings in the order
     * CityID, CityName, AdvName, AdvUrl, AdvImageUrl. Swapping two of them still compiles because
     * they all share type String.
     */
    public AdvInfos(Long id, String CityID, String CityName, String AdvName, String AdvUrl, String AdvImageUrl) {
        this.id = id;
        this.CityID = CityID;
        this.CityName = CityName;
        this.AdvName = AdvName;
        this.AdvUrl = AdvUrl;
        this.AdvImageUrl = AdvImageUrl;
    }

    public AdvInfos() {
    }
}
