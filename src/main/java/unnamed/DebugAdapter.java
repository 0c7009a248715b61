package unnamed;

/** Shows the project manager's debug state ({@link DebugModel}) as a dockable table. */
public class DebugAdapter extends StateAdapter {
    public DebugAdapter(DebugModel model, PropertyBag settings) {
        super(model, settings, "Debug");
    }
}
