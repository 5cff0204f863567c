/*
 * Base servlet filter with empty init and destroy, so subclasses implement only doFilter, plus a
 * helper that serializes a Result to JSON and writes it as UTF-8.
 */
package cn.bravelix.common.ext.web;

import cn.bravelix.common.ext.log.GLog;

import java.io.Writer;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;

public abstract class BaseFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void destroy() {
	}
	
	/**
	 * servlet写返回结果
	 * @param response
	 */
	protected void write(ServletResponse response, Result result) {
		Writer wr = null;
		try {
			response.setCharacterEncoding("UTF-8");
			wr = response.getWriter();
			wr.write(Result.toJson(result));
			wr.flush();
		} catch (Exception e) {
			GLog.error("出现异常:", e);
		} finally {
			try {
				// The writer is null when getWriter failed, so close only if it was obtained;
				// close errors are ignored.
				if (wr != null)
					wr.close();
			} catch (Exception ee) {
			}
		}
	}
}
