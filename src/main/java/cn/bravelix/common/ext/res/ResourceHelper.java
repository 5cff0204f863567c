/*
 * Runs a block on a resource from the holder and closes it in finally; exceptions from the block
 * are logged and become a null result.
 */
package cn.bravelix.common.ext.res;

import cn.bravelix.common.ext.log.GLog;

/**
 * 获取资源并执行<b>Block</b>，执行完毕后关闭资源，执行异常时返回null
 */
public final class ResourceHelper {
	public static <R, O> O using(Resource<R> resourceHolder, ResourceBlock<R, O> block) {
		R resource = resourceHolder.get();
		if (resource == null) {
			// A null resource aborts before the block runs and before close is called.
			throw new RuntimeException("resource is null, please check resource");
		}
		
		try {
			return block.apply(resource);
		} catch (Exception e) {
			GLog.error("block.apply(resource) error: ", e);
		} finally {
			resourceHolder.close(resource);
		}
		return null;
	}
}
