package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ItemPanel extends TrackerFactory {

    private static final String[] strings;

    private static final String defaultTitle;

    private static final String actionText;

    private static final String errorTitle;

    private static final String pathSuffix;

    private static final Color highlightColor;

    private static final double longDelay = 5.0E8;

    private static final double shortDelay = 2.0E8;

    private static volatile ItemPanel instance;

    final Map<Integer, ActionEvent2> items = new TreeMap<>(Collections.reverseOrder());

    private final AtomicBoolean blinking = new AtomicBoolean(false);

    final JButton button;

    private final Runnable toggleTask = this::toggleIcon;

    private final Runnable flashTask = this::flash;

    Dimension sizeHint = new Dimension();

    static Dimension panelSize;

    SuggestionBox suggestionBox = null;

    JPopupMenu popupMenu = null;

    private List<Integer> pendingIds = new ArrayList<>();

    String filterText = "";

    private boolean flashOn = false;

    private static final int maxFlashes = 5;

    private int flashCount = 0;

    private static final int pulses = 2;

    private static final String iconPrefix;

    private static final ImageIcon iconOn;

    private static final ImageIcon iconOff;

    public static final Dimension buttonMaxSize;

    public static final Dimension panelMaxSize;
    /** The largest size of a message text in the panel. */
    public static final Dimension MAXIMUM_SIZE = new Dimension(Integer.MAX_VALUE, 250);

    public static final int defaultHeight = 35;

    private static final int spacing = 3;

    private static final int margin = 6;

    static final AtomicInteger idCounter;

    private ItemPanel() {
        this.button = new JButton();
        this.button.setMaximumSize(buttonMaxSize);
        this.updateIcon();
        this.button.addActionListener((e) -> {
            if (this.isBlinking()) {
                this.updateIcon();
            }

            this.setBlinking(false);
            this.resetWindow();
        });
        this.sizeHint.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        panelSize = this.computePanelSize();
    }

    public void checkDirectories(final AppContext4 context) {
        AppPaths fs = AppPaths.getInstance();
        ConfigStore2 cfg = AppContext4.getConfig();
        Path data = fs.getDataPath();
        File dataDir = data.toFile();
        if (!dataDir.exists()) {
            if (this.createDefault(new Object[]{strings[1] + data + strings[17], (ActionListener) (e) -> {
                if (!dataDir.mkdirs()) {
                    Log.logger.error(strings[14] + data);
                    String message = Messages.get(strings[8], new Object[0]) + "\n" + data;
                    JOptionPane.showMessageDialog(context.getFrame(), message, strings[8], JOptionPane.WARNING_MESSAGE);
                }

                this.start((ActionEvent2)e.getSource());
            }}) instanceof MessagePanel2 panel) {
                panel.getActionButton().setIcon(ImageIcons.loadIcon(strings[12], strings[4], 16));
                panel.getActionButton().setText(strings[15]);
                this.wrap(panel);
            }
        }

        File secondaryDir = fs.getSecondaryPath().toFile();
        if (!dataDir.equals(secondaryDir) && !secondaryDir.exists()) {
            this.checkDirectory(context, secondaryDir);
        }

        if (cfg.getSource() != null && !cfg.getSource().getPath().toFile().exists()) {
            this.checkSourceDirectory(context, cfg);
        }

    }

    private void checkSourceDirectory(final AppContext4 context, ConfigStore2 cfg) {
        File file = cfg.getSource().getPath().toFile();
        if (this.createDefault(new Object[]{strings[13] + file.getPath() + strings[17], (ActionListener) (e) -> {
            if (!file.mkdirs()) {
                Log.logger.error(strings[8] + file.toPath());
                String message = Messages.get(strings[8], new Object[0]) + "\n" + file.toPath();
                JOptionPane.showMessageDialog(context.getFrame(), message, strings[2], JOptionPane.WARNING_MESSAGE);
            }

            this.start((ActionEvent2)e.getSource());
        }}) instanceof MessagePanel2 panel) {
            panel.getActionButton().setIcon(ImageIcons.loadIcon(strings[12], strings[4], 16));
            panel.getActionButton().setText(strings[15]);
            this.wrap(panel);
        }
    }

    private void checkDirectory(final AppContext4 context, final File file) {
        if (this.createDefault(new Object[]{strings[10] + file.getPath() + strings[3], (ActionListener) (e) -> {
            if (!file.mkdirs()) {
                Log.logger.error(strings[8] + file.toPath());
                String message = Messages.get(strings[8], new Object[0]) + "\n" + file.toPath();
                JOptionPane.showMessageDialog(context.getFrame(), message, strings[9], JOptionPane.WARNING_MESSAGE);
            }

            this.start((ActionEvent2)e.getSource());
        }}) instanceof MessagePanel2 panel) {
            panel.getActionButton().setIcon(ImageIcons.loadIcon(strings[12], strings[6], 16));
            panel.getActionButton().setText(strings[7]);
            this.wrap(panel);
        }
    }

    final Dimension computePanelSize() {
        double buttonWidth = this.button.getPreferredSize().getWidth();
        double width = this.sizeHint.getWidth();
        double height = this.sizeHint.getHeight();
        double desiredWidth = Math.max((int)buttonWidth * 12, (int)(width / 6.0));
        double desiredHeight = (int)(height / 3.0);
        return new Dimension((int)desiredWidth, (int)desiredHeight);
    }

    private synchronized SuggestionBox createWindow() {
        return new SuggestionBox(this);
    }

    public static ItemPanel getInstance() {
        if (instance == null) {
            synchronized(ItemPanel.class) {
                if (instance == null) {
                    instance = new ItemPanel();
                }
            }
        }

        return instance;
    }

    public JButton getButton() {
        return this.button;
    }

    @Override
    public ActionEvent2 createWith(TrackerBuilder builder, Object... args) {
        ActionEvent2 item = builder.createTracker(this, args);
        return this.wrap(item);
    }

    @Override
    public ActionEvent2 wrap(ActionEvent2 item) {
        Session[] v = ComboListPanel.getCache();
        if (item != null) {
            if (item.getId() < 0) {
                item.setId(nextId());
            }

            if (this.items.containsKey(item.getId())) {
                this.items.replace(item.getId(), item);
                if (v == null) {
                    this.items.put(item.getId(), item);
                }
            } else {
                this.items.put(item.getId(), item);
            }

            if (!this.pendingIds.contains(item.getId())) {
                this.pendingIds.add(item.getId());
            }

            this.setBlinking(true);
            this.updateIcon();
        }

        this.reset();
        return item;
    }

    @Override
    public void setActive(ActionEvent2 item, boolean active) {
        Session[] v = ComboListPanel.getCache();
        if (this.popupMenu != null && !active) {
            this.popupMenu.hide();
            this.popupMenu = null;
        } else {
            if (active && this.popupMenu != null) {
                this.popupMenu.hide();
            }

            this.items.remove(item.getId());
            if (this.pendingIds.contains(item.getId())) {
                this.pendingIds.remove(this.pendingIds.indexOf(item.getId()));
            }

            if (this.items.isEmpty() && !this.pendingIds.isEmpty()) {
                this.setBlinking(false);
                if (v != null) {
                    this.reset();
                    return;
                }
            }

            if (this.items.isEmpty()) {
                this.pendingIds.clear();
                this.setBlinking(false);
            }

            this.reset();
        }
    }

    @Override
    public void start(ActionEvent2 item) {
        Session[] v = ComboListPanel.getCache();
        if (this.popupMenu != null) {
            this.popupMenu.hide();
            this.popupMenu = null;
        } else {
            this.items.remove(item.getId());
            if (this.pendingIds.contains(item.getId())) {
                this.pendingIds.remove(this.pendingIds.indexOf(item.getId()));
            }

            if (this.items.isEmpty() && !this.pendingIds.isEmpty()) {
                this.setBlinking(false);
                if (v != null) {
                    this.reset();
                    return;
                }
            }

            if (this.items.isEmpty()) {
                this.pendingIds.clear();
                this.setBlinking(false);
            }

            this.reset();
        }
    }

    @Override
    public void reset() {
        if (this.suggestionBox != null) {
            this.suggestionBox.rebuildList(this.filterText);
        }

    }

    public void getItem(int id) {
        this.items.get(id);
    }

    public void addHoverListener(java.awt.Component header) {
        if (header != null) {
            header.addMouseListener(new HoverListener(this));
        }
    }

    public void registerListeners(Iterable<Document2> filters) {
        Session[] v = ComboListPanel.getCache();
        ItemListener2 li = (e) -> {
            if (e.getType() == EventType2.EVT_TYPE_MOUSE_PRESSED) {
                this.hideWindow();
            }

        };
        Iterator iterator = filters.iterator();
        // without a cache the first element is taken before hasNext is checked
        boolean skipCheck = v == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Document2 filter = (Document2)iterator.next();
            filter.addListener(li);
        }

    }

    final synchronized void hideWindow() {
        if (this.suggestionBox != null && this.suggestionBox.popup != null) {
            this.suggestionBox.popup.setVisible(false);
        }

        this.suggestionBox = null;
    }

    public synchronized void showWindow() {
        if (this.suggestionBox == null) {
            this.suggestionBox = this.createWindow();
        }

        this.suggestionBox.view.setVisible(true);
    }

    private synchronized void resetWindow() {
        Session[] v = ComboListPanel.getCache();
        if (this.suggestionBox != null) {
            this.hideWindow();
            if (v != null) {
                return;
            }
        }

        if (this.popupMenu != null) {
            this.popupMenu.hide();
            this.popupMenu = null;
        }

        this.suggestionBox = this.createWindow();
    }

    private static int nextId() {
        return idCounter.getAndIncrement();
    }

    @Override
    public ActionListener createListener(ActionEvent2 item) {
        return (e) -> this.start(item);
    }

    @Override
    public void stop(ActionEvent2 item) {
        if (this.suggestionBox != null) {
            return;
        }

        if (this.popupMenu != null) {
            JPopupMenu popupMenuTemp = this.popupMenu;
            this.popupMenu = null;
            SwingUtilities.invokeLater(() -> popupMenuTemp.setVisible(false));
        }

        JFrame frame = AppContext4.getInstance().getFrame();
        if (frame != null && frame.isVisible()) {
            DisplayMode.HOVER.setWidth(this.getSize().width);
            Component targetView = item.getView(DisplayMode.HOVER);
            int width = (int)panelSize.getWidth();
            targetView.getPreferredSize();
            this.button.getPreferredSize();
            Box panel = Box.createVerticalBox();
            panel.add(targetView);
            panel.setMinimumSize(new Dimension(width, 15));
            panel.setMaximumSize(new Dimension(width, 200));
            Dimension dim = panel.getPreferredSize();
            panel.setPreferredSize(new Dimension(width, dim.height));
            int leftShift = this.button.getWidth() - width;
            int totalShift = -dim.height;
            this.popupMenu = new DropdownMenu(this);
            this.popupMenu.add(panel);
            this.popupMenu.show(this.button, leftShift, totalShift);
        }

    }

    private void updateIcon() {
        Session[] v = ComboListPanel.getCache();
        if (!this.isBlinking()) {
            this.button.setIcon(iconOff);
            if (v != null) {
                this.button.repaint();
                this.button.revalidate();
                return;
            }
        }

        this.button.setIcon(iconOn);
        if (Scheduler.find(this.toggleTask) == null) {
            Scheduler.schedule(this.toggleTask, 500000000L, 0L);
        }

        this.button.repaint();
        this.button.revalidate();
    }

    private void toggleIcon() {
        Session[] v = ComboListPanel.getCache();
        if (this.isBlinking() && this.button.getIcon() == iconOff) {
            this.button.setIcon(iconOn);
            if (v == null) {
                this.button.setIcon(iconOff);
            }
        } else {
            this.button.setIcon(iconOff);
        }

        if (this.isBlinking()) {
            Scheduler.schedule(this.toggleTask, 500000000L, 0L);
        }

    }

    private void flash() {
        Session[] v = ComboListPanel.getCache();
        List<Integer> copyPendingIds = new CopyOnWriteArrayList(this.pendingIds);
        Iterator<Integer> iterator = copyPendingIds.iterator();
        // without a cache the first element is taken before hasNext is checked
        boolean skipCheck = v == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            int index = iterator.next();
            if (this.items.get(index) == null) {
                return;
            }

            ActionEvent2 item = (ActionEvent2)this.items.get(index);
            Component itemView = item.getView(DisplayMode.LIST);
            if (!copyPendingIds.isEmpty()) {
                this.highlight(itemView);
            }
        }

        this.flashOn = !this.flashOn;
        if (!this.pendingIds.isEmpty() && this.flashCount <= 5) {
            Scheduler.schedule(this.flashTask, 200000000L, 0L);
            ++this.flashCount;
            if (v != null) {
                return;
            }
        }

        iterator = copyPendingIds.iterator();
        skipCheck = v == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            int index = iterator.next();
            ActionEvent2 item = (ActionEvent2)this.items.get(index);
            Component itemView = item.getView(DisplayMode.LIST);
            if (itemView instanceof JPanel) {
                ((JPanel)itemView).setBackground((Color)null);
            }
        }

        this.pendingIds.clear();
        this.flashCount = 0;
    }

    private void highlight(Component targetView) {
        Session[] v = ComboListPanel.getCache();
        if (!this.flashOn) {
            if (!(targetView instanceof JPanel)) {
                return;
            }

            ((JPanel)targetView).setBackground(highlightColor);
            targetView.revalidate();
            targetView.repaint();
            if (v != null) {
                return;
            }
        }

        if (targetView instanceof JPanel) {
            ((JPanel)targetView).setBackground((Color)null);
            targetView.revalidate();
            targetView.repaint();
        }

    }

    private boolean isBlinking() {
        return this.blinking.get();
    }

    private void setBlinking(boolean value) {
        this.blinking.set(value);
        this.updateIcon();
    }

    @Override
    @Nullable2
    public ActionEvent2 createDefault(Object... args) {
        Session[] v = ComboListPanel.getCache();
        if (args.length != 0) {
            MessageType[] types = MessageType.values();
            int count = types.length;
            int index = 0;
            // without a cache the first type is tried before the bound is checked
            boolean skipCheck = v == null;
            while (skipCheck || index < count) {
                skipCheck = false;
                MessageType type = types[index];
                if (type.matches(args)) {
                    return type.create(this, args);
                }

                ++index;
            }
        }

        Log.logger.error(strings[0]);
        return null;
    }

    @Override
    public ActionEvent2 createFromArgs(Object... args) {
        return this.wrap(this.createDefault(args));
    }

    @Override
    public ActionEvent2 attach(ActionEvent2 item, Object... args) {
        ActionEvent2 other = this.createDefault(args);
        other.setId(item.getId());
        return this.wrap(other);
    }

    @Override
    public ActionEvent2 merge(ActionEvent2 primary, ActionEvent2 secondary) {
        secondary.setId(primary.getId());
        return this.wrap(secondary);
    }

    @Override
    public Dimension getSize() {
        return panelSize;
    }

    public static void showItem(@NotNull Messages text, boolean panelEnabled) {
        ItemPanel panel = getInstance();
        ActionEvent2 item = panel.createFromArgs(new Object[]{text.toString()});
        if (panelEnabled) {
            panel.stop(item);
        }

    }

    static {
        // decodes the string table
        String[] decoded = new String[18];
        int count = 0;
        String data = "z\u0007Lr;{\u001fR\u0001\u000f} f\u0019ZH\nu |V@\u0000\t<9j\u0005G\t\u000by\u0010`\u0000\t<0n\u0002UH\ns8k\u0013FH\rg\u0007\u0019n7jVR\u0007\u0000x1}\u0010\u0014\f\u0003y'/\u0018[\u001cLy,f\u0005@F\nR\u0007\u0000x1})U\f\b\u000fZ\u0007\u0018u2f\u0015U\u001c\u0005s:P\u0019Z\nR\u0007\u0000x1})U\f\b\u0006w\u001a\t} j\u001f`\u0000\t<2`\u001aP\r\u001e<7`\u0003X\fLr;{VV\rL\u007f&j\u0017@\r\b";
        int dataLength = "z\u0007Lr;{\u001fR\u0001\u000f} f\u0019ZH\nu |V@\u0000\t<9j\u0005G\t\u000by\u0010`\u0000\t<0n\u0002UH\ns8k\u0013FH\rg\u0007\u0019n7jVR\u0007\u0000x1}\u0010\u0014\f\u0003y'/\u0018[\u001cLy,f\u0005@F\nR\u0007\u0000x1})U\f\b\u000fZ\u0007\u0018u2f\u0015U\u001c\u0005s:P\u0019Z\nR\u0007\u0000x1})U\f\b\u0006w\u001a\t} j\u001f`\u0000\t<2`\u001aP\r\u001e<7`\u0003X\fLr;{VV\rL\u007f&j\u0017@\r\b".length();
        char chunkLength = '\u0020';
        int offset = -1;
        int key = 30;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 42;
                        break;
                    case 1:
                        mask = 118;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 74;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 104;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
            } else if (key == 30) {
                data = "*_X i%\u000b8XQdj8B\bUFd\u0006\u0005S[*\u007fx\u0006\u0005S[*\u007fx\u00128XQd\u007f8[\u001eSQdj8B\bUFd!/_A(hw@\u0003D\u0014'~2O\u0018U\u00140d2\u000e\bQ@%,1A\u0000TQ6,\u0006/BQ%x2\u0010\u0002_@-j>M\rD]+b\bA\nV\u0010LT[!\u007fw@\u0003D\u0014!t>]\u0018\u001e";
                dataLength = "*_X i%\u000b8XQdj8B\bUFd\u0006\u0005S[*\u007fx\u0006\u0005S[*\u007fx\u00128XQd\u007f8[\u001eSQdj8B\bUFd!/_A(hw@\u0003D\u0014'~2O\u0018U\u00140d2\u000e\bQ@%,1A\u0000TQ6,\u0006/BQ%x2\u0010\u0002_@-j>M\rD]+b\bA\nV\u0010LT[!\u007fw@\u0003D\u0014!t>]\u0018\u001e".length();
                chunkLength = '\u0006';
                offset = -1;
                key = 70;
            } else {
                break;
            }
        }
        strings = decoded;

        iconPrefix = strings[12];
        defaultTitle = strings[4];
        actionText = strings[15];
        pathSuffix = strings[17];
        errorTitle = strings[8];
        highlightColor = new Color(159, 204, 255);
        instance = null;
        iconOn = ImageIcons.loadIcon(strings[11], strings[5], 32);
        iconOff = ImageIcons.loadIcon(iconPrefix, strings[16], 32);
        buttonMaxSize = new Dimension(40, Integer.MAX_VALUE);
        panelMaxSize = new Dimension(Integer.MAX_VALUE, 250);
        idCounter = new AtomicInteger(0);
    }
}
