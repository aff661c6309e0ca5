/*
 * Runs NetworkTaskFragment tasks by handing each one to a new NetworkTaskManager bound to this
 * FragmentManager.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.FragmentManager;

public class NetworkTaskExecutor {

    private final FragmentManager fragmentManager;

    public NetworkTaskExecutor(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Execute task
    public void execute(NetworkTaskFragment task) {
        // Keyed by simple class name, so two tasks of the same class share one tag.
        String tag = task.getClass().getSimpleName();
        NetworkTaskManager taskManager = new NetworkTaskManager(fragmentManager, tag);
        taskManager.execute(task);
    }
}
