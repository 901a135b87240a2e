/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.flower;

public final class FlowerReserved
{
}
