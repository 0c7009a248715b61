/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Writes STEP files (the stand-in: model listings). */
public class STEP_Writer extends Base_Writer {
    private final STEP_WriterParameters parameters = new STEP_WriterParameters();

    /** The writer's settings; changes apply to the next file written. */
    public STEP_WriterParameters Parameters() {
        return parameters;
    }

    @Override
    String format() {
        return "STEP";
    }

    @Override
    Base_WriterParameters parameters() {
        return parameters;
    }
}
