package app.image;

import java.io.IOException;

import unnamed.Log;

class RamStringSource extends TextResource
{
	public RamStringSource(ResourceLocation source, Context3 context)
	{
		super(context);
		
		if(source.isInline() && source.value instanceof String)
			setSource((String)source.value);
		else throw new IllegalArgumentException(strings[5]);
	}

	@Override public StorageType getStorageType() { return StorageType.RAM; }

	@Override protected <R> boolean sameSourceAs(Reference<R> other) 
	{
		if(other instanceof RamStringSource)
		{
			if(getSourceText() != ((RamStringSource)other).getSourceText())
				return false;
			else return true;
		}
		else return false;
	}
	
	@Override void reset() {}
	
	@Override public long getByteSize(boolean queryKey) 
	{ 
		return getSourceText() != null ? getSourceText().getBytes().length : 0; 
	}
	
	@Override public String toString()
	{
		return new StringBuilder(strings[0])
				.append(super.toString())
				.append(getSourceText() != null ? new StringBuilder(strings[4]).append(getSourceText()).toString() : strings[1])
				.toString();
	}
	
	@Override public int getColorType() { return getSourceText().length(); }
	
	@Override public boolean hasContent() { return getSourceText() != null; }
	
	@Override protected String readContent() throws IOException
	{
		throw new UnsupportedOperationException(strings[2]);
	}
	
	@Override public synchronized void setReadOnly(boolean value) 
	{
		if(value) Log.logger.warn(strings[3]);
	}

	@Override public ResourceLocation getSource() { return new ResourceLocation(getSourceText()); }
	
// Constant decryption
private static final String[] strings;
static {
    String[] decryptBuffer = new String[6];
    int decryptOff = 0;
    
    String decryptBlock = "c\u0000h =\nR_\u0006V\u001c<\nXTA\t\u001dAk\u001ci\f^I\u0015*p\u000f%\u001a'\u0014R_\u0004%\u0007,\u0000O\u0011\bvS'\u001dMT\u0013%\u0001,\u0019_\u0011\u0007w\u001c$XZ\u0011\u0012j\u0006;\u001b^";
    int decryptIdx = decryptBlock.length(); char decryptState = 16; int decryptPos = -1;
    
    outer:
    for(;;) {
        int decryptKey = 117;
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
                    case 0:		decryptMask =  68	; break;
                    case 1:		decryptMask =  20	; break;
                    case 2:		decryptMask =  112	; break;
                    case 3:		decryptMask =  6	; break;
                    case 4:		decryptMask =  60	; break;
                    case 5:		decryptMask =  13	; break;
                    default:	decryptMask =  78	; break;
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
                decryptBlock = "K4\u001e!\u001c/id?\u001e<\u0017;t*3Mh\u0013/wk#Mh\u0000&anzQ&\u001e:\b&zJ-\n7:*+KzJ-\n7 y5K:\u0011& d?[,\u0001cadzW&\u001e*nozJ-\n7 f5])\u0006*od";
                decryptIdx = decryptBlock.length();
                decryptState = 34;
                decryptPos = -1;
            }
            decryptKey = 78;
            decryptPos++;
            decryptChunk = decryptBlock.substring(decryptPos,decryptPos+decryptState);
            decryptFlag = 0;
        }
    }
    strings = decryptBuffer;
}
// End constant decryption
	
}
