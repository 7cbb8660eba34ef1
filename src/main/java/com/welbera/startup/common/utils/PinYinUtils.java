package com.welbera.startup.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Pinyin of Chinese names, for sorting, the letter index and search of the contact list. Each
 * Chinese character gives the upper-case initial of its pinyin, found through its GB2312 code:
 * the 3755 common characters of GB2312 (level 1, codes B0A1 to D7F9) are ordered by pinyin, so
 * the initial follows from the range the code falls in. Latin letters are given in upper case and
 * other characters (digits, rarer characters outside level 1) as they are.
 */
public class PinYinUtils {

    /** Initials that start a pinyin syllable, in GB2312 order (no I, U or V). */
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /**
     * The first level 1 character of each letter in {@link #LETTERS}; their GB2312 codes are
     * where the letters' ranges begin.
     */
    private static final String FIRST_CHARACTERS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";

    /** Last code of GB2312 level 1 (座). */
    private static final int LEVEL_1_END = 0xD7F9;

    private static final int[] STARTS = new int[LETTERS.length];

    static {
        for (int i = 0; i < LETTERS.length; i++) {
            STARTS[i] = gb2312Code(FIRST_CHARACTERS.charAt(i));
        }
    }

    private PinYinUtils() {
    }

    /**
     * The pinyin initials of the whole text, e.g. "张三" gives "ZS" and "李Amy" gives "LAMY"; ""
     * for null or empty text. The context is not needed by the GB2312 lookup.
     */
    public static String getPinYinAll(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                sb.append(Character.toUpperCase(c));
            } else {
                char initial = getInitial(c);
                sb.append(initial != 0 ? initial : c);
            }
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * The pinyin initial of a level 1 Chinese character, or 0 for any other character.
     */
    private static char getInitial(char c) {
        int code = gb2312Code(c);
        if (code < STARTS[0] || code > LEVEL_1_END) {
            return 0;
        }
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }

    /**
     * The two-byte GB2312 code of a character, or -1 if GB2312 has no such character.
     */
    private static int gb2312Code(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return -1;
            }
            return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }
}
