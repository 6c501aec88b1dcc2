package com.bumptech.glide;

import java.util.Set;

import lists.ListAccumulator;

/**
 * R8-merged statics under an obfuscated name: c = the build step of kotlin's buildSet.
 */
public final class d_2 {
    private d_2() {
    }

    public static Set c(ListAccumulator builder) {
        return builder.build();
    }
}
