package unnamed;

/** The image on a surface: its file and its resolution (scene units the image spans across). */
public class Texture {
    public String path;
    public double resolution;

    public Texture(String path, double resolution) {
        this.path = path;
        this.resolution = resolution;
    }
}
