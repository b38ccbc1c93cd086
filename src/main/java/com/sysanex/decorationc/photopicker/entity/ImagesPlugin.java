/*
 * Carries a thumbnail's width, height and screen position between components as a Parcelable with
 * four int fields.
 */
package com.sysanex.decorationc.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size and screen position of a tapped thumbnail, where the picture viewer starts its zoom.
 */
public class ImagesPlugin implements Parcelable {
    private int width;
    private int height;
    private int locationx;
    private int locationy;

    public ImagesPlugin(int width, int height, int locationx, int locationy) {
        this.width = width;
        this.height = height;
        this.locationx = locationx;
        this.locationy = locationy;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing the order in one place
     * requires the same change in the other.
     */
    protected ImagesPlugin(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        locationx = in.readInt();
        locationy = in.readInt();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLocationx() {
        return locationx;
    }

    public int getLocationy() {
        return locationy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(locationx);
        dest.writeInt(locationy);
    }

    /**
     * Used by Android to rebuild instances from a Parcel, for example when they are read back from
     * Intent extras.
     */
    public static final Creator<ImagesPlugin> CREATOR = new Creator<ImagesPlugin>() {
        @Override
        public ImagesPlugin createFromParcel(Parcel in) {
            return new ImagesPlugin(in);
        }

        @Override
        public ImagesPlugin[] newArray(int size) {
            return new ImagesPlugin[size];
        }
    };
}
