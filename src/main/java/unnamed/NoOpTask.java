package unnamed;

/**
 * Does nothing. No operation.
 * @see NoOpRunnable
 * @see NoOpJob
 */
class NoOpTask implements Runnable {
	public void run()
	{
		// No operation.
	}
}
