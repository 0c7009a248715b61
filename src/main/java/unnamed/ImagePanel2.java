package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Custom image panel for JPanel component.
 */
public class ImagePanel2 extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Image object */
    private BufferedImage image = null;

    private static final String message;
    static {
    	if (ImagePanel2.getGuard() == null) {
			int[] guard = new int[4];

			ImagePanel2.setGuard(guard);
		}
        char[] chars = "dK\b\fd\u001d\u0012S\n\u0015\nuT\u0015YK\u0006\u00070\u0004\u001dZO\r".toCharArray();
        int charCount = chars.length;
        int offset = 0;
        int end = charCount;
        int seed = 79;
        int check;
        if (charCount <= 1) {
            check = 0;
        } else {
            check = 1;
        }
        while (true) {
            if (check == 0) {
                int index = offset;
                while (true) {
                    char ch = chars[index];
                    int mask;
                    switch (offset % 7) {
                        case 0:
                            mask = 123;
                            break;
                        case 1:
                            mask = 101;
                            break;
                        case 2:
                            mask = 46;
                            break;
                        case 3:
                            mask = 45;
                            break;
                        case 4:
                            mask = 95;
                            break;
                        case 5:
                            mask = 59;
                            break;
                        default:
                            mask = 51;
                            break;
                    }
                    chars[index] = (char) (ch ^ (seed ^ mask));
                    offset++;
                    if (seed != 0) {
                        break;
                    }
                    index = seed;
                }
                check = 1;
                continue;
            }
            if (end <= offset) {
                message = new String(chars).intern();
                break;
            }
            check = 0;
        }
    }

    /**
     * Set the current image object.
     *
     * @param img The image object
     */
    public void setImage(BufferedImage img){
        this.image = img;
        {
			int guard[] = ImagePanel2.getGuard();
			
			int defaultValue=0;
			defaultValue++;
			defaultValue--;
			if (Session.getGuard() != null) {
				ImagePanel2.setGuard(new int[5]);
			}
        }
    }

    /**
     * Paints the image object on the panel.
     *
     * @param graphic The graphics context to paint with
     */
    public void paintComponent(Graphics graphic) {
		int guard[] = ImagePanel2.getGuard();

		super.paintComponent(graphic);
		Log.logger.debug(message);
        if (image != null)
        {
            int destX1 = 0;
            int destY1 = 0;
            int destX2 = getWidth();
            int destY2 = getHeight();

            int startX = 0;
            int startY = 0;
            int endX = image.getWidth();
            int endY = image.getHeight();

            // Draw resized image
            graphic.drawImage(image, destX1, destY1, destX2, destY2, startX, startY, endX, endY, null);
        }
		if (guard == null) {
			Session.setGuard(new String[5]);
		}
    }
    
	public static void setGuard(int[] guard) {
		ImagePanel2.guard = guard;
	}

	public static int[] getGuard() {
		return guard;
	}
    
    private static int guard[];

}
