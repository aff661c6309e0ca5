/*
 * Turns a Form into live views. For each field it inflates the field's layout into the container,
 * finds the EditText tagged "field:" plus the field name, wraps it in a TextFormFieldView, and
 * collects its picker. The resulting FormView receives the views in form order.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.pickers.PickerManager;

public class FormViewCreator {

  public FormViewCreator() {
  }

  public FormView onCreateView(final ViewGroup container, final Form form) {
    final List<FormFieldView> fieldViews = new ArrayList<>();
    final List<PickerManager> pickerManagers = new ArrayList<>();

    for (FormField field : form.getFields()) {
      final EditText editText = createFormFieldView(container, field);
      final FormFieldView<EditText> fieldView = new TextFormFieldView(field, editText);
      fieldViews.add(fieldView);

      // Required fields get their visual marker at creation. The required check itself runs later,
      // in FormField.validate.
      if (field.isRequired()) {
        fieldView.markRequired();
      }

      // A non-editable field is locked and its picker is left out, so FormView never attaches a
      // picker to it.
      if (!field.isEditable()) {
        blockEditing(editText);
      } else {
        PickerManager pickerManager = field.getPicker();

        if (pickerManager != null) {
          pickerManagers.add(pickerManager);
        }
      }
    }

    return new FormView(fieldViews, pickerManagers);
  }

  private void blockEditing(EditText view) {
    // TYPE_NULL keeps the soft keyboard from opening, and disabling focus and clicks keeps the
    // user out of the field entirely.
    view.setInputType(InputType.TYPE_NULL);
    view.setFocusable(false);
    view.setFocusableInTouchMode(false);
    view.setClickable(false);
  }

  private EditText createFormFieldView(ViewGroup container, FormField field) {
    final FormFieldLayoutInflater factory = field.getLayoutInflater();
    final View customView = factory.inflateFormFieldView(container);

    // The tag must equal "field:" plus the field name exactly. The custom inflater's own check
    // only requires some child tag that contains "field:".
    return (EditText) customView.findViewWithTag("field:" + field.getName());
  }

}
