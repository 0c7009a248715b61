package unnamed;

import cadex.Base_LengthUnit;
import cadex.Base_Writer;
import cadex.FBX_Writer;
import cadex.FBX_WriterParameters;

/**
 * Exports model to FBX format.
 */
public class FbxExporter extends WriterExporter {

    /**
     * Returns a newly created {@code FBX_Writer} that writes B-Rep data in meters.
     */
    @Override
    protected Base_Writer createWriter() throws InstantiationException, IllegalAccessException {
        FBX_WriterParameters parameters;
        FBX_Writer writer;
        writer = new FBX_Writer();
        parameters = writer.Parameters();
        parameters.SetLengthUnit(Base_LengthUnit.Base_LU_Meters);
        parameters.SetWriteBRepRepresentation(true);
        parameters.SetWritePolyRepresentation(false);
        writer.SetParameters(parameters);
        return writer;
    }
}
