/*
 * Static helpers for the script update flow: download a URL to a file, copy a stream to a file,
 * unzip an archive into a directory, read text and delete a directory tree. Each method catches
 * its own I/O errors, prints them and reports the outcome through its return value instead of
 * throwing. The stream-taking methods close the stream they are given.
 */
package com.tencent.connect.a;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtil {
    /**
     * Creates the directory if needed and deletes any old file, then copies the stream in
     * 1024-byte chunks. It returns false on an IOException, which can leave a partly written file
     * behind.
     */
    private static boolean saveStream(InputStream inputStream, String dir, String name) {
        boolean ret = false;

        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(dir + File.separator + name);
        if (file.exists()) {
            file.delete();
        }
        try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Uses a 5-second connect timeout and sets no read timeout. An HTTP error status makes
     * getInputStream throw IOException, so the result is false.
     */
    public static boolean downloadFile(String url, String dir, String name) {
        boolean ret = false;
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) httpUrl
                .openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Chaset", "UTF-8");
            InputStream is = conn.getInputStream();
            ret = saveStream(is, dir, name);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * An existing file is truncated by FileOutputStream, not appended to. The copy runs until read
     * returns -1, and the result is true only if every step succeeded.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        boolean ret = false;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (InputStream in = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
                int read = 0;
                byte[] bytes = new byte[1024];
                while ((read = in.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            }
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Returns false without extracting anything if the zip file cannot be opened.
     */
    public static boolean unzip(File zip, File dest) {
        boolean ret = false;
        try {
            ret = unzipStream(new FileInputStream(zip), dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean unzipStream(InputStream inputStream, File dest) {
        boolean ret = false;
        
        try (ZipInputStream zipStream = new ZipInputStream(inputStream)) {
            // The trailing separator stops a sibling such as "dest2" from passing the prefix check
            // meant for "dest".
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry = null;
            while ((entry = zipStream.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String name = entry.getName();
                    // The path is built from the uncanonicalized dest and then resolved, so ".."
                    // segments in an entry name are caught by the check below.
                    File file = new File(dest.getPath() + File.separator + name);
                    // Skip entries that would end up outside the target directory
                    if (!file.getCanonicalPath().startsWith(destPath)) {
                        continue;
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!file.getParentFile().exists()) {
                        // Parent directories are created per file, because directory entries are
                        // skipped.
                        file.getParentFile().mkdirs();
                    }
                    
                    byte[] buf = new byte[1024];
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int len = -1;
                        while ((len = zipStream.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                    zipStream.closeEntry();
                }
            }
            
            // The result is true even if some entries were skipped by the path check.
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". An empty stream gives "" and a read error
     * gives null. The platform default charset is used.
     */
    public static String readToString(InputStream inputStream) {
        String str = null;
        try {
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(isr);
            str = "";
            String line;
            while ((line = br.readLine()) != null) {
                str += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * Deletes depth first and stops at the first child that cannot be removed, returning false and
     * leaving a partial tree. A path that is not a directory returns true without deleting
     * anything.
     */
    public static boolean deleteDir(String dirPath) {
        boolean ret = false;
        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File f : children) {
                if (!(f.isDirectory() ? deleteDir(f.getPath()) : f.delete())) {
                    return ret;
                }
            }
            return dir.delete();
        }
        ret = true;
        return ret;
    }
}
