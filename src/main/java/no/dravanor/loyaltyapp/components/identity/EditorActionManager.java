/*
 * Binds soft-keyboard editor actions on one `TextView` to callbacks and controls which action
 * label the keyboard shows. Callers register actions in order, then call `init`. `init` installs a
 * listener that runs the first registered action whose id matches, and shows the first registered
 * action as the default label. `switchAction` and `restoreDefaultAction` change only the displayed
 * label. Both read the same action list as the listener.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EditorActionManager {
    private final TextView view;
    /**
     * Holds the action list that the installed listener and both label methods read. Actions
     * registered after `init` are still dispatched, but they do not change the default label
     * chosen at `init`.
     */
    private ListenerBuilder listenerBuilder;

    public EditorActionManager(TextView view) {
        this.view = view;
        this.listenerBuilder = new ListenerBuilder();
    }

    public EditorActionManager registerFocusAction(String label, final int actionId) {
        registerAction(label, actionId, new Runnable() {
            @Override
            public void run() {
                // The action id doubles as a view id: the target is looked up from the root view
                // using `actionId`. If no view has that id, the action does nothing.
                View next = view.getRootView().findViewById(actionId);
                if (next != null) {
                    next.requestFocus();
                }
            }
        });
        return this;
    }

    public EditorActionManager registerClickAction(String label, final int actionId) {
        registerAction(label, actionId, new Runnable() {
            @Override
            public void run() {
                // Same id-as-view-id lookup as the focus action, but it clicks the found view
                // instead of focusing it.
                View next = view.getRootView().findViewById(actionId);
                if (next != null) {
                    next.performClick();
                }
            }
        });
        return this;
    }

    public EditorActionManager registerAction(String label, int actionId, Runnable runnable) {
        listenerBuilder.register(label, actionId, runnable);
        return this;
    }

    /**
     * At least one action must be registered first. `restoreDefaultAction` reads index 0 and
     * throws `IndexOutOfBoundsException` on an empty list.
     */
    public EditorActionManager init() {
        view.setOnEditorActionListener(listenerBuilder.build());
        restoreDefaultAction();
        return this;
    }

    public void restoreDefaultAction() {
        Action action = listenerBuilder.actions.get(0);
        view.setImeActionLabel(action.label, action.actionId);

        if (view.hasFocus()) {
            // Setting the current input type again on a focused view restarts its input
            // connection. That is what makes an open keyboard show the new label.
            view.setInputType(view.getInputType());
        }
    }

    public void switchAction(int actionId) {
        for (Action action : listenerBuilder.actions) {
            // The first match wins, so with duplicate ids only the earliest label shows. An
            // unregistered id leaves the current label unchanged.
            if (action.matches(actionId)) {
                view.setImeActionLabel(action.label, action.actionId);
                break;
            }
        }
    }

    private static class Action {
        private final String label;
        private final int actionId;
        private final Runnable callback;

        public Action(String label, int actionId, Runnable callback) {
            this.label = label;
            this.actionId = actionId;
            this.callback = callback;
        }

        public boolean matches(int actionId) {
            return this.actionId == actionId;
        }

        public void run() {
            callback.run();
        }
    }

    public static class ListenerBuilder {
        private List<Action> actions = new ArrayList<>();

        public ListenerBuilder() {
        }

        public ListenerBuilder register(String label, int actionId, Runnable callback) {
            actions.add(new Action(label, actionId, callback));
            return this;
        }

        public TextView.OnEditorActionListener build() {
            return new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Dispatch also uses the first matching registration. Returning true marks the
                    // action as handled, and returning false leaves unmatched ids to the default
                    // editor handling.
                    for (Action action : actions) {
                        if (action.matches(actionId)) {
                            action.run();
                            return true;
                        }
                    }

                    return false;
                }
            };
        }
    }
}
