/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The 256-bit key is
 * derived from KEY by PBKDF2-HMAC-SHA256 over the fixed SALT with 65536 iterations. encrypt
 * accepts a String, or a Map that it first turns into JSON. Its output is Base64 of a random
 * 16-byte IV followed by the ciphertext, and decryptString reads that same layout back. The key is
 * derived again on every call, so each call pays the full iteration cost.
 */
package cn.mimemex.imagequality;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AesService {

    private final static String SALT = "imagequality";
    /**
     * Both directions derive their key from this passphrase, so data only round-trips between
     * parties that use the same passphrase, salt and iteration count.
     */
    public final static String KEY = "YOUR_AES_KEY";

    /**
     * 加密
     */
    public static String encrypt(Object data) throws Exception {
        String jsonData;
        if (data instanceof String) {
            jsonData = (String) data;
        } else {
            // Anything that is not a String goes through toJson, which casts to Map, so any other
            // type throws ClassCastException.
            jsonData = toJson(data);
        }
        return encryptString(jsonData, KEY);
    }

    /**
     * 数据解密
     */
    public static String decrypt(String data) throws Exception {
        // 返回的中文乱码解决
        String str = decryptString(data, KEY).trim();
        // Latin-1 maps each char to one byte, so every char becomes a byte that is then read as
        // UTF-8. getBytes turns any character above U+00FF into '?' before the re-decode.
        return new String(str.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }


    /**
     * AES 加密
     */
    private static String encryptString(String data, String secretKey) throws Exception {
        byte[] key = generateSecretKey(secretKey);
        // A fresh random IV per message makes equal plaintexts encrypt differently. The IV travels
        // in the clear as the first 16 bytes.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // Layout is bytes 0 to 15 for the IV, then the ciphertext. For example, 20 UTF-8 bytes pad
        // to 32 ciphertext bytes, giving 48 bytes and 64 Base64 characters.
        byte[] encryptedPackage = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, encryptedPackage, 0, iv.length);
        System.arraycopy(encryptedData, 0, encryptedPackage, iv.length, encryptedData.length);

        return Base64.getEncoder().encodeToString(encryptedPackage);
    }

    /**
     * AES 解密
     */
    private static String decryptString(String encryptedData, String secretKey) throws Exception {
        // Malformed Base64 throws IllegalArgumentException. Fewer than 16 decoded bytes makes the
        // array size below negative and throws NegativeArraySizeException.
        byte[] encryptedPackage = Base64.getDecoder().decode(encryptedData);
        byte[] iv = new byte[16];
        byte[] encryptedBytes = new byte[encryptedPackage.length - 16];
        System.arraycopy(encryptedPackage, 0, iv, 0, 16);
        System.arraycopy(encryptedPackage, 16, encryptedBytes, 0, encryptedBytes.length);

        byte[] key = generateSecretKey(secretKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }

    /**
     * 生成密钥
     */
    private static byte[] generateSecretKey(String secretKey) throws Exception {
        byte[] saltBytes = SALT.getBytes(StandardCharsets.UTF_8);
        // The 256-bit length yields an AES-256 key. Changing the salt, the iteration count or the
        // length makes earlier ciphertexts undecryptable.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(secretKey.toCharArray(), saltBytes, 65536, 256);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        return keyFactory.generateSecret(pbeKeySpec).getEncoded();
    }

    /**
     * 转换json
     *
     * @return String
     */
    private static String toJson(Object object) {
        // Uses a raw Map cast; keys and values are converted by JSONObject's own rules.
        JSONObject jsonObject = new JSONObject((Map) object);
        return jsonObject.toString();
    }
}
