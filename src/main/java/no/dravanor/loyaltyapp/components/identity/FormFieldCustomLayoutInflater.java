/*
 * Inflates a caller-supplied layout resource as a form field. It attaches the layout to the
 * container only after checking that one of its direct children carries a String tag containing
 * "field:".
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FormFieldCustomLayoutInflater implements FormFieldLayoutInflater {
  private final int layoutResourceId;

  public FormFieldCustomLayoutInflater(int layoutResourceId) {
    this.layoutResourceId = layoutResourceId;
  }

  @Override
  public View inflateFormFieldView(ViewGroup container) {
    final Context context = container.getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is false so the view can be checked before container.addView runs. A rejected
    // layout never enters the hierarchy.
    final View view = inflater.inflate(layoutResourceId, container, false);

    if (!containsViewWithFieldTag(view)) {
      throw new IllegalArgumentException("Layout with id: " + layoutResourceId + "does not contain field:");
    }

    container.addView(view);

    return view;
  }

  public boolean containsViewWithFieldTag(View view) {
    // Only the direct children of a ViewGroup root are scanned, not the root itself or deeper
    // descendants. A root that is not a ViewGroup always fails the check.
    if (!(view instanceof ViewGroup)) {
      return false;
    }

    final int childCount = ((ViewGroup) view).getChildCount();

    for (int i = 0; i < childCount; i++) {
      final View child = ((ViewGroup) view).getChildAt(i);
      final Object tag = child.getTag();

      if (tag instanceof String && ((String) tag).contains("field:"))
        return true;

    }

    return false;
  }
}
