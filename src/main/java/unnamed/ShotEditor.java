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
    private Point3d position = new Point3d();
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

        float x = Float.parseFloat(this.xField.getText());
        float y = Float.parseFloat(this.yField.getText());
        float z = Float.parseFloat(this.zField.getText());
        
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
        
        position = new Point3d(lid.x, lid.y, lid.z);
		
		xField.setEnabled(newVal);
		
		panel.add(xField, strings[10]);
		xField.setColumns(10);
		xField.setText(position.x+"");
		
		ChangeListener xChangeListener = (e) -> {
			position.x = Float.parseFloat(xField.getText());
    		xDisplay.setText(FormUtil.truncateToThousandth(position.x)+"");
    		fireChanged();
    	};

		UiHelper.addTextChangeListener(xField, xChangeListener);
		
		yField.setEnabled(newVal);
		panel.add(yField, strings[15]);
		yField.setColumns(10);
		yField.setText(position.y+"");
		
		ChangeListener yChangeListener = (e) -> {
			position.y = Float.parseFloat(yField.getText());
    		yDisplay.setText(FormUtil.truncateToThousandth(position.y)+"");
    		fireChanged();
    	};
		
		UiHelper.addTextChangeListener(yField, yChangeListener);
		
		zField.setEnabled(newVal);

		panel.add(zField, strings[14]);
		zField.setColumns(10);
		zField.setText(position.z+"");

		ChangeListener zChangeListener = (e) -> {
			position.z = Float.parseFloat(zField.getText());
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
		String c5 = entry.getMedia() != null ? FormUtil.toF9(entry.getMedia().getValue()): "";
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
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u000f';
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
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\u0011';
			offset = -1;
			key = 18;
			lastBlock = true;
		}
		strings = decoded;
	}
}
