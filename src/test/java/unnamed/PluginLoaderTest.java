package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginLoaderTest {

    public static class MenuPlugin implements CadPlugin {
        public boolean initialize(AppContext3 appContext, PluginLoader loader) {
            return true;
        }

        public boolean isInitialized() {
            return true;
        }

        public void setClassLoader(ClassLoader loader) {
        }

        public void collect(Object target, List<MenuEntry2> entries) {
            entries.add(new MenuEntry("Export " + target, "", () -> { }));
        }
    }

    @Test
    void registersThePluginJarAndCollectsItsMenuEntries(@TempDir Path dir) throws Exception {
        String name = MenuPlugin.class.getName();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Plugin-Class", name);
        Path jar = dir.resolve("menu.jar");
        String entry = name.replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest);
                InputStream in = getClass().getResourceAsStream("/" + entry)) {
            out.putNextEntry(new JarEntry(entry));
            in.transferTo(out);
        }
        PluginLoader loader = PluginLoader.create(null);
        assertEquals("MenuPlugin", loader.registerFile(jar.toFile()));
        List<MenuEntry2> entries = loader.collectFor("node");
        assertEquals(1, entries.size());
        assertEquals("Export node", entries.get(0).getText());
    }

    @Test
    void pollingGoesOnWithoutFailingWhenASecondPollingFolderIsMissing(@TempDir Path dir) throws Exception {
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failures.add(e));
        try {
            new PluginLoader(null, new File[0], new File[] { dir.toFile(), dir.resolve("missing").toFile() });
            Thread.sleep(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertEquals(List.of(), failures);
    }
}
