/*
 * start hands the work to the executor. Inside the synchronization guard's critical section, it
 * loads every active transport context from the event store and schedules each one with the work
 * scheduler, passing 1 as the attempt count. The guard keeps this scan-and-schedule pass from
 * overlapping other guarded store work.
 */
package app.sync;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SyncRunner {

    private final EventStore repository;
    private final WorkScheduler task;
    private final SynchronizationGuard scheduler;

    private final Executor executor;

    @Inject
    SyncRunner(Executor executor, EventStore repository, WorkScheduler task, SynchronizationGuard scheduler) {
        this.executor = executor;
        this.repository = repository;
        this.task = task;
        this.scheduler = scheduler;
    }

    private void postProcess() {
        scheduler.runCriticalSection(this::processAll);
    }

    private Object processAll() {
        Iterable<TransportContext> all = repository.loadActiveContexts();
        for (TransportContext o : all) {
            task.schedule(o, 1);
        }
        // runCriticalSection expects a return value; null is returned because only the scheduling
        // side effects matter.
        return null;
    }

    public void start() {
        executor.execute(this::postProcess);
    }
}
