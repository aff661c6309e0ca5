/*
 * Dialog fragment showing a fixed invalid-msisdn alert with a single acknowledge button.
 * onCreateDialog builds the AlertDialog and passes it through the base class's brandDialog before
 * returning it; the fragment itself is the button listener, and its click only dismisses the
 * dialog.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.identity.R;

public class InvalidMsisdnDialogFragment extends BrandedDialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_dialog_invalid_msisdn_title)
                .setMessage(R.string.error_dialog_invalid_msisdn_message)
                .setPositiveButton(R.string.error_dialog_acknowledge_button, this)
                .create();
        return brandDialog(dialog);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
