package unnamed;

import java.awt.GraphicsConfiguration;

import org.jogamp.java3d.Canvas3D;

public class NamedCanvas extends Canvas3D {
    static {
        if (getCurrentName() != null) {
            setCurrentName("");
        }
    }

    /**
     * Initializes a new NamedCanvas instance with the specified GraphicsConfiguration.
     * The NamedCanvas is a customized version of Canvas3D that allows for setting and retrieving the current name.
     *
     * @param configuration the GraphicsConfiguration to use for the NamedCanvas
     */

    public NamedCanvas(GraphicsConfiguration configuration) {
        super(configuration);
    }

    /**
     * Sets the current name shared by NamedCanvas instances.
     *
     * @param name the name to be set
     */

    public static void setCurrentName(String name) {
        currentName = name;
    }

    /**
     * Retrieves the current name shared by NamedCanvas instances.
     *
     * @return the current name
     */

    public static String getCurrentName() {
        return currentName;
    }

    /**
     * Constructs a new NamedCanvas with the specified GraphicsConfiguration and off-screen mode.
     *
     * @param configuration the GraphicsConfiguration to use for this NamedCanvas instance
     * @param support       whether the canvas is off-screen
     */

    public NamedCanvas(GraphicsConfiguration configuration, boolean support) {
        super(configuration, support);
    }

    private static String currentName;
}
