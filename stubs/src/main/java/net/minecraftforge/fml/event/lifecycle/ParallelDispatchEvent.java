// Stand-in for Forge 47 (not Forge's code): a setup event whose enqueued work the host runs after dispatch.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        synchronized (work) {
            work.add(runnable);
            futures.add(future);
        }
        return future;
    }

    public void runEnqueuedWork() {
        List<Runnable> todo;
        List<CompletableFuture<Void>> done;
        synchronized (work) {
            todo = new ArrayList<>(work);
            done = new ArrayList<>(futures);
            work.clear();
            futures.clear();
        }
        for (int i = 0; i < todo.size(); i++) {
            try {
                todo.get(i).run();
                done.get(i).complete(null);
            } catch (RuntimeException e) {
                done.get(i).completeExceptionally(e);
                // Rethrowing stops the remaining work and leaves their futures pending; Forge
                // fails only that task's future and keeps going.
                throw e;
            }
        }
    }
}
