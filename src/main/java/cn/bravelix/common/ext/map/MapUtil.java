/*
 * Reads typed values out of a raw Map by key, giving dates their own string parsing and passing
 * every other type to Hutool's Convert.
 */
package cn.bravelix.common.ext.map;

import cn.bravelix.common.lang.FormaterParseUtil;

import cn.hutool.core.convert.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Map取值工具类，key不存在返回null，已是目标类型的值原样返回，其它值转换为目标类型
 */
public class MapUtil {

	/**
	 * 字符串按yyyy-MM-dd解析
	 */
	public static Date getDate(Map map, String key) {
		return getDate(map, key, "yyyy-MM-dd");
	}

	/**
	 * 字符串按yyyy-MM-dd HH:mm:ss解析
	 */
	public static Date getDatetime(Map map, String key) {
		return getDate(map, key, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Shared by both date readers, which differ only in pattern; non-Date values are parsed from
	 * toString(), and text not fitting the pattern, such as "Jan" under yyyy-MM-dd, comes back
	 * null from parseDate.
	 */
	private static Date getDate(Map map, String key, String pattern) {
		Object v = map.get(key);
		if (v == null || v instanceof Date) {
			return (Date) v;
		}
		return FormaterParseUtil.parseDate(v.toString(), pattern);
	}

	public static Map getMap(Map map, String key) {
		Object v = map.get(key);
		// An existing Map is handed back as the same instance; anything else goes through
		// convertQuietly, which yields null instead of throwing when conversion fails.
		return v instanceof Map ? (Map) v : Convert.convertQuietly(Map.class, v);
	}

	public static List getArray(Map map, String key) {
		Object v = map.get(key);
		// A stored List comes back as the same instance, so changes made through it reach the list
		// held in the map.
		return v instanceof List ? (List) v : Convert.toList(v);
	}

	public static BigInteger getBigInteger(Map map, String key) {
		return Convert.toBigInteger(map.get(key));
	}

	public static String getString(Map map, String key) {
		return Convert.toStr(map.get(key));
	}

	public static BigDecimal getBigDecimal(Map map, String key) {
		return Convert.toBigDecimal(map.get(key));
	}

	public static Long getLong(Map map, String key) {
		return Convert.toLong(map.get(key));
	}

	public static Integer getInteger(Map map, String key) {
		return Convert.toInt(map.get(key));
	}

	public static Boolean getBoolean(Map map, String key) {
		return Convert.toBool(map.get(key));
	}

	public static Double getDouble(Map map, String key) {
		return Convert.toDouble(map.get(key));
	}

	public static Float getFloat(Map map, String key) {
		return Convert.toFloat(map.get(key));
	}
}
