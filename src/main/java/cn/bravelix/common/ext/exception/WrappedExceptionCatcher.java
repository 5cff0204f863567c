/*
 * Runs a GenericsCatcher and turns any Exception it throws into a WrappedException. The message is
 * "空指针异常" for a NullPointerException, and otherwise "异常：" followed by the original message.
 */
package cn.bravelix.common.ext.exception;

/**
 * 统一异常处理，将异常包装为WrappedException
 */
public class WrappedExceptionCatcher{

    /**
     * 执行并将捕获的异常包装为WrappedException抛出
     * @param gc
     * @param <T>
     * @return
     */
    public static <T> T run(GenericsCatcher<T> gc){
        try{
            return gc.run();
        }catch (Exception e){
            String errorMsg = "系统异常，请稍候重试！";
            if(e instanceof NullPointerException){
                errorMsg = "空指针异常";
            }else{
                // A null message yields "异常：null".
                errorMsg = "异常："+e.getMessage();
            }
            throw new WrappedException(errorMsg);
        }
    }
}
