package com.belsavel.app.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The refresh header's "last updated" time: the time alone for today, month and day added for
 * an earlier day of this year, and the full date for an earlier year. The text is put where the
 * pattern has "%s", or follows the pattern's own text when it has none.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String format;

    public DynamicTimeFormat(String format) {
        super("HH:mm", Locale.getDefault());
        this.format = format == null ? "" : format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String when = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        String text = format.contains("%s") ? format.replace("%s", when) : format + when;
        return toAppendTo.append(text);
    }
}
