package com.melviza.weathercamera.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picks the most common hue and saturation bucket in a bitmap and returns that bucket's average
 * color. There are 12 hue columns of 30 degrees each and 10 saturation rows. Each call reuses its
 * fields, so one instance must not be shared across threads.
 */
public final class DominantColorExtractor {
	
/** The hsv. */
private float hsv[] = new float[3];
	
/** The columns. */
private int columns = 12;
	
/** The rows. */
private int rows = 10;
	
/** The counts. */
private int[] pixelCounts;
	
/** The value of the current pixel. */
private float value = 0;
	
/** The saturation of the current pixel. */
private float saturation = 0;
	
/** The hue of the current pixel. */
private float hue = 0;
	
/** The value sums. */
float[] valueSums = new float[columns*rows];
	
/** The hue sums. */
float[] hueSums = new float[columns*rows];
	
/** The saturation sums. */
float[] saturationSums = new float[columns*rows];

/**
 * Gets the dominant color.
 * 
 * @param bmpIn the bmp in
 * @return the dominant color
 */
public int getDominantColor(Bitmap bmpIn) {
	// On null input, the current hsv field is converted. It is all zeros (black) before any call,
	// or else the last result.
	if (bmpIn != null) {
		// All arrays are reallocated so that counts and sums from an earlier call never carry
		// over.
		pixelCounts = new int[columns * rows];
		valueSums = new float[columns * rows];
		hueSums = new float[columns * rows];
		saturationSums = new float[columns * rows];
		hsv = new float[3];
	int w = bmpIn.getWidth();
	int h = bmpIn.getHeight();
		int[] pixels = new int[w * h];
		bmpIn.getPixels(pixels, 0, w, 0, 0, w, h);
	for (int j = 0; j < h; j++) {
		// Only every 5th row and column is sampled. A 100x100 bitmap gives 20x20 = 400 samples.
		if (j % 5 != 0) continue;
		for (int i = 0; i < w; i++) {
			if (i % 5 != 0) continue;
		int rgb = pixels[j * w + i];
		// The alpha byte is ignored, so transparent pixels count like opaque ones.
		int red = (rgb >> 16) & 0xff;
		int green = (rgb >> 8) & 0xff;
		int blue = rgb & 0xff;
		Color.RGBToHSV(red, green, blue, hsv);
		value = hsv[2];
		saturation = hsv[1];
		hue = hsv[0];
		// Adding half a column (15 degrees) centers column 0 on red. For example, hue 350 gives
		// (365/360)*12 = 12.16, floor 12, and the modulo below maps it to 0.
		int wc = (int) Math.floor((hue + (float) (360.0/columns/2.0))/360.0 * columns);
		wc = wc % columns;
		int hc = (int) Math.floor(saturation * (rows));
		// full saturation belongs to the last row
		if (hc >= rows) hc = rows - 1;
		try {
			pixelCounts[wc*rows + hc]++;
			valueSums[wc*rows+hc] +=value;
			// Hues below 15 get +360 so that column 0, which wraps past 360, averages correctly.
			// Hues 355 and 5 sum to 355+365 and average 360, not 180.
			hueSums[wc*rows+hc] +=(hue<15.0? hue+360.0 : hue );
			saturationSums[wc*rows+hc]+=saturation;
			} catch (Exception e) {
			// bucket index out of range: skip the pixel
		}
		}
	}
	int idx = 0;
	float max = pixelCounts[0];
	for (int i = 0; i < pixelCounts.length; i++) {
		// Strict comparison means that on ties the lowest bucket index wins.
		if (max < pixelCounts[i]) {
			max = pixelCounts[i];
			idx = i;
		}
	}
	// Each component is the bucket's sum divided by its pixel count.
	hsv[2] = valueSums[idx]/max;
	hsv[1] = saturationSums[idx]/max;
	hsv[0] = hueSums[idx]/max;
	}
	return Color.HSVToColor(hsv);
	}
}
