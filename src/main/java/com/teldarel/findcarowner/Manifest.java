/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.teldarel.findcarowner;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldarel.findcarowner.permission.JPUSH_MESSAGE";
    }
}
