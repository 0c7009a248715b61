package unnamed;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Container for a series file: its XML header, series, parameters and image
 * entries.
 */
public class SeriesFile extends Object {

	static int batchSize = 1000;

	public String label = SeriesFile.strings[47];

	File file = null;
	ReaderSettings settings;
	private Map<String, Channel> parameters = new TreeMap<>();
	private Map<String, SpriteDef> series = new TreeMap<>();
	private SpriteDef defaultSeries;
	private List<ImageEntry> entries;
	private ErrorAccumulator offsets;

	public long totalCount() {
		if (this.series == null || this.series.size() <= 0) {
			return -1;
		}
		long count = 0;
		for (SpriteDef spriteDef : this.series.values()) {
			count += spriteDef.sampleCount;
		}
		return count;
	}

	public static float parseFloat(String value, String paramID, boolean raiseErrors) {
		float i = 0;
		StringBuilder message = new StringBuilder();
		try {
			i = Float.parseFloat(value);
		} catch (NumberFormatException nfe) {
			if (raiseErrors) {
				String idLabel = "";
				if (value != null) {
					idLabel = new StringBuilder(SeriesFile.strings[48]).append(value).append("").toString();
				}
				if ((paramID == null) || paramID.equals("")) {
					message.append(SeriesFile.strings[10]).append(idLabel);
					Log.logger.warn(message.toString());
				} else {
					message.append(SeriesFile.strings[50]).append(paramID).append(idLabel);
					Log.logger.warn(message.toString());
				}
			}
		}
		return i;
	}
	
	public static double parseDouble(String value, String paramID, boolean raiseErrors) {
		double i = 0;
		StringBuilder message = new StringBuilder();
		try {
			i = Double.parseDouble(value);
		} catch (NumberFormatException nfe) {
			if (raiseErrors) {
				String idLabel = "";
				if (value != null) {
					idLabel = new StringBuilder(SeriesFile.strings[48]).append(value).append("").toString();
				}
				if ((paramID == null) || paramID.equals("")) {
					message.append(SeriesFile.strings[30]).append(idLabel);
					Log.logger.warn(message.toString());
				} else {
					message.append(SeriesFile.strings[40]).append(paramID).append(idLabel);
					Log.logger.warn(message.toString());
				}
			}
		}
		return i;
	}

	public static int parseInt(String value, String paramID, boolean raiseErrors) {
		int i = 0;
		StringBuilder message = new StringBuilder();
		try {
			i = Integer.parseInt(value);
		} catch (NumberFormatException nfe) {
			if (raiseErrors) {
				String idLabel = "";
				if (value != null) {
					idLabel = new StringBuilder(SeriesFile.strings[36]).append(value).append("").toString();
				}
				if ((paramID == null) || paramID.equals("")) {
					message.append(SeriesFile.strings[54]).append(idLabel);
					Log.logger.warn(message.toString());
				} else {
					message.append(SeriesFile.strings[12]).append(paramID).append(idLabel);
					Log.logger.warn(message.toString());
				}
			}
		}
		return i;
	}

	public static long parseLong(String value, String paramID, boolean raiseErrors) {
		long i = 0;
		StringBuilder message = new StringBuilder();
		try {
			i = Long.parseLong(value);
		} catch (NumberFormatException nfe) {
			if (raiseErrors) {
				String idLabel = "";
				if (value != null) {
					idLabel = new StringBuilder(SeriesFile.strings[48]).append(value).append("").toString();
				}
				if ((paramID == null) || paramID.equals("")) {
					message.append(SeriesFile.strings[17]).append(idLabel);
					Log.logger.warn(message.toString());
				} else {
					message.append(SeriesFile.strings[1]).append(paramID).append(idLabel);
					Log.logger.warn(message.toString());
				}
			}
		}
		return i;
	}

	public File getFile() {
		return this.file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Returns the series in key order.
	 */
	public Collection<SpriteDef> getSeries() {
		return this.series.values();
	}

	public SpriteDef findSeries(String label) {
		if (this.series.containsKey(label)) {
			return this.series.get(label);
		}
		return this.defaultSeries;
	}

	private SeriesFile(File sourceFile) {
		setFile(sourceFile);
	}

	private static long lowBits(int bits) {
		int mask = 0;
		for (int bit = 0; bit < bits; bit++) {
			mask |= 1 << bit;
		}
		return mask;
	}

	/*
	 * Reads the reader settings from the file.
	 */
	private void openReader() throws FileNotFoundException, IOException {
		settings = FileIo.readSettings(this.getFile());
	}

	private String load(boolean export) throws FileNotFoundException, IOException {
		byte b[] = FileIo.readHeader(this.getFile(), settings);
		if (export) {
			String chunk = new String(b);

			String fileName = FilenameUtils.getBaseName(this.file.getName());
			String fileExportName = fileName + SeriesFile.strings[11];
			Path filePath = this.file.toPath().getParent().resolve(fileExportName);
			File file = filePath.toFile();
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
			} catch (IOException e) {
				Log.logger.debug(Log.stackTrace(e));
			}
			try (PrintWriter serialWriter = new PrintWriter(file)) {
				serialWriter.println(chunk);
			} catch (FileNotFoundException e) {
				Log.logger.debug(Log.stackTrace(e));
			}
		}

		Document doc = FileIo.parseDocument(b);
		if (doc == null) {
			return null;
		}

		doc.getDocumentElement().normalize();

		Element rootElement = doc.getDocumentElement();
		Element groupElement = (Element) rootElement.getElementsByTagName(SeriesFile.strings[5]).item(0);
		try {
			Element paramsList = (Element) groupElement.getElementsByTagName(SeriesFile.strings[14]).item(0);
			if (paramsList != null) {
				Element baseXYZGroup = (Element) paramsList.getElementsByTagName(SeriesFile.strings[60]).item(0);
				Element elementField = (Element) baseXYZGroup.getElementsByTagName(SeriesFile.strings[2]).item(0);
				Channel param = new Channel(this, elementField);
				this.parameters.put(SeriesFile.strings[4], param);
			}
			Element offsetFixed = (Element) groupElement.getElementsByTagName(SeriesFile.strings[67]).item(0);
			if (offsetFixed != null) {
				this.offsets = new ErrorAccumulator();
				double minX = 0, minY = 0, minZ = 0, maxX = 0, maxY = 0, maxZ = 0;
				NodeList offsetChildren = offsetFixed.getChildNodes();
				for (int i = 0; i < offsetChildren.getLength(); i++) {
					Node node = offsetChildren.item(i);
					if (node instanceof Element) {
						ElementField field = new ElementField((Element) node);
						String nodeName = node.getNodeName();
						if (nodeName.equals(SeriesFile.strings[46])) {
							minX = field.getConstant().doubleValue();
						} else if (nodeName.equals(SeriesFile.strings[0])) {
							minY = field.getConstant().doubleValue();
						} else if (nodeName.equals(SeriesFile.strings[55])) {
							minZ = field.getConstant().doubleValue();
						} else if (nodeName.equals(SeriesFile.strings[43])) {
							maxX = field.getConstant().doubleValue();
						} else if (nodeName.equals(SeriesFile.strings[35])) {
							maxY = field.getConstant().doubleValue();
						} else if (nodeName.equals(SeriesFile.strings[62])) {
							maxZ = field.getConstant().doubleValue();
						}
					}
				}
				this.offsets.include(minX, minY, minZ);
				this.offsets.include(maxX, maxY, maxZ);
			}

			NodeList seriesElements = groupElement.getElementsByTagName(SeriesFile.strings[21]);
			for (int i = 0; i < seriesElements.getLength(); i++) {
				Node node = seriesElements.item(i);
				if (node instanceof Element) {
					Element groupNode = (Element) node;
					String outputText = "";
					NodeList nameNodes = groupNode.getElementsByTagName(SeriesFile.strings[56]);
					if (nameNodes != null && nameNodes.getLength() > 0) {
						Node nameNode = nameNodes.item(0);
						outputText = nameNode.getTextContent();
						while (outputText.startsWith("0")) {
							outputText = outputText.substring(1);
						}
						while (outputText.length() < 3) {
							outputText = new StringBuilder("0").append(outputText).toString();
						}
					}
					String label = FilenameUtils.getBaseName(this.file.getName());
					NodeList labelNodes = groupNode.getElementsByTagName(SeriesFile.strings[28]);
					if (labelNodes != null && labelNodes.getLength() > 0) {
						Node labelNode = labelNodes.item(0);
						label = labelNode.getTextContent();
					}
					if (seriesElements.getLength() > 1) {
						if (strictMode && !outputText.equals("")) {
							label = new StringBuilder(String.valueOf(label)).append("").append(outputText).toString();
						}

						// append a counter until the label is unique
						int suffix = 0;
						String label2 = label;
						while (this.series.containsKey(label2)) {
							suffix++;
							label2 = new StringBuilder(String.valueOf(label)).append(SeriesFile.strings[25])
									.append(suffix).toString();
						}
						label = label2;
					}

					NodeList dataNodes = groupNode.getElementsByTagName(SeriesFile.strings[8]);
					if (dataNodes != null && dataNodes.getLength() > 0) {
						Node dataNode = dataNodes.item(0);
						SpriteDef spriteDef = new SpriteDef(this, (Element) dataNode, groupNode, label, outputText);
						this.series.put(label, spriteDef);
						if (defaultSeries == null) {
							defaultSeries = spriteDef;
						}
					}
				}
			}
		} catch (IOException e) {
			Log.logger.debug(Log.stackTrace(e));
		}

		Element supportData = (Element) rootElement.getElementsByTagName(SeriesFile.strings[31]).item(0);
		if (supportData != null) {
			NodeList referenceNodes = supportData.getElementsByTagName(SeriesFile.strings[29]);
			Log.logger.info(new StringBuilder(SeriesFile.strings[38]).append(referenceNodes.getLength()).toString());

			this.entries = new ArrayList<ImageEntry>(referenceNodes.getLength());
			for (int i = 0; i < referenceNodes.getLength(); i++) {
				Node referenceNode = referenceNodes.item(i);
				ImageEntry ref = new ImageEntry(this, referenceNode);
				this.entries.add(ref);
			}
		}

		return new String(b);
	}

	public ValueRecord[] readSamples(Channel source, int samples) throws IOException {
		if (samples < 0 || samples > source.sampleCount) {
			samples = (int) source.sampleCount;
		}
		ValueRecord[] buffer = new ValueRecord[samples];

		ArchiveSource reader = new ArchiveSource(this.getFile(), source, this.settings.layout);
		int i = 0;
		while (i < samples) {
			buffer[i++] = reader.next();
		}
		return buffer;
	}

	public long forEachSample(Channel source, Consumer<ValueRecord> actor, long limit) throws IOException, Exception {
		if (limit < 0 || limit > source.sampleCount) {
			limit = (int) source.sampleCount;
		}
		ArchiveSource reader = new ArchiveSource(this.getFile(), source, this.settings.layout);
		for (int i = 0; i < limit && reader.hasNext(); i++) {
			actor.accept(reader.next());
		}
		return reader.readCount;
	}

	public long forEachBlock(Channel source, Consumer<ValueTable> actor, int blockLimit, long block)
			throws IOException, Exception {
		if (block < 0 || block > source.sampleCount) {
			block = (int) source.sampleCount;
		}
		ArchiveSource reader = new ArchiveSource(this.getFile(), source, this.settings.layout);
		do {
			actor.accept(reader.nextTable(blockLimit));
		} while ((block -= blockLimit) > 0 && reader.hasNext());
		return reader.readCount;
	}
	
	private void writeHeader(PrintWriter writer, SpriteDef spriteDef) {
		writer.println(String.format(SeriesFile.strings[27], spriteDef.getWidth()).replace("", ""));
		writer.println(String.format(SeriesFile.strings[58], spriteDef.getHeight()).replace("", ""));
		writer.println(String.format(SeriesFile.strings[45], spriteDef.offset.x, spriteDef.offset.y, spriteDef.offset.z).replace("", ""));
		writer.println(String.format(SeriesFile.strings[15], spriteDef.transform.m00, spriteDef.transform.m01, spriteDef.transform.m02).replace("", ""));
		writer.println(String.format(SeriesFile.strings[15], spriteDef.transform.m10, spriteDef.transform.m11, spriteDef.transform.m12).replace("", ""));
		writer.println(String.format(SeriesFile.strings[15], spriteDef.transform.m20, spriteDef.transform.m21, spriteDef.transform.m22).replace("", ""));
		writer.println(String.format(SeriesFile.strings[64], spriteDef.transform.m00, spriteDef.transform.m01, spriteDef.transform.m02).replace("", ""));
		writer.println(String.format(SeriesFile.strings[49], spriteDef.transform.m10, spriteDef.transform.m11, spriteDef.transform.m12).replace("", ""));
		writer.println(String.format(SeriesFile.strings[49], spriteDef.transform.m20, spriteDef.transform.m21, spriteDef.transform.m22).replace("", ""));
		writer.println(String.format(SeriesFile.strings[23], spriteDef.offset.x, spriteDef.offset.y, spriteDef.offset.z).replace("", ""));
	}

	public static SeriesFile openPath(Path path, boolean doExport) {
		return SeriesFile.open(path.toFile(), doExport);
	}

	public static SeriesFile open(File file, boolean doExport) {
		if (file == null) {
			throw new IllegalArgumentException(SeriesFile.strings[19]);
		} else if (!file.exists()) {
			throw new IllegalArgumentException(SeriesFile.strings[13]);
		} else if (!file.toString().toLowerCase().endsWith(SeriesFile.strings[66])) {
			throw new IllegalArgumentException(SeriesFile.strings[18]);
		}
		Log.logger.info(new StringBuilder(SeriesFile.strings[24]).append(file.getAbsolutePath()).toString());

		SeriesFile n = null;
		try {
			n = new SeriesFile(file);
			n.openReader();
			n.load(doExport);
		} catch (IOException e) {
			Log.logger.error(SeriesFile.strings[68]);
			Log.logger.error(Log.stackTrace(e));
			return null;
		}

		return n;
	}

	public static void main(String[] args) {
		boolean doExport = true;
		Path path = Paths.get(SeriesFile.strings[44]);
		SeriesFile n = SeriesFile.openPath(path, doExport);
		try {
			System.out.println(SeriesFile.strings[16]);
			ValueRecord[] rows = n.readSamples(n.getDefaultSeries(), 50);
			for (ValueRecord row : rows) {
				System.out.println(row);
			}
		} catch (IOException e) {
			Log.logger.error(SeriesFile.strings[26]);
			Log.logger.error(Log.stackTrace(e));
			exitWithMessage(SeriesFile.strings[69]);
		} catch (NullPointerException npe) {
			System.out.println(SeriesFile.strings[41]);
		}

		try {
			int totalN = 125376, iterations = 10;
			long[] worm100 = new long[iterations];
			final AtomicLong counter = new AtomicLong();

			long testStart = 0;

			{
				final SpriteDef source = n.getDefaultSeries();
				if (source.hasParameter(SeriesFile.strings[65])) {
					Consumer<ValueRecord> countZeros = (row) -> {
						double alpha = row.getValue(SeriesFile.strings[37]).doubleValue();
						if (alpha == 0.0) {
							counter.incrementAndGet();
						}
					};
					Consumer<ValueTable> countZeros2 = (table) -> {
						for (int j = 0; j < table.cursor; j++) {
							double alpha = table.getValue(j, SeriesFile.strings[65]).doubleValue();
							if (alpha == 0.0) {
								counter.incrementAndGet();
							}
						}
					};

					for (int i = 0; i < worm100.length; i++) {
						final long start = System.currentTimeMillis();
						n.forEachSample(source, countZeros, totalN);
						worm100[i] = System.currentTimeMillis() - start;
					}
					printStats(SeriesFile.strings[63], iterations, totalN, worm100);
					System.out.println(new StringBuilder(SeriesFile.strings[53]).append(counter.getAndSet(0)).toString());

					for (int i = 0; i < worm100.length; i++) {
						final long start = System.currentTimeMillis();
						n.forEachBlock(source, countZeros2, 10, totalN);
						worm100[i] = System.currentTimeMillis() - start;
					}
					printStats(SeriesFile.strings[33], iterations, totalN, worm100);
					System.out.println(new StringBuilder(SeriesFile.strings[59]).append(counter.getAndSet(0)).toString());

					for (int i = 0; i < worm100.length; i++) {
						final long start = System.currentTimeMillis();
						n.forEachBlock(source, countZeros2, 100, totalN);
						worm100[i] = System.currentTimeMillis() - start;
					}
					printStats(SeriesFile.strings[6], iterations, totalN, worm100);
					System.out.println(new StringBuilder(SeriesFile.strings[59]).append(counter.getAndSet(0)).toString());

					for (int i = 0; i < worm100.length; i++) {
						final long start = System.currentTimeMillis();
						n.forEachBlock(source, countZeros2, 1000, totalN);
						worm100[i] = System.currentTimeMillis() - start;
					}
					printStats(SeriesFile.strings[42], iterations, totalN, worm100);
					System.out.println(new StringBuilder(SeriesFile.strings[59]).append(counter.getAndSet(0)).toString());

					testStart = System.currentTimeMillis();
				}
				
				
				Path outputFolder = Paths.get(SeriesFile.strings[9]);

				SpriteDef exportSeries = n.getDefaultSeries();
				if (exportSeries.hasGrid()) {
					String fileName = FilenameUtils.getBaseName(path.toString());
					File exportFile = outputFolder.resolve(fileName + SeriesFile.strings[39]).toFile();
					long totalN2;
					try (PrintWriter writer = new PrintWriter(
							new BufferedOutputStream(new FileOutputStream(exportFile), 4 * 1024 * 1024))) {
						final int Xsize = exportSeries.getWidth(), Ysize = exportSeries.getHeight(),
								bottomY = exportSeries.getHeight() - 1;
						BufferedImage bufferImage = new BufferedImage(Xsize, Ysize, BufferedImage.TYPE_4BYTE_ABGR);
						BufferedImage vectorImage = new BufferedImage(Xsize, Ysize, BufferedImage.TYPE_4BYTE_ABGR);
						int tableSize = 1000;
						String sep = " ";
						Consumer<ValueTable> p = (table) -> {
							StringBuilder strs = new StringBuilder(50);

							for (int j = 0; j < table.cursor; j++) {
								strs.setLength(0);
								appendFixed(table.getValueAt(j, source.activeIndex0).doubleValue(), 5, strs);
								strs.append(sep);
								appendFixed(table.getValueAt(j, source.activeIndex1).doubleValue(), 5, strs);
								strs.append(sep);
								appendFixed(table.getValueAt(j, source.activeIndex2).doubleValue(), 5, strs);
								strs.append(sep);
								double value = table.getValueAt(j, source.originX).doubleValue();
								appendFixed(value, 5, strs);
								strs.append(sep);
								int red = table.getValueAt(j, source.originY).intValue();
								strs.append(String.valueOf(red));
								strs.append(sep);
								int green = table.getValueAt(j, source.originZ).intValue();
								strs.append(String.valueOf(green));
								strs.append(sep);
								int blue = table.getValueAt(j, source.pivotZ).intValue();
								strs.append(String.valueOf(blue));
								strs.append(sep);
								int it = table.getValueAt(j, source.paddingX).intValue();
								int jt = table.getValueAt(j, source.paddingY).intValue();
								vectorImage.setRGB(jt, bottomY - it, (0xff << 24)
										| ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff));
								int vi = (int) (value * 255) & 0xff;
								bufferImage.setRGB(jt, bottomY - it, (0xff << 24)
										| (vi << 16) | (vi << 8) | (vi));
								writer.println(strs.toString());
							}
						};
						n.writeHeader(writer, exportSeries);
						totalN2 = n.forEachBlock(source, p, tableSize, -1);

						ImageWriter.write(bufferImage,
								exportFile.toPath().getParent().resolve(fileName + SeriesFile.strings[22]).toFile(),
								ImageFormat.PNG);
						ImageWriter.write(vectorImage, 
								exportFile.toPath().getParent().resolve(fileName + SeriesFile.strings[70]).toFile(), 
								ImageFormat.PNG);
					}
					worm100 = new long[] { System.currentTimeMillis() - testStart };
					printStats(SeriesFile.strings[7], 1, totalN2, worm100);
					return;
				}
			}

			Path exportFolder = path.getParent();
			for (ImageEntry entry : n.entries) {
				File file = exportFolder.resolve(entry.name + entry.format.getExtension()).toFile();

				final long start = System.currentTimeMillis();
				BufferedImage image = entry.readImage();
				long difference = System.currentTimeMillis() - start;

				ImageWriter.write(image, file, entry.format);
				System.out.format(SeriesFile.strings[57], image.getWidth(), image.getHeight(), difference);
				System.out.println();
			}
		} catch (Exception e) {
			Log.logger.error(SeriesFile.strings[3]);
			Log.logger.error(Log.stackTrace(e));
			exitWithMessage(SeriesFile.strings[51]);
		}
	}

	public SpriteDef getDefaultSeries() {
		return this.defaultSeries;
	}

	public static boolean strictMode = false;

	private static void printStats(final String title, int iterations, long totalN, long[] worm100) {
		System.out.format(SeriesFile.strings[32], title, totalN * iterations, totalN, iterations);
		long sum = Arrays.stream(worm100).sum();
		System.out.format(SeriesFile.strings[20], (double) sum / 1000);
		double average = Arrays.stream(worm100).average().getAsDouble();
		System.out.format(SeriesFile.strings[52], (double) average / 1000);
		System.out.format(SeriesFile.strings[61], sum * 1E06 / (totalN * iterations));
		System.out.format(SeriesFile.strings[34],
				(long) (int) (totalN * iterations / (sum / 1000.0)));
	}

	private static void exitWithMessage(String exit_code_message) {
		System.out.println(exit_code_message);
		try {
			System.in.read();
		} catch (IOException e) {
			Log.logger.debug(Log.stackTrace(e));
		}
		System.exit(1);
	}

	static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

	static Geometry2.AffineMatrix quaternionToMatrix(float qX1, float qY1, float qZ1, float qW1) {
		Geometry2.AffineMatrix m = new Geometry2.AffineMatrix();
		Geometry2.Quaternion q = new Geometry2.Quaternion(qX1, qY1, qZ1, qW1);

		q.normalize();

		float x = q.x, y = q.y, z = q.z, w = q.w;

		m.m00 = x * x + y * y - z * z - w * w;
		m.m01 = 2 * y * z - 2 * x * w;
		m.m02 = 2 * x * z + 2 * y * w;

		m.m10 = 2 * x * w + 2 * y * z;
		m.m11 = x * x - y * y + z * z - w * w;
		m.m12 = 2 * z * w - 2 * x * y;

		m.m20 = 2 * y * w - 2 * x * z;
		m.m21 = 2 * x * y + 2 * z * w;
		m.m22 = x * x - y * y - z * z + w * w;

		if (Session.current() != null) {
			setTrace(new Session[4]);
		}

		return m;
	}

	private static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

	public static String formatFixed(final double d, final int precision) {
		final StringBuilder sb = new StringBuilder(21);
		appendFixed(d, precision, sb);
		return sb.toString();
	}

	public static void appendFixed(double d, final int precision, final StringBuilder sb) {
		if (d < 0) {
			sb.append('-');
			d = -d;
		}
		final int pow = powersOfTen[precision];
		final long integerPart = (long) (d * pow + 0.5); // Scale, round and
															// truncate
		sb.append(integerPart / pow).append('.'); // print the integer part and
													// decimal point
		final long fractionPart = integerPart % pow;
		// pad the fraction part with leading zeros
		int exp = precision - 1;
		while (exp > 0 && fractionPart < powersOfTen[exp]) {
			sb.append('0'); // padding from zeros
			exp--;
		}
		sb.append(fractionPart); // print the fraction part
	}

	/**
	 * Finds the highest set bit of higher - lower.
	 * 
	 * @param lower  lower value
	 * @param higher higher value
	 * @return position of highest bit + 1
	 */
	static int log2Diff(long lower, long higher) {
		int r = 0;
		long x = higher - lower;
		if ((x & 0xffffffff00000000L) != 0) {
			x >>= 32;
			r += 32;
		}
		if ((x & 0x00000000ffff0000L) != 0) {
			x >>= 16;
			r += 16;
		}
		if ((x & 0x000000000000ff00L) != 0) {
			x >>= 8;
			r += 8;
		}
		if ((x & 0x00000000000000f0L) != 0) {
			x >>= 4;
			r += 4;
		}
		if ((x & 0x000000000000000cL) != 0) {
			x >>= 2;
			r += 2;
		}
		if ((x & 0x0000000000000002L) != 0) {
			x >>= 1;
			r += 1;
		}
		if ((x & 0x0000000000000001L) != 0) {
			r += 1;
		}
		return r;
	}

	public ErrorAccumulator getOffsets() {
		return this.offsets != null ? this.offsets : new ErrorAccumulator();
	}
	private static Session[] trace = null;
	public static void setTrace(Session[] trace) {
		SeriesFile.trace = trace;
	}
	public static Session[] getTrace() {
		return trace;
	}
	private static final String[] strings;
	static {
		final String[] decoded = new String[71];
		int count = 0;
		String packed = "k\rrU}2$\u007f\u0017\\/o\u001bu\u007f=}.|\u001b}1%w'~I49>``\u0005t)~Wp\u001bF(~\u001bg:#{%h\u001br6=w`o^g+qt!rWq;\u0003j9a\u0006v!oZ'\u001b\rP,tX\u007f,q}&;\n$o\u0006W8kTf+\u0006b/rU`,\u0001<\u000b\\/o\u001bu\u007f7~/zO\u000bM(~Zp:#<8vW\u0013\\/o\u001bu1q{.o^s:#2&tI4\u001eF(~\u001bg:#{%h\u001br6=w`\u007fTq,q|/o\u001bq'8a4\nb!iZy:%w2h\u0017`/oZ`6>|`>\u0015\"9q7n-]4z\u007f$&\u0011T)iH`\u007fd\"`hZy/=w3!\u0012\\/o\u001bu\u007f=}.|\u001b}1%w'~I!\\/o\u001bu\u007f\"w2r^g\u007f7{,~\u001b<q4'w;^l/4q4~_=\u0014\\/;Hq-8w3;]}342'rMq1\u0014F/oZx\u007f%{-~\u00014z\u007f!&;H11\u000bd%xO{-\u0012z)w_\u000eM)uOq1\"{4b\u0015d16\u001af2zUg30f)tU4z\u007f$&;\u001e:i72e5\rr\u0014]0~U}1623~I}:\"2&rWq\u007f\u0001M\u001dF(~\u001bg><b,~H4<>g,\u007f\u001bz0%2\"~\u001bf:0v\nq/wNy1\"2e\u007f\u0004|!v^\u000bd%xO{-\u0012z)w_\f\\/o\u001bu\u007f5}5yWq\b{-z\\q,cV\u001a73!\u001b1;qa!vKx:\"2h>_4'q7$2\u001ez\fP,tX\u007f,q}&;\n$\u0018A!vKx:\"20~I4,4q/u_.\u007ftveu\bk\rzC}2$\u007f";
		int packedLength = packed.length();
		setTrace(null);
		char chunkLength = '\u0008';
		int position = -1;
		int key = 78;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// each character is xored with the part key and a position-dependent mask
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 92;
					break;
				case 1:
					mask = 14;
					break;
				case 2:
					mask = 85;
					break;
				case 3:
					mask = 117;
					break;
				case 4:
					mask = 90;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 31;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "r:\t!t5\u0004 vb<c\b\u0001w \u0006+v1h\u000b\u0017j.\b qxfn9\u0015\u0011\u0006u5A/%o'o#\r+%m'ha\u0011\u0006ua\u0012+wb-ia\u0015!%y-{%\u000e\nv.\u0002%v+'|aP~5;\b0W \u0019'h~%\nf52\u0002/k%-/v\u0015'|'\u0012+q+m4w\u0007n %~|aD`3m\b0W(\u000f'h~%\u0006;\u007f3\b+v\u0002r:\u0013)b$\u0012n %~|aD`3mh?oW(\u0010\u0006u5A/%m$u \u0015ncd::$\u001cr$A:`x<:'\u0000'in,!a\u0011<`x;:\u0004\u000f:`yhn.A+kof\u0016\tl$\u0013/bnhn(\f+?+m4r\u0007nv.&\u0012\u0012\u007f3\u000enle<\u007f/\u0012'qb-i{A\u000e\u0006u5A/k+!t5\u0004)`y\b2W(\u000f'h~%\u0012;\u007f/\u0012!wX-h(\u0000\"K~%x$\u0013\u001b\u0001w \u0006+%.,:9Aka+:\u007f \u0005nleh?%A#v\u0007:u6\u0012n o\u0012\u0012\u007f3\u000enle<\u007f/\u0012'qb-i{A\u0005/h.\u0014>\u001a\u001cs,\u0004nun::2\u0000#ug- aD`4mht2D \b2W \u0019'h~%\u000e\u001bs/\u0006\"`+;{,\u0011\"`x\u0013)b$\u0012n %~|aD`3mh?oW(\t!t5\u0004 vb<c\u0004f\u007ftV\u000f+{3\u0015+vb)t\u0003\u000e;ko;#\u001cr$A=`y!\u007f2A(lg-:\"\u000e;ioht.\u0015ngnhu1\u0004 `o#\u001a\u007f \u0005'klh| \b\"`os:1\u0013+vxh_/\u0015+w+<ua\u0004 a%\n\u0017y.\r!w%8t&";
			packedLength = packed.length();
			chunkLength = '\u0002';
			position = -1;
			key = 20;
			lastPart = true;
		}
		strings = decoded;
	}

}
