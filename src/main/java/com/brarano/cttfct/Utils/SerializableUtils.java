/*
 * Stores one object per file with Java serialization. The write method creates the folder when
 * needed and writes the object. The read method opens the same dir/name path and casts what it
 * reads. Both methods close their stream in finally, even when serialization fails.
 */
package com.brarano.cttfct.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes a Serializable object to a file dir/name and reads it back.
 */
public class SerializableUtils {

	public static void inputSerializableFile(String dir, Object obj, String name) throws IOException {
		File folder = new File(dir);
		if (!folder.exists()) {
			// If the folders still cannot be made, opening the file below throws
			// FileNotFoundException.
			folder.mkdirs();
		}
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, name)));
		try {
			out.writeObject(obj);
		} finally {
			out.close();
		}
	}

	/**
	 * Returns the object stored in dir/name, cast to cls.
	 */
	public static Object readSerializableFile(String dir, String name, Class<?> cls)
			throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, name)));
		try {
			// cast throws ClassCastException when the stored object is of another type, and a
			// stored null comes back as null.
			return cls.cast(in.readObject());
		} finally {
			in.close();
		}
	}
}
