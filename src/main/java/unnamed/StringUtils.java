package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/** String helpers: emptiness checks, UTF-8 bytes, a hex digest and dates as JSON values. */
final class StringUtils {

    private StringUtils() {
    }

    static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().isEmpty();
    }

    static byte[] getBytes(String str) throws IOException {
        return str.getBytes("UTF-8");
    }

    static byte[] toBytes(String str) {
        return str.getBytes(Charset.forName("UTF-8"));
    }

    // SHA-1 of the UTF-8 bytes, as lower-case hex
    static String digest(String str) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(toBytes(str))) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    // milliseconds since the epoch
    static long formatDate(Date date) {
        return date.getTime();
    }
}
