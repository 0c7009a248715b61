package unnamed;

/**
 * Finding of a detection, propagation or texturing check
 *
 */
public class DetectFinding extends Finding {

	/**
	 * Weight formatted into the description
	 */
	private double weight;
	
	private static final String[] labels;

	/**
	 * Set the weight formatted into the description
	 * @param weight value
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}
	
	@Override
	public String describe() {
		String[] strings = BaseModel.getStrings();
		String s = new Messages(labels[1]).toString() + labels[15];
		// the kinds fall through to the following ones unless no strings are available
		switch (this.kind) {
		case DETECT : 
			s += new Messages(labels[12]).toString() + " ";
			if (strings == null) {
				break;}
		case PROPAG :
			s += new Messages(labels[2]).toString() + " ";
			if (strings == null) {
				break;}
		case TEXTURING : 
			s += new Messages(labels[3]).toString() + " ";
			break;
		default : break;}
		String result = null;
		switch (this.status) {
		case ONGOING:
			result = s + " " + new Messages(labels[11]).toString();
			if (this.kind != CheckKind.TEXTURING) {
				result += labels[0] + 
						String.format(labels[6], Double.valueOf(this.weight)) + labels[9]; }
			if (this.amount > 0.0d) {
				result += labels[14] +  (int) this.amount + labels[7]; }
			break;
		case DONE_SUCCESS:
			result = s + " " + new Messages(labels[8]).toString();
			if (this.kind != CheckKind.TEXTURING) {
				result += labels[10] +
						String.format(labels[5], Double.valueOf(this.weight)) + labels[13]; }
			break;
		case DONE_FAIL:
			result = s + " " + new Messages(labels[4]).toString() + "";
			break;
		default: break;}
		return result;
	}

	@Override
	public int getType() {
		return 2;
	}

	// decodes the label table from length-prefixed parts of two packed strings
	static {
		String[] strings = new String[16];
		int i = 0;
		String packed = "\n`3UTL\u000f\u0005i 7DZ\u000bz:=WPJN^!=I\t~-*SD_FD/\u0006L);KTI\u0004\u000ff`A\u0004\u000ff`A\u0006\u000fh6H_H";
		int packedLength = packed.length();
		int partLength = 7;
		int pos = -1;
		int key = 15;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0: mask = 37; break;
				case 1: mask = 71; break;
				case 2: mask = 93; break;
				case 3: mask = 40; break;
				case 4: mask = 62; break;
				case 5: mask = 34; break;
				default: mask = 32; break;}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			strings[i++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;}
			if (lastBlock) {
				labels = strings;
				break;}
			packed = "D-6H\u0004\u0000/\u00ea\u0004\u0007\u0000j9_^F\u0005\u000bI,x]IHBR'+^\td',HXSLO,\u0004\u0000/\u00ea\u0004\u0002\fb\u0002\u001ab";
			packedLength = packed.length();
			partLength = 4;
			pos = -1;
			key = 5;
			lastBlock = true;}
	}
}
