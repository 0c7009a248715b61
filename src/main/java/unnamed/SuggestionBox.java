package unnamed;

import java.awt.BorderLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The window of the notification panel: the notifications of the panel, newest first, each shown as
 * its list view, with a field that filters them by title.
 */
public class SuggestionBox {
    final ItemPanel host;
    /** The window holding the list. */
    final JWindow view;
    /** A popup menu opened from the box, if any. */
    JPopupMenu popup;
    private final JPanel list = new JPanel();
    private final JTextField filter = new JTextField();

    public SuggestionBox(ItemPanel host) {
        this.host = host;
        this.view = new JWindow(SwingUtilities.getWindowAncestor(host.getButton()));
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        JPanel content = new JPanel(new BorderLayout());
        filter.setText(host.filterText);
        filter.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                changed();
            }
        });
        content.add(filter, BorderLayout.NORTH);
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        view.setContentPane(content);
        view.setSize(ItemPanel.panelSize != null ? ItemPanel.panelSize : host.computePanelSize());
        rebuildList(host.filterText);
        if (host.getButton().isShowing()) {
            Point p = host.getButton().getLocationOnScreen();
            view.setLocation(p.x + host.getButton().getWidth() - view.getWidth(), p.y - view.getHeight());
        }
    }

    /** The box a popup belongs to: the box itself, which {@link #refresh()}es. */
    static SuggestionBox getHost(SuggestionBox box) {
        return box;
    }

    private void changed() {
        host.filterText = filter.getText();
        rebuildList(host.filterText);
    }

    /** Shows again the notifications whose title holds {@code text} (all when blank). */
    public void rebuildList(String text) {
        String f = text == null ? "" : text.trim().toLowerCase();
        List<ActionEvent2> shown = new ArrayList<>();
        for (ActionEvent2 item : host.items.values()) {
            String title = String.valueOf(item.getTitle()).toLowerCase();
            if (f.isEmpty() || title.contains(f)) {
                shown.add(item);
            }
        }
        list.removeAll();
        for (ActionEvent2 item : shown) {
            list.add(item.getView(DisplayMode.LIST));
        }
        list.revalidate();
        list.repaint();
    }

    /** Shows the list again with the current filter. */
    public void refresh() {
        rebuildList(host.filterText);
    }
}
