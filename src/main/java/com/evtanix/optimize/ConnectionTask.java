package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * The worker thread of one connection: connecting, sending and the retry timers run here one
 * after the other, in the order of their due times, so the connection's state is only changed on
 * this thread (replies are read on a reader thread of their own).
 */
public abstract class ConnectionTask extends Thread {
	private static final class Job {
		final Runnable runnable;
		final long due;

		Job(Runnable runnable, long due) {
			this.runnable = runnable;
			this.due = due;
		}
	}

	protected final ConnectionController controller;
	private final List<Job> jobs = new ArrayList<Job>();
	private boolean quit;

	protected ConnectionTask(ConnectionController controller, String name) {
		super(name);
		this.controller = controller;
		setDaemon(true);
	}

	public ConnectionController getController() {
		return controller;
	}

	public void post(Runnable job) {
		postDelayed(job, 0L);
	}

	/** Runs the job on this thread after the delay; jobs due at the same time keep their order. */
	public synchronized void postDelayed(Runnable job, long delayMillis) {
		long due = System.currentTimeMillis() + delayMillis;
		int i = jobs.size();
		while (i > 0 && jobs.get(i - 1).due > due) {
			i--;
		}
		jobs.add(i, new Job(job, due));
		notifyAll();
	}

	/** Drops every pending run of the job. */
	public synchronized void removeCallbacks(Runnable job) {
		for (int i = jobs.size() - 1; i >= 0; i--) {
			if (jobs.get(i).runnable == job) {
				jobs.remove(i);
			}
		}
	}

	/** Ends the thread; pending jobs are dropped. */
	public synchronized void quit() {
		quit = true;
		jobs.clear();
		notifyAll();
	}

	private synchronized Runnable next() throws InterruptedException {
		while (!quit) {
			if (jobs.isEmpty()) {
				wait();
				continue;
			}
			long wait = jobs.get(0).due - System.currentTimeMillis();
			if (wait <= 0) {
				return jobs.remove(0).runnable;
			}
			wait(wait);
		}
		return null;
	}

	@Override
	public void run() {
		try {
			Runnable job;
			while ((job = next()) != null) {
				try {
					job.run();
				} catch (RuntimeException e) {
					Logger.logError(getName(), "job failed: " + e);
				}
			}
		} catch (InterruptedException e) {
			// quit
		}
	}
}
