package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import net.miginfocom.swing.MigLayout;

public class ShotEditor extends OptionsFrame {
	
	JTable table;
	ObjectPlacementPanel rowEditor = null;
	DefaultTableModel tableModel;
	DataItem2 shot;
	private ArrayList<Account> addedClips = new ArrayList<Account>();
	private JTextField xDisplay = new JTextField();
	private JTextField yDisplay = new JTextField();
	private JTextField zDisplay = new JTextField();
	private JTextField zField = new JTextField();
	private JTextField yField = new JTextField();
	private JTextField xField = new JTextField();
	private JTextField nameField = new JTextField();
    private Point3d position = new geometry.Layout();
    private final EventListenerList listeners2 = new EventListenerList();
    private ButtonGroup radioGroup = null;
    private JPanel innerPanel;
    JPanel detailPanel;
    
    private static boolean editing;
	
	public ArrayList<DataItem2> getItems()
	{
		return settings.getShots();
	}
	
	public JRadioButton getSelectedButton()
	{
		for (Enumeration<AbstractButton> buttons = radioGroup.getElements(); buttons.hasMoreElements();)
		{
			AbstractButton button = buttons.nextElement();
			if (button.isSelected())
			{
				return (JRadioButton)button;
		    }
		}

		return null;
	}
	
    public void addListener(TreeChangeListener listener) {
    	for (final TreeChangeListener listener2 : getListeners2()) {
    		if (listener2 == listener) {
    			return;
    		}
    	}
    	
        listeners2.add(TreeChangeListener.class, listener);
    }

       
    public void removeListener(final TreeChangeListener aTreeChangeListener) {
        this.listeners2.remove(TreeChangeListener.class, aTreeChangeListener);
    }

    public TreeChangeListener[] getListeners2() {
    	return listeners2.getListeners(TreeChangeListener.class);
    }
	
	

	public ShotEditor(String title, MainWindow mainWindow2, DataItem2 itemAtRow) {
		super(title, mainWindow2, (byte) 6);
		
		shot = itemAtRow;
		
		if (shot == null)
		{
			Matrix42 matrix42 = new Matrix42();
			matrix42.setIdentity();
			shot = new DataItem2(settings, "" + (getItems() != null ? getItems().size() : 0) + 1, "", 0L, matrix42);
			
			Matrix42 matrix422 = new Matrix42();
			matrix422.setIdentity();
			shot.setFrame(matrix422);
		}
		
		buildLayout();
	}
	
	// build the central UI
	@Override
	protected void buildMiddlePanel() {
		middlePanel = new ClipBuilder(this, (byte) 7);
		contentPanel.add(middlePanel, strings[64]);
		addMiddlePanelContent();
	}
	

	@Override
	protected void onOk() {
        okButton.setName(strings[2]);
        
        if (!(shot.getEntries().size() > 0 || addedClips.size() > 0))
        {
            if (JOptionPane.showConfirmDialog(this, strings[48], strings[31], JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
            {
                return;
            }
        }
        
       	saveValues();
	
		shot.addClips(addedClips);
		
		if (!settings.getShots().contains(shot))
		{	
			if (getItems() != null)
			{
				settings.addShot(shot);
				if (isNotEditing())
				{
					settings.updateShot(shot);
				}
			}
		}
		else
		{
			settings.updateShot(shot);
		}
	
		setVisible(false);
	}

	@Override
	protected void onCancel() {
		if (JOptionPane.showConfirmDialog(this, strings[62], strings[57], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			setVisible(false);
		}
	}
	
	  private void saveValues()
	    {
		shot.setName(nameField.getText());

        float x = (float) NumberParser.parseDouble(this.xField.getText(), position.x);
        float y = (float) NumberParser.parseDouble(this.yField.getText(), position.y);
        float z = (float) NumberParser.parseDouble(this.zField.getText(), position.z);
        
        Config2 config = AppContext2.getInstance().getConfig();

        Point3d pos = config.fromDisplayCoordinates(x, y, z, true);
        
        Matrix42 frame = new Matrix42();
        frame.setIdentity();

        Point3f xyz2 = new Point3f(pos);

        frame.m03 = (xyz2.x);
        frame.m13 = (xyz2.y);
        frame.m23 = (xyz2.z);
	    
        shot.setFrame(frame);
	    
        for (Entry entry : (shot.getEntries()))
	    {
	    	((Account)entry).getFrame();
	    	((Account)entry).refresh();
	    }

        String selectedRadioButton = getSelectedButton().getText();
        
	    if (selectedRadioButton == strings[65]){
	    	shot.setShotType(ShotType.valueOf(strings[3]));
	    	
	    	if (editing)
	    	{
	    		return;
	    	}
	    }

	    shot.setShotType(ShotType.valueOf(strings[29]));
	    }

	
	public void addTablePanel(JPanel panel, JPanel middlePanel1)
	{
	    panel.add(middlePanel1, strings[63]);
	    
		middlePanel1.setLayout(new MigLayout("", strings[59], strings[0]));
		middlePanel1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), strings[26], 2, 2, null, null));
		
		JScrollPane scrollPane = new JScrollPane();
		middlePanel1.add(scrollPane, strings[35]);
		
		Object[] columnNames = {strings[46], strings[60], strings[39], strings[42], strings[41],
				strings[23], strings[16], strings[61]};

		tableModel = new ReadOnlyShotTableModel(this, null, columnNames);

		if (shot.getEntries().size() > 0)
		{
			for (Entry entry : shot.getEntries())
			{
				try
				{
					addClipRow((Account)entry);
				}
				catch (Throwable t)
				{
					System.out.println(t.toString());
				}
			}
		}

		table = new ItemTable(this, tableModel);
		scrollPane.setViewportView(table);

		table.addMouseListener(new ItemTableMouseListener(this));
	}
	
	public void addSpecPanel(JPanel panel)
	{
		panel.setLayout(new MigLayout("", strings[33], strings[49]));
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), strings[66], 2, 2, null, null));
		
		innerPanel = new JPanel();
		innerPanel.setLayout(new MigLayout("", strings[59], strings[0]));
		panel.add(innerPanel, strings[47]);
		
		JCheckBox chckbxNewCheckBox = new JCheckBox(strings[27]);
		panel.add(chckbxNewCheckBox, strings[19]);
		
		chckbxNewCheckBox.addActionListener(new ToggleVisibilityListener(this, panel));
		
		detailPanel = new DetailPanel(this);
		detailPanel.setLayout(new MigLayout("", strings[59], strings[0]));

		addNameRow(innerPanel);

		addCoordinateFields(detailPanel, true);
	}
	
	private void addNameRow(JPanel innerPanel) {

		innerPanel.add(new JLabel(strings[13]), strings[12]);

		nameField = new JTextField();
		nameField.setText(shot.getName());
		innerPanel.add(nameField, strings[6]);
		nameField.setColumns(10);
	}
	
	private void addCoordinateFields(JPanel panel, boolean newVal) {

		JLabel lblNewLabel_1 = new JLabel(strings[44]);
		lblNewLabel_1.setEnabled(newVal);
		panel.add(lblNewLabel_1, strings[12]);

		Matrix42 frame = shot.getFrame();	
        
        Point3d lid = new Point3d();
        
        Config2 config = AppContext2.getInstance().getConfig();
        
        if (frame != null) {
        	lid = config.toDisplayCoordinates(frame.getM03(), frame.getM13(), frame.getM23(), true);
        }
        
        position = new geometry.Layout(lid.x, lid.y, lid.z);
		
		xField.setEnabled(newVal);
		
		panel.add(xField, strings[10]);
		xField.setColumns(10);
		xField.setText(position.x+"");
		
		ChangeListener xChangeListener = (e) -> {
			position.x = (float) NumberParser.parseDouble(xField.getText(), position.x);
    		xDisplay.setText(FormUtil.truncateToThousandth(position.x)+"");
    		fireChanged();
    	};

		UiHelper.addTextChangeListener(xField, xChangeListener);
		
		yField.setEnabled(newVal);
		panel.add(yField, strings[15]);
		yField.setColumns(10);
		yField.setText(position.y+"");
		
		ChangeListener yChangeListener = (e) -> {
			position.y = (float) NumberParser.parseDouble(yField.getText(), position.y);
    		yDisplay.setText(FormUtil.truncateToThousandth(position.y)+"");
    		fireChanged();
    	};
		
		UiHelper.addTextChangeListener(yField, yChangeListener);
		
		zField.setEnabled(newVal);

		panel.add(zField, strings[14]);
		zField.setColumns(10);
		zField.setText(position.z+"");

		ChangeListener zChangeListener = (e) -> {
			position.z = (float) NumberParser.parseDouble(zField.getText(), position.z);
    		zDisplay.setText(FormUtil.truncateToThousandth(position.z)+"");
    		fireChanged();
    	};

		UiHelper.addTextChangeListener(zField, zChangeListener);
		
		JLabel lblNewLabel_2 = new JLabel(strings[70]);
		lblNewLabel_2.setEnabled(newVal);
		panel.add(lblNewLabel_2, strings[67]);

		JRadioButton startRadioButton = new JRadioButton(strings[69]);
		JRadioButton seqRadioButton = new JRadioButton(strings[45]);
		
		if (shot.getShotType() == ShotType.Sequenceur_Camera) {
			seqRadioButton.setSelected(true);
			
			if (!editing)
			{
				startRadioButton.setSelected(true);
			}
		}
		else {
			startRadioButton.setSelected(true);
		}
		
		radioGroup = new ButtonGroup();
		radioGroup.add(startRadioButton);
		radioGroup.add(seqRadioButton);
		
		startRadioButton.setEnabled(newVal);
		seqRadioButton.setEnabled(newVal);
		
		panel.add(startRadioButton, strings[9]);
		panel.add(seqRadioButton, strings[11]);
	}
	

	public void addClipsPanel(JPanel middlePanel1, JPanel panel)
	{
		JPanel clipsPanel = new JPanel();
		clipsPanel.setLayout(new MigLayout("", strings[59], strings[0]));
		middlePanel1.add(clipsPanel, strings[67]);
		
		rowEditor = new ObjectPlacementPanel(this,new Account(shot, settings));
		addListener((TreeChangeListener)rowEditor);
		addListener((ChangeListener2)rowEditor);
		store.add(rowEditor);
		clipsPanel.add(rowEditor, strings[20]);
		
		addAddButton(clipsPanel);
	}
	
	private void addAddButton(JPanel panel) {
		JButton btnAdd = new JButton(strings[37]);
		
		btnAdd.addActionListener((arg0) -> {
				Account newRow = new Account(shot, settings);
				
				rowEditor.applyTo(newRow);
				int freshCount = tableModel.getRowCount()+1;
				newRow.setId(freshCount+"");
				addClipRow(newRow);
				addedClips.add(newRow);
			});
		
		panel.add(btnAdd, strings[24]);
	}
	
	private void addClipRow(Account entry) {
		String c1 = entry.getId();
		String c2 = entry.getName();
		String c3 = entry.getSource().getLabel();
		String c4 = entry.getMedia().getTitle();
		String c5 = entry.getMedia() != null ? String.valueOf(FormUtil.truncateToThousandth(entry.getMedia().getValue())): "";
		String c6 = entry.getStatus();
		String c7 = entry.getNotes();
		String c8 = entry.getRemarks() != null ? entry.getRemarks() : "";
		Object[] newRow = {c1, c2, c3, c4, c5, c6, c7, c8};
		tableModel.addRow(newRow);
	}

	@Override
	public String buildHelpLabel()
	{
        String caption = strings[1];
        String help = strings[34];
        
        help = help + strings[36];
        
		if (caption != null)
		{
			 help = help + strings[53] + caption + strings[51];
		}
        
        help = help + strings[7];
		
		help = help + strings[38];
		help = help + strings[52];
		
		help = help + strings[55];
		help = help + strings[43];
		help = help + strings[8];
		help = help + strings[68];
		help = help + strings[50];
		help = help + strings[25];
		help = help + strings[21];
		help = help + strings[30];
		help = help + strings[50];
		help = help + strings[18];
		help = help + strings[22];
		help = help + strings[4];
		help = help + strings[50];
		help = help + strings[54];
		help = help + strings[58];
		help = help + strings[50];
		help = help + strings[40];
		help = help + strings[32];
		help = help + strings[50];
		help = help + strings[17];
		help = help + strings[28];
		
		String[] d = new String[5];
        if (!isEditing()){Session.register(d);}
		return help;
	}
	
	private void fireChanged()
	{
		Annotations annotations = new Annotations();
		annotations.put(strings[56], position);
        for (final TreeChangeListener l : getListeners2()) {
            l.onItemChanged(annotations);
        }
	}
	
	private void fireInitial()
	{
		if (getListeners() != null && getListeners().length > 0) {
        	Annotations annotations = new Annotations();
		annotations.put(strings[5], position);
        for (final TreeChangeListener l : getListeners2()) {
            l.onItemChanged(annotations);
        }
		}
	}

	public static void setEditing(boolean editing2) {
		editing = editing2;
	}

	public static boolean isEditing() {
		return editing;
	}
	
	public static boolean isNotEditing(){
		return isEditing() ? false : true;
	}

	private static final String[] strings;

	// decodes the string table
	static {
		String[] decoded = new String[71];
		int count = 0;
		String encoded = "6\u001a\u0004>/8\u0012\u0002\u0002,\f>36\u0014\u001bu\u001b\f*2\u0014\u000e:9/2F\u001fE+\u00043>\t\u0001\n1\u001eg#\u000e\n\n;\f*2\u0014\u000e\r+M7;\u0007\fOx\u0004)w\u0002\u0006Y(\u0001&.F\fE7\u001f#>\b\u000e^=\u001ei\u0006\u00025>\u0001\u0006D\u0012\u000e\";\nO\u001bx]gdF^\u0006?\u001f( \u001e\bQ%%XSH*S\fQ%i%\u0003C(\u001e{x\u0004Q\b\u000e\";\nO\u001bx\\\u000e\u000e\";\nO\u001bx]k0\u0014\u0000] \b\u000e\";\nO\u0018x\\\b\u000e\";\nO\u001ax]\u0004#&:\u0003\u000e\u000e\";\nO\u0019x]k0\u0014\u0000] \u000e\u000e\";\nO\u0018x]k0\u0014\u0000] \u0005#(#\u0003\u001c(.&9\u0005\nFx\u000e+8\u0015\nYx\u0019/2F\nN1\u0019(%F\u0018C,\u0005(\"\u0012OY9\u001b.9\u0001A\u000fQ%i6\u0000Y1\u0019.8\bS\u0005:S\b\u000e\";\nO\u001ax\\\u000e\u000e\";\nO\u001ax]k0\u0014\u0000] ,,#3F\u000eZ(\b)3\u0015O^0\bg4\n\u0006Zx\u001e\"#F\u001aZx\u000f\";\t\u0018\n,\u0005\"w\u0012\u000eH4\bi\u0004Q%%X\u0006>36\u0012\u001aY\b\u000e\";\nO\u001ax\\\u0004Q%%X\u0005.+>\u0016\u001c\f>/8\u0011ON=\u0019&>\n\u001c\u0007Qh?\u0012\u0002Ff\u0011>\"&\u0013\nD;\b2%9,K5\b56\u0004Q%%X\b#(w\u0005\u0003C(\u001e\u0004Q%%X\u00066 %\t\u0018w\u0006Q/#\u000b\u0003\u0014\u0011\u000e\";\nO\u001ax]gcF^\u0006?\u001f( ";
		int encodedLength = "6\u001a\u0004>/8\u0012\u0002\u0002,\f>36\u0014\u001bu\u001b\f*2\u0014\u000e:9/2F\u001fE+\u00043>\t\u0001\n1\u001eg#\u000e\n\n;\f*2\u0014\u000e\r+M7;\u0007\fOx\u0004)w\u0002\u0006Y(\u0001&.F\fE7\u001f#>\b\u000e^=\u001ei\u0006\u00025>\u0001\u0006D\u0012\u000e\";\nO\u001bx]gdF^\u0006?\u001f( \u001e\bQ%%XSH*S\fQ%i%\u0003C(\u001e{x\u0004Q\b\u000e\";\nO\u001bx\\\u000e\u000e\";\nO\u001bx]k0\u0014\u0000] \b\u000e\";\nO\u0018x\\\b\u000e\";\nO\u001ax]\u0004#&:\u0003\u000e\u000e\";\nO\u0019x]k0\u0014\u0000] \u000e\u000e\";\nO\u0018x]k0\u0014\u0000] \u0005#(#\u0003\u001c(.&9\u0005\nFx\u000e+8\u0015\nYx\u0019/2F\nN1\u0019(%F\u0018C,\u0005(\"\u0012OY9\u001b.9\u0001A\u000fQ%i6\u0000Y1\u0019.8\bS\u0005:S\b\u000e\";\nO\u001ax\\\u000e\u000e\";\nO\u001ax]k0\u0014\u0000] ,,#3F\u000eZ(\b)3\u0015O^0\bg4\n\u0006Zx\u001e\"#F\u001aZx\u000f\";\t\u0018\n,\u0005\"w\u0012\u000eH4\bi\u0004Q%%X\u0006>36\u0012\u001aY\b\u000e\";\nO\u001ax\\\u0004Q%%X\u0005.+>\u0016\u001c\f>/8\u0011ON=\u0019&>\n\u001c\u0007Qh?\u0012\u0002Ff\u0011>\"&\u0013\nD;\b2%9,K5\b56\u0004Q%%X\b#(w\u0005\u0003C(\u001e\u0004Q%%X\u00066 %\t\u0018w\u0006Q/#\u000b\u0003\u0014\u0011\u000e\";\nO\u001ax]gcF^\u0006?\u001f( ".length();
		char chunkLength = '\u0002';
		setEditing(true);
		int offset = -1;
		int key = 94;
		boolean lastBlock = false;
		while (true) {
			offset++;
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 51;
					break;
				case 1:
					mask = 25;
					break;
				case 2:
					mask = 9;
					break;
				case 3:
					mask = 56;
					break;
				case 4:
					mask = 49;
					break;
				case 5:
					mask = 116;
					break;
				default:
					mask = 6;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < encodedLength) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = "\u001di%yK\t`\u0001n\u007fCW\tf\u001d$y\u0014\u0003`o\u007f8`+hBL\u00124Hx;K\u0003\u0005uLniK\u0003\u0016{RboCL\b4VboB\u0003\u0012|D+xFJ\u0016g\u0001x~OMFrSdv\nJ\u0012:\u0006rdnX@\u0003\u000e\u001di%hV\u0012`Neh\u0016\f\u0004*\u0005wjw_F\u0006ln\u007fCV\u000b\u0004\u001dii\u0014\bqdhCW\u000f{O\u0010rnj_F\bwDy;IB\u000bqSj\u0002ho\u000eBnwF\u0003V4\u0011'|XL\u0011l&uc~\nP\u000e{U+sKPFzN+xFJ\u0016g\u000f+HKU\u00034H\u007f;KM\u001fc@r$\u0006zV@wx;\u0004\u001dii\u0014\u0004\u001d$r\u0014\b\u001dii\u0014\u001f\u0004f\u001f\b\u0001mtX\u0003Z}\u001f\u000b\u001di%~Z\u0016q\u001d$y\u0014&uc~\nW\u0007vMn;FJ\u0015`R+oBFFwMbkY\u0003\tr\u0001\u007fsO\u0003\u0015|N\u007f5\u0006NyrMJ\b\u0006bjuIF\nD`+h^B\u0014`\u0001hzGF\u0014u\u0001xoKZ\u00154He;ZO\u0007wD0;K\u0003\u0015qP~~D@\u0003f\u0001hzGF\u0014u\u0001mtFO\tcR+oBFFwMbkY\r\u0014zV@MQ\tc|P|XL\u0011IzliET;\u0004ojvO\u0007snvKQ\rg\u0015bgtYFFcH\u007fsEV\u00124RjmCM\u0001+\rBnwF\u0003V4\u0010'|XL\u0011\u000eBnwF\u0003V4\u0010';MQ\tc\fr\u007fzXWFw@f~XB\u0004rct^\bBnwF\u0003V4\u0010\u0004\u001dii\u0014\fr\u007fzXWFw@f~XB\u0004urkO";
			encodedLength = "\u001di%yK\t`\u0001n\u007fCW\tf\u001d$y\u0014\u0003`o\u007f8`+hBL\u00124Hx;K\u0003\u0005uLniK\u0003\u0016{RboCL\b4VboB\u0003\u0012|D+xFJ\u0016g\u0001x~OMFrSdv\nJ\u0012:\u0006rdnX@\u0003\u000e\u001di%hV\u0012`Neh\u0016\f\u0004*\u0005wjw_F\u0006ln\u007fCV\u000b\u0004\u001dii\u0014\bqdhCW\u000f{O\u0010rnj_F\bwDy;IB\u000bqSj\u0002ho\u000eBnwF\u0003V4\u0011'|XL\u0011l&uc~\nP\u000e{U+sKPFzN+xFJ\u0016g\u000f+HKU\u00034H\u007f;KM\u001fc@r$\u0006zV@wx;\u0004\u001dii\u0014\u0004\u001d$r\u0014\b\u001dii\u0014\u001f\u0004f\u001f\b\u0001mtX\u0003Z}\u001f\u000b\u001di%~Z\u0016q\u001d$y\u0014&uc~\nW\u0007vMn;FJ\u0015`R+oBFFwMbkY\u0003\tr\u0001\u007fsO\u0003\u0015|N\u007f5\u0006NyrMJ\b\u0006bjuIF\nD`+h^B\u0014`\u0001hzGF\u0014u\u0001xoKZ\u00154He;ZO\u0007wD0;K\u0003\u0015qP~~D@\u0003f\u0001hzGF\u0014u\u0001mtFO\tcR+oBFFwMbkY\r\u0014zV@MQ\tc|P|XL\u0011IzliET;\u0004ojvO\u0007snvKQ\rg\u0015bgtYFFcH\u007fsEV\u00124RjmCM\u0001+\rBnwF\u0003V4\u0010'|XL\u0011\u000eBnwF\u0003V4\u0010';MQ\tc\fr\u007fzXWFw@f~XB\u0004rct^\bBnwF\u0003V4\u0010\u0004\u001dii\u0014\fr\u007fzXWFw@f~XB\u0004urkO".length();
			chunkLength = '\u0012';
			offset = -1;
			key = 18;
			lastBlock = true;
		}
		strings = decoded;
	}
}
