package unnamed;

import annotations.Nullable2;

import cadex.Base_UTF16String;
import cadex.ModelData_Appearance;
import cadex.ModelData_Assembly;
import cadex.ModelData_Color;
import cadex.ModelData_Instance;
import cadex.ModelData_Model;
import cadex.ModelData_Part;
import cadex.ModelData_PropertyTable;
import cadex.ModelData_SceneGraphElement;
import cadex.ModelData_Texture;
import cadex.ModelData_TextureSet;
import cadex.ModelData_Transformation;

import geometry.Matrix4;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Visitor implementation for Cadex Model.
 * Traverses Model and translates scene graph to nodes and sub parts.
 */
public class MeshBuilder extends ModelData_Model.VoidElementVisitor {
    private final Stack<ModelData_Transformation> transformStack;
    private final Stack<ThemePair> nodeStack = new Stack<ThemePair>();
    private final Spacer depthCounter;
    private final boolean dumpProperties;
    private final boolean writeAppearance;
    private final boolean writeTextures;
    private AppContext3 context;
    private Map<ModelData_Appearance, Path> texturePaths = new HashMap();

    public Path getPath(ModelData_Appearance appearance) {
        return texturePaths.get(appearance);
    }

    private final CadexModelConverter progress;
    private boolean skipEmpty;
    private DataWriter out;
    private String baseName;
    private String currentName;

    private int partCount = 0;
    private Stack<AssemblyMatcher> assemblyStack = new Stack<>();
    static final int assemblyTypeId;
    static final int instanceTypeId;
    static final int partTypeId;

    static {
        // Decodes the packed string table.
        String[] strings = new String[26];
        int count = 0;
        String packed = "ig/dtk'\u0007\"\u0007^m;\u007fs#b\u001e~m\"|e9,Rvwgsp6X\"#xd9,Rf20rm#Ov\bTl$d`w!X\u0005Sc:u<\u000emc%uomb^m;\u007fs#b\u0004pG\u0004X\u0004Mc%d\bxL\u00130OV\u0006x\tNg4\u007fo}#O{#|q$ul{.D\", |9.Xd#0vq+Qgwk0dbTqw\u007fq|,\u0006|L\u0014XNK\u0006Ic0wd}";
        int packedLength = packed.length();
        char chunkLength = 9;
        int offset = -1;
        int key = 55;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 10;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "(\u001aF\u0014ZX\u001a\u001f\fC\u001d\u0004XM3\u0017\u0016\u0006\u0012\u0011W9CB\u0019\u0005XB2\u0000^\u001e\u0012&\u0011\fD\u0014@\fK=\r\u0016\u001e\u000e\u001d\u0003(\u0006N\u0005\u0015\nF|\fXQ\u0001\u0016\u0003=\u0013F\u0014\u0001\nB2\u0000S\u00079\u000fS\u001c\u0005\u0016W\n\u0019-rQ!6`\u0014,d\u0007|\rW\u001c\u0005B\u0003\u001a\u001f\fC\u001d\u0004XM3\u0017\u0016\u0006\u0012\u0011W9CB\u0019\u0005XK9\u0002R\u0014\u0012\b3\u0013B\u0018\u000f\u0016B0\u0004\u0012,r4\b=\u0010E\u0014\r\u001aO%\f|\u000bW\u0002@\u0016L|\rW\u001c\u0005\u001c\u001f\fC\u001d\u0004XM3\u0017\u0016\u0006\u0012\u0011W9CB\u0019\u0005XM3\u0007SQ\u0005\u0016G\u0018\u001f\fC\u001d\u0004XM3\u0017\u0016\u0003\u0005\u0019G|\u0002\u0016\u0005\u0005\u0000W)\u0011S";
            packedLength = packed.length();
            chunkLength = 6;
            offset = -1;
            key = 86;
            lastPart = true;
        }
        stringTable = strings;
        assemblyTypeId = ModelData_Assembly.GetTypeId();
        instanceTypeId = ModelData_Instance.GetTypeId();
        partTypeId = ModelData_Part.GetTypeId();
    }

    private static final String[] stringTable;
    private boolean tagged;


    public MeshBuilder(final String name, boolean log, Options options, boolean onlyExisting, boolean writeAppearance, boolean writeTextures, Matrix4 matrix, AppContext3 context, CadexModelConverter progress, boolean toWireframes, boolean splitFaces,
                       boolean skipEmpty, DataWriter out, String baseName, String groupName, boolean multiFile) {
        this.context = context;
        this.dumpProperties = log;
        this.writeAppearance = writeAppearance;
        this.writeTextures = writeTextures;
        this.depthCounter = new Spacer(0);
        this.progress = progress;
        this.skipEmpty = skipEmpty;
        this.out = out;
        this.baseName = baseName;
        this.currentName = baseName;
        int optionalTag = 0;
        this.tagged = multiFile;
        int secondaryTag = 0;

        String header = "";
        if (currentName != null && !currentName.equals("")) {
            header = header + (!CollectionUtils.isEmpty(header) ? "" : "") + stringTable[4] + currentName;
        }
        if (optionalTag != 0) {
            header = header + (!CollectionUtils.isEmpty(header) ? "" : "") + stringTable[20];
        }
        if (secondaryTag != 0) {
            header = header + (!CollectionUtils.isEmpty(header) ? "" : "") + stringTable[9];
        }
        if (this.tagged) {
            header = header + (!CollectionUtils.isEmpty(header) ? "" : "") + stringTable[12];
        }

        Guard.check("", "", 0, "", null, "", header, context, this.out, this.baseName);
        try {
            out.writeUTF(stringTable[6]);
        } catch (
                IOException e) {
            Log.logger.error(stringTable[19]);
            Log.logger.error(Log.format(e));
        }

        this.transformStack = new Stack<>();
        transformStack.push(new ModelData_Transformation());

        synchronized (lock()) {
            Date timestamp = new Date();
            Assembly rootModel = new Assembly(context);
            rootModel.setName(name, false);
            rootModel.setCreated(timestamp);
            rootModel.setModified(timestamp, false);
            beginNode(new ThemePair(rootModel));
        }
    }

    private void beginNode(ThemePair node) {
        nodeStack.add(node);
        try {
            out.writeUTF(stringTable[21]);
        } catch (
                IOException e) {
            Log.logger.error(stringTable[2]);
            Log.logger.error(Log.format(e));
        }
        node.getKey().setOptions(new OptionsBuilder().writer(out).baseName(baseName).currentName(currentName));
    }

    private void endNode() {
        nodeStack.pop();
        try {
            out.writeUTF(stringTable[8]);
        } catch (
                IOException e) {
            Log.logger.error(stringTable[24]);
            Log.logger.error(Log.format(e));
        }
    }

    private ThemePair currentNode() {
        return nodeStack.peek();
    }

    private Object lock() {
        return CollectionUtils.lockFor(context, this);
    }

    public void Apply(ModelData_Part value) {
        progress.reportProgress(++partCount);
        depthCounter.width++;
        logElement(value);
        Color color = getColor(value);
        ModelData_Appearance appearance = resolveAppearance(value);
        writeNode(value.Name().toString(), color);
        value.Accept(new PartVisitor(currentTransformation(), writeAppearance, writeTextures, progress, appearance));
        endNode();
        depthCounter.width--;
    }

    public boolean VisitEnter(ModelData_Assembly value) {
        logElement(value);
        AssemblyMatcher pair = new AssemblyMatcher(value);
        assemblyStack.add(pair);
        writeNode(value.Name().toString(), pair.color);
        return true;
    }

    public void VisitLeave(ModelData_Assembly value) {
        AssemblyMatcher pair = assemblyStack.peek();
        if (pair.matches(value)) {
            assemblyStack.pop();
            endNode();
        } else
            Log.logger.error(CollectionUtils.format(MeshBuilder.stringTable[10], new Object[]{value.Name().toString(),
                    pair.name}));
        // if the top of the stack is a Pair for the current ModelData_Assembly, we're done.
        // otherwise log an error.
    }

    public boolean VisitEnter(ModelData_Instance value) {
        depthCounter.width++;
        logElement(value);

        ModelData_Transformation transformation = new ModelData_Transformation();

        if (value.HasTransformation()) {
            transformation = value.Transformation();
        }

        transformation = currentTransformation()
                .Multiplied(transformation);
        transformStack.push(transformation);
        return true;
    }

    public void VisitLeave(ModelData_Instance value) {
        transformStack.pop();
        depthCounter.width--;
    }

    protected void logElement(ModelData_SceneGraphElement element) {
        if (dumpProperties) {
            ModelData_PropertyTable table = element.Properties();
            if (table != null) {
                table.Accept(new PropertyVisitor(depthCounter.width));
            }
        }

        String elementName = element.Name().toString();
        String typeName = stringTable[16];

        if (element.TypeId() == assemblyTypeId) {
            typeName = stringTable[22];
        }
        if (element.TypeId() == instanceTypeId) {
            typeName = stringTable[3];
            ModelData_SceneGraphElement reference = ModelData_Instance.Cast(element).Reference();
            Base_UTF16String name = reference != null ? reference.Name() : null;
            elementName = (name != null) ? new Base_UTF16String(name).toString() : "";
        }
        if (element.TypeId() == partTypeId) {
            typeName = stringTable[7];
        }

        Log.logger.debug(depthCounter.format() + stringTable[13] + typeName + " " + elementName);
        Color color = getColor(element);
        Log.logger.debug(depthCounter.format() + stringTable[1] + color);
    }

    static Color getColor(ModelData_SceneGraphElement element) {
        Color color = null;

        ModelData_Appearance appearance = element.Appearance();
        ModelData_Color appColor = new ModelData_Color();
        if (appearance != null && appearance.ToColor(appColor)) {
            color = new Color(appColor.R(), appColor.G(), appColor.B());
        }
        return color;
    }

    /**
     * Resolves the textures of the element's appearance, recording
     * the texture paths per appearance.
     */
    @Nullable2
    public ModelData_Appearance resolveAppearance(ModelData_SceneGraphElement elem) {
        ModelData_Appearance result = elem.Appearance();
        if (result == null) {
            return null;
        }
        ModelData_TextureSet textures = result.TextureSet();
        if (textures == null) {
            // No textures, skip this step
            return result;
        }

        int texturesFound = 0;
        final ModelData_TextureSet.TextureIterator iter = new ModelData_TextureSet.TextureIterator(textures);
        while (iter.HasNext()) {
            ModelData_Texture curr = iter.Next();

            Log.logger.debug(stringTable[0] + curr.Name());
            try {
                curr.Accept(new TextureVisitor(result, texturePaths));
            } catch (Exception cause) {
                Log.logger.error(stringTable[25]);
                Log.logger.error(Log.format(cause));
            }
            texturesFound++;
        }
        if (texturesFound > 1) {
            Log.logger.error(stringTable[15]);
        }

        return result;
    }

    /**
     * Return transformation matrix for current element
     * with multiplicated parents transformations.
     *
     * @return transformation matrix.
     */
    protected ModelData_Transformation currentTransformation() {
        return this.transformStack.peek();
    }

    protected void logName(String type, Base_UTF16String name) {
        depthCounter.reset();
        if (!name.IsEmpty()) {
            Log.logger.debug(type + stringTable[18] + name.toString());
        } else {
            Log.logger.debug(type + stringTable[23]);
        }
    }

    /**
     * Pushes a new node for the named element.
     *
     * @param color node color (optional)
     */
    private void writeNode(String name, final Color color) {
        ThemePair parent = currentNode();

        synchronized (lock()) {
            Date timestamp = new Date();
            Assembly subModel = new Assembly(context);
            subModel.setName(name, false);
            subModel.setCreated(timestamp);
            subModel.setAccessed(timestamp);

            if (color != null) {
                subModel.setColor(color);
            } else {
                // No color set for the node, try the parent node's assembly.
                Color foundColor = findColor(parent, 0);
                if (foundColor != null) {
                    subModel.setColor(foundColor);
                }
            }

            beginNode(new ThemePair(subModel));
        }
    }

    /**
     * @param depth present traverse depth for color searching
     *              caller should set it to zero
     * @return color of the assembly owning the node's item, or null
     */
    public Color findColor(ThemePair node, int depth) {
        Color color = null;
        ThemePair parent = node;
        if (parent != null && parent.getItem() != null && parent.getItem().getAssembly() != null) {
            ThemePair info = new ThemePair(parent.getItem().getAssembly());
            color = info.getColor();

            if (color == null) {
                depth++;
                color = findColor(info, depth);
                Log.logger.debug(stringTable[5] + color + " " + depth);
                // the color found further up is only logged
                return null;
            }
        }
        return color;
    }

    public void writeSceneNode(Anchor node, Color anchorColor) {
        Assembly assembly = currentNode().getKey();

        if (anchorColor != null)
            node.setColor(anchorColor, false, false);

        Date timestamp = new Date();
        node.setCreated(timestamp);
        node.setModified(timestamp, false);
        node.touch();
        if (node.getName() == null || node.getName().equals(""))
            node.setName(assembly.getName(), false);

        try {
            out.writeUTF(MeshBuilder.stringTable[11]);

            node.write(new OptionsBuilder().writer(out).baseName(baseName).currentName(currentName).tagged(false).path(null).textures(null));
            node.flush();
            node.close();

            out.writeUTF(stringTable[17]);
        } catch (
                IOException e) {
            Log.logger.error(stringTable[14]);
            Log.logger.error(Log.format(e));
        }
    }
}
