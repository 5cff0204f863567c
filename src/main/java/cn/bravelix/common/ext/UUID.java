/*
 * Generates an id from a random UUID with its hyphens removed plus the current epoch milliseconds,
 * prefixed with "type:" through KeysHelper unless the type is blank.
 */
package cn.bravelix.common.ext;

import cn.bravelix.common.lang.StringUtil;

public final class UUID {

    public static String generate(String type) {
        String uuid = java.util.UUID.randomUUID().toString().replaceAll("-", "") + String
                .valueOf(System.currentTimeMillis());
        return StringUtil.isBlank(type) ? uuid : KeysHelper.createKVSKey(type, uuid);
    }

    public static String generate() {
        return generate(null);
    }
}
