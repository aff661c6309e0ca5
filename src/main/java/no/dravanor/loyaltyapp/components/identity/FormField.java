/*
 * Describes one form field: the named property it edits, how its view is inflated, an optional
 * picker and validator, whether it is required or editable, and the string resource shown on
 * failure. The nested Builder creates the field up front and changes it through protected setters.
 * Its build method checks that an inflater and an error message were set before handing the field
 * out. At validation time a FormFieldView passes itself in, and the field reads its value and
 * marks it invalid when the rules fail.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.text.TextUtils;

import no.dravanor.loyaltyapp.components.identity.pickers.PickerManager;
import no.dravanor.loyaltyapp.components.identity.validators.AbstractValidator;

/**
 * The FormField.Builder class is where layout field for data model field is defined, eg this is where
 * validator is set.
 */
public class FormField {
  private final Property property;
  private PickerManager picker;
  private FormFieldLayoutInflater layoutInflater;
  /**
   * String resource id for the failure message. 0 means unset, and Builder.build rejects it.
   */
  private int errorMessage;
  private AbstractValidator validator;
  private boolean required;
  /**
   * Fields are editable unless the builder turns this off.
   */
  private boolean editable = true;

  protected FormField(Property property) {
    this.property = property;
  }

  protected void setValidator(final AbstractValidator validator) {
    this.validator = validator;
  }

  protected void setErrorMessage(final int messageId) {
    this.errorMessage = messageId;
  }

  protected void setPicker(final PickerManager picker) {
    this.picker = picker;
  }

  public PickerManager getPicker() {
    return picker;
  }

  public String getName() {
    return property.getName();
  }

  public Property getProperty() {
    return property;
  }

  public FormFieldLayoutInflater getLayoutInflater() {
    return layoutInflater;
  }

  protected void setLayoutInflater(FormFieldLayoutInflater layoutInflater) {
    this.layoutInflater = layoutInflater;
  }

  protected void setRequired(final boolean required) {
    this.required = required;
  }

  public boolean isRequired() {
    return required;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void validate(final FormFieldView view) {
    // TextUtils.isEmpty treats both null and "" as empty.
    final boolean isEmpty = TextUtils.isEmpty(view.getValue());

    boolean valid = true;

    // There are four cases. Required with a validator needs a non-empty value that the validator
    // accepts. Required alone needs any non-empty value. Optional with a validator accepts an
    // empty value or a valid one; for example, "" passes without the validator being called.
    // Optional without a validator always passes.
    if (required && validator != null) {
      valid = !isEmpty && validator.isValid(view.getValue());
    } else if (required) {
      valid = !isEmpty;
    } else if (validator != null) {
      valid = isEmpty || validator.isValid(view.getValue());
    }

    // A passing field changes nothing here. FormFieldView.validate resets its own flag before this
    // call, so only failures change state.
    if (!valid) {
      final String errorMessage = getErrorMessage(view.getContext());
      view.markInvalid(errorMessage);
    }
  }

  private String getErrorMessage(final Context context) {
    return context.getString(errorMessage);
  }

  public interface Property<M> {
    String getName();
  }

  public static class Builder {
    private final FormField field;

    public Builder(Property property) {
      field = new FormField(property);
    }

    public Builder setValidator(final AbstractValidator validator) {
      field.setValidator(validator);
      return this;
    }

    public Builder setRequired(final boolean required) {
      field.setRequired(required);
      return this;
    }

    public Builder setEditable(final boolean isEditable) {
      field.setEditable(isEditable);
      return this;
    }

    public Builder setPicker(final PickerManager picker) {
      field.setPicker(picker);
      return this;
    }

    /**
     * Only a template inflater is accepted here, and only once; a second call throws.
     * setCustomLayout overwrites any inflater already set, and a setLayoutInflater call after it
     * throws.
     */
    public Builder setLayoutInflater(FormFieldTemplateLayoutInflater layoutInflater) {
      if (field.getLayoutInflater() != null) {
        throw new IllegalArgumentException(getClass().getSimpleName() + " layout " +
            "inflater is already set.");
      }

      field.setLayoutInflater(layoutInflater);
      return this;
    }

    public Builder setErrorMessage(final int messageId) {
      field.setErrorMessage(messageId);
      return this;
    }

    public Builder setCustomLayout(final int layoutId) {
      field.setLayoutInflater(new FormFieldCustomLayoutInflater(layoutId));
      return this;
    }

    public FormField build() {
      // build returns the same instance the builder has been changing, so setter calls made after
      // build still alter the returned field.
      final String builderName = this.getClass().getSimpleName();

      if (field.getLayoutInflater() == null) {
        throw new IllegalArgumentException(builderName + " requires " +
            "FormFieldLayoutInflater either by setting explicit implementation or by using " +
            "defualt version with provided layoutId");
      }

      // Zero is the default of the int field, so a missing setErrorMessage call is caught here.
      if (field.errorMessage == 0) {
        throw new IllegalArgumentException(builderName + " requires" + " message error to be set");
      }

      return field;
    }
  }

}
