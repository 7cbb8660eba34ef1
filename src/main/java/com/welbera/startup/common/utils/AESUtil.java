package com.welbera.startup.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.welbera.startup.common.AppContext;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the password digests sent when signing in, registering or changing the
 * password.
 * <p>
 * The key is not part of the code: it is the application meta-data {@link #META_AES_KEY} of the
 * manifest. Its UTF-8 bytes are the AES key, so it must be 16, 24 or 32 bytes long. The key is read once, by the
 * first {@link #getInstance()}.
 * <p>
 * Format of a result: Base64 (no line breaks) of a random 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text of the UTF-8 plain text. The receiver takes the first 16
 * bytes as the IV and decrypts the rest with the same key.
 */
public class AESUtil {

    /** Name of the application meta-data in the manifest holding the key. */
    private static final String META_AES_KEY = "AES_KEY";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static volatile AESUtil instance;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private AESUtil(SecretKeySpec key) {
        this.key = key;
    }

    /**
     * The encrypter with the configured key.
     *
     * @throws IllegalStateException if no key is configured or it has a wrong length
     */
    public static AESUtil getInstance() {
        if (instance == null) {
            synchronized (AESUtil.class) {
                if (instance == null) {
                    instance = new AESUtil(new SecretKeySpec(readKey(), "AES"));
                }
            }
        }
        return instance;
    }

    /**
     * Encrypts the text with the configured key; see the class comment for the format.
     *
     * @throws Exception if no key is configured or the cipher fails
     */
    public static String encrypt(String plainText) throws Exception {
        AESUtil aes = getInstance();
        byte[] iv = new byte[IV_LENGTH];
        synchronized (aes.random) {
            aes.random.nextBytes(iv);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, aes.key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    private static byte[] readKey() {
        String value = readManifestKey();
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException("No AES key: set the manifest meta-data " + META_AES_KEY);
        }
        byte[] bytes = value.getBytes(UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            throw new IllegalStateException("The AES key must be 16, 24 or 32 bytes, not " + bytes.length);
        }
        return bytes;
    }

    private static String readManifestKey() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(META_AES_KEY);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
