package com.elnorio.luyinji.util;

import java.util.regex.Pattern;

/**
 * Input checks: a mainland mobile number, and the characters that feedback and nicknames may not
 * hold (emoji and markup symbols).
 */
public class StringUtil {
    public static final Pattern PHONE_CHAT = Pattern.compile("^1[3-9]\\d{9}$");
    public static final Pattern SPECIAL_CHAT = Pattern.compile("[\\x{10000}-\\x{10ffff}\\u2600-\\u27bf<>/\\\\|\"`~^*$#&{}\\[\\]]");

    /**
     * The text without the characters that SPECIAL_CHAT matches.
     */
    public static String stringFilter(String str) {
        return SPECIAL_CHAT.matcher(str).replaceAll("");
    }
}
