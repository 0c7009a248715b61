/*
 * Shows a file path cell as its base name, with the full path as the tool tip, on a fresh label
 * each call.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.io.FilenameUtils;

public class FileNameCellRenderer extends DefaultTableCellRenderer {

   private static final long serialVersionUID = 1L;

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column ) {
      final JLabel renderer = new JLabel();
      // Commons IO drops the directories and the last extension, so "/data/report.txt" shows
      // "report"; a value that is not a String fails the cast.
      renderer.setText( FilenameUtils.getBaseName( (String) value ) );
      renderer.setToolTipText( (String) value );
      return renderer;

   }

}
