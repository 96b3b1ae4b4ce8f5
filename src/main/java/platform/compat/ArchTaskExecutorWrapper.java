package platform.compat;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchTaskExecutorWrapper implements Executor {

    public final int mode;

    public ArchTaskExecutorWrapper(int mode) {
        this.mode = mode;
    }

    // Unused no-op task handler.
    private final void discard(Runnable runnable) {}

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Mode 0 runs the task synchronously on the calling thread, before execute
                // returns.
                runnable.run();
                break;
            case 1:
                // Mode 1 hands the task to the disk IO executor of ArchTaskExecutor.
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
            default:
                // Any other mode drops the task.
                break;
        }
    }
}
