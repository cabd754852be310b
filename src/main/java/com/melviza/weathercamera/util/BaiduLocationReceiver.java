/*
 * Handles each Baidu location callback. A fix whose latitude is not Double.MIN_VALUE is copied
 * into AppState and may trigger a weather refresh through the service handler. The receiver then
 * stops the location service and starts a RegistTask. Null callbacks and fixes left at that value
 * are ignored and do not stop the service.
 */
package com.melviza.weathercamera.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.task.RegistTask;

public final class BaiduLocationReceiver
  implements BDLocationListener
{
  /**
   * Service whose handler receives the refresh message, and which is stopped after the first
   * usable fix.
   */
  final LocationService service;

  public BaiduLocationReceiver(LocationService service)
  {
    this.service = service;
  }

  @Override
  public final void onReceiveLocation(BDLocation location)
  {
    if (location == null)
      return;
    final StringBuffer sb = new StringBuffer(256);
    sb.append("time : ");
    sb.append(location.getTime());
    sb.append("\nlatitude : ");
    sb.append(location.getLatitude());
    sb.append("\nlontitude : ");
    sb.append(location.getLongitude());

    if (location.getLocType() == 61) {
      sb.append("\nspeed : ");
      sb.append(location.getSpeed());
      sb.append("\nsatellite : ");
      sb.append("\n海拔:");
      sb.append(location.getAltitude());
      sb.append(location.getSatelliteNumber());
    }
    else {
      location.getLocType();
    }

    if (location.getLatitude() != Double.MIN_VALUE)
    {
      AppState.latitude = location.getLatitude();
      AppState.longitude = location.getLongitude();

      // Message 0 goes out when the cached weather is outdated, when the position changed, or when
      // no weather is cached yet; with a null handler nothing is sent.
      if ((WeatherUtils.isWeatherOutdated()) || 
        (WeatherUtils.isLocationChanged(location.getLatitude(), location.getLongitude())))
      {
        if (this.service.handler != null) {
          this.service.handler.sendEmptyMessage(0);
        }
      }
      else if (AppState.weather == null && this.service.handler != null) {
        this.service.handler.sendEmptyMessage(0);
      }

      // Stopping after a usable fix ends updates until the service is started again.
      this.service.stop();
      new RegistTask(this.service.handler).execute(new Void[0]);
    }
  }
}
