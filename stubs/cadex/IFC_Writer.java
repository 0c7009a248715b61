/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Writes IFC files (the stand-in: model listings). */
public class IFC_Writer extends Base_Writer {
    private final IFC_WriterParameters parameters = new IFC_WriterParameters();

    /** The writer's settings; changes apply to the next file written. */
    public IFC_WriterParameters Parameters() {
        return parameters;
    }

    @Override
    String format() {
        return "IFC";
    }

    @Override
    Base_WriterParameters parameters() {
        return parameters;
    }
}
