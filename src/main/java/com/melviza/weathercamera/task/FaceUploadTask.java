/*
 * Finds faces in a saved photo, crops each one, uploads the crops to the map server's
 * face/match.do and reports progress through a handler. The background step decodes the file and
 * runs FaceDetector for up to five faces. It sends message 17 when none are found or 16 otherwise,
 * then crops and posts each face in turn, keeping the latest upload reply in uploadResult.
 * onPostExecute parses that reply into AppState.userFace and sends message 15 when its result is
 * 0.
 */
package com.melviza.weathercamera.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.MyApplication;
import com.melviza.weathercamera.bean.userfaceVO;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.HttpUtil;
import com.melviza.weathercamera.util.ImageUtil;
import com.google.gson.Gson;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public final class FaceUploadTask extends AsyncTask
{
  private Bitmap bitmap;
  private int faceCount;
  private FaceDetector detector;
  private Gson gson;
  private FaceDetector.Face[] faces;
  private Handler handler;
  /**
   * Upper bound on the faces FaceDetector reports; it also sizes the faces array.
   */
  private int maxFaces = 5;
  private String path;
  /**
   * Overwritten for each crop, so it ends up holding the last crop's file.
   */
  private String savedPath;
  /**
   * Set on the background thread and read in onPostExecute; null or empty means there is no reply
   * to parse.
   */
  private String uploadResult;
  private int height;
  private int width;

  public FaceUploadTask(String path, Handler paramHandler)
  {
    this.path = path;
    this.handler = paramHandler;
  }

  private Void detectFaces()
  {
    try
    {
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      // RGB_565 is used because android.media.FaceDetector only accepts bitmaps in that format.
      localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      if (!TextUtils.isEmpty(this.path))
        this.bitmap = BitmapFactory.decodeFile(this.path, localOptions);
      this.width = this.bitmap.getWidth();
      this.height = this.bitmap.getHeight();
      this.faces = new FaceDetector.Face[this.maxFaces];
      this.detector = new FaceDetector(this.width, this.height, this.maxFaces);
      // findFaces fills the array from index 0 and returns how many faces it found, at most
      // maxFaces; the remaining entries stay null.
      this.faceCount = this.detector.findFaces(this.bitmap, this.faces);
      // These messages go out from the background thread before any upload starts.
      if (this.faceCount == 0)
        this.handler.sendEmptyMessage(17);
      else
        this.handler.sendEmptyMessage(16);
      // Runs even with zero faces; its loop then does nothing.
      cropAndUpload();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * For each detected face, cuts a square around it, saves it at quality 30 and posts it as a
   * multipart request. A failed upload is printed and the loop moves on to the next face, while an
   * exception outside the upload, such as in cropping, ends the whole loop.
   */
  private void cropAndUpload()
  {
    try
    {
      for (int i = 0; i < this.faceCount; i++)
      {
        FaceDetector.Face localFace = this.faces[i];
        PointF localPointF = new PointF();
        localFace.getMidPoint(localPointF);
        float eyesDistance = localFace.eyesDistance();
        // crop a square of four eye distances around the face centre, kept inside the bitmap
        float left = localPointF.x - eyesDistance * 2.0F;
        float top = localPointF.y - eyesDistance * 2.0F;
        // The eye distance is truncated before multiplying. Example: 50.7 gives a 200-pixel side;
        // a centre at (100, 300) gives left -1.4, clamped to 0, and top 198.6, cast to 198. A square
        // that would run past the right or bottom edge is moved back inside.
        int cropWidth = (int)eyesDistance * 4 > this.bitmap.getWidth() ? this.bitmap.getWidth() : (int)eyesDistance * 4;
        int cropHeight = (int)eyesDistance * 4 > this.bitmap.getHeight() ? this.bitmap.getHeight() : (int)eyesDistance * 4;
        if (left + cropWidth > this.bitmap.getWidth())
          left = this.bitmap.getWidth() - cropWidth;
        if (top + cropHeight > this.bitmap.getHeight())
          top = this.bitmap.getHeight() - cropHeight;
        if (left < 0.0F)
          left = 0.0F;
        if (top < 0.0F)
          top = 0.0F;
        // Bitmap.createBitmap throws when the rectangle leaves the source; the clamping above
        // keeps the rectangle inside.
        Bitmap faceBitmap = Bitmap.createBitmap(this.bitmap, (int)left, (int)top, cropWidth, cropHeight);
        if (faceBitmap != null)
        {
          // Crops go to tempDir/face<epoch seconds>.jpg.
          StringBuilder localStringBuilder = new StringBuilder(String.valueOf(AppState.tempDir)).append(File.separator).append("face").append(System.currentTimeMillis() / 1000L).append(".jpg");
          // Two crops made in the same second get the same name; each is uploaded before the next
          // one overwrites the file.
          this.savedPath = localStringBuilder.toString();
          ImageUtil.saveBitmapWithQuality(faceBitmap, this.savedPath, 30);
          try
          {
            String url = AppState.mapServerUrl + "face/match.do";
            HttpClient localHttpClient = HttpUtil.getClient();
            // Forces HTTP/1.1 on the client returned by HttpUtil.getClient before the multipart
            // post.
            localHttpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
            HttpPost localHttpPost = new HttpPost(url);
            File localFile = new File(this.savedPath);
            MultipartEntity localEntity = new MultipartEntity();
            // The crop goes as the file part "photo" and the device's Wi-Fi MAC address as the
            // text part "mac".
            localEntity.addPart("photo", new FileBody(localFile));
            localEntity.addPart("mac", new StringBody(DeviceInfo.getWifiMacAddress(MyApplication.getAppContext())));
            localHttpPost.setEntity(localEntity);
            HttpResponse localHttpResponse = localHttpClient.execute(localHttpPost);
            HttpEntity localHttpEntity = localHttpResponse.getEntity();
            // The status line is only printed; a non-200 status still has its body read as the
            // reply.
            System.out.println(localHttpResponse.getStatusLine());
            // A response without an entity leaves the reply empty, and storing it replaces any
            // earlier reply.
            String reply = "";
            if (localHttpEntity != null)
            {
              reply = EntityUtils.toString(localHttpEntity, "utf-8");
            }
            if (localHttpEntity != null)
              localHttpEntity.consumeContent();
            this.uploadResult = reply;
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return detectFaces();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    try
    {
      // With no faces no request was made, and an empty reply has nothing to parse, so both cases
      // are skipped.
      if ((this.faceCount > 0) && (!TextUtils.isEmpty(this.uploadResult)))
      {
        this.gson = new Gson();
        // The parsed value replaces AppState.userFace even when its result is nonzero; a JSON
        // error is caught below and keeps the old value.
        AppState.userFace = this.gson.fromJson(this.uploadResult, userfaceVO.class);
        if ((AppState.userFace != null) && (AppState.userFace.result == 0))
          this.handler.sendEmptyMessage(15);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}
