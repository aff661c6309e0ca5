/*
 * Binds an EditText to a form field. It shows the required marker and errors on its
 * TextInputLayout when that layout is the direct parent, and on the EditText itself otherwise.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.widget.EditText;

public class TextFormFieldView extends FormFieldView<EditText> {
	public TextFormFieldView(FormField field, EditText view) {
		super(field, view);
	}

	@Override
	public String getValue() {
		return view.getText().toString();
	}

	@Override
	public void setValue(String value) {
		view.setText(value);
	}

	@Override
	public void markRequired() {
		if (view.getParent() instanceof TextInputLayout) {
			TextInputLayout layout = (TextInputLayout) view.getParent();
			layout.setHint(makeHintRequired(layout.getHint()));
		} else {
			view.setHint(makeHintRequired(view.getHint()));
		}
	}

	private CharSequence makeHintRequired(CharSequence hint) {
		// A null hint stays null, so no lone " *" appears; "Email" becomes "Email *".
		return hint == null ? null : String.valueOf(hint).concat(" *");
	}

	@Override
	protected void setError(String error) {
		if (view.getParent() instanceof TextInputLayout) {
			TextInputLayout layout = (TextInputLayout) view.getParent();
			layout.setError(error);
			layout.setErrorEnabled(error != null);
			// When the background tint is suppressed, the tint list on the EditText is cleared
			// after the layout updates its error.
			if (isBackgroundTintSuppressed()) {
				ViewCompat.setBackgroundTintList(view, null);
			}
		} else {
			if (error != null) {
				final Resources resources = getContext().getResources();
				final Drawable d =
						resources.getDrawable(R.drawable.ic_indicator_input_error);
				// EditText.setError with an icon needs bounds set on the drawable first; here they
				// are its intrinsic size, and without them the icon would not be drawn.
				d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
				view.setError(error, d);
			} else {
				view.setError(null);
			}
		}
	}
}
