/*
 * An instance runs a countdown on the button given to setButton: each tick disables it and shows
 * the whole seconds left, and the end restores the label and enables it. The static methods share
 * parse, which turns the input into a Date, and format, which prints that Date in one pattern or
 * returns the input when it cannot be read. future prints today shifted by whole days.
 */
package com.ralritor.dd.ralritor.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The "get code" button's countdown, and the dates as the screens show them. A date may come as
 * epoch seconds or milliseconds, or as ISO or plain date text; text that is none of these is shown
 * as it is.
 */
public class TimeUtils extends CountDownTimer {

    /**
     * Tried in order, longest first, because parse accepts a matching prefix of the text; a
     * shorter pattern placed earlier would read a date with a time as midnight of that day.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd", "yyyy年MM月dd日"};
    private Button button;
    private CharSequence text;

    public TimeUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setButton(Button button) {
        this.button = button;
        // The current label is kept so onFinish can restore it. setButton must come before start,
        // because onTick and onFinish use the button.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds, rounded down: 59999 ms left shows 59s.
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // Ten digits are epoch seconds and thirteen are epoch milliseconds, so a ten-digit n
        // becomes n × 1000 ms; digit strings of other lengths go on to the patterns.
        if (text.matches("\\d{10}")) {
            return new Date(Long.parseLong(text) * 1000);
        }
        if (text.matches("\\d{13}")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range values such as month 13 instead of rolling
                // them into the next year.
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                // the next pattern
            }
        }
        // When no pattern fits, format hands the text back unchanged.
        return null;
    }

    private static String format(String text, String pattern) {
        Date date = parse(text);
        // Null comes back as null. A new formatter is made each call because SimpleDateFormat
        // keeps parsing state and cannot be shared between threads.
        return date == null ? text : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Day and time: 2017-06-01 08:30. */
    public static String changeDate(String text) {
        return format(text, "yyyy-MM-dd HH:mm");
    }

    /** The day: 2017-06-01; a day given in this form comes back unchanged. */
    public static String changeDate_2(String text) {
        return format(text, "yyyy-MM-dd");
    }

    /** Month, day and time: 06-01 08:30. */
    public static String changeDate_4(String text) {
        return format(text, "MM-dd HH:mm");
    }

    /** 2017.06.01 */
    public static String changeDate_5(String text) {
        return format(text, "yyyy.MM.dd");
    }

    /** 2017年06月01日 */
    public static String changeDate_6(String text) {
        return format(text, "yyyy年MM月dd日");
    }

    private static String future(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over into the next month or year, so adding 1 day to a month's last day
        // gives the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Printed in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /** The day that many days from today (back, when negative): 2017-06-01. */
    public static String futureFormatDate(int days) {
        return future(days, "yyyy-MM-dd");
    }

    /** The day that many days from today: 2017/06/01. */
    public static String futureDateFormat1(int days) {
        return future(days, "yyyy/MM/dd");
    }
}
