/*
 * Runs one network request in a retained fragment with no UI, and hands the outcome to the screen
 * only while the screen can take updates. A subclass does its work in execute() and ends it with
 * resolveWith or rejectWith. onPostExecute then posts the result on the EventBus and calls any
 * listener; between onSaveInstanceState and the next onResume it keeps the result for onResume to
 * replay. The flags started, finished and delivered record how far a run got, so a resume neither
 * restarts a running request nor delivers a result twice. When offline, onPreExecute puts the task
 * in NetworkController's pending list and stops before execute(); retry() runs it again later.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class NetworkTaskFragment extends Fragment implements Retryable {
    // region Properties
    protected Object result;
    /**
     * Wall-clock time, in milliseconds, at which the last onPreExecute passed the connection
     * check.
     */
    private long startAt;

    @Deprecated
    protected CallbacksListener listener;
    /**
     * Run state: started is set once onPreExecute passes the connection check, finished once a
     * result arrives, and delivered once that result reached an active UI; onPreExecute clears
     * finished and delivered again.
     */
    protected boolean finished;
    protected boolean started;
    protected boolean success;
    /**
     * True only from onResume until onSaveInstanceState or onDetach; every UI step and every
     * delivery checks it.
     */
    protected boolean fragmentUpdatesAllowed;
    protected boolean delivered;

    @Deprecated
    protected Bundle postExtras;
    // endregion

    // region Actions
    protected abstract void execute();
    // endregion

    // region Listener
    @Deprecated
    public interface CallbacksListener {
        void onPreExecute();
        void onPostExecuteSuccess(Bundle bundle);
        void onPostExecuteFailure(Bundle bundle);
    }

    @Deprecated
    public void setListener(CallbacksListener listener) {
        this.listener = listener;
    }

    @Deprecated
    protected void onPostExecuteSuccess(Bundle bundle) {
        if (listener != null) {
            listener.onPostExecuteSuccess(bundle);
        }
    }

    @Deprecated
    protected void onPostExecuteFailure(Bundle bundle) {
        if (listener != null) {
            listener.onPostExecuteFailure(bundle);
        }
    }
    // endregion

    // region Lifecycle
    public final void commit(FragmentManager fragmentManager) {
        // The manager's tag is the subclass's simple name, so one FragmentManager holds at most
        // one task of each subclass; a second commit while one is added only moves its listener to
        // the existing task, and the new instance is not added.
        NetworkTaskManager networkTaskManager =
                new NetworkTaskManager(fragmentManager, this.getClass().getSimpleName());
        networkTaskManager.execute(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so a running request and its stored
        // result outlive a rotation.
        this.setRetainInstance(true);
    }

    /**
     * Replays a finished result that arrived while updates were blocked. Otherwise it calls
     * execute() on a resume only while no run has got going.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Set before the checks below, so a replayed onPostExecute sees updates allowed and
        // actually delivers.
        this.fragmentUpdatesAllowed = true;
        if (finished) {
            if (!delivered) {
                onPostExecute();
            }
        }
        else if (!started) {
            startExecution();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, the UI must not change; a result that arrives now is stored
        // and replayed by the next onResume.
        this.fragmentUpdatesAllowed = false;
    }

    @Override
    public final void onDetach() {
        // Drops the old screen's listener, blocks delivery and leaves NetworkController's pending
        // list, so a detached task is not retried.
        this.listener = null;
        this.fragmentUpdatesAllowed = false;
        NetworkController.removePendingTask(this);
        super.onDetach();
    }
    // endregion

    // region Lifecycle internals
    @Override
    public final void retry() {
        // Only execute network task if task UI is active
        if (fragmentUpdatesAllowed) {
            // Because started stays true after a successful onPreExecute, a retry of such a run
            // calls execute() again without resetting flags or start time.
            startExecution();
        }
    }

    private void startExecution() {
        try {
            // started is false on the first run and after an offline start, since the offline path
            // throws before started is set.
            if (!this.started) {
                this.onPreExecute();
            }
            // Not reached when onPreExecute throws, which is how an offline start is dropped until
            // retry().
            this.execute();
        } catch (NetworkDisconnectedError e) {
            // Already handled by onNetworkNotConnected
        }
    }

    protected void onPreExecute() throws NetworkDisconnectedError
    {
        // onNetworkNotConnected throws here, so the flag resets below happen only when connected,
        // and started stays false for the next attempt.
        if (NetworkController.isNotConnected()) {
            onNetworkNotConnected();
        }
        else {
            dismissNetworkDisconnectedInfo();
        }
        started = true;
        finished = false;
        delivered = false;
        if (listener != null) {
            listener.onPreExecute();
        }
        startAt = System.currentTimeMillis();
    }

    /**
     * Ends a run as a success; the stored result becomes the posted event.
     */
    protected final void resolveWith(Object result) {
        this.result = result;
        this.success = true;
        onPostExecute();
    }

    /**
     * Ends a run as a failure along the same delivery path, with success false.
     */
    protected final void rejectWith(Object result) {
        this.result = result;
        this.success = false;
        onPostExecute();
    }

    /**
     * This may run more than once for one result, from the callback and then from onResume. Only
     * the first run with updates allowed posts the result.
     */
    protected void onPostExecute() {
        // Only the first call for a result leaves the pending list and marks the run finished; a
        // replay from onResume skips this.
        if (!finished) {
            NetworkController.removePendingTask(this);
            finished = true;
        }

        if (fragmentUpdatesAllowed) {
            if (success) {
                dismissNetworkDisconnectedInfo();
                onPostExecuteSuccess(postExtras);
                postEvent(result);
            }
            else if (NetworkController.hasNetworkErrorOccurred()) {
                showNetworkDisconnectedInfo();
                onPostExecuteFailure(postExtras);
                postEvent(result);
                NetworkController.clearNetworkError();
            }
            else {
                dismissNetworkDisconnectedInfo();
                onPostExecuteFailure(postExtras);
                postEvent(result);
            }
            // Stops onResume from replaying this result.
            delivered = true;
            onPostProcessed();
        }
    }

    /**
     * Hook that runs right after each delivery; it never runs while updates are blocked.
     */
    protected void onPostProcessed() {
        // Intentionally empty
    }

    /**
     * Default offline handling: park the task for retry, show the notice, then throw so
     * startExecution skips execute().
     */
    protected void onNetworkNotConnected() throws NetworkDisconnectedError {
        queueForRetry();
        showNetworkDisconnectedInfo();
        throw new NetworkDisconnectedError();
    }
    // endregion

    // region UI Actions
    protected void showNetworkDisconnectedInfo() {
        // getActivity() is only called while updates are allowed.
        if (fragmentUpdatesAllowed) {
            LoaderFragment.onNetworkDisconnected(getActivity());
        }
    }

    protected void dismissNetworkDisconnectedInfo() {
        if (fragmentUpdatesAllowed) {
            LoaderFragment.onNetworkConnected(getActivity());
        }
    }
    // endregion

    // region Generic error handling
    protected final void handleGlobalError(RequestError reqErr) {
        // Builds a new default handler on every call.
        this.handleGlobalError(reqErr, buildDefaultErrorHandler());
    }

    protected final ErrorHandler buildDefaultErrorHandler() {
        // Interceptors go in this order: API errors, network errors, then the toast if the
        // fragment is attached.
        List<ErrorHandler.ErrorInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new ErrorHandler.ApiErrorInterceptor());
        interceptors.add(new ErrorHandler.NetworkErrorInterceptor());

        // The toast interceptor needs the context of an attached activity
        if (isAdded()) {
            interceptors.add(new ErrorHandler.DisplayToastInterceptor(
                getApplicationContext()));
        }

        return new ErrorHandler(interceptors);
    }

    protected final void handleGlobalError(RequestError reqErr, ErrorHandler handler) {
        // Errors that arrive while updates are blocked are neither handled nor logged.
        if (fragmentUpdatesAllowed) {
            handler.handle(reqErr);
            VolleyError volleyError = reqErr.getCause();
            // Logs the Volley error class, its message and the raw network response, which is null
            // for errors without a response.
            String msg = "[" + volleyError.getClass() + "] message: " +
                volleyError.getMessage() + " networkResponse: " +
                volleyError.networkResponse;
            Log.e("RequestService", msg);
        }
    }
    // endregion

    // region Internal
    protected final void queueForRetry() {
        NetworkController.addPendingTask(this);
    }

    protected final void postEvent(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    protected final Context getApplicationContext() {
        // Needs an attached activity, since getActivity() returns null when the fragment is
        // detached.
        return getActivity().getApplicationContext();
    }
    // endregion

    // region BroadcastReceivers
    @Deprecated
    private final BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkTaskFragment.this.postExtras = intent.getExtras();
            NetworkTaskFragment.this.success = true;
            NetworkTaskFragment.this.onPostExecute();
        }
    };

    @Deprecated
    private final BroadcastReceiver failureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkTaskFragment.this.postExtras = intent.getExtras();
            NetworkTaskFragment.this.success = false;
            NetworkTaskFragment.this.onPostExecute();
        }
    };
    // endregion
}
