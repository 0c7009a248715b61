package unnamed;

import annotations.Inject;
import annotations.StorageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfigProperty implements Setting {

    private static final String[] messages;

    public static final String TYPE_ID;
    public static final String DEFAULT_KEY;

    protected static List<ConfigProperty>   registry;
    protected SourceType valueType     = SourceType.STRING;
    protected final String  key;
    private   Expression2     label;
    private   Expression2     description;
    protected Visibility    visibility     = Visibility.HIDE;
    protected Visibility    editVisibility = Visibility.HIDE;
    protected AccessMode    accessMode     = AccessMode.READ_ONLY;

    public String getKey() {
        return key;
    }

    @Override
    public String name() {
        return key;
    }

    @Override
    public SourceType getValueType() {
        return valueType;
    }

    public Expression2 getLabel() {
        return label;
    }

    @Override
    public Messages getMessages() {
        return getLabel();
    }

    public Expression2 getDescription() {
        return description;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public Visibility getEditVisibility() {
        return editVisibility;
    }

    @Override
    public AccessMode getAccessMode(Editor editor) {
        if (editor instanceof ConfigNode) {
            if (((ConfigNode) editor).isReadOnly()) {
                return AccessMode.READ_ONLY;
            }
        }
        return accessMode;
    }

    // REGISTRY
    // --------

    @Inject
    public static List<ConfigProperty> getRegistry() {
        return hasRegistry() ? registry : new ArrayList<>(0);
    }

    public static void setRegistry(List<ConfigProperty> registry) {
        ConfigProperty.registry = registry;
    }

    public static boolean hasRegistry() {
        return registry != null;
    }

    @StorageType
    public static ConfigProperty findByKey(String key) {
        if (!hasRegistry()) return null;
        for (ConfigProperty property : getRegistry()) {
            if (property.getKey().equalsIgnoreCase(key)) {
                return property;
            }
        }
        return null;
    }



    // CONFIG PROPERTY
    // ---------------

    public ConfigProperty(@Inject String key) {
        Objects.requireNonNull(key);
        this.key = key.toUpperCase();
    }

    public Object readValue(Editor editor) {
        if (editor instanceof ConfigNode) {
            ConfigNode cn = (ConfigNode) editor;
            Object object = cn.getValue(getKey());
            return (object instanceof String) ? (String) object : "";
        }
        Log.logger.warn(messages[3], editor.getClass().getSimpleName(), getKey());
        return null;
    }

    @Override
    public boolean writeValue(Editor editor, Object input, boolean modify) {
        if (editor instanceof ConfigNode) {
            ConfigNode cn = (ConfigNode) editor;
            if (input instanceof  String) {
                cn.setValue(getKey(), input, modify);
            }
            return true;
        }
        Log.logger.error(messages[1] + getKey() + messages[11] + editor.getClass().getSimpleName());
        return false;
    }

    public void setDescription(String key) {
        this.description = new Expression2(key);
    }

    public void setLabel(String key) {
        this.label = new Expression2(key);
    }

    protected boolean setAccessMode(String value) {
        try {
            accessMode = AccessMode.valueOf(value);
            return true;
        }
        catch (IllegalArgumentException e) {
            Log.logger.error(value + messages[9]);
        }
        return false;
    }

    protected boolean setValueType(String value) {
        SourceType valueType = CollectionUtils.parseEnum(SourceType.class, value);
        if (valueType == null) {
            Log.logger.error(value + messages[13]);
            return false;
        }
        this.valueType = valueType;
        return true;
    }

    protected boolean setVisibility(String value) {
        try {
            visibility = Visibility.valueOf(value);
            return true;
        }
        catch (IllegalArgumentException e) {
            Log.logger.error(value + messages[7]);
        }
        return false;
    }

    protected boolean setEditVisibility(String value) {
        try {
            editVisibility = Visibility.valueOf(value);
            return true;
        }
        catch (IllegalArgumentException e) {
            Log.logger.error(value + messages[16]);
        }
        return false;
    }

    public static String readKey(ConfigNode cn) {
        return readString(cn, messages[5]);
    }

    public static String readString(ConfigNode cn, String key) {
        Object object = cn.getValue(key);
        return (object instanceof String) ? (String) object : null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(messages[12] + getKey());
        sb.append(messages[14] + getValueType());
        sb.append(messages[0] + getLabel());
        sb.append(messages[10] + getDescription());
        sb.append(messages[8]   + getVisibility().name());
        sb.append(messages[2]     + getEditVisibility().name());
        sb.append(messages[4]   + getAccessMode((Editor) null).name());
        return sb.toString();
    }

    public static boolean matches(Scope scope, Matcher2 matcher) {
        return matcher.matches(readKey(scope));
    }

    public static boolean matchesAny(Scope scope, List<Matcher2> matchers) {
        if (CollectionUtils.isEmpty(matchers)) return true;
        for (Matcher2 matcher : matchers) {
            if (matches(scope, matcher))
                return true;
        }
        return false;
    }

    @Override
    public AccessMode getAccessMode(BaseEditor editor) {
        return getAccessMode((Editor) editor);
    }

    @Override
    public Object getValue(BaseEditor editor) {
        return readValue((Editor) editor);
    }

    // decodes the message table
    static {
        String[] decoded = new String[17];
        int count = 0;
        String encoded = "58Rl|\u0014O$\u0016ZyPcq\u0005\u0003njWy{QSkwNhl\u0005Z9\u0012\"8[iw\u0005\u0003oqMd|\u0018OplG0%ZyPcq\u0005\u0003k}_i>\u0001Qvh[\u007fj\b\u0003v~\u001evcQEvj\u001ef{\b\u0003be\t\"8_n}\u0014Pj%\u0003r}G\u0007]]xLK=w\u00189qM-p\u001e\u0003oqMd|\u0018OplG-6\u0014Gpl\u0017";
        int encodedLength = "58Rl|\u0014O$\u0016ZyPcq\u0005\u0003njWy{QSkwNhl\u0005Z9\u0012\"8[iw\u0005\u0003oqMd|\u0018OplG0%ZyPcq\u0005\u0003k}_i>\u0001Qvh[\u007fj\b\u0003v~\u001evcQEvj\u001ef{\b\u0003be\t\"8_n}\u0014Pj%\u0003r}G\u0007]]xLK=w\u00189qM-p\u001e\u0003oqMd|\u0018OplG-6\u0014Gpl\u0017".length();
        int chunkLength = 8;
        int offset = -1;
        int key = 93;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 67;
                        break;
                    case 5:
                        mask = 44;
                        break;
                    default:
                        mask = 126;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // the remaining entries come from a second block with another key
            encoded = ">$Txq\u0004]lhKe{P\u0012%mQ1l\u0002\u001fdgAtq\u001e\u001fhkFt\u000e>$Ftq\u000eMltVxm\u0003\u0002\u0006%mLemM\u0013FkLwk\nowkRtp\u0019F%oGh?\u0011%mQ1l\u0002\u001fseNdgMK|tG\u0007>$Vhr\b\u0002\u000ffkLwk\n\u0011uvMag\u001fK|\u0011%mQ1l\u0002\u001fsmQx`\u0004Slp[";
            encodedLength = ">$Txq\u0004]lhKe{P\u0012%mQ1l\u0002\u001fdgAtq\u001e\u001fhkFt\u000e>$Ftq\u000eMltVxm\u0003\u0002\u0006%mLemM\u0013FkLwk\nowkRtp\u0019F%oGh?\u0011%mQ1l\u0002\u001fseNdgMK|tG\u0007>$Vhr\b\u0002\u000ffkLwk\n\u0011uvMag\u001fK|\u0011%mQ1l\u0002\u001fsmQx`\u0004Slp[".length();
            chunkLength = 13;
            offset = -1;
            key = 65;
            secondPart = true;
        }
        messages = decoded;
        TYPE_ID = messages[15];
        DEFAULT_KEY = messages[6];
        registry = null;
    }
}
