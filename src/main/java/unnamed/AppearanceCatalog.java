package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import geometry.Color3;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.TransparencyAttributes;

/**
 * Caches Java 3D appearances and the attribute sets they are built from, keyed by style name.
 */
public class AppearanceCatalog {
    public static final Color whiteColor;
    public static final Color3 whiteVector;
    public static final Color redColor;
    public static final Color3 redVector;
    public static final Color greenColor;
    public static final Color3 greenVector;
    public static final Color blueColor;
    public static final Color3 blueVector;
    public static final Color yellowColor;
    public static final Color3 yellowVector;
    public static final Color lightGrayColor;
    public static final Color3 lightGrayVector;
    public static final Color darkGrayColor;
    public static final Color3 darkGrayVector;
    public static final Color blackColor;
    public static final Color3 blackVector;
    public Appearance unselectedAppearance;
    public static final Hashtable<TextAttribute, Object> fontAttributes;
    public static final int combineMode = 5;
    public static final int zeroValue = 0;
    public static final Composite halfAlphaComposite;
    public static final Composite lowAlphaComposite;
    public static final Composite faintAlphaComposite;
    public static final int maxLineBuffer = 12;
    public static final int sixValue = 6;
    public static final int fourValue = 4;
    public static final int twelveValue = 12;
    private static final boolean debugFlag = false;
    public static Color selectedColor;
    public static Color3 selectedVertexVector;
    public static Color3 hoveredVector;
    private static float selectedLineWidth;
    private static float selectedGlow;
    private static float hoveredGlow;
    private static float unselectedGlow;
    private static float lineWidthBase;
    private static float lineWidthMid;
    private static float lineWidthMax;
    private static int alphaTestFunction;
    private static float alphaTestValue;
    private static float shininess;
    public static float ambientScale;
    public static float specularScale;
    public static float maxScale;
    public static Map<String, Color3> presetColors;
    public static Map<String, Color3> alternateColors;
    public static Map<String, Color3> overrideColors;
    private LineAttributes defaultLineAttributes = null;
    private Material defaultMaterial = null;
    private ColoringAttributes coloringAttributes;
    private RenderingAttributes renderingAttributes;
    private TextureAttributes textureAttributes;
    private static Color3 axisRedVector;
    private static Color3 axisGreenVector;
    private static Color3 axisBlueVector;

    private PropertyBag settings;
    private Map<String, TransparencyAttributes> transparencyByKey;
    private Map<String, PolygonAttributes> polygonByKey;
    private Map<String, LineAttributes> lineByKey;
    private Map<String, PointAttributes> pointByKey;
    private Map<String, Material> materialByKey;
    private Map<String, Appearance> appearanceCache;
    private static volatile int[] cvOrdinalMap;
    private static final String[] strings;


    public static Appearance newAppearance() { return new Appearance(); }

    public static Color colorFromVector(Color3 vec) {
        NamedColor2[] namedColors = NamedColor2.values();

        for(int i = 0; i < namedColors.length; ++i) {
            NamedColor2 cm = namedColors[i];
            if(cm.toVector().equals(vec)) {
                return cm.toColor();
            }
        }

        int r = (int)(255.0F * vec.x);
        int g = (int)(255.0F * vec.y);
        int b = (int)(255.0F * vec.z);
        return new Color(r, g, b);
    }

    private void putMaterial(Material m, String key) {
        this.materialByKey.put(key, (Material)m.cloneNodeComponent(true));
    }

    private void putPointAttributes(PointAttributes pa, String key) {
        this.pointByKey.put(key, (PointAttributes)pa.cloneNodeComponent(true));
    }

    private void putLineAttributes(LineAttributes la, String key) {
        this.lineByKey.put(key, (LineAttributes)la.cloneNodeComponent(true));
    }

    private void putTransparencyAttributes(TransparencyAttributes ta, String key) {
        this.transparencyByKey.put(key, (TransparencyAttributes)ta.cloneNodeComponent(true));
    }

    private void putPolygonAttributes(PolygonAttributes pa, String key) {
        this.polygonByKey.put(key, (PolygonAttributes)pa.cloneNodeComponent(true));
    }

    private void setAllTransparency(float transparency) {
        Iterator iterator = this.transparencyByKey.entrySet().iterator();

        while(iterator.hasNext()) {
            TransparencyAttributes ta = (TransparencyAttributes)((Map.Entry)iterator.next()).getValue();
            if(ta != null) {
                ta.setTransparency(transparency);
            }
        }
    }

    private static void putSelectedColor(Color3 color, String key) {
        presetColors.put(key, color);
    }

    public static void putAlternateColor(Color3 color, String key) {
        alternateColors.put(key, color);
    }

    public static Color3 resolveAlternateVector(SelectionState state, String key, Color defaultColor, Appearance defaultAppearance) {
        if(defaultAppearance != null) {
            Material color1 = defaultAppearance.getMaterial();
            if(color1 != null) {
                Color3 mat1 = new Color3();
                color1.getDiffuseColor(mat1);
                return mat1;
            }
        }

        Color3 color = null;
        if(alternateColors.containsKey(key)) {
            color = (Color3)alternateColors.get(key);
        }

        return color != null?color:new Color3((float)defaultColor.getRed() / 255.0F, (float)defaultColor.getGreen() / 255.0F, (float)defaultColor.getBlue() / 255.0F);
    }

    public static Color3 resolveSelectedVector(SelectionState state, String key, Color defaultColor, Appearance defaultAppearance) {
        if(state == SelectionState.SELECTED_VERTEX) {
            return selectedVertexVector;
        } else {
            if(defaultAppearance != null) {
                Material color1 = defaultAppearance.getMaterial();
                if(color1 != null) {
                    Color3 mat1 = new Color3();
                    color1.getDiffuseColor(mat1);
                    return mat1;
                }
            }

            Color3 color = null;
            if(presetColors.containsKey(key)) {
                color = (Color3)presetColors.get(key);
            }

            return color != null?color:new Color3((float)defaultColor.getRed() / 255.0F, (float)defaultColor.getGreen() / 255.0F, (float)defaultColor.getBlue() / 255.0F);
        }
    }

    public static Color resolveColor(SelectionState state, String key, Color defaultColor, Appearance defaultAppearance) {
        if(state == SelectionState.SELECTED_VERTEX) {
            return selectedColor;
        } else {
            if(defaultAppearance != null) {
                Material color1 = defaultAppearance.getMaterial();
                if(color1 != null) {
                    Color3 mat1 = new Color3();
                    color1.getDiffuseColor(mat1);
                    return colorFromVector(mat1);
                }
            }

            Color3 color = null;
            if(presetColors.containsKey(key)) {
                color = (Color3)presetColors.get(key);
            }

            return color != null?colorFromVector(color):defaultColor;
        }
    }

    private static void putOverrideColor(Color3 color, String key) {
        overrideColors.put(key, color);
    }

    public static Color vectorToColor(Color3 vector) {
        int r = (int)(255.0F * vector.x);
        int g = (int)(255.0F * vector.y);
        int b = (int)(255.0F * vector.z);
        return new Color(r, g, b);
    }

    public static Color3 colorToVector(Color c) {
        return new Color3((float)c.getRed() / 255.0F, (float)c.getGreen() / 255.0F, (float)c.getBlue() / 255.0F);
    }

    public static void loadSettings(AppContext3 context) {
        PropertyBag props = context == null?new PropertyBag():context.getSettings();
        if(props.contains(strings[1])) {
            shininess = (float)((Double)props.get(strings[54])).doubleValue();
        }

        if(props.contains(strings[23])) {
            selectedVertexVector = (Color3)props.get(strings[52]);
            selectedColor = colorFromVector(selectedVertexVector);
        }

        if(props.contains(strings[77])) {
            lineWidthBase = (float)((Double)props.get(strings[60])).doubleValue();
            lineWidthMax = lineWidthBase;
            lineWidthMid = lineWidthBase;
        }

        if(props.contains(strings[25])) {
            lineWidthMax = (float)((Double)props.get(strings[94])).doubleValue();
            lineWidthMid = lineWidthMax;
        }

        if(props.contains(strings[47])) {
            lineWidthMid = (float)((Double)props.get(strings[6])).doubleValue();
        }

        lineWidthMax = 2.0F * lineWidthMid;
        if(props.contains(strings[24])) {
            selectedLineWidth = (float)((Double)props.get(strings[82])).doubleValue();
            hoveredGlow = selectedLineWidth;
            selectedGlow = selectedLineWidth;
            unselectedGlow = selectedLineWidth;
        }

        if(props.contains(strings[32])) {
            hoveredGlow = (float)((Double)props.get(strings[73])).doubleValue();
            selectedGlow = hoveredGlow;
            unselectedGlow = hoveredGlow;
        }

        if(props.contains(strings[13])) {
            selectedGlow = (float)((Double)props.get(strings[43])).doubleValue();
        }

        if(props.contains(strings[98])) {
            unselectedGlow = (float)((Double)props.get(strings[33])).doubleValue();
        }

        if(props.contains(strings[35])) {
            alphaTestFunction = (Integer)props.get(strings[63]);
        }

        if(props.contains(strings[80])) {
            alphaTestValue = (float)((Double)props.get(strings[11])).doubleValue();
        }

        axisRedVector = (Color3)props.get(strings[8]);
        axisGreenVector = (Color3)props.get(strings[101]);
        axisBlueVector = (Color3)props.get(strings[75]);
        if(axisRedVector == null) {
            axisRedVector = new Color3(Color.red);
        }

        if(axisGreenVector == null) {
            axisGreenVector = new Color3(Color.green);
        }

        if(axisBlueVector == null) {
            axisBlueVector = new Color3(Color.blue);
        }

    }

    public AppearanceCatalog () {
        this.coloringAttributes = null;
        this.renderingAttributes = null;
        this.textureAttributes = null;
        this.settings = new PropertyBag();
        this.transparencyByKey = new HashMap();
        this.polygonByKey = new HashMap();
        this.lineByKey = new HashMap();
        this.pointByKey = new HashMap();
        this.materialByKey = new HashMap();
        this.appearanceCache = new HashMap();
        this.defaultLineAttributes = new LineAttributes(1.0F, 0, true);
        this.defaultLineAttributes.setLineAntialiasingEnable(true);
        this.defaultLineAttributes.setCapability(1);
        this.defaultMaterial = new Material();
        this.defaultMaterial.setCapability(0);
        this.defaultMaterial.setCapability(1);
        this.defaultMaterial.setLightingEnable(true);
        this.defaultMaterial.setShininess(shininess);
        this.coloringAttributes = new ColoringAttributes();
        this.coloringAttributes.setShadeModel(1);
        this.renderingAttributes = new RenderingAttributes();
        this.renderingAttributes.setCapability(3);
        this.renderingAttributes.setCapability(11);
        this.renderingAttributes.setCapability(1);
        this.renderingAttributes.setCapability(13);
        this.renderingAttributes.setCapability(10);
        this.renderingAttributes.setAlphaTestFunction(alphaTestFunction);
        this.renderingAttributes.setAlphaTestValue(alphaTestValue);
        this.textureAttributes = new TextureAttributes();
        this.textureAttributes.setTextureMode(5);
        PointAttributes pa = new PointAttributes();
        pa.setPointSize(20.0F);
        pa.setPointAntialiasingEnable(false);
        this.putPointAttributes(pa, strings[14]);
        this.putSelectedColor(redVector, strings[88]);
        LineAttributes la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(2.0F);
        la1.setLinePattern(2);
        this.putLineAttributes(la1, strings[15]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(1.5F);
        this.putLineAttributes(la1, strings[53]);
        this.putLineAttributes(la1, strings[51]);
        this.putLineAttributes(la1, strings[104]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(1.0F);
        la1.setLinePattern(0);
        this.putLineAttributes(la1, strings[37]);
        this.putLineAttributes(la1, strings[20]);
        this.putLineAttributes(la1, strings[50]);
        this.putLineAttributes(la1, strings[97]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(2.0F);
        la1.setLinePattern(0);
        this.putLineAttributes(la1, strings[3]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(2.0F);
        la1.setLinePattern(2);
        this.putLineAttributes(la1, strings[64]);
        this.putLineAttributes(la1, strings[76]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(1.0F);
        la1.setLinePattern(2);
        this.putLineAttributes(la1, strings[46]);
        this.putLineAttributes(la1, strings[83]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(1.0F);
        this.putLineAttributes(la1, strings[16]);
        this.putLineAttributes(la1, strings[61]);
        this.putLineAttributes(la1, strings[40]);
        this.putLineAttributes(la1, strings[29]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(3.0F);
        this.putLineAttributes(la1, strings[41]);
        this.putLineAttributes(la1, strings[0]);
        this.putLineAttributes(la1, strings[68]);
        this.putLineAttributes(la1, strings[2]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(2.0F);
        this.putLineAttributes(la1, strings[55]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(6.0F);
        this.putLineAttributes(la1, strings[62]);
        la1 = new LineAttributes();
        la1.setLineAntialiasingEnable(true);
        la1.setLineWidth(2.0F);
        this.putLineAttributes(la1, strings[42]);
        this.putLineAttributes(la1, strings[21]);
        PolygonAttributes pa1 = new PolygonAttributes();
        pa1.setPolygonMode(2);
        pa1.setCullFace(0);
        pa1.setBackFaceNormalFlip(true);
        this.putPolygonAttributes(pa1, strings[57]);
        this.putPolygonAttributes(pa1, strings[103]);
        this.putPolygonAttributes(pa1, strings[17]);
        this.putPolygonAttributes(pa1, strings[30]);
        this.putPolygonAttributes(pa1, strings[22]);
        this.putPolygonAttributes(pa1, strings[65]);
        this.putPolygonAttributes(pa1, strings[31]);
        this.putPolygonAttributes(pa1, strings[67]);
        pa1 = new PolygonAttributes();
        pa1.setPolygonMode(2);
        pa1.setCullFace(1);
        this.putPolygonAttributes(pa1, strings[5]);
        this.putPolygonAttributes(pa1, strings[91]);
        this.putPolygonAttributes(pa1, strings[89]);
        pa1 = new PolygonAttributes();
        pa1.setPolygonMode(1);
        pa1.setCullFace(0);
        this.putPolygonAttributes(pa1, strings[78]);
        TransparencyAttributes ta = new TransparencyAttributes();
        ta.setTransparencyMode(0);
        ta.setTransparency(0.1F);
        this.putTransparencyAttributes(ta, strings[38]);
        ta = new TransparencyAttributes();
        ta.setTransparencyMode(0);
        ta.setTransparency(0.3F);
        this.putTransparencyAttributes(ta, strings[71]);
        this.putTransparencyAttributes(ta, strings[39]);
        this.putTransparencyAttributes(ta, strings[26]);
        this.putTransparencyAttributes(ta, strings[81]);
        this.putTransparencyAttributes(ta, strings[79]);
        this.putTransparencyAttributes(ta, strings[36]);
        this.putTransparencyAttributes(ta, strings[10]);
        this.putTransparencyAttributes(ta, strings[99]);
        this.putTransparencyAttributes(ta, strings[30]);
        this.putTransparencyAttributes(ta, strings[22]);
        this.putTransparencyAttributes(ta, strings[65]);
        this.putTransparencyAttributes(ta, strings[90]);
        this.putTransparencyAttributes(ta, strings[48]);
        this.putTransparencyAttributes(ta, strings[100]);
        this.putTransparencyAttributes(ta, strings[92]);
        this.putTransparencyAttributes(ta, strings[58]);
        this.putTransparencyAttributes(ta, strings[96]);
        this.putTransparencyAttributes(ta, strings[56]);
        this.putTransparencyAttributes(ta, strings[44]);
        this.putTransparencyAttributes(ta, strings[12]);
        this.putTransparencyAttributes(ta, strings[102]);
        this.putTransparencyAttributes(ta, strings[86]);
        ta = new TransparencyAttributes();
        ta.setTransparencyMode(0);
        ta.setTransparency(0.7F);
        this.putTransparencyAttributes(ta, strings[66]);
        ta = new TransparencyAttributes();
        ta.setTransparencyMode(0);
        ta.setTransparency(1.0F);
        this.putTransparencyAttributes(ta, strings[19]);
        this.putTransparencyAttributes(ta, strings[103]);
        this.putTransparencyAttributes(ta, strings[93]);
        this.putTransparencyAttributes(ta, strings[49]);
        this.putOverrideColor(whiteVector, strings[38]);
        this.putOverrideColor(whiteVector, strings[4]);
        this.putOverrideColor(whiteVector, strings[74]);
        this.putOverrideColor(axisRedVector, strings[59]);
        this.putOverrideColor(axisGreenVector, strings[84]);
        this.putOverrideColor(axisBlueVector, strings[87]);
        this.putOverrideColor(redVector, strings[27]);
        this.putOverrideColor(blueVector, strings[34]);
        this.putOverrideColor(greenVector, strings[18]);
        this.putOverrideColor(redVector, strings[85]);
        this.putOverrideColor(yellowVector, strings[28]);
        this.putOverrideColor(yellowVector, strings[95]);
        this.putOverrideColor(yellowVector, strings[103]);
        this.putOverrideColor(greenVector, strings[30]);
        this.putOverrideColor(greenVector, strings[22]);
        this.putOverrideColor(redVector, strings[65]);
        this.putOverrideColor(whiteVector, strings[69]);
        this.putOverrideColor(redVector, strings[7]);
        this.unselectedAppearance = this.createAppearance(this.buildAppearanceKey(SelectionState.UNSELECTED, strings[45], "", "", yellowColor, (Canvas)null, false));

    }

    public static Color3 resolveOverrideVector(SelectionState state, String key, Color defaultColor) {
        Color3 color = null;
        if(overrideColors.containsKey(key)) {
            color = (Color3)overrideColors.get(key);
        }

        if(color != null) {
            return color;
        } else {
            switch(getCvOrdinalMap()[state.ordinal()]) {
            case 1:
                return defaultColor == null?hoveredVector:new Color3((float)defaultColor.getRed() / 255.0F, (float)defaultColor.getGreen() / 255.0F, (float)defaultColor.getBlue() / 255.0F);
            case 2:
            default:
                return defaultColor == null?hoveredVector:new Color3((float)defaultColor.getRed() / 255.0F, (float)defaultColor.getGreen() / 255.0F, (float)defaultColor.getBlue() / 255.0F);
            case 3:
                return selectedVertexVector;
            case 4:
                return defaultColor == null?hoveredVector:new Color3((float)defaultColor.getRed() / 255.0F, (float)defaultColor.getGreen() / 255.0F, (float)defaultColor.getBlue() / 255.0F);
            }
        }
    }

    private String buildAppearanceKey(SelectionState state, String style, String suffix, String variant, Color defaultColor, Canvas canvas, boolean includeAlpha) {
        return AppearanceFactory.buildKey(state, style, suffix, variant, defaultColor, canvas, includeAlpha, this.transparencyByKey, this.polygonByKey, this.lineByKey, this.pointByKey, this.materialByKey);
    }

    private Appearance createAppearance(String key) {
        return AppearanceFactory.create(key, this.transparencyByKey, this.polygonByKey, this.lineByKey, this.pointByKey, this.materialByKey, this.defaultLineAttributes, this.renderingAttributes, lineWidthBase, lineWidthMid, lineWidthMax, shininess);
    }

    public static Material createMaterial(int red, int green, int blue, float shine) {
        Color3 color = new Color3((float)red / 255.0F, (float)green / 255.0F, (float)blue / 255.0F);
        Material mat = new Material();
        mat.setCapability(0);
        mat.setCapability(1);
        mat.setLightingEnable(true);
        mat.setShininess(shine);
        mat.setDiffuseColor(color);
        mat.setAmbientColor(new Color3(0.0F, 0.0F, 0.0F));
        mat.setSpecularColor(new Color3(0.5F, 0.5F, 0.5F));
        return mat;
    }

    public Appearance getAppearance(SelectionState state, String styleKey, String selectedStyleKey, String materialKey, Color defaultColor, Canvas canvas, boolean highlight) {
        String key = this.buildAppearanceKey(state, styleKey, selectedStyleKey, materialKey, defaultColor, canvas, highlight);
        Appearance app = this.appearanceCache.get(key);
        if(app == null) {
            app = this.createAppearance(key);
            this.appearanceCache.put(key, app);
            if(this.appearanceCache.size() % 10 == 0) {
                Log.logger.debug(strings[9] + this.appearanceCache.size());
            }
        }

        return app;
    }

    public Appearance selectAppearance(String styleKey, boolean selected, boolean hovered, float alpha, String selectedStyleKey, String materialKey, Color defaultColor, Canvas canvas, boolean highlight) {
        SelectionState state = SelectionState.UNSELECTED;
        if(selected) {
            state = SelectionState.SELECTED;
        } else if(hovered) {
            state = SelectionState.HOVERED;
        }

        Appearance app = this.getAppearance(state, styleKey, selectedStyleKey, (String)null, defaultColor, canvas, highlight);
        if(!strings[72].equals(selectedStyleKey) && !selected && !hovered && alpha != -1.0F) {
            Appearance testApp = (Appearance)app.cloneNodeComponent(true);
            TransparencyAttributes ta = new TransparencyAttributes();
            ta.setTransparencyMode(0);
            ta.setTransparency(alpha);
            testApp.setTransparencyAttributes(ta);
            app = testApp;
        }

        if(AppContext3.current() != null && AppContext3.current().isWireframe()) {
            Appearance testApp = (Appearance)app.cloneNodeComponent(true);
            PolygonAttributes pa = new PolygonAttributes();
            pa.setPolygonMode(1);
            testApp.setPolygonAttributes(pa);
            app = testApp;
        }

        return app;
    }

    static int[] getCvOrdinalMap() {
        try {
            int[] cached = cvOrdinalMap;
            if(cached != null) {
                return cached;
            }
        } catch(NoSuchFieldError e) {
            throw e;
        }

        int[] map = new int[SelectionState.values().length];

        try {
            map[SelectionState.HOVERED.ordinal()] = 4;
        } catch(NoSuchFieldError e) {
            ;
        }

        try {
            map[SelectionState.SELECTED.ordinal()] = 2;
        } catch(NoSuchFieldError e) {
            ;
        }

        try {
            map[SelectionState.SELECTED_VERTEX.ordinal()] = 3;
        } catch(NoSuchFieldError e) {
            ;
        }

        try {
            map[SelectionState.UNSELECTED.ordinal()] = 1;
        } catch(NoSuchFieldError e) {
            ;
        }

        cvOrdinalMap = map;
        return map;
    }

    static {
        // Decodes the string table from two blocks of length-prefixed, XOR-masked chunks
        String[] decoded = new String[105];
        int count = 0;
        String data = "h\"~v\u001a3\u0014h*g`U9ug9r+G#}g3y`G8\u0006h\"~v\u001a1\u0004k5{a\u0005~2~qQ\u0003k5o\u0017h*g`U9ug9r+X\"zl\r~a@#Y`>\u0006j;z`F*\u0012h*g`U9ug9r+U3}z\bra\u0014H*g`U9ug9rv\u0014(uj2ra\u000ek\u0006d;enQ9\u0019h*g`U9ug9r+U'da;C`G?Bh6b`\u0003o5p\u0017h*g`U9ug9r+G.xl9c`P\fxf-\u0005y5~k@\u0006m;dmQ/\u0007d?vvA9q\u0004o;t`\u0002f1\u000ba3saQ%:o;t`\u0004n(~a\u0006a;yaX.\u0007y6vkQem\u0018h*g`U9ug9r+G.xl9c`P\b{e5e\u001ch*g`U9ug9r+G.xl9c`P\u0007}g?@lP?|\u0017h*g`U9ug9r+X\"zl\r~a@#Yh\"\u0004s5y`\u0005l(ejF\tz?{`W?}f4\u0006j;z`F*\u0007y6vkQel\u0005z5{lP\u0016h*g`U9ug9r+\\$bl(ras'{~\u0019h*g`U9ug9r+A%gl6rf@.pN6xr\u0005~;c`F\u001ch*g`U9ug9r+U'da;C`G?R|4tq]$z\u0005j6xpP\u0004}2~k\u0005n6vvG\u0006{?pl[%\u0005o(vhQ\u0004h\"~v\tz?{`W?}f4\u0017h*g`U9ug9r+G.xl9c`P\fxf-\u0007y(rs].c\u0007m?qdA'`\u000bm;dmQ/:}2~k\u0017h*g`U9ug9r+X\"zl\r~a@#Y`>\u0007z?tq]$z\u0004\u007f5~a\u0004}3tn\u0004l>p`";
        int dataLength = data.length();
        int chunkLength = 6;
        int pos = -1;
        int key = 112;
        boolean secondBlock = false;

        while(true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch(charIndex % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 68;
                    break;
                case 5:
                    mask = 59;
                    break;
                default:
                    mask = 100;
                    break;
                }
                chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
                charIndex++;
            } while(charIndex < chars.length);

            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if(pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }

            if(secondBlock) {
                break;
            }

            data = "F\u0004IN{\u0017[I\u0017\\\u0005i\u0000VB\u0017MN~&UK\u001bK\u0004K\u001dWN\u0014F\u0004IN{\u0017[I\u0017\\\u0005i\rSI\u001dWNi\u0016\u0005U\u001bL_\u007f\u0005@\u001cVXn\u0007T\u0001KM{\u0006_\bB\u001aONv\nJB\u0006F\fPX4\u001d\u0014F\u0004IN{\u0017[I\u0017\\\u0005v\fTB#POn\r\u0005K\u0015[Nv\tO\u001d^Cv\f]O\u0000\u001cF\u0004IN{\u0017[I\u0017\\\u0005{\tJO\u0015mNi\u0011|R\u001aZ_s\nT\u000bC\u0015JC\u007f\u0001\u0014E\u001bUO\u0007W\u0018XE\u007fK@\u0005A\u0015PEn\u0004J\u0011JC\u0006F\fPX4\u001c\u0005A\u0006XF\u007f\tt\u0015WXI\u0000HN\u0012\u0007H\u0002\\Yv\u0004C\u0006H\u0004XZo\u0000\u0016F\u0004IN{\u0017[I\u0017\\\u0005r\nLB\u0006\\O]\tUP\u0004S\u0011A_\u0013F\u0004IN{\u0017[I\u0017\\\u0005{\u001dST6U^\u007f\rU\u001bL_\u007fKJK\u0015WE\u007f\u0001\u0014F\u0004IN{\u0017[I\u0017\\\u0005v\fTB#POn\r\tP\u001dKN|\u0017[J\u0011\u0006T\u001cXOu\u0012\u0019F\u0004IN{\u0017[I\u0017\\\u0005{\tJO\u0015mNi\u0011lF\u0018LN\u0006Q\u001bU^w\u0000\u001cF\u0004IN{\u0017[I\u0017\\\u0005i\u0000VB\u0017MN~)SI\u0011nB~\u0011R\u0006O\u001d]O\u007f\u000b\u0006F\fPX4\u001c\tO\u001d^Cv\f]O\u0000\u0004Q\u0011PG\u0006F\fPX4\u001f\u0005B\u0006KDh\u0006T\u0004QNh\u0000\u0003D\u0001M\bD\rUBt\u0001_U\u0004D\u0018P[\u000bS\u0006XEi\u0015[U\u0011W_\u0017F\u0004IN{\u0017[I\u0017\\\u0005v\fTB#POn\rwF\f\u0006O\u0015WOv\u0000\u0006E\u001bLE~\u0016\u0005@\u0001PO\u007f\u0019F\u0004IN{\u0017[I\u0017\\\u0005o\u000bIB\u0018\\Hn\u0000^`\u0018V\\\u0004F\u0006\\J\u0004T\u0018XI\u0014F\u0004IN{\u0017[I\u0017\\\u0005{\u001dST3KN\u007f\u000b\u0004O\u0015CN\tN\u001aOBi\fXK\u0011\u0007H\u0001MGs\u000b_";
            dataLength = data.length();
            chunkLength = 24;
            pos = -1;
            key = 94;
            secondBlock = true;
        }

        strings = decoded;
        whiteColor = NamedColor2.COLOR_WHITE.toColor();
        whiteVector = NamedColor2.COLOR_WHITE.toVector();
        redColor = NamedColor2.COLOR_RED.toColor();
        redVector = NamedColor2.COLOR_RED.toVector();
        greenColor = NamedColor2.COLOR_GREEN.toColor();
        greenVector = NamedColor2.COLOR_GREEN.toVector();
        blueColor = NamedColor2.COLOR_BLUE.toColor();
        blueVector = NamedColor2.COLOR_BLUE.toVector();
        yellowColor = NamedColor2.COLOR_YELLOW.toColor();
        yellowVector = NamedColor2.COLOR_YELLOW.toVector();
        lightGrayColor = NamedColor2.COLOR_LIGHT_GRAY.toColor();
        lightGrayVector = NamedColor2.COLOR_LIGHT_GRAY.toVector();
        darkGrayColor = NamedColor2.COLOR_DARK_GRAY.toColor();
        darkGrayVector = NamedColor2.COLOR_DARK_GRAY.toVector();
        blackColor = NamedColor2.COLOR_BLACK.toColor();
        blackVector = NamedColor2.COLOR_BLACK.toVector();
        fontAttributes = new Hashtable();
        fontAttributes.put(TextAttribute.FAMILY, strings[70]);
        fontAttributes.put(TextAttribute.FOREGROUND, Color.WHITE);
        fontAttributes.put(TextAttribute.SIZE, new Float(15.0F));
        halfAlphaComposite = AlphaComposite.getInstance(3, 0.5F);
        lowAlphaComposite = AlphaComposite.getInstance(3, 0.2F);
        faintAlphaComposite = AlphaComposite.getInstance(3, 0.1F);
        selectedColor = whiteColor;
        selectedVertexVector = whiteVector;
        hoveredVector = blueVector;
        selectedLineWidth = 1.0F;
        selectedGlow = 1.0F;
        hoveredGlow = 1.0F;
        unselectedGlow = 1.0F;
        lineWidthBase = 1.0F;
        lineWidthMid = 1.0F;
        lineWidthMax = 1.0F;
        alphaTestFunction = 2;
        alphaTestValue = 1.0F;
        shininess = 64.0F;
        ambientScale = 1.0F;
        specularScale = 2.0F;
        maxScale = 5.0F;
        axisRedVector = new Color3(Color.red);
        axisGreenVector = new Color3(Color.green);
        axisBlueVector = new Color3(Color.blue);
        presetColors = new HashMap();
        alternateColors = new HashMap();
        overrideColors = new HashMap();
    }

    /** The shared catalog of the default styles (declared last: built after the static colours). */
    public static final AppearanceCatalog DEFAULT = new AppearanceCatalog();
}
