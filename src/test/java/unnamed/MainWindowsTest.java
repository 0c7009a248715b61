package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The main windows, each constructed as its start would, shown with its parts, one action tried. */
class MainWindowsTest {

    private static <T extends Component> List<T> find(Container c, Class<T> type, List<T> out) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                out.add(type.cast(k));
            }
            if (k instanceof Container) {
                find((Container) k, type, out);
            }
        }
        return out;
    }

    private static <T extends Component> T first(JFrame f, Class<T> type) {
        return find(f.getContentPane(), type, new ArrayList<>()).get(0);
    }

    private static AbstractButton button(JFrame f, String tip) {
        for (AbstractButton b : find(f.getContentPane(), AbstractButton.class, new ArrayList<>())) {
            if (tip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + tip);
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    void mainFrame3ResetsItsColour() throws Exception {
        MainFrame3[] f = new MainFrame3[1];
        onEdt(() -> {
            f[0] = new MainFrame3();
            f[0].setVisible(true);
        });
        try {
            ColorButton colour = first(f[0], ColorButton.class);
            assertTrue(colour.isShowing());
            onEdt(() -> {
                colour.setColor(Color.BLUE);
                colour.dispatchEvent(new MouseEvent(colour, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
            });
            assertEquals(Color.RED, colour.getColor());
        } finally {
            onEdt(f[0]::dispose);
        }
    }

    @Test
    void mainWindowRelaysItsLayout() throws Exception {
        AppContext4 app = new AppContext4();
        MainWindow[] w = new MainWindow[1];
        onEdt(() -> {
            w[0] = new MainWindow(app, app.getProperties());
            w[0].setVisible(true);
        });
        try {
            assertTrue(w[0].getGridView().isShowing());
            assertTrue(w[0].getTabs().getTabCount() > 1);
            boolean collapsed = w[0].getController().isCollapsed();
            onEdt(button(w[0], "Layout")::doClick);
            assertNotEquals(collapsed, w[0].getController().isCollapsed());
        } finally {
            onEdt(w[0]::dispose);
        }
    }

    @Test
    void entryGroupReportsAnEmptyListWhileAContextKeyIsSet() {
        ScheduleEntry.setContextKey("schedule");
        try {
            EntryGroup group = new EntryGroup(null);
            group.replaceEntries(new ArrayList<>());
            assertEquals(0, group.toReport().getChildCount());
        } finally {
            ScheduleEntry.setContextKey(null);
        }
    }

    @Test
    void mainFrameTogglesTheSelectionInItsViewer() throws Exception {
        PropertyBag config = new PropertyBag();
        config.put("labels", "N");
        ConfigLoader.load(config);
        AppContext4 app = new AppContext4();
        MainFrame[] f = new MainFrame[1];
        onEdt(() -> {
            f[0] = new MainFrame(app, new PropertyBag(), "items", new PropertyBag());
            f[0].setVisible(true);
        });
        try {
            assertTrue(first(f[0], DetailViewer.class).isShowing());
            assertTrue(first(f[0], ItemTable.class).isShowing());
            onEdt(first(f[0], javax.swing.JRadioButton.class)::doClick);
            assertFalse(f[0].getIncludeSelection());
        } finally {
            onEdt(f[0]::dispose);
        }
    }

    @Test
    void mainFrameFiltersByTheAttributesItsConfigurationNames() throws Exception {
        PropertyBag config = new PropertyBag();
        config.put("labels", "N");
        config.put("settings", "name=depth,colour");
        ConfigLoader.load(config);
        AppContext4 app = new AppContext4();
        MainFrame[] f = new MainFrame[1];
        try {
            onEdt(() -> f[0] = new MainFrame(app, new PropertyBag(), "items", new PropertyBag()));
            FilterPanel filters = first(f[0], FilterPanel.class);
            assertEquals(2, find(filters, javax.swing.JCheckBox.class, new ArrayList<>()).size());
        } finally {
            ConfigLoader.overrideConfig = null;
            onEdt(f[0]::dispose);
        }
    }

    @Test
    void mainFrame2PinsItselfOnTop() throws Exception {
        PropertyBag config = new PropertyBag();
        config.put("primary.values", "N");
        Config3.load(config);
        AppContext4 app = new AppContext4();
        MainFrame2[] f = new MainFrame2[1];
        onEdt(() -> {
            f[0] = new MainFrame2(app, new PropertyBag(), "scans", new PropertyBag());
            f[0].setVisible(true);
        });
        try {
            assertTrue(first(f[0], StructureViewer.class).isShowing());
            assertEquals(5, first(f[0], javax.swing.JTabbedPane.class).getTabCount());
            onEdt(button(f[0], "Keep the window on top")::doClick);
            assertTrue(f[0].isAlwaysOnTop());
        } finally {
            onEdt(f[0]::dispose);
        }
    }

    @Test
    void forEachEntryActionDoesNothingWithoutTasksWhileTheFlagIsSet() {
        BackgroundTask.setFlag(1);
        try {
            new ForEachEntryAction(null, "All", new TaskManager(new ArrayList<>(), new ArrayList<>(), 0)).actionPerformed(null);
        } finally {
            BackgroundTask.setFlag(0);
        }
    }

    @Test
    void htmlPageEditorReloadsNothingAfterAPathWasLoaded() {
        HtmlPageEditor editor = new HtmlPageEditor(null, new AppContext4());
        assertFalse(editor.loadPath(Path.of("missing.html")));
        editor.reload();
    }

    @Test
    void povViewKeepsItsHistoryWhenAnEarlierEntryNoLongerResolves() {
        PovView view = new PovView(null, null, false, false);
        Filter filter = new Filter();
        for (String name : new String[] {"A", "B", "C"}) {
            Book book = new Book();
            book.setName(name);
            view.updateHistory(view.getHistoryIndex(), null, new HistoryEntry(view, book, 90.0, null));
            if (!name.equals("A")) {
                filter.add(book);
            }
        }
        assertTrue(view.remapHistory(filter));
        assertEquals(2, view.getHistory().size());
        assertEquals(1, view.getHistoryIndex());
    }

    @Test
    void ctrlMinusOnTheMainKeyboardZoomsTheNavigatorOut() {
        KeyNavigator navigator = new KeyNavigator(new PovView(null, null, false, false));
        KeyNavigator.setZoom(0.5);
        assertTrue(navigator.onKeyPressed(new KeyEvent(navigator.canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_MINUS, '-')));
        assertEquals(0.4, KeyNavigator.getZoom(), 1e-9);
    }
}
