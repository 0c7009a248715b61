/*
 * Wraps one Java 3D light whose kind is chosen by configure as ambient, directional or point.
 * configure builds the node, then applies position, direction, color and influencing bounds
 * through the public setters. Every setter returns silently while no light exists, so a call
 * before configure, or after configure with an unknown type, changes nothing. The active flag and
 * index are plain bookkeeping and are never read or written by the light logic.
 */
package unnamed;

import geometry.F;

import org.jogamp.java3d.AmbientLight;
import org.jogamp.java3d.BoundingSphere;
import org.jogamp.java3d.DirectionalLight;
import org.jogamp.java3d.Light;
import org.jogamp.java3d.PointLight;

public class LightSource {

    private String name = "";

    private Light light = null;

    /**
     * Starts at 0, which matches no constant, so every type switch falls through to default until
     * configure assigns a type.
     */
    private int type = 0;

    public final static int AMBIENT = 1;

    public final static int DIRECTIONAL = 2;

    public final static int POINT = 3;

    private boolean active = false;

    /**
     * Holds -1 until setIndex is called; this class only stores and returns it.
     */
    private int index = -1;

    private geometry.Point3f position = null;

    public void setIndex(int v) {
        index = v;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Light getLight() {
        return light;
    }

    public LightSource() {
        light = null;
    }

    /**
     * Any earlier light is dropped first. For a type outside 1–3 the method returns before any
     * setter runs, so light stays null while name and type keep the new values.
     */
    public void configure(String name, int type, geometry.Color3 color,
                          geometry.Point3f position, F direction, double radius) {
        this.name = name;
        this.light = null;
        this.type = type;

        // All three kinds set capabilities 14–17. Directional and point lights also set 18 and 19.
        switch (this.type) {
            case AMBIENT:
                light = new AmbientLight();
                light.setCapability(14);
                light.setCapability(15);
                light.setCapability(16);
                light.setCapability(17);
                break;

            case DIRECTIONAL:
                light = new DirectionalLight();
                light.setCapability(18);
                light.setCapability(19);
                light.setCapability(14);
                light.setCapability(15);
                light.setCapability(16);
                light.setCapability(17);

                break;

            case POINT:
                light = new PointLight();
                light.setCapability(18);
                light.setCapability(19);
                light.setCapability(14);
                light.setCapability(15);
                light.setCapability(16);
                light.setCapability(17);
                break;

            default:
                return;
        }

        // All four setters can be called for any type, because position and direction each act
        // only on their matching kind. For example, a POINT light ignores direction, and an
        // AMBIENT light ignores both.
        setPosition2(position);
        setDirection2(direction);
        setColor(color);
        setRadius(radius);

    }

    /**
     * The cast is valid because type DIRECTIONAL is only ever paired with a DirectionalLight built
     * in configure.
     */
    public void setDirection2(F beam) {
        if (light == null) {
            return;
        }

        if (beam == null) {
            return;
        }

        switch (type) {
            case AMBIENT:
                return;
            case DIRECTIONAL:
                DirectionalLight input =
                        (DirectionalLight) light;
                input.setDirection(beam);
                return;

            case POINT:
                return;

            default:
                return;
        }
    }

    /**
     * Only a POINT light takes a position; a null point leaves the current one unchanged.
     */
    public void setPosition2(geometry.Point3f where) {
        if (light == null) {
            return;
        }

        if (where == null) {
            return;
        }

        switch (type) {
            case AMBIENT:
                return;
            case DIRECTIONAL:
                return;
            case POINT:
                PointLight input =
                        (PointLight) light;
                input.setPosition(where);
                return;

            default:
                return;
        }
    }

    public void setColor(geometry.Color3 v) {
        if (light == null) {
            return;
        }

        //A null color leaves the current color unchanged
        if (v != null) {
            light.setColor(v);
        }
    }

    /**
     * The sphere is always centred at the origin, not at the light's position. A point light at
     * (10,0,0) with radius 5 therefore has bounds that do not contain the light itself.
     */
    public void setRadius(double radius) {
        if (light == null) {
            return;
        }

        BoundingSphere bounds =
                new BoundingSphere(
                        new geometry.Point3d(0.0,
                                0.0,
                                0.0),
                        radius);

        light.setInfluencingBounds(bounds);

    }

    public void setLightEnabled(boolean mode) {
        if (light == null) {
            return;
        }

        //Makes no difference to 'active'
        light.setEnable(mode);
    }

    /**
     * Reports false when no light has been built, the same as a disabled light.
     */
    public boolean isLightEnabled() {
        if (light == null) {
            return false;
        }

        return light.getEnable();
    }

    public void setActive(boolean v) {
        active = v;
    }

    public boolean isActive() {
        return active;
    }
}
