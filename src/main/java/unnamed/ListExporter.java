package unnamed;

import geometry.Matrix42;

import java.util.Date;

public class ListExporter extends BaseProcessor {
    public ListExporter(FilePath options) {
        super(options);
    }

    public static Assembly runExport(FilePath options) {
        ListExporter exporter = new ListExporter(options);
        Assembly result = exporter.exportResult();
        options.setResults(exporter.getPrimaryResult(), exporter.getSecondaryResult());
        return result;
    }

    @Override
    public Assembly exportResult() {
        applyOptions(getOptions());
        AppController.register(AppContext5.lookup(AppController.getServices(), AccessRight.class));

        ParseResult2 loader = new ParseResult2(getReporter());
        loader.setReaderOptions(getOptions().getReaderOptions());
        loader.setLoadSettings(loadSettings);
        try {
            loader.load(getInputFile());
        } catch (Exception ex) {
            Log.logger.error(new StringBuilder(ListExporter.messages[1]).append(getInputFile()).toString());
            Log.logger.error(Log.getStackTrace(ex));
            return null;
        }

        primaryResult = loader.getPrimaryResult();
        secondaryResult = loader.getSecondaryResult();

        beforeExport();
        TreeRoot root = loader.getRoot();

        return exportTree(root);
    }

    protected Assembly exportTree(TreeRoot root) {
        if (null == root) {
            return null;
        }

        if (markRoot) {
            root.setMarked(true);
        }

        Assembly result = createRootResult(root);

        FilePath options = getOptions();
        CompilerJob job = new CompilerJob(result, getInputFile(), Format.DATAL, options.isMergeEnabled(), options.getMergeMode(), true, options.getOutputVersion(), options.getUnits(), options.getRootOptions(), null, options.getWriterOptions(), options.getExportSettings(), null, true, null, null, null);
        job.run();
        return result;
    }

    protected Assembly createRootResult(TreeRoot node) {
        Assembly result = new Assembly(getOptions().getContext());
        exportChildren(node, result, getOptions().getRootOptions());
        return result;
    }

    private Options3 exportChildren(TreeRoot container, Assembly childAssembly, Options3 options) {
        Options3 childOptions = attachNode(container, childAssembly, options);
        for (SceneNode child : container.getChildren()) {
            exportChild(container, childAssembly, childOptions, (TreeRoot) child);
        }
        return childOptions;
    }

    protected void exportChild(TreeRoot container, Assembly containerAssembly, Options3 platformOptions, TreeRoot child) {
        AccessRight helper = getOptions().getAccessRight();
        AppContext3 context = getOptions().getContext();

        // a leaf becomes a route, a group gets its own assembly
        if (!child.isGroup()) {
            child.setAssembly(containerAssembly);
            child.setOptions(platformOptions);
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
                helper.getRouteHandler().place(route, platformOptions, styles, getOptions().getMergeMode(), -1, null);
            } else {
                containerAssembly.addRoute(route);
            }
        } else {
            Assembly childAssembly = new Assembly(context);
            containerAssembly.addChild(childAssembly);
            exportChildren(child, childAssembly, platformOptions);
        }
    }

    @Override
    public boolean isRecursive() {
        return true;
    }

    protected Options3 attachNode(TreeRoot node, Assembly childAssembly, Options3 childOptions) {
        childAssembly.setName(node.getName(), false);
        node.setAssembly(childAssembly);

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
            strTransform = new StringBuilder(ListExporter.messages[0]).append(MatrixOps.format(entityMatrix)).toString();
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

        childAssembly.getProperties().setTransform(strTransform);

        Options3 result = Options3.create(childOptions, getOptions().isMergeEnabled(), getOptions().getMergeMode(), getOptions().getAccessRight(), childAssembly);

        node.setOptions(result);
        return result;
    }

    private static final String[] messages = new String[2];
    // decodes the message table from a packed string
    static {
        int messageIndex = 0;
        String rawInput = "\u001e\\34x_\u0017\u001d0R2*u\u0007Y\u001cIg*~FSSI/#1K^\u0000Ig xKRS";
        int inputLength = rawInput.length();
        int chunkLength = 7;
        int seed = 92;
        int pos = -1;
        while (true) {
            pos++;
            char[] chArray = rawInput.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                switch (j % 7) {
                    case 0: chArray[j] = (char) (chArray[j] ^ (seed ^ 47)); break;
                    case 1: chArray[j] = (char) (chArray[j] ^ (seed ^ 97)); break;
                    case 2: chArray[j] = (char) (chArray[j] ^ (seed ^ 27)); break;
                    case 3: chArray[j] = (char) (chArray[j] ^ (seed ^ 26)); break;
                    case 4: chArray[j] = (char) (chArray[j] ^ (seed ^ 77)); break;
                    case 5: chArray[j] = (char) (chArray[j] ^ (seed ^ 123)); break;
                    default: chArray[j] = (char) (chArray[j] ^ (seed ^ 107)); break;
                }
                j++;
            } while (j < chArray.length);
            messages[messageIndex++] = new String(chArray).intern();
            pos += chunkLength;
            if (pos >= inputLength) {
                break;
            }
            chunkLength = rawInput.charAt(pos);
        }
    }
}
