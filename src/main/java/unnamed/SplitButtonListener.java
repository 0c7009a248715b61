package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Splits the command line typed in the window's field into arguments: printed one a line and shown. */
public class SplitButtonListener implements ActionListener {
    private final ArgSplitterWindow window;
    private final JTextField input;

    public SplitButtonListener(ArgSplitterWindow window, JTextField input) {
        this.window = window;
        this.input = input;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            String[] args = ArgSplitterWindow.splitArgs(input.getText());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                sb.append(i).append(": ").append(args[i]).append('\n');
            }
            System.out.print(sb);
            JOptionPane.showMessageDialog(input, sb.length() == 0 ? "(no arguments)" : sb.toString(),
                    args.length + " argument(s)", JOptionPane.INFORMATION_MESSAGE);
        } catch (IllegalArgumentException ex) {
            Log.logger.error(ex.getMessage());
            JOptionPane.showMessageDialog(input, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
