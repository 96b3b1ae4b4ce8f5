/*
 * Runs profile installation in two stages chosen by mode. Mode 0 hands a mode-1 copy of itself to
 * a new executor and returns at once. Any other mode calls ProfileInstaller.b with the context, a
 * new ArchTaskExecutorWrapper(0) and the callback held in ProfileInstaller.a.
 */
package app.profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import platform.compat.ArchTaskExecutorWrapper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallRunnable(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // With a core size of 0, a maximum of 1 and a keep-alive of 0, the pool runs at most
            // one thread, and that thread ends once the queue is empty.
            case 0:
                // Moves the profile write onto a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new ProfileInstallRunnable(this.context, 1));
                return;
            default:
                Context context = this.context;
                ArchTaskExecutorWrapper archTaskExecutorWrapper = new ArchTaskExecutorWrapper(0);
                ProfileInstaller.DiagnosticsCallback callback = ProfileInstaller.a;
                ProfileInstaller.b(context, archTaskExecutorWrapper, callback, false);
                return;
        }
    }
}
