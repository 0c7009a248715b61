package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ViewToolBar {

	StructureViewer settings;

	private JToolBar toolBar;

	private JRadioButton singleOption = null;
	private JRadioButton doubleOption = null;
	private JRadioButton fitWidth = null;
	private JRadioButton fitHeight = null;

	private JRadioButton viewSingle = null;
	private JRadioButton viewDouble = null;
	private JRadioButton viewContinuous = null;
	private JRadioButton viewFacing = null;
	private JRadioButton viewBook = null;
	private JRadioButton viewCover = null;

	private JButton prevButton = null;
	private JButton nextButton = null;
	private JButton firstButton = null;
	private JButton lastButton = null;
	private JButton copyButton = null;

	private JLabel statusLabel = null;

	private ProgressDialog2 helper = new ProgressDialog2();

	private boolean built = false;

	private Clipboard clipboard = null;

	public JToolBar getToolBar() {
		return toolBar;
	}

	public ViewToolBar(StructureViewer settings) {
		this.settings = settings;
		toolBar = buildToolBar();
	}

	private JToolBar buildToolBar() {

		JToolBar toolBar = new JToolBar(SwingConstants.HORIZONTAL);
		toolBar.setFloatable(false);

		String SBASE = unnamed.ViewToolBar.strings[17];

		{
			JToolBar subBar = new JToolBar();
			subBar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

			JRadioButton button = null;

			{
				int index = 28;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[7];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createRadioButton(display, ButtonFactory.createIcon(unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[53], unnamed.ViewToolBar.strings[45]), SBASE + unnamed.ViewToolBar.strings[3], null, null, new Messages(
						tooltip), id);
				button.addActionListener(event -> applySettings(1, 1, settings.getDisplayStyle()));
				subBar.add(button);

				singleOption = button;

			}

			{
				int index = 6;
				String iconName = SBASE + unnamed.ViewToolBar.strings[3];
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[19];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createRadioButton(display, ButtonFactory.createIcon(unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[60], unnamed.ViewToolBar.strings[43]), SBASE + unnamed.ViewToolBar.strings[3], null, null, new Messages(
						tooltip), id);

				button.addActionListener(event -> applySettings(1, 2, settings.getDisplayStyle()));

				button.setDisabledIcon(ImageIcons.loadIcon(iconName, unnamed.ViewToolBar.strings[20], id));

				subBar.add(button);

				doubleOption = button;

			}

			{
				int index = 72;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[71];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createRadioButton(display, ButtonFactory.createIcon(unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[79], unnamed.ViewToolBar.strings[46]), SBASE + unnamed.ViewToolBar.strings[3], null, null, new Messages(
						tooltip), id);

				button.addActionListener(event -> applySettings(2, settings.getRenderMode(), 2));

				subBar.add(button);

				fitWidth = button;

			}

			{
				int index = 69;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[50];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createRadioButton(display, ButtonFactory.createIcon(unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[57], unnamed.ViewToolBar.strings[14]), SBASE + unnamed.ViewToolBar.strings[3], null, null, new Messages(
						tooltip), id);

				button.addActionListener(event -> applySettings(2, settings.getRenderMode(), 1));

				subBar.add(button);

				fitHeight = button;

			}

			{
				JRadioButton tb = null;
				int index = 59;
				boolean selected = true;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[47];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new ToggleAction(
								this, ""), new Messages(tooltip), id);
				subBar.add(tb);
				viewSingle = tb;
				viewSingle.setSelected(selected);

			}

			{
				JRadioButton tb = null;
				int index = 64;
				int index2 = 75;
				boolean selected = true;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[35];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index2],
						unnamed.ViewToolBar.strings[index2], unnamed.ViewToolBar.strings[index2], SBASE, null, new ViewDoubleAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(tb);
				viewDouble = tb;
				viewDouble.setSelected(selected);

			}

			{
				JRadioButton tb = null;
				int index = 9;
				boolean selected = true;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[26];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new ViewContinuousAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(tb);
				viewContinuous = tb;
				viewContinuous.setSelected(selected);

			}

			{
				JRadioButton tb = null;
				int index = 76;
				int index2 = 37;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[11];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index2],
						unnamed.ViewToolBar.strings[12], unnamed.ViewToolBar.strings[74], SBASE, null, new ViewFacingAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(tb);
				viewFacing = tb;
				viewFacing.setSelected(settings.isShowSurface());

			}

			{
				JRadioButton tb = null;
				int index = 30;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[61];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new ViewBookAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(tb);
				viewBook = tb;

			}

			{
				JRadioButton tb = null;
				int index = 62;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[18];

				Messages display = Messages.defaultStyle;
				tb = ButtonFactory.createToggleButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new ViewCoverAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(tb);
				viewCover = tb;

			}

			toolBar.add(subBar);
			toolBar.addSeparator();

		}

		{
			JToolBar subBar = new JToolBar();
			subBar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));
			subBar.addSeparator();
			// prev button
			{
				JButton button = null;
				settings.getSelected();
				int index = 56;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[27];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new PrevAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(button);
				subBar.addSeparator();

				prevButton = button;

				prevButton.setDisabledIcon(ImageIcons.loadIcon(SBASE, unnamed.ViewToolBar.strings[8], id));

			}
			// next button
			{
				JButton button = null;
				int index = 10;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[55];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
						unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new NextAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(button);
				subBar.addSeparator();

				nextButton = button;

				nextButton.setDisabledIcon(ImageIcons.loadIcon(SBASE, unnamed.ViewToolBar.strings[29], id));

			}

			{
				JButton button = null;
				int index = 67;
				int index2 = 13;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[80];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index2],
						unnamed.ViewToolBar.strings[66], unnamed.ViewToolBar.strings[32], SBASE, null, new FirstAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(button);
				subBar.addSeparator();

				firstButton = button;

				firstButton.setDisabledIcon(ImageIcons.loadIcon(SBASE, unnamed.ViewToolBar.strings[49], id));

			}

			{
				JButton button = null;
				int index = 40;
				int index2 = 38;
				int id = 26;
				String tooltip = unnamed.ViewToolBar.strings[41];

				Messages display = Messages.defaultStyle;
				button = ButtonFactory.createButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index2],
						unnamed.ViewToolBar.strings[77], unnamed.ViewToolBar.strings[24], SBASE, null, new LastAction(this, ""),
						new Messages(tooltip), id);
				subBar.add(button);
				subBar.addSeparator();

				lastButton = button;

				lastButton.setDisabledIcon(ImageIcons.loadIcon(SBASE, unnamed.ViewToolBar.strings[58], id));

			}

			toolBar.add(subBar);

		}

		{
			JButton button = null;
			int index = 39;
			int id = 26;
			String tooltip = unnamed.ViewToolBar.strings[51];

			Messages display = Messages.defaultStyle;
			button = ButtonFactory.createButton(display, unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index],
					unnamed.ViewToolBar.strings[index], unnamed.ViewToolBar.strings[index], SBASE, null, new CopyAction(this, ""),
					new Messages(tooltip), id);

			{
				toolBar.add(Box.createHorizontalGlue());
				toolBar.add(button);
			}

			copyButton = button;

		}

		{
			statusLabel = new JLabel(unnamed.ViewToolBar.strings[68]);
			statusLabel.setFont(new Font(unnamed.ViewToolBar.strings[23], Font.BOLD, 14));
			statusLabel.setBorder(new EmptyBorder(5, 20, 5, 10));
			addCopyMenu(statusLabel,
					Messages.format(unnamed.ViewToolBar.strings[0]), true);
			toolBar.add(statusLabel);

		}

		built = true;

		toolBar.invalidate();

		return toolBar;
	}

	private void addCopyMenu(JLabel label, String copyMsg, boolean hack) {

		final JPopupMenu menu = new JPopupMenu();
		attachMenu(label, menu);

		final JMenuItem option = new JMenuItem(copyMsg);

		option.addActionListener(event -> {
			String text = label.getText();
			if (hack) {
				if (text.contains(unnamed.ViewToolBar.strings[25])) {
					text = text.substring(text.indexOf(unnamed.ViewToolBar.strings[25]) + 1);
				}
				if (text.contains("")) {
					text = text.substring(0, text.indexOf(""));
				}
			}
			text = text.trim();
			StringSelection selection = new StringSelection(text);
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(selection, null);

		});

		menu.add(option);

	}

	private static void attachMenu(Component c, JPopupMenu menu) {
		MouseListener popupListener = new PopupMouseListener(menu);
		c.addMouseListener(popupListener);
	}

	public void refresh() {

		Session[] array = getSharedArray();

		if (!built) {
			return;
		}

		boolean value = true;
		Frame2 frame = settings.getSelected();

		singleOption.setVisible(value);
		doubleOption.setVisible(value);
		fitWidth.setVisible(value);
		fitHeight.setVisible(value);
		viewSingle.setVisible(value);
		viewDouble.setVisible(value);
		viewContinuous.setVisible(value);
		viewFacing.setVisible(value);
		viewBook.setVisible(value);
		viewCover.setVisible(value);
		prevButton.setVisible(value);
		nextButton.setVisible(value);
		firstButton.setVisible(value);
		copyButton.setVisible(value);
		statusLabel.setVisible(value);

		if (frame == null) {
			return;
		}

		Geometry2.Translation trans = frame.getTranslation();
		boolean layoutConstrained = (Math.abs(trans.y) == 1.0);

		if (layoutConstrained) {
			fitWidth.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[22]));
			fitHeight.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[70]));
		}
		if (!layoutConstrained || array == null) {
			fitWidth.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[31]));
			fitHeight.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[5]));
		}

		if (settings.getRenderMode() == 1) {
			String kind = frame.getKind();
			if (kind.equals(unnamed.ViewToolBar.strings[44]) || kind.equals(unnamed.ViewToolBar.strings[33]) || kind.equals(unnamed.ViewToolBar.strings[2]) || kind.equals(unnamed.ViewToolBar.strings[36])) {
				doubleOption.setEnabled(false);
				if (array == null) {
					doubleOption.setEnabled(true);

				}
			} else {
				doubleOption.setEnabled(true);
			}

			singleOption.setSelected(settings.getRenderMode() == 1);
			doubleOption.setSelected(!(settings.getRenderMode() == 1));

			if (array == null) {
				fitWidth
						.setSelected(settings.getDisplayStyle() == 2);
				fitHeight.setSelected(settings.getDisplayStyle() == 1);
			}
		} else {
			fitWidth
					.setSelected(settings.getDisplayStyle() == 2);
			fitHeight.setSelected(settings.getDisplayStyle() == 1);
		}

		boolean flag = frame.isPerspective();
		viewSingle.setVisible(flag);
		viewDouble.setVisible(flag);
		viewContinuous.setVisible(flag);
		viewFacing.setVisible(flag);
		viewBook.setVisible(flag);
		viewCover.setVisible(flag);
		nextButton.setVisible(flag);
		firstButton.setVisible(flag);
		copyButton.setVisible(flag);

		String title = frame.getTitle();
		if (frame.getTitle().startsWith(unnamed.ViewToolBar.strings[65])) {
			title = unnamed.ViewToolBar.strings[4];
		}

		nextButton
				.setMinimumSize(new Dimension(50, 40));

		boolean featureMissing = !frame.hasFeature((byte) 2);
		if (featureMissing) {
			prevButton.setEnabled(false);
			prevButton
					.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[21]));
			nextButton.setEnabled(false);
			nextButton
					.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[54]));
			String pre = frame.getPageNumber() + Messages.format(unnamed.ViewToolBar.strings[42]);
			statusLabel.setText(title + unnamed.ViewToolBar.strings[48] + pre);
			statusLabel.setToolTipText(statusLabel.getText());
			statusLabel.setFont(new Font(unnamed.ViewToolBar.strings[63], Font.ITALIC, 14));
			statusLabel.setForeground(Color.GRAY);
		}
		if (!featureMissing || array == null) {
			prevButton.setEnabled(true);
			prevButton
					.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[15]));
			nextButton.setEnabled(true);
			nextButton
					.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[16]));
			statusLabel.setText(title + unnamed.ViewToolBar.strings[25] + frame.getPageNumber());
			statusLabel.setToolTipText(statusLabel.getText());
			statusLabel.setFont(new Font(unnamed.ViewToolBar.strings[23], Font.BOLD, 14));
			statusLabel.setForeground(Color.BLACK);

			nextButton
					.setMinimumSize(new Dimension(100, 40));
		}

		firstButton
				.setMinimumSize(new Dimension(50, 40));

		String kind = frame.getKind();

		if (frame.hasFeature((byte) 2) && frame.isReady() && kind.equals(unnamed.ViewToolBar.strings[52])) {
			firstButton.setEnabled(true);
			firstButton
					.setToolTipText(Messages.format(unnamed.ViewToolBar.strings[34]));
			firstButton
					.setMinimumSize(new Dimension(100, 40));
		}

	}

	public void applySettings(int mode, int param1, int param2) {

		Frame2 frame = settings.getSelected();

		if (frame != null) {

			if (mode == 1) {
				String kind = frame.getKind();
				if (kind.equals(unnamed.ViewToolBar.strings[52]) || kind.equals(unnamed.ViewToolBar.strings[73]) || kind.equals(unnamed.ViewToolBar.strings[1]) || kind.equals(unnamed.ViewToolBar.strings[78])) {
					param1 = 1;
				}
			}

		}

		settings.setColorMode(mode);
		settings.setMode(param1);
		settings.setDisplayStyle(param2);

		settings.resetView();

		refresh();

	}

	private static Session[] sharedArray = new Session[2];

	private static final String strings[];

	public static void setSharedArray(Session[] array) {
		sharedArray = array;
	}

	public static Session[] getSharedArray() {
		return sharedArray;
	}

	static

	{
		// decodes the packed string table: each segment is preceded by its length,
		// the first segment's length is given here
		String as[] = new String[81];
		int k = 0;
		String packed = "\u0002\b\u0013\r\u00052\b\u000f\u001d(\u00051\u000b\u0002\u0000)\u0001n\u0012\u0014\t\u0017\u001d83=%G\u0010\u0000>*;5\u0012\u0011\u0011\u0016\u0002\b\u000f\u001b9-x#\u001eC\u0017$>1/KC\u0016-342\u0004,\b\u0015\u0011\n\u0003\u0006\u000f\u0018l,,8\u000b\u0006\u0004#\u0006\u0000\u001f\t5\u0006\u0004+*0-/\u0003\u0007'\b\u0011\u0003--<\u0010\u0012\u000f\f\u0003l+0$G\u0010\u0001>99\"\u0002\u00061\u0006\r\u0011 ,\b\"\b\u000f\u0018-/+$\u000f \u0004\u0017\u001d#1\u00072\u0002\u000f\u0011/+=%\r\u0011\u0015\u0006\u0002%0-2G\u0015\u001d)(\t\u000f\u0002\u001b\u0000l)1$\u0010\u0005(\u0004\f\u001a?\u0017\u0012\u000f\f\u0003l+0$G\u0010\u0011 :;5\u000e\f\u001al06-\u001e\u000b\u0012\u0013\n\u0017'\u007f+5\u001e\u000f\u0011\u0004,\b\u0015\u0011\u0010\u000f\bC\u0004>:.(\b\u0016\u0007l)1$\u0010\u001e\u0002\b\u000f\u001b9-x#\u001eC\u0017$>1/GK\u0012%'=%G\u000f\u001550-5N\u0006\u0005\u000e\u0002\u0018#8\u0006$\u001f\u0013\u0015\";\u0001b\u000b\u0012\u000f\f\u0003l39#\u0002\u000f\u0007\r\u0011\u0015\u0006\u0002%0-2G\u0015\u001d)(\u00051\u000e\u0015\u001b8\u0007'\b\u0011\u0003--<\u0006$\t\u0017\u001d8&\u0017\u0002\b\u000f\u001b9-x#\u001eC\u0017$>1/KC\u000786;*\u0014\b\"\b\u000f\u0018-/+$\u00052\b\u000f\u001d(\u0016\u0003\u0006\u0000\u001fl+7a\u0013\u000b\u0011l913\u0014\u0017T:6=6\u000e\u0012\u000f\f\u0003l7!%\u0015\f\u0013)1+\b2\u0012\u0001\u0012>>5$\u00061\u0006\r\u0011 ,\u0006$\u001f\u0013\u0015\";\u0006$\u001f\u0013\u001b>+";
		int packedLength = packed.length();
		int segmentLength = '\u0004';
		int key = 52;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char ac[] = packed.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 117;
					break;
				case 1:
					mask = 83;
					break;
				case 2:
					mask = 87;
					break;
				case 3:
					mask = 64;
					break;
				case 4:
					mask = 120;
					break;
				case 5:
					mask = 107;
					break;
				default:
					mask = 108;
					break;
				}
				ac[index] = (char) (ac[index] ^ (key ^ mask));
				index++;
			} while (index < ac.length);
			as[k++] = new String(ac).intern();
			pos += segmentLength;
			if (pos < packedLength) {
				segmentLength = packed.charAt(pos);
			} else if (!lastPart) {
				packed = "\u0017, &\u0011\b\t>5#3_\u001a\u0002\u0017#\tR|<(\u001c\u0007\u000e\u0016}\r\u001f;&\" \u001f\u000e\u001e133\u001a\b\u0005\u0013&\"(\b\u000e\u0002=&(\u000b3\u0018\u001785$\u000b\t\u000f\u000f\u0000;$&\u000b\t4\u00011<\"\u001c\u0018\u000e\u0016\u000f&;7 \u0013\tK\u0006<5g\t\u0005\u000e\u0005\u0002Rw\b\u0011;<+\u001e\u001c\u0018\u0017\u00161;<(\n\u001eK\u0010-p$\u0017\r\u0002\u001cxp%\u001e\u0000\u0007\u0001\u00161; >_\u0018\u0003\u0017t#\"\u0013\t\b\u000614g\u0016\u0018\u000e\u001f\u0006\u0013:3/\u0010\u001e\u000e\u0002=&(\u000b3\u0018\u001785$\u000b\t\u000f\f<;p)\u001a\u0014\u001fR\"9\"\b\t<1(3_\u001a\u0002\u0017#\u0004\u001053,\u000f\u00137$.\u0010\u00024\u00011<\"\u001c\u0018\u000e\u0016\u0006\u0017, &\u0011\b\u0006\u001e5)(\n\u0018\r\u001f;&\" \u001f\u000e\u001e133\u001a\b\u0011!<?0_\u0018\u0003\u0017t2&\u001c\u0007\t\u001d:5\u0006\u0014=<3\u001a\u001e\u00066=1+\u0010\u000b\u000b\u001c1'\u0018\u000f\u001e\u000e\u0001'5#\b\u0007:$.\u000b\u0000\u000e\u0016\b\u0011;<+\u001e\u001c\u0018\u0017\b\u0011;<+\u001e\u001c\u0018\u0017\f<;p4\u001a\u0000\u000e\u0011 9(\u0011\u0006\u00137$.\u0010\u0002%1;<(\n\u001eK\u0010-p$\u0017\r\u0002\u001cxp%\u001e\u0000\u0007\u0001tx!\u0016\u0014\u000e\u0016t<&\u0006\u0003\u001e\u0006}\u00171;<(\n\u001eK\u0010-p$\u0017\r\u0002\u001cxp4\u000b\u0005\b\u0019'\u0006\u0000;$&\u000b\t\u0005\u0013&\"(\b\u000e\u00025>\"\u0013\u001f4\u0002&54\f\t\u000f\u0003\u001c1'\u000e\u00025>\"\u0013\u001f4\u0002&54\f\t\u000f\u0006\u0017, &\u0011\b\u0005\u0002813\u001a\u000f\u0000;$&\u000b\t4\u00011<\"\u001c\u0018\u000e\u0016\n4=\"4\u000bL\u001d\u001b1'";
				packedLength = packed.length();
				segmentLength = '\u0006';
				key = 7;
				pos = -1;
				lastPart = true;
			} else {
				break;
			}
		}

		strings = as;
	}


}
