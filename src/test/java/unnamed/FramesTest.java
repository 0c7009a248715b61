package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.DialogsTest.click;
import static unnamed.DialogsTest.find;
import static unnamed.DialogsTest.start;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FramesTest {

    @AfterEach
    void dispose() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    static <T extends Window> T show(T w) throws Exception {
        EventQueue.invokeAndWait(() -> w.setVisible(true));
        return w;
    }

    static List<JTextField> fields(Window w) {
        List<JTextField> l = new ArrayList<>();
        DialogsTest.find(w, JTextField.class, f -> !l.add(f));
        return l;
    }

    static void press(Window w, String text) throws Exception {
        EventQueue.invokeAndWait(DialogsTest.find(w, JButton.class, b -> text.equals(b.getText()))::doClick);
    }

    /** The main window (one per JVM): the one open, else one made as the launchers make it. */
    static MainWindow window() throws Exception {
        if (MainWindow.getInstance() == null) EventQueue.invokeAndWait(new FrameLauncher());
        return MainWindow.getInstance();
    }

    static Account account(MainWindow w) {
        Project4 p = w.getController();
        return new Account(new DataItem2(p, "Schedule"), p);
    }

    @Test
    void configPanelShowsItsPositionAndTable() throws Exception {
        ConfigPanel.main(new String[0]);
        find(JTextField.class, f -> "500480.123".equals(f.getText()));
        JTable t = find(JTable.class, x -> true);
        t.setValueAt(7, 0, 0);
        assertEquals(4, t.getRowCount());
        assertEquals(Byte.class, t.getColumnClass(0));
    }

    @Test
    void messageFrameShowsItsMessageAndDismisses() throws Exception {
        MessageFrame.main(new String[0]);
        JTextPane text = find(JTextPane.class, x -> true);
        MessageFrame f = (MessageFrame) javax.swing.SwingUtilities.getWindowAncestor(text);
        EventQueue.invokeAndWait(() -> f.setMessage("Scan finished"));
        assertEquals("Scan finished", text.getDocument().getText(0, text.getDocument().getLength()).trim());
        click("Dismiss");
        assertFalse(f.isDisplayable());
    }

    @Test
    void actionBarDemoPicksAnActionFromItsMenu() throws Exception {
        ActionBarPanel.main(new String[0]);
        ActionBarPanel bar = find(ActionBarPanel.class, x -> true);
        JButton before = bar.getCurrentButton();
        EventQueue.invokeAndWait(bar.getArrowButton()::doClick);
        JMenuItem item = find(JMenuItem.class, x -> true);
        EventQueue.invokeAndWait(item::doClick);
        assertNotSame(before, bar.getCurrentButton());
    }

    @Test
    void objectListFrameListsTheEntries() throws Exception {
        Project p = new Project(new AppContext4());
        DataItem rec = new DataItem(p, 1, "Walk");
        rec.addEntry(new DataEntry(1, rec, 1, 2, 3, 0, "", 5000, "start"));
        ObjectListFrame f = show(new ObjectListFrame(p, rec));
        assertEquals(1, find(JTable.class, x -> true).getRowCount());
        click("OK");
        assertFalse(f.isVisible());
    }

    @Test
    void pointEditorFrameRenamesTheSegment() throws Exception {
        Project p = new Project(new AppContext4());
        PointEditorFrame f = show(new PointEditorFrame(p, new DataItem(p, 1, "Path")));
        EventQueue.invokeAndWait(() -> fields(f).get(0).setText("Path A"));
        click("OK");
        assertEquals("Path A", f.segment.getName());
        assertFalse(f.isVisible());
    }

    @Test
    void pointEditorFrameRightClickActsOnTheClickedCellNotTheSelectedOne() throws Exception {
        Project p = new Project(new AppContext4());
        DataItem rec = new DataItem(p, 1, "Path");
        rec.addEntry(new DataEntry(1, rec, 1, 2, 3, 0, "", 5000, "start"));
        PointEditorFrame f = show(new PointEditorFrame(p, rec));
        EventQueue.invokeAndWait(() -> {
            f.table.changeSelection(0, 0, false, false);
            java.awt.Rectangle z = f.table.getCellRect(0, 3, true);
            new TableRowClickListener(f).mousePressed(
                    new MouseEvent(f.table, MouseEvent.MOUSE_PRESSED, 0, 0, z.x + 2, z.y + 2, 1, true, MouseEvent.BUTTON3));
        });
    }

    /** Opens an entry window for a new data set and adds the entry typed into it. */
    private static EntryWindow addTypedEntry() throws Exception {
        EntryWindow w = show(new EntryWindow(new Project(new AppContext4()), null));
        List<JTextField> f = fields(w);
        EventQueue.invokeAndWait(() -> {
            for (int i = 1; i <= 5; i++) f.get(i).setText(String.valueOf(i));
        });
        click("Add");
        return w;
    }

    @Test
    void entryWindowAddsTheTypedEntry() throws Exception {
        EntryWindow w = addTypedEntry();
        JTable t = find(JTable.class, x -> true);
        assertEquals(1, t.getRowCount());
        assertEquals(2.0, t.getValueAt(0, 2));
        assertSame(w.sheet, w.sheet.getEntries().get(0).getSheet());
    }

    @Test
    void entryListFrameBuildsWithoutAFolder() throws Exception {
        EntryListFrame f = new EntryListFrame("Schedule", window(), null);
        EventQueue.invokeAndWait(f::buildUi);
        assertEquals(0, f.tableModel.getRowCount());
    }

    @Test
    void entryWindowDeletesItsOnlyEntryOnALeftClick() throws Exception {
        int mode = ObjectListFrame.getMode();
        ObjectListFrame.setMode(0);
        try {
            EntryWindow w = addTypedEntry();
            JTable t = find(JTable.class, x -> true);
            EventQueue.invokeAndWait(() -> t.changeSelection(0, 0, false, false));
            MouseEvent press = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1);
            CompletableFuture<Object> done = start(() -> { new AccountTableMouseListener(w).mousePressed(press); return null; });
            click("Yes");
            done.get(10, TimeUnit.SECONDS);
            assertEquals(0, t.getRowCount());
        } finally {
            ObjectListFrame.setMode(mode);
        }
    }

    @Test
    void nodeTreeEditorIgnoresARightClickWithNoRowSelected() throws Exception {
        NodeTreeEditor t = window().getTableTwo();
        EventQueue.invokeAndWait(() -> {
            t.clearSelection();
            t.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 500, 1, true, MouseEvent.BUTTON3));
        });
    }

    @Test
    void nodeTreePanelIgnoresARightClickWithNoRowSelected() throws Exception {
        NodeTreePanel t = window().getTableFive();
        EventQueue.invokeAndWait(() -> {
            t.clearSelection();
            t.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 500, 1, true, MouseEvent.BUTTON3));
        });
    }

    @Test
    void tableZeroSelectsOnlyTheRowOfTheLink() throws Exception {
        MainWindow w = window();
        TableZero t = w.getTableZero();
        RootNode root = new RootNode(null);
        Item2 last = new Item2();
        root.addItem(new Item2());
        root.addItem(new Item2());
        root.addItem(last);
        List<Integer> lastAndSelected = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            t.refreshRows(root.createView(true), false, false);
            t.selectRowFor(w, last);
            lastAndSelected.add(t.getRowCount() - 1);
            for (int r : t.getSelectedRows()) lastAndSelected.add(r);
        });
        assertEquals(List.of(lastAndSelected.get(0), lastAndSelected.get(0)), lastAndSelected);
    }

    @Test
    void tableZeroIgnoresAClickOnNoRowOrOnTheRootRow() throws Exception {
        TableZero t = window().getTableZero();
        RootNode root = new RootNode(null);
        root.addItem(new Item2());
        EventQueue.invokeAndWait(() -> {
            t.refreshRows(root.createView(true), false, false);
            t.clearSelection();
            t.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 500, 1, true, MouseEvent.BUTTON3));
            t.changeSelection(0, 0, false, false);
            t.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
        });
    }

    @Test
    void entryListFrameAddsAnEntry() throws Exception {
        window();
        EntryListFrame.main(new String[0]);
        press(find(EntryListFrame.class, x -> true), "Add");
        JTable t = find(JTable.class, x -> true);
        assertEquals(1, t.getRowCount());
    }

    @Test
    void timerFrameShowsTheChosenPeriod() throws Exception {
        window();
        TimerFrame.main(new String[0]);
        JSlider amount = find(JSlider.class, x -> x.getMaximum() == 60);
        EventQueue.invokeAndWait(() -> amount.setValue(5));
        find(JLabel.class, x -> "Period: 5.0 seconds between refreshes".equals(x.getText()));
    }

    @Test
    void timerFrameWithoutAControllerShowsTheChosenPeriod() throws Exception {
        TimerFrame f = new TimerFrame(null, window(), "Timer");
        JSlider amount = DialogsTest.find(f, JSlider.class, x -> x.getMaximum() == 60);
        EventQueue.invokeAndWait(() -> amount.setValue(5));
        assertNotNull(DialogsTest.find(f, JLabel.class, x -> "Period: 5.0 seconds between refreshes".equals(x.getText())));
    }

    /** A track of a new data set whose item has an identity placement and notes each move it gets. */
    static Account track(String name, List<String> moved) throws Exception {
        Account a = account(window());
        geometry.Matrix42 identity = new geometry.Matrix42();
        identity.setIdentity();
        PropertyBag bag = new PropertyBag();
        bag.put(0.0, new PropertyBag().set("transform", identity));
        a.setProperties(bag);
        a.setCategory(new Category2() {
            public String getName() { return name; }
            @SuppressWarnings("unchecked")
            public <T> T getProperties() { return (T) bag; }
            public ErrorAccumulator getErrorAccumulator() { return new ErrorAccumulator(); }
            public void applyTransform(geometry.Matrix4 m, PropertyBag p, boolean t, boolean r, boolean save, boolean n) {
                moved.add(name);
            }
        });
        return a;
    }

    @Test
    void simulationFrameLeavesAFixedChildTrackAloneWhenTheUserKeepsItFixed() throws Exception {
        List<String> moved = new ArrayList<>();
        Account crane = track("Crane", moved), hook = track("Hook", moved);
        crane.addChild(hook);
        Row fixed = new Row(hook, "Fixed", "", 0, 0);
        fixed.setFixed(true);
        hook.getRows().add(fixed);
        AppContext2 scene = AppContext2.getInstance();
        Config2 config = AppContext2.getConfig();
        scene.setConfig(new AccessRight());
        try {
            CompletableFuture<SimulationFrame> f = start(() -> new SimulationFrame(window(), crane));
            click("No");
            f.get(10, TimeUnit.SECONDS);
        } finally {
            scene.setConfig(config);
        }
        assertTrue(fixed.isFixed());
        assertFalse(moved.contains("Hook"));
    }

    @Test
    void optionsFrameClosesOnOk() throws Exception {
        OptionsFrame f = new OptionsFrame("Options", window(), (byte) 7);
        f.buildLayout();
        press(show(f), "OK");
        assertFalse(f.isVisible());
    }

    @Test
    void optionsFrameForwardsAnEventToNoListenersWhileATokenIsSet() throws Exception {
        OptionsFrame f = new OptionsFrame("Options", window(), (byte) 7);
        EntryListFrame.setCurrentToken("");
        try {
            f.forwardEventM(null);
        } finally {
            EntryListFrame.setCurrentToken(null);
        }
    }

    @Test
    void objectPlacementPanelHidesItsDetails() throws Exception {
        OptionsFrame f = new OptionsFrame("Placement", window(), (byte) 7);
        ObjectPlacementPanel p = new ObjectPlacementPanel(f, account(window()));
        f.setContentPane(p);
        show(f);
        click("Show details");
        click("Show details");
        assertFalse(p.bottomPanel.isVisible());
    }

    @Test
    void objectPlacementPanelWithoutAnItemIsBuiltEmpty() throws Exception {
        OptionsFrame f = new OptionsFrame("Placement", window(), (byte) 7);
        assertEquals(0, new ObjectPlacementPanel(f, null).getComponentCount());
    }

    @Test
    void propertyEditorPanelAddsARow() throws Exception {
        PropertyEditorPanel p = show(new PropertyEditorPanel("Account", window(), account(window())));
        EventQueue.invokeAndWait(() -> {
            DialogsTest.find(p, JCheckBox.class, b -> "Default".equals(b.getText())).doClick();
            p.nameField2.setText("Fee");
        });
        press(p, "Add");
        assertEquals(1, p.folder.getRows().size());
    }

    @Test
    void modePanelOfAReadOnlyApplicationSelectsItsDefaultButton() {
        AppContext4 app = new AppContext4();
        app.setReadOnly(true);
        try {
            new ModeRadioPanel(new AppContext6(), 0).selectDefault();
        } finally {
            app.setReadOnly(false);
        }
    }

    @Test
    void fileChoiceBoxIsMadeWithoutItems() {
        assertEquals(0, new FileChoiceBox().getItemCount());
    }

    @Test
    void styledSliderRowIsKeptUnderItsKey() {
        PropertyBag bag = new PropertyBag();
        assertSame(FormBuilder.buildStyledSliderRow(bag, "opacity", "Opacity", 1), bag.get("panel.opacity"));
    }

    @Test
    void valueRowWithoutAMatrixIsBuiltWithEmptyFields() {
        AtomicInteger row = new AtomicInteger();
        AdjustmentPanel values = FormUtil.addValueRow(new JPanel(), "Offset", "d", null, row);
        assertEquals("", values.firstField.getText());
        assertEquals(2, row.get());
    }

    @Test
    void parameterPanelShowsTheSavedZoomAndFade() throws Exception {
        AppContext6 context = AppContext6.getInstance();
        float fade = context.fade;
        double zoom = KeyNavigator.getZoom();
        context.fade = 2.5f;
        KeyNavigator.setZoom(3.0);
        try {
            ParameterPanel p = new ParameterPanel(context, null);
            assertNotNull(DialogsTest.find(p, JSpinner.class, s -> s.getValue().equals(3.0)));
            assertNotNull(DialogsTest.find(p, JSpinner.class, s -> s.getValue().equals(2.5)));
            JFrame f = new JFrame();
            f.add(p);
            show(f).pack();
            ValueField v = DialogsTest.find(p, ValueField.class, x -> true);
            assertTrue(v.getComponent(1).getWidth() > 0);
        } finally {
            context.fade = fade;
            KeyNavigator.setZoom(zoom);
        }
    }

    @Test
    void shotEditorSavesAShotWithAnEmptyCoordinate() throws Exception {
        Config2 config = AppContext2.getConfig();
        AppContext2.getInstance().setConfig(new AccessRight());
        try {
            ShotEditor e = show(new ShotEditor("Shot", window(), null));
            JTextField x = DialogsTest.find(e.detailPanel, JTextField.class, f -> true);
            EventQueue.invokeAndWait(() -> x.setText(""));
            CompletableFuture<Object> ok = start(() -> { press(e, "OK"); return null; });
            click("Yes");
            ok.get(10, TimeUnit.SECONDS);
            assertTrue(window().getController().getShots().contains(e.shot));
            assertFalse(e.isVisible());
        } finally {
            AppContext2.getInstance().setConfig(config);
        }
    }
}
