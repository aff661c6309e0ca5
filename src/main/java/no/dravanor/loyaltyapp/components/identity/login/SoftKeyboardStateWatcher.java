/*
 * Detects the soft keyboard opening and closing by measuring how much of the root view lies below
 * the window's visible frame after each layout pass. attachView computes a pixel threshold and
 * hooks into the view tree. onGlobalLayout compares the hidden height against that threshold and
 * calls the listener only when the shown state flips. startWatching sets the listener first,
 * because layout passes call it once attached.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches for the soft keyboard being displayed or hidden by comparing
 * the root view's bottom with the window's visible display frame.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private View rootView;

    private boolean keyboardShown;
    private Rect visibleFrame;
    private float keyboardHeight;

    private StateChangedListener listener;

    public void startWatching(final View viewToWatch, final StateChangedListener listener) {
        setListener(listener);
        attachView(viewToWatch);
    }

    public void stopWatching() {
        detachView();
        setListener(null);
    }

    public void setListener(final StateChangedListener listener) {
        this.listener = listener;
    }

    public void attachView(final View view) {
        final float density = view.getResources().getDisplayMetrics().density;
        // Minimum obscured height (128dp) treated as a shown keyboard
        this.keyboardHeight = 128 * density;
        // Starts as hidden, so a keyboard that is already open fires onKeyboardShown on the first
        // layout.
        this.keyboardShown = false;
        this.visibleFrame = new Rect();
        this.rootView = view;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detachView() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // For example, a root bottom of 1920 and a visible bottom of 1100 leave 820 px hidden,
        // which exceeds 256, so the keyboard counts as shown.
        final boolean isShowing = rootView.getBottom() - visibleFrame.bottom > keyboardHeight;

        if (isShowing != keyboardShown) {
            keyboardShown = isShowing;
            if (isShowing) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface StateChangedListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

}
