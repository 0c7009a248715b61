package unnamed;

import annotations.Nullable2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXTable;

public class FileManager {

    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_RESTORE = 2;
    public static final int ACTION_IGNORE = 3;

    static ImageResources worker;
    private static FileManager instance;

    List<FileEntry> files = new CopyOnWriteArrayList();

    private ImportDialog progressDialog;

    private final FileTableModel tableModel = new FileTableModel(files);

    public JXTable table = new JXTable(tableModel);

    public FileStatus status;

    public TableRowSorter<FileTableModel> sorter = new TableRowSorter(tableModel);

    public static final String label;

    private final Map<FileEntry, List<WeakReference<ActionEvent2>>> listenerRefs = new HashMap();

    FileActions pendingChecker;

    private AppContext4 app;

    private AppContext context;

    final RowFilter<FileTableModel, Object> rowFilter = new FileRowFilter(this);

    private static final String[] strings;

    // decodes the string table: length-prefixed pieces, each XOR-ed with a key
    static {
        String[] decoded = new String[41];
        int count = 0;
        String data = "}aS\u0019\u0016U\u0012T(M\u0019\u0013\u001c\u0003L\u0006}aS\u0019\u0016O\u0018ug\u001f\u0015\b\u0005\tI|\u001f\u001e\t\u0000\u0003KzV\u0012\u0011U\u0000Tz\u001f\tumH\\\u0003\u001c\n^{\u0019@8B\\\u0003\u001c\n^{\u001f\u000b\u0004\u001c\u0012\u001bnP\u000eE\u0007\u0003MaZ\u000b\u000fmiS\u0015\u0001\u0014\u0012RfX\\\u0003\u001c\n^\u001exiQ\u0012\n\u0001FLzV\b\u0000U\u0012Sm\u001f\u001a\f\u0019\u0003\u001bzZ\f\n\u0007\u0012\u0001(\u0002\u0015\"\u000byMx5+* rDz/\f\u0000(Q\u0013\u0011U\u0016N{W\u0019\u0001\u0006}aS\u0019_U\u0004IgP\b\u0001e\u0005}aS\u0019\u0016\u000exiQ\u0012\n\u0001F_mS\u0019\u0011\u0010F\u0001\u001f\u0006h}]\u0011\f\u0001\u000bHgJ\u000e\u0006\u0010HKiK\u0014\t~F{##<*~[\u0007RoQ\u0013\u0017\u0010\u0002";
        int dataLength = "}aS\u0019\u0016U\u0012T(M\u0019\u0013\u001c\u0003L\u0006}aS\u0019\u0016O\u0018ug\u001f\u0015\b\u0005\tI|\u001f\u001e\t\u0000\u0003KzV\u0012\u0011U\u0000Tz\u001f\tumH\\\u0003\u001c\n^{\u0019@8B\\\u0003\u001c\n^{\u001f\u000b\u0004\u001c\u0012\u001bnP\u000eE\u0007\u0003MaZ\u000b\u000fmiS\u0015\u0001\u0014\u0012RfX\\\u0003\u001c\n^\u001exiQ\u0012\n\u0001FLzV\b\u0000U\u0012Sm\u001f\u001a\f\u0019\u0003\u001bzZ\f\n\u0007\u0012\u0001(\u0002\u0015\"\u000byMx5+* rDz/\f\u0000(Q\u0013\u0011U\u0016N{W\u0019\u0001\u0006}aS\u0019_U\u0004IgP\b\u0001e\u0005}aS\u0019\u0016\u000exiQ\u0012\n\u0001F_mS\u0019\u0011\u0010F\u0001\u001f\u0006h}]\u0011\f\u0001\u000bHgJ\u000e\u0006\u0010HKiK\u0014\t~F{##<*~[\u0007RoQ\u0013\u0017\u0010\u0002".length();
        char pieceLength = '\u000f';
        int key = 21;
        int pos = -1;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + pieceLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 105;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 96;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            pos += pieceLength;
            if (pos < dataLength) {
                pieceLength = data.charAt(pos);
                continue;
            }
            if (secondPart) break;
            secondPart = true;
            data = "vNs+%8/wEe\bUu[\u0018\u001d\u001c\u001a[\u0001:\tvNs++4\"vS\u0001\u0019\u0002\t \fqEp=#\"&vAs1?\u001eH0JT\u0003\u0018\u0019\u0013oET\u000e\u0015\u000f]gR\u0010M\u001b\u0007_eDT\u000b\u0012\u001b]d\u0007CrX\u001e\b\u001e\u001a\u0002\u001f \nvNs+%8/wEe\u0001:\u0004GiZ\u0011\u0002\u001d*\u0004`hX\u0003\u000epaY\u001a\u0002\tNWe[\u0011\u0019\u0018N\u001bpaY\u001a\u0002\tNAeV\u0010M\t\u0006V Q\u001d\u0001\u0018N_iD\u0000W]\u0007\u0017|l[1!3\u000bqEp=#\"(zLr'\tUi[\u0011\u001eS\u001aKt\fqEp=#\"&vAs1?";
            dataLength = "vNs+%8/wEe\bUu[\u0018\u001d\u001c\u001a[\u0001:\tvNs++4\"vS\u0001\u0019\u0002\t \fqEp=#\"&vAs1?\u001eH0JT\u0003\u0018\u0019\u0013oET\u000e\u0015\u000f]gR\u0010M\u001b\u0007_eDT\u000b\u0012\u001b]d\u0007CrX\u001e\b\u001e\u001a\u0002\u001f \nvNs+%8/wEe\u0001:\u0004GiZ\u0011\u0002\u001d*\u0004`hX\u0003\u000epaY\u001a\u0002\tNWe[\u0011\u0019\u0018N\u001bpaY\u001a\u0002\tNAeV\u0010M\t\u0006V Q\u001d\u0001\u0018N_iD\u0000W]\u0007\u0017|l[1!3\u000bqEp=#\"(zLr'\tUi[\u0011\u001eS\u001aKt\fqEp=#\"&vAs1?".length();
            pieceLength = '\n';
            key = 29;
            pos = -1;
        }
        strings = decoded;
        label = strings[13];
        worker = new ImageResources();
    }

    private FileManager() {
        table.addMouseListener(new TableMouseListener(this));

        table.setRowSorter(sorter);

        var stateCellRenderer = new StateCellRenderer();
        table.getColumnModel().getColumn(FileColumn.stateColumn.getIndex()).setCellRenderer(stateCellRenderer);

        var cellRenderer = new FileNameCellRenderer();
        table.getColumnModel().getColumn(FileColumn.fileNameColumn.getIndex()).setCellRenderer(cellRenderer);

       this.app = AppContext4.getInstance();
    }

    public void showDialog(FileEntry file) {
        var dialog = new ValidationDialog(this.app.getMainWindow(), this.app.getSession().getContext(), this.app, file, true);
        dialog.showAndGetResult();
    }

    public void deleteFile(FileEntry file) {
        try {
            Files.delete(Paths.get(file.getFilePath()));
        } catch (IOException ex) {
            if (Log.logger != null)
                Log.logger.error(FileManager.strings[14] + file.getFilePath() + "\n" + ex.toString());
        }
    }

    public void restoreFile(FileEntry file) {
        Options3 backup = AppContext2.getInstance().getProject().getSettings().getOptions();
        var blueprint = file.getOptions();
        if (blueprint == null) return;
        var db = blueprint.getAssembly();
        if (db == null) return;
        if (db.getSections() == null || db.getOwner() == null) return;

        db.setDirty(true);

        var section = file.getValidationStatus() == null ? ProjectSection.Subscriptions : ProjectSection.ValidationProcess;
        var ref = Assembly.load(db.getSections().get(section), file.getFilePath());
        file.setChecked(false);
        try {
            Files.delete(file.getPath());
        } catch (IOException ex) {
            if (Log.logger != null)
                Log.logger.error(FileManager.strings[35] + file.getFilePath() + "\n" + ex.toString());
        }

        ref.setDirty(true);

        if (!ref.getStatus().hasErrors())
            db.getOwner().merge(ref.getContent(), backup, true);
    }

    public FileEntry getFileAtRow(int i) {
        int row = sorter.convertRowIndexToModel(i);
        return files.get(row);
    }

    public void setFiles(List<FileEntry> files, AppContext context) {
        this.context = context;
        var store = AppContext4.getValidationQueue();
        this.pendingChecker = store.getFileActions();
        this.files.clear();
        if (!CollectionUtils.isEmpty(files))
            for (var item : files) addFile(item);

        this.progressDialog = new ImportDialog(app, this.app.getSession().getContext());
    }

    public void showSummary() {
        refresh(false);

        int count = 0;
        var pending = new ArrayList<FileEntry>();

        for (var file : this.files) {
            if (file.isValidated()) continue;

            var pe = this.pendingChecker;
            if (file.getValidationStatus() != null) {
                if (file.getValidationStatus() != Status.PENDING || pe == null || !pe.isPending(file) || !pe.isEnabled())
                    continue;
                pending.add(file);
                continue;
            }

            count++;
        }

        var registry = AppContext4.getValidationQueue();

        if (count > 0) {
            var shop = this.app.getMessageBar();

            var list = new MessagePanel2(shop);
            list.setTitle(FileManager.strings[3]);
            list.setMessage(MessageFormat.format(FileManager.strings[27], count));
            list.setActionText(FileManager.strings[34]);
            list.addActionListener((event) -> {
                this.showProgress();
            });
            shop.wrap(list);
        }

        if (pending.size() > 0) {
            var shop = this.app.getMessageBar();

            var list = new MessagePanel2(shop);
            list.setTitle(FileManager.strings[0]);
            list.setMessage(MessageFormat.format(FileManager.strings[4], pending.size()));
            list.setActionText(FileManager.strings[16]);
            list.addActionListener(event -> {
                for (var file : pending) {
                    if (file.getValidationStatus() == Status.PENDING)
                        registry.submit(file);

                    shop.start(list);
                }
            });

            shop.wrap(list);
        }

    }

    public void refresh(boolean validate) {
        for (var file : this.files) {
            var blueprint = file.getOptions();
            if (blueprint == null || Registry2.lookup(blueprint) != null)
                continue;

            var assembly = blueprint.getAssembly();
            if (assembly == null)
                continue;

            assembly.getProperties().set(strings[17], (Object) file.getPath().toString());
        }

        if (validate)
            validateAll();

        removeStaleFiles();

        var dialog = getProgressDialog();
        if (dialog != null && dialog.isVisible())
            dialog.applySelection();

        countByStatus(false);
    }

    @SuppressWarnings("unchecked")
    public CompletableFuture<Boolean> validateAll() {
        var futures = new LinkedList<CompletableFuture<Void>>();
        var allValid = new AtomicBoolean(true);
        for (int i = getFileCount() - 1; i >= 0; i--) {
            var file = getFile(i);
            var row = sorter.convertRowIndexToView(i);
            if (row > -1) {
                Log.logger.debug(strings[5]);
                var future = changeStatus(file, file.getFileStatus()).thenAccept(result -> {
                    if (!result)
                        allValid.set(false);
                });
                futures.add(future);
            }
        }
        reloadTable();

        var allFutures = CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]));
        return allFutures.thenApply(v -> allValid.get());
    }

    public void exportReport() {
        int count = getFileCount();

        for (int i = count - 1; i >= 0; i--) {
            var file = getFile(i);
            if (file.getFileStatus() == FileStatus.DELETED)
                removeFileAt(i);
        }

        var output = AppContext5.getInstance().getConfig();

        var path = context.getDirectory(output, false).resolve(strings[39]);

        boolean field = false, object = false;
        String scope = "";

        if (progressDialog != null) {
            field = progressDialog.isPrefixSelected();
            object = progressDialog.isIgnoredSelected();
            scope = progressDialog.getPathText();
        }

        writeReportFile(path, scope, object, field);
    }

    private void writeReportFile(Path path, String rootPath, boolean includeIgnored, boolean fullPath) {
        try (FileWriter writer = new FileWriter(path.toFile())) {
            var out = new PrintWriter(writer);

            var delim = FileManager.strings[31];

            out.println(FileManager.strings[26]);
            out.println(FileManager.strings[28] + delim + context.getName());
            var cal = Calendar.getInstance();
            out.println(FileManager.strings[32] + delim + String.valueOf(cal.getTimeInMillis()));
            out.println(FileManager.strings[11] + delim + rootPath);
            out.println(FileManager.strings[19] + delim + includeIgnored);
            out.println(FileManager.strings[21] + delim + fullPath);
            out.println(FileManager.strings[20]);
            out.println(FileManager.strings[8]);

            int count = getFileCount();
            for (int i = 0; i < count; i++) {
                var file = getFile(i);
                if (file.getFileStatus() != FileStatus.DELETED) {
                    out.println(file.toLine(delim));
                }
            }
            out.println(FileManager.strings[23]);
        } catch (IOException ex) {
            Log.logger.error(FileManager.strings[6] + Log.formatException(ex));
        }
    }

    public static FileManager getInstance() {
        if (instance == null)
            synchronized (ItemPanel.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }

        return instance;
    }

    public void hideColumn(int idx) {
        if (this.tableModel == null) return;

        TableColumnModel columnModel = this.table.getColumnModel();
        TableColumn column = columnModel.getColumn(idx);
        column.setPreferredWidth(0);
        column.setMinWidth(0);
        column.setMaxWidth(0);
    }

    public void reloadTable() {
        if (this.tableModel == null) return;
        this.tableModel.reload();
    }

    public void addFile(FileEntry file) {
        int pos = this.files.size();
        boolean exists = false;
        int iteratePos = pos;

        int idx = pos;
        if (files.contains(file)) {
            var rec = findByPath(file.getPath());
            iteratePos = files.indexOf(rec);
            exists = true;
            files.remove(rec);
        }

        Log.logger.info(strings[10] + file.getFilePath());
        if (file.isValid() && !files.contains(file)) {
            files.add(file);
            if (tableModel == null) return;
            if (!exists)
                tableModel.fireTableRowsInserted(idx, idx);
            else
                tableModel.fireTableRowsUpdated(iteratePos, iteratePos);
        }
    }

    @Nullable2
    public FileEntry findByPath(Path value) {
        for (var item : files) {
            if (item.getPath().equals(value)) return item;
        }

        return null;
    }

    /**
     * @deprecated Use {@link FileManager#findByPath(Path)} instead
     */
    @Deprecated
    public FileEntry findByPathString(String fileName) {
        var path = Paths.get(fileName);
        return findByPath(path.toAbsolutePath());
    }

    public FileEntry getFile(int idx) {
        return files.get(idx);
    }

    public int getFileCount() {
        return files.size();
    }

    public void clearFiles() {
        var count = this.files.size();
        this.files.clear();
        this.tableModel.fireTableRowsDeleted(0, count);
    }

    public void applyFilter(String originFilter, String nameFilter, boolean isRegex) {
        List<RowFilter<FileTableModel, Object>> filters = new ArrayList(3);
        RowFilter<FileTableModel, Object> origin = null, name = null;
        String regex = "";

        if (!originFilter.equals("")) {
            regex = FileManager.strings[12] + originFilter + FileManager.strings[37] + originFilter + FileManager.strings[15];
            origin = RowFilter.regexFilter(Pattern.compile(regex, Pattern.CASE_INSENSITIVE).toString(), FileColumn.originColumn.getIndex());
        }

        if (!nameFilter.equals("")) {
            regex = isRegex ? nameFilter : FileManager.strings[33] + nameFilter + FileManager.strings[7];
            name = RowFilter.regexFilter(regex, FileColumn.nameColumn.getIndex());
        }

        if (origin != null) filters.add(origin);

        if (name != null) filters.add(name);

        filters.add(rowFilter);

        RowFilter finalFilter = RowFilter.andFilter(filters);
        sorter.setRowFilter(finalFilter);
    }

    public void updateVisibility() {
        for (int i = 0; i < this.files.size(); i++) {
            files.get(i).setFiltered(sorter.convertRowIndexToView(i) == -1);
        }
    }

    public void removeFileAt(int idx) {
        if (idx < files.size()) {
            files.remove(idx);
            this.tableModel.fireTableRowsDeleted(idx, idx);
        }
    }

    public void removeFile(FileEntry file) {
        if (files.contains(file)) removeFileAt(files.indexOf(file));
    }

    public ImportDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ImportDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /*
    Returns the number of files of each status
     */
    public int[] countByStatus(boolean update) {
        int[] array = new int[FileStatus.values().length];
        for (var item : files) {
            if (!item.isFiltered()) {
                var status = item.getFileStatus();
                array[status.getIndex()]++;

                if (update) {
                    switch (status) {
                        case NEW: {
                            item.setChecked(true);
                            break;
                        }
                        case OUTDATED: {
                            item.setChecked(true);
                            break;
                        }

                        case IGNORED:
                        case ERROR:
                        case DELETED:
                        case UP_TO_DATE:
                        case UNDEFINED: {
                            item.setChecked(false);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }

        return array;
    }

    public static List<FileEntry> readFileList(String path) {
        List<FileEntry> out = new ArrayList();
        var file = new File(path);
        if (!file.exists()) return null;

        String delim = strings[22];

        try (BufferedReader buffReader = new BufferedReader(new FileReader(path))) {
            String line = "";
            String head;

            while (line != null) {
                head = line.split(delim)[0];
                if (head.equals(strings[38])) {
                    while (true) {
                        line = buffReader.readLine();
                        if (line == null || (head = line.split(delim)[0]).equals(strings[18])) break;
                        var entry = FileEntry.parse(line);
                        if (entry != null) out.add(entry);
                    }
                } else if (head.equals(strings[40])) {
                    while (true) {
                        line = buffReader.readLine();
                        if (line == null || head.equals(strings[30])) break;
                        head = line.split(delim)[0];
                    }
                } else {
                    line = buffReader.readLine();
                }
            }
        } catch (Exception exc) {
            Log.logger.error(strings[36] + Log.formatException(exc));
        }

        return out;
    }

    public List<WeakReference<ActionEvent2>> getListenerRefs(FileEntry entry) {
        return listenerRefs.get(entry);
    }

    public void addListener(FileEntry sender, ActionEvent2 listener) {
        var list = listenerRefs.get(sender);
        if (list == null) {
            list = new ArrayList();
            listenerRefs.put(sender, list);
        }

        list.add(new WeakReference(listener));
    }

    public void notifyListeners(FileEntry entry) {
        if (getListenerRefs(entry) == null) return;
        for (var wr : getListenerRefs(entry)) {
            var li = wr.get();
            if (li != null)
                AppContext4.getInstance().getMessageBar().setActive(li, true);
        }
    }

    public void logFiles() {
        System.out.println(FileManager.strings[1]);
        for (var item : files)
            Log.logger.debug(item.getPath() + FileManager.strings[25] + item.getValidationStatus() + FileManager.strings[29] + item.getFileStatus() + FileManager.strings[29] + item.getMessage());
    }

    FileEntry registerFile(Path absPath) {
        FileEntry onDisk = null;
        if (absPath.toFile().exists()) onDisk = Registry2.read(absPath);
        if (onDisk == null) {
            var entry = findByPath(absPath);
            if (entry != null)
                entry.setFileStatus(FileStatus.DELETED);

            return entry;
        }

        var entry = findByPath(absPath);
        if (entry == null) {
            onDisk.setFileStatus(FileStatus.NEW);
            onDisk.setFound(true);
            addFile(onDisk);
            return onDisk;
        }

        entry.setFound(true);

        if (entry.isValidated()) {
            refresh:
            {
                var entryDate = entry.getModifiedDate();
                var validDate = onDisk.getModifiedDate();

                var diffState = entry.getValidationStatus() != onDisk.getValidationStatus();

                int result = validDate.compareTo(entryDate);

                if (result == 0 && onDisk.getValidationStatus() != null && !diffState) {
                    entry.setFileStatus(FileStatus.UP_TO_DATE);
                    break refresh;
                }

                if (result > 0 || onDisk.getValidationStatus() != null && diffState) {
                    entry.copyFrom(onDisk);
                    entry.setFileStatus(FileStatus.OUTDATED);
                    break refresh;
                }

                entry.setFileStatus(FileStatus.UP_TO_DATE);
                break refresh;
            }
        } else {
            entry.copyFrom(onDisk);
            entry.setFileStatus(FileStatus.NEW);
        }

        return entry;
    }

    void removeStaleFiles() {
        var criteria = AppContext.FILE_FILTER;

        for (var file : files)
            file.setFound(false);
        var finder = Settings.getInstance().getDataDirectory();
        if (finder != null && finder.toFile().exists()) {

            FileCollector collector = new FileCollector(FileManager.strings[24] + criteria.getExtension());
            try {
                Files.walkFileTree(finder, collector);
            } catch (IOException ex) {
                Log.logger.debug(Log.formatException(ex));
            }

            for (var item : collector.paths)
                registerFile(Paths.get((String) item));
        }
        for (var item : files) {
            if (!item.isFound())
                item.setFileStatus(FileStatus.DELETED);
        }
        if (getProgressDialog() == null) return;
        this.getProgressDialog().updateSummary();
    }

    public void showProgress() {
        var dialog = getProgressDialog();
        if (dialog != null && !dialog.isVisible())
            dialog.showAt(app.getMainWindow());
    }

    public List<FileEntry> filterFiles(Config2 destination, boolean invalid, boolean filterOwner) {
        List<FileEntry> out = new ArrayList();

        for (var file : files) {
            if (file.isIgnored()) continue;

            if (file.getConfig() != destination) continue;

            if (filterOwner && !file.isOwned()) continue;

            if (invalid && file.isValidated()) continue;

            out.add(file);
        }

        return out;
    }


    public boolean applyAction(FileEntry file, int actionType) {
        boolean result = false;
        switch (actionType) {
            case (ACTION_UPDATE) ->
            {
                result = true;
                file.setChecked(true);
                file.setIgnored(false);
                file.setFileStatus(file.getFileStatus() == FileStatus.IGNORED ? FileStatus.NEW : FileStatus.OUTDATED);
                changeStatus(file, file.getFileStatus());
            }

            case (ACTION_IGNORE) ->
            {
                result = true;
                file.setIgnored(true);
                file.setFileStatus(FileStatus.IGNORED);
                file.setChecked(false);
                var out = changeStatus(file, file.getFileStatus());
            }

            case (ACTION_RESTORE) ->
            {
                result = true;
                file.setChecked(true);
                file.setIgnored(false);
                file.setFileStatus(file.getFileStatus() == FileStatus.IGNORED ? FileStatus.NEW : FileStatus.OUTDATED);
                changeStatus(file, file.getFileStatus());
            }

        }

        return result;
    }

    public CompletableFuture<Boolean> changeStatus(FileEntry entry, FileStatus status) {
        var newStatus = entry.isIgnored() ? FileStatus.IGNORED : status;

        boolean shouldValidate = false;
        boolean shouldPush = false;
        boolean shouldRemove = false;

        switch (newStatus) {
            case NEW, OUTDATED -> {
                shouldValidate = true;
                shouldPush = true;
            }

            case IGNORED -> {
                shouldValidate = true;
            }

            case DELETED -> {
                shouldValidate = true;
                shouldRemove = true;
            }

            default -> {
                break;
            }
        }

        if (shouldValidate) Registry2.validate(entry, entry.getFilePath(), true);

        if (shouldRemove) removeFile(entry);

        if (shouldPush) {
            entry.prepare();
            var blueprint = entry.getBlueprint();
            if (blueprint == null) {
                Log.logger.warn(strings[2] + entry.getFilePath() + strings[9]);
                return CompletableFuture.completedFuture(false);
            }

            var revision = Registry2.getRevision(entry);
            var updater = Registry2.push(revision, entry, app);
            return updater;
        }

        return CompletableFuture.completedFuture(false);
    }
}
