package unnamed;

/** The converted data of an imported model part, with what is known about it. */
public class Result {
    public String name;
    public String label;
    public String format;
    public String version;
    public String encoding;
    public String value;
    public String detail;
    public boolean archive;
    public boolean ready;
    public boolean modified;
    public boolean shared;
    public int typeId;
    public int assemblyId;
    public byte[] bytes;
    public byte[] data;
    private Assembly assembly;

    public Assembly getAssembly() {
        return assembly;
    }

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
    }
}
