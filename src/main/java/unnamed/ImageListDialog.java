package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

public class ImageListDialog extends JDialog implements ListSelectionListener, Searchable, KeyHandler, KeyHandler3 
{
	private ImageViewPanel preview;
	private JList<String> fileList;
	private JSplitPane splitPane;
	private boolean dropEnabled;
	private final DropTarget dropTarget;
	private JScrollPane listScroll;
	ImageDocument project;
	private DefaultListModel<String> listModel;
	private JToolBar toolBar;
	private JButton addButton;
	private JButton removeButton;
	private JButton showButton;
	private JLabel statusLabel;
	
	static final FileNameExtensionFilter imageFilter;
	private String title;
	
	public void updateTitle(String subtitle)
	{
		if (subtitle.equals(""))
		{
			this.title = Messages.getString(strings[9], "");
		}
		else
		{
			this.title = Messages.getString(strings[14], "") + subtitle;
		}
		setTitle(title);
	}
	
	public ImageListDialog(Window parent)
	{
		super(parent, Dialog.ModalityType.MODELESS);
		
		this.dropEnabled = false;
		this.title = "";
		this.dropTarget = new DropListener(this);
		
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(ImageResources.getPrefixedResource(strings[18])));
		
		//toolbar
		toolBar = new JToolBar(SwingConstants.HORIZONTAL);
		toolBar.setFloatable(false);
		addButton = createAddButton();
		removeButton = createRemoveButton();
		showButton = createShowButton();
		
		if (addButton != null)
		{
			toolBar.add(addButton);
		}
		if (removeButton != null)
		{
			toolBar.add(removeButton);
		}
		if (showButton != null)
		{
			toolBar.add(showButton);
		}
		//list
		listModel = new DefaultListModel<String>();
		fileList = new JList<String>(listModel);
		fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fileList.setSelectedIndex(0);
		fileList.addListSelectionListener(this);

		listScroll = new JScrollPane(fileList);
		
		preview = new ImageViewPanel(null, "", "");

		JPanel right = new JPanel();
		right.setLayout(new MigLayout(strings[0], strings[16], strings[19]));
		right.add(preview, strings[32]);
		
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, right);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(150);
		listScroll.setMinimumSize(new Dimension(100, 50));
		preview.setMinimumSize(new Dimension(100, 200));
		
		statusLabel = new JLabel(strings[7]);
		right.add(statusLabel, strings[12]);
		
		splitPane.setPreferredSize(new Dimension(700, 500));
		
		updateTitle("");
		
		this.getContentPane().add(strings[17], toolBar);
		this.getContentPane().add(splitPane);
		
		this.pack();
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	private JButton createAddButton()
	{
		return createButton(new Messages(strings[33]), e ->
		{
			chooseFiles(Messages.format(strings[28], new Object[0]), strings[4], strings[29]);
		});
	}

	private JButton createButton(Messages info, ActionListener onPressed)
	{
		List ids = ButtonFactory.toIconList(new String[] { strings[3] });
		
		JButton button = ButtonFactory.createButton(Messages.defaultMessages, ids, strings[2], 
				"", null, info, 32);

		button.addActionListener(onPressed);
		return button;
	}
	
	private JButton createRemoveButton()
	{
		List ids = ButtonFactory.toIconList(new String[] { strings[21] });
		
		JButton button = ButtonFactory.createButton(Messages.defaultMessages, ids, strings[26], 
				"", null, new Messages(strings[8]), 32);
		
		button.addActionListener(e -> removeSelected());
		
		return button;
	}

	private void removeSelected()
	{
		if (fileList != null && fileList.getSelectedIndex() != -1)
		{
			if (project != null)
			{
				int selIdx = fileList.getSelectedIndex();
				project.removeFile(selIdx, true);
				refreshList(selIdx);
			}
		}
 	}

	private JButton createShowButton()
	{
		List ids = ButtonFactory.toIconList(new String[] { strings[10] });
		
		JButton button = ButtonFactory.createButton(Messages.defaultMessages, ids, strings[11], 
				"", null, new Messages(strings[24]), 32);
		
		button.addActionListener(e -> showSelected());
		
		return button;
	}
	
	private void showSelected()
	{
		if (this.project == null || fileList.getSelectedIndex() == -1)
		{
			return;
		}
		Path selected = (Path) this.project.getFiles().get(fileList.getSelectedIndex());
		preview.setImage(project.loadImage(selected));
	}
	
	private static final String[] strings;
	static
	{
		String[] decoded = new String[34];
		int count = 0;
		//each block holds entries preceded by their length; the length of the first entry is given here
		String[] blocks = { "e`\u007f\b^KZ<\rBa,\u0004GY\u001di.j\u0004F]\u0005emc\u0003Y\u0003mjh\u0001\"\u0007Ecm\nO\u0002Z\u0003mjh\u0011Ba,\u0004GY\u001di.\u007f\bF]\u0019xkh\u0019^ka\u0002\\]ZxfiMY]\u0016imx\bN\u0018\u0013aok\b\u0006Ecm\nOK\u0004\u007ffc\u001a\u0005emc\u0003Y\u000eok`\u0001\n\bZ=\"k\u001fEO\u0002\u0003kgj\nEcm\nOKZch,\u0014Ecm\nO\u0018\u0014cz,\u001fOY\u001eml`\b\u0010\u0018\u0006Wi~\u0002]e", "C`\u007f\u0018C\ndbl\u000bNJU}aj\bVh\u007f\u0003\\d P\u0003}aj\u0006\u007fj`\u0003]\\\u0003ob}\u0003g\u007fj\u0017^gb\u001b\u000bM\u0013h/~\tG\\\u0018yjiLBT\u001ajj\u0004g\u007fh\u000b\u0005dlb\u0002X\u0013Nnc\u0002DM[\u007fjl\b\u000bP\u0016lhhV\u000b\nLkiLBT\u001ajj~\u0003lki\u000bDbl\u000bN\u0019\u001ddch\u001f\u0003Lki\rnja\u0000\u000b\t[=#j\u001eDN\nLkiLBT\u001ajj~" };
		char[] firstLengths = { 8, 5 };
		int[] blockKeys = { 46, 47 };
		for (int block = 0; block < blocks.length; block++)
		{
			String encoded = blocks[block];
			int pos = 0;
			char length = firstLengths[block];
			while (true)
			{
				char[] chars = encoded.substring(pos, pos + length).toCharArray();
				int index = 0;
				do
				{
					int mask;
					switch (index % 7)
					{
						case 0:
							mask = 34;
							break;
						case 1:
							mask = 32;
							break;
						case 2:
							mask = 34;
							break;
						case 3:
							mask = 67;
							break;
						case 4:
							mask = 4;
							break;
						case 5:
							mask = 22;
							break;
						default:
							mask = 84;
							break;
					}
					chars[index] = (char) (chars[index] ^ (blockKeys[block] ^ mask));
					index++;
				}
				while (index < chars.length);
				
				decoded[count++] = new String(chars).intern();
				
				pos += length;
				if (pos >= encoded.length())
				{
					break;
				}
				length = encoded.charAt(pos);
				pos++;
			}
		}
		
		strings = decoded;
		imageFilter = new FileNameExtensionFilter(strings[30], strings[20],
				strings[23], strings[25], strings[13], strings[22]);
	}

	private void chooseFiles(String description, String directory, String action)
	{
		shouldEnter2:
		{
			FileChooserDialog chooser = new FileChooserDialog();
			chooser.setCurrentDirectory(new File(directory));
			chooser.setDialogTitle(description);

			chooser.setMultiSelectionEnabled(true);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.addChoosableFileFilter(imageFilter);
			
			int choice = chooser.showDialog(this, Messages.format(strings[31], new Object[0]));
			if (choice != JFileChooser.APPROVE_OPTION)
			{
				break shouldEnter2;
			}
			
			List<File> files = Arrays.asList(chooser.getSelectedFiles());

			if (action.equals(strings[6]) && project != null)
			{
				for (int dbgIdx = 0; dbgIdx < files.size(); dbgIdx++)
				{
					project.addFile(files.get(dbgIdx).toPath(), false, true);
					refreshList(project.getFiles().size() - 1);
				}
			}
		}
	}
	
	private void showImage(int index)
	{
		if (project != null && index != -1)
		{
			Path item = (Path) project.getFiles().get(index);
			
			if (!CollectionUtils.isInvalid(item))
			{
				statusLabel.setVisible(true);
				
				BufferedImage img = project.loadImage(item);
				
				if (img == null)
				{
					Log.logger.error(strings[15] + item);
					
					String status = strings[27] + item;
					this.statusLabel.setText(status);
					this.statusLabel.setToolTipText(status);
					
					return;
				}
				
				String status = strings[5] + item;
				this.statusLabel.setText(status);
				this.statusLabel.setToolTipText(status);
				
				this.preview.setImage(img);
				
				return;
			}
			
			String status = strings[1];
			this.statusLabel.setText(status);
			this.statusLabel.setToolTipText(status);
			
			this.preview.setImage((BufferedImage)null);
			
			return;
		}
		
		//else hide the view (e.g. all files deleted)
		this.preview.setImage((BufferedImage)null);
		
		this.statusLabel.setVisible(false);
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		showImage(fileList.getSelectedIndex());
	}
	
	private void setDropEnabled(boolean dropEnabled)
	{
		if (dropEnabled != this.dropEnabled)
		{
			this.dropEnabled = dropEnabled;
			if (dropEnabled)
			{
				getContentPane().setDropTarget(dropTarget);
				return;
			}
			getContentPane().setDropTarget(null);
		}
	}
	
	final void refreshList(int selectAfterRefresh)
	{
		listModel.removeAllElements();
		
		if (selectAfterRefresh == -1)
		{
			selectAfterRefresh = fileList.getSelectedIndex();
		}
		
		List<Path> files = null;
		if (this.project != null)
		{
			files = this.project.getFiles();
		}
		if (CollectionUtils.isEmpty(files))
		{
			showImage(-1);
			return;
		}
		
		for (Path f : files)
		{
			listModel.addElement(f.getFileName().toString());
		}
		if (selectAfterRefresh >= files.size())
		{
			selectAfterRefresh = 0;
		}
		fileList.setSelectedIndex(selectAfterRefresh);
		showImage(selectAfterRefresh);
		return;
	}

	private void clearProject()
	{
		this.project = null;
		refreshList(-1);
		updateTitle("");
	}
	
	public void onProjectClosed(Anchor project)
	{
		if (this.project == project)
		{
			clearProject();
		}
	}
	
	@Override
	public boolean handleKey(KeyEvent ke)
	{
		switch (ke.getKeyCode())
		{
			//don't traverse the list items
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				//consume
				return true;
				
			case KeyEvent.VK_DELETE:
				if (ke.getID() == KeyEvent.KEY_PRESSED)
				{
					removeSelected();
				}
				//consume
				return true;
		}
	
		//consume all other keys as well
		return true;
	}
	
	public void setProject(ImageDocument project)
	{
		if (!this.isVisible())
		{
			this.setVisible(true);
		}
		
		clearProject();
		this.project = project;
		
		//also selects the first item, if any
		refreshList(0);
		
		updateTitle(this.project.getName());
		this.toFront();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			AppContext3.getInstance().register((KeyHandler) this);
		}
		else
		{
			AppContext3.getInstance().unregister((KeyHandler) this);
		}
		super.setVisible(visible);
	}
	
	@Override
	public void onChangeEvent(ChangeEvent3 e)
	{
		switch (e.getType())
		{
			case ITEM_DELETED:
				clearProject();
				break;
		}
	}
	
	@Override
	public void onModelEvent(ModelEvent event)
	{
		switch (event.getType())
		{
			case SELECTION_CHANGED:
			{
				if (event.getSelected() instanceof ImageDocument)
				{
					//enable drop/add/remove buttons
					setDropEnabled(true);
					addButton.setEnabled(true);
					removeButton.setEnabled(true);
				}
				else //disable
				{
					setDropEnabled(false);
					addButton.setEnabled(false);
					removeButton.setEnabled(false);
				
					updateTitle("");
					
					if (!this.isVisible())
					{
						return;
					}
					clearProject();
				}
			}
			break;
		}
	}
}
