package com.melviza.weathercamera.bean;

/**
 * 点赞接口数据VO
 */
public class DoAgreeVO {
}
