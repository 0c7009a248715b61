package unnamed;

import cadex.LicenseManager;
import cadex.ModelData_Model;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FilenameUtils;

public class ModelLoader extends Defaults {

    private static boolean licenseChecked;

    private static final String[] st;

    static {
        // the string table is stored as two encoded chunks of length-prefixed entries
        String[] strings = new String[35];
        int count = decodeChunk("{V]s&\tN`S\u0007WGM_1!\u007f\n{V]s&\fcJR]\u000eunjc\f\u0019Ia\u001azw\u001a\nT\u0010t^[D?=u\u0018GXB6u,\u001dD\r\u001dD\u0019S&&\u007fLD\u0003\u0016{<\b{V]s&\u0006J{\t{V]s&\u0002iK_\n\u0018CVY5oaK\r\u0019\u0011RVOWp#eZEXD'a|YCQ\bYDJS3-`A\t{V]s&\fcJR\n{V]s&\u001fmJV]\n{V]s&\u0002iK_]\nKCXX:.`WY\\\nqZIY,;,WQ\u0019\u0013{v}\u00162&o]YZS~=i^BJS:", 9, 42, strings, 0);
        decodeChunk("!\u0002\u0016\u0000`58\r\u0019C\u0000kt2B\u0019\u000b\t$x9\u0006\b\u000f\t\u000b\u0000\u0013\u0003va\u001d\u0007\u0014\b!\f\u0007)|_\u0002\u0006\"!\u0002\u0016\u0000`58\r\u0019C\u0000kt2B\u0019\u000b\t$V\u0017&M\u000f\u0005fg7\u0010\u0004\u0006\u001f>5),\u0002C/EQv\u000e\u0004\u0000\tjv3XM\u0017\u0004a5;\r\t\u0006\u0000$|%B\u0003\f\u0018$|;\u0012\u0002\u0011\u0018aq\u000f\u000e\u0004\u0001/eq\u0013\u001a.\f\u001ea;%\r\u0005\u000f\u0002\u0007\th\u0014G\u001eC\u0001kq3\u000eMF\u001f$|;\u0012\u0002\u0011\u0018aq\f+\u0000\u0013\u0003va?\f\nCIw\n!\f\u0007)|\\\u0011'>\u0007$!\u0002\u0016\u0000`58\r\u0019C\u0000kt2B\u0019\u000b\t$q3\u0000\u0018\u0004Lh|4\u0010\f\u0011\u0005aflB\n!\f\u0007)|T\u0015+>\u0007\t!\f\u0007)|F\u0002'=\b!\f\u0007)|S\u0014:\t!\f\u0007)|\\\u0010!\t\n!\f\u0007)|F\u0002'=\u0007\u0017.\u0004\u0000\tjv3B\u000e\u000b\tg~3\u0006M\n\u0002$x%XM\u001b6\u0005\u0006LGT\u0012B\u0001\n\u000fa{5\u0007M\u0014\rw5$\u0007\u000b\u0016\u001faq", 24, 112, strings, count);
        st = strings;
    }

    private static int decodeChunk(String data, int firstLength, int key, String[] out, int count) {
        int length = data.length();
        int pos = 0;
        int partLength = firstLength;
        while (true) {
            out[count++] = decode(data.substring(pos, pos + partLength), key);
            pos += partLength;
            if (pos >= length) {
                return count;
            }
            partLength = data.charAt(pos);
            pos++;
        }
    }

    private static String decode(String part, int key) {
        char[] chars = part.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    @Override
    public SceneNode unsupported() {
        throw new ImportFailure();
    }

    public static synchronized boolean loadNativeLibraries() {
        boolean usingGaus = WriterExporter.isAvailable();
        String arch = System.getProperty(st[9]);
        Log.logger.debug(String.format(st[4], arch));
        AtomicBoolean loaded = new AtomicBoolean(false);
        if (DebugMode.isEnabled()) {
            try {
                System.loadLibrary(st[2]);
                System.loadLibrary(st[32]);
                System.loadLibrary(st[26]);
                System.loadLibrary(st[19]);
                System.loadLibrary(st[31]);
                System.loadLibrary(st[0]);
                System.loadLibrary(st[12]);
                System.loadLibrary(st[28]);
                System.loadLibrary(st[13]);
                loaded.set(true);
                return loaded.get();
            } catch (UnsatisfiedLinkError err) {
                String[] list = arch.split("");
                for (String s : list) {
                    Path path = Paths.get(s);

                    Path mainPath = path.resolve(st[22]);

                    Log.logger.error(String.format(st[5], mainPath, mainPath.toFile().exists()));
                }

                Log.logger.error(st[27] + err);
                Log.logger.error(Log.stackTraceOf(err));
                Log.logger.error("");
                if (!usingGaus) {
                    return loaded.get();
                }
            }
        }

        try {
            System.loadLibrary(st[11]);
            System.loadLibrary(st[29]);
            System.loadLibrary(st[6]);
            System.loadLibrary(st[30]);
            System.loadLibrary(st[7]);
            loaded.set(true);
        } catch (UnsatisfiedLinkError ex) {
            Log.logger.error(st[20] + Log.stackTraceOf(ex));
        }

        return loaded.get();
    }

    public static boolean checkLicense() {
        boolean usingGaus = WriterExporter.isAvailable();

        if (licenseChecked) {
            return true;
        }

        if (!LicenseManager.Activate(st[3])) {
            if (Log.logger != null) {
                Log.logger.error(st[34]);
                if (!usingGaus) {
                    return false;
                }
            }
            System.err.println(st[16]);
            return false;
        }

        licenseChecked = true;

        return true;
    }

    public static Assembly importModel(File pathToModel, String string2, FilePath parent) {

        long start = System.currentTimeMillis();
        if (!checkLicense()) {
            Log.logger.info(st[21]);
            return null;
        }

        long licenseChecked = System.currentTimeMillis();
        Log.logger.info(st[33] + (licenseChecked - start));

        Log.logger.info(String.format(st[25], pathToModel));

        boolean bool = true;
        boolean bool2 = true;
        boolean bool3 = true;
        boolean bool4 = true;

        ModelData_Model modelData = new ModelData_Model();
        Options3 options = parent.getOptions();
        var context = options != null ? options.getContext() : null;
        var cadexModelConverter = new CadexModelConverter(pathToModel.toString(), parent, modelData, context);
        cadexModelConverter.exportModel(string2, modelData, options, bool, bool2, bool3, bool4);
        var coreArray = cadexModelConverter.getBuffer().toByteArray();
        byte[] originalArray = coreArray;
        var sceneGraph = !parent.isStandalone();
        var importKey = sceneGraph;
        DataReader reader = new DataReader(new ByteArrayInputStream(coreArray));
        Assembly assembly = null;
        try {
            var loader = new ProjectLoader(AppContext3.current(), options.getContext());
            var props = new PropertyBag();
            props.put(st[14], parent.isStandalone());
            props.put(st[1], options);
            props.put(st[18], importKey);
            loader.configure(props);
            loader.load(reader);
            assembly = loader.getPropertyHolder().get(st[10], Assembly.class);
            if (assembly != null && cadexModelConverter.isReady()) {
                Result result = new Result();
                result.name = st[23];
                result.bytes = coreArray;
                result.label = cadexModelConverter.getLabel();
                result.format = cadexModelConverter.getFormat();
                assembly.setResult(result);
                coreArray = Guard.apply(assembly, true, true, false, cadexModelConverter.getLabel(), cadexModelConverter.getFormat());
                assembly.setResult(null);
            }

            new CompilerJob(assembly, null, Format.MSZ, true,
                    parent.isStandalone(), true, parent.isOptimized(), false, options,
                    null, parent.getOutput(), parent.getOutputName(),
                    coreArray, true, loader.getReferences(), loader.getAttachments(), null).run();

            Result result = assembly.getResult();
            result.bytes = originalArray;
            result.ready = cadexModelConverter.isReady();
        } catch (Exception ex) {
            Log.logger.error(st[17]);
            Log.logger.error(Log.stackTraceOf(ex));
            return null;
        }

        long opened = System.currentTimeMillis();

        String ext = FilenameUtils.getExtension(pathToModel.toString());

        Log.logger.info(String.format(st[24], ext.toUpperCase(), pathToModel));
        Log.logger.info(st[15] + ext.toUpperCase() + st[8] + (opened - start));

        return assembly;
    }
}
