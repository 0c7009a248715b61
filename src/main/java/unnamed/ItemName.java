package unnamed;

import geometry.Anchor;

public class ItemName {

    // fields
    public String baseName;
    public String source;
    public String displayName;
    public boolean prefixed;
    public boolean alternate;
    public boolean primarySuffix;
    public boolean hasTrailingMarker;
    public boolean hasEndMarker;
    public int variant;
    public int number;
    public boolean hasExtraMarker;
    private static String[] stringTable;
    private static final String[] strings;

    // constructor
    public ItemName(String source) {
        this.source = source;

        this.prefixed = this.source.contains(ItemName.strings[0xC]);
        this.alternate = this.source.contains(ItemName.strings[7]);
        this.primarySuffix = this.source.contains(ItemName.strings[0xB]);

        this.variant = -1;
        if (this.source.contains(ItemName.strings[0x20])) {
            this.variant = 1;
        }
        if (this.source.contains(ItemName.strings[0xD])) {
            this.variant = 2;
        }

        this.number = parseNumber(this.source);

        this.hasTrailingMarker = this.source.contains(ItemName.strings[0x12]);
        this.hasEndMarker = this.source.contains(ItemName.strings[9]);

        this.baseName = cleanBase(this.source);
        this.displayName = stripMarkers(this.source, true, false);

        this.hasExtraMarker = this.source.contains(ItemName.strings[0x10]);
    }

    // methods
    public static int parseNumber(String value) {
        int result = -1;
        if (value.contains(ItemName.strings[8])) {
            String[] parts = value.split(ItemName.strings[3]);
            String marker = ItemName.strings[6];
            String number = parts[1].split(ItemName.strings[1])[0];

            result = Integer.parseInt(number);
            value = marker + number;

            value += "";
        }

        return result;
    }

    public static String extractKey(String value) {
        String result = "";
        if (value.contains(ItemName.strings[6])) {
            String[] parts = value.split(ItemName.strings[5]);
            String marker = ItemName.strings[6];
            String key = parts[1].split(ItemName.strings[0x16])[0];

            result = marker + key;

            result += "";
        }

        return result;
    }

    public static String stripMarkers(String value, boolean keepMarkers, boolean keepKey) {
        String result = value.replace(ItemName.strings[0x21], "").replace(ItemName.strings[10], "");
        if (!keepMarkers) {
            result = result.replace(ItemName.strings[0x13], "").replace(ItemName.strings[0x1F], "");
        }

        if (!keepKey) {
            result = result.replace(extractKey(value), "");
        }

        return result;
    }

    public static String cleanBase(String value) {
        String key = extractKey(value);
        return value.replace(ItemName.strings[0x12], "").replace(ItemName.strings[9], "").replace(ItemName.strings[0x20], "").replace(ItemName.strings[0xD], "").replace(ItemName.strings[0x17], "").replace(ItemName.strings[0], "").replace(ItemName.strings[0x11], "").replace(ItemName.strings[4], "").replace(ItemName.strings[0x18], "").replace(key, "");
    }

    public static String buildLookupName(String name, int variant, int number, boolean primarySuffix, boolean prefixed, boolean alternate, boolean withTrailingMarker, boolean withEndMarker) {
        String[] tmp = getStringTable();
        String lower = ItemName.strings[20];

        if (ItemName.strings[14].equals(name)) {
            String result = lower + ItemName.strings[28];
            switch (variant) {
                case 1: {
                    result += ItemName.strings[0x20];
                    if (tmp == null) {
                        break;
                    }
                }
                case 2: {
                    result += ItemName.strings[0xD];
                    break;
                }
            }

            if (number != -1) {
                result = result + ItemName.strings[6] + number + "";
            }

            return result;
        }

        String result;
        if (alternate) {
            result = lower + ItemName.strings[0x1D];
            switch (variant) {
                case 1: {
                    result += ItemName.strings[0x20];
                    if (tmp == null) {
                        break;
                    }
                }
                case 2: {
                    result += ItemName.strings[0xD];
                    break;
                }
            }

            if (number != -1) {
                result = result + ItemName.strings[6] + number + "";
            }

            if (withTrailingMarker) {
                result += ItemName.strings[0x12];
            }

            return result;
        }
        if (prefixed) {
            lower += ItemName.strings[0x15];
        }

        result = lower + name;
        if (!prefixed && !name.toLowerCase().contains(ItemName.strings[0x19]) && !name.toLowerCase().contains(ItemName.strings[2])) {
            result += primarySuffix ? ItemName.strings[4] : ItemName.strings[0xF];
        }

        switch (variant) {
            case 1: {
                result += ItemName.strings[0x20];
                if (tmp == null) {
                    break;
                }
            }
            case 2: {
                result += ItemName.strings[0xD];
                break;
            }
        }

        if (number != -1) {
            result = result + ItemName.strings[6] + number + "";
        }

        if (withTrailingMarker) {
            result += ItemName.strings[0x12];
        }

        if (!prefixed && withEndMarker) {
            result += ItemName.strings[9];
        }

        return result;
    }

    /** As {@link #buildLookupName}. */
    public static String format(String name, int variant, int number, boolean primarySuffix, boolean prefixed, boolean alternate, boolean withTrailingMarker, boolean withEndMarker) {
        return buildLookupName(name, variant, number, primarySuffix, prefixed, alternate, withTrailingMarker, withEndMarker);
    }

    /** A numeric code of a name's base (markers stripped, case ignored); never 1, which stands for no name. */
    public static int code(String name) {
        if (name == null) {
            return 1;
        }
        int code = cleanBase(name).toLowerCase().hashCode() & 0x7fffffff;
        return code == 1 ? 2 : code;
    }

    public static String buildName(String name, int variant, int number) {
        String[] tmp = getStringTable();
        String result = prefixName(name);

        switch (variant) {
            case 1: {
                result += ItemName.strings[0x20];
                if (tmp == null) {
                    break;
                }
            }
            case 2: {
                result += ItemName.strings[0xD];
                break;
            }
        }

        if (number != -1) {
            result = result + ItemName.strings[6] + number + "";
        }

        return result;
    }

    public static String prefixName(String name) {
        if (!ItemName.strings[0x1E].equalsIgnoreCase(name)) {
            return ItemName.strings[0x1A] + ItemName.strings[0x15] + name;
        }

        return ItemName.strings[0x1B];
    }

    public static Object lookupValue(PropertyBag props, String name, int variant, int number, boolean primarySuffix, boolean prefixed, boolean alternate, boolean withTrailingMarker, boolean withEndMarker) {
        String v = buildLookupName(name, variant, number, primarySuffix, prefixed, alternate, withTrailingMarker, withEndMarker);
        if (props.has(v)) return props.get(v);
        v = buildLookupName(name, -1, number, primarySuffix, prefixed, alternate, withTrailingMarker, withEndMarker);
        if (props.has(v)) return props.get(v);
        v = buildLookupName(name, -1, -1, primarySuffix, prefixed, alternate, withTrailingMarker, withEndMarker);
        if (props.has(v)) return props.get(v);
        return null;
    }

    public static Object lookupItem(PropertyBag props, ItemName item) {
        return lookupValue(props, item.baseName, item.variant, item.number, item.primarySuffix, item.prefixed, item.alternate, false, false);
    }

    public static int checkInRange(PropertyBag props, String name, int variant, int number, Anchor range) {
        String[] tmp = getStringTable();
        if (props == null || name == null) return -1;
        if (range == null) return -1;
        Object v = lookupValue(props, name, variant, number, false, false, false, false, false);
        if (v == null) return -1;

        double value = (Double) v;
        String lookupName = buildLookupName(name, variant, number, false, false, false, false, false);
        if (Config3.isKnownKey(lookupName)) {
            double normalized = value;
            if (normalized < 0.0) {
                normalized += 3.141592653589793;
                if (tmp != null) {
                    normalized -= 3.141592653589793;
                }
            }

            while (normalized > 3.141592653589793) {
                normalized -= 3.141592653589793;
            }

            if (normalized > range.x && normalized < range.y) {
                return 1;
            }
            if ((normalized - 3.141592653589793) > range.x && (normalized - 3.141592653589793) < range.y) {
                return 1;
            }
            return 0;
        }

        return (!(value > range.x) || !(value < range.y)) ? 0 : 1;
    }

    public static void setStringTable(String[] value) {
        ItemName.stringTable = value;
    }

    public static String[] getStringTable() {
        return ItemName.stringTable;
    }

    // static initializer
    static {
        // decodes the packed constant table in two parts, each with its own key
        String[] decoded = new String[34];
        int count = 0;
        setStringTable((String[]) null);
        String packed = "4<F\u001d\u0001\u0018\u0002\u0018;\u0001d\u0002\u0018\u0018\u0001d\u0001d\u0004\u0007)NS\u0001d\u0002\u0018\r\u0001\u001a\u0002\u0018\u0018\u00044<F\u001d\u0002\u0018\u001a\u0006(:K@U.\u0002\u0018\u001b\u0002\u0018\u0010";
        int packedLength = "4<F\u001d\u0001\u0018\u0002\u0018;\u0001d\u0002\u0018\u0018\u0001d\u0001d\u0004\u0007)NS\u0001d\u0002\u0018\r\u0001\u001a\u0002\u0018\u0018\u00044<F\u001d\u0002\u0018\u001a\u0006(:K@U.\u0002\u0018\u001b\u0002\u0018\u0010".length();
        int chunkLength = 4;
        int position = -1;
        int key = 68;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 3;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 99;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            packed = "\u000f!F[\u0002\u0010\u0014\u0002\u0010\u0014\u0005&4OB\u001a\u0004<4N\u0001\u0001\u0010\u0002\u0010\u0018\u0002\u0010\u0013\u0002\u00100\u0005&4OB\u001a\u000b&4OB\u001a'\b&'CA\u0006 2CH]&\u0003.,^\u0006 2CH]&\u0002\u0010\u0005\u0002\u0010\f\u0001\u0014";
            packedLength = "\u000f!F[\u0002\u0010\u0014\u0002\u0010\u0014\u0005&4OB\u001a\u0004<4N\u0001\u0001\u0010\u0002\u0010\u0018\u0002\u0010\u0013\u0002\u00100\u0005&4OB\u001a\u000b&4OB\u001a'\b&'CA\u0006 2CH]&\u0003.,^\u0006 2CH]&\u0002\u0010\u0005\u0002\u0010\f\u0001\u0014".length();
            chunkLength = 4;
            position = -1;
            key = 76;
            lastPart = true;
        }

        strings = decoded;
    }
}
