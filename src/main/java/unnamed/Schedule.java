package unnamed;

import annotations.Experimental;
import geometry.PixelPoint;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;

public class Schedule {
	
	private static final int MINUTES_PER_DAY = 24 * 60;
	private static final int SECONDS_PER_DAY = MINUTES_PER_DAY * 60;
	
	private String text = "";
	/**
	 * gets text
	 * @return
	 */
	public String getText() {
		return text;
	}
	/**
	 * sets text
	 * @param text
	 */
	public void setText(String text) { this.text = text; }
	
	private boolean selected = false;
	public boolean getSelected() {return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	
	public Object getValue(String name) {	
		return ValueLookup.getValue(name, this);
	}
	
	@Experimental
	public Object getValueString(String name) {
		Object value = getValue(name);
		if (value == null) return new String("");
		return value.toString();
	}
	
	protected Project4 source;
	public Project4 getSource() { return source; }
	public void setSource(Project4 value) { source = value; }
	
	protected AppContext3 owner;
	public AppContext3 getOwner() { return source != null ? source.getAppContext() : null; }
	/**
	 * Constructor
	 * @param source
	 */
	public Schedule(Project4 source) {
		this.source = source;
	}
	
	private String note = "";
	@Experimental
	public String getNote() { return note; }
	public void setNote(String value) { note = value; }
	public String getSubtitle() { return ""; }
		
	private Calendar startDate, endDate;
	public Calendar getStartDate() { return startDate; }
	public void setStartDate(Calendar value) { startDate = value; }
	
	public Calendar getEndDate() { return endDate; }
	public void setEndDate(Calendar value) { endDate = value; }
	
	public String formatStart(String format) {
		return DateFormatter.format(startDate.getTime(), format);
	}
	
	public String formatEnd(String format) {
		return DateFormatter.format(endDate.getTime(), format);
	}
	
	public double getDurationDays() {
		long startTime = startDate.getTimeInMillis();
		long endTime = endDate.getTimeInMillis();
		long durationMillis = endTime - startTime;
		long durationMinutes = durationMillis / (60 * 1000);
		return (double)durationMinutes / (double)MINUTES_PER_DAY;
	}
	
	public String getDurationString() {
		return "" + getDurationDays();
	}
	
	public String formatDuration() {
		double days = getDurationDays();
		long seconds = Math.round(days * SECONDS_PER_DAY);
		return FormUtil.formatDuration(seconds * 1000);
	}
	
	public ArrayList<Account> getEntries() { return entries; }

	private ArrayList<Account> entries = new ArrayList<Account>();
	
	@Experimental
	public String getFirstEntryName() { return entries != null && entries.size() >= 1 ? entries.get(0).getName() : ""; }
	
	@Experimental
	public String getSecondEntryName() { return entries != null && entries.size() >= 2 ? entries.get(1).getName() : ""; }
	
	@Experimental
	public String getFirstEntryTitle() { return entries != null && entries.size() >= 1 ? entries.get(0).getCategory().getName() : ""; }
	
	@Experimental
	public String getSecondEntryTitle() { return entries != null && entries.size() >= 2 ? entries.get(1).getCategory().getName() : ""; }

	public boolean addEntry(Account entry) {
		if (!entries.contains(entry)) {
			entries.add(entry);
			return true;
		} else {
			return false;
		}
	}
	
	public boolean removeEntry(Account entry) {
		if (entries.contains(entry)) {
			entries.remove(entry);
			return true;
		} else {
			return false;
		}
	}

	public boolean paint(boolean dc, PixelPoint rect, Graphics2D g, Calendar monthDate,
		PeriodSettings settings, RenderContext renderContext, int pictureType) {
		boolean result = false;
		String[] strings = Schedule.getStrings();
		if (strings != null) {
			for (Account account : entries) {
				if (account.paint(dc, rect, g, this, renderContext, monthDate, settings, pictureType, startDate, endDate)) {
					result = true;
					ArrayList<Schedule> labelledSchedules = renderContext.labelledSchedules;
					if (labelledSchedules == null) {
						labelledSchedules = new ArrayList<Schedule>();
						renderContext.labelledSchedules = labelledSchedules;
					}
					labelledSchedules.add(this);
				}
			}
		} else {
			// the first entry is painted before the list size is checked
			int index = 0;
			do {
				if (entries.get(index).paint(dc, rect, g, this, renderContext, monthDate, settings, pictureType, startDate, endDate)) {
					result = true;
					ArrayList<Schedule> labelledSchedules = renderContext.labelledSchedules;
					if (labelledSchedules == null) {
						labelledSchedules = new ArrayList<Schedule>();
						renderContext.labelledSchedules = labelledSchedules;
					}
					labelledSchedules.add(this);
				}
				index++;
			} while (index < entries.size());
		}
		return result;
	}

		
	public String describe() {
		String[] labels = Schedule.labels;
		String s = labels[0] + note + labels[10];
		    s += labels[2];
		    s += labels[11] + getFirstEntryName() + labels[1];
		    s += labels[12] + getSecondEntryName() + labels[5];
		String[] strings = Schedule.getStrings();
		s += labels[3];
		    s += labels[7];
		    s += labels[9] + DateFormatter.format(startDate.getTime(), labels[4]) + labels[8] +
		        DateFormatter.format(endDate.getTime(), labels[13]) + labels[5];
		    s += labels[6] + getDurationDays() + labels[5];
		if (strings == null) {
			Session.setStrings(new String[5]);
		}
		return s;
	}

	public static void setStrings(String[] value) {
		strings = value;
	}

	public static String[] getStrings() {
		return strings;
	}

	
	private static String[] strings;
	private static final String[] labels;
	static { 
		String[] result = new String[14];
		int resultPos = 0;
		String[] strings = new String[5];
		setStrings(strings);
		
		// decodes the label table from two blocks; each chunk is followed by the length of the next one
		String[] blocks = { " \u0019OBmc@\u0016Z\u0005\u0001y\t6\u0014SU`s_Ip\b#\u001fUNfr\u0016y\n\n\u0003^^$[a^\u001eC\u0001y\bSZCFpe\u0016S", "=4\u0004=`&i\u0005{f&$G\u0002?\u001e\t=4/ \u0015\u000b6'4\n=4:,\u0004\u0017,y.i\ndm00J5\u000f0p-" };
		for (int block = 0; block < blocks.length; block++) {
			String z = blocks[block];
			int lengthZ = z.length();
			char cachedChar = (char) (block == 0 ? 10 : 2);
			int seed = block == 0 ? 57 : 87;
			int i = -1;
			while (true) {
				i++;
				char[] chars = z.substring(i, i + cachedChar).toCharArray();
				int k = 0;
				do {
					int mask;
					switch (k % 7) {
					case 0:
						mask = 74;
						break;
					case 1:
						mask = 67;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 30;
						break;
					case 4:
						mask = 48;
						break;
					case 5:
						mask = 47;
						break;
					default:
						mask = 21;
						break;
					}
					chars[k] = (char) (chars[k] ^ (seed ^ mask));
					k++;
				} while (k < chars.length);
				result[resultPos++] = new String(chars).intern();
				if ((i += cachedChar) >= lengthZ) {
					break;
				}
				cachedChar = z.charAt(i);
			}
		}
		labels = result;
	}
}
