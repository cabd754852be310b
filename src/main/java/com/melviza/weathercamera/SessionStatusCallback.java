package com.melviza.weathercamera;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {

	final CameraFragment fragment;
	
	SessionStatusCallback(CameraFragment fragment) {
		this.fragment = fragment;
    }
	
    @Override
	public final void call(Session session, SessionState state, Exception exception) {
		// Only opened sessions are handled; sendUnlockRequest runs on the calling thread when
		// pendingUnlockRequest is set.
		if(session.isOpened()) {
			fragment.getActivity().runOnUiThread(new NoopRunnable(this));
            if(fragment.pendingUnlockRequest) {
                fragment.sendUnlockRequest();
            }
		}
	}

}
