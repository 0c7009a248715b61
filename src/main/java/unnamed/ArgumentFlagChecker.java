package unnamed;

public class ArgumentFlagChecker extends AppContext4 {
	private static final String flagName;

	static {
		// XOR-encoded flag name
		char[] chars = "C&\u000e`3o(\u000b".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 66;
					break;
				case 2:
					mask = 34;
					break;
				case 3:
					mask = 71;
					break;
				case 4:
					mask = 27;
					break;
				case 5:
					mask = 68;
					break;
				default:
					mask = 13;
					break;
			}
			chars[index] = (char) (chars[index] ^ (73 ^ mask));
			index++;
		} while (index < chars.length);
		flagName = new String(chars).intern();
	}

	public static boolean containsFlag(String[] flags) {
		String[] arguments = AppContext6.getArguments();
		int index = 0;
		// with arguments present the first flag is read without a bounds check, when there is one
		boolean checkBounds = arguments == null || flags.length == 0;
		while (true) {
			if (checkBounds && index >= flags.length) {
				return false;
			}
			if (flagName.equalsIgnoreCase(flags[index])) {
				return true;
			}
			index++;
			checkBounds = true;
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
