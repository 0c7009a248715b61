package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.logging.log4j.Logger;

public class MainWindow3 implements KeyHandler, Supplier<JFrame> {

   private static File lastDirectory;
   static boolean alwaysOnTop;
   static Dimension windowSize;
   private static final String[] defaultLabels;
   private AppContext4 host = null;
   boolean locked = false;
   JRadioButton radioButton = null;
   private static MainWindow3 instance;
   JFrame frame;
   private FileReport controller;
   private JToolBar toolBar;
   private boolean boxChecked;
   private static int[] flags;
   private static final String[] strings;

   static {
      String[] decoded = new String[112];
      setFlags(new int[3]);
      int count = decode("?Y'\b9T\u000e#H/S\u0000Y\u0005w\r+W\u001e\u001c\rfZ&DMH\u0003bCc\u0004GB-S\u000f#Y,\u0016\u000eT\u000e`FcB\u0005Y\u00068\u0004?O1\b\bFA&[\bR\u001fp\u0019@E,Y\u001eYKwE&\u0016\u000bS\u0007gH1\u0016\u0019SKpN\"X\u001b?\u00027DS\u0000DwL!Z\b\u0002W,O,R\u0014\u0002W,E7[\u0001\u0002\u0017?]}{\u0002N\u000e#E&Z\u001d\u0006K?Lc^\u001fY\r>\n\u0002$\u0013\u0006-\u0011lB\t\u0002\u0001_\u0013@E,Y\u001eYKwE&\u0016\u0019]\f#K*Z\b\f?E7[\u0001\u0002WaB'OS\n?D.QMO\u0019`\u0010d\u0004KH/F\u0007nH0E\f[\u000e\u001d?]}e\u000e]\u0005#LcP\u0002P\u000ff_cY\u000b\u001c\u001fbJcP\u0004P\u000ep\u0018#L1SMP\u0002pY&RMU\u0005#_&RC\u0000DwI}\u0012@B6Z\t\u001c\u0005lYcD\b]\u000f#VsK\fWL$\u0016\bP\u000enH-B\u001e\u0003`^5\u0006@H-B\bN\u0019#L-RMK\u0003bYc_\u001e\u001c\u0006j^0_\u0003[E?\u00023\b\u0004l]&X\u000bVC.W\u0019_\u0003fIy\u0016\u0007&IcB\f[\u0018\u0007vC(X\u0002K\u0005\u0005eB6X\t\u0005f_1Y\u001f\u000bsD-i\u001dN\u000ep^&R\u0006KH*Q\u0005H\u000b%C!E\u001d\u0007W,Y'\b\u0004l]&X!?Y'\b9T\u000e#H/S\u0000Y\u0005w\r+W\u001e\u001c\noAc_\u0019OKwL$EA\u0007&IcB\f[\u0018\bPN\"X\u0003U\u0005d\u0007?Y\"T\u0001YU\u0015?Eq\b9]\f#H/S\u0000Y\u0005w^\u007f\u0019\u0005\u000eU\u0004kH/F\u0005TD'B\u0005\u0006qH3Y\u001fH\u0005sL-S\u0001\u0010#D0\u0016\u0003S\u001f#LcX\u0018Q\tf_\u0003sD-\r?\u00027DS\u0000\u001fq\u0013\u007fB\t\u0002\u0012JC Z\u0018X\u000e#^6T\u000bS\u0007gH1E\u0005?\u00027RS\tsD-i\u0005S\u001df_\u0004PN\"X\u0006qH3Y\u001fH\tJ@3Y\u001fH\u000eg\r\u0005MB1B\u0005\u0005wL!Z\b\u0006-\u0011lB\t\u0002\u0005MB1B\u0005\fMBc_\u000eS\u0005#K,DM", 31, 16, decoded, 0);
      decode("h\u0000z\u0012KWAh\u0012i\u001a\u0006\u0011I$\u0003&A\t\u0003Dv\n'\u0016m\u0013y\u001fO>\u0003z& \u0012|\rUM\u000fg\u0011\u007f\n\b\u001aY;\u0013z\u000bC\u000e\u000e-\u001ei\u0010V\u001bEg\u000em\u0011VXT)\u0001{\ft\u000468T\u0005O:Z'\u001f\u0018\u0006\u000b\u0003f\tC\u0005\n%\u0003{\u000eG\u0010E\u0003\u0003q\u0005!\u0005g\u0013U\rh\u0011a\tN\u0018U<F|\u001cA\u0004\u0012t\u0012lC\u001a\u0015\u001e\u0005\u000f{\u000eO\u0019GtIjC\u000b\u0003\u0003m\r\u0006\u0018Nh\u0012g\r\u0004<\u0014m\u0018\f\u001c\u0007o]C\u001bE%\u0003f\tU0t\u00166)N\u001eSh\u0011a\u0013B\u0018Wh\na\u000eR\u0004\u0000<\u000em]C\u001bE%\u0003f\tUWO.F|\u0015CWP:\tb\u0018E\u0003\u0006fZ'\tBI\u0015h\u0003f\tT\u001eE;F\u007f\u0018T\u0012\u0000;\ra\rV\u0012D\u000ft\u00046>I\u001aP$\u0003|\u0018\u001aXBv\u000eh\u0005i\u0013\u0006\u0015Eh\u0012i\u001aA\u0012D\u0011t\u0012zC\u001a\u0003Hv/k\u0012HK\u000f<\u000e6(t\u0012lCr\u001fEh\u0012i\u001a\u0006\u0011I$\u0003(\u001eI\u0002L,Ff\u0012RWB-Fz\u0018G\u0013\u000etI|\u0019\u0018\u000e:\u0003x\u0012T\u0003\u007f8\u0014m\u000eU\u0012D\u000f\u001b\u000eg\n\u0006\u0003H-Fz\u0018V\u0018R<+t\u0012lCr\u001fEh\u0003d\u0018K\u0012N<Fa\u000e\u0006\u0019O<Fa\u0013\u0006\u0003H-Fx\u000fI\u001dE+\u0012&A\t\u0003Dv\u0004 \u0003d\r\u0006:\u0003x\u0012T\u0003\u00038\u000ff\u0015oXg\u0013J\u001eN-F`\u0018J\u0007\u001cg\u00076A\t\u0007\u001e\u0014t\u0012lCr\u001fEh\u0003d\u0018K\u0012N<F`\u001cUW\u0015h\u0003f\tT\u001eE;F`\u001cBWN'Fe\u001cR\u0014H\u0006\u0001\u000bx\u0012T\u0003\u0010\u0001\b~\u001cJ\u001eDh\u000em\u0014A\u001fTrF\f:\u0003x\u0012T\u0003\u007f \t~\u0018T\u00078\u0007z\tO\u0016L\u0003<\u001e|\u000et\u0004zC\u001a\u001eM/F{\u000fEJ\u0007\t\u001c\u0007o]@\u001eL-\u0015\u0010t\u0012`Ck\u0012A&\u000ff\u001a\u001aXT X\u0001h\u0004h\u0012g]\r\u001b\u0005i\u0013\u0006\u0016\u0000.\td\u0019C\u0005\f<\u0007o\u000e\b\u001aE;\u0015i\u001aC\u0006:\u0003x\u0012T\u0003\u0013\u001b\u0005i\u0013H\u001eN/F|\u0015CWF'\nl\u0018T\u0002dF\u0003.\u0003\u007f\u0010h\u000f{]H\u0018Th\u0007(\u0013S\u001aB-\u0014\u0002oX!h\u0007f\u0019\u0006\u0003H-F|\u001cA\u0004\u0000.\t}\u0013BWF'\u0014(\tN\u0012MfZ'\r\u0018\u0007h\u0013x]R\u0018\u0000\u000f\u0001\b~\u001cJ\u001eDh\u0011a\u0019R\u001f\u001ah\u0004\u0006\u0007e\u0018\f'\u0016m\u0013y\u0007R-\u0015{\u0018B\b<\u0007o\u000e\b\u0004V/\u0001g h\u0012`\u0018\u0006\u0005E8\tz\t\u0006\u0004H'\u0011{]Q\u001fA<F\u007f\u001cUWF'\u0013f\u0019\u0011\u0001\u000bx\u0012T\u0003\u0000)F|\u001cAWF!\nm\u001b\u001d\be\u001cR\u0014H-\u00022]]G]h\u0007f\u0019\u0006\f\u00115Fe\u0012T\u0012", 22, 91, decoded, count);
      strings = decoded;
      lastDirectory = null;
      alwaysOnTop = false;
      windowSize = new Dimension(1000, 800);
      defaultLabels = new String[]{strings[105]};
   }

   // Reads XOR-masked segments; the char after each segment gives the length of the next one
   private static int decode(String data, int length, int key, String[] out, int index) {
      int[] mask = {19, 61, 83, 38, 125, 44, 123};
      int position = 0;
      while (true) {
         char[] chars = data.substring(position, position + length).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
         }
         out[index++] = new String(chars).intern();
         position += length;
         if (position >= data.length()) {
            return index;
         }
         length = data.charAt(position);
         position++;
      }
   }

   public AppContext4 getHost() {
      return host;
   }

   public static void show(AppContext3 context) {
      if (instance == null) {
         instance = new MainWindow3(context);
      }

      instance.display();
   }

   private MainWindow3(AppContext3 context) {
      AccessRight access = AppContext2.getAccess();
      ItemEditor editor = access.getItemEditor();
      access.getPermissions();
      access.getSession();
      JFrame owner = context.getFrame();
      this.frame = new TrackedFrame(this);
      this.host = (AppContext4)context;
      this.frame.addWindowFocusListener(new FrameFocusListener(this));
      this.controller = new FileReport(this.host, access);
      URL iconUrl = ImageResources.getPrefixedResource(strings[107]);
      ArrayList icons = new ArrayList();
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 10));
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 12));
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 14));
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 16));
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 18));
      icons.add(SvgImageLoader.renderUrlSquare(iconUrl, 20));
      this.frame.setIconImages(icons);
      String message = Messages.format(strings[19], new Object[0]);
      String messageKey = strings[95];
      Tree tree = editor.getTree();
      tree.setActive(true);
      TreeView treeView = tree.getView();
      String[] columns = TableSettings.getColumns();
      boolean grouped = TableSettings.isGrouped();
      int groupLevel = TableSettings.getGroupLevel();
      TableSettings.load();
      PropertyBag typedMap = Lookups.parseTypedMap(columns);
      PropertyBag plainMap = Lookups.parseMap(columns);
      ArrayList columnWidths = TableSettings.getColumnWidths();
      PropertyBag columnProperties = TableSettings.getColumnProperties();
      TableSpec spec = new TableSpec(treeView, columns);
      spec.addTreeModelListener(new TreeListener());
      SearchTreeTable table = new SearchTreeTable(tree, spec, TableSettings.icons, grouped, groupLevel, typedMap, plainMap, columnWidths, columnProperties);
      AppContext2.getTableRegistry().register(table);
      AppContext5.getInstance().register(table);
      table.applyDisplayOptions(this.host.getDisplayOptions());
      table.setAutoCreateRowSorter(true);
      table.setHorizontalScrollEnabled(true);
      table.expandAll();
      String[] labels = defaultLabels;
      String filterLabels = TableSettings.getFilterLabels();
      if (filterLabels != null) {
         labels = filterLabels.split("");
      }

      FilterPanel filterPanel = new FilterPanel(this.host, labels);
      filterPanel.addFilterListener(table);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(filterPanel, strings[54]);
      panel.add(new JScrollPane(table), strings[21]);
      PropertyBag bag = new PropertyBag();
      bag.put(strings[66], tree);
      bag.put(strings[52], table);
      bag.put(strings[41], panel);
      bag.put((Object)strings[15], (Object)message);
      bag.put((Object)strings[61], (Object)messageKey);
      TableSettings.components = bag;
      tree.setSelectedNode((TreeNode4)null);
      JToolBar bar = this.toolBar = this.createToolBar();
      if (this.controller.getResult() == null) {
         for (Component component : bar.getComponents()) {
            if (component.getName() == strings[40]) {
               component.setEnabled(false);
            }
         }
      }

      this.frame.getContentPane().add(strings[51], bar);
      this.frame.getContentPane().add(strings[60], panel);
      this.frame.setTitle(Messages.format(strings[67], new Object[0]));
      this.frame.setDefaultCloseOperation(2);
      this.frame.pack();
      this.frame.setSize(windowSize);
      this.frame.setLocationRelativeTo(owner);
      this.frame.setAlwaysOnTop(alwaysOnTop);
      this.frame.toFront();
   }

   final void rebuildToolBar() {
      if (this.toolBar != null) {
         this.frame.getContentPane().remove(this.toolBar);
      }

      this.toolBar = this.createToolBar();
      this.frame.getContentPane().add(strings[51], this.toolBar);
   }

   public void display() {
      this.frame.setVisible(true);
      this.frame.revalidate();
      this.frame.repaint();
   }

   private JToolBar createToolBar() {
      JToolBar bar = new JToolBar(0);
      bar.setFloatable(false);
      String style = strings[62];
      String noText = null;
      int iconSize = Settings.getIconSize();
      if (iconSize <= 0) {
         iconSize = 32;
      }

      String pinName = strings[43];
      String pinIcon = strings[80];
      String pinHoverIcon = strings[47];
      String pinPressedIcon = strings[29];
      Messages pinTip = new Messages(strings[65]);
      AlwaysOnTopAction2 pinAction = new AlwaysOnTopAction2(this, "");
      this.radioButton = ButtonFactory.createRadioButton(Messages.DEFAULT, pinName, pinIcon, pinHoverIcon, pinPressedIcon, style, noText, pinAction, pinTip, iconSize);
      this.radioButton.setSelected(alwaysOnTop);
      bar.add(this.radioButton);
      bar.add(this.createSeparator());
      String openName = strings[23];
      String openIcon = strings[32];
      String openHoverIcon = strings[57];
      String openPressedIcon = strings[106];
      Messages directoryTip = new Messages(strings[94]);
      bar.add(ButtonFactory.createButton(null, openName, openIcon, openHoverIcon, openPressedIcon, style, noText, ButtonFactory.toAction(this::processDirectory), directoryTip, iconSize));
      if (Environment.isDeveloperMode()) {
         Messages fileTip = new Messages(strings[110]);
         bar.add(ButtonFactory.createButton(null, openName, openIcon, openHoverIcon, openPressedIcon, style, noText, ButtonFactory.toAction(this::importFile), fileTip, iconSize));
      }

      bar.add(this.createSeparator());
      String reportName = strings[96];
      String reportIcon = strings[79];
      String reportHoverIcon = strings[86];
      String reportPressedIcon = strings[75];
      Messages reportTip = new Messages(strings[76]);
      JButton reportButton = ButtonFactory.createButton(null, reportName, reportIcon, reportHoverIcon, reportPressedIcon, style, noText, ButtonFactory.toAction(() -> {
         (new ReportDialog2(this.frame, this.controller)).show();
      }), reportTip, iconSize);
      reportButton.setName(strings[40]);
      if (this.controller.getResult() == null) {
         reportButton.setEnabled(false);
      }

      bar.add(reportButton);
      this.boxChecked = false;
      JCheckBox checkBox = new JCheckBox(strings[45]);
      checkBox.addActionListener((event) -> {
         this.boxChecked = checkBox.isSelected();
      });
      bar.add(checkBox);
      bar.add(Box.createHorizontalGlue());
      double height = Segment.getHeight();
      SpinnerNumberModel heightModel = new SpinnerNumberModel(height, 1.0D, 10.0D, 1.0D);
      heightModel.addChangeListener((event) -> {
         this.applyHeight(heightModel.getValue().toString());
      });
      bar.add(new JLabel(strings[30]));
      JSpinner heightSpinner = new JSpinner(heightModel);
      heightSpinner.setMaximumSize(new Dimension(150, 25));
      bar.add(heightSpinner);
      double width = Segment.getWidth();
      SpinnerNumberModel widthModel = new SpinnerNumberModel(width, 1.0D, 20.0D, 1.0D);
      widthModel.addChangeListener((event) -> {
         this.applyWidth(widthModel.getValue().toString());
      });
      bar.add(new JLabel(strings[39]));
      JSpinner widthSpinner = new JSpinner(widthModel);
      widthSpinner.setMaximumSize(new Dimension(150, 25));
      bar.add(widthSpinner);
      String helpName = strings[38];
      String helpIcon = strings[78];
      String helpHoverIcon = strings[78];
      String helpPressedIcon = strings[78];
      Messages helpTip = new Messages(strings[14]);
      bar.add(ButtonFactory.createButton(Messages.DEFAULT, helpName, helpIcon, helpHoverIcon, helpPressedIcon, style, noText, null, helpTip, iconSize));
      return bar;
   }

   private void applyWidth(String value) {
      try {
         Segment.setWidth(Double.parseDouble(value));
      } catch (NumberFormatException e) {
         Logger logger = Log.logger;
         logger.error(strings[104] + value + strings[42]);
      }

   }

   private void applyHeight(String value) {
      try {
         Segment.setHeight(Double.parseDouble(value));
      } catch (NumberFormatException e) {
         Logger logger = Log.logger;
         logger.error(strings[85] + value + strings[100]);
      }

   }

   private JToolBar.Separator createSeparator() {
      return new JToolBar.Separator(new Dimension(30, 10));
   }

   @Override
   public boolean handleKeyEvent(KeyEvent event) {
      if (!this.locked) {
         return false;
      } else {
         switch(event.getKeyCode()) {
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
            return true;
         default:
            return false;
         }
      }
   }

   @Override
   public boolean isUnlocked() {
      return !this.locked;
   }

   @Override
   public JFrame get() {
      return this.frame;
   }

   private void importFile() {
      FileChooserDialog chooser = new FileChooserDialog(lastDirectory);
      chooser.setDialogTitle(strings[11]);
      chooser.setFileSelectionMode(0);
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileNameExtensionFilter(strings[90], new String[]{strings[20], strings[88]}));
      int result = chooser.showDialog(this.frame, strings[84]);
      if (result == 0) {
         AccessRight access = AppContext2.getAccess();
         File selectedFile = chooser.getSelectedFile();
         if (selectedFile == null || !selectedFile.isFile() || !selectedFile.exists()) {
            return;
         }

         List entries = ImportEntry.parse(selectedFile.toPath());
         if (CollectionUtils.isEmpty((Collection)entries)) {
            Log.logger.error(CollectionUtils.format(strings[18], new Object[]{selectedFile}));
            return;
         }

         Map merged = new HashMap();
         Options3 options = this.loadTable(access);
         List unmatched = new ArrayList();
         int skipped = 0;
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            ImportEntry entry = (ImportEntry)iterator.next();
            if (entry == null) {
               ++skipped;
               continue;
            }

            if (!this.controller.merge(entry, access, merged)) {
               unmatched.add(entry.getName());
            }
         }

         for (TagCategory category : TagCategory.values()) {
            List categoryEntries = (List)merged.get(category);
            this.controller.apply(category, options, categoryEntries);
         }

         if (skipped > 0) {
            Log.logger.warn(skipped + strings[70]);
         }

         int unmatchedCount = unmatched.size();
         if (unmatchedCount > 0) {
            Log.logger.warn(unmatchedCount + strings[83]);
            String preview = (String)unmatched.stream().limit(5L).collect(Collectors.joining(strings[98]));
            if (unmatchedCount > 5) {
               Log.logger.warn(CollectionUtils.format(strings[111], new Object[]{preview, unmatchedCount - 5}));
            } else {
               Log.logger.warn(strings[24] + preview + "");
            }
         }

         Log.logger.info(strings[50] + selectedFile.toString());
         Viewport viewport = options.getViewport();
         viewport.fireChange(ChangeType.STRUCTURE_MODIFIED, options, false, null);
      }
   }

   private void processDirectory() {
      FileChooserDialog chooser = new FileChooserDialog(lastDirectory);
      chooser.setDialogTitle(strings[5]);
      chooser.setFileSelectionMode(1);
      chooser.setAcceptAllFileFilterUsed(false);
      int result = chooser.showDialog(this.frame, strings[48]);
      if (result == 0) {
         File selectedDirectory = chooser.getSelectedFile();
         if (selectedDirectory == null || !selectedDirectory.isDirectory()) {
            return;
         }

         AccessRight access = AppContext2.getAccess();
         access.getPermissions();
         access.getSession();
         lastDirectory = selectedDirectory;
         Options3 options = this.loadTable(access);
         ItemPanel itemPanel = (ItemPanel)this.host.getItemPanel();
         ListItemPanel progressItem = new ListItemPanel(itemPanel);
         progressItem.setTitle(Messages.format(strings[35], new Object[0]));
         Consumer<Float> progressHandler = (progress) -> {
            progressItem.setProgress(progress);
            progressItem.setStatus(Messages.format(strings[97], new Object[0]));
         };
         if (this.controller != null) {
            itemPanel.wrap(progressItem);
            progressItem.start();
            CompletableFuture.runAsync(() -> {
               this.controller.scan(selectedDirectory, options, this.boxChecked, progressHandler);
            }).thenApplyAsync((ignored) -> {
               (new ReportDialog2(this.frame, this.controller)).show();
               this.controller.getResult().update(this.controller.getFound(), this.controller.getMissing(), this.controller.getErrors());
               // Enable the report button now that a result exists
               for (Component component : this.toolBar.getComponents()) {
                  if (strings[49].equals(component.getName())) {
                     if (!component.isEnabled()) {
                        component.setEnabled(true);
                     }
                  }
               }

               progressItem.setStatus(Messages.format(strings[1], new Object[0]));
               itemPanel.start(progressItem);
               return true;
            });
         }

      }
   }

   private Options3 loadTable(AccessRight access) {
      ProjectSection section = ProjectSection.TagElements;
      PropertyBag flags = Config5.buildFlags(section);
      return access.getItemEditor().openTable(section.getId(), section.getName(), 0L, flags).getOptions();
   }

   public String buildAboutText() {
      String link = strings[58];
      String rowEnd = strings[46];
      String rowStart = rowEnd + strings[44];
      String text = strings[12];
      text += strings[37];
      text += strings[68];
      text += strings[102];
      text += strings[16];
      text += strings[2];
      text += strings[109];
      text += strings[22];
      text = text + strings[7] + link + strings[81];
      text += strings[36];
      text += strings[73];
      text += strings[91];
      text += rowStart;
      text += strings[71];
      String minText = String.format(strings[25], TableSettings.getMinValue());
      String maxText = String.format(strings[34], TableSettings.getMaxValue());
      String firstIcon = this.getIconMarkup(strings[27]);
      text = text + strings[89] + firstIcon + strings[8] + rowEnd;
      text += strings[33];
      text = text + strings[103] + maxText + strings[9];
      text += rowStart;
      String secondIcon = this.getIconMarkup(strings[87]);
      text = text + strings[13] + secondIcon + strings[101] + rowEnd;
      text = text + strings[82] + minText + strings[93] + maxText + strings[53];
      text += strings[92];
      text += rowStart;
      String thirdIcon = this.getIconMarkup(strings[99]);
      text = text + strings[13] + thirdIcon + strings[101] + rowEnd;
      text = text + strings[0] + minText + strings[69];
      text += rowStart;
      text += strings[64];
      text += strings[3];
      text += strings[4];
      text += strings[63];
      text += strings[17];
      text += rowStart;
      text += strings[59];
      String fourthIcon = this.getIconMarkup(strings[28]);
      text = text + strings[13] + fourthIcon + strings[101] + rowEnd;
      text += strings[74];
      text += rowStart;
      String fifthIcon = this.getIconMarkup(strings[26]);
      text = text + strings[13] + fifthIcon + strings[101] + rowEnd;
      text += strings[77];
      text += rowStart;
      text += strings[3];
      text += strings[3];
      text += strings[4];
      text += strings[63];
      text += strings[72];
      text += strings[3];
      text += strings[56];
      text += rowStart;
      text += strings[31];
      text += strings[6];
      return text;
   }

   private String getIconMarkup(String key) {
      ImageIcon icon = ImageIcons.loadIcon("", (String)TableSettings.icons.get(key), 32);
      String description = icon.getDescription();
      if (description != null) {
         return description.replace(strings[10], strings[108]);
      }

      Log.logger.error(strings[55] + key);
      return "";
   }

   public static void setFlags(int[] value) {
      flags = value;
   }

   public static int[] getFlags() {
      return flags;
   }
}
