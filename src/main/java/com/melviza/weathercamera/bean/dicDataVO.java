/*
 * Serializable wrapper around a list of dicContentVO entries, which are Serializable as well.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * VIP接口数据VO
 */
public class dicDataVO implements Serializable{
	private static final long serialVersionUID = 6867141074687200793L;
	public ArrayList<dicContentVO> dic;
}
