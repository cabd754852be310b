/*
 * A Runnable whose run does nothing; SessionStatusCallback posts it to the UI thread.
 */
package com.melviza.weathercamera;

final class NoopRunnable implements Runnable {
	
	final SessionStatusCallback session;
	
	NoopRunnable(SessionStatusCallback callback) {
		session = callback;
	}

	@Override
	public final void run() {
	}

}
