package unnamed;

/**
 * Creates space and spacing control.
 */
public class Spacer {

    public int width;

    public Spacer() {
        this.width = 0;
    }

    public Spacer(int width) {
        this.width = width;
    }

    public void reset() {
    }

    public String format() {
        StringBuilder bufferedText;
        bufferedText = new StringBuilder(width + 1);
        int count = 0;
        // Without the flag, the first dash is written before the width is checked
        for (boolean flag = WriterExporter.isFlagSet(); !flag || count < width; flag = true) {
            bufferedText.append("-");
            count++;
        }
        bufferedText.append(" ");
        return bufferedText.toString();
    }
}
