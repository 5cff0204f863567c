/*
 * Builds and reads Result objects through their models map. Error results hold "code" and "error"
 * entries and success results hold a "data" entry. The getters read those same keys back and
 * return null when the Result itself is null.
 */
package cn.bravelix.common.ext;

import cn.bravelix.common.lang.Result;
import cn.bravelix.common.lang.ResultSupport;

public final class ResultUtil {
    public static final String OK_200 = "200";

    /**
     * 生成错误结果，错误码为500
     * @param msg
     * @return
     */
    public static Result errorResult(Object msg){
        return errorResult("500",msg);
    }

    /**
     * 生成错误结果
     * @param code
     * @param msg
     * @return
     */
    public static Result errorResult(String code,Object msg){
        // Only "200" is refused, because it is the success code; any other string, including null,
        // is stored as the error code.
        if (OK_200.equals(code)) {
            throw new RuntimeException("code:200 is not error");
        }
        Result r = new ResultSupport(false);
        r.getModels().put("code", code);
        r.getModels().put("error", msg);
        return r;
    }

    /**
     * 生成成功结果
     * @param data
     * @return
     */
    public static Result okResult(Object data){
        // Unlike errorResult, which passes false to the constructor, this uses the no-argument
        // constructor and sets success to true afterwards.
        Result r = new ResultSupport();
        r.setSuccess(true);
        r.getModels().put("data", data);
        return r;
    }

    public static Result okResult(){
        return okResult(null);
    }


    /**
     * The cast is unchecked, so if the stored value doesn't match the caller's expected type, a
     * ClassCastException surfaces where the result is assigned, not here.
     */
    public static <T> T getData(Result result){
        if(result == null){
            return null;
        }
        return (T) result.getModels().get("data");
    }

    public static <T> T getError(Result result){
        if(result == null){
            return null;
        }
        return (T) result.getModels().get("error");
    }

    public static String getCode(Result result){
        if(result == null){
            return null;
        }
        // A non-String value stored under "code" would throw ClassCastException here.
        return (String) result.getModels().get("code");
    }
}
