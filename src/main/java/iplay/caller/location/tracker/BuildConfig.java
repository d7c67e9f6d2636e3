package iplay.caller.location.tracker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
