package cn.bravelix.common.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * JDK版本号
 * 
 */
public class JdkVersion {

    /**
     * 取得当前JDK主版本号，版本格式为1.X.Y的X
     * 
     * @return int jdk version number
     * @deprecated 已经废弃 改为getJavaVersion()
     */
    @Deprecated
    public static int getJdkVersion() {
        String v = System.getProperty("java.version");
        @SuppressWarnings("serial")
        Map<String, Integer> kvs = new HashMap<String, Integer>() {
            {
                put("1.9.", 19);
                put("1.8.", 18);
                put("1.7.", 17);
                put("1.6.", 16);
                put("1.5.", 15);
                put("1.4.", 14);
            }
        };
        // "1.8.0_191" gives "1.8.", which maps to 18. From Java 9 the string starts with the major
        // version, as in "9" or "11.0.2"; it gives 10 + major (19, 21), so later versions stay larger.
        if (!v.startsWith("1.")) {
            return 10 + Integer.parseInt(v.split("\\D")[0]);
        }
        String v1 = v.substring(0, 4);
        return kvs.get(v1);
    }

    /**
     * 取得当前Java版本号，如 1.8.0_191
     * @return 取得当前Java版本号
     */
    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }
}
