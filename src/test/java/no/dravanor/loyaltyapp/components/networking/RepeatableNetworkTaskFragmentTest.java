/*
 * Checks that RepeatableNetworkTaskFragment lets a second task of the same class run once the
 * first has finished. FinishingTask resolves inside execute, and the main looper is idled after
 * each commit, so the first task completes before the second is committed.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepeatableNetworkTaskFragmentTest {

    public static class FinishingTask extends RepeatableNetworkTaskFragment {
        /**
         * Set when execute runs; execute then resolves at once, so the task counts as finished.
         */
        boolean executed;

        @Override
        protected void execute() {
            executed = true;
            resolveWith("done");
        }
    }

    @Test
    public void aFinishedTaskLetsTheNextTaskOfItsClassRun() {
        NetworkController.setConnected(true);
        FragmentManager fragments = Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();

        FinishingTask first = new FinishingTask();
        first.commit(fragments);
        shadowOf(Looper.getMainLooper()).idle();
        FinishingTask second = new FinishingTask();
        second.commit(fragments);
        shadowOf(Looper.getMainLooper()).idle();

        // Both flags set means the second commit was not held back by the first task of its class.
        assertTrue(first.executed);
        assertTrue(second.executed);
    }
}
