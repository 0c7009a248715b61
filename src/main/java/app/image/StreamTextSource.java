package app.image;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.util.Strings;

import annotations.NotNull;
import unnamed.Log;

/**
 * A {@code TextResource} whose text is read from the stream of a delegate.
 */
public class StreamTextSource extends TextResource implements Consumer2<InputHandle>
{
	@NotNull private final Delegate delegate;
	
	/**
	 * Constructs a new {@code StreamTextSource} for the given location.
	 * 
	 * @param source
	 * 		the location to be wrapped
	 * @param context
	 * 		the {@code Context3} to be used.
	 * @throws IllegalArgumentException
	 * 		if the location holds an inline value.
	 */
	protected StreamTextSource(ResourceLocation source, Context3 context)
	{
		super(context);
		
		if(source.isInline())
			throw new IllegalArgumentException(strings[3]);
		else
		{
			Consumer2<Integer> lock = Consumer2.of(new Integer(1));
			delegate = Context3.instance.resolve(source).acquire(lock);
			Objects.requireNonNull(delegate, new StringBuilder(strings[1]).append(source.toString()).toString());
			delegate.subscribe(this);
			delegate.release(lock);
		}
	}
	
	/** @return the storage type of the delegate. */
	@Override public StorageType getStorageType() { return delegate.getStorageType(); }

	/**
	 * Compares the delegates of this and another stream-based resource.
	 */
	@Override protected <R> boolean sameSourceAs(Reference<R> other) 
	{
		if(other instanceof StreamTextSource)
			return delegate.sameAs(((StreamTextSource)other).delegate);
		else return false;
	}
	
	@Override protected String readContent() throws IOException
	{
		return readText(delegate.getInput());
	}
	
	/** {@inheritDoc} */
	@Override String readText(InputHandle handle) 
	{
		try(BufferedReader in = new BufferedReader(new InputStreamReader(handle.openStream())))
		{
			return in.lines().collect(Collectors.joining(Strings.LINE_SEPARATOR));
		} 
		catch (IOException e)
		{
			Log.logger.error(Log.format(e));
			return null;
		}
	}
	
	@Override public long getByteSize(boolean query) { return delegate.getByteSize(query); }
	@Override public long getRevision() { return delegate.getRevision(); }
	@Override public String toString()
	{
		return new StringBuilder(strings[0])
				.append(super.toString())
				.append(strings[2])
				.append(delegate == null ? strings[4] : delegate.toString())
				.toString();
	}
	@Override public boolean hasContent() { return delegate.hasContent(); }
	@Override public boolean validateSource(Reference<? extends InputHandle> source) { return isAvailable(); }
	
	/** @return the number of characters in the text content. */
	@Override public int getColorType() { return getSourceText() != null ? getSourceText().length() : 0; }
	
	/** 
	 * Returns the location of the delegate.
	 * 
	 * @see Reference#getSource()
	 */
	@Override public ResourceLocation getSource() { return ResourceLocation.copyOf(delegate.getLocation()); }
	
// Constant decryption
private static final String[] strings;
static {
    String[] decryptBuffer = new String[5];
    int decryptOff = 0;
    
    String decryptBlock = "9##k/\u001a<\u000f/%]!\u0002\u001a\t2q\u0015$8q}&\u0016\u001a\u000f3qf/\u0019\f\u00062qh!\u0005H";
    int decryptIdx = decryptBlock.length(); char decryptState = 17; int decryptPos = -1;
    
    outer:
    for(;;) {
        int decryptKey = 101;
        decryptPos++;
        String decryptChunk = decryptBlock.substring(decryptPos,decryptPos+decryptState);
        int decryptFlag = -1;
        for(;;) {
            char[] decryptBits = decryptChunk.toCharArray();
            int decryptBitx = decryptBits.length;
            int decryptInner = 0;
            // the first character is decoded before the length is checked
            do {
                int decryptMask;
                switch(decryptInner % 7) {
                    case 0:		decryptMask =  15	; break;
                    case 1:		decryptMask =  50	; break;
                    case 2:		decryptMask =  52	; break;
                    case 3:		decryptMask =  107	; break;
                    case 4:		decryptMask =  43	; break;
                    case 5:		decryptMask =  18	; break;
                    default:	decryptMask =  13	; break;
                }
                decryptBits[decryptInner] = (char)(decryptBits[decryptInner] ^ (decryptKey ^ decryptMask));
                decryptInner++;
            } while(decryptInner < decryptBitx);
            String rval = new String(decryptBits).intern();
            decryptBuffer[decryptOff++] = rval;
            decryptPos += decryptState;
            if(decryptFlag == 0) {
                if(decryptPos >= decryptIdx) break outer;
                decryptState = decryptBlock.charAt(decryptPos);
            } else {
                if(decryptPos < decryptIdx) {
                    decryptState = decryptBlock.charAt(decryptPos);
                    continue outer;
                }
                // switch to the second block
                decryptBlock = ":\u000bI\u0017^nsw_HH\u0012/W\u000b^\u0006@nu{\u000bY\u0017J\u007f4xNH\u0016A+u6MD\u001eW+{d\u000b]\u0013Q`uqNIR^dww_D\u001d\\\u0004xDC\u0017";
                decryptIdx = decryptBlock.length();
                decryptState = 12;
                decryptPos = -1;
            }
            decryptKey = 25;
            decryptPos++;
            decryptChunk = decryptBlock.substring(decryptPos,decryptPos+decryptState);
            decryptFlag = 0;
        }
    }
    strings = decryptBuffer;
}
// End constant decryption
}
