// Stand-in for the QQ Open SDK's UiError (ProGuard name `h`).
package com.tencent.tauth;

public class h {
    /** errorMessage */
    public String b;
}
