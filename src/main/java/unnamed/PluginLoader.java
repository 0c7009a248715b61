package unnamed;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import annotations.Nullable2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class PluginLoader {
    public static final PluginLoader INSTANCE;
    @Nullable2
    private AppContext app;
    private final Map<String, CadPlugin> loaders;
    private final WatchKey[] watchKeys;
    private static final String[] strings;

    static {
        String[] decoded = new String[57];
        int count = 0;
        count = decodeBlob(decoded, count, "\u0000\u001e~\u0002KP :\u0013ye\u007f4\u0001JZ\u007f\";.O\u0018\u001akk!)\n\u0018\u001ah\"31\u001d\u000f\u001eh{\u0018=\u001exa:4\u0001\r_|n':B\u0003\u0011,d=1\u000b\u000f\r,\u0001Q >\u0017i\"\"1\u001a\rRelr>\u0000\u001f\u0013h\"<2\u001bJ\u001di\"1/\n\u000b\u000bif\u000b#\u0011xg ;\u000e\t\u001a\u007f8\b\u001f\fip|9\u0006\u0018\u0003\u0010\u0016|\u0004J_!\"\t\u0011Oq\"z&^\u0017V,>\u0017i\"11\u000e\u0019\f,k!}\u0001\u0005\u000b,cr\u001e.._|n':B\u0003\u0011\"\"\u001b)\u001cJ\u0012iv:2\u000b\u0019E\f9\n|g >\u0003\u000b\f\u007f8r\b'\u001axj=9UJ\u0004D\u0015mp\u0007\u001a\u0013ye;3\u001c\u001c)\u001ebl=)O\u0018\u001amfr)\u0007\u000f_|n':B\u0003\u0011,d;1\n\"+\u001cog!.O\u001e\u0010,v:8O\u001a\u0013ye\u007f4\u0001J\u001c`c!.O\u000e\u001abk79\u0017\u001a\u0013ye;3\u001cE\u001cmf7%\f\u0002\u001ebe7s\u0005\u000b\r :\u0013ye;3#\u0005\u001ehg }\u0001\u000f\u001ahqr4\u001b\u0019_mp5(\u0002\u000f\u0011xq\u0016)\u001ebl=)O\t\ric&8O\u001a\u0013ye\u007f4\u0001J\f9\n|g >\u0003\u000b\f\u007f8r\f:\u0013ye;3B)\u0013mq!\u0003D\u000fo\u0007\t\u0013mq!8\u001c\u0017$\u0010x\"3}\u0019\u000b\u0013efr-\u0003\u001f\u0018!k<gOO\f):\u0013ye\u007f4\u0001J\u0019en7.O\u000f\u0007xp3>\u001b\u000f\u001b7\"%2\u001d\u0001\u0016ber;\u0000\u0006\u001biph}\u000f:\u0013ye\u007f4\u0001J\u001c~g3)\n\u000e", 3, 8);
        count = decodeBlob(decoded, count, "\u0019+B]\u001a\u000143 E\u0002\u0003~k\u0019\u0003+uK$\u0011eFT\u001d\u0000x9+\u0016^\u0007\u000b157\u0016L\u0007G\"11UPH\u000e&p(_K\u001b\u000e;7\u0017u6\u0016Q\u001bG;?1\u0016YH$\u0014\u0014eFT\u001d\u0000x9+\u0003~6Y\"u6\u0016[\u0007\u001294eXW\u001cG75e[Y\f\u0002u1euy,G%<0Q\u0015\u0001\t\u0017\u0013$XV\u0007\u0013u<*W\\H\u0013=5eFT\u001d\u0000x9+)\u00137SY\u001c\u000e;7eBP\rG%<0Q\u0015\u0001\tu6$_T\r\u0003{p\fBKH\n0$-Y\\\u001b]\u001a\u0004-S\u0018\u0018\u000b 7h_VH\t4= E\u0018\u0006\bu3)WK\u001b!\u0003 UM\u001a\u000e!)e[Y\u0006\u0006257\u0016J\r\u0001 # R\u0018\u0018\u000b 7h_VH\u0019\u0002 QQ\u001b\u00130\",X_H\u00179%\"\u001bQ\u0006G39)S\u0018\u000f\u0000)C_E\u000e;p&ZY\u001b\u0014op$\u0013$XV\u0007\u0013u9+EL\t\t!9$B]H\u0013=5eFT\u001d\u0000x9+\u0016[\u0004\u0006&#\u0003:$D\u001b\u0013$XV\u0007\u0013u9+EL\t\t!9$B]H\u00179%\"\u001bQ\u0006G\u0003<,T\u0018\u0003&WV\u0006\u000e;7eFT\u001d\u0000x9+\u0016^\u0007\u000b157\u0016\u0013\u0002 QQ\u001b\u00130\" R\u0018\u0018\u000b 7h_VH\u000e\u0000)C_E\u000e;p)YY\f\u0002'\u0019\u0011&U]\u001b\u0014u4 XQ\r\u0003u$*\u0016H\u0004\u00122},X\u0018\u0019\u0013$XV\u0007\u0013u5=BJ\t\u0004!p5ZM\u000fJ<>e\u0013K\u0007 )C_\u0001\t&\u0011\u001e*\u0016H\u0004\u00122},X\u0018\u0004\b44 R\u0003~k\u0019\u0019\u0013$XV\u0007\u0013u3*ZT\r\u0004!p`E\u0018\u0001\t!?e\u0013K\u0011\u001e*\u0016H\u0004\u00122},X\u0018\u000b\u000b4#6\u0016\t:$D\u0002\u000e\u000e95\u007f\u0017\u0000)C_E\u000e;p&ZY\u001b\u0014u>*B\u0018\u000e\b >!", 11, 50);
        strings = decoded;
        INSTANCE = new PluginLoader(null, new File[0], new File[0]);
    }

    // Decodes a blob of chunks, each prefixed by its length and XORed with the seed and a seven-step key.
    private static int decodeBlob(String[] target, int index, String blob, int firstLength, int seed) {
        int length = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + length).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ (seed ^ keyAt(j)));
            }
            target[index++] = new String(chars).intern();
            pos += length;
            if (pos >= blob.length()) {
                return index;
            }
            length = blob.charAt(pos);
        }
    }

    private static int keyAt(int position) {
        switch (position % 7) {
            case 0:
                return 98;
            case 1:
                return 119;
            case 2:
                return 4;
            case 3:
                return 10;
            case 4:
                return 90;
            case 5:
                return 85;
            default:
                return 103;
        }
    }

    private FilenameFilter createFileFilter() {
        if(Feature.DebugMode.isEnabled()) {
            return (arg0, arg1) -> {
                if(strings[42].equals(FilenameUtils.getExtension(arg1))) {
                    return true;
                }
                if(strings[8].equals(FilenameUtils.getExtension(arg1))) {
                    return true;
                }
                return false;
            };
        } else {
            return (arg0, arg1) -> {
                return strings[0].equals(FilenameUtils.getExtension(arg1));
            };
        }
    }

    private PluginLoader() {
        throw new IllegalAccessError(strings[19]);
    }

    public PluginLoader(@Nullable2 AppContext app, File[] watchDirs, File[] pollDirs) {
        loaders = new HashMap<>();
        this.app = app;
        for (File pluginDir : watchDirs) {
            Log.logger.debug(strings[45] + pluginDir);
            scan(pluginDir);
        }
        WatchKey [] tempWatchKeys = new WatchKey[pollDirs.length];
        try {
            if (pollDirs.length > 0) {
                FileSystem fileSystem = FileSystems.getDefault();
                WatchService watchService = fileSystem.newWatchService();
                for (int i = 0; i < pollDirs.length; i++) {
                    File pollFile = pollDirs[i];
                    Log.logger.debug(strings[3] + pollFile);
                    scan(pollFile);
                    tempWatchKeys[i] = pollFile
                            .toPath()
                            .register(watchService, ENTRY_CREATE, ENTRY_MODIFY);
                    Scheduler.schedule(this::pollWatchEvents, 500L);
                }
            }
        } catch (NoSuchFileException e) {
            Log.logger.warn(strings[31]);
            tempWatchKeys = Arrays.stream(tempWatchKeys).filter(Objects::nonNull).toArray(WatchKey[]::new);
        } catch (Exception e) {
            Log.logger.error(Log.describe(e));
            tempWatchKeys = new WatchKey[0];
        }
        watchKeys = tempWatchKeys;

        if (DevEnvironment.isActive()) {
            String [] tempLoadPaths = new String[0];
            for (String loadPath : tempLoadPaths) {
                String[] arguments2 = loadPath.split(strings[4]);
                String fileNames = arguments2[0];
                String pluginClass = arguments2[1];
                Path dependencyDir = Paths.get(strings[52] + fileNames);
                String dependencies = null;
                if (arguments2.length == 3) {
                    dependencies = arguments2[2];
                }
                this.loadFromPath(dependencyDir, pluginClass, dependencies);
            }
        }
    }

    /**
     * Handles the pending file system events of the watched directories.
     */
    private void pollWatchEvents() {
        String display = Environment.Layout.snapshot();
        if (watchKeys == null) {
            return;
        }
        for (WatchKey key2 : watchKeys) {
            for (WatchEvent<?> event : key2.pollEvents()) {
                Path parent = (Path) key2.watchable();
                Path child = (Path) event.context();
                Path fullPath = parent.resolve(child);
                if (event.kind() == ENTRY_CREATE) {
                    registerFile(fullPath.toAbsolutePath().toFile());
                }
                if (event.kind() == ENTRY_DELETE) {
                    onEvent(getPluginName(fullPath.toAbsolutePath().toFile()));
                }
            }
        }
    }

    public boolean isLoaded(String pluginClassName) {
        if (isRegistered(pluginClassName)) {
            return true;
        }
        ClassLoader loader = getClass().getClassLoader();
        try {
            Class<?> c = loader.loadClass(NameMapper.mapDescriptor(pluginClassName));
            if (c != null) {
                CadPlugin instance = instantiate(c, loader);
                if (pluginClassName.equals(register2(instance, loader))) {
                    if (instance.isEnabled()) {
                        return true;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.logger.debug(strings[54] + pluginClassName);
        } catch (InstantiationException e) {
            Log.logger.debug(strings[43] + pluginClassName);
        } catch (IllegalAccessException e) {
            Log.logger.debug(strings[48] + pluginClassName);
        } catch (SecurityException e) {
            Log.logger.debug(strings[38] + pluginClassName);
        } catch (IllegalArgumentException | InvocationTargetException e) {
            Log.logger.debug(strings[20] + pluginClassName);
        }
        return false;
    }

    /** Loads a plugin from a compressed Java Archive.
     *
     * @param jarFile  a Java Archive file path.
     * @return  a {@link CadPlugin} object, loaded from the jar file.
     */
    private CadPlugin loadPlugin(File jarFile) {
        try (JarFile jar = new JarFile(jarFile)) {
            // Identify plugin class, as declared in a MANIFEST file.
            Manifest manifest = jar.getManifest();
            Attributes attributes = manifest.getMainAttributes();
            String pluginClsName = attributes.getValue(strings[22]);
            if (pluginClsName == null) {
                return null;
            }
            // Set up external class loader
            URL[] urls = new URL[]{new URL(strings[55] + jarFile.getAbsolutePath()+strings[1])};
            URLClassLoader loader = URLClassLoader.newInstance(urls, Thread.currentThread().getContextClassLoader());
            if (pluginClsName != null) {
                Class<?> pluginClass = loader.loadClass(NameMapper.mapDescriptor(pluginClsName));
                Log.logger.debug(strings[40] + describeClass(pluginClass));
                return instantiate(pluginClass, loader);
            } else {
                Log.logger.error(String.format(strings[37]));
            }
        } catch (ClassNotFoundException e) {
            Log.logger.error(String.format(strings[56]));
        } catch (IOException e) {
            Log.logger.error(String.format(strings[16]));
        } catch (InstantiationException e) {
            Log.logger.error(String.format(strings[41]));
            Log.logger.error(Log.describe(e));
        } catch (IllegalAccessException e) {
            Log.logger.error(String.format(strings[17]));
            Log.logger.error(Log.describe(e));
        } catch (Exception e) {
            Log.logger.error(String.format(strings[35]));
            Log.logger.error(Log.describe(e));
        }
        Log.logger.error(String.format(strings[51]));
        return null;
    }

    private CadPlugin loadFromPath(Path path, String pluginClsName, @Nullable2 String libraryCsv) {
        try {
            List<URL> urls = new ArrayList<URL>();
            urls.add(path.resolve(strings[24]).toUri().toURL());
            if (libraryCsv != null) {
                String[] libraries = libraryCsv.split("");
                for (String library : libraries) {
                    urls.addAll(collectUrls(path.resolve(library).toFile(), path.resolve(strings[44]).toFile()));
                }
            }
            URL[] tempUrls = new URL[urls.size()];
            for (int i=0; i<urls.size(); i++) {
                tempUrls[i] = urls.get(i);
            }
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URLClassLoader ucl = URLClassLoader.newInstance(tempUrls, loader);
            Class<?> pluginClass = ucl.loadClass(NameMapper.mapDescriptor(pluginClsName));
            CadPlugin plugin = instantiate(pluginClass, ucl);
            register2(plugin, ucl);
            return plugin;
        } catch (MalformedURLException e) {
            e.printStackTrace(System.err);
        } catch (ClassNotFoundException e) {
            e.printStackTrace(System.err);
        } catch (InstantiationException e) {
            e.printStackTrace(System.err);
        } catch (IllegalAccessException e) {
            e.printStackTrace(System.err);
        } catch (IOException e) {
            e.printStackTrace(System.err);
        } catch (SecurityException e) {
            e.printStackTrace(System.err);
        } catch (IllegalArgumentException e) {
            e.printStackTrace(System.err);
        } catch (InvocationTargetException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }

    public Collection<? extends URL> collectUrls(File path, File pluginDir) throws IOException {
        List<URL> urls = new ArrayList<URL>();
        if (path.isDirectory()) {
            String[] jars = path.list((file, s1) -> s1.toLowerCase().endsWith(strings[14]));
            Path localDirPath = getPluginDir();
            if (!localDirPath.toFile().exists()) {
                localDirPath.toFile().mkdirs();
            }
            Path sourcePath = path.toPath();
            for (String jar : jars) {
                File file = sourcePath.resolve(jar).toFile();
                File nfile = localDirPath.resolve(jar).toFile();
                try {
                    if (!nfile.exists()) {
                        FileUtils.copyFile(file, nfile);
                    }
                } catch (IOException e) {
                    throw e;
                }
            }

            String[] pkgconfigs = path.list((file2, name) -> name.toLowerCase().endsWith(strings[23]));
            Path sourcePkgPath = pluginDir.toPath();
            for (String pkgConfig : pkgconfigs) {
                URL url = sourcePath.resolve(pkgConfig).toUri().toURL();
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * Create an instance of the class.
     *
     * @return  null or an implementing instance of {@link CadPlugin}.
     */
    private CadPlugin instantiate(Class<?> pluginCls, ClassLoader loader) throws InstantiationException, IllegalAccessException, SecurityException, IllegalArgumentException, InvocationTargetException {
        CadPlugin plugin = null;
        ClassLoader safe = Thread.currentThread().getContextClassLoader();
        try {
            if (DevEnvironment.isActive() && pluginCls.isAnnotationPresent(PluginInfo.class)) {
                Path localDirPath = getPluginDir();
                File nfile = localDirPath.toFile();
                PluginInfo anno = pluginCls.getAnnotation(PluginInfo.class);
                for (String dependencyDir : anno.dependencies()) {
                    File file = Paths.get(strings[29] + dependencyDir).toFile();
                    try {
                        collectUrls(file, nfile);
                    } catch (IOException e) {
                        Log.logger.debug(String.format(strings[53], file, nfile));
                    }
                }
            }
            Class<CadPlugin> instanceClass = CadPlugin.class;
            if (!instanceClass.isAssignableFrom(pluginCls)) {
                Log.logger.error(String.format(strings[32], describeClass(pluginCls)));
            }
            Thread.currentThread().setContextClassLoader(loader);

            Object instance = pluginCls.newInstance();
            if (instanceClass.isInstance(instance)) {
                plugin = instanceClass.cast(instance);
            } else {
                Log.logger.warn(String.format(strings[34], describeClass(pluginCls)));
            }
        } catch (Throwable e) {
            Thread.currentThread().setContextClassLoader(safe);
            if (plugin == null) {
                Log.logger.debug(strings[36]);
                for (Method method : pluginCls.getDeclaredMethods()) {
                    Log.logger.debug(strings[13] + describeMethod(method));
                }
                Log.logger.debug(strings[6]);
                for (Class<?> iface : pluginCls.getInterfaces()) {
                    Log.logger.debug(strings[9] + describeClass(iface));
                }
                Class<?> cls = pluginCls;
                while (cls != null && !cls.equals(Object.class)) {
                    cls = cls.getSuperclass();
                    Log.logger.debug(strings[12] + describeClass(cls));
                }
            } else {
                Log.logger.debug(strings[5]);
            }
            throw e;
        }
        Thread.currentThread().setContextClassLoader(safe);

        if (plugin == null) {
            Log.logger.debug(strings[11]);
            Method[] methods = pluginCls.getDeclaredMethods();
            for (Method method : methods) {
                Log.logger.debug(strings[9] + describeMethod(method));
            }
            Log.logger.debug(strings[28]);
            Class<?>[] intfClasses = pluginCls.getInterfaces();
            for (Class<?> iface : intfClasses) {
                Log.logger.debug(strings[9] + describeClass(iface));
            }
            Class<?> cls = pluginCls;
            while (cls != null && !cls.equals(Object.class)) {
                cls = cls.getSuperclass();
                Log.logger.debug(strings[21] + describeClass(cls));
            }
            return plugin;
        }
        Log.logger.debug(strings[27]);
        return plugin;
    }

    private static String describeMethod(Method method) {
        return MessageFormat.format(strings[30], method.toGenericString());
    }

    private static String describeClass(Class<?> clz) {
        return MessageFormat.format(strings[10], clz.getSimpleName(), clz.getCanonicalName(), clz);
    }

    private String getPluginName(File jarFile) {
        CadPlugin plugin = loadPlugin(jarFile);
        if (plugin != null) {
            return plugin.getName();
        }
        return null;
    }

    /** Returns the working directory for CAD plugin jar files.
     *
     * @return  a {@link Path} representing the plugin directory.
     */
    private Path getPluginDir() {
        if (DevEnvironment.isActive()) {
            return new File(strings[50]).toPath();
        } else {
            return Paths.get(Settings.getInstance().getAppDir()).resolve(strings[15]);
        }
    }

    public void onEvent(String fileName) {

    }

    /** Incorporate a new instance of CAD plugin to oversee.
     *
     * @param newPlugin  instance of a CAD Plugin to register.
     * @return name of the CAD plugin if it was registered; null if no plugin was given.
     */
    private String register2(@Nullable2 CadPlugin newPlugin, ClassLoader loader) {
        if (newPlugin == null) {
            return null;
        }
        loaders.put(newPlugin.getName(), newPlugin);
        newPlugin.setClassLoader(loader);
        newPlugin.init(app, this);
        Log.logger.debug(strings[46] + newPlugin.getClass().getSimpleName());
        return newPlugin.getName();
    }

    public String registerFile(File pfile) {
        Log.logger.debug(strings[39] + pfile);
        CadPlugin plugin = loadPlugin(pfile);
        if(!isValid(plugin)) {
            Log.logger.error(String.format(strings[25], pfile.toString()));
            return null;
        }
        if(isRegistered(plugin.getName())) {
            Log.logger.error(String.format(strings[2], plugin.getName()));
            return plugin.getName();
        }
        if(!extractJar(pfile)) {
            Log.logger.error(String.format(strings[49], plugin.getName()));
            return null;
        }
        return register2(plugin, plugin.getClass().getClassLoader());
    }

    private boolean isRegistered(String plugin) {
        return loaders.getOrDefault(plugin, null) != null;
    }

    /**
     * Extracts entries of the plugin jar file into the plugin directory.
     *
     * @param jarFile plugin jar file
     * @return true if the jar file could be read; false otherwise
     */
    private boolean extractJar(File jarFile) {
        try (JarFile jar = new JarFile(jarFile)) {
            Enumeration<JarEntry> it = jar.entries();
            Path pluginDir = getPluginDir();
            File pluginDirFile = pluginDir.toFile();
            {
                try {
                    if (!pluginDirFile.exists()) {
                        pluginDirFile.mkdir();
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
            while (it.hasMoreElements()) {
                JarEntry entry = it.nextElement();
                String entryName = entry.getName();
                if (entryName.endsWith(strings[33])) {
                    Path filePath = pluginDir.resolve(FilenameUtils.getName(entryName));
                    File pluginFile = filePath.toFile();
                    if (!pluginFile.exists()) {
                        try (InputStream input = jar.getInputStream(entry)) {
                            pluginFile.createNewFile();

                            try (OutputStream output = new BufferedOutputStream(
                                    new FileOutputStream(pluginFile), 0x1000)) {
                                IOUtils.copy(input, output);
                            }
                        } catch (Exception e) {
                            Log.logger.debug(Log.describe(e));
                        }
                    }
                }
            }
            System.out.println(strings[26] + System.getProperty(strings[7]));
        } catch (IOException e) {
            Log.logger.debug(Log.describe(e));
            return false;
        }
        return true;
    }

    /**
     * Determines whether a plugin is valid to be loaded
     *
     * @param plugin Cad plugin object
     * @return true if plugin is valid; false otherwise
     */
    private boolean isValid(CadPlugin plugin) {
        if(plugin == null || !plugin.isReady()) {
            return false;
        }
        return true;
    }

    public void scan(File dir) {
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            for (File f : dir.listFiles(createFileFilter())) {
                registerFile(f);
            }
        } else {
            registerFile(dir);
        }
    }

    static PluginLoader create(@Nullable2 AppContext topLevelApp) {
        String display = Environment.Layout.snapshot();
        PluginLoader loader = new PluginLoader(topLevelApp, new File[0], new File[0]);
        if (display == null) {
            Session.start(new String[2]);
        }
        return loader;
    }

    public static void main(String[] args) {
        String display = Environment.Layout.snapshot();

        System.out.println(strings[47]);
        // Initialize plugin manager.
        PluginLoader loader = create(null);
        loader.registerFile(new File(strings[18]));
        if (Session.getCurrent() != null) {
            Environment.Layout.update("");
        }
    }

    public List<MenuEntry2> collectFor(Object nodeId) {
        final List<MenuEntry2> actions = new ArrayList<>();
        collect(nodeId, actions);
        return actions;
    }

    public void collect(Object nodeId, List<MenuEntry2> actions) {
        String display = Environment.Layout.snapshot();
        {
        	for(Map.Entry<String, CadPlugin> p : loaders.entrySet()) {
        		p.getValue().addActions(nodeId, actions);
        	}
        }

    }
    
    public void loadPath(String path) throws IOException {
    	collectUrls(new File(path), new File(""));
    }

}
