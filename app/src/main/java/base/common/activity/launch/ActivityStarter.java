package base.common.activity.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen with at most one extra, and reads that extra back in the opened screen. Each
 * reader takes the key that the matching start overload writes.
 */
public class ActivityStarter {
    private static final String EXTRA_INT = "extra_int";
    private static final String EXTRA_LONG = "extra_long";
    private static final String EXTRA_SOURCE = "extra_source";

    public static void start(Context context, Class<?> cls) {
        context.startActivity(newIntent(context, cls));
    }

    /** The bundle's keys become the intent's extras, so the screen reads them by those keys. */
    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = newIntent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, int value) {
        Intent intent = newIntent(context, cls);
        intent.putExtra(EXTRA_INT, value);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, long value) {
        Intent intent = newIntent(context, cls);
        intent.putExtra(EXTRA_LONG, value);
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls, String source) {
        Intent intent = newIntent(context, cls);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    public static int getIntExtra(Intent intent, int defaultValue) {
        return intent.getIntExtra(EXTRA_INT, defaultValue);
    }

    public static long getLongExtra(Intent intent) {
        return intent.getLongExtra(EXTRA_LONG, 0L);
    }

    public static String getSource(Intent intent) {
        return intent.getStringExtra(EXTRA_SOURCE);
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
