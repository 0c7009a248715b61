package unnamed;

/** The DXF format, read by the CAD Exchange DXF reader. */
public class DxfImporter extends CadFormat {
    public DxfImporter() {
        super("DXF", "dxf");
    }
}
