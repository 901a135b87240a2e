package com.garvato.core.ent;

/**
 * Failure of an entertainment request, handed to IEntClient.onError. Unchecked, because a
 * RetryPolicy throws it from retry once no retries remain.
 */
public class EntError extends RuntimeException {
}
