package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

class BlockReader {
	final long offset;
	long dataStart;
	final long dataSize;
	
	final int entryCount;
	final int[] entrySizes;
	final ByteBuffer[] entries;
	
	final ArchiveSource source;

	public BlockReader(ArchiveSource source, long offset) throws IOException {
		this.source = source;
		this.offset = offset;
		try (SeekableStream sac = new SeekableStream(new FileInputStream(source.file), source.bufferSize)) {
			byte[] hdr = new byte[6];
			
			sac.seek(offset);
			sac.read(hdr);
			ByteBuffer bb = ByteBuffer.wrap(hdr).order(SeriesFile.byteOrder);
			byte version = bb.get();
			bb.get();
			ShortBuffer sb = bb.asShortBuffer();
			entryCount = Short.toUnsignedInt(sb.get()) + 1;
			dataStart = FileIo.alignedOffset(offset, entryCount, source.bufferSize);
			dataSize = dataStart - offset;
			short da = sb.get();
			
			if (version != 1) {
				throw new IOException(strings[1]);
			}
			if (da != source.header.count()) {
				throw new IOException(strings[0]);
			}
			entrySizes = new int[da];
			entries = new ByteBuffer[da];
			byte[] entrySizesByte = new byte[2*da];
			int dataLength = entryCount-hdr.length-2*da;
			if (dataLength < 0) {
				throw new IOException();
			}
			byte[] dataBytes = new byte[dataLength];
			int position = 0;
			sac.read(entrySizesByte);
			sac.read(dataBytes);
			
			sb = ByteBuffer.wrap(entrySizesByte).order(SeriesFile.byteOrder).asShortBuffer();
			for (int i = 0; i < da; i++) {
				int dsize = Short.toUnsignedInt(sb.get());
				entrySizes[i] = dsize;
				try {
					entries[i] = ByteBuffer.wrap(dataBytes, position, dsize).slice().order(SeriesFile.byteOrder);
				} catch (IndexOutOfBoundsException e) {
					Log.logger.debug(Log.describe(e));
				}
				position += dsize;
			};
		};
	}
	
	public ByteBuffer takeEntry(int index) throws FileNotFoundException, IOException {
		ByteBuffer bb = entries[index];
		entries[index] = null;
		return bb;
	}
	
	private static final String[] strings;
	static {
		String[] s = new String[2];
		decodeStrings(s, 0, "G.\"\u0004\r\\rx#3\u0003\u000e\u001dbg4\"E\u0010\u001dr|3)P]Yxu \"V\u000e\u001dwa)*\u0004\tUt3 .A\u0011Y1p)2J\t\u0011])3\u0004\u001c\u001dur2&\u0004\r\\rx#3", '\u0036', 113);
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
						key = 98;
						break;
					case 1:
						key = 55;
						break;
					case 2:
						key = 54;
						break;
					case 3:
						key = 85;
						break;
					case 4:
						key = 12;
						break;
					case 5:
						key = 76;
						break;
					default:
						key = 96;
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
