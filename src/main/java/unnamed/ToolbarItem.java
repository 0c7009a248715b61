package unnamed;

import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ToolbarItem implements ToolItem {

    public final Messages title;
    public final ToolItem[] children;
    @Deprecated
    private final int style;
    private final ToolRuntime layout;
    private AtomicBoolean toggleState = null;

    @Deprecated
    public ToolbarItem setToggle(boolean state) {
        return setToggleState(new AtomicBoolean(state));
    }

    public ToolbarItem enableToggle() {
        return setToggleState(new AtomicBoolean(true));
    }

    public ToolbarItem setToggleState(AtomicBoolean obj) {
        this.toggleState = obj;
        return this;
    }

    public boolean hasToggle() {
        return toggleState != null;
    }

    public ToolbarItem(Messages name, int style, ToolRuntime layout, ToolItem... items) {
        this.title = name;
        var items2 = Arrays.copyOf(items, items.length);
        this.children = items2;
        this.style = style;
        if (layout == null) {
            this.layout = new LayoutBuilder()
                    .withLayout(strings[8])
                    .withColumns(strings[3])
                    .withRows("");
        } else
            this.layout = layout;
    }

    public boolean isEmpty() {
        return children.length == 0;
    }

    public ToolbarItem(Messages name, int style, ToolItem... items) {
        this(name, style, null, items);
    }

    public ToolbarItem(Messages name, ToolItem... items) {
        this(name, -1, null, items);
    }

    public ToolbarItem(ToolItem... items) {
        this(null, -1, null, items);
    }

    public ToolbarItem(Messages name, List<ToolItem> list) {
        this(name, -1, null, list.toArray(new ToolItem[list.size()]));
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public PropertyKey getKind() {
        return Editor.GROUP_KEY;
    }

    @Override
    public ToolRuntime getLayout() {
        return layout;
    }

    @Override
    public Editor getSource() {
        return null;
    }

    @Override
    public JComponent createComponent() {
        if (isEmpty()) return new JLabel();
        var image = ImageIcons.loadIcon("", strings[2], 16);
        var image2 = ImageIcons.loadIcon("", strings[7], 16);
        var panel = new JPanel(layout.createLayout());
        if (title != null || hasToggle()) {
            if (title == null) {
                panel.setBorder(BorderFactory.createTitledBorder(" "));
            } else if (title.isBlank() && !hasToggle()) {
                panel.setBorder(BorderFactory.createTitledBorder(""));
            } else {
                if (hasToggle()) {
                    panel.setBorder(BorderFactory.createTitledBorder(strings[4] + title.toString()));
                } else
                    panel.setBorder(BorderFactory.createTitledBorder(title.toString()));
                panel.setToolTipText(title.getDescription().toString());
            }
        }
        if (hasToggle()) {
            var button = new JButton("");
            button.setContentAreaFilled(false);
            button.setBorder(BorderFactory.createEmptyBorder(2, 8, 0, 0));
            // A set toggle state means collapsed: only the button stays in the panel.
            ActionListener runnable = x -> {
                button.setText(" ");
                if (x != null) {
                    this.toggleState.set(!this.toggleState.get());
                }
                if (this.toggleState.get()) {
                    button.setIcon(image);
                    panel.removeAll();
                } else {
                    button.setIcon(image2);
                    addChildren(panel);
                }
                panel.add(button, strings[9]);
                button.setText("");
            };
            button.addActionListener(runnable);
            runnable.actionPerformed(null);
        } else
            addChildren(panel);
        return panel;
    }

    private void addChildren(JPanel panel) {
        for (int i = 0; i < children.length; ++i) {
            var subItem = children[i];
            if (subItem != null) {
                var sc = ComponentFactory.create(subItem);
                ToolRuntime l;
                String constraint;
                // A child without its own layout uses this group's default constraint.
                if ((l = subItem.getLayout()) == null) {
                    constraint = layout.defaultConstraint;
                } else
                    constraint = l.getConstraint();
                panel.add(sc, constraint);
            } else panel.add(new JLabel());
        }
    }

    private static final String[] strings;

    // Decodes the string table: two keyed blocks of chunks, each chunk followed by the next chunk's length.
    static {
        var decoded = new String[13];
        var count = 0;
        var base = "?\u0015V5\u000b:\u0013V4\u001cmQ#\u0015M \u00108\u0019W>UbS)\nY>BcF?\u001d\u0006\n\u001dJ?Q\u0010\u0006qZ\u0018p\u0006m\u000b2\u0015T<G=E4\u001e\u0002p\u0001,";
        var length = base.length();
        var chunk = 4;
        var pos = -1;
        var ofs = 89;
        var last = false;
        while (true) {
            var part = base.substring(pos += 1, pos + chunk);
            var map = part.toCharArray();
            var k = 0;
            do {
                int sel;
                switch (k % 7) {
                    case 0:
                        sel = 8;
                        break;
                    case 1:
                        sel = 35;
                        break;
                    case 2:
                        sel = 97;
                        break;
                    case 3:
                        sel = 9;
                        break;
                    case 4:
                        sel = 127;
                        break;
                    case 5:
                        sel = 20;
                        break;
                    default:
                        sel = 111;
                }
                map[k] = (char) (map[k] ^ (ofs ^ sel));
                k += 1;
            } while (k < map.length);
            decoded[count++] = new String(map).intern();
            pos += chunk;
            if (pos < length) {
                chunk = base.charAt(pos);
                continue;
            }
            if (last) break;
            base = "\u0007&h\u0001j]j\u0001)k\u000ei\u0001l@5i\b\u000e\u0007+t\nm\u0001)^i'\tp\u001ee\u0007\u001e*tO)R9\u0007\u00071b\u0002jRr\u0007\t7h\u001aiH)\nF0i\u001bp\u0006e\u000b!.";
            length = base.length();
            chunk = 18;
            pos = -1;
            ofs = 102;
            last = true;
        }
        strings = decoded;
    }

    @Override
    public boolean appendDescription(List<String> text, int indent) {
        var prefix = TextHelper.indent(indent);
        text.add(prefix + strings[11] + ((title == null) ? strings[12] : title.getKey()));
        text.add(prefix + strings[1]);
        text.add(prefix + strings[5] + ((toggleState == null) ? strings[0] : toggleState));
        if (this.children.length > 0) {
            text.add(prefix + strings[10]);
            for (var item : this.children) {
                item.appendDescription(text, indent + 2);
            }
            text.add(prefix + strings[6]);
        }
        return true;
    }

}
