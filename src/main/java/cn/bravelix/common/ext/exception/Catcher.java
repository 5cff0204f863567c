package cn.bravelix.common.ext.exception;

/**
 * 异常捕获器，如果有些不能提前校验异常的请就可以使用
 */
public interface Catcher extends GenericsCatcher<Boolean> {

}
