package com.garvato.core.ent;

/**
 * Retries a timed-out request once: first wait 5000 ms, the retry waits 7500 ms, then the error is
 * thrown.
 */
public final class OneRetryPolicy implements RetryPolicy {

    /** The current timeout in milliseconds. */
    private int timeoutMs;

    /** The default timeout in milliseconds */
    private int DEFAULT_TIMEOUT_MS = 5000;

    /** The number of retries that have been attempted. */
    private int retryCount;

    /** The maximum number of retries. */
    private final int maxRetries;

    /** The backoff multiplier for the policy. */
    private final float backoffFactor;

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public OneRetryPolicy() {
        this(1, 0.5f);
    }

    private OneRetryPolicy(int maxRetries, float backoffFactor)
    {
        timeoutMs = DEFAULT_TIMEOUT_MS;
        this.maxRetries = maxRetries;
        this.backoffFactor = backoffFactor;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public final int getTimeout() {
        return timeoutMs;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     * @throws EntError In the event that the maximum number of retries has
     * been reached.
     */
    @Override
    public final void retry(EntError error) {
        retryCount++;
        // Float result is truncated back to int: 5000 + 2500 = 7500.
        timeoutMs += (timeoutMs * backoffFactor);
        // The timeout still grows on the call that throws, but that value is no longer used.
        if (!(retryCount <= maxRetries)) {
            throw error;
        }
    }
}
