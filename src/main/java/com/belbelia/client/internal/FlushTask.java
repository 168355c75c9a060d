/*
 * Runs CrashHandler.flush on an AsyncTask background thread, with no progress updates and a null
 * result.
 */
package com.belbelia.client.internal;

import android.os.AsyncTask;

final class FlushTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(final Void... params) {
		CrashHandler.flush();
		return null;
	}
}
