package com.example.module.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /** Parses the server's "yyyy-MM-dd HH:mm:ss" date text. */
    public static Date getDateWithDateString(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
    }
}
