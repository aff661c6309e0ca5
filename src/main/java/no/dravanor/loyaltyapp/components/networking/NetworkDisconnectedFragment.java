package no.dravanor.loyaltyapp.components.networking;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Notice that the network is disconnected; LoaderFragment adds and removes it.
 */
public class NetworkDisconnectedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_internet_connection, parent, false);
    }
}
