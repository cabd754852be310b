/*
 * Holds a static array of five script and page file names.
 */
package com.tencent.b;

public class JsFileList {
    public static String[] files = new String[]{"constant.js", "platform.js", "tencent.html", "utils.js", "tencent.js"};
}
