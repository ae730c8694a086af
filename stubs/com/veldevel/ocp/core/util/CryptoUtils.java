/*
 * Stand-in for the platform core's crypto utility: AES-GCM keyed by the SHA-256 of the key string,
 * the random IV put before the cipher text, and the whole written as Base64 text bytes.
 */
package com.veldevel.ocp.core.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] encrypt(byte[] plain, String key) {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] encrypted = doFinal(Cipher.ENCRYPT_MODE, key, iv, plain);
        return Base64.getEncoder().encode(ByteBuffer.allocate(iv.length + encrypted.length)
                .put(iv).put(encrypted).array());
    }

    public static byte[] decrypt(byte[] encrypted, String key) {
        byte[] data = Base64.getDecoder().decode(encrypted);
        return doFinal(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH),
                Arrays.copyOfRange(data, IV_LENGTH, data.length));
    }

    private static byte[] doFinal(int mode, String key, byte[] iv, byte[] input) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("crypto operation failed", e);
        }
    }
}
