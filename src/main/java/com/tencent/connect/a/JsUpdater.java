/*
 * Keeps a downloaded script bundle current. checkUpdate throttles itself by a stored frequency in
 * minutes and asks the server whether a newer version exists. When the server reports one, it
 * downloads js.zip and records the new time, version and frequency in store. installJs later
 * extracts that zip and deletes the download directory only after the check on it succeeds.
 */
package com.tencent.connect.a;

import android.content.Context;

import com.tencent.jsutil.e;
import com.tencent.sdkutil.q;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsUpdater {
    /**
     * Static, so it is shared by all instances. It is overwritten from store on each check that
     * passes the frequency gate.
     */
    private static String version = "0";
    public static String checkServerUrl = "http://s.p.qq.com/";

    e store;
    private Context context;

    public JsUpdater(Context context) {
        this.context = context;
        this.store = e.a(this.context);
    }

    public final void checkUpdate() {
        JSONObject jsonObject = store.c();
        long frequency = 0;
        // A missing or unreadable frequency stops the check before any network request is made.
        try {
            frequency = jsonObject.getLong("frequency");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Integer division truncates to whole minutes. For example, with a frequency of 60 and a
        // last update 30 minutes ago, 30 < 60 and the check returns early.
        long interval = (System.currentTimeMillis() - store.b()) / (1000 * 60);
        if (interval < frequency) {
            return;
        }

        version = store.a();
        if (version == null) {
            version = "0";
        }
        String url = checkServerUrl + "pub/check_bizup?qver=2.0&hver=" + version + "&pf=3&biz=107&uin=0&t=" + System.currentTimeMillis();

        String response = com.tencent.sdkutil.e.a(url);
        if (response == null) {
            return;
        }
        try {
            jsonObject = new JSONObject(response);
            // The update goes ahead only when "r" is 0 and "type" is positive.
            int resultCode = jsonObject.getInt("r");
            if (resultCode != 0) {
                return;
            }

            int mode = jsonObject.getInt("type");
            if (mode <= 0) {
                return;
            }
            String jsUrl = jsonObject.getString("url");
            if (jsUrl != null) {
                boolean downloaded = FileUtil.downloadFile(jsUrl, store.e(), "js.zip");
                if (downloaded) {
                    // The timestamp is recorded only after a successful download, so a failed
                    // download is retried on the next check.
                    store.a(System.currentTimeMillis());
                    // The JSONObject that e.a builds from the downloaded zip supplies the new
                    // version and frequency. If it is null, only the timestamp changes.
                    JSONObject bundleConfig = e.a(new File(store.e() + File.separator + "js.zip"));
                    if (bundleConfig != null) {
                        store.a(bundleConfig.getString("version"));
                        store.b(bundleConfig.getLong("frequency"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final boolean installJs() {
        boolean ret = false;
        File zip = new File(store.e() + File.separator + "js.zip");
        if (zip.exists()) {
            // The result of this first extraction is not checked. Only q.a on the extracted
            // directory and the second unzip into store.d() decide success.
            FileUtil.unzip(zip, new File(store.e()));
            if (q.a(store.e()) && FileUtil.unzip(zip, new File(store.d()))) {
                // Deleting this directory also removes js.zip, so a later call returns false until
                // a new download arrives.
                FileUtil.deleteDir(store.e());
                ret = true;
            }
        }

        return ret;
    }
}
