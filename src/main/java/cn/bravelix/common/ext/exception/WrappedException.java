/*
 * Unchecked exception carrying only a message, with no cause attached.
 */
package cn.bravelix.common.ext.exception;

/**
 * 包装后的运行时异常，只保留异常信息
 */
public class WrappedException extends RuntimeException {

    public WrappedException(String message) {
        super(message);
    }
}
