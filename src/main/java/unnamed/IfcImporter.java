package unnamed;

/** The IFC format, read by the CAD Exchange IFC reader. */
public class IfcImporter extends CadFormat {
    public IfcImporter() {
        super("IFC", "ifc");
    }
}
