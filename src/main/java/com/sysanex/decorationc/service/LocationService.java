/*
 * Runs a location client with a default high-accuracy option and turns each usable fix into a
 * LocationInfo for the BLocationListener set through setLocationListener. Callers construct it,
 * call registerListener, set their listener and call startLocation. A successful fix stops the
 * client. Null, error and offline fixes report locationError and leave the client running. The
 * last coordinates are kept in static fields that all instances share.
 */
package com.sysanex.decorationc.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.sysanex.decorationc.beans.LocationInfo;
import com.sysanex.decorationc.utils.ConstantValues;

/**
 * Wraps the location client. Results are passed to the BLocationListener through a Handler as
 * message LOCAT_SUCCESS or LOCAT_ERROR.
 */
public class LocationService {

	private LocationClient client = null;
	/**
	 * mOption caches the default option, which is built once. DIYoption holds only an option
	 * passed to setLocationOption and stays null until then.
	 */
	private LocationClientOption mOption, DIYoption;
	private Object objLock = new Object();

	private MyLocationListener mMyLocationListener;
	private BLocationListener mListener;
	/**
	 * Written on every fix that is not null or an error, including an offline fix that is then
	 * reported as an error.
	 */
	public static double latitude = Double.parseDouble("0.0");
	public static double longitude = Double.parseDouble("0.0");
	private LocationInfo info;

	public interface BLocationListener {
		public void locationSuccess(LocationInfo info);

		public void locationError();
	}

	public LocationService(Context mContext) {
		synchronized (objLock) {
			if (client == null) {
				mMyLocationListener = new MyLocationListener();
				client = new LocationClient(mContext);
				client.setLocOption(getDefaultLocationClientOption());
			}
		}
	}

	/**
	 * Must be called before fixes can reach MyLocationListener. Returns false only if that
	 * listener was never created.
	 */
	public boolean registerListener() {
		boolean isSuccess = false;
		if (mMyLocationListener != null) {
			client.registerLocationListener(mMyLocationListener);
			isSuccess = true;
		}
		return isSuccess;
	}

	public void unregisterListener() {
		if (mMyLocationListener != null) {
			client.unRegisterLocationListener(mMyLocationListener);
		}
	}

	/**
	 * A running client is stopped before the option changes, so startLocation must be called again
	 * afterwards. A null option changes nothing and returns false.
	 */
	public boolean setLocationOption(LocationClientOption option) {
		boolean isSuccess = false;
		if (option != null) {
			if (client.isStarted())
				client.stop();
			DIYoption = option;
			client.setLocOption(option);
			isSuccess = true;
		}
		return isSuccess;
	}

	public LocationClientOption getOption() {
		return DIYoption;
	}

	private LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mOption.setCoorType("bd09ll");
			// The client asks for a new fix every 3000 ms until stopLocation is called.
			mOption.setScanSpan(3000);
			mOption.setIsNeedAddress(true);
			mOption.setIsNeedLocationDescribe(true);
			mOption.setNeedDeviceDirect(false);
			mOption.setLocationNotify(false);
			mOption.setIgnoreKillProcess(true);
			mOption.setIsNeedLocationDescribe(true);
			mOption.setIsNeedLocationPoiList(true);
			mOption.SetIgnoreCacheException(false);
		}
		return mOption;
	}

	public void startLocation() {
		synchronized (objLock) {
			if (client != null && !client.isStarted()) {
				client.start();
			}
		}
	}

	public void stopLocation() {
		synchronized (objLock) {
			if (client != null && client.isStarted()) {
				client.stop();
			}
		}
	}

	public void setLocationListener(BLocationListener mListener) {
		this.mListener = mListener;
	}

	private class MyLocationListener implements BDLocationListener {
		private String city = "";
		private String district = "";
		private String street = "";
		private String address = "";
		private String describe = "";
		private String poi = "";
		private String locatype = "";
		private String citycode = "";

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location == null) {
				Message msg = handler.obtainMessage();
				msg.what = ConstantValues.LOCAT_ERROR;
				msg.sendToTarget();
				return;
			} else if (location.getLocType() == BDLocation.TypeServerError
					|| location.getLocType() == BDLocation.TypeNetWorkException
					|| location.getLocType() == BDLocation.TypeCriteriaException) {
				// No fix could be made.
				Message msg = handler.obtainMessage();
				msg.what = ConstantValues.LOCAT_ERROR;
				msg.sendToTarget();
				return;
			} else {

				StringBuffer sb = new StringBuffer(256);

				latitude = location.getLatitude();
				longitude = location.getLongitude();

				city = location.getCity();
				district = location.getDistrict();
				street = location.getStreet();
				address = location.getAddrStr();
				describe = location.getLocationDescribe();
				citycode = location.getCityCode();
				if (location.getPoiList() != null
						&& !location.getPoiList().isEmpty()) {
					// Each POI name is followed by a semicolon, so two POIs A and B give "A;B;".
					// With no POIs the string is empty.
					for (int i = 0; i < location.getPoiList().size(); i++) {
						Poi poi = location.getPoiList().get(i);
						sb.append(poi.getName() + ";");
					}
				}

				poi = sb.toString();

				// A fix type other than GPS, network or offline keeps the previous locatype value
				// and still counts as a success.
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					locatype = "GPS";
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					locatype = "NET";
				} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
					locatype = "OffLine";
					Message msg = handler.obtainMessage();
					msg.what = ConstantValues.LOCAT_ERROR;
					msg.sendToTarget();
					return;
				}

				// info is replaced on each successful fix and read later in the handler, when
				// message LOCAT_SUCCESS is processed.
				info = new LocationInfo(latitude, longitude, city, citycode,
						district, street, address, describe, poi, locatype);

				Message msg = handler.obtainMessage();
				msg.what = ConstantValues.LOCAT_SUCCESS;
				msg.sendToTarget();
				// Stopping after a success ends the periodic scans, so another fix needs
				// startLocation again.
				stopLocation();
			}
		}
	}

	/**
	 * Created with the no-argument constructor, this Handler is bound to the looper of the thread
	 * that constructs the service, so BLocationListener callbacks run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case ConstantValues.LOCAT_SUCCESS:
				// A result that arrives before setLocationListener is dropped, because mListener
				// is still null.
				if (mListener != null) {
					mListener.locationSuccess(info);
				}

				break;
			case ConstantValues.LOCAT_ERROR:
				if (mListener != null) {
					mListener.locationError();
				}
				break;
			}
		}
	};

}
