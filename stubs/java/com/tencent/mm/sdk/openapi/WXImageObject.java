// Stand-in for the WeChat SDK's WXImageObject: keeps the image's bytes and its path.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;

    public WXImageObject(Bitmap bitmap) {
        this.imageData = com.tencent.mm.sdk.platformtools.o.a(bitmap);
    }
}
