// Stand-in for the Pgyer update SDK (com.pgyersdk), written here from the app's calls.
package com.pgyersdk.javabean;

/** A newer app version offered for download. */
public class AppBean {

    private String downloadURL;

    public String getDownloadURL() {
        return downloadURL;
    }
}
