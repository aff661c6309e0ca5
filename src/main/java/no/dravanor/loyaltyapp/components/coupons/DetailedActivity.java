/*
 * Base activity for detail screens: wraps the context with Calligraphy, shows at most one progress
 * dialog around requests, and maps the action-bar home button to back navigation. Subclasses call
 * onBeforeRequest and onAfterRequest around their work, which show and hide the dialog.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DetailedActivity extends AppCompatActivity {
    /**
     * Held weakly, so this field alone does not keep the dialog alive.
     */
    private WeakReference<ProgressDialog> progressDialogRef;
    private ViewBrander viewBrander;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here lets Calligraphy apply its configured fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBrander = new ViewBrander(this);
    }

    protected void onBeforeRequest(String loadingMessage) {
        showProgressDialog(loadingMessage);
    }

    protected void onAfterRequest() {
        hideProgressDialog();
    }

    protected void showProgressDialog(String message) {
        // Dismissing first keeps a repeated call from stacking a second dialog over the first.
        hideProgressDialog();

        ProgressDialog dialog = ProgressDialog.show(this, "", message);
        ViewBrander.brandProgressDialog(dialog, this);

        progressDialogRef = new WeakReference<>(dialog);
    }

    protected void hideProgressDialog() {
        if (progressDialogRef != null) {
            ProgressDialog dialog = progressDialogRef.get();

            if (dialog != null) {
                dialog.dismiss();
                // The reference is cleared only when a dialog was found; a cleared or collected
                // reference is simply skipped on the next call.
                progressDialogRef.clear();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its activity's window.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Catches events from the action bar
     *
     * @param item Selected menu item button
     * @return True if the event was consumed in this method.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) button acts like the back button.
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }
}
