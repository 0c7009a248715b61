package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ObjectProperties {
    protected PropertyBag map;
    public static final String strings;
    public static final String separator;
    private static final String[] strings2;
    public ObjectProperties(@Nullable2 ObjectProperties obj) {
        int[] json = PropertyBag.guard();
        if (obj == null) {
            this.map = null;
            if( json != null ){
                return;
            }
        }
        this.map = new PropertyBag(obj.map);
    }

    public void set(String value, Object key) {
        this.map.put(value, key);
    }

    /** The transform text of the item (key "transform"); null removes it. */
    public void setTransform(String transform) {
        if (transform == null) {
            remove("transform");
        } else {
            set("transform", transform);
        }
    }

    public String getTransform() {
        return getString("transform");
    }

    public void remove(String key) {
        this.map.remove((Object)key);
    }

    public void clear() {
        this.map.clear();
    }

    public void putAll(ObjectProperties other) {
        if (other != null) {
            this.map.putAll(other.map);
        }
    }

    @NotNull
    public String getString(String string) {
        return this.getOrDefault(string, "");
    }

    public String getOrDefault(String def, String key) {
        if (def != null && this.map != null) {
            if (this.map.containsKey(def)) {
                Object object = this.map.get(def);
                return object != null ? object.toString() : key;
            }
            return key;
        }
        return key;
    }

    private final StringBuilder text = new StringBuilder();

    /** Sets the text of the properties (a name or label they stand for). */
    public void setValue(String value) {
        text.setLength(0);
        text.append(value);
    }

    /** Adds to the text. */
    public void append(String more) {
        text.append(more);
    }

    public String getValue() {
        return text.toString();
    }

    public ObjectProperties() {
        this.map = new PropertyBag();
    }

    public Set<Map.Entry<Object, Object>> entries() {
        return this.map.entrySet();
    }

    public Object getObject(String string) {
        if (!this.map.containsKey(string)) {
            return null;
        }
        return this.map.get(string);
    }

    public boolean isEmpty() {
        if (this.map.size() <= 0) {
            return true;
        }
        return false;
    }

    public void readXml(Element element) {
        int[] iArray = PropertyBag.guard();
        this.map = new PropertyBag();
        NodeList nodeList = element.getElementsByTagName(strings2[5]);
        if (nodeList != null && nodeList.getLength() > 0) {
            // With a null guard the first pass runs before the bound is checked.
            boolean skipCheck = iArray == null;
            for (int n = 0; skipCheck || n < nodeList.getLength(); ++n) {
                skipCheck = false;
                Element element2 = (Element)nodeList.item(n);
                if (element2.getFirstChild() != null) {
                    String string = element2.getFirstChild().getNodeValue();
                    if (string.contains(strings2[2])) {
                        String[] stringArray = string.split(strings2[2]);
                        String string2 = "";
                        if (stringArray.length > 1 && stringArray[1] != null) {
                            string2 = stringArray[1].trim();
                        }
                        this.set(stringArray[0].trim(), string2);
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
        Element element = document.createElement(strings2[11]);
        int n = 0;
        boolean skipCheck = nArray == null;
        while (skipCheck || n < this.map.size()) {
            skipCheck = false;
            String string = (String)this.map.keyAt(n);
            String string2 = this.getString(string);
            Element element2 = document.createElement(strings2[7]);
            element2.appendChild(document.createTextNode(string + strings2[2] + string2));
            element.appendChild(element2);
            ++n;
        }
        return element;
    }

    public void dump(PrintWriter printWriter) {
        if (this.isEmpty()) {
            return;
        }
        printWriter.println(strings2[3]);
        printWriter.println(this.toString());
        printWriter.println(strings2[6]);
    }

    @Override
    @NotNull
    public String toString() {
        return this.toNewlineString();
    }

    @NotNull
    public String toDelimitedString() {
        return this.format(new OptionsBuilder().withSeparator(strings2[12]));
    }

    @NotNull
    public String toNewlineString() {
        return this.format(new OptionsBuilder().withSeparator("\n"));
    }

    @NotNull
    public String format(@Nullable2 OptionsBuilder optionsBuilder) {
        int[] nArray = PropertyBag.guard();
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator<Map.Entry<Object, Object>> iterator = this.map.getEntries().iterator();
        boolean skipCheck = nArray == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Map.Entry<Object, Object> entry = iterator.next();
            arrayList.add(this.formatEntry((String)entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : ""));
        }
        this.formatAll(optionsBuilder, arrayList);
        return String.join(optionsBuilder.getSeparator(), arrayList);
    }

    private String formatEntry(@NotNull String string, @Nullable2 String string2) {
        if (string2 == null) {
            string2 = "";
        }
        return string + strings2[8] + string2.replace("\n", strings2[4]);
    }

    protected boolean formatAll(@NotNull OptionsBuilder optionsBuilder, @NotNull List<String> list) {
        EventDispatcher eventDispatcher = optionsBuilder.getDispatcher();
        Editor editor = optionsBuilder.getEditor();
        if (eventDispatcher != null && editor != null) {
            ArrayList<String> arrayList = new ArrayList<String>();
            ArrayList<String> arrayList2 = new ArrayList<String>();
            eventDispatcher.forEachEvent(event -> this.collectEntries(editor, arrayList, arrayList2, (MetaEvent)event), editor);
            list.add(this.formatEntry(strings2[10], String.join(strings2[0], arrayList)));
            list.add(this.formatEntry(strings2[9], String.join(strings2[0], arrayList2)));
            return true;
        }
        return false;
    }

    private void collectEntries(Editor editor, List<String> list, List<String> list2, MetaEvent metaEvent) {
        EventEntry entry = EventDispatcher.findEntry(metaEvent, editor);
        if (entry != null) {
            list.add(entry.getText());
        }
        EventEntry entry2 = EventDispatcher.findEntryWithReporter(metaEvent, editor, NullProgressReporter.INSTANCE);
        if (entry2 != null) {
            list2.add(entry2.getText());
        }
    }

    public void setFromString(String string) {
        this.map = new PropertyBag();
        this.addFromString(string);
    }

    public void addFromString(String string) {
        int[] nArray = PropertyBag.guard();
        if (CollectionUtils.isNullOrEmpty(string)) {
            return;
        }
        if (this.map == null) {
            this.map = new PropertyBag();
        }
        String[] stringArray = string.split("\n");
        boolean skipCheck = nArray == null;
        for (int n = 0; skipCheck || n < stringArray.length; ++n) {
            skipCheck = false;
            String string2 = stringArray[n].trim();
            if (string2.contains(strings2[2])) {
                int n3 = string2.indexOf(strings2[2]);
                String string3 = string2.substring(0, n3);
                String string4 = "";
                if (string2.length() > string3.length() + strings2[2].length()) {
                    string4 = string2.substring(n3 + strings2[2].length());
                }
                this.map.put((Object)string3, (Object)string4.trim().replace(strings2[0], "\n"));
            }
        }
    }

    public void readFrom(Reader reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(reader);
        String string;
        while ((string = bufferedReader.readLine()) != null) {
            String[] stringArray = string.split(strings2[2]);
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (stringArray.length >= 2) {
                    String string2 = String.join("", Arrays.copyOfRange(stringArray, 1, stringArray.length)).trim();
                    this.set(stringArray[0].trim(), (Object)string2.replace(strings2[0], "\n"));
                }
            } catch (IOException iOException) {
                throw ObjectProperties.unwrap(iOException);
            }
        }
    }

    public void mergeFrom(ObjectProperties other) {
        this.map.mergeFrom(other.map);
    }

    public Object[] toArray() {
        return this.map.toArray();
    }

    private static IOException unwrap(IOException iOException) {
        return iOException;
    }

    static {
        String[] stringArray = new String[13];
        int n = 0;
        String packed = "J\t\u0001;\u0001+\u0012;JH\u0013w\u0014\u0004f\u0002\u0017Gn\u0003\u00186JH\u001e\u0002J\t\bf\u0015\nCb\u0014\u001fo\u000b;JH\u0013b\b\u000f6JH\u001e";
        int packedLength = "J\t\u0001;\u0001+\u0012;JH\u0013w\u0014\u0004f\u0002\u0017Gn\u0003\u00186JH\u001e\u0002J\t\bf\u0015\nCb\u0014\u001fo\u000b;JH\u0013b\b\u000f6JH\u001e".length();
        int entryLength = 2;
        int position = -1;
        int key = 52;
        boolean secondPart = false;
        int[] masks = {34, 83, 81, 7, 51, 82, 95};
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
            packed = "$WH\u0001 V]-\u0001i\t&@W\u001e7PL&V\u00061SB\u001f1W\n$WH\u0001 V]=@T\u0002o\u0005";
            packedLength = "$WH\u0001 V]-\u0001i\t&@W\u001e7PL&V\u00061SB\u001f1W\n$WH\u0001 V]=@T\u0002o\u0005".length();
            entryLength = 8;
            position = -1;
            key = 118;
            secondPart = true;
        }
        strings2 = stringArray;
        strings = strings2[1];
        separator = strings2[2];
    }
}
