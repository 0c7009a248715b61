package unnamed;

import annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public abstract class PropertyItemBuilder implements PanelProvider {
    private static final String[] strings;
    // Decodes the string table, then initializes the static fields.
    static {
        String[] decoded = new String[54];
        int index = 0;
        String text = "%\u007f\b2MGD\u001c*\u000e\u001b\n\u001fNMB\u001e:T\nMT\u001a=MHI\u0015 \u0000\u0017LC\u0005\u0014&\u0016\u000bE\u0004L\u0004&\u0019\r\u0002KCP\b;FMQ\u001f1N^\u0005-V]I\u0015\f\fGIJ\u0006&+\u0016MR@\u0002\f*PEK\u00033\u0015\fGJF\t\u0006;ZTJ\u00027\u00066K@A\u0015-\u000b\rK^@/.\u0011\u001aKQH\u0005-JEU\u0015\f:GFP\u0017c\u001d\nGI\u001fP\u000b.PKU\u0011$\u0015\nKKK\u000b*PEK\u00033\u0015\fGJQ\t^\u0002@W\u00114\u001d\u0010E\u0006\fGIJ\u0006&\t\u0012CF@\u001c\u001c\u001b\u0018D\r\u0012CF@\u001c\u001c\u0004\fGWV\u0015'\u0006,GIJ\u0006&\u0006=MHJ\u00051\u000b\u0012CF@\u001c\u001c\u001c\u0011TAW\u0002%\u007f\u0005:GFP\u0017\u0007^\u0002BI\u0011$\u0007\u0007=PAD\u0004,\u0006\t.PKU\u0011$\u0015\nG";
        int textLength = "%\u007f\b2MGD\u001c*\u000e\u001b\n\u001fNMB\u001e:T\nMT\u001a=MHI\u0015 \u0000\u0017LC\u0005\u0014&\u0016\u000bE\u0004L\u0004&\u0019\r\u0002KCP\b;FMQ\u001f1N^\u0005-V]I\u0015\f\fGIJ\u0006&+\u0016MR@\u0002\f*PEK\u00033\u0015\fGJF\t\u0006;ZTJ\u00027\u00066K@A\u0015-\u000b\rK^@/.\u0011\u001aKQH\u0005-JEU\u0015\f:GFP\u0017c\u001d\nGI\u001fP\u000b.PKU\u0011$\u0015\nKKK\u000b*PEK\u00033\u0015\fGJQ\t^\u0002@W\u00114\u001d\u0010E\u0006\fGIJ\u0006&\t\u0012CF@\u001c\u001c\u001b\u0018D\r\u0012CF@\u001c\u001c\u0004\fGWV\u0015'\u0006,GIJ\u0006&\u0006=MHJ\u00051\u000b\u0012CF@\u001c\u001c\u001c\u0011TAW\u0002%\u007f\u0005:GFP\u0017\u0007^\u0002BI\u0011$\u0007\u0007=PAD\u0004,\u0006\t.PKU\u0011$\u0015\nG".length();
        char chunkLength = '\u0002';
        int pos = -1;
        outer:
        while (true) {
            int mode = 45;
            pos++;
            String chunk = text.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                int phaseCopy = phase;
                int phaseCopy2 = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                int remaining = charCount;
                char[] chars1 = chars;
                int mode1 = mode;
                int looping;
                if (charCount <= 1) {
                    looping = 0;
                } else {
                    looping = 1;
                }
                while (true) {
                    if (looping != 0) {
                        int remainingCopy = remaining;
                        char[] chars2 = chars1;
                        int modeCopy = mode1;
                        remaining = remainingCopy;
                        if (remainingCopy <= charIndex) {
                            String decodedChunk = new String(chars1).intern();
                            int remainingCopy2 = remaining;
                            switch (phaseCopy) {
                                case 0:
                                    decoded[index++] = decodedChunk;
                                    if ((pos += chunkLength) < textLength) {
                                        chunkLength = text.charAt(pos);
                                        break;
                                    }
                                    strings = decoded;
                                    String[] names = strings;
                                    hiddenItem = new PropertyItem(new Messages(names[9]), Editor.EMPTY_KEY, new EmptyEditor(null), null);
                                    headerInfo = new LayoutBuilder().withLayout(names[47]);
                                    iconSize = 32;
                                    layout = new LayoutBuilder().withLayout(names[40]).withColumns(names[32]).withRows("").withConstraints("");
                                    visibleFlag = new AtomicBoolean(false);
                                    expandedFlag = new AtomicBoolean(true);
                                    break outer;
                                default:
                                    decoded[index++] = decodedChunk;
                                    if ((pos += chunkLength) < textLength) {
                                        chunkLength = text.charAt(pos);
                                        continue outer;
                                    }
                                    text = "\u0019pkp \u0010n\u000b-v}i5<'1nma\u0006\u001bztj\"\u0017\u000e-jeu5<7'nmk4\u0006&\u0004\rk~`\u0006\u0005evj'>\b~\"v`3\f&:\f-v}i5<01vp`4\u00052cf`<\n-k~`\u000f\u000f5,ea\b7lw`$\u0010tn\u0004\u0010ci`\n-k~`\u000f\u00109?nh\u000f7lw`$\u0010tn.sw1\u0013to\b7lw`$\u0010tn\u0004\u0013mv`\u000e\u000epku5\u0011 '\"td>\u00068\u0007\u001dpad$\u00060\u0010\u0012mgd<\n.;\"tw?\t1=v\f-jeu5<'.jaw5\b7lw`$\u0010tn\u0011\u001dmhj%\u0011tvcwv5\u000e62{-\u000e2mgd<\n.;]lj&\u0006&\f-v}i5<0?ql`4\u0010\u0005evj'>\u000f\u0003Ycw?\u0014\t\u0005_\b2mgd<\n.;\t-jeu5<61z";
                                    textLength = "\u0019pkp \u0010n\u000b-v}i5<'1nma\u0006\u001bztj\"\u0017\u000e-jeu5<7'nmk4\u0006&\u0004\rk~`\u0006\u0005evj'>\b~\"v`3\f&:\f-v}i5<01vp`4\u00052cf`<\n-k~`\u000f\u000f5,ea\b7lw`$\u0010tn\u0004\u0010ci`\n-k~`\u000f\u00109?nh\u000f7lw`$\u0010tn.sw1\u0013to\b7lw`$\u0010tn\u0004\u0013mv`\u000e\u000epku5\u0011 '\"td>\u00068\u0007\u001dpad$\u00060\u0010\u0012mgd<\n.;\"tw?\t1=v\f-jeu5<'.jaw5\b7lw`$\u0010tn\u0011\u001dmhj%\u0011tvcwv5\u000e62{-\u000e2mgd<\n.;]lj&\u0006&\f-v}i5<0?ql`4\u0010\u0005evj'>\u000f\u0003Ycw?\u0014\t\u0005_\b2mgd<\n.;\t-jeu5<61z".length();
                                    chunkLength = '\u0007';
                                    pos = -1;
                                    break;
                            }
                            mode = 13;
                            pos++;
                            chunk = text.substring(pos, pos + chunkLength);
                            phase = 0;
                            break;
                        }
                        looping = 0;
                        continue;
                    }
                    int modeValue = mode1;
                    char[] chars2 = chars1;
                    int indexCopy = charIndex;
                    while (true) {
                        char[] chars3 = chars2;
                        int indexCopy2 = indexCopy;
                        int modeValue2 = modeValue;
                        char c = chars2[indexCopy];
                        int keyByte;
                        switch (charIndex % 7) {
                            case 0:
                                keyByte = 83;
                                break;
                            case 1:
                                keyByte = 15;
                                break;
                            case 2:
                                keyByte = 9;
                                break;
                            case 3:
                                keyByte = 8;
                                break;
                            case 4:
                                keyByte = 93;
                                break;
                            case 5:
                                keyByte = 110;
                                break;
                            default:
                                keyByte = 89;
                                break;
                        }
                        chars3[indexCopy2] = (char) (c ^ (modeValue2 ^ keyByte));
                        charIndex++;
                        if (mode1 != 0) {
                            looping = 1;
                            break;
                        }
                        modeValue = mode1;
                        chars2 = chars1;
                        indexCopy = mode1;
                    }
                }
            }
        }
    }

    public static final PropertyItem hiddenItem;

    protected static LayoutBuilder headerInfo;

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    protected static int iconSize;
    static ToolRuntime layout;
    private static AtomicBoolean visibleFlag;
    private static AtomicBoolean expandedFlag;

    @Override
    public JComponent createComponent(Editor editor) {
        ToolItem[] items = createChildren(editor);
        return PanelFactory.create(items);
    }

    @Override
    public ToolItem[] createChildren(Editor editor) {
        ToolbarItem groupItem = new ToolbarItem(null, new ToolItem[]{createGroup(editor)});
        ToolbarItem rootGroup = new ToolbarItem(null, createRootGroup(editor));
        ToolbarItem readOnlyRow = new ToolbarItem(null, new ToolItem[]{createReadOnlyItem(editor)});
        return (new ToolItem[]{groupItem, rootGroup, readOnlyRow});
    }


    @Override
    public String describe(@NotNull Editor editor) {
        List<String> text = new ArrayList<String>();
        int runtimeFlags = ToolRuntime.displayFlags();
        addHeaderLines(text);
        text.add(new StringBuilder(strings[4]).append(editor.summary()).toString());
        ToolItem[] items = createChildren(editor);
        ToolItem[] itemsCopy = items;
        int count = items.length;
        int index = 0;
        int looping;
        if (runtimeFlags != 0) {
            looping = 0;
        } else {
            looping = 1;
        }
        while (true) {
            if (looping != 0) {
                if (index >= count) {
                    return String.join("\n", text);
                }
                looping = 0;
                continue;
            }
            itemsCopy[index].appendDescription(text, 0);
            index++;
            looping = 1;
        }
    }

    private static void addHeaderLines(List<String> text) {
        String[] names = strings;
        text.add(names[43]);
        text.add(names[27]);
        text.add(names[15]);
        text.add(names[24]);
        text.add(names[33]);
    }


    @Override
    public ToolbarItem createGroup(Editor editor) {
        List<ToolItem> defaultList = new ArrayList<ToolItem>(25);
        Messages titleMessage = new Messages(strings[42]);
        defaultList.addAll(createBasicItems(editor));
        List<ToolItem> otherItems = createDefaultItems(editor);
        defaultList.add(new ToolbarItem(titleMessage, otherItems).setToggleState(visibleFlag));
        ToolItem[] groupArray = defaultList.toArray(new ToolItem[defaultList.size()]);
        return new ToolbarItem(null, 0, layout, groupArray);
    }

    public List<ToolItem> createBasicItems(Editor editor) {
        return createItems(editor, AccessMode.HIDDEN, AccessMode.HIDDEN, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.HIDDEN, AccessMode.ENABLED);
    }

    public List<ToolItem> createItems(Editor editor, AccessMode flagOne, AccessMode flagTwo, AccessMode colorAccess, AccessMode styleMode, AccessMode sizeMode, AccessMode shapeMode, AccessMode flagThree, AccessMode namingMode) {
        DrawOptions drawOptions = new DrawOptions(flagTwo, colorAccess, styleMode, sizeMode, shapeMode, namingMode);
        FlagOptions flagOptions = new FlagOptions(flagOne, flagThree);

        List<ToolItem> items = new ArrayList<ToolItem>();
        addDrawItems(editor, drawOptions, items);
        addFlagItems(editor, flagOptions, items);
        addVisibilityItem(editor, namingMode, items);
        return items;
    }

    private void addFlagItems(Editor editor, FlagOptions options, List<ToolItem> result) {
        List<ToolItem> flagChildren = buildFlagItems(editor, options);
        LayoutBuilder flagContainerLayout = UiHelper.createLabelStyle();
        flagContainerLayout.withConstraints("");
        ToolItem[] flagArray = flagChildren.toArray(new ToolItem[flagChildren.size()]);
        result.add(new ToolbarItem(null, FLAG_ONE, flagContainerLayout, flagArray));
    }


    private void addDrawItems(Editor editor, DrawOptions drawOptions, List<ToolItem> result) {
        List<ToolItem> drawChildren = buildDrawItems(editor, drawOptions);
        LayoutBuilder rowLayout = UiHelper.createHeaderStyle();
        rowLayout.withConstraints("");
        ToolItem[] rowArray = drawChildren.toArray(new ToolItem[drawChildren.size()]);
        result.add(new ToolbarItem(null, FLAG_ONE, rowLayout, rowArray));
    }

    private void addVisibilityItem(Editor editor, AccessMode namingMode, List<ToolItem> result) {
        int runtimeFlags = ToolRuntime.runtimeFlags();
        if (namingMode == AccessMode.HIDDEN) {
            result.add(null);
            if (runtimeFlags != 0) return;
        }

        Messages group = Messages.EMPTY;

        List<String> textIds = ButtonFactory.listOf(strings[35], strings[17], strings[21], strings[18]);

        ButtonFactory labelControl = new ButtonFactory(group, group, null, textIds, Integer.valueOf(16), AccessMode.ENABLED, Boolean.FALSE, JToggleButton.class, null, null, LocaleStrings.DEFAULT_ACTION);
        LocaleStrings unitControl = new LocaleStrings(group, group, namingMode, JTextField.class, Integer.valueOf(0), Boolean.TRUE);
        LayoutBuilder containerLayout = UiHelper.createButtonStyle();


        result.add(new FieldItem(new Messages(strings[38]), NameType.NAME, PathType.SHOWNAME, editor,
                containerLayout, unitControl, labelControl));

    }


    private List<ToolItem> buildDrawItems(Editor editor, DrawOptions drawOptions) {
        int runtimeFlags = ToolRuntime.runtimeFlags();
        List<ToolItem> drawingItems = new ArrayList<ToolItem>();
        drawingItems.add(createColorItem(editor, ItemField.COLOR, drawOptions.color));
        drawingItems.add(createColorItem(editor, ItemField.DRAWN, drawOptions.drawn));
        drawingItems.add(createColorItem(editor, ItemField.DRAWN_IN_MAP, drawOptions.drawnInMap));
        drawingItems.add(createColorItem(editor, ItemField.DRAWN_IN_3D, drawOptions.drawnIn3d));
        if (drawOptions.localize == AccessMode.HIDDEN) {
            drawingItems.add(hiddenItem);
            if (runtimeFlags != 0) return drawingItems;
        }
        drawingItems.add(createLocalizeItem(editor, drawOptions.localize));
        return drawingItems;
    }


    private List<ToolItem> buildFlagItems(Editor editor, FlagOptions flagOptions) {
        int runtimeFlags = ToolRuntime.runtimeFlags();

        List<ToolItem> flagItems = new ArrayList<ToolItem>();
        if (flagOptions.transparency == AccessMode.HIDDEN) {
            flagItems.add(hiddenItem);
            if (runtimeFlags == 0) {
                addTransparencyItem(editor, flagOptions.transparency, flagItems);
            }
        } else {
            addTransparencyItem(editor, flagOptions.transparency, flagItems);
        }
        if (flagOptions.propagate == AccessMode.HIDDEN) {
            flagItems.add(hiddenItem);
            if (runtimeFlags != 0) return flagItems;
        }
        addPropagateItem(editor, flagOptions.propagate, flagItems);
        return flagItems;
    }

    private void addTransparencyItem(Editor editor, AccessMode accessMode, List<ToolItem> result) {
        if (((Assembly) editor).supportsTransparency()) {
            ButtonFactory control = new ButtonFactory(new Messages(strings[14]), Messages.EMPTY,
                    (String) null, Integer.valueOf(0), accessMode, Boolean.FALSE, JCheckBox.class);

            result.add(new ButtonItem(new Messages(strings[7]), OptionKey.TRANPARENCY, editor, control, null));
        }
    }

    private void addPropagateItem(Editor editor, AccessMode accessMode, List<ToolItem> result) {
        ButtonFactory control = new ButtonFactory(new Messages(strings[26]), Messages.EMPTY,
                (String) null, Integer.valueOf(0), accessMode, Boolean.FALSE, JCheckBox.class);

        result.add(new ButtonItem(new Messages(strings[13]), OptionKey.PROPAGATE, editor, control, null));
    }


    private PropertyItem createColorItem(Editor editor, ItemField field, AccessMode accessMode, Messages label, Messages tooltip) {
        if (accessMode == AccessMode.HIDDEN) {
            return hiddenItem;
        }
        PropertyItem createdItem;
        switch (field) {
            case DRAWN: {
                List<String> styleOptions = styleOptions();
                ButtonFactory control = new ButtonFactory(label, tooltip, styleOptions, Integer.valueOf(iconSize), accessMode, Boolean.FALSE, JToggleButton.class);

                createdItem = new ButtonItem(new Messages(strings[5]), field, editor, control, null);
                break;
            }
            case DRAWN_IN_3D: {
                List<String> shapeOptions = shapeOptions();
                ButtonFactory control = new ButtonFactory(label, tooltip, shapeOptions, Integer.valueOf(iconSize), accessMode, Boolean.FALSE, JToggleButton.class);

                createdItem = new ButtonItem(new Messages(strings[11]), field, editor, control, null);
                break;
            }
            case DRAWN_IN_MAP: {
                List<String> sizeOptions = sizeOptions();
                ButtonFactory control = new ButtonFactory(label, tooltip, sizeOptions, Integer.valueOf(iconSize), accessMode, Boolean.FALSE, JToggleButton.class);

                createdItem = new ButtonItem(new Messages(strings[31]), field, editor, control, null);
                break;
            }
            case COLOR: {
                if (editor instanceof Assembly)
                    createdItem = new PropertyItem(new Messages(strings[48]), ItemField.COLOR, editor, null);
                else
                    createdItem = new PropertyItem(new Messages(strings[20]), ItemField.COLOR, editor, null);

                break;
            }
            default: {
                return hiddenItem;
            }
        }
        return createdItem;
    }


    private PropertyItem createColorItem(Editor editor, ItemField field, AccessMode accessMode) {
        return createColorItem(editor, field, accessMode, Messages.EMPTY, Messages.EMPTY);
    }

    protected List<String> styleOptions() {
        return ButtonFactory.listOf(strings[28], strings[50], strings[34]);
    }

    protected List<String> sizeOptions() {
        return ButtonFactory.listOf(strings[39], strings[10], strings[36]);
    }

    protected List<String> shapeOptions() {
        return ButtonFactory.listOf(strings[53], strings[46], strings[30]);
    }

    public PropertyItem createLocalizeItem(Editor editor, AccessMode accessMode) {
        ReportErrorAction clickAction = new ReportErrorAction(this, "");

        List<String> textIds = ButtonFactory.listOf(strings[52], strings[49]);

        Messages group = Messages.EMPTY;
        ButtonFactory control = new ButtonFactory(group, group, null, textIds, Integer.valueOf(iconSize), accessMode, Boolean.FALSE, JButton.class, null, null, clickAction);

        String label = editor instanceof Project3 ? strings[45] : strings[1];
        return new ButtonItem(new Messages(label), PathType.LOCALIZE, editor, control, headerInfo);
    }

    public List<ToolItem> createDefaultItems(Editor editor) {
        return createEmptyItems(editor, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED);
    }


    public List<ToolItem> createEmptyItems(Editor editor, AccessMode one, AccessMode two, AccessMode three, AccessMode four) {
        return new ArrayList<ToolItem>();
    }


    @Override
    public List<ToolItem> createRootGroup(Editor editor) {
        ArrayList<ToolItem> groupItems = new ArrayList<ToolItem>();
        collectItems(groupItems, editor);
        List<ToolItem> rootItems = new ArrayList<ToolItem>();
        Messages title = new Messages(strings[23]);
        rootItems.add(new ToolbarItem(title, 0, (ToolItem[]) groupItems.toArray(new ToolItem[0])).setToggleState(expandedFlag));
        return rootItems;
    }


    public boolean collectItems(List<ToolItem> result, Editor editor) {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        if (!dispatcher.isEnabled()) {
            return false;
        }

        Consumer<Event3> callback = evt -> addDebugItem((MetaEvent) evt, editor, result);
        if (dispatcher.getDebugLevel() > 1)
            Log.logger.debug(new StringBuilder(strings[3]).append(editor.getValue(NameType.NAME)).toString());

        return dispatcher.dispatch(callback, editor);
    }


    private boolean addDebugItem(MetaEvent event, Editor editor, List<ToolItem> result) {
        DebugEntry spec = EventDispatcher.findEntry(event, editor);
        if (spec != null && spec.key != null) {
            PropertyKey key = spec.key;

            LayoutBuilder containerLayout = UiHelper.createButtonStyle();
            result.add(new PropertyItem(key.getLabel(), key, editor, containerLayout));
            Log.logger.debug(new StringBuilder(strings[12]).append(key.name()).toString());
            return true;
        }
        return false;
    }

    @Override
    public ToolItem createReadOnlyItem(Editor editor) {
        return createActionRow(editor, AccessMode.READ_ONLY, AccessMode.ENABLED, AccessMode.READ_ONLY);
    }

    public ToolItem createActionRow(Editor editor, AccessMode creatorAccess, AccessMode fileAccess, AccessMode dateAccess) {
        LayoutBuilder groupLayout = new LayoutBuilder(strings[41], strings[51], strings[0]);

        LayoutBuilder fieldLayout = UiHelper.createButtonStyle();

        LayoutBuilder removeLayout = new LayoutBuilder(strings[37], strings[22], "");
        removeLayout.withConstraints(strings[2]);

        List<String> removeIcons = ButtonFactory.listOf(strings[16], strings[6]);

        ExportFileAction exportAction = new ExportFileAction(this, "", editor instanceof Document4 ? (Document4) editor : null);

        LocaleStrings creatorFactory = new LocaleStrings(Messages.EMPTY, Messages.EMPTY, creatorAccess, JTextField.class);
        ButtonFactory removeFactory = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, removeIcons, Integer.valueOf(32), fileAccess, Boolean.FALSE, JButton.class);
        LocaleStrings dateFactory = new LocaleStrings(Messages.EMPTY, Messages.EMPTY, dateAccess, JTextField.class);
        ButtonFactory exportFactory = new ButtonFactory(new Messages(strings[8]), Messages.EMPTY, null, Integer.valueOf(32), AccessMode.ENABLED, Boolean.TRUE, JButton.class, null, null, exportAction);

        boolean debug = Environment.isDebug();

        ToolItem creatorField = creatorAccess != null ? new FieldItem(new Messages(strings[25]), NameType.CREATOR, editor, creatorFactory, fieldLayout) : hiddenItem;
        ToolItem removeButton = fileAccess != null ? new ButtonItem(new Messages(strings[19]), PathType.REMOVE, editor, removeFactory, removeLayout) : hiddenItem;
        ToolItem dateField = dateAccess != null ? new FieldItem(new Messages(strings[44]), NameType.DATE_CREATED, editor, dateFactory, fieldLayout) : hiddenItem;
        ToolItem exportButton = debug ? new ButtonItem(new Messages(strings[29]), NameType.EXPORT, editor, exportFactory, null) : hiddenItem;

        return new ToolbarItem(Messages.EMPTY, FLAG_TWO, groupLayout, creatorField, removeButton, dateField, exportButton);
    }
}
