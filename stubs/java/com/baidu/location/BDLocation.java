// Stand-in for Baidu LBS's BDLocation: one fix (61 = GPS fix, 161 = network fix, 62 = no fix).
package com.baidu.location;

public class BDLocation {
    /**
     * Unlike Baidu's class, this stub has no public setters for these fields.
     */
    String time;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    int locType = 62;
    float speed;
    double altitude;
    int satelliteNumber;

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public float getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }
}
