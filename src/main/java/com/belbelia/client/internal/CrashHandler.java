package com.belbelia.client.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Records errors and crashes and writes them out. The reporting server can't be had, so the reports
 * are written to a file in the app's storage.
 */
public final class CrashHandler {

	/**
	 * Reports recorded but not yet written. flush clears them only after every one was appended,
	 * so a failed write keeps them for the next flush.
	 */
	private static final List<String> pending = new ArrayList<>();

	private static File reportFile;

	private static String appId;

	/**
	 * Starts the client once per process: chains its handler over the uncaught-exception handler
	 * that was there, and writes out what is recorded.
	 */
	public static synchronized void start(final Context context, final String id) {
		// reportFile also marks a finished start. Until start runs, report only queues, since
		// flush returns while reportFile is null.
		if (reportFile != null) {
			return;
		}
		reportFile = new File(context.getFilesDir(), "crash-reports.txt");
		appId = id;
		Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
		new FlushTask().execute();
	}

	public static synchronized void report(final Throwable error) {
		record("error", error);
	}

	/**
	 * Records a crash and writes it out at once, since the process may end next.
	 */
	public static synchronized void handleUncaught(final Throwable error) {
		record("crash", error);
		flush();
	}

	public static synchronized void flush() {
		if (reportFile == null || pending.isEmpty()) {
			return;
		}
		// Opened in append mode, so reports from earlier runs stay in the file.
		try (FileWriter out = new FileWriter(reportFile, true)) {
			for (String report : pending) {
				out.write(report);
			}
			pending.clear();
		} catch (IOException e) {
			Log.e("CrashHandler", "Reports not written", e);
		}
	}

	private static void record(final String kind, final Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		// Before start, appId is null and prints as "null".
		pending.add(kind + " " + new Date() + " app " + appId + " on " + Build.MODEL + "\n" + trace + "\n");
	}
}
