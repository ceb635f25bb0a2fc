/*
 * Builds threetenbp DateTimeFormatters from the per-country date-time patterns in
 * FlavorConfiguration, keyed by the country code passed as startLowLetter. A null code gives a
 * fixed default pattern instead. The US long date and the special order pattern include an English
 * ordinal suffix for one given day of month, so those formatters are correct only for that day.
 * The other helpers give the server date pattern, localized weekday names and a "from - to"
 * delivery slot string.
 */
package com.galdario.utils;

import apollo.fragment.TimeSlot;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

public class DateTimeFormatterUtil {

    public static DateTimeFormatter getLongDateFormatter(String startLowLetter, int dayOfMonth, FlavorConfiguration flavorConfiguration) {
        DateTimeFormatter dTF = DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy");
        if (startLowLetter == null) {
            return dTF;
        }
        String format = flavorConfiguration
                .getCountry(startLowLetter)
                .getDateTimeFormat()
                .getLongDateFormat();
        if (startLowLetter.equals("us")) {
            // A %s in the US long format is replaced with the suffix before the pattern is
            // compiled. For dayOfMonth 22 it becomes "nd".
            String myFormat = String.format(format, getDayOfMonthSuffix(dayOfMonth));
            dTF = DateTimeFormatter.ofPattern(myFormat);
        } else {
            dTF = DateTimeFormatter.ofPattern(format);
        }
        return dTF;
    }

    public static DateTimeFormatter getSpecialOrderFormatter(int dayOfMonth) {
        // The suffix is quoted as literal text in the pattern. For day 3 the pattern is MMM.
        // d'rd', which prints something like "Mar. 3rd" in an English locale.
        return DateTimeFormatter.ofPattern(String.format("MMM. d'%s'", getDayOfMonthSuffix(dayOfMonth)));
    }

    public static DateTimeFormatter getMediumDateFormatter(String startLowLetter, FlavorConfiguration  flavorConfiguration) {
        DateTimeFormatter dTF = DateTimeFormatter.ofPattern("EEEE, dd/MM");
        if (startLowLetter == null) {
            return dTF;
        } else {
            String date = flavorConfiguration.getCountry(startLowLetter)
                    .getDateTimeFormat()
                    .getMediumDateFormat();
            dTF = DateTimeFormatter.ofPattern(date);
        }
        return dTF;
    }

    public static DateTimeFormatter getShortDateFormatter(String startLowLetter, FlavorConfiguration flavorConfiguration) {
        DateTimeFormatter dTF = DateTimeFormatter.ofPattern("dd/MM");
        if (startLowLetter == null) {
            return dTF;
        } else {
            String date = flavorConfiguration.getCountry(startLowLetter)
                    .getDateTimeFormat()
                    .getShortDateFormat();
            dTF = DateTimeFormatter.ofPattern(date);
        }
        return dTF;
    }

    public static DateTimeFormatter getShortTimeFormatter(String startLowLetter, FlavorConfiguration flavorConfiguration) {
        DateTimeFormatter dTF = DateTimeFormatter.ofPattern("HH:mm");
        if (startLowLetter == null) {
            return dTF;
        }
        String format = flavorConfiguration.getCountry(startLowLetter)
                .getDateTimeFormat().
                        getShortTimeFormat();
        return DateTimeFormatter.ofPattern(format);
    }

    private static String getDayOfMonthSuffix(int n) {
        // Days out of range, including 0 and negatives, fall back to "th".
        if (n < 1 || n > 31) {
            return "th";
        } else if (n >= 11 && n <= 13) {
            return "th";
        } else {
            // Otherwise the last digit decides: 21 gives "st", 22 "nd", 23 "rd" and 24 "th".
            switch (n % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        }
    }

    public static DateTimeFormatter getServerDateFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }

    public static String getWeekDayName(int dayOfWeek, TextStyle textStyle) {
        DayOfWeek day = DayOfWeek.of(dayOfWeek);
        // DayOfWeek.of accepts 1 (Monday) to 7 (Sunday) and throws DateTimeException outside that
        // range. Names use the device default locale.
        return day.getDisplayName(textStyle, Locale.getDefault());
    }

    public static String getWeekDayName(LocalDate localDate) {
        DayOfWeek day = DayOfWeek.of(localDate.getDayOfWeek().getValue());
        return day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    public static String getWeekDayName(LocalDateTime localDate) {
        DayOfWeek day = DayOfWeek.of(localDate.getDayOfWeek().getValue());
        return day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    public static String getFormattedDeliverySlot(TimeSlot timeSlot, String currentCountry, FlavorConfiguration flavorConfiguration) {
        DateTimeFormatter dTF = getShortTimeFormatter(currentCountry, flavorConfiguration);
        // Both ends use the country's short time pattern; with a null country this gives something
        // like "09:00 - 11:00".
        return String.format("%s - %s", dTF.format(timeSlot.from()), dTF.format(timeSlot.to()));
    }
}
