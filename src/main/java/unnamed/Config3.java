package unnamed;

import geometry.Anchor;
import geometry.Color3;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Config3 {

	private static final String[] strings;

	// decode the string table from its two encoded blocks
	static {
		String[] table = new String[349];
		int count = 0;
		String blob = "\u001f@\u0004\u0002`)\fL\fEAn1$\\\u001bK_I\u0002^\u001a\u0006S\u0006ID\u007f3\bR\u0006J~h\u0016)Z\u0002I\u0019\u0007P\tB^n\u0003\u001d\fL\fEAn1$\\\u001bK_I\u0004K\u001dAH\u0007O\u001dM@j\u0005<\u0002^\f\bR\u000e\\~h\u0016)Z\u0010^\u0001CAn$1Z\u001fvLo\u001e$Q\u001c\fZ\u0001EOg\u0012\t^\rAAx\u0006S\u000eFHg\u0004\u0006H\u0006@Yc\u0004\u0006S\u0006ID\u007f5\u0007Z\u0017PHe\u0003\u0004\r[\nGDf\u0016)o\u0003ENn\u0004\u0001N\u0010L\nGBe\u0013$M\u0016\nJy\u00180O\u001c\u0001T\t\\\u0000Wab\u001a,K-\u0006S\u0006ID\u007f#\tY\u001dE@n%$K\n\u0012L\nGBe\u0013$M\u0016\n^n\u00031V\u0001C^\rZ\u0001EOg\u0012\b^\u001dOHy\u0004\u0006S\u0006ID\u007f'\u0006S\u0006ID\u007f9\u000bR\u000eVFn\u0005\u0016K\nTi\u0007Z\u0017PHe\u0003\u0007\u0006S\u0006ID\u007f\"\u0011K\nVYb\u00167FAWH\u007f\u0003,Q\bW\f[\nFXl2+^\rHHo\nR\u000eNBy#,\\\u0004W\u0004Q\u000eIH\u0007H\nMJc\u0003\u0004\nO\u0006RB\u007f$&^\u0003A\u0002^\u0004\u0003\u001f\u0002I\u0005K\u0006PAn\u0002^\u001d\u0005S\u000eFHg\t^\u001aPBX\u0014$S\n\u000bL\u000eI]g\u0012\u0006P\u001aJY\u0001^\u000fK\nVYb\u00167FARLg\u0002 L\tR\u0006Jan\u0019\"K\u0007\u0004Q\u000eIH\u0002^\u001e\u0001\u0005\u0002`-\u0006S\u0006ID\u007f#\r[\nGDf\u0016)o\u0003ENn\u0004\u0006S\u0006ID\u007f$\u0005Y\u000eH^n\u0006S\u0006ID\u007f%\u000bR\u000eVFn\u0005\u0016K\nTl\fL\fEAn1$\\\u001bK_H\tR\u000eVJb\u0019\u0011P\u001f\u0002F\u0016\u0002^\u000e\u0006S\u0006ID\u007f6\u0001L\u0007O\u001dM@j\u0005<\u000bZ\u0001EOg\u0012\u0011V\fO^\u0007o\u001dM@j\u0005<\u0002\\\u0001\rK\nVYb\u00167FAP_n\u0012\n]\u000eWHD\u0011#L\nP\u0002`*\u0006S\u0006ID\u007f>\u0003\u001f\u0002I\u0010L\nGBe\u0013$M\u0016\n[j\u001b0Z\u001c\fL\fEAn1$\\\u001bK_O\u0004Q\u0000JH\u0006S\u0006ID\u007f<\u000f^\u0001CAn:$G=EIb\u0016+L\bS\u0000S\u007fj\u0003,P\u0007H\nMJc\u0003\u0007\u0006S\u0006ID\u007f:\u0001P\u0002J\u001a\f[\nBL~\u001b1h\u0006@Yc\u0006I\u000eHXn\u0004\bL\u001bA]X\u001e?Z\u0006S\u0006ID\u007f2\fZ\u0001EOg\u0012\t^\rAAx\u0002^\u0005\u000eL\nGBe\u0013$M\u0016\nYy\u0012 \u0005I\u000eHXn\u0005Z\u0017P_j\u0005Y\u000eH^n\u0002^\u001f\u0006S\u0006ID\u007f6\u0007n\u001aMCj\u0005<\u0001X\u0001Q\u0002^\b\u000bP\tB^n\u0003\u0016\\\u000eHH\u0006I\u000eHXn\u0004\u000eO\u001dM@j\u0005<\u0011\u0019EA~\u00126\u000eL\nGBe\u0013$M\u0016\nYy\u0012 \u0007H\nMJc\u0003\u0004\fO\u001dM@j\u0005<\u0011\u001bVHn\fR\u000e\\Df\u0002(m\u000eJJn\u0005I\u000eHXn\u0002^\u0000\fS\u000eFHg'7V\u0002E_r\t\\\u0000Wab\u001a,K.\u0007H\nMJc\u0003\u0007\u000eO\u001dM@j\u0005<\u0011\u0019EA~\u00126\u0002^\u0006\fL\fEAn1$\\\u001bK_J\u0002`&\u0002^\u0019\u0006S\u0006ID\u007f4\u0001U\nX\u001dMIH\u00180Q\u001b|\u0007O\u001dM@j\u0005<\u0001I\n]\u001aBKn\u0005\u0016V\u0015A\u0004L\u0006^H\u0004K\u001dAH\nX\u001dMIH\u00180Q\u001b|\u0002^\u001b\t\\\u0000Wab\u001a,K,\u0006S\u0006ID\u007f?\bR\u0006J~h\u0016)Z\tK\u0000HHy\u0016+\\\n\u000f^\u0001CAn:$G=EIb\u0016+L\nX\u001dMIH\u00180Q\u001b~\fR\u0006JDf\u0002(m\u000eJJn\u0006S\u0006ID\u007f&\bR\u0006@\u007fj\u0003,P\u0006S\u0006ID\u007f3\u000eJ\u001cAnd\u001a5M\nW^b\u0018+\rK\nVYb\u00167FAPLl\u0004\u0006S\u0006ID\u007f;\fR\u000e\\Df\u0002(m\u000eJJn\t\\\u0000Wab\u001a,K.\u0006S\u0006ID\u007f4\u0007[\nBL~\u001b1\u0006S\u0006ID\u007f0\u000bK\u0006GFX\u0007$\\\u0006JJ\u000eO\u001dM@j\u0005<\u0011\u0019EA~\u00126\u0001M\u000bP\tB^n\u0003\u0016\\\u000eHH\u0006S\u0006ID\u007f$\fO\u001dM@j\u0005<\u0011\u001bEJx\u0010L\nGBe\u0013$M\u0016\n[j\u001b0Z\u001c\u0004O\nA_\u0004Q\u000eIH\u0006X\u001dKX{\u0004\u0002^\u000e\rZ\u0001EOg\u0012\b^\u001dOHy\u0004\t\\\u0000Wab\u001a,K,\u0007H\nMJc\u0003\u0001\u0006S\u0006ID\u007f=\u000eL\nGBe\u0013$M\u0016\nYj\u00106\u0004Q\u000eIH\u0007Z\u001fWDg\u0018+\u000bR\u000eVJb\u0019\u0017V\bLY\u0001Y\u000bK\u0006GFX\u0007$\\\u0006JJ\tK\u0000HHy\u0016+\\\n\u0002E\u0015\u0007Z\u0001EOg\u0012!\bR\u000e\\~h\u0016)Z\u000bR\u000eVJb\u0019\u0017V\bLY\u0001\u0015\u0002^\u0004\tL\nGBe\u0013$M\u0016\u0006S\u0006ID\u007f5";
		int blobLength = blob.length();
		int chunkLength = 3;
		int pos = -1;
		int key = 92;
		boolean secondBlob = false;
		while (true) {
			pos++;
			String chunk = blob.substring(pos, pos + chunkLength);
			table[count++] = decrypt(chunk, key);
			if ((pos += chunkLength) < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (secondBlob)
				break;
			blob = "l0hxP;(u4jQ\nf#swv&\u000eo%C\u0002`=\nl8t|G\u001d\u0012b:i\t`$n|f*\u001am4\u0006m8wzA\u0001\u0005r!{}F\u0006m8wzA\u0000\u0002^\u0016\u0002b>\u0010`?}\u007fP\u001d\u000es?HrQ \u001ao\"\u0001\"\u0002`(\tr!{}b \u001fu9\u0010`?}\u007fP\u001a\u000fd!HrQ \u001ao\"\u0006R4trG0\u0007n7|`P=#\u0006f#ufE:\tr!{}b \u001fu9\tl8t_P'\u001cu9\u0007d!izY&\u0015\u0010q#s~T;\u0002/\"\u007fgA \u0015f\"\br%\u007fcf \u0001d\u0002v&\u0002`\"\u0002`?\u0002`+\tl0b_P'\u001cu9\u0006m8wzA\u000e\u000bd?{qY,/h2q`\u0010q#s~T;\u0002/\"\u007fgA \u0015f\"\tb>i_\\$\u0012u\u0013\nr%hzV=6n5\u007f\nl0ht\\'7d7n\u0006m8wzA\u001b\u000bl0hxP;(u4jW\u0002`9\u0004*~73\u0006m0xvY:\u0010r4y|[-\u001as(4eT%\u000ed\"\u000br0wcY,8n$tg\nf#swv&\u000eo%C\u0006m8wzA\u0006\fr2{\u007fP\u000f\u001ab%uav\u0002`3\nh?lvG=:y8i\u0002^\u0019\u0005m0xvY\u000eq#s~T;\u0002/6h|@9\b\fl0ht\\'9n%n|X\fr2{\u007fP\u000f\u001ab%uaq\ti8}{g(\u000fh>\u0006v8~g]:\u0006f#ufE:\br9udr;\u0012e\tR4y|[-\u001as(\u0001t\u0002`;\u000ei8}{Y \u001ci%Y|Y&\t\u000er4y|[-\u001as(4gT.\b\ru4hg\\(\tx\u007fnaP,\u0006m8wzA\u0019\u0010r4y|[-\u001as(4tG&\u000eq\"\u0002`<\nu9hvF!\u0014m5i\u0002`3\u0002^\u0015\u0001u\u0006m8wzA\u000f\nh?lvG=:y8i\u0002`&\u0006m8wzA\u0007\fr2{\u007fP\u000f\u001ab%uat\u000bl0hxP;(u4jP\u000fu4hg\\(\tx\u007flrY<\u001er\bU4hg\\(\tx\fl0ht\\'9n%n|X\nc0ivz/\u001dr4n\u0007v4st]=8\u0007v4st]=?\u0001d\u0007d)nv[=9\fe4xfR\f\u0015`3vvQ\u0001i\u0006m8wzA\u001c\u0001l\u0002b<\u000eq#s~T;\u0002/6h|@9\b\u0006f#ufE:\ns0nzZ\u0005\u0012l8n\fq#s~T;\u0002/%{tF\u0001b\fm0xvY\u0019\th<{aL\u0001;\u0001e\u0007n7|`P=\"\u000bl0hxP;(u4jQ\nq8l|A\u001a\u0018`=\u007f\nf#swv&\u000eo%M\u000bl0hxP;(u4jR\u0001c\u0006m8wzA\u0005\u0005r!{}F\tt?sgf*\u001am4\u000ei8}{Y \u001ci%Y|Y&\t\u0010`?}\u007fP\u001d\u000es?HrQ \u001ao\"\u0004r8`v\tg#{~P\u001b\u001au4\u0002`7\u000fu4hg\\(\tx\u007f}aZ<\u000br\ns0nzZ\u0005\u0012l8n\rd?{qY,4w4h\u007fT0\nl0ht\\'7d7n\fl8tzX<\u0016S0ttP\u0012r4y|[-\u001as(4`P=\u000fh?}`\tr4y|[-\u001as(\u0007d?{qY,\u001f\u0002^\u0012\u0006f#ufE:\u0011u4hg\\(\tx\u007fivA=\u0012o6i\nf#swv&\u000eo%@\tu8yxv&\u000eo%\u0006m8wzA\f\u000et\"\u007fPZ$\u000bs4i`\\&\u0015\u0006m8wzA\u0018\nf#swv&\u000eo%M\tl0ht\\'/n!\u0006f#ufE:\fe4|r@%\u000fV8~g]\u0002`5\nl0p|G\u001d\u0012b:i\u0001v\u0006m8wzA\u0002\u0006m8wzA\u0003\u0001h\u0007v4st]=8\bm>mAT=\u0012n\tu8yxv&\u000eo%\bl8~AT=\u0012n\u0007d)nv[=:\u0003j4c\u0005u8n\u007fP\nr%hzV=6n5\u007f\nP${gP;\u0015`#c\u0006m8wzA\u0006\nu9hvF!\u0014m5i\u0006m8wzA\u000f\u000bl0hxP;(u4jP\u0002`8\ti8}{g(\u000fh>\u0002`4\ru4hg\\(\tx\u007fnrR:\nc$|uP;(h+\u007f\u000fu4hg\\(\tx\u007flrY<\u001er\u0002b=\fq#s~T;\u0002/%hvP\u0002y)\tl0b_P'\u001cu9\u0004q4\u007fa\br9udr;\u0012e\u0001{\nl8t|G\u001d\u0012b:i\u0003j4c\u0006m8wzA\u0004\u0005d)naT\u0001y\u0002`)\rd?{qY,4w4h\u007fT0\u0001m\u0007n7|`P=\"\u0001x\u000fu4hg\\(\tx\u007f}aZ<\u000br\tt?sgf*\u001am4\u0001q";
			blobLength = blob.length();
			chunkLength = 11;
			pos = -1;
			key = 98;
			secondBlob = true;
		}
		strings = table;
	}

	private static String decrypt(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 99;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 120;
					break;
				case 3:
					mask = 113;
					break;
				case 4:
					mask = 87;
					break;
				case 5:
					mask = 43;
					break;
				default:
					mask = 25;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	/**
	 * <p><b>Default:</b> 0.03</p>
	 */
	public static final double baseStep = 0.03;

	/**
	 * <p><b>Default:</b> 0.01</p>
	 */
	public static final double tinyStep = 0.01;

	/**
	 * <p><b>Default:</b> 0.05</p>
	 */
	public static final double mediumStep = 0.05;

	/**
	 * <p><b>Default:</b> 0.05</p>
	 */
	public static final double mediumStepB = 0.05;

	public static final double unitValue = 1.0;
	public static double scaleFactorA = 0.03;
	public static double scaleFactorB = 0.01;
	public static double scaleFactorC = 0.05;
	public static double scaleFactorD = unitValue;
	public static double scaleFactorE = 0.05;

	public static final double unitValueB = 1.0;
	public static final double halfValue = 0.5;
	public static final double defaultLimit = 20;

	public static final boolean enabledFlag = true;

	public static final int defaultCount = 3;
	public static final double defaultCapacity = 1000.0;
	/**
	 * Degrees to radians conversion constant.
	 */
	public static final double degreesToRadians = 0.017453292519943295;
	public static final double defaultRatio = 0.05;

	/** Cosine of one degree. */
	public static final double cosTilt = Math.cos(degreesToRadians);

	/**
	 * Adjustment steps, built by {@link #load(PropertyBag)} from {@link #unitScale}.
	 */
	public static TickSteps ticks;

	public static final String keyU = strings[231];
	public static final String keyV = strings[121];
	public static final String keyW = strings[306];
	public static final String keyX = strings[340];
	public static final String keyY = strings[345];
	public static final String keyZ = strings[335];
	public static final String keyA = strings[46];
	public static final String keyB = strings[275];
	public static final String keyC = strings[266];
	public static final String keyD = strings[269];
	public static final String keyE = strings[255];
	public static final String keyF = strings[164];
	public static final String keyG = strings[97];
	public static final String keyH = strings[258];
	public static final String keyI = strings[309];
	public static final String keyJ = strings[118];
	public static final String keyK = strings[22];
	public static final String keyL = strings[343];
	public static final String keyM = strings[260];
	public static final String keyN = strings[98];
	public static final String keyO = strings[82];
	public static final String keyP = strings[348];
	public static final String keyQ = strings[20];
	public static final String keyR = strings[147];
	public static final String keyS = strings[64];
	public static final String keyT = strings[242];

	public static final String keyUU = strings[83];
	public static final String keyVV = strings[6];
	public static final String keyWW = strings[198];
	public static final String keyXX = strings[331];
	public static final String keyYY = strings[61];
	public static final String keyZZ = strings[167];
	public static final String keyAa = strings[155];
	public static final String keyAb = strings[219];
	public static final String keyAc = strings[11];

	public static List<Double> thresholds = new ArrayList<>();

	public static List<Double> thresholdKeys = new ArrayList<>();

	public static double minScale = 0.01;
	public static double maxScale = 0.01;
	public static boolean autoThresholds = true;

	public static final String keyAi = strings[323];
	public static final String keyAj = strings[89];
	public static final String keyAk = strings[39];
	public static final String keyAl = strings[177];
	public static final String keyAm = strings[238];
	public static final String keyAn = strings[200];
	public static final String keyAo = strings[108];
	public static final String keyAp = strings[94];
	public static final String keyAq = strings[50];
	public static final String keyAr = strings[42];
	public static final String keyAs = strings[199];
	public static final String keyAt = strings[126];
	public static final String keyAu = strings[3];
	public static final String keyAv = strings[116];
	public static final String keyAw = strings[245];
	public static final String keyAx = strings[341];
	public static final String keyAy = strings[187];
	public static final String keyAz = strings[201];
	public static final String keyAA = strings[62];
	public static final String keyAB = strings[240];
	public static final int defaultFontSize = 18;
	public static final String keyAD = strings[304];
	public static final String keyAE = strings[325];
	public static final String keyAF = strings[283];
	public static final String keyAG = strings[99];
	public static final String keyAH = strings[211];
	public static final String keyAI = strings[113];
	public static final String keyAJ = strings[232];
	public static final String keyAK = strings[172];

	/**
	 * Absolute cosine of the configured angle.
	 *
	 * <p><b>Default:</b> 50°</p>
	 */
	public static double cosLimitC = Math.abs(Math.cos(0.8726646259971648));

	/**
	 * Absolute cosine of the configured angle.
	 *
	 * <p><b>Default:</b> 50°</p>
	 */
	public static double cosLimitA = Math.abs(Math.cos(0.8726646259971648));

	/**
	 * Absolute cosine of the configured angle.
	 *
	 * <p><b>Default:</b> 20°</p>
	 */
	public static double cosLimitB = Math.abs(Math.cos(0.3490658503988659));

	public static double maxLength = 5.0;
	public static double minLength = 10.0;
	public static int bufferSize = 8192;
	public static boolean useCompression = false;

	public static boolean enableTicks = true;
	public static boolean defaultVerbose = false;
	public static boolean enableLabels = true;
	public static boolean enableMarkers = true;
	public static boolean enableOverlay = true;

	public static int markerStepA = 1;
	public static int markerStepB = 1;
	public static int markerStepC = 1;
	public static int markerStepD = 1;

	public static double widthFactor = 1.0, heightFactor = 1.0, widthRatio = 1.0, heightRatio = 1.0;
	public static double marginLeft = 0.65;
	public static double marginRight = 0.65;
	public static double marginTop = 0.65;
	public static double marginBottom = 0.65;
	public static double gapFactor = 1.0, maxGap = 0.5, exportLeft = 0.65, exportTop = 0.65, exportRight = 0.65, exportBottom = 0.65, exportScale = 1.0; public static boolean exportMirrored = false, exportLabels = true; public static Grid exportGrid = null; public static boolean isEnabled(String key, Frame2 item) { return item != null && rootSettings.getFlag(key, true); }

	public static int gridCountX = 5;
	public static int gridCountY = 5;
	public static int gridCountZ = 5;
	public static int gridCountW = 5;

	/**
	 * Optional grouping map for element tags.
	 *
	 * <p><b>Default:</b> null (grouping disabled)</p>
	 */
	public static Map<String, List<String>> groupsByName = null;

	/** Optional per-name width overrides. */
	public static Map<String, Double> widthByName = new HashMap<>();

	/** Optional per-name span overrides. */
	public static Map<String, Anchor> spanByName = new HashMap<>();

	public static double extentB = 0.01;
	public static double extentA = 0.01;

	/**
	 * Width used when no per-name override is specified.
	 *
	 * <p><b>Default:</b> 0.02</p>
	 */
	private static double defaultWidth = 0.02;

	/**
	 * Span used when no per-name override is specified.
	 *
	 * <p><b>Default:</b> [-0.05, 0.05]</p>
	 */
	private static Anchor defaultSpan = new Anchor(-0.05, 0.05);

	public static double baseOffset = 0.05;

	public static double weightA = 0.02;
	public static double weightB = 0.02;
	public static double weightC = 0.02;
	public static double weightD = 0.02;

	public static double limitA = 1.5;
	public static double limitB = 1.5;
	public static double limitC = 0.8;
	public static double limitD = 0.8;
	public static double limitE = 1.5;
	public static double limitF = 2.5;
	public static double limitG = 0.8;
	public static double limitH = 2.0;
	public static double limitI = 1.5;
	public static double limitJ = 1.5;
	public static double limitK = 0.8;

	public static double limitL = 0.8;
	public static double limitM = 1.5;
	public static double limitN = 1.5;
	public static double limitO = 1.5;
	public static double limitP = 1.5;
	public static double limitQ = 1.5;
	public static double limitR = 1.5;
	public static double limitS = 1.5;
	public static double limitT = 1.5;
	public static double limitU = 1.0;

	/** Angle in radians, configured in degrees. */
	public static double angleStepRadians = 0.010000736613927507;

	/** Angle in radians, configured in degrees. */
	public static double angleTurnRadians = 0.017453292519943295;
	public static double offsetX = 0.05;
	public static double offsetY = 0.005;
	/** Angle in radians, configured in degrees. */
	public static double angleMaxRadians = 0.010000736613927507;

	public static double stepSize = 0.01;

	/**
	 * Base unit for the ±30/±10/±1 adjustment steps.
	 *
	 * <p><b>Default:</b> 0.001</p>
	 */
	public static double unitScale = 0.001;

	public static int iterationLimit = 100;

	public static String labelPrimary = strings[67];
	public static String labelSecondary = strings[230];
	public static String labelTertiary = strings[250];
	public static String labelQuaternary = strings[318];
	public static String labelQuinary = strings[96];
	public static String labelSenary = strings[190];

	public static int decimalPlaces = 3;

	public static boolean showGrid = true;

	public static double epsilon = 0.003;

	public static boolean invertAxis = false;

	public static double minimumRange = 5.0;
	public static double maximumRange = 20.0;

	public static double ratioLimit = 0.1;
	public static int frameRate = 60;
	public static double lowRatio = 0.1;
	public static double highRatio = 4.0;
	public static double midRatio = 0.5;
	public static int tickCount = 5;
	public static int tickSpacing = 2;

	public static int minorTicks = 5;

	public static int majorTicks = 2;

	public static double offsetScale = 0.05;
	public static double pivotScale = 0.1;
	public static int sampleCount = 100;

	/**
	 * Highlight color, stored as an AWT Color for direct use in drawing.
	 */
	public static Color highlightColor = new Color(0f, 0.5f, 0);

	public static String[] tagNamesA = null;
	public static PropertyBag primarySettings = null;

	public static String[] tagNamesB = null;
	public static PropertyBag secondarySettings = null;

	public static String[] tagNamesC = null;

	public static PropertyBag tertiarySettings = null;

	public static boolean smoothing = true;
	public static boolean autoScale = true;
	public static double tolerance = 0.002;
	public static PropertyBag rootSettings = new PropertyBag();
	public static boolean isKnownKey(String key) { return key != null && rootSettings.has(key); }
	public static String[] labelNames = null;

	/** Options handed to every item table (column widths, colours). */
	public static PropertyBag tableSettings = new PropertyBag();

	/** Columns written when scanned items, and when done or selected items, are exported. */
	public static String[] scanExportColumns = { "name" };
	public static String[] exportColumns = { "name" };

	/** Width and height (percent) last chosen in the dimensions dialog. */
	public static Integer sliderValueA = 50;
	public static Integer sliderValueB = 50;
	public static final String keyCl = strings[329];
	public static final String keyCm = strings[261];
	public static final String keyCn = strings[68];
	public static final String keyCo = strings[184];

	public static String[] extraLabels = null;

	public static boolean debugEnabled = true;
	public static boolean developerMode = Feature.DebugMode.isEnabled();

	public static boolean strictMode = false;

	/**
	 * Layers whose elements are indexed by {@link #rebuildIndex()}.
	 */
	public static List<Layer> layers = new ArrayList<>();

	/**
	 * Elements indexed by key, holding up to two elements per key.
	 */
	private static Map<String, Frame2[]> elementsByKey = new HashMap<>();

	/**
	 * Indicates whether the element index is out of date.
	 * The index will be rebuilt on the next access if this is {@code true}.
	 */
	private static boolean cacheDirty = true;

	/**
	 * Returns the value paired with the first threshold key not below
	 * {@code value}, or the last value (the default width when there is none).
	 */
	public static double mapValue(double value) {
		int idx = 0;
		String[] localCache = ItemName.getStringTable();
		// with a table present the first element is taken without a hasNext check
		Iterator<Double> keyIterator = thresholdKeys.iterator();
		for (boolean first = localCache != null; first || keyIterator.hasNext(); first = false) {
			if (value <= keyIterator.next()) {
				return thresholds.get(idx);
			}
			idx++;
		}
		return thresholds.isEmpty() ? defaultWidth : thresholds.get(thresholds.size() - 1);
	}

	public static Anchor spanFor(double extentUnits) {
		double h = mapValue(extentUnits);
		return new Anchor(-h, h);
	}

	public static String cleanName(String name) {
		return name.replace(strings[171], "").replace(strings[186], "");
	}

	public static boolean hasMarkerB(String element_ID) {
		return element_ID.contains(strings[52]);
	}

	public static boolean hasMarkerC(String element_ID) {
		return (element_ID.contains(strings[292]));
	}

	public static boolean hasMarkerD(String element_ID) {
		return (element_ID.contains(strings[241]));
	}

	public static boolean hasMarkerE(String element_ID) {
		return (element_ID.contains(strings[71]));
	}

	public static boolean hasMarkerF(String element_ID) {
		return (element_ID.contains(strings[1]));
	}

	public static boolean hasMarkerG(String element_ID) {
		return (element_ID.contains(strings[183]));
	}

	public static boolean hasMarkerH(String element_ID) {
		return (element_ID.contains(strings[221]));
	}

	public static boolean hasMarkerI(String element_ID) {
		return (element_ID.contains(strings[115]));
	}

	private static boolean matchesGroup(String baseName, String groupTag) {

		String[] localCache = ItemName.getStringTable();

		if (groupsByName == null)
			return true;

		List<String> candidates = groupsByName.get(baseName);

		if (Utilities2.isEmpty(candidates)) {
			return false;
		}

		Iterator<String> tagIterator = candidates.iterator();
		for (boolean first = localCache != null; first || tagIterator.hasNext(); first = false) {

			if (tagIterator.next().equalsIgnoreCase(groupTag)) {
				return true;
			}

		}

		return false;
	}

	public static boolean matchesElement(String baseName, Frame2 element) {
		return (element == null) ? false : matchesGroup(baseName, element.getGroupTag());
	}

	public static List<String> groupsContaining(String groupName) {
		String[] localCache = ItemName.getStringTable();

		if (groupsByName == null)
			return null;

		List<String> result = new ArrayList<>();

		Iterator<Map.Entry<String, List<String>>> entryIterator = groupsByName.entrySet().iterator();
		for (boolean first = localCache != null; first || entryIterator.hasNext(); first = false) {
			Map.Entry<String, List<String>> e = entryIterator.next();
			String key = e.getKey();
			List<String> groups = e.getValue();

			if (!Utilities2.isEmpty(groups) || localCache != null) {
				if (groups.contains(groupName)) {
					result.add(key);
				}
			}
		}

		return result;
	}

	public static void markDirty() {
		cacheDirty = true;
	}

	public static void rebuildIndex() {
		String[] localCache = ItemName.getStringTable();

		if (!cacheDirty)
			return;

		elementsByKey.clear();

		Iterator<Layer> layerIterator = layers.iterator();
		for (boolean first = localCache != null; first || layerIterator.hasNext(); first = false) {
			Layer layer = layerIterator.next();
			if (layer == null && localCache == null)
				continue;

			List<Frame2> elements = layer.getElements();
			if (Utilities2.isEmpty(elements) && localCache == null)
				continue;

			Iterator<Frame2> elementIterator = elements.iterator();
			for (boolean firstElement = localCache != null; firstElement
					|| elementIterator.hasNext(); firstElement = false) {
				Frame2 element = elementIterator.next();
				String key = (String) element.getAttribute(strings[333]);
				if (key == null) {
					String n = (String) element.getAttribute(strings[222]);
					key = (n != null && !n.equals(element.getName())) ? n : null;
				}
				if (key == null && localCache == null)
					continue;

				Frame2[] pair = elementsByKey.get(key);
				if (pair == null) {
					pair = new Frame2[] { null, null };
					elementsByKey.put(key, pair);
				}

				// first time seen → slot 0, later ones → slot 1
				if (pair[0] == null) {
					pair[0] = element;
					if (localCache == null)
						continue;
				}
				pair[1] = element;
			}
		}

		cacheDirty = false;
	}

	public static Frame2 findPeer(Frame2 element) {
		if (element == null)
			return null;

		if (cacheDirty) {
			rebuildIndex();
		}

		String key = (String) element.getAttribute(strings[152]);
		if (key == null) {
			String n = (String) element.getAttribute(strings[43]);
			key = (n != null && !n.equals(element.getName())) ? n : null;
		}
		if (key == null)
			return null;

		Frame2[] pair = elementsByKey.get(key);
		if (pair == null)
			return null;

		// Return the OTHER one if non-null
		if (pair[0] != element)
			return pair[0];
		if (pair[1] != element)
			return pair[1];

		return null;
	}

	public static List<Frame2> elementsNamed(String name) {
		String[] localCache = ItemName.getStringTable();

		List<Frame2> out = null;

		for (Layer layer : layers) {
			if (layer == null && localCache == null)
				continue;

			List<Frame2> elements = layer.getElements();
			if (Utilities2.isEmpty(elements) && localCache == null)
				continue;

			Iterator<Frame2> elementIterator = elements.iterator();
			for (boolean first = localCache != null; first || elementIterator.hasNext(); first = false) {
				Frame2 element = elementIterator.next();
				String gaKey = (String) element.getAttribute(strings[333]);
				if (gaKey != null && gaKey.equals(name)) {
					if (out == null)
						out = new ArrayList<>();
					out.add(element);
				}
			}
		}

		return out;
	}

	public static void load(PropertyBag config) {
		String[] localCache = ItemName.getStringTable();

		rootSettings = config;

		if (rootSettings.has(strings[272])) {
			pivotScale = (double) rootSettings.get(strings[38]);
		}

		if (rootSettings.has(strings[110])) {
			double valueA = (double) rootSettings.get(strings[141]);
			double valueB = valueA * Math.PI / 180.0; // convert to radians
			cosLimitA = Math.abs(Math.cos(valueB));
		}

		if (rootSettings.has(strings[23])) {
			double valueA = (double) rootSettings.get(strings[206]);
			double valueB = valueA * Math.PI / 180.0; // convert to radians
			cosLimitB = Math.abs(Math.cos(valueB));
		}

		if (rootSettings.has(strings[157])) {
			double valueA = (double) rootSettings.get(strings[127]);
			double valueB = valueA * Math.PI / 180.0; // convert to radians
			cosLimitC = Math.abs(Math.cos(valueB));
		}

		if (rootSettings.has(strings[194])) {
			minLength = (double) rootSettings.get(strings[48]);
		}

		if (rootSettings.has(strings[202])) {
			maxLength = (double) rootSettings.get(strings[332]);
		}

		if (rootSettings.has(strings[137])) {
			useCompression = (boolean) rootSettings.get(strings[298]);
		}

		if (rootSettings.has(strings[327])) {
			bufferSize = (int) rootSettings.get(strings[122]);
		}

		if (rootSettings.has(strings[303])) {
			defaultWidth = (double) rootSettings.get(strings[84]);
		}

		if (rootSettings.has(strings[188])) {
			double w = (double) rootSettings.get(strings[193]);
			Config3.defaultSpan.x = -w;
			Config3.defaultSpan.y = w;
		}

		if (rootSettings.has(strings[13])) {
			double valueA = (double) rootSettings.get(strings[189]);
			angleStepRadians = (valueA * Math.PI / 180);
		}

		if (rootSettings.has(strings[185])) {
			double ns = (double) rootSettings.get(strings[280]);
			angleTurnRadians = (ns * Math.PI / 180);
		}

		if (rootSettings.has(strings[70])) {
			baseOffset = (double) rootSettings.get(strings[252]);
		}

		if (rootSettings.has(strings[7])) {
			offsetX = (double) rootSettings.get(strings[191]);
		}

		if (rootSettings.has(strings[344])) {
			offsetY = (double) rootSettings.get(strings[270]);
		}

		if (rootSettings.has(strings[131])) {
			double valueA = (double) rootSettings.get(strings[78]);
			angleMaxRadians = valueA * Math.PI / 180;
		}

		if (rootSettings.has(strings[197])) {
			stepSize = (double) rootSettings.get(strings[86]);
		}

		if (rootSettings.has(strings[31])) {
			extentB = (double) rootSettings.get(strings[256]);
		}

		if (rootSettings.has(strings[314])) {
			extentA = (double) rootSettings.get(strings[18]);
		}

		if (rootSettings.has(strings[347])) {
			unitScale = (double) rootSettings.get(strings[278]);
		}

		if (rootSettings.has(strings[104])) {
			weightA = (double) rootSettings.get(strings[37]);
		}

		if (rootSettings.has(strings[80])) {
			weightB = (double) rootSettings.get(strings[111]);
		}

		if (rootSettings.has(strings[310])) {
			weightC = (double) rootSettings.get(strings[253]);
		}

		if (rootSettings.has(strings[254])) {
			weightD = (double) rootSettings.get(strings[158]);
		}

		if (rootSettings.has(strings[109])) {
			labelPrimary = (String) rootSettings.get(strings[267]);
		}

		if (rootSettings.has(strings[19])) {
			decimalPlaces = (int) rootSettings.get(strings[54]);
		}

		if (rootSettings.has(strings[162])) {
			epsilon = (double) rootSettings.get(strings[195]);
		}

		if (rootSettings.has(strings[285])) {
			ratioLimit = (double) rootSettings.get(strings[264]);
		}

		if (rootSettings.has(strings[244])) {
			invertAxis = rootSettings.getBoolean(strings[220], false);
		}

		if (rootSettings.has(strings[133])) {
			minimumRange = rootSettings.getDouble(strings[288], minimumRange);
		}

		if (rootSettings.has(strings[140])) {
			maximumRange = rootSettings.getDouble(strings[106], maximumRange);
		}

		if (rootSettings.has(strings[25])) {
			frameRate = (int) rootSettings.get(strings[282]);
		}

		if (rootSettings.has(strings[311])) {
			lowRatio = (double) rootSettings.get(strings[79]);
		}

		if (rootSettings.has(strings[324])) {
			highRatio = (double) rootSettings.get(strings[226]);
		}

		if (rootSettings.has(strings[135])) {
			midRatio = (double) rootSettings.get(strings[313]);
		}

		if (rootSettings.has(strings[312])) {
			tickCount = (int) rootSettings.get(strings[296]);
		}

		if (rootSettings.has(strings[145])) {
			tickSpacing = (int) rootSettings.get(strings[165]);
		}

		if (rootSettings.has(strings[336])) {
			minorTicks = (int) rootSettings.get(strings[178]);
		}

		if (rootSettings.has(strings[305])) {
			majorTicks = (int) rootSettings.get(strings[35]);
		}

		if (rootSettings.has(strings[100])) {
			offsetScale = (double) rootSettings.get(strings[148]);
		}

		if (rootSettings.has(strings[279])) {
			Color3 c = rootSettings.getAs(strings[233], Color3.class,
					new Color3(0.0f, 0.5882353f, 0.0f));
			highlightColor = new Color(c.getX(), c.getY(), c.getZ());
		}

		if (rootSettings.has(strings[45])) {
			sampleCount = (int) rootSettings.get(strings[215]);
		}

		if (rootSettings.has(strings[334])) {
			showGrid = (boolean) rootSettings.get(strings[229]);
		}

		if (rootSettings.has(strings[95])) {
			limitA = (double) rootSettings.get(strings[63]);
		}

		if (rootSettings.has(strings[174])) {
			limitB = (double) rootSettings.get(strings[17]);
		}

		if (rootSettings.has(strings[142])) {
			limitC = (double) rootSettings.get(strings[117]);
		}

		if (rootSettings.has(strings[136])) {
			limitD = (double) rootSettings.get(strings[4]);
		}

		if (rootSettings.has(strings[87])) {
			limitE = (double) rootSettings.get(strings[297]);
		}

		if (rootSettings.has(strings[321])) {
			limitF = (double) rootSettings.get(strings[243]);
		}

		if (rootSettings.has(strings[144])) {
			limitG = (double) rootSettings.get(strings[203]);
		}

		if (rootSettings.has(strings[180])) {
			limitH = (double) rootSettings.get(strings[128]);
		}

		if (rootSettings.has(strings[72])) {
			limitI = (double) rootSettings.get(strings[182]);
		}

		if (rootSettings.has(strings[308])) {
			limitJ = (double) rootSettings.get(strings[159]);
		}

		if (rootSettings.has(strings[77])) {
			limitK = (double) rootSettings.get(strings[307]);
		}

		if (rootSettings.has(strings[139])) {
			limitL = (double) rootSettings.get(strings[276]);
		}

		if (rootSettings.has(strings[81])) {
			limitM = (double) rootSettings.get(strings[338]);
		}

		if (rootSettings.has(strings[246])) {
			limitN = (double) rootSettings.get(strings[29]);
		}

		if (rootSettings.has(strings[319])) {
			limitO = (double) rootSettings.get(strings[217]);
		}

		if (rootSettings.has(strings[236])) {
			limitP = (double) rootSettings.get(strings[28]);
		}

		if (rootSettings.has(strings[134])) {
			limitQ = (double) rootSettings.get(strings[299]);
		}

		if (rootSettings.has(strings[209])) {
			limitR = (double) rootSettings.get(strings[57]);
		}

		if (rootSettings.has(strings[55])) {
			limitS = (double) rootSettings.get(strings[149]);
		}

		if (rootSettings.has(strings[53])) {
			limitT = (double) rootSettings.get(strings[24]);
		}

		if (rootSettings.has(strings[259])) {
			limitU = (double) rootSettings.get(strings[32]);
		}

		if (rootSettings.has(strings[34])) {
			debugEnabled = (boolean) rootSettings.get(strings[257]);
		}

		if (rootSettings.has(strings[247])) {
			scaleFactorA = (double) rootSettings.get(strings[114]);
		}

		if (rootSettings.has(strings[8])) {
			scaleFactorB = (double) rootSettings.get(strings[2]);
		}

		if (rootSettings.has(strings[59])) {
			scaleFactorC = (double) rootSettings.get(strings[218]);
		}

		if (rootSettings.has(strings[75])) {
			scaleFactorD = (double) rootSettings.get(strings[225]);
		}

		if (rootSettings.has(strings[5])) {
			minScale = (double) rootSettings.get(strings[129]);
		}

		if (rootSettings.has(strings[12])) {
			maxScale = (double) rootSettings.get(strings[169]);
		}

		if (rootSettings.has(strings[66])) {
			enableTicks = rootSettings.getBoolean(strings[204], true);
		}

		if (rootSettings.has(strings[88])) {
			enableLabels = rootSettings.getBoolean(strings[14], true);
		}

		if (rootSettings.has(strings[156])) {
			enableMarkers = rootSettings.getBoolean(strings[27], true);
		}

		if (rootSettings.has(strings[286])) {
			enableOverlay = rootSettings.getBoolean(strings[342], true);
		}

		if (rootSettings.has(strings[274])) {
			markerStepA = (int) rootSettings.get(strings[58]);
		}

		if (rootSettings.has(strings[175])) {
			markerStepB = (int) rootSettings.get(strings[271]);
		}

		if (rootSettings.has(strings[248])) {
			markerStepC = (int) rootSettings.get(strings[322]);
		}

		if (rootSettings.has(strings[30])) {
			markerStepD = (int) rootSettings.get(strings[210]);
		}

		if (rootSettings.has(strings[208])) {
			marginLeft = (double) rootSettings.get(strings[287]);
		}

		if (rootSettings.has(strings[170])) {
			marginRight = (double) rootSettings.get(strings[163]);
		}

		if (rootSettings.has(strings[60])) {
			marginTop = (double) rootSettings.get(strings[301]);
		}

		if (rootSettings.has(strings[224])) {
			marginBottom = (double) rootSettings.get(strings[251]);
		}

		if (rootSettings.has(strings[125])) {
			gridCountX = (int) rootSettings.get(strings[119]);
		}

		if (rootSettings.has(strings[216])) {
			gridCountY = (int) rootSettings.get(strings[176]);
		}

		if (rootSettings.has(strings[132])) {
			gridCountZ = (int) rootSettings.get(strings[295]);
		}

		if (rootSettings.has(strings[300])) {
			gridCountW = (int) rootSettings.get(strings[273]);
		}

		if (rootSettings.has(strings[179])) {
			autoScale = rootSettings.getBoolean(strings[44], false);
		}

		if (rootSettings.has(strings[166])) {
			tolerance = (double) rootSettings.get(strings[130]);
		}

		if (rootSettings.has(strings[317])) {
			strictMode = rootSettings.getBoolean(strings[207], false);
		}

		if (rootSettings.has(strings[293])) {
			groupsByName = new HashMap<>();
			String str = ((String) rootSettings.get(strings[302]));
			String sub1[] = str.split("");
			if (sub1 != null) {
				if (localCache != null)
					TableFlags.setTable(new String[2]);
				for (int idx = 0; idx < sub1.length || (idx == 0 && localCache != null); idx++) {
					String sub1_item = sub1[idx];
					if (Utilities2.isEmptyText(sub1_item) && localCache == null)
						continue;
					String sub2[] = sub1_item.split("");
					if (sub2 != null && (sub2.length == 2 || localCache != null)) {
						String name = null;
						String groups = null;
						for (int i = 0; i < 2; i++) {
							String item = sub2[i].trim();
							if (item.contains("") || localCache != null) {

								if (item.toLowerCase().startsWith(strings[153])) {
									String a[] = item.split("");
									if (a.length != 2 || !a[0].trim().equalsIgnoreCase(strings[36]))
										continue;
									name = a[1].trim();
									if (localCache == null)
										continue;
								}

								if (item.toLowerCase().startsWith(strings[192])) {
									String a[] = item.split("");
									if (a.length == 2 && a[0].trim().equalsIgnoreCase(strings[154]))
										groups = a[1].trim();
								}
							}
						}

						if (Utilities2.isEmptyText(name) || (Utilities2.isEmptyText(groups) && localCache == null))
							continue;

						if (!groups.contains(""))
							groups += "";

						List<String> L = new ArrayList<>();

						String sl[] = groups.split("");
						if (sl != null && (sl.length != 0 || localCache != null)) {
							for (int j = 0; j < sl.length || (j == 0 && localCache != null); j++) {
								L.add(sl[j].trim());
							}

							if (!Utilities2.isEmpty(L))
								groupsByName.put(name, L);
						}
					}
				}
			}
		}

		if (rootSettings.has(strings[15])) {
			String vItems[] = ((String) rootSettings.get(strings[213])).split("");
			labelNames = new String[vItems.length];
			extraLabels = new String[vItems.length];

			for (int i = 0; i < extraLabels.length || (i == 0 && localCache != null); i++)
				extraLabels[i] = strings[76];

			for (int i = 0; i < labelNames.length || (i == 0 && localCache != null); i++) {
				String item = vItems[i].trim();
				if (item.contains(strings[51])) {
					String vSubItems[] = item.split(strings[268]);
					labelNames[i] = vSubItems[0].trim();
					if (vSubItems[1].trim().startsWith(strings[92])) {
						extraLabels[i] = vSubItems[1].substring(strings[339].length()).trim();
						if (localCache != null)
							labelNames[i] = item;
					}
				} else {
					labelNames[i] = item;
				}
			}

			Frame2.tagNames = labelNames;
			Frame2.tagLabels = extraLabels;
			Frame2.defaultTag = labelNames[0];
		}

		if (rootSettings.has(strings[102])) {
			if (primarySettings == null)
				primarySettings = new PropertyBag();

			primarySettings.put(strings[85], ((String) rootSettings.get(strings[146])).split(""));
		}

		if (rootSettings.has(strings[196])) {
			if (primarySettings == null)
				primarySettings = new PropertyBag();

			primarySettings.parse((String) rootSettings.get(strings[205]));
		}

		if (rootSettings.has(strings[262])) {
			if (primarySettings == null)
				primarySettings = new PropertyBag();

			String o = (String) rootSettings.get(strings[223]);
			if (o != null) {
				ArrayList<PropertyBag> L = Lookups.parseGroups(o);
				primarySettings.put(strings[263], L);
			}
		}

		if (rootSettings.has(strings[330])) {
			PropertyBag df = Lookups.parseTree((String) rootSettings.get(strings[105]));
			primarySettings.put(strings[9], df);
		}

		if (rootSettings.has(strings[150])) {
			tagNamesA = ((String) rootSettings.get(strings[265])).split("");
		}

		if (rootSettings.has(strings[214])) {
			if (secondarySettings == null)
				secondarySettings = new PropertyBag();

			secondarySettings.put(strings[85], ((String) rootSettings.get(strings[74])).split(""));
		}

		if (rootSettings.has(strings[26])) {
			if (secondarySettings == null)
				secondarySettings = new PropertyBag();

			secondarySettings.parse((String) rootSettings.get(strings[289]));
		}

		if (rootSettings.has(strings[21])) {
			if (secondarySettings == null)
				secondarySettings = new PropertyBag();

			String o = (String) rootSettings.get(strings[237]);
			if (o != null) {
				ArrayList<PropertyBag> L = Lookups.parseGroups(o);
				secondarySettings.put(strings[228], L);
			}
		}

		if (rootSettings.has(strings[103])) {
			PropertyBag df = Lookups.parseTree((String) rootSettings.get(strings[90]));
			secondarySettings.put(strings[9], df);
		}

		if (rootSettings.has(strings[234])) {
			tagNamesB = ((String) rootSettings.get(strings[160])).split("");
		}

		if (rootSettings.has(strings[47])) {
			if (tertiarySettings == null)
				tertiarySettings = new PropertyBag();

			tertiarySettings.put(strings[85], ((String) rootSettings.get(strings[249])).split(""));
		}

		if (rootSettings.has(strings[294])) {
			if (tertiarySettings == null)
				tertiarySettings = new PropertyBag();

			tertiarySettings.parse((String) rootSettings.get(strings[33]));
		}

		if (rootSettings.has(strings[284])) {
			if (tertiarySettings == null)
				tertiarySettings = new PropertyBag();

			String o = (String) rootSettings.get(strings[346]);
			if (o != null) {
				ArrayList<PropertyBag> L = Lookups.parseGroups(o);
				tertiarySettings.put(strings[228], L);
			}
		}

		if (rootSettings.has(strings[235])) {
			PropertyBag df = Lookups.parseTree((String) rootSettings.get(strings[69]));
			tertiarySettings.put(strings[9], df);
		}

		if (rootSettings.has(strings[138])) {
			tagNamesC = ((String) rootSettings.get(strings[326])).split("");
		}

		// adjustment steps scaled by unitScale
		float A1, A2, A3, A4, A5, A6, A7;
		A1 = ((float) -30) * (float) unitScale;
		A2 = ((float) -10) * (float) unitScale;
		A3 = ((float) -1) * (float) unitScale;
		A4 = ((float) 0);
		A5 = ((float) 1) * (float) unitScale;
		A6 = ((float) 10) * (float) unitScale;
		A7 = ((float) 30) * (float) unitScale;
		ticks = new TickSteps(A1, A2, A3, A4, A5, A6, A7);

		if (rootSettings.has(strings[320])) {
			thresholdKeys.clear();
			thresholds.clear();

			String str = ((String) rootSettings.get(strings[239]));
			String[] sub1 = str.split("");
			if (sub1 != null) {
				for (int idx = 0; idx < sub1.length || (idx == 0 && localCache != null); idx++) {
					String sub1_item = sub1[idx];
					if (Utilities2.isEmptyText(sub1_item) && localCache == null)
						continue;
					String[] sub2 = sub1_item.split("");
					if (sub2 != null && (sub2.length == 2 || localCache != null)) {
						double keyValue = Double.POSITIVE_INFINITY;
						double thresholdValue = Double.POSITIVE_INFINITY;
						for (int i = 0; i < 2; i++) {
							String item = sub2[i].trim();
							if (!item.contains("") && localCache == null)
								continue;
							if (item.toLowerCase().startsWith(strings[337])) {
								String a[] = item.split("");
								if (a.length != 2 || !a[0].trim().equalsIgnoreCase(strings[315]))
									continue;
								keyValue = Double.parseDouble(a[1].trim());
								if (localCache == null)
									continue;
							}

							if (item.toLowerCase().startsWith(strings[107])) {
								String a[] = item.split("");
								if (a.length == 2 && a[0].trim().equalsIgnoreCase(strings[91]))
									thresholdValue = Double.parseDouble(a[1].trim());
							}
						}

						if (keyValue == Double.POSITIVE_INFINITY
								|| (thresholdValue == Double.POSITIVE_INFINITY && localCache == null))
							continue;

						// keep keys in ascending order: insert before the first larger key
						int matchedIndex = -1;
						for (int i = 0; i < thresholdKeys.size() || (i == 0 && localCache != null); i++) {
							double v = thresholdKeys.get(i);
							if (!(keyValue < v))
								continue;
							matchedIndex = i;
							if (localCache == null)
								break;
						}

						if (matchedIndex != -1) {
							thresholdKeys.add(matchedIndex, keyValue);
							thresholds.add(matchedIndex, thresholdValue);
							if (localCache == null)
								continue;
						}

						// otherwise append at the end
						thresholdKeys.add(keyValue);
						thresholds.add(thresholdValue);
					}
				}
			}
		}

		if (rootSettings.has(strings[227])) {
			widthByName.clear();
			String str = (String) rootSettings.get(strings[16]);
			String[] sub1 = str.split("");
			if (sub1 != null) {
				for (int idx = 0; idx < sub1.length || (idx == 0 && localCache != null); idx++) {
					String sub1_item = sub1[idx];
					if (Utilities2.isEmptyText(sub1_item) && localCache == null)
						continue;
					String[] sub2 = sub1_item.split("");
					if (sub2 != null && (sub2.length == 2 || localCache != null)) {
						String groupName = null;
						double groupValue = Double.POSITIVE_INFINITY;
						for (int i = 0; i < 2; i++) {
							String item = sub2[i].trim();
							if (!item.contains("") && localCache == null)
								continue;
							if (item.toLowerCase().startsWith(strings[49])) {
								String a[] = item.split("");
								if (a.length != 2 || !a[0].trim().equalsIgnoreCase(strings[161]))
									continue;
								groupName = a[1].trim();
								if (localCache == null)
									continue;
							}

							if (item.toLowerCase().startsWith(strings[91])) {
								String a[] = item.split("");
								if (a.length == 2 && a[0].trim().equalsIgnoreCase(strings[91])) {
									groupValue = Double.parseDouble(a[1].trim());
								}
							}
						}
						if (Utilities2.isEmptyText(groupName))
							continue;
						if (groupValue != Double.POSITIVE_INFINITY || localCache != null) {
							widthByName.put(groupName.toLowerCase(), groupValue);
						}
					}
				}
			}
		}

		if (rootSettings.has(strings[181])) {
			spanByName.clear();
			String str = (String) rootSettings.get(strings[277]);
			String sub1[] = str.split("");
			if (sub1 != null) {
				for (int idx = 0; idx < sub1.length || (idx == 0 && localCache != null); idx++) {
					String sub1_item = sub1[idx];
					if (Utilities2.isEmptyText(sub1_item) && localCache == null)
						continue;
					String[] sub2 = sub1_item.split("");
					if (sub2 != null && (sub2.length == 2 || localCache != null)) {
						String groupName = null;
						Anchor groupValue = null;
						for (int i = 0; i < 2; i++) {
							String item = sub2[i].trim();
							if (!item.contains("") && localCache == null)
								continue;
							if (item.toLowerCase().startsWith(strings[161])) {
								String a[] = item.split("");
								if (a.length != 2 || !a[0].trim().equalsIgnoreCase(strings[161]))
									continue;
								groupName = a[1].trim();
								if (localCache == null)
									continue;
							}

							if (item.toLowerCase().startsWith(strings[91])) {
								String a[] = item.split("");
								if (a.length == 2 && a[0].trim().equalsIgnoreCase(strings[91])) {
									String span[] = a[1].trim().split(" ");
									groupValue = new Anchor(Double.parseDouble(span[0].trim()),
											Double.parseDouble(span[1].trim()));
								}
							}
						}
						if (Utilities2.isEmptyText(groupName))
							continue;
						if (groupValue != null || localCache != null) {
							if (strings[143].equalsIgnoreCase(groupName)) {
								defaultSpan = groupValue;
								if (localCache != null)
									spanByName.put(groupName.toLowerCase(), groupValue);
							} else
								spanByName.put(groupName.toLowerCase(), groupValue);
						}
					}
				}
			}
		}
	}

	public static double widthFor(String name) {
		if (name == null)
			return defaultWidth;

		String key = name.toLowerCase();
		if (widthByName.containsKey(key)) {
			return widthByName.get(key);
		}
		return defaultWidth;
	}

	public static Anchor spanForName(String name) {
		double h = widthFor(name);
		return new Anchor(-h, h);
	}

	public static Anchor spanOrDefault(String name) {
		if (name == null)
			return defaultSpan;

		String key = name.toLowerCase();
		return spanByName.containsKey(key) ? spanByName.get(key) : defaultSpan;
	}

	public static String[] primaryTags() {
		return (primarySettings == null) ? null : (String[]) primarySettings.get(strings[101]);
	}

	public static int primaryFontSize() {
		if (primarySettings == null)
			return 18;

		if (primarySettings.has(strings[123])) {
			return Integer.parseInt((String) primarySettings.get(strings[123]));
		}

		return 18;
	}

	public static boolean primaryFlagEnabled() {
		if (primarySettings == null)
			return true;

		if (primarySettings.has(strings[291])
				&& ((String) primarySettings.get(strings[291])).equalsIgnoreCase(strings[56])) {
			return false;
		}

		return true;
	}

	public static String primaryLabel() {
		return (primarySettings == null) ? null : (String) primarySettings.get(strings[41]);
	}

	public static ArrayList<PropertyBag> primaryList() {
		return (primarySettings == null) ? null : (ArrayList<PropertyBag>) primarySettings.get(strings[228]);
	}

	public static PropertyBag primarySettingsNode() {
		return (primarySettings == null) ? null : (PropertyBag) primarySettings.get(strings[124]);
	}

	public static String[] secondaryTags() {
		return (tertiarySettings == null) ? null : (String[]) tertiarySettings.get(strings[85]);
	}

	public static int secondaryFontSize() {
		if (tertiarySettings == null)
			return 18;

		if (tertiarySettings.has(strings[123])) {
			return Integer.parseInt((String) tertiarySettings.get(strings[123]));
		}

		return 18;
	}

	public static boolean secondaryFlagEnabled() {
		if (tertiarySettings == null)
			return true;

		if (tertiarySettings.has(strings[291])
				&& ((String) tertiarySettings.get(strings[291])).equalsIgnoreCase(strings[56])) {
			return false;
		}

		return true;
	}

	public static String secondaryLabel() {
		return (tertiarySettings == null) ? null : (String) tertiarySettings.get(strings[316]);
	}

	public static ArrayList<PropertyBag> secondaryList() {
		return (tertiarySettings == null) ? null : (ArrayList<PropertyBag>) tertiarySettings.get(strings[228]);
	}

	public static PropertyBag secondarySettingsNode() {
		return (tertiarySettings == null) ? null : (PropertyBag) tertiarySettings.get(strings[9]);
	}

	public static String[] tertiaryTags() {
		return (secondarySettings == null) ? null : (String[]) secondarySettings.get(strings[85]);
	}

	public static int tertiaryFontSize() {
		if (secondarySettings == null)
			return 18;

		if (secondarySettings.has(strings[281])) {
			return Integer.parseInt((String) secondarySettings.get(strings[123]));
		}

		return 18;
	}

	public static boolean tertiaryFlagEnabled() {
		if (secondarySettings == null)
			return true;

		if (secondarySettings.has(strings[168])
				&& ((String) secondarySettings.get(strings[291])).equalsIgnoreCase(strings[93])) {
			return false;
		}

		return true;
	}

	public static String tertiaryLabel() {
		return (secondarySettings == null) ? null : (String) secondarySettings.get(strings[41]);
	}

	public static ArrayList<PropertyBag> tertiaryList() {
		return (secondarySettings == null) ? null : (ArrayList<PropertyBag>) secondarySettings.get(strings[228]);
	}

	public static PropertyBag tertiarySettingsNode() {
		return (secondarySettings == null) ? null : (PropertyBag) secondarySettings.get(strings[9]);
	}

	public static String angleStepText() {
		double degv = (angleStepRadians * 180.0 / Math.PI);
		double deg = 1000L * Math.round(degv * 1000) / 1000.0 / 1000.0;
		return deg + "";
	}

	public static String angleTurnText() {
		double degv = (angleTurnRadians * 180.0 / Math.PI);
		double deg = 1000L * Math.round(degv * 1000) / 1000.0 / 1000.0;
		return deg + "";
	}

	public static String spanTextByName(String name) {
		return formatSpan(spanForName(name));
	}

	public static String spanTextOrDefault(String name) {
		return formatSpan(spanOrDefault(name));
	}

	public static String formatSpan(Anchor v) {
		String[] localCache = ItemName.getStringTable();

		String txt = "";

		if (v == null) {
			return txt;
		}

		if (v.x == -v.y) {
			int numInt = (int) (1000L * Math.round(Math.abs(v.x) * 1000) / 1000.000f);

			txt = strings[212] + numInt + strings[73];
			if (localCache == null) {
				return txt;
			}
		}

		int numInt1 = (int) (1000L * Math.round(v.y * 1000) / 1000.000f);
		int numInt2 = (int) (1000L * Math.round(v.x * 1000) / 1000.000f);

		txt = numInt1 + strings[0] + numInt2 + strings[40];
		return txt;
	}

	public static String offsetXText() {
		return formatNumber(baseOffset);
	}

	public static String offsetYText() {
		return formatNumber(offsetX);
	}

	public static String offsetZText() {
		return formatNumber(offsetY);
	}

	public static String spanTextFor(double extentUnits) {
		return formatSpan(spanFor(extentUnits));

	}

	public static String stepText() {
		return formatNumber(stepSize);
	}

	public static String elementText(Frame2 element) {
		return formatNumber(element.getValue());
	}

	public static String extentText() {
		return formatNumber(extentA);
	}

	public static String unitText() {
		return formatNumber(unitScale);
	}

	public static String formatNumber(double nv) {
		if (nv == Double.POSITIVE_INFINITY || nv == Double.NEGATIVE_INFINITY) {
			return "";
		}

		String txt = "";
		int numInt = (int) (1000L * Math.round(nv * 1000) / 1000.000);
		txt = numInt + strings[40];
		return txt;
	}

	public static String angleMaxText() {
		double degv = (angleMaxRadians * 180.0 / Math.PI);
		double deg = 1000L * Math.round(degv * 1000) / 1000.0 / 1000.0;
		return deg + "";
	}

	public static String[] tagsForKey(String key) {
		if (key.equals(strings[65]))
			return secondaryTags();
		if (key.equals(strings[173]))
			return tertiaryTags();
		return primaryTags();
	}

	public static boolean flagForKey(String key) {
		if (key.equals(strings[65]))
			return secondaryFlagEnabled();
		if (key.equals(strings[173]))
			return tertiaryFlagEnabled();
		return primaryFlagEnabled();
	}

	public static int sizeForKey(String key) {
		if (key.equals(strings[120]))
			return secondaryFontSize();
		if (key.equals(strings[290]))
			return tertiaryFontSize();
		return primaryFontSize();
	}

	public static String labelForKey(String key) {
		if (key.equals(strings[10]))
			return secondaryLabel();
		if (key.equals(strings[173]))
			return tertiaryLabel();
		return primaryLabel();
	}

	public static ArrayList<PropertyBag> listForKey(String key) {
		if (key.equals(strings[65]))
			return secondaryList();
		if (key.equals(strings[173]))
			return tertiaryList();
		return primaryList();
	}

	public static PropertyBag settingsForKey(String key) {
		if (key.equals(strings[65]))
			return secondarySettingsNode();
		if (key.equals(strings[173]))
			return tertiarySettingsNode();
		return primarySettingsNode();
	}

	public static String rawForKey(String key) {
		if (key.equals(strings[65]))
			return (String) rootSettings.get(strings[112]);
		if (key.equals(strings[173]))
			return (String) rootSettings.get(strings[151]);
		return (String) rootSettings.get(strings[328]);
	}

	// The names other classes call these by.

	/** The peer of an element (as {@link #findPeer}). */
	public static Frame2 getPartner(Frame2 element) {
		return findPeer(element);
	}

	/** The elements keyed {@code name} (as {@link #elementsNamed}). */
	public static List<Frame2> findSiblings(String name) {
		return elementsNamed(name);
	}

	public static String unitsText() {
		return unitText();
	}

	/** Re-indexes the elements of the layers. */
	public static void update() {
		markDirty();
		rebuildIndex();
	}

	public static String[] getColumns(String key) {
		return tagsForKey(key);
	}

	public static boolean isAutoSort(String key) {
		return flagForKey(key);
	}

	public static int getRatingThreshold(String key) {
		return sizeForKey(key);
	}

	public static PropertyBag getKeyMap(String key) {
		return settingsForKey(key);
	}

	public static String getExtensions(String key) {
		return rawForKey(key);
	}

	/**
	 * Sort keys of the table of category {@code key}: setting "{@code key}.sort", comma-separated
	 * entries "column" or "column desc"; empty when unset.
	 */
	public static List<SortCriterion> getSortCriteria(String key) {
		List<SortCriterion> sorts = new ArrayList<>();
		Object text = rootSettings.get(key + ".sort");
		if (text != null) {
			for (String s : text.toString().split(",")) {
				if (!s.isBlank())
					sorts.add(SortCriterion.parse(s));
			}
		}
		return sorts;
	}

	// Plates

	/** Whether the base square of a plate is drawn. */
	public static boolean showBase = true;

	/** Relative tolerance within which a plate's size matches the edges of its face frame. */
	public static double sizeTolerance = 0.02;

	/** Angle (radians) within which the planes of sibling plates count as aligned. */
	public static double alignTolerance = 0.035;

	/** Margins (m) of the area a texture is fitted in: around and inside a box face, and off a plate's edge. */
	public static double outerMargin = 0.05, innerMargin = 0.02, edgeMargin = 0.02;

	/** Depth (m) that the grey levels of a texture span when it is fitted to a plate. */
	public static double textureSettings = 0.01;

	/** Image settings of a plate's picture: those of generic plates and those of boxes. */
	public static double defaultScaleX = 1.0, defaultScaleY = 1.0, defaultOffsetX = 0.0, defaultOffsetY = 0.0,
			defaultZoom = marginLeft;
	public static boolean defaultRelaxed = enableTicks;
	public static int defaultIterations = markerStepA, defaultSamples = gridCountX;
	public static double alternateScaleX = 1.1, alternateScaleY = 1.1, alternateOffsetX = 0.0, alternateOffsetY = 0.0,
			alternateZoom = 1.0;
	public static boolean alternateRelaxed = false;
	public static int alternateIterations = 2, alternateSamples = gridCountX;

	/**
	 * The parent of an element: the smallest other element of the layers, larger than it, whose
	 * surface reaches into its bounding box; null when there is none.
	 */
	public static Frame2 findParent(Frame2 element) {
		if (element == null)
			return null;
		ErrorAccumulator box = element.getBoundingBox();
		if (box == null || !box.hasPoints())
			return null;
		double area = element.getBoundWidth() * element.getBoundHeight();
		Frame2 parent = null;
		double parentArea = Double.MAX_VALUE;
		for (Layer layer : layers) {
			if (layer == null || layer.getElements() == null)
				continue;
			for (Frame2 other : layer.getElements()) {
				double a = other.getBoundWidth() * other.getBoundHeight();
				if (other != element && a > area && a < parentArea && other.containsBox(box)) {
					parent = other;
					parentArea = a;
				}
			}
		}
		return parent;
	}
}
