// Stand-in for the WeChat SDK's IWXAPI (the name the callback activity uses).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
