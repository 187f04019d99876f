package com.LanmeZo.utils;

/**
 * Hex and protocol text helpers; none of them throws on bad input.
 */
public class StringUtils {

    /** Hex text to bytes, two digits a byte; bad digits count as 0 and an odd last digit is dropped. */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Odd length drops the last digit: "abc" gives one byte, 0xab.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a bad digit, which is clamped to 0: "g1" gives 0x01.
            bytes[i] = (byte) ((Math.max(hi, 0) << 4) | Math.max(lo, 0));
        }
        return bytes;
    }

    /** Byte number index (1-based: 1 = first byte) of a hex string, read as hex; 0 on bad input. */
    public static int getIntDecompose(String hex, int index) {
        return parse(hex, index, 16);
    }

    /** Same byte position as getIntDecompose, but its two digits read as decimal (BCD). */
    public static int getIntDecomposeNo(String hex, int index) {
        return parse(hex, index, 10);
    }

    private static int parse(String hex, int index, int radix) {
        try {
            // Byte index covers characters 2*index-2 and 2*index-1. In "0a25", index 2 is "25": 37
            // read as hex, 25 read as decimal.
            return Integer.parseInt(hex.substring(2 * index - 2, 2 * index), radix);
        } catch (RuntimeException e) {
            // Null text, index 0, text too short and bad digits all end up here.
            return 0;
        }
    }

    /** Left-pads with "0" to two characters; longer text and null come back unchanged. */
    public static String supplement(String s) {
        if (s == null || s.length() >= 2) {
            return s;
        }
        // Only the empty string reaches "00".
        return s.length() == 1 ? "0" + s : "00";
    }

    /** Lowercase hex of the low byte, no padding: 30 gives "1e", -1 gives "ff". */
    public static String decimalToHex(int n) {
        // 5 gives "5". Pass the result through supplement to get "05".
        return Integer.toHexString(n & 0xFF);
    }

    /** Drops the leading "/" of an InetAddress text; anything else comes back unchanged. */
    public static String getIp(String s) {
        return s != null && s.startsWith("/") ? s.substring(1) : s;
    }

    /** Normalises the saved channel layout to "1" (8 ch), "2" (6 ch) or "3" (4 ch); default "1". */
    public static String wayChange(String road) {
        // Accepts both layout codes and channel counts: "2" and "6" mean the same layout.
        if ("2".equals(road) || "6".equals(road)) {
            return SPUtils.SIX;
        }
        if ("3".equals(road) || "4".equals(road)) {
            return SPUtils.FOUR;
        }
        return SPUtils.EIGHT;
    }

    /** Length of the text, as decimal text. */
    public static String getLength(String s) {
        return String.valueOf(s == null ? 0 : s.length());
    }
}
