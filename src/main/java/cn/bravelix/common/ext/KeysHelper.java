/*
 * Builds colon-separated cache key strings: createKVSKey joins its arguments with ":", and
 * createKSKey writes "keys", ":" and a name before appending each argument the same way.
 */
package cn.bravelix.common.ext;

/**
 * 生成以":"分隔的缓存key
 */
public class KeysHelper {
    public static final String KEY_SEPARATOR = ":";
    private static final String KEYS_KEY = "keys";

    /**
     * 生成key
     * @param objects
     * @return
     */
    public static String createKVSKey(Object... objects){
        StringBuilder sb = new StringBuilder();
        Boolean isFirst = Boolean.TRUE;
        for(Object o : objects){
            // The first element gets no leading separator, so ("device", 7) yields "device:7"; no
            // arguments yield "", and a null element appends "null".
            if(!isFirst){
                sb.append(KEY_SEPARATOR);
            }
            sb.append(o);
            isFirst = Boolean.FALSE;
        }
        return sb.toString();
    }

    /**
     * 生成keys key
     * @param name
     * @param objects
     * @return  keys:device:xxx
     */
    public static String createKSKey(String name, Object... objects){
        StringBuilder sb = new StringBuilder();
        // ("device", 7) yields "keys:device:7".
        sb.append(KEYS_KEY);
        sb.append(KEY_SEPARATOR);
        sb.append(name);
        for(Object o : objects){
            sb.append(KEY_SEPARATOR);
            sb.append(o);
        }
        return sb.toString();
    }
}
