/*
 * Appends each event to a log file as one line: a millisecond timestamp, the event name, then
 * tab-separated fields. Every tracking helper goes through record, which picks the application
 * context, builds the line and opens the file in append mode for that one write.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.UUID;

/**
 * App analytics. No analytics service exists here, so each event is appended as one plain text
 * line (time, name, fields, tab-separated) to a log file in the app's files folder.
 */
public class AnalyticsEvents {

    public static final String categoryEvent = "event";

    /**
     * Tags this run's ad events.
     */
    public static String userToken = UUID.randomUUID().toString();

    public static File eventLog(Context context) {
        return new File(context.getFilesDir(), "analytics_events.log");
    }

    /**
     * Synchronized on the class, so lines from two threads do not interleave in the file. A null
     * context falls back to AppContext's context, and nothing is written if that is also missing.
     */
    public static synchronized void record(Context context, String name, Object... fields) {
        Context app = context != null ? context.getApplicationContext() : AppContext.context;
        if (app == null) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append(System.currentTimeMillis()).append('\t').append(name);
        for (Object field : fields) {
            // Null fields become empty columns and newlines become spaces, so one event never
            // spans two lines. trackStartEvent(ctx, 3) writes the time, clean_start and 3.
            line.append('\t').append(field == null ? "" : String.valueOf(field).replace('\n', ' '));
        }
        line.append('\n');
        // The true flag opens the file for appending, so earlier events stay; FileWriter creates
        // the file on the first write.
        try (Writer writer = new FileWriter(eventLog(app), true)) {
            writer.write(line.toString());
        } catch (IOException ignored) {
            // The event is lost; the app carries on.
        }
    }

    /**
     * The category is written before the label, so label 5 with category event gives the columns
     * name, event, 5.
     */
    public static void trackEventByCategory(Context context, String event, String label, String category) {
        record(context, event, category, label);
    }

    public static void trackSceneClick(Context context, String scene) {
        record(context, "scene_click", scene);
    }

    public static void trackResultPageClick(Context context, String entry) {
        record(context, "result_page_click", entry);
    }

    public static void trackStartEvent(Context context, int type) {
        record(context, "clean_start", type);
    }

    public static void trackFinishEvent(Context context, int type) {
        record(context, "clean_finish", type);
    }

    public static void trackAd(Context context, String event, String placement, String token, Object ad,
            String format, String error) {
        record(context, event, placement, token, ad, format, error);
    }

    public static void trackAdWithoutError(Context context, String event, String placement, String token,
            Object ad, String format) {
        // Passing null as the error leaves an empty last column, so these lines have as many
        // columns as trackAd's lines.
        trackAd(context, event, placement, token, ad, format, null);
    }

    public static void trackRewardClick(Context context, String placement) {
        record(context, "reward_click", placement);
    }
}
