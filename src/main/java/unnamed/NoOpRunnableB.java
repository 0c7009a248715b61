package unnamed;

class NoOpRunnableB implements Runnable
{
	/**
	 * Instantiates a new no op runnable b.
	 */
	NoOpRunnableB()
	{
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
	}
}
