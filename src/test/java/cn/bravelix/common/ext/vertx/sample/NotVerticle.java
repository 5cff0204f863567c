package cn.bravelix.common.ext.vertx.sample;

import cn.bravelix.common.ext.vertx.VerticleClass;

/**
 * 有注解但不是Verticle，不应被发布
 */
@VerticleClass("not")
public class NotVerticle {
}
