package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class CursorSettings {

    private String title = "";
    private Cursor cursor = null;
    private Dimension size = new Dimension();

    public static CursorSettings instance = new CursorSettings(Cursor.DEFAULT_CURSOR);
    private static boolean cursorsEnabled = true;

    private static final String[] messages;

    public CursorSettings(int cursor){
        this.cursor = new Cursor(cursor);
    }

    private static Image loadImage(URL imageURL) {
        try {
            return Toolkit.getDefaultToolkit().getImage(imageURL);
        } catch (Exception e) {
            Log.logger.error(messages[1] + imageURL + "");
            Log.logger.error(Log.formatException(e));
            return null;
        }
    }

    public CursorSettings(URL url, Point hotSpot, String name) {
        if (url != null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            BufferedImage bufferedImage = null;
            try {
                bufferedImage = ImageIO.read(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            cursor = toolkit.createCustomCursor(bufferedImage.getScaledInstance(32, 32, Image.SCALE_DEFAULT), hotSpot, messages[2]);
            title = name;
        }
        else {
            Log.logger.error(messages[0] + name + messages[3]);
        }
    }

    public static void setCursorsEnabled(boolean enabled){
        cursorsEnabled = enabled;
    }

    public static boolean isCursorsEnabled(){
        return cursorsEnabled;
    }

    public static boolean isCursorsDisabled(){
        return !isCursorsEnabled();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Cursor getCursor() {
        return cursor;
    }

    // decodes the message table
    static {
        String[] decoded = new String[4];
        int count = 0;
        String encoded = "iXV\"G\u0006nB\u0017\u0010$XG}ORV(_\u0015zHEV\u001ddV\u0018%E\u0013)KX\u0017/\n\u0013aB\u0017\u0015>X\u0014fU\u0017\u001f&K\u0000l\u0007";
        int encodedLength = "iXV\"G\u0006nB\u0017\u0010$XG}ORV(_\u0015zHEV\u001ddV\u0018%E\u0013)KX\u0017/\n\u0013aB\u0017\u0015>X\u0014fU\u0017\u001f&K\u0000l\u0007".length();
        int chunkLength = 24;
        int offset = -1;
        int key = 11;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 2;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // the remaining entries come from a second block with another key
            encoded = "KM\n0J\u0005&KM\u000b7J\u001a\u001c\u0013\u0018\r,@HbM^\u00181I\u001c&KM\u000b7J\u001a&AKY1V\rb";
            encodedLength = "KM\n0J\u0005&KM\u000b7J\u001a\u001c\u0013\u0018\r,@HbM^\u00181I\u001c&KM\u000b7J\u001a&AKY1V\rb".length();
            chunkLength = 13;
            offset = -1;
            key = 4;
            secondPart = true;
        }
        messages = decoded;
    }
}
