package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.input.BoundedInputStream;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ImageEntry {
	final String name;
	private final String source;
	private int width;
	private int height;
	private long dataOffset;
	private int dataLength;
	private long thumbOffset;
	private int thumbLength;
	ImageFormat format;
	final SeriesFile archive;
	
	ImageEntry(SeriesFile archive, Node node) {
		this.archive = archive;
		String source = "";
		String name = "";
		NodeList nl = node.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			String nodeName = n.getNodeName();
			if (nodeName.equals(strings[18])) {
				parseEntry(n);
			} else if (nodeName.equals(strings[19])) {
				source = n.getTextContent();
			} else if (nodeName.equals(strings[7])) {
				name = n.getTextContent();
			}
		}
		this.source = source;
		this.name = name;
	}
	
	public BufferedImage readImage() throws FileNotFoundException, IOException {
		try (SeekableStream sac = new SeekableStream(archive.getFile(), archive.settings.bufferSize)) {
			sac.seek(dataOffset+16L);
			return ImageIO.read(new BoundedInputStream(sac, dataLength));
		}
	}
	
	public BufferedImage readThumbnail() throws FileNotFoundException, IOException {
		try (SeekableStream sac = new SeekableStream(archive.getFile(), archive.settings.bufferSize)) {
			sac.seek(thumbOffset+16L);
			return ImageIO.read(new BoundedInputStream(sac, thumbLength));
		}
	}
	
	private void parseEntry(Node n) {
		NodeList nl = n.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node cn = nl.item(i);
			if (!(cn instanceof Element)) {
				continue;
			}
			Element child = (Element) cn;
			String nodeName = child.getNodeName();
			if (nodeName.equals(strings[15])) {
				width = new ElementField(child).getConstant().intValue();
			} else if (nodeName.equals(strings[9])) {
				height = new ElementField(child).getConstant().intValue();
			} else if (nodeName.equals(strings[12])) {
				dataOffset = SeriesFile.parseLong(child.getAttribute(strings[2]), n.getNodeName()+strings[0], true);
				dataLength = Integer.parseInt(child.getAttribute(strings[6]));
				format = ImageFormat.JPG;
			} else if (nodeName.equals(strings[10])) {
				thumbOffset = SeriesFile.parseLong(child.getAttribute(strings[16]), n.getNodeName()+strings[13], true);
				thumbLength = Integer.parseInt(child.getAttribute(strings[11]));
			}
		}
	}
	
	private static final String[] strings;
	static {
		String[] s = new String[21];
		int i = 0;
		i = decodeStrings(s, i, "\u0006M]Qg\u0001\u0004\u0006FOZVcW\u0001\u0004\u0001\u0004\u0001\u0004\u0006ELRBrK\u0004GHQ@\u0001\u0004\u0006ALUBnW\t]AIHdM1@E", '\u0005', 94);
		decodeStrings(s, i, "\n\u0003\u001d\r=\u0004\u0004\u0002\u0007\u0007\u000b\nI\u0012\u001b\u001f$\u000eq\u0007\u000f\u001f\u0001K\u0005\u0011\u000f\u0017\u001e!\u0006\t\u0000\u0015\u0019,\u0018\u0001K\u0005\u000f\u000b\u0012\r,\u0006\u0015\t\u0006\u0018*\t\u0001K", '\u0006', 17);
		strings = s;
	};
	
	// unpacks a string table of length-prefixed chunks, each XOR-masked with the seed and a 7-entry key
	private static int decodeStrings(String[] out, int count, String packed, int firstLength, int seed) {
		int length = firstLength;
		int pos = 0;
		while (true) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			int j = 0;
			do {
				int key;
				switch (j % 7) {
					case 0:
						key = 119;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 98;
						break;
					case 3:
						key = 123;
						break;
					case 4:
						key = 88;
						break;
					case 5:
						key = 125;
						break;
					default:
						key = 14;
						break;
				}
				chars[j] = (char) (chars[j] ^ (seed ^ key));
				j++;
			} while (j < chars.length);
			out[count++] = new String(chars).intern();
			pos += length;
			if (pos >= packed.length()) {
				return count;
			}
			length = packed.charAt(pos);
			pos++;
		}
	}
}
