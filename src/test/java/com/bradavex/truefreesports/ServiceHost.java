/*
 * Delivers the intents the app started as services to their onStartCommand. It reuses the instance
 * that binding created, reached through reflection into Robolectric's instrumentation, or else
 * builds a new one. It remembers one instance per service component, so later deliveries and
 * runTimers use that same object. runTimers then finds each remembered service's
 * ScheduledThreadPoolExecutor fields and runs their due tasks one by one on separate threads.
 * Meanwhile it keeps the main looper turning, so work that the timers post to the main thread also
 * runs. Call deliverStarted before runTimers, since runTimers only sees services that
 * deliverStarted has recorded.
 */
package com.bradavex.truefreesports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for started services, which Robolectric leaves out: each intent the app passed
 * to startService or startForegroundService reaches that service's onStartCommand, on the instance
 * that binding created (robolectric.bindRealServices), else on one created for it, as Android
 * would. And the clock of the started services' timers (their ScheduledThreadPoolExecutor fields)
 * passes on request, one run of the next due task at a time.
 */
public final class ServiceHost {
    /**
     * Insertion-ordered map from component to the single instance that receives its intents, so
     * runTimers visits services in the order they were first started.
     */
    private static final Map<ComponentName, Service> started = new LinkedHashMap<>();
    /**
     * The application the map belongs to; Robolectric creates a new application for each test, and
     * a change of application empties the map.
     */
    private static Application startedIn;
    /**
     * Shared across calls and only ever increased, so each onStartCommand gets a larger start id
     * than the one before; the first delivery gets 1.
     */
    private static int startId;

    private ServiceHost() {
    }

    /** Runs the posted work (binding creates its services there), then delivers every intent started so far. */
    public static void deliverStarted() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        if (startedIn != app) {
            started.clear();
            startedIn = app;
        }
        // Idles the main looper first so that services created by binding exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains Robolectric's record of started services until it returns null; each intent is
        // taken off once, so calling again delivers only newer intents.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            // Skips intents that resolve to no service in the manifest.
            if (info == null) continue;
            ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            // Prefers an instance this class already recorded, then one created by binding; only
            // when both are absent is a new instance built and created.
            Service service = started.containsKey(component) ? started.get(component) : bound(component);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent)
                        .create().get();
            }
            started.put(component, service);
            System.out.println("[host] " + intent + " -> " + component.getShortClassName() + ".onStartCommand");
            // Passes 0 as flags, which is what a first delivery of a start request uses.
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /**
     * Lets the timers of the started services run that many times, as that many of their periods
     * passing would: each run on a thread of its own while the main looper runs.
     */
    public static void runTimers(int runs) throws ReflectiveOperationException, InterruptedException {
        // Only services recorded by deliverStarted are visited; runs counts per timer, so two
        // timers with runs of 3 give six task runs in all.
        for (Service service : started.values()) {
            for (Field field : service.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                // Reads every declared field and keeps only those holding a
                // ScheduledThreadPoolExecutor; fields declared in superclasses are not searched.
                if (!(field.get(service) instanceof ScheduledThreadPoolExecutor)) continue;
                ScheduledThreadPoolExecutor timer = (ScheduledThreadPoolExecutor) field.get(service);
                for (int i = 0; i < runs; i++) {
                    // the next due task; a periodic one puts itself back for its next period when run
                    RunnableScheduledFuture<?> task = (RunnableScheduledFuture<?>) timer.getQueue().peek();
                    // Stops early when the queue is empty or when the task has already left the
                    // queue, so the same task is never started twice.
                    if (task == null || !timer.remove(task)) break;
                    System.out.println("[host] " + service.getClass().getSimpleName() + "'s timer, run " + (i + 1));
                    // Runs the task on its own thread rather than the test thread because the task
                    // may wait for work that only the main looper can carry out.
                    Thread run = new Thread(task, "timer of " + service.getClass().getSimpleName());
                    run.start();
                    // Alternates 50 ms of main-looper work with 10 ms joins until the task
                    // finishes, so anything the task posts to the main thread completes before the
                    // next run starts.
                    while (run.isAlive()) {
                        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                        run.join(10);
                    }
                }
            }
        }
    }

    /** The instance binding created for that service, or null. */
    private static Service bound(ComponentName component) throws ReflectiveOperationException {
        // Reaches Robolectric's internal records of real bound services by reflection: the
        // realBoundServices field, its records map keyed by component, and each record's service
        // field. A renamed field throws NoSuchFieldException here.
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Object boundServices = field(ShadowInstrumentation.class, "realBoundServices").get(instrumentation);
        Object record = ((Map<?, ?>) field(boundServices.getClass(), "records").get(boundServices)).get(component);
        return record == null ? null : (Service) field(record.getClass(), "service").get(record);
    }

    /**
     * Looks up a field declared on exactly that class and makes it readable.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
