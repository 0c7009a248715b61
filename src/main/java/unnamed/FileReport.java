package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Checks a folder of line files and reports what it found. Each line file (.csv or .txt) holds one
 * station a line, "station;state;equipment;locator"; every line is checked for its station name, its
 * state, repeated equipment, its equipment with its locator, and whether its locator names a known
 * book. Also merges tag files ({@link ImportEntry}) into the elements of the project.
 */
public class FileReport {
    /** The counts of the last scan. */
    public static class Summary {
        private int found;
        private int missing;
        private int errors;

        public void update(int found, int missing, int errors) {
            this.found = found;
            this.missing = missing;
            this.errors = errors;
        }

        public int getFound() {
            return found;
        }

        public int getMissing() {
            return missing;
        }

        public int getErrors() {
            return errors;
        }
    }

    private final AppContext4 host;
    private final AccessRight access;
    private final Map<Category, List<Item3>> byCategory = new LinkedHashMap<>();
    private Summary result;
    private Path path;
    private int found;
    private int missing;
    private int errors;

    public FileReport(AppContext4 host, AccessRight access) {
        this.host = host;
        this.access = access;
    }

    /** The book that {@code locator} names (by key or by name), or null. */
    public static Book findBook(String locator, Filter filter) {
        if (filter == null || locator == null) {
            return null;
        }
        Book b = filter.find(locator.trim());
        return b != null ? b : filter.findByName(locator.trim());
    }

    /** Checks the line files of {@code dir} ({@code recursive}: and of its subfolders), reporting progress 0..1. */
    public synchronized void scan(File dir, Options3 options, boolean recursive, Consumer<Float> progress) {
        byCategory.clear();
        found = missing = errors = 0;
        path = dir.toPath();
        List<Path> files;
        try (Stream<Path> s = recursive ? Files.walk(path) : Files.list(path)) {
            files = s.filter(p -> Files.isRegularFile(p) && p.toString().matches("(?i).*\\.(csv|txt)")).sorted()
                    .collect(Collectors.toList());
        } catch (IOException | UncheckedIOException e) {
            Log.logger.error("Cannot list " + dir + ": " + e.getMessage());
            files = List.of();
        }
        Filter filter = AppContext2.getFilter();
        for (int i = 0; i < files.size(); i++) {
            checkFile(files.get(i), filter);
            if (progress != null) {
                progress.accept((i + 1f) / files.size());
            }
        }
        for (List<Item3> l : byCategory.values()) {
            errors += (int) l.stream().filter(x -> !x.isHidden()).count();
        }
        if (result == null) {
            result = new Summary();
        }
        result.update(found, missing, errors);
    }

    private void checkFile(Path file, Filter filter) {
        String lineName = file.getFileName().toString();
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.logger.error("Cannot read " + file + ": " + e.getMessage());
            return;
        }
        EquipmentRegistry registry = new EquipmentRegistry(lineName);
        for (int n = 1; n <= lines.size(); n++) {
            String t = lines.get(n - 1).trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] f = (t + ";;;;").split("[;\t]", -1);
            String station = f[0].trim();
            String equipment = f[2].trim();
            String locator = f[3].trim();
            add(new StationNameCheck(lineName, n, station));
            add(new LineStateCheck(lineName, n, f[1].trim()));
            add(registry.check(n, lineName, equipment, null));
            add(new LineCheckWithEquipment(lineName, n, equipment, station, locator));
            if (!locator.isEmpty()) {
                LocatorCheck c = new LocatorCheck(lineName, n, locator, filter);
                add(c);
                if (c.isHidden()) {
                    found++;
                } else {
                    missing++;
                }
            }
        }
    }

    private void add(Item3 item) {
        byCategory.computeIfAbsent(item.getCategory(), k -> new ArrayList<>()).add(item);
    }

    /** Adds {@code entry} to the entries of its category in {@code merged}; true when it names a known book. */
    public boolean merge(ImportEntry entry, AccessRight access, Map<TagCategory, List<ImportEntry>> merged) {
        merged.computeIfAbsent(entry.getCategory(), k -> new ArrayList<>()).add(entry);
        return findBook(entry.getName(), AppContext2.getFilter()) != null;
    }

    /** Tags the items of {@code options} named by the entries with the entries' values ("tag.<category>"). */
    public void apply(TagCategory category, Options3 options, List<ImportEntry> entries) {
        if (entries == null || options == null) {
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (ImportEntry e : entries) {
            values.put(e.getName(), e.getValue());
        }
        options.forEachObject(a -> {
            String v = values.get(a.getName());
            if (v != null) {
                a.setAttribute("tag." + category.name().toLowerCase(), v, true);
            }
        });
    }

    /** The counts of the last scan; null before the first. */
    public Summary getResult() {
        return result;
    }

    public int getFound() {
        return found;
    }

    public int getMissing() {
        return missing;
    }

    public int getErrors() {
        return errors;
    }

    /** The folder scanned last. */
    public Path getPath() {
        return path;
    }

    public String getTitle() {
        return path == null ? "" : String.valueOf(path.getFileName());
    }

    /** The findings of the last scan by category. */
    public ItemIndex getIndex() {
        ItemIndex index = new ItemIndex();
        byCategory.values().forEach(l -> l.forEach(index::add));
        return index;
    }

    public AppContext4 getHost() {
        return host;
    }

    public AccessRight getAccess() {
        return access;
    }
}
