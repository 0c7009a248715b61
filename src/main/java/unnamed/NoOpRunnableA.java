package unnamed;

class NoOpRunnableA implements Runnable
{
	/**
	 * Instantiates a new no op runnable a.
	 */
	NoOpRunnableA()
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
