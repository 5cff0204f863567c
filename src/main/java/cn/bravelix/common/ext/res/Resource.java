/*
 * Pairs getting a resource with releasing it; ResourceHelper calls get, then close.
 */
package cn.bravelix.common.ext.res;

/**
 * 资源持有者，负责获取和关闭资源
 */
public interface Resource<R> {
	R get();
	
	void close(R resource);
}
