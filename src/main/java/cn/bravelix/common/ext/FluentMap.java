/*
 * String-keyed HashMap whose put returns the map itself instead of the previous value, so puts
 * chain.
 */
package cn.bravelix.common.ext;

import java.util.HashMap;

/**
 * 可以链式操作的Map类
 */
public class FluentMap extends HashMap<String, Object> {

    /**
     * 重写父类的put方法
     */
    @Override
    public FluentMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
