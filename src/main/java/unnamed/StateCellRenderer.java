/*
 * Renders a file's status or state as a new label whose text, tool tip and 16-pixel icon come from
 * the enum constant the cell value maps to. Each ordinal is first turned into a fixed case number
 * through a lookup table. That table is built on first use and cached in a volatile field, and the
 * switch chooses the constant by the number. Values of any other type give a blank label.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StateCellRenderer extends DefaultTableCellRenderer {
   private static final long serialVersionUID = 1L;

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {
      final int markers[] = ControlMarkers.get();
      final JLabel renderer = new JLabel();
      String text = "";
      String tip = "";
      String icon = "";

      if( value instanceof FileStatus ) {
         // The case number comes from the table, so OUTDATED maps to 4 and uses its own text, tip
         // and icon; a slot left at 0 goes to default.
         switch( StateCellRenderer.getStatusOrdinals()[((FileStatus) value).ordinal()] ) {
         case 1:
            text = FileStatus.UNDEFINED.getText();
            tip = FileStatus.UNDEFINED.getToolTip();
            icon = FileStatus.UNDEFINED.getIconName();
            // When ControlMarkers.get() is non-null, control falls into the next case and on down,
            // so the earlier assignments are overwritten and the ERROR entry ends up shown.
            if( markers == null ) {
               break;
            }
         case 2:
            text = FileStatus.NEW.getText();
            tip = FileStatus.NEW.getToolTip();
            icon = FileStatus.NEW.getIconName();
            if( markers == null ) {
               break;
            }
         case 3:
            text = FileStatus.UP_TO_DATE.getText();
            tip = FileStatus.UP_TO_DATE.getToolTip();
            icon = FileStatus.UP_TO_DATE.getIconName();
            if( markers == null ) {
               break;
            }
         case 4:
            text = FileStatus.OUTDATED.getText();
            tip = FileStatus.OUTDATED.getToolTip();
            icon = FileStatus.OUTDATED.getIconName();
            if( markers == null ) {
               break;
            }
         case 5:
            text = FileStatus.IGNORED.getText();
            tip = FileStatus.IGNORED.getToolTip();
            icon = FileStatus.IGNORED.getIconName();
            if( markers == null ) {
               break;
            }
         case 6:
            text = FileStatus.DELETED.getText();
            tip = FileStatus.DELETED.getToolTip();
            icon = FileStatus.DELETED.getIconName();
            if( markers == null ) {
               break;
            }
         // Reached for ERROR (mapped to 7) and for any unmapped ordinal, and by fall-through from
         // every case when markers are present.
         default:
            text = FileStatus.ERROR.getText();
            tip = FileStatus.ERROR.getToolTip();
            icon = FileStatus.ERROR.getIconName();
            break;
         }

         // A 5-pixel left pad comes before the icon; the label is new on each call, so no
         // selection or focus colours are applied.
         renderer.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );
         renderer.setText( text );
         renderer.setToolTipText( tip );
         renderer.setIcon( IconLoader.loadIcon( ((""))
            , icon, 16 ) );
      }

      if( value instanceof FileState ) {
         // Handled FileState numbers start at 3; ERROR (2) and UDEFINED (1) have no case and
         // render as FileState.ERROR.
         switch( StateCellRenderer.getStateOrdinals()[((FileState) value).ordinal()] ) {
         case 3:
            text = FileState.PENDING.getText();
            tip = FileState.PENDING.getToolTip();
            icon = FileState.PENDING.getIconName();
            if( markers == null ) {
               break;
            }
         case 4:
            text = FileState.REFUSED.getText();
            tip = FileState.REFUSED.getToolTip();
            icon = FileState.REFUSED.getIconName();
            if( markers == null ) {
               break;
            }
         case 5:
            text = FileState.VALIDATED.getText();
            tip = FileState.VALIDATED.getToolTip();
            icon = FileState.VALIDATED.getIconName();
            if( markers == null ) {
               break;
            }
         default:
            text = FileState.ERROR.getText();
            tip = FileState.ERROR.getToolTip();
            icon = FileState.ERROR.getIconName();
            break;
         }

         renderer.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );
         renderer.setText( text );
         renderer.setToolTipText( tip );
         renderer.setIcon( IconLoader.loadIcon( ((""))
            , icon, 16 ) );
      }

      // A value that is neither a FileStatus nor a FileState returns the blank label.
      return renderer;
   }

   /**
    * Filled by getStatusOrdinals and null until its first call.
    */
   private static volatile int[] statusOrdinals;

   /**
    * Builds the ordinal-to-case table once. Concurrent first callers may each build one, but every
    * build holds the same numbers, so whichever write lands last is equivalent.
    */
   static int[] getStatusOrdinals() {
      if( StateCellRenderer.statusOrdinals != null ) {
         return StateCellRenderer.statusOrdinals;
      }
      // Sized by the enum's constant count so any ordinal indexes it; slots not assigned below
      // stay 0 and select default.
      final int logTransporters[] = new int[FileStatus.values().length];
      try {
         // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
         // leaves only its own slot at 0 instead of aborting the whole table.
         logTransporters[FileStatus.DELETED.ordinal()] = 6;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.ERROR.ordinal()] = 7;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.IGNORED.ordinal()] = 5;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.NEW.ordinal()] = 2;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.OUTDATED.ordinal()] = 4;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.UNDEFINED.ordinal()] = 1;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileStatus.UP_TO_DATE.ordinal()] = 3;
      }
      catch( final NoSuchFieldError e ) {
      }
      // The table is stored only after it is complete, and the volatile write makes the filled
      // array visible to later readers.
      StateCellRenderer.statusOrdinals = logTransporters;
      return logTransporters;
   }

   private static volatile int[] stateOrdinals;

   /**
    * Uses the same lazy, cached scheme for FileState.
    */
   static int[] getStateOrdinals() {
      if( StateCellRenderer.stateOrdinals != null ) {
         return StateCellRenderer.stateOrdinals;
      }
      final int logTransporters[] = new int[FileState.values().length];
      try {
         logTransporters[FileState.ERROR.ordinal()] = 2;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileState.PENDING.ordinal()] = 3;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileState.REFUSED.ordinal()] = 4;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         // UDEFINED maps to 1, which has no case, so such values show the ERROR text.
         logTransporters[FileState.UDEFINED.ordinal()] = 1;
      }
      catch( final NoSuchFieldError e ) {
      }
      try {
         logTransporters[FileState.VALIDATED.ordinal()] = 5;
      }
      catch( final NoSuchFieldError e ) {
      }
      StateCellRenderer.stateOrdinals = logTransporters;
      return logTransporters;
   }
}
