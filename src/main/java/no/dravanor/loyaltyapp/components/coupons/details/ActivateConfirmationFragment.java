/*
 * Asks the user to confirm activating an offer, with a message built from the configured
 * activation time in seconds, and reports the choice back to the hosting activity. Both buttons
 * call the matching OfferActivationListener method with the offer id. The id is set through
 * setModel before the dialog is shown and is carried across recreation in the saved state bundle.
 * The hosting activity must implement the listener, or any button click throws ClassCastException.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.coupons.Configurator;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;

public class ActivateConfirmationFragment extends BrandedDialogFragment {

    /**
     * Callbacks the host activity implements; each receives the id captured by setModel, or the id
     * restored from saved state.
     */
    public interface OfferActivationListener {
        void onActivationCancelled(Integer modelId);
        void onActivationConfirmed(Integer modelId);
    }

    /**
     * Stays null until setModel runs; onSaveInstanceState unboxes it into an int, so setModel must
     * be called before the dialog's state is saved.
     */
    private Integer modelId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with an empty field, so the id is read back from the key
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            modelId = savedInstanceState.getInt("offer_id");
        }
        int activationTimeInSeconds = Configurator.getInstance().getActivationTimeInSeconds();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(R.string.offer_activation_title)
                .setMessage(getString(R.string.offer_activation_consequences, activationTimeInSeconds))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The activity is cast when the button is clicked, not when the dialog
                            // is created, so the callback reaches whichever activity hosts the
                            // fragment at that moment.
                            OfferActivationListener listener = (OfferActivationListener) getActivity();
                            listener.onActivationConfirmed(modelId);
                        } catch (ClassCastException e) {
                            throw new ClassCastException("Activity must implement OnOfferActivationListener.");
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            OfferActivationListener listener = (OfferActivationListener) getActivity();
                            listener.onActivationCancelled(modelId);
                        } catch (ClassCastException e) {
                            throw new ClassCastException("Activity must implement OnOfferActivationListener.");
                        }
                    }
                })
        ;
        return brandDialog(builder.create());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("offer_id", modelId);
    }

    /**
     * Only the id is kept, so the saved state needs just one int.
     */
    public void setModel(OfferRRO model) {
        this.modelId = model.getId();
    }
}
