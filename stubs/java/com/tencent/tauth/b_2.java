// Stand-in for the QQ Open SDK's IUiListener (ProGuard name `b`, renamed b_2).
package com.tencent.tauth;

import org.json.JSONObject;

public interface b_2 {
    /** onComplete */
    void a(JSONObject response);

    /** onError */
    void a(h error);

    /** onCancel */
    void a();
}
