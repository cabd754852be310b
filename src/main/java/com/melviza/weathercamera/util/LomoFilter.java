/*
 * A GPUImage two-input filter that recolors each pixel through a lookup bitmap decoded from
 * R.raw.lomomap. The shader first reads the source color. It then samples the lookup texture three
 * times, using each channel's value as x on one of three rows: y 0.166 for red, 0.5 for green and
 * 0.833 for blue. Each output channel takes the matching channel from its own sample, and the
 * source alpha is kept. For example, a source red of 0.25 takes the red of the lookup texel at
 * (0.25, 0.166).
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melviza.lndq.R;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * 网纹滤镜
 */
public final class LomoFilter extends GPUImageTwoInputFilter {
    //原理：基于一张lookup图查询对应点原色的映射色
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                    "varying highp vec2 textureCoordinate2;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "uniform lowp float mixturePercent;\n" +
                    "lowp float f;\n" +
                    "lowp float r;\n" +
                    "lowp vec4 mapColor;\n" +
                    "void main()\n" +
                    "{\n" +
                    "lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "lowp vec4 textureColorR = texture2D(inputImageTexture2, vec2(textureColor.r, 0.166));\n" +
                    "lowp vec4 textureColorG = texture2D(inputImageTexture2, vec2(textureColor.g, 0.5));\n" +
                    "lowp vec4 textureColorB = texture2D(inputImageTexture2, vec2(textureColor.b, 0.833));\n" +
                    "lowp vec4 mapColor = vec4(textureColorR.r, textureColorG.g, textureColorB.b, textureColor.w);\n" +
                    "gl_FragColor = mapColor;\n" +
                    "}";

    public LomoFilter(Context context){
        super(FRAGMENT_SHADER);
        // decodeResource returns null if the resource cannot be decoded, and that null is passed
        // straight to setBitmap().
        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.raw.lomomap);
        // The decoded lookup bitmap becomes the filter's second texture, which the shader samples
        // as inputImageTexture2.
        this.setBitmap(bitmap);
    }
}
