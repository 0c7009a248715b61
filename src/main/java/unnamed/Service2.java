package unnamed;

/** The application's services as the scan view uses them: the licence in force, and its matrix and position types. */
public final class Service2 {
    private static final Service2 INSTANCE = new Service2();

    /** What applies when no licence was checked: the survey application, no provider. */
    private static final LicenseBackend NO_LICENSE = new LicenseBackend() {
        @Override
        public ProductType getProduct() {
            return ProductType.MYSURVEYAPPLICATION;
        }

        @Override
        public ProviderType getProvider() {
            return ProviderType.UNDEFINED;
        }
    };

    /** A view transform. */
    public static class Matrix4 extends geometry.Matrix4 {
    }

    /** A view position. */
    public static class Layout extends Geometry2.Layout {
        public Layout(double x, double y, double z) {
            super(x, y, z);
        }
    }

    private Service2() {
    }

    public static Service2 getInstance() {
        return INSTANCE;
    }

    /** The licence checked last, or the unlicensed application. */
    public LicenseBackend getLicenseInfo() {
        AppInfo info = AppInfo.getCurrent();
        return info != null ? info : NO_LICENSE;
    }
}
