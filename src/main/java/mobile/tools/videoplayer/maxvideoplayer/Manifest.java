/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package mobile.tools.videoplayer.maxvideoplayer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mobile.tools.videoplayer.maxvideoplayer.permission.C2D_MESSAGE";
    }
}
