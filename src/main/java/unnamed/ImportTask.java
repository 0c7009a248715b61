package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import geometry.Layout;
import lombok.SneakyThrows;

import java.net.URI;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ImportTask extends BaseTask {

    private static final String[] strings;

    public static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    private @Nullable AccessRight accessRight;

    private @NotNull Property property;

    private @NotNull Reporter reporter;

    private final Property[] sources;

    public ImportTask(@Nullable AccessRight accessRight, @Nullable Reporter reporter) {
        this.sources = new Property[] {
                Editor.create(PropertyType.PATH, strings[12],
                        BaseTask::getPath, BaseTask::setPath, task -> AccessMode.ENABLED),
                Editor.create(PropertyType.STRING_LOG, strings[39],
                        BaseTask::getLog, ImportTask::handleInput, task -> AccessMode.ENABLED )
        };
        this.accessRight = accessRight;
        this.report = new StringBuilder();
        property = sources[1];
        this.reporter = reporter == null ? new Reporter() : reporter;
    }

    public ImportTask() {
        this(null, null);
    }

    private void addRecords(AccessRight accessRight, String[][] datas,
                            List<Record> records) throws ParseException {
        for (String[] rowData : datas) {
            Record record = buildRecord(accessRight, rowData);
            if (record != null) {
                records.add(record);
            }
        }
    }

    private void applyRecords(AccessRight accessRight, List<Record> records) {
        final Assembly assembly = accessRight == null ? null : accessRight.getWorkspace().getActiveAssembly();
        final Options3 oCollection = assembly == null ? null : assembly.getOptions();

        for (Record record : records) {
            final String observerFullname = (String) record.getProperty(strings[46]);
            final String[] path = CollectionUtils.isEmpty(
                    observerFullname) ? new String[0] : observerFullname.split("");
            final Options3 o = oCollection == null ? null :
                    oCollection.resolve(path, true, true, true, true);
            record.removeProperty(strings[7],false);
            record.setAssembly(resolveTarget(oCollection, o), (String) null);
        }

        if (oCollection != null) {
            oCollection.getEvents().fire(
                    Event.STRUCTURE_MODIFIED, oCollection, false, null);
        }
    }

    private @Nullable Assembly resolveTarget(@Nullable Options3 collection, @Nullable Options3 options) {
        return collection == null ? null : options == null ? collection.getAssembly() : options.getAssembly();
    }

    private Record buildRecord(AccessRight accessRight, String[] rowData) throws ParseException {
        String number = "";
        String date = "";
        String name = "";
        StringBuilder details = new StringBuilder();
        String source = "";
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;

        if (rowData.length == 8) {

            final String[] numbers = rowData[0].trim().split("");
            number = numbers[numbers.length - 1];
            name = rowData[1].trim();
            x = toDouble(rowData[2].trim());
            y = toDouble(rowData[3].trim());
            z = toDouble(rowData[4].trim());
            date = rowData[5].trim();
            source = rowData[6].trim();
            details.append(rowData[7].trim());
        } else  if (rowData.length == 21) {

            number = rowData[0].trim();
            name = rowData[2].trim();
            details.append(rowData[16].trim());
            source = rowData[17].trim();
            x = toDouble(rowData[3].trim());
            y = toDouble(rowData[4].trim());
            z = toDouble(rowData[5].trim());
            date = rowData[19].trim();
        } else {
            appendDetails(rowData);
            return null;
        }

        Layout layout = null;
        Record record;
        if (accessRight != null) {
            layout = accessRight.toLayout(x, y, z, true);
            record = new Record(Application.getInstance(), accessRight);
        } else {
            layout = new Layout(x, y, z);
            record = new Record();
        }
        final Date now = new Date();
        record.setCreated(now);
        record.setModified(now);
        record.setNumber(number, false);
        record.setLayout(layout, null, false);
        record.setDetails(details.toString(), false, false);
        record.setSource(new Browser(source,
                URI.class), false);
        record.setDate(date, false, true);
        record.setProperty(strings[7], name, false);
        return record;
    }

    public Record parseRecord(String[] rowData) throws ParseException {
        return buildRecord(null, rowData);
    }

    private void appendDetails(String[] rowData) {
        final String rowDataFlattened = String.join("", rowData);
        StringBuilder details = new StringBuilder("\n");
        details.append(Messages.get(detailHeader)).append(
                rowData[0].trim()).append("\n");
        details.append(Messages.get(detailLabel)).append(
                "\n").append(rowDataFlattened).append("\n");
        report.append(details);
    }

    private double toDouble(@Nullable String field) {
        return NumberParser.parseDouble(field, 0.0);
    }

    private StringBuilder report;

    public static String[] shortRecordFields;

    public static String[] longRecordFields;

    @Override
    public boolean handleInput(String key) {
        final String prior = log;
        super.handleInput(key);
        firePropertyChange(property, prior);
        return true;
    }

    @SneakyThrows
    private boolean scan() {

        final Path path = getPath();
        final Table parser = Table.read(path);

        reporter.add(Messages.get(startMessage), path.toString());

        final List<Record> records = new ArrayList<>();

        if (hasNoRows(parser)) {
            return false;
        }

        final String[][] datas = parser.getRows();
        final List<String> columnTitles = parser.getHeaders();

        if (!validateHeaders(columnTitles, shortRecordFields, longRecordFields, reporter)) {
            return false;
        }

        try {
            addRecords(accessRight, datas, records);
        } catch (ParseException e) {
            reporter.add(Messages.get(errorTitle),  e.toString());
            e.printStackTrace();
        }

        if (!records.isEmpty()) {
            applyRecords(accessRight, records);
        }

        reporter.add(Messages.get(countLabel), Integer.toString(records.size()));

        if (!CollectionUtils.isBlank(report)) {
            reporter.add(Messages.get(reportHeading), report.toString());
            reporter.add(Messages.get(resultLabel),
                    Messages.get(okMessage));
        }

        return true;
    }

    public boolean validateHeaders(List<String> columnTitles, String[] shortRecordFields,
                                   String[] longRecordFields, Reporter reporter) {
        if (columnTitles.size() == ImportTask.shortRecordFields.length) {
            return checkValues(columnTitles, shortRecordFields, reporter);
        } else if (columnTitles.size() == ImportTask.longRecordFields.length) {
            final String[] altRecordFields = new String[longRecordFields.length];
            for (int i = 0; i < longRecordFields.length; i++) {
                if (columnTitles.contains(longRecordFields[i])) {
                    altRecordFields[i] = columnTitles.get(i);
                }
            }
            return checkValues(Arrays.asList(altRecordFields), longRecordFields, reporter);
        } else {
            reporter.add(Messages.get(resultLabel),
                    Messages.get(okMessage));
            return false;
        }
    }

    private boolean checkValues(List<String> altRecordFields,
                                String[] recordFields, Reporter reporter) {
        boolean isValid = true;
        for (int i = 0; i < recordFields.length; i++) {
            boolean exception = CollectionUtils.areEqual(
                    altRecordFields.get(i),
                    recordFields[i], true);
            if (!exception) {
                reporter.add(Messages.get(mismatchMessage),
                        recordFields[i]);
                isValid = false;
            }
        }
        if (!isValid) {
            reporter.add(Messages.get(resultLabel),
                    Messages.get(okMessage));
        }
        return isValid;
    }

    private boolean hasNoRows(Table parser) {
        boolean isEmpty = CollectionUtils.isEmpty(parser.getRows());
        if (isEmpty) {
            reporter.add(Messages.get(errorTitle),
                    Messages.get(emptyMessage));
        }
        return isEmpty;
    }

    @Override
    protected boolean runTask() {

        reporter.clear();
        boolean success = scan();

        publishResult();

        return success;
    }

    private void publishResult() {
        final Messages title = new Messages(strings[47]);
        final Messages message = new Messages(strings[11]);
        Application.getInstance().showReport(title, message, reporter.getEntries());
    }

    @Override
    protected void reportIssues() {
        final Path path = getPath();
        final List<Messages> issues = new ArrayList<>();
        if (isRunning()) {
            issues.add(new Messages(strings[25]));
        } else {
            if (!pathExists()) {
                issues.add(new Messages(strings[16], path));
            } else if (!FileFilters.TABLE.accepts(path)) {
                issues.add(
                        new Messages(strings[37], path));
            }
            issues.add(
                    new Messages(strings[41]));
        }
        handleInput(
                issues.stream().map(Messages::toString).
                        collect(Collectors.
                                joining("\n")));
    }

    @Override
    public Stream<Property> streamSources() {
        return Stream.of(sources);
    }

    @Override
    public String getTitle() {
        return strings[36];
    }

    private static String reportHeading;
    private static String startMessage;
    private static String detailHeader;
    private static String resultLabel;
    private static String okMessage;
    private static String mismatchMessage;
    private static String errorTitle;
    private static String emptyMessage;
    private static String countLabel;
    private static String detailLabel;

    @Override
    protected String getName() {
        return strings[1];
    }

    @Override
    protected String getDescription() {
        return strings[20];
    }

    static {
        // decodes the string table: two data parts, each a run of length-prefixed chunks
        String[] decoded = new String[49];
        int count = 0;

        String data = "!1\u001f\u0002\u0015\u0012Q\u0006;O\u000b\u000e\n]\r:9\f\u0002\u0015\u0002\u0018\u00011\u001f\u0002\u0015\u0012\u0006:9\u001c\u0018\u000b\u0012\u0005-.\u001d\u0002\u0015\t:3\u0018M\u0003\u0007L\tf\u0005$=\u0016\b\u0015\u0004,=\u001b\b\u0004\u0006=\u0002\b\f8.\u0006\u001e\nFP\r5\b\u0005\u0013\u0006;(\u000e\u0019\u0012\u0015\t:9\t\u0001\u0002\u0005L\u0007.\u0018<4\nM\u000e\u000bH\u0007.\u001bM\u000f\u0007KH:\u0006\u0003\u000e\u0015P\r8A\u0004\u0018=\u001b\u0005\u000b,9\u001c\u000e\u0015\u000fH\u001c5\u0000\u0003\u0007,9\u001b\f\u000e\nK\b&3\u001d\u0019\u000f\u000fV\u000f\u0017.5\u0003\bG\u001d\b\u0015|\u000b\u0002\u0002\u0015\u0018\u00063\u001bM\u0002\u001eQ\u001b(\r:9\u0005\b\u0004\u0012]\f|\u001d\u0002\u0010\\\u0010:9\f\u0002\u0015\u0002KH5\u0002\u001d\b\u0014L\r8\u0007+3\u0002\u0000\u0002\bL(!1\u001f\u0002\u0015\u0012KH/\u001a\u001f\u0011\u0003AH.\n\u000e\b\u0014\\\u001b|\t\u001f\b\u000b\u0018\t|\u001b\f\u0005\n]H:\u0006\u0001\u0002\u0004+3\u000b\b\u0004<5\u0002\b\u0006;3\u001a\u001f\u0004\u0003\u0004&=\u0002\b";
        int dataLength = data.length();

        char chunkLength = '\u000e';
        int salt = 17;
        boolean secondPart = false;
        for (int i = -1; ; ) {
            final char[] buffer = data.substring(++i, i + chunkLength).toCharArray();
            int h = 0;
            do {
                int j;
                switch (h % 7) {
                    case 0:
                        j = 121;
                        break;
                    case 1:
                        j = 77;
                        break;
                    case 2:
                        j = 126;
                        break;
                    case 3:
                        j = 124;
                        break;
                    case 4:
                        j = 118;
                        break;
                    case 5:
                        j = 119;
                        break;
                    default:
                        j = 41;
                        break;
                }
                buffer[h] = (char) (buffer[h] ^ (salt ^ j));
                h++;
            } while (h < buffer.length);
            decoded[count++] = new String(buffer).intern();
            if ((i += chunkLength) < dataLength) {
                chunkLength = data.charAt(i);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "BJt3pu6yPe3pkfwNcvx|?6Pd}wq(q\n_Lbgkm+sLe\bYRtaxl)d\u0007SCbgpv!\u0006XW|q|j\u0005UNp`j\u0006BCct|l\u0006^Gxtql\u0006XW|q|j\bWArfky%o\u0004XC|v\u000e_Oa|klfdGr|k|5)PK}v9cvk\u0002x`9v)b\u0002p3my$zG1;zk0:\u0002e`o8)d\u0002ekm1\u0006EMdaz}\u0003zMv\u0007EVpgpw(7UJ~|j}fwL1vaq5bK\u007ft9l'tNt3\u007fq*s\u0002p}}84cL1gq}f\u007fOa|klfwEpzw6\rDG{vzl#r\u0002c|nk\u0004RCev\u0017BJt3my$zG1{vt\"e\u0002\u007f|9j)aQ\u0011CLtki}%bGu3zw*cO\u007f\by@bvkn#d\rDGr|k|f\u007fOa|kl\u0004RM\u007fv";
            dataLength = data.length();
            chunkLength = '\u001d';
            i = -1;
            salt = 111;
        }
        strings = decoded;
    }

    static {

        shortRecordFields = new String[] {
                strings[29], strings[35], "", "", "", strings[6],
                strings[23], strings[14]
        };
        longRecordFields = new String[] {
                strings[33], strings[21], strings[24], strings[28],
                strings[15], strings[32], strings[30], strings[5],
                strings[9], strings[34], strings[26], strings[27],
                strings[40], strings[31], strings[8], strings[10],
                strings[13], strings[38], strings[22], strings[43],
                strings[19]
        };

        reportHeading = strings[42];
        startMessage = strings[0];
        resultLabel = strings[2];
        okMessage = strings[48];
        mismatchMessage = strings[45];
        errorTitle = strings[3];
        emptyMessage = strings[44];
        countLabel = strings[18];
        detailLabel = strings[4];
        detailHeader = strings[17];
    }
}
