package unnamed;

import cadex.Base_LengthUnit;
import cadex.Base_Writer;
import cadex.STEP_Writer;
import cadex.STEP_WriterParameters;

/*
 * Exports model to STEP format.
 */
public class StepExporter extends WriterExporter {

    /**
     * Returns a newly created {@code STEP_Writer} that writes B-Rep data in meters.
     */
    @Override
    protected Base_Writer createWriter() throws InstantiationException, IllegalAccessException {
        STEP_WriterParameters parameters;
        STEP_Writer writer;
        writer = new STEP_Writer();
        parameters = writer.Parameters();
        parameters.SetLengthUnit(Base_LengthUnit.Base_LU_Meters);
        parameters.SetWriteBRepRepresentation(true);
        parameters.SetWritePolyRepresentation(false);
        return writer;
    }
}
