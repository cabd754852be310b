/*
 * Persists single objects with Java serialization in the app's private files directory, one file
 * per name. saveObject writes an object under a name and loadObject reads it back from that name.
 * Both print and swallow every failure, so callers get no signal from a failed save and get null
 * from a failed or missing load.
 */
package com.melviza.weathercamera.util;

import com.melviza.weathercamera.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectStore
{
  public static void saveObject(Object o, String filename)
  {
    FileOutputStream fileOut = null;
    ObjectOutputStream objectOut = null;
    try {
      String path = MyApplication.getAppContext().getFilesDir().getPath() + File.separator + filename;

      fileOut = new FileOutputStream(path);
      objectOut = new ObjectOutputStream(fileOut);
      // The object graph must be serializable; otherwise writeObject throws and the exception is
      // only printed.
      objectOut.writeObject(o);
    } catch (Exception e) {
      e.printStackTrace();
    }
    finally
    {
      // If opening the stream failed, objectOut is still null and this call throws, which the
      // inner catch prints.
      try {
        objectOut.flush();
        objectOut.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static Object loadObject(String filename)
  {
    ObjectInputStream objectIn = null;
    FileInputStream fileIn = null;
    Object object = null;
    try
    {
      fileIn = new FileInputStream(MyApplication.getAppContext().getFilesDir() + File.separator + filename);

      objectIn = new ObjectInputStream(fileIn);
      object = objectIn.readObject();

      // The finally block closes the streams before this value returns; a stored null also comes
      // back as null.
      return object;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    finally
    {
      try {
        if (fileIn != null) {
          fileIn.close();
        }
        if (objectIn != null)
          objectIn.close(); 
      } catch (Exception e) { e.printStackTrace(); }

    }

    return null;
  }
}
