package unnamed;

import cadex.Base_LengthUnit;
import cadex.Base_UTF16String;
import cadex.Base_Writer;
import cadex.IFC_Writer;
import cadex.IFC_WriterParameters;

/**
 * Exports model to IFC format.
 */
public class IfcExporter extends WriterExporter {

    private static final String[] strings;

    static {
        String str = "gHI}0PfS\u0015gHI}0PfS\u0011SN\u0001\u0006fRAuz6Cq";
        String[] decoded = new String[2];
        int count = 0;
        int length = str.length();
        int chunk = 8;
        int j = -1;
        // Each chunk is XOR-decoded; the character after a chunk gives the next chunk's length
        while (true) {
            j++;
            char[] cs = str.substring(j, j + chunk).toCharArray();
            int k = 25;
            int n = cs.length;
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 40;
                        break;
                    case 2:
                        mask = 3;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                cs[pos] = (char) (cs[pos] ^ (k ^ mask));
                pos++;
            } while (pos < n);
            decoded[count++] = new String(cs).intern();
            j += chunk;
            if (j >= length) {
                break;
            }
            chunk = str.charAt(j);
        }
        strings = decoded;
    }

    /**
     * Returns a newly created {@code IFC_Writer} that writes B-Rep data in meters
     * with organization and author set.
     */
    @Override
    protected Base_Writer createWriter() throws InstantiationException, IllegalAccessException {
        IFC_Writer writer = new IFC_Writer();
        IFC_WriterParameters parameters = writer.Parameters();
        parameters.SetLengthUnit(Base_LengthUnit.Base_LU_Meters);
        parameters.SetWriteBRepRepresentation(true);
        parameters.SetWritePolyRepresentation(false);
        parameters.SetOrganization(new Base_UTF16String(strings[0]));
        parameters.SetAuthor(new Base_UTF16String(strings[1]));
        return writer;
    }

}
