package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.FragmentManager;
import android.widget.EditText;

/**
 * The PickerManager provides an interface for registering listeners to UI components that should notify the manager when they are focused or unfocused.
 */
public interface PickerManager<V> {
    /**
     * Registers {@see View.OnFocusChangeListener} with the given anchor view.
     *
     * @param field Anchor view to act as a listener for.
     * @param fragmentManager Fragment manager to use for displaying the form pickers dialog.
     */
    void onResume(EditText field, FragmentManager fragmentManager);

    /**
     * Unregisters the listeners registered in {@see PickerManager.onResume(EditText, FragmentManager)}.
     */
    void onPause();

    /**
     * @return The form property name the picker will act on
     */
    String getFieldName();
}
