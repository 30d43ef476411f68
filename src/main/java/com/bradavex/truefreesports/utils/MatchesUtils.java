/*
 * Static checks built on regular expressions. Each returns false for null, and the e-mail and
 * phone checks also return false for empty text, so callers need no null check of their own.
 */
package com.bradavex.truefreesports.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on what the user types: e-mail address, phone number, and whether a password holds a
 * digit and a letter; and whether a name starts with a Latin letter (for the contact index).
 */
public class MatchesUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * An optional leading plus followed by 5 to 15 digits only: "+12345" passes, while "123-456"
     * fails because of the dash.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,15}$");

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isContainsDigit(String text) {
        return text != null && text.matches(".*[0-9].*");
    }

    public static boolean isContainsLetter(String text) {
        return text != null && text.matches(".*[A-Za-z].*");
    }

    public static boolean isFirstLetter(String text) {
        return text != null && text.matches("^[A-Za-z].*");
    }
}
