// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a cold one-source stream: subscribing runs the source on the chosen executor.
package com.smaato.sdk.core.flow;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.concurrent.Executor;

public final class Flow<T> {
    private final Action1<? super Emitter<T>> source;
    private final Executor executor;

    private Flow(Action1<? super Emitter<T>> source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    public static <T> Flow<T> create(Action1<? super Emitter<T>> source) {
        return new Flow<>(source, Runnable::run);
    }

    /** A flow that runs the action, then completes. */
    public static <T> Flow<T> fromRunnable(Runnable action) {
        return create(emitter -> {
            action.run();
            emitter.onComplete();
        });
    }

    public Flow<T> subscribeOn(Executor executor) {
        return new Flow<>(source, executor);
    }

    public void subscribe(Consumer<? super T> onNext, Consumer<Throwable> onError) {
        Emitter<T> emitter = new Emitter<T>() {
            @Override public void onNext(T value) { onNext.accept(value); }
            @Override public void onError(Throwable error) { onError.accept(error); }
            @Override public void onComplete() {}
        };
        executor.execute(() -> {
            try {
                source.invoke(emitter);
            } catch (Throwable e) {
                emitter.onError(e);
            }
        });
    }
}
