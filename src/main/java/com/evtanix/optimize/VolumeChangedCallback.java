/*
 * Builds volume info from the owner's volume type and audio stream, plus the provider's control,
 * maximum and current volume, and hands it to the owner.
 */
package com.evtanix.optimize;

import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

/**
 * Forwards volume changes of the current volume provider as volume info.
 */
class VolumeChangedCallback extends VolumeProviderCompat.Callback {
    final MediaSessionImpl owner;

    VolumeChangedCallback(MediaSessionImpl owner1) {
        owner = owner1;
    }

    @Override
    public void onVolumeChanged(VolumeProviderCompat volumeProvider) {
        // Changes from a provider other than the owner's current one are ignored.
        if (owner.volumeProvider != volumeProvider) {
            return;
        }
        ParcelableVolumeInfo info = new ParcelableVolumeInfo(owner.volumeType, owner.audioStream,
                volumeProvider.getVolumeControl(), volumeProvider.getMaxVolume(),
                volumeProvider.getCurrentVolume());
        owner.onVolumeInfoChanged(info);
    }
}
