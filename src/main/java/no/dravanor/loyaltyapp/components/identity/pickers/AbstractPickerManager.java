/*
 * Binds a read-only EditText to a dialog picker across pause and resume. onResume stores the field
 * and fragment manager, reattaches to any picker findPicker returns, and routes focus, click and
 * long-click to openPicker; onPause drops them again. The picker reports back through onValueSet,
 * which writes the value into the field only when the reported field name matches this manager's.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.FragmentManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import no.dravanor.loyaltyapp.components.identity.pickers.formatters.Formatter;

public abstract class AbstractPickerManager<Value> implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener, PickerListener<Value>, PickerManager<Value> {

    protected final String fieldName;
    protected final Formatter<Value> formatter;
    protected FragmentManager fragmentManager;

    private EditText field;
    private PickerInterface<Value> picker;

    public AbstractPickerManager(final String fieldName, Formatter<Value> formatter) {
        this.formatter = formatter;
        this.fieldName = fieldName;
    }

    @Override
    public void onResume(EditText field, FragmentManager fragmentManager) {
        this.field = field;
        this.fragmentManager = fragmentManager;
        this.picker = findPicker();

        // TYPE_NULL keeps the soft keyboard from appearing, so the text changes only through the
        // picker.
        field.setInputType(InputType.TYPE_NULL);
        if(picker != null) {
            picker.setListener(this);
        }
        field.setOnLongClickListener(this);
        field.setOnFocusChangeListener(this);
        field.setOnClickListener(this);
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    @Override
    public void onPause() {
        // onResume must run again before any click, focus or value callback, since openPicker and
        // onValueSet read field.
        field = null;
        fragmentManager = null;
        if(picker != null) {
            picker.setListener(null);
        }
    }

    @Override
    public void onValueSet(Value value, String fieldName) {
        picker = null;
        if (this.fieldName.equals(fieldName)) {
            setFieldValue(field, value);
            field.clearComposingText();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            openPicker();
        }
    }

    @Override
    public void onClick(View v) {
        openPicker();
    }

    @Override
    public boolean onLongClick(View v) {
        openPicker();
        // Returning true consumes the long press, so the view's own long-press handling does not
        // also run.
        return true;
    }

    private void openPicker() {
        // Each call shows a new picker seeded with the parsed current text and replaces the stored
        // reference.
        picker = showPicker(fieldName, getFieldValue(field));
        picker.setListener(this);
    }

    protected Value getFieldValue(EditText field) {
        return formatter.parse(field.getText().toString());
    }

    protected void setFieldValue(EditText field, Value value) {
        field.setText(formatter.format(value));
    }

    protected abstract PickerInterface<Value> findPicker();

    protected abstract PickerInterface<Value> showPicker(String fieldName, Value fieldValue);

}
