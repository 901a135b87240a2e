package com.garvato.core.ent;

/**
 * Never retries: the first timeout after 5000 ms throws the error.
 */
public final class NoRetryPolicy implements RetryPolicy {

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
    public NoRetryPolicy() {
        this(0, 0.5f);
    }

    private NoRetryPolicy(int maxRetries, float backoffFactor)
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
        timeoutMs += (timeoutMs * backoffFactor);
        // With maxRetries 0, the first retry call always throws.
        if (!(retryCount <= maxRetries)) {
            throw error;
        }
    }
}
