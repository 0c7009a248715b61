package unnamed;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

class ImageProgressListener
	implements IIOReadProgressListener
{
	final ImageTiler host;
	private final float scale;
	private final BackgroundTask target;
	private final boolean abortEarly;
	private final ImageReader reader;
	
	static
	{
		// decodes the message table
		int[] mask = {88, 13, 63, 87, 60, 61, 116};
		String[] temps = new String[11];
		int index = 0;
		String strings = "_=\u000bfI\u001bD|-\u000fl\n\r\u0001n7\u0007r\u0005\rUhbJ\u000b-,\u0002w\u0004\nOl1\u0006\"\n-7\f\"\u0000\u0005@j=J\u000e_=\u000bfI\tCb*\u001eg\rR\u0001\u0013Y0\u001fo\u000b\u0006@d4Jr\u001b\u0007F\u007f=\u0019qI";
		int length = strings.length();
		char skip = '\u0018';
		int key = 85;
		boolean lastBlock = false;
		int offset = -1;
		while (true)
		{
			String part = strings.substring(++offset, offset + skip);
			char[] temp = part.toCharArray();
			int pos = 0;
			do
			{
				temp[pos] = (char) (temp[pos] ^ (key ^ mask[pos % 7]));
				pos++;
			}
			while (pos < temp.length);
			temps[index++] = new String(temp).intern();
			if ((offset += skip) < length)
			{
				skip = strings.charAt(offset);
				continue;
			}
			if (lastBlock)
			{
				break;
			}
			strings = "e*\u0013\u000bbM=YT\u00126f\u0018#O[\u0001+o\\j\u001b\u0014\u000bbM=YT\u00126f\u00183TW\u00033oL5\u0001\u001a\r\roY4RT\u0014\u007fcU1\\_\u0017\roY4\u001bI\u0016.\u007f]>X_S,~Y\"O_\u0017e*\f\u007flJ?V\u001a\u001a1n](\u001b";
			length = strings.length();
			skip = '\u0002';
			key = 7;
			lastBlock = true;
			offset = -1;
		}
		messages = temps;
	}

	ImageProgressListener(ImageTiler job, float scale,
	                      BackgroundTask task, boolean abort,
	                      ImageReader reader)
	{
		this.host = job;
		this.scale = scale;
		this.target = task;
		this.abortEarly = abort;
		this.reader = reader;
	}
	@Override
	public void imageComplete(ImageReader reader)
	{
	}
	@Override
	public void imageProgress(ImageReader reader, float percentageDone)
	{
		float adjusted = percentageDone * scale;
		host.updateProgress(target, true, host.progress,
			adjusted, messages[8]);
		if (abortEarly)
		{
			this.reader.abort();
		}
	}
	@Override
	public void imageStarted(ImageReader reader, int imageIndex)
	{
	}
	@Override
	public void readAborted(ImageReader reader)
	{
		Log.logger.info(new StringBuilder(messages[3]).append(reader).toString());
	}
	@Override
	public void sequenceComplete(ImageReader reader)
	{
		Log.logger.info(new StringBuilder(messages[0]).append(reader).toString());
	}
	@Override
	public void sequenceStarted(ImageReader reader, int minIndex)
	{
		Log.logger.info(new StringBuilder(messages[9]).append(reader).append(messages[10]).append(minIndex).toString());
	}
	@Override
	public void thumbnailComplete(ImageReader reader)
	{
		Log.logger.info(new StringBuilder(messages[7]).append(reader).toString());
	}
	@Override
	public void thumbnailProgress(ImageReader reader, float percentageDone)
	{
		Log.logger.info(new StringBuilder(messages[4]).append(reader).append(messages[5]).append(percentageDone).append("").toString());
	}
	@Override
	public void thumbnailStarted(ImageReader reader, int imageIndex, int thumbnailIndex)
	{
		Log.logger.info(new StringBuilder(messages[6]).append(reader).append(messages[1]).append(thumbnailIndex).append(messages[2]).append(imageIndex).toString());
	}
	private static final String[] messages;
}
