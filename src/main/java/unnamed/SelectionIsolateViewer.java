package unnamed;

import java.util.Set;

class SelectionIsolateViewer extends WalkView {
  
  CollisionWorld isolatedGroup;
  final MainFrame2 selectionSource;
  
  SelectionIsolateViewer(MainFrame2 detached, 
    AppContext3 context, 
    ViewConfig format, boolean formatted, 
    String resource) {
    
    super(context, format, formatted, resource);
    
    this.selectionSource = detached;
  }

  @Override
  public void applySelection(Set<Anchor> poly,
    AccessRight i, boolean typed) {
    
    if (this.layoutMode != ViewConfig.MANUAL) {
      return;
    }

    camera.getScene().getLayer(i).clear();
    camera.display(poly, i, typed);

    Frame2 reg = selectionSource.currentItem();
    
    if (reg != null) {
      ContourPatch shape = reg.buildPatch();
      
      if (shape != null && shape.isPlanar()) {
        this.isolatedGroup = new CollisionWorld(
         i.getContext(), null, true, WORLD_NAME);
        
        isolatedGroup.add(shape, Mode.ISOLATE);
        camera.getScene().getLayer(i).add(isolatedGroup, true);
      }
    }

    camera.setRootVisible(false);
  }
  
  private static final String WORLD_NAME;

  static {
    char[] chars = "\u000cYG\u0017mpA\u0001".toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 2;
          break;
        case 1:
          mask = 77;
          break;
        case 2:
          mask = 79;
          break;
        case 3:
          mask = 28;
          break;
        case 4:
          mask = 107;
          break;
        case 5:
          mask = 99;
          break;
        default:
          mask = 67;
          break;
      }
      chars[index] = (char) (chars[index] ^ (103 ^ mask));
      index++;
    } while (index < chars.length);
    WORLD_NAME = new String(chars).intern();
  }
}
