/*
 * Holds, as a string constant, the name of the custom permission used for JPush messages.
 */
package com.teldarel.paodingche;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldarel.paodingche.permission.JPUSH_MESSAGE";
    }
}
