/*
 * Builds a form field from a shared template layout and configures it from a FieldConfig: icon,
 * input type, id, tag and hint. The tag is "field:" plus the config's tag name. FormViewCreator
 * looks up "field:" plus the field's property name, so the two names must match for that lookup to
 * find this EditText.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

public class FormFieldTemplateLayoutInflater implements FormFieldLayoutInflater {
  private final FieldConfig config;

  public FormFieldTemplateLayoutInflater(FieldConfig config) {
    this.config = config;
  }

  @Override
  public View inflateFormFieldView(ViewGroup container) {
    final LayoutInflater inflater = LayoutInflater.from(container.getContext());
    final View view = inflater.inflate(R.layout.fragment_profile_field_template, container,
        false);
    final EditText editText = (EditText) view.findViewById(R.id.field);
    final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
    final int iconId = config.getIconId();

    // An icon id of 0 means no icon, and the icon view is set to GONE so it takes no space.
    if (iconId != 0) {
      imageView.setImageResource(iconId);
    } else {
      imageView.setVisibility(View.GONE);
    }

    editText.setInputType(config.getInputType());
    final String fieldName = "field:" + config.getTagName();
    // The view id is the hashCode of the tag string, so two fields with the same tag name get the
    // same id. FormEditorActionBinder uses these ids as focus targets.
    editText.setId(fieldName.hashCode());
    editText.setTag(fieldName);
    setHint(editText, config.getHintId());
    container.addView(view);

    return view;
  }

  private void setHint(EditText editText, int hintId) {
    // When the EditText's direct parent is a TextInputLayout, the hint is set on that layout.
    // Otherwise it goes on the EditText itself.
    final ViewParent parent = editText.getParent();

    if (parent instanceof TextInputLayout) {
      final String hint = editText.getContext().getString(hintId);
      ((TextInputLayout) parent).setHint(hint);
      return;
    }

    editText.setHint(hintId);
  }

}
