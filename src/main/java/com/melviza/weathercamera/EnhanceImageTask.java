/*
 * Runs a one-shot photo enhancement as an AsyncTask. onPreExecute dims the loading layer and swaps
 * the HD button background for a frame animation, enhance runs on a worker thread, and
 * onPostExecute stops the animation and shows the result. The worker and UI steps share state only
 * through fragment fields: enhance writes mEffectBitmap and mTempName, and onPostExecute reads
 * mEffectBitmap to choose hdState. The enhancement picks a tone step from the photo's luminance
 * histogram, then applies a 3x3 sharpen and a saturation boost. All of it works on one int ARGB
 * pixel array that is written back once at the end.
 */
package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.ImageUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Builds an enhanced copy of mPhotoBitmap, saves it as "hd_" + mFileName and shows it; hdState
 * becomes 1 on success and 0 otherwise.
 */
final class EnhanceImageTask extends AsyncTask {

    final CameraFragment fragment;

	EnhanceImageTask(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	protected final Object doInBackground(Object[] params) {
		return enhance();
	}

	@Override
	protected final void onPostExecute(Object result) {
        fragment.mLoadingLayer.setVisibility(View.GONE);
        // alphaAnimation is only set by onPreExecute below API 11, where a zero-duration
        // fill-after animation provides the 0.3 dimming; clearing it removes that dimming.
        if(fragment.alphaAnimation != null) fragment.mLoadingLayer.clearAnimation();
        // frameAnim is set by onPreExecute; it is stopped and its reference dropped before the
        // button is shown again.
        if(fragment.frameAnim != null) {
            fragment.frameAnim.stop();
            fragment.frameAnim = null;
            fragment.mHDButton.setVisibility(View.VISIBLE);
        }
        if(fragment.mEffectBitmap != null) {
            fragment.mPhotoImage.setImageBitmap(fragment.mEffectBitmap);
            // On success the loading drawable is replaced by the normal HD selector background.
            fragment.mHDButton.setBackgroundResource(R.drawable.btn_hd_selector);
            fragment.hdState = 1;
        } else {
            fragment.hdState = 0;
        }
	}
	
	@Override
	protected final void onPreExecute() {
        fragment.mLoadingLayer.setVisibility(View.VISIBLE);
		// View.setAlpha exists only from API 11, so older devices get the same 0.3 opacity from an
		// AlphaAnimation with zero duration that keeps its end state.
		if(Build.VERSION.SDK_INT < 11) {
            fragment.alphaAnimation = new AlphaAnimation(0.3F, 0.3F);
            fragment.alphaAnimation.setDuration(0L);
            fragment.alphaAnimation.setFillAfter(true);
            fragment.mLoadingLayer.startAnimation(fragment.alphaAnimation);
		} else {
            fragment.mLoadingLayer.setAlpha(0.3F);
		}
        // The cast on the next line needs ios_loading to inflate as an AnimationDrawable, which is
        // then started as the button background.
        fragment.mHDButton.setBackgroundResource(R.anim.ios_loading);
        fragment.frameAnim = (AnimationDrawable) fragment.mHDButton.getBackground();
        fragment.frameAnim.start();
	}
	
	/**
	 * Always returns null; the result travels through fragment.mEffectBitmap. When mPhotoBitmap is
	 * null nothing is computed, and onPostExecute then works from whatever mEffectBitmap already
	 * holds. Any exception is printed and swallowed, possibly after mEffectBitmap has already been
	 * set.
	 */
	private Void enhance() {
        if(fragment.mPhotoBitmap != null) {
            try {
            	Bitmap source = fragment.mPhotoBitmap;
            	int width = source.getWidth();
            	int height = source.getHeight();
            	// One int per pixel; a 4000x3000 photo needs 12,000,000 entries, about 48 MB.
            	int[] pixels = new int[width * height];
            	source.getPixels(pixels, 0, width, 0, 0, width, height);
            	// All changes go to this mutable copy; mPhotoBitmap is never written.
            	Bitmap enhanced = source.copy(source.getConfig(), true);
            	if(enhanced != null) {
            		// Luminance histogram decides between gamma correction and contrast stretching
            		int minGray = 255;
            		int maxGray = 0;
            		// histogram counts pixels per gray level 0..255; cumulative holds running sums
            		// of it.
            		double[] histogram = new double[256];
            		double[] cumulative = new double[256];
            		for(int k = 0; k < 256; k++) {
            			histogram[k] = 0.0;
            			cumulative[k] = 0.0;
            		}
            		// highCut and lowCut end near the 94.5th and 5.5th gray percentiles; 255 and 0
            		// double as "not found yet" markers.
            		int highCut = 255;
            		int lowCut = 0;
            		for(int y = 0; y < height; y++) {
            			for(int x = 0; x < width; x++) {
            				int index = y * width + x;
            				int red = pixels[index] >> 16 & 0xff;
            				// Gray uses the 0.299, 0.587, 0.114 luma weights with round-half-up,
            				// clamped to 0..255; e.g. RGB (200,100,50) gives 59.8+58.7+5.7=124.2,
            				// so 124.
            				int gray = Math.min(255,
            						Math.max(0,
            						(int) Math.floor((float) ((pixels[index] >> 8 & 0xff) * 0.587 + 0.299 * red
            						+ 0.114 * (pixels[index] & 0xff)) + 0.5)));
            				// The overall darkest and brightest grays become the range stretched
            				// by the contrast branch below.
            				minGray = minGray > gray ? gray : minGray;
            				maxGray = maxGray < gray ? gray : maxGray;
            				histogram[gray] += 1.0;
            			}
            		}
            		// lowCut takes k-1 at the first k whose running count exceeds 5.5% of the
            		// pixels, and highCut takes k+1 (capped at 255) at the first k above 94.5%;
            		// e.g. with 1000 pixels, if the count first passes 55 at k=40, lowCut is 39.
            		cumulative[0] = histogram[0];
            		for(int k = 1; k < 256; k++) {
            			cumulative[k] = cumulative[k - 1] + histogram[k];
            			lowCut = cumulative[k] > 0.055 * width * height && lowCut == 0 ? k - 1 : lowCut;
            			if(cumulative[k] > 0.945 * width * height) {
            				if(255 == highCut) {
            					highCut = k + 1;
            				}
            				highCut = Math.min(highCut, 255);
            			}
            		}
            		// Turns the counts into fractions, so cumulative[k] is the share of pixels
            		// with gray at most k; cumulative[255] is divided last and ends at 1. Only
            		// entries 70 and 190 are read below.
            		for(int k = 1; k < 256; k++) {
            			cumulative[k] /= cumulative[255];
            		}
            		Boolean addContrast = false;
            		Boolean adjustGamma = false;
            		double highGamma;
            		double lowGamma;
            		// Only the first matching branch applies: over 60% of pixels at gray 70 or
            		// below is too dark; otherwise under 65% at 190 or below is too light;
            		// otherwise a spread already reaching 30 or lower and 220 or higher needs
            		// nothing; anything left gets contrast stretching.
            		if(cumulative[70] > 0.6) {
            			System.out.println("too dark");
            			adjustGamma = true;
            			// A gamma below 1 lifts the shadow half and one above 1 pulls the
            			// highlight half down, so 0.65 brightens dark tones strongly while 1.1
            			// barely touches highlights.
            			highGamma = 1.1;
            			lowGamma = 0.65;
            		} else if(cumulative[190] < 0.65) {
            			System.out.println("too light");
            			adjustGamma = true;
            			highGamma = 1.5;
            			lowGamma = 0.9;
            		} else if(lowCut <= 30 && highCut >= 220) {
            			highGamma = 1.0;
            			lowGamma = 1.0;
            		} else {
            			System.out.println("add contrast");
            			addContrast = true;
            			highGamma = 1.0;
            			lowGamma = 1.0;
            		}
            		if(addContrast || adjustGamma) {
            			for(int y = 0; y < height; y++) {
            				for(int x = 0; x < width; x++) {
            					int index = y * width + x;
            					int red = pixels[index] >> 16 & 0xff;
            					int green = pixels[index] >> 8 & 0xff;
            					int blue = pixels[index] & 0xff;
            					int gray = Math.min(255,
            							Math.max(0, (int) Math.floor(0.299 * red + 0.587 * green + 0.114 * blue + 0.5)));
            					double scale;
            					if(addContrast) {
            						if(gray > maxGray) {
            							gray = maxGray;
            						}
            						if(gray < minGray) {
            							gray = minGray;
            						}
            						// Stretches minGray..maxGray to 0..255 and scales all three
            						// channels by the same ratio to keep the hue, e.g. min 40, max
            						// 200, gray 120 gives 128, so scale is 128/120. A single tone stays.
            						scale = maxGray == minGray ? 1.0 : Math.floor(255.0 * (gray - minGray) / (maxGray - minGray) + 0.5) / gray;
            					} else if(gray / 255.0 < 0.5) {
            						// Shadow curve for gray 0..127: gray 64 with lowGamma 0.65
            						// gives 128*0.5^0.65, about 81.6, so scale is about 1.27.
            						scale = 128.0 * Math.pow(gray / 128.0, lowGamma) / gray;
            					} else {
            						// Highlight curve: gray 191 with highGamma 1.5 gives
            						// 127+128*0.5^1.5, about 172.3, so scale is about 0.90.
            						scale = (127.0 + 128.0 * Math.pow((gray - 127) / 128.0, highGamma)) / gray;
            					}
            					// A black pixel would make the divisions above divide by zero;
            					// forcing scale to 0 keeps it black.
            					if(gray == 0) {
            						scale = 0.0;
            					}
            					// All three channels get the same ratio, are truncated and then
            					// clamped, so a channel pushed past 255 clips there.
            					int newGreen = (int) (green * scale);
            					int newBlue = (int) (scale * blue);
            					// Alpha is forced to fully opaque in the rebuilt pixel.
            					pixels[index] = Math.min(255, Math.max(0, (int) (red * scale))) << 16 | 0xff000000
            							| Math.min(255, Math.max(0, newGreen)) << 8 | Math.min(255, Math.max(0, newBlue));
            				}
            			}
            		}
            		// 3x3 sharpening, then a saturation boost
            		double[] kernel = {-0.2, -0.2, -0.2, -0.2, 2.6, -0.2, -0.2, -0.2, -0.2};
            		// The sharpen reads from this snapshot, so each output uses unsharpened
            		// neighbours rather than pixels already rewritten in this pass.
            		int[] original = new int[width * height];
            		System.arraycopy(pixels, 0, original, 0, height * width);
            		for(int y = 0; y < height; y++) {
            			for(int x = 0; x < width; x++) {
            				int index = y * width + x;
            				int red = original[index] >> 16 & 0xff;
            				int green = original[index] >> 8 & 0xff;
            				int blue = original[index] & 0xff;
            				// Border pixels skip the kernel because their 3x3 neighbourhood would
            				// leave the image, but they still get the saturation step. The weights
            				// sum to 2.6-8*0.2=1, so a flat area keeps its value:
            				// 2.6*100-1.6*100=100.
            				if(y != 0 && height - 1 != y && x != 0 && width - 1 != x) {
            					double sumRed = 0.0;
            					double sumGreen = 0.0;
            					double sumBlue = 0.0;
            					for(int dx = -1; dx < 2; dx++) {
            						for(int dy = -1; dy < 2; dy++) {
            							// The kernel is symmetric, so which of dx and dy picks the
            							// row of the weight does not change the sum.
            							int neighbor = (y + dy) * width + (x + dx);
            							int neighborRed = original[neighbor] >> 16 & 0xff;
            							int neighborGreen = original[neighbor] >> 8 & 0xff;
            							int neighborBlue = original[neighbor] & 0xff;
            							sumRed += neighborRed * kernel[(dy + 1) * 3 + (dx + 1)];
            							sumGreen += neighborGreen * kernel[(dy + 1) * 3 + (dx + 1)];
            							sumBlue += neighborBlue * kernel[(dy + 1) * 3 + (dx + 1)];
            						}
            					}
            					int sharpRed = (int) Math.floor(sumRed + 0.5);
            					int sharpGreen = (int) Math.floor(sumGreen + 0.5);
            					int sharpBlue = (int) Math.floor(sumBlue + 0.5);
            					red = Math.min(255, Math.max(0, sharpRed));
            					green = Math.min(255, Math.max(0, sharpGreen));
            					blue = Math.min(255, Math.max(0, sharpBlue));
            				}
            				// Each channel becomes 1.3*c-0.3*luma (the weights sum to 1), moving
            				// it 30% further from gray; e.g. luma 100 and red 150 give 195-30=165,
            				// while a pixel whose channels all equal its luma is unchanged.
            				double[] lumaWeights = {0.2125, 0.7154, 0.0721};
            				double luma = red * lumaWeights[0] + green * lumaWeights[1] + blue * lumaWeights[2];
            				int newRed = Math.min(255, Math.max(0, (int) (-0.30000000000000004 * luma + red * 1.3)));
            				int newGreen = Math.min(255, Math.max(0, (int) (-0.30000000000000004 * luma + green * 1.3)));
            				pixels[index] = Math.min(255, Math.max(0, (int) (luma * -0.30000000000000004 + blue * 1.3)))
            						| (newGreen << 8 | (newRed << 16 | 0xff000000));
            			}
            		}
            		// The processed array is written into the mutable copy in one call.
            		enhanced.setPixels(pixels, 0, width, 0, 0, width, height);
            	}
            	// If the copy failed, this sets mEffectBitmap to null, which onPostExecute reports
            	// as hdState 0.
            	fragment.mEffectBitmap = enhanced;
                // mTempName records the hd_-prefixed name of the file written on the next line.
                fragment.mTempName = "hd_" + fragment.mFileName;
                // Saved at quality 90 under AppState.tempDir.
                ImageUtil.saveBitmapWithQuality(fragment.mEffectBitmap, AppState.tempDir + File.separator + fragment.mTempName, 90);
                // The "hd" analytics event is recorded only when the save call returned without
                // throwing.
                MobclickAgent.onEvent(fragment.getActivity(), "hd");
            } catch (Exception e) {
				e.printStackTrace();
			}
        }
        return null;
	}
}
