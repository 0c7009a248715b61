package unnamed;

import java.awt.Color;

/** An assembly being built from a CAD model, with the way up to its parent assembly and its colour. */
public class ThemePair {
    private final Assembly assembly;

    public ThemePair(Assembly assembly) {
        this.assembly = assembly;
    }

    /** The assembly. */
    public Assembly getKey() {
        return assembly;
    }

    /** The item whose parent {@link #getAssembly()} gives (this pair itself). */
    public ThemePair getItem() {
        return assembly == null ? null : this;
    }

    /** The parent assembly, or null at the top. */
    public Assembly getAssembly() {
        Scope p = assembly == null ? null : assembly.getParent();
        return p instanceof Assembly ? (Assembly) p : null;
    }

    /** The assembly's own colour, or null. */
    public Color getColor() {
        return assembly == null ? null : assembly.getColor();
    }
}
