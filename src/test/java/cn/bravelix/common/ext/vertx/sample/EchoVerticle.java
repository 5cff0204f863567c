/*
 * Test verticle that echoes "text" back on "test.echo" and reports whether it ran on a worker
 * thread, which the test expects to be false.
 */
package cn.bravelix.common.ext.vertx.sample;

import cn.bravelix.common.ext.vertx.VerticleClass;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Context;
import io.vertx.core.json.JsonObject;

/**
 * 测试用verticle，在event loop上回复
 */
@VerticleClass("echo")
public class EchoVerticle extends AbstractVerticle {

	@Override
	public void start() {
		vertx.eventBus().<JsonObject>consumer("test.echo", msg -> msg.reply(new JsonObject()
				.put("echo", msg.body().getString("text")).put("worker", Context.isOnWorkerThread())));
	}
}
