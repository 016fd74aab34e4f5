/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.zf,
 * string helpers and JSON.
 */
package i.runlibrary.app;

import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class zf {
    private static final Random RANDOM = new Random();

    /** Equality that takes null on either side. */
    public static boolean dy(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean cz(String s, String part) {
        return s != null && s.contains(part);
    }

    public static String qc(String s, int from, int to) {
        return s.substring(from, to);
    }

    /** The text between from and to; a null or missing bound stands for the start or the end. */
    public static String qc(String s, String from, String to) {
        int start = from == null ? -1 : s.indexOf(from);
        start = start < 0 ? 0 : start + from.length();
        int end = to == null ? -1 : s.indexOf(to, start);
        return s.substring(start, end < 0 ? s.length() : end);
    }

    public static String th(String s, String old, String replacement) {
        return s == null ? null : s.replace(old, replacement);
    }

    public static String[] fg(String s, String separator) {
        return s.split(Pattern.quote(separator));
    }

    public static int sjs(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static json json(String s) throws JSONException {
        return new json(new JSONObject(s));
    }

    public static class json {
        public final JSONObject json;

        json(JSONObject json) {
            this.json = json;
        }

        public Object hq(JSONObject object, String key) {
            return object.opt(key);
        }
    }
}
