// Stand-in for AndroidX ProcessLifecycleOwner: the lifecycle of the whole app, RESUMED while an activity is in front.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private Application application;
    private int startedCount;

    // Robolectric does not create manifest providers, so the first get() for a new Application starts it too.
    public static ProcessLifecycleOwner get() {
        Application app = ActivityThread.currentApplication();
        if (app != instance.application) {
            start(app);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Called by ProcessLifecycleInitializer; each call starts a new lifecycle with no observers.
    static void init(Context context) {
        start((Application) context.getApplicationContext());
    }

    private static void start(Application application) {
        instance = new ProcessLifecycleOwner();
        instance.application = application;
        application.registerActivityLifecycleCallbacks(instance.callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) {
            startedCount++;
        }
        // Going to RESUMED sends ON_START and ON_RESUME together on the first resume; AndroidX
        // sends ON_START earlier, on the first onActivityStarted.
        @Override public void onActivityResumed(Activity activity) {
            lifecycle.moveTo(Lifecycle.State.RESUMED);
        }
        // Pausing does nothing here, so the state stays RESUMED until the last stop; AndroidX
        // moves to STARTED after a short delay once no activity is resumed.
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) {
            startedCount--;
            // ON_PAUSE and ON_STOP are sent at once, with no delay as in AndroidX.
            if (startedCount == 0) {
                lifecycle.moveTo(Lifecycle.State.CREATED);
            }
        }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    private final class ProcessLifecycle extends Lifecycle {
        private final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, eventObserver);
            // A new observer is brought up to the current state.
            for (State s = State.INITIALIZED; s.compareTo(state) < 0; ) {
                Event event = Event.upFrom(s);
                eventObserver.onStateChanged(ProcessLifecycleOwner.this, event);
                s = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void moveTo(State target) {
            while (state != target) {
                Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                state = event.getTargetState();
                for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                    observer.onStateChanged(ProcessLifecycleOwner.this, event);
                }
            }
        }
    }
}
