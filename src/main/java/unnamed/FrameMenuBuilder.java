package unnamed;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.List;

/** Adds the copy entries of an item to a context menu: its name and, if wanted, each of its references. */
public final class FrameMenuBuilder {
    private FrameMenuBuilder() {
    }

    /** Adds "Copy name" and, with {@code withReferences}, a "Copy reference" entry per reference. */
    public static void addEntries(Frame2 frame, boolean withReferences, List<MenuEntry2> items) {
        items.add(new MenuEntry(new Messages("Copy name"), "copy", () -> copy(frame.getDisplayName())));
        if (withReferences && frame.getReferences() != null) {
            for (String ref : frame.getReferences()) {
                items.add(new MenuEntry(new Messages("Copy reference {0}", ref), "copy", () -> copy(ref)));
            }
        }
    }

    /** Puts {@code text} on the system clipboard. */
    static void copy(String text) {
        if (text != null && !GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        }
    }
}
