/*
 * Uncaught-exception handler that sends a crash on the owner's thread to its errorLogger.
 */
package app.listeners;

import base.BaseFragment;

import util.KotlinIntrinsics;

public final class GlThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AssetLoadingFragment owner;

    public GlThreadExceptionHandler(AssetLoadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        BaseFragment<?> fragment = this.owner;
        KotlinIntrinsics.checkParameterIsNotNull("this$0", fragment);
        KotlinIntrinsics.checkNotNull(throwable);
        // Only logs; it does not rethrow, restart the thread or notify the fragment.
        fragment.errorLogger.logException(throwable);
    }
}
