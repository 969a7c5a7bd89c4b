/*
 * Holds the app's custom permission name as a string constant.
 */
package com.bradetra.carsounds;

public final class Manifest {

    public static final class permission {
        /**
         * Permission to use c2dm
         */
        public static final String C2D_MESSAGE = "com.bradetra.carsounds.permission.C2D_MESSAGE";
    }
}
