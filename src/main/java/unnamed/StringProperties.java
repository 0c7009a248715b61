package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StringProperties {
    @NotNull
    protected Map<String, String> entries = new HashMap<String, String>();
    public static final String separator;
    public static final String EMPTY = "";
    private static final String[] strings;
    public StringProperties() {
    }

    public StringProperties(StringProperties stringProperties) {
        this.entries = new HashMap<String, String>(stringProperties.entries);
    }

    public void put(String string, String string2) {
        this.entries.put(string, string2);
    }

    public String remove(String string) {
        return this.entries.remove(string);
    }

    public void clear() {
        this.entries.clear();
    }

    public void putAll(@Nullable2 StringProperties stringProperties) {
        if (stringProperties != null) {
            this.entries.putAll(stringProperties.entries);
        }
    }

    @NotNull
    public String get(@Nullable2 String string) {
        if (string == null) {
            return EMPTY;
        }
        return this.entries.getOrDefault(string, EMPTY);
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return this.entries.entrySet();
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public int size() {
        return this.entries.size();
    }

    public void readXml(Element element) {
        int[] nArray = PropertyBag.guard();
        this.entries.clear();
        NodeList nodeList = element.getElementsByTagName(strings[1]);
        if (nodeList != null && nodeList.getLength() > 0) {
            // With a null guard the first pass runs before the bound is checked.
            boolean skipCheck = nArray == null;
            for (int n = 0; skipCheck || n < nodeList.getLength(); ++n) {
                skipCheck = false;
                Element element2 = (Element)nodeList.item(n);
                if (element2.getFirstChild() != null) {
                    String string = element2.getFirstChild().getNodeValue();
                    if (string.contains(strings[0])) {
                        String[] stringArray = string.split(strings[0]);
                        String string2 = "";
                        if (stringArray.length > 1 && stringArray[1] != null) {
                            string2 = stringArray[1].trim();
                        }
                        this.put(stringArray[0].trim(), string2);
                    }
                }
            }
        }
    }

    public Element toXml(Document document) {
        int[] nArray = PropertyBag.guard();
        if (this.isEmpty()) {
            return null;
        }
        Element element = document.createElement(strings[5]);
        Iterator<Map.Entry<String, String>> iterator = this.entrySet().iterator();
        boolean skipCheck = nArray == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Map.Entry<String, String> entry = iterator.next();
            String string = entry.getKey();
            String string2 = entry.getValue();
            Element element2 = document.createElement(strings[2]);
            element2.appendChild(document.createTextNode(string + strings[0] + string2));
            element.appendChild(element2);
        }
        return element;
    }

    @Override
    public String toString() {
        return this.toDelimitedString("\n");
    }

    public String toLines() {
        return this.toDelimitedString(strings[6]);
    }

    public String toDelimitedString(String string) {
        int[] nArray = PropertyBag.guard();
        if (this.isEmpty()) {
            return strings[7];
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = this.entrySet().iterator();
        boolean skipCheck = nArray == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Map.Entry<String, String> entry = iterator.next();
            String string2 = entry.getKey();
            String string3 = entry.getValue();
            if (string3 == null) {
                string3 = "";
            }
            if (stringBuilder.length() != 0) {
                stringBuilder.append(string);
            }
            stringBuilder.append(string2 + strings[0] + string3.replace("\n", strings[4]));
        }
        return stringBuilder.toString();
    }

    public boolean setFromString(String string) {
        this.entries.clear();
        return this.addFromString(string);
    }

    public boolean addFromString(String string) {
        int[] nArray = PropertyBag.guard();
        if (CollectionUtils.isNullOrEmpty(string)) {
            return false;
        }
        String[] stringArray = string.split("\n");
        boolean skipCheck = nArray == null;
        for (int n = 0; skipCheck || n < stringArray.length; ++n) {
            skipCheck = false;
            String string2 = stringArray[n].trim();
            if (string2.contains(strings[0])) {
                int n3 = string2.indexOf(strings[0]);
                String string3 = string2.substring(0, n3);
                String string4 = "";
                if (string2.length() > string3.length() + strings[0].length()) {
                    string4 = string2.substring(n3 + strings[0].length());
                }
                this.entries.put(string3, string4.trim().replace(strings[4], "\n"));
            }
        }
        return true;
    }

    public void readFrom(Reader reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(reader);
        String string;
        while ((string = bufferedReader.readLine()) != null) {
            String[] stringArray = string.split(strings[8]);
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (stringArray.length >= 2) {
                    String string2 = String.join("", Arrays.copyOfRange(stringArray, 1, stringArray.length)).trim();
                    this.put(stringArray[0].trim(), string2.replace(strings[3], "\n"));
                }
            } catch (IOException iOException) {
                throw StringProperties.unwrap(iOException);
            }
        }
    }

    public void mergeFrom(StringProperties stringProperties) {
        this.entries.putAll(stringProperties.entries);
    }

    public Set<String> keySet() {
        return this.entries.keySet();
    }

    private static IOException unwrap(IOException iOException) {
        return iOException;
    }

    static {
        String[] stringArray = new String[9];
        int n = 0;
        String packed = "[\u0005\u0003\u0018\u000eN\f\u0005\u0003\u0018\u000eN\f\u0002:\u0018\u0002:\u0018";
        int packedLength = "[\u0005\u0003\u0018\u000eN\f\u0005\u0003\u0018\u000eN\f\u0002:\u0018\u0002:\u0018".length();
        int entryLength = 1;
        int position = -1;
        int key = 96;
        boolean secondPart = false;
        int[] masks = {6, 22, 26, 92, 21, 86, 63};
        // Each entry is preceded by its length; the first length is given.
        while (true) {
            ++position;
            char[] chars = packed.substring(position, position + entryLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char)(chars[index] ^ (key ^ masks[index % 7]));
                ++index;
            } while (index < chars.length);
            stringArray[n++] = new String(chars).intern();
            position += entryLength;
            if (position < packedLength) {
                entryLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "~l}$x,Cg{a\u0001\u0004\u0006&p}:xw\u00013";
            packedLength = "~l}$x,Cg{a\u0001\u0004\u0006&p}:xw\u00013".length();
            entryLength = 10;
            position = -1;
            key = 8;
            secondPart = true;
        }
        strings = stringArray;
        separator = strings[0];
    }
}
