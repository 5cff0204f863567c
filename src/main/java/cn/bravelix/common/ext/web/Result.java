/*
 * Wraps a reply as a string code plus a data payload, with factories for codes 200, 401, 404 and
 * 500 and variants that return fastjson text. The factories without arguments put a fixed Chinese
 * message into the data slot, so a client reads that message from data rather than from a separate
 * field.
 */
package cn.bravelix.common.ext.web;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 请求返回结果封装
 * 
 */
public class Result implements  Serializable {
    
    private String code;
    private Object data;
    
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Result(String code,Object data){
        this.code = code;
        this.data = data;
    }
    
    public static Result error500(){
        return new Result("500","系统错误，请稍后重试！");
    }
    
    public static Result ok200(){
        return new Result("200","已成功执行");
    }
    
    public static Result error404(){
        return new Result("404","资源未找到");
    }
    
    /**
     * Accepts any code string without checks; Xhr2Filter uses it to build its code "2000" reply.
     */
    public static Result apply(String code,Object data){
        return new Result(code,data);
    }
    
    public static Result ok200(Object data){
        return new Result("200",data);
    }
    
    public static Result error500(Object data){
        return new Result("500",data);
    }
    
    public static Result error404(Object data){
        return new Result("404",data);
    }
    
    /**
     * Serializes through fastjson's bean getters, so ok200ForJson() yields the two properties code
     * "200" and data "已成功执行".
     */
    public static String toJson(Result r){
        return JSON.toJSONString(r);
    }
    
    public static String ok200ForJson(){
        return toJson(ok200());
    }
    
    public static String error404ForJson(){
        return toJson(error404());
    }
    
    public static String ok200ForJson(Object data){
        return toJson(ok200(data));
    }
    
    public static String error500ForJson(Object data){
        return toJson(error500(data));
    }
    
    public static String error404ForJson(Object data){
        return toJson(error404(data));
    }
    
    /**
     * Code "401" marks a missing or expired session.
     */
    public static Result needLogin(){
        return new Result("401","未登录或者会话已超时");
    }
    
    public static String needLoginForJson(){
        return toJson(needLogin());
    }
}
