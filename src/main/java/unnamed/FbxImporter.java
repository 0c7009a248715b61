package unnamed;

/** The FBX format, read by the CAD Exchange FBX reader. */
public class FbxImporter extends CadFormat {
    public FbxImporter() {
        super("FBX", "fbx");
    }
}
