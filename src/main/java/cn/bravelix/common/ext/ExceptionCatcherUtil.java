/*
 * Runs a catcher callback and returns its value; any Exception it throws is logged and the
 * caller's default is returned instead, which is false for Boolean catchers.
 */
package cn.bravelix.common.ext;

import cn.bravelix.common.ext.log.GLog;

public final class ExceptionCatcherUtil {

    public static boolean runWithCatch(Catcher exceptionCatcher) {
        return runWithCatchAndResult(exceptionCatcher, Boolean.FALSE);
    }

    public static <T> T runWithCatchAndResult(GenericsCatcher<T> gc, T defaultValue) {
        try {
            return gc.run();
        } catch (Exception e) {
            GLog.error("run with catch exception :", e);
        }
        return defaultValue;
    }
}
