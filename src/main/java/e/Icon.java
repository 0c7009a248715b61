package e;

import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/** An icon image of an overlay control; as a paint it tiles the image from the origin. */
public class Icon extends TexturePaint {
    public Icon(BufferedImage image) {
        super(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }
}
