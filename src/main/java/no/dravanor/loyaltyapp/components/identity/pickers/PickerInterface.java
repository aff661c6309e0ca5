package no.dravanor.loyaltyapp.components.identity.pickers;

/**
 * The PickerInterface should be implemented by fragments intending to be used
 * with {@see PickerManager}.
 */
public interface PickerInterface<Value> {
    /**
     * Registers a listener that will be notified when the value of interest for the picker is set.
     */
    void setListener(PickerListener<Value> listener);
}
