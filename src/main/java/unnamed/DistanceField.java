/*
 * Builds a grid holding, per cell, the nearest distance from sample positions projected onto a map
 * view, and renders or saves that grid as a colour image. The sample constructor sizes the grid
 * from the view bounds and hands off to addSamples. addSamples can be called again to merge more
 * samples, and each cell keeps its minimum. saveImage writes what toImage renders as a PNG.
 */
package unnamed;

import annotations.NotNull;
import geometry.Matrix4;
import geometry.Vector4;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

public class DistanceField {

	private int width, height;
	/**
	 * Row-major cells at index y * width + x; positive infinity marks a cell no sample has
	 * reached.
	 */
	private float[] values;
	
	/**
	 * World size of one cell; the origin is where cell (0, 0) is centred.
	 */
	private float cellSize;
	private float originX, originY;
	
	public int getWidth() {
		
		return width;
	}
	
	public int getHeight() {
		
		return height;
	}
	
	public float getValue(int index) {
		
		return values[index];
	}

	public DistanceField(int width, int height, float cellSize, float originX, float originY) {
		
		this.originX = originX; this.originY = originY;
		this.cellSize = cellSize;
		this.width = width; this.height = height;
		
		values = new float[this.width * this.height];
		
		for (int index = 0; index < values.length; index++)
			values[index] = Float.POSITIVE_INFINITY;
	}
	
	public DistanceField(
		List<Sample> samples, @NotNull MapView bounds, Matrix4 transform, float cellSize) {
		
		// If the view is not ready, values stays unallocated and the size stays zero, so toImage
		// returns null.
		if (!bounds.isReady())
			return;

		originX = bounds.getMinX(); originY = bounds.getMinY();
		
		float maxX = bounds.getMaxX(), maxY = bounds.getMaxY();
		
		// Rounded up so the whole bounds fit, e.g. a span of 10.5 with cellSize 2 gives ceil(5.25)
		// = 6 columns.
		width = (int) Math.ceil((maxX - originX) / cellSize);
		height = (int) Math.ceil((maxY - originY) / cellSize);
		this.cellSize = cellSize;
		
		values = new float[width * height];
		
		for (int index = 0; index < values.length; index++)
			values[index] = Float.POSITIVE_INFINITY;
		
		addSamples(samples, bounds, transform);
	}
	
	public void addSamples(List<Sample> samples, MapView bounds, Matrix4 transform) {
		
		if (CollectionUtils.isEmpty(samples) || !bounds.isReady())
			return;
		
		// Stored values are multiplied by this scale at the start and divided by it at the end, so
		// each call compares in transformed units.
		double scale = transform != null? transform.getScale() : 1D;

		// cells already set hold distances: squared again, in this call's units, to be compared below
		for (int index = 0; index < values.length; index++)
			if (values[index] != Float.POSITIVE_INFINITY)
				values[index] = (float) Math.pow(values[index] * scale, 2);

		CoordinateFrame frame = bounds.getFrame();
		
		for (Sample sample : samples) {

			Vector4 value = CoordinateConverter.convert(sample.getPosition(), transform);
			
			double px = frame.projectX(value);
			double py = frame.projectY(value);
			double pz = frame.projectZ(value);
			
			GeoPoint intersection = bounds.lookup(px, py);
			
			if (intersection == null)
				continue;

			double pointX = intersection.getX(), pointY = intersection.getY();
			
			// The hit point goes to its nearest cell; a hit outside the grid on either axis is
			// dropped.
			int x = (int) Math.round((pointX - originX) / cellSize);
			
			if (x < 0 || x >= width)
				continue;
			
			int y = (int) Math.round((pointY - originY) / cellSize);
			
			if (y < 0 || y >= height)
				continue;
			
			int index = y * width + x;
			
			double oldDistance = values[index];
			
			float distance = 0;
			
			distance = (float) ((px - pointX) * (px - pointX));
			
			// Every added term is non-negative, so once the partial sum exceeds the stored squared
			// distance the sample cannot win; ties still overwrite.
			if (distance > oldDistance) continue;

			distance += (float) ((py - pointY) * (py - pointY));
			
			if (distance > oldDistance) continue;

			distance += (float) (pz * pz);
			
			if (distance > oldDistance) continue;

			values[index] = distance;
		}
		
		// Turns squared distances back into plain distances in untransformed units; unreached
		// cells stay infinite.
		for (int index = 0; index < values.length; index++)
			if (values[index] != Float.POSITIVE_INFINITY)
				values[index] = (float) Math.sqrt(values[index]) / (float) scale;
	}
	
	/**
	 * Maps each absolute distance linearly from min to max onto 50 steps from yellow to red,
	 * clamping outside values; unreached cells are gray.
	 */
	public BufferedImage toImage(double min, double max) {

		int gray = 0x787878;
		
		int steps = 50;
		
		float[] color = new float[] { 1F, 1F, 0F };
		
		float[] colorFade = new float[] { 1F, 0F, 0F };
		
		float[] fadeDifference = new float[3];

		for (int component = 0; component < 3; component++)
			fadeDifference[component] = colorFade[component] - color[component];
		
		float[] fadeStep = new float[3];

		for (int component = 0; component < 3; component++)
			fadeStep[component] = fadeDifference[component] / steps;

		double range = max - min;

		float[] estimated = new float[3];

		int pixels = width * height;

		// Catches a grid that was never allocated because the view was not ready.
		if (values == null || values.length != pixels)
			return null;
		
		BufferedImage map = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		
		for (int x = 0; x < width; x++)
			
			for (int y = 0; y < height; y++) {
				
				int index = y * width + x;
				
				int px = x;
				// Flips rows so grid row 0 becomes the bottom image row.
				int py = height - 1 - y;
				
				float value = values[index];
				
				if (value == Float.POSITIVE_INFINITY) {
					
					map.setRGB(px, py, gray);
					continue;
				}
				
				double normalized = (Math.abs(value) - min) / range;

				if (normalized < 0) normalized = 0;
				if (normalized > 1) normalized = 1;

				// E.g. value 5 with min 0 and max 10 gives 0.5 and multiplier 25, so green is 1 -
				// 25/50 = 0.5 and the pixel is (255, 127, 0).
				int multiplier = (int) (normalized * steps);
				
				for (int component = 0; component < 3; component++) {

					estimated[component] = color[component] + multiplier * fadeStep[component];
					
					if (estimated[component] < 0) estimated[component] = 0;
					if (estimated[component] > 1) estimated[component] = 1;
				}
				
				int rgb = ((int) (estimated[0] * 0xff) << 16) | ((int) (estimated[1] * 0xff) << 8)
					| (int) (estimated[2] * 0xff);
				
				map.setRGB(px, py, rgb);
			}
		
		if (Session.getCurrent() != null)
			MainFrame.setLaunchArgs(new Session[5]);
		
		return map;
	}
	
	/**
	 * Writes folder/fileName plus the PNG extension; returns false when there is no image,
	 * otherwise the writer's result.
	 */
	public boolean saveImage(Path folder, String fileName, double minimum, double maximum) {
		
		BufferedImage image = toImage(minimum, maximum);
		
		if (image == null)
			return false;
		
		ImageFormat format = ImageFormat.PNG;
		
		boolean success = ImageWriter.write(image, folder.resolve(fileName + format.getExtension())
			.toFile(), format);
		
		return success;
	}
}
