package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

public class ActionBarPanel extends JPanel implements ActionListener {

   protected JButton currentButton;
   protected JButton arrowButton;

   protected List<ButtonFactory> items;
   protected List<Action> actions;
   protected ContextMenu menuBuilder;
   protected boolean notifyOnClick;

   public static int arrowWidth = 16;

   private static final String[] STRINGS;

   // decodes the obfuscated string table
   static {
      String[] decoded = new String[15];
      int count = 0;
      String data = "9\b$^Sw\u0000\u000b\u0003:l\u007f\u0006\u000292\u0005-\u001b>TV\u0006!\n8EA)\u000f#\f\"XK5F\u0000\u000e$\u0011@>\u000b\r\u0005,\u0000$EL\u00069\t?]H\u0006\u0006#\f\"XK5";
      int dataLength = "9\b$^Sw\u0000\u000b\u0003:l\u007f\u0006\u000292\u0005-\u001b>TV\u0006!\n8EA)\u000f#\f\"XK5F\u0000\u000e$\u0011@>\u000b\r\u0005,\u0000$EL\u00069\t?]H\u0006\u0006#\f\"XK5".length();
      char chunkLength = (char) 13;
      int key = 105;
      boolean secondPart = false;
      int pos = -1;
      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         data = "pwB$,\u000f|z`D%1\u000fW{\r#+Ep9`Bj,Hrn\u000fpz^/+S=)8\r->P=)\u0006ZqC>:R\u0005M{B&,\u001dI}N!\u007fAs9uN>6Os9cD>7\u0000iqq\r+-Rrn\bpz^/+S=+";
         dataLength = "pwB$,\u000f|z`D%1\u000fW{\r#+Ep9`Bj,Hrn\u000fpz^/+S=)8\r->P=)\u0006ZqC>:R\u0005M{B&,\u001dI}N!\u007fAs9uN>6Os9cD>7\u0000iqq\r+-Rrn\bpz^/+S=+".length();
         chunkLength = '\u000c';
         pos = -1;
         key = 18;
         secondPart = true;
      }
      STRINGS = decoded;
   }

   private static int mask(int index) {
      switch (index % 7) {
         case 0:
            return 11;
         case 1:
            return 6;
         case 2:
            return 63;
         case 3:
            return 88;
         case 4:
            return 77;
         case 5:
            return 50;
         default:
            return 15;
      }
   }

   public void setMenuBuilder(ContextMenu builder) {
      menuBuilder = builder;
   }

   public JButton getCurrentButton() {
      return currentButton;
   }

   public JButton getArrowButton() {
      return arrowButton;
   }

   public ActionBarPanel(List<ButtonFactory> items) {
      this(items, true);
   }

   public ActionBarPanel(List<ButtonFactory> items, boolean notifyOnClick) {
      this(items, notifyOnClick, new Dimension(51, 35));
   }

   public ActionBarPanel(List<ButtonFactory> items, Dimension size) {
      this(items, true, size);
   }

   public ActionBarPanel(List<ButtonFactory> items, boolean notifyOnClick, Dimension size) {
      this.notifyOnClick = notifyOnClick;
      this.items = items;
      setMaximumSize(size);
      build();
   }

   protected void build() {
      loadActions(items);
      buildMenu(items);
      setLayout(new LayoutBuilder(STRINGS[10], STRINGS[0], STRINGS[6]).create());
      showItem(items.get(0));
      arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
      arrowButton.addActionListener(this);
      Dimension d = new Dimension(arrowWidth, getMaximumSize().height);
      arrowButton.setMaximumSize(d);
      add(arrowButton, 1);
      setAlignmentY(0.5f);
   }

   private void buildMenu(List<ButtonFactory> items) {
      List menuItems = new ArrayList();
      for (int i = 0; i < items.size(); i++) {
         menuItems.add(items.get(i).createMenuItem(actions.get(i)));
      }
      menuBuilder = new ContextMenu(this, menuItems, new Point());
   }

   private void loadActions(List<ButtonFactory> items) {
      this.items = items;
      actions = new ArrayList();
      for (ButtonFactory item : items) {
         Action action = ButtonFactory.createAction(() -> {
            showItem(item);
            if (notifyOnClick) {
               item.getAction().actionPerformed(new ActionEvent(this, 1001, null));
            }
         });
         actions.add(action);
      }
   }

   private void showItem(ButtonFactory item) {
      if (currentButton != null) {
         remove(currentButton);
      }

      if (item == null) {
         Log.logger.error(STRINGS[9]);
         currentButton = new JButton();
      } else {
         currentButton = (JButton) item.createComponent();
         currentButton.setText("");
      }

      add(currentButton, 0);
      Dimension size = getMaximumSize();
      size.width -= arrowWidth;
      currentButton.setMaximumSize(size);
      currentButton.setMinimumSize(size);
      currentButton.setEnabled(true);
      invalidate();
      updateUI();
   }


   @Override
   public void actionPerformed(ActionEvent e) {
      JPopupMenu menu = menuBuilder.createPopupMenuAt(this, 0, 0);
      SwingUtilities.invokeLater(() -> {
         Point xy = this.getPopupLocation();
         menu.setLocation((int) xy.getX(), (int) xy.getY());
      });
   }

   public Point getPopupLocation() {
      Point xy = getLocationOnScreen();
      return new Point((int) xy.getX(), (int) xy.getY() + this.getHeight());
   }

   public static void showDemo() {
      JFrame frame = new JFrame(STRINGS[4]);
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.getContentPane().setLayout(new BorderLayout());

      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      JToolBar bar = new JToolBar(STRINGS[12]);

      List<ButtonFactory> list = new ArrayList();
      IconSpec spec = new IconSpec(STRINGS[7]);
      String name = STRINGS[8];
      list.add(new ButtonFactory(spec, IconSpec.DEFAULT, name, 32, ToggleState.ENABLED, true, JButton.class));
      list.add(new ButtonFactory(spec, IconSpec.DEFAULT, name, 32, ToggleState.ENABLED, true, JButton.class));

      ActionBarPanel combo = new ActionBarPanel(list, true, new Dimension(32 + arrowWidth, 32));

      bar.add(new JButton(STRINGS[2]));
      bar.add(combo);
      LayoutBuilder lb = new LayoutBuilder(STRINGS[14], "", STRINGS[1]);
      lb.setFill(true);
      bar.setLayout(lb.create());

      panel.add(new JLabel(STRINGS[13]), STRINGS[11]);
      frame.getContentPane().add(bar, STRINGS[5]);
      frame.getContentPane().add(panel, STRINGS[3]);
      frame.setSize(200, 100);
      frame.show();
   }

   public static void main(String[] args) {
      showDemo();
   }
}
