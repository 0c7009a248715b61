package unnamed;

/** Where the images that ship with the program are found: the folder "images" of the working folder. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static String getImagePath() {
        return "images";
    }
}
