/*
 * Holds a form's field views keyed by name in insertion order, validates them, and records the
 * first failure. It also forwards resume and pause to the pickers of editable fields. Validation
 * stops at the first invalid field, which is kept so callers can focus or animate it.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.FragmentManager;
import android.widget.EditText;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.pickers.PickerManager;

public class FormView {
  private Map<String, FormFieldView> namedFields = new LinkedHashMap<>();
  private FormFieldView firstInvalidField;
  private boolean valid;
  private List<PickerManager> pickerManagers;

  public FormView(final List<FormFieldView> fields, List<PickerManager> pickerManagers) {
    for (FormFieldView field : fields) {
      // LinkedHashMap keeps creation order for iteration. If two fields share a name, the later
      // view replaces the earlier one but keeps the earlier position.
      namedFields.put(field.getName(), field);
    }

    this.pickerManagers = pickerManagers;
  }

  public Collection<FormFieldView> getFields() {
    return namedFields.values();
  }

  public void validate() {
    valid = true;

    // Fields after the first failing one are not validated, so at most one error is shown per
    // pass. When every field passes, firstInvalidField keeps its previous value unless clearErrors
    // ran first.
    for (FormFieldView field : namedFields.values()) {
      field.validate();

      if (!field.isValid()) {
        valid = false;
        firstInvalidField = field;
        break;
      }
    }
  }

  public boolean isValid() {
    return valid;
  }

  public void clearErrors() {
    valid = true;
    firstInvalidField = null;

    for (FormFieldView field : namedFields.values()) {
      field.clearError();
    }
  }

  public void onResume(final FragmentManager fragmentManager) {
    for (PickerManager picker : pickerManagers) {
      // On resume, each picker is attached to the EditText of the field with its name, using the
      // given FragmentManager. onPause then lets each picker release it.
      final FormFieldView fieldView = getField(picker.getFieldName());
      picker.onResume((EditText) fieldView.getView(), fragmentManager);
    }
  }

  public void onPause() {
    for (PickerManager picker : pickerManagers) {
      picker.onPause();
    }
  }

  public FormFieldView getField(String tag) {
    return namedFields.get(tag);
  }

  public String getFieldValue(String tag) {
    return getField(tag).getValue();
  }

  public FormFieldView getFirstInvalidField() {
    return firstInvalidField;
  }

}
