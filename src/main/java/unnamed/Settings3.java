package unnamed;

/** The kinds of view a menu or tool works for: the point-of-view (panorama) view, the top view, the 3D view, the group browser, or all. */
public enum Settings3 {
    POV, TOP_VIEW, VIEW3D, GROUP_BROWSER, ALL;

    /** The product's identity. */
    public static final class ProductInfo {
        private static final String NAME = "MySurvey";

        private ProductInfo() {
        }

        /** The product name (used in file and folder names). */
        public static String getName() {
            return NAME;
        }
    }
}
