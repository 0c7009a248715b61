package unnamed;

import org.jogamp.java3d.ShaderAppearance;

/** A named shader parameter of an appearance; setting it passes the value to the appearance. */
public class Control<T> {
    private final AppearanceFactory2 factory;
    private final ShaderAppearance appearance;
    private final String name;
    private final Class<T> type;
    private T value;

    public Control(AppearanceFactory2 factory, ShaderAppearance appearance, String name, Class<T> type) {
        this.factory = factory;
        this.appearance = appearance;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = type.cast(value);
        factory.setParameter(appearance, name, value);
    }
}
