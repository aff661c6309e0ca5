/*
 * Adds a task fragment to a FragmentManager under a tag, unless a fragment with that tag is
 * already there; in that case only the listener moves to the existing task, which keeps running.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.FragmentManager;

public class NetworkTaskManager {
    private final FragmentManager fragmentManager;
    private final String tag;

    @Deprecated
    private NetworkTaskFragment.CallbacksListener listener;

    public NetworkTaskManager(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    public void execute(NetworkTaskFragment networkTaskFragment) {
        listener = networkTaskFragment.listener;
        this.addTaskFragment(networkTaskFragment, listener);
    }

    private void addTaskFragment(NetworkTaskFragment fragment,
            NetworkTaskFragment.CallbacksListener listener)
    {
        // Assumes that anything stored under this tag is a NetworkTaskFragment.
        NetworkTaskFragment networkTaskFragment = (NetworkTaskFragment)
                fragmentManager.findFragmentByTag(tag);
        if (networkTaskFragment == null) {
            fragment.setListener(listener);
            // The commit runs later on the main thread, so the task starts from its own onResume,
            // not here.
            fragmentManager.beginTransaction().add(fragment, tag).commit();
        }
        else {
            // The existing task keeps running and takes the new task's listener.
            networkTaskFragment.setListener(listener);
        }
    }
}
