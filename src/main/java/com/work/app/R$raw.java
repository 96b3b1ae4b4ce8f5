/*
 * Declares no members, and its private constructor keeps it from being instantiated.
 */
package com.work.app;

public final class R$raw {
    private R$raw() {
    }
}
