package unnamed;

import java.awt.event.ActionListener;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;

/** Builds the buttons of a dock view's title bar. */
public final class DockActions {
    private DockActions() {
    }

    /** Adds a button with the translated text and the named icon at {@code size} that runs {@code listener}. */
    public static SimpleButtonAction addButtonAction(DefaultDockActionSource source, Object text, String icon, int size,
            ActionListener listener) {
        SimpleButtonAction a = new SimpleButtonAction();
        a.setText(Translations.translate(String.valueOf(text)));
        a.setIcon(ImageIcons.loadIcon("", icon, size));
        a.addActionListener(listener);
        source.add(a);
        return a;
    }
}
