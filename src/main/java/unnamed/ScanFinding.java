package unnamed;

/**
 * Finding of the scan check
 *
 */
public class ScanFinding extends Finding {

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
			String s = new Messages(labels[3]).toString() + "";
			// DETECT falls through to TEXTURING unless no strings are available
			switch (this.kind) {
				case DETECT :
				s += new Messages(labels[6]).toString();
				if (strings == null) {
					break;}
				case TEXTURING : 
				s += new Messages(labels[2]).toString();
				break;
				default : break;}
			String result = null;
			switch (this.status) {
			case ONGOING:
				result = s + new Messages(labels[13]).toString();
				if (this.weight != 0.0d) {
					result += labels[4] + labels[15] +
							String.format(labels[0], Double.valueOf(this.weight)) + labels[10]; }
				if (this.amount > 0.0d) {
					result += labels[9] + (int) this.amount + labels[11]; }
				break;
			case DONE_SUCCESS: result = s + new Messages(labels[12]).toString() + labels[8] + labels[14] +
						String.format(labels[5], Double.valueOf(this.weight)) + labels[7];
				break;
			case DONE_FAIL: result = s + new Messages(labels[1]).toString() + "";
				break;
			default: break;}
			return result;
		}

		/**
		 * report Scanner control failure to Dispatcher
		 */
		public static void submitFailure() {
			ScanFinding sf = new ScanFinding();
			sf.setKind(CheckKind.DETECT);
			sf.setStatus(CheckStatus.DONE_FAIL);
			Dispatcher.dispatch(new Event2(sf));
		}
		
		/**
		 * report Scanner control success to Dispatcher
		 */
		public static void submitSuccess(double d) {
			ScanFinding sf= new ScanFinding();
			sf.setKind(CheckKind.DETECT);
			sf.setStatus(CheckStatus.DONE_SUCCESS);
			sf.setWeight(d);
			Dispatcher.dispatch(new Event2(sf));
		}

		@Override
		public int getType() {
			return 3;
		}

		// decodes the label table from length-prefixed parts of two packed strings
		static {
			String[] strings = new String[16];
			int i = 0;
			String packed = "#\u0004Q\"\b<\n\u0005%\u0017\u0012qb\f&\u0002\u0017!\u0006\natC\r#W\rUI\u0002*\u0010\u001bf&I\u000b!\u001d\u0015\u0002&\u0002\u0004#\u0004P\"\f&\u0002\u0007!\n\u001bwrC\f*W\u0003&GJ";
			int packedLength = packed.length();
			int partLength = 4;
			int pos = -1;
			int key = 12;
			boolean lastBlock = false;
			while (true) {
				pos++;
				char[] chars = packed.substring(pos, pos + partLength).toCharArray();
				int j = 0;
				do {
					int mask;
					switch (j % 7) {
					case 0: mask = 10; break;
					case 1: mask = 38; break;
					case 2: mask = 111; break;
					case 3: mask = 72; break;
					case 4: mask = 114; break;
					case 5: mask = 114; break;
					default: mask = 24; break;}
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
				packed = "=\u0019\u00021\u0011\u00014\u0007=A\u00176\u000b\u0011|\u0006'\u0011\u001c0\u000b\u0000\t'\u0011\n*\u000b\u000bfsV\u0005nX\u0002:E\u0007jT\u00118\r\u0011/";
				packedLength = packed.length();
				partLength = 2;
				pos = -1;
				key = 23;
				lastBlock = true;}
		}

}
