/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** An RGBA colour, 0..255 per channel. */
public class ModelData_Color {
    private int r, g, b, a = 255;

    public ModelData_Color() {
    }

    public ModelData_Color(int r, int g, int b, int a) {
        Set(r, g, b, a);
    }

    public void Set(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public int R() {
        return r;
    }

    public int G() {
        return g;
    }

    public int B() {
        return b;
    }

    public int A() {
        return a;
    }
}
