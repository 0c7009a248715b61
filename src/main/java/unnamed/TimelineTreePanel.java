package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTreeTable;

public class TimelineTreePanel extends AbstractTreeTablePanel implements NodeListener, CalendarEventListener,
		ActionListener {
	private static final String prefKey;
	private NodeTreeModel model = null;
	private boolean locked = false;
	private int selectedRow = -1;
	private static final String[] messages;

	static{
		// decodes the two packed string blocks
		String[] decoded = new String[11];
		int index = 0;
		String str = "\u000fb\u0002s\u007f\u0018c9\u0015\u001f`\u0004xt\u0019/1n\u001cs;\u0019g9!\u000f`~\u0003{\u0010%x\u0013o6 Bqe\u000e6S%51l\b\fs\u0005qi\b|/\b\fs\u0005qi\b|/\u001a\bi\u000f6~\u001bj2uJuz\u0003a3uJeo\f}(!\u000bb;";
		int length = str.length();
		int chunkLength = 8;
		int factor = 2;
		boolean lastBlock = false;
		int pos = -1;
		while (true){
			pos++;
			char[] chars = str.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++){
				int key;
				switch (j % 7){
				case 0:
					key = 94;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 20;
					break;
				case 4:
					key = 25;
					break;
				case 5:
					key = 111;
					break;
				default:
					key = 13;
					break;
				}
				chars[j] = (char)(chars[j] ^ (factor ^ key));
			}
			decoded[index++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < length){
				chunkLength = str.charAt(pos);
				continue;
			}
			if (lastBlock){
				break;
			}
			str = "e\u0005j\u001e\u001ai\fT\fp\u001ft\u0012\u0011nBX\u0018b\u0016\u0005\u0018e\u0004b[\u0013v\u0007_\u0018'\u0018\u0017n\f^\u0018'\u001e\u0018dBP\u0018'\u0010H\u0015~\u0002[M/\u001c\bc[>HX\\\u0001\u0015r\ri\u0015\u0019tB\\\u0003q\u001eVt\nTLb\r\u0013n\u0016";
			length = str.length();
			chunkLength = 8;
			factor = 111;
			pos = -1;
			lastBlock = true;
		}
		messages = decoded;
		prefKey = messages[3];
	}

	@Override
	public void setLocked(boolean value){
		locked = value;
	}

	@Override
	public boolean isLocked(){
		return locked;
	}

	public int getSelectedRow(){
		return selectedRow;
	}

	public TimelineTreePanel(NodeTreeModel model, TableSpec activeTableSpec, String[] titles, PropertyBag serialized,
			boolean useSavedSettings, int serializationType, PropertyBag prefs, PropertyBag tableSettings,
			ArrayList<PropertyBag> rowSettings, PropertyBag properties){
		super(activeTableSpec, serialized, useSavedSettings, serializationType, prefs, tableSettings, rowSettings,
				properties);
		String[] columnNames = activeTableSpec.getColumnNames();
		for (int i = 0, len = columnNames.length; i < len; i++){
			String columnName = columnNames[i];
			if (columnName.equals(messages[4]))
				selectedRow = i;
		}

		this.model = model;
	}

	public TimelineTreePanel(NodeTreeModel model, TableSpec activeTableSpec, TreeCellRenderer renderer,
			int serializationType){
		super(activeTableSpec, renderer, serializationType);
		String[] columnNames = activeTableSpec.getColumnNames();
		for (int i = 0, len = columnNames.length; i < len; i++){
			String columnName = columnNames[i];
			if (columnName.equals(messages[3]))
				selectedRow = i;
		}

		this.model = model;
	}

	public void showAssignDialog(Project4 project, Activity activity){

		Item2 item;
		ResourceRow item2;
		TreeModelWrapper model;
		boolean checked = false;
		model = new TreeModelWrapper(new ResourceRow(new Item2(), false, false));
		ResourceRow root = model.getRoot();
		for (int i = 0; i < project.getItems().size(); i++){
			item = (Item2)project.getItems().get(i);
			item2 = new ResourceRow(item, false, false);
			checked = (item).getActivities().contains(activity);
			item2 = new ResourceRow(item, checked, true);
			root.getChildren().add(item2);
		}
		String caption = messages[7];
		JFrame frame = null;
		if(AppContext3.getInstance() != null){
			frame = AppContext3.getInstance().getFrame();
		}
		final AssignDialog dialog = new AssignDialog(frame, model, caption);
		dialog.setCloseAction(() -> project.updateActivity(activity));

		final JXTreeTable treeTable = dialog.getTreeTable();
		treeTable.addMouseListener(new TreeTableMouseHandler2(this, treeTable, activity, project, dialog));
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}

	@Override
	public void valueChanged(final TreeSelectionEvent evt){
		selectedPath = evt.getNewLeadSelectionPath();
		if (selectedPath == null){
			selectedNode = null;
			return;
		}
		selectedNode = (TreeNodeWrapper)selectedPath.getLastPathComponent();
	}

	@Override
	public void keyPressed(final KeyEvent evt){

	}

	@Override
	public void keyReleased(final KeyEvent evt){

	}

	@Override
	public void keyTyped(final KeyEvent evt){

	}

	@Override
	public void actionPerformed(final ActionEvent evt){

	}

	@Override
	protected void refreshAppContext(){
		if (AppContext2.getInstance() != null){
			AppContext2.getInstance().refresh();
		}
	}

	@Override
	public void nodeChanged(final Tags node){
		if (isLocked()){
			return;
		}
		reloadTree(this.model.buildView(), true, true);
		TreeSelectionModel selModel = this.getTreeSelectionModel();
		TreePath[] paths = selModel.getSelectionPaths();
		selModel.removeSelectionPaths(paths);
	}

	@Override
	public void nodeMoved(final Tags node){
		if (isLocked()){
			return;
		}

		repaint();
	}

	@Override
	public void nodeCreated(final Tags node){
		if (isLocked()){
			return;
		}

		reloadTree(this.model.buildView(), true, true);
		TreeSelectionModel selModel = this.getTreeSelectionModel();
		TreePath[] paths = selModel.getSelectionPaths();
		selModel.removeSelectionPaths(paths);
	}

	@Override
	public void nodeDeleted(final Tags node){
		if (isLocked()){
			return;
		}
		reloadTree(this.model.buildView(), true, true);
		TreeSelectionModel selModel = this.getTreeSelectionModel();
		TreePath[] paths = selModel.getSelectionPaths();
		selModel.removeSelectionPaths(paths);
	}

	@Override
	public void nodeUpdated(final Tags node){
		if (isLocked()){
			return;
		}

		reloadTree(this.model.buildView(), true, true);
		TreeSelectionModel selModel = this.getTreeSelectionModel();
		TreePath[] paths = selModel.getSelectionPaths();
		selModel.removeSelectionPaths(paths);
	}

	public void selectEventRow(MainWindow appWindow, CalendarEvent evt){
		if (evt == null || appWindow == null){
			return;
		}
		for (int i = 0, len = this.getRowCount(); i < len; i++){
			TreePath path = getPathForRow(i);
			TreeNodeWrapper treeNode = (TreeNodeWrapper)path.getLastPathComponent();
			ContentTransferable userData = treeNode.getContent();

			if (userData.getData() instanceof Activity && (Activity)userData.getData() == evt){
				setRowSelectionInterval(1, i);
				expandPath(path);
				break;
			} else if (userData.getData() instanceof ScheduleNode && (ScheduleNode)userData.getData() == evt){
				setRowSelectionInterval(1, i);
				expandPath(path);
				break;
			}
		}

		HashMap tabNums = appWindow.getTabIndexes();
		appWindow.getTabs().setSelectedIndex((Integer)tabNums.get(messages[6]));
	}

	public void stretchEvent(MainWindow appWindow){
		Project4 project = appWindow.getController();
		GridView grid = appWindow.getGridView();
		HitTarget ht = (HitTarget)grid.getHitTarget();

		Calendar startTime = ht.event.getStartTime();

		Calendar endTime = ht.event.getEndTime();
		Calendar previousStartTime = ht.event.getPreviousStartTime();

		Calendar previousEndTime = ht.event.getPreviousEndTime();

		Calendar nextStartTime = ht.event.getNextStartTime();

		Calendar nextEndTime = ht.event.getNextEndTime();
		long minShiftStart = 0;
		long maxShiftEnd = 0;

		DateTimePickerDialog dialog = new DateTimePickerDialog(2, startTime.getTime());
		long shiftedStartDiff = dialog.getSelectedDate().getTime() - startTime.getTimeInMillis();
		long eventDuration = ht.event.getDuration();
		long nextStartDiff = nextStartTime.getTimeInMillis() - startTime.getTimeInMillis();
		long shiftedEndDiff = nextEndTime.getTimeInMillis()
				- (startTime.getTimeInMillis() + eventDuration);

		long shiftedDiff = Math.min(
				Math.max(shiftedStartDiff, previousStartTime.getTimeInMillis() - startTime.getTimeInMillis()),
				Math.min(nextStartDiff, shiftedEndDiff));

		long newStartTime = startTime.getTimeInMillis() + shiftedDiff;
		long newEndTime = startTime.getTimeInMillis() + shiftedDiff + eventDuration;

		// only shift when the new times stay between the neighbouring events
		if (nextStartTime.getTimeInMillis() > newStartTime && nextEndTime.getTimeInMillis() > newEndTime
				&& previousStartTime.getTimeInMillis() < newStartTime){

			startTime.setTimeInMillis(startTime.getTimeInMillis() + shiftedDiff);
			endTime.setTimeInMillis(startTime.getTimeInMillis() + eventDuration);
			ht.event.setShifted(true);
			project.updateActivity((Activity)ht.event);
			repaint();

		} else{
			JOptionPane optPane;
			optPane = new JOptionPane();
			String[] strArray = messages;
			String strMsg = strArray[8] + DateFormatter.format(dialog.getSelectedDate(), strArray[2])
					+ "";
			optPane.showMessageDialog(this, strMsg, strArray[1], JOptionPane.ERROR_MESSAGE);
			project.updateActivity((Activity)ht.event);
			repaint();
		}
	}

	public void shiftEventStart(MainWindow appWindow){
		Project4 project = appWindow.getController();
		GridView grid = appWindow.getGridView();
		HitTarget ht = (HitTarget)grid.getHitTarget();

		Calendar startTime = ht.event.getEndTime();
		Calendar endTime = ht.event.getStartTime();

		Calendar previousStartTime = ht.event.getPreviousStartTime();

		Calendar previousEndTime = ht.event.getPreviousEndTime();

		Calendar nextStartTime = ht.event.getNextStartTime();

		Calendar nextEndTime = ht.event.getNextEndTime();
		long minShiftStart = 0;
		long maxShiftEnd = 0;

		DateTimePickerDialog dialog = new DateTimePickerDialog(2, startTime.getTime());

		long eventDuration = ht.event.getDuration();

		Calendar eventEndTime = Calendar.getInstance();
		eventEndTime.setTimeInMillis(dialog.getSelectedDate().getTime() - eventDuration);

		long shiftedEndDiff = eventEndTime.getTimeInMillis() - endTime.getTimeInMillis();

		long nextStartDiff = nextStartTime.getTimeInMillis() - endTime.getTimeInMillis();

		long previousEndDiff = nextEndTime.getTimeInMillis()
				- (endTime.getTimeInMillis() + eventDuration);

		long previousStartTimeMillis = previousStartTime.getTimeInMillis();
		long endTimeMillis = endTime.getTimeInMillis();
		long shiftedDiff = Math.min(
				Math.max(shiftedEndDiff, previousStartTime.getTimeInMillis() - endTime.getTimeInMillis()),
				Math.min(nextStartDiff, previousEndDiff));

		long newStartTime = endTime.getTimeInMillis() + shiftedDiff;
		long newEndTime = endTime.getTimeInMillis() + shiftedDiff + eventDuration;

		// only shift when the new times stay between the neighbouring events
		if (nextStartTime.getTimeInMillis() > newStartTime && nextEndTime.getTimeInMillis() > newEndTime
				&& previousStartTime.getTimeInMillis() < newStartTime){

			endTime.setTimeInMillis(endTime.getTimeInMillis() + shiftedDiff);
			startTime.setTimeInMillis(endTime.getTimeInMillis() + eventDuration);
			ht.event.setShifted(true);
			project.updateActivity((Activity)ht.event);
			repaint();

		} else{
			JOptionPane optPane;
			optPane = new JOptionPane();
			String[] strArray = messages;
			String strMsg = strArray[5] + DateFormatter.format(dialog.getSelectedDate(), strArray[9])
					+ "";
			optPane.showMessageDialog(this, strMsg, strArray[10], JOptionPane.ERROR_MESSAGE);
			project.updateActivity((Activity)ht.event);
			repaint();
		}
	}

	public void resetEventTimes(MainWindow appWindow){
		Project4 project = appWindow.getController();
		GridView grid = appWindow.getGridView();
		HitTarget ht = (HitTarget)grid.getHitTarget();
		Calendar start = ht.event.getStartTime();
		Calendar originalStart = ht.event.getOriginalStartTime();
		start.set(originalStart.get(1), originalStart.get(2), originalStart.get(5), originalStart.get(11),
				originalStart.get(12), originalStart.get(13));

		Calendar end = ht.event.getEndTime();
		Calendar originalEnd = ht.event.getOriginalEndTime();
		end.set(originalEnd.get(1), originalEnd.get(2), originalEnd.get(5), originalEnd.get(11),
				originalEnd.get(12), originalEnd.get(13));

		ht.event.setShifted(false);
		project.updateActivity((Activity)ht.event);

	}

	public void scrollToEvent(MainWindow appWindow, CalendarEvent item){
		Project4 project = appWindow.getController();
		GridView grid = appWindow.getGridView();

		Calendar evtTime = grid.getViewTime();
		PeriodSettings totalPeriod = grid.getPeriod();

		HitTarget ht = (HitTarget)grid.getHitTarget();
		if (item != null){

			int eventOffsetInYAxis = item.getRowY() - GridView.topOffset;
			int halfViewPortYAxis = appWindow.getHeight() / 2;
			JScrollBar vBar = appWindow.getGridScrollPane().getVerticalScrollBar();
			vBar.setValue(eventOffsetInYAxis - halfViewPortYAxis);

			evtTime.setTime(item.getStartTime().getTime());

			totalPeriod.frequency = TimeSnapper.toFrequency(FormUtil
					.toDuration(item.getLength()));

			evtTime.setTime(grid.offsetTime(evtTime, totalPeriod.frequency,
					-totalPeriod.interval / 2).getTime());

			int targetTab = (Integer)appWindow.getTabIndexes().get(messages[0]);
			appWindow.getTabs().setSelectedIndex(targetTab);
			ht.event = item;
		}// else do nothing
	}

	@Override
	protected Runnable createEmptyTask(){
		return () -> {
		};
	}

}
