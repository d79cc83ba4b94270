package utils.kkutils.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's in-process event bus. bindAction registers a BroadCastWork for one or more actions,
 * tied to an activity: the binding ends when that activity is destroyed. sendAction runs every
 * work bound to the action on the main thread, at once when called there, otherwise posted to
 * it. A work bound while a broadcast is being delivered only gets later broadcasts.
 */
public class BroadcastReceiverTool {
    static final Map<String, List<Binding>> bindings = new HashMap<>();
    static Handler mainHandler;

    static class Binding {
        final FragmentActivity activity;
        final BroadCastWork work;

        Binding(FragmentActivity activity, BroadCastWork work) {
            this.activity = activity;
            this.work = work;
        }
    }

    /**
     * Runs work on every later sendAction of any of the actions, until activity is destroyed.
     * A null activity or work, or an activity already destroyed, binds nothing. Call it on the
     * main thread.
     */
    public static void bindAction(FragmentActivity activity, BroadCastWork work, String... actions) {
        if (activity == null || work == null || actions == null || actions.length == 0) {
            LogTool.s("bindAction ignored: activity " + activity + ", work " + work);
            return;
        }
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final List<String> bound = new ArrayList<>();
        final Binding binding = new Binding(activity, work);
        for (String action : actions) {
            if (action == null) continue;
            List<Binding> list = bindings.get(action);
            if (list == null) {
                list = new ArrayList<>();
                bindings.put(action, list);
            }
            list.add(binding);
            bound.add(action);
        }
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    for (String action : bound) {
                        unbind(action, binding);
                    }
                }
            }
        });
    }

    static void unbind(String action, Binding binding) {
        List<Binding> list = bindings.get(action);
        if (list == null) return;
        list.remove(binding);
        if (list.isEmpty()) {
            bindings.remove(action);
        }
    }

    public static void sendAction(String action) {
        sendAction(action, null);
    }

    /**
     * Runs every work bound to action; the work's getData() then returns data. An exception
     * thrown by one work is logged and does not stop the others.
     */
    public static void sendAction(final String action, final Object data) {
        if (action == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(action, data);
        } else {
            synchronized (BroadcastReceiverTool.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(action, data);
                }
            });
        }
    }

    static void dispatch(String action, Object data) {
        List<Binding> list = bindings.get(action);
        if (list == null) {
            return;
        }
        // A work may bind or unbind others (or finish its activity) while it runs, so the
        // delivery goes over a copy and skips bindings removed meanwhile.
        for (Binding binding : new ArrayList<>(list)) {
            if (!list.contains(binding)) {
                continue;
            }
            if (binding.activity.isDestroyed()) {
                unbind(action, binding);
                continue;
            }
            binding.work.data = data;
            try {
                binding.work.run();
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

    /**
     * What a bound action does. getData() is the object passed to the sendAction that ran it last
     * (null for sendAction(action)).
     */
    public abstract static class BroadCastWork {
        Object data;

        public abstract void run();

        public Object getData() {
            return data;
        }
    }
}
