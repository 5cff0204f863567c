/*
 * Enum singleton holding one lazily created Vertx; its event-bus shortcuts either send
 * fire-and-forget or use request, so the handler gets the reply or the failure.
 */
package cn.bravelix.common.ext.vertx;

import io.vertx.core.AsyncResult;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.Message;
import io.vertx.core.json.JsonObject;

public enum VertxHolder {

	INSTANCE;
	
	private volatile Vertx vertx;
	
	public static VertxHolder get() {
		return INSTANCE;
	}
	
	public Vertx vertx() {
		// The volatile read skips locking once the instance exists; init rechecks under the lock
		// so only one Vertx is created.
		if (vertx == null) {
			init();
		}
		
		return vertx;
	}
	
	private synchronized void init() {
		if (vertx == null) {
			vertx = Vertx.vertx();
		}
	}
	
	public void send(String address, JsonObject message) {
		vertx().eventBus().send(address, message);
	}
	
	public void send(String address, JsonObject message, Handler<AsyncResult<Message<JsonObject>>> replyHandler) {
		vertx().eventBus().request(address, message, replyHandler);
	}
	
}
