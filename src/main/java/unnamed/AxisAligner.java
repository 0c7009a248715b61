package unnamed;

import geometry.Basis;
import geometry.Point;
import geometry.Translation;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class AxisAligner {

	public StructureViewer data; 
	public Canvas owner;
	private static int mode;
	public int sideA = 1,
			sideB = 2,
			sideC = -1;

	public AxisAligner(Canvas owner) {
		this.owner = owner;
		if ( this.owner.getDocument() instanceof StructureViewer) {
			this.data = (StructureViewer) this.owner.getDocument();

			sideA = data.getColorMode();
			sideB = data.getDisplayStyle();
			sideC = data.getRenderMode();

		}
	}

	public boolean hasData() {
		return (data != null);
	}

	/**
	 * Computes the orientation for the viewer's current style key.
	 *
	 * @param frame the source frame
	 * @return the oriented frame, or {@code null} if there is no style key or no
	 *         frame could be computed
	 * @see #computeOrientation(Frame2, String, boolean)
	 */
	public CoordinateFrame computeTransform(Frame2 frame) {

		final String key;

		key = (data != null) ? data
				.currentStyleKey() : null;

		if (key == null)
			return null;

		final boolean selectionOnly;
		selectionOnly = (data != null) ? data
				.isSelectionOnly() : false;

		CoordinateFrame frame1;
		{
			if (data != null) {
				frame1 = computeOrientation(frame, key, selectionOnly);
			} else
				frame1 = computeOrientation(frame, key, selectionOnly);
		}

		return frame1;
	}
	
	/**
	 * Builds a frame at the origin of {@code frame} whose axes are derived from
	 * the axes of {@code frame}.
	 *
	 * @param frame  the source frame
	 * @param source {@code 1} to derive the axes from the first axis, any other
	 *               value to derive them from the second axis
	 * @return a new {@code CoordinateFrame}, or {@code null} if {@code frame} is
	 *         {@code null}
	 */
	private static CoordinateFrame buildAxisFrame(Frame2 frame, int source) {
		if (frame == null) {
			return null;
		}

		final Basis mNeutral = GeometryUtil.defaultVector();

		final Point point;
		final Translation e1, e2, e3;
		final boolean flip;
		
		point = frame.getOriginPoint();
		e1 = frame.getAxisX();
		e2 = frame.getAxisY();
		e3 = frame.getAxisZ();
		flip = Math.abs(e3.y) == 1.0;
		
		{
			CoordinateFrame tSource;

			tSource = new CoordinateFrame();

			tSource.setOrigin((Tuple3d) point);

			Basis b1;
			Basis b2;
			switch (source) {
			case 1: {
				if (flip) {
					b2 = new Basis(e1);
					// reverse an axis lying on +X
					if (Math.abs(b2.x) == 1.0f) {
						if (b2.x == 1.0f) {
							b2.set(-b2.x, -b2.y, -b2.z);
						}
					}

					b1 = mNeutral;
				} else {
					b2 = new Basis(e3);
	
					int sign = 1;
					if (Math.abs(b2.x) == 1.0f) {
						if (b2.x == 1.0f) {
							b2.set(-b2.x, -b2.y, -b2.z);
							sign = -1;
						}
					}
	
					b1 = new Basis(
							(float) (-(double) sign * e1.x),
							(float) (-(double) sign * e1.y),
							(float) (-(double) sign * e1.z));
				}
				
				
			}
				break;
			default: {
				if (flip) {
					b2 = new Basis(e2);
					if (Math.abs(b2.x) == 1.0f) {
						if (b2.x == 1.0f) {
							b2.set(-b2.x, -b2.y, -b2.z);
						}
					}

					b1 = mNeutral;
				} else {
					b2 = new Basis(e3);
	
					int sign = 1;
					if (Math.abs(b2.x) == 1.0f) {
						if (b2.x == 1.0f) {
							b2.set(-b2.x, -b2.y, -b2.z);
							sign = -1;
						}
					}
	
					b1 = new Basis(
							(float) ((double) sign * e2.x),
							(float) ((double) sign * e2.y),
							(float) ((double) sign * e2.z));
				}
				
				
			}
			
			}

			tSource.setAxes(b2, b1, false, false);
			return tSource;
		}
	}

    /**
     * Builds a frame from the fitted frame of {@code frame}, like
     * {@link #buildAxisFrame(Frame2, int)} but treating axes within a tolerance
     * of {@code 0.999} as aligned.
     *
     * @param frame  the source frame
     * @param source {@code 1} to derive the axes from the first axis, any other
     *               value to derive them from the second axis
     * @return a new {@code CoordinateFrame}, or {@code null} if {@code frame} or
     *         its fitted frame is {@code null}
     * @see AxisAligner#computeOrientation(Frame2, String, boolean)
     */    
    private static CoordinateFrame buildAxisFrameSafe(Frame2 frame,
    		int source) {
		if (frame == null) {
			return null;
		}

		final Basis mNeutral = GeometryUtil.defaultVector();

		final Point point;
		final Translation e1, e2, e3;
		final boolean flip;
		
		{
			final CoordinateFrame full = frame.getFittedFrame();
			if (full == null) {
				return null;
			}
			
			point = full.getOriginPoint();
			e1 = full.getXAxisDouble();
			e2 = full.getYAxisDouble();
			e3 = full.getZAxisDouble();

			double threshold = 0.999;
			flip = Math.abs(e3.y) > threshold;
		}
		
		{
			CoordinateFrame tSource;

			tSource = new CoordinateFrame();

			tSource.setOrigin((Tuple3d) point);

			Basis b1;
			Basis b2;
			switch (source) {
			case 1: {
				double threshold = 0.999;
				if (flip) {
					b2 = new Basis(e1);
					// reverse an axis lying close to +X
					if (Math.abs(b2.x) > threshold) {
						if (b2.x > threshold) {
							b2.negate();
						}
					}

					b1 = mNeutral;
				} else {
					b2 = new Basis(e3);
	
					int sign = 1;
					if (Math.abs(b2.x) > threshold) {
						if (b2.x > threshold) {
							b2.negate();
							sign = -1;
						}
					}

					b1 = new Basis(
							(float) (-(double) sign * e1.x),
							(float) (-(double) sign * e1.y),
							(float) (-(double) sign * e1.z));
				}
				
				
			}
				break;
			default: {
				double threshold = 0.999;
				if (flip) {
					b2 = new Basis(e2);
					if (Math.abs(b2.x) > threshold) {
						if (b2.x > threshold) {
							b2.negate();
						}
					}

					b1 = mNeutral;
				} else {
					b2 = new Basis(e3);
	
					int sign = 1;
					if (Math.abs(b2.x) > threshold) {
						if (b2.x > threshold) {
							b2.negate();
							sign = -1;
						}
					}
	
					b1 = new Basis(
							(float) ((double) sign * e2.x),
							(float) ((double) sign * e2.y),
							(float) ((double) sign * e2.z));
				}
				
				
			}
			
			}

			tSource.setAxes(b2, b1, true, true);
			return tSource;
		}
	}
    
    
    /**
	 * Computes an orientation for the given style key.
	 *
	 * <p>Two of the known keys build the frame from the axes of {@code frame}
	 * (see {@link #buildAxisFrame(Frame2, int)}), the other two from the aligned
	 * frame returned by {@link Frame2#getAlignedFrame(int)}.
	 *
	 * @param frame         the source frame
	 * @param key           the style key
	 * @param selectionOnly whether the fitted frame of {@code frame} is tried first
	 * @return the constructed frame, or {@code null} for an unknown key or when no
	 *         frame could be computed
	 * @see #buildAxisFrame(Frame2, int)
	 * @see Frame2#getAlignedFrame(int)
	 */
	public static CoordinateFrame computeOrientation(
			Frame2 frame,
			String key,
			boolean selectionOnly) {
		int requestedAxis = resolveMode();
		
		if (frame == null)
			return null;

		boolean useAlignedFrame;
		// switch on the key's hash code, confirmed by equals
		switch (key.hashCode()) {
		case 2030823:
			if (!key.equals(strings[1]))
				return null;
			useAlignedFrame = true;
			break;
		case 67167753:
			if (!key.equals(strings[2]))
				return null;
			useAlignedFrame = true;
			break;
		case 1771589183:
			if (!key.equals(strings[3]))
				return null;
			useAlignedFrame = false;
			break;
		case 1771589184:
			if (!key.equals(strings[4]))
				return null;
			useAlignedFrame = false;
			break;
		default:
			return null;
		}

		if (!useAlignedFrame) {
			int source = key.equals(strings[0]) ? 1 : 2;
			CoordinateFrame coordinateFrame;
			coordinateFrame = null;

			if ( selectionOnly )
				coordinateFrame = buildAxisFrameSafe(frame, source);
			if (coordinateFrame == null)
				coordinateFrame = buildAxisFrame(frame, source);

			return coordinateFrame;
		}

		int axisToUse;
		CoordinateFrame frame1;

		axisToUse = key.equals(strings[5]) ? 1 : 2;

		CoordinateFrame fitted;
		fitted = frame.getAlignedFrame(axisToUse);

		if (fitted == null)
			return null;

		frame1 = new CoordinateFrame();
		if (axisToUse == 1)
			frame1.set(fitted);
		if (axisToUse != 1 || requestedAxis != 2) {
			frame1.setOriginFloat((Tuple3f) fitted.getPosition());

			Basis mField = fitted.getXAxis();
			Basis mOldFrame = new Basis(mField);
			mOldFrame.negate();

			frame1.setAxes(mOldFrame, (frame.getAlignedFrame(axisToUse)).getYAxis(), false, false);
		}

		double gimbalLockThreshold = 0.99;
		if (Math.abs(frame1.getZAxis().y) < gimbalLockThreshold) {
			Translation e1 = new Translation(frame1.getXAxis());
			Translation e2 = new Translation(frame1.getYAxis());

			int nearY = 0; // 1: first axis close to Y, 2: second axis close to -Y
			int rotSign = 0; // sign of the first axis' Y component

			if (Math.abs(e1.y) > gimbalLockThreshold) {
				nearY = 1;
				rotSign = (e1.y > 0.0) ? 1 : -1;
			}
			if (nearY != 1 || requestedAxis != 2) {
				if (Math.abs(e2.y) > gimbalLockThreshold) {
					if (e2.y < 0.0)
						nearY = 2;
				}
			}

			switch (nearY) {
			case 1: {
				Translation e1p;
				Translation e2p;

				if (rotSign == 1 && requestedAxis == 2) {
					e1p = new Translation(-e2.x, -e2.y, -e2.z);
					e2p = new Translation(e1);
				} else {
					e1p = new Translation(e2);
					e2p = new Translation(-e1.x, -e1.y, -e1.z);
				}

				frame1.setAxesDouble(e1p, e2p, false, false);
				if (requestedAxis == 2)
					return frame1;
				e1.negate();
				e2.negate();
				frame1.setAxesDouble(e1, e2, false, false);
			}
				break;
			case 2:
				e1 = new Translation(-e1.x, -e1.y, -e1.z);
				e2 = new Translation(-e2.x, -e2.y, -e2.z);
				frame1.setAxesDouble(e1, e2, false, false);
				break;
			default:
				break;
			}

			if (requestedAxis == 2)
				return frame1;
		}

		Translation f;
		Translation h;

		f = new Translation(frame1.getXAxis());
		h = new Translation(frame1.getYAxis());

		if (h.z < 0.0) {
			// rotate 180 degrees about Z
			f.negate();
			h.negate();
			frame1.setAxesDouble(f, h, false, false);
		}
		return frame1;
	}

	private static final String[] strings;
	static {
		String[] decoded = new String[6];
		int count = 0;
		String encoded = "=UL\u0010-\u001e\u0007$^[\u00127\u0005\u0004,]K\u001e\u0005(NG\u001b&";
		int length = "=UL\u0010-\u001e\u0007$^[\u00127\u0005\u0004,]K\u001e\u0005(NG\u001b&".length();
		setMode(0);
		char partLength = (char) 13;
		int pos = -1;
		int key = 12;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			// each character is xored with the key and a mask chosen by its position
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 98;
					break;
				case 1:
					mask = 16;
					break;
				case 2:
					mask = 4;
					break;
				case 3:
					mask = 89;
					break;
				case 4:
					mask = 126;
					break;
				case 5:
					mask = 74;
					break;
				default:
					mask = 78;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < length) {
				partLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			secondPart = true;
			encoded = "W?&zGtmN41x]o\rW?&zGtmN41x]h\u0004F7!t";
			length = "W?&zGtmN41x]o\rW?&zGtmN41x]h\u0004F7!t".length();
			partLength = (char) 13;
			pos = -1;
			key = 102;
		}
		strings = decoded;
	}

	
	/**
	 * Sets the mode read by {@link #resolveMode()}.
	 * 
	 * @param mode the new mode
	 * @see #getMode()
	 */
	public static void setMode(int mode) {
		AxisAligner.mode = mode;
	}

	/**
	 * Returns the mode set by {@link #setMode(int)}.
	 * 
	 * @return the current mode
	 * @see #setMode(int)
	 */
	public static int getMode() {
		return mode;
	}

	/**
	 * Resolves the current mode.
	 *
	 * @return {@code 2} if the mode is {@code 0}, otherwise {@code 0}
	 */
	public static int resolveMode() {
		if (getMode() == 0)
			return 2;
		return 0;
	}

}
