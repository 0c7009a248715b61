package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.util.Path;

import annotations.NotNull;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Base for docking panels.
 */
public abstract class DockPanelBase extends DockElement {

    protected JToolBar toolBar;
    protected PropertyBag settings;
    @NotNull
    protected TabbedTablePanel view;
    protected boolean loaded = false;
    @Deprecated
    protected JRadioButton radioButton = null;
    @NotNull
    private final JPanel panel;
    private static boolean initialized = false;
    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[6];
        int count = 0;
        String data = "?0\u0001\f\u0001`!\u00181F\fDs<\u0007:O_\u0002{'Q+I\u001aDp:\u00124\u0001\u000f\u0005z0\u001d\b*\u0002z\u0018\u0016{\",\u000b\u0010<B\u001a\n`\u0016\u001e3N\r";
        int dataLength = data.length();
        char chunkLength = '$';
        int position = -1;
        int key = 107;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 127;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (chars.length > j);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "\u0014\u0006m.-w\u000e)\bs-v\n\u0002!\u0012z5)\n[\u000b.\u0002|$4^( \rp3";
            dataLength = data.length();
            chunkLength = '\u0006';
            position = -1;
            key = 85;
            secondPart = true;
        }
        strings = decoded;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    @NotNull
    public JPanel getPanel() {
        return panel;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Creates the action source, placed left of the dockable; it holds no actions.
     */
    @NotNull
    @Override
    protected final DefaultDockActionSource createActionSource() {
        LocationHint hint = new LocationHint(LocationHint.DOCKABLE, LocationHint.LEFT);
        return new DefaultDockActionSource(hint);
    }

    public DockPanelBase(@NotNull AppContext6 t, @NotNull Path uniqueId, @NotNull PropertyBag s) {
        super(t, uniqueId);
        panel = createPanel();
        DefaultDockActionSource actionSource = createActionSource();
        setActionOffers(actionSource);
    }

    protected final JPanel createPanel() {
        JPanel dockPanel = new JPanel();
        LayoutBuilder layoutBuilder = new LayoutBuilder(strings[4], strings[3], strings[1]);
        dockPanel.setLayout(layoutBuilder.build());
        return dockPanel;
    }

    protected void setupActions(DefaultDockActionSource source) {
        addActions(source);
    }

    protected TabbedTablePanel initSettings(@NotNull PropertyBag settings) {
        if (settings == null) {
            Log.logger.error(strings[0]);
        }
        this.settings = settings;
        return this.createView();
    }

    protected void refreshLayout() {
        getContentPane().removeAll();
        getPanel().removeAll();
        JScrollPane scrollPane = new JScrollPane(getPanel());
        getContentPane().add(scrollPane);
        getPanel().add(toolBar);
    }

    protected JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar(SwingConstants.HORIZONTAL);
        toolBar.setFloatable(false);
        return toolBar;
    }

    protected static Result2 registerListeners() {
        if (isInitialized()) {
            return Result2.SKIP;
        }
        AccessRight access = AppContext2.getAccessRight();
        if (access.getEventSource() != null) {
            access.getEventSource().addListener((event) -> {
                ProjectManager.getInstance().track(event);
                ExtendedView.getInstance().track(event);
            });
        }
        initialized = true;
        return Result2.SUCCESS;
    }

    public Result2 applySettings() {
        if (isInitialized()) {
            return Result2.SKIP;
        }
        if (this.settings.has(strings[2])) {
            geometry.Color3 accentColor = this.settings.get(strings[5],
                    geometry.Color3.class, new geometry.Color3(0.0f, 0.5882353f, 0.0f));
            TabbedTablePanel.accentColor = new Color(
                    accentColor.getX(), accentColor.getY(), accentColor.getZ());
        }
        return registerListeners();
    }

    public TabbedTablePanel createView() {
        return new TabbedTablePanel(this.getPanel());
    }

    @Override
    public Component getComponent() {
        return this.getPanel();
    }

}
