package cn.bravelix.common.ext.vertx;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Verticle配置
 */
@Target({ ElementType.TYPE })  
@Retention(RetentionPolicy.RUNTIME)  
@Documented  
@Inherited 
public @interface VerticleClass {
	
	/**
	 * verticle名称,目前暂时仅用作日志说明
	 */
	String value() default "";
	
	/**
	 * 是否为blocking加载方式
	 */
	boolean blocking() default false;
}
