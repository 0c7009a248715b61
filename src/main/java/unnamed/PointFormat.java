package unnamed;

/** Storage formats of point cloud data, each kept in its own folder of a project. */
public enum PointFormat {
    FORMAT_POINT_CLOUD_DEFAULT("pointcloud");

    private final String directoryName;

    PointFormat(String directoryName) {
        this.directoryName = directoryName;
    }

    /** The folder of a project holding data in this format. */
    public String getDirectoryName() {
        return directoryName;
    }

    /** The merged data file of a cloud exported in this format. */
    public String getFileName() {
        return directoryName + ".bin";
    }
}
