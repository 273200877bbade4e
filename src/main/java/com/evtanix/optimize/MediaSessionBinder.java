/*
 * Binder endpoint that media controllers call to drive a MediaSessionImpl. Transport and command
 * calls do no work themselves: each posts its own what code (1 to 15) with its arguments to
 * session.handler, so the session acts on the handler's thread in posting order. Getters return
 * session fields directly; the launch intent, flags, queue, extras and volume values are read
 * under session.lock. Volume changes go to static MediaSessionImpl helpers.
 */
package com.evtanix.optimize;

import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.IMediaControllerCallback;
import android.support.v4.media.session.IMediaSession;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import java.util.List;

class MediaSessionBinder extends IMediaSession.Stub {

	final MediaSessionImpl session;
	
	MediaSessionBinder(MediaSessionImpl session){
		this.session = session;
	}

	@Override
	public void sendCommand(String command, Bundle args,
			MediaSessionCompat.ResultReceiverWrapper cb) {
		// The command, its arguments and the value derived from cb are bundled into one
		// CommandRequest under code 15.
		session.handler.postMessage(15,
				new CommandRequest(command, args,
						MediaSessionCompat.ResultReceiverWrapper.a(cb)));
		
	}

	@Override
	public boolean sendMediaButton(KeyEvent mediaButton) {
		// Media buttons are queued only when the session has FLAG_HANDLES_MEDIA_BUTTONS set;
		// returning false tells the caller the key event was not taken.
		boolean handlesMediaButtons = (session.flags
				& MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS) != 0;
		if (handlesMediaButtons) {
			session.handler.postMessage(14, mediaButton);
		}
		return handlesMediaButtons;
	}

	@Override
	public void registerCallbackListener(IMediaControllerCallback cb) {
		// A controller that registers after destruction is notified at once instead of being
		// registered, and any exception from that notification is swallowed.
		if (session.destroyed) {
			try {
				cb.onSessionDestroyed();
			} catch (Exception e) {
				// ignored
			}
		} else {
			session.controllerCallbacks.register(cb);
		}
		
	}

	@Override
	public void unregisterCallbackListener(
			IMediaControllerCallback cb) {
		session.controllerCallbacks.unregister(cb);
	}

	@Override
	public String getPackageName() {
		return session.packageName;
	}

	@Override
	public String getTag() {
		return session.tag;
	}

	@Override
	public PendingIntent getLaunchPendingIntent() {
		synchronized (session.lock) {
			return session.launchPendingIntent;
		}
	}

	@Override
	public long getFlags() {
		synchronized (session.lock) {
			return session.flags;
		}
	}

	@Override
	public ParcelableVolumeInfo getVolumeAttributes() {
		int type;
		int max;
		int current;
		int volumeControl;
		int stream;
		// All inputs are read under one lock hold, so type, stream and provider form a consistent
		// snapshot; the ParcelableVolumeInfo is built after the lock is released.
		synchronized (session.lock) {
			type = session.volumeType;
			stream = session.localStream;
			VolumeProviderCompat vp = session.volumeProvider;
			// Remote playback reports the VolumeProviderCompat's control, max and current values.
			// Local playback reports absolute control and reads the stream's levels from
			// AudioManager.
			if (type == MediaControllerCompat.PlaybackInfo.PLAYBACK_TYPE_REMOTE) {
				volumeControl = vp.getVolumeControl();
				max = vp.getMaxVolume();
				current = vp.getCurrentVolume();
			} else {
				volumeControl = VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE;
				max = session.audioManager.getStreamMaxVolume(stream);
				current = session.audioManager.getStreamVolume(stream);
			}
		}
		return new ParcelableVolumeInfo(type, stream, volumeControl, max,
				current);
	}

	@Override
	public void adjustVolume(int direction, int flags, String packageName) {
		// packageName is not forwarded; only direction and flags reach the session.
		MediaSessionImpl.adjustVolumeLevel(session,direction, flags);
	}

	@Override
	public void setVolumeTo(int value, int flags, String packageName) {
		MediaSessionImpl.setVolumeLevel(session,value, flags);
	}

	@Override
	public void play() {
		session.handler.postMessage(1);

	}

	@Override
	public void playFromMediaId(String mediaId, Bundle extras) {
		session.handler.postMessage(2, mediaId, extras);
	}

	@Override
	public void playFromSearch(String query, Bundle extras) {
		session.handler.postMessage(3, query, extras);
	}

	@Override
	public void skipToQueueItem(long id) {
		// The primitive long is boxed so it can be passed as an object argument; seekTo does the
		// same.
		session.handler.postMessage(4, Long.valueOf(id));

	}

	@Override
	public void pause() {
		session.handler.postMessage(5);

	}

	@Override
	public void stop() {
		session.handler.postMessage(6);

	}

	@Override
	public void next() {
		session.handler.postMessage(7);

	}

	@Override
	public void previous() {
		session.handler.postMessage(8);

	}

	@Override
	public void fastForward() {
		session.handler.postMessage(9);

	}

	@Override
	public void rewind() {
		session.handler.postMessage(10);

	}

	@Override
	public void seekTo(long pos) {
		session.handler.postMessage(11, Long.valueOf(pos));

	}

	@Override
	public void rate(RatingCompat rating) {
		session.handler.postMessage(12, rating);

	}

	@Override
	public void sendCustomAction(String action, Bundle args) {
		session.handler.postMessage(13, action,
				args);

	}

	@Override
	public MediaMetadataCompat getMetadata() {
		// Metadata, queue title and rating type are returned without taking session.lock, unlike
		// the queue and extras.
		return session.metadata;
	}

	@Override
	public PlaybackStateCompat getPlaybackState() {
		return session.getCurrentPlaybackState();
	}

	@Override
	public List<MediaSessionCompat.QueueItem> getQueue() {
		synchronized (session.lock) {
			return session.queue;
		}
	}

	@Override
	public CharSequence getQueueTitle() {
		return session.queueTitle;
	}

	@Override
	public Bundle getExtras() {
		synchronized (session.lock) {
			return session.extras;
		}
	}

	@Override
	public int getRatingType() {
		return session.ratingType;
	}

	@Override
	public boolean isTransportControlEnabled() {
		// Reports whether FLAG_HANDLES_TRANSPORT_CONTROLS is set; the transport methods above post
		// their messages whatever this flag says.
		return (session.flags & MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS) != 0;
	}
}
