/*
 * Picks the WorkScheduler implementation based on the device's API level.
 * SchedulerFactory.provideScheduler calls the static createScheduler, and the class itself is
 * never instantiated for that call. The clock argument is used only on the pre-21 path.
 */
package app.scheduling;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulingModule {

    static WorkScheduler createScheduler(
            final Context context,
            EventStore eventStore,
            SchedulerConfig jobScheduler,
            Clock timeExecutor) {

        // API 21 and above builds JobInfoScheduler without the time executor; older versions build AlarmManagerScheduler,
        // which also takes it.
        if (Build.VERSION.SDK_INT >= 21) {
            return new JobInfoScheduler(context, eventStore, jobScheduler);
        } else {
            return new AlarmManagerScheduler(context, eventStore, timeExecutor, jobScheduler);
        }
    }
}
