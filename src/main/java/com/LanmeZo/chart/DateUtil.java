/*
 * Converts compact yyyyMMdd date text into display forms. It parses with one SimpleDateFormat and
 * formats with another, and a parse failure is printed and yields an empty string.
 */
package com.LanmeZo.chart;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {
    
    /**
     * Drops the year, returning the month and day digits joined by a hyphen.
     */
    public static String formatDateToMD(String time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter_new = new SimpleDateFormat("MM-dd");
        String formatTimeStr = "";
        try {
            formatTimeStr = formatter_new.format(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatTimeStr;
    }

    /**
     * Keeps all three parts and puts hyphens between year, month and day.
     */
    public static String formatDateToYMD(String time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter_new = new SimpleDateFormat("yyyy-MM-dd");
        String formatTimeStr = "";
        try {
            formatTimeStr = formatter_new.format(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatTimeStr;
    }
}
