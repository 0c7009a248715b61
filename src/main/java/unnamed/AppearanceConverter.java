package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;

import java.awt.Color;

/**
 * Converter class for {@code ModelData_Appearance}.
 */
public class AppearanceConverter {

    private static final String warning;

    static {
        char[] array = "dcA\r\u0011#W_~A\u001a\u0011o[Eb\u0017\u000b\f;".toCharArray();
        int n = array.length;
        int k = 0x3b;
        int j = 0;
        // XOR-decode the message text
        do {
            int i;
            switch (j % 7) {
                case 0:
                    i = 0x11;
                    break;
                case 1:
                    i = 0x37;
                    break;
                case 2:
                    i = 0x5A;
                    break;
                case 3:
                    i = 0x55;
                    break;
                case 4:
                    i = 0x45;
                    break;
                case 5:
                    i = 0x74;
                    break;
                default:
                    i = 0x03;
                    break;
            }
            array[j] = (char) (array[j] ^ (k ^ i));
            j++;
        } while (j < n);
        warning = new String(array).intern();
    }

    public static ModelData_Appearance appearanceOf(SceneNode2 scenenode) {
        if (scenenode instanceof Assembly) {
            Assembly assembly = (Assembly) scenenode;
            Color color = assembly.getColor();
            return toAppearance(color);
        }
        return new ModelData_Appearance();
    }

    public static ModelData_Appearance toAppearance(Color rgb) {
        ModelData_Appearance md_appear = new ModelData_Appearance();
        if (rgb != null) {
            ModelData_Color md_color = toColorData(rgb);
            md_appear.Set(md_color);
        }
        return md_appear;
    }

    public static ModelData_Color toColorData(Color rgb) {
        String label = ModelDataConverter.getLabel();
        ModelData_Color md_color = new ModelData_Color();
        if (rgb != null) {
            int r = rgb.getRed();
            int g = rgb.getGreen();
            int b = rgb.getBlue();
            int a = rgb.getAlpha();
            md_color.Set(r, g, b, a);
            if (label == null) {
                return md_color;
            }
        }
        Log.logger.error(warning);
        return md_color;
    }

    public static Color toAwtColor(ModelData_Appearance modelDataAppearance) {
        if (modelDataAppearance != null) {
            ModelData_Color modelDataColor = new ModelData_Color();
            modelDataAppearance.ToColor(modelDataColor);
            if (modelDataColor != null) {
                Color color = new Color(modelDataColor.R(), modelDataColor.G(),
                        modelDataColor.B(), modelDataColor.A());
                return color;
            }
        }
        return null;
    }

}
