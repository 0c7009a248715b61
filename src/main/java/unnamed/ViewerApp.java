/*
 * Entry point that turns on the Viewport feature and then runs SurveyLauncher's execution, with a
 * ViewportSyncHandler as the parsed context.
 */
package unnamed;

public class ViewerApp extends SurveyLauncher
{
	@Override
	protected AppContext4 parse(String[] args)
	{
		return new ViewportSyncHandler();
	}
	
	@Override
	protected ExitCode execute(final AppContext3 context, String[] args)
	{
		Feature.Viewport.setEnabled(true);
		
		return super.execute(context, args);
	}
	
	public static void main(String[] args)
	{
		ViewerApp.run(new ViewerApp(), args);
	}
}
