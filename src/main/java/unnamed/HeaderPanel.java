package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The banner at the top of a dialog: the program's name, and its version where asked for. */
public class HeaderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public HeaderPanel() {
        this(true);
    }

    public HeaderPanel(boolean showVersion) {
        super(new BorderLayout(8, 2));
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(8, 12, 8, 12)));
        JLabel name = new JLabel(VersionInfo2.getLabel());
        name.setFont(name.getFont().deriveFont(Font.BOLD, name.getFont().getSize2D() + 4f));
        add(name, BorderLayout.CENTER);
        if (showVersion && VersionInfo2.getVersionString() != null) {
            add(new JLabel(VersionInfo2.getVersionString()), BorderLayout.SOUTH);
        }
    }
}
