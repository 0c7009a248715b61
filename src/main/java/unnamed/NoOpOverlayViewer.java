/*
 * A WalkView that adds nothing to the scene: buildBranch gives no branch group and acceptsView
 * rejects every view. The constructor only passes its settings to WalkView and keeps the
 * ChangeHandler.
 */
package unnamed;

import org.jogamp.java3d.BranchGroup;

class NoOpOverlayViewer extends WalkView {

  final ChangeHandler groupSource;
    
  NoOpOverlayViewer(ChangeHandler document, 
    AppContext3 platform, ViewConfig config,
    boolean document2, String organization) {
      
    super(platform, config, document2, organization); 
    
    this.groupSource = document;
  }

  @Override
  public BranchGroup buildBranch(Document2 panel,
    BranchGroup world) {

    return null;
  }

  @Override
  public boolean acceptsView(Document2 render) {
    return false;
  }
}
