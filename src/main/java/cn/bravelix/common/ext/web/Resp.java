package cn.bravelix.common.ext.web;

import java.io.Serializable;

/**
 * 统一响应模型。
 * 
 */
public class Resp implements Serializable {

    // 是否成功
    private boolean success = true;
    // 状态码
    private int code = 500;
    // 返回数据即响应体
    private Object data;
    // 错误提示
    private String error;

    /**
     * 是否成功
     * 
     * @return
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 设置是否成功
     * 
     * @param success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 获取返回体
     * 
     * @return
     */
    public Object getData() {
        return data;
    }

    /**
     * 设置返回体
     * 
     * @param data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 获取错误信息
     * 
     * @return
     */
    public String getError() {
        return error;
    }

    /**
     * 设置错误信息
     * 
     * @param error
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * 获取状态码
     * 
     * @return
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置状态码
     * 
     * @param code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 错误响应，默认状态码500
     * 
     * @param error
     *            错误
     * @return
     */
    public static Resp error(String error) {
        return error(500, error);
    }

    /**
     * 错误响应
     * 
     * @param code
     *            状态码
     * @param error
     *            错误
     * @return
     */
    public static Resp error(int code, String error) {
        return error(code, null, error);
    }

    /**
     * 错误响应，默认状态码500
     * 
     * @param data
     *            数据即响应体
     * @param error
     *            错误
     * @return
     */
    public static Resp error(Object data, String error) {
        return error(500, data, error);
    }

    /**
     * 错误响应
     * 
     * @param code
     *            状态码
     * @param data
     *            数据即响应体
     * @param error
     *            错误
     * @return
     */
    public static Resp error(int code, Object data, String error) {
        // Each factory sets every field itself because the field defaults disagree: a bare new
        // Resp() reports success true with code 500. All error overloads end here, so data is null
        // and the code is 500 unless given.
        Resp resp = new Resp();
        resp.setSuccess(false);
        resp.setError(error);
        resp.setData(data);
        resp.setCode(code);
        return resp;
    }

    /**
     * 成功响应，默认code 200
     * 
     * @return
     */
    public static Resp success() {
        return success(null);
    }

    /**
     * 成功响应，默认code 200
     * 
     * @param data
     *            数据
     * @return
     */
    public static Resp success(Object data) {
        // Success responses default to code 200 and always leave error null, so a client can read
        // error only when success is false.
        return success(200, data);
    }

    /**
     * 成功响应
     * 
     * @param code
     *            状态码
     * @param data
     *            数据
     * @return
     */
    public static Resp success(int code, Object data) {
        // Unlike error(), this never calls setError, so error stays null.
        Resp resp = new Resp();
        resp.setSuccess(true);
        resp.setData(data);
        resp.setCode(code);
        return resp;
    }

}
