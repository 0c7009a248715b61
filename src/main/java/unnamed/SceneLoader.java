package unnamed;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.loaders.Scene;
import org.jogamp.java3d.loaders.objectfile.ObjectFile;

/** Loads a Wavefront OBJ model (a file, else a classpath resource) into a transform group of its own. */
public final class SceneLoader {
    private SceneLoader() {
    }

    /**
     * The model {@code name} under a new transform group; {@code resize} scales it into the unit cube.
     * A model that is missing or unreadable gives an empty group (logged).
     */
    public static TransformGroup load(String name, boolean resize) {
        TransformGroup tg = new TransformGroup();
        ObjectFile loader = new ObjectFile(resize ? ObjectFile.RESIZE : 0);
        try {
            File f = new File(name);
            Scene scene;
            if (f.isFile()) {
                scene = loader.load(f.getPath());
            } else {
                URL url = SceneLoader.class.getClassLoader().getResource(name);
                if (url == null) {
                    Log.logger.warn("Model not found: " + name);
                    return tg;
                }
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    scene = loader.load(r);
                }
            }
            tg.addChild(scene.getSceneGroup());
        } catch (Exception e) {
            Log.logger.warn("Model not loaded: " + name + ": " + e);
        }
        return tg;
    }
}
