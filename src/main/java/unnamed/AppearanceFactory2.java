package unnamed;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.ShaderAttribute;
import org.jogamp.java3d.ShaderAttributeSet;
import org.jogamp.java3d.ShaderAttributeValue;

/**
 * Makes the shader appearances of a named shader and sets their parameters, which Java 3D keeps as
 * the shader attributes of each appearance (booleans pass as 0/1, doubles as floats).
 */
public class AppearanceFactory2 {
    private final String name;

    public AppearanceFactory2(String name) {
        this.name = name;
    }

    public static AppearanceFactory2 create(String name) {
        return new AppearanceFactory2(name);
    }

    public String getName() {
        return name;
    }

    /** A new appearance whose parameters can be changed while it is shown; {@code canvas} may be null. */
    public ShaderAppearance createAppearance(Canvas3D canvas) {
        ShaderAppearance a = new ShaderAppearance();
        a.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_READ);
        a.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_WRITE);
        ShaderAttributeSet set = new ShaderAttributeSet();
        set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_READ);
        set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_WRITE);
        a.setShaderAttributeSet(set);
        return a;
    }

    /** Sets parameter {@code key} of the appearance to {@code value}. */
    public void setParameter(ShaderAppearance appearance, String key, Object value) {
        Object v = value instanceof Boolean ? Integer.valueOf((Boolean) value ? 1 : 0)
                : value instanceof Double ? Float.valueOf(((Double) value).floatValue()) : value;
        ShaderAttributeSet set = appearance.getShaderAttributeSet();
        ShaderAttribute old = set.get(key);
        if (old instanceof ShaderAttributeValue && ((ShaderAttributeValue) old).getValue().getClass() == v.getClass()) {
            ((ShaderAttributeValue) old).setValue(v);
            return;
        }
        ShaderAttributeValue attr = new ShaderAttributeValue(key, v);
        attr.setCapability(ShaderAttributeValue.ALLOW_VALUE_READ);
        attr.setCapability(ShaderAttributeValue.ALLOW_VALUE_WRITE);
        set.put(attr);
    }

    /** A control of parameter {@code key} of the appearance, holding values of {@code type}. */
    public <T> Control<T> createControl(ShaderAppearance appearance, String key, Class<T> type) {
        return new Control<>(this, appearance, key, type);
    }

    /** Hands the appearance its parameters again, so that a renderer picks them up. */
    public void refresh(ShaderAppearance appearance) {
        appearance.setShaderAttributeSet(appearance.getShaderAttributeSet());
    }
}
