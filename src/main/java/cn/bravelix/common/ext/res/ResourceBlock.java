/*
 * Work run on an acquired resource; ResourceHelper logs thrown exceptions and returns null.
 */
package cn.bravelix.common.ext.res;

/**
 * 作为输入参数的句柄
 */
public interface ResourceBlock<R, O> {
	O apply(R resource) throws Exception;
}
