package unnamed;

public abstract class Pipeline
{
	protected static final void run(Pipeline exec, String[] args)
	{
		exec.handleResult(
			exec.execute(
				exec.parse(args),
				args
			)
		);
	}
	
	protected abstract AppContext3 parse   (String[] args);          // Convert cmd line args to internal representation
	protected abstract ExitCode    execute (final AppContext3 context, String[] args);          // Execute the application
	protected abstract void        handleResult(ExitCode result);    // Handle the result of the execution
}
