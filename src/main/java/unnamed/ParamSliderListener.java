package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import geometry.Matrix4;
import org.jogamp.vecmath.Matrix4d;

/**
 * Moves or turns the simulated item when one of the simulation frame's parameter sliders changes: a position
 * slider shifts the pivot by its distance from the start value, a rotation slider sets roll, pitch or yaw (degrees).
 */
class ParamSliderListener implements ChangeListener {
    final SimulationFrame owner;
    private final int start;
    private final Parameter parameter;

    ParamSliderListener(SimulationFrame owner, int start, Parameter parameter) {
        this.owner = owner;
        this.start = start;
        this.parameter = parameter;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        int v = ((JSlider) e.getSource()).getValue();
        parameter.firstValue = v;
        Account.Parameters p = owner.track.getParameters();
        if (parameter == p.positionX) {
            owner.pivot.x = v - start;
        } else if (parameter == p.positionY) {
            owner.pivot.y = v - start;
        } else if (parameter == p.positionZ) {
            owner.pivot.z = v - start;
        } else if (parameter == p.rotationX) {
            owner.rollAngle = v;
        } else if (parameter == p.rotationY) {
            owner.pitchAngle = v;
        } else if (parameter == p.rotationZ) {
            owner.yawAngle = v;
            owner.spin = Math.toRadians(v);
        }
        Matrix4d r = new Matrix4d();
        Matrix4 m = new Matrix4();
        m.rotZ(Math.toRadians(owner.yawAngle));
        r.rotY(Math.toRadians(owner.pitchAngle));
        m.mul(r);
        r.rotX(Math.toRadians(owner.rollAngle));
        m.mul(r);
        m.setTranslation(owner.pivot);
        owner.entity.applyTransform(m, owner.entity.getProperties(), true, true, false, true);
    }
}
