package com.tellevio.freegiftcard;

public final class ConditionFlag {

    private boolean opened;

    /**
     * Opens the condition.
     *
     * @return A boolean indicating whether this changed the condition's state (true if the call
     * caused the state to change to open, false if the state was already open).
     */
    public synchronized boolean open() {
        if (opened) {
            return false;
        }
        opened = true;
        notifyAll();
        return true;
    }

    public synchronized boolean takeOpenState() {
        boolean wasAlreadyOpen = opened;
        opened = false;
        return wasAlreadyOpen;
    }

    /**
     * Blocks the calling thread until the condition is open.
     *
     * @throws InterruptedException If the thread is interrupted.
     */
    public void blockUntilOpen() throws InterruptedException {
        synchronized (this) {
            while (!opened) {
                wait();
            }
        }
    }

}
