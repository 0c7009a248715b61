package data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jogamp.vecmath.Matrix4d;

/** The 4x4 transformation stored in a data file: sixteen doubles, row by row (128 bytes). */
public class Matrix extends Matrix4d {
    private static final long serialVersionUID = 1L;

    public Matrix() {
        setIdentity();
    }

    public static Matrix read(DataInputStream in) throws IOException {
        Matrix m = new Matrix();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                m.setElement(r, c, in.readDouble());
            }
        }
        return m;
    }

    /** Writes {@code m} (identity for null); returns the bytes written. */
    public static int write(DataOutputStream out, Matrix4d m) throws IOException {
        Matrix4d w = m != null ? m : new Matrix();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                out.writeDouble(w.getElement(r, c));
            }
        }
        return 128;
    }
}
