package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Collection;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTreeTable;

public class TreeActions
{
	private static final String[] STRINGS;
	
	// decodes the string table
	static
	{
		String[] decoded = new String[ 37 ];
		int count = 0;
		String source = "'9];M\u0014\u0012 9_*\\\u0003$\u00104Z<\b\u0015g\u00012Vp.04VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\u0013.F\u0002$\u0007=]!G\u0012$\u00069\u0013+M\na\u00109Wa)D([*\b\u0002e\u0010=\u0013&\\\u0003iD+[&D\u0003$\u0005|A*N\u0014a\u00174\u0013&[Fv\u00112]&F\u0001\u000b74\\;\b\u0003`\r(\\=\u0010!$C Z\u0012$\u0000=G.\b\u000fp\u00011\u0007J1@+I\u0012e\u000e'=]!G\u0012$\u00005@.J\na904VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\toA\u0012wD.V<G\u0013v\u00079@oK\u0007j\n3GoJ\u0003$\u00074R!O\u0003`J\u00077)^\"I\u0014}S!*V=QFe\u0007?\\:F\u0012$\n9V+[FeD?R;M\u0001k\u0016%\u0013.F\u0002$\u0005|C#I\u0005a\t9];\b\u0004a\u00023A*\b\u0012l\u0001|W.\\\u0007$\r(V\"\b\u0005e\n|Q*\b\u0003j\u0005>_*LH\u0012 =G.\b\u000fp\u00011\u0013*P\u0016k\u0016(V+\f 9_*\\\u0003$\u0017?V!M-04VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\u0013.F\u0002$\u0007=]!G\u0012$\u00069\u0013*L\u000fp\u00018\u001d\t69@ ]\u0014g\u0001/\u0006!$C Z\u0012\u0006)\u000fw\u000e|'\u0003Ur\u0003";
		int sourceLength = "'9];M\u0014\u0012 9_*\\\u0003$\u00104Z<\b\u0015g\u00012Vp.04VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\u0013.F\u0002$\u0007=]!G\u0012$\u00069\u0013+M\na\u00109Wa)D([*\b\u0002e\u0010=\u0013&\\\u0003iD+[&D\u0003$\u0005|A*N\u0014a\u00174\u0013&[Fv\u00112]&F\u0001\u000b74\\;\b\u0003`\r(\\=\u0010!$C Z\u0012$\u0000=G.\b\u000fp\u00011\u0007J1@+I\u0012e\u000e'=]!G\u0012$\u00005@.J\na904VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\toA\u0012wD.V<G\u0013v\u00079@oK\u0007j\n3GoJ\u0003$\u00074R!O\u0003`J\u00077)^\"I\u0014}S!*V=QFe\u0007?\\:F\u0012$\n9V+[FeD?R;M\u0001k\u0016%\u0013.F\u0002$\u0005|C#I\u0005a\t9];\b\u0004a\u00023A*\b\u0012l\u0001|W.\\\u0007$\r(V\"\b\u0005e\n|Q*\b\u0003j\u0005>_*LH\u0012 =G.\b\u000fp\u00011\u0013*P\u0016k\u0016(V+\f 9_*\\\u0003$\u0017?V!M-04VoL\u0007p\u0005|Z;M\u000b$\r/\u0013-G\to\u00018\u0013.F\u0002$\u0007=]!G\u0012$\u00069\u0013*L\u000fp\u00018\u001d\t69@ ]\u0014g\u0001/\u0006!$C Z\u0012\u0006)\u000fw\u000e|'\u0003Ur\u0003"
				.length();
		int chunkLength = 6;
		int position = -1;
		int key = 45;
		boolean secondPart = false;
		
		while( true )
		{
			position++;
			char[] chars = source.substring( position, position + chunkLength ).toCharArray();
			int index = 0;
			
			do
			{
				int mask;
				
				switch( index % 7 )
				{
					case 0:
						mask = 73;
						break;
					case 1:
						mask = 113;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 98;
						break;
					case 4:
						mask = 5;
						break;
					case 5:
						mask = 75;
						break;
					default:
						mask = 41;
						break;
				}
				
				chars[ index ] = (char)( chars[ index ] ^ ( key ^ mask ) );
				index++;
			}
			while( index < chars.length );
			
			decoded[ count++ ] = new String( chars ).intern();
			position += chunkLength;
			
			if( position < sourceLength )
			{
				chunkLength = source.charAt( position );
				continue;
			}
			
			if( secondPart )
			{
				break;
			}
			
			source = "\u0004\nx\u001b,6H)\u000b7\u0018o'N%G\n\u0004\nx\u001b,1C%\u0016r\u000f\t\fr\u0006,2R/\br\u0019x+E3\u000f\u0010\nx\u001bi0T9Xr\u000fe6O2\r\u0003\u0019y\u0005c6\u0000%\u0016v\t`'6\u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\tc-K%\u001c-Ke6S`\u000bt\u000eb'S`\u001bv\u0005b-T`\u001arKh'L%\fr\u000f\"\u0007\u0005\u0016c\u0019e'S\u000b\u0013\rz\u0006m0Y`\u0017qK\f\u0012\u001dd\u000e~4A4\u0011x\u0005\u007f\u0016\u0004\u001d{\u000ex'\u00004\u0010~\u0018,&A4\u00197\u0002x'M\u007f\u0010\u0004\u001d{\u000ex'\u0000$\u0019c\n,+T%\u0015<\u0005\u0016c\u0019e'S`\u0019e\u000e,#S3\u0011p\u0005i&\u00004\u00177\u001fd'\u0000$\u0019c\n,+T%\u0015-Ke6\u0000#\u0019y\u0005c6\u0000\"\u001d7\u000eb#B,\u001dsE\u000f\u0005\u0000g\u0004~6\u0000&\u0019~\u0007i&\u001a`<\u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\tc-K%\u001c7\nb&\u0000)\fdK|0O0\u001de\u001fe'S`\u001bv\u0005b-T`\u001arKi&I4\u001dsE\b#\u0019c\u000ek-R9\f\u0004\u001d{\u000ex'\u00003\u001br\u0005i \u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\n`0E!\u001cnKn-O+\u001dsE\u000b\t\u0016q\u0004~/A4\u0011x\u0005\u0012nXC\u0019ubA'\u0019~\u0005,.A4\u001deE";
			sourceLength = "\u0004\nx\u001b,6H)\u000b7\u0018o'N%G\n\u0004\nx\u001b,1C%\u0016r\u000f\t\fr\u0006,2R/\br\u0019x+E3\u000f\u0010\nx\u001bi0T9Xr\u000fe6O2\r\u0003\u0019y\u0005c6\u0000%\u0016v\t`'6\u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\tc-K%\u001c-Ke6S`\u000bt\u000eb'S`\u001bv\u0005b-T`\u001arKh'L%\fr\u000f\"\u0007\u0005\u0016c\u0019e'S\u000b\u0013\rz\u0006m0Y`\u0017qK\f\u0012\u001dd\u000e~4A4\u0011x\u0005\u007f\u0016\u0004\u001d{\u000ex'\u00004\u0010~\u0018,&A4\u00197\u0002x'M\u007f\u0010\u0004\u001d{\u000ex'\u0000$\u0019c\n,+T%\u0015<\u0005\u0016c\u0019e'S`\u0019e\u000e,#S3\u0011p\u0005i&\u00004\u00177\u001fd'\u0000$\u0019c\n,+T%\u0015-Ke6\u0000#\u0019y\u0005c6\u0000\"\u001d7\u000eb#B,\u001dsE\u000f\u0005\u0000g\u0004~6\u0000&\u0019~\u0007i&\u001a`<\u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\tc-K%\u001c7\nb&\u0000)\fdK|0O0\u001de\u001fe'S`\u001bv\u0005b-T`\u001arKi&I4\u001dsE\b#\u0019c\u000ek-R9\f\u0004\u001d{\u000ex'\u00003\u001br\u0005i \u0014\u0010rKh#T!X~\u001fi/\u0000)\u000b7\n`0E!\u001cnKn-O+\u001dsE\u000b\t\u0016q\u0004~/A4\u0011x\u0005\u0012nXC\u0019ubA'\u0019~\u0005,.A4\u001deE"
					.length();
			chunkLength = 16;
			position = -1;
			key = 9;
			secondPart = true;
		}
		
		STRINGS = decoded;
	}
	
	/**
	 * Shows a tree of all active schedule nodes and their activities, marking
	 * the activities that contain the data item.
	 * @param p Main window
	 * @param di Data item
	 */
	public static void showResourceTree( MainWindow p, DataItem 
	di )
	{
		boolean parentSelected = false;
		Project c = p.getProject();
		
		if( di.isBooked() )
		{
			new JOptionPane();
			JOptionPane.showMessageDialog( p, STRINGS[ 8 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		TreeModelNode root = new TreeModelNode( new ResourceRow( new CalendarEvent(), false, false ) );
		
		ResourceRow tn1;
		ResourceRow tn2;
		Activity parent2 = null;
		
		tn1 = root.getRoot();
		
		for( int nodeIndex = 0; nodeIndex < c.getScheduleNodes().size(); ++nodeIndex )
		{
			ScheduleNode pj = (ScheduleNode)c.getScheduleNodes().get( nodeIndex );
			
			if( pj.isActive() )
			{
				tn2 = new ResourceRow( pj, false, false );
				
				for( int activityIndex = 0; activityIndex < pj.getActivities().size(); ++activityIndex )
				{
					parentSelected = false;
					Activity acti = (Activity)pj.getActivities().get( activityIndex );
					
					if( acti.isActive() )
					{
						parentSelected = acti.getDataItems().contains( di );
						
						if( parentSelected )
							parent2 = acti;
						
						tn2.getChildren().add( new ResourceRow( acti, parentSelected, true ) );
					}
				}
				
				tn1.getChildren().add( tn2 );
			}
		}
		
		String title = STRINGS[ 14 ];
		JFrame mFrame2 = ( AppContext.getInstance() != null ) ? AppContext.getInstance().getFrame() : null;
		TreeDialog t = new TreeDialog( mFrame2, root, title );
		
		JXTreeTable table = t.getTreeTable();
		table.addMouseListener( new TreeTableMouseHandler( table, di, c, parent2, t ) );
		t.setAlwaysOnTop( true );
		t.setVisible( true );
	}
	
	/**
	 * Shows the user a dialog for booking the specified data item.
	 * @param p Main window
	 * @param dti Data item to be booked.
	 */
	public static void bookDataItem( MainWindow p, DataItem dti )
	{
		Project c = p.getProject();
		
		if( dti.isBooked() )
		{ 
			new JOptionPane();
			JOptionPane.showMessageDialog( p, STRINGS[ 34 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		BookingDialog bd = new BookingDialog( c, dti );
	}
	
	/**
	 * Attaches the category of a node to the current target of the node editor.
	 * @param p Main window
	 * @param node Node whose category is attached.
	 */
	public static void attachCategory( MainWindow p, Account node )
	{
		Project c = p.getProject();
		PropertyBag pb = new PropertyBag();
		Category di = node.getCategory();
		
		if( di instanceof Anchor )
		{
			c.getNodeEditor().select( (SceneNode)di );
			
			if( c.getNodeEditor().getTarget() == null )
				return;
			
			c.getNodeEditor().attachAnchor( (Anchor)di, c.getNodeEditor().getTarget(), null );
			
			return;
		}
		
		if( di instanceof Assembly )
		{
			pb.put( STRINGS[ 32 ], di );
			
			if( c.getNodeEditor().getTarget() != null )
				c.getNodeEditor().attachAssembly( (Assembly)di, c.getNodeEditor().getTarget() );
		}
	}
	
	/**
	 * Opens up a new shot editor instance.
	 * @param p Main window
	 * @param di Data item to be edited.
	 */
	public static void openShotEditor( MainWindow p, DataItem di )
	{
		if( !di.isBooked() )
		{
			ShotEditor d = new ShotEditor( STRINGS[ 4 ], p,  di );
			
			p.getProject().addWindow( d );
			d.setVisible( true );
			d.pack();
			
			return;
		}
		
		new JOptionPane();
		JOptionPane.showMessageDialog( p, STRINGS[ 13 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );							
	}
	
	/**
	 * Shows a dialog for editing the properties of a DataItem.
	 * @param p Main window
	 * @param ti Tree node to be associated with the new dialog.
	 */
	public static void editItemProperties( MainWindow p, Account ti )
	{
		Project c = p.getProject();
		DataItem di = (DataItem)ti.getOwner();
		
		if( !di.isBooked() )
		{
			ItemEditDialog apd = new ItemEditDialog( STRINGS[ 20 ], p, ti );
			
			p.getProject().addWindow( apd );
			c.addWindow( apd );
			apd.setVisible( true );
			apd.pack();
			
			return;
		}
		
		new JOptionPane();
		JOptionPane.showMessageDialog( p, STRINGS[ 31 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
	}
	
	/**
	 * Deletes a scene from the tree.
	 * @param p Main window
	 * @param ti Tree node to be removed.
	 */
	public static void deleteScene( MainWindow p, Account ti )
	{
		DataItem di = (DataItem)ti.getOwner();
		Project c = p.getProject();
		String l;
		
		if( di.isBooked() )
		{
			new JOptionPane();
			JOptionPane.showMessageDialog( p, STRINGS[ 23 ], STRINGS[ 33 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		l = STRINGS[ 1 ];
		
		if( JOptionPane.showConfirmDialog( p, l, STRINGS[ 12 ], JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
		{
			c.deleteAccount( ti );
		}
	}
	
	/**
	 * Drops a node 
	 * @param p Main window
	 * @param node Node to be dropped.
	 */
	public static void dropScene( MainWindow p, Account node )
	{
		Project c = p.getProject();
		String l = STRINGS[ 18 ];
		
		if( JOptionPane.showConfirmDialog( p, l, STRINGS[ 19 ], JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
		{
			c.dropAccount( node );
		}
	}
	
	/**
	 * Opens the property editor for a node.
	 * @param p Main window
	 * @param ti Node to edit
	 */
	public static void showPropertyEditor( MainWindow p, Account ti )
	{
		DataItem di = (DataItem)ti.getOwner();
		
		PropertyEditorPanel pe = new PropertyEditorPanel( STRINGS[ 21 ], p, ti );
		
		pe.setVisible( true );
		pe.pack();
	}
	
	/**
	 * Opens the entry list for a node.
	 * @param p Main window
	 * @param ti Node to show
	 */
	public static void showEntryList( MainWindow p, Account ti )
	{
		EntryListFrame fv = new EntryListFrame( STRINGS[ 24 ], p, ti );
		
		fv.buildUi();
		fv.setVisible( true );
		fv.pack();
	}
	
	public static void showReservations( MainWindow p, Account ti )
	{
		ReservationPanel rp = new ReservationPanel( STRINGS[ 26 ], p, ti );
		
		rp.setVisible( true );
		rp.pack();
	}
	
	/**
	 * Duplicates a data item and adds the copy to the project.
	 * @param p Project
	 * @param node Data item to be duplicated.
	 */
	public static void duplicateDataItem( Project p, DataItem node )
	{
		DataItem di1 = (DataItem)p.duplicate( (Entry)node );
		
		p.addDataItem( di1, false );
		
		p.updateNode( di1 );
	}
	
	/**
	 * Exports a data item to the specified file system file.
	 * @param w Window
	 * @param di Data item to export.
	 */
	public static void exportDataItem( MainWindow w, DataItem di )
	{
		FileChooserDialog fc = new FileChooserDialog();
		fc.setDialogTitle( Messages.getString( STRINGS[ 5 ], new Object[ 0 ] ) );
		int returnVal;
			
		fc.setFileSelectionMode( JFileChooser.FILES_ONLY );
		fc.setAcceptAllFileFilterUsed( false );
		fc.addChoosableFileFilter( MainWindow.dataFilter );
		fc.setFileFilter( MainWindow.dataFilter );
		// use the original filename as a suggestion
		fc.setSelectedFile( new File( di.getFileName() ).getAbsoluteFile() );		
		
		returnVal = fc.showDialog( w, Messages.getString( STRINGS[ 15 ], new Object[ 0 ] ) );
		
		if( returnVal == JFileChooser.APPROVE_OPTION )
		{
			String exportFile = fc.getSelectedFile().getAbsolutePath() + STRINGS[ 6 ];
		
			try( FileOutputStream os = new FileOutputStream( exportFile ) )
			{
				di.write( new DataWriter( os ), STRINGS[ 16 ], STRINGS[ 17 ], null, false, null );
			
				System.out.println( STRINGS[ 11 ] );
			}
			catch( Exception e )
			{
				Log.logger.error( STRINGS[ 30 ] + Log.describe( e ) );
			}
			
			fc.setVisible( true );
		}
	}
	
	/**
	 * Deletes a data item from the project.
	 * @param p Main window
	 * @param di Data item to be removed.
	 */
	public static void deleteDataItem( MainWindow p, DataItem di )
	{
		Project c = p.getProject();
		String l;
		
		if( di.isBooked() )
		{
			new JOptionPane();
			JOptionPane.showMessageDialog( p, STRINGS[ 2 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		l = STRINGS[ 27 ];
		
		if( JOptionPane.showConfirmDialog( p, l, STRINGS[ 28 ], JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
		{
			c.removeDataItem( di );
		}
	}
	
	/**
	 * Disables the specified data item and all its accounts.
	 * @param p Main window instance.
	 * @param di Data item to disable
	 */
	public static void disableDataItem( MainWindow p, DataItem di )
	{
		di.setEnabled( false );
		p.getRefreshTask().cancel( di );
		
		for( Entry entry : di.getAccounts() )
		{
			Account ti = (Account)entry;
			ti.setActive( false );
		}
		
		di.fireChanged();
	}
	
	/**
	 * Enables the specified data item and all its accounts.
	 * @param p Main window instance.
	 * @param di Data item to enable
	 */
	public static void enableDataItem( MainWindow p, DataItem di )
	{		
		di.setEnabled( true );
		
		RefreshTask2 rt = p.getRefreshTask();
		rt.cancel( di );
		
		for( Entry entry : di.getAccounts() )
		{			
			Account ti = (Account)entry;
			ti.rebuildTask();
			ti.setActive( true );
		}
		
		rt.schedule( di );
		di.fireChanged();
	}
	
	/**
	 * Actually enables or disables the specified data item.
	 * @param w Main window
	 * @param di Data item
	 * @param enable Whether the data item is enabled or disabled
	 */
	public static void setDataItemEnabled( MainWindow w, DataItem di, boolean enable )
	{
		RefreshTask2 rt = w.getRefreshTask();
		
		if( !rt.isIdle() && !rt.isIdle() )
		{
			// just an information
			new JOptionPane();
			JOptionPane.showMessageDialog( w, ( enable ? STRINGS[ 22 ] : STRINGS[ 7 ] ) + STRINGS[ 3 ] + STRINGS[ 36 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		Project c = w.getProject();
		
		if( !enable )
		{
			disableDataItem( w, di );
			w.updateDateRange();
			
			return;
		}
		
		Collection assignedEntries = c.getAssignedEntries( di );
		
		if( !assignedEntries.isEmpty() )
		{
			new JOptionPane();
			JOptionPane.showMessageDialog( w, STRINGS[ 29 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
			
			return;
		}
		
		for( Entry entry : di.getAccounts() )
		{
			Account ti = (Account)entry;
			
			if( ti.getCategory() == null || ti.getPlacement() == null )
			{
				new JOptionPane();
				JOptionPane.showMessageDialog( w, STRINGS[ 10 ], STRINGS[ 35 ], JOptionPane.INFORMATION_MESSAGE );
				
				return;
			}
		}
		
		if( enable )
		{
			enableDataItem( w, di );
		}
		
		w.updateDateRange();
	}
	
	/**
	 * Scrolls the summary view to the given entry and selects it.
	 * @param w Main window
	 * @param scene Entry to scroll to
	 */
	public static void scrollToEntry( MainWindow w, Entry scene )
	{
		Project c = w.getProject();
		SummaryView sv = w.getSummaryView();
		Calendar gc = sv.getCalendar();
		PeriodSettings ps = sv.getPeriodSettings();
		RenderContext rc = (RenderContext)sv.getRenderContext();
		
		if( scene != null )
		{
			int currentOffset = scene.getPosition() - GridView.TOP_OFFSET;
			int currentY;
			int zoomIndex;

			// center the entry vertically
			currentY = w.getHeight() / 2;
				
			w.getGridScrollPane().getVerticalScrollBar().setValue( currentOffset - currentY );
			gc.setTime( scene.getStartTime().getTime() );
			ps.interval = TimeSnapper.snap( FormUtil.toDuration( (long)scene.getDuration() ) );
			sv.scrollTo( gc, ps.interval, -ps.count / 2 );
			zoomIndex = (Integer)w.getTabIndexes().get( STRINGS[ 9 ] );
			w.getTabs().setSelectedIndex( zoomIndex );
			rc.selectedEntry = scene;
		}
	}
	
	/**
	 * Opens a detail view of the currently selected data item.
	 * @param w Main window
	 * @param di Data item to be displayed
	 */
	public static void showSummary( MainWindow w, DataItem di )
	{
		Project c = w.getProject();
		JFrame frame;
		SummaryView sv;
		JScrollPane scroll;
		
		c.setActiveDataItem( di );
		sv = new SummaryView( w, di );
		scroll = new JScrollPane( sv );
		
		scroll.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		scroll.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		sv.setScrollPane( scroll );
		
		int sysHeight = sv.getContentHeight();
		
		Dimension dim = new Dimension( w.getWidth(), sysHeight );
		
		scroll.getVerticalScrollBar().setUnitIncrement( MainWindow.scrollIncrement );
		sv.setPreferredSize( dim );
		
		frame = new JFrame( STRINGS[ 25 ] + di.getFileName() );
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		
		frame.getContentPane().add( scroll, STRINGS[ 0 ] );
		
		frame.setPreferredSize( dim );
		frame.pack();
		frame.setVisible( true );
	}
}
