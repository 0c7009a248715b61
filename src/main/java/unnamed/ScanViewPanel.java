package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.jogamp.java3d.Transform3D;

public class ScanViewPanel extends DockElement  {

    private Service2.Matrix4 transform = null;
    private Service2.Layout viewState = null;
    private double zoom = 20;
    private Boolean smoothRender = true;
    EditableElement view = null;
    private boolean running = false;
    SimpleSelectableAction toggleAction = null;
    private String selectedIconName = STRINGS[3];
    private String iconName = STRINGS[23];
    private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] decoded = new String[26];
        int count = 0;
        String data = "=1\t;\u0012MU\r$\u0006'\t\u0019\u0019\u00111\u0003<\u0013^U\n8\u0002u\u000eZ\u0014\u0010p\u0011<\u0018N\u0002Rp\f\u00173\b;\u000e\u0016\u0019\u001f)\b \t\t\u00173\b;\u000e\u0016\u0010\u00075\u0010-=\b:\tQU\f5\t1\u0018K\u001c\u00107\u0007\u00189\u000b!\u0018K\u0006\b-5\u0013!\u0014W\u0012\r\u0005\b9\u0002\"\u000e\n,5\u00140\t\u0019\u0003\u00175\u0010\u000b?>\t:\tX\u0001\u0017?\t&\u001a=1\t;\u0012MU\u001d<\u00024\u000f\u0019\u0001\u00165G&\u001eX\u001b^&\u000e0\n\u0005\u00173\b;\u000e\u0004\r3\u0006;";
        int dataLength = "=1\t;\u0012MU\r$\u0006'\t\u0019\u0019\u00111\u0003<\u0013^U\n8\u0002u\u000eZ\u0014\u0010p\u0011<\u0018N\u0002Rp\f\u00173\b;\u000e\u0016\u0019\u001f)\b \t\t\u00173\b;\u000e\u0016\u0010\u00075\u0010-=\b:\tQU\f5\t1\u0018K\u001c\u00107\u0007\u00189\u000b!\u0018K\u0006\b-5\u0013!\u0014W\u0012\r\u0005\b9\u0002\"\u000e\n,5\u00140\t\u0019\u0003\u00175\u0010\u000b?>\t:\tX\u0001\u0017?\t&\u001a=1\t;\u0012MU\u001d<\u00024\u000f\u0019\u0001\u00165G&\u001eX\u001b^&\u000e0\n\u0005\u00173\b;\u000e\u0004\r3\u0006;"
                .length();
        char chunkLength = 34;
        int position = -1;
        outer: while (true) {
            int key = 75;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentKey = key;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int savedLimit = limit;
                        char[] savedBuffer = buffer;
                        int savedKey = currentKey;
                        limit = savedLimit;
                        if (savedLimit <= index) {
                            String value = new String(buffer).intern();
                            int savedIndex = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    STRINGS = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue outer;
                                    }
                                    data = "ELyC.<ohT\u0007iF`Gg&u\u0013^N{Iz\"&\u007fFzBk8ocD4I`\u0003-\u000e4$YKq\u0006=\u000e&~@uH.<ohT4Hk/b~\u0003u\u0006uz{-O}Ek$eh0YKq\u0006j/rlJx\u0006b/phO4O}jrbL4Ja=&kLf\u0006z\"c-\u0010P\u0006})gc\u0003bOk=\u0014^N{Iz\"&\u007fFzBk8ocD4Ih,\u000ed@{H}eebOxG~9c\f>g4Um+h-U}Cy\u0005d@{H}\rd@{H}ectFKIh,\bcL4Um/hh ALuBg$a-W|C.9ehMq\u001c.16!MaKl/t!\u0000i\u0003";
                                    dataLength = "ELyC.<ohT\u0007iF`Gg&u\u0013^N{Iz\"&\u007fFzBk8ocD4I`\u0003-\u000e4$YKq\u0006=\u000e&~@uH.<ohT4Hk/b~\u0003u\u0006uz{-O}Ek$eh0YKq\u0006j/rlJx\u0006b/phO4O}jrbL4Ja=&kLf\u0006z\"c-\u0010P\u0006})gc\u0003bOk=\u0014^N{Iz\"&\u007fFzBk8ocD4Ih,\u000ed@{H}eebOxG~9c\f>g4Um+h-U}Cy\u0005d@{H}\rd@{H}ectFKIh,\bcL4Um/hh ALuBg$a-W|C.9ehMq\u001c.16!MaKl/t!\u0000i\u0003"
                                            .length();
                                    chunkLength = 9;
                                    position = -1;
                                    break;
                            }
                            key = 56;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int xorKey = currentKey;
                    char[] target = buffer;
                    int targetIndex = index;
                    while (true) {
                        char[] targetChars = target;
                        int charIndex = targetIndex;
                        int charKey = xorKey;
                        char original = target[targetIndex];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 53;
                                break;
                            case 1:
                                salt = 27;
                                break;
                            case 2:
                                salt = 44;
                                break;
                            case 3:
                                salt = 30;
                                break;
                            case 4:
                                salt = 54;
                                break;
                            case 5:
                                salt = 114;
                                break;
                            default:
                                salt = 62;
                                break;
                        }
                        targetChars[charIndex] = (char) (original ^ (charKey ^ salt));
                        index++;
                        if (currentKey != 0) {
                            decoding = 1;
                            break;
                        }
                        xorKey = currentKey;
                        target = buffer;
                        targetIndex = currentKey;
                    }
                }
            }
        }
    }

    @Override
    protected final DefaultDockActionSource createActionSource() {
        return new DefaultDockActionSource(
                new LocationHint( LocationHint.ACTION_GUARD, LocationHint.RIGHT_OF_ALL )
        );
    }
    public EditableElement getView() {
        return view;
    }
    public EditableElement getCurrentView() {
        return getView();
    }

    public boolean isRunning() { return running; }
    public void setRunning(boolean value) { running = value; }

    public ScanViewPanel(AppContext6 context, String name, String description, int visibility, String id) {
        super(context, new Path(id));
        initElement();
        DefaultDockActionSource actionSource = createActionSource();
        setActionOffers(actionSource);
        setLayout(new BorderLayout());

        createView(name, description,visibility);
        addActions(actionSource);
    }

    private void addActions(DefaultDockActionSource actionSource) {
        addResetAction(actionSource);

        addToggleAction(actionSource);

        addDetailsAction(actionSource);

        DockActions.addButtonAction(actionSource, STRINGS[13], STRINGS[2], 18, (ActionListener) (action) -> {
            this.view.runToolbarAction();
        });

        addSettingsAction(actionSource);

        addExtraActions(actionSource);
    }
    private void addResetAction(DefaultDockActionSource actionSource) {
        SimpleButtonAction resetAction = new SimpleButtonAction();
        resetAction.setText(Translations.translate(STRINGS[8]));
        resetAction.setIcon(ImageIcons.loadIcon("", STRINGS[20], 18));
        resetAction.addActionListener(actionEvent -> {
            getApp().resetView();
        });
        actionSource.add(resetAction);
    }
    private void addToggleAction(DefaultDockActionSource actionSource) {

        toggleAction = new SimpleSelectableAction.Check();
        toggleAction.setText(Translations.translate(STRINGS[4]));
        toggleAction.setIcon(ImageIcons.loadIcon("", iconName, 18));
        toggleAction.setSelectedIcon(ImageIcons.loadIcon("", selectedIconName, 18));

        toggleAction.addSelectableListener(new ToggleListener(this));
        actionSource.add(toggleAction);
    }
    final void updateToggleText() {
        toggleAction.setText( toggleAction.isSelected() ? Translations.translate(STRINGS[15]) : Translations.translate(STRINGS[19]) );
    }
    private void addSettingsAction(DefaultDockActionSource actionSource) {
        SimpleButtonAction settingsAction = new SimpleButtonAction();
        settingsAction.setText(Translations.translate(STRINGS[6]));
        settingsAction.setIcon(ImageIcons.loadIcon(STRINGS[22], STRINGS[5], 18));
        settingsAction.addActionListener(actionEvent -> {
            SettingsDialog dialog = getManager().getSettingsDialog();
            dialog.selectTab(2);
            dialog.setLocationRelativeTo(getController().findRootWindow());
            dialog.setVisible(!dialog.isVisible());
        });
        actionSource.add(settingsAction);
    }
    private void addDetailsAction(DefaultDockActionSource actionSource) {
        SimpleButtonAction detailsAction = new SimpleButtonAction();
        detailsAction.setText(Translations.translate(STRINGS[9]));
        detailsAction.setIcon(ImageIcons.loadIcon(STRINGS[11], STRINGS[14], 18));
        detailsAction.addActionListener(actionEvent -> {
            new AnnotationDialog(getApp().getFrame(), view, getApp()).setVisible(true);
        });
        actionSource.add(detailsAction);
    }

    @Override
    public synchronized void startLoading()  {

        if ( isRunning() )
            return;
        setRunning(true);

        SwingUtilities.invokeLater(() -> {

            try {
                super.startLoading();
            } catch ( Exception ex ) {
                Log.LOGGER.error(STRINGS[0]);
                setRunning(false);
                return;
            }

            if (view != null && view.isLoaded()  ) {
                view.setTrailEnabled(false);
                captureViewState();
                view.dispose();
                destroyView();
            }

            getManager().setElementState(this, false);
            setRunning(false);

        });

    }

    public void captureViewState() {
        smoothRender = view.isSmoothRendering();

        Transform3D t = view.getViewer().getTransform();
        transform = new Service2.Matrix4();
        t.get(transform);

        viewState = view.getViewer().getLayout( (Config2) null );
        zoom = view.getViewer().getZoom();
    }

    @Override
    public  void activate() {
        if ( isRunning() )
            return;
        if ( ! getApp().hasUhdFeatures() )
            return;

        setRunning(true);

        super.activate();

        refreshView();

        view.setTrailEnabled(true);

        AppContext2 pos = Positions.current();
        view.applyPosition(pos);
        startLoadingView();
        getManager().setElementState(this, true);
        getApp().sendCommand(CommandType.UPDATE_3DVIEW, null);

        setRunning(false);
    }

    public boolean isViewReady() {
        return view.isLoaded();
    }

    @Override
    public String getDescription()
    {
        return buildTitle(null);
    }

    @Override
    public String getTitleText() {

        Scene2 scene = AppContext5.getInstance().getConfigs().stream().map(Config2::getScene)
                .filter(Objects::nonNull).findAny().orElse(null);

        EditableElement view = getView();

        List<String> parts = null;

        if(scene != null && !scene.isLoaded()) {
            parts = new ArrayList<>();
            parts.add( MessageFormat.format(Translations.translate(STRINGS[25]), (scene.getScale()*100)) );
        } else {
            parts = view.getTitleParts();

            // without a scene, the last two entries are replaced
            if(scene == null) {
                parts.remove(parts.size() - 1);
                parts.remove(parts.size() - 1);
                parts.add(STRINGS[24]);
            }
        }

        return buildTitle(parts);
    }

    public String buildTitle(List<String> parts) {

        String title = getView().getCaption() != null ? getView().getCaption() : MessageTexts.format(STRINGS[21]);

        if ( ! CollectionChecks.isNullOrEmpty( parts ) )
            title += STRINGS[16] + String.join(STRINGS[1], parts);

        return title;
    }

    @Override
    protected boolean isAvailable()
    {
        if ( ! super.isAvailable() )
            return false;

        boolean isDetailLevelSufficient = getApp().getDetailLevel() != DetailLevel.VERY_LOW;
        boolean hasUHDFeaturesEnabled = getApp().hasUhdFeatures();

        if (isDetailLevelSufficient && hasUHDFeaturesEnabled)
            return true;

        return false;
    }

    @Override
    protected boolean canShow()
    {
        if ( ! getApp().hasUhdFeatures() )
            if (LicenseChecker.isEnabled())
                return false;
        return true;
    }

    @Override
    protected java.nio.file.Path getFilePath()
    {
        return Paths.get( STRINGS[7], STRINGS[12]);
    }

    @Override
    protected String getStatusText()
    {
        boolean isDetailLevelSufficient = getApp().getDetailLevel() != DetailLevel.VERY_LOW;

        if (! isDetailLevelSufficient)
            return MessageTexts.format(STRINGS[18]);

        if (! getApp().hasUhdFeatures() )
            if (! LicenseChecker.isEnabled())
                return MessageTexts.format( STRINGS[17], Service2.getInstance().getLicenseInfo().getProduct().getName() );

        return super.getStatusText();
    }

    private synchronized EditableElement createView(String name, String description, int visibility) {

        destroyView();

        view = new EditableElement( getApp(), ViewConfig.AUTOMATIC, true, null );
        view.setInteractive( true );
        view.setSelectable( true );
        view.setDisplayMode(DisplayMode2.SCAN, true,true);
        view.setDisplayMode(DisplayMode2.UHD, true,true);
        view.setDisplayMode(DisplayMode2.SCANUHD, true,true);
        view.setShowToolbar( false );
        view.setShowStatusBar( false );
        view.setMinimumSize(new Dimension(20, 20));
        view.setViewName( name );
        view.setCaption( description );
        view.setVisibilityLevel(visibility);

        view.initialize();

        getApp().registerView( view );

        getApp().registerSearchable( (Searchable)view );
        view.getViewer().attach();

        add( view );

        return view;

    }

    public void refreshView() {
        if (view != null) {
            if (transform == null) {
                transform = new Service2.Matrix4();
            }
            Transform3D t = view.getViewer().getTransform();
            t.get(transform);
            viewState = view.getViewer().getLayout((Config2) null);
            zoom = view.getViewer().getZoom();
        }
        createView(view != null ? view.getViewName() : null, view != null ? view.getCaption() : null, view != null ? view.getVisibilityLevel() : -1);
        if (transform != null) {
            view.getViewer().setTransform(transform, null, false);
        }
        if (viewState != null) {
            view.getViewer().setLayout( viewState, null );
        }
        view.getViewer().setZoom((float)zoom);
        if( smoothRender != null ) {
            view.getViewer().invokeWhenReady(true,() -> {
                view.setSmoothRendering(smoothRender);
            });
        }
    }

    private synchronized void destroyView() {
        if (view == null)
            return;

        getApp().unregisterView(view);
        getApp().unregisterSearchable((Searchable)view);

        view.getViewer().detach();

        try {
            getContentPane().removeAll();
        } catch ( Exception ex ) {
            Log.LOGGER.error(STRINGS[10]);
        }
    }

    @Override
    public Component getComponent() {
        return getCurrentView();
    }
}
