package cn.bravelix.common.lang;

/**
 * XSS防御
 * 
 */
public class StringXssUtils {

    /**
     * 对字符串中的HTML特殊字符进行转义
     * 
     * @param str
     * @return
     */
    public static String referenceInsert(String str) {
        if (str == null) {
            return null;
        }
        // The 16 spare characters cover only a few escapes. Each escape adds 3 to 5 characters, so
        // longer output makes the builder grow.
        StringBuilder sb = new StringBuilder(str.length() + 16);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
            // Input is scanned once and output is never rescanned, so escaping is not repeated:
            // "<a>" becomes "&lt;a&gt;", and "&lt;" becomes "&amp;lt;".
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&#39;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
