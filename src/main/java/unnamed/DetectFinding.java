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
		String packed = "";
		int packedLength = packed.length();
		int partLength = 18;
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
			packed = "";
			packedLength = packed.length();
			partLength = 3;
			pos = -1;
			key = 5;
			lastBlock = true;}
	}
}
