/*
 * Sends every message through one SLF4J logger named after GLog, so log output shows GLog as the
 * source rather than the calling class.
 */
package cn.bravelix.common.ext.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全局日志工具，基于SLF4J输出，消息中使用{}占位符，最后一个参数为异常时输出其堆栈
 */
public final class GLog {

    private static final Logger LOGGER = LoggerFactory.getLogger(GLog.class);

    public static void error(String msg, Object... args) {
        LOGGER.error(msg, args);
    }

    public static void info(String msg, Object... args) {
        LOGGER.info(msg, args);
    }
}
