package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class MainFrame extends JFrame implements TaskListener, KeyHandler, KeyHandler3, LifecycleEvent.Listener

{

	public static final double HALF = 0.5;

	public static final String TITLE;
	public static final int DEFAULT_MODE = 0;

	private static MainFrame instance;

	private SurfaceIsolateViewer viewer;
	private Anchor selection;
	private Anchor parentSelection;
	public Controller controller;

	AppContext3 project = null;
	Reporter state = new Reporter();

	private String label = "";

	ProgressDialog2 listeners = new ProgressDialog2();

	boolean keysConsumed = false;

	long startTime;

	private PropertyBag options = new PropertyBag();
	private JRadioButton radioOne = null;
	private JRadioButton radioTwo = null;
	private JRadioButton radioThree = null;
	private boolean includeSelection = true;
	private boolean autoSelect = true;
	private boolean includeParent = true;

	public static MainFrame getInstance()
	{
		return instance;
	}

	public Anchor getSelection()
	{
		return selection;
	}

	public Anchor getParentSelection()
	{
		return parentSelection;
	}

	public AppContext3 getProject()
	{
		return project;
	}

	public String getLabel()
	{
		return label;
	}

	public boolean getIncludeSelection()
	{
		return includeSelection;
	}

	public boolean getIncludeParent()
	{
		return includeParent;
	}

	public boolean getAutoSelect()
	{
		return autoSelect;
	}

	public void setIncludeSelection(boolean isOn)
	{
		includeSelection = isOn;
	}

	public void setAutoSelect(boolean isOn)
	{
		autoSelect = isOn;
	}

	public void setIncludeParent(boolean isOn)
	{
		includeParent = isOn;
	}

	public MainFrame(AppContext3 project, PropertyBag table, String label, PropertyBag options)
	{
		Session[] primary = getLaunchArgs();
		ItemEditor itemEditor = AppContext2.getAccessRight().getItemEditor();

		String msg = strings[15];
		Log.logger.info(msg);

		instance = this;
		setAlwaysOnTop(false);

		this.project = project;
		this.label = label;
		this.options = options;

		this.addWindowFocusListener(new WindowFocusTracker(this));

		URL imgURL = ImageResources.getPrefixedResource(strings[17]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(imgURL));

		// create the controller
		controller = new Controller(this.project, this);
		this.project.setController(controller);
		AppContext5.getInstance().addObserver((ModelObserver) controller);
		controller.setFrame(this);
		controller.setItemEditor(itemEditor);

		TreeView treeView = controller.getTreeView();

		String ar[] = ConfigLoader.getTags();
		String tg = "";
		if (ar != null)
		{
			if (primary != null)
				Session.prepare(new String[3]);
			for (String br : ar)
				tg = tg + br + "\n";
		}

		Log.logger.info(strings[20] + tg);

		boolean enabled = ConfigLoader.isActive();
		int size = ConfigLoader.getLimit();
		PropertyBag ci = PatternParser.parseTypedMap(ar);
		PropertyBag cf = PatternParser.parseMap(ar);
		ArrayList maxSize = ConfigLoader.getEntries();
		PropertyBag selectiveColors = ConfigLoader.getMetadata();
		TableSpec tableSpec = new TableSpec(treeView, ar);
		tableSpec.addTreeModelListener(new TreeListener());
		ItemTable itemTable = new ItemTable(controller, tableSpec, this.options, enabled, size, ci, cf,
				maxSize, selectiveColors);
		controller.setItemTable(itemTable);
		AppContext2.getInstance().addTable(itemTable);
		itemTable.applySettings(this.project.getTableSettings());
		itemTable.setAutoCreateRowSorter(true);

		String[] attrNames = this.project.getAttributeNames();
		String dim = ConfigLoader.getName();
		if (dim != null)
			attrNames = dim.split(",");
		FilterPanel filterPanel = new FilterPanel(this.project, attrNames);
		filterPanel.addFilterListener(itemTable);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(filterPanel, strings[21]);
		JScrollPane scroller = new JScrollPane(itemTable);
		panel.add(scroller, strings[6]);

		JToolBar toolbar = createToolBar();
		getContentPane().add(strings[10], toolbar);

		if (ConfigLoader.enabled)
		{
			initDetailPane();

			JSplitPane rightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, viewer);
			rightSplitPane.setOneTouchExpandable(true);
			rightSplitPane.setDividerLocation(0.6);
			rightSplitPane.setResizeWeight(0.25);
			getContentPane().add(strings[7], rightSplitPane);

			if (primary != null)
				getContentPane().add(strings[7], panel);
		}
		else
			getContentPane().add(strings[7], panel);

		setTitle(Messages.format(strings[9], new Object[0]));
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();

		this.setSize(1300, 800);
		this.setLocationRelativeTo(project.getParentWindow());
	}

	private void initDetailPane()
	{
		viewer = new DetailViewer(this, this.project, ViewConfig.MANUAL, true, null);
		viewer.setFlag(strings[11]);

		viewer.setToolBarShown(false);
		viewer.setModeAvailable(DisplayMode2.SCAN, false, true);
		viewer.setModeAvailable(DisplayMode2.UHD, false, true);
		viewer.setModeAvailable(DisplayMode2.SCANUHD, false, true);
		viewer.setStatusShown(false);
		viewer.setMenuShown(false);
		viewer.setCompact(true);
		viewer.setLegendShown(false);
		viewer.setMinimumSize(new Dimension(20, 20));
		viewer.setTitleKey(strings[14]);
		viewer.setPreferenceKey(strings[8]);

		viewer.setLinked(true);
		project.addSearchable((Searchable) viewer);
		viewer.getDisplay().setViewOption(ViewOption.ESON);
		viewer.getDisplay().setAutoScale(false);
		project.addSelectionSource(viewer.getDisplay().getSelectionSource());
		project.addViewer(viewer);
	}

	public void dispatchEvent(Project proj)
	{
		if (viewer != null)
			viewer.setProject(proj);
	}

	public void showDetail(boolean isOn)
	{
		AccessRight accessKey = AppContext2.getAccessRight();
		if (viewer != null)
		{
			if (isOn)
			{
				viewer.setTrailEnabled(isOn);
				viewer.setAccessRight(accessKey);
			}
		}
		setVisible(isOn);
	}

	private JToolBar createToolBar()
	{
		JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
		toolBar.setFloatable(false);

		String tp = strings[1];
		int h = 26;

		JToolBar tertiaryToolbar = new JToolBar();
		tertiaryToolbar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		radioOne = ButtonFactory.createRadioButton(Messages.bundle, strings[2], strings[19], strings[19], strings[19],
				tp, null, new TogglePrimaryAction(this, ""), null, h);
		tertiaryToolbar.add(radioOne);
		radioOne.setSelected(getIncludeSelection());

		radioTwo = ButtonFactory.createRadioButton(Messages.bundle, strings[16], strings[16], strings[16], strings[16], tp,
				null, new ToggleSecondaryAction(this, ""), null, h);
		tertiaryToolbar.add(radioTwo);
		radioTwo.setSelected(getAutoSelect());

		radioThree = ButtonFactory.createRadioButton(Messages.bundle, strings[18], strings[25], strings[24], strings[3], tp,
				null, new ToggleTertiaryAction(this, ""), null, h);

		tertiaryToolbar.add(radioThree);
		radioThree.setSelected(getIncludeParent());

		toolBar.add(tertiaryToolbar);
		toolBar.addSeparator();

		JToolBar quaternaryToolbar = new JToolBar();
		quaternaryToolbar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));
		ExportReportAction exportReportAction = new ExportReportAction(this, "");
		quaternaryToolbar.add(ButtonFactory.createButton(null,
				ButtonFactory.loadIcon(new String[]
				{ strings[12] }), tp, null, exportReportAction, null, h));

		toolBar.add(quaternaryToolbar);
		toolBar.addSeparator();
		toolBar.invalidate();
		return toolBar;
	}


	@Override
	public void onProgress(ResultSummary summary)
	{
		PropertyBag role = summary.getData();
		Session[] primary = getLaunchArgs();

		Object holder = role.get(strings[0]);
		TaskManager manager = (TaskManager) holder;
		Integer total = (Integer) role.get(strings[22]);
		Integer n = total.intValue();
		int taskStage = (Integer) role.get(strings[23]);
		int wc = ((Integer) role.get(strings[4])).intValue();
		double f = (Double) role.get(strings[5]);

		if (listeners != null)
		{
			if (taskStage == 3)
			{
				SwingUtilities.invokeLater(new ReportOpener(this));
				if (primary == null)
				{
					role.put(strings[26], Double.valueOf(f));
					return;
				}
			}

			SwingUtilities.invokeLater(new ShowWindowTask(this));
			SwingUtilities.invokeLater(new ProgressUpdate(this, (int) (100 * f)));
		}
		role.put(strings[26], Double.valueOf(f));
	}


	@Override
	public void setVisible(boolean isVisible)
	{
		Session[] primary = getLaunchArgs();
		if (isVisible)
		{
			AppContext3.getKeyManager().register(this);
			if (primary != null) AppContext3.getKeyManager().unregister(this);

		}
		else
			AppContext3.getKeyManager().unregister(this);
		super.setVisible(isVisible);
	}

	@Override
	public boolean shouldConsume(KeyEvent e)
	{
		if (keysConsumed)
		{
			switch (e.getKeyCode())
			{
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
				return true;
			default:
				return false;
			}
		}
		else
			return false;
	}

	public void setSelection(Anchor selection)
	{
		this.selection = (selection == null || !selection.isSelectable()) ? null : selection;
		this.parentSelection = (this.selection != null) ? this.selection.getParentAnchor() : null;
		refreshSelection(true);
	}

	public void refreshSelection(boolean reposition)
	{
		if (viewer == null) return;

		HashSet<Anchor> retval = new HashSet<Anchor>();
		if (selection != null)
		{
			if (includeSelection) retval.add(selection);
			if (includeParent && parentSelection != null) retval.add(parentSelection);
		}

		AccessRight selected = (selection != null) ? selection.getAccessRight() : AppContext2.getAccessRight();
		viewer.showAnchors(retval, selected, false);
		if (reposition)

			viewer.getDisplay().recenter(true);
	}

	@Override
	public void onViewEvent(ModelEvent e)
	{
		EventType eventType = e.getType();
		switch (eventType)
		{
		case SELECTION_CHANGED:
			setSelection(CollectionUtils.first(e.getItems()));
			break;

		default:
			break;
		}
	}

	@Override
	public void onClear(LifecycleEvent event)
	{
	}

	@Override
	public void onReset(LifecycleEvent event)
	{
	}

	@Override
	public void onStart(LifecycleEvent event)
	{
	}

	@Override
	public void onStop(LifecycleEvent event)
	{
	}

	@Override
	public void onFinish(LifecycleEvent event)
	{
	}

	private static Session[] launchArgs = null;

	private static final String[] strings;

	public static void setLaunchArgs(Session[] launchArgs) {
		MainFrame.launchArgs = launchArgs;
	}

	public static Session[] getLaunchArgs() {
		return MainFrame.launchArgs;
	}

	static
	{
		// decode the string table: two length-prefixed tables, each char XORed with a rotating key
		String[] encryptedStrings = new String[27];
		int encryptedIndex = 0;

		String encryptedString = "*\u000eO}\u00057\fSxY\f-\nPsI\u0005\u00011\u0001cyD\u000e.\u000eNsD\u00057.\u001dYeY\u0014\f\u0004=\u0000Xs\b.\u001dSqX\u0014\u001b-\u0006\u001d\nRbO\u0003\u0006\u001d\nRbO\u0003\n:\nHwC\u001d>7\nK\u0005\u0017\u001bY{Y\u0005\u0010\u0000NbB\u0006:\nHwC\u001d\u0006;\u0017LyX\u0005";
		int encryptedStringLength = encryptedString.length();
		int currentChunkLength = 4;
		int currentPosition = -1;
		int primaryDecryptionKey = 1;
		boolean secondTable = false;
		while (true)
		{
			currentPosition++;
			String chunkSlice = encryptedString.substring(currentPosition, currentPosition + currentChunkLength);

			char[] decryptBuffer = chunkSlice.toCharArray();
			int decryptBufferLength = decryptBuffer.length;
			int decryptIndex = 0;

			do
			{
				char decryptMask = decryptBuffer[decryptIndex];
				int decryptKey;
				switch (decryptIndex % 7)
				{
				case 0:
					decryptKey = 95;
					break;
				case 1:
					decryptKey = 110;
					break;
				case 2:
					decryptKey = 61;
					break;
				case 3:
					decryptKey = 23;
					break;
				case 4:
					decryptKey = 43;
					break;
				case 5:
					decryptKey = 112;
					break;
				default:
					decryptKey = 105;
				}

				int decryptValue = decryptMask ^ decryptKey;
				decryptValue ^= primaryDecryptionKey;
				decryptBuffer[decryptIndex] = (char) decryptValue;
				decryptIndex += 1;
			} while (decryptIndex < decryptBufferLength);

			String decryptedString = (new String(decryptBuffer)).intern();
			encryptedStrings[encryptedIndex++] = decryptedString;
			currentPosition += currentChunkLength;
			if (currentPosition < encryptedStringLength)
			{
				currentChunkLength = encryptedString.charAt(currentPosition);
				continue;
			}

			if (secondTable)
				break;

			encryptedString = "TX\u001a8\u001a\u0006YI\u000b4\u0000^\u0017R\\\u001a;\u0000\\L=X\u00170I[_xA_\"\u0000\\Or[\u000b|Y\u000b:6ANqI\u001c!\u0007|\\\u000f{\u0019\\L\tmM\r0\u0007FtrB\tnI\u00130\nFBrB\t^C\u0013 \u0004\\X'\f\u0005SC\r!\u0001\u0005tB\u001b0\u0011\u0005mD\u001e&\f\fmM\r0\u0007FtuC\t0\u001b\u0006mM\r0\u0007F\fqM\f!9@Dz^\u001a&\u001a";
			encryptedStringLength = encryptedString.length();
			currentChunkLength = 5;
			currentPosition = -1;
			primaryDecryptionKey = 66;
			secondTable = true;
		}
		strings = encryptedStrings;
		TITLE = strings[13];
	}
}
