/*
 * Shows the selected anchors and, in manual layout, isolates a planar patch built from the pick
 * source's current selection. applySelection clears the layer for the given access right and
 * redisplays the anchors. It then builds the patch from the selection's data, scaled by 0.5, and
 * its transform. The patch goes into a CollisionWorld named WORLD_NAME, and the scene root ends up
 * hidden.
 */
package unnamed;

import java.util.Set;

class SurfaceIsolateViewer extends WalkView {

  CollisionWorld isolatedGroup;
  final MainFrame pickSource;
  
  SurfaceIsolateViewer(MainFrame poke, 
    AppContext3 cc, ViewConfig layoutMode,
    boolean embedded, String numAxes) {

    super(cc, layoutMode, embedded,
      numAxes);

    this.pickSource = poke;
  }

  @Override
  public void applySelection(Set<Anchor> value,
    AccessRight depth, boolean update) {

    // In any other layout mode the layer, the isolated group and root visibility are all left as
    // they were.
    if (layoutMode != ViewConfig.MANUAL) {
      return;
    }

    camera.getScene().getLayer(depth).clear();
    camera.display(value, depth, update);

    Anchor targ = pickSource.getSelection();
    
    if (targ != null) {
      ErrorAccumulator circle = targ.getData();

      if (ErrorAccumulator.isValid(circle)) {
        double factor = 0.5;

        circle.scale(factor);

        ContourPatch shape 
          = ContourPatch.build(circle, targ.getTransform());

        // A null or non-planar patch adds nothing, and isolatedGroup keeps whatever it held from
        // an earlier call.
        if (shape != null && shape.isPlanar()) {

          this.isolatedGroup = new CollisionWorld(
            depth.getContext(), null, true, WORLD_NAME);

          isolatedGroup.add(shape, Mode.ISOLATE);
          camera.getScene().getLayer(depth).add(isolatedGroup, true);
        }
      }
    }

    camera.setRootVisible(false);
  }
  
  private static final String WORLD_NAME;

  static {
    // The name is derived at class load by XOR-ing each char with 64 ^ mask, where the mask is
    // chosen by index mod 7.
    char[] chars = "OoYRA  B<EKR2$Ey".toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 102;
          break;
        case 1:
          mask = 92;
          break;
        case 2:
          mask = 118;
          break;
        case 3:
          mask = 126;
          break;
        case 4:
          mask = 96;
          break;
        case 5:
          mask = 20;
          break;
        default:
          mask = 5;
          break;
      }
      chars[index] = (char) (chars[index] ^ (64 ^ mask));
      index++;
    } while (index < chars.length);
    WORLD_NAME = new String(chars).intern();
  }
}
