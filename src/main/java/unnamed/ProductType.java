package unnamed;

/** The products a licence is issued for: each names its licence file and its product id at the licence provider. */
public enum ProductType {
    MYSURVEYAPPLICATION("mysurvey", "MySurvey"), MYSURVEYADMIN("mysurvey-admin", "MySurvey Admin"),
    MYSURVEYPROJECT("mysurvey-project", "MySurvey Project");

    private final String fileName;
    private final String productName;

    ProductType(String fileName, String productName) {
        this.fileName = fileName;
        this.productName = productName;
    }

    /** Base name (no extension) of the product's licence files. */
    public String getFileName() {
        return fileName;
    }

    /** The product's name, as licences carry it. */
    public String getProductName() {
        return productName;
    }

    /** As {@link #getProductName()}. */
    public String getName() {
        return productName;
    }

    /** The product id at the licence provider. */
    public String getProductId() {
        return fileName;
    }
}
