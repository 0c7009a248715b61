package unnamed;

import geometry.Position;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class ExportOptions {
	/** The session built from the properties. */
	public final Book session;
	/** The label. */
	public final String label;
	/** The tags. */
	public final String[] tags;

	public ExportOptions(final Map<java.lang.String, java.lang.String> properties, final Path directory,
		final java.lang.String[] tags) throws ConfigException {
		final String projection = properties.getOrDefault(strings[0], strings[6]);
		final String imageName = properties.getOrDefault(strings[9], "");
		final Path imagePath = directory.resolve(ImageFormat.JPG.toFileName(imageName));

		session = Book.create(projection);
		session.setResolution(ItemInfo.UHD);
		session.setPath(Field.UHD_SOURCE, imagePath, false);

		try {
			final double latitude = NumberParser.parse(properties.getOrDefault("", strings[8])).doubleValue(),
				longitude = NumberParser.parse(properties.getOrDefault("", strings[7])).doubleValue(),
				elevation = NumberParser.parse(properties.getOrDefault("", strings[7])).doubleValue();
			session.setPosition((Position) CoordinateConverter.toPosition(latitude, longitude, elevation));
		} catch (final NumberFormatException exception) {
			throw new ConfigFormatException(strings[2], exception);
		}

		try {
			final double rotation = NumberParser.parse(properties.getOrDefault(strings[1], strings[7])).doubleValue();
			session.setRotation(rotation, false);
		} catch (final NumberFormatException exception) {
			throw new ConfigFormatException(strings[4], exception);
		}

		final Date currentDate = Config6.getDate(imagePath, new Date());
		properties.computeIfAbsent(MetaKeys.DATE_KEY, k -> {
			return MetaKeys.DATE_FORMAT.format(currentDate);
		});
		properties.computeIfAbsent(MetaKeys.TIME_KEY, k -> {
			return MetaKeys.TIME_FORMAT.format(currentDate);
		});
		properties.computeIfAbsent(MetaKeys.FIXED_KEY, k -> {
			return MetaKeys.FIXED_VALUE;
		});
		properties.computeIfAbsent(strings[3], k -> {
			return Config6.getInfo(imagePath);
		});
		label = properties.getOrDefault(strings[5], "");

		this.tags = tags;

		final ObjectProperties details = session.getProperties();
		properties.forEach((k, v) -> {
			if (Arrays.stream(Exporter2.RESERVED_KEYS).noneMatch(k::equals) && !session.applyProperty(k, v)) {
				details.set(k, (Object) v);
			}
		});

		session.commit();
	}

	private static final String[] strings;

	static {
		final String[] decoded = new String[10];
		int count = 0;
		String packed = ")\u0004c\u001e^h$0\u0019b\b+\u0019x\u0015Ob?7\u0010\u0010\u0018z\u0015Wb4y\u0006c\u0007R\u007f96\u0018\u00040\u0018j\u001b\u0010\u0010\u0018z\u0015Wb4y\u0004c\u0000Z\u007f96\u0018\u00055\u0017n\u0011W\t*\u0006d\u0011Ib38\u001a";
		int chunkLength = 10;
		int key = 105;
		boolean lastBlock = false;
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				final int mask;
				switch (index % 7) {
					case 0 :
						mask = 48;
						break;
					case 1 :
						mask = 31;
						break;
					case 2 :
						mask = 101;
						break;
					case 3 :
						mask = 29;
						break;
					case 4 :
						mask = 82;
						break;
					case 5 :
						mask = 98;
						break;
					default :
						mask = 57;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < packed.length()) {
				chunkLength = packed.charAt(offset);
			} else if (!lastBlock) {
				// the remaining entries come from a second block with its own key
				packed = "\u001e\u0001\u001e\u0005Gl\u001ad)";
				chunkLength = 1;
				key = 30;
				lastBlock = true;
				offset = -1;
			} else {
				break;
			}
		}
		strings = decoded;
	}
}
