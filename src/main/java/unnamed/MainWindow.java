package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainWindow extends JFrame implements ChangeListener2
{
    public static int scrollIncrement = 30;

    public static final FileFilter defaultFileFilter;
    public static final FileFilter combinedFileFilter;
    public static final FileFilter alternateFileFilter;
    public static final FileFilter secondaryFileFilter;
    public static final FileFilter auxiliaryFileFilter;
    public static final FileFilter basicFileFilter;

    protected static final String[] defaultColumnNames;
    protected static final String[] emptyColumnNames;

    private static final String[] STRINGS;

    private static MainWindow instance;

    // Decodes the string table used throughout this class.
    static {
        String[] table = new String[204];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '#';
        int key = 54;
        boolean lastPart = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 82;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the table continues in a second packed string
            lastPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            pos = -1;
            key = 2;
        }
        STRINGS = table;

        defaultFileFilter = new FileNameExtensionFilter(STRINGS[85], STRINGS[48]);
        combinedFileFilter = new FileNameExtensionFilter(STRINGS[162], STRINGS[86], STRINGS[75]);
        alternateFileFilter = new FileNameExtensionFilter(STRINGS[190], STRINGS[61]);
        secondaryFileFilter = new FileNameExtensionFilter(STRINGS[196], STRINGS[129]);
        auxiliaryFileFilter = new FileNameExtensionFilter(STRINGS[171], STRINGS[51]);
        basicFileFilter = new FileNameExtensionFilter(STRINGS[154], STRINGS[86]);

        defaultColumnNames = new String[] { STRINGS[143], STRINGS[44] };
        emptyColumnNames = new String[] { STRINGS[166] };
    }

    GridView gridView = null;
    private AppContext4 session = null;
    Project4 controller = null;
    JRadioButton alwaysOnTopButton = null;
    private PropertyBag settings = new PropertyBag();
    private JScrollPane gridScrollPane;
    boolean initialized = false;
    private JTabbedPane tabs;
    private HashMap<String, Integer> tabIndexes = new HashMap();
    private TableZero tableZero;
    private TableOne tableOne;
    private NodeTreeEditor tableTwo;
    private ColumnTreeView tableThree;
    private TimelineTreePanel tableFour;
    SummaryView summaryView = null;
    private RefreshTask2 refreshTask;
    TimerFrame refreshScheduler;
    private TableSpec tableSpec;
    private NodeTreePanel tableFive;
    private TableSeven tableSeven;
    private TreeNodeView tableEight;
    JButton statusButton;
    private long refreshIntervalNanos = 16666667L;

    public GridView getGridView() {
        return gridView;
    }

    public AppContext4 getSession() {
        return session;
    }

    public Project4 getController() {
        return controller;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    public JScrollPane getGridScrollPane() {
        return gridScrollPane;
    }

    public HashMap<String, Integer> getTabIndexes() {
        return tabIndexes;
    }

    public TableZero getTableZero() {
        return tableZero;
    }

    public TableOne getTableOne() {
        return tableOne;
    }

    public NodeTreeEditor getTableTwo() {
        return tableTwo;
    }

    public ColumnTreeView getTableThree() {
        return tableThree;
    }

    public TimelineTreePanel getTableFour() {
        return tableFour;
    }

    public SummaryView getSummaryView() {
        return summaryView;
    }

    public RefreshTask2 getRefreshTask() {
        return refreshTask;
    }

    public NodeTreePanel getTableFive() {
        return tableFive;
    }

    public TableSeven getTableSeven() {
        return tableSeven;
    }

    public TreeNodeView getTableEight() {
        return tableEight;
    }

    public JTabbedPane getTabs() {
        return tabs;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setRefreshRate(float rate)
    {
        refreshIntervalNanos = (long)(1.0F / MathUtil.clamp(rate, 0.1F, 60.0F) * 1.0E+009F);
    }

    public String getLastPart(String key) {
        String[] parts = ((String)settings.get(key)).replace("", "").split(STRINGS[132]);
        return parts[(parts.length - 1)];
    }

    public String getLeadingParts(String key) {
        String strPath = "";
        String[] parts = ((String)settings.get(key)).replace("", "").split(STRINGS[118]);
        strPath = parts[0];
        for (int i = 1; i < parts.length - 1; i++) {
            strPath = strPath + "" + parts[i];
        }
        return strPath + "";
    }

    public static MainWindow getInstance()
    {
        return instance;
    }

    public MainWindow(AppContext4 context, PropertyBag initialSettings)
    {
        synchronized (MainWindow.class) {
            if (instance != null) {
                throw new IllegalStateException(STRINGS[67]);
            }
            instance = this;
        }

        settings = initialSettings;
        session = context;

        controller = new Project4(session);
        session.setProject(controller);
        AppContext5.getInstance().addProject(controller);
        controller.addListener((ChangeListener2) this);

        setBounds(0, 0, 1000, 1000);
        setTitle(STRINGS[74]);

        URL iconUrl = ImageResources.getPrefixedResource(STRINGS[93]);
        setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));

        setDefaultCloseOperation(2);

        setRefreshRate(30.0F);

        EntryGroup entryGroup = controller.getEntryGroup();
        TreeView entryView = entryGroup.getView();
        String[] entryColumns = ConfigStore.getEntryColumns();
        boolean entryAscending = ConfigStore.isEntrySortAscending();

        int entrySortColumn = ConfigStore.getEntrySortColumn();
        ConfigStore.getEntryState();
        PropertyBag entryWidths = Lookups.getColumnWidths(entryColumns);
        PropertyBag entryTitles = Lookups.getColumnTitles(entryColumns);
        ArrayList entryList = ConfigStore.getEntryList();
        PropertyBag entryOptions = ConfigStore.getSharedOptions();

        TableSpec entrySpec = new TableSpec(entryView, entryColumns);
        entrySpec.addTreeModelListener(new TreeListener());

        TableBase entryTable = new TableBase(entryGroup, entrySpec, entryColumns, ConfigStore.settings, entryAscending, entrySortColumn, entryWidths, entryTitles, entryList, entryOptions);

        int entryProgressColumn = entryTable.getProgressColumn();
        if (entryProgressColumn != -1) {
            TreeProgressRenderer entryRenderer = new TreeProgressRenderer(entryTable);
            try {
                entryTable.getColumnModel().getColumn(entryProgressColumn).setCellRenderer(entryRenderer);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(entryTable);

        entryTable.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[180])), 20));

        entryTable.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[172])), 20));

        entryTable.setAutoCreateRowSorter(true);

        String[] entryFilterColumns = defaultColumnNames;
        String savedEntryColumns = (String)ConfigStore.settings.get(STRINGS[194]);

        if (savedEntryColumns != null) {
            entryFilterColumns = savedEntryColumns.split("");
        }
        FilterPanel entryFilterPanel = new FilterPanel(session, entryFilterColumns);
        entryFilterPanel.addFilterListener(entryTable);

        JPanel entryPanel = new JPanel(new BorderLayout());

        entryPanel.add(entryFilterPanel, STRINGS[10]);
        entryPanel.add(new JScrollPane(entryTable), STRINGS[8]);

        BlockGroup editorGroup = controller.getBlockGroup();
        TreeView treeView = editorGroup.getView();
        String[] treeColumns = ConfigStore.getBlockColumns();
        boolean visible = ConfigStore.isBlockSortAscending();
        int width = ConfigStore.getBlockSortColumn();
        ConfigStore.getBlockState();
        PropertyBag props1 = Lookups.getColumnWidths(treeColumns);
        PropertyBag props2 = Lookups.getColumnTitles(treeColumns);
        ConfigStore.getSharedList();
        ConfigStore.getSharedOptions();

        tableSpec = new TableSpec(treeView, treeColumns);
        entrySpec.addTreeModelListener(new TreeListener());

        tableTwo = new NodeTreeEditor(editorGroup, tableSpec, treeColumns, ConfigStore.settings,
                visible, width, props1, props2, null, null);

        int col1 = tableTwo.getProgressColumn();
        if (col1 != -1) {
            TreeProgressRenderer renderer = new TreeProgressRenderer(tableTwo);
            try {
                tableTwo.getColumnModel().getColumn(col1).setCellRenderer(renderer);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(tableTwo);

        NodeTreeEditor tbl2 = tableTwo;
        PropertyBag icons = session.getIconPaths();
        tbl2.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons.get(STRINGS[173])), 20));
        tableTwo.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableTwo.setAutoCreateRowSorter(true);

        String[] cols = emptyColumnNames;
        String saved = (String)ConfigStore.settings.get(STRINGS[112]);
        if (saved != null)
            cols = saved.split("");
        FilterPanel fp2 = new FilterPanel(session, cols);
        fp2.addFilterListener(tableTwo);
        JPanel ep2 = new JPanel(new BorderLayout());
        ep2.add(fp2, STRINGS[10]);
        ep2.add(new JScrollPane(tableTwo), STRINGS[8]);

        ModelHolderTwo holder = controller.getModelHolder();
        TreeView tv3 = holder.getView();
        String[] ha = ConfigStore.getModelColumns();
        boolean hm = ConfigStore.isModelSortAscending();
        int v3 = ConfigStore.getModelSortColumn();
        ConfigStore.getModelState();
        PropertyBag h3 = Lookups.getColumnWidths(ha);
        PropertyBag h4 = Lookups.getColumnTitles(ha);
        ConfigStore.getSharedList();
        ConfigStore.getSharedOptions();
        tableSpec = new TableSpec(tv3, ha);
        entrySpec.addTreeModelListener(new TreeListener());

        tableOne = new TableOne(holder, tableSpec, ha, ConfigStore.settings, hm, v3, h3, h4, null, null);

        int col2 = tableOne.getProgressColumn();
        if (col2 != -1) {
            TreeProgressRenderer r3 = new TreeProgressRenderer(tableOne);
            try {
                tableOne.getColumnModel().getColumn(col2).setCellRenderer(r3);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(tableOne);

        TableOne tbl5 = tableOne;
        PropertyBag icons3 = session.getIconPaths();
        tbl5.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons3.get(STRINGS[173])), 20));
        tableOne.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableOne.setAutoCreateRowSorter(true);

        String[] cols3 = emptyColumnNames;
        String saved3 = (String)ConfigStore.settings.get(STRINGS[6]);
        if (saved3 != null)
            cols3 = saved3.split("");
        FilterPanel fp3 = new FilterPanel(session, cols3);
        fp3.addFilterListener(tableOne);
        JPanel ep3 = new JPanel(new BorderLayout());
        ep3.add(fp3, STRINGS[10]);
        ep3.add(new JScrollPane(tableOne), STRINGS[8]);

        EventDispatcher2 dispatcher = controller.getEventDispatcher();
        controller.attach(dispatcher);
        TreeView tv4 = dispatcher.getView();
        String[] h6 = ConfigStore.getEventColumns();
        boolean hm4 = ConfigStore.isEventSortAscending();
        int v4 = ConfigStore.getEventSortColumn();
        ConfigStore.getEventState();
        PropertyBag h7 = Lookups.getColumnWidths(h6);
        PropertyBag h8 = Lookups.getColumnTitles(h6);
        ArrayList configList = ConfigStore.getEventList();
        ConfigStore.getSharedOptions();
        TableSpec ts4 = new TableSpec(tv4, h6);
        entrySpec.addTreeModelListener(new TreeListener());

        tableZero = new TableZero(dispatcher, ts4, h6, ConfigStore.settings, hm4, v4, h7, h8, configList, null);

        int col4 = tableZero.getProgressColumn();
        if (col4 != -1) {
            TreeProgressRenderer r4 = new TreeProgressRenderer(tableZero);
            try {
                tableZero.getColumnModel().getColumn(col4).setCellRenderer(r4);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        dispatcher.setTable(tableZero);

        TableZero table4 = tableZero;
        PropertyBag icons5 = session.getIconPaths();
        table4.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons5.get(STRINGS[173])), 20));
        tableZero.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableZero.setAutoCreateRowSorter(true);

        String[] cols5 = emptyColumnNames;
        String saved5 = (String)ConfigStore.settings.get(STRINGS[14]);
        if (saved5 != null)
            cols5 = saved5.split("");
        FilterPanel fp5 = new FilterPanel(session, cols5);
        fp5.addFilterListener(tableZero);
        JPanel ep5 = new JPanel(new BorderLayout());
        ep5.add(fp5, STRINGS[10]);
        ep5.add(new JScrollPane(tableZero), STRINGS[8]);

        NodeTreeModel treeModel = controller.getNodeModel();
        controller.attach(treeModel);
        TreeView tv6 = treeModel.getView();
        String[] h10 = ConfigStore.getNodeColumns();
        boolean hb6 = ConfigStore.isNodeSortAscending();
        int v6 = ConfigStore.getNodeSortColumn();
        ConfigStore.getNodeState();
        PropertyBag h11 = Lookups.getColumnWidths(h10);
        PropertyBag h12 = Lookups.getColumnTitles(h10);
        ArrayList configList6 = ConfigStore.getNodeList();
        PropertyBag p3 = ConfigStore.getNodeOptions();
        TableSpec ts6 = new TableSpec(tv6, h10);
        entrySpec.addTreeModelListener(new TreeListener());

        tableThree = new ColumnTreeView(treeModel, ts6, h10, ConfigStore.settings, hb6, v6, h11, h12, configList6, p3);

        int col6 = tableThree.getProgressColumn();
        if (col6 != -1) {
            TreeProgressRenderer r6 = new TreeProgressRenderer(tableThree);
            try {
                tableThree.getColumnModel().getColumn(col6).setCellRenderer(r6);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeModel.setTable(tableThree);

        ColumnTreeView table6 = tableThree;
        PropertyBag icons7 = session.getIconPaths();
        table6.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons7.get(STRINGS[173])), 20));
        tableThree.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableThree.setAutoCreateRowSorter(true);

        String[] cols7 = emptyColumnNames;
        String saved7 = (String)ConfigStore.settings.get(STRINGS[161]);
        if (saved7 != null)
            cols7 = saved7.split("");
        FilterPanel fp7 = new FilterPanel(session, cols7);
        fp7.addFilterListener(tableThree);
        JPanel ep7 = new JPanel(new BorderLayout());
        ep7.add(fp7, STRINGS[10]);
        ep7.add(new JScrollPane(tableThree), STRINGS[8]);

        TimelineTreeModel treeModel8 = controller.getTimelineModel();
        controller.attach(treeModel8);
        TreeView tv8 = treeModel8.getView();
        String[] h14 = ConfigStore.getTimelineColumns();
        boolean hb8 = ConfigStore.isTimelineSortAscending();
        int v8 = ConfigStore.getTimelineSortColumn();
        ConfigStore.getTimelineState();
        PropertyBag h15 = Lookups.getColumnWidths(h14);
        PropertyBag h16 = Lookups.getColumnTitles(h14);
        ArrayList configList8 = ConfigStore.getTimelineList();
        ConfigStore.getSharedOptions();
        TableSpec ts8 = new TableSpec(tv8, h14);
        entrySpec.addTreeModelListener(new TreeListener());

        tableFour = new TimelineTreePanel(treeModel8, ts8, h14, ConfigStore.settings, hb8, v8, h15, h16, configList8, null);

        int col8 = tableFour.getProgressColumn();
        if (col8 != -1) {
            TreeProgressRenderer r8 = new TreeProgressRenderer(tableFour);
            try {
                tableFour.getColumnModel().getColumn(col8).setCellRenderer(r8);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeModel8.setTable(tableFour);

        TimelineTreePanel tl8 = tableFour;
        PropertyBag icons9 = session.getIconPaths();
        tl8.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons9.get(STRINGS[173])), 20));
        tableFour.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableFour.setAutoCreateRowSorter(true);

        String[] cols9 = emptyColumnNames;
        String saved9 = (String)ConfigStore.settings.get(STRINGS[35]);
        if (saved9 != null)
            cols9 = saved9.split("");
        FilterPanel fp9 = new FilterPanel(session, cols9);
        fp9.addFilterListener(tableFour);
        JPanel ep9 = new JPanel(new BorderLayout());
        ep9.add(fp9, STRINGS[10]);
        ep9.add(new JScrollPane(tableFour), STRINGS[8]);

        DataTree dataTree = controller.getDataTree();
        controller.attach(dataTree);
        TreeView tv10 = dataTree.getView();
        String[] h18 = ConfigStore.getDataColumns();
        boolean hb10 = ConfigStore.isDataSortAscending();
        int v10 = ConfigStore.getDataSortColumn();
        ConfigStore.getDataState();
        PropertyBag h19 = Lookups.getColumnWidths(h18);
        PropertyBag h20 = Lookups.getColumnTitles(h18);
        ArrayList configList10 = ConfigStore.getDataList();
        ConfigStore.getSharedOptions();
        TableSpec ts10 = new TableSpec(tv10, h18);
        entrySpec.addTreeModelListener(new TreeListener());

        tableFive = new NodeTreePanel(dataTree, ts10, h18, ConfigStore.settings, hb10, v10, h19, h20, configList10, null);

        int col10 = tableFive.getProgressColumn();
        if (col10 != -1) {
            TreeProgressRenderer r10 = new TreeProgressRenderer(tableFive);
            try {
                tableFive.getColumnModel().getColumn(col10).setCellRenderer(r10);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        dataTree.setTable(tableFive);

        NodeTreePanel dt10 = tableFive;
        PropertyBag icons11 = session.getIconPaths();
        dt10.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons11.get(STRINGS[173])), 20));
        tableFive.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableFive.setAutoCreateRowSorter(true);

        String[] cols11 = emptyColumnNames;
        String saved11 = (String)ConfigStore.settings.get(STRINGS[89]);
        if (saved11 != null)
            cols11 = saved11.split("");
        FilterPanel fp11 = new FilterPanel(session, cols11);
        fp11.addFilterListener(tableFive);
        JPanel ep11 = new JPanel(new BorderLayout());
        ep11.add(fp11, STRINGS[10]);
        ep11.add(new JScrollPane(tableFive), STRINGS[8]);

        TreeSession treeSession = controller.getTreeSession();
        controller.attach(treeSession);
        TreeView tv12 = treeSession.getView();
        String[] h22 = ConfigStore.getSessionColumns();
        ConfigStore.isSessionSortAscending();
        int v12 = ConfigStore.getSessionSortColumn();
        ConfigStore.getSessionState();
        PropertyBag h23 = Lookups.getColumnWidths(h22);
        PropertyBag h24 = Lookups.getColumnTitles(h22);
        ArrayList configList12 = ConfigStore.getSessionList();
        PropertyBag p12 = ConfigStore.getSessionOptions();
        TableSpec ts12 = new TableSpec(tv12, h22);
        entrySpec.addTreeModelListener(new TreeListener());

        tableSeven = new TableSeven(treeSession, ts12, h22, ConfigStore.settings, hb10, v12, h23, h24, configList12, p12);

        int col12 = tableSeven.getProgressColumn();
        if (col12 != -1) {
            TreeProgressRenderer r12 = new TreeProgressRenderer(tableSeven);
            try {
                tableSeven.getColumnModel().getColumn(col12).setCellRenderer(r12);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeSession.setTable(tableSeven);

        TableSeven ts13 = tableSeven;
        PropertyBag icons13 = session.getIconPaths();
        ts13.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons13.get(STRINGS[173])), 20));
        tableSeven.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableSeven.setAutoCreateRowSorter(true);
        tableSeven.setHorizontalScrollEnabled(true);

        String[] cols13 = emptyColumnNames;
        String saved13 = (String)ConfigStore.settings.get(STRINGS[181]);
        if (saved13 != null)
            cols13 = saved13.split("");
        FilterPanel fp13 = new FilterPanel(session, cols13);
        fp13.addFilterListener(tableSeven);
        JPanel ep13 = new JPanel(new BorderLayout());
        ep13.add(fp13, STRINGS[10]);
        ep13.add(new JScrollPane(tableSeven), STRINGS[8]);

        JPanel ep14 = null;

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            ExtendedTreeModel treeModel13 = controller.getExtendedModel();
            controller.attach(treeModel13);
            TreeView tv14 = treeModel13.getView();
            String[] h26 = ConfigStore.getExtendedColumns();
            ConfigStore.isExtendedSortAscending();
            int v14 = ConfigStore.getExtendedSortColumn();
            ConfigStore.getExtendedState();
            PropertyBag h27 = Lookups.getColumnWidths(h26);
            PropertyBag h28 = Lookups.getColumnTitles(h26);
            ArrayList configList14 = ConfigStore.getSessionList();
            PropertyBag p14 = ConfigStore.getExtendedOptions();
            TableSpec ts14 = new TableSpec(tv14, h26);
            entrySpec.addTreeModelListener(new TreeListener());

            tableEight = new TreeNodeView(treeModel13, ts14, h26, ConfigStore.settings, hb10, v14, h27, h28, configList14, p14);

            int col14 = tableEight.getProgressColumn();
            if (col14 != -1) {
                TreeProgressRenderer r14 = new TreeProgressRenderer(tableEight);
                try {
                    tableEight.getColumnModel().getColumn(col14).setCellRenderer(r14);
                } catch (Exception e) {
                    Log.logger.debug(Log.stackTraceOf(e));
                }
            }
            treeModel13.setTable(tableEight);

            TreeNodeView t14 = tableEight;
            PropertyBag icons15 = session.getIconPaths();
            t14.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons15.get(STRINGS[173])), 20));
            tableEight.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
            tableEight.setAutoCreateRowSorter(true);

            String[] cols15 = emptyColumnNames;
            String saved15 = (String)ConfigStore.settings.get(STRINGS[137]);
            if (saved15 != null)
                cols15 = saved15.split("");
            FilterPanel fp15 = new FilterPanel(session, cols15);
            fp15.addFilterListener(tableEight);
            ep14 = new JPanel(new BorderLayout());
            ep14.add(fp15, STRINGS[10]);
            ep14.add(new JScrollPane(tableEight), STRINGS[8]);
        }

        gridView = new GridView(this);

        JPanel gridPanel = new JPanel();

        gridPanel.setLayout(new MigLayout("", STRINGS[77], STRINGS[49]));

        gridScrollPane = new JScrollPane(gridView);
        gridScrollPane.setHorizontalScrollBarPolicy(31);
        gridScrollPane.setVerticalScrollBarPolicy(22);

        gridView.setScrollPane(gridScrollPane);

        gridView.computeHeight();

        Dimension grid = new Dimension(getWidth(), getHeight());

        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridScrollPane.setSize(grid);

        gridPanel.add(gridScrollPane, STRINGS[90]);

        JToolBar panel = new JToolBar();
        panel.setFloatable(false);

        final JButton debugButton = new JButton(STRINGS[2]);

        debugButton.addActionListener(event -> {
            if (getController().isCollapsed()) {
                getController().setCollapsed(false);
                debugButton.setText(STRINGS[157]);
            } else {
                getController().setCollapsed(true);
                debugButton.setText(STRINGS[43]);
            }

            controller.refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight, GridView.headerHeight,
                    GridView.labelWidth, GridView.margin);

            int height = gridView.computeHeight();
            Dimension dim = new Dimension(getWidth(), height);
            gridView.setPreferredSize(dim);
            repaint();
        });

        panel.add(debugButton);

        gridPanel.add(panel, STRINGS[142]);

        gridView.setPreferredSize(grid);

        summaryView = null;
        controller.setCurrentItem((DataItem2)null);
        summaryView = new SummaryView(this, null);

        JScrollPane sp0 = new JScrollPane(summaryView);
        sp0.setHorizontalScrollBarPolicy(31);
        sp0.setVerticalScrollBarPolicy(22);

        summaryView.setScrollPane(sp0);

        int vert0 = summaryView.computeHeight();
        Dimension d0 = new Dimension(getWidth(), vert0);
        sp0.getVerticalScrollBar().setUnitIncrement(scrollIncrement);
        summaryView.setPreferredSize(d0);

        JToolBar tb = createToolBar();

        JPanel panel1 = new JPanel(new FlowLayout(1));

        panel1.setLayout(new MigLayout("", STRINGS[38], STRINGS[25]));

        tabs = new JTabbedPane();

        tabs.addTab(STRINGS[23], null, gridPanel, STRINGS[101]);
        tabIndexes.put(STRINGS[23], Integer.valueOf(0));

        tabs.addTab(STRINGS[185], null, sp0, STRINGS[36]);
        tabIndexes.put(STRINGS[185], Integer.valueOf(1));

        tabs.addTab(STRINGS[103], null, entryPanel, STRINGS[125]);
        tabIndexes.put(STRINGS[103], Integer.valueOf(2));

        tabs.addTab(STRINGS[56], null, ep2, STRINGS[203]);
        tabIndexes.put(STRINGS[56], Integer.valueOf(3));

        tabs.addTab(STRINGS[117], null, ep3, STRINGS[108]);
        tabIndexes.put(STRINGS[117], Integer.valueOf(4));

        tabs.addTab(STRINGS[42], null, ep5, STRINGS[167]);
        tabIndexes.put(STRINGS[42], Integer.valueOf(5));

        tabs.addTab(STRINGS[30], null, ep9, STRINGS[68]);
        tabIndexes.put(STRINGS[30], Integer.valueOf(6));

        tabs.addTab(STRINGS[200], null, ep7, STRINGS[195]);
        tabIndexes.put(STRINGS[200], Integer.valueOf(7));

        tabs.addTab(STRINGS[7], null, ep11, STRINGS[174]);
        tabIndexes.put(STRINGS[7], Integer.valueOf(8));

        tabs.addTab(STRINGS[175], null, ep13, STRINGS[53]);
        tabIndexes.put(STRINGS[175], Integer.valueOf(9));

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            tabs.addTab(STRINGS[130], null, ep14, STRINGS[18]);
            tabIndexes.put(STRINGS[88], Integer.valueOf(10));
        }

        tabs.addChangeListener(new TabListener(this));

        panel1.add(tabs, STRINGS[94]);

        String statusIcon = STRINGS[160];
        JButton statusActionButton = ButtonFactory.create(null, statusIcon, statusIcon, statusIcon, statusIcon, STRINGS[57], null, new ActionHandlerThree(this, ""), new Messages(null, buildStatusText()), 32);

        statusButton = statusActionButton;

        statusButton.setSelected(false);

        panel1.add(statusButton, STRINGS[155]);

        long refreshMs = (long)(this.refreshIntervalNanos / 1000000L);
        this.refreshTask = new RefreshTask2(refreshMs);
        updateDateRange();

        ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread refreshThread = new Thread(runnable);
            refreshThread.setName(STRINGS[134]);
            return refreshThread;
        });

        refreshExecutor.scheduleAtFixedRate(refreshTask, 0L, refreshMs, TimeUnit.MILLISECONDS);

        refreshScheduler = new TimerFrame(refreshTask, this, STRINGS[28]);

        refreshTask.addView(getGridView());

        refreshTask.addView(getSummaryView());

        if (AppContext2.getInstance().getOverlaySource() != null) {
            OverlayManager overlay = OverlayManager.getInstance();
            refreshTask.addView(overlay);
        }

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout());
        panel3.add(STRINGS[10], tb);
        panel3.add(STRINGS[8], panel1);

        setContentPane(panel3);

        tabs.getSelectedIndex();

        Dimension contentSize = new Dimension(getWidth(), 4000);
        setPreferredSize(contentSize);

        setFocusable(true);
        requestFocusInWindow();
    }

    public String buildStatusText()
    {
        String statusLabel0 = STRINGS[1];
        String text = STRINGS[60] + STRINGS[79];
        if (statusLabel0 != null) {
            text = text + STRINGS[163] + statusLabel0 + STRINGS[107];
        }

        if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[63])).intValue()) {
            text = text + STRINGS[158] + STRINGS[62] + STRINGS[111] + STRINGS[156] + STRINGS[164] + STRINGS[122] + STRINGS[105] + STRINGS[31] + STRINGS[114] + STRINGS[122] + STRINGS[105] + STRINGS[78] + STRINGS[136] + STRINGS[192] + STRINGS[105] + STRINGS[126] + STRINGS[106] + STRINGS[105] + STRINGS[71] + STRINGS[168] + STRINGS[187] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[148])).intValue()) {
            text = text + STRINGS[201] + STRINGS[122] + STRINGS[105] + STRINGS[17] + STRINGS[95] + STRINGS[122] + STRINGS[105] + STRINGS[123] + STRINGS[102] + STRINGS[52] + STRINGS[105] + STRINGS[58] + STRINGS[138] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[159])).intValue()) {
            text = text + STRINGS[96] + STRINGS[109] + STRINGS[105] + STRINGS[80] + STRINGS[199] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[73])).intValue()) {
            text = text + STRINGS[82] + STRINGS[39] + STRINGS[105] + STRINGS[169] + STRINGS[22] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[70])).intValue()) {
            text = text + STRINGS[116] + STRINGS[121] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[45])).intValue()) {
            text = text + STRINGS[110] + STRINGS[128] + STRINGS[105] + STRINGS[99] + STRINGS[115] + STRINGS[105] + STRINGS[65] + STRINGS[34] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[202])).intValue()) {
            text = text + STRINGS[127] + STRINGS[198] + STRINGS[105] + STRINGS[41] + STRINGS[9] + STRINGS[105] + STRINGS[120] + STRINGS[124] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[16])).intValue()) {
            text = text + STRINGS[20] + STRINGS[81] + STRINGS[105] + STRINGS[170] + STRINGS[46] + STRINGS[105] + STRINGS[153] + STRINGS[193] + STRINGS[105] + STRINGS[19] + STRINGS[100] + STRINGS[105] + STRINGS[139] + STRINGS[37] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[119])).intValue()) {
            text = text + STRINGS[21] + STRINGS[141] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[113])).intValue()) {
            text = text + STRINGS[26] + STRINGS[72] + STRINGS[105];
        }
        text = text + STRINGS[59] + STRINGS[135];

        return text;
    }

    private JToolBar createToolBar()
    {
        JToolBar panel = new JToolBar(0);
        panel.setFloatable(false);

        MainWindow ownerW = this;

        alwaysOnTopButton = ButtonFactory.createToggle(null, STRINGS[98], STRINGS[183], STRINGS[197], STRINGS[152], STRINGS[76], null, new ActionHandlerFour(this, "", ownerW), new Messages(STRINGS[54]), 32);
        alwaysOnTopButton.setSelected(ownerW.isAlwaysOnTop());
        panel.add(alwaysOnTopButton);

        JButton separator1 = ButtonFactory.create(Messages.DEFAULT, "", "", "", "", "", "", null, null, 32);
        separator1.setEnabled(false);
        panel.add(separator1);

        String projectIcon = getLastPart(STRINGS[29]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, projectIcon, projectIcon, projectIcon, projectIcon, getLeadingParts(STRINGS[191]), null, new ActionHandlerFive(this, "", ownerW), new Messages(STRINGS[140]), 32));

        String entityIcon = getLastPart(STRINGS[131]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, entityIcon, entityIcon, entityIcon, entityIcon, getLeadingParts(STRINGS[97]), null, new ActionHandlerSix(this, "", ownerW), new Messages(STRINGS[40]), 32));

        String eventsIcon = getLastPart(STRINGS[184]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, eventsIcon, eventsIcon, eventsIcon, eventsIcon, getLeadingParts(STRINGS[177]), null, new SaveSettingsAction(this, "", ownerW), new Messages(STRINGS[146]), 32));

        String filtersIcon = getLastPart(STRINGS[92]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, filtersIcon, filtersIcon, filtersIcon, filtersIcon, getLeadingParts(STRINGS[179]), null, new SaveDataAction(this, "", ownerW), new Messages(STRINGS[182]), 32));

        String themeIcon = getLastPart(STRINGS[13]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, themeIcon, themeIcon, themeIcon, themeIcon, getLeadingParts(STRINGS[83]), null, new ExportArchiveAction(this, "", ownerW), new Messages(STRINGS[84]), 32));

        String reportIcon = getLastPart(STRINGS[144]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, reportIcon, reportIcon, reportIcon, reportIcon, getLeadingParts(STRINGS[5]), null, new ActionHandlerTen(this, ""), new Messages(STRINGS[178]), 32));

        String syncIcon = getLastPart(STRINGS[176]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, syncIcon, syncIcon, syncIcon, syncIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerEleven(this, "", ownerW), new Messages(STRINGS[145]), 32));

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            String itemsIcon = getLastPart(STRINGS[149]);
            panel.add(ButtonFactory.create(Messages.DEFAULT, itemsIcon, itemsIcon, itemsIcon, itemsIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerTwelve(this, "", ownerW), new Messages(STRINGS[64]), 32));

            String resourcesIcon = getLastPart(STRINGS[149]);
            panel.add(ButtonFactory.create(Messages.DEFAULT, resourcesIcon, resourcesIcon, resourcesIcon, resourcesIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerThirteen(this, "", ownerW), new Messages(STRINGS[0]), 32));
        }

        String saveIcon = getLastPart(STRINGS[69]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, saveIcon, saveIcon, saveIcon, saveIcon, getLeadingParts(STRINGS[3]), null, new ActionHandlerFourteen(this, ""), new Messages(STRINGS[150]), 32));

        String refreshIcon = getLastPart(STRINGS[55]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, refreshIcon, refreshIcon, refreshIcon, refreshIcon, getLeadingParts(STRINGS[27]), null, new ActionHandlerFifteen(this, ""), new Messages(STRINGS[47]), 32));

        String rebuildIcon = getLastPart(STRINGS[133]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, rebuildIcon, rebuildIcon, rebuildIcon, rebuildIcon, getLeadingParts(STRINGS[50]), null, new ActionHandlerSixteen(this, ""), new Messages(STRINGS[147]), 32));

        String layoutIcon = getLastPart(STRINGS[33]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, layoutIcon, layoutIcon, layoutIcon, layoutIcon, getLeadingParts(STRINGS[186]), null, new ActionHandlerSeventeen(this, ""), new Messages(STRINGS[12]), 32));

        return panel;
    }

    private static JButton createToolButton(String text, String toolTip, ActionListener listener)
    {
        JButton button = new JButton(text);
        button.setToolTipText(toolTip);
        button.addActionListener(listener);

        return button;
    }

    public void updateDateRange()
    {
        ArrayList items = getController().getItems();
        Calendar start = (items.size() == 0) ? refreshTask.getToday() : getController().getStartDate();
        refreshTask.setRangeStart(start);
        start = (items.size() == 0) ? refreshTask.getToday() : getController().getEndDate();
        refreshTask.setRangeEnd(start);
        refreshTask.setViewStart(refreshTask.getRangeStart().getTime());
        refreshTask.setCurrentDate(refreshTask.getRangeStart().getTime());
        repaint();
    }

    public boolean hasFeature(String name)
    {
        boolean result = controller.hasFeature(name);
        if (gridView != null)
            controller.refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight, GridView.headerHeight, GridView.labelWidth, GridView.margin);

        return result;
    }

    public void showReport(Object data)
    {
        System.out.println(STRINGS[11]);
        PropertyBag reportData = (PropertyBag)data;
        final ArrayList reportEntries = (ArrayList)reportData.get(STRINGS[104]);

        String[] columnNames = { STRINGS[151], STRINGS[66], STRINGS[32], STRINGS[24], STRINGS[165], STRINGS[4] };
        final DefaultTableModel model = new DefaultTableModel(null, columnNames);

        final JFrame frame = new JFrame(STRINGS[15]);

        JTable table = new ReportTable(this, model);

        table.setPreferredScrollableViewportSize(table.getPreferredSize());

        JScrollPane sp = new JScrollPane(table);

        JButton button = new JButton(STRINGS[87]);

        button.addActionListener(event -> {
            for (int i = 0; i < model.getRowCount(); i++) {
                Boolean selected = (Boolean)model.getValueAt(i, 5);
                if (selected.booleanValue()) {
                    ScheduleEntry entry = (ScheduleEntry)reportEntries.get(i);
                    Item item = (Item)entry.getItems().get(0);
                    Anchor anchor = item.getAnchor();
                    session.showAnchor(anchor, null, false, Settings5.DEFAULT_VIEW);
                    frame.dispose();
                }
            }
        });
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(STRINGS[91], sp);
        panel.add(STRINGS[189], button);
        panel.setPreferredSize(new Dimension(1000, 1000));

        for (int i = 0; i < reportEntries.size(); i++) {
            ScheduleEntry entry2 = (ScheduleEntry)reportEntries.get(i);

            Activity act1 = (Activity)entry2.getTags().get(0);
            Activity act2 = (Activity)entry2.getTags().get(1);

            model.addRow(new Object[] { entry2.getLabel(), act1.getOwner().getName() + " " + act1.getName(), act2.getOwner().getName() + " " + act2.getName(), ((Item)entry2.getItems().get(0)).getAnchor().getTitle(), entry2.getItems().size() >= 2 ? ((Item)entry2.getItems().get(1)).getAnchor().getTitle() : ((Item)entry2.getItems().get(0)).getAnchor().getTitle(), Boolean.valueOf(false) });
        }

        frame.add(panel);

        frame.setDefaultCloseOperation(2);
        frame.pack();
        frame.setLocation(150, 150);
        frame.setVisible(true);
    }

    @Override
    public void onCurrentTimeChanged(Properties2 event)
    {
        Calendar calendar = controller.getCurrentTime();
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        gridView.getCalendar().set(year, month, day, hour, minute, second);

        int height = gridView.computeHeight();
        Dimension size = new Dimension(getWidth(), height);
        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridView.setPreferredSize(size);

        gridView.revalidate();
    }

    @Override
    public void onEntriesChanged(Properties2 event)
    {
    }

    @Override
    public void onBlocksChanged(Properties2 event)
    {
    }

    @Override
    public void onEventsChanged(Properties2 event)
    {
    }

    @Override
    public void onNodesChanged(Properties2 event)
    {
    }

    @Override
    public void onTimelineChanged(Properties2 event)
    {
    }

    @Override
    public void onUndo(Properties2 event)
    {
    }

    @Override
    public void onRedo(Properties2 event)
    {
    }

    @Override
    public void onProjectReloaded(Properties2 event)
    {
        Calendar calendar = controller.getCurrentTime();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        gridView.getCalendar().set(year, month, day, hour, minute, second);
        int height = gridView.computeHeight();
        Dimension size = new Dimension(getWidth(), height);
        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridView.setPreferredSize(size);

        gridView.revalidate();
    }

    @Override
    public void onDataChanged(Properties2 event)
    {
    }

    @Override
    public void onSessionChanged(Properties2 event)
    {
    }

    @Override
    public void onFilterChanged(Properties2 event)
    {
    }

    @Override
    public void onLayoutChanged(Properties2 event)
    {
    }

    @Override
    public void onSettingsChanged(Properties2 event)
    {
    }

    @Override
    public void onStatusChanged(Properties2 event)
    {
    }

    @Override
    public void onSelectionChanged(Properties2 event)
    {
    }

    @Override
    public void onModelsChanged(Properties2 event)
    {
    }

    @Override
    public void onItemAdded(Properties2 event)
    {
    }

    @Override
    public void onItemRemoved(Properties2 event)
    {
    }

    @Override
    public void onItemUpdated(Properties2 event)
    {
    }

    @Override
    public void onProjectSaved(Properties2 event)
    {
    }

    @Override
    public void onProjectClosed(Properties2 event)
    {
    }

    @Override
    public void onRangeChanged(Properties2 event)
    {
    }
}
