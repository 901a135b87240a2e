package com.garvato.core.shenqu;

/**
 * Holder name for the ShenquProtocol$ marshall classes and has no members of its own.
 */
public final class ShenquProtocol {
}
