package com.galdario.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.text.NumberFormat;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

/**
 * Text utils class
 */
public class TextUtil {

    // This is not the most accurate regex but is quite complete
    private static final String emailPattern = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+" +
            "(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*" +
            "@" +
            "(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+" +
            "[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";

    /**
     * Check if a given string is empty or null
     *
     * @param string string
     * @return boolean
     */
    public static boolean isEmpty(String string) {
        // Only spaces are stripped, so "   " is empty while "\t" or "\n" are not.
        return string == null || string.replaceAll(" ", "").length() == 0;
    }

    /**
     * Replace first letter of a word with its upper equivalent in the default locale.
     *
     * @param word word
     * @return modified word
     */
    public static String firstUpperCase(String word) {
        // word must be non-null and non-empty; charAt(0) throws otherwise.
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    /**
     * Matches an email address with regex pattern
     *
     * @param email email
     * @return boolean
     */
    public static boolean isValidEmail(String email) {
        // matches() requires the whole string to fit the pattern, not just a substring.
        return (email != null && email.matches(emailPattern));
    }

    public static boolean isValidPassword(String password) {
        return !TextUtil.isEmpty(password);
    }

    public static boolean containsOneDigitPlaceholder(String text) {
        // The limit -1 keeps trailing empty parts, so a placeholder at the end still counts. "%d
        // items" splits into ["", " items"], giving 1; "a %d b %d" gives 2.
        int i = text.split("%d", -1).length - 1;
        return i == 1;
    }

    /**
     * Returns a SpannableStringBuilder for a given markdown string
     *
     * @param text    markdown text
     * @param context context
     * @return spannable text
     */
    public static SpannableStringBuilder getSpannableStringFromMarkdown(String text, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (text.contains("__")) {
            // Even indices are regular and odd indices are medium. "a __b__ c" gives ["a ", "b", "
            // c"], so only "b" is medium. A leading "__" puts "" at index 0, which makes the next
            // part medium.
            String[] parts = text.split("__");
            for (int i = 0; i < parts.length; i++) {
                SpannableString ss;
                ss = new SpannableString(parts[i]);

                if (i % 2 == 0) {
                    // A new Typeface is loaded from assets for every segment.
                    ss.setSpan(new CalligraphyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf")),
                            0, ss.length(), 0);
                } else {
                    ss.setSpan(new CalligraphyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Medium.ttf")),
                            0, ss.length(), 0);
                }
                sb.append(ss);
            }
        } else {
            SpannableString ss;
            ss = new SpannableString(text);
            ss.setSpan(new CalligraphyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf")),
                    0, ss.length(), 0);
            sb.append(ss);
        }
        return sb;
    }

    public static String getPriceWithCurrency(double price, String countryCode) {
        NumberFormat fmt;
        // countryCode must be non-null. When no locale matches, ULocale returns the default
        // locale, so the else branch runs only when the default locale has no country.
        Locale locale = ULocale.getCountryLocale(Locale.getAvailableLocales(), countryCode.toUpperCase());
        if (locale != null && !locale.getCountry().isEmpty()) {
            fmt = NumberFormat.getCurrencyInstance(locale);
        } else {
            fmt = NumberFormat.getCurrencyInstance();
        }
        return fmt.format(price);
    }

    /**
     * Replaces every "https" in the string, not only the scheme. A null input returns null.
     */
    public static String replaceHttpsWithHttp(String inputURL) {
        String outputURL = null;
        if (inputURL != null) {
            outputURL = inputURL.replace("https", "http");
        }
        return outputURL;
    }
}
