// Stand-in for Baidu LBS's LocationClientOption: keeps the settings it is given.
package com.baidu.location;

public class LocationClientOption {
    /**
     * This stub has only Battery_Saving; Baidu's enum also has high-accuracy and device-sensor
     * modes.
     */
    public enum LocationMode {
        Battery_Saving
    }

    public LocationMode locationMode;
    public String coorType;
    public int scanSpan;
    public boolean isNeedAddress;
    public boolean openGps;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
