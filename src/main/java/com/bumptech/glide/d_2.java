package com.bumptech.glide;

import kotlin.jvm.functions.Function0;

import lazy.LazyValue;

/** The app's own helpers that R8 merged under this short name. */
public final class d_2 {
    /** Whether ads may be requested: set from the consent status by AdsConsentTask. */
    public static boolean a_3;

    private d_2() {
    }

    public static <T> LazyValue<T> r0(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
