/*
 * Converts text between a readable form and an encoded form in which each character becomes a
 * two-character code, using two fixed lookup tables filled once in the static initializer and only
 * read afterwards. encrypt strips the header line, turns each "+CVars=" marker into "#", maps the
 * text one character at a time, drops blank lines and puts the header back in front. decrypt
 * undoes this: it strips the header, makes the marker and each newline exactly two characters
 * long, maps the text two characters at a time and then drops the blank lines that the doubled
 * newlines leave behind.
 */
package cn.mimemex.utils;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class Convert {

    /**
     * Keys are single characters and values are two-character codes, except "#", whose value is
     * the full "+CVars=" marker, so the marker is written out as-is rather than encoded.
     */
    private static final Map<String, String> ENCRYPTION_MAPPING = new HashMap<>();
    private static final Map<String, String> DECRYPT_MAPPING = new HashMap<>();

    static {
        ENCRYPTION_MAPPING.put("#", "+CVars=");
        ENCRYPTION_MAPPING.put("A", "38");
        ENCRYPTION_MAPPING.put("B", "3B");
        ENCRYPTION_MAPPING.put("C", "3A");
        ENCRYPTION_MAPPING.put("D", "3D");
        ENCRYPTION_MAPPING.put("E", "3C");
        ENCRYPTION_MAPPING.put("F", "3F");
        ENCRYPTION_MAPPING.put("G", "3E");
        ENCRYPTION_MAPPING.put("H", "31");
        ENCRYPTION_MAPPING.put("I", "30");
        ENCRYPTION_MAPPING.put("J", "33");
        ENCRYPTION_MAPPING.put("K", "32");
        ENCRYPTION_MAPPING.put("L", "35");
        ENCRYPTION_MAPPING.put("M", "34");
        ENCRYPTION_MAPPING.put("N", "37");
        ENCRYPTION_MAPPING.put("O", "36");
        ENCRYPTION_MAPPING.put("P", "29");
        ENCRYPTION_MAPPING.put("Q", "28");
        ENCRYPTION_MAPPING.put("R", "2B");
        ENCRYPTION_MAPPING.put("S", "2A");
        ENCRYPTION_MAPPING.put("T", "2D");
        ENCRYPTION_MAPPING.put("U", "2C");
        ENCRYPTION_MAPPING.put("V", "2F");
        ENCRYPTION_MAPPING.put("W", "2E");
        ENCRYPTION_MAPPING.put("X", "21");
        ENCRYPTION_MAPPING.put("Y", "20");
        ENCRYPTION_MAPPING.put("Z", "23");
        ENCRYPTION_MAPPING.put("a", "18");
        ENCRYPTION_MAPPING.put("b", "1B");
        ENCRYPTION_MAPPING.put("c", "1A");
        ENCRYPTION_MAPPING.put("d", "1D");
        ENCRYPTION_MAPPING.put("e", "1C");
        ENCRYPTION_MAPPING.put("f", "1F");
        ENCRYPTION_MAPPING.put("g", "1E");
        ENCRYPTION_MAPPING.put("h", "11");
        ENCRYPTION_MAPPING.put("i", "10");
        ENCRYPTION_MAPPING.put("j", "13");
        ENCRYPTION_MAPPING.put("k", "12");
        ENCRYPTION_MAPPING.put("l", "15");
        ENCRYPTION_MAPPING.put("m", "14");
        ENCRYPTION_MAPPING.put("n", "17");
        ENCRYPTION_MAPPING.put("o", "16");
        ENCRYPTION_MAPPING.put("p", "09");
        ENCRYPTION_MAPPING.put("q", "08");
        ENCRYPTION_MAPPING.put("r", "0B");
        ENCRYPTION_MAPPING.put("s", "0A");
        ENCRYPTION_MAPPING.put("t", "0D");
        ENCRYPTION_MAPPING.put("u", "0C");
        ENCRYPTION_MAPPING.put("v", "0F");
        ENCRYPTION_MAPPING.put("w", "0E");
        ENCRYPTION_MAPPING.put("x", "01");
        ENCRYPTION_MAPPING.put("y", "00");
        ENCRYPTION_MAPPING.put("z", "03");
        ENCRYPTION_MAPPING.put("=", "44");
        ENCRYPTION_MAPPING.put("0", "49");
        ENCRYPTION_MAPPING.put("1", "48");
        ENCRYPTION_MAPPING.put("2", "4B");
        ENCRYPTION_MAPPING.put("3", "4A");
        ENCRYPTION_MAPPING.put("4", "4D");
        ENCRYPTION_MAPPING.put("5", "4C");
        ENCRYPTION_MAPPING.put("6", "4F");
        ENCRYPTION_MAPPING.put("7", "4E");
        ENCRYPTION_MAPPING.put("8", "41");
        ENCRYPTION_MAPPING.put("9", "40");
        ENCRYPTION_MAPPING.put(".", "57");
        ENCRYPTION_MAPPING.put("_", "26");
        ENCRYPTION_MAPPING.put("-", "54");

        // 初始化解密映射表
        DECRYPT_MAPPING.put("#A", "+CVars=");
        DECRYPT_MAPPING.put("38", "A");
        DECRYPT_MAPPING.put("3B", "B");
        DECRYPT_MAPPING.put("3A", "C");
        DECRYPT_MAPPING.put("3D", "D");
        DECRYPT_MAPPING.put("3C", "E");
        DECRYPT_MAPPING.put("3F", "F");
        DECRYPT_MAPPING.put("3E", "G");
        DECRYPT_MAPPING.put("31", "H");
        DECRYPT_MAPPING.put("30", "I");
        DECRYPT_MAPPING.put("33", "J");
        DECRYPT_MAPPING.put("32", "K");
        DECRYPT_MAPPING.put("35", "L");
        DECRYPT_MAPPING.put("34", "M");
        DECRYPT_MAPPING.put("37", "N");
        DECRYPT_MAPPING.put("36", "O");
        DECRYPT_MAPPING.put("29", "P");
        DECRYPT_MAPPING.put("28", "Q");
        DECRYPT_MAPPING.put("2B", "R");
        DECRYPT_MAPPING.put("2A", "S");
        DECRYPT_MAPPING.put("2D", "T");
        DECRYPT_MAPPING.put("2C", "U");
        DECRYPT_MAPPING.put("2F", "V");
        DECRYPT_MAPPING.put("2E", "W");
        DECRYPT_MAPPING.put("21", "X");
        DECRYPT_MAPPING.put("20", "Y");
        DECRYPT_MAPPING.put("23", "Z");
        DECRYPT_MAPPING.put("18", "a");
        DECRYPT_MAPPING.put("1B", "b");
        DECRYPT_MAPPING.put("1A", "c");
        DECRYPT_MAPPING.put("1D", "d");
        DECRYPT_MAPPING.put("1C", "e");
        DECRYPT_MAPPING.put("1F", "f");
        DECRYPT_MAPPING.put("1E", "g");
        DECRYPT_MAPPING.put("11", "h");
        DECRYPT_MAPPING.put("10", "i");
        DECRYPT_MAPPING.put("13", "j");
        DECRYPT_MAPPING.put("12", "k");
        DECRYPT_MAPPING.put("15", "l");
        DECRYPT_MAPPING.put("14", "m");
        DECRYPT_MAPPING.put("17", "n");
        DECRYPT_MAPPING.put("16", "o");
        DECRYPT_MAPPING.put("09", "p");
        DECRYPT_MAPPING.put("08", "q");
        DECRYPT_MAPPING.put("0B", "r");
        DECRYPT_MAPPING.put("0A", "s");
        DECRYPT_MAPPING.put("0D", "t");
        DECRYPT_MAPPING.put("0C", "u");
        DECRYPT_MAPPING.put("0F", "v");
        DECRYPT_MAPPING.put("0E", "w");
        DECRYPT_MAPPING.put("01", "x");
        DECRYPT_MAPPING.put("00", "y");
        DECRYPT_MAPPING.put("03", "z");
        DECRYPT_MAPPING.put("44", "=");
        DECRYPT_MAPPING.put("49", "0");
        DECRYPT_MAPPING.put("48", "1");
        DECRYPT_MAPPING.put("4B", "2");
        DECRYPT_MAPPING.put("4A", "3");
        DECRYPT_MAPPING.put("4D", "4");
        DECRYPT_MAPPING.put("4C", "5");
        DECRYPT_MAPPING.put("4F", "6");
        DECRYPT_MAPPING.put("4E", "7");
        DECRYPT_MAPPING.put("41", "8");
        DECRYPT_MAPPING.put("40", "9");
        DECRYPT_MAPPING.put("57", ".");
        DECRYPT_MAPPING.put("26", "_");
        DECRYPT_MAPPING.put("54", "-");
    }

    /**
     * 加密方法
     */
    public String encrypt(String inputStr) {
        // Example: "Ab" becomes "A" then "b", which map to "38" and "1B", giving "381B".
        String processedStr = preprocessForEncrypt(inputStr);
        StringWriter result = new StringWriter();
        for (int i = 0; i < processedStr.length(); i++) {
            String ch = processedStr.substring(i, i + 1);
            result.write(encryptCharacter(ch));
        }
        // In multiline mode (?m), ^ and $ match at each line boundary, so this removes every empty
        // or whitespace-only line together with its line ending.
        String finalResult = result.toString().replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        // The header was stripped before encoding, so it is added back here as plain text instead
        // of being encoded letter by letter.
        return "[UserCustom DeviceProfile]\n" + finalResult;
    }

    /**
     * 解密方法
     */
    public String decrypt(String inputStr) {
        String processedStr = preprocessForDecrypt(inputStr);
        StringBuilder result = new StringBuilder();
        // A pair can't be formed from an odd-length string, so a fixed failure message is returned
        // as the result instead of throwing. Example: "381B\n1B" becomes "381B\n\n1B" after
        // preprocessing, which is 8 characters and so passes this check.
        if (processedStr.length() % 2 != 0) {
            return "代码可能存在问题，解密失败！";
        }
        try {
            // Continuing the example, the chunks "38", "1B", "\n\n" and "1B" give "A", "b", "\n\n"
            // and "b", that is "Ab\n\nb".
            for (int i = 0; i < processedStr.length(); i += 2) {
                String ch = processedStr.substring(i, i + 2);
                result.append(decryptCharacters(ch));
            }
        } catch (Exception e) {
            // Any exception thrown while mapping the chunks produces the same failure message as
            // an odd length.
            return "代码可能存在问题，解密失败！";
        }
        // This drops the empty line left by each doubled newline, so "Ab\n\nb" becomes "Ab\nb".
        String finalResult = result.toString().replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        return "[UserCustom DeviceProfile]\n" + finalResult;
    }

    /**
     * 预处理加密方法
     */
    private String preprocessForEncrypt(String inputStr) {
        // Removing the header first keeps its letters out of the mapping loop.
        inputStr = inputStr.replace("[UserCustom DeviceProfile]", "");
        // The + and = are escaped because this is a regex; reducing the marker to one "#" lets the
        // per-character loop handle it as a single unit.
        inputStr = inputStr.replaceAll("\\+CVars\\=", "#");
        return inputStr;
    }

    /**
     * 预处理解密方法
     */
    private String preprocessForDecrypt(String inputStr) {
        inputStr = inputStr.replace("[UserCustom DeviceProfile]", "");
        // Blank lines are removed before newlines are doubled, so the newline left where the
        // header was stripped is dropped instead of becoming a pair.
        inputStr = inputStr.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        // "#A" rather than "#" makes the marker exactly two characters long, so the chunks that
        // follow stay aligned.
        inputStr = inputStr.replaceAll("\\+CVars\\=", "#A");
        // Each newline becomes a full two-character chunk; the table has no entry for it, so it
        // passes through and the surplus blank lines are removed afterwards.
        inputStr = inputStr.replaceAll("\n", "\n\n");
        return inputStr;
    }

    /**
     * 加密单个字符
     */
    private String encryptCharacter(String characters) {
        // Characters with no table entry, such as spaces, are copied as single characters. Text
        // round-trips only when every character other than a newline is in the table; for example,
        // "A B" encodes to "38 3B", whose odd length makes decrypt fail.
        return ENCRYPTION_MAPPING.getOrDefault(characters, characters);
    }

    /**
     * 解密字符
     */
    private String decryptCharacters(String characters) {
        // A pair with no table entry, such as the doubled newline "\n\n", is copied unchanged.
        return DECRYPT_MAPPING.getOrDefault(characters, characters);
    }
}
