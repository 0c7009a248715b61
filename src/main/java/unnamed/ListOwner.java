package unnamed;

/** The owner of a list of assemblies that a {@link ListItemRenderer} draws. */
public interface ListOwner {
}
