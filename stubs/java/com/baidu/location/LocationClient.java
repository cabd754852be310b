// Stand-in for Baidu LBS's LocationClient: while started, hands the device's last known location to the listener.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private BDLocationListener listener;
    private boolean started;

    private final Runnable request = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onReceiveLocation(lastKnownLocation());
            }
            // A scan span under 1000 ms asks for one fix only.
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(request);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(request);
    }

    /** The newest of the providers' last known locations; a "no fix" BDLocation when there is none. */
    private BDLocation lastKnownLocation() {
        BDLocation result = new BDLocation();
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(false)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(best == null ? System.currentTimeMillis() : best.getTime()));
        if (best != null) {
            // The latitude and longitude are the Android provider's own values, and the option's
            // coorType and isNeedAddress are never applied. Baidu's client, unlike this stub,
            // returns coordinates in the coordinate type set on the option.
            result.latitude = best.getLatitude();
            result.longitude = best.getLongitude();
            result.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? 61 : 161;
            result.speed = best.getSpeed();
            result.altitude = best.getAltitude();
            if (best.getExtras() != null) {
                result.satelliteNumber = best.getExtras().getInt("satellites");
            }
        }
        return result;
    }
}
