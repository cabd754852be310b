// Stand-in for the QQ Open SDK's UiError.
package com.tencent.tauth;

public class UiError {
    /**
     * Only errorMessage here; the SDK's UiError also carries errorCode and errorDetail.
     */
    public String errorMessage;
}
