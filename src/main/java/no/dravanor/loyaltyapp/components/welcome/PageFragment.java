/*
 * Shows one welcome page made of an image and a description text, both given as resource ids.
 * forModel stores the ids in the fragment's arguments Bundle, onCreate reads them back into
 * fields, and onCreateView inflates the layout and binds them, so instances must be created
 * through forModel.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PageFragment extends Fragment {
    private Integer imageResId;
    private Integer descriptionResId;

    public static PageFragment forModel(PageModel model) {
        PageFragment fragment = new PageFragment();
        Bundle arguments = new Bundle();

        // These keys must match the ones read in onCreate; the framework keeps arguments when it
        // recreates the fragment, which plain fields would not survive.
        arguments.putInt("image_res_id", model.imageResId);
        arguments.putInt("description_res_id", model.descriptionResId);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageResId = getArguments().getInt("image_res_id");
        descriptionResId = getArguments().getInt("description_res_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_page, container, false);

        bindView(view);

        return view;
    }

    private void bindView(View view) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageResource(imageResId);

        TextView description = (TextView) view.findViewById(R.id.description);
        description.setText(getString(descriptionResId));
    }
}
