/*
 * Holds a shared date pattern as a constant; the private constructor keeps the class from being
 * instantiated.
 */
package login;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the panel's replies. */
public final class TimeFormats {
    /** The server block's time_now, e.g. "2024-05-01 18:30:00", in the device's time zone. */
    public static final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private TimeFormats() {
    }
}
