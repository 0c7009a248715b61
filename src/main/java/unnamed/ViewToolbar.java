package unnamed;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ViewToolbar extends BasePanel {



    private static final long serialVersionUID = 1L;

    JToggleButton viewModeToggle = null;

    @Deprecated JButton leftDividerButton = null;

    @Deprecated JButton rightDividerButton = null;

    private JButton settingsButton = null;

    private JToggleButton view3DToggle = null;

    private JToggleButton wideToggle = null;
    
    private JToggleButton byToggle = null;
    
    private JButton unusedButton = null;

    ViewToolbar(AppContext6 context, int mode) {

        super(context, mode);

        initialize();

    }

    @Override
    public final boolean initialize() {

        getModel().execute(CommandType.SET_ITEM_CREATE_MODE_CLASS, null);

        try {

            addModeToggle();

            addSettingsButton();

            addView3DToggle();

            addWideToggle();

            addByToggle();

            return true;

        } catch (Exception e) {

            Log.logger.debug(Log.getStackTrace(e));

            Log.logger.error(e.getLocalizedMessage());

            return false;

        }
    }

    private void addModeToggle() {
        List modeCommands = buildModeCommandList();
        IconSpec modeIcon = IconSpec.EMPTY;
        IconSpec modeSelectedIcon = new IconSpec(labels[11]);
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            modeIcon = new IconSpec(labels[8]);
            modeSelectedIcon = modeIcon;
        }
        this.viewModeToggle = ButtonFactory.createToggle(
                modeIcon,
                modeCommands,
                this.getButtonSize(), "",
                null,
                modeSelectedIcon,
                this.getButtonTarget());
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            this.viewModeToggle.setFont(this.buttonFont);
        }
        this.viewModeToggle.addItemListener(
                new ModeItemListener(
                        this,
                        this.getSplitPane(),
                        labels[30],
                        this.viewModeToggle,
                        modeIcon,
                        modeSelectedIcon));
        this.add(this.viewModeToggle);
    }

    private static List buildModeCommandList() {
        return ButtonFactory.asList(
                labels[6],
                labels[31],
                labels[4],
                labels[18]);
    }

    private void addSettingsButton() {
        IconSpec settingsIcon = IconSpec.EMPTY;
        IconSpec settingsSelectedIcon = new IconSpec(labels[13]);
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            settingsIcon = new IconSpec(labels[10]);
            settingsSelectedIcon = settingsIcon;
        }

        List settingsCommands = ButtonFactory.asList(
                labels[9],
                labels[0],
                labels[14]);
        this.settingsButton =
                ButtonFactory.createButton(
                        settingsIcon,
                        settingsCommands,
                        this.getButtonSize(), "",
                        null,
                        settingsSelectedIcon,
                        this.getButtonTarget());
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            this.settingsButton.setFont(this.buttonFont);
        }
        this.settingsButton.addActionListener(new SettingsListener(
                this,
                this.context.getFrame(),
                labels[28],
                this.settingsButton));
        this.add(this.settingsButton);
    }

    private void addView3DToggle() {
        if (!Feature.TOUCH_SCREEN.isEnabled()
                && Feature.view3D.isEnabled()) {
            if (this.view3DToggle == null) {
                this.createView3DToggle();
            }
            this.add(this.view3DToggle);
            this.context.setDockState(
                    this.context.getDockState());
            return;
        }
    }

    private void addWideToggle() {
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            return;
        }
        List commands =
                ButtonFactory.asList(
                        labels[32],
                        labels[20],
                        labels[19]);
        this.wideToggle =
                ButtonFactory.createToggle(
                        IconSpec.EMPTY,
                        commands,
                        this.getButtonSize(),
                        "",
                        null,
                        new IconSpec(labels[33]),
                        this.getButtonTarget());
        if (this.isWideEnabled()) {
            this.wideToggle.addActionListener((ActionEvent ae) -> {
                context.switchWide();
            });
            this.add(this.wideToggle);
        }
    }

    private boolean shouldShowByToggle() {
        if (LicenseChecker.getEdition().equals(EdfKind.DISTRIB)
                && !context.getProject().isCustomized()) {
            return Feature.noneEnabled(Feature.TOUCH_SCREEN, Feature.SMART_ONLY);
        }
        
        return Feature.noneEnabled(
                Feature.TOUCH_SCREEN, Feature.MSCREATOR, Feature.SMART_ONLY);
                
    }

    private void addByToggle() {
        if (shouldShowByToggle()) {
            IconSpec byIcon = new IconSpec(labels[3]);
            List commands =
                    ButtonFactory.asList(
                            labels[12],
                            labels[24],
                            labels[1]);
            this.byToggle = ButtonFactory.createToggle(
                    null,
                    commands,
                    this.getButtonSize(),
                    "",
                    null,
                    byIcon,
                    this.getButtonTarget());
            if (Settings5.lockAspect) {
                this.byToggle.addActionListener(
                        (ActionEvent ae) -> this.context.getProject().toggleBy());
                this.add(this.byToggle);
            }
        }
    }

    public void syncByToggle() {
        if (this.byToggle != null){
            this.byToggle.setSelected(this.getModel().isByMode());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void removeAll() {
        super.removeAll();
        this.viewModeToggle = null;
        this.leftDividerButton = null;
        this.rightDividerButton = null;
        this.settingsButton = null;
        this.view3DToggle = null;
        this.wideToggle = null;
        this.byToggle = null;
    }

    private boolean isWideEnabled() {
        if (Settings5.smoothZoom
                && !Feature.TOUCH_SCREEN.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    @Deprecated
    public JToggleButton getWideToggle() {
        return this.wideToggle;
    }

    public void initDividerButtons() {

        final BasicSplitPaneUI mpUI =
                (BasicSplitPaneUI) this.getSplitPane().getUI();
        this.leftDividerButton =
                (JButton) mpUI.getDivider().getComponent(0);

        int mode = BasePanel.modeFlag();

        this.leftDividerButton.setVisible(true);
        this.leftDividerButton.setToolTipText(Translator.translate(labels[15]));

        this.leftDividerButton.addActionListener(
                new LeftDividerListener(
                        this,
                        this.context.getFrame(),
                        labels[2],
                        this.leftDividerButton));
        this.leftDividerButton.addMouseListener(
                new LeftDividerMouseListener(this));

        this.rightDividerButton =
                (JButton) mpUI.getDivider().getComponent(1);

        this.rightDividerButton.setVisible(false);
        this.rightDividerButton.setToolTipText(
                Translator.translate(labels[23]));

        this.rightDividerButton.addActionListener(
                new RightDividerListener(
                        this,
                        this.context.getFrame(),
                        labels[2],
                        this.rightDividerButton));
        this.rightDividerButton.addMouseListener(
                new RightDividerMouseListener(this));

        if (Session.getCurrent() != null) {
            mode++;
            BasePanel.setModeFlag(mode);
        }
    }

    public void createView3DToggle() {
        this.view3DToggle = null;
        if (CollectionHelper.isEmpty(this.context.getScanViews())) {
            return;
        }
        final ScanViewPanel scanView =
                this.context.getScanView(0);
        List view3DCommands = ButtonFactory.asList(labels[21],
                labels[16],
                labels[29]);
        IconSpec view3DIcon = new IconSpec(getModel().getDetailLevel() ==
                DetailLevel.VERY_LOW
                ? labels[25]
                : labels[27]);
        this.view3DToggle =
                ButtonFactory.createToggle(
                        IconSpec.EMPTY,
                    view3DCommands,
                        this.getButtonSize(),
                        "",
                        null,
                        view3DIcon,
                        this.getButtonTarget());
        if (this.view3DToggle == null) {
            return;
        }
        this.view3DToggle.setSelected(scanView.getDockParent() != null);

        this.view3DToggle.addActionListener((ActionEvent ae) -> {
            int mode = BasePanel.stateFlag();
            if (this.view3DToggle.isSelected()) {
                scanView.showView();
                this.view3DToggle.setToolTipText(
                        Translator.translate(labels[22]));
                if (mode == 0) {
                    return;
                }
            }
            this.view3DToggle.setToolTipText(Translator.translate(labels[17]));
            scanView.hideView();
        });
    }

    public void setView3DSelected(boolean flag) {
        if (this.view3DToggle != null) {
            this.view3DToggle.setSelected(flag);
        }
    }

    public void toggleWide() {

        int mode = BasePanel.modeFlag();

        if (this.wideToggle != null) {

            this.wideToggle.setSelected(!this.wideToggle.isSelected());

            if (this.wideToggle.isSelected()) {
                this.wideToggle.setToolTipText(Translator.translate(labels[7]));

                if (mode != 0) {
                    return;
                }
            }
            this.wideToggle.setToolTipText(
                    Translator.translate(labels[26]));
        }
    }

    public void toggleMode() {
        int mode = BasePanel.modeFlag();
        this.viewModeToggle.setSelected(!this.viewModeToggle.isSelected());
        boolean selected = this.viewModeToggle.isSelected();
        if (selected) {
            this.viewModeToggle.setToolTipText(
                    Translator.translate(labels[5]));
            if (mode == 0) {
                this.viewModeToggle.setToolTipText(
                        Translator.translate(labels[15]));
            }
        } else {
            this.viewModeToggle.setToolTipText(
                    Translator.translate(labels[15]));
        }
        applyMode(selected);
    }

    private void applyMode(boolean flag) {
        this.context.setEditMode(flag);
    }

    @Override
    public boolean refreshState() {

        boolean enabled = getModel().getDetailLevel() != DetailLevel.VERY_LOW;

        if (this.view3DToggle != null) {

            this.updateToggle(
                    this.view3DToggle,
                    (this.getModel().getViewState()),
                    enabled);
        }

        return true;
    }

    private static final String[] labels;

    // Decodes the label table: two encoded segments of length-prefixed chunks, each XOR-masked.
    static {
        String[] decoded = new String[34];
        int count = 0;
        String data = "C?\u0002w0D{Cu\u0011f7OnQ6\u000fV3\u001aw<XCC?\u001af:^yT\u000e\\;\u000fl,^2T3\u0000j=On\u0012|3\u0005wyHe\u0010>\u0017w8\noX?\u0013w\u000e@3\u0000l-uoU6\u0013`-Ox\u0013x3\u0012fy^tUz\u0005j=O<@;\u0018f5\u0005@3\u0000l-\f~5\u0004n8F<G3\u0012w1\u0004}5\u0012f\u0010C?\u0002w0D{Cu\u0011f7OnQ6\bc?\u0002w0D{C\"c-\u001fw:B<R?\u0002t<Or\u0010,\u001ff.CrWz\u0017m=\nyT3\u0002j7M\u0007V3\u001aw<Xo\bc?\u0002w0D{C\u0010C?\u0002w0D{Cu\u0011f7OnQ6\u001bc2\u0019tyEn\u00102\u001fg<\nhX?Vp0Ny\u0010*\u0017m<F\fY.\u0013nv\\uB.\u0003b5";
        int dataLength = "C?\u0002w0D{Cu\u0011f7OnQ6\u000fV3\u001aw<XCC?\u001af:^yT\u000e\\;\u000fl,^2T3\u0000j=On\u0012|3\u0005wyHe\u0010>\u0017w8\noX?\u0013w\u000e@3\u0000l-uoU6\u0013`-Ox\u0013x3\u0012fy^tUz\u0005j=O<@;\u0018f5\u0005@3\u0000l-\f~5\u0004n8F<G3\u0012w1\u0004}5\u0012f\u0010C?\u0002w0D{Cu\u0011f7OnQ6\bc?\u0002w0D{C\"c-\u001fw:B<R?\u0002t<Or\u0010,\u001ff.CrWz\u0017m=\nyT3\u0002j7M\u0007V3\u001aw<Xo\bc?\u0002w0D{C\u0010C?\u0002w0D{Cu\u0011f7OnQ6\u001bc2\u0019tyEn\u00102\u001fg<\nhX?Vp0Ny\u0010*\u0017m<F\fY.\u0013nv\\uB.\u0003b5".length();
        char chunkLength = '\u0010';
        int index = -1;
        int key = 16;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0: mask = 32; break;
                    case 1: mask = 74; break;
                    case 2: mask = 102; break;
                    case 3: mask = 19; break;
                    case 4: mask = 73; break;
                    case 5: mask = 58; break;
                    default: mask = 12; break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "l=\u0016{vQ{ZuJHvSzZ\"\u000eO<\u000fc\"z`Z9\u001co\"@w\b\\:\u0015`7U`Z\u0006Z-\tm8A\fV!\u001caySzM!\fm:\u0010w<\u001divQ{ZuJHvSzZ\"\u0013l=\u0016{vQ{Zu\ne2@3O4\u0017i:\u0007Y<\u0015x3W`\u000f\f\u0011Y$:Jd\u001f1\u001cx7L\u007f\u0016\ny \u0015`vRz[!\u0011\u0002\f\u0011\bl0\rx?KtL\fV!\u001caySzM!\fm:\rI<\u001c{x@wV!4c2@\u0005O<\u000fc\"\u0006Z-\tm8A\th<\u001divSzZ\"";
            dataLength = "l=\u0016{vQ{ZuJHvSzZ\"\u000eO<\u000fc\"z`Z9\u001co\"@w\b\\:\u0015`7U`Z\u0006Z-\tm8A\fV!\u001caySzM!\fm:\u0010w<\u001divQ{ZuJHvSzZ\"\u0013l=\u0016{vQ{Zu\ne2@3O4\u0017i:\u0007Y<\u0015x3W`\u000f\f\u0011Y$:Jd\u001f1\u001cx7L\u007f\u0016\ny \u0015`vRz[!\u0011\u0002\f\u0011\bl0\rx?KtL\fV!\u001caySzM!\fm:\rI<\u001c{x@wV!4c2@\u0005O<\u000fc\"\u0006Z-\tm8A\th<\u001divSzZ\"".length();
            chunkLength = '\u0010';
            index = -1;
            key = 31;
            secondPart = true;
        }
        labels = decoded;
    }
}
