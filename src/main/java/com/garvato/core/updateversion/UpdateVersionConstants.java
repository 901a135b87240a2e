/*
 * Empty holder class that declares no constants or members.
 */
package com.garvato.core.updateversion;

public final class UpdateVersionConstants {
}
