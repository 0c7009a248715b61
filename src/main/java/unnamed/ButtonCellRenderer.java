/*
 * Renders a cell as a button when the owning ButtonTable has a JButton stored for that column,
 * placing it in a blue-backed BorderLayout panel so the button fills the cell; otherwise the
 * default text renderer's component is returned.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ButtonCellRenderer extends DefaultTableCellRenderer {
   final ButtonTable owner;

   public ButtonCellRenderer( final ButtonTable owner ) {
      this.owner = owner;
   }

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {

      final Component renderer = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

      // With no button map, every column renders as plain default text.
      if( owner.buttons == null ) {
         return renderer;
      }

      // The map is keyed by the boxed column index, so column 2 looks up Integer 2; a column
      // without an entry falls back to the default renderer.
      final JButton button = (JButton) owner.buttons.get( Integer.valueOf( column ) );
      if( button == null ) {
         return renderer;
      }

      // Instantiate a new panel and add our button to it
      final JPanel result = new JPanel( new BorderLayout() );
      result.setBackground( Color.BLUE );
      result.add( button );
      return result;

   }
}
