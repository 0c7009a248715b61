package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

@Deprecated
public class ImageExportDialog extends JDialog implements KeyHandler {

   protected final static String title;

   private final JPanel contentPanel = new JPanel();
   private final ButtonGroup buttonGroup = new ButtonGroup();
   private PathChooserPanel pathPicker;
   private AnnotationDialog owner;

   ActionListener escapeAction = e -> closeDialog();

   private AppContext4 listener;

   public ImageExportDialog(AnnotationDialog owner, BufferedImage image, AppContext4 listener) {
      super(owner);
      Session[] editors = Stopwatch.getHandles();
      this.listener = listener;
      this.owner = owner;
      setModal(true);
      setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
      setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

      KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
      getRootPane().registerKeyboardAction(escapeAction, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      setBounds(100, 100, 450, 247);
      getContentPane().setLayout(new BorderLayout());
      contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      getContentPane().add(contentPanel, strings[9]);
      contentPanel.setLayout(new MigLayout("", strings[17], strings[13]));

      {
         JPanel pathPanel = new JPanel();
         pathPicker = new PathChooserPanel(pathPanel, null, null, strings[18], strings[16],
               strings[3], false, false, true);
         contentPanel.add(pathPicker, strings[19]);
      }
      {
         JPanel formatPanel = new JPanel();
         formatPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
         contentPanel.add(formatPanel, strings[2]);
         formatPanel.setLayout(new MigLayout("", strings[8], strings[15]));
         {
            JLabel lblSaveFormat = new JLabel(strings[1]);
            formatPanel.add(lblSaveFormat, strings[4]);
         }
         {
            JRadioButton rdbtnPng = new JRadioButton(ImageFormat.PNG.toString());
            rdbtnPng.setActionCommand(ImageFormat.PNG.toString());
            buttonGroup.add(rdbtnPng);
            rdbtnPng.setSelected(true);
            formatPanel.add(rdbtnPng, strings[11]);
         }
         {
            JRadioButton rdbtnJpg = new JRadioButton(ImageFormat.JPG.toString());
            rdbtnJpg.setActionCommand(ImageFormat.JPG.toString());
            buttonGroup.add(rdbtnJpg);
            formatPanel.add(rdbtnJpg, strings[10]);
         }
      }
      {
         JPanel buttonPane = new JPanel();
         buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
         getContentPane().add(buttonPane, strings[0]);
         {
            JButton cancelButton = new JButton(strings[7]);
            cancelButton.addActionListener(e -> setVisible(false));
            buttonPane.add(cancelButton);
         }
         {
            JButton okButton = new JButton(strings[12]);
            okButton.addActionListener(e -> {
               ImageFormat format = ImageFormat.forName(buttonGroup.getSelection().getActionCommand());
               Path saveDir = pathPicker.getPath();
               File destination = saveDir.toFile();
               if (destination.isDirectory()) {
                  int c = 0;
                  do {
                     String count = c == 0 ? "" : Integer.toString(c);
                     destination = saveDir.resolve(strings[14] + count + format.getExtension())
                           .toFile();
                     c++;
                  } while (destination.exists());
               }
               saveImage(image, destination, format);
            });
            buttonPane.add(okButton);
            getRootPane().setDefaultButton(okButton);
         }
      }
      if (editors != null){
         Session.setFlags(new String[1]);
      }
   }

   @Override
   public boolean isEscapable(KeyEvent e) {
      return true;
   }

   public void saveImage(BufferedImage buf, File file, ImageFormat format){
      boolean b = ImageWriter.write(buf, file, format);
      if(!b){
         Log.logger.error(strings[5]);
      }
      owner.setLastDirectory(file.toPath());
      owner.close();
      setVisible(false);
   }

   @Override
   public void setVisible(boolean visible) {
      Session[] editors = Stopwatch.getHandles();
      if (visible) {
         this.setLocationRelativeTo(owner);
         listener.register(this);
         if (editors != null){
            listener.unregister(this);
         }
      } else{

         {
            listener.unregister(this);
         }
      }

      super.setVisible(visible);
   }
   private void closeDialog(){
      setVisible(false);
   }
   private static final String[] strings;

   // Decodes the string table used by this class; it is stored in two blocks with their own keys.
   static {
      String[] decoded = new String[20];
      int index = 0;
      String data = "k_3\u0002k\fkQ0\u0013#0\u0000J]'\u00029\r[U*\u001a#fO\t\u001c!\u0004l!\u001c~_*\u0012f$OLX#Vj;\u000e_Uf\u001fpv\u001cYF#\u0012#?\u0001\b[U*\u001a#fO\b\u001clX#Vj;\u000e_Uf\u0015l#\u0003\\\u0010(\u0019wv\r]\u00105\u0017u3\u000b\nkQ0\u0013#?\u0002YW#\u0006{Q(\u0015f:\u0006cm\u001d+X\u000b\u0006{U(\u0002f$";
      int dataLength = "k_3\u0002k\fkQ0\u0013#0\u0000J]'\u00029\r[U*\u001a#fO\t\u001c!\u0004l!\u001c~_*\u0012f$OLX#Vj;\u000e_Uf\u001fpv\u001cYF#\u0012#?\u0001\b[U*\u001a#fO\b\u001clX#Vj;\u000e_Uf\u0015l#\u0003\\\u0010(\u0019wv\r]\u00105\u0017u3\u000b\nkQ0\u0013#?\u0002YW#\u0006{Q(\u0015f:\u0006cm\u001d+X\u000b\u0006{U(\u0002f$".length();
      char chunkLength = '\u0005';
      int offset = -1;
      int key = 62;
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
                  mask = 6;
                  break;
               case 1:
                  mask = 14;
                  break;
               case 2:
                  mask = 120;
                  break;
               case 3:
                  mask = 72;
                  break;
               case 4:
                  mask = 61;
                  break;
               case 5:
                  mask = 104;
                  break;
               default:
                  mask = 81;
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

         data = "\u001b\u0015jZc$\u000fH\b\u001b\u0015jZc'\u000fH\u00027;\u0004#-]k\u0005\u0011\u001dgQ&\u0002#-\u0007W\u0019kW$s\\\u0006#\u0017tY4K\u0012<\u0015uB*xN\f\u0019iXcp@\u0014\u0014cD\r\u001b\u0015jZc&\u000fH\\aD,a";
         dataLength = "\u001b\u0015jZc$\u000fH\b\u001b\u0015jZc'\u000fH\u00027;\u0004#-]k\u0005\u0011\u001dgQ&\u0002#-\u0007W\u0019kW$s\\\u0006#\u0017tY4K\u0012<\u0015uB*xN\f\u0019iXcp@\u0014\u0014cD\r\u001b\u0015jZc&\u000fH\\aD,a".length();
         chunkLength = '\u0008';
         offset = -1;
         key = 126;
         secondPass = true;
      }

      strings = decoded;
      title = strings[6];
   }
}
