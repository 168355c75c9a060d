/*
 * Reports an uncaught throwable through CrashHandler.handleUncaught, then passes the same thread
 * and throwable on to the handler given at construction.
 */
package com.belbelia.client.internal;

class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler	defaultHandler;

	public ChainedExceptionHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(final Thread t, final Throwable e) {
		CrashHandler.handleUncaught(e);

		defaultHandler.uncaughtException(t, e);
	}
}
