package no.dravanor.loyaltyapp.components.networking;

/**
 * A task that leaves its FragmentManager once its result is delivered, so the next task of its
 * class is not dropped by NetworkTaskManager and a delivered result is not replayed on resume.
 */
public abstract class RepeatableNetworkTaskFragment extends NetworkTaskFragment {

    @Override
    protected void onPostProcessed() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
