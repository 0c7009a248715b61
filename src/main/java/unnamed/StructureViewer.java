package unnamed;

import app.image.ProjectionType;
import geometry.Basis;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Point3f;
import geometry.ScreenPoint;
import geometry.Vector3d;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;

public class StructureViewer extends Document2 implements ActionListener, KeyHandler3, ValueListener {
  public static final String TITLE;
  
  public static final int MODE_COUNT = 5;
  public static final int COLOR_ATOM = 1;
  public static final int COLOR_CHAIN = 2;
  public static final int STYLE_BALL = 1;
  public static final int STYLE_STICK = 2;
  public static final String NAME;

  public static final double SCREEN_SCALE = 0.25;
  private static final double MOVE_SCALE = 10.0;

  private int[] initialPosition = new int[2];
  private int initialWidth = 500;
  private int initialHeight = 500;

  private TransformGroup modelTransform;
  private BranchGroup rootGroup;
  private StructureRenderer renderer;
  
  InfoPanel changeListener;

  private ViewToolBar toolBarController;
  
  private MainFrame2 selectionManager;
  
  private ViewListener eventListener;

  private Frame2 selected = null;

  private int mode = STYLE_BALL;
  private int colorMode = COLOR_ATOM;
  private int displayStyle = STYLE_STICK;

  private boolean showHydrogens = true;
  private boolean showLabels = true;
  private boolean showSurface = false;
  private boolean showBackbone = false;
  private boolean selectionOnly = false;

  private static final String[] strings;

  // decodes the string table, packed in two blocks with different keys
  static {
    String[] decoded = new String[18];
    int count = 0;
    String packed = "}\u0012 \u0005h!\u0017c\u0006N\u0018=\u0018y:\t^\t!\u0019\u007f<\r\u007f\u0018\u0014`\u00127\tp;W~\t!\u0019\u007f<\r\u007f\u0018}\u0003~\"\u0010^\t!\u0019\u007f<\r\u007f\u0018s\u001au-\u000fh\u000f\u0006N\u0018=\u0018y:\u0010~\t!\u0019\u007f<\r\u007f\u0018}\u0004y!\u001fe\t\u0005C\u0012!\u0018t\tl\t<\u00012*\u0019a\u0011";
    int packedLength = packed.length();
    int pieceLength = 8;
    int offset = -1;
    int key = 49;
    boolean secondBlock = false;
    while (true) {
      offset++;
      decoded[count++] = decode(packed.substring(offset, offset + pieceLength), key);
      offset += pieceLength;
      if (offset < packedLength) {
        pieceLength = packed.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "\n}Um\u000bHy\u000bl\to\u0001Xx\u0011\u0019=lK}\u001cY,\raB8\u001bY`\u001cjS}\f\u001ce\rlJ'\t\n}Um\u000bHy\u000bl\n\u0018}HuFOx\u0010jL\n\u001aaFq\u0006\u0012n\u0018eK\u0012\n}Um\u000bHy\u000bl\th\u0007Oe\r`Hv\u000b=lK}\u001cY,\u0010}Bu\u0003\u0011`S\u000b\u001aaFq\u0006\u0012\u007f\r`Ds";
      packedLength = packed.length();
      pieceLength = 15;
      offset = -1;
      key = 69;
      secondBlock = true;
    }
    strings = decoded;
    TITLE = strings[2];
    NAME = strings[11];
  }

  private static String decode(String piece, int key) {
    char[] chars = piece.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 76;
          break;
        case 2:
          mask = 98;
          break;
        case 3:
          mask = 93;
          break;
        case 4:
          mask = 45;
          break;
        case 5:
          mask = 121;
          break;
        default:
          mask = 73;
          break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }


  public boolean isSelectionOnly() {
    return selectionOnly;
  }

  public void setSelectionOnly(boolean val) {
    if (selectionOnly == val) {
      return;
    }

    this.selectionOnly = val;

    updateRenderer();
    centerOnSelected();
  }

  public Frame2 getSelected() {
    return selected;
  }

  public boolean isRenderingEnabled() {
    return Config3.smoothing;
  }

  public boolean isShowHydrogens() {
    return showHydrogens;
  }

  public boolean isShowLabels() {
    return showLabels;
  }

  public boolean isShowSurface() {
    return showSurface;
  }

  public boolean isShowBackbone() {
    return showBackbone;
  }

  public int getRenderMode() {
    return mode;
  }

  public int getColorMode() {
    return colorMode;
  }

  public int getDisplayStyle() {
    return displayStyle;
  }

  public void setShowHydrogens(boolean val) {
    this.showHydrogens = val;
  }

  public void setShowLabels(boolean val) {
    this.showLabels = val;
  }

  public void setShowSurface(boolean val) {
    this.showSurface = val;
  }

  public void setShowBackbone(boolean val) {
    this.showBackbone = val;
  }

  public void setMode(int val) {
    this.mode = val;
  }

  public void setColorMode(int val) {
    this.colorMode = val;
  }

  public void setDisplayStyle(int val) {
    this.displayStyle = val;
  }

  public void setChangeListener(InfoPanel listener) {
    this.changeListener = listener;
  }

  public void setSmoothing(boolean val) {
    Config3.smoothing = val;

    if (selected != null) {
      selected.invalidate();
    }

    selectionManager.lookAt(selected);
  }

  public boolean hasPickedAtom() {
    if (renderer == null || !renderer.isReady()) {
      return false;
    }

    return true;
  }

  public StructureRenderer getRenderer() {
    return renderer;
  }

  public StructureViewer(MainFrame2 selectionManager, 
    AppContext3 context, boolean creat) {
    
    super(context, false, true, Settings3.VIEW3D);

    setHeaderVisible(false);
    setStatusVisible(false);
    
    this.adjustable = false;
    setToolsVisible(false);
    setMenuVisible(false);
    setResizable(false);
    
    this.layoutMode = ViewConfig.MANUAL;

    setTitle(strings[4]);
    setViewName(strings[11]);
    pendingRequest = null;

    this.selectionManager = selectionManager;

    PropertyBag preferences = (getContext().getPreferences());
    this.initialPosition = preferences.get(strings[14], int[].class, initialPosition);
    this.initialWidth = preferences.getInt(strings[9], 500);
    this.initialHeight = preferences.getInt(strings[6], 500);

    getSurface().setStyle(EdgeStyle.ESON);
    getSurface().setInteractive(false);

    setPanelLeft(true);
    setPanelRight(false);
    setPanelTop(true);
    setPanelBottom(false);

    registerEvent(CameraEvent.CHANGE_SCREEN_SCALE);
    
    this.eventListener = new ViewListener(this);
    AppContext3.getEventBus().addListener(eventListener);

    buildScene(creat);

    setBounds(initialPosition[0], initialPosition[1],
      initialWidth, initialHeight);
    
    setNavigationMode(NavigationMode.BIRDS_EYE);
  }

  private void buildScene(boolean creat) {
    TransformGroup tg = camera.getRootGroup();

    modelTransform = SceneLoader.load(strings[3],
      true);
    modelTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
    tg.addChild(modelTransform);

    rootGroup = new BranchGroup();
    Session[] sessions = ViewToolBar.getSharedArray();
    
    rootGroup.setPickable(true);
    rootGroup.setCapability(BranchGroup.ALLOW_DETACH);
    rootGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
    rootGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);

    modelTransform.addChild(rootGroup);

    renderer = new StructureRenderer();
    rootGroup.addChild(renderer);

    camera.setNear(0.01);
    camera.setFar(1000.0);
    camera.setBackgroundColor(Config3.highlightColor);
    camera.setProjection(ProjectionType.ORTHOGRAPHIC);
    camera.getView().setScreenScale(SCREEN_SCALE);
    
    getSurface().setGridVisible(false);
    getSurface().reset();

    toolBarController = new ViewToolBar(this);
    
    if(creat){
      setLayout(new BorderLayout());
      JToolBar bar = toolBarController.getToolBar();
      add(strings[7],bar);
      add(strings[1], getSurface());
      toolBarController.refresh();
    }
    // without a toolbar, or without shared sessions, the surface fills the view
    if(!creat || sessions == null){
      setLayout(new BorderLayout());
      add(strings[5], getSurface());
    }
    
    if(getOverlay() != null){
      getOverlay().setVisible(false);
    }
    
    toolBarController.refresh();
    camera.addMouseListener(this);
    camera.addMouseMotionListener(this);
    camera.addMouseWheelListener(this);

    
    CoordinateFrame cf = new CoordinateFrame();
    cf.setAxes(new Vector3d(1.0, 0.0, 0.0),
      new Vector3d(0.0, 0.0, -1.0), false, false);

    camera.applyTransform(cf.getMatrix(), null, false);

    Point3d camPos = new Point3d();
    Vector3d view = new Vector3d();
    Vector3d up = new Vector3d();
    camera.placeCamera(up, camPos, view, null);
    
    Point3d lookPoint = new Point3d(camPos);
    lookPoint.add(up);

    view.z = 1.0;
    
    camera.setViewBounds(camPos, null, lookPoint, null, view, null, true, true);
  }
  
  @Override
  public TransformMode getDefaultMode() {
    return TransformMode.TRANSLATE;
  }

  @Override
  protected TransformMode getModeFor(Details2 edge) {
    if (edge == null) {
      return null;
    }
    
    return TransformMode.TRANSLATE;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {

  }

  public void copySelected() {
    if (selected == null) {
      return;
    } else if (selectionManager == null) {
      return;
    } else if (!selected.supports((byte) 2)) {
      return;
    }

    ArrayList<Frame2> temp = new ArrayList<Frame2>();
    temp.add(selected);

    selectionManager.startRun(temp);
  }
  
  public void cutSelected() {
    if (selected == null) {
      return;
    } else if (selectionManager == null) {
      return;
    } else if (!selected.supports((byte) 2)) {
      return;
    }
    
    selectionManager.refreshItem(selected);
  } 
  
  public void pasteSelected() {
    if (selected == null) {
      return;
    } else if (selectionManager == null) {
      return;
    } else if (!selected.supports((byte) 2)) {
      return;
    }
    
    selectionManager.refreshItemIfDirty(selected);
  }
  
  public void editSelected() {
    if (selected == null) {
      return;
    } else if (selected.isEditable()) {
      selected.commit();
    }
  }
  
  public void confirmDeleteSelected() {
    if (selected == null) {
      return;
    }

    Messages message = new Messages(strings[10]);
    Messages title = new Messages(strings[15]);

    if (JOptionPane.showConfirmDialog(this, 
      message.toString(),
      title.toString(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {

      selected.setDeleted(true);
    }
  }

  public void resetView() {
    camera.setProjection(ProjectionType.ORTHOGRAPHIC);

    updateRenderer();
    centerOnSelected();

    if (changeListener != null) {
      changeListener.setModel(selected);
    }
  }

  public void refreshView() {
    updateRenderer();
    centerOnSelected();
  }

  public void updateRenderer() {
    renderer.render(selected, currentStyleKey(), isShowLabels(),
      isShowBackbone(), isShowSurface(), isSelectionOnly());
  }

  public void applyChanges() {
    renderer.refresh(selected, currentStyleKey(),
      isShowLabels(), isShowBackbone(), isShowSurface(), isSelectionOnly());

    toolBarController.refresh();

    if (changeListener != null) {
      changeListener.setModel(selected);
    }

    if (selected != null) {
      AppContext2.getInstance().updateSelection(selected);
    }
  }

  public String currentStyleKey() {
    if (colorMode == COLOR_ATOM) {
      if (mode == STYLE_BALL) {
        return strings[8];
      } else {
        return strings[12];
      }
    } else if (displayStyle == STYLE_STICK) {
      return strings[17];
    } else {
      return strings[13];
    }
  }

  private void alignView(Point3d camPos, Point3d lookPoint) {
    if (selected == null) {
      return;
    }

    CoordinateFrame c = AxisAligner.computeOrientation(selected, 
      currentStyleKey(), isSelectionOnly());

    if (c == null) {
      return;
    }

    Basis subjectUp = c.getBasis();

    Matrix4 transform = camera.computeTransform(camPos, null, lookPoint,
      null, new Vector3d(subjectUp), selected.getTransform());

    if (transform == null) {
      return;
    }

    camera.applyTransform(transform, null, false);
  }

  public void centerOnSelected() {
    if (selected == null) {
      return;
    } 

    CoordinateFrame c = AxisAligner.computeOrientation(selected, 
      currentStyleKey(), isSelectionOnly());    

    if (c == null) {
      return;
    }

    Point3f centerPoint = c.getOrigin();
    Basis dirVect = c.getDirection();

    Point3d centerPointModel = new Point3d(centerPoint);

    Point3d centerPointWorld = Config2.localToWorld(centerPoint,
      selected.getTransform());

    Point3d centerPointWorldModel = Config2.localToWorld(centerPointModel,
      selected.getTransform());

    Vector3d dirVectWorldModel = Config2.localToWorld(dirVect,
      selected.getTransform());

    // move the eye point away from the center along the direction
    centerPointWorldModel.x += MOVE_SCALE * dirVectWorldModel.x;
    centerPointWorldModel.y += MOVE_SCALE * dirVectWorldModel.y;
    centerPointWorldModel.z += MOVE_SCALE * dirVectWorldModel.z;

    Point3d lookPoint = new Point3d(centerPointWorld);
    alignView(centerPointWorldModel, lookPoint);
  }

  @Override
  public void onModified(ChangeEvent3 update) {
  }

  @Override
  public PickHit pickAt(int screen_x, int screen_y,
  RenderContext renderContext, final boolean selectionOnly,
  final boolean objectsOnly, int depthIndex,
  boolean hiddenObjects) {

    AxisAligner ua = new AxisAligner(camera);

    if (!ua.hasData()) {
      return null;
    }

    Point3d pickRay = null;
    new ScreenPoint(screen_x, screen_y);

    if (renderer != null && selected != null) {
      PropertyBag query = renderer.pick(getSurface(), screen_x, screen_y);

      if (!(query != null && query.getFlag(strings[16], false))) {
        return null;
      }

      Point3d position = (Point3d)query.get(strings[0]);

      Config2.localToWorld(position, selected.getTransform());

      PickHit result = new PickHit(new Candidate(position));
      
      return result;
    }

    return null;
  }

  @Override
  protected void onShown() {
    super.onShown();

    SwingUtilities.invokeLater(new ViewerRefreshTask(this));
  }

  @Override
  public void onViewEvent(ModelEvent value) {
    EventType key = value.getType();
    
    switch(key){
    case SELECTION_CHANGED:
      {
        Anchor edge = CollectionUtils.first(value.getTarget());
        this.selected = ((edge instanceof Frame2)
          ?((Frame2)edge):(null));

        updateRenderer();
        centerOnSelected();

        toolBarController.refresh();

        if (changeListener != null) {
          changeListener.setModel(selected);
        }

        selectionManager.showSelection();
      }
      
      break;

    default:
      break;
    }
  }

  @Override
  public void onValueChanged(ValueEvent attr) {
    Frame2 edge = attr.getSource();
    if (selected != edge) {
      return;
    }

    DetectionState key = (DetectionState) attr.getHandler();

    switch (key) {
      case DETECTION_FINISHED:

        renderer.refresh(selected, currentStyleKey(), isShowLabels(),
          isShowBackbone(), isShowSurface(), isSelectionOnly());

        centerOnSelected();
        break;

      default:
        break;
    }
  }
}
