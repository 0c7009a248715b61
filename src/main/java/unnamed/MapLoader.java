package unnamed;

import annotations.Nullable;

import app.image.Bitmap;
import app.image.Cache;
import app.image.ImageHint;
import app.image.Source;
import app.image.SourceType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

public class MapLoader {
    private final EventListenerList listeners = new EventListenerList();
    private Dataset dataset;
    private String rootPath;
    private Entry root;
    private Store store = new Store();
    private static final String[] strings;

    static {
        // Decodes the string table: every chunk is preceded by its length and
        // its characters are XOR-ed with the pass key and a rotating mask
        String[] table = new String[21];
        int count = 0;
        String packed = "m\\O\u0019~}};S\u0001\u0014Rf(%R@\u001e\u001df`2\u0017L\u001bMa2w\r~}g%SH\u0014\\fm$\r\u0001\u0003wBO\u001c~}};S\u0001\u0014Rf(%R@\u001e\u001dqg8EE\u0013Ss|2D\u001bZ%s}(:VQZ[}d3RSV\u001dg{>YFZIzmwUT\u0013Qf%>Y\u0001\u0017\\b\u0001\u0010\u0003wBO\u0012q}i3^O\u001d\u001d\u007fi'D\u0001\u001cO}ew\u0018\u0017<s=GFVwBO{]Q\u001fZ>x9P\r*sUu\u0014psxwQN\u0016YwzwZH\tN{f0\r\u0001";
        int packedLength = "m\\O\u0019~}};S\u0001\u0014Rf(%R@\u001e\u001df`2\u0017L\u001bMa2w\r~}g%SH\u0014\\fm$\r\u0001\u0003wBO\u001c~}};S\u0001\u0014Rf(%R@\u001e\u001dqg8EE\u0013Ss|2D\u001bZ%s}(:VQZ[}d3RSV\u001dg{>YFZIzmwUT\u0013Qf%>Y\u0001\u0017\\b\u0001\u0010\u0003wBO\u0012q}i3^O\u001d\u001d\u007fi'D\u0001\u001cO}ew\u0018\u0017<s=GFVwBO{]Q\u001fZ>x9P\r*sUu\u0014psxwQN\u0016YwzwZH\tN{f0\r\u0001".length();
        char chunkLength = 3;
        int position = -1;
        int key = 66;
        boolean lastPass = false;
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 21;
                        break;
                    case 4:
                        mask = 117;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 56;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPass) {
                break;
            }
            packed = " \u000b\u001dD&&!$\u0007\f\r3;i\u0018\b\u0016\fO*6o=\u000f\u0013Mc8o9F\u001aL/1k;\\\\\u0003(\u0016\f\u000b\u0004\u0007\f\u0003&;z;\u001fF\u0003\u0003=\u001e\b\u0003\u0019(;\u0004iHR\r\u0007$\u0007\f\r3;i\u0003=\u001e\b\u0007$\u0007\f\r7-z";
            packedLength = " \u000b\u001dD&&!$\u0007\f\r3;i\u0018\b\u0016\fO*6o=\u000f\u0013Mc8o9F\u001aL/1k;\\\\\u0003(\u0016\f\u000b\u0004\u0007\f\u0003&;z;\u001fF\u0003\u0003=\u001e\b\u0003\u0019(;\u0004iHR\r\u0007$\u0007\f\r3;i\u0003=\u001e\b\u0007$\u0007\f\r7-z".length();
            chunkLength = 14;
            position = -1;
            key = 54;
            lastPass = true;
        }
        strings = table;
        entryName = "";
    }

    public Store getStore() {
        return store;
    }

    public String getRootPath() {
        return rootPath;
    }

    public Entry getRoot() {
        return root;
    }

    public Dataset getDataset() {
        return dataset;
    }

    public void addListener(BundleListener listener) {
        for (BundleListener item : listeners.getListeners(BundleListener.class)) {
            if (item == listener) {
                return;
            }
        }
        listeners.add(BundleListener.class, listener);
    }

    public void removeListener(BundleListener listener) {
        listeners.remove(BundleListener.class, listener);
    }

    public BundleListener[] getListeners() {
        return listeners.getListeners(BundleListener.class);
    }

    public MapLoader(Dataset dataset) {
        this.dataset = dataset;
        root = new Entry(this);
    }

    @Nullable
    public Entry findEntry(String entryName) {
        if (root.matchesName(entryName)) {
            return root;
        }
        return root.findChild(entryName);
    }

    /** The entry whose map position lies nearest to {@code location} (x, y); null without one. */
    public Entry locate(geometry.Layout location) {
        return location == null ? null : nearest(root, location.x, location.y, null);
    }

    private static Entry nearest(Entry e, double x, double y, Entry best) {
        if (e.getParentEntry() != null && (best == null || Math.hypot(e.getPositionX() - x, e.getPositionY() - y)
                < Math.hypot(best.getPositionX() - x, best.getPositionY() - y))) {
            best = e;
        }
        for (Entry c : e.getChildren()) {
            best = nearest(c, x, y, best);
        }
        return best;
    }

    /** Repaints {@code table} whenever an entry is created, changed or removed. */
    public void attach(TreeTable table) {
        addListener(new BundleListener() {
            public void onCreated(Bundle event) {
                table.repaint();
            }

            public void onChanged(Bundle event) {
                table.repaint();
            }

            public void onRemoved(Bundle event) {
                table.repaint();
            }
        });
    }

    public TreeView getTree() {
        return root.buildTree(true);
    }

    private void loadCoordinates(String entityPath, Entry group) {
        try {

            String line = "";

            try (BufferedReader bufReader = new BufferedReader(new FileReader(entityPath))) {
                while ((line = bufReader.readLine()) != null) {
                    String[] lineParts = line.split(" ");
                    if (lineParts.length == 2) {
                        double part1 = NumberParser.parse(lineParts[0].trim(), 0.5).doubleValue();
                        double part2 = NumberParser.parse(lineParts[1].trim(), 0.5).doubleValue();
                        group.setPosition(part1, part2);
                    }
                }
            }
        } catch (Exception e) {
            Log.logger.error(strings[4] + Log.describe(e));
        }
    }

    public static String entryName;

    public void Load(Path dataFolder) {
        try {
            File dataFile = dataFolder.toFile();
            if (!dataFile.exists()) {
                Path appPath = Paths.get(AppSettings.getInstance().getWorkingDirectory()).resolve(ImageLoader.getImagePath()).toAbsolutePath();
                Path appEntryPath = appPath.resolve(strings[18]).toAbsolutePath();
                Path appCordsPath = appPath.resolve(strings[20]).toAbsolutePath();

                Entry appEntry = new Entry(this);
                appEntry.setName(strings[18]);
                appEntry.setCategory(strings[13], false);

                Log.logger.debug(strings[10] + dataFolder.toString());
                Log.logger.debug(strings[5]);
                Log.logger.debug(strings[12] + appPath);
                Log.logger.debug(strings[14] + appEntryPath);
                Log.logger.debug(strings[2] + appCordsPath);

                loadCoordinates(appCordsPath.toString(), appEntry);

                root = new Entry(this);
                root.addChild(appEntry);

                entryName = findEntryName(root);

                return;
            }

            Log.logger.info(strings[8] + dataFile + strings[17]);

            rootPath = dataFile.getAbsolutePath();
            List<String> dataSet = new ArrayList<>();
            FileCollector fc = new FileCollector(strings[9]);

            Files.walkFileTree(dataFolder, fc);

            for (String name : fc.files) {
                dataSet.add(name.replace("", ""));
            }

            root = new Entry(this);
            root.setCategory("", false);

            String datasetImage = strings[11];
            Bitmap datasetDefault = Cache.instance.resolveImage(Source.of(SourceType.APP_PACKAGE, Paths.get(datasetImage)), ImageHint.of(datasetImage));

            List<Entry> entries = new ArrayList<>();
            Map<String, Entry> entryIds = new HashMap<>();

            String currentFolder = "";
            String lastFolder = "";
            String lastCandidate = "";
            File lastImgFile = null;
            Bitmap lastImageReference = null;

            for (String entityPath : fc.files) {
                String entityExtension = entityPath.substring(entityPath.lastIndexOf(".") + 1).toUpperCase();

                if (!entityExtension.equals(strings[7]) && !entityExtension.equals(strings[0])) {
                    continue;
                }

                boolean georeference = false;
                File imgFile = new File(entityPath);
                String relativePath = imgFile.getAbsolutePath().substring(rootPath.length());

                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }

                String name = imgFile.getName();

                Bitmap imageReference = Cache.instance.resolveImage(Source.of(SourceType.GENERIC, imgFile.toPath()), null);
                currentFolder = relativePath.substring(0, relativePath.lastIndexOf(name));

                if (currentFolder.endsWith(File.separator)) {
                    currentFolder = currentFolder.substring(0, currentFolder.length() - 1);
                }

                // the folder changed: add a group for the previous one
                if (!currentFolder.equals("") && !lastFolder.equals("")
                        && !currentFolder.equals(lastFolder) && !lastCandidate.equals(lastFolder)) {
                    String groupName = lastFolder;
                    String groupId = lastFolder;
                    String groupFolder = "";

                    if (lastFolder.contains(File.separator)) {
                        groupId = lastFolder.substring(lastFolder.lastIndexOf(File.separator) + 1);
                        groupFolder = lastFolder.substring(0, lastFolder.lastIndexOf(File.separator));
                    }

                    Entry group = new Entry(this);

                    group.setName(groupName);
                    group.setCategory(groupId, false);
                    if (lastImageReference.isValid()) {
                        group.setImage(lastImageReference, false);
                    } else {
                        group.setImage(datasetDefault, false);
                    }

                    if (!groupFolder.equals("")) {
                        group.setFolder(groupFolder);
                    }

                    Path groupCordsPath = lastImgFile.toPath().getParent().resolve(lastImgFile.getName().substring(0, lastImgFile.getName().length() - 3) + strings[15]);

                    if (groupCordsPath.toFile().exists()) {
                        loadCoordinates(groupCordsPath.toString(), group);
                    }

                    entries.add(group);
                    entryIds.put(group.getName(), group);
                    lastCandidate = lastFolder;
                }

                String entityId = name.substring(0, name.lastIndexOf("."));
                String entityFolder = "";

                if (!currentFolder.equals("")) {
                    entityFolder = currentFolder;
                    if (currentFolder.endsWith(entityId)) {
                        lastCandidate = currentFolder;
                        entityFolder = currentFolder.substring(0, currentFolder.lastIndexOf(entityId));
                        relativePath = currentFolder;
                        georeference = true;
                    }
                }

                Entry entry = new Entry(this);

                entry.setName(relativePath);
                entry.setCategory(entityId, false);
                entry.setImage(imageReference, false);

                if (!entityFolder.equals("")) {
                    entry.setFolder(entityFolder);
                }

                String deductedPath = name.substring(0, name.length() - 3) + strings[19];

                Path entityCordsPath = imgFile.toPath().getParent().resolve(deductedPath);

                if (entityCordsPath.toFile().exists()) {
                    loadCoordinates(entityCordsPath.toString(), entry);
                }

                entries.add(entry);
                entryIds.put(entry.getName(), entry);
                lastFolder = currentFolder;
                lastImgFile = imgFile;
                lastImageReference = imageReference;
            }

            // group for the last folder
            if (!currentFolder.equals("") && !lastFolder.equals("") && !lastCandidate.equals(lastFolder)) {
                String groupName = lastFolder;
                String groupId = lastFolder;
                String groupFolder = "";

                if (lastFolder.contains(File.separator)) {
                    groupId = lastFolder.substring(lastFolder.lastIndexOf(File.separator) + 1);
                    groupFolder = lastFolder.substring(0, lastFolder.lastIndexOf(File.separator));
                }

                Entry group = new Entry(this);

                group.setName(groupName);
                group.setCategory(groupId, false);
                group.setImage(datasetDefault, false);

                if (!groupFolder.equals("")) {
                    group.setFolder(groupFolder);
                }

                entries.add(group);
                entryIds.put(group.getName(), group);
            }

            for (Entry entry : entries) {
                if (entry.getFolder() == null) {
                    root.addChild(entry);
                } else {
                    Entry group = entryIds.get(entry.getFolder());
                    if (group != null) {
                        group.addChild(entry);
                    }
                }
            }

            entryName = findEntryName(root);

        } catch (IOException e) {
            Log.logger.error(strings[1] + e.toString());
        }
    }

    private String findEntryName(Entry root) {
        String folderName = "";

        for (int i = 0; i < root.getChildren().size(); i++) {
            String thisName = root.getChildren().get(i).getName();
            String thisExt = thisName.substring(thisName.lastIndexOf(".") + 1).toUpperCase();
            if (thisExt.equals(strings[3]) || thisName.substring(thisName.lastIndexOf(".") + 1).toUpperCase().equals(strings[16])) {
                return thisName;
            }
        }

        if (folderName.equals("")) {
            for (int i = 0; i < root.getChildren().size(); i++) {
                String thisName = root.getChildren().get(i).getName();
                String thisExt = thisName.substring(thisName.lastIndexOf(".") + 1).toUpperCase();

                if (!thisExt.equals(strings[7]) && !thisName.substring(thisName.lastIndexOf(".") + 1).toUpperCase().equals(strings[0])) {
                    return findEntryName(root.getChildren().get(i));
                }
            }
        }

        return folderName;
    }
}
