package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * One import of a model file: reads it into a node tree (tab-separated lines "name key=value ..." as
 * {@link ParseResult} reads them), registers the meta events its nodes carry (property "event": "TYPE
 * arg ...") with the {@link EventDispatcher}, then checks the nodes, collecting the node paths taken
 * (outputs) and the problems found (errors).
 */
public class Operation {
    /** Set from the reader settings: whether configuration values are imported too. */
    public static boolean configFlag;
    /** Whether a prefix common to all top nodes is moved to the root. */
    public static boolean stripPrefix = true;
    /** Property of a node holding a meta event. */
    public static final String EVENT_KEY = "event";

    private final File sourceFile;
    private final AccessRight access;
    private final String version;
    private final boolean validate;
    private final boolean unique;
    private final AppContext3 context;
    private InputSource2 source;
    private SceneNode root;
    /** Loader settings handed to the assembly built from the import. */
    public PropertyBag settings = new PropertyBag();
    public int mode;
    private PropertyBag parameters = new PropertyBag();
    private BiConsumer<Long, Long> progress = (a, b) -> { };
    private final List<String> outputs = Collections.synchronizedList(new ArrayList<>());
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());

    /**
     * @param validate report nodes without a name
     * @param unique   report node paths met twice
     */
    public Operation(File sourceFile, AccessRight access, String version, boolean validate, boolean unique,
            AppContext3 context) {
        this.sourceFile = sourceFile;
        this.access = access;
        this.version = version;
        this.validate = validate;
        this.unique = unique;
        this.context = context;
    }

    public void setSource(InputSource2 source) {
        this.source = source;
    }

    public void setParameters(PropertyBag parameters) {
        this.parameters = parameters == null ? new PropertyBag() : parameters;
        settings.putAll(this.parameters);
    }

    public void setProgressCallback(BiConsumer<Long, Long> callback) {
        progress = callback == null ? (a, b) -> { } : callback;
    }

    /** Reads the model: the input source's file when one is set, else {@code target}. */
    public void load(File target) throws IOException {
        File file = source != null ? source.getFile() : target;
        ParseResult result = new ParseResult(new Reporter());
        result.setLoadSettings(settings);
        result.load(file);
        root = result.getTree();
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.setCurrentSource(file);
        for (SceneNode n : root.getDescendants(false)) {
            String e = n.getProperty(EVENT_KEY);
            if (e != null && !e.isBlank()) {
                try {
                    dispatcher.register(n.getName(), MetaEvent.parse(e));
                } catch (IllegalArgumentException ex) {
                    errors.add(n.getName() + ": unknown event " + e);
                }
            }
        }
    }

    public SceneNode getRoot() {
        return root;
    }

    /** Checks the nodes under {@code top} on {@code executor}; the future tells whether no error was found. */
    public Future<Boolean> start(SceneNode top, ExecutorService executor) {
        try {
            return executor.submit(() -> {
                List<SceneNode> nodes = top == null ? List.of() : top.getDescendants(false);
                Set<String> seen = new HashSet<>();
                long done = 0;
                for (SceneNode n : nodes) {
                    String path = n.getFullPath();
                    if (validate && (n.getName() == null || n.getName().isBlank())) {
                        errors.add("Node without a name under " + (n.getParent() == null ? "-" : n.getParent().getFullPath()));
                    } else if (unique && !seen.add(path)) {
                        errors.add("Node met twice: " + path);
                    } else {
                        outputs.add(path);
                    }
                    progress.accept(++done, (long) nodes.size());
                }
                return errors.isEmpty();
            });
        } finally {
            executor.shutdown();
        }
    }

    public List<String> getOutputs() {
        return outputs;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getVersion() {
        return version;
    }

    public AccessRight getAccess() {
        return access;
    }

    public File getSourceFile() {
        return sourceFile;
    }

    public AppContext3 getContext() {
        return context;
    }
}
