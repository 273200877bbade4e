/*
 * Starts the uninstall feedback observer with the package name and a feedback URL resource, and
 * appends parameters to that URL, both only while a stored setting leaves feedback enabled.
 */
package com.evtanix.util.config;

import android.content.Context;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.uninstallfeedback.UninstallFeedBackEngine;

public class UninstallConfig {

    public static void startFeedbackObserver(Context context) {
        if (isFeedbackEnabled() && context != null) {
            UninstallFeedBackEngine.startObserver(context.getPackageName(),
                    context.getString(R.string.uninstall_feedback_url), context);
        }
    }

    public static void addFeedbackParam(String key) {
        if (key == null) {
            return;
        }
        if (isFeedbackEnabled()) {
            UninstallFeedBackEngine.addParamAfterFeedbackURL(key);
        }
    }

    public static boolean isFeedbackEnabled() {
        // Enabled when settings are absent or lack the key (default 1); only a stored value other
        // than 1 disables it.
        return RequestDispatcher.getSettings() == null
                || RequestDispatcher.getSettings().getInt("is_start_uninstall_feedback", 1) == 1;
    }
}
