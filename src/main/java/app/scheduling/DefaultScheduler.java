package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import o3.h_2;
import o3.m_2;
import o3.r_2;

import p3.b_2;
import p3.g_2;

import app.sync.s_2;

/**
 * Work is handed to the executor so schedule returns at once; the outcome reaches the callback
 * later.
 */
public class DefaultScheduler implements EventScheduler {
    private static final Logger logger = Logger.getLogger(r_2.class.getName());

    private final Executor executor;

    private final b_2 transportRegistry;

    private final v3.c_2 eventStore;

    private final s_2 scheduler;

    private final w3.b_2 synchronizer;

    @Inject
    public DefaultScheduler(Executor executor,
                            b_2 transportRegistry,
                            s_2 scheduler,
                            v3.c_2 eventStore,
                            w3.b_2 synchronizer) {
        this.executor = executor;
        this.transportRegistry = transportRegistry;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void schedule(m_2 event, h_2 transportContext, m3.h_2 callbak) {
        executor.execute(() -> scheduleEvent(event, callbak, transportContext));
    }

    private void scheduleEvent(m_2 event, m3.h_2 callback, h_2 transportContext) {
        try {
            // An unregistered backend name fails the callback with IllegalArgumentException
            // instead of throwing.
            g_2 backend = transportRegistry.a(event.b());

            if (backend == null) {
                String msg = String.format("Transport backend '%s' is not registered", event.b());
                logger.warning(msg);
                callback.a(new IllegalArgumentException(msg));
                return;
            }

            h_2 ctx = backend.a(transportContext);
            // Storing and scheduling run as one call through the synchronizer; the callback gets
            // null only after it returns.
            synchronizer.m(() -> persistAndSchedule(event, ctx));
            callback.a(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.a(e);
        }
    }

    private Object persistAndSchedule(m_2 event, h_2 ctx) {
        eventStore.D(event, ctx);
        scheduler.a(event, 1);

        return null;
    }
}
