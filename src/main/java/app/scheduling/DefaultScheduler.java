/*
 * Sends transport events toward their backend without blocking the caller. schedule hands the work
 * to an executor. There, the backend named in the context is looked up, the event is decorated by
 * that backend, and then it is persisted and queued for a first upload attempt. These last two
 * steps happen inside a single synchronization guard section. The outcome, success or an
 * exception, is always reported through the callback.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after TransportRuntime, so warnings appear under that logger's name
     * rather than this class's.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;

    private final BackendRegistry transportRegistry;

    private final EventStore eventStore;

    private final WorkScheduler scheduler;

    private final SynchronizationGuard synchronizer;

    @Inject
    public DefaultScheduler(Executor executor,
                            BackendRegistry transportRegistry,
                            WorkScheduler scheduler,
                            EventStore eventStore,
                            SynchronizationGuard synchronizer) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void schedule(TransportContext event, EventInternal transportContext, TransportScheduleCallback callbak) {
        // Returns at once. Lookup, persistence and the callback all run on the executor's thread.
        executor.execute(() -> scheduleEvent(event, callbak, transportContext));
    }

    private void scheduleEvent(TransportContext event, TransportScheduleCallback callback, EventInternal transportContext) {
        try {
            TransportBackend backend = transportRegistry.get(event.getBackendName());

            // An unregistered backend name ends the attempt with nothing persisted, and the
            // callback receives an IllegalArgumentException.
            if (backend == null) {
                String msg = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(msg);
                callback.onSchedule(new IllegalArgumentException(msg));
                return;
            }

            // Decorating happens before the critical section, so an exception thrown by the
            // backend is caught below and nothing is stored.
            EventInternal ctx = backend.decorate(transportContext);
            // Holding the guard keeps the persisted event and its scheduled work together. The
            // success callback comes only after this returns.
            synchronizer.runCriticalSection(() -> persistAndSchedule(event, ctx));
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    private Object persistAndSchedule(TransportContext event, EventInternal ctx) {
        eventStore.persist(event, ctx);
        // Requests attempt number 1 for this context; the work scheduler decides when it runs.
        scheduler.schedule(event, 1);

        return null;
    }
}
