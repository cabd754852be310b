// Stand-in for the QQ Open SDK's JS-bundle store (ProGuard name `e`): update state in preferences, bundle dirs under the app's files.
package com.tencent.jsutil;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class e {
    private static e instance;

    private final SharedPreferences prefs;
    private final File baseDir;

    private e(Context context) {
        this.prefs = context.getSharedPreferences("tencent_jsutil", Context.MODE_PRIVATE);
        this.baseDir = new File(context.getFilesDir(), "tencent");
    }

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The bundle's own config (version, frequency): its config.json entry; null when absent. */
    public static JSONObject a(File zip) {
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if ("config.json".equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    return new JSONObject(out.toString("UTF-8"));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
        }
        return null;
    }

    /** Installed version, null when none. */
    public String a() {
        return prefs.getString("version", null);
    }

    /** Last check time in ms. */
    public long b() {
        return prefs.getLong("last_check", 0L);
    }

    /** Config: frequency of checks in minutes. */
    public JSONObject c() {
        JSONObject config = new JSONObject();
        try {
            config.put("frequency", prefs.getLong("frequency", 0L));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return config;
    }

    /** Install dir. */
    public String d() {
        return new File(baseDir, "js").getPath();
    }

    /** Staging dir. */
    public String e() {
        return new File(baseDir, "js_tmp").getPath();
    }

    public void a(long lastCheck) {
        prefs.edit().putLong("last_check", lastCheck).commit();
    }

    public void a(String version) {
        prefs.edit().putString("version", version).commit();
    }

    public void b(long frequency) {
        prefs.edit().putLong("frequency", frequency).commit();
    }
}
