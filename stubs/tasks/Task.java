// Stand-in for Play services' Task: completes once and then runs its listeners on their executors.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import results.SuccessListener;

public class Task {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable listener : pending) {
            listener.run();
        }
        pending.clear();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Unlike Play services, an unfinished task gives null here instead of throwing, and a failure
     * is wrapped in IllegalStateException rather than RuntimeExecutionException.
     */
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        if (type.isInstance(getException())) {
            throw type.cast(getException());
        }
        return getResult();
    }

    public Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        return whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task addOnCompleteListener(CompletionListener listener) {
        return whenComplete(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    private synchronized Task whenComplete(Executor executor, Runnable listener) {
        Runnable run = () -> executor.execute(listener);
        if (complete) {
            run.run();
        } else {
            pending.add(run);
        }
        return this;
    }
}
