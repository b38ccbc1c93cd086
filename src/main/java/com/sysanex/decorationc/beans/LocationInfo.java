/*
 * Holds one location fix as two coordinates plus eight strings. Every field is set once, in the
 * constructor. The class has getters and no setters, so a fix is built whole and then only read.
 * Being Serializable, it can be stored or passed as one object.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;

/**
 * One location fix as LocationService reports it.
 */
public class LocationInfo implements Serializable {

    /**
     * The coordinates are primitive doubles, so they can never be null. The String fields below
     * hold whatever the caller passed, null included.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String citycode;
    private String district;
    private String street;
    private String address;
    private String describe;
    private String poi;
    private String locatype;

    /**
     * Argument order matters here: the two coordinates come first, then seven address strings,
     * then locatype. Swapping two String arguments still compiles but puts values in the wrong
     * fields.
     */
    public LocationInfo(double latitude, double longitude, String city, String citycode,
                        String district, String street, String address, String describe,
                        String poi, String locatype) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.citycode = citycode;
        this.district = district;
        this.street = street;
        this.address = address;
        this.describe = describe;
        this.poi = poi;
        this.locatype = locatype;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPoi() {
        return poi;
    }

    public String getLocatype() {
        return locatype;
    }
}
