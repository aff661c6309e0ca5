package no.dravanor.loyaltyapp.components.identity.pickers;

/**
 * The Listener interface for receiving notifications about new values from a picker.
 */
public interface PickerListener<Value> {
    /**
     * fieldName tells which form field the value belongs to.
     */
    void onValueSet(Value value, String fieldName);
}
