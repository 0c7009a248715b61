package unnamed;

import app.image.ProjectionType;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

public class MainFrame2
extends ToolFrame implements TaskListener, KeyHandler
{
	private static final String[] stringTable;

	// decodes the string table: two segments, each with its own key and first chunk length
	static {
		String[] table = new String[128];
		int count = 0;
		String cipherText = "[s\u0005\u0005Oo\t\b3\u0003Ok\f\u0004Ho\u001a\u001d\twb\u001aM9@\u0016F*\rJg\u000f\u0002-]WQo\u000f\u0002-]\u0019qo\u0019\u001f:Z\u0012\u0003~\u0017\b\u007fZ\u001fOo\u001c\u0019:MZJ~\u001a\u0000\u0006kc\u001b\t:G\u0004Wk\f\u0006\u0012wb\u001aM:Q\nLx\u000bM9H\u0013Oo\u001bC\u000fZs\u0006\u0014\u0012d\u001eG'7%2D\tP\u0005me\r\u00197\tmk\t\u00048H\u000eLx\u0014ax\u0010\u001a,LZWb\u001aM,]\bVi\u000b\u0018-L\u0003Sf\u0006\u000bpi\u001e\u0003\u007f[\u001fUc\u001a\u001a\u0007Qo\u0019\u001f:Z\u0012\u001c`e\n\u0001;\t\u0014L~_\u000e-L\u001bWo_\u00197LZEe\u0013\t:[Z\u0010lz\u001a\u0003\u007f]\u0012F*\u0019\u00023M\u001fQ5\u0004Ho\u001a\u001d\u0005Qk\u000b\b;\u0004Me\u0011\b\u001c`e\n\u0001;\t\u0014L~_\u000e-L\u001bWo_\u00197LZEe\u0013\t:[Z\u0015\u0003i\u0010\u00183MZMe\u000bM=LZ@x\u001a\f+L\u001e\fOk\f\u0019\u000f[\u0015Dx\u001a\u001e,\u0004Pb\u0010\u001a\u0006|y\u001c\f1Z\u0005tc\u001b\u00197\u0019jg\u000f\u0002-]ZWb\u001aM;[\u0015Sz\u001a\t\u007fO\u0013Oo\fR\bwe\u000fM)@\u001fT\fyc\u000fM>[\u0019Kc\t\b,\u0007Vd\r\f+L\u001e\u0019sx\u0010\u000e:Z\t\u0003~\u0017\b\u007fZ\u001fOo\u001c\u0019:MZJ~\u001a\u0000\u001b)Z\u0013\b>Z\u001f\u0003i\u0017\u00020Z\u001f\u0003k\u0011\u0002+A\u001fQ*\u0011\f2L\u0003Gk\u001c\u0003q\u007f\u0011\u0014sx\u0010\u000e:Z\tJd\u0018M+A\u001f\u0003c\u000b\b2Z\u0004\ri\f\u001b\u0003[g\u0013\u0004Ge\u0011\b\u0004Pi\u001e\u0003\u0005Sb\u001e\u001e:\u0005Ji\u0010\u0003,\u0014j~\u001a\u0000,\t\rJ~\u0017\u0002*]ZQk\u000b\u00041N\u0001\u0018\u0007vd\u0010\u001a1L\u001e\u0005pc\u0005\b,\u001awb\u001aM9@\u0016Fy_\u001a:[\u001f\u0003}\r\u0004+]\u001fM*\u000b\u0002\u007f\u0006vz\u001b\f+L\u0004Ex\u001a\b\u0019oe\u0010\u0006\u007fH\u000e\u0003~\u0017\b\u007fZ\u001fOo\u001c\u0019:MZJ~\u001a\u0000\u0006Fr\u000f\u0002-]\u0005|n\u0010\u0003:\u000ffr\u000f\u0002-]ZEc\u0011\u0004,A\u001fG\u0012pb\u0010\u001a\u007f]\u0012F*\f\b3L\u0019Wc\u0010\u0003\u0004ge\u0011\b\bSx\u0010\n-L\tP\u0006Sc\u001c\u0006:M\u0006Sc\u001120G\u0006Bi\u000b\u0004)L\u0007vd\r\f+L\u001e\u0004ho\u000f\u0019\tfr\u000f\u0002-]ZWe\u0017X:\u0002M6]\u001fNy_\u001a:[\u001f\u0003\u007f\u000f\t>]\u001fG$";
		int cursor = cipherText.length();
		int keyLen = 3;
		int offset = -1;
		int pass = 90;
		boolean secondSegment = false;

		while (true) {
			offset++;
			String chunk = cipherText.substring(offset, offset + keyLen);
			char[] encChars = chunk.toCharArray();
			int idx = 0;
			do {
				int mask = switch (idx % 7) {
					case 0 -> 121;
					case 1 -> 80;
					case 2 -> 37;
					case 3 -> 55;
					case 4 -> 5;
					case 5 -> 115;
					default -> 32;
				};
				encChars[idx] = (char) (encChars[idx] ^ (pass ^ mask));
				idx++;
			} while (idx < encChars.length);
			table[count++] = new String(encChars).intern();

			offset += keyLen;
			if (offset < cursor) {
				keyLen = cipherText.charAt(offset);
				continue;
			}
			if (secondSegment) {
				break;
			}
			cipherText = "\u000f\u001bfkD43+\u0011ul_6v\u0005\u0019\fcp^\u0006\"\nr`S.\n\u0003\u000efkD4z$\u00046\u0006\u000f\u001bfkD4\u000b\u0019\u0017wvB%wj\u0002b$\u0007+\u0013f*F.t\u0003:\nx\u000f\u000e\u0011yt\u0016&z&\u0006e$^%a/\u00059\u0000wjE\u0012\u001f\u0013reB)}-CblS`z>\u0006{w\t\u0019\u0006zaU4z%\r\u00059\u0000wjE\t\u0015\u0010shS#g/\u0007\f\u000f\u001bfkD4v.Cbk\u0016\u0006\"\nr`S.\u0004,\u000fwc\u0007:\u0011ygS3`\u0005\u0004\fdp^\u0004'\u0002eo\u0005%\u0014xaD\u0006\u000f\u001bfkD4\u0013\u0003\u0017siE`d#\u0017~kC43%\u0014xaD\u001c\u001e\u000bs$E%\u007f/\u0000baR`z>\u0006{$P2|'CwfY6v\u0012\u001e\u000bs$S8c%\u0011b$P/\u007f.\u0006d$\u0006&\fuoS$\n\u0003\u0017siE`x/\u0013b\u0003%\u0001|\u0010j\u0002zvS!w3Cs|_3g9M\u00039\u0017z\u0003:\rq\u0004)\fra\u0013\u0004\f6mB%~9Cbk\u0016%k:\fdp\u0018\u0001d\r\u000f\u001bfkD43,\fz`S2\u0006\"\nr`S.\u0003/V!\u0016\u0001\u0006st\u00164{/CamX$|=Cyj\u00164|:\u000e\u001f\u0013reB)}-C\u007fpS-`\t9\u0006zaU4z%\r\u0003:\u0017e\u00079\u0016dbW#v\u0004.\fxa\b9\u0006zaU4v.\u0003&\u0002l\u0002'\u0006\u0006\t\u0006xpS2\u00030\nf\u0004.\fxa\u0006\u0003\u000efkD4\b9\u0006zaU4v.\u0003:\u0017n\f\u0002\nr`S.3#\u0017siE\u0007?\rysX%w\r\u0003\u000efkD438\u0006fkD4\u0005#\rraN\r\u0003\u0017siE`f:\u0007wpS$\u0006\u0003\u000ewcS3\u0006\u0002\u0006\u007fc^4\u0006\t\u0006xpS2\u0006\u0003\u000efkD4\u0006&\fyoW4\u000e\f\nxmE(v.C\u007fpS-`\t\u0019\u0006zaU4z%\r";
			cursor = cipherText.length();
			keyLen = 14;
			offset = -1;
			pass = 51;
			secondSegment = true;
		}
		stringTable = table;
	}

	private static MainFrame2 instance;
	
	private WalkView scanPanel;
	AppContext3 controller = null;
	StructureViewer mainView	 = null;
	private PropertyBag config = null;
	private TaskManager currentTask = null;
	Reporter report = new Reporter();
	private String sourceName = "";	
	ProgressDialog2 progressDialog = new ProgressDialog2();
	private OptionsDialog exportHelper;
	InfoPanel navigator = null;
	private PropertyBag options = new PropertyBag();
	boolean keyNavEnabled = false;
	{ pinButton = null; }
	
	public static MainFrame2 getInstance() {return instance;}
	public AppContext3 getController() {return controller;}
	public Frame2 getActiveItem() {return mainView != null ? mainView.getSelected() : null;}
	public PropertyBag getOptions() {return options;}
	public String getSourceName() {return sourceName;}

	public MainFrame2(AppContext3 controller,
					PropertyBag config,
					String sourceName,
					PropertyBag options)
	{
		super();
		ItemEditor editor = AppContext2.getAccessRight().getEditor();
		
		instance = this;		
		this.options = options;
		setAlwaysOnTop(false);
		this.controller = controller;
		this.sourceName = sourceName;
		this.config = config;
		addWindowFocusListener(new WindowFocusTracker2(this));

		URL iconURL = ImageResources.getPrefixedResource(stringTable[70]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(iconURL));

		List<Predicate<Frame2>> filters = new ArrayList<>();
		Session[] grouped = ViewToolBar.getSharedArray();
		
		filters.add(keepFilter);
		filters.add(hiddenFilter);
		filters.add(unratedFilter);
		filters.add(unownedFilter);
		filters.add(doneFilter);

		List<String> categoryId = new ArrayList<>();
		categoryId.add(stringTable[19]);
		categoryId.add(stringTable[99]);
		categoryId.add(stringTable[31]);
		categoryId.add(stringTable[117]);
		categoryId.add(stringTable[106]);

		List<String> categoryNames = new ArrayList<>();
		categoryNames.add(Messages.get(stringTable[61]));
		categoryNames.add(Messages.get(stringTable[7]));
		categoryNames.add(Messages.get(stringTable[60]));
		categoryNames.add(Messages.get(stringTable[45]));
		categoryNames.add(Messages.get(stringTable[55]));

		List<String> toolTips = new ArrayList<>();
		toolTips.add(Messages.get(stringTable[90]));
		toolTips.add(Messages.get(stringTable[116]));
		toolTips.add(Messages.get(stringTable[43]));
		toolTips.add(Messages.get(stringTable[86]));
		toolTips.add(Messages.get(stringTable[126]));
		
		JTabbedPane scanTabs = new JTabbedPane();				
		if (grouped == null)
		{
			Session.reset(new String[3]);
		}	

		for (int n=0;n<filters.size();n++)
		{ 			
			Predicate<Frame2> filter = filters.get(n);
			String cid = categoryId.get(n);
			ScanView ctrlPanel = new ScanView(controller, this, filter);
			controller.addListener(ctrlPanel);
			AppContext5.getRegistry().register(ctrlPanel);
			ctrlPanel.setEditor(editor);
			TreeView tree = ctrlPanel.getTreeView();
			String[] columns = Config3.getColumns(cid);
			boolean autoSort = Config3.isAutoSort(cid);
			int ratingThreshold = Config3.getRatingThreshold(cid);
			PropertyBag computedDefou = Lookups.parseTypedMap(columns);
			PropertyBag computedMins = Lookups.parseMap(columns);
			List<SortCriterion> sorts = Config3.getSortCriteria(cid);
			PropertyBag keyMap = Config3.getKeyMap(cid);
			TableSpec model = new TableSpec(tree, columns);
			model.addTreeModelListener(new TreeListener());

			ItemTable table = new ItemTable(
							ctrlPanel,
						model,
						Config3.tableSettings,
						autoSort,
						ratingThreshold,
						computedDefou,
						computedMins,
						sorts,
						keyMap);
			ctrlPanel.setTable(table);
			AppContext2.getCurrent().addTable(table);
			table.setContext(this.controller.getContext());
			table.setAutoCreateRowSorter(true);
			String[] filterList = DATA_EXTENSIONS;

			String extsString = Config3.getExtensions(cid);
			if (extsString != null)
			{
				filterList = extsString.split("");
			}
			FilterPanel fp = new FilterPanel(this.controller, filterList);
			fp.addFilterListener(table);
			JPanel container = new JPanel(new BorderLayout());			
			container.add(fp, stringTable[11]);
			container.add(new JScrollPane(table), stringTable[110]);			
			Config3.layers.add(ctrlPanel);
			
			scanTabs.addTab(
				categoryNames.get(n), null,
				container,
				toolTips.get(n)
			);
		}

		Config3.markDirty();
		mainView = new StructureViewer(this, controller, true);
		mainView.setMinimumSize(new Dimension(20, 20));
		this.controller.addSearchable(mainView);
		CameraController structure = mainView.getCameraController();
		KeyHandler hn = structure.getHandler();
		this.controller.addHandle(hn);

		this.controller.addViewer(mainView);
		AppContext2.getCurrent().addViewer(mainView);
		TaskFactory.attach(mainView);

		navigator =
				new InfoPanel(null, this, mainView);
		scanPanel = new SelectionIsolateViewer(this, this.controller, ViewConfig.MANUAL, true, null);

		scanPanel.setFlag(stringTable[103]);
		scanPanel.setPanelVisible(false);
		scanPanel.applyDisplay(DisplayMode2.SCAN, false, true);
		scanPanel.applyDisplay(DisplayMode2.UHD, false, true);
		scanPanel.applyDisplay(DisplayMode2.SCANUHD, false, true);
		scanPanel.setGrid(false);
		scanPanel.setCompass(false);
		scanPanel.setShowAxes(true);
		scanPanel.setShowInfo(false);
		scanPanel.setMinimumSize(new Dimension(20, 20));
		scanPanel.setTitleText(stringTable[75]);
		scanPanel.setSubtitleText(
				stringTable[29]);
		scanPanel.setOverlay(true);
		controller.addSearchable(scanPanel);
		CameraController orbitControls = scanPanel.getCameraController();
		orbitControls.setStyle(RenderStyle.ESON);
		orbitControls.setProjection(ProjectionType.ORTHOGRAPHIC);
		orbitControls.setAnimated(false);
		KeyHandler handle = orbitControls.getHandler();
		controller.addHandle(handle);
		controller.addViewer(scanPanel);

		JTabbedPane structurePanel = new JTabbedPane();
		structurePanel.addTab(Messages.get(stringTable[127]), null,
				scanPanel,
				Messages.get(stringTable[87]));

		
		structurePanel.addTab(Messages.get(
				stringTable[12]), null,
				new JScrollPane(navigator),
				Messages.get(stringTable[13]));
					structurePanel.setSelectedIndex(1);	
		
			
		JSplitPane leftRightSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				structurePanel,
				mainView);
		
		leftRightSplit.setDividerLocation(0.3d);
		leftRightSplit.setOneTouchExpandable(true);
		leftRightSplit.setResizeWeight(0.25d);
	
		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JToolBar mainToolBar = createToolBar();
		JPanel topSide = new JPanel(new BorderLayout(8, 8));
		topSide.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		topSide.add(leftRightSplit, stringTable[123]);
		topSide.add(filterPanel, stringTable[65]);
		JSplitPane mainLayout = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				scanTabs,
				topSide);
		
		mainLayout.setOneTouchExpandable(true);
		mainLayout.setDividerLocation(0.6d);
		mainLayout.setResizeWeight(0.25d);
		getContentPane().add(stringTable[82], mainToolBar);
		getContentPane().add(stringTable[123], mainLayout);
		
		setTitle(Messages.get(stringTable[15]));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);	
		pack();
		setSize(1300, 800);		
		setLocationRelativeTo(controller.getFrame());
	}
	
	final Frame2 currentItem()
	{		
		Frame2 activeItem = mainView != null ? mainView.getSelected() : null;		
		return activeItem;
	}
	public void showPanels(boolean makeVisible)
	{

		AccessRight access = AppContext2.getAccessRight();
		scanPanel.setTrailEnabled(makeVisible);

		if (makeVisible)
		{
			scanPanel.setAccess(access);
		}

		setVisible(makeVisible);
		if (mainView != null)
		{
			mainView.setActive(makeVisible);
		}
	}
	private JToolBar createToolBar()
	{
		ItemEditor editor = AppContext2.getAccessRight().getEditor();
		JToolBar tb = new JToolBar(SwingConstants.HORIZONTAL);
		tb.setFloatable(false);
		String group = stringTable[42];
		int btnSize = 32;
		String tip = null;
		Messages disc = new Messages(stringTable[101]);
		ActionListener action = new AlwaysOnTopAction(this,"");
		pinButton = ButtonFactory.createToggleButton(null,
				ButtonFactory.createIcon(stringTable[71], stringTable[58]),
				group, tip, action, disc, btnSize);
		pinButton.setSelected(isAlwaysOnTop());
		tb.add(pinButton);

		tb.addSeparator(new Dimension(btnSize,btnSize));

		disc = new Messages(stringTable[32]);
		action = new ToolbarActionB(this,"", editor);
		tb.add(ButtonFactory.createButton(null,
				ButtonFactory.createIconSet(new String[] {stringTable[81]}),
				group, tip, action, disc, btnSize));

		tb.add(new JToolBar.Separator());

		disc = new Messages(stringTable[54]);
		action = new ToolbarActionC(this,"");
		tb.add(ButtonFactory.createButton(null,
				ButtonFactory.createIconSet(new String[] {stringTable[25]}),
				group, tip, action, disc, btnSize));

		tb.add(new JToolBar.Separator());

		disc = new Messages(stringTable[6]);
		action = new ToolbarActionD(this,"");
		tb.add(ButtonFactory.createButton(null,
				ButtonFactory.createIconSet(new String[] {stringTable[16]}),
				group, tip, action, disc, btnSize));

		tb.add(new JToolBar.Separator());

		disc = new Messages(stringTable[50]);
		action = new ToolbarActionE(this,"");
		tb.add(ButtonFactory.createButton(null,
				ButtonFactory.createIconSet(new String[] {stringTable[125]}),
				group, tip, action, disc, btnSize));
		tb.add(new JToolBar.Separator());

		disc = new Messages(stringTable[68]);
		action = new ToggleActionFrame(this,"");
		tb.add(ButtonFactory.createButton(null,
				ButtonFactory.createIconSet(new String[] {stringTable[51]}),
				group, tip, action, disc, btnSize));

		tb.add(new JToolBar.Separator());

		JLabel spacer = new JLabel("");
		spacer.setBorder(new EmptyBorder(0,20,0,10));
		spacer.setMinimumSize(new Dimension(200, 30));

		tb.add(spacer);

		tb.add(progressDialog);
		progressDialog.setVisible(false);

		String broadcast = Messages.get(stringTable[72]);
		ValueBinding vb = new ValueBinding(tb,
		UiHelper.createTitledBorder(Color.BLUE,broadcast),
			true, f->{handleDrop(f);});		
		return tb;
	}


	final void export()
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		AccessRight access = AppContext2.getAccessRight();
		if (this.exportHelper == null) {this.exportHelper = new OptionsDialog(this);}
		int selection = this.exportHelper.showDialog(this);
		if (selection == JOptionPane.CANCEL_OPTION) {return;}
		List<String> selected = new ArrayList<>();
		if (this.exportHelper.isOptionSelected(stringTable[114])) {selected.add(stringTable[114]);}
		if (this.exportHelper.isOptionSelected(stringTable[76])) {selected.add(stringTable[76]);}
		if (this.exportHelper.isOptionSelected(stringTable[112])) {selected.add(stringTable[112]);}

		if (Checks.isEmpty(selected)) {return;}
		String defaultName = null;
		Path streamPath = ensureDir(access);
		File seed = streamPath.resolve(access.getFileName()).toFile();
		String outPath = "";
		FileChooserDialog picker = new FileChooserDialog(streamPath.toFile());
		picker.setDialogTitle(Messages.get(stringTable[62]));
		picker.setMultiSelectionEnabled(false);
		picker.setAcceptAllFileFilterUsed(false);
		picker.setFileSelectionMode(JFileChooser.FILES_ONLY);

		boolean singleArchive = this.exportHelper.isFirstRadioSelected();
		if (singleArchive)
		{
			Predicate<Frame2> predicate =
					null;
			for (String key : selected)
			{
				if (key.equals(stringTable[76]))
				{
					predicate = predicate == null
							? scanFilter : predicate.or(scanFilter);
					if (grouped != null) {continue;}
					predicate = predicate == null
							? doneFilter : predicate.or(doneFilter);
				}
				else if (key.equals(stringTable[112]))
				{
					predicate = predicate == null
							? doneFilter : predicate.or(doneFilter);
				}
				else if (key.equals(stringTable[114]))
				{
					predicate =predicate == null
							? selectedFilter : predicate.or(selectedFilter);
					if (grouped != null) {continue;}
					predicate = predicate == null
							? scanFilter : predicate.or(scanFilter);
					predicate = predicate == null
							? doneFilter : predicate.or(doneFilter);
				}
			}
			if (predicate == null) {return;}
			picker.setDialogTitle(Messages.get(stringTable[64]));
			picker.setDialogType(JFileChooser.OPEN_DIALOG);

			if (picker.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {return;}
			seed = picker.getSelectedFile();
			exportDirs.put(access, seed.toPath().getParent());

			List<Frame2> scanned = filterItems(predicate,false, null);

			if (Checks.isEmpty(scanned))
			{
				JOptionPane.showMessageDialog(this,
						Messages.get(stringTable[96]));
				return;
			}
			String cwd =  seed.getAbsolutePath();
			String ext = FilenameUtils.getExtension(cwd);
			String target = FilenameUtils.removeExtension(cwd);	
			Date date = new Date();
			String pattern = stringTable[10];
			pattern = new SimpleDateFormat(pattern).format(date);
			target = new StringBuilder(String.valueOf(target)).append("").append(pattern)
					.append("").append(ext).toString();
			if (!DefaultPaths.isFree(target))
			{
				JOptionPane.showMessageDialog(this,
						new StringBuilder(stringTable[4]).append(target)
						.append(stringTable[92]).append(stringTable[33])
								.append(stringTable[97]).toString());
				return;
			}
			outPath = ArchiveWriter.write(scanned, cwd, target);
			if (outPath != null)
			{
				JOptionPane.showMessageDialog(this, outPath);					
				if (grouped == null) {singleArchive = false;}
			}
		}
		if (!singleArchive)
		{
			picker.setDialogType(JFileChooser.SAVE_DIALOG);
			picker.setSelectedFile(seed);
			if (picker.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {return;}
			seed = picker.getSelectedFile();
			exportDirs.put(access, seed.toPath().getParent());
			File outFile = picker.getSelectedFile();
			String cwd =  outFile.getAbsolutePath();
			String ext = stringTable[37];

			if (cwd.endsWith(ext))
			{
				cwd = cwd.substring(0, cwd.length() - ext.length());
			}

			for (int n=0;n<selected.size(); n++)
			{
				String target = cwd;
				String[] columns = null;
				String separator = stringTable[44];
			    Predicate<Frame2> predicate = null;
				String key = selected.get(n);

				if (key.equals(stringTable[76]))
				{
					target = new StringBuilder(target)
							.append(stringTable[26]).append(ext).toString();
					columns = Config3.scanExportColumns;
					predicate = scanFilter;
				}
				else if (key.equals(stringTable[112]))
				{
					target = new StringBuilder(target)
							.append(stringTable[52]).append(ext).toString();
					columns = Config3.exportColumns;
					predicate = doneFilter;
				}
				else if (key.equals(stringTable[114]))
				{
					target = new StringBuilder(target)
							.append(stringTable[77]).append(ext).toString();
					columns = Config3.exportColumns;
					predicate = selectedFilter;
				}
				else
				{
					target = "";
				}
				if (!target.equals(""))
				{
					List<Frame2> todo = filterItems(predicate, false, null);
					if (!ArchiveWriter.writeColumns(todo, columns, target, separator))
					{
						JOptionPane.showMessageDialog(this,
								Messages.get(stringTable[9]));
						return;
					}
				}
			}
		}
		if (seed != null && Checks.isNullOrEmpty(outPath))
		{
			Log.logger.info(new StringBuilder(stringTable[78]).append(seed).toString());
			Path outFolder = seed.toPath().getParent();
			String message = new StringBuilder(String.valueOf(Messages.get(stringTable[47]))).append(outFolder)
					.append("\n").append(Messages.get(stringTable[18])).toString();
			int result = JOptionPane.showConfirmDialog(this, message,
					stringTable[85],
					JOptionPane.YES_NO_OPTION);
			if (result != JOptionPane.YES_OPTION)
			{
				return;
			}
			FileBrowser.show(outFolder);
			if (grouped != null) {return;}
		}
		Log.logger.fatal(stringTable[53]);
	}

	private List<Frame2> filterItems(Predicate<Frame2> predicate,
									 boolean displaySelection,
									 Counter outHiddenCount)
	{
		List<Frame2> items = new ArrayList<>();
		if (outHiddenCount != null)
		{
			outHiddenCount.set(0);
		}
		forEachEntry(e->
{
	Session[] grouped = ViewToolBar.getSharedArray();
	if (predicate != null && predicate.test(e))
	{
		if (!displaySelection || e.hasLevel((byte) 2))
		{
			items.add(e);
			if (grouped != null) {return;}
		}
		if (outHiddenCount != null)
		{
			outHiddenCount.increment();
		}
	}
});
		return items;
	}
	private void forEachEntry(Consumer<Frame2> consumer)
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		for (Layer ctrl : Config3.layers)
		{
			if (ctrl == null && grouped != null)  {continue;}
			ctrl.forEachItem(consumer);
		}
	}
	private void handleDrop(File[] files)
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		int count = 0;
		if (files.length > 0)
		{
			int result = JOptionPane.NO_OPTION;
			result = JOptionPane.showConfirmDialog(
					MainFrame2.getInstance(),
					Messages.get(stringTable[28]),
					Messages.get(stringTable[113]),
					JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION)
			{
				ItemEditor editor = AppContext2.getAccessRight().getEditor();
				for (File f : files)
				{
					String extension = FilenameUtils.getExtension(
							f.getAbsolutePath()).toLowerCase();
					if (extension.equals(stringTable[38]))
					{
						
						importFile(editor, f);
						count++;
					}
				}
			}
		}
	}
	private Map<Config2, Path> exportDirs = new HashMap<>();
	private Path ensureDir(Config2 access)
	{
		Settings settings = Settings.getInstance();
		Path resolvedPath = exportDirs.computeIfAbsent(access, k ->
		{
			File dir = settings.getDirectory(k).toFile();
			if (!dir.exists() && !dir.mkdirs())
			{
				String message = stringTable[17] + dir.getAbsolutePath();
				Log.logger.error(message);
				message = stringTable[22]+ dir.getAbsolutePath();
				JOptionPane.showMessageDialog(MainFrame2.getInstance(),
						message, stringTable[98],
						JOptionPane.WARNING_MESSAGE);
				return settings.getFallbackDir(k, false);
			}
			return dir.toPath();
		});
		File resolvedDir = resolvedPath.toFile();
		if (!resolvedDir.exists() && !resolvedDir.mkdirs())
		{
			Log.logger.warn(new StringBuilder(stringTable[88]).append(resolvedPath)
					.append(stringTable[23]).toString());
		}
		return resolvedPath;
	}
	private void importFile(ItemEditor editor, File importFile)
	{
		Log.logger.info(stringTable[67] + importFile.getName());
		Reporter report = new Reporter();
		String fileName = importFile.getName().trim();
		String possibleExtension = fileName.substring(fileName.lastIndexOf("") + 1).toLowerCase();
		if (!possibleExtension.equals(stringTable[38])
				&& !possibleExtension.equals(stringTable[34]))
		{
			return;
		}
		ProjectSection nodeType = ProjectSection.DacElements;
		PropertyBag buildData = Config5.buildFlags(nodeType);
		Assembly target = editor.createAssembly(
				nodeType.getKey(),
				nodeType.getGroup(),
				0L, buildData);
		Options3 xmlOptions = target.getOptions();
		target.finish();
		Object importer = null;
		new XmlImporter(controller, report).importXml(
				importFile.getAbsolutePath(), xmlOptions, null);
		TextDetailDialog diag = new TextDetailDialog(
				Messages.get(stringTable[124]),
				Messages.get(stringTable[118]),
				report.getReport(),
				this
		);
		
		diag.saveToFile(stringTable[5]);		
		diag.setVisible(true);
	}
	private void askDimensions()
	{
		String widthText = Messages.get(stringTable[27]);
		String heightText = Messages.get(stringTable[122]);
		String[] labels = { widthText, heightText};
		Integer[] select = {Config3.sliderValueA, Config3.sliderValueB};
		Integer[] ideals = {0, 0};
		Integer[] maxValues = {100, 100};
		SliderDialog diag = new SliderDialog(Messages.get(stringTable[46]),
				true, "",this);
		Integer[] values = diag.selectValues(labels, select, ideals, maxValues);
		if (values != null)
		{
			Config3.sliderValueA = values[0];
			Config3.sliderValueB = values[1];
		}
	}
	public void refreshItem(Frame2 item)
	{
		if (item == null) {return;}
		if (item.isStale())
		{
			updateItem(item);
		}
	}
	public void refreshItemIfDirty(Frame2 item)
	{
		if (item == null) {return;}
		if (item.isRefreshable())
		{
			updateItem(item);
		}
	}	
	public void updateItem(Frame2 item)
	{
		if (item != null)
		{
			item.resetState();
			item.setTimestamp(new Date(), true);
			item.setDirty(false);
			item.markEvent(Event.RECALCULATE_SHAPE, false);
		}

		if (mainView != null && mainView.getSelected() == item)
		{
			mainView.refreshView();
		}

		if (navigator != null)
		{
			navigator.refresh();
		}
	}
	public void applyResults(
				List<Frame2> items,
				List<PropertyBag> states)
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		if (report != null)
		{
			report.reset();
			report.record(stringTable[35],
					new StringBuilder(stringTable[69]).append(new Date().toString())
							.toString());
		}
		int n=0;
		for (Frame2 f : items)
		{
			PropertyBag c = states.get(n);
			PropertyBag mask = (PropertyBag) c.get(stringTable[83]);			
			boolean active = c.getBoolean(stringTable[59], false);
			if (active)
			{
				f.applySettings(mask, active);
			}
			n++;
		}
		if (currentTask != null)
		{
			currentTask.dispose();
		}
		currentTask = TaskFactory.create(items, states, sourceName, options,
				report);
		if (currentTask != null)
		{
			currentTask.addListener(this);
			Messages message = new Messages(stringTable[36]);
			controller.showMessage(message,
			0, Messages.DEFAULT);
			currentTask.execute();
		}
	}
	public void collectItems(List<Frame2> items,
							 boolean activeOnly,
							 boolean skipmLocked)
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		List<Frame2> validItems = new ArrayList<>();
		List<PropertyBag> stateList = new ArrayList<>();
		for (Frame2 e : items)
		{
			boolean valid = true;
			boolean skip = e.isHidden();
			if (activeOnly && skip)
			{
				continue;
			}
			if (skipmLocked)
			{
				if (!(e instanceof SubFrame) || grouped == null)
				{
					if (e.getLockLevel() == 0) {valid = false;}
				}
			}
			if (valid)
			{
				validItems.add(e);
				PropertyBag sMask = new PropertyBag();
				sMask.put(stringTable[89], false);
				sMask.put(stringTable[79], false);
				
				if (e.hasSubItems())
				{
					for (int n=0;n<2;n++)
					{
						sMask.put(stringTable[1] + n, true);
					}
					if (grouped == null) {sMask.put(stringTable[105], true);}
				}
				else
				{
					sMask.put(stringTable[105], true);
				}
				sMask.put(stringTable[107],
						e.getType().equals(stringTable[114]));
				stateList.add(sMask);
			}
		}
		applyResults(validItems, stateList);
	}
	public void startRun(List<Frame2> todo)
	{
		lastRunTime = System.currentTimeMillis();
		collectItems(todo, false, false);
	}
	public void processItems(List<Frame2> items,
			boolean activeOnly,
			boolean skipmLocked)
	{
		progressDialog.setVisible(true);
		Session[] grouped = ViewToolBar.getSharedArray();

		progressDialog.setMessage(stringTable[74]);
		progressDialog.setIndeterminate(true);
		Log.logger.info(stringTable[102]);
		int n=0;
		for (Frame2 e : items)
		{
			boolean valid = true;
			boolean skip = e.isHidden();
			if (activeOnly && skip)
			{
				continue;
			}

			if (skipmLocked)
			{
				if (!(e instanceof SubFrame) || grouped == null)
				{
					if (e.getLockLevel() == 0) {valid = false;}
				}
			}

			if (!valid || !e.isRefreshable()) {continue;}
			n++;
			updateItem(e);
		}
		navigator.refresh();
		Log.logger.info(stringTable[120]);
		progressDialog.setVisible(false);
		progressDialog.setMessage("");
		JOptionPane.showMessageDialog(this,
				new Messages(stringTable[63], n),
				Messages.get(stringTable[48]),
				JOptionPane.INFORMATION_MESSAGE);
	}
	
	@Override
	public void onProgress(ResultSummary update)
	{
		PropertyBag status = update.getData();
		TaskManager manager = (TaskManager)status.get(stringTable[8]);
		int jobId = (Integer)status.get(stringTable[119]);
		int newStatus = (Integer)status.get(stringTable[41]);
		Session[] grouped = ViewToolBar.getSharedArray();
		int delay = (Integer)status.get(stringTable[95]);
		double p = (Double)status.get(stringTable[56]);
		if (progressDialog != null)
		{
			if (newStatus == 3)
			{
				SwingUtilities.invokeLater(new ShowWindowTask2(this));
				SwingUtilities.invokeLater(new RefreshTask(this));
				if (grouped != null)             {
					status.put(stringTable[24], p);
					return;
				}
			}
			SwingUtilities.invokeLater(new ShowWindowTask(this));
			SwingUtilities.invokeLater(new ProgressUpdateTask(this, (int)(100 * p)));
		}
		status.put(stringTable[24], p);
	}
	@Override
	public void setVisible(boolean visible)
	{
		Session[] grouped = ViewToolBar.getSharedArray();
		if (visible)
		{
			AppContext3.getWindowManager().register(this);
			if (grouped == null) {AppContext3.getWindowManager().unregister(this);}
		}
		else
		{
			AppContext3.getWindowManager().unregister(this);
		}
		super.setVisible(visible);
	}	

	// Navigation keys count as handled while key navigation is enabled
	@Override
	public boolean handleKey(KeyEvent event)
	{
		if (keyNavEnabled)
		{
			switch (event.getKeyCode())
			{
				case KeyEvent.VK_END:
				case KeyEvent.VK_HOME:
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_DOWN:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	public void showSelection()
	{
		SceneItem item = currentItem();
		Set<SceneItem> items = new HashSet<>();
		if (item != null)
		{
			items.add(item);
		}
		AccessRight access = item != null ? item.getAccessRight() : AppContext2.getAccessRight();
		scanPanel.showItems(items, access, false);
		scanPanel.getCameraController().setFitToView(true);
		if (mainView != null)
		{
			mainView.showItems(items, access, false);
		}
	}

	public void lookAt(Frame2 item)
	{
		scanPanel.getCameraController().focusOn(item, null, true, CameraMode.LOOKAT);
		if (mainView != null)
		{
			mainView.getCameraController().focusOn(item, null, true, CameraMode.LOOKAT);
		}
	}
	
	static final FileFilter imageFilter = new FileNameExtensionFilter(stringTable[121], stringTable[94]);
	static final FileFilter archiveFilter = new FileNameExtensionFilter(stringTable[30], stringTable[111]);

	public static final String stringKey = stringTable[73];
	public static final int defaultMode = 0;

	private static final String[] DATA_EXTENSIONS = new String[]{stringTable[2], stringTable[108], stringTable[14],
			stringTable[91], stringTable[93], stringTable[100], stringTable[104], stringTable[0], stringTable[115]};
	private static final Predicate<Frame2> selectedFilter = (Frame2 s) ->
	{
		if (stringTable[114].equals(s.getType())
				|| stringTable[57].equals(s.getType()))
		{
			return true;
		}
		return false;
	};
	private static final Predicate<Frame2> scanFilter = (Frame2 s) -> stringTable[40].equals(s.getCategory());
	private static final Predicate<Frame2> keepFilter = (Frame2 s) -> stringTable[3].equals(s.getType());
	private static final Predicate<Frame2> hiddenFilter = (Frame2 s) -> stringTable[66].equals(s.getType());
	private static final Predicate<Frame2> doneFilter = (Frame2 s) -> stringTable[39].equals(s.getType());
	private static final Predicate<Frame2> flaggedFilter = (Frame2 s) -> stringTable[76].equals(s.getType())
			&& !stringTable[21].equals(
			s.getAttribute(stringTable[80]));
	private static final Predicate<Frame2> ownedFilter = (Frame2 s) -> stringTable[76].equals(s.getType())
			&& stringTable[109].equals(
			s.getAttribute(stringTable[84]));
	private static final Predicate<Frame2> unownedFilter = (Frame2 s) -> stringTable[76].equals(s.getType())
			&& stringTable[49].equals(
			s.getAttribute(stringTable[84]));
	private static final Predicate<Frame2> unratedFilter = (Frame2 s) -> stringTable[76].equals(s.getType())
			&& !stringTable[20].equals(
			s.getAttribute(stringTable[84]));
	long lastRunTime;
}
