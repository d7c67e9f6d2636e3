package iplay.caller.location.tracker;

/**
 * Holds the app-specific maps permission name as a constant, for code that refers to it.
 */
public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="iplay.caller.location.tracker.permission.MAPS_RECEIVE";
    }
}
