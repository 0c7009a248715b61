package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import geometry.PixelPoint;
import geometry.Point3f;

public class ImageViewPanel extends JPanel
  implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener, ComponentListener, ItemListener, ActionListener
{
  private static final int hitSlop = 4;

  private static Session[] hooks;
  private static final String[] strings;
  private final EventListenerList listeners = new EventListenerList();

  private String caption;
  private String label = "";
  private Color backgroundColor = new Color(238, 238, 238);

  private AffineTransform transform = new AffineTransform();

  private BufferedImage image = null;
  private ArrayList<Marker> shapes = new ArrayList();
  private Marker selected = null;

  private int dragStartX = 0;
  private int dragStartY = 0;
  private double startTranslateX = 0.0D;
  private double startTranslateY = 0.0D;
  private double startScale = 1.0D;
  private boolean pressed = false;
  private boolean dragged = false;
  private Marker dragTarget = null;
  private boolean addMode = false;
  private String toolTip = "";
  private boolean fitPending;
  private Overlay overlay;

  public void setBackgroundColor(Color newBackgroundColor)
  {
    if (newBackgroundColor == null)
      return;
    this.backgroundColor = newBackgroundColor;
    setBackground(this.backgroundColor);
  }

  public void clearShapes()
  {
    this.shapes.clear();
  }

  public String getLabel()
  {
    return this.label;
  }

  public String getCaption()
  {
    return this.caption;
  }

  public Overlay getOverlay()
  {
    return this.overlay;
  }

  public void setOverlay(Overlay newOverlay) {
    this.overlay = newOverlay;
  }

  public String getToolTip() { return this.toolTip; }

  public void setToolTip(String newToolTip)
  {
    this.toolTip = newToolTip;
    setToolTipText(newToolTip);
  }

  public void addViewListener(ViewListener listener)
  {
    Session[] hooks = getHooks();
    ViewListener[] targets = this.listeners.getListeners(ViewListener.class);

    // Without hooks the first entry is compared before the bounds check
    boolean checkBounds = hooks != null;
    int i = 0;
    while (true) {
      if (checkBounds) {
        if (i >= targets.length) {
          this.listeners.add(ViewListener.class, listener);
          return;
        }
        checkBounds = false;
        continue;
      }
      if (targets[i] == listener) {
        return;
      }
      i++;
      checkBounds = true;
    }
  }

  public void removeViewListener(ViewListener listener) {
    this.listeners.remove(ViewListener.class, listener);
  }
  public ViewListener[] getViewListeners() {
    return this.listeners.getListeners(ViewListener.class);
  }

  public void addShape(Marker shape, boolean force)
  {
    this.shapes.add(shape);

    if (force) {
      repaint();
    }
  }

  public void setShapeAt(int index, Marker shape, boolean force)
  {
    Session[] hooks = getHooks();
    this.selected = null;

    shape.setImage(this.image);

    if (this.shapes.size() <= index)
    {
      this.shapes.add(shape);
      if (hooks == null)
        this.shapes.set(index, shape);
    }
    else {
      this.shapes.set(index, shape);
    }
    if (force)
      repaint();
  }

  public void setViewTransform(double scale, double x, double y) {
    this.transform.setTransform(scale, 0.0D, 0.0D, scale, x, y);
  }

  public void centerOn(PixelPoint point, double scale) {
    this.transform.setTransform(scale, 0.0D, 0.0D, scale, 0.0D, 0.0D);

    PixelPoint q = ChartPainter.transformPoint(point, new AffineTransform());

    Point2D ip = new Point2D.Double();
    this.transform.transform(new Point2D.Double(q.x, q.y), ip);

    double radius = 0.5D * getWidth() - ip.getX();
    double centery = 0.5D * getHeight() - ip.getY();
    this.transform.setTransform(scale, 0.0D, 0.0D, scale, radius, centery);

    repaint();
  }

  public ImageViewPanel(BufferedImage image, String label, String caption)
  {
    init(image, label, caption);
  }

  public ImageViewPanel(BufferedImage image, String label, String caption, Color bgColor)
  {
    this.backgroundColor = new Color(238, 238, 238);

    this.transform = new AffineTransform();

    this.image = null;
    this.shapes = new ArrayList();
    this.selected = null;

    this.dragStartX = 0;
    this.dragStartY = 0;
    this.startTranslateX = 0.0D;
    this.startTranslateY = 0.0D;
    this.startScale = 1.0D;
    this.pressed = false;
    this.dragged = false;
    this.dragTarget = null;
    this.addMode = false;

    this.toolTip = "";

    this.backgroundColor = bgColor;
    init(image, label, caption);
    if (Session.current() != null)
      setHooks(new Session[3]);
  }

  public void init(BufferedImage image, String label, String caption)
  {
    setBackground(this.backgroundColor);
    setLayout(null);

    setImage(image, true);
    this.label = label;
    this.caption = caption;

    addMouseMotionListener(this);
    addMouseListener(this);
    addKeyListener(this);
    addMouseWheelListener(this);
    addComponentListener(this);

    setFocusable(true);
  }

  public void setImage(BufferedImage image) {
    setImage(image, true);
  }

  public void setImage(BufferedImage image, boolean fit) {
    Session[] hooks = getHooks();
    this.image = image;

    if (fit) {
      fitToWidth();
      if (hooks != null) return;
    }
    repaint();
  }

  public void fitToWidth()
  {
    if (this.image == null) {
      return;
    }
    double scale = (double) getWidth() / this.image.getWidth();
    if (scale == 0.0D) {
      scale = 1.0D;
      this.fitPending = true;
    }
    centerOn(new PixelPoint(this.image.getWidth() / 2, this.image.getHeight() / 2), scale);
    repaint();
  }

  @Override
  public void paint(Graphics g) {
    update(g);
  }

  @Override
  public void update(Graphics g) {
    Session[] hooks = getHooks();

    if ((this.fitPending) && (getWidth() > 0)) {
      double scale = (double) getWidth() / this.image.getWidth();
      centerOn(new PixelPoint(this.image.getWidth() / 2, this.image.getHeight() / 2), scale);

      this.fitPending = false;
    }
    Graphics2D screen = null;
    Rectangle clip = g.getClipRect();
    if (clip == null) {
      clip = new Rectangle(200, 100);
    }

    Image offscreenImage = createImage(clip.width, clip.height);

    Graphics g2 = offscreenImage.getGraphics();
    g2.setColor(getBackground());
    g2.fillRect(0, 0, clip.width, clip.height);
    g2.setColor(getForeground());
    g2.translate(-clip.x, -clip.y);

    Graphics2D g2d = (Graphics2D)g2;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

    drawing:
    {
      if (this.image == null)
      {
        g2d.clearRect(0, 0, clip.width, clip.height);

        if (hooks != null) {
          break drawing;
        }
        Session.start(new String[2]);
      }

      if (this.overlay != null)
      {
        double tx = this.transform.getTranslateX();
        double ty = this.transform.getTranslateY();
        Point2D p = new Point2D.Double(tx, ty);

        this.overlay.draw(g2d, this.transform);
      }

      g2d.drawImage(this.image, this.transform, this);

      int resolution = 6;

      if (this.shapes != null) {
        Iterator it = this.shapes.iterator();
        boolean checkNext = hooks != null;
        while (true) {
          if (checkNext) {
            if (!it.hasNext()) break;
            checkNext = false;
          } else {
            Marker shape = (Marker)it.next();

            shape.render(true, null, g2d, resolution, this.transform);
            checkNext = true;
          }
        }
      }
    }

    g2d.setTransform(new AffineTransform());

    g.drawImage(offscreenImage, clip.x, clip.y, this);
  }

  public void zoomAt(double scale, Point2D zoomPoint, boolean notify)
  {
    double px = this.transform.getTranslateX();
    double py = this.transform.getTranslateY();

    PixelPoint q = ChartPainter.toImagePoint(zoomPoint.getX(), zoomPoint.getY(), this.transform);

    this.transform.setTransform(scale, 0.0D, 0.0D, scale, px, py);

    PixelPoint p = ChartPainter.transformPoint(q, new AffineTransform());

    Point2D ip = new Point2D.Double();
    this.transform.transform(new Point2D.Double(p.x, p.y), ip);

    this.transform.setTransform(scale, 0.0D, 0.0D, scale, px - (ip.getX() - zoomPoint.getX()), py - (ip.getY() - zoomPoint.getY()));

    if (notify)
      repaint();
  }

  public void updateHover()
  {
    Session[] hooks = getHooks();
    boolean update = false;
    Marker oldSelected = this.selected;

    Marker newSelected = null;

    ArrayList shapes = new ArrayList();
    shapes.addAll(this.shapes);

    if (shapes.size() > 0) {
      Iterator it = shapes.iterator();
      boolean checkNext = hooks != null;
      while (true) {
        if (checkNext) {
          if (!it.hasNext()) break;
          checkNext = false;
        } else {
          Marker m = (Marker)it.next();
          if (m.isHovered()) {
            newSelected = m;
            break;
          }
          checkNext = true;
        }
      }

      // A change is only reported while hooks are installed
      boolean changed = (hooks != null) && (oldSelected != newSelected);

      if (changed) {
        Iterator highlightIt = shapes.iterator();
        while (highlightIt.hasNext()) {
          Marker m = (Marker)highlightIt.next();
          m.setHighlighted(m == oldSelected);
        }
      }
      if ((oldSelected == null) && changed)
        update = true;
    }
    shapes.clear();

    if (update) {
      repaint();
    }
  }

  private PropertyBag pickShapes(PixelPoint center, float r) {
    Session[] hooks = getHooks();
    PropertyBag map = new PropertyBag();

    AffineTransform identity = new AffineTransform();

    // With hooks the first hit ends the search; without them every hit is stored
    boolean checkNext = hooks != null;

    Iterator it = this.shapes.iterator();
    while (true) {
      if (checkNext) {
        if (!it.hasNext()) break;
        checkNext = false;
        continue;
      }
      Marker m = (Marker)it.next();
      checkNext = true;

      if (!m.render(false, center, (Graphics2D)getGraphics(), r, identity)) {
        continue;
      }
      map.put(strings[3], m);

      if (hooks != null) {
        break;
      }
    }

    return map;
  }

  private boolean selectAt(int x, int y, Point3f cursor3d) {
    this.selected = null;
    Session[] hooks = getHooks();

    boolean checkBreak = false;

    PixelPoint center = ChartPainter.toImagePoint(x, y, this.transform);

    int slop = 4;
    PixelPoint edge = ChartPainter.toImagePoint(x + slop, y, this.transform);
    float r = GeometryUtil.distance(center, edge);

    PropertyBag picked = pickShapes(center, r);

    if (picked.size() > 0)
    {
      checkBreak = true;

      int i = 0;
      boolean checkBounds = hooks != null;
      while (true) {
        if (checkBounds) {
          if (i >= picked.size()) break;
          checkBounds = false;
        } else {
          String key = (String)picked.keyAt(i);
          if (key.equals(strings[3]))
          {
            this.selected = ((Marker)picked.get(key));
          }
          i++;
          checkBounds = true;
        }
      }
    }
    return checkBreak;
  }

  private void addShapeAt(int x, int y) {
    Marker maker = new Marker(this.image);
    maker.setPosition(ChartPainter.toImagePoint(x, y, this.transform));

    this.shapes.add(maker);

    Log.logger.debug(strings[8]);

    maker.setSelected(true);
  }

  @Override
  public void actionPerformed(ActionEvent arg0)
  {
  }

  @Override
  public void itemStateChanged(ItemEvent arg0)
  {
  }

  @Override
  public void componentHidden(ComponentEvent arg0)
  {
  }

  @Override
  public void componentMoved(ComponentEvent arg0)
  {
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
  }

  @Override
  public void componentShown(ComponentEvent arg0)
  {
  }

  @Override
  public void keyPressed(KeyEvent key)
  {
    key.getKeyCode();
  }

  @Override
  public void keyReleased(KeyEvent arg0)
  {
  }

  @Override
  public void keyTyped(KeyEvent arg0)
  {
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent e)
  {
    double floor = 1.0D;
    double factor = 1.0D;
    Session[] hooks = getHooks();
    int clicks = e.getUnitsToScroll();
    AffineTransform transform = new AffineTransform();

    if (e.getScrollType() == 0)
    {
      if (clicks < 0) {
        factor = hooks != null ? 1.1111111111111112D : 0.9D;
      }
      else {
        factor = 0.9D;
      }
      zoomAt(factor * this.transform.getScaleX(), new Point2D.Double(e.getX(), e.getY()), false);

      repaint();
    }
  }

  @Override
  public void mouseDragged(MouseEvent e)
  {
    Session[] hooks = getHooks();
    int deltaX = e.getX() - this.dragStartX;
    int deltaY = e.getY() - this.dragStartY;

    this.dragged = true;

    if (this.dragTarget == null)
    {
      this.transform.setToTranslation(this.startTranslateX + deltaX, this.startTranslateY + deltaY);
      this.transform.scale(this.startScale, this.startScale);

      if (hooks != null) {
        repaint();
        return;
      }
    }

    PixelPoint center = ChartPainter.toImagePoint(e.getX(), e.getY(), this.transform);

    this.dragTarget.setPosition(center);

    ViewEvent evt = null;

    for (ViewListener i : getViewListeners())
    {
      if (evt == null)
      {
        PropertyBag map = new PropertyBag();
        map.put(strings[2], this);
        map.put(strings[7], center);
        map.put(strings[5], Boolean.valueOf(true));
        map.put(strings[6], this.dragTarget);

        evt = new ViewEvent(map);
      }

      i.handleViewEvent(evt);
    }

    repaint();
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
    Point3f cursor3d = new Point3f(0.0F, 0.0F, 0.0F);

    if (selectAt(e.getX(), e.getY(), cursor3d))
    {
      repaint();
    }

    updateHover();
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    if ((e.getClickCount() == 2) && (!e.isConsumed()) && (!this.shapes.isEmpty()))
    {
      Marker m = (Marker)this.shapes.get(0);
      PixelPoint p = ChartPainter.toImagePoint(e.getX(), e.getY(), this.transform);
      m.setPosition(p);

      e.consume();
    }
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    this.dragStartX = e.getX();
    this.dragStartY = e.getY();
    this.startTranslateX = this.transform.getTranslateX();
    this.startTranslateY = this.transform.getTranslateY();
    this.startScale = this.transform.getScaleX();
    this.pressed = true;

    this.dragTarget = this.selected;
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    Session[] hooks = getHooks();
    this.pressed = false;

    Point3f cursor3d = new Point3f(0.0F, 0.0F, 0.0F);

    selectAt(e.getX(), e.getY(), cursor3d);

    this.pressed = false;
    if (!this.dragged) {
      if (this.addMode)
      {
        addShapeAt(e.getX(), e.getY());
        this.addMode = false;
      }

      Iterator it = this.shapes.iterator();
      boolean checkNext = hooks != null;
      while (true) {
        if (checkNext) {
          if (!it.hasNext()) break;
          checkNext = false;
          continue;
        }
        Marker m = (Marker)it.next();
        checkNext = true;
        if (m == this.selected)
        {
          m.setSelected(true);

          if (hooks != null) {
            continue;
          }
        }

        if (m.isSelected())
        {
          m.setSelected(false);
        }
      }
    }
    ViewEvent evt = null;

    for (ViewListener l : getViewListeners())
    {
      if (evt == null)
      {
        PixelPoint center = ChartPainter.toImagePoint(e.getX(), e.getY(), this.transform);

        PropertyBag map = new PropertyBag();
        map.put(strings[4], this);
        map.put(strings[0], center);
        map.put(strings[1], Boolean.valueOf(this.dragged));

        evt = new ViewEvent(map);
      }

      l.handleViewEvent(evt);
    }

    this.dragged = false;

    repaint();
  }

  public AffineTransform getTransform() {
    return this.transform;
  }

  public static void setHooks(Session[] newHooks) {
    hooks = newHooks;
  }

  public static Session[] getHooks() { return hooks; }

  static
  {
    String[] buffer = new String[9];
    int writeIndex = 0;
    setHooks(new Session[1]);

    // Decodes the string table from length-prefixed, XOR-masked chunks
    String encoded = "\u007f=l\n\f\u0007k d\u0003\u001fb\u0002\u0006|=p\u0016\u001bb\u0006b3w\u000f\u001du";
    int encodedLength = "\u007f=l\n\f\u0007k d\u0003\u001fb\u0002\u0006|=p\u0016\u001bb\u0006b3w\u000f\u001du".length();
    int prefix = 5;
    int cursor = -1;
    int key = 59;
    boolean lastTable = false;
    while (true)
    {
      cursor++;
      char[] decoderTable = encoded.substring(cursor, cursor + prefix).toCharArray();

      int row = 0;
      do {
        int mask;
        switch (row % 7) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 105;
            break;
          case 2:
            mask = 62;
            break;
          case 3:
            mask = 95;
            break;
          case 4:
            mask = 67;
            break;
          case 5:
            mask = 60;
            break;
          default:
            mask = 93;
            break;
        }
        decoderTable[row] = ((char)(decoderTable[row] ^ (key ^ mask)));
        row++;
      } while (row < decoderTable.length);

      buffer[(writeIndex++)] = new String(decoderTable).intern();

      if ((cursor += prefix) < encodedLength) {
        prefix = encoded.charAt(cursor);
        continue;
      }
      if (lastTable) break;

      encoded = "4u8^S*\u0007#h,KW*J\u0006*{?GU=\u00057u$BD\f\n{?GU=\u000e&~)IT";
      encodedLength = "4u8^S*\u0007#h,KW*J\u0006*{?GU=\u00057u$BD\f\n{?GU=\u000e&~)IT".length();
      prefix = 6;
      cursor = -1;
      key = 115;
      lastTable = true;
    }

    strings = buffer;
  }
}
