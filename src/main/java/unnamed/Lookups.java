package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Lookups {
	private static final String[] KEYS = decodeKeys();
    public static final String KEY_A = KEYS[3];
    public static final String KEY_B = KEYS[18];
    public static final String KEY_C = KEYS[9];

    private Lookups() {}

    // The key table is stored as two XOR-encoded runs of length-prefixed chunks.
    private static String[] decodeKeys() {
        String[] keys = new String[26];
        int count = decodeSegment("+8S\"\u0006\u00041+[\"\u0004+8S\"\u0001h\u0004+6Z\"\u0007&6R2\u0018Y!\u0006&6P!\u001cP\u0005\"+Q2\u0005\u0007&6R2\u0018Yh\u0001h\u000658L\"\u001bC\u0004+8S\"\u0005,-[*\u0006", 5, 29, keys, 0);
        decodeSegment("e\u007f\u000fv\u0004\u007fl\u0007v\u0004\u007fl\u0007v\u0001,\u0006al\u0018vO\u0017\u0001<\u0007rb\u0006fL\ru\u0004\u007fl\u0007v\u0005fd\u000egI\u0005xy\u000f~R\u0006v\u007f\u0005fQ\u0010\u0006v\u007f\u0005fQ\u0010\u0005ed\u001e\u007fD", 4, 73, keys, count);
        return keys;
    }

    private static int decodeSegment(String packed, int firstLength, int key, String[] out, int count) {
        int[] mask = {88, 68, 35, 90, 104, 42, 79};
        int chunkLength = firstLength;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
            }
            out[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= packed.length()) {
                return count;
            }
            // the next chunk's length is stored in the character before it
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    public static List<String> parseNames(String[] lines) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replace("\t", "").trim();
            String[] tokens = line.split("");
            for (int j = 0; j < tokens.length; j++) {
                String[] parts = tokens[j].trim().split("");
                if (parts.length >= 2) {
                    String key = parts[0].trim();
                    String concatInput = parts[1];
                    if (parts.length > 2) {
                        for (int k = 2; k < parts.length; k++) {
                        	concatInput = concatInput + "" + parts[k];
                        }
                    }
                    String value = concatInput.trim();
                    if (KEYS[11].equals(key)) {
                    	String reference = KEYS[8] + value;
                    	if (NameReference.isValid(reference)) {
                    		result.add(new NameReference(reference).toString());
                    	} else {
                    		result.add(value);
                    	}
                    }
                }
            }
        }
        return result;
    }

    public static List<String> parseValues(String[] lines) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replace("\t", "").trim();
            String[] tokens = line.split("");
            for (int j = 0; j < tokens.length; j++) {
                String[] parts = tokens[j].trim().split("");
                if (parts.length >= 2) {
                    String key = parts[0].trim();
                    StringBuilder sb = new StringBuilder();
                    sb.append(parts[1]);
                    if (parts.length > 2) {
                        for (int k = 2; k < parts.length; k++) {
                        	sb.append("" + parts[k]);
                        }
                    }
                    String value = sb.toString().trim();
                    if (KEYS[15].equals(key)) {
						result.add(value);
					}
                }
            }
        }
        return result;
    }

    public static String[] parseValueArray(String[] lines) {
		List<String> values = parseValues(lines);
        String[] arr = new String[values.size()];
        int i = 0;
        for (String value : values) {
            arr[i++] = value.trim();
        }
        return arr;
    }

    public static String[] parseNameArray(String[] lines) {
        List<String> names = parseNames(lines);
        String[] arr = new String[names.size()];
        int i = 0;
        for (String name : names) {
            arr[i++] = name.trim();
        }
		return arr;
    }

	public static PropertyBag parseMap(String[] lines) {
        PropertyBag map = new PropertyBag();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replace("\t", "").trim();
            String[] tokens = line.split("");
            String key = null;
			int numValue = -1;
            int j = 0;
            while (j < tokens.length) {
                String[] parts = tokens[j].trim().split(KEYS[16]);
                if (parts.length == 2) {
                    String column = parts[0].trim();
                    if (column.equals(KEYS[15])) {
                        key = parts[1].trim();
                    } else if (column.equals(KEYS[21])) {
                        String rawValue = parts[1].trim();
                        numValue = Integer.parseInt(rawValue);
                        map.put(key, Integer.valueOf(numValue));
                    }
                }
                j++;
            }
        }
        return map;
    }

    /** The column widths given in column definitions (as {@link #parseMap}). */
    public static PropertyBag getColumnWidths(String[] columns) {
        return parseMap(columns);
    }

    /** The column titles given in column definitions (as {@link #parseTypedMap}). */
    public static PropertyBag getColumnTitles(String[] columns) {
        return parseTypedMap(columns);
    }

    public static PropertyBag parseTypedMap(String[] lines) {
		PropertyBag map = new PropertyBag();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].replace("\t", "").trim();
            String[] tokens = line.split("");
            String key = null;
            String strValue = null;
            int j = 0;
            while (j < tokens.length) {
                String[] parts = tokens[j].trim().split("");
                if (parts.length == 2) {
                    String attr = parts[0].trim();
                    if (attr.equals(KEYS[14])) {
                        key = parts[1].trim();
                    } else if (attr.equals(KEYS[25])) {
                        String rawValue = parts[1].trim();
                        strValue = rawValue;
                        map.put((Object) key, (Object) strValue);
                    }
                }
                j++;
            }
        }
        return map;
    }

    public static ArrayList<PropertyBag> parseGroups(String text) {
		if (text == null)
			return null;

		ArrayList<PropertyBag> result = new ArrayList<PropertyBag>();
		String[] lines = text.replace("\n", " ").replace("\t", "").split("");
		PropertyBag current = null;
		for (int i = 0; i < lines.length; i++) {
			String[] tokens = lines[i].split("");
			for (int j = 0; j < tokens.length; j++) {
				String[] parts = tokens[j].split("");
				String key = parts[0].trim();
				String value = null;
				if (parts.length > 1) {
					String concatInput = parts[1];
					for (int k = 2; k < parts.length; k++) {
						concatInput += "" + parts[k];
					}
					value = concatInput.trim();
				}
				if (value != null) {
					if (key.equals(KEYS[7])) {
						current = new PropertyBag();
						current.put(KEYS[22], new PropertyBag());
						result.add(current);
						String name = value;
						current.put((Object) KEYS[20], (Object) name);
					} else if (key.equals(KEYS[19])) {
						String[] items = value.split("");
						for (int k = 0; k < items.length; k++) {
							String[] itemParts = items[k].trim().split("");
							String itemKey = itemParts[0].trim();
							String itemValue = null;
							if (itemParts.length > 1) {
								itemValue = itemParts[1].trim();
							}
							if (itemValue != null) {
								((PropertyBag) current.get(KEYS[22])).put((Object) itemKey, (Object) itemValue);
							}
						}
					}
				}
			}
		}
        return result;
    }

    public static PropertyBag parseTree(String text) {
		if (text == null)
			return null;
		PropertyBag root = new PropertyBag();
		String[] lines = text.split("");
		PropertyBag current = null;
		for (int i = 0; i < lines.length; i++) {
			String[] parts = lines[i].split("");
			String key = parts[0].trim();
			String value = null;
			if (parts.length > 1) {
				String concatInput = parts[1];
				for (int j = 2; j < parts.length; j++) {
					concatInput += "" + parts[j];
				}
				value = concatInput.trim();
			}
			if (value != null) {
				if (key.equals(KEYS[4])) {
					current = new PropertyBag();
					current.put(KEYS[12], new PropertyBag());
					root.put(value, current);
				} else if (key.equals(KEYS[5])) {
					String[] items = value.split("");
					for (int j = 0; j < items.length; j++) {
						String[] itemParts = items[j].trim().split("");
						String itemKey = itemParts[0].trim();
						String itemValue = null;
						if (itemParts.length > 1) {
							itemValue = itemParts[1].trim();
						}
						if (itemValue != null) {
							((PropertyBag) current.get(KEYS[22])).put((Object) itemKey, (Object) itemValue);
						}
					}
				} else if (key.equals(KEYS[10])) {
					current.put((Object) KEYS[17], (Object) value);
				}
			}
		}
		return root;
	}

    public static PropertyBag normalizeRecord(PropertyBag record) {
        String name = (String) record.get(KEYS[2]);
        String groups = (String) record.get(KEYS[24]);
        String configType = (String) record.get(KEYS[6]);
        String tree = (String) record.get(KEYS[1]);
        return buildRecord(name, groups, configType, tree);
    }

    public static PropertyBag buildRecord(String name, String groups, String configType, String tree) {
        PropertyBag record = new PropertyBag();
        if (!CollectionUtils.isEmpty(name)) {
            record.put(KEYS[0], name.split(""));
        }
        if (!CollectionUtils.isEmpty(groups)) {
            record.addEntry(groups);
        }
        if (!CollectionUtils.isEmpty(configType)) {
            ArrayList<PropertyBag> groupList = parseGroups(configType);
            record.put(KEYS[23], groupList);
        }
        if (!CollectionUtils.isEmpty(tree)) {
            PropertyBag treePack = parseTree(tree);
            record.put(KEYS[13], treePack);
        }
        return record;
    }
}
