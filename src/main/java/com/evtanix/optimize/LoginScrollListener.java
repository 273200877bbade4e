/*
 * Scrolls the login screen's scroll view so the focused input stays visible, and scrolls it back
 * when the field is left. onViewEnter picks a vertical offset, asks the login to adjust its
 * content by that offset, and scrolls by the same amount; onViewLeave undoes both. The three
 * fields carry state from an enter to the following leave, so calls are expected in enter/leave
 * pairs for the same view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

public class LoginScrollListener implements HkScrollCallback {
    final WeituoLogin login;
    /**
     * Vertical amount last scrolled on entering a field; leaving a password-type field scrolls
     * back by its negative.
     */
    private int lastOffset;
    /**
     * True when the account field scrolled by its own top offset because no positive keyboard
     * scroll height was set; password fields then reuse that top offset instead of the height.
     */
    private boolean scrolled;
    /**
     * Value returned by accessScrollContentBy on enter; it is passed back with false on leave to
     * undo the content adjustment.
     */
    private int pendingScroll;

    public LoginScrollListener(final WeituoLogin login) {
        this.login = login;
        lastOffset = 0;
        scrolled = false;
        pendingScroll = 0;
    }

    @Override
    public void onViewEnter(final int n, final View view) {
        int accountEditLayoutTopPixel2 = 0;
        if (view == login.accountEdit) {
            accountEditLayoutTopPixel2 = WeituoLogin.accessAccountEditLayoutTopPixel(this.login);
            // A negative top is clamped to 0, so entering the account field never scrolls
            // backwards.
            if (accountEditLayoutTopPixel2 < 0) {
                accountEditLayoutTopPixel2 = 0;
            }
            this.pendingScroll = WeituoLogin.accessScrollContentBy(this.login, accountEditLayoutTopPixel2, true);
            WeituoLogin.accessLoginScrollView(this.login).scrollBy(WeituoLogin.accessLoginScrollView(this.login).getLeft(), accountEditLayoutTopPixel2);
            // Only when no positive keyboard scroll height is known does the account top become
            // the remembered offset. For example, top 120 with height 0 stores 120 and sets
            // scrolled.
            if (WeituoLogin.accessScrollHeightWhenShowKeyboard(this.login) <= 0) {
                this.lastOffset = accountEditLayoutTopPixel2;
                this.scrolled = true;
            } else {
                this.scrolled = false;
            }
        } else if (view == WeituoLogin.accessComPasswordEdit(this.login) || view == WeituoLogin.accessTradePasswordEdit(this.login) || view == WeituoLogin.accessDynamicPasswordEdit(this.login) || view == WeituoLogin.accessAuthenticodeEdit(this.login) || view == WeituoLogin.accessChangePassTypeEdit(this.login)) {
            int scrollHeightWhenShowKeyboard2;
            if (this.scrolled) {
                scrollHeightWhenShowKeyboard2 = WeituoLogin.accessAccountEditLayoutTopPixel(this.login);
            } else {
                scrollHeightWhenShowKeyboard2 = WeituoLogin.accessScrollHeightWhenShowKeyboard(login);
            }
            // A negative source value leaves the offset at 0. For example, scrolled false with
            // height 300 gives an offset of 300, and scrolled false with height -1 gives 0.
            if (scrollHeightWhenShowKeyboard2 >= 0) {
                accountEditLayoutTopPixel2 = scrollHeightWhenShowKeyboard2;
            }
            this.lastOffset = accountEditLayoutTopPixel2;
            this.pendingScroll = WeituoLogin.accessScrollContentBy(this.login, accountEditLayoutTopPixel2, true);
            WeituoLogin.accessLoginScrollView(this.login).scrollBy(WeituoLogin.accessLoginScrollView(this.login).getLeft(), accountEditLayoutTopPixel2);
        }
    }

    @Override
    public void onViewLeave(final int n, final View view) {
        if (view == this.login.accountEdit) {
            // Leaving the account field returns the view to the top with scrollTo rather than
            // undoing a delta.
            WeituoLogin.accessLoginScrollView(this.login).scrollTo(WeituoLogin.accessLoginScrollView(this.login).getLeft(), 0);
        } else if (view == WeituoLogin.accessComPasswordEdit(this.login) || view == WeituoLogin.accessTradePasswordEdit(this.login) || view == WeituoLogin.accessDynamicPasswordEdit(this.login) || view == WeituoLogin.accessAuthenticodeEdit(this.login) || view == WeituoLogin.accessChangePassTypeEdit(this.login)) {
            WeituoLogin.accessLoginScrollView(this.login).scrollBy(WeituoLogin.accessLoginScrollView(this.login).getLeft(), -this.lastOffset);
        }
        // This runs for every view, including views neither branch matched, so the stored
        // pendingScroll is always handed back on leave.
        WeituoLogin.accessScrollContentBy(this.login, this.pendingScroll, false);
    }
}
