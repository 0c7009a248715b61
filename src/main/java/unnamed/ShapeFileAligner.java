package unnamed;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public class ShapeFileAligner {
    public String name = null;
    public String title = null;
    public String kind = null;
    public String dataPath = null;
    public String tag = null;
    public String source = null;
    public String target = null;
    public String label = null;
    public Marker start = null;
    public Marker end = null;
    public Geometry2.Dimension2 sourceSize = null;
    public Geometry2.Dimension2 targetSize = null;
    public boolean enabled = false;
    private static final String[] STRINGS;

    private static final int[] MASK = {24, 92, 71, 15, 106, 16, 112};

    static {
        String[] decoded = new String[26];
        int count = unpack("7R\u0006\u001aj\u0003v\u001cI\u0006\u001db\u000btY[I\u001c+\u00117R\u0006\u000be\u00151\u0014\\T\u0005n\u00031\u0010S\u0006\u0006\nXE\u0001e\u0015\u0007\u0018QO\te\u0014u\u0005\rUO\u001co\u00137R\u0006\u001dd\u0004c\u001aX\u0006\u001db\u000btY[I\u001c+\u0006\rUO\u001coQ\u000e7R\u0006\nj\u0005pY[O\u0002nK1\u0001Y\t\u000bX@\u000by\u0014\u007f\u001aX\t\u000bRR\u000f\u007f\u0018~\u0017\u001d\u00177R\u0006\u001cd\u0005p\rTI\u0000+\u001ft\u001cYC\n+\u0017~\u000b\u001d\u001b.OO\u001ab\u001fvYIN\u000b+\u0005p\u000bZC\u001a+\u0017p\u0010QC\n1Q", '\u0013', 97, decoded, 0);
        unpack("x33z\u0018\u0010P5a}\rd\u0011{.ao\u0005z\u0013$z\u0006x33z\u00186\u0003{4%\u0007m?\"f\u0002rV\rP5a`\u0001w\u0011{z'f\u001e6\tk4 e\u0005q\u0018{>\u000b]53{\tu\u0002w4&)\tl55h\u0018\u007f\u0019pz\nl?'l\u001es\u0018}?a\bl55h\u0018\u007f\u0019p\u0013P5az\u0018w\u0004jz,h\u001e}\u0013lz(gL\u001bL? m\u0005x\u0011>.)lLb\u0017l=$}Lp\u0017w6$mV6", '\u0005', 6, decoded, count);
        STRINGS = decoded;
    }

    public ShapeFileAligner() {
    }

    /** Splits a length-prefixed pack into pieces and decodes each one into {@code out}. */
    private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
        int length = packed.length();
        int segmentLength = firstLength;
        int pos = 0;
        while (true) {
            out[count++] = decode(packed.substring(pos, pos + segmentLength), key);
            pos += segmentLength;
            if (pos >= length) {
                return count;
            }
            segmentLength = packed.charAt(pos);
            pos++;
        }
    }

    private static String decode(String piece, int key) {
        char[] chars = piece.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ (key ^ MASK[index % 7]));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public String getName() {
        return this.name;
    }

    public String getBaseName() {
        if (this.name == null) {
            return "";
        }
        String baseName = this.name.replace("", "");
        if (!baseName.contains("")) {
            return baseName;
        }
        return baseName.substring(baseName.lastIndexOf("") + 1);
    }

    public String getTitle() {
        return this.title;
    }

    public String getKind() {
        return this.kind;
    }

    public String getDataPath() {
        return this.dataPath;
    }

    public String getTag() {
        return this.tag;
    }

    public String getSource() {
        return this.source;
    }

    public String getTarget() {
        return this.target;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getModeName() {
        if (this.enabled) {
            return STRINGS[3];
        }
        return STRINGS[19];
    }

    public void setStart(Marker start) {
        this.start = start;
    }

    public void setEnd(Marker end) {
        this.end = end;
    }

    public void export(boolean flag) {
        new Book(Paths.get(this.dataPath), null, true).applyRotation(
                computeRotation(this.start, this.end, new Dimension(this.sourceSize.x, this.sourceSize.y),
                        new Dimension(this.targetSize.x, this.targetSize.y)),
                flag);
    }

    public static double computeRotation(Marker start, Marker end) {
        return computeRotation(start, end, start.getImageSize(), end.getImageSize());
    }

    public static double computeRotation(Marker start, Marker end, Dimension startSize, Dimension endSize) {
        Geometry2.PixelPoint startPoint = start.getPixel();
        return (end.getPixel().x / endSize.width - startPoint.x / startSize.width) * 2.0 * 3.141592653589793;
    }

    public void applyCorrection() {
        Log.logger.info(STRINGS[20] + this.target);
        File dataFile = new File(this.dataPath);
        if (!dataFile.exists()) {
            Log.logger.error(STRINGS[7] + this.dataPath);
            return;
        }

        Book book = new Book(Paths.get(this.dataPath), null, true);
        Path imagePath = book.getImagePath();
        if (!imagePath.toFile().exists()) {
            Log.logger.error(STRINGS[18] + this.dataPath);
            return;
        }

        File targetFile = new File(this.target);
        if (!targetFile.exists()) {
            Log.logger.error(STRINGS[14] + this.target);
            return;
        }

        Geometry2.PixelPoint startPoint = this.start.getPixel();
        if (startPoint == null) {
            Log.logger.error(STRINGS[24] + this.dataPath);
            return;
        }

        Geometry2.PixelPoint endPoint = this.end.getPixel();
        if (endPoint == null) {
            Log.logger.error(STRINGS[1] + this.target);
            return;
        }

        if (this.sourceSize == null) {
            Log.logger.error(STRINGS[5] + this.dataPath);
            return;
        }

        if (this.targetSize == null) {
            Log.logger.error(STRINGS[0] + this.target);
            return;
        }

        double rotation = (endPoint.x / this.targetSize.x - startPoint.x / this.sourceSize.x) * 2.0 * 3.141592653589793;
        if (rotation == 0.0) {
            Log.logger.warn(STRINGS[11] + this.target);
            return;
        }

        ArrayList<String> lines = new ArrayList<>();
        try (FileReader fileReader = new FileReader(this.target)) {
            BufferedReader reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }

            int index = 0;
            int rotationLine = -1;
            int insertLine = -1;
            for (String current : lines) {
                String[] parts = current.split(STRINGS[8]);
                if (parts.length > 1) {
                    String key = parts[0];
                    if (key.equals(STRINGS[13])) {
                        lines.set(index, STRINGS[15] + (-book.getFirstPoint().x) + " " + book.getFirstPoint().z + " "
                                + book.getFirstPoint().y);
                    } else if (key.equals(STRINGS[9])) {
                        lines.set(index, STRINGS[22] + (-book.getReferencePoint().x) + " "
                                + book.getReferencePoint().z + " " + book.getReferencePoint().y);
                    } else if (key.equals(STRINGS[16])) {
                        insertLine = index;
                    } else if (key.equals(STRINGS[23])) {
                        rotationLine = index;
                    } else if (key.equals(STRINGS[2])) {
                        lines.set(index, STRINGS[17] + (-book.getSecondPoint().x) + " " + book.getSecondPoint().z
                                + " " + book.getSecondPoint().y);
                    } else if (key.equals(STRINGS[4])) {
                        lines.set(index, STRINGS[6] + (-book.getThirdPoint().x) + " " + book.getThirdPoint().z + " "
                                + book.getThirdPoint().y);
                    }
                }

                index++;
            }

            // Replace an existing rotation line, else insert or append one
            if (rotationLine != -1) {
                lines.set(rotationLine, STRINGS[21] + rotation);
            } else if (insertLine == -1) {
                lines.add(STRINGS[10] + rotation);
            } else {
                lines.add(insertLine, STRINGS[21] + rotation);
            }

            reader.close();
        } catch (Exception e) {
            Log.logger.error(STRINGS[25] + Log.formatException(e));
        }

        try (FileWriter fileWriter = new FileWriter(this.target)) {
            PrintWriter writer = new PrintWriter(fileWriter);
            if (writer != null) {
                for (String current : lines) {
                    writer.println(current);
                }

                writer.close();
            }
        } catch (IOException e) {
            Log.logger.error(STRINGS[12] + Log.formatException(e));
        }
    }
}
