/*
 * Menu click handler that dismisses the menu, loads the saved photo and runs it through a GPUImage
 * filter group of three filters shown in the fragment's GPU view. ProcessImageTask with mode 5
 * then captures the rendered result into the photo view, hides the GPU view and sets hdState to 5.
 * Each new filter and the group are stored in fragment fields, replacing earlier ones.
 */
package com.melviza.weathercamera;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.View;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.XproFilter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

final class ProcessPhotoClickListener implements View.OnClickListener {
	
	final CameraFragment fragment;
	
	ProcessPhotoClickListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public final void onClick(View v) {
        fragment.menu.dismiss();
        // The photo is read from AppState.compressDir plus fileName; if decoding returns null,
        // nothing below runs and the views stay unchanged.
        fragment.mEffectBitmap = BitmapFactory.decodeFile(AppState.compressDir + File.separator + fragment.mFileName);
        if(fragment.mEffectBitmap != null) {
            fragment.gpuImageView.setImage(fragment.mEffectBitmap);
            fragment.xproFilter = new XproFilter(fragment.getActivity());
            List mixedFilters = new LinkedList();
            // Sharpen filter at strength 0.8.
            fragment.sharpenFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter(0.8F);
            fragment.vignetteFilter = new jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter();
            // The vignette is centred in the middle of the image in normalized coordinates, with
            // its darkening ramp running from distance 0.3 to 0.9.
            PointF center = new PointF(0.5F, 0.5F);
            fragment.vignetteFilter.setVignetteCenter(center);
            fragment.vignetteFilter.setVignetteStart(0.3F);
            fragment.vignetteFilter.setVignetteEnd(0.9F);
            // The list is handed to the group in this order: sharpen, vignette, then xpro.
            mixedFilters.add(fragment.sharpenFilter);
            mixedFilters.add(fragment.vignetteFilter);
            mixedFilters.add(fragment.xproFilter);
            fragment.mixedFilterGroup = new GPUImageFilterGroup(mixedFilters);
            // The capture task starts last, after the filter group is applied, a render is
            // requested and the GPU view is visible.
            CameraFragment.applyFilter(fragment, fragment.mixedFilterGroup);
            fragment.gpuImageView.requestRender();
            fragment.gpuImageView.setVisibility(View.VISIBLE);
            (new ProcessImageTask(fragment, 5)).execute(new Void[0]);
        }
	}

}
