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
        int count = decodeChunk("", '\b', 42, strings, 0);
        decodeChunk("", '8', 112, strings, count);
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
