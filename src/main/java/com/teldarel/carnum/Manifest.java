/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.teldarel.carnum;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldarel.carnum.permission.JPUSH_MESSAGE";

    }
}
