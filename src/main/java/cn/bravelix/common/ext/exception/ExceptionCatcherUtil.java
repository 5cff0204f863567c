package cn.bravelix.common.ext.exception;

import cn.bravelix.common.ext.log.GLog;

/**
 * 工具类
 *
 */
public final class ExceptionCatcherUtil {

    /**
     * 直接catch异常
     * @param exceptionCatcher
     * @return
     */
    public static boolean runWithCatch(Catcher exceptionCatcher){
        // Exceptions are swallowed silently unless printError is true.
        return runWithCatch(exceptionCatcher,false);
    }

    /**
     * 直接catch异常
     * @param exceptionCatcher
     * @param printError
     * @return
     */
    public static boolean runWithCatch(Catcher exceptionCatcher, boolean printError){
        return runWithCatchAndResult(exceptionCatcher,false,printError);
    }

    /**
     * 直接catch异常同时有返回值，默认返回
     * @param gc
     * @param defaultValue
     * @param printError
     * @param <T>
     * @return
     */
    public static<T> T runWithCatchAndResult(GenericsCatcher<T> gc, T defaultValue, boolean printError){
        // Only Exception is caught, so Errors propagate. The default is returned only on a throw;
        // a null from run is passed through.
        try{
            return gc.run();
        }catch (Exception e){
            if(printError){
                GLog.error("run with catch exception :",e);
            }
        }
        return defaultValue;
    }
}
