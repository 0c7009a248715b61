package unnamed;

import app.input.KeyBinding;
import app.input.ModifierSet;
import app.input.ModifierState;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector2d;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.swing.Timer;

/**
 * Moves the camera of a view from keys and pointer drags: it follows the keys held and the drag of the
 * view's canvas and, some 30 times a second while it acts, asks {@link #update} for the new camera pose.
 */
public abstract class AbstractNavigator {
    /** The keys held down, among those bound. */
    public static final class Keys {
        private final Set<Integer> down = new HashSet<>();

        public synchronized boolean isDown(int keyCode) {
            return down.contains(keyCode);
        }

        synchronized void set(int keyCode, boolean pressed) {
            if (pressed) {
                down.add(keyCode);
            } else {
                down.remove(keyCode);
            }
        }

        synchronized boolean any() {
            return !down.isEmpty();
        }
    }

    protected final PovView view;
    protected final Canvas canvas;
    /** The point the speed is measured from (the view's focus). */
    protected Point3d focus = new Point3d();
    protected final PointerState pointer = new PointerState();
    protected final Keys keys = new Keys();
    private final Map<Integer, Runnable> bindings = new HashMap<>();
    private volatile int modifiers;
    private final Timer timer;
    private long lastTick;

    protected AbstractNavigator(PovView view) {
        this.view = view;
        this.canvas = view.getCanvas();
        timer = new Timer(33, e -> tick());
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                modifiers = e.getModifiersEx();
                if (bindings.containsKey(e.getKeyCode())) {
                    keys.set(e.getKeyCode(), true);
                    Runnable r = bindings.get(e.getKeyCode());
                    if (r != null) {
                        r.run();
                    }
                }
                if (onKeyPressed(e)) {
                    e.consume();
                }
                start();
            }

            @Override
            public void keyReleased(KeyEvent e) {
                modifiers = e.getModifiersEx();
                keys.set(e.getKeyCode(), false);
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                modifiers = e.getModifiersEx();
                pointer.press(e.getX(), e.getY());
                canvas.requestFocusInWindow();
                start();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                modifiers = e.getModifiersEx();
                pointer.drag(e.getX(), e.getY());
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                modifiers = e.getModifiersEx();
                pointer.release();
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
    }

    /** Follows {@code keyCode}; {@code action} (or null) runs when it is pressed. */
    protected void bindKey(int keyCode, Runnable action) {
        bindings.put(keyCode, action);
    }

    /** Whether the modifiers (buttons and keys) held now are those of one of the binding's sets. */
    protected boolean isActive(KeyBinding binding) {
        ModifierState now = new ModifierState(modifiers);
        for (ModifierSet s : binding.getModifierSets()) {
            if (now.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /** The camera pose (camera to world). */
    protected Matrix4 viewMatrix() {
        return canvas.getPose();
    }

    /** Distance of the camera from {@code p}. */
    protected double distanceTo(Point3d p) {
        Point3d eye = new Point3d();
        canvas.readCamera(null, eye, null, null);
        return eye.distance(p);
    }

    /** The speed (units a second) for a camera at {@code distance}: a share of it set by the navigation level. */
    protected double scaleSpeed(double distance) {
        return Math.max(distance, 0.1) * KeyNavigator.getLevel() / 100.0;
    }

    /** The new camera pose after {@code dt} seconds; null to keep it. */
    protected abstract Matrix4 update(Matrix4 camera, double dt);

    /** Handles a key press; true when it was used. */
    protected boolean onKeyPressed(KeyEvent evt) {
        return false;
    }

    /** Whether the navigator acts on the current input. */
    protected abstract boolean canHandle(Details details);

    private void start() {
        if (!timer.isRunning()) {
            lastTick = System.nanoTime();
            timer.start();
        }
    }

    private void tick() {
        long now = System.nanoTime();
        double dt = (now - lastTick) / 1e9;
        lastTick = now;
        if (!keys.any() && pointer.anchor == null) {
            timer.stop();
            return;
        }
        if (view.getFocus() != null) {
            focus = new Point3d(view.getFocus().getPosition(true));
        }
        Matrix4 m = update(viewMatrix(), dt);
        if (m != null) {
            canvas.setPose(m);
        }
    }

    /** {@code camera} moved by {@code offset} in its own plane: x to the right, y forward. */
    public static Matrix4 translate(Matrix4 camera, Vector2d offset) {
        Matrix4 t = MatrixOps.identity();
        t.setTranslation(new org.jogamp.vecmath.Vector3d(offset.x, 0, -offset.y));
        return MatrixOps.multiply(camera, t);
    }

    /** A pointer move in pixels as a move on the canvas plane, in world units (y up). */
    public static Vector2d toCanvasOffset(Canvas canvas, Vector2d pixels) {
        if (pixels == null) {
            return null;
        }
        double s = canvas.getExtent() / Math.max(1, canvas.getWidth());
        return new Vector2d(pixels.x * s, -pixels.y * s);
    }
}
