package com.welbera.startup.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: digests and encodings, web links, link parameters, drawables by name and the
 * input filters of the edit fields.
 */
public class StringUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** A web link with its scheme, or starting with "www.", up to the next blank or CJK text. */
    private static final Pattern WEB_LINK = Pattern.compile(
            "(?:https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE);

    /** A whole string that is an http or https address. */
    private static final Pattern WEB_SITE = Pattern.compile(
            "^https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+$", Pattern.CASE_INSENSITIVE);

    private StringUtil() {
    }

    /**
     * MD5 digest of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMD5String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 of the UTF-8 bytes, on one line without line breaks.
     */
    public static String getBASE64(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * True for a non-empty string of the digits 0 to 9 only.
     */
    public static boolean isDigital(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the whole string is an http or https address.
     */
    public static boolean isWebSite(String text) {
        return !TextUtils.isEmpty(text) && WEB_SITE.matcher(text.trim()).matches();
    }

    /**
     * The web links in a text, in order of appearance. A link written as "www...." is returned
     * with "http://" in front, so that every returned link can be opened. Empty when there are
     * none.
     */
    public static List<String> checkWebSite(String text) {
        List<String> links = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return links;
        }
        Matcher matcher = WEB_LINK.matcher(text);
        while (matcher.find()) {
            String link = matcher.group();
            if (link.regionMatches(true, 0, "www.", 0, 4)) {
                link = "http://" + link;
            }
            links.add(link);
        }
        return links;
    }

    /**
     * The query parameters of a link, e.g. "yxb://page?a=1&b=x%20y" gives {a=1, b=x y}. Names and
     * values are URL-decoded; a name without "=" gets "". Empty for a link without a query.
     */
    public static HashMap<String, String> parseProtocol(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return params;
        }
        int fragment = url.indexOf('#', query);
        String queryString = fragment < 0 ? url.substring(query + 1) : url.substring(query + 1, fragment);
        for (String pair : queryString.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Id of the drawable with that name in the app's resources, or defaultResId when there is
     * none; e.g. "icon_app_" plus a module code picks that module's icon if the app has it.
     */
    public static int getResourceDrawable(Context context, String name, int defaultResId) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? defaultResId : id;
    }

    /**
     * Filters for a name: at most maxLength characters, and no emoji or other pictographs.
     */
    public static InputFilter[] getNameInputFilter(int maxLength) {
        return new InputFilter[]{new CharFilter() {
            @Override
            boolean accept(char c) {
                int type = Character.getType(c);
                return type != Character.SURROGATE && type != Character.OTHER_SYMBOL
                        && c != '\u200d' && (c < '\ufe00' || c > '\ufe0f');
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Filters for a name made of Latin letters, digits and Chinese characters only, at most
     * maxLength characters.
     */
    public static InputFilter[] getNameWithNumberCharChineseInputFilter(int maxLength) {
        return new InputFilter[]{new CharFilter() {
            @Override
            boolean accept(char c) {
                return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || (c >= '\u4e00' && c <= '\u9fa5');
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Filters for a number: the digits 0 to 9 only, at most maxLength of them.
     */
    public static InputFilter[] getNumberInputFilter(int maxLength) {
        return new InputFilter[]{new CharFilter() {
            @Override
            boolean accept(char c) {
                return c >= '0' && c <= '9';
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Filters for a search text: no spaces or other blanks, at most maxLength characters.
     */
    public static InputFilter[] getSpaceChatInputFilter(int maxLength) {
        return new InputFilter[]{new CharFilter() {
            @Override
            boolean accept(char c) {
                return !Character.isWhitespace(c) && !Character.isSpaceChar(c);
            }
        }, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Drops the characters of the typed or pasted text that accept refuses and keeps the rest.
     */
    private abstract static class CharFilter implements InputFilter {

        abstract boolean accept(char c);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (accept(c)) {
                    if (kept != null) {
                        kept.append(c);
                    }
                } else if (kept == null) {
                    kept = new StringBuilder(end - start);
                    kept.append(source, start, i);
                }
            }
            // null keeps the source as it is.
            return kept == null ? null : kept.toString();
        }
    }
}
