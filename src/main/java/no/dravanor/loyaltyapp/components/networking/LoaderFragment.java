/*
 * Shows a loader screen that hides the activity's view with id loadable. Static helpers add or
 * remove a NetworkDisconnectedFragment in the loader_parent container. Both helpers look that
 * fragment up by the same tag string, so the two literals must stay equal.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loader fragment; hides the loadable view while shown.
 */
public class LoaderFragment extends Fragment {

    public static void onNetworkDisconnected(Activity activity) {
        String tag = "fragment.disconnected";
        // Skipped when a fragment with this tag is already attached, so repeated calls add only
        // one, provided the earlier commit has already executed.
        if (activity.getFragmentManager().findFragmentByTag(tag) == null) {
            NetworkDisconnectedFragment fragment = new NetworkDisconnectedFragment();
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(R.id.loader_parent, fragment, tag);
            transaction.commit();
        }
    }

    public static void onNetworkConnected(Activity activity) {
        FragmentManager fragments = activity.getFragmentManager();
        String tag = "fragment.disconnected";
        NetworkDisconnectedFragment fragment =(NetworkDisconnectedFragment) fragments.findFragmentByTag(tag);
        // Does nothing when no disconnected fragment is present.
        if (fragment != null) {
            FragmentTransaction transaction = fragments.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loader, parent, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Searches the whole activity rather than this fragment's layout; the view is only hidden
        // here, and nothing here makes it visible again.
        View loadable = getActivity().findViewById(R.id.loadable);
        if (loadable != null) {
            loadable.setVisibility(View.GONE);
        }
    }
}
