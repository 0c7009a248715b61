package unnamed;

import cadex.DXF_Reader;
import cadex.FBX_Reader;
import cadex.IFC_Reader;
import cadex.STEP_Reader;

import annotations.Nullable2;
import annotations.Experimental;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Plugin that registers the CAD Exchange STEP, IFC, FBX and DXF readers.
 */

@Experimental
@PluginLibrary(
    libraryPath = "lib/CADExchange/"
  , nativePath = "Plugin_STEP/lib_64bits/CADExchange"
)
public class CadExchangePlugin implements Plugin 
{

  private static StepImporter stepPlugin;
  private static IfcImporter ifcPlugin;
  private static FbxImporter fbxPlugin;
  private static DxfImporter dxfPlugin;

  
  static boolean initialized = false;
  static ClassLoader classLoader = null;

  private static final String[] strings; //!< Messages and format keys, decoded at class initialization.

  static
  {
    String[] decoded = new String[19];
    int count = 0;
    String encoded = "TZ!\u001ddo\u0015\u0017i\u0013qOO?PIK{T\u000e?XXKsQO8[M\t~B\u001fdO?YC\u001f2UK6^_\u001fwU\u000e%_IKQfjqEI\nvB\\\"\u0013do\u0015\u0017i\u0013qOO?PIKbK[6^B\u0003AL)\u001buK6^_\u001fwUG?P\f\u001fzB\u000e\u0002ci;2UK0SI\u0019\u000b\u001d\u000e8Z\\\u0004`SK5\u0017\u0016do\u0015\u0017^\u000esCK#D\f\u0019w@G\"CI\u0019wC*do\u0015\u0017i\u0013qOO?PIK~NL#V^\u0002wT\u000e0YHK~NM4YO\u000e2DF4TG\u000ev\u0004TZ4G";
    int encodedLength = encoded.length();
    int segmentLength = 3;
    int position = -1;
    int key = 103;
    boolean lastLiteral = false;

    // Each encoded literal is a run of segments, every segment after the first prefixed by its length
    while (true)
    {
      position++;
      decoded[count++] = decode(encoded.substring(position, position + segmentLength), key);
      position += segmentLength;
      if (position < encodedLength)
      {
        segmentLength = encoded.charAt(position);
        continue;
      }
      if (lastLiteral)
      {
        break;
      }
      encoded = "fX%ML\fdFT,C\u001f\fiQ\u001d\u000bb|XsQ\\&AM\u0013dO'WLXDZI'V\u001f\fn\u0014L7MK\u0003PE$\u001afX%ML\fdFT,C\u001f\fiQ\u001d\u0004fgXsQ\\&AM&w\\,JP\f!XR#@\u001f\fiQ\u001d\u0001e{XDL^*EQ\u001fd\u0014Q+FM\u0019s]X1\u0010\u000e\u001d!EQ\u0016n@\u001d+IO\u0017s@\u001d\b\u000e\u001d/K[\u001dm\u0014\u0003][!\u001afX%ML\fdFT,C\u001f\fiQ\u001d\u0006|yXsQ\\&AM";
      encodedLength = encoded.length();
      segmentLength = 26;
      position = -1;
      key = 116;
      lastLiteral = true;
    }
    strings = decoded;
  }
  
  public static final Extension[] readerGroupA = new Extension[] {
      ExportUtils.densityRateFormat
    , ExportUtils.luminanceFormat
  };

  public static final Extension[] readerGroupB = new Extension[] {
    ExportUtils.intensityFormat
  };

  public static final Extension[] readerGroupC = new Extension[] {
    ExportUtils.viscosityFormat
  };

  public static final Extension[] readerGroupD = new Extension[] {
    ExportUtils.conductivityFormat
  };
  
    
  @Experimental
  public CadExchangePlugin() 
  {
  
  }

  private static String decode(String segment, int key)
  {
    int[] mask = {64, 73, 54, 80, 75, 12, 117};
    char[] chars = segment.toCharArray();
    int index = 0;
    do
    {
      chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }

  private static Assembly loadModel(FilePath filepath, ClassLoader loader) 
  {
    File filepathFile = filepath.getFile();
    ConverterOptions options = filepath.getOptions();
    String logPrefix = options.getLabel();
    Assembly importedModel = null;

    ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
    boolean classLoaderReset = false;

    try 
    {
      if (loader != null) 
      {
        Thread.currentThread().setContextClassLoader(loader);
        classLoaderReset = true;
      }

      importedModel = ModelLoader.importModel(filepathFile, filepathFile.getName(), filepath);
      Log.logger.info(logPrefix + strings[6] + filepathFile);
      Log.logger.info(logPrefix + strings[16] + importedModel);

    } 
    catch(Throwable e) 
    {
      Log.logger.error(logPrefix + strings[15] + filepathFile);
      Log.logger.error(Log.describe(e));
    } 
    finally 
    {
      if (classLoaderReset) 
      {
        Thread.currentThread().setContextClassLoader(originalClassLoader);
      }
    }

    return importedModel;
  }

  @Override
  public boolean initialize(@Nullable2 AppContext3 appContext, @Nullable2 PluginLoader loader) {
    try 
    {
      initialized = ModelLoader.loadNativeLibraries() && ModelLoader.checkLicense();
      Log.logger.info(strings[8]);
    } 
    catch (Throwable e) 
    {
      Log.logger.error(strings[14]);
      Log.logger.error(Log.describe(e));
    }

    if (! initialized) 
    {
      Log.logger.error(strings[1]);
      return false;
    }

    try {
      return registerReaders();
    } 
    catch (Throwable e) 
    {
      Log.logger.error(strings[2]);
      return false;
    }
  }

  public static boolean registerReaders() {
    // Reader registration
    if (stepPlugin == null) 
    {
      Log.logger.info(strings[5]);
      stepPlugin = new StepImporter();
      ItemKind.GROUP.register(stepPlugin);
      
      // Register the STEP formats with the reader class
      CadexModelConverter.registerReader(strings[9], STEP_Reader.class);
      CadexModelConverter.registerReader(strings[0], STEP_Reader.class);
    }

    // Reader registration
    if (ifcPlugin == null) 
    {
      Log.logger.info(strings[10]);
      ifcPlugin = new IfcImporter();
      ItemKind.GROUP.register(ifcPlugin);
      
      // Register the IFC format with the reader class
      CadexModelConverter.registerReader(strings[17], IFC_Reader.class);
    }
    
    // Reader registration
    if (fbxPlugin == null) 
    {
      Log.logger.info(strings[13]);
      fbxPlugin = new FbxImporter();
      ItemKind.GROUP.register(fbxPlugin);
      
      // Register the FBX format with the reader class
      CadexModelConverter.registerReader(strings[4], FBX_Reader.class);
    }

    // Reader registration
    if (dxfPlugin == null) 
    {
      Log.logger.info(strings[18]);
      dxfPlugin = new DxfImporter();
      ItemKind.GROUP.register(dxfPlugin);
      
      // Register the DXF format with the reader class
      CadexModelConverter.registerReader(strings[12], DXF_Reader.class);
    }

    Log.logger.info(strings[7]);

    return true;
  }

  @Override
  public boolean accepts(File file) 
  {
    return false;
  }

  @Override
  public FormatFlags getImportFlags() {
    return new FormatFlags(0, 1);
  }

  @Override
  public FormatFlags getExportFlags() {
    return new FormatFlags(1, 4, 2, 0);
  }

  public static void main(String[] args) {
    System.out.println(strings[3]);
    System.out.println(strings[11]);

    try {
      System.in.read();
    } 
    catch (IOException e) 
    {
      Log.logger.debug(Log.describe(e));
    }
  }

  @Override
  public void setClassLoader(ClassLoader loader) {
    classLoader = loader;
  }

@Override
public void collect(Object target, List<MenuEntry2> entries) {
	
}

@Override
public boolean isInitialized() {
	return initialized;
}

}
