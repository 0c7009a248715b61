/*
 * Translates class descriptors, method names and field names into names recorded in a hash table,
 * and returns the input on any miss or error. Each public method builds a key from a type or owner
 * name, a separator and the member name, plus parameter type names for methods. lookupHash then
 * digests the key, finds that digest in hashToName, and unmasks the stored name with a second
 * digest of the key and salt. A miss on the owner is retried against each supertype that
 * getHierarchy gathers. Results, misses included, and supertype lists are kept in shared static
 * caches; while digest is null, every public method returns its input unchanged.
 */
package unnamed;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class NameMapper
{
	private static int callCount;
	
	/**
	 * Appended to the lookup key before the second digest in xorWithDigest, so the unmasking bytes
	 * differ from the digest used to find the entry.
	 */
	private static String salt;
	/**
	 * Charset that turns every key into bytes before either digest is taken.
	 */
	private static String charsetName;
	/**
	 * Shared by lookupHash and xorWithDigest, each of which resets it before use; null switches
	 * all mapping off.
	 */
	private static MessageDigest digest;
	
	/**
	 * Maps the signed BigInteger of a key's digest to that key's masked new name, as filled by
	 * parseEntries.
	 */
	private static ConcurrentHashMap hashToName;
	/**
	 * Optional override for how mapMethodName spells a parameter type; types absent here use their
	 * internal name.
	 */
	private static ConcurrentHashMap classNames;
	
	private static final boolean debug = false;
	/**
	 * Placed between owner, member name and each parameter type when keys are built; descriptor
	 * keys end with it.
	 */
	private static String separator;
	
	/**
	 * Key string to unmasked name, or to "" for a miss, so a repeated key skips hashing.
	 */
	private static ConcurrentHashMap resultCache;
	/**
	 * Class name to its list of supertype internal names, built by getHierarchy.
	 */
	private static ConcurrentHashMap hierarchyCache;
	
	/**
	 * Encoded table read by decodeEntry; its index is the decoded id.
	 */
	private static final String[] encodedStrings;
	/**
	 * Same indexes as encodedStrings; holds each string once it has been decoded.
	 */
	private static final String[] decodedStrings;

	// The renaming table: this build keeps its own names, so no digest is set and every name maps to itself.
	static {
		encodedStrings = new String[2];
		decodedStrings = new String[2];
		hashToName = new ConcurrentHashMap();
		classNames = new ConcurrentHashMap();
		resultCache = new ConcurrentHashMap();
		hierarchyCache = new ConcurrentHashMap();
	}
	
	private static void registerDefaults(ConcurrentHashMap map) {
		// Ids 8712 and 8713 XOR with 0x2208 (8712) in decodeEntry to slots 0 and 1 of the
		// two-entry tables; each decoded string is a packed list handed to parseEntries.
		parseEntries(map, decodeEntry(8712, 4224));
		parseEntries(map, decodeEntry(8713, -16444));
	}
	
	private static void populateSlotB(ConcurrentHashMap map) {
	}
	
	private static void populateSlotC(ConcurrentHashMap map) {
	}
	
	private static void populateSlotD(ConcurrentHashMap map) {
	}
	
	private static void populateSlotE(ConcurrentHashMap map) {
	}
	
	private static void populateSlotF(ConcurrentHashMap map) {
	}
	
	private static void populateSlotG(ConcurrentHashMap map) {
	}
	
	private static void populateSlotH(ConcurrentHashMap map) {
	}
	
	private static void populateSlotI(ConcurrentHashMap map) {
	}
	
	private static void populateSlotJ(ConcurrentHashMap map) {
	}
	
	private static void populateSlotK(ConcurrentHashMap map) {
	}
	
	// Each entry is a length-prefixed name followed by a length-prefixed base-36 hash.
	private static void parseEntries(ConcurrentHashMap map, String entries) {
		int total = entries.length();
		int offset = 0;
		// A do-while reads at least one entry, so an empty string fails on charAt(0); the input
		// must also end exactly on an entry boundary or substring throws.
		do {
			// The length is a raw char value, not a digit: a char with value 3 means the next
			// three chars are the name.
			char nameLen = entries.charAt(offset++);
			String name = entries.substring(offset, offset + nameLen);
			offset += name.length();
			char keyLen = entries.charAt(offset++);
			String encodedHash = entries.substring(offset, offset + keyLen);
			offset += encodedHash.length();
            // Example: name "abc" with hash text "zz" stores 35*36+35 = 1295 to "abc"; a later
            // entry with the same number replaces the earlier name.
            map.put(new BigInteger(encodedHash, 36), name);
		} while (offset < total);
	}
	
	public static String mapDescriptor(String descriptor) {
		// With no digest there is nothing to look up, so the descriptor passes through.
		if (NameMapper.digest == null) {
			return descriptor;
        }
        try {
            // Counting up to the last '[' gives the array depth: "[[I" yields 2 and base "I", and
            // "[Ljava/lang/String;" yields 1 and base "Ljava/lang/String;".
            int arrayDim = descriptor.lastIndexOf("[") + 1;
            String baseType = descriptor.substring(arrayDim);
            // Primitive array element types have one-letter bases and are returned as is; a bare
            // primitive like "I" has depth 0 and still goes through the lookup.
            if (arrayDim > 0 && baseType.length() == 1) {
               return descriptor;
            }
            boolean isObjectType = false;
            // Only an L...; wrapper is stripped, so the key holds the plain internal name, e.g.
            // "java/lang/String".
            if (baseType.charAt(0) == 'L' && baseType.charAt(baseType.length() - 1) == ';') {
                isObjectType = true;
                baseType = baseType.substring(1, baseType.length() - 1);
            }
            // Dotted names are looked up in slash form and converted back afterwards, so the
            // caller gets the same notation it passed in.
            boolean hasDot = baseType.indexOf('.') > -1;
            if (hasDot)
                baseType = baseType.replace('.', '/');
            // Type keys are the name followed by one separator, while member keys go on past that
            // separator with a member name.
            String mapped = lookupHash(new StringBuilder().append(baseType).append(NameMapper.separator).toString());
            if (mapped == null) {
                return descriptor;
            }
            if (hasDot)
                mapped = mapped.replace('/', '.');
            // Rebuilds the descriptor around the new name with the original depth and L...;
            // wrapper.
            StringBuilder result = new StringBuilder();
            for (int k = 0; k < arrayDim; ++k)
                result.append('[');
            if (isObjectType)
                result.append('L');
            result.append(mapped);
            if (isObjectType)
                result.append(';');
            return result.toString();
        } catch (Throwable t) {
            return descriptor;
         }
	}
	
	public static String mapMethodName(String name, Class owner, Class[] paramTypes) {
		// A null owner has no name to key on, so the name passes through, as it does when mapping
		// is off.
		if (NameMapper.digest == null || owner == null) {
			return name;
        }
        try {
            String ownerInternal = owner.getName().replace('.', '/');
            // Method keys are owner, separator, name, separator, then each parameter type followed
            // by a separator: owner a.B, name run and one String parameter give a/B, sep, run,
            // sep, java/lang/String, sep. The return type is not part of the key.
            StringBuilder signature = new StringBuilder();
            signature.append(NameMapper.separator);
            signature.append(name);
            signature.append(NameMapper.separator);
            if (paramTypes != null && paramTypes.length > 0) {
                for (int n2 = 0; n2 < paramTypes.length; ++n2) {
                    // Parameter types use classNames when present, else their slash-form getName;
                    // a String array comes out as [Ljava/lang/String;.
                    signature.append(mapClassName(paramTypes[n2]));
                    signature.append(NameMapper.separator);
                }
            }
            String descriptor = signature.toString();
            String key = new StringBuilder().append(ownerInternal).append(descriptor).toString();
            String mapped = lookupHash(key);
            if (mapped != null) {
                return mapped;
            }
            // The key minus its owner is reused so that each supertype can be tried under its own
            // name, which reaches members declared in a parent class or interface.
            mapped = findInHierarchy(owner, descriptor);
            if (mapped == null) {
                return name;
            }
            return mapped;
        } catch (Throwable t) {
            return name;
         }
	}
	
	public static String mapFieldName(Class owner, String name) {
		if (NameMapper.digest == null || owner == null) {
			return name;
        }
        try {
            String ownerInternal = owner.getName().replace('.', '/');
            // Field keys are owner, separator and field name with no type, so fields are told
            // apart by name alone.
            StringBuilder descriptorSuffix = new StringBuilder();
            descriptorSuffix.append(NameMapper.separator);
            descriptorSuffix.append(name);
            String descriptor = descriptorSuffix.toString();
            String key = new StringBuilder().append(ownerInternal).append(descriptor).toString();
            String mapped = lookupHash(key);
            if (mapped != null) {
                return mapped;
            }
            mapped = findInHierarchy(owner, descriptor);
            if (mapped == null) {
                return name;
            }
            return mapped;
        } catch (Throwable t) {
            return name;
         }
	}
	
	// Looks up the key by its digest; misses are cached as "".
	private static String lookupHash(String key) {
		String mapped = (String) resultCache.get(key);
        // A cached name or the "" miss marker both skip hashing; only an absent key falls through
        // to the digest.
        if (mapped != null || mapped == "") {
		} else {
            // reset clears anything left from an earlier use of the shared digest before this key
            // is fed in.
            NameMapper.digest.reset();
            try {
                NameMapper.digest.update(key.getBytes(NameMapper.charsetName));
            } catch (UnsupportedEncodingException error) { }
            byte[] hashBytes = NameMapper.digest.digest();
            // The digest bytes are read as a signed two's-complement number, matching the
            // BigInteger keys that parseEntries builds from base-36 text.
            BigInteger hashValue = new BigInteger(hashBytes);
            mapped = (String) hashToName.get(hashValue);
            if (mapped != null) {
                // Stored names are masked, and unmasking needs the same key string, so a digest
                // match alone does not yield the name.
                mapped = xorWithDigest(key, mapped);
                resultCache.put(key, mapped);
            } else {
                // The "" literal stored here is the same interned object compared below, so a
                // cached miss is reported as null.
                resultCache.put(key, "");
            }
		}
        if (mapped == "")
            return null;
        return mapped;
	}
	
	private static String xorWithDigest(String key, String encoded) {
		// The mask comes from a separate digest of the key plus salt, so it differs from the
		// digest used for the lookup.
		NameMapper.digest.reset();
        byte[] saltBytes = null;
        try {
            saltBytes = new StringBuilder()
                        .append(key)
                        .append(NameMapper.salt)
                        .toString().getBytes(NameMapper.charsetName);
        } catch (UnsupportedEncodingException error) { }
        NameMapper.digest.update(saltBytes);
        byte[] digestBytes = NameMapper.digest.digest();
        char[] chars = encoded.toCharArray();
        StringBuilder result = new StringBuilder(chars.length);
        for (int i = 0; i < chars.length; ++i) {
            byte mask;
            // Both branches pick digestBytes[i % n] for an n-byte digest, so the mask repeats for
            // names longer than the digest: with n = 16, position 17 uses byte 1.
            if (i < digestBytes.length - 1)
                mask = digestBytes[i];
            else
                mask = digestBytes[i % digestBytes.length];
            // Each char is XORed with a sign-extended byte, so a negative byte also flips the
            // upper eight bits of the char; applying the same mask twice restores the input.
            result.append((char)(chars[i] ^ mask));
        }
        return result.toString();
	}
	
	/**
	 * Tries supertypes in the order getHierarchy lists them and returns the first hit, so a name
	 * found in a superclass wins over one found in a later interface.
	 */
	private static String findInHierarchy(Class type, String descriptor) {
		ArrayList hierarchy = getHierarchy(type);
        int size = hierarchy.size();
        for (int i = 0; i < size; ++i) {
            String parentInternal = (String) hierarchy.get(i);
            String key = new StringBuilder().append(parentInternal).append(descriptor).toString();
            String mapped = lookupHash(key);
            if (mapped != null) {
                return mapped;
            }
        }
        return null;
	}
	
	/**
	 * Spells a parameter type for method keys, preferring a classNames entry.
	 */
	private static String mapClassName(Class type) {
		if (classNames.containsKey(type)) {
			return (String)classNames.get(type);
		}
		return type.getName().replace('.', '/');
	}
	
	private static ArrayList getHierarchy(Class type) {
		String name = type.getName();
        // Cached by class name, so later calls reuse the same list instance; findInHierarchy only
        // reads it.
        ArrayList cached = (ArrayList) hierarchyCache.get(name);
        if (cached != null) {
            return cached;
        }
        cached = new ArrayList();
        collectSupertypes(type, cached, new ConcurrentHashMap());
        // Two threads may build the same list at once; the last put wins, and both lists hold the
        // same names.
        hierarchyCache.put(name, cached);
        return cached;
	}
	
	/**
	 * Walks depth-first, covering the superclass chain before the type's own interfaces: for C
	 * extends B implements I, with B implements J, the list is B, Object, J, I. visited keeps an
	 * interface reached by two paths from being added twice, and the starting type itself is never
	 * added.
	 */
	private static void collectSupertypes(Class type, ArrayList names, ConcurrentHashMap visited) {
		Class superClass = type.getSuperclass();
        if (superClass != null && !visited.containsKey(superClass)) {
            names.add(internalName(superClass));
            visited.put(superClass, superClass);
            collectSupertypes(superClass, names, visited);
        }
        Class[] interfaces = type.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            Class iface = interfaces[i];
            if (!visited.containsKey(iface)) {
                names.add(internalName(iface));
                visited.put(iface, iface);
                collectSupertypes(iface, names, visited);
            }
        }
	}
	
	private static String internalName(Class type) {
		// Converts a binary class name to slash form, e.g. java.lang.String becomes
		// java/lang/String.
		return type.getName().replace('.', '/');
	}
	
	// Decodes an entry of the string table once and caches the interned result.
	private static String decodeEntry(int id, int key) {
		// The XOR turns the caller's id into a table index; the mask keeps it to 16 bits.
		id = (id ^ 0x2208) & 0xFFFF;
		// Decoding runs only on the first request for an index; later calls return the stored
		// string.
		if (NameMapper.decodedStrings[id] == null) {
			char[] chars = NameMapper.encodedStrings[id].toCharArray();
			int seed;
			// The low byte of the first encoded char picks a seed from a fixed 256-entry table;
			// that char is itself decoded afterwards at position 0.
			switch (chars[0] & 0xFF) {
				case 0 :
					seed = 222;
					break;
				case 1 :
					seed = 51;
					break;
				case 2 :
					seed = 99;
					break;
				case 3 :
					seed = 242;
					break;
				case 4 :
					seed = 146;
					break;
				case 5 :
					seed = 166;
					break;
				case 6 :
					seed = 158;
					break;
				case 7 :
					seed = 125;
					break;
				case 8 :
					seed = 150;
					break;
				case 9 :
					seed = 101;
					break;
				case 10 :
					seed = 121;
					break;
				case 11 :
					seed = 104;
					break;
				case 12 :
					seed = 24;
					break;
				case 13 :
					seed = 145;
					break;
				case 14 :
					seed = 109;
					break;
				case 15 :
					seed = 86;
					break;
				case 16 :
					seed = 239;
					break;
				case 17 :
					seed = 165;
					break;
				case 18 :
					seed = 76;
					break;
				case 19 :
					seed = 169;
					break;
				case 20 :
					seed = 244;
					break;
				case 21 :
					seed = 122;
					break;
				case 22 :
					seed = 175;
					break;
				case 23 :
					seed = 115;
					break;
				case 24 :
					seed = 32;
					break;
				case 25 :
					seed = 143;
					break;
				case 26 :
					seed = 67;
					break;
				case 27 :
					seed = 198;
					break;
				case 28 :
					seed = 37;
					break;
				case 29 :
					seed = 70;
					break;
				case 30 :
					seed = 82;
					break;
				case 31 :
					seed = 123;
					break;
				case 32 :
					seed = 16;
					break;
				case 33 :
					seed = 29;
					break;
				case 34 :
					seed = 60;
					break;
				case 35 :
					seed = 139;
					break;
				case 36 :
					seed = 2;
					break;
				case 37 :
					seed = 28;
					break;
				case 38 :
					seed = 94;
					break;
				case 39 :
					seed = 27;
					break;
				case 40 :
					seed = 161;
					break;
				case 41 :
					seed = 179;
					break;
				case 42 :
					seed = 252;
					break;
				case 43 :
					seed = 223;
					break;
				case 44 :
					seed = 207;
					break;
				case 45 :
					seed = 10;
					break;
				case 46 :
					seed = 14;
					break;
				case 47 :
					seed = 254;
					break;
				case 48 :
					seed = 68;
					break;
				case 49 :
					seed = 113;
					break;
				case 50 :
					seed = 186;
					break;
				case 51 :
					seed = 218;
					break;
				case 52 :
					seed = 59;
					break;
				case 53 :
					seed = 65;
					break;
				case 54 :
					seed = 177;
					break;
				case 55 :
					seed = 56;
					break;
				case 56 :
					seed = 11;
					break;
				case 57 :
					seed = 209;
					break;
				case 58 :
					seed = 247;
					break;
				case 59 :
					seed = 156;
					break;
				case 60 :
					seed = 90;
					break;
				case 61 :
					seed = 78;
					break;
				case 62 :
					seed = 103;
					break;
				case 63 :
					seed = 195;
					break;
				case 64 :
					seed = 137;
					break;
				case 65 :
					seed = 138;
					break;
				case 66 :
					seed = 73;
					break;
				case 67 :
					seed = 250;
					break;
				case 68 :
					seed = 224;
					break;
				case 69 :
					seed = 159;
					break;
				case 70 :
					seed = 202;
					break;
				case 71 :
					seed = 240;
					break;
				case 72 :
					seed = 79;
					break;
				case 73 :
					seed = 248;
					break;
				case 74 :
					seed = 196;
					break;
				case 75 :
					seed = 245;
					break;
				case 76 :
					seed = 128;
					break;
				case 77 :
					seed = 221;
					break;
				case 78 :
					seed = 233;
					break;
				case 79 :
					seed = 55;
					break;
				case 80 :
					seed = 225;
					break;
				case 81 :
					seed = 190;
					break;
				case 82 :
					seed = 205;
					break;
				case 83 :
					seed = 100;
					break;
				case 84 :
					seed = 31;
					break;
				case 85 :
					seed = 17;
					break;
				case 86 :
					seed = 130;
					break;
				case 87 :
					seed = 91;
					break;
				case 88 :
					seed = 191;
					break;
				case 89 :
					seed = 206;
					break;
				case 90 :
					seed = 142;
					break;
				case 91 :
					seed = 160;
					break;
				case 92 :
					seed = 238;
					break;
				case 93 :
					seed = 170;
					break;
				case 94 :
					seed = 40;
					break;
				case 95 :
					seed = 74;
					break;
				case 96 :
					seed = 15;
					break;
				case 97 :
					seed = 151;
					break;
				case 98 :
					seed = 118;
					break;
				case 99 :
					seed = 111;
					break;
				case 100 :
					seed = 228;
					break;
				case 101 :
					seed = 226;
					break;
				case 102 :
					seed = 92;
					break;
				case 103 :
					seed = 140;
					break;
				case 104 :
					seed = 155;
					break;
				case 105 :
					seed = 127;
					break;
				case 106 :
					seed = 184;
					break;
				case 107 :
					seed = 164;
					break;
				case 108 :
					seed = 236;
					break;
				case 109 :
					seed = 45;
					break;
				case 110 :
					seed = 216;
					break;
				case 111 :
					seed = 147;
					break;
				case 112 :
					seed = 43;
					break;
				case 113 :
					seed = 188;
					break;
				case 114 :
					seed = 47;
					break;
				case 115 :
					seed = 212;
					break;
				case 116 :
					seed = 8;
					break;
				case 117 :
					seed = 203;
					break;
				case 118 :
					seed = 168;
					break;
				case 119 :
					seed = 229;
					break;
				case 120 :
					seed = 89;
					break;
				case 121 :
					seed = 201;
					break;
				case 122 :
					seed = 208;
					break;
				case 123 :
					seed = 22;
					break;
				case 124 :
					seed = 149;
					break;
				case 125 :
					seed = 255;
					break;
				case 126 :
					seed = 69;
					break;
				case 127 :
					seed = 30;
					break;
				case 128 :
					seed = 243;
					break;
				case 129 :
					seed = 83;
					break;
				case 130 :
					seed = 116;
					break;
				case 131 :
					seed = 108;
					break;
				case 132 :
					seed = 93;
					break;
				case 133 :
					seed = 33;
					break;
				case 134 :
					seed = 178;
					break;
				case 135 :
					seed = 77;
					break;
				case 136 :
					seed = 48;
					break;
				case 137 :
					seed = 98;
					break;
				case 138 :
					seed = 97;
					break;
				case 139 :
					seed = 180;
					break;
				case 140 :
					seed = 153;
					break;
				case 141 :
					seed = 81;
					break;
				case 142 :
					seed = 41;
					break;
				case 143 :
					seed = 141;
					break;
				case 144 :
					seed = 18;
					break;
				case 145 :
					seed = 42;
					break;
				case 146 :
					seed = 13;
					break;
				case 147 :
					seed = 173;
					break;
				case 148 :
					seed = 210;
					break;
				case 149 :
					seed = 217;
					break;
				case 150 :
					seed = 105;
					break;
				case 151 :
					seed = 204;
					break;
				case 152 :
					seed = 231;
					break;
				case 153 :
					seed = 132;
					break;
				case 154 :
					seed = 106;
					break;
				case 155 :
					seed = 131;
					break;
				case 156 :
					seed = 215;
					break;
				case 157 :
					seed = 9;
					break;
				case 158 :
					seed = 5;
					break;
				case 159 :
					seed = 214;
					break;
				case 160 :
					seed = 182;
					break;
				case 161 :
					seed = 38;
					break;
				case 162 :
					seed = 154;
					break;
				case 163 :
					seed = 114;
					break;
				case 164 :
					seed = 174;
					break;
				case 165 :
					seed = 211;
					break;
				case 166 :
					seed = 21;
					break;
				case 167 :
					seed = 52;
					break;
				case 168 :
					seed = 193;
					break;
				case 169 :
					seed = 148;
					break;
				case 170 :
					seed = 241;
					break;
				case 171 :
					seed = 75;
					break;
				case 172 :
					seed = 119;
					break;
				case 173 :
					seed = 246;
					break;
				case 174 :
					seed = 63;
					break;
				case 175 :
					seed = 25;
					break;
				case 176 :
					seed = 44;
					break;
				case 177 :
					seed = 35;
					break;
				case 178 :
					seed = 107;
					break;
				case 179 :
					seed = 200;
					break;
				case 180 :
					seed = 249;
					break;
				case 181 :
					seed = 192;
					break;
				case 182 :
					seed = 102;
					break;
				case 183 :
					seed = 84;
					break;
				case 184 :
					seed = 152;
					break;
				case 185 :
					seed = 237;
					break;
				case 186 :
					seed = 50;
					break;
				case 187 :
					seed = 62;
					break;
				case 188 :
					seed = 110;
					break;
				case 189 :
					seed = 171;
					break;
				case 190 :
					seed = 232;
					break;
				case 191 :
					seed = 135;
					break;
				case 192 :
					seed = 66;
					break;
				case 193 :
					seed = 133;
					break;
				case 194 :
					seed = 185;
					break;
				case 195 :
					seed = 124;
					break;
				case 196 :
					seed = 199;
					break;
				case 197 :
					seed = 189;
					break;
				case 198 :
					seed = 19;
					break;
				case 199 :
					seed = 26;
					break;
				case 200 :
					seed = 72;
					break;
				case 201 :
					seed = 23;
					break;
				case 202 :
					seed = 112;
					break;
				case 203 :
					seed = 219;
					break;
				case 204 :
					seed = 134;
					break;
				case 205 :
					seed = 117;
					break;
				case 206 :
					seed = 253;
					break;
				case 207 :
					seed = 126;
					break;
				case 208 :
					seed = 234;
					break;
				case 209 :
					seed = 129;
					break;
				case 210 :
					seed = 157;
					break;
				case 211 :
					seed = 34;
					break;
				case 212 :
					seed = 235;
					break;
				case 213 :
					seed = 183;
					break;
				case 214 :
					seed = 213;
					break;
				case 215 :
					seed = 49;
					break;
				case 216 :
					seed = 230;
					break;
				case 217 :
					seed = 46;
					break;
				case 218 :
					seed = 80;
					break;
				case 219 :
					seed = 7;
					break;
				case 220 :
					seed = 144;
					break;
				case 221 :
					seed = 71;
					break;
				case 222 :
					seed = 53;
					break;
				case 223 :
					seed = 61;
					break;
				case 224 :
					seed = 227;
					break;
				case 225 :
					seed = 6;
					break;
				case 226 :
					seed = 181;
					break;
				case 227 :
					seed = 136;
					break;
				case 228 :
					seed = 120;
					break;
				case 229 :
					seed = 1;
					break;
				case 230 :
					seed = 4;
					break;
				case 231 :
					seed = 172;
					break;
				case 232 :
					seed = 95;
					break;
				case 233 :
					seed = 12;
					break;
				case 234 :
					seed = 87;
					break;
				case 235 :
					seed = 20;
					break;
				case 236 :
					seed = 220;
					break;
				case 237 :
					seed = 57;
					break;
				case 238 :
					seed = 167;
					break;
				case 239 :
					seed = 54;
					break;
				case 240 :
					seed = 64;
					break;
				case 241 :
					seed = 58;
					break;
				case 242 :
					seed = 162;
					break;
				case 243 :
					seed = 39;
					break;
				case 244 :
					seed = 96;
					break;
				case 245 :
					seed = 197;
					break;
				case 246 :
					seed = 0;
					break;
				case 247 :
					seed = 85;
					break;
				case 248 :
					seed = 3;
					break;
				case 249 :
					seed = 176;
					break;
				case 250 :
					seed = 163;
					break;
				case 251 :
					seed = 36;
					break;
				case 252 :
					seed = 187;
					break;
				case 253 :
					seed = 251;
					break;
				case 254 :
					seed = 88;
					break;
				default :
					seed = 194;
					break;
			}
			// The low and high bytes of key, each minus the seed modulo 256, start two key
			// streams: with key 0x1234 and seed 0x40, evenKey is 0x34-0x40+256 = 244 and oddKey is
			// 0x12-0x40+256 = 210.
			int evenKey = key & 0xFF;
			evenKey = evenKey - seed;
			if (evenKey < 0) {
				evenKey = evenKey + 256;
			}
			int oddKey = ((key & 0xFFFF) >>> 8) - seed;
			if (oddKey < 0) {
				oddKey = oddKey + 256;
			}
			// Even and odd positions use separate streams, alternating char by char.
			for (int pos = 0; pos < chars.length; pos++) {
				int parity = pos % 2;
				int slot = pos;
				char[] buffer = chars;
				char current = buffer[slot];
				if (parity == 0) {
					buffer[slot] = (char)(current ^ evenKey);
					// The stream is rotated right by three bits within a byte, then mixed with the
					// char just decoded, because chars[pos] now holds the output; decoding must
					// therefore run in order from position 0.
					evenKey = evenKey >>> 3 | (evenKey << 5);
					evenKey = (evenKey ^ chars[pos]) & 0xFF;
				} else {
					buffer[slot] = (char)(current ^ oddKey);
					oddKey = oddKey >>> 3 | (oddKey << 5);
					oddKey = (oddKey ^ chars[pos]) & 0xFF;
				}
			}
			NameMapper.decodedStrings[id] = new String(chars).intern();
		}
		return NameMapper.decodedStrings[id];
	}
}
