/*
 * A thin bounded FIFO over ArrayBlockingQueue whose poll turns each element into the bytes to
 * write, so it may hold only byte[] or EABleSendDataContent items.
 */
package com.bradavex.taihe_bluetooth.core;

import com.bradavex.taihe_bluetooth.data_package.EABleSendDataContent;

import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * The packets of one command, taken in the order they were added. add throws
 * IllegalStateException when the stack is full, as ArrayBlockingQueue does.
 */
public class EABleDataStack<T> {
    private final ArrayBlockingQueue<T> queue;

    public EABleDataStack(int capacity) {
        // ArrayBlockingQueue rejects a capacity below 1, so 0 or a negative value gives room for
        // one packet.
        queue = new ArrayBlockingQueue<>(Math.max(1, capacity));
    }

    public boolean add(T data) {
        return queue.add(data);
    }

    public boolean addAll(Collection<? extends T> data) {
        return queue.addAll(data);
    }

    /**
     * Takes the next packet and gives its bytes, or null when none is left. An OTA packet
     * (EABleSendDataContent) is marked as sent.
     */
    public byte[] poll() {
        T data = queue.poll();
        if (data instanceof EABleSendDataContent) {
            ((EABleSendDataContent) data).setHasBeenSent(true);
            return ((EABleSendDataContent) data).getDataBytes();
        }
        // Any other element type fails here with ClassCastException; an empty stack gives null
        // through the same cast.
        return (byte[]) data;
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void clear() {
        queue.clear();
    }
}
