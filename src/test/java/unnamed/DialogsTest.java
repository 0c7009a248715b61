package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DialogsTest {

    /** The first showing component of a type that matches, waiting up to 5 s for it. */
    static <T extends Component> T find(Class<T> type, Predicate<T> p) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                T c = w.isShowing() ? find(w, type, p) : null;
                if (c != null) return c;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static <T extends Component> T find(Component c, Class<T> type, Predicate<T> p) {
        if (type.isInstance(c) && p.test(type.cast(c))) return type.cast(c);
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
            T f = find(k, type, p);
            if (f != null) return f;
        }
        return null;
    }

    static void click(String text) throws Exception {
        AbstractButton b = find(AbstractButton.class, x -> text.equals(x.getText()));
        EventQueue.invokeAndWait(b::doClick);
    }

    static <T> CompletableFuture<T> start(Callable<T> c) {
        return CompletableFuture.supplyAsync(() -> {
            try { return c.call(); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    static String printed(Runnable main, Callable<?> user) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            CompletableFuture<Object> f = start(() -> { main.run(); return null; });
            user.call();
            f.get(10, TimeUnit.SECONDS);
        } finally {
            System.setOut(old);
        }
        return out.toString().trim();
    }

    @AfterEach
    void dispose() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Test
    void passwordDialogShowsTheTypedPassword() throws Exception {
        CompletableFuture<Object> main = start(() -> { PasswordDialog.main(new String[0]); return null; });
        JPasswordField f = find(JPasswordField.class, x -> true);
        EventQueue.invokeAndWait(() -> { for (char c : "abcdefghijk".toCharArray()) f.replaceSelection("" + c); });
        click("OK");
        JOptionPane pane = find(JOptionPane.class, x -> true);
        assertEquals("Password: abcdefgh", pane.getMessage());
        click("OK");
        main.get(10, TimeUnit.SECONDS);
    }

    @Test
    void optionsDialogReturnsTheCheckedOptions() throws Exception {
        OptionsDialog d = new OptionsDialog(null);
        CompletableFuture<Integer> result = start(() -> d.showDialog(null));
        click("Scans");
        click("OK");
        assertEquals(JOptionPane.OK_OPTION, result.get(10, TimeUnit.SECONDS));
        assertTrue(d.isOptionSelected("scans"));
        assertFalse(d.isOptionSelected("selected"));
        assertTrue(d.isFirstRadioSelected());
    }

    @Test
    void radioChoiceDialogPrintsTheChosenIndex() throws Exception {
        assertEquals("Selected index: 2", printed(() -> RadioChoiceDialog.main(new String[0]), () -> {
            click("Third");
            click("OK");
            return null;
        }));
    }

    @Test
    void checkListDialogReturnsTheTickedItems() throws Exception {
        CompletableFuture<Boolean[]> r = start(() -> new CheckListDialog("Select", true, "Pick", null)
                .selectOptions(new String[] { "a", "b", "c" }, new Boolean[] { true, false, true }));
        click("b");
        click("a");
        click("OK");
        assertArrayEquals(new Boolean[] { false, true, true }, r.get(10, TimeUnit.SECONDS));
    }

    @Test
    void optionsPanelAppliesTheChosenPopulation() {
        int population = Constants.populationSize;
        OptionsPanel p = new OptionsPanel();
        find(p, JSpinner.class, s -> Integer.valueOf(50).equals(((SpinnerNumberModel) s.getModel()).getMaximum())).setValue(7);
        find(p, JButton.class, b -> "Apply".equals(b.getText())).doClick();
        try {
            assertEquals(7, Constants.populationSize);
        } finally {
            Constants.populationSize = population;
        }
    }

    @Test
    void sliderDialogReturnsTheSliderValues() throws Exception {
        CompletableFuture<Integer[]> r = start(() -> new SliderDialog("Values", true, "Move", null)
                .selectValues(new String[] { "Red", "Green" }, new Integer[] { 2, 25 }, null, new Integer[] { 200, 50 }));
        JSlider s = find(JSlider.class, x -> x.getValue() == 25);
        EventQueue.invokeAndWait(() -> s.setValue(40));
        click("OK");
        assertArrayEquals(new Integer[] { 2, 40 }, r.get(10, TimeUnit.SECONDS));
    }

    @Test
    void sliderDialogClosedWithTheWindowControlIsACancel() throws Exception {
        CompletableFuture<Integer[]> r = start(() -> new SliderDialog("Values", true, "Move", null)
                .selectValues(new String[] { "Red" }, new Integer[] { 2 }, null, null));
        Window w = SwingUtilities.getWindowAncestor(find(JSlider.class, x -> true));
        EventQueue.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        assertNull(r.get(10, TimeUnit.SECONDS));
    }

    @Test
    void textDetailDialogShowsItsDetails() throws Exception {
        CompletableFuture<Object> main = start(() -> { TextDetailDialog.main(new String[0]); return null; });
        click("Details >>");
        JScrollPane details = find(JScrollPane.class, x -> true);
        assertTrue(details.isVisible());
        click("Details <<");
        assertFalse(details.isVisible());
        click("Close");
        main.get(10, TimeUnit.SECONDS);
    }

    @Test
    void annotationDialogSwitchesToAnotherToolBeforeAShapeIsDrawn() throws Exception {
        AnnotationDialog d = new AnnotationDialog(null, new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), new AppContext4(), 1);
        EventQueue.invokeAndWait(() -> d.setTool(ToolType.CIRCLES));
        EventQueue.invokeAndWait(() -> d.setTool(ToolType.ARROWS));
        assertEquals(ToolType.ARROWS, d.getCurrentTool());
    }

    @Test
    void iconNamedWithoutAFolderIsLoaded() {
        assertTrue(ImageIcons.loadIcon(Path.of("default.png"), 16).getDescription().endsWith("images/default.png"));
    }

    @Test
    void recordImportWithoutAWorkspaceReportsItsRecords(@TempDir Path dir) throws Exception {
        ImportTask task = new ImportTask();
        task.setPath(Files.writeString(dir.resolve("records.csv"), "Number;Name;;;;Date;Source;Details\n7;P1;1.0;2.0;3.0;2026-01-01;gps;first\n"));
        assertTrue(task.runTask());
        assertTrue(find(JTextArea.class, a -> true).getText().contains("Records imported: 1"));
    }

    @Test
    void inputDialogShowsItsPromptAndTheDefaultValue() {
        InputDialog dialog = new InputDialog(null, "Station name", "S1");
        assertEquals("Station name", dialog.getTitle());
        assertEquals("S1", dialog.getInputText());
    }

    @Test
    void itemListDialogOpensWithAnEmptyListWhileFlagsAreSet() {
        Flags.set(new int[5]);
        try {
            assertEquals("Licensed items", new ItemListDialog(null, null, List.of()).getTitle());
        } finally {
            Flags.set(null);
        }
    }

    @Test
    void logFileViewerReportsAMissingLogFileAndFindsNone(@TempDir Path dir) throws Exception {
        CompletableFuture<Path> found = start(() -> LogFileViewer.findLogFile(new AppContext(dir)));
        click("OK");
        assertNull(found.get(10, TimeUnit.SECONDS));
    }

    @Test
    void logFileViewerFindsNoneInAnEmptyLogFolderAfterALogWasShown(@TempDir Path dir) throws Exception {
        Files.createDirectory(dir.resolve("logs"));
        String[] marks = Session.getCurrent();
        LogFileViewer.setHandles(new Session[2]);
        try {
            CompletableFuture<Path> found = start(() -> LogFileViewer.findLogFile(new AppContext(dir)));
            click("OK");
            assertNull(found.get(10, TimeUnit.SECONDS));
        } finally {
            LogFileViewer.setHandles(null);
            Session.setKeys(marks);
        }
    }

    @Test
    void projectSetupOverwriteQuestionClosedWithTheWindowControlUsesNoFolder(@TempDir Path dir) throws Exception {
        AppContext workspace = new AppContext(dir);
        workspace.put("overwrite", true);
        Project2 project = Project2.open(dir.resolve("site"), true);
        start(() -> new ProjectSetupDialog(workspace, new DataSetCatalog("Survey", "site"), project));
        ProjectSetupDialog d = find(ProjectSetupDialog.class, x -> true);
        JButton confirm = find(d, JButton.class, b -> "confirm".equals(b.getActionCommand()));
        // its button waits for a valid project folder: the action behind it is what is tried here
        EventQueue.invokeLater(() -> confirm.getActionListeners()[0].actionPerformed(null));
        JOptionPane question = find(JOptionPane.class, x -> true);
        Window w = SwingUtilities.getWindowAncestor(question);
        EventQueue.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        EventQueue.invokeAndWait(() -> { });
        assertFalse(d.confirmed);
        assertTrue(d.isVisible());
    }

    @Test
    void projectPublishQuestionClosedWithTheWindowControlPublishesNothing() throws Exception {
        DraftProject project = new DraftProject("Site");
        ProjectManager.getInstance().setCurrent(project);
        try {
            ProjectDialog d = new ProjectDialog(null, project);
            JComboBox<?> mode = find(d, JComboBox.class, c -> c.getItemCount() == 3);
            EventQueue.invokeLater(find(d, JButton.class, b -> "Build".equals(b.getText()))::doClick);
            Window w = SwingUtilities.getWindowAncestor(find(JOptionPane.class, x -> true));
            EventQueue.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
            EventQueue.invokeAndWait(() -> { });
            assertEquals(0, mode.getSelectedIndex());
        } finally {
            ProjectManager.getInstance().setCurrent(null);
        }
    }

    @Test
    void settingsDialogOpensWithTheStoredSpacing() throws Exception {
        StyleSettings style = StyleSettings.getInstance();
        float spacing = style.getSpacing();
        style.setSpacing(0.03f);
        try {
            new AppContext4();
            SettingsDialog d = new SettingsDialog(null, AppContext6.getInstance());
            EventQueue.invokeAndWait(() -> d.setVisible(true));
            JSlider s = find(d, JSlider.class, x -> List.of(x.getChangeListeners()).stream().anyMatch(l -> l instanceof SpacingSliderHandler));
            assertEquals(3, s.getValue());
        } finally {
            style.setSpacing(spacing);
        }
    }

    @Test
    void projectInfoSupportLinkOpensTheSupportPage(@TempDir Path dir) throws Exception {
        ProjectInfoDialog d = new ProjectInfoDialog(new AppContext4(), null, new AppContext(dir));
        JLabel link = find(d, JLabel.class, l -> l.getText() != null && l.getText().endsWith("/support"));
        assertEquals(link.getText(), ((FeedbackLinkListener) link.getMouseListeners()[0]).url);
    }
}
