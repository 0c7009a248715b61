package unnamed;

import java.awt.Component;
import javax.swing.JLabel;

/** The plain translation tool: no handles of its own; its panel names the mode. */
public class DefaultTool extends InteractionTool {
    public DefaultTool() {
        super(Mode2.TRANSLATE, null);
    }

    @Override
    protected Component createComponent() {
        return new JLabel(Messages.get(String.valueOf(getMode())));
    }
}
