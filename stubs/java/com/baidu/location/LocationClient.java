// Stand-in for the location SDK's LocationClient (a device location service, not served): gives
// the last known position of Android's LocationManager and its city from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each start() looks for one position in the background and gives the result to the listeners on
 * the main thread, unless stop() came first.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final boolean useGps = option.openGps;
        new Thread(() -> {
            BDLocation location = locate(useGps);
            mainHandler.post(() -> {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            });
        }).start();
    }

    public void stop() {
        started = false;
    }

    /**
     * The last known GPS position (when allowed), else the network one; without a position the
     * type is TypeCriteriaException, and without its city TypeNetWorkException.
     */
    private BDLocation locate(boolean useGps) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        int type = BDLocation.TypeGpsLocation;
        Location position = useGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        if (position == null) {
            type = BDLocation.TypeNetWorkLocation;
            position = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        }
        if (position == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, null);
        }
        String city = null;
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(position.getLatitude(), position.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            // The geocoder service is unreachable: no city.
        }
        return city == null ? new BDLocation(BDLocation.TypeNetWorkException, null)
                : new BDLocation(type, city);
    }

    /**
     * The provider's last known position, or null when there is none or it may not be read.
     */
    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
