/*
 * Records one image's network path, local path, integer type, an upload-result code and an android
 * Uri. The Uri is kept as its string form and converted at the accessors. toString prints all five
 * values.
 */
package com.sysanex.decorationc.beans;

import android.net.Uri;

import java.io.Serializable;

public class ImageBean implements Serializable {

    //此图片的网络存放路径
    private String NetUrl;
    //此图片的本地存放路径
    private String LocalPath;


    //上传结果
    private int isUpLoadSuccess = -1;
    /**
     * An int that is 0 until setType is called. No meaning for its values is defined in this
     * class.
     */
    private int Type;
    // Kept as its string form: Uri is not Serializable.
    private String uri;

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public String getNetUrl() {
        return NetUrl;
    }

    public void setNetUrl(String netUrl) {
        NetUrl = netUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public Uri getUri() {
        // Parses the stored text on each call, so every call yields a new Uri object. A null
        // stored value returns null.
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        // A null Uri stores null instead of calling toString on it, which is what lets getUri
        // return null later.
        this.uri = uri == null ? null : uri.toString();
    }

    public int getIsUpLoadSuccess() {
        return isUpLoadSuccess;
    }

    public void setIsUpLoadSuccess(int isUpLoadSuccess) {
        this.isUpLoadSuccess = isUpLoadSuccess;
    }

    @Override
    public String toString() {
        // uri prints as the stored text without quotes, unlike the two path fields.
        return "ImageBean{" +
                "LocalPath='" + LocalPath + '\'' +
                ", NetUrl='" + NetUrl + '\'' +
                ", Type=" + Type +
                ", uri=" + uri +
                ", isUpLoadSuccess=" + isUpLoadSuccess +
                '}';
    }
}
