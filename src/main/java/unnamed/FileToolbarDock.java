package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.util.Path;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class FileToolbarDock extends DockPanelBase {
    private static final String[] strings4;

    /**
     * Konštruktor dokovacieho panelu. Po vytvorení predka inicializuje panel podľa {@link PropertyBag} nastavení.
     *
     * @param context kontext aplikácie
     * @param path    cesta dokovania
     * @param settings  počiatočné nastavenia
     */
    public FileToolbarDock(@NotNull AppContext6 context, @NotNull Path path, @NotNull PropertyBag settings) {
        super(context, path, settings);
        initialize(settings);
    }

    /**
     * Inicializuje tento panel: komponenty, panel nástrojov, pohľad, layout a akcie.
     *
     * @param settings počiatočné nastavenia
     */
    protected final void initialize(PropertyBag settings) {
        initComponents();
        installComponents();
        toolBar = createToolBar();
        view = initSettings(settings);
        refreshLayout();
        //------------------------------------------------------------------------------------------------------------------
        final DefaultDockActionSource source = createActionSource();
        setActionOffers(source);
        setupActions(source);
    }

    /**
     * Vráti predvolenú cestu terajšieho dokovacieho panela.
     */
    @Override
    protected java.nio.file.Path getDefaultPath() {
        return Paths.get(strings4[19]);
    }

    /**
     * Vráti popisok tohto dokovacieho panela.
     */
    @Override
    public String getLabel() {
        return Messages.format(strings4[30]);
    }

    /**
     * Vráti text titulku; ak nastavená cesta neexistuje, zobrazí o tom správu.
     */
    @Override
    public final String getTitleText() {
        Config2 config = AppContext5.getInstance().getConfig();
        String title = Messages.format(strings4[29]);
        if (config instanceof AccessRight config2) {
            final java.nio.file.Path path = config2.getPath();
            if (!CollectionUtils.isEmpty(path)) {
                title += strings4[4] + path.toString() + "";
                if (!path.toFile().exists()) {
                    JOptionPane.showMessageDialog(AppContext3.current().map(AppContext3::getDialog).orElse(null),
                            Messages.format(strings4[0], strings4[20], strings4[16], path.toString()),
                            strings4[9],
                            JOptionPane.INFORMATION_MESSAGE
                    );
                }
            }
        }
        return title;
    }

    /**
     * Načita panel nástrojov pre tento dokovací panel
     */
    @Override
    protected final JToolBar createToolBar() {
        JToolBar toolBar = super.createToolBar();
        toolBar.add(new JToolBar.Separator());
        addOpenButton(toolBar);
        addEditButtons(toolBar);
        addExportButtons(toolBar);
        addToggleButton(toolBar);
        addPlaceholder(toolBar);
        addHelpButton(toolBar);
        return toolBar;
    }

    public void addOpenButton(JToolBar toolBar) {
        ResetSettingsAction resetSettingsAction = new ResetSettingsAction(this, null);


        Messages messages = new Messages(strings4[25], new Messages(strings4[21]));
        List applicationWindows = GraphicsWorkspace.listOf(strings4[10], strings4[32]);
        toolBar.add(GraphicsWorkspace.createButton(Messages.DEFAULT,
                applicationWindows,
                strings4[23],
                null,
                resetSettingsAction,
                messages,
                32
        ));
    }

    public void addEditButtons(JToolBar toolBar) {
        FirstActionM firstActionM = new FirstActionM(this, null);


        List applicationWindows = GraphicsWorkspace.listOf(strings4[15], strings4[31]);
        Messages messages = new Messages(strings4[14]);
        toolBar.add(GraphicsWorkspace.createButton(Messages.DEFAULT,
                applicationWindows,
                strings4[23],
                null,
                firstActionM,
                messages,
                32
        ));
    }

    public void addExportButtons(JToolBar toolBar) {
        SecondActionM secondActionM = new SecondActionM(this, null);


        List applicationWindows = GraphicsWorkspace.listOf(strings4[6], strings4[2]);
        Messages messages = new Messages(strings4[33]);
        toolBar.add(GraphicsWorkspace.createButton(Messages.DEFAULT,
                applicationWindows,
                strings4[18],
                null,
                secondActionM,
                messages,
                32
        ));
        toolBar.add(new JToolBar.Separator());
    }

    public void addToggleButton(JToolBar toolBar) {
        RefreshStateAction refreshStateAction = new RefreshStateAction(this, null);


        List applicationWindows = GraphicsWorkspace.listOf(strings4[7], strings4[12]);
        Messages messages = new Messages(strings4[13]);
        JToggleButton toggleButton = GraphicsWorkspace.createToggleButton(Messages.DEFAULT,
                applicationWindows,
                strings4[23],
                null,
                refreshStateAction,
                messages,
                32
        );

        final JToggleButton tb = toggleButton;
        toolBar.add(tb);
        tb.setSelected(Config.ClProbe.isEnabled());
    }

    public void addPlaceholder(JToolBar toolBar) {

    }

    public void addHelpButton(JToolBar toolBar) {


        List applicationWindows = GraphicsWorkspace.listOf(strings4[5]);
        Messages messages = new Messages(strings4[24]);
        ShowInfoAction showInfoAction = new ShowInfoAction(this, null);
        toolBar.add(GraphicsWorkspace.createButton(Messages.DEFAULT,
                applicationWindows,
                strings4[3],
                null,
                showInfoAction,
                messages,
                32
        ), strings4[26]);

    }

    /**
     * Vráti popisok podľa toho, či je zapnutý režim viacerých panelov.
     * @return správny popisok
     */
    private Messages getToggleLabel() {
        final boolean multiPanel = ProjectManager.getInstance().isMultiPanel();
        return new Messages(multiPanel ? strings4[27] : strings4[11]);
    }
    /**
     * Posledný adresár vybraný v dialógu súborov.
     */
    @Nullable2
    public static File lastDirectory;
    final void openFiles()
    {
        final List extensions = new ArrayList<>();
        extensions.add(ProjectManager.fileType.createFilter(new Messages(strings4[17])));
        Messages textText6 = new Messages(strings4[8]);
        FileSelection selection = FileChooserUtil.showDialog(ChooserMode.OPEN_MULTIPLE, lastDirectory, null, extensions, null, textText6);
        if (!selection.isApproved())
        {
            return;
        }
        var files = selection.getFiles();
        final File baseDir = selection.getFile();
        lastDirectory = baseDir.getParentFile();
        ProjectManager.getInstance().openAll((Collection) files);
    }

    final void saveFile()
    {
        final List extensions = new ArrayList<>();
        extensions.add(ProjectManager.fileType.createFilter(new Messages(strings4[22])));
        Messages textText1 = new Messages(strings4[28]);

        FileSelection selection = FileChooserUtil.showDialog(ChooserMode.SAVE_ONE, lastDirectory, null, extensions, null, textText1);

        if (!selection.isApproved())
        {
            return;
        }
        final File file = selection.getFile();
        lastDirectory = file.getParentFile();
        ProjectManager.getInstance().saveAs(file);
    }

    /**
     * Znovu postaví pohľad z dockable komponentov a vloží ho do panela na pozíciu 1.
     */
    public void reloadLayout() {
        boolean tmp = isActive();
        if (view.getContent() != null) {
            Log.logger.error(strings4[1]);
        }
        if (getPanel().getComponentCount() > 1) {
            getPanel().remove(1);
        }

        ViewState viewState = new ViewState();
        StateAdapter viewStateAdapter = new StateAdapter(viewState, settings);
        view.addDockable(viewState, settings, viewStateAdapter);
        final ProjectModel model = ProjectManager.getInstance().getModel();
        ProjectAdapter projectTableAdapter = new ProjectAdapter(model, settings);
        view.addDockable(model, settings, projectTableAdapter);
        if (Feature.isEnabled(new Feature[]{Feature.DebugMode})) {
            final DebugModel debug = new DebugModel(ProjectManager.getInstance());
            DebugAdapter adapter = new DebugAdapter(debug, settings);
            view.addDockable(debug, settings, adapter);
        }

        view.build();
        getPanel().add(view.getComponent(), 1);

        if (Session.getActive() != null) {
            setActive(tmp);
        }
    }

    static {
        // Dekóduje tabuľku reťazcov tejto triedy.
        String[] decoded = new String[34];
        int count = 0;
        String data = "b+#\u00184?\u0011#;%\n2\u001cMs;\u00189g\tn;?T=k\r}b~P.}Lzt0L*`\u0018\fjz(]\u0010~\u001e|h-]+\u0005px1V<\u000396~\u0004q~2H\u0004jz(]\u0006iz0]#}\rVk;Vo~\u001evq;[;}\u000e_t2\\*|Ltr-K&`\u000b\u0003w~)\tVu;\u0018?o\u0002|w\u000eiz0]#}3ii;K<k\b\u000eJ~(]=o\u00009k?V*b\u001f\u0012Vk;Vo~\u001evq;[;.\npw;K\u0004vk;V\u000e}t;Ko`\u0003m;;@&}\u0018";
        int dataLength = "b+#\u00184?\u0011#;%\n2\u001cMs;\u00189g\tn;?T=k\r}b~P.}Lzt0L*`\u0018\fjz(]\u0010~\u001e|h-]+\u0005px1V<\u000396~\u0004q~2H\u0004jz(]\u0006iz0]#}\rVk;Vo~\u001evq;[;}\u000e_t2\\*|Ltr-K&`\u000b\u0003w~)\tVu;\u0018?o\u0002|w\u000eiz0]#}3ii;K<k\b\u000eJ~(]=o\u00009k?V*b\u001f\u0012Vk;Vo~\u001evq;[;.\npw;K\u0004vk;V\u000e}t;Ko`\u0003m;;@&}\u0018"
                .length();
        char chunkLength = '\f';
        int offset = -1;
        int key = 47;
        boolean lastTable = false;

        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 23;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();

            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastTable) {
                break;
            }
            data = ",\fT7O\b}\\\u0018R1O\u0018\u0005\u0015\u001dT3Y\b\f\fT7O\b}\u000f\n(\u0016^}L\u0004e\u0018\u001bI\u001a.\u001bH8^K}\u0014\u001b\u001b-X\u0004c\u0019\u001dO}Y\u000e}\b\u0017U:Y\r,\fT7O\b}\\\u0018R1O\u0018\u0005\u0015\u001dT3Y\u0013,\fT7O\b}\\\u0017U;E\u0019d\u001d\nR2D\u000b2\u001bL}Z\u0019f\u0016\u001bX)\u0005\u000e\u0017\\5^\u000e/\u001bM8X\ne\\\u000eZ3O\u0007z\f/\u001fM8\n\u001b{\u0013\u0014^>^\r,\fT7O\b}\\\u0018R1O\u0018\b,\fT7O\b}\u000f\f\u0013\u000e^3u\u001b{\u0019\rH8N\u000b\u0012\u001bL\u0002Z\u0019l\u000f\r^9\u0010/\u001fM8\n\u001fa\u0019^K/E\u0001l\u001f\n";
            dataLength = ",\fT7O\b}\\\u0018R1O\u0018\u0005\u0015\u001dT3Y\b\f\fT7O\b}\u000f\n(\u0016^}L\u0004e\u0018\u001bI\u001a.\u001bH8^K}\u0014\u001b\u001b-X\u0004c\u0019\u001dO}Y\u000e}\b\u0017U:Y\r,\fT7O\b}\\\u0018R1O\u0018\u0005\u0015\u001dT3Y\u0013,\fT7O\b}\\\u0017U;E\u0019d\u001d\nR2D\u000b2\u001bL}Z\u0019f\u0016\u001bX)\u0005\u000e\u0017\\5^\u000e/\u001bM8X\ne\\\u000eZ3O\u0007z\f/\u001fM8\n\u001b{\u0013\u0014^>^\r,\fT7O\b}\\\u0018R1O\u0018\b,\fT7O\b}\u000f\f\u0013\u000e^3u\u001b{\u0019\rH8N\u000b\u0012\u001bL\u0002Z\u0019l\u000f\r^9\u0010/\u001fM8\n\u001fa\u0019^K/E\u0001l\u001f\n"
                    .length();
            chunkLength = '\r';
            offset = -1;
            key = 74;
            lastTable = true;
        }
        strings4 = decoded;
        lastDirectory = null;
    }

}
