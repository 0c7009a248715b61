package unnamed;

import geometry.Basis;

import java.util.List;

/** Picks a line by two points and yields its direction, from the first point to the second. */
public class LineTool extends ToolBase {
    @Override
    public List<ClassListConfig> getDescriptors() {
        return List.of(new ClassListConfig(PickHit.class, new Messages("tool.line.first"), "first"),
                new ClassListConfig(PickHit.class, new Messages("tool.line.second"), "second"));
    }

    @Override
    public Messages getHelpTopic() {
        return new Messages("tool.line.help");
    }

    @Override
    public String getLabel() {
        return Messages.get("tool.line");
    }

    /** The unit direction of the line; null before both points are picked or for equal points. */
    @Override
    public Object createResult() {
        if (itemCount < 2) {
            return null;
        }
        Basis d = new Basis(((PickHit) items.get(1)).getLayout());
        d.sub(((PickHit) items.get(0)).getLayout());
        if (d.lengthSquared() == 0) {
            return null;
        }
        d.normalize();
        return d;
    }
}
