package unnamed;

import annotations.NotNull;
import annotations.Nullable2;
import geometry.Matrix42;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;

import org.apache.commons.io.FilenameUtils;

public class DocumentExporter extends BaseProcessor {
    public DocumentExporter(FilePath options) {
        super(options);
    }

    public static Assembly runExport(FilePath options) {
        DocumentExporter imp = new DocumentExporter(options);
        Assembly doc = imp.exportResult();
        options.setResults(imp.getPrimaryResult(), imp.getSecondaryResult());
        return doc;
    }

    @Override
    public Assembly exportResult() {
        ParseResult loader = prepareDocument();
        if (loader == null) {
            return null;
        }
        TreeRoot root = loader.getRoot();
        if (root == null) {
            return null;
        }
        beforeExport();
        return exportTree(root);
    }

    public ParseResult prepareDocument() {
        applyOptions(getOptions());
        AppController.register(AppContext5.lookup(AppController.getServices(), AccessRight.class));

        ParseResult loader = new ParseResult(getReporter());
        loader.setReaderOptions(getOptions().getReaderOptions());
        loader.setLoadSettings(loadSettings);
        try {
            loader.load(getInputFile());
        } catch (Exception ex) {
            Log.logger.error(new StringBuilder(DocumentExporter.messages[4]).append(getInputFile()).toString());
            Log.logger.error(Log.getStackTrace(ex));
            return null;
        }
        loader.setBaseName(FilenameUtils.getBaseName(getInputFile().getName()));

        primaryResult = loader.getPrimaryResult();
        secondaryResult = loader.getSecondaryResult();
        applyRoot((SceneNode) loader.getRoot());

        return loader;
    }

    private boolean applyRoot(SceneNode root) {

        walkTree(root);

        return true;
    }

    private boolean walkTree(SceneNode root) {
        Deque<SceneNode> stack = new ArrayDeque<>();
        stack.add(root);
        while (!stack.isEmpty()) {
            SceneNode node = stack.pollFirst();
            resolveNode(node, root);
            stack.addAll(node.getChildren());
        }

        return true;
    }

    public static SceneNode findNode(Collection<String> getIds, SceneNode top) {
        if (top == null) {
            return null;
        }

        SceneNode result = top;
        for (String id : getIds) {
            SceneNode child = result.findChild(id, false);
            if (child != null) {
                result = child;
            } else {
                return null;
            }
        }

        return result;
    }

    // moves the node under the node its label refers to, unless it already sits there
    private Result2 resolveNode(@Nullable2 SceneNode node, @NotNull SceneNode root) {
        if (null == node) {
            getReporter().addError(DocumentExporter.messages[5]);
            return Result2.FAIL;
        }

        String parentRef = node.getLabel();
        if (!CollectionUtils.isEmpty(parentRef)) {
            String parentId = null == node.getParent() ? "" : node.getParent().getIdentifier();
            if (!parentId.equals(parentRef)) {

                SceneNode target = root.findChildById(parentRef, true);
                if (target != null) {
                    Log.logger.warn(String.format(DocumentExporter.messages[3], node.getName(), parentId, target.getName()));
                    node.moveTo(target);
                    return Result2.SUCCESS;
                } else if (!DocumentExporter.messages[2].equals(parentRef)) {
                    getReporter().addWarning(String.format(DocumentExporter.messages[6], node.getName(), parentRef));
                }
                return Result2.FAIL;
            } else {
                getReporter().addInfo(String.format(DocumentExporter.messages[0], node.getName(), node.getLabel()));
                return Result2.SKIP;
            }
        } else if (node.hasParent()) {
            getReporter().addWarning(String.format(DocumentExporter.messages[7], node.getName()));
            return Result2.FAIL;
        } else {
            getReporter().addInfo(String.format(DocumentExporter.messages[1], node.getName()));
            return Result2.SKIP;
        }
    }

    protected Assembly exportTree(TreeRoot root) {
        if (null == root) {
            return null;
        }

        if (markRoot) {
            root.setMarked(true);
        }

        Assembly result = createRootResult(root);
        CompilerJob job = new CompilerJob(result, getInputFile(), Format.ATT, getOptions().isMergeEnabled(), getOptions().getMergeMode(), true, getOptions().getOutputVersion(), getOptions().getUnits(), getOptions().getRootOptions(), null, getOptions().getWriterOptions(), getOptions().getExportSettings(), null, true, null, null, null);
        job.run();
        return result;
    }

    protected Assembly createRootResult(TreeRoot node) {
        Assembly result = new Assembly(getOptions().getContext());
        exportChildren(node, result, getOptions().getRootOptions());
        return result;
    }

    private Options3 exportChildren(TreeRoot soure, Assembly container, Options3 options) {
        Options3 childOptions = attachNode(soure, container, options);
        for (SceneNode child : soure.getChildren()) {
            exportChild(soure, (TreeRoot) child);
        }
        return childOptions;
    }

    protected void exportChild(TreeRoot container, TreeRoot child) {
        AccessRight helper = getOptions().getAccessRight();
        AppContext3 context = getOptions().getContext();

        Options3 childOptions = container.getOptions();

        // a leaf becomes a route, a group gets its own assembly
        if (!child.isGroup()) {
            child.setOptions(childOptions);
            Route route = new Route(context, helper);
            route.setName(child.getName(), false);
            route.setMatrix(child.getMatrix());
            route.setTolerance(0.2, false);
            route.setDate(DateFormatter.now(), false);

            if (getOptions().isMergeEnabled() && helper != null && helper.getRouteHandler() != null) {
                Style2 styles = getOptions().getStyle();
                styles.setFilled(false);
                styles.setVisible(true);
                styles.setSelectable(false);
                helper.getRouteHandler().place(route, childOptions, styles, getOptions().getMergeMode(), -1, null);
            } else {
                childOptions.getAssembly().addRoute(route);

            }
        } else {
            Assembly childAssy = new Assembly(context);
            childOptions.getAssembly().attachChild(childAssy, false);
            exportChildren(child, childAssy, childOptions);
        }
    }

    @Override
    public boolean isRecursive() {
        return true;
    }

    protected Options3 attachNode(TreeRoot node, Assembly childAssembly, Options3 childOptions) {
        childAssembly.setName(node.getName(), false);
        node.setOptions(childOptions);

        String comments = null;
        Browser url = null;
        Date datCreated = DateFormatter.now();
        Date dateModified = datCreated;

        Matrix42 entityMatrix = node.getMatrix();
        if (isRecursive()) {

            TreeRoot host = (TreeRoot) node.getParent();
            entityMatrix = MatrixOps.multiply(new Matrix42[]{host == null ? null : host.getMatrix(), entityMatrix});
            node.setMatrix(entityMatrix);
        }

        String strTransform = null;
        if (null != entityMatrix) {
            strTransform = new StringBuilder(DocumentExporter.messages[8]).append(MatrixOps.format(entityMatrix)).toString();
        }

        if (null != datCreated) {
            childAssembly.setCreated(datCreated);
        } else {
            childAssembly.setCreated(DateFormatter.now());
        }

        if (null != dateModified) {
            childAssembly.setModified(dateModified);
        } else {
            childAssembly.setModified(DateFormatter.now());
        }

        if (null != comments) {
            childAssembly.setComment(comments, false);
        }
        if (null != url) {
            childAssembly.setBrowser(url, false);
        }

        childAssembly.getProperties().set("transform", strTransform);

        Options3 result = Options3.create(childOptions, getOptions().isMergeEnabled(), getOptions().getMergeMode(), getOptions().getAccessRight(), childAssembly);

        node.setOptions(result);
        return result;
    }

    private static final String[] messages = new String[9];
    // decodes the message table from two packed strings, each with its own seed
    static {
        int messageIndex = 0;
        String rawInput = "k\u0013R\u0012\u0015$h/\u0004\u000bS\n?y=@\u0007\u001d\u001d3\u007fnE\u0001\u0016k\u0013R\u001a\nvln\u0014\u001d\u0003T:h8\u0005\u001eS\u00179i+\u0004<\u000f\u001d\u0007\u0017\u0003\u000f\u0004\u001a\u00171-k\u0013R\u0015\u000b9`nE\u0001S\r9-k\u0013\u0019\r\u0001\u001c\u001d\u0016\"-<\u0005\u0013\u0017Y\"e+@\u0016\u001c\u001a#`+\u000e\u0006S";
        int inputLength = rawInput.length();
        int chunkLength = '\u0018';
        int seed = 84;
        boolean lastPart = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chArray = rawInput.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                switch (j % 7) {
                    case 0: chArray[j] = (char) (chArray[j] ^ (seed ^ 26)); break;
                    case 1: chArray[j] = (char) (chArray[j] ^ (seed ^ 52)); break;
                    case 2: chArray[j] = (char) (chArray[j] ^ (seed ^ 38)); break;
                    case 3: chArray[j] = (char) (chArray[j] ^ (seed ^ 39)); break;
                    case 4: chArray[j] = (char) (chArray[j] ^ (seed ^ 45)); break;
                    case 5: chArray[j] = (char) (chArray[j] ^ (seed ^ 2)); break;
                    default: chArray[j] = (char) (chArray[j] ^ (seed ^ 89)); break;
                }
                j++;
            } while (j < chArray.length);
            messages[messageIndex++] = new String(chArray).intern();
            pos += chunkLength;
            if (pos < inputLength) {
                chunkLength = rawInput.charAt(pos);
            } else if (!lastPart) {
                lastPart = true;
                rawInput = "_\u0010LLMc}wC\u0002N@u.w^E\u0017;C\u0018\u0003Yg/{^V\u0003\fu}p_V\u0003Oi(pT';C\u0002KHu}\u007f\u0010RB[c3j\u0010@V]&3q\u0010RB[c3j\u0010PFOc/{^AF\u0007sQVQ@~}";
                inputLength = "_\u0010LLMc}wC\u0002N@u.w^E\u0017;C\u0018\u0003Yg/{^V\u0003\fu}p_V\u0003Oi(pT';C\u0002KHu}\u007f\u0010RB[c3j\u0010@V]&3q\u0010RB[c3j\u0010PFOc/{^AF\u0007sQVQ@~}".length();
                chunkLength = '\u0011';
                seed = 4;
                pos = -1;
            } else {
                break;
            }
        }
    }
}
