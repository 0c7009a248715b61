package unnamed;

/** A shape fitted into the scene (a pipe segment, a probe, a pipe run): a labelled solid made under an access right. */
public interface ShapeItem extends Solid {
    AccessRight getContext();

    void finish();

    void setLabel(String label, boolean notify);
}
