package unnamed;

import annotations.Contract;
import annotations.Inject;
import annotations.StorageType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

public class TextHelper {
	public final static String emptyString = "";

	/** Whether {@code s} is null or empty. */
	public static boolean isEmpty(final String s) {
		return s == null || s.isEmpty();
	}

	protected TextHelper() {
		// empty constructor
	}

	/**
	 * Split on the first instance of a substring.
	 *
	 * @param in     the string to split
	 * @param substr the substring to split on
	 * @param after  whether to start after or at the beginning of the substring
	 * @return 2-length string array
	 */
    public static String[] splitOnce(String in, String substr, boolean after) {
        final int flag = stateFlag();
        String[] result = {"", ""};
        if (CollectionUtils.isEmpty(in)) return result;
        result[0] = in;
        if (CollectionUtils.isEmpty(substr)) return result;
        final int position = in.indexOf(substr, 0);
        if (position == -1) return result;
        result[0] = in.substring(0, position);
        result[1] = in.substring(position);
        if (after) {
            if (position + substr.length() < in.length()) {
                result[1] = in.substring(position + substr.length());
                if (flag != 0) return result;
            }
            result[1] = "";
        }
        return result;
    }

	/**
	 * Performs partitioning in a case insensitive way.
	 *
	 * @param in     string to split
	 * @param substr substring with which to split
	 * @param after  whether to start after or at the beginning of the substring
	 * @return 2-length string array
	 */
    public static String[] splitOnceIgnoreCase(String in, String substr, boolean after) {
        final int mode = getState();
        String[] result = {"", ""};
        if (CollectionUtils.isEmpty(in)) return result;
        final String lowFixString = in.toLowerCase();
        result[0] = in;
        if (CollectionUtils.isEmpty(substr)) return result;
        final int position = lowFixString.indexOf(substr.toLowerCase(), 0);
        if (position == -1) return result;
        result[0] = in.substring(0, position);
        result[1] = in.substring(position);
        if (after) {
            if (position + substr.length() < in.length()) {
                result[1] = in.substring(position + substr.length());
                if (mode == 0) return result;
            }
            result[1] = "";
        }
        return result;
    }

    public static String tidy(String in) {
		if (CollectionUtils.isEmpty(in)) return TextHelper.strings[9];
		in = in.trim();
		if (!in.contains(" ")) return in;
		if (in.startsWith("") && in.endsWith(""))
			return in;
		if (in.contains(""))
			in = in.replace(TextHelper.strings[8], "").replace("", TextHelper.strings[6]);
		if (!in.startsWith("") || !in.endsWith(""))
			in = "" + in + "";
		return in;
	}

	public static String decorate(String message, boolean useMarkup) {
		final int mode = getState();
		String prefix = Settings.markupPrefix;
		StringBuilder sb = new StringBuilder();
		sb.append(TextHelper.strings[5]);
		sb.append(prefix + TextHelper.strings[2]);
		if (useMarkup)
			sb.append(prefix + TextHelper.strings[10]);
		sb.append(message);
		if (useMarkup)
			sb.append(TextHelper.strings[7]);
		sb.append(prefix + TextHelper.strings[0]);
		sb.append(prefix + TextHelper.strings[4]);
		String result = sb.toString();
		if (mode != 0)
			Session.run(new String[5]);
		return result;
	}


	/**
	 * Create a unique string from {s} that is not in {coll}.
	 *
	 * @param s    the string to make unique
	 * @param coll a string {@link Set} to clash against
	 * @return unique string
	 */
	@Contract
	public static String makeUnique(@StorageType String s, Set<String> coll) {
		int flag = stateFlag();
		s = CollectionUtils.isEmpty(s) ? emptyString : s;
		AtomicInteger suffix = new AtomicInteger(1);
		final String stem = stripNumberSuffix(s, suffix);
		int i = suffix.get();
		boolean check = flag != 0;
		while (true) {
			if (check && !coll.contains(s)) {
				if (Session.current() != null) {
					flag++;
					setState(0);
				}
				return s;
			}
			s = String.format(TextHelper.strings[1], stem, i++);
			check = true;
		}
	}

	/**
	 * Removes any numeric suffix from s.
	 *
	 * @param s      string to strip
	 * @param suffix optional, a holder for the suffix if one was found.
	 * @return a stripped string
	 */
	@Contract
	@StorageType
	public static String stripNumberSuffix(@Inject final String s, @StorageType AtomicInteger suffix) {
		final int flag = stateFlag();
		if (s == null) return null;
		int i = s.length();
		boolean check = flag != 0;
		while (true) {
			if (check && !(i > 0 && Character.isDigit(s.charAt(i - 1))))
				break;
			i--;
			check = true;
		}
		String suffixString = s.substring(i);
        if (i == s.length()) {
            return s;
        }
		if (suffix != null) suffix.set(new Integer(suffixString));
		return s.substring(0, i);
	}

	/**
	 * Strip leading characters of a given text string
	 *
	 * @param in   original string
	 * @param lead character to remove
	 * @return substring of the originl where all leading instances of {lead} are removed
	 */
	public static String stripLeading(String in, char lead) {
		return StringUtils.stripStart(in, String.valueOf(lead));
	}

	/**
	 * Trims all members of a list into a new list
	 *
	 * @param in original list of strings
	 * @return a list where each string in trimmed
	 */
	public static List<String> trimAll(final List<String> in) {
		List<String> answer = new ArrayList<>(in.size());
		final int flag = stateFlag();
		int i = 0;
		boolean check = flag != 0;
		while (!check || i < in.size()) {
			answer.add(in.get(i).trim());
			i++;
			check = true;
		}
		return answer;
	}

	/**
	 * Returns the last part of a {@link String} delimited by another character.
	 *
	 * @param in   string to strip off
	 * @param lead character lcoation
	 * @return substring after that character
	 */
	public static String lastSegment(@Inject String in, @Inject char lead) {
		String[] segments = splitOn(in, lead);
		if (segments.length == 0) {
			return in;
		}
		return segments[segments.length - 1];
	}

	/**
	 * String before a specified substring
	 *
	 * @param in    string to split
	 * @param split the splitting substring
	 * @return segment before {split subtring}
	 */
	public static String substringBefore(@Inject String in, @Inject String split) {
		if (in.contains(split)) {
			in = StringUtils.substringBefore(in, split).trim();
		}
		return in;
	}

	/**
	 * Split a string on a delimiter
	 *
	 * @param str the string to split
	 * @param c   the delimiter char
	 * @return list of split substrings
	 */
	public static String[] splitOn(final String str, final char c) {	// no limit, default
		return splitLimited(str, c, 0);
	}

	/**
	 * Split a string on a delimiter into at most {limit} parts when {limit} is positive. A trailing empty part is
	 * dropped unless {limit} is negative.
	 *
	 * @param str   the string to split
	 * @param c     the delimiter char
	 * @param limit maximum number of parts
	 * @return array of split substrings
	 */
	public static String[] splitLimited(final String str, final char c, int limit) {
		List<String> result = new ArrayList<>();
		int start = 0;

		for (int i = 0; i < str.length(); i++) {
			final char ch = str.charAt(i);
            if (ch == c) {
                result.add(str.substring(start, i));
                start = i + 1;
                if (limit > 0) {
                    if (limit - 1 == result.size()) {
                        break;
                    }
                }
            }
        }
		result.add(str.substring(start));

		final int lastElement = result.size() - 1;
		if (limit >= 0 && !result.isEmpty() && result.get(lastElement).isEmpty()) {
			result.remove(lastElement);
		}
		return result.toArray(new String[0]);
	}

	/**
	 * Abbreviates a string longer than {len} by keeping its start and its end around a marker.
	 *
	 * @param message string to abbreviate
	 * @param len     maximum allowed length
	 * @return abbreviated string
	 */
	public static String abbreviateMiddle(String message, int len) {
		if (message == null) {
			return TextHelper.strings[11];
		}
		int messageLength = message.length();
        if (len >= messageLength) {
            return message;
        }
        int div = len / 2;
        div -= 2;
        int midLength = Math.max(0, div);
        StringBuilder sb = new StringBuilder(message.substring(0, midLength));
        sb.append(TextHelper.strings[3]);
        sb.append(message.substring(messageLength - midLength, messageLength));
        message = sb.toString();
        return message;
	}

	/**
	 * Computes the length of a string encoded as UTF-8.
	 *
	 * @param cs the char sequence to encode
	 * @return the possible larger byte sequence
	 */
	public static int utf8Length(CharSequence cs) {
		final int mode = getState();
		int count = 0;
		int i = 0;
		int length = cs.length();
		boolean check = mode == 0;
		while (!check || i < length) {
			char c = cs.charAt(i);
			countChar: {
				if (c <= '\u007f') {	// Catches single byte char
					count += 1;
					if (mode == 0) break countChar;
				}
				if (c <= '\u07ff') {	// Catches double bhyte cahr
					count += 2;
					if (mode == 0) break countChar;
				}
				if (Character.isHighSurrogate(c)) {
					count += 4;
					i++;	// skips the low surrogate
					if (mode != 0) count += 3;
				} else {
					count += 3;	// Defaults triple byte
				}
			}
			i++;
			check = true;
        }
		return count;
	}

	/**
	 * Get some spaces for the number given, following a standard of 2 "spaces"
	 *
	 * @param n number of indents
	 * @return string containing the indents
	 */
	public static String indent(final int n) {
		return spaces(n, 2);
	}

	/**
	 * Generate a string of n * numSpaces of spaces
	 *
	 * @param n         number of indent level
	 * @param numSpaces spaces per level
	 * @return string of spaces
	 */
	public static String spaces(final int n, final int numSpaces) {
		if (n == 0) {
			return "";
		}
		return " ".repeat(numSpaces * n);
	}

	/**
	 * Add a new line of indents "spaces".
	 *
	 * @param n the number of indents to return after the new line character
	 * @return the new line character concatenated with some n * 2 spaces
	 */
	public static String newlineIndent(final int n) {
		if (n == 0) {
			return "";
		}
		return "\n" + spaces(n, 2);
	}

	/**
	 * Write a string to a file
	 *
	 * @param in  the string to print
	 * @param f   the file to write to
	 * @return true if success
	 */
	public static boolean writeFile(@Inject String in, @Inject File f) {
		try (PrintStream outstream = new PrintStream(new FileOutputStream(f))) {
			outstream.print(in);
			return true;
		} catch (FileNotFoundException ffe) {
			Log.logger.error(Log.format(ffe));
			return false;
		}
	}

	private final static String[] strings;
	static {
		String[] tmp = new String[12];
		int tmpIncrement = 0;
		String masterList = "\u001foZ~%$A\u0004\u00063\u001du\u0006\u001f\"Wu8c\u0003\rn\u0016\u0007\u001foPe,1A\u0006\u001f(L|-c";

		String buffer;
		int masterLen = masterList.length();
		char terminator = 7;
		int iterator = -1;
		int dec = 81;
		boolean secondList = false;
		setState(0);
		while (true) {
			iterator++;
			buffer = masterList.substring(iterator, iterator + terminator);
			char[] term = buffer.toCharArray();
			int i = 0;
			// each character is xored with the list key and a key cycling over seven values
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 114;
						break;
					case 1:
						mask = 17;
						break;
					case 2:
						mask = 105;
						break;
					case 3:
						mask = 64;
						break;
					case 4:
						mask = 16;
						break;
					case 5:
						mask = 12;
						break;
					default:
						mask = 46;
						break;
				}
				term[i] ^= dec ^ mask;
				i++;
			} while (i < term.length);
			tmp[tmpIncrement++] = new String(term).intern();
			iterator += terminator;
			if (iterator < masterLen) {
				terminator = masterList.charAt(iterator);
				continue;
			}
			if (secondList) {
				break;
			}
			masterList = "\u000f\u0004\u0014dQ$\u0001\n\u0002\ni\u0003\u0014)\r\u0006\u0000%\\t/\u007f";
			masterLen = masterList.length();
			terminator = 1;
			iterator = -1;
			dec = 90;
			secondList = true;
		}
		strings = tmp;
	}

	public static void setState(int x) {
		state = x;
	}

	public static int getState() { return state; }

	/**
	 * @return 47 while the state is zero, zero otherwise
	 */
	public static int stateFlag() {
		if (getState() == 0) {
			return 47;
		}
		return 0;
	}

	private static int state = 0;

}
