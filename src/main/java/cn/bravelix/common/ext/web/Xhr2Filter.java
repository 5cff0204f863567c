/*
 * Adds CORS headers to HTTP responses and answers preflight OPTIONS requests without passing them
 * on. The allowed origin is chosen per request: if the Origin header fully matches originReg it is
 * echoed back, otherwise the fixed allowOrigin value is sent.
 */
package cn.bravelix.common.ext.web;

import cn.bravelix.common.lang.StringUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 跨域设置
 * 
 */
public class Xhr2Filter extends BaseFilter {

    // allowOrigin 针对单个用户请求做跨域，默认是 "*",支持 * 和 域名（http://www.domain.example）。
    private String allowOrigin = "*";
    // 跨域fetch 针对不同请求的method可调用进行跨域，默认值为"GET,POST,PUT,DELETE"
    private String allowMethods = "GET,POST,PUT,DELETE";
    // 针对请求的 Request header 中头部的设置。
    private String allowHeaders = "Origin, X-Requested-With, X_Requested_With, Content-Type, Accept, Cache-Control, Session-Token";
    // 针对请求的 Request header 中Origin头部正则验证
    private String originReg = null;
    // 设置全局contenttype
    private String contentType = null;

    public void setAllowOrigin(String allowOrigin) {
        this.allowOrigin = allowOrigin;
    }

    public void setAllowMethods(String allowMethods) {
        this.allowMethods = allowMethods;
    }

    public void setAllowHeaders(String allowHeaders) {
        this.allowHeaders = allowHeaders;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setOriginReg(String originReg) {
        this.originReg = originReg;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // 只保留origin方式验证。无其它方式
        HttpServletRequest req = (HttpServletRequest) request;
        // 通过Origin验证机制进行检测
        String origin = req.getHeader("Origin");
        String allowOriginTemp = match(origin) ? origin : allowOrigin;
        // 设置跨域
        if (response instanceof HttpServletResponse) {
            HttpServletResponse rsp = (HttpServletResponse) response;
            rsp.setHeader("Access-Control-Allow-Origin", allowOriginTemp);
            rsp.setHeader("Access-Control-Allow-Methods", allowMethods);
            rsp.setHeader("Access-Control-Allow-Headers", allowHeaders);
            // Content-Type is forced only when one is configured, so a blank value leaves it to
            // downstream code.
            if (StringUtil.isNotBlank(contentType)) {
                rsp.setHeader("Content-Type", contentType);
            }
        }
        // Preflight requests end here with a code "2000" Result written to the response and never
        // reach the chain; the CORS headers were already set above.
        if ("OPTIONS".equalsIgnoreCase(req.getMethod())) {
            this.write(response, Result.apply("2000", "OK"));
            return;
        }
        chain.doFilter(request, response);
    }

    // 跨域验证：
    private boolean match(String origin) {
        if (StringUtil.isBlank(origin)) {
            return false;
        }
        if (StringUtil.isBlank(originReg)) {
            return false;
        }
        // The pattern is compiled on every call, and matches() needs the whole origin to match,
        // not just a substring.
        Pattern p = Pattern.compile(originReg);
        Matcher m = p.matcher(origin);
        return m.matches();
    }
}
