package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JToggleButton;

public class ToolbarGroup extends PropertyItemBuilder {

    static ToolRuntime root;

    @Override
    public List<ToolItem> createRootGroup(Editor editor) {
        return editor.propertyKeys()
                .map(x -> SourceType.createItem(x, editor))
                .collect(Collectors.toList());
    }

    @Override
    public List<ToolItem> createBasicItems(Editor editor) {
        ToolbarSettings settings = CollectionUtils.find(editor, ToolbarSettings.class);
        var base = new ArrayList<ToolItem>();
        base.add(hiddenItem);

        base.add(new ChoiceItem(new Messages(strings5[3]),
                settings.styleProperty, editor, new ButtonFactory(Messages.NONE, Messages.NONE,
                styleOptions(), iconSize, AccessMode.ENABLED, false, JToggleButton.class), headerInfo));
        base.add(new ChoiceItem(new Messages(strings5[4]),
                settings.sizeProperty, editor, new ButtonFactory(Messages.NONE, Messages.NONE,
                sizeOptions(), iconSize, AccessMode.ENABLED, false, JToggleButton.class), headerInfo));
        base.add(new ChoiceItem(new Messages(strings5[0]),
                settings.shapeProperty, editor, new ButtonFactory(Messages.NONE, Messages.NONE,
                shapeOptions(), iconSize, AccessMode.ENABLED, false, JToggleButton.class), headerInfo));
        base.add(hiddenItem);

        var result = new ArrayList<ToolItem>();
        result.add(new ToolbarItem(null,
                1, UiHelper.createHeaderStyle(), base.toArray(new ToolItem[base.size()])));
        return result;
    }

    @Override
    public ToolItem createReadOnlyItem(Editor editor) {
        return null;
    }

    private static final String[] strings5;

    // Decodes the string table: two keyed blocks of chunks, each chunk followed by the next chunk's length.
    static {
        var decoded = new String[5];
        var count = 0;
        var base = "]5ha|\bg3ztm\u001b\u007f>\bU\u0000Rvk\u0007(S";
        var length = base.length();
        var chunk = 5;
        var pos = -1;
        var ofs = 108;
        var last = false;
        while (true) {
            var part = base.substring(pos += 1, pos + chunk);
            var map = part.toCharArray();
            var k = 0;
            do {
                int sel;
                switch (k % 7) {
                    case 0:
                        sel = 98;
                        break;
                    case 1:
                        sel = 49;
                        break;
                    case 2:
                        sel = 101;
                        break;
                    case 3:
                        sel = 125;
                        break;
                    case 4:
                        sel = 117;
                        break;
                    case 5:
                        sel = 4;
                        break;
                    default:
                        sel = 51;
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
            base = "\fx!,-\u0004\fe\"%";
            length = base.length();
            chunk = 5;
            pos = -1;
            ofs = 61;
            last = true;
        }
        strings5 = decoded;
        root = new LayoutBuilder()
                .withLayout(strings5[1])
                .withColumns(strings5[2])
                .withRows("")
                .withConstraint("");
    }

}
