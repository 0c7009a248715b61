package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The Class LinkPane.
 */
public class LinkPane extends JEditorPane implements HyperlinkListener, MouseListener, MouseMotionListener {
    private HtmlPageEditor host = null;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private int selectedIndex;

    public HTMLEditorKit getKit() {
        return kit;
    }

    private HTMLEditorKit kit;

    /**
     * Instantiates a new link pane.
     * 
     * @param hostingComponent
     *            the hosting editor
     */
    public LinkPane(HtmlPageEditor hostingComponent) {
        super();
        Session[] items = getCachedItems();
        kit = new HTMLEditorKit();
        selectedIndex = -1;
        setEditorKit(kit);
        host = hostingComponent;
        selectedIndex = -1;
        addHyperlinkListener(this);
        addMouseMotionListener(this);
        addMouseListener(this);
        setEditable(false);
        setOpaque(true);
        if (items == null) {
            Session.setStrings(new String[5]);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void repaint(int v1, int v2, int v3, int v4) {
        super.repaint(0, 0, getWidth(), getHeight());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        handleLink(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseClicked(MouseEvent e) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    public void clearSelection() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Handles the links of this pane.
     * 
     * @param e
     *            the hyperlink event
     */
    @SuppressWarnings("nls")
    public void handleLink(HyperlinkEvent e) {
        HyperlinkEvent.EventType type = e.getEventType();
        URL url = e.getURL();
        JEditorPane panel = (JEditorPane) e.getSource();
        Session[] items = getCachedItems();
        String refUrl = url.toString();
        String reference = url.getFile().replace(linkStrings[1], " ");
        if (reference.startsWith("")) {
            reference = reference.substring(1);
        }
        Context source = host.getNode();
        int i = 0;
        if (type == HyperlinkEvent.EventType.ENTERED) {
            if (refUrl.contains(linkStrings[2]) && source != null) {
                setSelectedIndex(-1);
                Iterator<Book> wrapIter = source.getBooks().iterator();
                // without cached items the first element is read unchecked
                boolean skipCheck = items == null;
                while (skipCheck || wrapIter.hasNext()) {
                    skipCheck = false;
                    Book wrap = wrapIter.next();
                    if (wrap.getId().toString().equals(reference)) {
                        setSelectedIndex(i);
                        repaint();
                        if (items != null) {
                            break;
                        }
                    }
                    i++;
                }
                clearSelection();
            }
        }
        if (type == HyperlinkEvent.EventType.ACTIVATED) {
            boolean openReference = true;
            if (refUrl.contains(linkStrings[0])) {
                if (source == null || getSelectedIndex() == -1) {
                    openReference = false;
                } else {
                    host.getModel().execute(CommandType.CREATE_POV_WINDOW, source.getBooks().get(getSelectedIndex()));
                    repaint();
                    openReference = items == null;
                }
            }
            if (openReference) {
                String realEntry = "";
                String[] parts = reference.replace("", "").split("");
                int index = 0;
                boolean skipCheck = items == null;
                while (skipCheck || index < parts.length - 1) {
                    skipCheck = false;
                    if (index == 0) {
                        realEntry = parts[index];
                    }
                    if (index != 0 || items == null) {
                        realEntry += "" + parts[index];
                    }
                    index++;
                }
                Context node = AppContext2.getInstance().findNode(realEntry);
                host.openNode(node, null, null, true);
            }
        }
        if (type == HyperlinkEvent.EventType.EXITED) {
            panel.setToolTipText(null);
            if (getSelectedIndex() != -1) {
                setSelectedIndex(-1);
                repaint();
            }
        }
        if (Session.getCurrent() != null) {
            setCachedItems(new Session[4]);
        }
    }

    private static Session[] cachedItems;

    /**
     * @param cachedItems the cachedItems to set
     */
    public static void setCachedItems(Session[] cachedItems) {
        LinkPane.cachedItems = cachedItems;
    }

    /**
     * @return the cachedItems
     */
    public static Session[] getCachedItems() {
        return cachedItems;
    }

    private static final String[] linkStrings;

    static {
        String[] decoded = new String[3];
        int count = 0;
        Session[] initialItems = new Session[4];
        // entries are stored length-prefixed in one packed block
        String packed = "\u0000\u00106\u0017\u0003GMi\u0004\u0000\u00106\u0017";
        int packedLength = "\u0000\u00106\u0017\u0003GMi\u0004\u0000\u00106\u0017".length();
        int entryLength = 4;
        setCachedItems(initialItems);
        int offset = 0;
        while (true) {
            char[] chars = packed.substring(offset, offset + entryLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 15;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 55;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ (66 ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += entryLength;
            if (offset >= packedLength) {
                break;
            }
            entryLength = packed.charAt(offset);
            offset++;
        }
        linkStrings = decoded;
    }
}
