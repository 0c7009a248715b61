package unnamed;

import java.util.List;

class RunSettings {
	
	private double scale;
	private double[] ratios;
	private int width;
	private int height;
	private int iterations;
	private int[] sizes;
	private int threads;
	private int seed;
	private String label;
	private Geometry2.Translation origin;
	private Geometry2.Layout layout;

	final double getScale() {
		return scale;
	}

	final double[] getRatios() {
		return ratios;
	}

	final int getWidth() {
		return width;
	}

	final int getHeight() {
		return height;
	}

	private Geometry2.Layout getLayout() {
		return layout;
	}

	final int getIterations() {
		return iterations;
	}

	final int[] getSizes() {
		return sizes;
	}

	final int getThreads() {
		return threads;
	}

	final int getSeed() {
		return seed;
	}

	final String getLabel() {
		return label;
	}

	final Geometry2.Translation getOrigin() {
		return origin;
	}
	private static final double defaultScale = 0.1;
	private static final double[] defaultRatios = {0.2,0.2};
	private static final int defaultWidth = 1;
	private static final int defaultHeight = 200;
	private static final int defaultIterations = 10;
	private static final int[] defaultSizes = {10,10};
	private static final int defaultThreads = 5;
	private static final int defaultSeed = 100;
	private static final String[] LABELS;

	static {
		// Decodes the label table from two length-prefixed blobs, each with its own key.
		String[] decoded = new String[12];
		int count = 0;
		String blob = "\u0010\u001b=,&N\u001bVO;0&\t\u001b\u0005@^*=h\u0007\\I&>!\u0000H\u0007AZ;0'\u001dH\u0006_Z-<$N\u0006@R5<;N";
		int chunkLength = 14;
		int key = 57;
		boolean lastBlob = false;
		int pos = 0;
		while (true) {
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 10;
						break;
					case 1:
						mask = 2;
						break;
					case 2:
						mask = 118;
						break;
					case 3:
						mask = 96;
						break;
					case 4:
						mask = 113;
						break;
					case 5:
						mask = 87;
						break;
					default:
						mask = 81;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blob.length()) {
				chunkLength = blob.charAt(pos);
				pos++;
			} else if (!lastBlob) {
				blob = "_Texc\b\b\u001crsfET\\\u000b\u0015\u0000edfUN\u0013\u001as6\u0006\u000f\u0017azb\u0001\u0006\u000b\u001ddbo\u0001\u0007\u0014\u0011iqoU\u0007";
				chunkLength = 5;
				key = 118;
				pos = 0;
				lastBlob = true;
			} else {
				break;
			}
		}
		LABELS = decoded;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setRatios(double[] ratios) {
		this.ratios = ratios;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLayout(Geometry2.Layout layout) {
		this.layout = layout;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public void setSizes(int[] sizes) {
		this.sizes = sizes;
	}

	public void setThreads(int threads) {
		this.threads = threads;
	}

	public void setSeed(int seed) {
		this.seed = seed;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setOrigin(Geometry2.Translation origin) {
		this.origin = origin;
	}
		
	public RunSettings(String label) {
		setScale(defaultScale);
		setIterations(defaultIterations);
		setRatios(defaultRatios);
		setSizes(defaultSizes);
		setWidth(defaultWidth);
		setThreads(defaultThreads);
		setHeight(defaultHeight);
		setSeed(defaultSeed);

		setLayout((Geometry2.Layout) null);
		setOrigin((Geometry2.Translation) null);
		setLabel(label);
	}
	public void toLines(List<String> lines) {
		lines.add(LABELS[0]);
		lines.add(LABELS[4] + (label != null ? label: ""));

		lines.add(LABELS[9] + scale);
		lines.add(LABELS[3] + ratios[0] + " " + ratios[1]);
		lines.add(LABELS[10] +  String.valueOf(width));
		lines.add(LABELS[11] +  String.valueOf(height));
		if (origin != null) {
			lines.add(LABELS[2] + String.valueOf(-origin.x) + " " + String.valueOf(origin.z) + " " + String.valueOf(origin.y));
		}
		lines.add(LABELS[8] + String.valueOf(iterations));
		lines.add(LABELS[5] + String.valueOf(sizes[0]) + " " + String.valueOf(sizes[1]));
		lines.add(LABELS[7] + String.valueOf(threads));		
		lines.add(LABELS[1] + String.valueOf(seed));
		lines.add(LABELS[6]);				
	}	

	public void toSummaryLine(List<String> lines) {
		String line = "";
		line += label != null ? label: "";
		line += "";
		line += scale;
		line += "";
                line += ratios[0];
		line += "";
		line += ratios[1];
		line += "";
		line += width;
		line += "";
		line += height;
		line += "";
		line += 0;
		line += "";
		line += iterations;
		line += "";
		line += sizes[0];
		line += "";
		line += sizes[1];
		line += "";
		line += threads;
		line += "";
		line += seed;
		line += "";
		line += origin != null ? 1: 0;
		if (origin != null) {
			line += "";
			line += -origin.x;
			line += "";
			line += origin.z;
			line += "";
			line += origin.y;
		}

		lines.add(line);
	}
	public int parseFields(String[] fields, int startIdx) {
		int i = startIdx;

		this.setLabel(fields[i++]);
		this.setScale(Double.parseDouble(fields[i++]));
		this.setRatios(new double[] { Double.parseDouble(fields[i++]), Double.parseDouble(fields[i++]) });
		this.setWidth(Integer.parseInt(fields[i++]));

		this.setHeight(Integer.parseInt(fields[i++]));
		Integer.parseInt(fields[i++]);

		this.setIterations(Integer.parseInt(fields[i++]));
		this.setSizes(new int[] { Integer.parseInt(fields[i++]), Integer.parseInt(fields[i++]) });

		this.setThreads(Integer.parseInt(fields[i++]));

		this.setSeed(Integer.parseInt(fields[i++]));
		if (Integer.parseInt(fields[i++]) == 1) {
			Geometry2.Translation p = new Geometry2.Translation();

			p.x = -Double.parseDouble(fields[i++]);
			p.z = Double.parseDouble(fields[i++]);
			p.y = Double.parseDouble(fields[i++]);
			this.setOrigin(p);
		}
		return i;

	}
	
}
