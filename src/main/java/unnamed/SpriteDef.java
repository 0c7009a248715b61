package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import geometry.AffineMatrix;
import geometry.Vector3d;
import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SpriteDef extends Channel{
	final SeriesFile loader;
	public final int originX;
	public final int originY;
	public final int originZ;
	public final int paddingX;
	public final int paddingY;
	public final int activeIndex0;
	public final int activeIndex1;
	public final int activeIndex2;
	public final int fallbackIndex0;
	public final int fallbackIndex1;
	public final int fallbackIndex2;
	public final int frameWidth;
	public final int frameHeight;
	public final int frameDepth;
	public final int pivotZ;
	public final boolean flipX;
	public final boolean flipY;
	public final boolean useActiveIndices;
	public final boolean hasShadow;
	public final boolean tinted;
	private final String basePath;
	private final String fileName;
	private ElementField size;
	private Node node;
	private float scale;
	public float scaleX;
	public float scaleY;
	private int lastColumn;
	private int lastRow;
	AffineMatrix transform;
	Vector3d offset;
	public SpriteDef(SeriesFile loader, Element ent, Element treeElement, String basePath, String fileName) throws IOException{
		super(loader, ent);
		this.loader = loader;
		this.basePath = basePath;
		this.fileName = fileName;
		// default column indices, replaced when a matching channel name is found
		int activeIndex0 = 0;
		int activeIndex1 = 1;
		int activeIndex2 = 2;
		int originX = 3;
		int originY = 4;
		int originZ = 5;
		int pivotZ = 6;
		int paddingX = 7;
		int paddingY = 8;
		int fallbackIndex0 = 9;
		int fallbackIndex1 = 10;
		int fallbackIndex2 = 11;
		int frameWidth = 12;
		int frameHeight = 13;
		int frameDepth = 14;
		boolean indexFlag = false;
		boolean hasShadow = false;
		boolean flipX = false;
		boolean flipY = false;
		boolean tinted = false;
		for(int i = 0; i < this.names.size(); i++) {
			String key = this.names.get(i);
			switch(key.hashCode()) {
			case -1815290480:
				if(key.equals(strings[31])) {
					indexFlag = true;
					activeIndex0 = i;
				}
				break;
			case -1815290479:
				if(key.equals(strings[34])) {
					activeIndex1 = i;
				}
				break;
			case -1815290478:
				if(key.equals(strings[2])) {
					activeIndex2 = i;
				}
				break;
			case 499324979:
				if(key.equals(strings[35])) {
					originX = i;
					tinted = true;
				}
				break;
			case -628837842:
				if(key.equals(strings[36])) {
					flipY = true;
					originY = i;
				}
				break;
			case 1267455328:
				if(key.equals(strings[28])) {
					originZ = i;
				}
				break;
			case 1980394077:
				if(key.equals(strings[15])) {
					pivotZ = i;
				}
				break;
			case 23238424:
				if(key.equals(strings[3])) {
					paddingX = i;
				}
				break;
			case -855241956:
				if(key.equals(strings[20])) {
					paddingY = i;
				}
				break;
			case 997032160:
				if(key.equals(strings[8])) {
					hasShadow = true;
					fallbackIndex0 = i;
				}
				break;
			case -1121152945:
				if(key.equals(strings[5])) {
					fallbackIndex1 = i;
				}
				break;
			case 28568704:
				if(key.equals(strings[18])) {
					fallbackIndex2 = i;
				}
				break;
			case -194292568:
				if(key.equals(strings[26])) {
					flipX = true;
					frameWidth = i;
				}
				break;
			case -194292567:
				if(key.equals(strings[27])) {
					frameHeight = i;
				}
				break;
			case -194292566:
				if(key.equals(strings[24])) {
					frameDepth = i;
				}
				break;
			default:
				break;
			}
		}

		this.activeIndex0 = activeIndex0;
		this.activeIndex1 = activeIndex1;
		this.activeIndex2 = activeIndex2;
		this.fallbackIndex1 = fallbackIndex1;
		this.fallbackIndex2 = fallbackIndex2;
		this.fallbackIndex0 = fallbackIndex0;
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.pivotZ = pivotZ;
		this.paddingX = paddingX;
		this.paddingY = paddingY;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.frameDepth = frameDepth;
		this.useActiveIndices = indexFlag;
		this.hasShadow = hasShadow;
		this.flipX = flipX;
		this.flipY = flipY;
		this.tinted = tinted;
		Element element = (Element)treeElement.getElementsByTagName(strings[32]).item(0);
		if(element != null){
			this.size = new ElementField((Element)element.getElementsByTagName(strings[12]).item(0));
			scaleX = size.length;
			scaleY = size.offset;
			scale = (float)size.scale;
			scaleY *= scale;
			scaleX *= scale;

			if (this.scaleX == 0.0F) {
				this.scaleX = SeriesFile.parseFloat(element.getElementsByTagName(strings[13]).item(0).getTextContent(), basePath + "" + strings[4] + "" + strings[13], false);
				this.scaleY = SeriesFile.parseFloat(element.getElementsByTagName(strings[23]).item(0).getTextContent(), basePath + "" + strings[4] + "" + strings[9], false);
			}
		} else {
			this.scaleX = 255.0f;
			this.scaleY = 0.0f;
		}
    	element = (Element)treeElement.getElementsByTagName(strings[29]).item(0);
    	if(element != null) {
    		this.lastColumn = Integer.parseInt(element.getElementsByTagName(strings[0]).item(0).getTextContent());
    		this.lastRow = Integer.parseInt(element.getElementsByTagName(strings[14]).item(0).getTextContent());
        } else {
        	this.lastRow = -1;
        	this.lastColumn = -1;
        }
        element = null;
        Element targetElement = null;
        Element uniqueElement = (Element)treeElement.getElementsByTagName(strings[7]).item(0);
        if(uniqueElement != null) {
        	element = (Element)uniqueElement.getElementsByTagName(strings[33]).item(0);
            if(element != null){
			this.transform = SeriesFile.quaternionToMatrix(
					SeriesFile.parseFloat(
							element.getElementsByTagName("w")
							.item(0).getTextContent(),
							basePath + "" + strings[17] + "" + strings[16] + strings[21], false),
					SeriesFile.parseFloat(element.getElementsByTagName("x").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[16] + strings[1], false),
					SeriesFile.parseFloat(element.getElementsByTagName("y").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[16] + strings[25], false),
					SeriesFile.parseFloat(element.getElementsByTagName("z").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[16] + strings[6], false));
            	}
            targetElement = (Element)uniqueElement.getElementsByTagName(strings[19]).item(0);
            if(targetElement != null){
            double x = SeriesFile.parseDouble(targetElement.getElementsByTagName("x").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[30] + strings[11], false);
                double y = SeriesFile.parseDouble(targetElement.getElementsByTagName("y").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[30] + strings[10], false);
                double z = SeriesFile.parseDouble(targetElement.getElementsByTagName("z").item(0).getTextContent(), basePath + "" + strings[17] + "" + strings[30] + strings[22], false);
                offset = new Vector3d(x, y, z);
            }
            }
        	if(element == null){
		transform = new AffineMatrix();
		transform.setIdentity();
	}
	if(targetElement == null){
    	offset = new Vector3d(0.0, 0.0, 0.0);
    	}
	}

	public boolean fillIndices(int[] out) {
		boolean idx = useActiveIndices;
		if(idx) {
		out[0]=activeIndex0;
		out[1]=activeIndex1;
		out[2]=activeIndex2;
		}
		else {
		out[0]=fallbackIndex0;
		out[1]=fallbackIndex1;
		out[2]=fallbackIndex2;
		}
		return idx;
	}

	public boolean isValid() {
		return lastColumn >= 0 && lastRow >= 0;
	}

	public int getColumns() {
		return lastColumn+1;
	}

	public int getRows() {
		return lastRow+1;
	}

	public AffineMatrix getTransform() {
		return transform;
	}

	public Vector3d getOffset() {
		return offset;
	}

	public SpriteFrame createFrame(Consumer<Double> cons) {
		return createFrameWithMode(cons, SeriesFile.batchSize);
	}
	public SpriteFrame createFrameWithMode(Consumer<Double> cons, int mode) {
		if(cons == null) {
			return createFrameWithMode(v->{}, mode);
		}
		int idx0 = useActiveIndices ? activeIndex0 : fallbackIndex0;
		int idx1 = useActiveIndices ? activeIndex1 : fallbackIndex1;
		int idx2 = useActiveIndices ? activeIndex2 : fallbackIndex2;
		return new SpriteFrame(this, idx0, idx1, idx2, originY, originZ, pivotZ, originX, paddingX, paddingY, cons, mode, useActiveIndices, flipY, tinted);
	}
	public String getBasePath() {
		return basePath;
	}
	public String getFileName() {
		return fileName;
	}
	public String getSeriesBaseName() {
		return FilenameUtils.getBaseName(loader.file.getName());
	}
	private static final String[] strings;
	// decodes the string table from two packed, XOR-masked blocks
	static {
		String[] table = new String[37];
		int count = 0;
		String packed = "\u0012\\\u000fi)L\u0001\u0010K\nq1O\u0001\t\n\u0012R\u0011h!Q%\u0010]9\b\u0003\\\u0014U*F)\t\u0011^Z\rh!L?\u0018G\u001aP-O%\u0005@L\u0010\u0002C\u000by6K/\u0010_\"f-O9\u0005[\u0001\u000b\u0004\u0001\\\u0010y\u000e\u0002C\u000by6K/\u0010_1}*E)\u0010\u0018]\u0017y*Q%\u0005J.u*K!\u0004^\u0001\b\u0001\t\u0010\u0018]\u0017y*Q%\u0005J.}<K!\u0004^\u0010\u0018]\u0017y*Q%\u0005J.}<K!\u0004^\n\u0003\\\u0014Q%Z%\u001cF\u000e\t\u0012\\\u000fs6` \u0004V\n^A\fh%V%\u001e]L\u0005^C\fo!";
		int packedLength = "\u0012\\\u000fi)L\u0001\u0010K\nq1O\u0001\t\n\u0012R\u0011h!Q%\u0010]9\b\u0003\\\u0014U*F)\t\u0011^Z\rh!L?\u0018G\u001aP-O%\u0005@L\u0010\u0002C\u000by6K/\u0010_\"f-O9\u0005[\u0001\u000b\u0004\u0001\\\u0010y\u000e\u0002C\u000by6K/\u0010_1}*E)\u0010\u0018]\u0017y*Q%\u0005J.u*K!\u0004^\u0001\b\u0001\t\u0010\u0018]\u0017y*Q%\u0005J.}<K!\u0004^\u0010\u0018]\u0017y*Q%\u0005J.}<K!\u0004^\n\u0003\\\u0014Q%Z%\u001cF\u000e\t\u0012\\\u000fs6` \u0004V\n^A\fh%V%\u001e]L\u0005^C\fo!".length();
		int partLength = '\r';
		int pos = -1;
		int key = 127;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 99;
					break;
				case 4:
					mask = 59;
					break;
				case 5:
					mask = 93;
					break;
				default:
					mask = 51;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			packed = "F\u0007O=r\u000fkT\u001bb4e\u0010iA\u001eH6\u000bA\u0005F6s\niA\u001eH6\u000bV\u0018K-m\bA[\u0013B \u0001B\u0001O\u0010\\\u0019S=n\u0015aA\u000ej1n\u000fe@\u001a\u000b[\u0018Ubn\tzX\u0016K\u0002\u0001L\u000b[\u0018Ubn\tzX\u0016K\u0000\u000b[\u0018Ubn\tzX\u0016K\u0001\nV\u0018K7r!zP\u0012I\u000b\\\u0019C=x$g@\u0019C+\r\u001a\u0003U9n\u0015dT\u0003N7nI\nV\u0016U,e\u0015aT\u0019\u007f\u000f\\\u0019S=n\u0015aA\u000ek1m\u000f|F\bG\u0018S9t\u000fg[\nV\u0016U,e\u0015aT\u0019~\t\\\u0019S=n\u0015aA\u000e\bV\u0018K7r4mQ";
			packedLength = "F\u0007O=r\u000fkT\u001bb4e\u0010iA\u001eH6\u000bA\u0005F6s\niA\u001eH6\u000bV\u0018K-m\bA[\u0013B \u0001B\u0001O\u0010\\\u0019S=n\u0015aA\u000ej1n\u000fe@\u001a\u000b[\u0018Ubn\tzX\u0016K\u0002\u0001L\u000b[\u0018Ubn\tzX\u0016K\u0000\u000b[\u0018Ubn\tzX\u0016K\u0001\nV\u0018K7r!zP\u0012I\u000b\\\u0019C=x$g@\u0019C+\r\u001a\u0003U9n\u0015dT\u0003N7nI\nV\u0016U,e\u0015aT\u0019\u007f\u000f\\\u0019S=n\u0015aA\u000ek1m\u000f|F\bG\u0018S9t\u000fg[\nV\u0016U,e\u0015aT\u0019~\t\\\u0019S=n\u0015aA\u000e\bV\u0018K7r4mQ".length();
			partLength = '\u0012';
			pos = -1;
			key = 59;
		}
		strings = table;
	}

}
