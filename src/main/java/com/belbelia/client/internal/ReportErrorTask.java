/*
 * On an AsyncTask background thread, reports the throwable captured at construction to
 * CrashHandler and then flushes, in that order.
 */
package com.belbelia.client.internal;

import android.os.AsyncTask;

final class ReportErrorTask extends AsyncTask<Void, Void, Void> {

	final Throwable error;

	ReportErrorTask(final Throwable e) {
		this.error = e;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		CrashHandler.report(error);
		CrashHandler.flush();
		return null;
	}
}
