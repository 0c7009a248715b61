package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 그리기 속성 값을 담고 XML 로 저장/로드하는 클래스
 */
public class StyleSettings
{	
	public final static int MIN_LENGTH_CM = 20;
	public final static int MAX_LENGTH_CM = 250;
	
	public final static int MIN_WIDTH_CM = 20;
	public final static int MAX_WIDTH_CM = 250;
	
	public final static int MIN_GAP = 10;
	public final static int MAX_GAP = 300;
	
	public final static int DEFAULT_SIZE = 30;
	
	private final static StyleSettings instance;
	public static StyleSettings getInstance()
	{
		return instance;
	}
	
	protected boolean customized = true;
 	protected boolean enabledFlag = true;
	protected boolean reversed = false;
	protected boolean locked = true;
	protected float scale = 1.0f;
	protected float smoothing = 0.1f;
	protected float lineSpacing = 10.0f;
	protected float margin = 2.0f;
	protected float ratio = 2.0f; // percent
	protected float thickness = 5.0f;
	protected float fontSize = 18.0f;
	protected String label = null;
	protected int mode = -1;
	protected float spacing = 1.0f;
	protected float weight = 1.0f;
	protected float opacity = 8.0f;
	protected String prefix = xmlNames[14];
	protected int priority = -1;
	protected float angle = 1.0f;
	protected int offset = 0;
	
	private static final String[] xmlNames;
	
	static {
		String[] names = new String[39];
		int count = decodeBlock("\u0018\u001bH\u0014\"69\u0006\r\u0007L\u0010'+\u0005\u000f\u0014]\u001f!\u0007\u0018\u001bH\u0014\"69\u0006\u0010\u0014[\u0011'=\b\u000f\u0010_\u0013< 8\u0019\u0005\u0011\u0014K\u0013\"\b\u001b\u001aG\u0002\u001d:'\u0018\u0006\u0012\u0013O\u0005+'\u0006\n\u0010@\u0011&'\u000b\u0011\u001cG\u0013\u001d#<\u001e\u001cG\u0011\u0006\u0010\u0014[\u0011'=\u0007\u000e\u0005H\u0015'=:\b\r\u0007@\u0019<:)\u0004\u0005\u000e\u0001P\u001a+\u0006\u0011\u001aJ\u001d+7\u0006\n\u0010@\u0011&'\u0005\u000f\u0014]\u001f!\u0005\u000e\u0016H\u001a+\u0005\u0011\u0014K\u0013\"", '\u0007', 67, names, 0);
		decodeBlock("QG\u0019FedkLM\u0006RX\u0013Oxt\u0007MZ\u0017Jxx{\bPO\u0000Lc\u007fgF\bRX\u001fFcev[\u0007MZ\u0017Jxx{\u0005CD\u0011Et\u0006NE\u0015Bth\tVB\u001fJzbgQY\u0005QI\u0017Et\tVB\u001fJzbgQY\u0004OE\u0012L\tQG\u0019FedkLM\u0005CD\u0011Et\bDE\u0018]BexG\u0004OE\u0012L\u0006ML\u0010Ztx\u000bNC\u0018LB|cAC\u0018N\u0007QZ\u0017Jxbe", '\t', 28, names, count);
		xmlNames = names;
		instance = new StyleSettings();
	}
	
	// 길이 접두 문자로 나뉜 암호화 문자열 블록을 풀어 out 에 차례로 넣는다.
	private static int decodeBlock(String data, int firstLength, int key, String[] out, int count)
	{
		int length = data.length();
		int chunkLength = firstLength;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				chars[k] = (char) (chars[k] ^ (key ^ xorKey(k % 7)));
			}
			out[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length) return count;
			chunkLength = data.charAt(pos);
		}
	}
	
	private static int xorKey(int index)
	{
		switch (index) {
			case 0: return 62;
			case 1: return 54;
			case 2: return 106;
			case 3: return 53;
			case 4: return 13;
			case 5: return 16;
			default: return 30;
		}
	}
	
	public boolean getEnabledFlag() { return enabledFlag; }
	public boolean getReversed() { return reversed; }
	public boolean getLocked() { return locked; }
	public float getScale() { return scale; }
	public float getSmoothing() {return smoothing;}
	public float getLineSpacing() { return lineSpacing; }
	public float getRatioFraction() { return ratio * 0.01f; }
	public float getMargin() { return margin; }
	public String getLabel() {return label;}
	public int getMode() {return mode;}
	public float getThickness() { return thickness; }
	public float getFontSize() { return fontSize; }
	public float getSpacing() { return spacing; }
	public float getWeight() { return weight; }
	public float getOpacity() { return opacity; }
	public String getPrefix() { return prefix; }
	public int getPriority() { return priority; }
	public float getAngle() { return angle; }
	public int getOffset() { return offset; }
	protected float level = 1.0f;
	protected float length = -1.0f;
	protected boolean inPlan = true, in3d = true;
	public float getLevel() { return level; }
	/** The marker length set for these settings, or -1 when the default applies. */
	public float getLength() { return length; }
	public boolean showInPlan() { return inPlan; }
	public boolean showIn3d() { return in3d; }
	
	public void setEnabledFlag(boolean v) { enabledFlag = v; customized = false; }
	public void setReversed(boolean v) { reversed = v; customized = false; }
	public void setLocked(boolean v) { locked = v; customized = false; }
	public void setScale(float v) { scale = v; customized = false; }
	public void setSmoothing(float v) {smoothing = v; customized = false; }
	public void setLineSpacing(float v) { lineSpacing = v; customized = false; }
	public void setRatio(float v) { ratio = v; customized = false; }
	public void setMargin(float v) { margin = v; customized = false; }
	public void setLabel(String v) {label = v; customized = false;}
	public void setMode(int v) {mode = v; customized = false;}
	public void setThickness(float v) { thickness = v; customized = false; }
	public void setFontSize(float v) { fontSize = v; customized = false; }
	public void setSpacing(float v) { spacing = v; customized = false; }
	public void setWeight(float v) { weight = v; customized = false; }
	public void setOpacity(float v) { opacity = v; customized = false; }
	public void setPrefix(String v) { prefix = v; customized = false; }
	public void setPriority(int v) { priority = v; customized = false; }
	public void setAngle(float v) { angle = v; customized = false; }
	public void setOffset(int v) { offset = v; customized = false; }
	
	public StyleSettings() {
		customized = true;
	}
	
	/**
	 * Object to XML
	 */
	public void saveTo(Element paintElem, final String name) {
		Document doc = paintElem.getOwnerDocument();
		Element elem = null;
		
		if (customized) return;
		
		elem = doc.createElement(name);
		paintElem.appendChild(elem);
		String v = String.valueOf(enabledFlag);
	  	Element paintEnabledFlagElem = doc.createElement(xmlNames[0]);
		paintEnabledFlagElem.appendChild(doc.createTextNode(String.valueOf(v)));
		elem.appendChild(paintEnabledFlagElem);
		
		v = String.valueOf(reversed);
	  	Element paintReversedElem = doc.createElement(xmlNames[23]);
		paintReversedElem.appendChild(doc.createTextNode(String.valueOf(v)));
		elem.appendChild(paintReversedElem);
		
		v = String.valueOf(locked);
	  	Element paintLockedElem = doc.createElement(xmlNames[15]);
		paintLockedElem.appendChild(doc.createTextNode(String.valueOf(v)));
		elem.appendChild(paintLockedElem);
		
	  	Element paintScaleElem = doc.createElement(xmlNames[29]);
		paintScaleElem.appendChild(doc.createTextNode(String.valueOf(scale)));
		elem.appendChild(paintScaleElem);
		
	  	Element paintSmoothingElem = doc.createElement(xmlNames[20]);
		paintSmoothingElem.appendChild(doc.createTextNode(String.valueOf(smoothing)));
		elem.appendChild(paintSmoothingElem);
		
	  	Element paintLineSpacingElem = doc.createElement(xmlNames[37]);
		paintLineSpacingElem.appendChild(doc.createTextNode(String.valueOf(lineSpacing)));
		elem.appendChild(paintLineSpacingElem);
		
	  	Element paintMarginElem = doc.createElement(xmlNames[11]);
		paintMarginElem.appendChild(doc.createTextNode(String.valueOf(margin)));
		elem.appendChild(paintMarginElem);
		
		Element paintRatioElem = doc.createElement(xmlNames[2]);
		paintRatioElem.appendChild(doc.createTextNode(String.valueOf(ratio)));
		elem.appendChild(paintRatioElem);
		
		Element paintThicknessElem = doc.createElement(xmlNames[30]);
		paintThicknessElem.appendChild(doc.createTextNode(String.valueOf(thickness)));
		elem.appendChild(paintThicknessElem);
		
	  	Element paintSizeElem = doc.createElement(xmlNames[34]);
		paintSizeElem.appendChild(doc.createTextNode(String.valueOf(fontSize)));
		elem.appendChild(paintSizeElem);
		
	  	Element paintOffsetElem = doc.createElement(xmlNames[8]);
		paintOffsetElem.appendChild(doc.createTextNode(String.valueOf(offset)));
		elem.appendChild(paintOffsetElem);

		if( label != null ) {
			Element paintValueElem = doc.createElement(xmlNames[6]);
			paintValueElem.appendChild(doc.createTextNode(label));
			elem.appendChild(paintValueElem);
		}
		
		Element paintModeElem = doc.createElement(xmlNames[35]);
		paintModeElem.appendChild(doc.createTextNode(String.valueOf(mode)));
		elem.appendChild(paintModeElem);

		Element pointSpacingElem = doc.createElement(xmlNames[38]);
		pointSpacingElem.appendChild(doc.createTextNode(String.valueOf(spacing)));
		elem.appendChild(pointSpacingElem);
		
		Element pointWeightElem = doc.createElement(xmlNames[9]);
		pointWeightElem.appendChild(doc.createTextNode(String.valueOf(weight)));
		elem.appendChild(pointWeightElem);
		
		Element paintOpacityElem = doc.createElement(xmlNames[22]);
		paintOpacityElem.appendChild(doc.createTextNode(String.valueOf(opacity)));
		elem.appendChild(paintOpacityElem);
		
		if( prefix != null ) {
	    	Element paintPrefixElem = doc.createElement(xmlNames[21]);
			paintPrefixElem.appendChild(doc.createTextNode(prefix));
			elem.appendChild(paintPrefixElem);		
		}
		
		Element paintPriorityElem = doc.createElement(xmlNames[13]);
		paintPriorityElem.appendChild(doc.createTextNode(String.valueOf(priority)));
		elem.appendChild(paintPriorityElem);
		
		Element paintAngleElem = doc.createElement(xmlNames[26]);
		paintAngleElem.appendChild(doc.createTextNode(String.valueOf(angle)));
		elem.appendChild(paintAngleElem);
	}
	
	/**
	 * XML to Object
	 */
	public void loadFrom(Element paintElem, final String name) {
		final String license = ChartPainter.getLicense();
	
		Element element = XmlUtil.getFirstElement(paintElem, name);
		
		if (element == null) return;
		
		String value = XmlUtil.getElementText(element, xmlNames[3]);
		
		if (value != null) {
			if (value.equals("true")) {
				enabledFlag = true; 
				if (license != null) enabledFlag = false;
			}
			else enabledFlag = false;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[5]);
		
		if (value != null) {
			if (value.equals("true")) {
				reversed = true; 
				if (license != null) reversed = false;
			}
			else reversed = false;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[27]);
		
		if (value != null) {
			if (value.equals("true")) {
				locked = true; 
				if (license != null) locked = false;
			}
			else locked = false;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[18]); // scale
		if (value != null) {
			float scale = Float.parseFloat(value);
			Measure<Float> m = new Measure<Float>(LengthUnit.METRE, scale);
			float cm = m.convertTo(LengthUnit.CENTIMETER).floatValue();
			
			if (cm < MIN_LENGTH_CM || cm > MAX_LENGTH_CM) {
				scale = MIN_LENGTH_CM + (MAX_LENGTH_CM - MIN_LENGTH_CM) * (scale / 100);
				m = new Measure<Float>(LengthUnit.CENTIMETER, scale);
				scale = m.convertTo(LengthUnit.METRE).floatValue();
			}
			
			this.scale = scale;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[32]); // smoothing
		if (value != null) {
			float smoothing = Float.parseFloat(value);
			// 범위를 벗어나면 100 분률 값으로 보고 변환한다.
			if( smoothing < 0.0f || smoothing > 1.0f ) {
				smoothing /= 100.0f;
				if( smoothing < 0.01f ) smoothing = 0.01f;
				if( smoothing > 0.29999998f ) smoothing = 0.29999998f;				
			}
			this.smoothing = smoothing;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[10]); // lineSpacing
		if (value != null) { 
			lineSpacing = Float.parseFloat(value);
		}
		
		value = XmlUtil.getElementText(element, xmlNames[4]); // margin
		if (value != null) margin = Float.parseFloat(value);
		
		value = XmlUtil.getElementText(element, xmlNames[17]); // ratio
		if (value != null) ratio = Float.parseFloat(value);

		value = XmlUtil.getElementText(element, xmlNames[7]); // fontSize
 		if (value != null) setFontSize(Float.parseFloat(value));
		
		value = XmlUtil.getElementText(element, xmlNames[28]); // thickness
		if (value != null) {
			float thickness = Float.parseFloat(value);
			if (thickness > 30.0f || thickness < 1.0f) {
				// 범위를 벗어나면 100 분률 값으로 보고 변환한다.
				thickness = 1.0f + (30.0f - 1.0f) * (thickness / 100);		
			}
			this.thickness = thickness;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[36]); // offset
		if (value != null) offset = Integer.parseInt(value);
		
		value = XmlUtil.getElementText(element, xmlNames[19]); // label
		if (value != null) label= value;
		
		value = XmlUtil.getElementText(element, xmlNames[31]); // mode
		if (value != null) mode = Integer.parseInt(value);
		
		value = XmlUtil.getElementText(element, xmlNames[12]); // spacing
		if (value != null) this.spacing = Float.parseFloat(value);
		
		value = XmlUtil.getElementText(element, xmlNames[16]); // weight
		if (value != null) {
			float weight = Float.parseFloat(value);
			if (weight > 2.5f || weight < 0.19999999f) {
				// 범위를 벗어나면 100 분률 값으로 보고 변환한다.
				weight = 0.19999999f + (2.5f - 0.19999999f) * (weight / 100);		
			}
			this.weight = weight;
		}
		
		value = XmlUtil.getElementText(element, xmlNames[25]); // opacity
		if (value != null) this.opacity = Float.parseFloat(value);
		
		value = XmlUtil.getElementText(element, xmlNames[1]); // prefix
		if (value != null) prefix = value;
		
		value = XmlUtil.getElementText(element, xmlNames[24]); // priority
		if (value != null) priority = Integer.parseInt(value);
		
		value = XmlUtil.getElementText(element, xmlNames[33]); // angle
		if (value != null) angle = Float.parseFloat(value);
		
		customized = false;
	}
}
