/*
 * Holds the push-message permission name as a string constant.
 */
package com.eldetia.InternetBar;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String JPUSH_MESSAGE = "com.eldetia.InternetBar.permission.JPUSH_MESSAGE";
    }
}
