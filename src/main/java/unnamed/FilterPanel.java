package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class FilterPanel extends JPanel {
	private static final Font textFont;
	private static final String labelKey;
	private static final String valueKey;
	private static final String typeKey;
	private static final String nameKey;
	private static final String iconKey;
	private static final String tooltipKey;
	AppContext3 owner;
	JTextField textField;
	String originalText;
	Color background;
	private Color idleColor;
	private Color activeColor;
	private boolean modified;
	private ArrayList<PropertyBag> filters;
	private JButton applyButton;
	private final EventListenerList listenerList;
	private String[] selectedValues;

	public void addFilterListener(CalendarEventListener listener) {
		CalendarEventListener[] listeners = listenerList.getListeners(CalendarEventListener.class);
		for (int index = 0; index < listeners.length; index++) {
			if (listeners[index] == listener) {
				return;
			}
		}
		listenerList.add(CalendarEventListener.class, listener);
	}

	public void removeFilterListener(CalendarEventListener listener) {
		listenerList.remove(CalendarEventListener.class, listener);
	}

	public CalendarEventListener[] getFilterListeners() {
		return listenerList.getListeners(CalendarEventListener.class);
	}

	/** The table (a filter listener) whose rows this panel filters. */
	public void bindTable(CalendarEventListener table) { addFilterListener(table); }

	ActionListener escapeAction;

	private void bindEscapeKey() {
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyboardAction(escapeAction, ks, WHEN_IN_FOCUSED_WINDOW);
	}

	private void unbindEscapeKey() {
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		unregisterKeyboardAction(ks);
	}
	public FilterPanel(AppContext3 context, String[] filters) {
		this(context, filters, null);
	}
  /*Creates a filter panel with the given filters.
	*@param context the AppContext3 that owns this panel.
	*@param filters the filter descriptions.
	*@param selectedValues the values whose check boxes start selected, or null for all.
	* */
	public FilterPanel(AppContext3 context, String[] filters, String[] selectedValues) {
		final String[] resources = getResources();
		originalText = Messages.format(strings[16]);
		this.background = null;
		this.idleColor = Color.GRAY;
		this.activeColor = Color.BLUE;
		this.modified = false;
		this.filters = null;
		this.listenerList = new EventListenerList();
		this.selectedValues = null;
		this.escapeAction = e -> {
			if (!textField.getText().equals(originalText)) {
				reset();
				textField.setText(originalText);
			}
			if (owner != null) {
				owner.refreshAll();
			}
		};
		this.owner = context;
		this.filters = parseFilters(filters);
		this.selectedValues = selectedValues;
		initLayout();
		if (resources == null) {
			Session.record(new String[2]);
		}
	}


	private static ArrayList<PropertyBag> parseFilters(String[] filters) {
		ArrayList<PropertyBag> result = new ArrayList();
		for (int index = 0; index < filters.length; index++) {
			String[] parts = filters[index].trim().split("");
			PropertyBag filter = new PropertyBag();
			for (int partIndex = 0; partIndex < parts.length; partIndex++) {
				String[] pair = parts[partIndex].trim().split("");
				if (pair.length == 2) {
					String propertyName = pair[0].trim();
					String propertyValue = pair[1].trim();
					if (propertyName.equals(strings[19])) {
						String message = Messages.format(new StringBuilder(strings[35]).append(propertyValue).toString());
						if (message.startsWith("")) {
							message = propertyValue;
						}
						filter.put((Object) strings[6], (Object) message);
					} else if (propertyName.equals(strings[37])) {
						filter.put(strings[9], Condition.fromType(propertyValue));
					} else if (propertyName.equals(strings[0])) {
						filter.put(strings[5], Condition.fromValue(propertyValue));
					} else if (propertyName.equals(strings[20])) {
						filter.put((Object) strings[14], (Object) propertyValue);
					} else {
						Log.logger.warn(strings[18], propertyName);
					}
				}
			}
			result.add(filter);
		}
		return result;
	}

	private void initLayout() {
		setLayout(new MigLayout(strings[30], strings[27], strings[13]));
		JPanel mainPanel = new JPanel();
		add(mainPanel, strings[1]);
		mainPanel.setLayout(new MigLayout(strings[12], strings[40], strings[33]));
		addTextField(mainPanel);
		addFilterCheckBoxes(mainPanel);
		addApplyButton(mainPanel);
	}

	private void addTextField(JPanel panel) {
		textField = new JTextField();
		textField.setFont(textFont);
		textField.setText(originalText);
		textField.setForeground(idleColor);
		panel.add(textField, strings[2]);
		textField.setColumns(10);
		textField.addFocusListener(createFocusListener());
		textField.addKeyListener(new FilterKeyListener(this));
	}

	private FocusAdapter createFocusListener() {
		return new FocusHandler(this);
	}

	private void addApplyButton(JPanel panel) {
		applyButton = new JButton();
		applyButton.setFocusPainted(false);
		applyButton.setIcon(ImageIcons.loadIcon(tooltipKey, strings[10], 12));
		applyButton.setEnabled(false);
		applyButton.addActionListener(e -> {
			reset();
			textField.setText(originalText);
			textField.setForeground(idleColor);
		});
		panel.add(applyButton, strings[29]);
	}

	private void addFilterCheckBoxes(JPanel panel) {
		JPanel checkboxPanel = new JPanel();
		checkboxPanel.setBorder(null);
		checkboxPanel.setVisible(false);
		checkboxPanel.setLayout(new MigLayout("", strings[15], strings[32]));
		add(checkboxPanel, strings[21]);
		JCheckBox[] checkBoxes = new JCheckBox[filters.size()];
		int checkboxIndex = 0;
		Iterator<PropertyBag> filterIterator = filters.iterator();
		while (filterIterator.hasNext()) {
			PropertyBag item = filterIterator.next();
			String filterName = (String) item.get(labelKey);
			String filterValue = (String) item.get(valueKey);
			checkBoxes[checkboxIndex] = new JCheckBox(filterName);
			item.put(iconKey, checkBoxes[checkboxIndex]);
			checkBoxes[checkboxIndex].addActionListener(e -> {
				onTextChanged();
			});
			checkBoxes[checkboxIndex].setSelected(isFilterSelected(filterValue));
			checkboxPanel.add(checkBoxes[checkboxIndex], new StringBuilder(strings[36]).append(checkboxIndex).append(strings[34]).toString());
			checkboxIndex++;
		}
		JToggleButton toggleButton = new JToggleButton();
		toggleButton.setFocusPainted(false);
		toggleButton.setIcon(ImageIcons.loadIcon(strings[4], strings[7], 12));
		toggleButton.setRolloverIcon(ImageIcons.loadIcon(tooltipKey, strings[23], 12));
		toggleButton.setSelectedIcon(ImageIcons.loadIcon(tooltipKey, strings[8], 12));
		toggleButton.addActionListener(e -> checkboxPanel.setVisible(toggleButton.isSelected()));
		panel.add(toggleButton, strings[31]);
	}

	private boolean isFilterSelected(String filterValue) {
		if (CollectionUtils.isEmpty(selectedValues)) {
			return true;
		}
		return Arrays.asList(selectedValues).indexOf(filterValue) != -1;
	}
  /*Method used when a filter was modified
	* */
	final void onTextChanged() {
		if (!textField.getText().equals(originalText)) {
			fireFilterChanged(textField.getText().trim());
			if (!modified) {
				textField.setForeground(activeColor);
				textField.setFont(new Font(strings[17], 1, 11));
				modified = true;
				bindEscapeKey();
				applyButton.setEnabled(true);
			}
			if (owner != null) {
				owner.notifyChanged((Object) null);
			}
		}
	}
  /*Restores the panel to the initial state.
	* */
	public void reset() {
		fireFilterCleared();
		modified = false;
		textField.setText(originalText);
		unbindEscapeKey();
		applyButton.setEnabled(false);
		textField.setForeground(idleColor);
		textField.setFont(textFont);
		Cursor defaultCursor = new Cursor(0);
		if (owner != null && owner.getRootComponent() != null) {
			owner.getRootComponent().setCursor(defaultCursor);
		}
		setCursor(defaultCursor);
		if (Session.current() != null) {
			setResources(new String[3]);
		}
	}

	private void fireFilterChanged(String text) {
		ConditionNode rootNode = null;
		ConditionNode lastNode = null;
		boolean shouldProcess = !CollectionUtils.isEmpty(text);
		if (shouldProcess)
			for (PropertyBag item : filters) {
				String value = (String) item.get(strings[38]);
				Operator op = (Operator) item.get(typeKey);
				ValueType2 type = (ValueType2) item.get(nameKey);
				JCheckBox checkBox = (JCheckBox) item.get(strings[39]);
				if (checkBox == null)
					continue;
				if (!checkBox.isSelected())
					continue;
				Condition condition = new Condition(value, op, text, type);
				ConditionNode currentNode = new ConditionNode(condition);
				if (rootNode == null) {
					rootNode = currentNode;
					lastNode = rootNode;
					continue;
				}
				lastNode.combine(currentNode, LogicalOperator.L_OR);
				lastNode = currentNode;
			}
		FilterEvent event = null;
		for (CalendarEventListener listener : getFilterListeners()) {
			if (event == null) {
				PropertyBag bag = new PropertyBag();
				bag.put(strings[28], rootNode);
				event = new FilterEvent(bag);
			}
			listener.onFilterChanged(event);
		}
	}

	private void fireFilterCleared() {
		FilterEvent event = null;
		for (CalendarEventListener listener : getFilterListeners()) {
			if (event == null) {
				event = new FilterEvent(null);
			}
			listener.onFilterCleared(event);
		}
	}

	public static void setResources(String[] resources) {
		FilterPanel.resources = resources;
	}

	public static String[] getResources() {
		return resources;
	}

	private TreeTable treeTable;

	/** The tree table shown with this panel. */
	public void setTreeTable(TreeTable table) {
		treeTable = table;
	}

	/** Clears the filter and the tree table's selection. */
	public void close() {
		reset();
		if (treeTable != null) {
			treeTable.clearSelection();
		}
	}

	public void enableEditing() {
		textField.setEditable(true);
	}

	public void disableEditing() {
		textField.setEditable(false);
	}

	private static String[] resources = null;
	private final static String[] strings;

	static {
		String[] decoded = new String[41];
		int count = 0;
		setResources(new String[4]);
		String data = "q:_M\u001ftBl\u000e}/VS^0\r.f]M\u0011wU\u000e}/VS^0\r.f]M\u0011wU\u0005r+XZ\u0012\u0005w)UQ\r\bq:_M\u001ftBl\u0005r+XZ\u0012\u0006x#VK\u001br\u000fx#VK\u001brrm/VZ\u001dtHz\u0004j3JZ\u0005}&_^\f\b}\"_\\\u0015bBf\bw$IZ\ns\r.\u0004E\u0017ab\bn8UO\u001brYg\u0002E\u0017\u0006X#VK\u001br\u0006Z#[S\u0011g\u001aK$QQ\u0011wC>,SS\ne_>:HP\u000ee_j3\u001aD\u0003\u0005r+XZ\u0012";
		int dataLength = "q:_M\u001ftBl\u000e}/VS^0\r.f]M\u0011wU\u000e}/VS^0\r.f]M\u0011wU\u0005r+XZ\u0012\u0005w)UQ\r\bq:_M\u001ftBl\u0005r+XZ\u0012\u0006x#VK\u001br\u000fx#VK\u001brrm/VZ\u001dtHz\u0004j3JZ\u0005}&_^\f\b}\"_\\\u0015bBf\bw$IZ\ns\r.\u0004E\u0017ab\bn8UO\u001brYg\u0002E\u0017\u0006X#VK\u001br\u0006Z#[S\u0011g\u001aK$QQ\u0011wC>,SS\ne_>:HP\u000ee_j3\u001aD\u0003\u0005r+XZ\u0012".length();
		char segmentLength = '\b';
		int position = -1;
		int key = 79;
		boolean secondPart = false;
		// The data holds length-prefixed segments in two parts, each char XORed with the part's key and a 7-entry table
		while (true) {
			position++;
			char[] chars = data.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 81;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 117;
						break;
					case 3:
						mask = 112;
						break;
					case 4:
						mask = 49;
						break;
					case 5:
						mask = 79;
						break;
					default:
						mask = 98;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < dataLength) {
				segmentLength = data.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "x.CY\rdOq\u0013k9@EH&\u001b9pD@\fsVg8I\t[\bg,I[\tbTz\fn5@]\rdd`3ZL\u001a\u0005a?CG\u001b\u0004|%\\L\u0006L5ME\u0007q\u000bS;^F\u001f:]a0@t\tk3BM\u0001bRg2\bk9@EH$\u001b8\ba2_L\u001ce\u001b8\bk9@EH'\u001b8\u0002S\u0001\u0002S\u0001\u0002(l\u0007n5@]\rd\u0015\u0005k9@EH\u0004|%\\L\bx.CY\rdOq\bk4IJ\u0003tTp\u000fS;^F\u001f:]a0@t3K`U";
			dataLength = "x.CY\rdOq\u0013k9@EH&\u001b9pD@\fsVg8I\t[\bg,I[\tbTz\fn5@]\rdd`3ZL\u001a\u0005a?CG\u001b\u0004|%\\L\u0006L5ME\u0007q\u000bS;^F\u001f:]a0@t\tk3BM\u0001bRg2\bk9@EH$\u001b8\ba2_L\u001ce\u001b8\bk9@EH'\u001b8\u0002S\u0001\u0002S\u0001\u0002(l\u0007n5@]\rd\u0015\u0005k9@EH\u0004|%\\L\bx.CY\rdOq\bk4IJ\u0003tTp\u000fS;^F\u001f:]a0@t3K`U".length();
			segmentLength = '\b';
			position = -1;
			key = 89;
			secondPart = true;
		}
		strings = decoded;
		nameKey = strings[25];
		tooltipKey = strings[24];
		iconKey = strings[11];
		labelKey = strings[3];
		valueKey = strings[38];
		typeKey = strings[22];
		textFont = new Font(strings[26], 0, 11);
	}
}
