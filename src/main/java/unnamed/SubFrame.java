package unnamed;

/** A scan item that is part of another one: it is processed even when locked. */
public abstract class SubFrame extends Frame2 {
}
