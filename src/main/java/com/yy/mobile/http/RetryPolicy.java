package com.yy.mobile.http;

/**
 * Timeout of a request's next attempt and how many timed-out attempts are tried again. Each retry
 * grows the timeout by the backoff multiplier.
 */
public class RetryPolicy {

	private int currentTimeoutMs;
	private int currentRetryCount;
	private final int maxNumRetries;
	private final float backoffMultiplier;

	public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxNumRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	/**
	 * Prepares the next attempt, or throws the error when no retry is left.
	 */
	public void retry(RequestError error) throws RequestError {
		currentRetryCount++;
		// The timeout grows even on the call that then throws. With 2500 ms and multiplier 1, it
		// becomes 5000, then 10000; the int cast drops fractions.
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
		// With maxNumRetries 1, the first call passes and the second throws, giving two attempts
		// in all.
		if (currentRetryCount > maxNumRetries) {
			throw error;
		}
	}
}
