package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog with a date- and/or a timepicker, depending on the applied mode. The
 * selected date in each case is stored in a <tt>Calendar</tt> object. If the
 * dialog is cancelled, the calendar object won't be updated.
 * 
 */
public class DateTimePickerDialog extends JDialog {
	/**
	 * Only the date picker will be added.
	 */
	public static final int MODE_TIME = 0;
	/**
	 * Only the time spinners will be added.
	 */
	public static final int MODE_DATE = 1;
	/**
	 * Date picker and time spinners will be added.
	 */
	public static final int MODE_DATE_TIME = 2;

	private boolean confirmed;
	private Calendar calendar;
	private JSpinner hourSpinner, minuteSpinner, secondSpinner;
	private static final String[] strings;

	/**
	 * Initializes a new modal dialog including a DateTimePicker component in
	 * the supplied TimeMode.
	 * 
	 * @param mode
	 *            - Decides which components will be added to the dialog:
	 *            MODE_TIME, MODE_DATE or MODE_DATE_TIME be displayed.
	 */
	public DateTimePickerDialog(int mode) {
		this(mode, new Date());
	}

	/**
	 * Initializes a new modal dialog including a DateTimePicker component in
	 * the supplied TimeMode.
	 * 
	 * @param mode
	 *            - Decides which components will be added to the dialog:
	 *            MODE_TIME, MODE_DATE or MODE_DATE_TIME be displayed.
	 * @param visible
	 *            - The initial visibility of the window
	 */
	public DateTimePickerDialog(int mode, boolean visible) {
		this(mode, new Date(), visible);
	}

	/**
	 * Initializes a new modal dialog including a DateTimePicker component in
	 * the supplied TimeMode.
	 * 
	 * @param mode
	 *            - Decides which components will be added to the dialog:
	 *            MODE_TIME, MODE_DATE or MODE_DATE_TIME be displayed.
	 * @param date
	 *            - The date which will initially be displayed in the date- or
	 *            timepicker.
	 */
	public DateTimePickerDialog(int mode, Date date) {
		this(mode, date, true);
	}

	/**
	 * Initializes a new modal dialog including a DateTimePicker component in
	 * the supplied TimeMode.
	 * 
	 * @param mode
	 *            - Decides which components will be added to the dialog:
	 *            MODE_TIME, MODE_DATE or MODE_DATE_TIME be displayed.
	 * @param date
	 *            - The date which will initially be displayed in the date- or
	 *            timepicker.
	 * @param visible
	 *            - The initial visibility of the window
	 */
	public DateTimePickerDialog(int mode, Date date, boolean visible) {
		String token = EntryListFrame.getCurrentToken();
		confirmed = false;
		titleSelection: {
			if (mode == MODE_TIME) {
				setTitle(strings[6]);
				if (token == null) {
					break titleSelection;
				}
			}
			if (mode == MODE_DATE) {
				setTitle(strings[21]);
				if (token != null) {
					setTitle(strings[2]);
				}
			} else {
				setTitle(strings[2]);
			}
		}
		setModal(true);

		// Panel with everything
		JPanel content = new JPanel();
		content.setLayout(new MigLayout("", strings[0], strings[14]));
		this.setContentPane(content);

		JPanel dateTimePanel = new JPanel();
		content.add(dateTimePanel, strings[13]);
		new JButton(strings[18]);
		dateTimePanel.setLayout(new MigLayout("", strings[4], strings[3]));
		dateTimePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[17], TitledBorder.CENTER,
				TitledBorder.TOP, null, null));
		calendar = Calendar.getInstance();
		calendar.setTime(date);

		// Date picker
		JPanel datePanel = new JPanel();
		final JXDatePicker picker = new JXDatePicker();
		picker.setDate(calendar.getTime());
		picker.setFormats(new SimpleDateFormat(strings[20]));
		datePanel.add(picker);
		if (mode != MODE_DATE) {
			dateTimePanel.add(datePanel, strings[7]);
		}

		JPanel timePanel = new JPanel();
		timePanel.setLayout(new FlowLayout(FlowLayout.CENTER));

		timePanel.add(new JLabel(strings[5]));
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		SpinnerModel hourModel = new HourSpinnerModel(this, hour);

		hourSpinner = new JSpinner(hourModel);
		timePanel.add(hourSpinner);

		timePanel.add(new JLabel(strings[8]));
		int minute = calendar.get(Calendar.MINUTE);
		SpinnerModel minuteModel = new MinuteSpinnerModel(this, minute);
		minuteSpinner = new JSpinner(minuteModel);
		timePanel.add(minuteSpinner);

		timePanel.add(new JLabel(strings[16]));
		int second = calendar.get(Calendar.SECOND);
		SpinnerModel secondModel = new SecondSpinnerModel(this, second);
		secondSpinner = new JSpinner(secondModel);
		timePanel.add(secondSpinner);

		if (mode != MODE_TIME) {
			dateTimePanel.add(timePanel, strings[15]);
		}

		// Buttons
		JPanel buttonPanel = new JPanel();

		content.add(buttonPanel, strings[22]);
		JButton enter = new JButton(strings[9]);
		enter.addActionListener(event -> {
			confirmed = true;
			Calendar newDate = Calendar.getInstance();
			newDate.setTime(picker.getDate());
			calendar.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DATE), ((Number) hourSpinner.getValue()).intValue(),
					((Number) minuteSpinner.getValue()).intValue(), ((Number) secondSpinner.getValue()).intValue());
			dispose();
		});
		buttonPanel.setLayout(new MigLayout("", strings[1], strings[10]));
		buttonPanel.add(enter, strings[19]);

		JButton abort = new JButton(strings[11]);
		abort.addActionListener(event -> {
			confirmed = false;
			dispose();
		});
		buttonPanel.add(abort, strings[12]);

		pack();
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((size.width - this.getWidth()) / 2, (size.height - this.getHeight()) / 2);
		setAlwaysOnTop(true);
		this.setVisible(visible);
		if(Session.getActive()!=null) {
			EntryListFrame.setCurrentToken("");
		}
	}

	/**
	 * Returns how the dialog has ended. True means that the confirm button
	 * was pressed, false means that the dialog was cancelled or closed.
	 * 
	 * @return whether the dialog was confirmed
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Returns the date in the specified mode.
	 * 
	 * @return Returns the date in the specified mode
	 */
	public Date getSelectedDate() {
		return calendar.getTime();
	}

	// Builds the string table from its encoded form
	static {
		String[] table = new String[23];
		int count = 0;
		String[] sources = { "]DB\tNv\n]DB\tNv\u000e[xm\u0014EK_\tJNubBD\u0003\u0019J;b\u0003D\u000fTN\u0004]~k;\u0006]DB\tNv\u0005NLE\u0014\u0003\u000bEK_\tJNurJ]\u0003\u000eeF\\\n\u0019\u001bu6\u000fW\u0014V\\-\u0007KJ^\u0013MNo\u0002Ih\u0002]~", ",+7l5.\b\f/5cpp\u001c_\r\f/5cpr\u001c_f>}?5\b4-+`'\u001fg2\u000e\f/5cpr\u001c^f>}?5D\u0007</:`>&\u0006\r++-jp#R\u000bj-f='\u0003!%.\b\f/5cps\u001c_\n\u00163 v}\u000fqB.=\u000b,\"6`#'\u001c\u000b+-j\u000e\f/5cpr\u001c^f>}?5D" };
		char[] firstLengths = { '\u0006', '\u0006' };
		int[] keys = { 73, 32 };
		int[] mask = { 79, 106, 121, 47, 112, 98, 28 };
		for (int pass = 0; pass < sources.length; pass++) {
			String source = sources[pass];
			int length = source.length();
			char segmentLength = firstLengths[pass];
			int position = -1;
			while (true) {
				position++;
				char[] chars = source.substring(position, position + segmentLength).toCharArray();
				int index = 0;
				do {
					chars[index] = (char) (chars[index] ^ (keys[pass] ^ mask[index % 7]));
					index++;
				} while (index < chars.length);
				table[count++] = new String(chars).intern();
				if ((position += segmentLength) >= length) {
					break;
				}
				segmentLength = source.charAt(position);
			}
		}
		strings = table;
	}
}
