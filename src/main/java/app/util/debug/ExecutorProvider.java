package app.util.debug;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor that the network callbacks run on: it posts each task to the Android main thread.
 */
public class ExecutorProvider {

	private static volatile ExecutorProvider instance;

	private final Executor executor;

	private ExecutorProvider() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		executor = mainHandler::post;
	}

	public static ExecutorProvider getInstance() {
		if (instance == null) {
			synchronized (ExecutorProvider.class) {
				if (instance == null) {
					instance = new ExecutorProvider();
				}
			}
		}
		return instance;
	}

	public Executor getExecutor() {
		return executor;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
