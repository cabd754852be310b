/*
 * Bitmap helpers that pick a decode sample factor, write a Bitmap to a path as JPEG, and add a
 * MediaStore image row for an existing file. Both save methods delete any file already at the path
 * before writing. They return silently on null or blank input, and they only print the stack trace
 * when the file cannot be opened. insertImage only records metadata pointing at a path; it does
 * not copy any image data.
 */
package com.melviza.weathercamera.util;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.melviza.weathercamera.base.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {

    /***
     * 根据要显示的大小计算应该压缩的比例
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return 返回inSampleSize的大小
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // Reads outHeight and outWidth, so the options must already carry the source dimensions.
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1, meaning no downscaling, when both sides already fit the target.
        if(height > reqHeight || width > reqWidth){
            // 计算出实际宽高和目标宽高的比率
            if(width > height){
                // Scales by the shorter side. For example, a 4000x3000 source with an 800x600
                // target gives round(3000/600) = 5. When only the longer side is too big, the
                // result can round to 0, as with 2000x100 against 1000x1000.
                inSampleSize = Math.round((float)height / (float)reqHeight);
            }else{
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Bitmap转化压缩
     *
     * @param bitmap bitmap
     * @param path 要存放的文件路径
     */
    public static void saveBitmap(Bitmap bitmap, String path){
        FileOutputStream stream = null;
        try {
            // A null bitmap or a null or blank path writes nothing.
            if (bitmap == null || path == null || path.trim().length() <= 0)
                return;
            // A path ending in '/' yields an empty name, so the method returns before touching the
            // file system.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            if(fileName == null || fileName.length() <= 0)
                return;

            File file = new File(path);
            // The delete result is ignored; opening the stream below creates or truncates the file
            // either way.
            file.delete();
            stream = new FileOutputStream(file);
            // Quality is fixed at 75, and the boolean that compress returns is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * Bitmap转化压缩
     *
     * @param bitmap 要转化的图片
     * @param path 图片压缩文件存放位置
     * @param quality 压缩值
     */
    public static void saveBitmapWithQuality(Bitmap bitmap, String path, int quality){
        FileOutputStream stream = null;
        try {
            if (bitmap == null || path == null || path.trim().length() <= 0)
                return;
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            if(fileName == null || fileName.length() <= 0)
                return;

            File file = new File(path);
            file.delete();
            stream = new FileOutputStream(file);
            // If the bitmap is recycled, the old file has already been deleted and a new empty
            // file created, so an empty file is left behind.
            if(!bitmap.isRecycled())
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * 保存图片到相册
     *
     * @param fileName 文件名
     * @param path  路径
     */
    public static void insertImage(String fileName, String path){
        Uri LOCAL_IMAGE_URI;
        ContentValues values;

        LOCAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The 7 is only a capacity hint and matches the seven columns put below.
        values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, "we_" + fileName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        // DATA stores the given path as the file location; SIZE is recorded as 0.
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.SIZE, 0);
        // insert returns the new row's Uri, and it is discarded here.
        MyApplication.getAppContext().getContentResolver().insert(LOCAL_IMAGE_URI, values);
    }

}
