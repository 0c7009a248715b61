package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An entry of a data-set catalog: a project folder known to the program, with its id, owner, name, label,
 * version, kind, mode and whether it is hidden. Catalog files are XML: a root element holding one element per
 * entry with the attributes {@value #ATTR_ID} and {@value #ATTR_OWNER} and the child elements named by the
 * other constants.
 */
public class CatalogEntry extends DataSet {
    public static final String ATTR_ID = "id";
    public static final String ATTR_OWNER = "owner";
    public static final String EL_FILE = "file";
    public static final String EL_VERSION = "version";
    public static final String EL_KIND = "kind";
    public static final String EL_HIDDEN = "hidden";
    public static final String EL_MODE = "mode";
    public static final String EL_DESCRIPTION = "description";
    public static final String EL_PATH = "path";

    /** Kinds of entries. */
    public enum Kind { PROJECT, ARCHIVE }

    /** How the project was entered: created new or opened. */
    public enum Mode { CREATED, OPENED }

    private final String id;
    private Project2 project;
    private String owner = System.getProperty("user.name", "");
    private String name;
    private String label;
    private String description = "";
    private String version = VersionInfo2.getVersionString();
    private String fileName;
    private String location;
    private Path path;
    private Kind kind = Kind.PROJECT;
    private boolean hidden;
    private boolean createNew;
    private long priority = System.currentTimeMillis();

    public CatalogEntry(String id, Project2 project) {
        this.id = id;
        this.name = id;
        this.project = project;
        if (project != null) {
            path = project.getPath();
        }
    }

    /** Reads the entries of a catalog file. */
    public static List<CatalogEntry> parseEntries(File file, Project2 project)
            throws SAXException, IOException, ParserConfigurationException {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        List<CatalogEntry> out = new ArrayList<>();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (!(n instanceof Element) || !((Element) n).hasAttribute(ATTR_ID)) {
                continue;
            }
            Element e = (Element) n;
            CatalogEntry c = new CatalogEntry(e.getAttribute(ATTR_ID), project);
            c.owner = e.getAttribute(ATTR_OWNER);
            c.fileName = text(e, EL_FILE, file.getName());
            c.version = text(e, EL_VERSION, c.version);
            c.kind = CollectionUtils.parseEnum(Kind.class, text(e, EL_KIND, ""), Kind.PROJECT);
            c.hidden = Boolean.parseBoolean(text(e, EL_HIDDEN, "false"));
            c.createNew = text(e, EL_MODE, "").equalsIgnoreCase(Mode.CREATED.name());
            c.description = text(e, EL_DESCRIPTION, "");
            String p = text(e, EL_PATH, "");
            if (!p.isEmpty()) {
                c.path = Paths.get(p);
                c.location = p;
            }
            c.priority = out.size() == 0 ? Long.MAX_VALUE : Long.MAX_VALUE - out.size();
            out.add(c);
        }
        return out;
    }

    private static String text(Element e, String tag, String def) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() > 0 ? l.item(0).getTextContent().trim() : def;
    }

    /** The key entries are kept under: the id, with the project's key when there is a project. */
    public String getKey() {
        return project != null ? id + "" + project.toKey(true) : id;
    }

    public String getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    /** Higher first in the catalog's list. */
    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public Project2 getProject() {
        return project;
    }

    public void setProject(Project2 project) {
        this.project = project;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The detail shown after the name: the label, or the path. */
    public String getDetail() {
        return label != null ? label : String.valueOf(path);
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public Kind getKind() {
        return kind;
    }

    public boolean isHidden() {
        return hidden;
    }

    public Mode getMode() {
        return createNew ? Mode.CREATED : Mode.OPENED;
    }

    public boolean isCreateNew() {
        return createNew;
    }

    public void setCreateNew(boolean createNew) {
        this.createNew = createNew;
    }

    public String getFileName() {
        return fileName;
    }

    public Path getPath() {
        return path;
    }

    /** The folder of the entry: its path when that is a folder, else the path's folder. */
    public Path getDirectory() {
        return path == null || java.nio.file.Files.isDirectory(path) || path.getParent() == null ? path : path.getParent();
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /** As {@link #setPath}: the project folder. */
    public void setProjectPath(Path path) {
        setPath(path);
    }

    /** As {@link #setPath}: the project file or folder. */
    public void setFilePath(Path path) {
        setPath(path);
    }

    /** The folder last chosen for the entry. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return path != null ? path.toString() : getLabel();
    }
}
