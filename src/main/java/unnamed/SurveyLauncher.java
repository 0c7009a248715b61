package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import velreren.ClProbe;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.jar.JarFile;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Level;

public class SurveyLauncher extends Pipeline {

	public static final String keyLicense;
	public static final String keyCustom;
	public static final String keyDebug;
	public static final String keyMode;
	public static final String keyEnabled;
	public static final String keyVersion;
	public static final String keyOutput;
	public static final String keyFlagEnable;
	public static final String keyScan;
	public static final String keyLanguage;
	public static final String keyProject;
	public static final String keyDirectory;
	public static final String keyFile;
	private static String licenseFileName;
	private static boolean skipPackaging;
	protected static RemoteViewerServer remoteClient;
	private static SurveyLauncher instance;
	private static boolean remoteEnabled;
	public static final Extension fileType;
	protected static File outputFile;
	private static final String[] STRINGS;

	static {
		// Decodes the obfuscated string table.
		String[] decoded = new String[152];
		int count = 0;
		String data = "q\"@G\u001eW\"@X\u0011@\u0010bgY_\u0002\t\r`4^^\bG^i(N\\GO\u0017i\"\u001eF&CY\b]^p4H\u0017\u0013A\u001b%&_T\u000f@\b`gKX\u000bM\u001bwg\tp4HEIA\u0011h\"\t(jA^\u0004L\u0010v\"\u000fF(IRGE\u0011f&Y^\bGD%\u0005 4\r\u0012\u0014\nK(\rG\u0015F\u0014`$Y\t(j]E\bC\u001bf3-Q/H\u0017\u0014\\\fs\"T\u0017\u0001F\u0012a\"_\u0017\u0004H\u0010k(Y\u0017\u0005L^w\"LT\u000fL\u001a?g^C\bY\u000el)J\u0002(7\u0011I.NR\tJ\u001b%)BCG_\u001fi.I\u000fV2_A\u0002P^c(AS\u0002[D%\u0005(j]X\u0004\u0005a\"OB\u0000\u0010g2D[\u0003\u0007\u000ew(]R\u0015]\u0017`4\u0007j!K[\u000eG\u001b+F5HV\u0013@\u0010bg^B\u0015_\u001b|4\rY\u0002L\u001avgY_\u0002\t=w\"LC\b[^i.NR\tJ\u001b+\n(jAX\u0004H\nl(C\u0015I.NR\tJ\u001b%#LC\u0006\t\f`&I\rGR\u0003-M&CS\u0002M^j1HEG]\u0011%3ERG[\u000bk)DY\u0000\t\u0017k4YV\tJ\u001b?g^C\bY\u000el)J\u0006U&Y_]\t\u001bF/HT\f@\u0010bgY_\u0002\t\u0012l$HY\u0004L^w.J_\u0013Z\u0004i(N\\\u0010v2C\u0019\rH\bdiNX\nD\u001fk#+Q/DDGL\u001al3DX\t\t\u0017vgA^\n@\n`#\rC\b\t\nm\"\rd\nH\fqgYX\bE\r+\rF(IRGZ\u0011p5NR]\t\u0006(j^V\u0001L\u001bL)^C\u0006E\u0012d3DX\t\t\u0018l+H\u0017\n@\rv.CP]\t\u0006j2YG\u0012]\nD5N_\u000e_\u0017k \r\u0006%.CC\b\t2L)YR\u0015[\u000bu3HSG^\u0016l+H\u0017\u0010H\u0017q.CPGO\u0011wgY_\u0002\t\fp)C^\tN^l)^C\u0006G\u001d`\bu(^^\u0013@\u0011k\u0013V\"^D\u000eF\u0010%+BT\f\t\u0018l+H\rG\t(jA^\u0004L\u0010f\"\u001bK(\rG\u0015F\u0014`$Y\u0017\u0004F\u000bi#\rU\u0002\t\u0011u\"CR\u0003\u0007\u001cF&CY\b]^i.^CG]\u0016`g]E\bK\u001b%!B[\u0003L\f\u0012s\"_D\u000eF\u0010+7_X\u0017L\fq.HD\u0006(jBG\u0002G\bi(J[\u0002_\u001bi\u0019Q/H\u0017\u0017[\u0011o\"NCG@\r%\"CT\u0015P\u000eq\"I\u0019\bi(J[\u0002_\u001bi\b((KQ\u000b@\u0010`\u0006P4HE]\t\u0004q5XR\u000fD5N_\u000e_\u001b%0_^\u0013]\u001bk\bw\"LS\bG\u0012|\u0011h>^B\u0015_\u001b|jLE\u0004A\u0017s\"^\u0012s\"_D\u000eF\u0010+7_X\u0017L\fq.HD\t(jLE\u0004A\u0017s\"\n(jAX\u0000E\u001bs\"A\n(j_R\u0006M\u0011k+T/\\(X\u0017\nH\u0007%)BCG\\\r`gY_\u000eZ^u5B]\u0002J\n%.C\u0017\u0013A\u0017vgZX\u0015B\ru&NRI!Q/H\u0017\u0017[\u0011o\"NCGA\u001fvgCXGH\u001df\"^DG[\u0017b/YDI\u0005(jFR\u001e\t(j[R\u0015Z\u0017j)\u0005@5_X\u0015\u0004%3B\u0017\u0007s\"_D\u000eF\u0010\u0005((]R\t\u0011D5N_\u000e_\u0017k \rD\f@\u000eu\"I\u0004h(IR\t(jA^\u0004L\u0010v\"\u0005a\"OB\u0000\u0019V2_A\u0002P^c(AS\u0002[^k(Y\u0017\u0001F\u000bk#\u0017\u0017\u000bD5JB\nL\u0010q4\u0017\u0017\u000bi.NR\tZ\u001b++DT\u001a)gXD\u000eG\u0019%3ERGM\u001bc&X[\u0013\t\u0018j+IR\u0015\u0018L)[V\u000b@\u001a%&_T\u000f@\b`gKX\u000bM\u001bw}\r\u0006j7HY\u0004E\b(7_X\rL\u001dq\rV*LE\u0013\t\u001ba.Y^\bG\u000eu5B]\u0002J\n((XC\u0017\\\n\n(j]X\u0014@\nl(C\bi(NV\u0013@\u0011k";
		int dataLength = "q\"@G\u001eW\"@X\u0011@\u0010bgY_\u0002\t\r`4^^\bG^i(N\\GO\u0017i\"\u001eF&CY\b]^p4H\u0017\u0013A\u001b%&_T\u000f@\b`gKX\u000bM\u001bwg\tp4HEIA\u0011h\"\t(jA^\u0004L\u0010v\"\u000fF(IRGE\u0011f&Y^\bGD%\u0005 4\r\u0012\u0014\nK(\rG\u0015F\u0014`$Y\t(j]E\bC\u001bf3-Q/H\u0017\u0014\\\fs\"T\u0017\u0001F\u0012a\"_\u0017\u0004H\u0010k(Y\u0017\u0005L^w\"LT\u000fL\u001a?g^C\bY\u000el)J\u0002(7\u0011I.NR\tJ\u001b%)BCG_\u001fi.I\u000fV2_A\u0002P^c(AS\u0002[D%\u0005(j]X\u0004\u0005a\"OB\u0000\u0010g2D[\u0003\u0007\u000ew(]R\u0015]\u0017`4\u0007j!K[\u000eG\u001b+F5HV\u0013@\u0010bg^B\u0015_\u001b|4\rY\u0002L\u001avgY_\u0002\t=w\"LC\b[^i.NR\tJ\u001b+\n(jAX\u0004H\nl(C\u0015I.NR\tJ\u001b%#LC\u0006\t\f`&I\rGR\u0003-M&CS\u0002M^j1HEG]\u0011%3ERG[\u000bk)DY\u0000\t\u0017k4YV\tJ\u001b?g^C\bY\u000el)J\u0006U&Y_]\t\u001bF/HT\f@\u0010bgY_\u0002\t\u0012l$HY\u0004L^w.J_\u0013Z\u0004i(N\\\u0010v2C\u0019\rH\bdiNX\nD\u001fk#+Q/DDGL\u001al3DX\t\t\u0017vgA^\n@\n`#\rC\b\t\nm\"\rd\nH\fqgYX\bE\r+\rF(IRGZ\u0011p5NR]\t\u0006(j^V\u0001L\u001bL)^C\u0006E\u0012d3DX\t\t\u0018l+H\u0017\n@\rv.CP]\t\u0006j2YG\u0012]\nD5N_\u000e_\u0017k \r\u0006%.CC\b\t2L)YR\u0015[\u000bu3HSG^\u0016l+H\u0017\u0010H\u0017q.CPGO\u0011wgY_\u0002\t\fp)C^\tN^l)^C\u0006G\u001d`\bu(^^\u0013@\u0011k\u0013V\"^D\u000eF\u0010%+BT\f\t\u0018l+H\rG\t(jA^\u0004L\u0010f\"\u001bK(\rG\u0015F\u0014`$Y\u0017\u0004F\u000bi#\rU\u0002\t\u0011u\"CR\u0003\u0007\u001cF&CY\b]^i.^CG]\u0016`g]E\bK\u001b%!B[\u0003L\f\u0012s\"_D\u000eF\u0010+7_X\u0017L\fq.HD\u0006(jBG\u0002G\bi(J[\u0002_\u001bi\u0019Q/H\u0017\u0017[\u0011o\"NCG@\r%\"CT\u0015P\u000eq\"I\u0019\bi(J[\u0002_\u001bi\b((KQ\u000b@\u0010`\u0006P4HE]\t\u0004q5XR\u000fD5N_\u000e_\u001b%0_^\u0013]\u001bk\bw\"LS\bG\u0012|\u0011h>^B\u0015_\u001b|jLE\u0004A\u0017s\"^\u0012s\"_D\u000eF\u0010+7_X\u0017L\fq.HD\t(jLE\u0004A\u0017s\"\n(jAX\u0000E\u001bs\"A\n(j_R\u0006M\u0011k+T/\\(X\u0017\nH\u0007%)BCG\\\r`gY_\u000eZ^u5B]\u0002J\n%.C\u0017\u0013A\u0017vgZX\u0015B\ru&NRI!Q/H\u0017\u0017[\u0011o\"NCGA\u001fvgCXGH\u001df\"^DG[\u0017b/YDI\u0005(jFR\u001e\t(j[R\u0015Z\u0017j)\u0005@5_X\u0015\u0004%3B\u0017\u0007s\"_D\u000eF\u0010\u0005((]R\t\u0011D5N_\u000e_\u0017k \rD\f@\u000eu\"I\u0004h(IR\t(jA^\u0004L\u0010v\"\u0005a\"OB\u0000\u0019V2_A\u0002P^c(AS\u0002[^k(Y\u0017\u0001F\u000bk#\u0017\u0017\u000bD5JB\nL\u0010q4\u0017\u0017\u000bi.NR\tZ\u001b++DT\u001a)gXD\u000eG\u0019%3ERGM\u001bc&X[\u0013\t\u0018j+IR\u0015\u0018L)[V\u000b@\u001a%&_T\u000f@\b`gKX\u000bM\u001bw}\r\u0006j7HY\u0004E\b(7_X\rL\u001dq\rV*LE\u0013\t\u001ba.Y^\bG\u000eu5B]\u0002J\n((XC\u0017\\\n\n(j]X\u0014@\nl(C\bi(NV\u0013@\u0011k".length();
		int partLength = 4;
		int position = -1;
		int key = 56;
		boolean lastSegment = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + partLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 61;
					break;
				case 1:
					mask = 127;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 15;
					break;
				case 4:
					mask = 95;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 70;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			position += partLength;
			if (position < dataLength) {
				partLength = data.charAt(position);
				continue;
			}
			if (lastSegment) {
				break;
			}
			data = "\u0002w\u001b\rD\u0019Ypa\u001d\u0011A\u0015D>\u0018\u0013`\u001d\u0003F\u0013Yp~\u0011\u0001W\u0012H52\n\u0007C\tB\"w\u001c\u00075|\u0019\u0000^\u0019O\u0010\u0005|\u001d\u001aB\u0019H$w\u001cBW\u000eY?`!\u0011|X\u0017\\\u0019S w\u001b\u0016W\u0018\u000b5`\n\r@\\D3q\r\u0010@\u0019Oj2\u0003RO\u0013\u0000`\u0017\bW\u001f_p|\u0017\u0016\u0012\u000fN3g\n\u0007V\b4w\u000eOF\u0019F (\u0004z\u001dB^\u0015H5|\u001b\u0007\u0012\u0018D5aX\f]\b\u000b3}\u000e\u0007@\\_8{\u000bBB\u000eD:w\u001b\u0016\u001c<\u00112\b\u0010W\nB?g\u000bBA\u0019X#{\u0017\f\u0012\u0018B42\u0016\rF\\N>vX\u0012@\u0013[5`\u0014\u001b\u001c\\x$s\n\u0016\u0012\u0015Epa\u0019\u0004W\\F?v\u001d]\u0004\u0000S,*\b\u0003f\u0019\u0010FQ^ \u0011\u0015|\u001b\u0010K\f_5vX\u0012@\u0013A5q\f\u001c\u0004z\u001dBB\u000eD:w\u001b\u0016\u0012\u0015Xps\u0014\u0010W\u001dO)2\u0017\u0012W\u0012\u0005\u00063}\u0016\u0004[\u001b\t}?\u0014\u000bQ\u0019E#w\t\u0011q\u001b\rG\u0012_j2\u00056s\u0014\u0011W2\u0003f\u0019\u000eW\\X5a\u000b\u000b]\u0012\u000b6{\u0014\u0007A\\\\5`\u001dB@\u0019F?d\u001d\u0006\u0012TO5d\u001d\u000e]\fF5|\fB@\tEy\u0004#q\u0019\f\u0001j\b\u0003f\u0019\u0010F\u0015E7\u000f\u001e}X\u0012@\u0013I52\u001e\r^\u0018N\"\u0012\u0000`\u001d\u0014[\u0013^#2\u0019\u0010Q\u0014B&wBB\u0011\u001fg\f\u0012G\b\u000b6}\u0014\u0006W\u000e\u000b#w\f\u000f\u001c}\u001f\u000b\\\\H1|\u001b\u0007^\u0010N4\t\u001dk+\u0017@\nN)2\u001a\u001c{\u001b\u0007\\\u001fNpy\u001d\u001b\u0012\u000eN1vX\u0004@\u0013Fpt\u0011\u000eW\u0012\u0011`\u001b\n[\nB>uX\u0006[\u000fJ2~\u001d\u0006\n\u001cs\u0016\u0005G\u001dL5(X\u000b\u0011`\u001f\u0017_\u0019E$aBB\u0010\u001c{\u001b\u0007\\\u001fNps\u001b\u0001W\f_5v\b}~\u0011\u0001W\u0012X5\u00061q\u001b\u0007A\u000f\u00052s\f\u0001Z\u001d\u0002w\u0015\rD\u0015E72\u000b\u0016S\u0010Npa\u001d\u0011A\u0015D>2\u001e\u000b^\u0019\u0011p\r\u0014s\f\u0003\u0012\u001aD<v\u001d\u0010\b\\\u00063g\u000b\u0016]\u0011\u0001p\b `\u0017\bW\u001f_}\t `\u0017\bW\u001f_\u0019v\b\u0003k\u000b\u0016W\u0011\u0011p\u0018\u0013s\u0016\f]\b\u000b'`\u0011\u0016W\\_8wX\u0003@\u001fC9d\u001d\u0001p\u00052s\f\u0001Z)\u0011|\u0017\u0016Z\u0019Yp{\u0016\u0011F\u001dE3wX\u000bA\\Y%|\u0016\u000b\\\u001b\u0011pz\u0019\fV\u0015E72\u0017\u0014W\u000e\u0007 `\u0017\bW\u001f_\u0007}?\u001a\u0003F\u001fC\u0004~h\u0011\u0012\u0002}}\buaXGA\\\u000e#\u000e\u0013s\u0016\f]\b\u000b4w\u0014\u0007F\u0019\u000b\n9v\u001d\fF\u0015_9w\u000b\u0007pp\r\u000b^\b\u000b\b}?\n\u0007_\u0013_5\u0019\u0004z\u001dBB\u000eD:w\u001b\u0016\u0012\u0015Xpb\n\rF\u0019H$w\u001cL\u0010\u0011`\u001b\n[\nB>uX\u0004S\u0015G5v\u001d\u001e}X\u0010G\u0012E9|\u001fB[\u0012X$s\u0016\u0001WF\u000b#f\u0019\u0010F\u0015E7\u0007}?\u001c\u0007P\tL'\u0019|\u000b\u0016S\u0010G1f\u0011\r\\\\B>q\u0017\u000fB\u0010N$wBBILVp{\u000bB_\u0015X#{\u0016\u0005\u00049|\u001e\r\b}?\u0017\u0012W\u0012H<#\u0013s\u0016\f]\b\u000b3`\u001d\u0003F\u0019\u000b$z\u001dBA\u0019X#{\u0017\f\u0012\u0010D3yX\u0004[\u0010N\r\u0011q\u001b\u0007A\u000f\u000b4w\u0016\u000bW\u0018\u0002}~\b}?\u0017\u0017F\f^$\u0011\u001e}X\u0012@\u0013A5q\fB]\fN>w\u001c\t\u0011`\u001b\n[\nNj2\t}?\u0017\u0004T\u0010B>w\bpp\u0001\u0016W\u000f\u0007p\b}~\u0011\u0001W\u0012H5\u0006?b\u001d\fQ\u0010\u0011\u0000`\u0017\u0016W\u001f_5vX\u0012@\u0013A5q\f\u000b<{\u001b\u0007\\\u000fN~y\u001d\u001b'\u0000`\u0017\bW\u001f_p}\b\u0007\\\u0015E72\u001d\fV\u0019Ope\u0011\u0016Z\u0013^$2\u0019BB\u000eD:w\u001b\u0016\t\u001d}\u001c\u0017^\u0019Xj2\u001c\u0014w\u0014\u0007F\u0015E72\u000b\u0007A\u000fB?|X\u000e]\u001f@pt\u0011\u000eWF\u000b";
			dataLength = "\u0002w\u001b\rD\u0019Ypa\u001d\u0011A\u0015D>\u0018\u0013`\u001d\u0003F\u0013Yp~\u0011\u0001W\u0012H52\n\u0007C\tB\"w\u001c\u00075|\u0019\u0000^\u0019O\u0010\u0005|\u001d\u001aB\u0019H$w\u001cBW\u000eY?`!\u0011|X\u0017\\\u0019S w\u001b\u0016W\u0018\u000b5`\n\r@\\D3q\r\u0010@\u0019Oj2\u0003RO\u0013\u0000`\u0017\bW\u001f_p|\u0017\u0016\u0012\u000fN3g\n\u0007V\b4w\u000eOF\u0019F (\u0004z\u001dB^\u0015H5|\u001b\u0007\u0012\u0018D5aX\f]\b\u000b3}\u000e\u0007@\\_8{\u000bBB\u000eD:w\u001b\u0016\u001c<\u00112\b\u0010W\nB?g\u000bBA\u0019X#{\u0017\f\u0012\u0018B42\u0016\rF\\N>vX\u0012@\u0013[5`\u0014\u001b\u001c\\x$s\n\u0016\u0012\u0015Epa\u0019\u0004W\\F?v\u001d]\u0004\u0000S,*\b\u0003f\u0019\u0010FQ^ \u0011\u0015|\u001b\u0010K\f_5vX\u0012@\u0013A5q\f\u001c\u0004z\u001dBB\u000eD:w\u001b\u0016\u0012\u0015Xps\u0014\u0010W\u001dO)2\u0017\u0012W\u0012\u0005\u00063}\u0016\u0004[\u001b\t}?\u0014\u000bQ\u0019E#w\t\u0011q\u001b\rG\u0012_j2\u00056s\u0014\u0011W2\u0003f\u0019\u000eW\\X5a\u000b\u000b]\u0012\u000b6{\u0014\u0007A\\\\5`\u001dB@\u0019F?d\u001d\u0006\u0012TO5d\u001d\u000e]\fF5|\fB@\tEy\u0004#q\u0019\f\u0001j\b\u0003f\u0019\u0010F\u0015E7\u000f\u001e}X\u0012@\u0013I52\u001e\r^\u0018N\"\u0012\u0000`\u001d\u0014[\u0013^#2\u0019\u0010Q\u0014B&wBB\u0011\u001fg\f\u0012G\b\u000b6}\u0014\u0006W\u000e\u000b#w\f\u000f\u001c}\u001f\u000b\\\\H1|\u001b\u0007^\u0010N4\t\u001dk+\u0017@\nN)2\u001a\u001c{\u001b\u0007\\\u001fNpy\u001d\u001b\u0012\u000eN1vX\u0004@\u0013Fpt\u0011\u000eW\u0012\u0011`\u001b\n[\nB>uX\u0006[\u000fJ2~\u001d\u0006\n\u001cs\u0016\u0005G\u001dL5(X\u000b\u0011`\u001f\u0017_\u0019E$aBB\u0010\u001c{\u001b\u0007\\\u001fNps\u001b\u0001W\f_5v\b}~\u0011\u0001W\u0012X5\u00061q\u001b\u0007A\u000f\u00052s\f\u0001Z\u001d\u0002w\u0015\rD\u0015E72\u000b\u0016S\u0010Npa\u001d\u0011A\u0015D>2\u001e\u000b^\u0019\u0011p\r\u0014s\f\u0003\u0012\u001aD<v\u001d\u0010\b\\\u00063g\u000b\u0016]\u0011\u0001p\b `\u0017\bW\u001f_}\t `\u0017\bW\u001f_\u0019v\b\u0003k\u000b\u0016W\u0011\u0011p\u0018\u0013s\u0016\f]\b\u000b'`\u0011\u0016W\\_8wX\u0003@\u001fC9d\u001d\u0001p\u00052s\f\u0001Z)\u0011|\u0017\u0016Z\u0019Yp{\u0016\u0011F\u001dE3wX\u000bA\\Y%|\u0016\u000b\\\u001b\u0011pz\u0019\fV\u0015E72\u0017\u0014W\u000e\u0007 `\u0017\bW\u001f_\u0007}?\u001a\u0003F\u001fC\u0004~h\u0011\u0012\u0002}}\buaXGA\\\u000e#\u000e\u0013s\u0016\f]\b\u000b4w\u0014\u0007F\u0019\u000b\n9v\u001d\fF\u0015_9w\u000b\u0007pp\r\u000b^\b\u000b\b}?\n\u0007_\u0013_5\u0019\u0004z\u001dBB\u000eD:w\u001b\u0016\u0012\u0015Xpb\n\rF\u0019H$w\u001cL\u0010\u0011`\u001b\n[\nB>uX\u0004S\u0015G5v\u001d\u001e}X\u0010G\u0012E9|\u001fB[\u0012X$s\u0016\u0001WF\u000b#f\u0019\u0010F\u0015E7\u0007}?\u001c\u0007P\tL'\u0019|\u000b\u0016S\u0010G1f\u0011\r\\\\B>q\u0017\u000fB\u0010N$wBBILVp{\u000bB_\u0015X#{\u0016\u0005\u00049|\u001e\r\b}?\u0017\u0012W\u0012H<#\u0013s\u0016\f]\b\u000b3`\u001d\u0003F\u0019\u000b$z\u001dBA\u0019X#{\u0017\f\u0012\u0010D3yX\u0004[\u0010N\r\u0011q\u001b\u0007A\u000f\u000b4w\u0016\u000bW\u0018\u0002}~\b}?\u0017\u0017F\f^$\u0011\u001e}X\u0012@\u0013A5q\fB]\fN>w\u001c\t\u0011`\u001b\n[\nNj2\t}?\u0017\u0004T\u0010B>w\bpp\u0001\u0016W\u000f\u0007p\b}~\u0011\u0001W\u0012H5\u0006?b\u001d\fQ\u0010\u0011\u0000`\u0017\u0016W\u001f_5vX\u0012@\u0013A5q\f\u000b<{\u001b\u0007\\\u000fN~y\u001d\u001b'\u0000`\u0017\bW\u001f_p}\b\u0007\\\u0015E72\u001d\fV\u0019Ope\u0011\u0016Z\u0013^$2\u0019BB\u000eD:w\u001b\u0016\t\u001d}\u001c\u0017^\u0019Xj2\u001c\u0014w\u0014\u0007F\u0015E72\u000b\u0007A\u000fB?|X\u000e]\u001f@pt\u0011\u000eWF\u000b".length();
			partLength = 15;
			position = -1;
			key = 109;
			lastSegment = true;
		}
		STRINGS = decoded;

		keyDebug = STRINGS[14];
		keyEnabled = STRINGS[78];
		keyLicense = STRINGS[4];
		keyCustom = STRINGS[112];
		keyProject = STRINGS[47];
		keyMode = STRINGS[62];
		keyFile = STRINGS[63];
		keyFlagEnable = STRINGS[146];
		keyOutput = STRINGS[29];
		keyVersion = STRINGS[59];
		keyDirectory = STRINGS[16];
		keyScan = STRINGS[94];
		keyLanguage = STRINGS[109];
		licenseFileName = ImageResources.getBasePath();
		skipPackaging = false;
		fileType = new SimpleExtension(STRINGS[23]);
	}

	protected static RemoteViewerServer getRemoteClient() {

		if (null == remoteClient) {
			remoteClient = new RemoteViewerServer();
		}
		return remoteClient;
	}

	protected SurveyLauncher() {
		instance = this;
	}

	public static void main(String[] args) {
		run(new SurveyLauncher(), args);
	}

	@Override
	protected void handleResult(ExitCode result) {

		if (result != ExitCode.SUCCESS) {
			if (result == ExitCode.USER_ABORT) {
				deleteOutputFile();
			}

			if (ExitCode.LICENCE_REJECTED == result) {
				deleteOutputFile();
			}

			if (ExitCode.NOTALLOAWED_BYADMIN == result) {
				deleteOutputFile();
			}

			System.exit(result.ordinal());
		}
	}

	@Override
	protected AppContext4 parse(final String[] args) {

		if (ArgumentFlagChecker.containsFlag(args)) {
			return new ArgumentFlagChecker();
		}

		Supplier defaultFactory = AppContext4::new;
		Supplier consoleFactory = ConsoleApp.create(args);
		if (null != consoleFactory) {
			return (AppContext4) consoleFactory.get();
		}
		return (AppContext4) defaultFactory.get();
	}

	@Override
	protected ExitCode execute(AppContext3 ctx, String[] args) {
		ctx.initialize();
		Path outputDir = null;

		if (Environment.isDevelopment()) {

			try {
				Properties props = new Properties();
				props.load(getClass().getClassLoader().getResourceAsStream(STRINGS[49]));

				Properties pr = new Properties();
				pr.load(AppContext3.class.getClassLoader().getResourceAsStream(STRINGS[38]));

				Properties propMaven = new Properties();
				propMaven.load(getClass().getClassLoader().getResourceAsStream(STRINGS[15]));

				VersionInfo2.loadProperties(pr, props, propMaven);

			} catch (IOException ex) {
				Log.logger.debug(Log.getStackTrace(ex));
			}

		} else {
			try {
				URI location = SurveyLauncher.class.getProtectionDomain().getCodeSource()
						.getLocation().toURI();

				System.out.println(STRINGS[26] + location);
				File f = Paths.get(location).toFile();
				System.out.println(STRINGS[5] + f + "");

				try (JarFile jar = new JarFile(f)) {
					VersionInfo2.loadManifest(jar.getManifest());
				} catch (IOException ex) {
					Log.logger.debug(Log.getStackTrace(ex));
				}

			} catch (URISyntaxException e1) {
				Log.logger.debug(Log.getStackTrace(e1));
			}
		}

		System.out.println(STRINGS[66] + String.join(STRINGS[113], args));

		if (null != args && args.length > 0) {
			for (int i = 0; i < args.length; ++i) {
				String arg = args[i].toLowerCase();
				if (arg.equals(STRINGS[140])) {
					System.out.println(STRINGS[99]);
					outputDir = Paths.get(args[++i]).toAbsolutePath();
				} else if (arg.equals(STRINGS[56])) {
					System.out.println(STRINGS[101] + VersionInfo2.getVersionString() + STRINGS[128]
							+ VersionInfo2.getBuildTime());
					return ExitCode.SUCCESS;
				}
			}
		}

		System.out.println(STRINGS[96]);
		Log.lastTime = Log.currentTime();

		try {
			ExitCode result = runCore(ctx, args, outputDir);
			return result;

		} catch (Exception ex) {
			if (null != Log.logger) {

				Log.logger.error(Log.getStackTrace(ex));

			} else {

				System.err.println(Log.getStackTrace(ex));

			}

			ctx.showMessage(
					new IconSpec(STRINGS[80], Log.getStackTrace(ex)),
					new IconSpec(STRINGS[79]), LogLevel.ERROR, null);

			return ExitCode.FAILED;
		}
	}

	private ExitCode runCore(AppContext3 ctx, String[] args, Path outputDir) {

		Map<String, String> optionsMap = parseArgs(args);
		AppContext appContext = AppContext.getInstance();
		Messages2.initialize();

		if (!runRemoteIfEnabled(optionsMap)) {
			Log.logger.info(STRINGS[20]);
			return ExitCode.SUCCESS;
		}

		configureProject(appContext, ctx);

		LookAndFeelManager.apply(LookAndFeelManager.getDefault());

		prepareOutput(outputDir, appContext);

		Path temp = appContext.getTempDirectory();
		appContext.registerDirectory(temp, STRINGS[0]);

		if (Environment.isDevelopment()) {

			appContext.registerDirectory(appContext.getTempDirectory(), STRINGS[82]);
		}

		if (!checkOutputPath(ctx, appContext)) {
			return ExitCode.NOTALLOAWED_BYADMIN;
		}
		if (!checkLicenseFile(ctx, appContext)) {
			return ExitCode.FAILED;
		}

		appContext.loadConfiguration();

		if (CollectionUtils.isBlank(Settings.getLanguage())) {
			String loc = Locale.getDefault().getLanguage();

			if (appContext.isInteractive()) {
				LanguageDialog ldlg = new LanguageDialog(
						null, null, loc);

				ldlg.setVisible(true);
				if (ldlg.accepted) {
					Settings.setLanguage(ldlg.language);
				}
			} else {
				KeyedComboBox kcb = new KeyedComboBox();
				kcb.selectByKey(loc);
				Settings.setLanguage(kcb.getKey());
			}
		}

		Locale locale = new Locale(AppContext.getLanguage());
		Locale.setDefault(locale);
		Messages2.setLocale(locale);
		LocaleBus.setLocale(locale);
		LocaleBus.setFormatLocale(locale);
		System.out.println(STRINGS[104] + locale.getLanguage());
		String temp_2 = appContext.getDataDirectory().toString();
		System.out.println(STRINGS[111] + temp_2);
		System.out.println(STRINGS[116] + appContext.getSystemInfo());
		String temp_3 = appContext.getUserName();
		System.out.println(STRINGS[44] + temp_3);
		System.out.println(STRINGS[21] + System.getenv(STRINGS[85]));
		System.out.println(STRINGS[91] + appContext.getUserName());
		String workspace = appContext.getWorkspace();
		DataSetCatalog datasets = new DataSetCatalog(workspace, temp_2);

		setupProject(appContext, datasets);

		AppInfo appInfo = findLicense(appContext, optionsMap);

		if (null != appInfo && appInfo.isActivated()) {

			AccessRight authIdentity = ctx.authenticate(optionsMap, appContext,
					datasets);

			if (null == authIdentity) {
				Log.logger.warn(STRINGS[100]);
				return finish(ExitCode.USER_ABORT, appInfo);
			}

			if (optionsMap.containsKey(STRINGS[119])) {
				skipPackaging = Boolean.valueOf(optionsMap.get(STRINGS[109]));
			}

			if (!(AppContext5.openProject(authIdentity, appContext, datasets) instanceof Project2 project)) {
				Log.logger.info(STRINGS[149]);

				Log.logger.error(STRINGS[141]);

				ctx.showMessage(
						new IconSpec(STRINGS[7]),
						new IconSpec(STRINGS[36]), LogLevel.ERROR, null);

				return finish(ExitCode.NO_PROJECT, appInfo);
			}

			Flags aflags = project.getAccessRights();
			if (null == aflags) {

				ctx.showMessage(
						new IconSpec(STRINGS[81]),
						new IconSpec(STRINGS[54]), LogLevel.ERROR, ImageResources.getErrorIcon());

				return finish(ExitCode.PROJECT_SECURITY, appInfo);
			}

			if (!aflags.allows(appContext.getWorkspace())) {

				ctx.showMessage(
						new IconSpec(STRINGS[138]),
						new IconSpec(STRINGS[53]), LogLevel.ERROR, ImageResources.getLockIcon());

				return finish(ExitCode.PROJECT_SECURITY, appInfo);
			}

			appContext.putValue(STRINGS[108], aflags);
			List identities = aflags.getIdentities();
			appContext.putValue(STRINGS[127], identities);
			appContext.registerDirectory(project.getOutputDriver(), STRINGS[73]);
			DataSet ds = datasets.findEntry(temp_3, project);

			ds.setProjectId(project.getProjectId());

			ds.load();
			project.applyDataSet(ds.getSettings());

			Level loggerLevel = Level.INFO;

			if (optionsMap.getOrDefault(STRINGS[40], STRINGS[135]).equals(STRINGS[64])) {
				AppContext3.debugEnabled = true;
				loggerLevel = Level.DEBUG;
			}

			AppContext3.setLogLevel(loggerLevel);

			Path targetDir = SystemDiagnostics.writeDiagnostics(datasets,
					appContext, project, loggerLevel);

			Log.logger.info(STRINGS[105] + String.join(STRINGS[118], args));
			Log.logger.info(STRINGS[150] + AppContext3.getModules().toString());

			applyOptions(optionsMap);

			prepareBuild(appContext, datasets, project, targetDir);

			Path temp_14 = appContext.getProbeDirectory();
			datasets.exportXml(project, false, appContext.getUserName(), temp_14);

			FileChooserDialog.setDefaultDirectory(appContext.getProjectDirectory(project,
					false).toFile());
			archiveOutput(args, appContext, datasets, project);

			DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale
					.getDefault());
			symbols.setDecimalSeparator('.');
			symbols.setGroupingSeparator(' ');
			boolean is_open = AppContext.isProjectOpen(appContext.getProjectFile(false));

			if (is_open) {

				ctx.showMessage(
						new IconSpec(STRINGS[88]),
						new IconSpec(STRINGS[57]), LogLevel.ERROR, ImageResources.getErrorIcon());

				return finish(ExitCode.DUPLICATE_PROJECT, appInfo);
			}

			ExitCode exec = checkPermissions(ctx, appContext, appInfo, project);
			if (ExitCode.SUCCESS != exec) {
				return finish(exec, appInfo);
			}

			Log.logger.info(STRINGS[106]);
			Log.logTime(STRINGS[86], Log.lastTime);

			Log.lastTime = Log.currentTime();

			ExitCode result = ctx.run(appContext, authIdentity,
					optionsMap);

			if (result == ExitCode.SUCCESS && ctx instanceof AppContext4) {
				getRemoteClient().setHandler(((AppContext4) ctx).getViewerHandler());
			}

			return result;
		}

		return ExitCode.LICENCE_REJECTED;
	}

	private AppInfo findLicense(AppContext appContext, Map<String, String> argMap) {
		AppInfo info = null;
		String dataLic = readLicenseFile(appContext);

		if (!CollectionUtils.isBlank(dataLic)) {
			info = new AppInfo(appContext, dataLic);
			appContext.setAppInfo(info);
		}

		if (null == info || !info.isActivated()) {
			String licenseKey = licenseFromOptions(appContext, argMap);

			if (null != licenseKey) {
				info = createLicenseWithKey(appContext, licenseKey);
				return info;
			}

			info = createLicense(appContext);
		}
		return info;
	}

	private String readLicenseFile(AppContext appContext) {

		if (appContext != null) {
			Path licFile = appContext.getTempDirectory().resolve(STRINGS[67]);

			try {

				String data = Config6.readString(licFile);
				// the license data itself is not written to the log
				Log.logger.info(STRINGS[19], data == null ? null : "***");
				return data;
			} catch (IOException ex) {
				Log.logger.debug(ex.getMessage());
				return null;
			}
		}
		return null;
	}

	private ExitCode finish(ExitCode passCode, AppInfo appInfo) {
		if (null != appInfo) {

			appInfo.release();
		}
		return passCode;
	}

	private String licenseFromOptions(AppContext appContext, Map<String, String> argMap) {

		if (argMap.containsKey(STRINGS[90])) {
			return argMap.get(STRINGS[63]);
		}
		Path licFile = appContext.getTempDirectory().resolve(STRINGS[148]);

		try {

			String data = Config6.readString(licFile);
			Log.logger.info(STRINGS[102]);
			return data;
		} catch (IOException ex) {
			Log.logger.debug(ex.getMessage());
			return null;
		}
	}

	private void prepareOutput(@Nullable Path outputDir,
			@NotNull AppContext appContext) {

		appContext.setMainClass(SurveyLauncher.class);

		if (null != outputDir) {
			String sessionLogDirectory = outputDir.getParent().toString();
			appContext.setSessionLogDirectory(sessionLogDirectory);
		}
	}

	private boolean checkLicenseFile(AppContext3 ctx,
			AppContext appContext) {

		File licenseFile = null;

		String path1 = appContext.getInstallDirectory()
				+ licenseFileName;

		licenseFile = new File(path1);

		boolean exists = licenseFile.exists();

		if (!exists) {
			System.err.println(STRINGS[28] + path1);

			String commandLine = System.getProperty(STRINGS[24]).replace(
					STRINGS[95], " ");
			if (commandLine.contains(licenseFileName)) {
				int index = commandLine.indexOf(licenseFileName);
				commandLine = commandLine.substring(0, index - 1);
				commandLine = commandLine + "" + licenseFileName;
				licenseFile = new File(commandLine);

				exists = licenseFile.exists();
			}
		}

		if (!exists) {

			ctx.showDialog(new IconSpec(STRINGS[134],
					licenseFile.getAbsolutePath()), new IconSpec(STRINGS[57]),
					LogLevel.ERROR, null);
			return false;
		}
		return true;
	}

	private void applyOptions(Map<String, String> argMap) {

		if (!argMap.getOrDefault(STRINGS[70], STRINGS[92]).equals(STRINGS[92])) {
			ClProbe.getInstance()
					.activate();
		}
	}

	private void prepareBuild(AppContext appContext, DataSetCatalog context,
			Project2 project,
			Path outputDir) {
		appContext.setCatalog(context);

		if (!appContext.hasDefaultConfig()) {
			appContext.setDefaultConfig((Config2) project);
		}

		appContext.initializeSession();

		appContext.applySettings();

		LookAndFeelManager.apply(appContext.getLookAndFeel());

		appContext.setOutputDirectory(outputDir);

		appContext.setConfig((Config2) project);

		appContext.completeSetup();
	}

	private ExitCode checkPermissions(AppContext3 ctx, AppContext appContext, AppInfo appInfo, Project2 project) {
		Log.logger.info(STRINGS[22]);

		if (Feature.EVAL.isEnabled()) {
			Feature.EVAL.setEnabled(true);
		}

		if (!isLicenseValid(appInfo, project, appContext)) {

			ctx.showDialog(new IconSpec(STRINGS[11]),
					new IconSpec(STRINGS[83]), LogLevel.ERROR, null);
			return ExitCode.LICENCE_REJECTED;
		}

		if (Feature.SMART_ONLY.isEnabled()) {

			ctx.showDialog(new IconSpec(STRINGS[72]),
					new IconSpec(STRINGS[25]), LogLevel.ERROR, null);
			return ExitCode.LICENCE_REJECTED;
		}

		if (!Feature.ProtectedProjectReading.isEnabled() && project.isProtected()) {

			ctx.showDialog(new IconSpec(STRINGS[147]),
					new IconSpec(STRINGS[130]), LogLevel.ERROR, ImageResources.getLockIcon());
			return ExitCode.LICENCE_REJECTED;
		}

		if (!Feature.ProtectedProjectReading.isEnabled() && project.isEncrypted()) {

			ctx.showDialog(new IconSpec(STRINGS[87]),
					new IconSpec(STRINGS[41]), LogLevel.ERROR, ImageResources.getLockIcon());
			return ExitCode.LICENCE_REJECTED;
		}

		if (!Feature.MSCREATOR.isEnabled() && ctx.requiresCreator()) {

			ctx.showDialog(new IconSpec(STRINGS[77]),
					new IconSpec(STRINGS[17]), LogLevel.ERROR, ImageResources.getLockIcon());
			return ExitCode.LICENCE_REJECTED;
		}

		return ExitCode.SUCCESS;
	}

	protected boolean isLicenseValid(AppInfo appInfo, Project2 project,
			AppContext context) {

		return appInfo.isLicensed();
	}

	protected AppInfo createLicense(AppContext appContext) {
		AppInfo appInfo = null;
		appInfo = new AppInfo(appContext,
				ProductType.MYSURVEYAPPLICATION);
		appContext.setAppInfo(appInfo);

		appInfo.setSilent(false);

		if (appInfo.isLicensed()) {
			return appInfo;
		}

		if (appInfo.getProvider() == ProviderType.CRYPTLEX) {
			LicenseActivator.activate(null,
					appContext);
		}

		if (appInfo.isLicensed()) {
			return appInfo;
		}

		return null;
	}

	private AppInfo createLicenseWithKey(AppContext appContext, String licenseKey) {
		AppInfo appInfo = null;
		appInfo = new AppInfo(appContext,
				ProductType.MYSURVEYAPPLICATION, licenseKey);
		appContext.setAppInfo(appInfo);
		return appInfo;
	}

	protected void setupProject(AppContext appContext, DataSetCatalog datasets) {

		datasets.loadFromSettings(appContext);
	}

	private boolean checkOutputPath(AppContext3 ctx, AppContext appContext) {
		Path p = appContext.getSurveyPath();

		if ((CollectionUtils.isNullOrEmpty(p))
				|| (p.toFile().exists())) {
			if (CollectionUtils.isNullOrEmpty(p)) {
				return true;
			}

			Log.logger.info(STRINGS[12] + p);
			return true;
		}

		Log.logger.info(STRINGS[65] + p);

		ctx.showDialog(new Message(appContext.getSurveyTitle()),
				new Message(appContext.getSurveyMessage()),

				LogLevel.WARNING, null);

		Log.logger.info(STRINGS[9]);
		return false;
	}

	private void archiveOutput(String[] args,
			AppContext appContext, DataSetCatalog datasets, Project2 project) {
		if (Environment.isDevelopment()) {
			return;
		}
		if (skipPackaging) {
			Log.logger.info(STRINGS[61]);
			return;
		}
		if (!appContext.isArchivingEnabled()) {
			Log.logger.info(STRINGS[103]);
			return;
		}

		String filename = appContext.getProjectFileName();
		Path zipFile = Paths.get(appContext.getInstallDirectory(),
				filename);

		try {
			String s = STRINGS[114] + project.getName() + STRINGS[123];
			Path defaultDir = Paths.get(System.getProperty(STRINGS[3]),
					STRINGS[48]);
			Path destDir = null;
			try {
				destDir = Paths.get(appContext.getArchiveDirectory(project));
			} catch (Exception ex) {
				Log.logger.error(STRINGS[69] + appContext.getArchiveDirectory(project));
			}

			boolean canUseCustom = false;
			if (!CollectionUtils.isNullOrEmpty(destDir)) {
				canUseCustom = true;

				if (!destDir.toFile().exists()) {
					canUseCustom = destDir.toFile().mkdirs();
				}
			}

			if (!canUseCustom) {
				Log.logger.error(STRINGS[2] + destDir + STRINGS[68]);
				destDir = defaultDir;
			}

			// a later matching option overrides the project path again
			for (int i = 0; i < args.length; i++) {
				if (STRINGS[50].equals(args[i])) {
					if (i < args.length
							- 1) {
						i++;
						zipFile = Paths.get(args[i]);
					}
				}
			}

			Log.logger.info(STRINGS[142] + zipFile + STRINGS[31] + destDir);

			Path dest = destDir.resolve(s);

			ProjectArchive zipper = ProjectArchive.open(zipFile.toFile());
			zipper.setBaseDirectory(zipFile.getParent());

			zipper.putProperty(STRINGS[115], project.getProjectId().toString());
			zipper.addFolder(zipFile);

			ProjectArchive result = ProjectArchive.read(dest);
			Log.logger.info(STRINGS[30] + zipFile + STRINGS[58] + dest);
			if (null != result) {
				Log.logger.info(STRINGS[98] + result.getSize() + STRINGS[144]
						+ result.getModified());
			}

			if (!zipper.writeTo(dest)) {
				Log.logger.error(STRINGS[117]);
				return;
			}

			Log.logger.info(STRINGS[46]);
		} catch (IOException ex) {
			Log.logger.error(STRINGS[131]);
			Log.logger.error(Log.getStackTrace(ex));
		}
	}

	public static File outputFileFor(Path outputDir) {
		StringBuilder sb = new StringBuilder();
		sb.append(ProcessHelper.getProcessId());
		sb.append(fileType.getSuffix());
		return outputDir.resolve(sb.toString()).toFile();
	}

	public static boolean cleanInvalidFiles(Path debugFolder) {

		if ((CollectionUtils.isNullOrEmpty(debugFolder))
				|| (!debugFolder.toFile().exists())) {
			Log.logger.warn(STRINGS[97]);
			return false;
		}

		File[] bricks = debugFolder.toFile().listFiles((dir, name)
				-> name.toLowerCase().endsWith(
						SurveyLauncher.fileType.getSuffix()));

		if (bricks == null) {
			Log.logger.warn(STRINGS[37]);
			return false;
		}

		boolean anyRemoved = false;
		File[] arr = bricks;
		int len = bricks.length;
		for (int i = 0; i < len; i++) {
			File surveyLater = arr[i];
			String bn = FilenameUtils.getBaseName(surveyLater.getName());
			if (!ProcessHelper.isProcessRunning(bn)) {
				Log.logger.warn(STRINGS[110] + surveyLater);
				if (!surveyLater.delete()) {
					Log.logger.error(STRINGS[126] + surveyLater);
				}

				anyRemoved = true;
			}
		}

		if ((Environment.isDevelopment())
				&& (anyRemoved)) {
			Log.logger.error(STRINGS[93]);
			return false;
		}

		return anyRemoved;
	}

	private static boolean configureProject(AppContext appContext,
			AppContext3 guiMgr) {
		Path debugPath = appContext.getProbeDirectory();
		boolean hasProbes = cleanInvalidFiles(debugPath);
		if (hasProbes && !Feature.SafeMode.isEnabled()) {
			if (guiMgr.askQuestion(new IconSpec(STRINGS[76]),
					new IconSpec(STRINGS[84]), LogLevel.QUESTION)) {
				Feature.SafeMode.setEnabled(true);
			}
		}

		outputFile = outputFileFor(debugPath);
		Log.logger.debug(STRINGS[34] + outputFile);

		boolean success = Config6.createFile(outputFile);
		if (!success) {
			Log.logger.error(STRINGS[137]);
			return false;
		}

		AppContext3.addExitTask(
				event -> deleteOutputFile(),
				new StatusMessage(STRINGS[1]));

		return true;
	}

	public static boolean deleteOutputFile() {
		Log.logger.info(STRINGS[151] + outputFile);
		if (null == outputFile) {
			return false;
		}
		if (!outputFile.exists()) {

			return true;
		}

		return outputFile.delete();
	}

	protected boolean runRemoteIfEnabled(Map<String, String> argMap) {
		if (!remoteEnabled) {
			return true;
		}

		return runRemote(argMap);
	}

	private boolean runRemote(Map<String, String> argMap) {
		try {

			if (getRemoteClient().startOrBind()) {

				System.out.println(STRINGS[120]);
				if (getRemoteClient().call(argMap)) {
					return false;
				}

				do {
					Thread.sleep(500L);
				} while (getRemoteClient().startOrBind());

			} else {

				System.out.println(STRINGS[132]);
				return true;
			}

		} catch (RemoteException ex) {

			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			Log.logger.error(STRINGS[32]);
			return false;
		}

		return true;
	}

	private static Map<String, String> parseArgs(String[] args) {
		Map<String, String> optionsMap = new HashMap<>();
		if (CollectionUtils.isEmptyArray(args)) {
			return optionsMap;
		}

		// a single existing path is taken as the configuration file
		if ((args.length == 1)
				&& (Paths.get(args[0]).toFile()
						.exists())) {
			optionsMap.put(
					STRINGS[89], args[0]);
			return optionsMap;
		}

		return parseOptions(args);
	}

	private static Map<String, String> parseOptions(String[] args) {
		Map<String, String> optionsMap = new HashMap<>();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i].toLowerCase();

			if (arg.equals(STRINGS[4]) || arg.equals(STRINGS[107]) || arg.equals(STRINGS[35])
					|| arg.equals(STRINGS[145]) || arg.equals(STRINGS[139])) {
				if (i < args.length
						- 1) {
					i++;
					String licdata = args[i];
					optionsMap.put(
							STRINGS[4], licdata);
					optionsMap.put(
							STRINGS[109], STRINGS[45]);
				}

			} else if (arg.equals(STRINGS[122])) {
				optionsMap.put(
						STRINGS[109], STRINGS[45]);

			} else if (arg.equals(STRINGS[8]) || arg.equals(STRINGS[71]) || arg.equals(STRINGS[39])
					|| arg.equals(STRINGS[60]) || arg.equals(STRINGS[10])) {
				if (i < args.length - 1) {
					i++;
					optionsMap.put(
							STRINGS[121], args[i]);
				}

			} else if (arg.equals(STRINGS[51])) {
				if (i < args.length
						- 1) {
					i++;
					optionsMap.put(
							STRINGS[42], args[i]);
				}

			} else if (arg.equals(STRINGS[129])) {
				remoteEnabled = true;

			} else if (arg.equals(STRINGS[13])) {
				Feature.POCFeatures.setEnabled(true);

			} else if (arg.equals(STRINGS[27])) {
				Feature.SafeMode.setEnabled(true);

			} else if (arg.equals(STRINGS[133])) {
				DebugMode.setActive(true);

			} else if (arg.equals(STRINGS[18])) {
				try {
					if (i < args.length - 2) {
						i++;
						String lonStr = args[i].replace(
								"", "");
						double lon = CollectionUtils.parseDouble(lonStr);
						i++;
						String latStr = args[i].replace(
								"", "");
						double lat = CollectionUtils.parseDouble(latStr);
						optionsMap.put(
								STRINGS[75],
								String.format(
										STRINGS[6],
										CollectionUtils.round(lon, 5),
										CollectionUtils.round(lat, 5)));
					}
				} catch (Throwable ex) {
					System.err.print(Log.getStackTrace(ex));
					System.err.println();
				}

			} else if (arg.equals(STRINGS[136])) {
				optionsMap.put(
						STRINGS[146], STRINGS[45]);

			} else if (arg.equals(STRINGS[52])) {
				optionsMap.put(
						STRINGS[47], STRINGS[45]);

			} else if (arg.equals(STRINGS[74])) {
				try {
					if (i < args.length - 3) {
						i++;
						String xStr = args[i].replace(
								"", "");
						double x = CollectionUtils.parseDouble(xStr);
						i++;
						String yStr = args[i].replace(
								"", "");
						double y = CollectionUtils.parseDouble(yStr);
						i++;
						String zStr = args[i].replace(
								"", "");
						double z = CollectionUtils.parseDouble(zStr);
						optionsMap.put(
								STRINGS[33],
								String.format(
										STRINGS[125],
										CollectionUtils.round(x, 5),
										CollectionUtils.round(y, 5), CollectionUtils.round(z, 5)));
					}
				} catch (Throwable ex) {
					System.err.print(Log.getStackTrace(ex));
					System.err.println();
				}

			} else if (arg.equals(STRINGS[143]) || arg.equals(STRINGS[43]) || arg.equals(STRINGS[124])) {
				optionsMap.put(
						STRINGS[16], STRINGS[45]);

			} else if (arg.equals(STRINGS[63]) || arg.equals(STRINGS[55])) {
				if (i < args.length - 1) {
					String lic = args[(++i)];

					optionsMap.put(
							STRINGS[63], lic);
				} else {
					optionsMap.put(
							STRINGS[63], "");
				}
			}
		}

		return optionsMap;
	}

	public static void postCommand(AppContext4 appMgr) {
		instance.onStart(appMgr);
	}

	protected void onStart(AppContext4 appMgr) {
	}

	public static void shutdown() {
		getRemoteClient().stopServer();

		if (instance != null) {
			instance.onFinish();
		}
	}

	protected void onFinish() {
	}

}
