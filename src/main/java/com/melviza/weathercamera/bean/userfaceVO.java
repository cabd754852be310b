/*
 * Holds result plus data with state, face URLs, sampleFaceId and two comments.
 */
package com.melviza.weathercamera.bean;

/**
 * 更换头像接口数据VO
 */
public class userfaceVO {
	public int result;
	public data data;
	public class data {
		public int state;
		public String sampleFaceUrl,sampleFaceId,userFaceUrl,comment1,comment2;
	}
}
