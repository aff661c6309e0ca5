/*
 * Base for dialog fragments whose dialogs are tinted with the app's brand colour.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

public abstract class BrandedDialogFragment extends DialogFragment {

    public Dialog brandDialog(final Dialog dialog) {
        // Branding waits for the show callback, so ViewBrander looks up the title divider in the
        // window of a dialog that is being shown; the same dialog is returned for chaining.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ViewBrander.brandDialog(dialog);
            }
        });
        return dialog;
    }

}
