package unnamed;

import java.util.function.Consumer;

/**
 * A part of a project's structure: an assembly (the project root or one of its sections) with the
 * import options of its layer.
 */
public class Cage {
    private final Assembly assembly;

    public Cage(Assembly assembly) {
        this.assembly = assembly;
    }

    /** The structure of the project of {@code config}: its root assembly. */
    public static Cage of(Config2 config) {
        return new Cage(config.getProject());
    }

    public Assembly getAssembly() {
        return assembly;
    }

    /** The whole project: the root above this part. */
    public Cage getProject() {
        return new Cage(assembly.getRoot());
    }

    /** The project section {@code section}, made (empty, named after it) when missing. */
    public Cage getSection(ProjectSection section) {
        Assembly root = assembly.getRoot();
        Assembly s = root.getSection(section);
        if (s == null) {
            s = new Assembly(root.getConfig());
            s.setName(section.name(), false);
            root.setSection(section, s);
        }
        return new Cage(s);
    }

    /** The import options of this part's layer, made on first use. */
    public Options3 getOptions() {
        Options3 o = assembly.getOptions();
        return o != null ? o : new Options3(assembly.getName(), assembly, null, assembly.getAccessRight());
    }

    /** Runs {@code action} on every node below this part, depth first. */
    public void forEachNode(Consumer<SceneNode> action) {
        visit(assembly, action);
    }

    private static void visit(SceneNode node, Consumer<SceneNode> action) {
        for (SceneNode c : new java.util.ArrayList<>(node.getChildren())) {
            action.accept(c);
            visit(c, action);
        }
    }
}
