/*
 * Shows a branded alert telling the user that activating needs a higher member status, naming the
 * status passed to the factory, with a single OK button that only dismisses it.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.coupons.R;

public class ActivateBonusProgramInsufficientLevelFragment extends BrandedDialogFragment {

    /**
     * Use this factory, not the constructor: the status goes into the fragment arguments under
     * "required_status", which the fragment manager restores when it recreates the fragment, so
     * the message survives recreation.
     */
    public static ActivateBonusProgramInsufficientLevelFragment withRequiredMemberStatus(String status) {
        ActivateBonusProgramInsufficientLevelFragment fragment = new ActivateBonusProgramInsufficientLevelFragment();
        Bundle args = new Bundle();
        args.putString("required_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through withRequiredMemberStatus; the
        // status is inserted into the message string as its format argument.
        String requiredStatus = getArguments().getString("required_status");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bonus_program_insufficient_level_error, requiredStatus))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
        ;
        return brandDialog(builder.create());
    }
}
