package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Shows the help text of an {@link OptionsFrame}, under the given topic, in a message box. */
public class HelpActionListener implements ActionListener {
    private final OptionsFrame frame;
    private final String topic;

    public HelpActionListener(OptionsFrame frame, String topic) {
        this.frame = frame;
        this.topic = topic;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String title = topic == null || topic.isEmpty() ? frame.getTitle() : topic;
        JOptionPane.showMessageDialog(frame, frame.buildHelpLabel(), title, JOptionPane.INFORMATION_MESSAGE);
    }
}
