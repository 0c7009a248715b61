package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Calendar;

import geometry.CanvasPoint;
import geometry.PixelPoint;

public class ScheduleNode extends CalendarEvent implements LabelProvider {

	private String text = "";
	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}

	ScheduleNode(){
	}
	ScheduleNode(String title){
		super();
		this.title = title;
	}
	
	ScheduleNode(String[] tricolon,String id, ArrayList<String> tags, String title, String text, String location, 
		     Calendar dt_first, Calendar dt_last, Calendar dt_created, Calendar dt_modified,
		     Calendar dt_deadline, Calendar dt_remind, String link, String description) {
		super(tricolon, id, tags, title, text+"", location, dt_first, dt_last, dt_created, dt_modified, 
		      dt_deadline, dt_remind, link, description);
	}
	@Override
	public boolean setPosition(int pivot_gap) {
		boolean flag = true;
		position = pivot_gap;
		int gap = position + getMetrics().headerHeight;
		for(CalendarEvent node : children) {
			node.setPosition(gap);
			gap += getMetrics().rowHeight;
		}
		return flag;
	}

	@Override
	public boolean draw(boolean dryrun, PixelPoint itimeOrigin, Graphics2D g2d, Calendar itimeNow, 
			    PeriodSettings settings, HitTarget iclosestNode, int iXextent) {		
		if (!filter.isShowAll() && !this.visible) {
			return false;
		}
		boolean flag = false;
		Color brokenPipeColor = new Color(100, 100, 100);
		Stroke gridLineStroke = null;
		BasicStroke linkStyle = new BasicStroke(0.5f);
		Composite boxComposite = null;
		Composite ac = null;
		AffineTransform atxfrm = new AffineTransform();
		atxfrm.setToIdentity();
		NodeMetrics metrics = getMetrics();
		int w = metrics.headerHeight;
		int h = metrics.rowHeight;
		int s = metrics.width;
		Color gridAreaFillColor = new Color(255, 255, 255);
		Color pipeColor = brokenPipeColor;
		CanvasPoint point = new CanvasPoint(0.0, position);
		boolean flag3 = ChartPainter.drawBox(dryrun, itimeOrigin, g2d, point, s, w + h * children.size(), 
					FillStyle.FILLED, gridAreaFillColor, pipeColor, gridLineStroke, linkStyle, boxComposite, ac);
		if(flag3) {
			flag = true;
			iclosestNode.target = this;
		}
		if(dryrun) {
			ChartPainter.drawLine(g2d, new CanvasPoint(0.0,position), new CanvasPoint(iXextent,position), 
					      brokenPipeColor, linkStyle, ac);
		}
		
		String text = title + "";
		if(dryrun) {
			Font font = new Font(strings[6], Font.PLAIN, 16);
			float h_text = ChartPainter.measureText(g2d, (String)text, font);
			ChartPainter.drawText(g2d, (String)text, new CanvasPoint(0.0,position+0.5*w+0.5*h_text), 
					      font, false, new Color(0,0,0), new Color(0,0,0), 2f, 0f, atxfrm);
		}
		
		for (CalendarEvent node : children) {
			if(node.draw(dryrun, itimeOrigin, g2d, itimeNow, settings, iclosestNode, iXextent))
				flag = true;
		}
		return flag;
	}	
	@Override
	public boolean drawAt(boolean dryrun, PixelPoint itimeOrigin, Graphics2D g2d, Calendar itimeNow, 
			      PeriodSettings settings, HitTarget iclosestNode, int iXextent) {		
		if (!filter.isShowAll() && !this.visible) {
			return false;
		}
		boolean flag = false;
		Color brokenPipeColor = new Color(100, 100, 100);
		Stroke gridLineStroke = null;
		BasicStroke linkStyle = new BasicStroke(0.5f);
		Composite ac = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.3f );
		ac = null;
		AffineTransform atxfrm = new AffineTransform();
		atxfrm.setToIdentity();
		NodeMetrics metrics = getMetrics();
		int w = metrics.headerHeight;
		int h = metrics.rowHeight;
		int s = metrics.width;
		if(dryrun) {
			ChartPainter.drawLine(g2d, new CanvasPoint(0.0,position), new CanvasPoint(iXextent,position), 
					      brokenPipeColor, linkStyle, ac);
		}
		
		for (CalendarEvent node : children) {
			if(node.drawAt(dryrun, itimeOrigin, g2d, itimeNow, settings, iclosestNode, iXextent))
				flag = true;
		}
		return flag;
	}	

	@Override
	public boolean hasChild(Anchor panchor) {
		for (CalendarEvent node : children) {
			if(!((Activity) node).hasChild(panchor))
				return false;
		}
		return true;
	}	
	
	@Override
	public String getLabelText() {
		String str = "";
		str += strings[13]+title+strings[8];
		str += strings[5];
		str += strings[0]+DateFormatter.format(this.getStartTime().getTime(),strings[12])+strings[7]+DateFormatter.format(this.getEndTime().getTime(),strings[10])+strings[9];
		str += strings[1]+this.getProgressText()+strings[4];
		if (this.tags != null && this.tags.size() > 0) {
			str += strings[2];
			for(String tag : getTags()) 
				str += strings[3]+tag+strings[4];
		}
		return str;
	}
	@Override
	public String getKind() {
		return strings[11];
	}
	private static final String[] strings;
	static {
		// The table is stored as two segments of length-prefixed chunks, each masked with its own key
		String[] strings_ = new String[14];
		int code = 0;
		String key = "?5\u000ej1\n\t5\u000e`cR\u0013*}A\u0006\r&\u0006t+=\u0002yg\u0001S\b\t\"\u0013n~SZy\t\n&\u000ftBR\u00120!";
		int k = key.length();
		char z = 5;
		int prime = 80;
		int l = -1;
		boolean lastSegment = false;
		while(true) {
			l++;
			char[] p = key.substring(l, l + z).toCharArray();
			int j = 0;
			do {
				int m = j % 7;
				p[j] ^= prime ^
					(m == 0 ? 9 :
						(m == 1 ? 23 :
							(m == 2 ? 49 :
								(m == 3 ? 87 :
										(m == 4 ? 65 : 
											(m == 5 ? 103 : 48))))));
				j++;
			} while(j < p.length);
			strings_[code++] = new String(p).intern();
			if ((l += z) < k) {
				z = key.charAt(l);
				continue;
			}
			if (lastSegment) {
				break;
			}
			lastSegment = true;
			key = "C\t4\u001d\u0001i\u0001i\n\u001a\u0004\"D\u0006@\u0017N\u0019?\u0004\u0017\u001c(V\n\u001a\u0004\"D\u0006@\u0017N\u0019?\u00057\u001c(V\u000b";
			k = key.length();
			z = 4;
			prime = 106;
			l = -1;
		}
		strings = strings_;
	}
}
