package unnamed;

import geometry.Layout;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Translation;
import geometry.Vector3d;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * The configuration of a workspace as the views and tools see it: its names and info lines, its
 * folders, its parts (scene, editor, viewport, filter, project sections, result store) and its
 * coordinate system. Display coordinates are the world (survey) coordinates shown to the user;
 * the transform of the workspace maps its scene coordinates into them. {@link AccessRight}
 * implements it and keeps its {@link State}.
 */
public interface Config2 extends Configuration {
    /** How a workspace's items are sorted. */
    class Sorting {
        private int sortIndex;

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }
    }

    /** The assemblies of a workspace by id. */
    class Assemblies {
        private final Map<Long, Assembly> byId = new LinkedHashMap<>();

        public void add(Assembly a) {
            byId.put(a.getId(), a);
        }

        public Assembly getById(long id) {
            return byId.get(id);
        }

        public void remove(long id) {
            byId.remove(id);
        }
    }

    /** The results of a workspace by key. */
    class ResultStore {
        private final Map<Object, Result> results = new LinkedHashMap<>();

        /** A new result filed under {@code key} (replacing an older one). */
        public Result create(Object key) {
            Result r = new Result();
            results.put(key, r);
            return r;
        }

        public Result get(Object key) {
            return results.get(key);
        }

        public Map<Object, Result> getAll() {
            return results;
        }
    }

    /** The configuration's own state: names, info lines, folders, sorting and stores. */
    class State {
        public String name;
        public String label = "";
        public String firstName = "";
        public String lastName = "";
        public final String[] lines = {"", "", ""};
        public String detail = "";
        public String localeDirectory;
        public final Sorting sorting = new Sorting();
        public final Assemblies assemblies = new Assemblies();
        public final ResultStore results = new ResultStore();
        public final Config3 structure = new Config3();
        public Assembly project;
    }

    /** The state of this configuration. */
    State configState();

    // --- parts and folders (an AccessRight has them) ---

    Path getPath();

    Path getRootPath();

    Path getHomePath();

    String getFileName();

    String getTitle();

    Session getSession();

    ItemEditor getEditor();

    ItemEditor getItemEditor();

    Viewport getViewport();

    Filter getFilter();

    AccessRight.Scene getScene();

    boolean hasMatrix();

    /** The transform from scene into display (world) coordinates; identity when none. */
    Matrix4 getMatrix(boolean copy);

    Matrix4 getInverse(boolean copy);

    // --- the configuration's own state ---

    /** The name: the one set, else the title, else the file name. */
    default String getName() {
        String n = configState().name;
        return n != null ? n : getTitle() != null && !getTitle().isEmpty() ? getTitle() : getFileName();
    }

    default String getLabel() {
        return configState().label;
    }

    default String getFirstName() {
        return configState().firstName;
    }

    default String getLastName() {
        return configState().lastName;
    }

    default String getFirstLine() {
        return configState().lines[0];
    }

    default String getSecondLine() {
        return configState().lines[1];
    }

    default String getThirdLine() {
        return configState().lines[2];
    }

    default String getDetail() {
        return configState().detail;
    }

    /** The folder of the translations: the one set, else the workspace folder. */
    default String getLocaleDirectory() {
        String d = configState().localeDirectory;
        return d != null ? d : String.valueOf(getPath());
    }

    default Sorting getSorting() {
        return configState().sorting;
    }

    default Assemblies getAssemblies() {
        return configState().assemblies;
    }

    default ResultStore getResultStore() {
        return configState().results;
    }

    default Config3 getStructure() {
        return configState().structure;
    }

    /** The project's root assembly, holding its sections (made on first use). */
    default Assembly getProject() {
        State st = configState();
        if (st.project == null) {
            st.project = new Assembly(this);
            st.project.setName(getName(), false);
        }
        return st.project;
    }

    /** As {@link #getProject()}. */
    default Assembly getProjectSections() {
        return getProject();
    }

    /** The workspace folder. */
    default Path getBaseDir() {
        return getPath();
    }

    default Path getHome() {
        return getHomePath();
    }

    /** Whether debugging is on (system property {@code mysurvey.debug}). */
    default boolean isDebug() {
        return Boolean.getBoolean("mysurvey.debug");
    }

    /** A key naming the configuration in file names: its name, with its folder's name when {@code withFolder}. */
    default String toKey(boolean withFolder) {
        Path p = getPath();
        String key = getName() + (withFolder && p != null && p.getFileName() != null ? "_" + p.getFileName() : "");
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** As {@link #getMatrix(boolean)}. */
    default Matrix4 getTransform(boolean copy) {
        return getMatrix(copy);
    }

    /** The transform into display coordinates, or null when the workspace has none. */
    default Matrix4 resolve(boolean copy) {
        return hasMatrix() ? getMatrix(copy) : null;
    }

    // --- coordinates ---

    /** A scene point in display coordinates (unchanged unless {@code apply}). */
    default Point3d toDisplayCoordinates(double x, double y, double z, boolean apply) {
        Point3d p = new Point3d(x, y, z);
        if (apply) {
            getMatrix(false).transform(p);
        }
        return p;
    }

    /** A display point in scene coordinates (unchanged unless {@code apply}). */
    default Point3d fromDisplayCoordinates(double x, double y, double z, boolean apply) {
        Point3d p = new Point3d(x, y, z);
        if (apply) {
            getInverse(false).transform(p);
        }
        return p;
    }

    default Layout toView(double x, double y, double z, boolean apply) {
        return new Layout(toDisplayCoordinates(x, y, z, apply));
    }

    default Layout toDocument(double x, double y, double z, boolean apply) {
        return new Layout(fromDisplayCoordinates(x, y, z, apply));
    }

    default Layout toDisplay(Tuple3f p, boolean apply) {
        return toView(p.x, p.y, p.z, apply);
    }

    default Layout toDisplay(Tuple3d p, boolean apply) {
        return toView(p.x, p.y, p.z, apply);
    }

    /** A scene direction in display coordinates (rotated only). */
    default Translation toDisplayVector(Tuple3d v, boolean apply) {
        Translation t = new Translation(v);
        if (apply) {
            getMatrix(false).transform(t);
        }
        return t;
    }

    /** Moves scene point {@code p} into display coordinates when {@code apply}; returns it. */
    default Point3d transform(Point3d p, boolean apply) {
        if (apply) {
            getMatrix(false).transform(p);
        }
        return p;
    }

    /** As {@link #toDisplayVector}. */
    default Translation transform(Translation v, boolean apply) {
        return toDisplayVector(v, apply);
    }

    // --- helpers for an optional configuration ---

    /** The transform of {@code config} into display coordinates; identity without one. */
    static Matrix4 getMatrix(Config2 config, Object scene, boolean copy) {
        if (config != null) {
            return config.getMatrix(copy);
        }
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    static Point3d toDisplayCoordinates(Tuple3d p, Config2 config, Object scene) {
        return config == null ? new Point3d(p) : config.toDisplayCoordinates(p.x, p.y, p.z, true);
    }

    static Point3d fromDisplayCoordinates(Tuple3d p, Config2 config, Object scene) {
        return config == null ? new Point3d(p) : config.fromDisplayCoordinates(p.x, p.y, p.z, true);
    }

    /** A point given in {@code config}'s coordinates, in display coordinates (as is without one). */
    static Point3d transformPoint(double x, double y, double z, Config2 config) {
        return config == null ? new Point3d(x, y, z) : config.toDisplayCoordinates(x, y, z, true);
    }

    static Vector3d transformVector(Vector3d v, Config2 config) {
        return config == null ? new Vector3d(v) : new Vector3d(config.toDisplayVector(v, true));
    }

    /** A point of the frame {@code access} in world coordinates (as is without one). */
    static Geometry2.Layout convert(Geometry2.Layout p, AccessRight access) {
        return access == null ? new Geometry2.Layout(p) : new Geometry2.Layout(access.toLayout(p.x, p.y, p.z, true));
    }

    /** A local point in world coordinates of {@code transform} (a configuration, access, matrix or Transform3D). */
    static Point3d localToWorld(Tuple3f p, Object transform) {
        return localToWorld(new Point3d(p), transform);
    }

    /** Transforms the local point into world coordinates in place, and returns it. */
    static Point3d localToWorld(Point3d p, Object transform) {
        Matrix4d m = matrixOf(transform);
        if (m != null) {
            m.transform(p);
        }
        return p;
    }

    /** A local direction in world coordinates (rotated only). */
    static Vector3d localToWorld(Vector3d v, Object transform) {
        Vector3d out = new Vector3d(v);
        Matrix4d m = matrixOf(transform);
        if (m != null) {
            m.transform(out);
        }
        return out;
    }

    private static Matrix4d matrixOf(Object t) {
        if (t instanceof Config2) {
            return ((Config2) t).getMatrix(false);
        }
        if (t instanceof AccessRight) {
            return ((AccessRight) t).getMatrix(false);
        }
        if (t instanceof Matrix4d) {
            return (Matrix4d) t;
        }
        if (t instanceof Transform3D) {
            Matrix4d m = new Matrix4d();
            ((Transform3D) t).get(m);
            return m;
        }
        return null;
    }
}
