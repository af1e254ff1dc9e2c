/*
 * Parses SRT text into cues sorted by start time, so a player can find the cue due at a position
 * with a floor lookup on the TreeMap. Lines are read in order: a timing line opens a cue, text
 * lines join it, and a blank line closes it.
 */
package app.iptv.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One cue of a downloaded SRT subtitle file, times in milliseconds. */
public final class SubtitleCue {
    /**
     * The fraction may follow either a comma or a dot, and the spaces around the arrow are
     * optional.
     */
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public long startTime;
    public long endTime;
    public String text;

    /** Reads an SRT file into cues keyed by their start time. */
    public static TreeMap<Long, SubtitleCue> parse(InputStream stream) throws IOException {
        TreeMap<Long, SubtitleCue> cues = new TreeMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        SubtitleCue cue = null;
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher m = TIMES.matcher(line);
            // find allows the timing to sit anywhere in the line.
            if (m.find()) {
                cue = new SubtitleCue();
                cue.startTime = millis(m, 1);
                cue.endTime = millis(m, 5);
                cue.text = "";
                // A later cue with the same start time replaces the earlier one in the map.
                cues.put(cue.startTime, cue);
            } else if (line.trim().isEmpty()) {
                // Closing the cue here means the next block's index number, which follows the
                // blank line, is never taken as text.
                cue = null;
            } else if (cue != null) {
                // Lines of one cue are joined with newlines, and lines seen while no cue is open
                // are dropped.
                cue.text = cue.text.isEmpty() ? line : cue.text + "\n" + line;
            }
        }
        return cues;
    }

    /**
     * group is the hours group, and the next three groups are minutes, seconds and the fraction,
     * which is added as milliseconds.
     */
    private static long millis(Matcher m, int group) {
        // Example: 00:01:02,500 gives ((0·60+1)·60+2)·1000+500 = 62500.
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }
}
