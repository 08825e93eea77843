/*
 * Runs work on one background thread that starts when the class loads, and hands results to the
 * main thread. post runs onExecuteInBackground on the worker, and onExecute follows on the main
 * thread only when that call returned true. postDelayed runs onTime on the main thread after the
 * delay.
 */
package org.garvivo.android.samuraimemonew;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class PesoWorker {

	private static final HandlerThread sThread = new HandlerThread("PesoWorkerThread");
	private static final Handler sHandler;
	static final Handler sUIHandler;

	static {
		sThread.start();
		// With a single looper, posted tasks run one at a time in the order they were posted.
		sHandler = new Handler(sThread.getLooper());
		sUIHandler = new Handler(Looper.getMainLooper());
	}

	public interface ExecuteListener {
		public boolean onExecuteInBackground();
		public void onExecute();
	}

	public interface OnTimerListener {
		public void onTime();
	}

	public static void post(final ExecuteListener listener) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener.onExecuteInBackground()) {
					sUIHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onExecute();
						}
					});
				}
			}
		});
	}

	public static void postDelayed(final OnTimerListener listener, long delayMillis) {
		sUIHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onTime();
			}
		}, delayMillis);
	}

	public static void remove() {
		sUIHandler.removeMessages(0);
	}

}
