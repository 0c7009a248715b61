package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import geometry.Layout;
import geometry.Matrix3;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3f;

import net.miginfocom.swing.MigLayout;

public class ObjectPlacementPanel extends JPanel implements ChangeListener2, TreeChangeListener, Searchable {

	protected OptionsFrame context = null;
	protected MainWindow sceneGraph;
	protected Project4 sceneNode = null;
	protected AppContext3 viewSettings = null;
	protected DataItem2 itemGroup;
	protected Account item;
	private ReparentFrame groupSelector = null;


	private HashMap<String, Category2> itemsByName = new HashMap<String, Category2>();
	private HashMap<String, Page2> elementsByName = new HashMap<String, Page2>();
	private HashMap<Long, PropertyBag> transformsById = new HashMap<Long, PropertyBag>();
	private HashMap<String, DataItem> groupsByName = new HashMap<String, DataItem>();

	private JTextField xField;
	private JTextField yField;
	private JTextField zField;

	private ArrayList<Category2> itemList = null;
	private Category2 selectedItem = null;
	private DataItem selectedGroup;
	private JComboBox itemCombo;
	private JComboBox groupCombo;
	JComboBox elementCombo = null;
	private JComboBox unitCombo;
	private JTextField nameField;
	private JTextField valueField;

	private Layout origin = new Layout();
	private JLabel yLabel;

	private JLabel zLabel;

	public static void main(String[] args) {
		EventQueue.invokeLater(new NoOpJob());
	}
	
	private JLabel xLabel;

	private Layout currentPosition = new Layout();
	private Layout offset = new Layout();

	private JCheckBox applyCheck;

	private JPanel topPanel;

	JPanel bottomPanel;

	private JCheckBox showCheck;

	
	public Account getItem() {
		return item;
	}

	public HashMap<String, Category2> getItemsByName() {
		return itemsByName;
	}



	public HashMap<String, DataItem> getGroupsByName() {
		return groupsByName;
	}



	/**
	 * Create the panel.
	 */
	public ObjectPlacementPanel(OptionsFrame context, Account item) {
		
		
		this.context = context;

		if (this.context == null) {
			return;
		}

		sceneGraph = context.getContext();
		sceneNode = context.getSettings();
		viewSettings = context.getStore();
		this.item = item;
		itemGroup = this.item != null ? (DataItem2) this.item.getParentItem() : null;

		if (this.item == null || sceneGraph == null || sceneNode == null) {
			return;
		}

		setBounds(100, 100, 450, 300);

		setLayout(new MigLayout("", stringTable[56],
						stringTable[11]));
		setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, Color.WHITE, null), stringTable[57], TitledBorder.CENTER, TitledBorder.TOP, null,
				null));
		if (!this.item.getLinkedEntries().isEmpty()) {
			groupSelector = new ReparentFrame(stringTable[45], sceneNode, this.item);
		}
		Matrix42 matrix = this.itemGroup.getPositionMatrix();
		Config2 config = AppContext2.getInstance().getConfig();
		if (matrix != null) {
			origin = config.toView(matrix.m03,
					matrix.m13, matrix.m23, true);
		}


		buildPanels();

		refreshFields();

	}

	private void refreshFields() {
		if (item != null) {
			if (item.getSourceItem() != null) {
				itemCombo.setSelectedItem(item.getSourceItem().getName());
			}
			if (item.getSourceItem() != null) {
				selectedItem = item.getSourceItem();	
			}
			if (item.getGroup() != null) {
				groupCombo.setSelectedItem(item.getGroup().getName());
			}
			DataItem group = item.getGroup();
			if (group != null) {
				selectedGroup = group;	
			}


			long rawValue = item.getValue();
			Currency unit = FormUtil.largestUnit(rawValue);
			double value = rawValue / Currency.toBaseUnits(1, unit);
			valueField.setText(value + "");
			unitCombo.setSelectedItem(unit);


			Matrix42 positionMatrix = item.getPositionMatrix();
			Matrix42 offsetMatrix = item.getOffsetMatrix();
			Config2 config = AppContext2.getInstance().getConfig();
			if (positionMatrix != null) {
				currentPosition = 
						config.toView(positionMatrix.getM03(),
								positionMatrix.getM13(),
								positionMatrix.getM23(), true);
			}

			Layout offsetValue = new Layout();
			if (offsetMatrix != null) {
				offsetValue = 
						config.toView(offsetMatrix.getM03(),
								offsetMatrix.getM13(),
								offsetMatrix.getM23(), true);
			}
			offset = offsetValue;
			xField.setText(positionMatrix != null ? FormUtil.truncateToThousandth(currentPosition.x)
					+ "" : "");
			yField.setText(positionMatrix != null ? FormUtil.truncateToThousandth(currentPosition.y)
					+ "" : "");
			zField.setText(positionMatrix != null ? FormUtil.truncateToThousandth(currentPosition.z)
					+ "" : "");
			xLabel.setText(stringTable[8]
					+ (offset.x >= 0 ? stringTable[61] : "") + FormUtil.truncateToThousandth(offset.x)
					+ "");
			yLabel.setText(stringTable[30]
					+ (offset.y >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth(offset.y)
					+ "");
			zLabel.setText(stringTable[19]
					+ (offset.z >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth(offset.z)
					+ "");
			
			if (item.getPage() != null) {
				elementCombo.setSelectedItem(item.getPage().getName());
			}


		}


	}
	
	
	protected void buildPanels() {
		topPanel = new JPanel ();
		topPanel.setLayout(new MigLayout("", stringTable[34],
				stringTable[59]));
		
		this.add(topPanel, stringTable[9]);

		showCheck = new JCheckBox(stringTable[4]);
		this.add(showCheck, stringTable[64]);

		showCheck.addActionListener(new ShowCheckListener(this));

		bottomPanel = new DetailsPanel (this);
		bottomPanel.setLayout(new MigLayout("", stringTable[34],
				stringTable[29]));
		
		buildSections();
		buildRows(true);
		
		validate();
		
		repaint(50);
	}
	

	private void buildNameRow() {
		JLabel label = new JLabel(stringTable[79]);
		topPanel.add(label, stringTable[70]);
		nameField = new JTextField();
		nameField.setText(item != null? item.getName () : "");
		nameField.setColumns(10);
		topPanel.add(nameField, stringTable[5]);
	}

	private void buildSections() {
		buildNameRow();
		buildItemRow();
		buildGroupRow();		
	}


	private void buildRows(boolean active) {

		buildUnitRow(active);
		buildApplyRow(active);
		buildOffsetRow(active);
		buildActionRow(active);
	}

	private void buildActionRow(boolean active) {
		JLabel elementLabel = new JLabel(stringTable[68]);
		elementLabel.setEnabled(active);
		bottomPanel.add(elementLabel, stringTable[53]);
		buildElementRow(active);

		JButton btnEdit = new JButton(stringTable[82]);
		btnEdit.setEnabled(true);
		btnEdit.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				String selectedName = (String) itemCombo.getSelectedItem();
				Category2 selectedItem = 
						itemsByName.get(selectedName);
				sceneNode.getEditor().openEditor(FormUtil.toAnchor(selectedItem), context);

			}
			
		});
		btnEdit.setEnabled(active);
		bottomPanel.add(btnEdit, stringTable[15]);

	}

	private void buildUnitRow(boolean active) {
		JLabel valueLabel = new JLabel(stringTable[7]);
		valueLabel.setEnabled(active);
		bottomPanel.add(valueLabel, stringTable[40]);
		valueField = new JTextField();

		valueField.setEnabled(active);
		bottomPanel.add(valueField, stringTable[18]);
		valueField.setColumns(10);
		valueField.setText("");

		unitCombo = new JComboBox (Currency.values());
		unitCombo.setEnabled(active);
		bottomPanel.add(unitCombo, stringTable[43]);

	}

	private void buildGroupRow() {
		JLabel groupLabel = new JLabel(stringTable[78]);
		topPanel.add(groupLabel, stringTable[12]);

		populateGroupCombo();

		JButton registerButton = new JButton(stringTable[1]);
		registerButton.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				ObjectListFrame list = new ObjectListFrame (sceneNode, selectedGroup);
				list.setVisible(true);
			}
			
		});
		topPanel.add(registerButton, stringTable[28]);
	}

	private void buildApplyRow(boolean active) {

		//only shown when the item has linked entries
		if (item.getLinkedEntries().size()== 0) {
			return;
		}
		applyCheck = new JCheckBox(stringTable[21]);

		final JButton applyButton = new JButton(stringTable[73]);
		applyButton.setEnabled(false);

		if (!item.getLinkedEntries().isEmpty()) {
			applyButton.setEnabled(true);
			applyCheck.setSelected(true);
		}


		applyCheck.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				applyButton.setEnabled(
						((JCheckBox) arg0.getSource()).isSelected());

			}
			
		});

		applyCheck.setEnabled(active);
		bottomPanel.add(applyCheck, stringTable[10]);

		applyButton.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				groupSelector.setVisible (true);
				groupSelector.pack();
			}
			
		});
		bottomPanel.add(applyButton, stringTable[3]);				
	}



	private void buildOffsetRow(boolean active) {
		JLabel positionLabel = new JLabel(stringTable[17]);
		positionLabel.setEnabled(active);
		bottomPanel.add(positionLabel, stringTable[80]);
		buildCoordinateRow(active);

		JButton originButton = new JButton(stringTable[63]);
		originButton.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				Layout worldPosition = AppContext2.getInstance().getConfig().toDocument(
						currentPosition.x, currentPosition.y, currentPosition.z, true);
				boolean flag = ShotEditor.isNotEditing();
				Matrix42 transform = new Matrix42();
				transform.setIdentity();
				transform.m03 =  (float) worldPosition.x;
				transform.m13 =  (float) worldPosition.y;
				transform.m23 =  (float) worldPosition.z;

				PropertyBag container = selectedItem.getTransformContainer(); 
				Matrix42 oldTransform = FormUtil.extractTransform(container, 
						selectedItem);
				Matrix3 rotation = new Matrix3 ();
				oldTransform.getRotationScale(rotation);
				transform.setRotation(rotation);


				selectedItem.applyTransform(new Matrix4 (transform), container, 
						false, true, true, true);

				if (selectedItem instanceof Anchor) {
					sceneNode.getEditor().highlight(
							(SceneNode2)  selectedItem);
					if (viewSettings.getActiveView() != null) {
						viewSettings.showAnchor(
								(Anchor) selectedItem, viewSettings.getActiveView(), null);
					} else {
						return;
					}
					if (!flag) {
						return;
					}
				}

				if (!(selectedItem instanceof Assembly) ||
						viewSettings.getActiveView() == null) {
					return;
				}

				viewSettings.showAssembly((Assembly) selectedItem, viewSettings.getActiveView());

			}
		});
		originButton.setEnabled(active);
		bottomPanel.add(originButton, stringTable[60]);
	}

	private void buildItemRow() {
		JLabel label = new JLabel(stringTable[47]);
		topPanel.add(label, stringTable[36]);
		populateItemCombo();
		
		JButton btnPos = new JButton(stringTable[52]);
		btnPos.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				PropertyBag container = transformsById.get(selectedItem.getId());
				Matrix4 transform = new Matrix4 ();
				transform.setIdentity();
				boolean flag = ShotEditor.isNotEditing();
				selectedItem.applyTransform(transform, container, true, true, 
						true, true);
				if (selectedItem instanceof Anchor) {
					sceneNode.getEditor().highlight(
							(SceneNode2)  selectedItem);
					if (sceneNode.getEditor().getActiveView() != null) {
						sceneNode.getEditor().showAnchor(
								(Anchor) selectedItem, sceneNode.getEditor().getActiveView(), null);
					} else {
						return;
					}
					if (!flag) {
						return;
					}
				}

				if (!(selectedItem instanceof Assembly) ||
						sceneNode.getEditor().getActiveView() == null) {
					return;
				}

				sceneNode.getEditor().showAssembly((Assembly) selectedItem, sceneNode.getEditor().getActiveView());

			}
			
		});
		topPanel.add(btnPos, stringTable[67]);
	}


	public void apply() {

		applyTo(item);
	}

	public void applyTo(Account  productData2) {

		double realValue = Double.parseDouble (valueField.getText());
		Currency mode = (Currency) unitCombo.getSelectedItem ();
		long value = (long) Currency.toBaseUnits(realValue, mode);

		float xPos = Float.parseFloat(xField.getText());
		float yPos = Float.parseFloat(yField.getText());
		float zPos = Float.parseFloat(zField.getText());


		boolean flag0 = ShotEditor.isEditing();
		Layout co = AppContext2.getInstance().getConfig().toDocument(
				xPos - origin.x, yPos - origin.y, zPos - origin.z, true);
		Matrix42 matrix42 = new Matrix42 ();
		matrix42.setIdentity();
		matrix42.m03 =  (float) co.x;
		matrix42.m13 =  (float) co.y;
		matrix42.m23 =  (float) co.z; 
		
		String selectedName = (String) elementCombo.getSelectedItem();
		boolean flag = flag0;
		
		Page2 page = elementsByName.get(selectedName);
		productData2.setName(nameField.getText());
		productData2.setSourceItem(selectedItem);
		productData2.setGroup(selectedGroup);
		productData2.setValue(value);
		productData2.setPositionMatrix(matrix42);
		
		Point3f offset = new Point3f ();
		if (page != null) {
			offset = new Point3f (page.getPosition());
		}		
		productData2.setOffset(new Layout (offset.x, offset.y, offset.z));
		
		productData2.setPage(page);
		productData2.setTransformContainer(
				transformsById.get(selectedItem.getId()));
		productData2.setLink(selectedItem.findLink(item.getLinkKey ()));
		
		if (applyCheck != null && applyCheck.isSelected()) {

			ArrayList selectedGroups =
					groupSelector.getEntries();


			//remove linked entries that are no longer selected
			//(the first entry is read before the hasNext check when the flag is clear)
			Iterator linked = productData2.getLinkedEntries().iterator();
			boolean checkNext = flag;
			while (!checkNext || linked.hasNext()) {
				checkNext = true;
				Entry group = (Entry) linked.next();
				if (!selectedGroups.contains(group)) {
					group.detach (productData2);

					productData2.removeEntry(group);
				}
			}

			//add selected entries that are not linked yet
			Iterator selected = selectedGroups.iterator();
			checkNext = flag;
			while (!checkNext || selected.hasNext()) {
				checkNext = true;
				Account group = (Account) selected.next();
				if (!productData2.getLinkedEntries().contains(group)) {
					productData2.addEntry((Entry) group);
					group.attach (productData2);
				}
			}

			productData2.refresh ();		
		}
		if (productData2 != null) {
			sceneNode.commit((DataItem2) productData2.getParentItem());
		}
		
	}

	private void buildElementRow(boolean active) {
		
		boolean flag = ShotEditor.isNotEditing();
		Anchor anchor = FormUtil.toAnchor(selectedItem);
		java.util.List<Page2> elements =
				anchor != null?
						anchor.getPages() : null;
		String[] elementList = null;
		if (elements != null) {
			elementList = new String[elements.size()];
			boolean flag0 = flag;
			//the first element is read before the bounds check when the flag is set
			for (int i = 0; flag0 || i < elements.size(); i++) {
				Page2 element = (Page2) elements.get (i);
				elementList [i] = element.getName();
				elementsByName.put(element.getName(), element);
				flag0 = false;
			}
		}

		if (elementList != null && elementList.length > 0) {
			elementCombo = new JComboBox(elementList);
			if (!flag) {

				elementCombo.setEnabled(active);


				bottomPanel.add(elementCombo, stringTable[35]);
				return;
			}
		} 
		
		//even if empty it must have something to select 
		elementCombo = new JComboBox();
		elementCombo.setEnabled(active);


		bottomPanel.add(elementCombo, stringTable[35]);

	}

	private void buildCoordinateRow(boolean active) {
		xField = new JTextField();
		xField.setEnabled(active);
		bottomPanel.add(xField, stringTable[16]);
		xField.setColumns(10);
		xField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.x)
				+ "" : "");
		ChangeListener listener = new ChangeListener () {

			@Override
			public void stateChanged(ChangeEvent arg0) {
				currentPosition.x = Float.parseFloat (xField.getText());
				offset.x = currentPosition.x - origin.x;
				xLabel.setText(stringTable[48]
						+ (offset.x >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.x)
						+ "");

			}

		};
		UiHelper.addTextChangeListener (xField, listener);

		xLabel = new JLabel(stringTable[46]
				+ (offset.x >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.x)
				+ "");
		xLabel.setEnabled(active);
		bottomPanel.add(xLabel, stringTable[75]);
		yField = new JTextField();
		yField.setEnabled(active);
		bottomPanel.add(yField, stringTable[62]);
		yField.setColumns(10);
		yField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.y)
				+ "" : "");
		ChangeListener listener1 = new ChangeListener () {

			@Override
			public void stateChanged(ChangeEvent arg0) {
				currentPosition.y = Float.parseFloat (yField.getText());
				offset.y = currentPosition.y - origin.y;
				yLabel.setText(stringTable[23]
						+ (offset.y >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.y)
						+ "");

			}

		};
		UiHelper.addTextChangeListener (yField, listener1);
		yLabel = new JLabel(stringTable[38]
				+ (offset.y >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.y)
				+ "");
		yLabel.setEnabled(active);
		bottomPanel.add(yLabel, stringTable[69]);
		zField = new JTextField();
		zField.setEnabled(active);
		bottomPanel.add(zField, stringTable[25]);
		zField.setColumns(10);
		zField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.z)
				+ "" : "");
		ChangeListener listener2 = new ChangeListener () {

			@Override
			public void stateChanged(ChangeEvent arg0) {
				currentPosition.z = Float.parseFloat (zField.getText());
				offset.z = currentPosition.z - origin.z;
				zLabel.setText(stringTable[20]
						+ (offset.z >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.z)
						+ "");

			}

		};
		UiHelper.addTextChangeListener (zField, listener2);
		zLabel = new JLabel(stringTable[39]
				+ (offset.z >= 0 ? stringTable[58] : "") + FormUtil.truncateToThousandth (offset.z)
				+ "");
		zLabel.setEnabled(active);
		bottomPanel.add(zLabel, stringTable[81]);

	}

	private void populateGroupCombo() {

		boolean flag = ShotEditor.isNotEditing();
		ArrayList<DataItem> groups = sceneNode.getGroups();
		String[] itemList = null;
		if (groups != null) {
			itemList = new String[groups.size()];
			boolean flag0 = flag;
			//the first group is read before the bounds check when the flag is set
			for (int i = 0; flag0 || i < groups.size(); i++) {
				DataItem group = (DataItem) groups.get(i);
				itemList[i] = group.getName();
				groupsByName.put(group.getName(), group);
				flag0 = false;
			}
		}

		if (itemList == null || itemList.length <= 0 || flag) {
			groupCombo = new JComboBox();
		} else {
			groupCombo = new JComboBox(itemList);
		}
		String name = (String) groupCombo.getSelectedItem ();
		selectedGroup = groupsByName.get(name);
		groupCombo.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				String name = (String) groupCombo.getSelectedItem ();
				selectedGroup = groupsByName.get(name);

			}

		});
		topPanel.add(groupCombo, stringTable[26]);
	}


	private void populateItemCombo() {

		itemList = sceneNode.getItems();
		String[] elementList = null;
		boolean flag = ShotEditor.isNotEditing();
		if (itemList != null) {
			elementList = new String[itemList.size()];
			boolean flag0 = flag;
			//the first item is read before the bounds check when the flag is set
			for (int i = 0; flag0 || i < itemList.size(); i++) {
				Category2 element = itemList.get(i);
				elementList [i] = element.getName();
				itemsByName.put(element.getName(), element);
				transformsById.put(element.getId(), element.getTransformContainer());
				flag0 = false;
			}
		}

		if (elementList == null || elementList.length <= 0 || flag) {
			itemCombo = new JComboBox();
		} else {
			itemCombo = new JComboBox(elementList);
		}
		topPanel.add(itemCombo, stringTable[14]);

		String name = (String) itemCombo.getSelectedItem();
		selectedItem = itemsByName.get(name);

		itemCombo.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				boolean flag = ShotEditor.isNotEditing();
				String name = (String) itemCombo.getSelectedItem();
				selectedItem = itemsByName.get(name);


				nameField.setText (selectedItem != null ? selectedItem.getName() : "");

				Matrix42 matrix = selectedItem != null ? selectedItem.getTransform() : null;
				Config2 config = AppContext2.getInstance().getConfig();
				if (matrix != null) {
					currentPosition = config.toView(matrix.getM03(),
							matrix.getM13(),
							matrix.getM23(), true);
				}


				xField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.x)
						+ "" : "");
				yField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.y)
						+ "" : "");
				zField.setText(selectedItem != null ? FormUtil.truncateToThousandth(currentPosition.z)
						+ "" : "");


				Anchor anchor = FormUtil.toAnchor(selectedItem);
				java.util.List<Page2> elements =
						anchor != null?
								anchor.getPages() : null;
				String[] elementList = new String [0];
				elementsByName.clear();
				if (elements != null) {
					elementList = new String[elements.size()];
					boolean flag0 = flag;
					for (int i = 0; flag0 || i < elements.size(); i++) {
						Page2 element = (Page2) elements.get (i);
						elementList [i] = element.getName();
						elementsByName.put(element.getName(), element);
						flag0 = false;
					}
				}

				elementCombo.setModel(
						new DefaultComboBoxModel(elementList));

			}

		});

	}

	public String describe() {
		
		String productName = stringTable[33];
		String html = stringTable[76];
		html += stringTable[71];

		if (productName != null) {
			html += stringTable[31]
					+ productName + stringTable[66];
		}

		html += stringTable[2];
		html += stringTable[41];
		html += stringTable[32];
		html += stringTable[13];

		html += stringTable[27];
		
		html += stringTable[44];
		
		html += stringTable[65];
		html += stringTable[24];
		html += stringTable[6];
		html += stringTable[55];
		html += stringTable[49];

		html += stringTable[24];
		html += stringTable[54];
		html += stringTable[42];

		html += stringTable[37];

		html += stringTable[24];
		html += stringTable[74];
		html += stringTable[72];
		html += stringTable[24];
		html += stringTable[0];

		html += stringTable[22];

		return html;
	}

	public void updateTransforms() {

		boolean flag = ShotEditor.isNotEditing();
		boolean flag0 = flag;
		//the first item is read before the bounds check when the flag is set
		for (int i = 0; flag0 || i < itemList.size(); i++) {

			Category2 element = itemList.get(i);
			PropertyBag container = transformsById.get(element.getId());
			Matrix4 transform = new Matrix4 ();
			transform.setIdentity();		
			element.applyTransform(transform, container,
					true, true, true, true);
			flag0 = false;

		}

	}

	private void refreshItemCombo () {		
		boolean flag = ShotEditor.isEditing();
		itemList = sceneNode.getItems();
		String[] elementList = null;		
		itemsByName.clear();
		transformsById.clear();
		if (itemList != null) {
			elementList = new String[itemList.size()];
			boolean flag0 = flag;
			//the first item is read before the bounds check when the flag is clear
			for (int i = 0; !flag0 || i < itemList.size(); i++) {
				Category2 element = itemList.get(i);
				elementList [i] = element.getName();
				itemsByName.put(element.getName(), element);
				transformsById.put(element.getId(), element.getTransformContainer());
				flag0 = true;
			}
		}
		String selectedName = (String) itemCombo.getSelectedItem();
		itemCombo.setModel(
				new DefaultComboBoxModel(elementList));
		itemCombo.setSelectedItem(selectedName);
	}
	
	private void refreshGroupCombo () {		

		ArrayList<DataItem> groups = sceneNode.getGroups();
		String[] itemList = null;
		boolean flag = ShotEditor.isNotEditing();
		groupsByName.clear();
		if (groups != null) {
			itemList = new String[groups.size()];
			boolean flag0 = flag;
			//the first group is read before the bounds check when the flag is set
			for (int i = 0; flag0 || i < groups.size(); i++) {
				DataItem group = (DataItem) groups.get(i);
				itemList[i] = group.getName();
				groupsByName.put(group.getName(), group);
				flag0 = false;
			}
		}
		String selectedName = (String) groupCombo.getSelectedItem();
		groupCombo.setModel(
				new DefaultComboBoxModel(itemList));
		groupCombo.setSelectedItem(selectedName);
	}


	@Override
	public void onEventE(Properties2 arg0) {

		String[] values = stringTable;
		Project4 sceneNode =
				(Project4) arg0.get(
						values[51]);
		Anchor anchor =
				(Anchor) arg0.get(
						values[50]);

		if (selectedItem == anchor) {
			Matrix42 matrix = selectedItem.getCurrentTransform();		
			currentPosition = 
					AppContext2.getInstance().getConfig().toView(
							matrix.getM03(), matrix.getM13(), 
							matrix.getM23(), true);
			xField.setText(FormUtil.truncateToThousandth(currentPosition.x) + "");
			yField.setText(FormUtil.truncateToThousandth(currentPosition.y) + "");
			zField.setText(FormUtil.truncateToThousandth(currentPosition.z) + "");
		}
	}

	@Override
	public void onEventF(Properties2 arg0) {

	}

	@Override
	public void onEventG(Properties2 arg0) {

	}

	@Override
	public void onEventH(Properties2 arg0) {

	}

	@Override
	public void onEventL(Properties2 arg0) {

	}

	@Override
	public void onEventQ(Properties2 arg0) {

	}

	@Override
	public void onEventU(Properties2 arg0) {

	}

	@Override
	public void onEventV(Properties2 arg0) {

	}

	@Override
	public void onEventW(Properties2 arg0) {

	}

	@Override
	public void onEventD(Properties2 arg0) {

	}

	@Override
	public void onEventI(Properties2 arg0) {

	}

	@Override
	public void onEventJ(Properties2 arg0) {

	}

	@Override
	public void onEventK(Properties2 arg0) {

	}	

	@Override
	public void onItemAdded(Annotations arg0) {

	}

	@Override
	public void onItemRemoved(Annotations arg0) {

	}

	@Override
	public void onItemMoved(Annotations arg0) {

	}

	@Override
	public void onItemChanged(Annotations arg0) {
		origin = (Layout)  arg0.get(stringTable[77]);
		xField.setText(FormUtil.truncateToThousandth(origin.x + offset.x) + "");
		yField.setText(FormUtil.truncateToThousandth(origin.y + offset.y) + "");
		zField.setText(FormUtil.truncateToThousandth(origin.z + offset.z) + "");
	}

	@Override
	public void onStructureChanged(Annotations arg0) {

	}

	@Override
	public void onNodesChanged(Annotations arg0) {

	}

	@Override
	public void forwardEventP(Properties2 arg0) {
		refreshItemCombo();
	}

	@Override
	public void forwardEventR(Properties2 arg0) {
		refreshItemCombo();
	}

	@Override
	public void forwardEventM(Properties2 arg0) {
		refreshGroupCombo();
		
	}

	@Override
	public void forwardEventO(Properties2 arg0) {
		refreshGroupCombo();
	}

	@Override
	public void onEventA(Properties2 arg0) {
		
	}

	@Override
	public void onEventB(Properties2 arg0) {
		
	}

	@Override
	public void onEventC(Properties2 arg0) {
		
	}

	@Override
	public void onEventN(Properties2 arg0) {
		
	}

	@Override
	public void onEventS(Properties2 arg0) {
		
	}

	@Override
	public void onEventT(Properties2 arg0) {
		
	}

	@Override
	public void onChangeEvent(ChangeEvent3 arg0) {
		boolean flag = ShotEditor.isNotEditing();
		switch (arg0.getType()) {
		case SPECIFIC_DATA_MODIFIED:

			//fill in the combo with all elements found
			Anchor anchor = arg0.getAnchor();

			java.util.List<Page2> elements = null;
			if (selectedItem instanceof Anchor) {
				elements =
						anchor != null?
								((Anchor) selectedItem).getPages()
								: null;
			} else if (selectedItem instanceof Assembly) {
				Anchor assemblyAnchor = ((Assembly) selectedItem).getAnchor();
				elements = anchor != null? 
						assemblyAnchor.getPages() 
						: null;
			}
			String[] elementList = new String [0];
			elementsByName.clear();
			if (elements != null) {
				elementList = new String[elements.size()];
				boolean flag0 = flag;
				for (int i = 0; flag0 || i < elements.size(); i++) {
					Page2 element = (Page2) elements.get (i);
					elementList [i] = element.getName();
					elementsByName.put(element.getName(), element);
					flag0 = false;
				}
			}
			elementCombo.setModel(
					new DefaultComboBoxModel(elementList));
			break;
		default:
			break;
		}

	}

	private static final String[] stringTable;
	static {
		// decodes the packed string table: two blocks of length-prefixed chunks, each block with its own key
		String[] strings = new String[83];
		int count = 0;
		String packed = "/j!\u0012\u0003K)\u000f`;FWL<Jg<\u0003N\u0004<\u000eg<\tQ\u0007/`<\u0014JA*3V~v6OE:\u000f.<\u000eF\u00046\bd-\u0005W\u0004;\u0013.!\u0012P\u0004)\u0005}!\u0012JK7Jo&\u0002\u0003K?\f}-\u0012\r\u0018v\u001a0\b\tk$\n\u0003\u0016y[\f9f'\u0011\u0003@<\u001eo!\nP\u000f\tk$\n\u0003\u0015yZ\"h\u0001QK.\u0012*2\"h?\u0003E7\u000e.\u0012FNK/\u000f.<\u000eF\u00046\bd-\u0005W\u0004?\u0018a%FJP*Ja:\u000fDM7\u0005<o$\u0013F\n%h.\u0015FPy24h\u000f\tk$\n\u0003\u0014yZ\"h\u0001QK.\u0012\u0010\tk$\n\u0003\u0014y[\"h\u0015SE7J<\n1S\u0013;xC+\u0005y\u0015\b\tk$\n\u0003\u0014yX*Vb!XjP<\u00074h\u0012KAy\to<\u0007OK>\u001fkh\u000fWA4Jg<FPL6\u001d}tIOMg\u000f\tk$\n\u0003\u0015y[\"h\u0001QK.\u0012\b\tk$\n\u0003\u0016y\\\u000f\tk$\n\u0003\u0015yY\"h\u0001QK.\u0012\u0006%h.\u0015FP\u000f\tk$\n\u0003\u0015yZ\"h\u0001QK.\u0012\n%h.\u0015FPy04h\n%h.\u0015FPy04h\u0017+~8\nZ\u0004-\u0005.$\u000fMO<\u000e.-\bWV0\u000f}\u0012V!8X\u001f\u000b;\u0005j1X\u001f\u000b1\u001ec$X\n%h.\u0015FPy34h\u0004Vl:X\u000f\tk$\n\u0003\u0015y_\"h\u0001QK.\u0012\u000f\tk$\n\u0003\u0015yX\"h\u0001QK.\u0012'Vb!XdV6\u001f~rFWL<Ji:\tVTy\u0003zh\u0004FH6\u0004i;FWKeEb!X\b\tk$\n\u0003\u0016yX\u000e1S\u0013;xy\u00027U\u0015=~\u007f\u0004\n%h.\u0015FPy34h\u000fV~v6QK=\u001fm<\\\u0003\u0018;T%Vb!XmE4\u000f4h\u0012KAy\u0004o%\u0003\u0003K?Jz \u0003\u0003K;\u0000k+\u0012\u001f\u000b5\u00030\b'w\u001b\u0013QR<\u0013\n1S\u0013\u0001QK.7U\u0015\u000f\tk$\n\u0003\u0015y\\\"h\u0001QK.\u0012\b\tk$\n\u0003\u0014y[\u0007V!8X\u001fTg\n%h.\u0015FPy34h\n%h.\u0015FPy04h\b\tk$\n\u0003\u0014yZ\u0004V{$X";
		int packedLength = packed.length();
		int chunkLength = 26;
		int position = -1;
		int key = 98;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 108;
					break;
				case 2:
					mask = 42;
					break;
				case 3:
					mask = 4;
					break;
				case 4:
					mask = 65;
					break;
				case 5:
					mask = 70;
					break;
				default:
					mask = 59;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "Y\b\u0014v9\u0017\u001e\u000bdG\u0005K< \u0017\u0000\r:|#\u001e\u001eM+Wt'\u0014KI\n8u3\b[Md/)u\u0004>g0\u0016\n8u3\b[Md/)u\u0001Y\u0001Z\u0001Z\b'|&\u0012JP+\u0019\b\u0014v9\u0017\u001e\tdA\u001e8a<\u001cWWd\u0004v!\b\u001eM,\u00123:\u001dXJ!\u00033!\u0014\u001eC!\u0005|\nWz;[S\\0\u0005v&\u0006,t'\u0014Id\t'\u007f4\u0018[T!\u0019g\u0001\\\u0006,N\u000e&ed\b\u0014v9\u0017\u001e\u000bdE\u0001\\\u000f\u0014v9\u0017\u001e\bdC?u\u001cLV3\u000f\u00068a<\u001cWW\b\u0014v9\u0017\u001e\tdF\nKck4X_7\u0012go\bK<7E\u0002\u00164I\b\u0014v9\u0017\u001e\u000bdF\u00072\u007f0\u0016[W0\b\u0014v9\u0017\u001e\u000bdC\b\u0014v9\u0017\u001e\tdG\u0019K{fEq[.\u0012p![NU%\u0014v8\u001ePMxX{fE!Wr%\u000bRP!\u00043!\u0013[\u00192\u0016\u007f \u001eM\u00190\u00183!\u0013[\u0019+\u0015y0\u0018J\u00056c%\u0017G\u00056c%\u0017G\b\u0014v9\u0017\u001e\u000bdD\fK{!\u0016R\u0007x\u0015|1\u0002\u0000\u0006\u0018a<\u001cWW\u00050a:\u000eN\u00049r8\u001e\b\u0014v9\u0017\u001e\tdE\b\u0014v9\u0017\u001e\u000bdB\u00042w<\u000f";
			packedLength = packed.length();
			chunkLength = 1;
			position = -1;
			key = 127;
			lastBlock = true;
		}
		stringTable = strings;
	}
}
