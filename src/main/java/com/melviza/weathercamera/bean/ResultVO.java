package com.melviza.weathercamera.bean;

/**
 * 接口返回公共VO
 */
public class ResultVO {
	/**
	 * dicVO inherits this field, so renaming it changes dicVO as well.
	 */
	public int result;//CCCC-CCC 状态码 0开始成功。 其它为失败。具体看接口的文档
	
}
