/*
 * Marks a button as busy by disabling it and dimming it to 75% opacity, then restores both.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import android.widget.Button;

public class ButtonLoader {

    public static void showLoading(Button button) {
        button.setEnabled(false);
        button.setAlpha(0.75f);
    }

    public static void hideLoading(Button button) {
        button.setEnabled(true);
        button.setAlpha(1.0f);
    }
}
