package unnamed;

/** The STEP format, read by the CAD Exchange STEP reader. */
public class StepImporter extends CadFormat {
    public StepImporter() {
        super("STEP", "step", "stp");
    }
}
