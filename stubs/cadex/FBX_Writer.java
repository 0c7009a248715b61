/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Writes FBX files (the stand-in: model listings). */
public class FBX_Writer extends Base_Writer {
    private final FBX_WriterParameters parameters = new FBX_WriterParameters();

    /** The writer's settings; changes apply to the next file written. */
    public FBX_WriterParameters Parameters() {
        return parameters;
    }

    /** Takes over the given settings. */
    public void SetParameters(FBX_WriterParameters p) {
        parameters.unit = p.unit;
        parameters.brep = p.brep;
        parameters.poly = p.poly;
    }

    @Override
    String format() {
        return "FBX";
    }

    @Override
    Base_WriterParameters parameters() {
        return parameters;
    }
}
