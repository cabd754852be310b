/*
 * Handles the service's UI messages: what 0 posts a notification that opens DefaultActivity when
 * tapped, what 1 shows message.obj as a long toast, and other codes are ignored. Since
 * dispatchMessage itself is replaced, only message.what is looked at and a Runnable posted to this
 * handler is not run.
 */
package com.melviza.weathercamera.base;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.melviza.weathercamera.DefaultActivity;

final class ServiceMessageHandler extends Handler {
	final WeatherCameraService service;

	ServiceMessageHandler(WeatherCameraService service) {
		this.service = service;
	}

	@Override
	public final void dispatchMessage(Message message) {
		switch (message.what) {

			case 0:
				try {
					Notification notification = new Notification();
					notification.icon = R.drawable.icon_notifaction;
					// FLAG_AUTO_CANCEL makes tapping the notification remove it.
					notification.defaults = Notification.DEFAULT_LIGHTS;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.when = System.currentTimeMillis();

					Intent intent = new Intent(service, DefaultActivity.class);
					PendingIntent pendingintent = PendingIntent.getActivity(service, 0, intent, 0);

					notification.setLatestEventInfo(service, service.context
							.getString(R.string.app_name), service.context
							.getString(R.string.s_s_weather), pendingintent);
					// Notification id 1 is reused, so each new one replaces the last instead of
					// adding another.
					service.notificationManager.notify(1, notification);

				} catch (Exception exception) {
					// Failures are printed and the message is dropped.
					exception.printStackTrace();
				}
				break;

			case 1:
				// message.obj must be non-null.
				Toast.makeText(service, message.obj.toString(), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
