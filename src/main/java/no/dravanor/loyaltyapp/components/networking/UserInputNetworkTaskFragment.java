/*
 * For tasks started by user input: when offline, the run fails at once instead of waiting for
 * retry. It shows a long toast, marks a network error, rejects with a NetworkDisconnectedEvent and
 * throws so that execute() is skipped. Dismissing the notice does nothing, since the toast closes
 * by itself.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.widget.Toast;

public abstract class UserInputNetworkTaskFragment extends RepeatableNetworkTaskFragment {

    @Override
    protected void onNetworkNotConnected() throws NetworkDisconnectedError
    {
        showNetworkDisconnectedInfo();
        NetworkController.markNetworkError();
        rejectWith(new NetworkDisconnectedEvent());
        throw new NetworkDisconnectedError();
    }

    @Override
    protected void showNetworkDisconnectedInfo() {
        Toast.makeText(
                getActivity().getApplicationContext(),
                R.string.no_internet_connection,
                Toast.LENGTH_LONG)
            .show();
    }

    @Override
    protected void dismissNetworkDisconnectedInfo() {
    }
}
