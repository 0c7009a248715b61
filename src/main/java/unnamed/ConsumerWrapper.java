package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.Objects;
import java.util.function.Consumer;

public class ConsumerWrapper<T> {

	@NotNull final Consumer<T> consumer;
	@NotNull final Messages target;
	private static final String[] strings;

	static {
		// Decodes the packed string table.
		String[] table = new String[2];
		int count = 0;
		String packed = "\u0006@3~\u0018RA;G8~\u0014DF&\b81\r\u0011W7\b8+\u0015]\u000e3K\"7\u0016_\u001b'F8?\u0014TQ";
		int packedLength = "\u0006@3~\u0018RA;G8~\u0014DF&\b81\r\u0011W7\b8+\u0015]\u000e3K\"7\u0016_\u001b'F8?\u0014TQ".length();
		char chunkLength = '\u001b';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 78;
						break;
					case 1:
						key = 52;
						break;
					case 2:
						key = 74;
						break;
					case 3:
						key = 66;
						break;
					case 4:
						key = 101;
						break;
					case 5:
						key = 45;
						break;
					default:
						key = 41;
						break;
				}
				chars[index] = (char) (chars[index] ^ (28 ^ key));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		strings = table;
	}

	ConsumerWrapper(@NotNull Consumer<T> lambda, @Nullable2 Messages target) {
		this.consumer = Objects.requireNonNull(lambda, strings[0]);
		this.target = target == null? new Expression2(strings[1]): target;
	}
	
	public void accept(T t) {
		consumer.accept(t);
	}
	
	public Messages getTarget() {
		return target;
	}
	
}
