package com.evtanix.optimize;

/**
 * Portrait frames and their landscape twins, from the landscape records of the frames config.
 */
public class FrameIdMapper {

    private FrameIdMapper() {
    }

    /** The landscape frame of a portrait one, or defaultId when it has none. */
    public static int getLandscapeFrameId(int portraitFrameId, int defaultId) {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        int id = registry != null ? registry.getLandscapeFrameId(portraitFrameId) : 0;
        return id != 0 ? id : defaultId;
    }

    /** The portrait frame a landscape one belongs to, or defaultId. */
    public static int getPortraitFrameId(int landscapeFrameId, int defaultId) {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        int id = registry != null ? registry.getPortraitFrameId(landscapeFrameId) : 0;
        return id != 0 ? id : defaultId;
    }
}
