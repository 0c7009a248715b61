package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class MainFrame3 extends JFrame {

   private JPanel contentPanel;
   static ColorButton imageView;
   private JTextField textField;
   private JCheckBox checkBox;

   public static void main(String[] args) {
      EventQueue.invokeLater(() -> {
         try {
            MainFrame3 mainFrame = new MainFrame3();
            mainFrame.setVisible(true);
         } catch (Exception e) {
            Log.logger.error(e);
         }

      });
   }

   public MainFrame3() {
      String flag = ColorButton.getFlag();
      this.setDefaultCloseOperation(3);
      this.setBounds(100, 100, 450, 300);
      this.contentPanel = new JPanel();
      this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      this.contentPanel.setLayout(new BorderLayout(0, 0));
      this.setContentPane(this.contentPanel);
      JPanel opPanel = new JPanel();
      this.contentPanel.add(opPanel, strings[7]);
      opPanel.setLayout(new MigLayout("", strings[4], strings[1]));
      imageView.setBounds(0, 0, 32, 32);
      LineBorder lineBorder = new LineBorder(Color.BLACK, 2);
      imageView.setBorder(lineBorder);
      imageView.setResetAction(new ResetAction2(this, null, strings[6], imageView));
      opPanel.add(imageView, strings[3]);
      this.checkBox = new JCheckBox(strings[2]);
      opPanel.add(this.checkBox, strings[5]);
      this.textField = new JTextField();
      opPanel.add(this.textField, strings[0]);
      this.textField.setColumns(10);

      if (flag != null) {
         Session.setFlags(new String[4]);
      }

   }

   private static final String[] strings;

   // Decodes the string table used by this class; it is stored in two blocks with their own keys.
   static {
      String[] decoded = new String[8];
      int index = 0;
      String data = "?_@\u001duuRm\u001a\u001eQdiR;HC\u0006-\u0004\u0007gw,\u0007\u0019TM\u00139 \u0016\b?_@\u001duuRl";
      int dataLength = "?_@\u001duuRm\u001a\u001eQdiR;HC\u0006-\u0004\u0007gw,\u0007\u0019TM\u00139 \u0016\b?_@\u001duuRl".length();
      char chunkLength = 19;
      int offset = -1;
      int key = 26;
      boolean secondPass = false;

      while(true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         boolean check = chars.length > 1;

         while(!check || pos < chars.length) {
            int mask;
            switch(pos % 7) {
               case 0:
                  mask = 70;
                  break;
               case 1:
                  mask = 32;
                  break;
               case 2:
                  mask = 54;
                  break;
               case 3:
                  mask = 107;
                  break;
               case 4:
                  mask = 79;
                  break;
               case 5:
                  mask = 95;
                  break;
               default:
                  mask = 104;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            pos++;
            check = true;
         }

         decoded[index++] = (new String(chars)).intern();
         offset += chunkLength;
         if (offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if (secondPass) {
            break;
         }

         data = "\u0013sc\u00023>\u0011\u0015\b+KT\ta`Fx\u0005\u001aKK\u00005\u0006\u000bKV\u0011$#";
         dataLength = "\u0013sc\u00023>\u0011\u0015\b+KT\ta`Fx\u0005\u001aKK\u00005\u0006\u000bKV\u0011$#".length();
         chunkLength = 8;
         offset = -1;
         key = 14;
         secondPass = true;
      }

      strings = decoded;
      imageView = new ColorButton();
   }
}
