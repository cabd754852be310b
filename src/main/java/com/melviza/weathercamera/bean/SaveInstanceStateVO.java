/*
 * Serializable holder of photo and template choices; with serialVersionUID fixed at 1L, adding
 * fields keeps older serialized copies readable.
 */
package com.melviza.weathercamera.bean;

import java.io.Serializable;

/**
 * InstanceState环境变量VO
 */
public class SaveInstanceStateVO implements Serializable{
    private static final long serialVersionUID = 1L;
    public boolean isSetPhotoImg;//是否设置了照片
    public String setImgFilePath;//设置了照片的路径
    public int curModelIndex;//选中的头像模板index
    public String filename;//保存头像时生成的img文件名
}
