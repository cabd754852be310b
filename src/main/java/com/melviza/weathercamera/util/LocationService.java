/*
 * Wraps a Baidu LocationClient set up for battery-saving mode, bd09ll coordinates, address lookup
 * and GPS, requesting a fix every 5000 ms. Fixes go to a BaiduLocationReceiver built with this
 * service. The handler that start() stores is package-private, so classes in this package can
 * reach it. Call start() before fixes are expected so the handler is already set.
 */
package com.melviza.weathercamera.util;

import android.os.Handler;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melviza.weathercamera.base.MyApplication;

/**
 * 百度地图定位服务
 */
public final class LocationService {

    private LocationClient client = null;
    /**
     * This is created during field initialization, which runs before the constructor body, so the
     * registration below receives a non-null listener.
     */
    public BDLocationListener listener = new BaiduLocationReceiver(this);
    Handler handler;

    public LocationService() {
        client = new LocationClient(MyApplication.getAppContext());//声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); //启用低功耗
        option.setCoorType("bd09ll");    //设置返回值的坐标类型。
        option.setScanSpan(5000);   //设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);
        client.setLocOption(option);

        // 注册监听函数
        client.registerLocationListener(listener);
    }

    public void start(Handler handler) {
        this.handler = handler;
        if (client != null)
            client.start();
    }

    public void stop() {
        if (client != null)
            client.stop();
    }

}
