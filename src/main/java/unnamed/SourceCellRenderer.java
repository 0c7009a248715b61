/*
 * Hands all cell drawing to the default renderer and returns its label unchanged, whether or not a
 * PropertyBag source was given.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class SourceCellRenderer extends DefaultTableCellRenderer {

   private PropertyBag source = null;

   public SourceCellRenderer( final PropertyBag source ) {
      this.source = source;
   }

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {
      final Component renderer = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
      // Without a source, the default component goes back as is.
      if( this.source == null ) {
         return renderer;
      }

      // The cast holds because DefaultTableCellRenderer is itself a JLabel and returns itself.
      final JLabel label = (JLabel) renderer;

      if( table.getModel().getValueAt( row, 0 ) instanceof BackgroundTask ) {
      }

      return renderer;
   }
}
