/*
 * Finds classes that both carry VerticleClass on themselves and implement Verticle, then deploys
 * each on the shared Vertx from VertxHolder. The string form of register splits a comma-separated
 * package list, scans each non-blank entry, merges the matches into one set and deploys each,
 * logging failures without stopping. The Class form deploys one class and reports the outcome.
 */
package cn.bravelix.common.ext.vertx;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.ClassUtil;
import cn.bravelix.common.ext.log.GLog;
import cn.bravelix.common.lang.StringUtil;

import io.vertx.core.DeploymentOptions;
import io.vertx.core.Verticle;

import java.util.HashSet;
import java.util.Set;

/**
 * 此类负责vertx的verticle的发布
 */
public class VerticleRegistry {
	
	/**
	 * 根据包列表扫描，并发布verticle
	 * @param pkgList 目标包列表，如果有多个，请使用英文逗号分隔
	 */
	public void register(String pkgList) {
		Set<Class<?>> clzSet = scan(pkgList);
		
		for (Class<?> clz : clzSet) {
			boolean deployed = deployOneVerticle(clz);
			if (!deployed) {
				GLog.error("发布verticle失败,class:{}", clz.getName());
			}
		}
	}
	
	public boolean register(Class<?> clz) {
		return deployOneVerticle(clz);
	}
	
	/**
	 * 发布verticle
	 */
	private boolean deployOneVerticle(Class<?> clz) {
		// Rechecked here because register(Class) does not go through the scan filter.
		if (!isVerticle(clz)) {
			GLog.error("非Verticle, class:{}", clz.getName());
			return false;
		}
		
		// Never null here: isVerticle required the annotation declared on the class itself, since
		// getDeclaredAnnotation ignores the Inherited flag.
		VerticleClass vc = clz.getDeclaredAnnotation(VerticleClass.class);
		boolean blocking = vc.blocking();
		
		try {
			// Needs an accessible no-argument constructor; otherwise the caught exceptions make
			// the method return false.
			Verticle verticle = (Verticle) clz.newInstance();
			if (blocking) {
				VertxHolder.get().vertx().deployVerticle(verticle, new DeploymentOptions().setWorker(true));
			} else {
				VertxHolder.get().vertx().deployVerticle(verticle);
			}
			
			GLog.info("Verticle:{} 发布成功", StringUtil.isBlank(vc.value()) ? verticle.getClass() : vc.value());
			// deployVerticle proceeds asynchronously, so true means deployment was started, not
			// that the verticle started successfully.
			return true;
		} catch (InstantiationException | IllegalAccessException e) {
			GLog.error("Verticle发布异常", e);
			return false;
		}
	}
	
	private Set<Class<?>> scan(String pkgList) {
		Set<Class<?>> clzSet = new HashSet<Class<?>>();
		if (StringUtil.isBlank(pkgList)) {
			return clzSet;
		}
		
		String[] pkgAry = pkgList.split(",");
		
		for (String pkg : pkgAry) {
			if (StringUtil.isNotBlank(pkg)) {
				Set<Class<?>> pkgClzSet = scanOnePackage(pkg);
				clzSet.addAll(pkgClzSet);
			}
		}
		
		return clzSet;
	}
	
	private Set<Class<?>> scanOnePackage(String scanPackage) {
		return ClassUtil.scanPackage(scanPackage, new Filter<Class<?>>() {
			@Override
			public boolean accept(Class<?> clazz) {
				return isVerticle(clazz);
			}
		});
	}
	
	private boolean isVerticle(Class<?> clazz) {
		return (clazz.getDeclaredAnnotation(VerticleClass.class) != null) && Verticle.class.isAssignableFrom(clazz); 
	}
}
