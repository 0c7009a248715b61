package app.image;

import java.io.IOException;

import unnamed.Log;

class RamStringSink extends TextResource
{
	public RamStringSink(ResourceLocation source, Context3 context)
	{
		super(context);
		
		if(source.isInline() && source.value instanceof String)
			setSource((String)source.value);
		else throw new IllegalArgumentException(strings[5]);
	}

	/** {@inheritDoc} */
	@Override public StorageType getStorageType() { return StorageType.RAM; }
	
	/** {@inheritDoc} */
	@Override protected <R> boolean sameSourceAs(Reference<R> other) 
	{
		if(other instanceof RamStringSink)
		{
			if(getSourceText() != ((RamStringSink)other).getSourceText())
				return false;
			else return true;
		}
		else return false;
	}
	
	@Override void reset() {}
	
	/** {@inheritDoc} */
	@Override public long getByteSize(boolean queryKey) 
	{ 
		return getSourceText() != null ? getSourceText().getBytes().length : 0; 
	}
	
	@Override public String toString()
	{
		return new StringBuilder(strings[4])
				.append(super.toString())
				.append(getSourceText() != null ? new StringBuilder(strings[1]).append(getSourceText()).toString() : strings[3])
				.toString();
	}
	
	/** Returns the length of the text content. */
	@Override public int getColorType() { return getSourceText().length(); }
	
	/**
	 * {@inheritDoc}
	 */
	@Override public boolean hasContent() { return getSourceText() != null; }
	
	/**
	 * {@inheritDoc}
	 */
	@Override protected String readContent() throws IOException
	{
		throw new UnsupportedOperationException(strings[0]);
	}
	
	/** Logs a warning when {@code value} is true. */
	@Override public synchronized void setReadOnly(boolean value) 
	{
		if(value) Log.logger.warn(strings[2]);
	}

	/** {@inheritDoc} */
	@Override public ResourceLocation getSource() { return new ResourceLocation(getSourceText()); }
	
// Constant decryption
private static final String[] strings;
static {
    String[] decryptBuffer = new String[6];
    int decryptOff = 0;
    
    String decryptBlock = "\u0003,E\u0017PnI,'E\n[zTb+\u0016^PgV'0E\f[cDb$\u0017\u0011S\"Ab1\n\u000bLaE\bnb\u0011\u001bFv\u001ab\"\u0003,E\u0017PnI,'E\n[zTb+\u0016^_nW#;\u0016^LgA&b\n\u0010R{";
    int decryptIdx = decryptBlock.length(); char decryptState = 42; int decryptPos = -1;
    
    outer:
    for(;;) {
        int decryptKey = 93;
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
                    case 0:		decryptMask =  31	; break;
                    case 1:		decryptMask =  31	; break;
                    case 2:		decryptMask =  56	; break;
                    case 3:		decryptMask =  35	; break;
                    case 4:		decryptMask =  99	; break;
                    case 5:		decryptMask =  95	; break;
                    default:	decryptMask =  125	; break;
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
                decryptBlock = "\u0002\u000eg}r\u001a)VZ\u000e|OdA&\u001c%@IZ{<\u0005l)o\u000e}w*\u001al]Ggyr\u0000)KJz23\u0000lG@e{<\u000blZKqfr\u0002#MO}{=\u0000";
                decryptIdx = decryptBlock.length();
                decryptState = 9;
                decryptPos = -1;
            }
            decryptKey = 49;
            decryptPos++;
            decryptChunk = decryptBlock.substring(decryptPos,decryptPos+decryptState);
            decryptFlag = 0;
        }
    }
    strings = decryptBuffer;
}
// End constant decryption
	
}
