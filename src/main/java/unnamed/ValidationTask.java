package unnamed;

import javax.swing.JOptionPane;

/**
 * A background task that asks the curve factory for a result built from a point
 * and an access right.
 * 
 * <p>When the result does not report success, its message text is shown in a
 * dialog.</p>
 */
class ValidationTask extends BackgroundTask {
    /** The point handed to the factory. */
    private final Geometry2.Layout origin;
    
    /** The access right handed to the factory. */
    private final AccessRight options;
    
    /** The result built by the factory. */
    private PropertyBag result;

    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "B1'Yp\u000brgd:]qB\u007fu68P\u0007m!=Fu\u0005y\u000fC1<CqBha7%\u0015p\rre";
        int packedLength = "B1'Yp\u000brgd:]qB\u007fu68P\u0007m!=Fu\u0005y\u000fC1<CqBha7%\u0015p\rre".length();
        int chunkLength = 18;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(packed.substring(pos, pos + chunkLength), 58);
            pos += chunkLength;
            if (pos >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "L\u000e\u0012iN.P";
        packedLength = "L\u000e\u0012iN.P".length();
        chunkLength = 7;
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(packed.substring(pos, pos + chunkLength), 5);
            pos += chunkLength;
            if (pos >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
    }

    // Each character is XORed with the key and an entry of a seven-step table.
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 116;
                    break;
                case 3:
                    mask = 15;
                    break;
                case 4:
                    mask = 46;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

/**
 * Constructs a new ValidationTask with the specified parameters.
 * 
 * @param progress The progress dialog to update
 * @param source The point handed to the factory
 * @param meta The access right handed to the factory
 */
ValidationTask(ProgressDialog2 progress, Geometry2.Layout source, AccessRight meta) {
    super(progress);
    this.origin = source;
    this.options = meta;
}

/**
 * Builds the result in the background thread.
 * 
 * <p>Updates the progress dialog, asks the CurveFactory for the result and shows
 * the reported text in a message dialog when the result is missing or not
 * flagged as successful.</p>
 * 
 * @return Always returns null when the operation completes
 */
@Override
public Integer doInBackground() {
    super.doInBackground();
    updateProgress(0);
    ProgressDialog2 progress = getDialog();
    ProgressDialog2.setMessage(progress, Messages.get(strings[0], new Object[0]));
    if (progress != null) {
        progress.setIndeterminate(true);
    }
    this.result = CurveFactory.create(this.origin, this.options);
    boolean worked = this.result != null ? this.result.getBoolean(strings[3], false) : false;
    String err = this.result != null ? this.result.getString((Object) strings[1], "") : "";
    if (!worked) {
        JOptionPane.showMessageDialog(AppContext3.getInstance().getFrame(), err, err, 1);
    }
    Log.logger.debug(strings[2]);
    updateProgress(Math.min(100, 100));
    ProgressDialog2.dismiss(progress);
    return null;
}

/**
 * Does nothing for this task.
 */
@Override
public void onDone() {
}

/**
 * Gets the result built by the factory.
 * 
 * @return The property bag, or null if none was built
 */
public PropertyBag getResult() {
    return this.result;
}
}
