/*
 * Checks a NetworkTaskFragment across activity lifecycle changes with PendingTask, whose execute
 * only counts calls and leaves the result open until the test calls resolveWith. A listener counts
 * successes. The test checks that neither execute nor the success callback runs again after pause,
 * resume, stop and restart.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTaskFragmentTest {

    public static class PendingTask extends NetworkTaskFragment {
        /**
         * Counts the calls to execute, which itself sends nothing.
         */
        int executions;

        @Override
        protected void execute() {
            executions++;
        }
    }

    @Test
    public void aTaskRunsOnceAndHandsItsResultOnceToTheListenerItWasGiven() {
        // Marks the network as up before the task is committed; this is a static setting on
        // NetworkController.
        NetworkController.setConnected(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // This is a one-element array, so the anonymous listener can increment it.
        int[] successes = {0};
        PendingTask task = new PendingTask();
        task.setListener(new NetworkTaskFragment.CallbacksListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecuteSuccess(Bundle bundle) {
                successes[0]++;
            }

            @Override
            public void onPostExecuteFailure(Bundle bundle) {
            }
        });
        task.commit(screen.get().getFragmentManager());
        // Lets the pending commit run on the main looper before the lifecycle steps.
        shadowOf(Looper.getMainLooper()).idle();

        // Paused and resumed while the request is in flight.
        screen.pause().resume();
        // It is still 1, so resuming while the request is open did not start it again.
        assertEquals(1, task.executions);

        task.resolveWith("done");
        // The success reaches the listener while the activity is resumed.
        assertEquals(1, successes[0]);
        // Left for another screen and back after the result was shown.
        screen.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        // It is still 1 after stop and restart, so a result already handed over is not handed over
        // again.
        assertEquals(1, successes[0]);
        assertEquals(1, task.executions);
    }
}
