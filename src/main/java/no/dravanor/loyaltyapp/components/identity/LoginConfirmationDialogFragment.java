/*
 * Asks the user to log in before going on. The intent to run after login is stored in the fragment
 * arguments. The positive button hands that intent to LoginActivity, and the negative button
 * removes the fragment.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import no.dravanor.loyaltyapp.components.common.ui.BrandedDialogFragment;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

public class LoginConfirmationDialogFragment extends BrandedDialogFragment implements DialogInterface.OnClickListener {
  /**
   * Tag used when the fragment is shown, taken from the class's simple name.
   */
  private static final String FRAGMENT_TAG = LoginConfirmationDialogFragment.class.getSimpleName();

  public static LoginConfirmationDialogFragment newInstance(final Intent postAuthenticationIntent) {
    final LoginConfirmationDialogFragment fragment = new LoginConfirmationDialogFragment();
    final Bundle args = new Bundle();
    // The intent goes into the arguments because the framework restores them when it recreates the
    // fragment. A null intent is stored and later passed on as is.
    args.putParcelable("post_authentication_intent", postAuthenticationIntent);
    fragment.setArguments(args);
    return fragment;
  }

  public void show(final Activity activity) {
    show(activity.getFragmentManager(), FRAGMENT_TAG);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.dialog_login_required_title)
        .setMessage(R.string.dialog_login_required_message)
        .setPositiveButton(R.string.dialog_login_required_positive_button, this)
        .setNegativeButton(R.string.dialog_login_required_negative_button, this);

    // brandDialog from BrandedDialogFragment is applied to the built dialog before it is returned.
    return brandDialog(builder.create());
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        // No explicit dismiss is needed here, because AlertDialog buttons close the dialog after
        // the listener runs.
        startLoginActivity();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        dismissDialog(dialog);
        break;
    }
  }

  private void startLoginActivity() {
    final Intent postAuthenticationIntent = getArguments().getParcelable("post_authentication_intent");
    // The intent is built with the application context and started by the hosting activity.
    final Intent intent = LoginActivity.getCallingIntent(getActivity().getApplicationContext(), postAuthenticationIntent);
    getActivity().startActivity(intent);
  }

  private void dismissDialog(DialogInterface dialog) {
    // The fragment is removed in a transaction on the activity's FragmentManager. The dialog
    // argument is not used.
    getActivity().getFragmentManager().beginTransaction().remove(this).commit();
  }

}
