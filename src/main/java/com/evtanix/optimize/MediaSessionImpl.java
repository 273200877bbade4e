package com.evtanix.optimize;

import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.IMediaControllerCallback;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * The state of a media session that other apps control through MediaSessionBinder: its flags and
 * launch intent, metadata, playback state, queue, and volume (a local audio stream or a remote
 * volume provider). Commands reach callback on handler's thread (MediaSessionHandler); changes
 * are sent to the registered controller callbacks.
 */
class MediaSessionImpl {

    final Object lock = new Object();
    final String packageName;
    final String tag;
    final AudioManager audioManager;
    final MediaSessionHandler handler;
    final RemoteCallbackList<IMediaControllerCallback> controllerCallbacks =
            new RemoteCallbackList<IMediaControllerCallback>();

    volatile MediaSessionCompat.Callback callback;
    boolean destroyed;
    int flags;
    PendingIntent launchPendingIntent;
    MediaMetadataCompat metadata;
    PlaybackStateCompat state;
    List<MediaSessionCompat.QueueItem> queue;
    CharSequence queueTitle;
    Bundle extras;
    int ratingType;
    int volumeType = MediaControllerCompat.PlaybackInfo.PLAYBACK_TYPE_LOCAL;
    int localStream = AudioManager.STREAM_MUSIC;
    int audioStream = AudioManager.STREAM_MUSIC;
    VolumeProviderCompat volumeProvider;

    MediaSessionImpl(Context context, String tag, Looper looper) {
        this.packageName = context.getPackageName();
        this.tag = tag;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.handler = new MediaSessionHandler(this, looper);
    }

    /** The playback state as last set, or null. */
    PlaybackStateCompat getCurrentPlaybackState() {
        synchronized (lock) {
            return state;
        }
    }

    /** Sends the new volume settings to every controller. */
    void onVolumeInfoChanged(ParcelableVolumeInfo info) {
        int count = controllerCallbacks.beginBroadcast();
        for (int i = count - 1; i >= 0; i--) {
            try {
                controllerCallbacks.getBroadcastItem(i).onVolumeInfoChanged(info);
            } catch (RemoteException e) {
                // that controller is gone
            }
        }
        controllerCallbacks.finishBroadcast();
    }

    /** Moves the volume one step in direction (-1, 0, 1), on the stream or the provider. */
    static void adjustVolumeLevel(MediaSessionImpl session, int direction, int flags) {
        if (session.volumeType == MediaControllerCompat.PlaybackInfo.PLAYBACK_TYPE_REMOTE) {
            if (session.volumeProvider != null) {
                session.volumeProvider.onAdjustVolume(direction);
            }
        } else {
            session.audioManager.adjustStreamVolume(session.localStream, direction, flags);
        }
    }

    /** Sets the volume to value, on the stream or the provider. */
    static void setVolumeLevel(MediaSessionImpl session, int value, int flags) {
        if (session.volumeType == MediaControllerCompat.PlaybackInfo.PLAYBACK_TYPE_REMOTE) {
            if (session.volumeProvider != null) {
                session.volumeProvider.onSetVolumeTo(value);
            }
        } else {
            session.audioManager.setStreamVolume(session.localStream, value, flags);
        }
    }
}
