/*
 * Wires keyboard editor actions across a form's text fields. The action on each text field moves
 * focus to the next one, and the action on the last one clicks the submit button. It collects the
 * EditText views from a FormView in the form's field order. For each view it creates an
 * EditorActionManager, registers the action on it, then calls init.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FormEditorActionBinder {
  private final String nextLabel;

  public FormEditorActionBinder(final String nextLabel) {
    this.nextLabel = nextLabel;
  }

  /**
   * Binds "Next"(or custom label) actions to all but the last field and "Submit" action with
   * the provided button to the last field. Does not bind any action to the submit button. Only
   * TextFormFieldView fields are supported.
   */
  public void bindNextActions(final FormView formView, final Button submitButton) {
    final ArrayList<EditText> navigableViews = collectNavigableViews(formView.getFields());

    try {
      // Reading the last element first makes an empty list fail at index -1 before any action is
      // bound. The catch turns that failure into a RuntimeException with a descriptive message.
      final EditText lastNavigableView = navigableViews.get(navigableViews.size() - 1);
      bindNextActions(nextLabel, navigableViews);
      bindSubmitAction(lastNavigableView, submitButton);

    } catch (final IndexOutOfBoundsException e) {
      throw new RuntimeException("There is nothing to navigate between, because form does not " +
          "contain any EditText fields!");
    }
  }

  private void bindNextActions(final String label, final List<EditText> views) {
    // The loop stops one short of the end, so view i links to view i+1. With three text fields,
    // fields 0 and 1 get next actions and field 2 is left for the submit action. A single field
    // gets no next action.
    for (int i = 0; i < views.size() - 1; i++) {
      final EditText view = views.get(i);
      final EditText nextView = views.get(i + 1);
      bindNextAction(label, view, nextView);
    }
  }

  private void bindNextAction(final String label, final EditText view, final EditText nextView) {
    final EditorActionManager actionManager = new EditorActionManager(view);
    actionManager.registerFocusAction(label, nextView.getId());
    actionManager.init();
  }

  private void bindSubmitAction(final EditText view, final Button submitButton) {
    final EditorActionManager actionManager = new EditorActionManager(view);
    // The submit button's current text becomes the action label, and its view id becomes the click
    // target.
    actionManager.registerClickAction(submitButton.getText().toString(), submitButton.getId());
    actionManager.init();
  }

  private ArrayList<EditText> collectNavigableViews(final Collection<FormFieldView> fields) {
    final ArrayList<EditText> navigableViews = new ArrayList<>();

    for (FormFieldView field : fields) {
      // Only TextFormFieldView entries contribute views. Other field types are skipped, so they
      // never join the focus chain.
      if (field instanceof TextFormFieldView) {
        navigableViews.add(((TextFormFieldView) field).getView());
      }
    }

    return navigableViews;
  }

}
