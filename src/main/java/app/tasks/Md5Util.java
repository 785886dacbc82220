/*
 * Hex-encodes the MD5 digest of a string's bytes in the platform default charset as 32 lowercase
 * characters, or returns "" if hashing fails, including for null input.
 */
package app.tasks;

import java.security.MessageDigest;

public final class Md5Util {
    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] mdBytes = messageDigest.digest();
            StringBuilder hexResult = new StringBuilder(mdBytes.length * 2);
            for (int i = 0; i < mdBytes.length; i++) {
                // Masking drops sign extension before shifting; e.g. byte 0xAF gives (0xAF & 240)
                // >>> 4 = 10, 'A', and 0xAF & 15 = 15, 'F', lowercased to "af".
                hexResult.append(hexDigits[(mdBytes[i] & 240) >>> 4]);
                hexResult.append(hexDigits[mdBytes[i] & 15]);
            }
            return hexResult.toString().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hexResult = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            hexResult.append(hexDigits[(bytes[i] & 240) >>> 4]);
            hexResult.append(hexDigits[bytes[i] & 15]);
        }
        return hexResult.toString();
    }
}
