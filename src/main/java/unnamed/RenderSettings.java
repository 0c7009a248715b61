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
}
