/*
 * Holds the three values that pick an external player: package, activity and a numeric type. All
 * are fixed when the object is built.
 */
package e7;

/** An external player app: its package, the activity that plays a stream, and the player type. */
public final class ExternalPlayerInfo {
    public final String packageName;
    public final String activityName;
    public final int type;

    public ExternalPlayerInfo(String packageName, String activityName, int type) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.type = type;
    }
}
