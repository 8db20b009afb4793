/*
 * Creates threads named prefix-pool-thread-index. Each factory takes its pool number from a static
 * counter shared by all instances, and numbers its own threads from 1. If the second factory in
 * the process uses prefix "io", its threads are named io-2-thread-1, io-2-thread-2 and so on.
 */
package com.belsavel.app.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private static final AtomicInteger poolCount = new AtomicInteger(1);
    private final AtomicInteger threadCount = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final boolean daemon;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.group = defaultThreadGroup();
        this.namePrefix = prefix + "-" + poolCount.getAndIncrement() + "-thread-";
        this.daemon = daemon;
    }

    public static ThreadGroup defaultThreadGroup() {
        SecurityManager sm = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, and otherwise the group
        // of the thread that builds the factory.
        return (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
    }

    public Thread newThread(Runnable r) {
        // A stack size of 0 lets the runtime choose its default.
        Thread thread = new Thread(this.group, r, this.namePrefix + this.threadCount.getAndIncrement(), 0L);
        thread.setDaemon(this.daemon);
        // 5 equals Thread.NORM_PRIORITY; a new thread inherits its creator's priority, so this
        // resets it to normal.
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }

        return thread;
    }
}
