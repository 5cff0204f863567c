/*
 * Builds a bean from a map by delegating wholly to Hutool's BeanUtil.toBean.
 */
package cn.bravelix.common.ext.reflect;

import cn.hutool.core.bean.BeanUtil;

import java.util.Map;

/**
 * 反射工具类
 */
public class ReflectUtil {

    /**
     * 创建clz的对象，并按属性名将map中的值转换类型后设置进去
     */
    public static <T> T toObject(Map map, Class<T> clz) {
        return BeanUtil.toBean(map, clz);
    }
}
