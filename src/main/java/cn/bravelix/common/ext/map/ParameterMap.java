/*
 * String-keyed HashMap for request parameters: each typed getter passes this map and the key to
 * MapUtil, and two methods turn all entries into an object of a given class, either through
 * ReflectUtil or through a fastjson round trip.
 */
package cn.bravelix.common.ext.map;

import cn.bravelix.common.ext.reflect.ReflectUtil;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParameterMap extends HashMap<String, Object> {

	public Date getDate(String key) {
		return MapUtil.getDate(this, key);
	}

	public Date getDatetime(String key) {
		return MapUtil.getDatetime(this, key);
	}

	/**
	 * Raw Map and List types are returned, so element types are not checked by the compiler.
	 */
	public Map getMap(String key) {
		return MapUtil.getMap(this, key);
	}

	public List getArray(String key) {
		return MapUtil.getArray(this, key);
	}

	public BigInteger getBigInteger(String key) {
		return MapUtil.getBigInteger(this, key);
	}

	public String getString(String key) {
		return MapUtil.getString(this, key);
	}

	public BigDecimal getBigDecimal(String key) {
		return MapUtil.getBigDecimal(this, key);
	}

	public Long getLong(String key) {
		return MapUtil.getLong(this, key);
	}

	public Integer getInteger(String key) {
		return MapUtil.getInteger(this, key);
	}

	public Boolean getBoolean(String key) {
		return MapUtil.getBoolean(this, key);
	}

	public Double getDouble(String key) {
		return MapUtil.getDouble(this, key);
	}

	public Float getFloat(String key) {
		return MapUtil.getFloat(this, key);
	}

	/**
	 * 转换数据为单个对象，底层使用{@link ReflectUtil}转换
	 */
	public <T> T convertObject(Class<T> clz) {
		return ReflectUtil.toObject(this, clz);
	}
	
	/**
	 * 转换数据为单个对象，底层使用原生json转换
	 */
	public <T> T convertObjectByJson(Class<T> clz) {
		// Serializes the whole map and parses it back, so fastjson's property-name matching and
		// type coercion decide how each entry lands on the target class.
		String jsonString = JSON.toJSONString(this);
		return JSON.parseObject(jsonString, clz);
	}
}
