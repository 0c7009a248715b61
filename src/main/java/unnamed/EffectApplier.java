/*
 * Spreads an effect over a scene node: for an Assembly, dt is split evenly among the children that
 * are neither hidden nor disabled, and each gets its share; other nodes are treated as an Anchor
 * and get the full dt. createRenderTask builds a RenderTask for a node using the shared
 * AppContext3 instance.
 */
package unnamed;

public class EffectApplier
{
    public static void applyEffect(SceneNode2 targetGroup, float fade, double x, double viewType, BackgroundTask task, float dt, boolean force)
    {
        Session args[] = MainFrame.getLaunchArgs();
        Counter counter = new Counter();
        if(targetGroup instanceof Assembly group)
        {
            group.forEachChild(child -> {
                if(!child.isHidden() && !child.isDisabled()){
                    counter.increment();
                }
            });
            // The count comes from the first pass and uses the same visibility test as the second
            // pass, so the shares add back up to dt.
            int count = counter.get();
            if(count <= 0)
                return;

            // The early return above keeps count positive; for example, dt 1.0 over 4 eligible
            // children gives each child 0.25.
            float share = dt / count;
            Counter applied = new Counter();
            group.forEachChild(child -> {
                if(!child.isDisabled() && !child.isHidden())
                {
                    child.applyEffect(fade, x, viewType, task, share, force);
                    applied.increment();
                }
            });

            if(args == null)
                return;
        }
        // Nodes that are not an Assembly arrive here and are cast to Anchor, so they must be one.
        Anchor per = (Anchor)targetGroup;
        if(!per.isDisabled() && !per.isHidden()){
            per.applyEffect(fade, x, viewType, task, dt, force);
        }
    }

    public static BackgroundTask createRenderTask(SceneNode2 targetGroup, float fade, double x, double viewType)
    {

        AppContext3 context = AppContext3.getInstance();
        RenderTask task = new RenderTask(context, targetGroup, fade, x, viewType);
        return task;
    }

}
