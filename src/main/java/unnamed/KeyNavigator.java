package unnamed;

import app.input.KeyBinding;
import app.input.ModifierState;

import annotations.NotNull;
import annotations.Nullable;

import geometry.Anchor;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector2d;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

public class KeyNavigator extends AbstractNavigator {

	static final double BASE_SPEED = 5;
	private static final double FAST_SPEED = 10;
	private static final double FULL_PERCENT = 100;
	static double level = BASE_SPEED;
	static double zoom = 0.5f;

	@NotNull
	public static final KeyBinding defaultTool;

	private static final String[] STRINGS;

	static final Set<Integer> keyCodes = createKeyCodes();

	public static List<KeyBinding> getTools() {
		return CollectionUtils.listOf(
				defaultTool);
	}


	@NotNull public static IconSpec createPrimaryTool() {
		return new IconSpec(STRINGS[0]);
	}

	static Set<Integer> createKeyCodes() {
		Set<Integer> s = new TreeSet<>(CollectionUtils.listOf(
				KeyEvent.VK_DOWN,KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP,
			KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL));
		return s;
	}

	static {
		// unpack the length-prefixed, xor-masked string table
		String[] decoded = new String[3];
		int count = 0;
		String packed = "xe]\u000eh\b|_kE\bXe]\u000eh\b|S\u0010zaM\u0013/\u000b}BpD\t/\rzWc";
		int packedLength = packed.length();
		char segmentLength = 10;
		int offset = -1;
		while( true ) {
			offset++;
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int pos = 0;
			do {
				int key;
				switch( pos % 7 ) {
					case 0:
						key = 39;
						break;
					case 1:
						key = 21;
						break;
					case 2:
						key = 58;
						break;
					case 3:
						key = 118;
						break;
					case 4:
						key = 30;
						break;
					case 5:
						key = 120;
						break;
					default:
						key = 25;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (17 ^ key));
				pos++;
			} while( pos < chars.length );
			decoded[count++] = new String(chars).intern();
			if( (offset += segmentLength) < packedLength ) {
				segmentLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		STRINGS = decoded;

		defaultTool = new KeyBinding(STRINGS[1], new IconSpec(STRINGS[2]), new ModifierState(1024));
	}

	private static SmoothingMode mode = SmoothingMode.SMOOTH;

	public static void setMode( SmoothingMode mode ) {

		KeyNavigator.mode = mode;
	}

	public static SmoothingMode getMode() {
		return mode;
	}

	public static void setLevel( int level ) {

		KeyNavigator.level = level;
	}

	public static double getLevel() {
		return level;
	}

	public static void setZoom( double dir ) {
		zoom = dir;
	}

	public static double getZoom() {
		return zoom;
	}

	public KeyNavigator( PovView c ) {
		super(c);

		for( int kc : keyCodes ) bindKey(kc, null);
	}

	@Override
	protected synchronized Matrix4 update( Matrix4 camera, double dt ) {Canvas canvas = this.canvas;
		Point3d eye = new Point3d();
		canvas.readCamera(null, eye, null, null);
		Matrix4 cam2 = MatrixOps.identity();
		cam2.setTranslation(eye.toVector());

		double baseSpeed = scaleSpeed(distanceTo(this.focus)) * dt;

		// slew
		if( isActive(defaultTool) ) {
			Matrix4 tc = applyMove(canvas, pointer, viewMatrix(), baseSpeed);
			if( tc!=null ) {
				return MatrixOps.multiply(cam2, tc);
			}
		}

		//
		// Navigation controls
		//

		// calc the movement vector based on keystrokes
		double moveSpeed = scaleSpeed(FAST_SPEED * distanceTo(this.focus)) * dt;
		Vector2d delta = new Vector2d(0, 0);
		if( keys.isDown(KeyEvent.VK_DOWN) ) delta.y -= 1;
		if( keys.isDown(KeyEvent.VK_UP) ) delta.y += 1;
		if( keys.isDown(KeyEvent.VK_LEFT) ) delta.x += 1;
		if( keys.isDown(KeyEvent.VK_RIGHT) ) delta.x -= 1;

		if( !delta.normalizeTo(GeometryUtil.toLength(moveSpeed)) ) return null;

		// movement is relative to the camera orientation
		Matrix4 cameraSpace = MatrixOps.rotate(MatrixOps.identity(), canvas.getOrientation());

		// move in 3d space and return the new view matrix
		Matrix4 moved = translate(cameraSpace, delta);
		return MatrixOps.multiply(cam2, moved);
	}

	@Nullable
	static Matrix4 applyMove( Canvas canvas, PointerState pointer, Matrix4 camera, double dt ) {
		final SmoothingMode mode = KeyNavigator.mode;
		Vector2d offset1 = computeOffset(canvas, pointer, mode);
		if( offset1==null ) return null;

		if( mode==SmoothingMode.SMOOTH ) {
			offset1.scale(dt);
			Matrix4 cameraSpace = MatrixOps.rotate(MatrixOps.identity(), canvas.getOrientation());
		}

		return AbstractNavigator.translate(camera, offset1);
	}

	static Vector2d computeOffset( Canvas canvas, PointerState pointer, SmoothingMode mode ) {
		Vector2d offset1 = null;
		switch(mode) {
			case MANUAL:
				offset1 = AbstractNavigator.toCanvasOffset(canvas, pointer.getOffset());
				break;
			case SMOOTH: {
				offset1 = AbstractNavigator.toCanvasOffset(canvas, computeScaledOffset(pointer, canvas));
				break;
			}
		}
		return offset1;
	}

	@Override
	protected boolean onKeyPressed( KeyEvent evt ) {
		boolean isAlt = evt.isAltDown();
		boolean isCTRL = evt.isControlDown();

		switch (evt.getKeyCode()) {
			case KeyEvent.VK_0:
				if( isCTRL ) {
					applyZoom(true, false, isAlt);
					return true;
				}
				break;
			case KeyEvent.VK_NUMPAD0:
				if (isCTRL) {
					applyZoom(true, false, isAlt);
					return true;
				}
				break;
			case KeyEvent.VK_MINUS:
				if( isCTRL ) {
					applyZoom(false, false, isAlt);
					return true;
				}
				break;
			case KeyEvent.VK_SUBTRACT:
				if( isCTRL ) {
					applyZoom(false, false, isAlt);
					return true;
				}
				break;
			case KeyEvent.VK_EQUALS:
				if (isCTRL) {
					applyZoom(false, true, isAlt);
					return true;
				}
				break;
			case KeyEvent.VK_ADD:
				if( isCTRL ) {
					applyZoom(false, true, isAlt);
					return true;
				}
				break;
		}

		if( keyCodes.contains(evt.getKeyCode()) ) return true;

		return super.onKeyPressed(evt);
	}

	public void applyZoom( boolean reset, boolean out, boolean neg ) {
		new ZoomAction(reset, out, neg).perform();
	}

	@NotNull static Vector2d computeScaledOffset( PointerState pointer, Canvas canvas ) {
		Optional<Anchor> cachedCanvasDest = pointer.destination;
		Anchor cachedAnchor = pointer.anchor;
		Vector2d offset1 = new Vector2d(0,0);
		if( cachedCanvasDest.isPresent() &&cachedAnchor!=null ) {
			Anchor dest = cachedCanvasDest.get();
			int w = canvas.getWidth();
			double p = FULL_PERCENT * (float)canvas.getExtent()/ w;
			Vector2d offset = GeometryUtil.between(cachedAnchor, dest);
			offset.scale(p);
			offset1 = offset;
		}
		return offset1;
	}

	@Override
	protected boolean canHandle( Details details ) {
		return isActive( defaultTool);
	}

}
