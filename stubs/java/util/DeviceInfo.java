// Stand-in, compile-only: ExoPlayer's Util.SDK_INT holder (invented name), reached only from the
// library code kept in app.dispatch.DispatchTask.
package util;

public final class DeviceInfo {
    public static int sdkInt;
}
