// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient, as a location device: start()
// reports the fix set in the system property "pdc.location" ("lat,lng" or "lat,lng,address") to the
// listeners, posted on the main Looper; with the property unset there is no fix and no call; a value
// that is not "lat,lng[,address]" is reported as TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String PROPERTY_LOCATION = "pdc.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;

    /**
     * The Context is not used here, whereas the Baidu client needs it to reach its positioning
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        final BDLocation location = readFix(mOption);
        if (location == null) {
            return;
        }
        mHandler.post(() -> {
            if (!mStarted) {
                return;
            }
            List<BDLocationListener> listeners;
            synchronized (mListeners) {
                listeners = new ArrayList<>(mListeners);
            }
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private static BDLocation readFix(LocationClientOption option) {
        String value = System.getProperty(PROPERTY_LOCATION);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 3);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String address = option.mIsNeedAddress && parts.length > 2 ? parts[2].trim() : null;
            int type = option.mOpenGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            return new BDLocation(type, lat, lng, address);
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
    }
}
