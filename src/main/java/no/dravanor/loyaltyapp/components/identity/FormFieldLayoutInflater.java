package no.dravanor.loyaltyapp.components.identity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the view of a form field
 */
public interface FormFieldLayoutInflater {

  /**
   * Inflates the view of a form field into the given container
   *
   * @param container initial ViewGroup of inflation
   * @return instance of inflated profile field
   */
  View inflateFormFieldView(ViewGroup container);

}
