package unnamed;

/**
 * Does nothing. No operation.
 * @see NoOpRunnable
 * @see NoOpTask
 */
class NoOpJob implements Runnable {
	public void run()
	{
		// No operation.
	}
}
