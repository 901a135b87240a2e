package com.garvato.core.ent;

/**
 * No reply came within the request's timeout.
 */
public class EntTimeoutError extends EntError {
}
