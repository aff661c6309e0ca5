/*
 * Wraps one field's Android view together with its FormField definition and tracks whether the
 * last validation failed. validate delegates to FormField.validate, which calls back markInvalid
 * on failure. Subclasses supply how the value is read and written and how errors and required
 * markers are shown.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public abstract class FormFieldView<V extends View> {
  protected final V view;

  private final FormField field;
  private boolean valid;
  private boolean suppressBackgroundTint;

  public FormFieldView(final FormField field, final V view) {
    this.field = field;
    this.view = view;
    valid = true;
    suppressBackgroundTint = false;
  }

  public String getName() {
    return field.getName();
  }

  protected boolean isBackgroundTintSuppressed() {
    return suppressBackgroundTint;
  }

  public void validate() {
    // The reset comes first because FormField.validate only ever marks a field invalid. Without
    // it, a corrected field would stay invalid.
    valid = true;
    field.validate(this);
  }

  public void markInvalid(final String errorMessage) {
    valid = false;
    setError(errorMessage);
  }

  public boolean isValid() {
    return valid;
  }

  public V getView() {
    return view;
  }

  public Context getContext() {
    return view.getContext();
  }

  public void clearError() {
    // Subclasses receive null in setError as the request to remove the shown error. The valid flag
    // is left unchanged.
    setError(null);
  }

  public void requestFocus() {
    view.requestFocus();
  }

  public void startAnimation(final Animation animation) {
    view.startAnimation(animation);
  }

  public abstract String getValue();

  public abstract void setValue(final String value);

  public abstract void markRequired();

  protected abstract void setError(final String errorMessage);

}
