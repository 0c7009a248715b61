/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Settings of a writer: length unit and which representations are written. */
public class Base_WriterParameters {
    Base_LengthUnit unit = Base_LengthUnit.Base_LU_Millimeters;
    boolean brep = true;
    boolean poly = true;

    public void SetLengthUnit(Base_LengthUnit unit) {
        this.unit = unit;
    }

    public void SetWriteBRepRepresentation(boolean write) {
        brep = write;
    }

    public void SetWritePolyRepresentation(boolean write) {
        poly = write;
    }

    /** Extra header lines of the listing. */
    void describe(StringBuilder out) {
        out.append("unit ").append(unit).append('\n').append("brep ").append(brep).append('\n')
                .append("poly ").append(poly).append('\n');
    }
}
