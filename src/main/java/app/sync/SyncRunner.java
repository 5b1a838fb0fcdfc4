package app.sync;

import contexts.SyncContext;
import guard.SyncGuard;
import store.SyncRepository;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SyncRunner {

    private final SyncRepository repository;
    private final SyncTask task;
    private final SyncGuard scheduler;

    private final Executor executor;

    @Inject
    SyncRunner(Executor executor, SyncRepository repository, SyncTask task, SyncGuard scheduler) {
        this.executor = executor;
        this.repository = repository;
        this.task = task;
        this.scheduler = scheduler;
    }

    private void postProcess() {
        // The whole pass over all contexts runs inside the guard's critical section.
        scheduler.runCriticalSection(this::processAll);
    }

    /**
     * Returns Object only to fit runCriticalSection; the null carries no meaning.
     */
    private Object processAll() {
        Iterable<SyncContext> all = repository.getContexts();
        for (SyncContext o : all) {
            // Every context is scheduled with the same argument 1; an empty repository schedules
            // nothing.
            task.schedule(o, 1);
        }
        return null;
    }

    public void start() {
        // Returns at once; the pass runs later on the executor.
        executor.execute(this::postProcess);
    }
}
