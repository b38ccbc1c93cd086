// Stand-in for the Baidu location SDK (com.baidu.location), written here from the app's calls.
package com.baidu.location;

/** Receives the fixes a started LocationClient reports, on the main thread. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
