// Stand-in for the Facebook SDK 3.x WebDialog: a plain dialog; closing it reports the request as cancelled.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private OnCompleteListener listener;

        /**
         * The session and params are ignored, so the dialog never shows a request page. The SDK's
         * builder loads the requests dialog from them.
         */
        public RequestsDialogBuilder(Context context, Session session, Bundle params) {
            this.context = context;
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, listener);
        }
    }

    WebDialog(Context context, final OnCompleteListener listener) {
        super(context);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onComplete(null, new FacebookOperationCanceledException("User canceled"));
                }
            }
        });
    }
}
