package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class PathPickerDialog extends JDialog implements MouseListener, KeyHandler {

	private static final long serialVersionUID = 1L;

	ActionListener escapeAction = ( event ) -> cancel();
	
	// DI
	private final AppContext4 controller;
	private final ImageResources workspace;
	private final AppContext settings;	
	
	private JLabel statusLabel;
	private JLabel nameLabel;
	private JLabel detailLabel;
	
	private JRadioButton optionOneButton;
	private JRadioButton optionTwoButton;
	private JRadioButton optionThreeButton;
	
	@NotNull
	private Path currentPath = Config6.DEFAULT_PATH;
	
	private boolean confirmed = false;	
	
	private FilterPanel treeView					= null;
	private JPanel tablePanel 					= null;	
	private final ButtonGroup optionGroup = new ButtonGroup();	
	private JTextField pathField;
	
	@Nullable2
	private Record initialSelection;
	
	@Nullable2
	protected TreeTable treeTable = null;	
		
	/**
	 * Create the dialog.
	 */
	public PathPickerDialog( @Nullable2 Window parent, @NotNull AppContext4 controller, @NotNull AppContext settings, @NotNull ImageResources workspace, @Nullable2 Record selection ) {
		super( parent, ModalityType.APPLICATION_MODAL );
		
		this.workspace = Objects.requireNonNull( workspace );		
		this.controller = Objects.requireNonNull( controller );
		this.settings = Objects.requireNonNull( settings );
		this.initialSelection = selection;
	}
	
	public PathPickerDialog initialize() {			

		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		this.
		setIconImage( Toolkit.getDefaultToolkit().getImage( PathPickerDialog.class.getResource( strings[11]  ) ) );			
		setTitle( Messages2.getString(strings[56]) );
			
		addWindowListener( new WindowClosingListenerS(this) );	
		
		MapLoader loader = this.controller.getMapLoader();
		TableSpec treeModel = createTreeModel( loader );
		
		KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
		rootPane.registerKeyboardAction( escapeAction, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW );

		setBounds( 100, 100, 700, 600 );
		getContentPane().setLayout( new MigLayout( strings[20], strings[44], strings[1] ) );			

		getContentPane().add( createPathPanel(), strings[26] );
		getContentPane().add( createMainPanel(), strings[65] );
		
		if ( this.initialSelection != null ) {
			TreeNodeWrapper node = treeModel.findNode( loader.locate( initialSelection.getLocation() ), null );
			treeTable.selectNode( node );
			
			updateInfo( );
		}		
		
		return this;		
	}			
	
	private JPanel createPathPanel() {
		
		JPanel pathPanel = new JPanel();
		
		pathPanel.setLayout( new MigLayout( strings[38], strings[9], strings[18] ));		
				 
		 pathField = new JTextField();
		 pathField.setEditable( false );
		 pathPanel.add( pathField, strings[13] );
		
		JButton browseButton = new JButton( );
		browseButton.setIcon( ImageIcons.loadIcon( strings[63], strings[57], 24 ) );
		browseButton.setMaximumSize( new Dimension( 30, 30 ) );
		browseButton.addActionListener( (event) -> Browser.open(getPath()) );
		browseButton.setToolTipText( Messages.format(strings[70]) );
		pathPanel.add( browseButton, strings[52] );
		
		return pathPanel;
	}
	
	private JPanel createMainPanel() {
		
		JPanel PanelContainer = new JPanel();
		PanelContainer.setBorder( new EtchedBorder(EtchedBorder.LOWERED, null, null) );			
		PanelContainer.setLayout( new MigLayout( "", strings[61], strings[14] ) );			
		
		PanelContainer.add( createTreePanel(), strings[3] );			
		
		initTable();
		PanelContainer.add( tablePanel, strings[69] );			
		
		PanelContainer.add( createInfoPanel(), strings[54] );			
		PanelContainer.add( createOptionPanel(), strings[42] );

		return PanelContainer;		
	}
				
	private JPanel createTreePanel() {
		JPanel treePanel = new JPanel();
		treePanel.setLayout( new MigLayout( strings[20], strings[17], strings[22] ) );
				
		treeView = new FilterPanel( controller, TreeTable.DEFAULT_FILTER );
		
		treeView.setTreeTable( treeTable ); 
		treePanel.add( treeView, strings[27] );
		
		return treePanel;
	}
	
	private void initTable() {
		
		tablePanel = new JPanel();
		tablePanel.setLayout( new MigLayout( strings[20], strings[32], strings[36] ) );
				
		JScrollPane scrollPane = new JScrollPane( treeTable );
		
		treeTable.setHorizontalScrollEnabled( true );
		tablePanel.add( scrollPane, strings[3] );			
		
		treeTable.addMouseListener( new MouseHandler2( this ) );
	}
	
	private JPanel createInfoPanel(  ) {
		JPanel infoPanel = new JPanel();
		infoPanel.setBorder( new EtchedBorder( EtchedBorder.LOWERED, null, null) );
		infoPanel.setLayout( new MigLayout( strings[20], strings[36],  strings[4] ) );
						
		nameLabel = new JLabel( strings[37] );		
		nameLabel.setFont( new Font( strings[31], Font.BOLD, 11 ) );		
		infoPanel.add( nameLabel, strings[5] );
		
		detailLabel = new JLabel( strings[8] );
		detailLabel.setFont( new Font( strings[40], Font.ITALIC, 10 ) );
		infoPanel.add( detailLabel, strings[33] );			
		
		statusLabel = new JLabel( Messages.format( strings[10] ) );
		statusLabel.setHorizontalAlignment( SwingConstants.CENTER );
		infoPanel.add( statusLabel, strings[19] );							

		JPanel buttonPanel = createButtonBar();			
		infoPanel.add( buttonPanel, strings[30] );	
		
		return infoPanel;
	}
	
	private JPanel createButtonBar() {
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new MigLayout( strings[46], strings[53], strings[7] ) );
		
		JButton cancelButton = new JButton( Messages.format( hasSelection() ? strings[34] : strings[48] ) );
									
		if ( hasSelection() ) {
			cancelButton.setIcon( ImageIcons.loadIcon( strings[24], strings[23], 16 ) );		
		}
		
		buttonPanel.add( cancelButton, strings[15] );				
		cancelButton.addActionListener( (event) -> cancel() );
		cancelButton.setActionCommand( strings[55] );
					
		if ( hasSelection() ) {
			
			JButton confirmButton = new JButton( Messages.format( strings[2] ) );
			confirmButton.setIcon( ImageIcons.loadIcon( strings[24], strings[60], 16 ) );		
			buttonPanel.add( confirmButton, strings[66] );				
			confirmButton.addActionListener( (event) -> confirm() );
			confirmButton.setActionCommand( strings[49] );
						
			getRootPane().setDefaultButton( confirmButton );
		} 
		
		return buttonPanel;
	}			
	
	private JPanel createOptionPanel() {
					
			JPanel optionPane = new JPanel();		
		
			optionPane.setLayout( new MigLayout( strings[51], strings[6], strings[47] ) );				
			optionPane.add( new JLabel( Messages2.getString(strings[16]) ), strings[25] );
			
			optionOneButton = new JRadioButton( Messages2.getString(strings[45]) );
			optionOneButton.addActionListener( (event) -> updateRowHeight() );
			optionOneButton.setSelected( true );
			optionGroup.add( optionOneButton );
			optionPane.add( optionOneButton, strings[0] );
			
			optionTwoButton = new JRadioButton( Messages2.getString(strings[64]) );
			optionTwoButton.addActionListener( (event) -> updateRowHeight() );
			optionGroup.add( optionTwoButton );
			optionPane.add( optionTwoButton, strings[29] );					
			
			optionThreeButton = new JRadioButton( Messages2.getString(strings[62]) );
			optionThreeButton.addActionListener( (event) -> updateRowHeight() );
			optionGroup.add( optionThreeButton );
			optionPane.add( optionThreeButton, strings[68] );
			
			return optionPane;			
	}

	final boolean hasSelection() { return initialSelection != null; }

	public final ResourceNode showDialog() {
				
		try {
			confirmed = false;		
			
			restoreState();
			
			validatePath();			
			
			this.setLocationRelativeTo( getParent() );
			
			AppContext3.getInstance().register( this );
			
			tablePanel.requestFocus();
			this.setVisible( true );
		}
		catch( Exception e ) {
			Log.logger.error( strings[67], e.getMessage() );
		}
		
	  return confirmed ? getResult() : null;
	}
	
	public boolean isConfirmed() { return confirmed; }
	
	public ResourceNode getResult() { return this.treeTable.getSelectedNode(); }	
	
	@NotNull
	protected Path getPath() { return Paths.get( pathField.getText() ); }
	
	private boolean setPathText( @Nullable2 String pathString ) {

		if ( pathString == null )
			return false;

		pathField.setText( pathString );
		return true;
	}
	
	public boolean validatePath() {
		
		Path p = getPath();
			
		if ( p.equals( this.currentPath ) )
			return true;
		
		File fileDir = p.toFile();		
		
		if ( ! fileDir.exists())
			return false;
		
		return selectPath( fileDir.toPath() );			
	}		

	public boolean selectPath( Path filePath ) {		
		
		this.setCursor( new Cursor( Cursor.WAIT_CURSOR ));	

		loadPath( filePath );	
		
		this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );			
		
		return true;
	}		

	private void restoreState() {
		
		try {
			
			restoreSelection();
			updateRowHeight();
			
		} catch( Exception e ) {
			
			Log.logger.error( strings[58], e.getMessage() );
		}
	}

	private String getSelectedMode() {
		
		String mode = "";
				
		if ( optionOneButton.isSelected() ) {
			mode = strings[41];
		}
		else if ( optionThreeButton.isSelected() ) {
			mode = strings[35];
		}
		else {
			mode = strings[50];
		}
		return mode;
	}

	private void saveMode() {
		
		final String mode = getSelectedMode();
		
		settings.setViewMode( mode );			
	}
	
	private void updateRowHeight() {
		
		int baseHeight = 20;
		
		if ( optionOneButton.isSelected() ) {
			baseHeight = 16;
			
		} else if ( optionThreeButton.isSelected() ) {
			baseHeight = 26;
		}
		
		int rowHeight = baseHeight + baseHeight / 2;
				
		this.treeTable.setRowHeight( rowHeight );		
	}
	
	private void restoreSelection() {
		
		Profile profile = AppContext5.getInstance().getProfile();			
				
		final Path filterPath = settings.getLastPath(profile);
		
		selectPath( filterPath );
		
		final String mode = settings.getViewMode();
		
		if ( mode.equals( strings[21] ) ) {
			optionOneButton.setSelected( true );
		}
		else if ( mode.equals( strings[28] ) ) {
			optionThreeButton.setSelected( true );
		}
		else {
			optionTwoButton.setSelected( true );
		}			
	}

	@Override
	public void dispose() { 
		AppContext3.getInstance().unregister( this );
		super.dispose();
	}
	
	@Override
	public boolean consumeKey( KeyEvent e ) { return true; }

	final void confirm() {
	
		confirmed = true;
		
		final String mode = getSelectedMode();
		
		settings.setViewMode( mode );
		
		Profile profile = AppContext5.getInstance().getProfile();

		settings.save( profile );		
		
		dispose();
		
		treeView.close();
		
		updateInfo();		
	}

	public void loadPath( Path filePath ) {
		
		String path = controller.toDisplayPath( filePath );
		
		 setPathText( path );			
	}	
		
	private TableSpec createTreeModel( MapLoader loader ) {

		String[] headers = { strings[43] };			

		String[] columnAttributes = { strings[39] };

		TreeView tree = loader.getTree();
		
		TableSpec model = new TableSpec( tree, Arrays.asList( headers ), Arrays.asList( columnAttributes ) );		
		model.addTreeModelListener(  new TreeListener() );			
		
		int rowHeight = 16 + 16;
		
		List<String> attributes = new ArrayList<>();
		attributes.add( strings[59] );
		
		TreeRenderer renderer = new TreeRenderer( attributes, strings[12], 500, rowHeight );			

		if ( treeTable == null ) {
			
			treeTable = new TreeTable( model, renderer, rowHeight + 5 );		
			treeTable.setSortable( true );

			treeTable.getColumnModel().getColumn( 0 ).setPreferredWidth( 200 );
			treeTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );				
			treeTable.setRowHeight( rowHeight + 5 );
			
			loader.attach( treeTable );			
			
			treeTable.setOptions( controller.getTableOptions() );	
			
			treeTable.addMouseListener( this );
			
		} else {
			treeTable.setTreeTableModel( model );
			treeTable.setTreeCellRenderer( renderer );
			treeTable.getColumnModel().getColumn( 0 ).setPreferredWidth( 200 );				
		}
		
		return model;
	}

	final void cancel() {
		
		confirmed = false;
		saveMode();
		
		Profile profile = AppContext5.getInstance().getProfile();		
		settings.save( profile );
		
		treeView.close();		
		dispose();		
	}
	
	private void updateInfo() {
		
		boolean enabled = false;	
		
		try {
			
			Profile profile = AppContext5.getInstance().getProfile();		
			Path filterPath = settings.getBasePath(profile);	
						
			if ( CollectionUtils.isEmpty( currentPath ) ) {
				
				currentPath = filterPath;
			}
			
			ResourceNode selected = getResult();
			
			enabled = selected != null;
			
			nameLabel.setVisible( enabled );
			detailLabel.setVisible( enabled );
			statusLabel.setVisible( enabled );
			
			if ( enabled ) {		
				
				final Path sourcePath = selected.getRelativePath();
				
				Path filePath = filterPath.resolve( sourcePath );
				final String toolTip  = filePath.toString();						

				nameLabel.setText( selected.getName() );		
				detailLabel.setText( sourcePath.toString() );	
				detailLabel.setToolTipText( toolTip );
				
				statusLabel.setText( "" );		
				statusLabel.setIcon( selected.getIcon() );				
				statusLabel.setToolTipText( toolTip );							
				
				confirmed = true;
			}	
			
		} catch ( Exception e ) {
			
			Log.logger.debug(  Log.describe(e) );					
			confirmed = false;				
		}
	}		
		
	@Override public void mouseClicked( MouseEvent e ) { }	
	@Override public void mousePressed( MouseEvent e ) { }
	@Override public void mouseReleased( MouseEvent e ) {	updateInfo(); }
	@Override public void mouseEntered( MouseEvent e ) { }
	@Override public void mouseExited( MouseEvent e ) { }	
		
	 private static final String[] strings = new String[71];
	 private static final String iconKey;

	static {
		
	      int stringsIndex = decodeSegment( "Cf\"}y\u001c\u0017\u0010\b{^\u0015v+B@}\u0002oH\u0004Gq!f\b{^\u0015L\u0002pl}\bCf\"}y\u001d\u0017\u0010\b{^\u0015L\u0002pl}\u0002{^\u0001\u0000\b{d<~.pl}\fnlnb<ARCw'~7\u000e\u000fj-~7^\u0018As>?)CP\u0003\u0000.n\u0005Gq!f!\b{d<~.pl}\bCf\"}y\u001d\u0017\u0010\u000brl911H^Gk:+\u0006{d<~.p\u0002{^\u000eCf\"}y\u001d\u0017\u0012/)c6ZO\bIm=t-^\u0017\u0010\u0007Cl#a8NC\u0006{d<~.p\u0006Cb r<A\u0005I`!\u007f*\bCf\"}y\u001d\u0017\u0010\u000eCf\"}y\u001d\u0017\u0010/)c6ZO\u0004Gq!f\u0005Lb<v<\bCf\"}y\u001f\u0017\u0010\u000eCf\"}y\u001d\u0017\u0013/)c6ZO\u0006dj/}6J\u0006{d<~.p\bCf\"}y\u001d\u0017\u0011\u0006cb r<A\u0005Lb<v<", 8, 59, 0 );
	      decodeSegment( "8'\u007f=m3\u0001C\b\n.~7n\u001dTS\u0004\r!`7\u0006')l>u\t\u0007\u0000/`\"{\r\u0000\u0005\u00042b%b\u0004-!`7\u00068'\u007f=m3\u0007 /`\"{\r\u0000\b\n.~7n\u001dTS\u00028\u001d\u0005 ,b!\u007f\u0007\u0000/c4s\u001c\u0019\u0006\r/\u007f?{\u0002\b\n.~7n\u001dTS\b\u0000%a>:_TS\u00138'\u007f=mB\u0006\n'e&G5\u0006\n'e&G\u0005\u00042b%b\u0006\u0000!c1\u007f\u0002\u0011 (b=i\u000bT\u0002`\u007f7i\u0001\u0001\u0011#h\u0006\u0005/a6\u007f\u001c# !c<u\u001aT\u0011%~&u\u001c\u0011C4e7:\u001e\u001d\u0000+h :\u001d\u0000\u00024hh:\u0015\t\u0004\u00179}7\u0002\f+\f8'\u007f=m3/\u00042b%G\u0005/!\u007f5\u007f\u0005\n#b<i\u0006-/\u007f?{\u0002\u0004\u00042b%\b\u0000%a>:_TS\u001a !c<u\u001aT\u0010(b%:\u001a\u001c\u0006`};y\u0005\u0011\u0011z-)g\b\u0000%a>:]TS\t\u00042b%6\u0019\u0006\u00020\u000f,0h<:\u001a\u001c\u0006`k=v\n\u0011\u0011", 6, 120, stringsIndex );
	      iconKey = strings[24];
	} 

	// Each segment holds length-prefixed encoded entries; the first entry's length is given
	private static int decodeSegment( String seed, int firstLength, int key, int stringsIndex ) {
		
	      int comparisonValue = seed.length();
	      int base = firstLength;
	      int number = -1;
	      while ( true ) {
	    	  number ++;
		      String next = seed.substring(number, number + base);
		      strings[stringsIndex++] = decodeEntry( next, key );
		      number += base;
		      if ( number >= comparisonValue )
		    	  return stringsIndex;
		      base = seed.charAt(number);
	      }
	}

	private static String decodeEntry( String next, int key ) {
		
	      final char[] ch = next.toCharArray();
	      int position = 0;
	      do {
	    	  int mask;
	    	  switch ( position % 7 ) {
		          case 0:
		            mask = 27;
		            break;
		          case 1:
		            mask = 56;
		            break;
		          case 2:
		            mask = 117;
		            break;
		          case 3:
		            mask = 42;
		            break;
		          case 4:
		            mask = 98;
		            break;
		          case 5:
		            mask = 22;
		            break;
		          default:
		            mask = 12;
		            break;
	    	  }
	    	  ch[position] = (char) ( ch[position] ^ ( key ^ mask ) );
	    	  position ++;
	      } while ( position < ch.length );
	      return new String(ch).intern();
	}
}
