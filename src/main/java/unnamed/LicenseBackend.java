package unnamed;

/** The licence provider behind an {@link AppInfo}: checks the licence of one product. */
public interface LicenseBackend {
    /** The product checked. */
    ProductType getProduct();

    /** The provider. */
    ProviderType getProvider();
}
