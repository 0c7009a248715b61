package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;

public class ChartGrid extends JLayeredPane
		implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener, ComponentListener {

	private final int cellWidth = 100;
	private final int rowHeight = 40;
	private final int headerHeight = 60;
	private final int footerHeight = 40;
	int columnCount = 6;
	private Color background = new Color(238, 238, 238);
	private PropertyBag renderer = new PropertyBag();

	private JScrollPane scrollPane;
	private ArrayList<Column> columns = new ArrayList<Column>();
	private JPanel contentPanel;
	private String labels[];

	private static final String[] texts;

	static {
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "p<\tEvX\t`8\tB@O\u000fZ?\u0019a<\u0017PzD\tZ7\u0000\u0011gB\u0018\u0013:\u000fPa^]T+\u000eU\t`8\tB@O\u000fZ?";
		int length = "p<\tEvX\t`8\tB@O\u000fZ?\u0019a<\u0017PzD\tZ7\u0000\u0011gB\u0018\u0013:\u000fPa^]T+\u000eU\t`8\tB@O\u000fZ?".length();
		char chunkLength = '\u0006';
		int index = -1;
		outer: while (true) {
			int key = 118;
			index++;
			String chunk = encoded.substring(index, index + chunkLength);
			int pass = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int pos = 0;
				// xor every char with the key and a rotating 7-entry table
				do {
					int mask;
					switch (pos % 7) {
						case 0:
							mask = 69;
							break;
						case 1:
							mask = 47;
							break;
						case 2:
							mask = 17;
							break;
						case 3:
							mask = 71;
							break;
						case 4:
							mask = 101;
							break;
						case 5:
							mask = 92;
							break;
						default:
							mask = 11;
							break;
					}
					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
					pos++;
				} while (pos < chars.length);
				String text = new String(chars).intern();
				switch (pass) {
					case 0:
						decoded[count++] = text;
						if ((index += chunkLength) < length) {
							chunkLength = encoded.charAt(index);
							break;
						}
						texts = decoded;
						break outer;
					default:
						decoded[count++] = text;
						if ((index += chunkLength) < length) {
							chunkLength = encoded.charAt(index);
							continue outer;
						}
						encoded = "7|_\u000f1\u0007+vK\t<\u0013_\n:{L\t-@P\u000bzI\t*rC\b\n\u0005E\u0010u";
						length = "7|_\u000f1\u0007+vK\t<\u0013_\n:{L\t-@P\u000bzI\t*rC\b\n\u0005E\u0010u".length();
						chunkLength = '\u0005';
						index = -1;
						break;
				}
				key = 60;
				index++;
				chunk = encoded.substring(index, index + chunkLength);
				pass = 0;
			}
		}
	}

	public boolean addColumn(String v0, String v1, String v2, String v3, String v4, JButton button) {
		Column column = new Column(this);
		column.values[0] = v0;
		column.values[1] = v1;
		column.values[2] = v2;
		column.values[3] = v3;
		column.values[4] = v4;
		column.button = button;
		columns.add(column);
		return true;
	}

	public ChartGrid(String []s) {
		this.labels = s;
		this.columnCount = labels.length;
		JFrame frame = new JFrame();
		frame.setBounds(0, 0, 1000, 1000);
		frame.setTitle(texts[6]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		scrollPane = new JScrollPane(this);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		JToolBar MyJToolBar = new JToolBar(JToolBar.HORIZONTAL);
		MyJToolBar.add(ChartGrid.createButton(texts[5], "", event -> handleToolbarButton()));

		contentPanel.add(texts[0], scrollPane);
		contentPanel.add(texts[4], MyJToolBar);
		frame.setContentPane(contentPanel);
		frame.setVisible(true);
		this.setPreferredSize(new Dimension(this.getWidth(), 4000));
		this.setBackground(background);
		this.addMouseMotionListener(this);
		this.addMouseListener(this);
		this.addKeyListener(this);
		this.addMouseWheelListener(this);
		this.addComponentListener(this);
		this.setFocusable(true);
		this.requestFocusInWindow();
	}

	private static JButton createButton(String string, String string2, ActionListener actionListener) {
		JButton button = new JButton(string);
		button.setToolTipText(string2);
		button.addActionListener(actionListener);
		return button;
	}

	private Object handleToolbarButton() {
		return null;
	}

	@Override
	public void paint(Graphics g) {
		this.update(g);
		super.paint(g);
	}

	@Override
	public void update(Graphics g) {
		System.out.println(texts[2]);
		Rectangle rect = g.getClipBounds();
		Image img = createImage(rect.width, rect.height);
		Graphics imageGraphics = img.getGraphics();
		// clear
		imageGraphics.setColor(getBackground());
		imageGraphics.fillRect(0, 0, rect.width, rect.height);
		imageGraphics.setColor(getForeground());
		// draw
		imageGraphics.translate(-rect.x, -rect.y);
		Graphics2D g2d = (Graphics2D) imageGraphics;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		boolean doneNothing = drawAll(true, null, g2d, renderer);
		// cleanup after drawing
		g2d.setTransform(new AffineTransform());
		// draw the offscreen image onto the screen
		g.drawImage(img, rect.x, rect.y, this);
	}

	private boolean drawAll(boolean doFull, Geometry2.PixelPoint select, Graphics2D g2d, PropertyBag renderer) {
		boolean doneNothing = false;
		renderer.prepare();
		if (doFull) {
			drawHeader(g2d);
		}
		drawCells(g2d);
		return doneNothing;
	}

	private boolean drawCells(Graphics2D g2d) {
		String[] rowFilter = Project4.getRowFilter();
		Color penLightColor = new Color(0, 0, 200);
		Color penDarkColor = new Color(0, 0, 200);
		Stroke stroke = null;
		Stroke penStroke = new BasicStroke(2);
		AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
		Composite composite = null;
		AffineTransform affineTransform = new AffineTransform();
		affineTransform.setToIdentity();
		int y = rowHeight;
		// without a row filter the first row and the first column are drawn before any bounds check
		for (int i = 0; (i == 0 && rowFilter == null) || i < columns.size(); i++) {
			y += rowHeight;
			ChartPainter.drawLine(g2d, new Geometry2.Anchor(0.0, y), new Geometry2.Anchor(getWidth(), y), penDarkColor, penStroke,
					composite);
			int x = 0;
			int width = getWidth() / columnCount;
			for (int j = 0; (j == 0 && rowFilter == null) || j < columnCount; j++) {
				x += width;
				JButton button;
				if (j < columnCount - 1) {
					ChartPainter.drawLine(g2d, new Geometry2.Anchor(x, 0.0), new Geometry2.Anchor(x, getHeight()), penDarkColor, penStroke,
							composite);
					ChartPainter.drawRect(g2d, new Geometry2.Anchor(x - width, 0.0), width, getHeight(), FillStyle.FILLED_AND_HEDGE,
							penLightColor, penDarkColor, stroke, penStroke, alphaComposite, composite);
					ChartPainter.drawText(g2d, columns.get(i).values[j], new Geometry2.Anchor(x - width, y), new Font(texts[1], Font.PLAIN, 18),
							true, new Color(0, 0, 0), new Color(0, 0, 0), 2f, 0.5f, affineTransform);
					if (rowFilter == null) {
						button = columns.get(i).button;
						button.setBounds(x - width, y - rowHeight, width, rowHeight);
						add(button);
					}
				} else {
					// the last column holds the row's button
					button = columns.get(i).button;
					button.setBounds(x - width, y - rowHeight, width, rowHeight);
					add(button);
				}
			}
		}
		return true;
	}

	private boolean drawHeader(Graphics2D g2d) {
		int columnNumber = -1;
		String[] rowFilter = Project4.getRowFilter();
		// painters and strokes
		Color penLightColor = new Color(0, 0, 200);
		Color penDarkColor = new Color(0, 0, 200);
		Stroke stroke = null;
		Stroke penStroke = new BasicStroke(2);
		AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
		Composite composite = null;
		// fonts and colors
		Hashtable<TextAttribute, Object> attrs = new Hashtable<TextAttribute, Object>();
		attrs.put(TextAttribute.FAMILY, texts[7]);
		attrs.put(TextAttribute.FOREGROUND, new Color(0, 0, 0));
		attrs.put(TextAttribute.SIZE, 50);
		AffineTransform affineTransform = new AffineTransform();
		affineTransform.setToIdentity();
		ChartPainter.drawLine(g2d, new Geometry2.Anchor(0.0, rowHeight), new Geometry2.Anchor(getWidth(), rowHeight), penDarkColor,
				penStroke, composite);
		int x = 0;
		int width = getWidth() / columnCount;
		// without a row filter the first column is drawn before the bounds check
		for (int i = 0; (i == 0 && rowFilter == null) || i < columnCount; i++) {
			x += width;
			ChartPainter.drawLine(g2d, new Geometry2.Anchor(x, 0.0), new Geometry2.Anchor(x, getHeight()), penDarkColor,
					penStroke, composite);
			ChartPainter.drawRect(g2d, new Geometry2.Anchor(x - width, 0.0), width, getHeight(), FillStyle.FILLED_AND_HEDGE, penLightColor,
					penDarkColor, stroke, penStroke, alphaComposite, composite);
			ChartPainter.drawText(g2d, labels[i], new Geometry2.Anchor(x - width, rowHeight), new Font(texts[3], Font.PLAIN, 18), true,
					new Color(255, 0, 0), new Color(0, 0, 255), 2f, 0.5f, affineTransform);
		}
		return true;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mouseDragged(MouseEvent arg0) {
	}

	@Override
	public void mouseMoved(MouseEvent arg0) {
	}

	@Override
	public void keyPressed(KeyEvent arg0) {
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
	}

	@Override
	public void componentHidden(ComponentEvent arg0) {
	}

	@Override
	public void componentMoved(ComponentEvent arg0) {
	}

	@Override
	public void componentResized(ComponentEvent arg0) {
	}

	@Override
	public void componentShown(ComponentEvent arg0) {
	}
}
