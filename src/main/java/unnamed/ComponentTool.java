package unnamed;

import java.util.List;

import javax.swing.JComponent;

class ComponentTool extends BaseTool {

    final ViewerSettings holder;
    private static final String tag;

    ComponentTool(ViewerSettings holder, Messages messages, PropertyKey propertyKey, Editor editor) {
        super(messages, propertyKey, editor);

        this.holder = holder;
    }

    @Override
    public JComponent getComponent() {
        return this.holder.iconLabel;
    }

    @Override
    public boolean addLabel(List<String> out, int lang) {
        return out.add(tag);
    }

    static {
        // Decodes the label text.
        char[] chars = "cH:\r\u0006\u0004{JL".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 107;
                    break;
                default:
                    mask = 1;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (8 ^ mask));
            index++;
        } while (index < chars.length);
        tag = new String(chars).intern();
    }
}
