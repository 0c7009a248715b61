package unnamed;

import app.image.ProjectionType;
import annotations.NotNull;

import e.Backdrop;
import e.Control;
import e.ControlBar;
import e.Icon;
import e.IconFactory;
import e.NavButton;
import e.ToggleControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.geom.RoundRectangle2D;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class NavigationBar extends ControlBar {

  private static final int ICON_SIZE = 30;
  private static final Path iconDir;
  private static final Paint normalPaint;
  private static final Paint hoverPaint;
  private static final Paint dimPaint;
  private float visibility = 0;

  NavigationBar(Document2 document) {
    super(document);
    normalFill = normalPaint;
    hoverFill = hoverPaint;
    dimFill = dimPaint;
  }

  NavigationBar(NavigationBar other) {
    super(other.document);
    normalFill = other.normalFill;
    hoverFill = other.hoverFill;
    dimFill = other.dimFill;
    this.index = other.index;
  }

  @Override
  protected boolean isFocusable() { return false; }

  @Override
  protected int getEventMask() {
    return EventType2.EVT_TYPE_MOUSE_PRESSED.combine(EventType2.EVT_TYPE_MOUSE_RELEASED);
  }

  @Override
  public int getHeight() {
    return super.getHeight();
  }

  private Integer getLeftInset() {
    return CollectionUtils.sumOf(children, Control::getWidth, 0);
  }

  @Override
  public RoundRectangle2D getBounds(Dimension size) {
    int height = getHeight();
    int width = getWidth();
    int x = 1 + getLeftInset();
    int y = (int) (visibility * (size.height - height) / 2);
    return new RoundRectangle2D.Double(x, y, width, height, 10, 10);
  }

  private static NavigationBar copyWithControls(NavigationBar other, NavigationFeature feature) {
    NavigationBar navbar = new NavigationBar(other);
    navbar.setExpanded(false);
    List<NavButton> controls = buildControls(other.getDocument(), feature);
    for (NavButton button : controls)
      navbar.add(button);
    return navbar;
  }

  private static List<NavButton> buildControls(Document2 document, NavigationFeature feature) {
    List<NavButton> controls = new ArrayList<>();
    switch (feature) {
      case MOVE_AROUND:
        ViewDirection viewDir = ViewDirection.FRONT;
        controls.add(createDirectionButton(document, viewDir, strings[62]));
        viewDir = ViewDirection.RIGHT;
        controls.add(createDirectionButton(document, viewDir, strings[61]));
        viewDir = ViewDirection.BACK;
        controls.add(createDirectionButton(document, viewDir, strings[17]));
        viewDir = ViewDirection.LEFT;
        controls.add(createDirectionButton(document, viewDir, strings[52]));
        viewDir = ViewDirection.UP;
        controls.add(createDirectionButton(document, viewDir, strings[30]));
        viewDir = ViewDirection.DOWN;
        controls.add(createDirectionButton(document, viewDir, strings[41]));
        viewDir = ViewDirection.LEFT_45;
        controls.add(createDirectionButton(document, viewDir, strings[7]));
        viewDir = ViewDirection.RIGHT_45;
        controls.add(createDirectionButton(document, viewDir, strings[10]));
        return controls;
      case MOVE_LEGACY:
        MoveDirection direction = MoveDirection.MOVE_RIGHT;
        controls.add(createMoveButton(document, direction, strings[47]));
        direction = MoveDirection.MOVE_LEFT;
        controls.add(createMoveButton(document, direction, strings[49]));
        direction = MoveDirection.MOVE_UP;
        controls.add(createMoveButton(document, direction, strings[22]));
        direction = MoveDirection.MOVE_DOWN;
        controls.add(createMoveButton(document, direction, strings[1]));
        // no break
      case ZOOM:
        direction = MoveDirection.MOVE_FORWARD;
        controls.add(createMoveButton(document, direction, strings[20]));
        direction = MoveDirection.MOVE_BACKWARD;
        controls.add(createMoveButton(document, direction, strings[51]));
        break;
      default:
        break;
    }
    return controls;
  }

  private static NavButton createDirectionButton(Document2 document,
      ViewDirection direction, String name) {
    Icon icon = IconFactory.load(iconDir.resolve(name), ICON_SIZE, document);
    NavButton button = new NavButton(icon, icon, Color.DARK_GRAY.brighter(),
        new Messages(strings[33].concat(direction.name())),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> document.setViewDirection(direction));
    return button;
  }

  private static NavButton createMoveButton(Document2 document,
      MoveDirection direction, String name) {
    Icon icon = IconFactory.load(iconDir.resolve(name), ICON_SIZE, document);
    NavButton button = new NavButton(icon, icon, Color.DARK_GRAY.brighter(),
        new Messages(strings[38].concat(direction.name())),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> direction.move(document));
    return button;
  }

  /**
   * Creates a navigation bar for the given document and adds the controls of the given
   * {@link NavigationFeature}s.
   *
   * @param document the document the navigation bar controls
   * @param features the features to add, may be null
   * @return the new navigation bar
   */
  public static NavigationBar buildControls(@NotNull Document2 document,
      List<NavigationFeature> features) {
    NavigationBar navigationBar = new NavigationBar(document);
    navigationBar.visibility = 1;
    addControls(navigationBar, features);
    return navigationBar;
  }

  /**
   * Attaches the controls of all given {@link NavigationFeature}s to the given
   * {@link NavigationBar}. Does nothing if the bar or the list is null.
   *
   * @param bar the navigation bar to fill
   * @param features the features to add
   */
  private static void addControls(NavigationBar bar, List<NavigationFeature> features) {
    if (bar == null || features == null) return;
    for (NavigationFeature feature : features) {
      switch (feature) {
        case MOVE_AROUND:
          addMoveAroundButton(bar);
          break;
        case MOVE_LEGACY:
          addMoveLegacyButton(bar);
          break;
        case FLY_WALK:
          addPointCloudButton(bar);
          break;
        case HUMAN_HEIGHT:
          addRecordButton(bar);
          break;
        case PROJECTION_CAMERA:
          addProjectionButton(bar);
          break;
        case RESET_VIEW:
          addDrawingButton(bar);
          break;
        case DISPLAY_POINT_CLOUD:
          addView3DButton(bar);
          break;
        case DISPLAY_STATIONS:
          addCameraToggleButton(bar);
          break;
        case DISPLAY_AUTOLOAD:
          addAutoloadButton(bar);
          break;
        case SEPARATOR:
          addBackground(bar);
          break;
        case LOCALIZE_ON_2D:
          addSceneButton(bar);
          break;
        case SCREENSHOT:
          addMapButton(bar);
          break;
        case SWITCH_STATIONS:
          addSceneButtons(bar);
          break;
        case ZOOM:
          addZoomControls(bar);
          break;
        case FOREIGN_STATIONS:
          if (AppContext5.isAdvanced())
            addToggleButton(bar);
          break;
        default:
          break;
      }
    }
  }

  /** Attaches {@link NavigationFeature#ZOOM} controls to {@link NavigationBar}. */
  private static void addZoomControls(NavigationBar bar) {
    List<NavButton> controls = buildControls(bar.getDocument(), NavigationFeature.ZOOM);
    for (NavButton button : controls) {
      bar.add(button);
    }
  }

  /** Configures {@link NavButton}s for undo and redo operations on the document. */
  private static void addSceneButtons(@NotNull NavigationBar bar) {
    addButton(bar, strings[9], strings[24], strings[36], evt -> {
      Document2 document = bar.getDocument();
      if (document != null) {
        document.undo();
      }
    });
    addButton(bar, strings[3], strings[5], strings[44], evt -> {
      Document2 document = bar.getDocument();
      if (document != null) {
        document.redo();
      }
    });
  }

  /** Attaches a {@link NavButton} that selects the bar's document in the application context. */
  private static void addMapButton(final NavigationBar bar) {
    addButton(bar, strings[46], strings[6], strings[12], evt -> {
      Document2 document = bar.getDocument();
      AppContext.current().select(document);
    });
  }

  /** Attaches a {@link NavButton} that focuses the {@link Book} of the bar's document. */
  private static void addSceneButton(NavigationBar bar) {
    addButton(bar, strings[57], strings[39], strings[23], evt -> {
      Document2 document = bar.getDocument();
      Book book = (document != null) ? document.getBook() : null;
      if (book != null) AppContext.current().focus(book, true, true);
    });
  }

  public static NavigationBar addButton(NavigationBar bar, Document2 document, String tip,
      String iconOn, String iconOff, Consumer<Details2> action) {
    if (bar == null) {
      bar = buildControls(document, (List<NavigationFeature>) null);
    }
    addButton(bar, tip, iconOn, iconOff, action);
    return bar;
  }

  /** Attaches a {@link NavButton} that reloads the bar's document. */
  private static void addDrawingButton(NavigationBar bar) {
    Icon iconOn = IconFactory.load(iconDir.resolve(strings[58]), ICON_SIZE, bar);
    Icon iconOff = IconFactory.load(iconDir.resolve(strings[35]), ICON_SIZE, bar);
    NavButton button = new NavButton(iconOn, iconOff, Color.DARK_GRAY,
        new Messages(strings[4]), EventType2.EVT_TYPE_MOUSE_PRESSED,
        EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> {
      bar.getDocument().reload();
    });
    bar.add(button);
  }

  public static void addButton(NavigationBar bar, String tip, String iconOn,
      String iconOff, Consumer<Details2> action) {
    Icon iconA = IconFactory.load(iconDir.resolve(iconOn), ICON_SIZE, bar);
    Icon iconB = IconFactory.load(iconDir.resolve(iconOff), ICON_SIZE, bar);
    NavButton button = new NavButton(iconA, iconB, Color.DARK_GRAY, new Messages(tip),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(action);
    bar.add(button);
  }

  /** Adds a black {@link Backdrop} to the given control. */
  private static void addBackground(ControlBar control) {
    Backdrop backdrop = new Backdrop();
    IconFactory.fill(backdrop, Color.BLACK);
    control.add(backdrop);
  }

  private static void addProjectionButton(NavigationBar bar) {
    NavButton button = new NavButton(ICON_SIZE, new Messages(strings[60]));
    Icon viewOn = IconFactory.load(iconDir.resolve(strings[37]), ICON_SIZE, bar);
    Icon viewOff = IconFactory.load(iconDir.resolve(strings[42]), ICON_SIZE, bar);
    bindVisibility(button, viewOn, viewOff, () -> {
      return bar.getDocument().getProjection() == ProjectionType.PERSPECTIVE;
    });
    button.setAction(evt -> {
      Document2 document = bar.getDocument();
      if (document.getProjection() == ProjectionType.PERSPECTIVE) {
        document.setProjection(ProjectionType.ORTHOGRAPHIC);
        return;
      }
      document.setProjection(ProjectionType.PERSPECTIVE);
    });
    bar.add(button);
  }

  /**
   * Attaches a {@link NavButton} that toggles drawing of the autoload files section in the
   * bar's {@link WalkView} or {@link MarkerView}. Does nothing if the autoload import feature
   * is disabled.
   */
  private static void addAutoloadButton(NavigationBar bar) {
    if (!Feature.ImportAutoload.isEnabled()) return;
    Icon iconA = IconFactory.load(iconDir.resolve(strings[53]), ICON_SIZE, bar);
    NavButton button = new NavButton(iconA, iconA, Color.DARK_GRAY, new Messages(strings[31]),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);

    Config2 config = AppContext5.get().getConfig();
    if (config != null) {
      Assembly autoload = config.getProjectSections().getSection(ProjectSection.AutoloadFiles);
      Document2 document = bar.getDocument();
      if (autoload != null && autoload.isAvailable()) {
        button.setTooltip(new Messages(strings[21]));
        Icon iconB = IconFactory.load(iconDir.resolve(strings[56]), ICON_SIZE, bar);
        if (document instanceof WalkView) {
          bindVisibility(button, iconB, iconA, autoload::isDrawnIn3D);
          button.setAction(evt -> {
            boolean on = !autoload.isDrawn(document);
            autoload.setFlag(DrawTarget.DRAWN_IN_3D, Boolean.valueOf(on), true);
          });
          bar.add(button);
          return;
        }
        if (document instanceof MarkerView) {
          bindVisibility(button, iconB, iconA, autoload::isDrawnInMap);
          button.setAction(evt -> {
            boolean on = !autoload.isDrawn(document);
            autoload.setFlag(DrawTarget.DRAWN_IN_MAP, Boolean.valueOf(on), true);
          });
        }
      }
    }
    bar.add(button);
  }

  /** Attaches a {@link NavButton} that switches the application context's state on and off. */
  private static void addToggleButton(NavigationBar bar) {
    Icon iconA = IconFactory.load(iconDir.resolve(strings[16]), ICON_SIZE, bar);
    Icon iconB = IconFactory.load(iconDir.resolve(strings[0]), ICON_SIZE, bar);
    String message = strings[19];
    NavButton button = new NavButton(iconA, iconB, Color.DARK_GRAY, new Messages(message),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> {
      AppContext current = AppContext.current();
      current.setOn(!current.isOn(), true);
    });
    bindVisibility(button, iconA, iconB, () -> {
      return AppContext.current().isOn();
    });
    bar.add(button);
  }

  /** Attaches a {@link NavButton} that switches the toggled state of the bar's document. */
  private static void addCameraToggleButton(NavigationBar bar) {
    Icon iconA = IconFactory.load(iconDir.resolve(strings[25]), ICON_SIZE, bar);
    NavButton button = new NavButton(iconA, iconA, Color.DARK_GRAY.brighter(),
        new Messages(strings[32]), EventType2.EVT_TYPE_MOUSE_PRESSED,
        EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> {
      Document2 document = bar.getDocument();
      document.setToggled(!document.isToggled(), true);
    });
    Icon iconB = IconFactory.load(iconDir.resolve(strings[2]), ICON_SIZE, bar);
    bindVisibility(button, iconA, iconB, bar.getDocument()::isToggled);
    bar.add(button);
  }

  private static void addView3DButton(NavigationBar bar) {
    AppContext context = AppContext.current();
    if (context == null) {
      Log.logger.error(strings[45]);
      return;
    }
    NavButton button = new NavButton(ICON_SIZE, new Messages(strings[27]));
    button.setAction(evt -> {
      context.setView(!bar.getDocument().isView3D(), Settings3.VIEW3D);
    });
    Icon iconB = IconFactory.load(iconDir.resolve(strings[8]), ICON_SIZE, bar);
    Icon iconA = IconFactory.load(iconDir.resolve(strings[48]), ICON_SIZE, bar);
    bindVisibility(button, iconA, iconB, bar.getDocument()::isView3D);
    bar.add(button);
  }

  private static void addPointCloudButton(NavigationBar bar) {
    Document2 document2 = bar.getDocument();
    if (!(document2 instanceof WalkView)) {
      Log.logger.error(strings[50]);
      return;
    }
    WalkView document = (WalkView) bar.getDocument();
    NavButton button = new NavButton(ICON_SIZE, new Messages(strings[43]));
    Icon iconD = IconFactory.load(iconDir.resolve(strings[55]), ICON_SIZE, bar);
    Icon iconC = IconFactory.load(iconDir.resolve(strings[28]), ICON_SIZE, bar);
    bindVisibility(button, iconC, iconD, document::isWalking);
    button.setAction(evt -> document.toggleMode());
    bar.add(button);
  }

  private static void addRecordButton(NavigationBar bar) {
    Document2 document2 = bar.getDocument();
    if (!(document2 instanceof WalkView)) {
      Log.logger.error(strings[40]);
      return;
    }
    WalkView document = (WalkView) bar.getDocument();
    Icon icon = IconFactory.load(iconDir.resolve(strings[11]), ICON_SIZE, bar);
    NavButton button = new NavButton(icon, icon, Color.DARK_GRAY.brighter(),
        new Messages(strings[13]), EventType2.EVT_TYPE_MOUSE_PRESSED,
        EventType2.EVT_TYPE_MOUSE_RELEASED);
    button.setAction(evt -> document.snapToGround());
    bar.add(button);
  }

  private static void bindVisibility(final @NotNull NavButton button,
      final @NotNull Paint icon1, final @NotNull Paint icon2,
      final @NotNull BooleanSupplier condition) {
    IconFactory.attachShow(button, IconFactory.visibilityOf(icon1, icon2, condition));
    IconFactory.attachHide(button, IconFactory.visibilityOf(icon2, icon1, condition));
  }

  private static void addMoveAroundButton(NavigationBar bar) {
    NavigationBar moveAround = copyWithControls(bar, NavigationFeature.MOVE_AROUND);
    bar.add((Control) moveAround);

    Icon movesOn = IconFactory.load(iconDir.resolve(strings[54]), ICON_SIZE, bar);
    Icon movesOff = IconFactory.load(iconDir.resolve(strings[26]), ICON_SIZE, bar);
    ToggleControl toggle = new ToggleControl(movesOn, movesOn, movesOff,
        Color.DARK_GRAY.brighter(), new Messages(strings[18]),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    toggle.setAction(evt -> moveAround.setExpanded(!moveAround.isExpanded()));
    bar.add((Control) toggle);
  }

  private static void addMoveLegacyButton(NavigationBar bar) {
    NavigationBar moveLegacy = copyWithControls(bar, NavigationFeature.MOVE_LEGACY);
    bar.add((Control) moveLegacy);

    Icon movesOn = IconFactory.load(iconDir.resolve(strings[14]), ICON_SIZE, bar);
    Icon movesOff = IconFactory.load(iconDir.resolve(strings[29]), ICON_SIZE, bar);
    ToggleControl toggle = new ToggleControl(movesOn, movesOn, movesOff,
        Color.DARK_GRAY.brighter(), new Messages(strings[34]),
        EventType2.EVT_TYPE_MOUSE_PRESSED, EventType2.EVT_TYPE_MOUSE_RELEASED);
    toggle.setAction(evt -> moveLegacy.setExpanded(!moveLegacy.isExpanded()));
    bar.add((Control) toggle);
  }

  private static final String[] strings;
  // Decodes the class's string table, then initializes the constants that depend on it.
  static {
    String[] decoded = new String[63];
    int count = 0;
    String data = "\u0012h$,Q`\u0003+h0/\t\u0019h ,gc\u0002\u0003i\f\u0007s7=Qh\u0003\u0007X9/^\u0004&b2&\u0006&b:&Yc\u0004\u0006b2&\u0006\u0007b:,[s\f\u0002n3>gk\b\u0012s\t}\r\n\u0002n3>\u000bc2\u001ba0\u0004!i2&\r\u0002n3>gu\u0004\u0013o\"\u0016\f2\f\u001cr;(VX\u0005\u0011n1!L\u000e\u0007b:,[s2\u0004u3:Kb\t\f<r;(V'\u0005\u0011n1!L\u0004\u0019h ,\u0005\u001dd9'K\n\u0012h$,Q`\u0003+h8\t\u0002n3>ge\f\u0017l\u000b8h9\"\u0018f\u001f\u001br8-\u00102h$,Q`\u0003Tt\"(Ln\u0002\u001at\f\u0019h ,ga\u0002\u0006p7;\\\u0013'o9>\u0018f\u0018\u0000h:&YcM\u0012n:,K\u0007\u0019h ,gr\u001d\r\u0012h5<KX\u001d\u0006b%:]c\u0004\u0001i2&\u000b\u0007s7=Qh\u0003\u0007X9'\u000f\u0019h ,gf\u001f\u001br8-gh\u000b\u0012\u0007GCv?Qb\u001a\u0004\u0003f:\"\b\u0019h ,gh\u000b\u0012\u0007\u0002n3>gr\u001d\u000e5r\"&Th\f\u0010'0 Tb\u001e";
    int dataLength = data.length();
    char chunkLength = '\u000b';
    int pos = -1;
    int key = 24;
    boolean secondPart = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 108;
            break;
          case 1:
            mask = 31;
            break;
          case 2:
            mask = 78;
            break;
          case 3:
            mask = 81;
            break;
          case 4:
            mask = 32;
            break;
          case 5:
            mask = 31;
            break;
          default:
            mask = 117;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (secondPart)
        break;
      data = "Z\u0012DCe\tdh\u000eB[+\t\u0005_\u0013NCe\u0004D\u0015]Q\u000e{\u001fG[$\u001eOy\bNG6\u001ft\f|\u0014O[\u001a\nbl\tXQ!\u000by\u001fYG5\u001fs}\u0013]Q\u0005D\u0015]Qe\u0005o\u0015HA6\u001eA\u000fFU+Zxl\u0013L\\1Z~l\u001fOGe\u001b0~\u001bG_e\fyl\r\t\u007f\u0013NC\u001a\u001e\u007f~\u0014\ff\b_\\*\u001dbh\nC]&\u000bO\u0016R\u0014*\b0~\u001bG_\f{\u001fO[\u001a\nbl\tXQ!-G\u0015\u000bU5\n|`\u0019J@,\u0015~)\u0019DZ1\u001fh}ZM[7Zda\u001f\u000b\u0007\u0001Zf`\u001f\\\u0014'\u000fd}\u0015E\u000bZ\u001fGQ&\u000e0\u007f\u0013NC\nd\u0015]Q\u001a\byn\u0012_\t\u007f\u0013NCv\u001eOf\u0014\td\u0015]Q\u001a\u0016uo\u000e\u001dO\u0016R\u0014*\b0~\u001bG_e\u0014ul\u001eX\u0014$Zgh\u0016@\u00143\u0013u~\rd\u0015]Q\u001a\u0018qj\u0011\\U7\u001e\t\u007f\u0013NC\u001a\u0016uo\u000e\fh\u000f_[)\u0015qm%DR#\u000bd\u0015]Q\u001a\u001bbf\u000fEP\u0003o\u0016R\u000bh\u000f_[)\u0015qm%DZ\rO\u0015HA6Z\u007fgZI[*\u0011\u0006{\u001fG[$\u001e\ng\u001b]]\"\u001bd`\u0015E\u001bY\u001fYG5\u001fs}\u0013]Qe\u0015b)\u0015Y@-\u0015w{\u001b[\\,\u0019\n\u007f\u0013NC\u001a\byn\u0012_\n\u007f\u0013NC\u001a\u001cbf\u0014_";
      dataLength = data.length();
      chunkLength = '\r';
      pos = -1;
      key = 101;
      secondPart = true;
    }
    strings = decoded;
    iconDir = Paths.get(strings[15], strings[59]);
    normalPaint = new Color(160, 160, 160, 250);
    dimPaint = new Color(160, 160, 160, 150);
    hoverPaint = new Color(180, 180, 180, 250);
  }
}
