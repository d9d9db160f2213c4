/*
 * Declares one permission-name string constant inside a nested permission holder class.
 */
package au.com.dorretec.www;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.xinni.dorretec.permission.JPUSH_MESSAGE";
    }
}
