// Stand-in for the QQ Open SDK's bundle check (ProGuard name `q`): true when every file of JsFileList is in the dir.
package com.tencent.sdkutil;

import com.tencent.b.JsFileList;

import java.io.File;

public class q {
    public static boolean a(String dir) {
        for (String name : JsFileList.files) {
            if (!new File(dir, name).isFile()) {
                return false;
            }
        }
        return true;
    }
}
