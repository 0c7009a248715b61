package unnamed;

import java.awt.BorderLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/** Body of the main panel: the application's messages, newest last, brought up to date every second while shown. */
public class ChannelPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static Session[] cache;
    private final JList<String> list = new JList<>();
    private AppContext4 controller;

    public ChannelPanel(AppContext4 controller) {
        super(new BorderLayout());
        this.controller = controller;
        add(new JScrollPane(list), BorderLayout.CENTER);
        Timer t = new Timer(1000, e -> refresh());
        addHierarchyListener(e -> {
            if (isDisplayable()) {
                t.start();
            } else {
                t.stop();
            }
        });
        refresh();
    }

    public void setController(AppContext4 controller) {
        this.controller = controller;
        refresh();
    }

    /** Shows the messages of the controller again. */
    public void refresh() {
        if (controller != null) {
            java.util.List<String> m = controller.getMessenger().getMessages();
            if (m.size() != list.getModel().getSize()) {
                list.setListData(m.toArray(new String[0]));
                list.ensureIndexIsVisible(m.size() - 1);
            }
        }
    }

    /** The shared session cache of the panel (null unless set). */
    public static Session[] getCache() {
        return cache;
    }

    public static void setCache(Session[] value) {
        cache = value;
    }
}
