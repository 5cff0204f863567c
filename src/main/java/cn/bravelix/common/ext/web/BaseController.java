/*
 * Base for servlet controllers, offering fastjson conversion helpers, Result-to-JSON wrappers, a
 * response writer and blank-parameter checks. Subclasses typically validate parameters with
 * hasBlank or assertParameterNotNullAndGet, build a Result or JSON string, and pass it to write.
 */
package cn.bravelix.common.ext.web;

import cn.bravelix.common.ext.exception.WrappedException;
import cn.bravelix.common.ext.log.GLog;
import cn.bravelix.common.ext.map.ParameterMap;
import cn.bravelix.common.lang.StringUtil;

import com.alibaba.fastjson.JSON;

import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletResponse;

public abstract class BaseController {

	public static final String PRODUCES = "application/json; charset=UTF-8";

	protected static final String HTML_LINE_FEED = "<br>";
	
	/**
	 * 输出500错误
	 */
	protected static final String ERROR_500 = Result.toJson(Result.error500());
	/**
	 * 输出404错误
	 */
	protected static final String ERROR_404 = Result.toJson(Result.error404());

	protected String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}
	
	protected <T> T toObject(String jsonStr, Class<T> clazz) {
		return JSON.parseObject(jsonStr, clazz);
	}
	
	/**
	 * map经json转换为对象
	 */
	protected <T> T mapToObject(Map map, Class<T> clazz) {
		// Round-trips through a JSON string, so the map keys must match the target class's JSON
		// property names.
		return toObject(toJson(map), clazz);
	}

	/**
	 * 最后结果集转json
	 */
	protected String toJsonResult(Result r) {
		return Result.toJson(r);
	}

	/**
	 * 最后结果集转json
	 */
	protected String toJsonResult(String code, Object data) {
		return Result.toJson(Result.apply(code, data));
	}

	/**
	 * servlet写返回结果
	 * @param response
	 */
	protected void write(ServletResponse response, String content) {
		Writer wr = null;
		try {
			// Set before getWriter, because the servlet writer's charset is fixed once the writer
			// is obtained.
			response.setCharacterEncoding("UTF-8");
			wr = response.getWriter();
			wr.write(content);
			wr.flush();
		} catch (Exception e) {
			GLog.error("写返回结果异常", e);
			try {
				// On failure tries to send a generic 500 JSON through the same writer; any second
				// error is ignored.
				wr.write(Result.error500ForJson("系统异常，请稍候重试"));
				wr.flush();
			} catch (Exception ee) {
			}
		} finally {
			try {
				wr.close();
			} catch (Exception ee) {
			}
		}
	}
	
	
	protected String assertParameterNotNullAndGet(ParameterMap models, String name) {
		String value = models.getString(name);
		if (StringUtil.isBlank(value)) {
			throw new WrappedException("参数" + name + "为空");
		}
		return value;
	}
	/**
	 * 判断参数在Map中是否存在空参数
	 */
	protected boolean hasBlank(ParameterMap models, String... fields) {
		// No map or no field names means nothing to check, so the result is false.
		if (models == null || fields == null || fields.length == 0) {
			return false;
		}
		
		for (String field : fields) {
			Object v = models.get(field);
			
			//null 直接返回true
			if (v == null) {
				return true;
			}
			
			//如果为String检查其是否为空
			if (v instanceof String && StringUtil.isBlank((String) v)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断字符串中是否存在空参数
	 */
	protected boolean hasBlank(String... strs) {
		if (strs == null || strs.length == 0) {
			return false;
		}
		
		// Returns true at the first blank entry; calls with only String arguments resolve to this
		// overload rather than the Object one.
		for (String str : strs) {
			if (StringUtil.isBlank(str)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断对象中是否存在空参数
	 */
	protected boolean hasBlank(Object... models) {
		if (models == null || models.length == 0) {
			return false;
		}
		
		for (Object m : models) {
			//null 直接返回true
			if (m == null) {
				return true;
			}
			
			//检查其字符串形式是否为空
			String value = m.toString();
			if (StringUtil.isBlank(value)) {
				return true;
			}
		}
		
		return false;
	}
}
