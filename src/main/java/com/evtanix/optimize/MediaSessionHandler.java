/*
 * Handler tied to a given looper that turns media-session commands into calls on the owner's
 * callback, so the callback runs on that looper's thread. Senders post through postWithData,
 * postObject or postWhat, which pack an integer code, an optional object and an optional Bundle
 * into a Message. handleMessage decodes the code and casts the object to the type each callback
 * expects. Codes 1 to 17 are mapped and others are ignored. Nothing is delivered while the owner
 * has no callback.
 */
package com.evtanix.optimize;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.RatingCompat;
import android.view.KeyEvent;

class MediaSessionHandler extends Handler {
    final MediaSessionImpl owner;

    public MediaSessionHandler(MediaSessionImpl mediaSessionImpl, Looper looper) {
        super(looper);
        this.owner = mediaSessionImpl;
    }

    /**
     * Attaches the Bundle as the message data. handleMessage reads it back with getData for codes
     * 2, 3 and 13.
     */
    public void postWithData(int what, Object obj, Bundle data) {
        Message msg = obtainMessage(what, obj);
        msg.setData(data);
        msg.sendToTarget();
    }

    public void postObject(int what, Object obj) {
        obtainMessage(what, obj).sendToTarget();
    }

    /**
     * For codes whose callback takes no arguments, such as 1 for onPlay or 5 for onPause.
     */
    public void postWhat(int what) {
        postObject(what, null);
    }

    @Override
    public void handleMessage(Message msg) {
        // The callback is read when the message is handled, not when it is posted, so messages
        // still queued after the callback is cleared are dropped.
        if (owner.callback != null) {
            switch (msg.what) {
                case 1:
                    owner.callback.onPlay();
                    return;
                case 2:
                    // Message.getData returns an empty Bundle when none was set, so the callback
                    // receives a Bundle even for messages posted without data.
                    owner.callback.onPlayFromMediaId((String) msg.obj, msg.getData());
                    return;
                case 3:
                    owner.callback.onPlayFromSearch((String) msg.obj, msg.getData());
                    return;
                case 4:
                    owner.callback.onSkipToQueueItem((Long) msg.obj);
                    return;
                case 5:
                    owner.callback.onPause();
                    return;
                case 6:
                    owner.callback.onStop();
                    return;
                case 7:
                    owner.callback.onSkipToNext();
                    return;
                case 8:
                    owner.callback.onSkipToPrevious();
                    return;
                case 9:
                    owner.callback.onFastForward();
                    return;
                case 10:
                    owner.callback.onRewind();
                    return;
                case 11:
                    // The payload must be a non-null Long, because it is unboxed here.
                    owner.callback.onSeekTo(((Long) msg.obj).longValue());
                    return;
                case 12:
                    owner.callback.onSetRating((RatingCompat) msg.obj);
                    return;
                case 13:
                    owner.callback.onCustomAction((String) msg.obj, msg.getData());
                    return;
                case 14:
                    // The key event is wrapped in a media-button Intent under the standard
                    // key-event extra, which is the form onMediaButtonEvent takes.
                    KeyEvent keyEvent = (KeyEvent) msg.obj;
                    Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                    intent.putExtra("android.intent.extra.KEY_EVENT", keyEvent);
                    owner.callback.onMediaButtonEvent(intent);
                    return;
                case 15:
                    // The three command arguments travel in one CommandRequest because a Message
                    // carries only one object payload.
                    CommandRequest req = (CommandRequest) msg.obj;
                    owner.callback.onCommand(req.command, req.extras, req.resultReceiver);
                    return;
                case 16:
                    // The volume codes call static helpers on the session. They pass the Integer
                    // payload with a trailing 0, and the payload is unboxed on the way.
                    MediaSessionImpl.adjustVolumeLevel(owner, (Integer) msg.obj, 0);
                    return;
                case 17:
                    MediaSessionImpl.setVolumeLevel(owner, (Integer) msg.obj, 0);
                    return;
                default:
                    return;
            }
        }
    }
}
