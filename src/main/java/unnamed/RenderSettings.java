package unnamed;

import geometry.Point3f;

public class RenderSettings
{
	public int pageWidth = 10;
	public double zoom = 1.0;
	public int pageHeight = 10;
	public int offsetX = 0;
	public int offsetY = 0;

	public Point3f bounds = new Point3f();

	// shared settings of the point viewer's node selection (see ViewerSettings)
	private static volatile double overlap;
	private static volatile boolean byTan;
	private static volatile double goBehind;

	/** How far neighbouring nodes may overlap before one is skipped. */
	public static double getOverlap() { return overlap; }
	public static void setOverlap(double value) { overlap = value; }

	/** Whether node detail is chosen by the tangent of the view angle instead of the distance. */
	public static boolean isByTan() { return byTan; }
	public static void setByTan(boolean value) { byTan = value; }

	/** How far behind the camera nodes are still loaded. */
	public static double getGoBehind() { return goBehind; }
	public static void setGoBehind(double value) { goBehind = value; }
}
