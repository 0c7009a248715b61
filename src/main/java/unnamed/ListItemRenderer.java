/*
 * Renders list cells with one shared panel holding a centered text field, filled from Assembly
 * items: their display name and, when bordered, a matte border in the item's color.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

class ListItemRenderer extends JPanel implements ListCellRenderer {
   private static final long serialVersionUID = 1L;
   private JTextField textField;
   private boolean bordered;
   final ListOwner owner;

   public ListItemRenderer(ListOwner owner, boolean bordered) {
      this.owner = owner;
      this.bordered = bordered;

      textField = new JTextField();
      textField.setHorizontalAlignment(JTextField.CENTER);
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(textField);
   }

   @Override
   @SuppressWarnings("rawtypes")
   public Component getListCellRendererComponent(JList list, Object item,
                                                 int index, boolean isSelected, boolean cellHasFocus) {
      if ((item instanceof Assembly)) {
         Assembly bla = (Assembly) item;
         if (bla != null) {
            if (bordered) {
               // Selected cells get 10-pixel left and right borders instead of 2, so the item's
               // color shows as a wider band; top and bottom stay 2.
               int borderSize = isSelected ? 10 : 2;
               this.textField.setBorder(BorderFactory.createMatteBorder(2, borderSize, 2, borderSize, bla.getColor()));
            }
            this.textField.setText(bla.getDisplayName());
         }
      }

      // This same panel is returned for every cell; a non-Assembly item keeps the text and border
      // the previous Assembly set.
      return this;
   }
}
