package cn.bravelix.common.ext.vertx;

import cn.bravelix.common.ext.vertx.sample.NotVerticle;

import io.vertx.core.json.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Registers every annotated verticle in the sample package, then talks to each over the event bus
 * to check that both are deployed and that only the blocking one replies on a worker thread.
 */
public class VerticleRegistryTest {

	/**
	 * 发布是异步的，consumer注册前的请求没有处理者，稍后重试
	 */
	private static JsonObject request(String address, JsonObject message) throws Exception {
		// Up to 51 attempts, 100 ms apart, since a send made before the consumer exists fails; the
		// last failure is rethrown.
		for (int i = 0; ; i++) {
			CompletableFuture<JsonObject> reply = new CompletableFuture<>();
			VertxHolder.get().send(address, message, ar -> {
				if (ar.succeeded()) {
					reply.complete(ar.result().body());
				} else {
					reply.completeExceptionally(ar.cause());
				}
			});
			try {
				return reply.get(5, TimeUnit.SECONDS);
			} catch (Exception e) {
				if (i == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	@Test
	public void registersAnnotatedVerticlesOfAPackage() throws Exception {
		VerticleRegistry registry = new VerticleRegistry();
		registry.register("cn.bravelix.common.ext.vertx.sample");

		JsonObject echo = request("test.echo", new JsonObject().put("text", "hi"));
		assertEquals("hi", echo.getString("echo"));
		assertFalse(echo.getBoolean("worker"));
		JsonObject upper = request("test.blocking", new JsonObject().put("text", "hi"));
		assertEquals("HI", upper.getString("upper"));
		assertTrue(upper.getBoolean("worker"));

		// A class carrying the annotation but not being a verticle is rejected with false.
		assertFalse(registry.register(NotVerticle.class));
	}
}
