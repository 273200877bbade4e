/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/** Java-side video display: surfaces bound to the users whose video they show. */
public class AnyChatVideoHelper {
    private final List<SurfaceHolder> surfaces = new ArrayList<SurfaceHolder>();
    private final List<Integer> users = new ArrayList<Integer>();

    /** Binds a surface; returns its index for SetVideoUser. */
    public int bindVideo(SurfaceHolder holder) {
        surfaces.add(holder);
        users.add(-1);
        return surfaces.size() - 1;
    }

    public void SetVideoUser(int index, int userId) {
        if (index >= 0 && index < users.size()) {
            users.set(index, userId);
        }
    }
}
