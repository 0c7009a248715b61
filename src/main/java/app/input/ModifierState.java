package app.input;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CollectionUtils;
import unnamed.Session;

public class ModifierState implements ModifierSet {
    public static final String KEY_SHIFT;
    public static final String KEY_CTRL;
    public static final String KEY_META;
    public static final String KEY_ALT;
    public static final String KEY_ALT_GRAPH;
    protected int modifiers;
    public static final int buttonMask;
    private static Session[] checkpoint;

    public ModifierState() {
        this.clear();
    }

    public ModifierState(int modifiers) {
        this();
        this.modifiers = modifiers;
    }

    public ModifierState(@NotNull ModifierState other) {
        this();
        this.modifiers = other.modifiers;
    }

    @Override
    @NotNull
    public String toString() {
        return labels[2] + this.getModifiersText();
    }

    @Override
    @NotNull
    public String getModifiersText() {
        return InputEvent.getModifiersExText(this.modifiers);
    }

    @Override
    public boolean parseFrom(String text) {
        Session[] checkpoint = ModifierState.getCheckpoint();
        List<String> parts = new ArrayList<>(Arrays.asList(text.split(labels[5])));
        this.clear();
        this.setMeta(parts.remove(labels[11]));
        this.setCtrl(parts.remove(labels[6]));
        this.setShift(parts.remove(labels[4]));
        this.setAlt(parts.remove(labels[10]));
        Pattern pattern = Pattern.compile(labels[1]);
        Iterator<String> iterator = parts.iterator();

        if (checkpoint != null) {
            Session.setArgs(new String[5]);
        }

        while (iterator.hasNext()) {
            Matcher matcher = pattern.matcher(iterator.next());
            if (!matcher.find()) {
                continue;
            }

            this.setButton(Integer.parseInt(matcher.group(0).replaceAll(labels[9], "")), true, false);
        }

        return this.isNotEmpty();
    }

    public boolean containsAny(@Nullable2 Integer... buttons) {
        if (buttons == null) {
            return false;
        } else if (buttons.length == 0) {
            return this.hasButtons();
        } else {
            Integer[] values = buttons;
            int length = buttons.length;

            for (int index = 0; index < length; ++index) {
                Integer button = values[index];
                if (button != null && this.isButtonDown(button)) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean hasButtons() {
        return (this.modifiers & buttonMask) != 0;
    }

    @Override
    public boolean hasNonButtons() {
        return (this.modifiers & ~buttonMask) != 0;
    }

    public void clearButtons() {
        this.modifiers &= ~buttonMask;
    }

    public boolean isNotEmpty() {
        return this.modifiers > 0;
    }

    public boolean containsAll(@Nullable2 Integer... buttons) {
        if (buttons == null) {
            return false;
        } else {
            Integer[] values = buttons;
            int length = buttons.length;

            for (int index = 0; index < length; ++index) {
                Integer button = values[index];
                if (button == null || !this.isButtonDown(button)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public final void clear() {
        this.modifiers = 0;
    }

    public void setButton(int button, boolean pressed, boolean exclusive) {
        if (exclusive || button == 0) {
            this.clearButtons();
            if (button == 0) {
                return;
            }
        }

        this.setFlag(InputEvent.getMaskForButton(button), pressed);
    }

    @Override
    public void setShift(boolean enabled) {
        this.setFlag(64, enabled);
    }

    @Override
    public void setCtrl(boolean enabled) {
        this.setFlag(128, enabled);
    }

    @Override
    public void setMeta(boolean enabled) {
        this.setFlag(256, enabled);
    }

    @Override
    public void setAlt(boolean enabled) {
        this.setFlag(512, enabled);
    }

    @Override
    public void setAltGraph(boolean enabled) {
        this.setFlag(8192, enabled);
    }

    public void setFlag(int flag, boolean enabled) {
        this.modifiers = CollectionUtils.withFlag(this.modifiers, flag, enabled);
    }

    public boolean isButtonDown(int button) {
        return (InputEvent.getMaskForButton(button) & this.modifiers) != 0;
    }

    @Override
    public boolean isShift() {
        return (this.modifiers & 64) != 0;
    }

    @Override
    public boolean isCtrl() {
        return (this.modifiers & 128) != 0;
    }

    @Override
    public boolean isMeta() {
        return (this.modifiers & 256) != 0;
    }

    @Override
    public boolean isAlt() {
        return (this.modifiers & 512) != 0;
    }

    @Override
    public boolean isAltGraph() {
        return (this.modifiers & 8192) != 0;
    }

    protected static final int combineMasks() {
        // the masks of the buttons 1 to 3, then those of the buttons 4 to 20 (bits 14 to 30)
        int[] masks = {InputEvent.BUTTON1_DOWN_MASK, InputEvent.BUTTON2_DOWN_MASK, InputEvent.BUTTON3_DOWN_MASK, 0x7fffc000};
        int combined = 0;

        for (int index = 0; index < masks.length; index++) {
            combined |= masks[index];
        }

        return combined;
    }

    public int firstButton() {
        for (int button = 1; button < 21; ++button) {
            if (this.isButtonDown(button)) {
                return button;
            }
        }

        return 0;
    }

    public boolean sameModifiers(Object other) {
        if (other instanceof ModifierState) {
            ModifierState state = (ModifierState) other;
            return this.modifiers == state.modifiers;
        } else {
            return false;
        }
    }

    public static void setCheckpoint(Session[] checkpoint) {
        ModifierState.checkpoint = checkpoint;
    }

    public static Session[] getCheckpoint() {
        return ModifierState.checkpoint;
    }

    private static final String[] labels;

    static {
        // the labels are stored XOR-encoded in two blocks of length-prefixed parts
        String[] decoded = new String[13];
        int count = 0;
        String data = "O\n\u0010!\tN\u000b\u00169;G\u0018hU\u000bA\u0011\u0006$2@!~\rXm\u0005_\u0016\u000b+ \u0005_\u0016\u000b+ \u0002PU\u0004O\n\u0010!";
        int dataLength = "O\n\u0010!\tN\u000b\u00169;G\u0018hU\u000bA\u0011\u0006$2@!~\rXm\u0005_\u0016\u000b+ \u0005_\u0016\u000b+ \u0002PU\u0004O\n\u0010!".length();
        setCheckpoint(null);
        char partLength = '\u0004';
        int offset = -1;
        int key = 55;
        boolean lastBlock = false;

        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int position = 0;
            do {
                int salt;
                switch (position % 7) {
                    case 0:
                        salt = 59;
                        break;
                    case 1:
                        salt = 73;
                        break;
                    case 2:
                        salt = 85;
                        break;
                    case 3:
                        salt = 122;
                        break;
                    case 4:
                        salt = 99;
                        break;
                    case 5:
                        salt = 30;
                        break;
                    default:
                        salt = 115;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ salt));
                position++;
            } while (position < chars.length);

            decoded[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }

            data = "U\n\u000eu\u000bC=d\u000e\u0004Y\u0003\u000e4\u0006V\u0013\u000e!#_\u0003U\n\u000e\u0004Y\u0003\u000e4\u0003U\n\u000e";
            dataLength = "U\n\u000eu\u000bC=d\u000e\u0004Y\u0003\u000e4\u0006V\u0013\u000e!#_\u0003U\n\u000e\u0004Y\u0003\u000e4\u0003U\n\u000e".length();
            partLength = '\u0009';
            offset = -1;
            key = 47;
            lastBlock = true;
        }

        labels = decoded;
        KEY_ALT_GRAPH = labels[7];
        KEY_SHIFT = labels[3];
        KEY_CTRL = labels[0];
        KEY_META = labels[8];
        KEY_ALT = labels[12];
        buttonMask = combineMasks();
    }
}
