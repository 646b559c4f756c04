package com.example.scoolmate;

/**
 * Global on/off switch.
 */
public final class FeatureFlags {

    /**
     * A compile-time constant, so other classes get the value inlined and need recompiling when it
     * changes.
     */
    public static final boolean enabled = true;

}
