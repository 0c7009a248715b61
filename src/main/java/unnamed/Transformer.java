package unnamed;

import geometry.Matrix4;
import java.util.List;

/** Moves built items by the translation of their export settings. */
public final class Transformer {
    private Transformer() {
    }

    /**
     * The item of {@code built}, moved by {@code exporter}'s translation (given in {@code frame}, world when
     * {@code world}) once made.
     */
    public static Buildable transform(Buildable built, AccessRight frame, Exporter exporter, boolean world) {
        return new Buildable() {
            {
                callback = built.callback;
            }

            @Override
            public Anchor create(boolean select, AppContext3 app, AccessRight f, boolean a, boolean b) {
                Anchor anchor = built.create(select, app, f, a, b);
                if (anchor != null && exporter != null && exporter.translation != null) {
                    org.jogamp.vecmath.Vector3d t = new org.jogamp.vecmath.Vector3d(exporter.translation);
                    if (!world && frame != null) {
                        t = frame.transformVector(t, true);
                    }
                    Matrix4 m = new Matrix4();
                    m.setIdentity();
                    m.setTranslation(t);
                    anchor.transform(m);
                }
                return anchor;
            }

            @Override
            public List<? extends org.jogamp.vecmath.Tuple3f> getOutline(boolean w) {
                return built.getOutline(w);
            }
        };
    }
}
