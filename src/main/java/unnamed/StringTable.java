package unnamed;

import java.util.ArrayList;
import java.util.Date;

import geometry.Matrix42;
import org.jogamp.java3d.Transform3D;

public class StringTable {
    public static void attachNode(
            MainWindow mainWindow,
            Category2 element) {
        if (mainWindow == null) return;
        if (element == null) return;

        Project4 controller = mainWindow.getController();
        if (controller == null) return;

        mainWindow.getSession();

        ArrayList list =
                controller.getList();

        Category2 POItem = null;
        if (element instanceof Anchor)
            POItem = ItemEditor.createItem((Anchor) (element),
                    mainWindow.getController().getDocument().getRoot(), null);
        else if (element instanceof Assembly)
            POItem = ItemEditor.createItem(((Assembly) (element)).getRoot(),
                    mainWindow.getController().getDocument().getRoot(), true, null, true);

        else if (element instanceof Document2)
            POItem = element;

        // nothing to do when the element already has this property set
        if ((String) element.getProperty(names[0]) != null) return;

        String suffix = "";
        String stringGuid =
                suffix + (suffix.equals("") ? "" : "") +
                        list.size() + 1;

        if (POItem == null) return;
        POItem.setProperty(names[1], stringGuid, false);

        if (!list.contains(POItem)) list.add(POItem);
        controller.addNode(POItem);

        if (POItem instanceof Anchor) {
            Anchor point = (Anchor) POItem;
            point.getTimeline().setTime(new Date(), true);
            point.setOwner(controller.getDocument().getLayer(), true);
            point.setUpdated(new Date(), true);
        }
    }

    public static void applyTransform(
            MainWindow mainWindow, Document2 POItem,
            AccessRight accessRight) {
        if (mainWindow == null) return;
        if (POItem == null) return;

        AppContext4 appContext = mainWindow.getSession();
        if (mainWindow.getController() == null) return;
        if (appContext == null) return;

        Canvas board = POItem.getCanvas();
        Transform3D transform3D = board.getTransform();

        Matrix42 matrix =
                new Matrix42();
        transform3D.get(matrix);

        float scale  = (float)(board.getScale());
        Project4.setTransform(matrix, scale,
                accessRight);
    }

    private static final String[] names = new String[2];

    private static String[] strings = new String[0];

    /** Strings handed to the table by its users (none by default). */
    public static String[] getStrings() { return strings; }

    public static void setStrings(String[] value) { strings = value; }

    static {
        unpack(names, 0, "N\u0011ta\u0004N\u0011ta", 4, 42);
    }

    /**
     * Decodes the length-prefixed chunks of {@code packed} into {@code target},
     * starting at {@code start}, and returns the next free slot.
     */
    private static int unpack(String[] target, int start, String packed, int firstLength, int seed) {
        int count = start;
        int length = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + length).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (seed ^ keyAt(index)));
                index++;
            } while (index < chars.length);
            target[count++] = new String(chars).intern();
            offset += length;
            if (offset >= packed.length()) {
                return count;
            }
            length = packed.charAt(offset);
        }
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 3;
            case 1:
                return 78;
            case 2:
                return 55;
            case 3:
                return 47;
            case 4:
                return 110;
            case 5:
                return 97;
            default:
                return 1;
        }
    }
}
