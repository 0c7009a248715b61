package unnamed;

import javax.swing.table.AbstractTableModel;

class SettingsTableModel extends javax.swing.table.AbstractTableModel {
   private static final long serialVersionUID = 1L;
   private String            columnNames[];
   private Object            rows[][];
   final AppConfig           config;

   SettingsTableModel( final AppConfig config ) {
      this.config = config;

      this.columnNames = new String[5];
      this.columnNames[0] = ((SettingsTableModel.strings[15]));
      this.columnNames[1] = ((SettingsTableModel.strings[23]));
      this.columnNames[2] = ((SettingsTableModel.strings[20]));
      this.columnNames[3] = ((SettingsTableModel.strings[14]));
      this.columnNames[4] = ((SettingsTableModel.strings[16]));
      this.rows = (new Object[][] { { ((SettingsTableModel.strings[17])), ((SettingsTableModel.strings[0])), ((SettingsTableModel.strings[5])), new Integer( 5 ), new Boolean( false ) }, { ((SettingsTableModel.strings[8])), ((SettingsTableModel.strings[22])), ((SettingsTableModel.strings[24])), new Integer( 3 ), new Boolean( true ) }, { ((SettingsTableModel.strings[26])), ((SettingsTableModel.strings[1])), ((SettingsTableModel.strings[11])), new Integer( 2 ), new Boolean( false ) }, { ((SettingsTableModel.strings[6])), ((SettingsTableModel.strings[10])), ((SettingsTableModel.strings[18])), new Integer( 20 ), new Boolean( true ) }, { ((SettingsTableModel.strings[7])), ((SettingsTableModel.strings[2])), ((SettingsTableModel.strings[12])), new Integer( 10 ), new Boolean( false ) } } );
   }

   public int getColumnCount() {
      return this.columnNames.length;
   }

   public int getRowCount() {
      return this.rows.length;
   }

   @Override
   public String getColumnName( final int column ) {
      return this.columnNames[column];
   }

   public Object getValueAt( final int row, final int column ) {
      return this.rows[row][column];
   }

   @Override
   public Class<? extends Object> getColumnClass( final int column ) {
      return this.getValueAt( 0, column ).getClass();
   }

   @Override
   public boolean isCellEditable( final int row, final int column ) {
      return column < 2 ? false : true;
   }

   @Override
   public void setValueAt( final Object aValue, final int row, final int column ) {
      if( this.config.debug ) {
         System.out.println( new StringBuilder( SettingsTableModel.strings[9] ).append( row ).append( ((""))).append( column ).append( SettingsTableModel.strings[19] ).append( aValue ).append( SettingsTableModel.strings[21] ).append( aValue.getClass() ).append( ((""))).toString() );
      }

      this.rows[row][column] = aValue;
      this.fireTableCellUpdated( row, column );

      if( this.config.debug ) {
         System.out.println( SettingsTableModel.strings[4] );
         this.dumpTable();
      }

   }

   private void dumpTable() {
      final int markers[] = ControlMarkers.get();
      final int rowCount = this.getRowCount();
      final int columnCount = this.getColumnCount();

      int rowNum = 0;
      // Without markers the bounds are only checked after the first row and column
      boolean checkRow = markers != null;

      while( !checkRow || rowNum < rowCount ) {
         System.out.print( new StringBuilder( SettingsTableModel.strings[13] ).append( rowNum ).append( ((""))).toString() );
         int columnNum = 0;
         boolean checkColumn = markers != null;

         while( !checkColumn || columnNum < columnCount ) {
            System.out.print( new StringBuilder( SettingsTableModel.strings[3] ).append( this.rows[rowNum][columnNum] ).toString() );

            ++columnNum;
            checkColumn = true;
         }

         System.out.println();
         ++rowNum;
         checkRow = true;
      }

      System.out.println( SettingsTableModel.strings[25] );
   }

   private static final String strings[];
   static {
      final String decoded[] = new String[27];
      // XOR mask applied by character position
      final int mask[] = { 31, 115, 78, 64, 89, 103, 16 };

      int stringCount = 0;

      java.lang.String stringBlock = "\u001eLufc\u0005\u000fM}q`\u0005\u000fSsee\u0002m\u0001\u0012\u0003Dk2}T.8D<}m\u0015&,U}(\f\u001eOseiZ#?Eu|l\u0004\u0007@rw\u0003\u0007Ny\u0004\u0007Nt|\u0011\u001eDhfb[%mW}~~Pb,U<\u0005\u001aIufn\b\u0006Ouf\u007f\\,*\u0004\u001dNs~";
      int stringStart = -1;
      int stringEnd = stringBlock.length();
      char blockSize = '\u0005';
      int theKey = 82;
      boolean lastBlock = false;

      for( ;; ) {
         ++stringStart;
         final char theArray[] = stringBlock.substring( stringStart, stringStart + blockSize ).toCharArray();
         int charStart = 0;

         do {
            theArray[charStart] = (char) (theArray[charStart] ^ (theKey ^ mask[charStart % 7]));
         }
         while( ++charStart < theArray.length );

         decoded[stringCount++] = new String( theArray ).intern();
         stringStart += blockSize;

         if( stringStart < stringEnd ) {
            blockSize = stringBlock.charAt( stringStart );
         }
         else if( lastBlock ) {
            break;
         }
         else {
            stringBlock = "0\\ao$\u0007h0\u0005I\u0019 =%\nV\u00153<\"Hqq\u0011$\nF\u0019&*\"\tmy\u001d/\u0005[\u001d5'/\rC\f$*2Hmu\u001d%&8\u000f\u00040\b.o\u0005C\f.=\"\u00110T !v\u0001qc\b !5\r?\u007f\u001aa\u0003T\u0013$\t\\\u001d2;v\u0006~}\u0019\u0006B\u00136&8\u000f\u001a=Qlb{E2=Qlb{E2=Qlb{E2=Qlb{\u0003C\t$";
            stringEnd = stringBlock.length();
            blockSize = '\b';
            stringStart = -1;
            theKey = 15;
            lastBlock = true;
         }
      }

      strings = decoded;
   }
}
