package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A class to share code between the classes creating a panel containing tabs represented as tables.
 */
public class TabbedTablePanel {
	public static final String stringArrayKeyPrefix, settingKeyPrefix, listKeyPrefix, settingsKeyPrefix, panelKeyPrefix;
	public static final int defaultRowHeight = 18;
	public static Color accentColor;
	
	protected static final String[] defaultItems;
	protected JPanel parentPanel;
	protected JTabbedPane tabs = null;
	private JPanel panel = null;
	private final List<StateAdapter> dockables = new java.util.ArrayList<>();
	private JComponent content;
	
	public TabbedTablePanel(JPanel parentPanel) {
		this.parentPanel = parentPanel;
	}

	/**
	 * Creates a new table panel and adds it as a tab.
	 * 
	 * @param source the source providing the tab's data, name, icon and tooltip
	 * @param flags the settings to read the filter items from
	 * @param table the table to show in the panel
	 * @return the {@link JPanel} of the new table.
	 */
	public JPanel createTablePanel(final TabSource source, final AttributeMap flags, final SortableTable table) {
		final String marker = SortableTable.getMarker();
		final String filterKey = source.title();
		source.register(table);
		table.configure(source.defaultOptions().configuration());
		table.setAutoCreateRowSorter(true);
		table.setHorizontalScrollEnabled(true);
		table.setDecorator(null);		

		String[] items = defaultItems;
		final String s = getStringValue(flags, filterKey);
		if (s != null) {
			items = s.split("");
		}
		
		final FilterPanel filterPanel = new FilterPanel(source.defaultOptions(), items);
		filterPanel.bindTable(table);
		final LayoutBuilder lb = new LayoutBuilder(strings[12], strings[19], strings[9]);
		final JPanel panel = new JPanel(lb.build());
		
		panel.add(filterPanel,strings[1]);
		panel.add(new JScrollPane(table),strings[2]);

		addTab(panel, source.getTabName(), source.getIcon(), source.getTooltip());
		
		if (marker == null) {
			Flag.signal(new String[4]);
		}
		return panel;
	}

	/**
	 * Adds a new tab with the given elements, creating the tabbed pane on first use.
	 * 
	 * @param panel the content of the tab
	 * @param tabName the title of the tab
	 * @param icon the icon of the tab
	 * @param tooltip the tooltip of the tab
	 */
	public void addTab(final JPanel panel, final String tabName, final Icon icon, final String tooltip) {
		if (tabs == null) {
			tabs = new JTabbedPane();
			parentPanel.add(tabs);
		}
		this.panel = panel;
		tabs.addTab(tabName,icon,panel,tooltip);
	}	
	
	/**
	 * Creates an empty panel with a border layout and adds it as a tab.
	 * 
	 * @param tabInfo the provider of the tab's name and tooltip
	 * @return the new panel
	 */
	public JPanel createTabbedPanel(final TabInfo tabInfo) {
		final JPanel panel = new JPanel(new BorderLayout());
		addTab(panel, tabInfo.getTabName(), null, tabInfo.getTooltip());
		return panel;
	}

	/**
	 * If at most one tab is left, removes the tabbed pane and adds the last added panel directly to the parent panel.
	 */
	public void collapseTabs() {
		if (getCurrentPanel() != null) {
			if (tabs != null && tabs.getTabCount() <= 1) {
				parentPanel.remove(tabs);
				tabs.removeTabAt(0);

				tabs = null;
				parentPanel.add(getCurrentPanel());
			}
		}
	}

	/**
	 * Copies the prefixed group, map and list entries from the existing settings map to the new one,
	 * which is created if it is null. The value stored under the prefixed key entry becomes a key
	 * mapped to the prefix. A group is a sub-tab specified by prefix. 
	 * 
	 * @param settings the settings to copy from
	 * @param newSettings the settings to copy to, may be null
	 * @param prefix the suffix of the keys to copy
	 * @return the new settings
	 */
	public static AttributeMap copySettings(final AttributeMap settings, AttributeMap newSettings, final String prefix) {
		final String groupString = StringUtil.isEmpty(prefix) ? strings[15] : strings[15]+prefix;
		final String keyString = StringUtil.isEmpty(prefix) ? strings[23] : strings[23]+prefix;
		final String emapString = StringUtil.isEmpty(prefix) ? strings[18] : strings[18]+prefix;
		final String listString = StringUtil.isEmpty(prefix) ? strings[21] : strings[21]+prefix;

		if (newSettings == null) {
			newSettings = new AttributeMap();
		}
		if (settings.containsKey(groupString)) {
			newSettings.put(groupString,((String) settings.get(groupString)).split(""));
		}
		if (settings.containsKey(emapString)) {
			final String string = (String) settings.get(emapString);
			if (string != null) {
				newSettings.put(emapString,ValueParser.parseMap(string));
			}
		}
		if (settings.containsKey(listString)) {
			newSettings.put(listString,ValueParser.parseList((String) settings.get(listString)));
		}
		if (settings.containsKey(keyString)) {
			newSettings.put((String)(settings.get(keyString)),StringUtil.isEmpty(prefix) ? "" : prefix);
		}
		return newSettings;
	}
	
	/**
	 * Retrieves the string array identified by name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param group the name of the array
	 * @return Returns the array of strings if found, null otherwise.
	 */
	public static String[] getStringArray(final AttributeMap settings, final String group) {
		if (settings == null) {
			return null;
		}
		final String emapString = strings[10]+(StringUtil.isEmpty(group) ? "" : ""+group);
		String[] array = (String[])(settings.get(emapString));
		if (array == null) {
			array = (String[])(settings.get(strings[11]));
		}
		return array;
	}
	
	/**
	 * Retrieves the list of settings maps identified by name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the list
	 * @return Returns the list of settings maps if found, <code>null</code> otherwise.
	 */
	public static List<AttributeMap> getList(final AttributeMap settings, final String name) {
		if (settings == null) {
			return null;
		}
		final String listString = strings[5]+(StringUtil.isEmpty(name) ? "" : ""+name);
		List<AttributeMap> list = (List<AttributeMap>)(settings.get(listString));
		if (list == null) {
			list = (List<AttributeMap>)(settings.get(strings[7]));
		}
		return list;
	}
	
	/**
	 * Retrieves the nested settings map identified by name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the nested settings
	 * @return Returns the nested settings map if found, <code>null</code> otherwise.
	 */
	public static AttributeMap getSettings(final AttributeMap settings, final String name) {
		if (settings == null) {
			return null;
		}
		final String groupString = strings[4]+(StringUtil.isEmpty(name) ? "" : ""+name);
		AttributeMap group = (AttributeMap)(settings.get(groupString));
		if (group == null) {
			group = (AttributeMap)(settings.get(strings[6]));
		}
		return group;
	}
	
	/**
	 * Retrieves the value identified by name in the local settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the value
	 * @return Returns the string if found, <code>null</code> otherwise.
	 */
	public static String getStringValue(final AttributeMap settings, final String name) {
		final String keyString = strings[24]+(StringUtil.isEmpty(name) ? "" : ""+name);
		return (String)settings.get(keyString);
	}
	
	/**
	 * Retrieves the row height identified by name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the row height
	 * @return Returns the row height if found, <code>defaultRowHeight</code> otherwise.
	 */
	public static int getRowHeight(final AttributeMap settings, final String name) {
		if (settings == null) {
			return defaultRowHeight;
		}
		final String keyString = strings[16]+(StringUtil.isEmpty(name) ? "" : ""+name);
		return (settings.containsKey(keyString)) ? Integer.parseInt((String)(settings.get(keyString))) : defaultRowHeight;
	}
	
	/**
	 * Checks the "enabled" value identified by name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the flag
	 * @return Returns false if the value is set to the disabling value, true otherwise.
	 */
	public static boolean isFlagEnabled(final AttributeMap settings, final String name) {
		if (settings == null) {
			return true;
		}
		final String keyString = strings[14]+(StringUtil.isEmpty(name) ? "" : ""+name);
		return !(settings.containsKey(keyString) && ((String)(settings.get(keyString))).equalsIgnoreCase(strings[8]));
	}
	
	/**
	 * Retrieves the value for the specified key name in the specified settings.
	 * 
	 * @param settings the settings to search
	 * @param name the name of the key
	 * @return Returns the value of the specified key if it is found, <code>null</code> otherwise.
	 */
	public static String getValue(final AttributeMap settings, final String name) {
		if (settings == null) {
			return null;
		}
		final String keyString = strings[22]+(StringUtil.isEmpty(name) ? "" : ""+name);
		return (String)(settings.get(keyString));
	}
	
	/**
	 * Adds a table to the view built next, shown by its adapter.
	 * 
	 * @param model the table's model
	 * @param settings the dock settings
	 * @param adapter creates the table's component and gives its title
	 */
	public void addDockable(final Object model, final PropertyBag settings, final StateAdapter adapter) {
		dockables.add(adapter);
	}

	/**
	 * Builds the view: a tab for each added table.
	 */
	public void build() {
		final JTabbedPane pane = new JTabbedPane();
		for (StateAdapter adapter : dockables) {
			pane.addTab(adapter.getTitle(), adapter.get());
		}
		dockables.clear();
		content = pane;
	}

	/** The built view, or null before {@link #build()}. */
	public JComponent getContent() {
		return content;
	}

	public Component getComponent() {
		return content;
	}

	public JPanel getCurrentPanel() {
		return panel;		
	}

	public Component getDisplayComponent() {
		if (tabs != null) {
			return tabs;
		}
		return panel;
	}

	private static final String[] strings;
	
	// decodes the key strings used by this class
	static {
		final String[] decoded = new String[25];
		int count = 0;
		String encoded = "\"bcX\u000b+qaJ\u0003SJ;qoM\u0004+qaJ\u0006<b`X\u0017Q\t?fzI\u0012\u0011\r?-\u0005 j}IU\b?fzI\u0012\u0011\r?\u0004 j}I\u0005*bbN\u001e\b\u0017^UZ\t\u0010\u001d\u0011\u0006-q|\\\u0002Q\u0005-q|\\\u0002\u000e*jbQW_\u0003\"pkI\b_Z";
		int encodedLength = "\"bcX\u000b+qaJ\u0003SJ;qoM\u0004+qaJ\u0006<b`X\u0017Q\t?fzI\u0012\u0011\r?-\u0005 j}IU\b?fzI\u0012\u0011\r?\u0004 j}I\u0005*bbN\u001e\b\u0017^UZ\t\u0010\u001d\u0011\u0006-q|\\\u0002Q\u0005-q|\\\u0002\u000e*jbQW_\u0003\"pkI\b_Z".length();
		char chunkLength = 4;
		int position = -1;
		outer:
		while (true) {
			int key = 31;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int part = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				int index = 0;
				// the first character is decoded before the length is checked
				do {
					final int mask;
					switch (index % 7) {
					case 0:
						mask = 83;
						break;
					case 1:
						mask = 28;
						break;
					case 2:
						mask = 17;
						break;
					case 3:
						mask = 34;
						break;
					case 4:
						mask = 100;
						break;
					case 5:
						mask = 96;
						break;
					default:
						mask = 117;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				final String value = new String(chars).intern();
				switch (part) {
				case 0:
					decoded[count++] = value;
					if ((position += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(position);
						break;
					}
					break outer;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(position);
						continue outer;
					}
					encoded = "\u0005MUs$\b\u0013WUe- 4X\u0006\u0017KFf8k\n\u0004VCO$,7\u001eM\u001a\u0004\u0002@Db\u0004\u001bXD)\u0006-^Fh6\u0018\b\u0005\\@s(+7X\u0005\u001aPGso\u0006\u0000XXr$k\u0004\u001d\\M)\u0007\u0010PXs$7~";
					encodedLength = "\u0005MUs$\b\u0013WUe- 4X\u0006\u0017KFf8k\n\u0004VCO$,7\u001eM\u001a\u0004\u0002@Db\u0004\u001bXD)\u0006-^Fh6\u0018\b\u0005\\@s(+7X\u0005\u001aPGso\u0006\u0000XXr$k\u0004\u001d\\M)\u0007\u0010PXs$7~".length();
					chunkLength = 5;
					position = -1;
					break;
				}
				key = 37;
				position++;
				chunk = encoded.substring(position, position + chunkLength);
				part = 0;
			}
		}
		strings = decoded;
	
		listKeyPrefix = strings[5];
		settingsKeyPrefix = strings[4];
		panelKeyPrefix = strings[3];
		settingKeyPrefix = strings[20];
		stringArrayKeyPrefix = strings[10];
		accentColor = new Color(0.0F, 0.5F, 0.0F);
		defaultItems = new String[]{strings[0], strings[17], strings[13]};
	}
}
