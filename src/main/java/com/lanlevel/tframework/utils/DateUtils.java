package com.lanlevel.tframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * The first day of the month of date, both as yyyy-MM-dd.
     */
    public static String getMinMonthDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return format.format(calendar.getTime());
    }

    /**
     * The weekday of a yyyy-MM-dd date: 0 for Sunday up to 6 for Saturday.
     */
    public static int getWeekdayByDate(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(PATTERN).parse(date));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
