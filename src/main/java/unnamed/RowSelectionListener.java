package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {

	private static final String selectionFormat;
    final AppConfig config;

    static {
        // Decodes the format string
        char[] chars = "1\u000bd\u000ff\u00036\u0006Nz\u0005rWv\u0006N \u0007j\u00136\u000eNz\u0005rWv\u0006G".toCharArray();
        int pos = 0;
        do {
            int key;
            switch (pos % 7) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 101;
                    break;
                case 4:
                    key = 10;
                    break;
                case 5:
                    key = 120;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (15 ^ key));
            pos++;
        } while (pos < chars.length);
        selectionFormat = new String(chars).intern();
    }

    RowSelectionListener(AppConfig obj) {
        this.config = obj;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        int[] flags = Flags4.getFlags();
        int selectedRow = this.config.table.getSelectedRow();
        if(selectedRow < 0) {
            this.config.selectionLabel.setText("");
            if(flags != null)
                return;
        }

        int modelRow = this.config.table.convertRowIndexToModel(selectedRow);
        this.config.selectionLabel.setText(String.format(selectionFormat, new Object[]{Integer.valueOf(selectedRow), Integer.valueOf(modelRow)}));
    }
}
