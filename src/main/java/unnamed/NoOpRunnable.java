package unnamed;

/**
 * Does nothing. No operation.
 * @see NoOpJob
 * @see NoOpTask
 */
class NoOpRunnable implements Runnable {
	public void run()
	{
		// No operation.
	}
}
