package app.input;

import annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.CollectionUtils;
import unnamed.Log;
import unnamed.Messages;
import unnamed.Session;

public class KeyBinding {
    private String name;
    @NotNull
    protected List<ModifierSet> modifierSets;
    @NotNull
    private final Messages key;

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    public List<ModifierSet> getModifierSets() {
        return this.modifierSets;
    }

    @NotNull
    public Messages getKey() {
        return this.key;
    }

    @NotNull
    public Messages getKeyName() {
        return this.key.getKeyName();
    }

    public KeyBinding(@NotNull String name, @NotNull Messages key, ModifierState... modifierStates) {
        this.name = Objects.requireNonNull(name, messages[1]);
        this.key = Objects.requireNonNull(key, messages[5]);
        this.modifierSets = CollectionUtils.toList(modifierStates);
    }

    @Deprecated
    public KeyBinding(@NotNull KeyBinding keyBinding) {
        this(keyBinding.getName(), keyBinding.getKey());
        this.modifierSets.addAll(keyBinding.getModifierSets());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(String.format(messages[0], this.getKey().toString(), this.getKeyName().toString()));
        Iterator<ModifierSet> iterator = this.getModifierSets().iterator();

        while (iterator.hasNext()) {
            ModifierSet modifierSet = iterator.next();
            builder.append(modifierSet.toString()).append("\n");
        }

        builder.append("");
        String result = builder.toString();
        if (Session.current() != null) {
            ModifierState.setCheckpoint(new Session[3]);
        }
        return result;
    }

    @NotNull
    public boolean hasDuplicates() {
        return ModifierSet.hasDuplicate(this.getModifierSets());
    }

    public static boolean mergeDuplicates(KeyBinding... keyBindings) {
        List<ModifierSet> modifierSets = new ArrayList<>();
        KeyBinding[] bindings = keyBindings;
        int length = keyBindings.length;

        for (int index = 0; index < length; ++index) {
            KeyBinding keyBinding = bindings[index];
            modifierSets.addAll(keyBinding.getModifierSets());
        }

        return ModifierSet.hasDuplicate(modifierSets);
    }

    public boolean matches(List<String> arg) {
        if (!Objects.equals(this.getName(), arg.get(0))) {
            return false;
        } else {
            String[] parts = arg.get(1).split("");

            for (int index = 0; index < parts.length; ++index) {
                String part = parts[index];
                if (index >= this.getModifierSets().size()) {
                    Log.logger.error(messages[4]);
                    continue;
                }

                if (!this.getModifierSets().get(index).parseFrom(part)) {
                    Log.logger.error(messages[2]);
                }
            }

            return true;
        }
    }

    public String describe() {
        StringBuilder builder = new StringBuilder(this.getName() + messages[3]);

        for (int index = 0; index < this.getModifierSets().size(); ++index) {
            if (index > 0) {
                builder.append("");
            }

            builder.append(this.getModifierSets().get(index).getModifiersText());
        }

        return builder.toString();
    }

    public boolean sameAs(KeyBinding keyBinding) {
        if (this.getModifierSets().size() != keyBinding.getModifierSets().size()) {
            return false;
        } else {
            for (int index = 0; index < this.getModifierSets().size(); ++index) {
                if (!keyBinding.modifierAt(index).equals(this.modifierAt(index))) {
                    return false;
                }
            }

            return true;
        }
    }

    private ModifierSet modifierAt(int index) {
        return index >= this.getModifierSets().size() ? null : this.modifierSets.get(index);
    }

    public void clearAll() {
        Iterator<ModifierSet> iterator = this.getModifierSets().iterator();

        while (iterator.hasNext()) {
            iterator.next().clear();
        }
    }

    private static final String[] messages;

    static {
        // the messages are stored XOR-encoded in two blocks of length-prefixed parts
        String[] decoded = new String[6];
        int count = 0;
        String data = "\u0010\u0003E*<U\u000b?\u000fRm~\u0019\u0016{N\u0019yw\u0006o\u001a\u001aFWo'\u001c\u00072\bXc0[E5\u0003Yn-\u001c\u0004{\b]g;*\u0018\u0007Rd1HE)\u0003]n~H\r>FQe:U\u00032\u0003Ny~S\u0003{\u0007\u001ca;EE9\u000fRn7R\u0002";
        int dataLength = "\u0010\u0003E*<U\u000b?\u000fRm~\u0019\u0016{N\u0019yw\u0006o\u001a\u001aFWo'\u001c\u00072\bXc0[E5\u0003Yn-\u001c\u0004{\b]g;*\u0018\u0007Rd1HE)\u0003]n~H\r>FQe:U\u00032\u0003Ny~S\u0003{\u0007\u001ca;EE9\u000fRn7R\u0002".length();
        char partLength = '\u0015';
        int offset = -1;
        int key = 43;
        boolean lastBlock = false;

        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int position = 0;
            do {
                int salt;
                switch (position % 7) {
                    case 0:
                        salt = 112;
                        break;
                    case 1:
                        salt = 77;
                        break;
                    case 2:
                        salt = 23;
                        break;
                    case 3:
                        salt = 33;
                        break;
                    case 4:
                        salt = 117;
                        break;
                    case 5:
                        salt = 23;
                        break;
                    default:
                        salt = 78;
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

            data = ".\t&YF\u0001 1\u001eEp@\u0015,t\u0001\ndH\u00011bS^|H\u001de|\u001cN}O\u001a cSYq]\u0000\u0019U\t\u0018 hSH}G\u0017,\u007f\u0014\nzL\u0016!bSK4B\u0016<";
            dataLength = ".\t&YF\u0001 1\u001eEp@\u0015,t\u0001\ndH\u00011bS^|H\u001de|\u001cN}O\u001a cSYq]\u0000\u0019U\t\u0018 hSH}G\u0017,\u007f\u0014\nzL\u0016!bSK4B\u0016<".length();
            partLength = '\u0002';
            offset = -1;
            key = 100;
            lastBlock = true;
        }

        messages = decoded;
    }
}
