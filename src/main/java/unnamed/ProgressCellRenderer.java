package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ProgressCellRenderer extends DefaultTableCellRenderer {
   private static final long serialVersionUID = 1L;
   final TaskList            owner;

   public ProgressCellRenderer( final TaskList owner ) {
      this.owner = owner;
   }

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {
      String statusString = "";
      try {

         final Task task = owner.getTask( row );

         final ProgressDialog2 pd = task.getProgressDialog();
         final int progressPercent = task.getProgress();

         this.setForeground( Color.BLACK );
         if( progressPercent > 0 ) {
            final int result = progressPercent > 100 ? 100 : progressPercent;
            pd.getProgressBar().setValue( result );
            return pd.getProgressBar();
         }
         else {
            // Zero or negative number
            // Use state to display text
            if( Task.states[-progressPercent] != null ) {
               statusString = Task.states[-progressPercent].getLabel();
               if( Task.states[-progressPercent] != TaskState.READY ) {
                  this.setForeground( Color.RED );
               }
            }
         }

      }
      catch( final Exception e ) {
         Log.logger.error( new StringBuilder( ProgressCellRenderer.errorPrefix ).append( e.toString() ).toString() );

      }

      super.getTableCellRendererComponent( table, statusString, isSelected, hasFocus, row, column );
      return this;
   }

   private static final String errorPrefix;
   static {
      final char theArray[] = "#U0&pz\u000e\u0012Q0,z|\u000e\u0014\\;hko]\u000b\u0014.:pi\\\u0005G-r?".toCharArray();
      final int theKey = 116;
      // XOR mask applied by character position
      final int mask[] = { 20, 64, 42, 60, 107, 122, 90 };
      int charStart = 0;

      do {
         theArray[charStart] = (char) (theArray[charStart] ^ (theKey ^ mask[charStart % 7]));
      }
      while( ++charStart < theArray.length );

      errorPrefix = new String( theArray ).intern();
   }
}
