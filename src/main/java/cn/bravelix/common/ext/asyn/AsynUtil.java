/*
 * Runs a task on a new single-thread executor; shutdown lets the submitted task finish and then
 * ends the thread.
 */
package cn.bravelix.common.ext.asyn;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsynUtil {

	/**
	 * 异步方法执行
	 * @param runnable
	 */
	public static void runAsyn(Runnable runnable){
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.submit(runnable);
		executorService.shutdown();
	}
}
