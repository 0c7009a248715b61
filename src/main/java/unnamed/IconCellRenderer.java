package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class IconCellRenderer extends DefaultTableCellRenderer {
   private static final long serialVersionUID = 1L;
   final TaskList            owner;

   IconCellRenderer( final TaskList owner ) {
      this.owner = owner;
   }

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {
      try {
         final ItemInfo elementInfo = (ItemInfo) value;
         final String name = elementInfo.getName();
         final String icon = elementInfo.getIconName();
         this.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );
         this.setToolTipText( name );
         this.setIcon( IconLoader.loadScaledIcon( icon, 20 ) );
         this.setHorizontalAlignment( SwingConstants.CENTER );

      }
      catch( final Exception e ) {
         Log.logger.error( new StringBuilder( IconCellRenderer.errorPrefix ).append( e.toString() ).toString() );
      }

      return super.getTableCellRendererComponent( table, ((""))
         , isSelected, hasFocus, row, column );

   }

   private static final String errorPrefix;
   static {
      final char theArray[] = "\u001eak#;\u0005X.hj:t\u0005\u00108 l91\u001cX4cj#nQ".toCharArray();
      final int theKey = 74;
      // XOR mask applied by character position
      final int mask[] = { 23, 74, 79, 7, 30, 59, 50 };
      int charStart = 0;

      do {
         theArray[charStart] = (char) (theArray[charStart] ^ (theKey ^ mask[charStart % 7]));
      }
      while( ++charStart < theArray.length );

      errorPrefix = new String( theArray ).intern();
   }
}
