package unnamed;

/**
 * Keeps a reference to its owner and always reports itself as enabled.
 */

class OwnerForwarder implements Navigable {
    final AppContext5 owner;

    OwnerForwarder(final AppContext5 owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
