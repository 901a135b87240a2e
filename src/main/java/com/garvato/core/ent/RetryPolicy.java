package com.garvato.core.ent;

/**
 * Gives the wait in milliseconds and, via retry, advances or throws to stop.
 */
public interface RetryPolicy {

    public int getTimeout();

    public void retry(EntError error);
}
