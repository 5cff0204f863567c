/*
 * Test verticle that answers on "test.blocking" with the upper-cased text and whether the handler
 * ran on a worker thread, which the blocking flag is expected to make true.
 */
package cn.bravelix.common.ext.vertx.sample;

import cn.bravelix.common.ext.vertx.VerticleClass;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Context;
import io.vertx.core.json.JsonObject;

/**
 * 测试用verticle，以blocking方式发布，在worker线程上回复
 */
@VerticleClass(blocking = true)
public class BlockingVerticle extends AbstractVerticle {

	@Override
	public void start() {
		vertx.eventBus().<JsonObject>consumer("test.blocking", msg -> msg.reply(new JsonObject()
				.put("upper", msg.body().getString("text").toUpperCase()).put("worker", Context.isOnWorkerThread())));
	}
}
