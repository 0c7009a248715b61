package unnamed;

/** What holds scene items: it knows the settings the items are stored with. */
public interface ItemParent {
    Options3 getSettings();
}
