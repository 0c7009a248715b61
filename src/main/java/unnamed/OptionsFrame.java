package unnamed;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class OptionsFrame extends JFrame implements KeyHandler, MouseListener, ChangeListener2
{

	public static void main(String[] args)
	{
		EventQueue.invokeLater(new NoOpRunnableA());
	}

	public MainWindow getContext()
	{
		return context;
	}

	public Project4 getSettings()
	{
		return settings;
	}

	public AppContext3 getStore()
	{
		return store;
	}

	protected boolean isFlagSet(byte inFlag)
	{
		if ((flags & inFlag) != 0)
		{
			return true;
		}
		return false;
	}

	public void addListener(ChangeListener2 listener)
	{
		listeners.add(ChangeListener2.class, listener);
	}

	public void removeListener(ChangeListener2 listener)
	{
		listeners.remove(ChangeListener2.class, listener);
	}

	public ChangeListener2[] getListeners()
	{
		return listeners.getListeners(ChangeListener2.class);
	}

	public OptionsFrame(String inTitle, MainWindow inContext, byte inFlags)
	{
		context = inContext;
		settings = context.getController();
		store = settings.getStore();

		setTitle(inTitle);

		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);

		flags = inFlags;

		registerFocusListener();
	}

	public void buildLayout()
	{
		contentPanel = new JPanel();
		
		scrollPane = new JScrollPane(contentPanel);

		setContentPane(scrollPane);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new MigLayout("", lookupStrings[19], lookupStrings[12]));

		if (isFlagSet(FLAG_TOP_PANEL))
		{
			buildTopPanel();
		}

		if (isFlagSet(FLAG_MIDDLE_PANEL))
		{
			buildMiddlePanel();
		}

		if (isFlagSet(FLAG_BOTTOM_PANEL))
		{
			buildBottomPanel();
		}

		validate();
		repaint(50);
	}

	protected void buildTopPanel()
	{
		topPanel.setLayout(new MigLayout("", lookupStrings[17], lookupStrings[2]));
		contentPanel.add(topPanel, lookupStrings[8]);

		addTopPanelContent();
	}

	protected void addTopPanelContent()
	{

	}

	protected void buildMiddlePanel()
	{
		middlePanel.setLayout(new MigLayout("", lookupStrings[19], lookupStrings[15]));
		contentPanel.add(middlePanel, lookupStrings[20]);

		addMiddlePanelContent();
	}

	protected void addMiddlePanelContent()
	{

	}

	protected void buildBottomPanel()
	{
		bottomPanel.setLayout(new MigLayout("", lookupStrings[5], lookupStrings[21]));
		contentPanel.add(bottomPanel, lookupStrings[16]);

		addButtons();

		addHelpButton();
	}

	protected void addButtons()
	{

		addOkButton();

		addCancelButton();
	}

	private void addOkButton()
	{
		okButton = new JButton(lookupStrings[3]);

		final OptionsFrame instance = this;

		okButton.addActionListener(((event) ->
		{
			onOk();

			instance.setVisible(false);

		}));

		bottomPanel.add(okButton, lookupStrings[10]);
	}

	protected void onOk()
	{

	}

	protected void addCancelButton()
	{
		cancelButton = new JButton(lookupStrings[22]);

		final OptionsFrame instance = this;

		cancelButton.addActionListener(((event) ->
		{
			onCancel();

			instance.setVisible(false);

		}));

		bottomPanel.add(cancelButton, lookupStrings[7]);
	}

	protected void onCancel()
	{

	}

	private void addHelpButton()
	{

		int size = 32;

		Messages messages = new Messages(null, buildHelpLabel());

		JButton button = ButtonFactory.createButton(null, lookupStrings[13], lookupStrings[13], lookupStrings[13],
				lookupStrings[13], lookupStrings[18], null,
				new HelpActionListener(this, ""),
				messages, size);

		button.setSelected(false);
		bottomPanel.add(button, lookupStrings[4]);

	}

	public String buildHelpLabel()
	{
		String topic = lookupStrings[6];

		String help = lookupStrings[0];
		help += lookupStrings[14];

		if (topic != null)
		{
			help += lookupStrings[1] + topic + lookupStrings[9];
		}

		help += lookupStrings[11];

		return help;
	}

	private void registerFocusListener()
	{
		addWindowFocusListener(new WindowFocusHandler(this));
	}

	@Override
	public boolean handleKeyPressed(KeyEvent event)
	{
		switch (event.getKeyCode())
		{

		case KeyEvent.VK_CONTROL:
			break;

		}

		return true;
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{

	}

	@Override
	public void mouseEntered(MouseEvent event)
	{

	}

	@Override
	public void mouseExited(MouseEvent event)
	{

	}

	@Override
	public void mousePressed(MouseEvent event)
	{

	}

	@Override
	public void mouseReleased(MouseEvent event)
	{

	}

	@Override
	public void onEventA(Properties2 prop)
	{
		
	}

	@Override
	public void onEventB(Properties2 prop)
	{
		
	}

	@Override
	public void onEventC(Properties2 prop)
	{
		
	}

	@Override
	public void onEventD(Properties2 prop)
	{
		
	}

	@Override
	public void onEventE(Properties2 prop)
	{
		
	}
	
	@Override
	public void onEventF(Properties2 prop)
	{
		
	}
	
	@Override
	public void onEventG(Properties2 prop)
	{
		
	}

	@Override
	public void onEventH(Properties2 prop)
	{
		
	}

	@Override
	public void onEventI(Properties2 prop)
	{
		
	}

	@Override
	public void onEventJ(Properties2 prop)
	{
		
	}

	@Override
	public void onEventK(Properties2 prop)
	{

	}

	@Override
	public void onEventL(Properties2 prop)
	{

	}

	@Override
	public void forwardEventM(Properties2 prop)
	{
		String currentToken = EntryListFrame.getCurrentToken();

		ChangeListener2[] targets = getListeners();
		int index = 0;

		// with a token present, the first listener (if any) is notified first
		if (currentToken != null && targets.length > 0)
		{
			targets[index++].forwardEventM(prop);
		}

		for (; index < targets.length; index++)
		{
			targets[index].forwardEventM(prop);
		}

	}

	@Override
	public void onEventN(Properties2 prop)
	{

	}

	@Override
	public void forwardEventO(Properties2 prop)
	{
		String currentToken = EntryListFrame.getCurrentToken();

		ChangeListener2[] targets = getListeners();
		int index = 0;

		// with a token present, the first listener (if any) is notified first
		if (currentToken != null && targets.length > 0)
		{
			targets[index++].forwardEventO(prop);
		}

		for (; index < targets.length; index++)
		{
			targets[index].forwardEventO(prop);
		}

	}

	@Override
	public void forwardEventP(Properties2 prop)
	{
		String currentToken = EntryListFrame.getCurrentToken();

		if (getListeners() == null || getListeners().length <= 0)
		{
			return;
		}

		ChangeListener2[] targets = getListeners();
		int index = 0;

		if (currentToken != null)
		{
			targets[index++].forwardEventP(prop);
		}

		for (; index < targets.length; index++)
		{
			targets[index].forwardEventP(prop);
		}

	}

	@Override
	public void onEventQ(Properties2 prop)
	{

	}

	@Override
	public void forwardEventR(Properties2 prop)
	{
		String currentToken = EntryListFrame.getCurrentToken();

		if (getListeners() == null || getListeners().length <= 0)
		{
			return;
		}

		ChangeListener2[] targets = getListeners();
		int index = 0;

		if (currentToken != null)
		{
			targets[index++].forwardEventR(prop);
		}

		for (; index < targets.length; index++)
		{
			targets[index].forwardEventR(prop);
		}

	}

	@Override
	public void onEventS(Properties2 prop)
	{
		
	}

	@Override
	public void onEventT(Properties2 prop)
	{
		
	}

	@Override
	public void onEventU(Properties2 prop)
	{
		
	}

	@Override
	public void onEventV(Properties2 prop)
	{
		
	}

	@Override
	public void onEventW(Properties2 prop)
	{
		
	}
	
	protected JPanel contentPanel;
	
	protected MainWindow context;
	protected Project4 settings = null;
	protected AppContext3 store = null;

	protected JPanel topPanel = new JPanel();
	protected JPanel middlePanel = new JPanel();
	protected JPanel bottomPanel = new JPanel();

	protected static final byte FLAG_TOP_PANEL = 0x01;
	protected static final byte FLAG_MIDDLE_PANEL = 0x02;
	protected static final byte FLAG_BOTTOM_PANEL = 0x04;

	protected byte flags = 0;

	protected JButton okButton;
	protected JButton cancelButton;

	private final EventListenerList listeners = new EventListenerList();
	
	private JScrollPane scrollPane;
	
	private static final String[] lookupStrings;
	
	// Decodes the lookup strings from their stored form, chunk by chunk
	static
	{
		String[] strings = new String[23];
		int i = 0;
		String str = "r#\u0002ve,\fr)\u0004%Aw+>k\u0019u)\u0002\u0015\u0016\u0002\u0001\u0000\b-.\u001aw)\"g~\f\u0015\u0016-|{}0\u0013\u0010+@T\u001a:#\u0013;fb3'$\u0018h)}!n?\u001erz20'%\u0012t~\b-.\u001aw)!g~\u000e-.\u001aw)\"g~gV|{}0\u0001`\b-.\u001aw) g~\u0007rd\u001eod~y";
		int len = str.length();
		char chunk = 6;
		int idx = -1;
		int strip = 107;
		boolean secondPart = false;
		while (true)
		{
			idx++;
			char[] chars = str.substring(idx, idx + chunk).toCharArray();
			int pos = 0;
			do
			{
				int mask;
				switch (pos % 7)
				{
				case 0:
					mask = 37;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 29;
					break;
				case 3:
					mask = 112;
					break;
				case 4:
					mask = 98;
					break;
				case 5:
					mask = 121;
					break;
				default:
					mask = 44;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (strip ^ mask));
				pos++;
			}
			while (pos < chars.length);

			strings[i++] = new String(chars).intern();

			if ((idx += chunk) < len)
			{
				chunk = str.charAt(idx);
				continue;
			}

			if (secondPart)
			{
				break;
			}

			str = "NMv' &kHKp\u0004}uA0\u000e)r\u0013\u000f\"=uz~^|}+\"\u0006Nw_/%\u0014\u000fvuA,ry<'<\r' &km\u0006Nw_/%\u0014\r|sB.!f~`dY/<:\u0006Nw_/%\u0014\u000evuA,ry<$<\r' &k\u0002NM\u0006VqC#7%";
			len = str.length();
			chunk = 10;
			idx = -1;
			strip = 48;
			secondPart = true;
		}
		lookupStrings = strings;
	}

}
