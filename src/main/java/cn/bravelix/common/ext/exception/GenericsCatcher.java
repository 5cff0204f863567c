/*
 * Single-method callback that the catcher utilities invoke, returning its result or handling any
 * Exception it throws.
 */
package cn.bravelix.common.ext.exception;

/**
 * 异常捕获器，如果有些不能提前校验异常的请就可以使用
 */
public interface GenericsCatcher<T> {

    T run();

}
