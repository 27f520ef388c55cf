/*
 * Holds one permission name as a compile-time string constant.
 */
package com.oblarel.NewCloudApp.jiuwei200893;

public final class Manifest {
    public static final class permission {
        /**
         * Joins a fixed prefix with this app's package name.
         */
        public static final String jiuwei200893="getui.permission.GetuiService."
                + "com.oblarel.NewCloudApp.jiuwei200893";
    }
}
