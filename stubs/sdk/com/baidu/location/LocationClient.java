// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), written here from the
// app's calls. A device location service cannot be had here: after start() this client reports one
// GPS fix (locType 61) taken from the settings in res/values/sdk.xml (city, district, street,
// address, description, city code, latitude/longitude, nearby POIs) to every registered listener,
// on the main thread. One fix per start(); stop() cancels a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.sysanex.decorationc.R;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private volatile boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = configuredLocation();
            List<BDLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (BDLocationListener l : copy) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private BDLocation configuredLocation() {
        Resources res = context.getResources();
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = Double.parseDouble(res.getString(R.string.sdk_location_latitude));
        location.longitude = Double.parseDouble(res.getString(R.string.sdk_location_longitude));
        location.city = res.getString(R.string.sdk_location_city);
        location.cityCode = res.getString(R.string.sdk_location_city_code);
        location.district = res.getString(R.string.sdk_location_district);
        location.street = res.getString(R.string.sdk_location_street);
        location.addrStr = res.getString(R.string.sdk_location_address);
        location.locationDescribe = res.getString(R.string.sdk_location_describe);
        if (option == null || option.needPoiList) {
            for (String name : res.getStringArray(R.array.sdk_location_pois)) {
                location.poiList.add(new Poi(name));
            }
        }
        return location;
    }
}
