/*
 * Callable that answers one of two questions about a WorkerWrapper's work spec, selected by kind.
 * Kind 0 returns TRUE when execution should stop before it starts. Kind 1 tries to move an
 * ENQUEUED spec to RUNNING through the DAO and returns whether it did.
 */
package work.listeners;

import androidx.work.Logger;
import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.WorkerWrapperKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

public final class WorkerStateCallable implements Callable {
    public final int kind;
    public final WorkerWrapper wrapper;

    public WorkerStateCallable(WorkerWrapper workerWrapper, int kind) {
        this.kind = kind;
        this.wrapper = workerWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        switch (this.kind) {
            case 0:
                WorkInfo$State state = this.wrapper.a_4.b;
                WorkInfo$State enqueued = WorkInfo$State.ENQUEUED;
                WorkerWrapper workerWrapper = this.wrapper;
                WorkSpec workSpec = workerWrapper.a_4;
                String str = workSpec.c;
                Boolean result;
                // A spec in any state other than ENQUEUED needs nothing further, so the answer is
                // TRUE and only a log line is written.
                if (state != enqueued) {
                    Logger.e().a(WorkerWrapperKt.a, str + " is not in ENQUEUED state. Nothing more to do");
                    result = Boolean.TRUE;
                } else {
                    boolean c = workSpec.c();
                    WorkSpec currentSpec = workerWrapper.a_4;
                    // State b was already found to be ENQUEUED, so this test reduces to: c() is
                    // false and k is 0 or less, or the current time has reached a(). Either case
                    // returns FALSE and the work proceeds. For example, with c() false and k 0 the
                    // result is FALSE without any time check. With c() true and a() still 5000 ms
                    // away, the code falls through to the delay branch and returns TRUE.
                    if ((!c && (currentSpec.b != enqueued || currentSpec.k <= 0)) || System.currentTimeMillis() >= workerWrapper.a_4.a()) {
                        result = Boolean.FALSE;
                    } else {
                        Logger.e().a(WorkerWrapperKt.a, "Delaying execution for " + str + " because it is being executed before schedule.");
                        z = true;
                        return Boolean.valueOf(z);
                    }
                }
                return result;
            default:
                WorkSpecDao workSpecDao = this.wrapper.i;
                WorkerWrapper currentWrapper = this.wrapper;
                String id = currentWrapper.c;
                // Only an ENQUEUED spec is claimed: the DAO sets it to RUNNING, then applies y and
                // v(-256) to the same id. Any other state, including a null result from h, returns
                // FALSE and writes nothing.
                if (workSpecDao.h(id) == WorkInfo$State.ENQUEUED) {
                    workSpecDao.r(WorkInfo$State.RUNNING, id);
                    workSpecDao.y(id);
                    workSpecDao.v(-256, id);
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
