package app.scheduling;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2;

import app.sync.s_2;

import x3.a_2;

public abstract class SchedulingModule {

    static s_2 createScheduler(
            final Context context,
            v3.c_2 eventStore,
            c_2 jobScheduler,
            a_2 timeExecutor) {

        // API 21 and above builds u3.c_2 without the time executor; older versions build u3.a_2,
        // which also takes it.
        if (Build.VERSION.SDK_INT >= 21) {
            return new u3.c_2(context, eventStore, jobScheduler);
        } else {
            return new u3.a_2(context, eventStore, timeExecutor, jobScheduler);
        }
    }
}
