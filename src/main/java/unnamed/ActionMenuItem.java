/*
 * A menu item that runs a supplied Runnable when chosen. It registers itself as its own action
 * listener, so a click goes from actionPerformed to run and then to the stored action. Painting
 * makes it transparent and tinted, and an item with no action is never drawn armed.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class ActionMenuItem extends JMenuItem 
  implements ActionListener, Runnable{
  
  private Runnable action;
  final MenuOwner parentMenu;
  
  public ActionMenuItem(MenuOwner menu, String dummy,
    Icon frozen, Runnable funk) {
    
    super(dummy,frozen);
    
    this.parentMenu = menu;
    this.action = funk;
    
    setFont(menu.font);
    addActionListener(this);
  }

  @Override
  public void paint(Graphics g) {

    String[] dot = LocaleStrings.getStrings();
    setOpaque(false);
    
    if (!hasAction()) {
      
      setArmed(false);
      
      if (dot != null) {
        setForeground(UiHelper.getTintedDefaultColor());
      }
    } else {
      setForeground(UiHelper.getTintedDefaultColor());
    }
    
    super.paint(g);
  }
  
  private boolean hasAction(){
    // An item has no action when the field is null or is the CollectionUtils.EMPTY instance; run
    // still calls the EMPTY instance.
    if(action == null || action == CollectionUtils.EMPTY){
      return false;
    }
    
    return true;
  }
  
  @Override
  public void actionPerformed(ActionEvent event){
    run();
  }
  
  @Override
  public void run(){
    if(action != null){
      action.run();
    }
  }
}
