/*
 * Shows a list of interests as checkboxes. Their checked state lives in a parallel list of
 * booleans indexed like the items, all starting unchecked. Clicks toggle the stored state,
 * selectInterests sets it from a list of names, and getSelectedInterests reads it back in item
 * order.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class InterestsAdapter extends ArrayAdapter<String> {
  /**
   * Same length and order as the item list passed to the constructor.
   */
  private List<Boolean> interestsCheckedState;
  private int resource;

  public InterestsAdapter(Context context, int resource, List<String> interests) {
    super(context, resource, interests);
    interestsCheckedState = new ArrayList<>();
    this.resource = resource;

    for (int i = 0; i < interests.size(); i++) {
      interestsCheckedState.add(false);
    }
  }

  public AdapterView.OnItemClickListener getOnItemClickListener() {
    return new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on the list row is forwarded to the checkbox, so the row and the box toggle the
        // same state.
        view.performClick();
      }
    };
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;

    if (convertView == null) {
      final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      view = layoutInflater.inflate(resource, parent, false);
    }

    final CheckBox checkbox = (CheckBox) view;
    final String interest = getItem(position);
    checkbox.setText(interest);
    // Views are recycled, so the checked state and listener are reset from the stored list for
    // every position rather than kept from a previous row.
    checkbox.setChecked(interestsCheckedState.get(position));
    checkbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Flips the stored flag. The CheckBox flips its own display on click, so the two stay in
        // step.
        interestsCheckedState.set(position, !interestsCheckedState.get(position));
      }
    });

    return checkbox;
  }

  public void selectInterests(List<String> interests) {
    for (int i = 0; i < this.interestsCheckedState.size(); i++) {
      // Matching uses equals on the item text, and names not in the adapter are ignored.
      // notifyDataSetChanged then redraws the visible rows.
      final boolean checked = interests.contains(this.getItem(i));
      this.interestsCheckedState.set(i, checked);
    }

    this.notifyDataSetChanged();
  }

  public List<String> getSelectedInterests() {
    final List<String> interests = new ArrayList<>();

    for (int i = 0; i < this.interestsCheckedState.size(); i++) {
      if (this.interestsCheckedState.get(i)) {
        interests.add(this.getItem(i));
      }
    }

    return interests;
  }

}
