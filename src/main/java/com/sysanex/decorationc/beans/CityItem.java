package com.sysanex.decorationc.beans;

import java.io.Serializable;

/**
 * A city of the city list: NickName is the Chinese name, FullName its pinyin, SortLetters the
 * first pinyin letter. Kept in ACache ("city", "selectCity"), so it is Serializable.
 */
public class CityItem implements Serializable {

    private String NickName;
    private String FullName;
    private String Cityid;
    private String SortLetters;
    private String ServicePhone;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getCityid() {
        return Cityid;
    }

    public void setCityid(String Cityid) {
        this.Cityid = Cityid;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String SortLetters) {
        this.SortLetters = SortLetters;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String ServicePhone) {
        this.ServicePhone = ServicePhone;
    }
}
