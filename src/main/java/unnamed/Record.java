package unnamed;

import geometry.Layout;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** An imported survey record: number, name, position, dates, source link, details and free properties. */
public class Record {
    private final Application application;
    private final AccessRight accessRight;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Date created;
    private Date modified;
    private String number;
    private Layout location;
    private AccessRight frame;
    private String details;
    private Browser source;
    private String date;
    private Assembly assembly;
    private String assemblyName;

    public Record(Application application, AccessRight accessRight) {
        this.application = application;
        this.accessRight = accessRight;
    }

    public Record() {
        this(null, null);
    }

    public Application getApplication() {
        return application;
    }

    public AccessRight getAccessRight() {
        return accessRight;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getCreated() {
        return created;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public Date getModified() {
        return modified;
    }

    public void setNumber(String number, boolean touch) {
        this.number = number;
        touched(touch);
    }

    public String getNumber() {
        return number;
    }

    /** Sets the position, given in {@code frame} (null: world). */
    public void setLayout(Layout location, AccessRight frame, boolean touch) {
        this.location = location;
        this.frame = frame;
        touched(touch);
    }

    public Layout getLocation() {
        return location;
    }

    public AccessRight getFrame() {
        return frame;
    }

    public void setDetails(String details, boolean append, boolean touch) {
        this.details = append && this.details != null ? this.details + "\n" + details : details;
        touched(touch);
    }

    public String getDetails() {
        return details;
    }

    public void setSource(Browser source, boolean touch) {
        this.source = source;
        touched(touch);
    }

    public Browser getSource() {
        return source;
    }

    public void setDate(String date, boolean append, boolean touch) {
        this.date = append && this.date != null ? this.date + " " + date : date;
        touched(touch);
    }

    public String getDate() {
        return date;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value, boolean touch) {
        properties.put(key, value);
        touched(touch);
    }

    public Object removeProperty(String key, boolean touch) {
        Object old = properties.remove(key);
        touched(touch);
        return old;
    }

    /** Files the record into an assembly (and under a name, where given). */
    public void setAssembly(Assembly assembly, String name) {
        this.assembly = assembly;
        this.assemblyName = name;
    }

    public Assembly getAssembly() {
        return assembly;
    }

    public String getAssemblyName() {
        return assemblyName;
    }

    private void touched(boolean touch) {
        if (touch) {
            modified = new Date();
        }
    }

    @Override
    public String toString() {
        return number + " " + properties + " " + location;
    }
}
