/*
 * WorkManager execution listener. When a piece of work reports completion, it posts a follow-up
 * task that carries the schedulers, configuration and database. The serial executor runs these
 * tasks one at a time in submission order, so no scheduling work happens on the thread that calls
 * the listener. The boolean completion flag is ignored.
 */
package work.listeners;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import app.runtime.tasks.RunnableTask;

import java.util.List;

public final class WorkExecutionListener implements ExecutionListener {
    public final SerialExecutor executor;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;
    public final List schedulers;

    public WorkExecutionListener(SerialExecutor executor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void c(WorkGenerationalId workGenerationalId, boolean z) {
        String str = Schedulers.a;
        // The generational id is passed on so the task can identify which run of the work
        // finished.
        this.executor.execute(new RunnableTask(this.schedulers, workGenerationalId, this.configuration, this.workDatabase, 3));
    }
}
