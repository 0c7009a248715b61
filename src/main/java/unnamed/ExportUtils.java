package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jogamp.vecmath.Tuple3f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import geometry.Layout;
import geometry.Matrix4;
import geometry.Matrix42;

/**
 * Utility class for formatting export data and file output.
 */
public class ExportUtils {
	public static void putValue(PropertyKey key, double value, Map<PropertyKey, String> values) { values.put(key, String.valueOf(value)); }
	/** As {@link #putValue}. */
	public static void put(PropertyKey key, double value, Map<PropertyKey, String> values) { putValue(key, value, values); }

    // ==================== Encoded Strings ====================

    private static final String[] strings;

    // Decodes the string table used by this class.
    static {
        int _boot_idx = 0;

        String[] _boot_keys = new String[123];
        String _boot_enc = "-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^\tDGBA6\u001fDR.\u0003f|`\u0006DowiIk\u0003am`\u0013ywzu^\u0006L-jg,;\u0003;mc9\u007f\u0000\nszbb\u0017*mo`f\u0001 \u0004iif\u007f\u0003 cn\nu`jx,;nwkq(-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^\u0005smfb\u0016\u0004hzn`\u0001m(-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^\u0003azw\u000bu`jx,'dniwd\u0002 c\u000bu`jx,.oe|du\u0003szs\u0001 \tu`jx,&`s}\fu`jx,/dn}jx\n\u0003mop\tP|lk\u0001*l:.\fu`jx,*og{om\u0001\tu`jx,?hmk\rE`g,\u001c-!rksc\u0001?\u0001M\u0003s~g\u0015Comb\u001c?!w|jx\u0016kfrav|S0|\u000fDkwm\u001a'dd.qi\u0003$st\rS{qz\u00162!evsc\u0001?\u000eu`jx,-se\u007fvi\u001d(x\u0004% 0j\u0007SKDA6\u0005U\nu`jx,8qekg\u0005F\\LAS\rEvsc\u0001?dd.gm\u0007*\u0010u`jx,?dm~f~\u0012?trk\u0010ywzu^\u0006L-jg,;\u0003;mc(-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^\tA]PI>\tMY.\u0006i`gi\u001d?\u0006DowiIk\u0017Noniz\u001fxpk\n\\\u001c\"ot}\nO\u001c'nu|\u0005smfb\u0016(-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^f,-#.!^\tu`jx,9`tk\u0010Vooy\u00168!i`#a\u0016?se}\u0003dkm\u0003n|d\u0003rkp\u0001(\u0003p|q\u0002cc\u0003TA#\u0003row\u000eC{qz\u0016kreini\u001d?r\tcamz\u00169ue|\rE`g,\u001c-!evsc\u0001?";
        int _boot_total = _boot_enc.length();
        int _boot_sz = 40;
        int _boot_pos = -1;
        int _boot_key = 23;
        boolean _boot_second = false;

        while (true) {
            _boot_pos++;
            String _boot_chunk = _boot_enc.substring(_boot_pos, _boot_pos + _boot_sz);
            char[] _boot_chars = _boot_chunk.toCharArray();

            int j = 0;
            do {
                int _boot_off;
                switch (j % 7) {
                    case 0 -> _boot_off = 23;
                    case 1 -> _boot_off = 25;
                    case 2 -> _boot_off = 20;
                    case 3 -> _boot_off = 27;
                    case 4 -> _boot_off = 100;
                    case 5 -> _boot_off = 92;
                    default -> _boot_off = 22;
                }
                _boot_chars[j] = (char) (_boot_chars[j] ^ (_boot_key ^ _boot_off));
                j++;
            } while (j < _boot_chars.length);

            _boot_keys[_boot_idx++] = new String(_boot_chars).intern();

            _boot_pos += _boot_sz;
            if (_boot_pos < _boot_total) {
                _boot_sz = _boot_enc.charAt(_boot_pos);
                continue;
            }
            if (_boot_second) {
                break;
            }

            // Continue with the second encoded block
            _boot_enc = "2'-?km( %!\r2'-?k|4\":7>Fi\u0001n\u0005\u0015&+?\u000e\b\u0004\u0006\t\u0006qB\u0012g\u001f\u0004(*%[xf0;-?Q,2/,d&Qm52;!kRe*\"sd\u0006\u0014!+?\u000e,\tg?!9Ge))i(jdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019\u0006\u0014!+?\u000e,\n\u000b(&.X\u0005\u0013) 0\t2'-?kj*(>\u0019\u0004(*%[xf0;-?Q,2/,d9Q|)5=~k\u0015\u0017&-%@\u007ff.'d&]`*.$!?Fi5\u0003*:>\u0003&'6\u0001k\t\u0014=6>Wx35,\u0003&'#\u0007\u0003,0*]`5\u00044=!;\u0010\u0010;-?]b!g.6$A|f<4\t\u0017;+,Fm+}i\u0003>,7\u0010\u0002'09]i5g,<;[~2\"-\u0013g\u0004!*Gy4\":d.L|)5=!/\u0014\t2'-?km4\"(\u0015\u0017&-%@\u007ff.'d&]`*.$!?Fi5\n2'-?kj)5*!(jdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019\u0003310\u00031&(\n\u0015,4$Fxf(/d\u000b2'-?kz)+<).\"\u0004(*%[xf0;-?Q,2/,d/Qx'.%!/\u0014~#7&6?\u000e,\u0003!%3\u0002\u0004\u0004\u0002*$\u00037>6\u0001g\u0003!+<\u00033;5\u001d\u0004(*%[xf0;-?Q,2/,d(A~0\"i\"\"Xi|g\u0002\n\u0004\u0001M\u0006\u0004\u001c\u0016\u001dq,\u00033:2\u0016\u0004(*%[xf!&6&Uxf1((>Q,=:\u0017\u0001&(/Q~f#&!8\u0014b)3i!3]\u007f2}i\u0004bgu-\u0005\u0012\u001d\u0002f\f\u00033,)\u0003./'\u001d\u0004(*%[xf0;-?Q,2/,d.Zx4>i\"\"Xi|g\u0003\"'0\u00037;7\u0001k\u00033 )(jdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019!kjdif\u0019\u0003*&)\u000b\u0018*19Bi5i=<?";
            _boot_total = _boot_enc.length();
            _boot_sz = 10;
            _boot_pos = -1;
            _boot_key = 80;
            _boot_second = true;
        }

        strings = _boot_keys;
    }

    // ==================== Constants ====================

    private static final Locale defaultLocale = Locale.FRENCH;
    private static final int defaultPrecision = 5;

    // ==================== Icon Specs ====================

    /** The extension of text reports saved from the detail dialogs (TextDetailDialog.saveToFile). */
    public static final Extension FileExtensions = new Extension("txt");
    public static final IconSpec lengthUnit = new IconSpec(strings[17]);
    public static final IconSpec areaUnit = new IconSpec(strings[88]);
    public static final IconSpec timeUnit = new IconSpec(strings[27]);
    public static final IconSpec volumeUnit = new IconSpec(strings[95]);
    public static final IconSpec angleUnit = new IconSpec(strings[62]);
    public static final IconSpec speedUnit = new IconSpec(strings[37]);
    public static final IconSpec massUnit = new IconSpec(strings[22]);
    public static final IconSpec forceUnit = new IconSpec(strings[90]);
    public static final IconSpec pressureUnit = new IconSpec(strings[63]);
    public static final IconSpec energyUnit = new IconSpec(strings[19]);
    public static final IconSpec powerUnit = new IconSpec(strings[10]);
    public static final IconSpec densityUnit = new IconSpec(strings[23]);
    public static final IconSpec temperatureUnit = new IconSpec(strings[40]);
    public static final IconSpec flowUnit = new IconSpec(strings[73]);
    public static final IconSpec frequencyUnit = new IconSpec(strings[34]);
    public static final IconSpec angularUnit = new IconSpec(strings[26]);
    public static final IconSpec rateUnit = new IconSpec(strings[49]);

    // ==================== Shared Text Constants ====================

    public static final String headerTitle = strings[33];
    public static final String headerSubtitle = strings[39];
    public static final String headerNote = strings[50];
    public static final String xmlRootName = strings[12];
    public static final String footerText = strings[61];
    public static final String emptyText = "";
    public static final String emptyLabel = "";
    public static final String emptyValue = "";
    public static final String newline = "\n";
    public static final String sectionTitle = strings[81];
    public static final String lineSeparator = System.lineSeparator();
    public static final String tab = "\t";
    public static final String separatorLine = strings[15];

    // ==================== Extensions ====================

    public static final Extension scalarFormat = new Extension(strings[108]);
    public static final Extension lengthFormat = new Extension(strings[92]);
    public static final Extension surfaceFormat = new Extension(strings[116]);
    public static final Extension volumeFormat = new Extension(strings[93]);
    public static final Extension angleFormat = new Extension(strings[80]);
    public static final Extension timeFormat = new Extension(strings[119]);
    public static final Extension speedFormat = new Extension(strings[30]);
    public static final Extension massFormat = new Extension(strings[24]);
    public static final Extension forceFormat = new Extension(strings[2]);
    public static final Extension pressureFormat = new Extension(strings[117]);
    public static final Extension energyFormat = new Extension(strings[52]);
    public static final Extension powerFormat = new Extension(strings[100]);
    public static final Extension densityFormat = new Extension(strings[51]);
    public static final Extension temperatureFormat = new Extension(strings[113]);
    public static final Extension flowFormat = new Extension(strings[97]);
    public static final Extension frequencyFormat = new Extension(strings[76]);
    public static final Extension rateFormat = new Extension(strings[58]);
    public static final Extension angularFormat = new Extension(strings[77]);
    public static final Extension torqueFormat = new Extension(strings[103]);
    public static final Extension pressureRateFormat = new Extension(strings[55]);
    public static final Extension accelerationFormat = new Extension(strings[4]);
    public static final Extension momentFormat = new Extension(strings[121]);
    public static final Extension densityRateFormat = new Extension(strings[82]);
    public static final Extension luminanceFormat = new Extension(strings[20]);
    public static final Extension intensityFormat = new Extension(strings[8]);
    public static final Extension viscosityFormat = new Extension(strings[114]);
    public static final Extension conductivityFormat = new Extension(strings[102]);
    public static final Extension resistanceFormat = new Extension(strings[53]);
    public static final Extension capacitanceFormat = new Extension(strings[16]);
    public static final Extension inductanceFormat = new Extension(strings[13]);

    // ==================== Supported Systems ====================

    public static final UnitSystem[] defaultSystems = {UnitSystem.DEFAULT};

    // ==================== Constructor ====================

    private ExportUtils() {}

    // ==================== Public API ====================

    /**
     * Builds an XML document from the names of the scene's assemblies and anchors.
     */
    public static boolean saveXml(File file, SceneNode2 root, Matrix4 sceneTransform) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.newDocument();

            Element rootElement = doc.createElement(strings[47]);
            doc.appendChild(rootElement);

            // Add assemblies as elements if present
            if (root instanceof Assembly) {
                Assembly asm = (Assembly) root;
                asm.forEachAssembly((Consumer<Assembly>) a -> {
                    Element aElem = doc.createElement(a.getName());
                    rootElement.appendChild(aElem);
                });
            }

            // Add anchors as elements
            java.util.List<Anchor> anchors = Assembly.collectAnchors(root);
            for (Anchor a : anchors) {
                Element aElem = doc.createElement(a.getGroupName());
                rootElement.appendChild(aElem);
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            transformer.setOutputProperty(strings[44], strings[85]);
            transformer.setOutputProperty(strings[6], "");
            transformer.transform(new DOMSource(doc), new StreamResult(file));

            return true;
        } catch (ParserConfigurationException | TransformerException e) {
            Log.logger.debug(Log.describe(e));
            return false;
        }
    }

    /**
     * Opens a buffered writer for the given path.
     */
    public static BufferedWriter openWriter(Path path) throws IOException {
        File file = resolveFile(path);
        Charset charset = defaultCharset();
        return new BufferedWriter(new FileWriter(file, charset));
    }

    private static Charset defaultCharset() {
        return Charset.forName(strings[112]);
    }

    private static File resolveFile(Path path) {
        return lengthFormat.applyTo(path, true).toFile();
    }

    /**
     * Opens a buffered reader for the given path.
     */
    public static BufferedReader openReader(Path path) throws IOException {
        File file = resolveFile(path);
        Charset charset = defaultCharset();
        return new BufferedReader(new FileReader(file, charset));
    }

    /**
     * Reads all lines from a file.
     */
    public static java.util.List<String> readLines(Path path) throws IOException {
        return Files.readAllLines(path, defaultCharset());
    }

    /**
     * Writes grouped file contents to a directory.
     */
    public static boolean writeGroupFiles(Path targetDir, Map<String, java.util.List<Anchor>> groupedData) {
        for (Map.Entry<String, java.util.List<Anchor>> entry : groupedData.entrySet()) {
            String key = entry.getKey();
            java.util.List<Anchor> list = entry.getValue();

            Log.logger.info(strings[83], key);
            boolean success = RecordWriter2.writeFile(targetDir, key, list, NullProgressReporter.INSTANCE);
            if (!success) {
                Log.logger.error(strings[31], key);
                return false;
            }
        }
        return true;
    }

    // ==================== Details Formatting ====================

    /**
     * Formatting facade for map serialization.
     * Converts values to strings using the default locale and precision.
     */
    public static void putFormatted(PropertyKey key, Object value, Map<PropertyKey, String> map) {
        String formatted = formatValue(value, defaultLocale, defaultPrecision);
        map.put(key, formatted);
    }

    /**
     * Generic value formatter supporting Measure, Color, Number, and strings.
     */
    public static String formatValue(Object value, Locale locale, int precision) {
        if (value == null) {
            return null;
        }

        String text;
        if (value instanceof Measure) {
            Measure<?> q = (Measure<?>) value;
            text = formatQuantity(q, locale, precision);
        } else if (value instanceof Color) {
            Color c = (Color) value;
            text = ColorUtil2.toText(c);
        } else if (value instanceof Number) {
            Number n = (Number) value;
            if (ColorUtil2.isIntegral(n)) {
                text = n.toString();
            } else {
                text = EnumOption.format(n, precision, 1, locale);
            }
        } else if (value instanceof ClassRef) {
            ClassRef r = (ClassRef) value;
            text = r.toString();
        } else if (value instanceof String) {
            String s = (String) value;
            return s;
        } else if (value instanceof Boolean || value instanceof Path || value.getClass().isEnum()) {
            // Boolean, Path, or enum types - use toString()
            return value.toString();
        } else {
            Log.logger.error(strings[109], value);
            text = value.toString();
        }

        return CollectionUtils.postProcess(text);
    }

    private static String formatQuantity(Measure<?> q, Locale locale, int precision) {
        return switch (q.getCategory()) {
            case LENGTH -> q.convertTo(LengthUnit.METRE).format(precision, locale);
            case SURFACE -> q.convertTo(AreaUnit.METRE2).format(precision, locale);
            case VOLUME -> q.convertTo(VolumeUnit.METRE3).format(precision, locale);
            case ANGLE -> q.convertTo(AngleUnit.RADIAN).format(precision, locale);
            case TIME -> q.convertTo(Currency.SECONDS).format(precision, locale);
            default -> q.format(precision, locale);
        };
    }

    // ==================== Export Report ====================

    /**
     * Groups anchors by name from the scene tree.
     */
    public static Map<String, java.util.List<Anchor>> groupSceneByName(SceneNode2 root) {
        java.util.List<Anchor> anchors = Assembly.collectAnchors(root);
        return groupByName(anchors);
    }

    /**
     * Groups a list of anchors by their name.
     */
    public static Map<String, java.util.List<Anchor>> groupByName(java.util.List<Anchor> anchors) {
        Map<String, java.util.List<Anchor>> map = new HashMap<>();
        if (anchors == null) {
            return map;
        }

        for (Anchor a : anchors) {
            String name = a.getGroupName();
            java.util.List<Anchor> list = map.get(name);
            if (list == null) {
                list = new ArrayList<>();
                map.put(name, list);
            }
            list.add(a);
        }

        return map;
    }

    /**
     * Exports scene data to plain-text report format.
     */
    public static boolean exportReport(File file, SceneNode2 root, ArrayList<Color> anchorColors, Matrix4 sceneTransform) {
        java.util.List<String> exportList = new ArrayList<>();
        AppContext3 ac = AppContext3.getInstance();

        exportList.add(new StringBuilder(strings[94]).append(ac.getName()).append(strings[69]).append(ac.getVersion()).append(emptyText).toString());
        exportList.add(emptyText);
        SimpleDateFormat sdf = new SimpleDateFormat(strings[5]);
        exportList.add(sdf.format(new Date()));
        exportList.add(strings[79]);
        exportList.add(strings[91]);
        exportList.add(strings[46]);
        exportList.add(strings[70]);
        exportList.add(strings[65]);
        exportList.add(emptyText + root.getName());

        root.appendReportLines(exportList, 0, root, anchorColors, sceneTransform);

        exportList.add(strings[48]);
        exportList.add(strings[28]);
        exportList.add(emptyText);

        String text = String.join(newline, exportList);

        try (BufferedWriter br = new BufferedWriter(new FileWriter(file))) {
            br.write(text);
        } catch (IOException e) {
            Log.logger.error(new StringBuilder(strings[74]).append(Log.describe(e)).toString());
            return false;
        }

        return true;
    }

    /**
     * Returns true if the given unit system is supported for export.
     */
    public static boolean isSupportedSystem(UnitSystem system) {
        return Format.MSZ.equals(system) || Format.VSZ.equals(system);
    }

    /**
     * Returns true if the given criteria is supported for export.
     */
    public static boolean isSupportedCriteria(Criteria criteria) {
        return Format.MSZ.accepts(criteria) || Format.VSZ.accepts(criteria);
    }

    // ==================== Export File Methods ====================

    /**
     * Convenience export without colors.
     */
    public static boolean exportDefault(File file, SceneNode2 root, Matrix4 sceneTransform) {
        ArrayList<Color> anchorColorsDefault = new ArrayList<>(64);
        anchorColorsDefault.add(null);
        return exportReport(file, root, anchorColorsDefault, sceneTransform);
    }

    /**
     * Exports a scene node to file in plain-text format.
     */
    public static void exportFile(File file, SceneNode2 root, Matrix4 matrix, boolean withPrefix) {
        exportDetailed(file, root, matrix, withPrefix);
    }

    /**
     * Writes a detailed report and, for curves with at least two points, a second file of their segments.
     */
    public static boolean exportDetailed(File file, SceneNode2 root, Matrix4 matrix, boolean withPrefix) {
        SimpleDateFormat sdf = new SimpleDateFormat(strings[41]);
        java.util.List<String> exportList = new ArrayList<>();
        String shotText = Settings.getDefaultText();
        Settings settings = Settings.getCurrent();
        if (settings != null) {
            shotText = new StringBuilder(String.valueOf(settings.getTitle())).append(emptyText).append(settings.getSubtitle()).toString();
        }

        exportList.add(strings[32]);
        exportList.add(new StringBuilder(strings[25]).append(AppContext3.getInstance().getName()).toString());
        exportList.add(strings[11]);
        exportList.add(strings[89]);
        exportList.add(new StringBuilder(strings[45]).append(sdf.format(new Date())).toString());
        exportList.add(new StringBuilder(strings[68]).append(shotText).toString());
        exportList.add(strings[42]);
        exportList.add(strings[72]);

        root.appendDetailLines(exportList, 0, root, matrix, strings[99], withPrefix);

        String text = String.join(newline, exportList);
        boolean anchorWriteSuccess = false;
        try (BufferedWriter br = new BufferedWriter(new FileWriter(file))) {
            br.write(text);
            anchorWriteSuccess = true;
        } catch (IOException e) {
            Log.logger.error(new StringBuilder(strings[96]).append(Log.describe(e)).toString());
        }

        Assembly assembly = null;
        java.util.List<Curve> curves = new ArrayList<>();
        if (root instanceof Curve) {
            assembly = ((Curve) root).getAssembly();
            curves.add((Curve) root);
        } else if (root instanceof Assembly) {
            assembly = (Assembly) root;
            ((Assembly) root).forEachChild(cur -> {
                if (cur instanceof Curve) {
                    curves.add((Curve) cur);
                }
            });
        }

        boolean curveWriteSuccess = true;
        if (!CollectionUtils.isEmpty(curves) && assembly != null) {
            boolean anchorWritten = false;
            java.util.List<String> anchorLines = new ArrayList<>();
            anchorLines.add(strings[59]);
            anchorLines.add(new StringBuilder(strings[84]).append(AppContext3.getInstance().getName()).toString());
            anchorLines.add(strings[0]);
            anchorLines.add(strings[75]);
            anchorLines.add(new StringBuilder(strings[3]).append(sdf.format(new Date())).toString());
            anchorLines.add(new StringBuilder(strings[71]).append(shotText).toString());
            anchorLines.add(strings[120]);

            for (final Curve cur : curves) {
                if (!cur.isExportable()) {
                    continue;
                }

                java.util.List<?> ano = cur.getPoints(false);
                if (CollectionUtils.isEmpty(ano)) {
                    continue;
                }

                if (ano.size() < 2) {
                    continue;
                }

                anchorWritten = true;
                Assembly tParent = cur.getAssembly();
                String tAssembly = StringUtil.relativeTo(tParent.getPath(), assembly.getPath());
                String tName = cur.getName();
                tName = tName.replaceAll(" ", emptyText);
                String anchorString = new StringBuilder(strings[107]).append(emptyText).append(tName).append(tab).append(strings[43]).append(emptyText).append(tAssembly).append(emptyText).toString();
                String tComments = cur.getComment();
                tComments = cleanText(tComments);
                if (!CollectionUtils.isBlank(tComments)) {
                    tComments = tComments.replace(emptyText, emptyText);
                    anchorString += tab + strings[66] + emptyText + tComments + emptyText;
                }
                anchorLines.add(anchorString);

                // A closed curve gets an extra segment back to its first point
                int nSegs = ano.size();
                if (cur.isClosed()) ++nSegs;
                for (int i = 0; i < nSegs - 1; ++i) {
                    Layout prev = new Layout((Tuple3f) ano.get(i));
                    Layout next = new Layout((Tuple3f) ano.get((i + 1) % ano.size()));

                    StringBuilder builder = new StringBuilder(strings[36]);
                    builder.append(tab).append(strings[38]).append(formatPoint(prev, cur.getPlaneMap(), matrix, null));
                    builder.append(tab).append(strings[57]).append(formatPoint(next, cur.getPlaneMap(), matrix, null));
                    builder.append(tab).append(strings[1]).append(emptyText).append(formatScaled(2f * cur.getRadius(false), matrix)).append(emptyText);
                    anchorLines.add(builder.toString());
                }
            }

            if (anchorWritten) {
                String anchorText = String.join(newline, anchorLines);
                File fn = new File(new StringBuilder(String.valueOf(Config6.stripExtension(file.getAbsolutePath()))).append(strings[122]).toString());
                try (BufferedWriter br = new BufferedWriter(new FileWriter(fn))) {
                    br.write(anchorText);
                } catch (IOException e) {
                    Log.logger.error(new StringBuilder(strings[104]).append(Log.describe(e)).toString());
                    curveWriteSuccess = false;
                }
            }
        }

        return anchorWriteSuccess && curveWriteSuccess;
    }

    // ==================== Export Methods ====================

    /**
     * Formats a label for the given anchor.
     */
    public static String formatLabel(String label, int number, SceneNode2 source, boolean withPrefix) {
        if (CollectionUtils.isBlank(label)) {
            label = Anchor.defaultName(number);
        }
        label = emptyText + CollectionUtils.clean(label);
        if (withPrefix && source instanceof Assembly) {
            String prefix = ((Assembly) source).labelPrefix(source, withPrefix);
            label = prefix + label;
        }
        label = label.replaceAll(" ", emptyText);
        return label;
    }

    /**
     * Cleans text for export by removing newlines.
     */
    public static String cleanText(String text) {
        return text != null ? CollectionUtils.clean(text.replace("\n", emptyText)) : emptyText;
    }

    /**
     * Formats a transformed point, scaled by 1000, for curve export.
     */
    public static String formatPoint(Layout point, Config2 planeMap, Matrix4 matrix, String description) {
        float scale = 1000.0F;
        Layout pnt = CoordinateConverter.transform(new Layout(point), matrix);
        float x = (float) pnt.x * scale;
        float y = (float) pnt.y * scale;
        float z = (float) pnt.z * scale;
        return strings[54] + String.format(Locale.US, strings[35], x) + strings[118] + strings[101] + String.format(Locale.US, strings[35], y) + strings[78] + strings[7]
                + String.format(Locale.US, strings[35], z) + strings[64] + (!CollectionUtils.isBlank(description) ? strings[21] + description : emptyText);

    }

    /**
     * Formats a vector transformed by the matrix and the plane map's transform.
     */
    public static String formatVector(Matrix42 vector, Matrix4 matrix, Config2 planeMap) {
        Matrix4 temp = MatrixOps.compose(new Object[]{matrix, vector});
        Matrix4 transform = MatrixOps.product(new Matrix4[]{planeMap.getTransform(false), temp});
        boolean showScale = true;
        return CoordinateConverter.format(new Matrix42(transform), showScale, false);
    }

    /**
     * Rounds and formats a double value.
     */
    public static String formatDouble(double value) {
        double roundedVal = GeometryUtil.round(value);
        return String.format(Locale.US, strings[35], roundedVal) + strings[18];
    }

    /**
     * Formats a value scaled by the matrix scale and by 1000.
     */
    public static String formatScaled(double value, Matrix4 matrix) {
        double x = matrix != null ? matrix.getScale() : 1.0;
        x *= value;
        x *= 1000.0;
        return String.format(Locale.US, strings[111], x) + strings[9];
    }

    /**
     * Normalizes a unit string to one of three supported values.
     */
    public static String normalizeUnit(String unit) {
        String upper = unit.toUpperCase();
        if (upper.equals(strings[29])) {
            return strings[14];
        }
        if (upper.equals(strings[105])) {
            return strings[99];
        }
        if (upper.equals(strings[98])) {
            return strings[56];
        }
        return strings[14];
    }

    // ==================== Record Writing Methods ====================

    /**
     * Writes measure files grouped by name.
     */
    public static boolean writeMeasureGroups(Path targetDir, Map<String, java.util.List<Anchor>> groupedData) {
        for (Map.Entry<String, java.util.List<Anchor>> entry : groupedData.entrySet()) {
            String key = entry.getKey();
            java.util.List<Anchor> list = entry.getValue();

            boolean success = writeMeasureFile(targetDir, key, list);
            if (!success) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes entry files grouped by name.
     */
    public static boolean writeSurfaceGroups(Path targetDir, Map<String, java.util.List<Anchor>> groupedData) {
        for (Map.Entry<String, java.util.List<Anchor>> entry : groupedData.entrySet()) {
            String key = entry.getKey();
            java.util.List<Anchor> list = entry.getValue();

            boolean success = writeEntryFile(targetDir, key, list);
            if (!success) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prepares a target path inside the given directory and runs the external command on it;
     * true if the command exits with 0.
     */
    public static boolean copyFileTo(File sourcePath, Path destDir) {
        Path exePath = sourcePath.toPath().resolve(strings[60]);

        if (CollectionUtils.isMissing(destDir) || !destDir.toFile().exists()) {
            Log.logger.error(new StringBuilder(strings[110]).append(destDir).toString());
            return false;
        }

        if (!Config6.prepareTarget(exePath, true)) {
            return false;
        }

        int exitCode = ShellPrompt.runCommand(destDir.toString(), sourcePath.toString(), exePath.toString());
        return exitCode == 0;
    }

    /**
     * Writes anchor map to a measure file.
     */
    public static boolean writeMeasureFile(Path targetDir, String entryName, java.util.List<Anchor> anchorList) {
        if (anchorList.isEmpty()) {
            return true;
        }

        Anchor anchor = anchorList.get(0);
        if (!anchor.isMeasureExported()) {
            return true;
        }

        File file = targetDir.resolve(scalarFormat.fileName(entryName, true)).toFile();

        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            bufferedWriter.write(String.valueOf(MeasureSyntax.INSTANCE.commentPrefix()) + strings[87] + DateFormatter.timestamp() + newline);
            bufferedWriter.write(String.valueOf(MeasureSyntax.INSTANCE.commentPrefix()) + CollectionUtils.join(tab, anchor.getColumns()) + strings[106]);

            for (Anchor a : anchorList) {
                a.writeMeasure(bufferedWriter);
            }
        } catch (IOException e) {
            Log.logger.error(new StringBuilder(strings[67]).append(Log.describe(e)).toString());
            return false;
        }

        return true;
    }

    /**
     * Writes anchor map to an entry file.
     */
    public static boolean writeEntryFile(Path targetDir, String entryName, java.util.List<Anchor> anchorList) {
        if (anchorList.isEmpty()) {
            return true;
        }

        Anchor anchor = anchorList.get(0);
        if (!anchor.isEntryExported()) {
            return true;
        }

        File file = targetDir.resolve(surfaceFormat.fileName(entryName, true)).toFile();

        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            bufferedWriter.write(String.valueOf(EntrySyntax.INSTANCE.commentPrefix()) + EntrySyntax.INSTANCE.comment(strings[86], DateFormatter.timestamp()) + newline);
            bufferedWriter.write(newline);

            for (Anchor a : anchorList) {
                a.writeEntry(bufferedWriter);
            }
        } catch (IOException e) {
            Log.logger.error(new StringBuilder(strings[115]).append(Log.describe(e)).toString());
            return false;
        }

        return true;
    }

    /**
     * Writes the detailed report; same as exportDetailed.
     */
    public static boolean writeEntriesDetailed(File file, SceneNode2 root, Matrix4 matrix, boolean withPrefix) {
        return exportDetailed(file, root, matrix, withPrefix);
    }

    /**
     * Writes the scene's anchors through an entry writer.
     */
    public static boolean writeEntries(File file, SceneNode2 root, Matrix4 matrix) {
        try (EntryWriter entryWriter = new EntryWriter(file)) {
            java.util.List<Anchor> anchors = Assembly.collectAnchors(root);
            if (anchors != null) {
                for (Anchor a : anchors) {
                    a.writeTo(entryWriter, matrix);
                }
            }
            return true;
        } catch (IOException e) {
            Log.logger.debug(Log.describe(e));
            return false;
        }
    }

    // ==================== Void Export Functions ====================

    /**
     * No-op export function for default/empty behavior.
     */
    public static boolean exportNothing(File file, SceneNode2 root, Matrix4 matrix) {
        return false;
    }
}
