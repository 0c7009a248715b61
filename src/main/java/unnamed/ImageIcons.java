package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.Dimension2;
import app.image.Document2;
import app.image.FileKind;
import app.image.ImageFuture;
import app.image.TypedCacheManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.io.FilenameUtils;

public class ImageIcons {

	public static final List<Path> paths;

	public static final String prefixC;
	public static final String prefixD;
	public static final String prefixE;
	public static final String prefixF;
	public static final String prefixG;

	private static final String[] decodedStrings;

	private ImageIcons() {
		throw new IllegalStateException(decodedStrings[6]);
	}

	static {
		// decodes the string table, stored as two parts of length-prefixed chunks
		String[] decoded = new String[33];
		int count = 0;
		String encoded = ";z\u0010[n$\u0010\u001bz\u0010[=e'&9\u0019Zhe,h9\b&v\u0010Y\u007fj:}\t\rj\u001aYxh<7}\u000e0x\u001bRxxg<|\b\u001bn}/\u000b\"k\u001aCtn?|i\u0011R\u001d\u001bt\u001eRxB+=w\f\u0015txh39\nAtg!&`_Vqj;!\u0003<|\b\u0006\rq\u0010Cxy\u0004|s\u000fR\u0005|s\u000fPz\u0005&k\u001aP2\b\rn\u001eGsb&5\u0014r1\u001bP{j=>m_\\~d&rl\fPy\"\u0004|i\u0011R\u0004|j\tR\t\rj\u001aYxh<7}";
		int encodedLength = ";z\u0010[n$\u0010\u001bz\u0010[=e'&9\u0019Zhe,h9\b&v\u0010Y\u007fj:}\t\rj\u001aYxh<7}\u000e0x\u001bRxxg<|\b\u001bn}/\u000b\"k\u001aCtn?|i\u0011R\u001d\u001bt\u001eRxB+=w\f\u0015txh39\nAtg!&`_Vqj;!\u0003<|\b\u0006\rq\u0010Cxy\u0004|s\u000fR\u0005|s\u000fPz\u0005&k\u001aP2\b\rn\u001eGsb&5\u0014r1\u001bP{j=>m_\\~d&rl\fPy\"\u0004|i\u0011R\u0004|j\tR\t\rj\u001aYxh<7}".length();
		int chunkLength = '\u0006';
		int position = -1;
		int key = 65;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] string = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 19;
						break;
					case 1:
						mask = 88;
						break;
					case 2:
						mask = 62;
						break;
					case 3:
						mask = 116;
						break;
					case 4:
						mask = 92;
						break;
					case 5:
						mask = 74;
						break;
					default:
						mask = 9;
						break;
				}
				string[index] = (char) (string[index] ^ (key ^ mask));
				index++;
			} while (index < string.length);
			decoded[count++] = new String(string).intern();
			if ((position += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			encoded = "!i\u0003Agp\u0006>n\u0001Xgp\u0010/g\u0004Mggx(t\u0012Ep:$;a\u0011/g\u0004Mggx!i\u0003Agpy>p\u0007\u000b)c\u0006Kwx#cu\u0016M \u000ei\u0015Ff49\"r@Npu mr\bO\"d%(p\tOu45,b\u0007O\u0011\u0004k\u0001Mg49\"r@Lma9)<@\u0007=t\u0005\\kq \u0004cu\u0016M\u0007/g\u0004Mggx\b\u0012q\u0001Xl}9*\u0004ca\tL\u0005(t\u0012Ep\u0011/g\u0004Mggx>n\u0001Xgpy>p\u0007\u0006\u0012n\u000f\\gf\u0005 c\u000e_-";
			encodedLength = "!i\u0003Agp\u0006>n\u0001Xgp\u0010/g\u0004Mggx(t\u0012Ep:$;a\u0011/g\u0004Mggx!i\u0003Agpy>p\u0007\u000b)c\u0006Kwx#cu\u0016M \u000ei\u0015Ff49\"r@Npu mr\bO\"d%(p\tOu45,b\u0007O\u0011\u0004k\u0001Mg49\"r@Lma9)<@\u0007=t\u0005\\kq \u0004cu\u0016M\u0007/g\u0004Mggx\b\u0012q\u0001Xl}9*\u0004ca\tL\u0005(t\u0012Ep\u0011/g\u0004Mggx>n\u0001Xgpy>p\u0007\u0006\u0012n\u000f\\gf\u0005 c\u000e_-".length();
			chunkLength = 6;
			position = -1;
			key = 94;
		}
		decodedStrings = decoded;
		String[] strings = decodedStrings;
		prefixE = strings[2];
		String[] strs = new String[5];
		prefixD = strings[32];
		prefixF = strings[11];
		prefixC = strings[0];
		prefixG = strings[26];
		paths = new ArrayList<>();
		strs[0] = strings[25];
		strs[1] = strings[14];
		strs[2] = strings[28];
		strs[3] = strings[9];
		strs[4] = strings[10];
		suffixes = strs;
	}

	private static String[] suffixes;

	public static boolean urlExists(final URL u) {
		if (u == null) {
			return false;
		}
		try (InputStream _ig = u.openStream()) {
			if (_ig != null) {
				return true;
			}
		} catch (IOException _notused) {
			// falls back to checking the file below
		}
		return new File(u.getFile()).exists();
	}

	/**
	 * @param basePath   resource paths like the subfolder
	 * @param baseName   name of the icon without any suffix
	 * @param buttonSize desired size of the icon
	 * @param iconColor  color of the icon if SVG
	 * @param forcedMode if not null try to load the icon with the given suffix
	 * @return an icon matching the desired settings
	 */
	public static @Nullable2 ImageIcon loadIcon(final Path basePath, final String baseName, final int buttonSize, final Color iconColor, final String forcedMode) {
		ImageIcon retVal;
		for (int i = Feature.SVGIconDisplay.isEnabled() ? 0 : 1; i < suffixes.length; i++) {
			URL url = i > 0 && forcedMode != null ? ImageResources.getPathUrl(basePath.resolve(baseName + forcedMode + suffixes[i]))
												  : (decodedStrings[3].equals(forcedMode)) ? ImageResources.getPathUrl(basePath.resolve(baseName + forcedMode + suffixes[i]))
																						   : ImageResources.getPathUrl(basePath.resolve(baseName + suffixes[i]));
			if (i != 0) paths.add(basePath.resolve(baseName + suffixes[i]));
			if (!urlExists(url)) continue;
			if (suffixes[i].equalsIgnoreCase(decodedStrings[15])) retVal = SvgIcons.createIcon(url, buttonSize, iconColor);
			else retVal = ChartPainter.paint(url, buttonSize);
			retVal.setDescription(url.toString());
			return retVal;
		}
		retVal = SvgIcons.createIcon(ImageResources.getPrefixedResource(decodedStrings[21]), buttonSize, iconColor);
		Log.logger.warn(decodedStrings[1] + basePath + baseName + forcedMode + suffixes[1] + decodedStrings[13]);
		return retVal;
	}

	/**
	 * @param fullPath   full path to an icon
	 * @param buttonSize desired size of the icon
	 */
	public static @Nullable2 ImageIcon loadIcon(final @Nullable2 Path fullPath, final int buttonSize) {
		if (fullPath == null) return null;
		return loadIcon(fullPath.getParent() == null ? "" : fullPath.getParent().toString(), fullPath.getFileName().toString(), buttonSize);
	}

	/**
	 * @param fullPath   full path of an icon (with suffix like a filename)
	 * @param buttonSize desired size of the icon
	 * @return an icon matching the desired settings
	 */
	public static ImageIcon loadIcon(final @NotNull String fullPath, final int buttonSize) {
		return loadIcon(FilenameUtils.getPath(fullPath), FilenameUtils.getName(fullPath), buttonSize);
	}

	/**
	 * @param basePath   a folder suffix of resources like a subfolder or the filename including suffix
	 * @param baseName   the filename
	 * @param buttonSize the size of the icon
	 * @return an icon matching the desired settings
	 */
	public static @Nullable2 ImageIcon loadIcon(@NotNull String basePath, @Nullable2 String baseName, final int buttonSize) {
		String forcedSuff = "";
		Color pseudoColor = null;

		if (basePath.isEmpty() && baseName != null) {
			basePath = FilenameUtils.getPath(baseName);
			baseName = FilenameUtils.getName(baseName);
		}
		if (baseName != null) {
			baseName = FilenameUtils.getBaseName(baseName);
			if (baseName.endsWith(decodedStrings[16])) {
				baseName = baseName.replace(decodedStrings[3], "");
				forcedSuff = decodedStrings[3];
				pseudoColor = new Color(35, 170, 255);
			} else if (baseName.endsWith(decodedStrings[12])) {
				baseName = baseName.replace(decodedStrings[27], "");
				forcedSuff = decodedStrings[27];
				pseudoColor = new Color(255, 162, 33);
			} else if (baseName.endsWith(decodedStrings[8])) {
				baseName = baseName.replace(decodedStrings[31], "");
				forcedSuff = decodedStrings[31];
				pseudoColor = new Color(35, 170, 255);
			}
		}
		return loadIcon(Paths.get(basePath), baseName, buttonSize, pseudoColor, forcedSuff);
	}

	public static ImageIcon loadIcon(final String basePath, final URL url, final int buttonSize) {
		return loadIcon(basePath, url.getFile(), buttonSize);
	}

	public static List<Path> getPaths() {
		return paths;
	}

	/**
	 * Writes the paths of all icon files that were looked up to the given file, one per line.
	 *
	 * @param basePath the file to write
	 */
	public static void writePathList(final Path basePath) {
		Config6.ensureParent(basePath);
		try {
			basePath.toFile().createNewFile();
			try (PrintWriter pw = new PrintWriter(basePath.toFile())) {
				for (Path path : paths) {
					pw.println(path);
				}
			} catch (FileNotFoundException e) {
				Log.logger.error(e);
			}
		} catch (IOException e) {
			Log.logger.error(e);
		}
	}

	public static ImageIcon withBadges(final ImageIcon baseIcon, final String subfolder) {
		BufferedImage badgedIcon = addBadges(subfolder, (BufferedImage) baseIcon.getImage());
		return new ImageIcon(badgedIcon);
	}

	public static BufferedImage addBadges(final String subfolder, final BufferedImage baseIcon) {
		BufferedImage badgedIcon = new BufferedImage(baseIcon.getWidth(), baseIcon.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = badgedIcon.createGraphics();
		g.drawImage(baseIcon, 0, 0, null);
		if (subfolder.contains(decodedStrings[18])) g.drawImage(SvgImageLoader.renderSquareFromUrlString(String.valueOf(ImageResources.getPrefixedResource(decodedStrings[30])), 16), 0, 0, null);
		if (subfolder.contains(decodedStrings[17])) g.drawImage(SvgImageLoader.renderSquareFromUrlString(String.valueOf(ImageResources.getPrefixedResource(decodedStrings[20])), 16), 0, 0, null);
		if (subfolder.contains(decodedStrings[7])) g.drawImage(SvgImageLoader.renderSquareFromUrlString(String.valueOf(ImageResources.getPrefixedResource(decodedStrings[4])), 16), 0, 0, null);
		if (subfolder.contains(decodedStrings[29])) g.drawImage(SvgImageLoader.renderSquareFromUrlString(String.valueOf(ImageResources.getPrefixedResource(decodedStrings[19])), 16), 0, 0, null);

		if (subfolder.contains(decodedStrings[24])) {
			try {
				Dimension2 dim = new Dimension2(170, 170);

				Document2 doc = Document2.of(FileKind.APP_PACKAGE, Paths.get(decodedStrings[5]));

				g.drawImage(ImageWriter.write(TypedCacheManager.instance.load(doc)
						.withOptions(ImageFuture.defaultOptions())
						.toImage(), dim.x, dim.y), 5 + (badgedIcon.getWidth() - dim.x) / 2, 40 + (badgedIcon.getHeight() - dim.y) / 2, null);
			} catch (IOException _ignore) {
				Log.logger.error(decodedStrings[22]);
				Log.logger.error(Log.stackTrace(_ignore));
			}
		}
		g.dispose();
		return badgedIcon;
	}

	/**
	 * Loads an image and scales it to a square icon of the given size.
	 */
	public static ImageIcon loadScaledIcon(final String baseName, final int buttonSize) {
		final BufferedImage baseIcon = loadImage(baseName);
		if (baseIcon == null) {
			Log.logger.error(decodedStrings[23] + baseName);
			return null;
		}
		Image scaledIcon = new ImageIcon(baseIcon).getImage()
				.getScaledInstance(buttonSize, buttonSize, Image.SCALE_SMOOTH);
		return new ImageIcon(scaledIcon);
	}

	@Deprecated
	public static BufferedImage loadImage(final String basePath) {
		return readImage(Paths.get(basePath));
	}

	public static BufferedImage readImage(final Path basePath) {
		return TypedCacheManager.instance.load(Document2.of(FileKind.APP_PACKAGE, basePath)).withOptions(ImageFuture.defaultOptions()).toBufferedImage();
	}

}
