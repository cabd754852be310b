/*
 * Adds data to the result it inherits from ResultVO.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;

/**
 * VIP接口数据VO
 */
public class dicVO extends ResultVO  implements Serializable{
	private static final long serialVersionUID = 1L;
	public dicDataVO data;
}
