package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class PatchSettingsDialog extends JDialog {
   private static final long serialVersionUID = 1L;
   private JColorChooser colorChooser;
   private JButton primaryColorButton;
   private JButton secondaryColorButton;
   private StrokeStyle settings = null;
   private int colorTarget;
   private final ButtonGroup modeGroup = new ButtonGroup();
   private int result = 2;
   private PatchMode mode = PatchMode.VIRTUAL;
   private JSlider strengthSlider;
   private JRadioButton noneRadio;
   private JRadioButton lowRadio;
   private JRadioButton mediumRadio;
   private JRadioButton highRadio;
   private JTextField amountField;
   private JLabel amountLabel;
   private JTextField ratioField;
   private JLabel ratioLabel;
   private DoubleSlider offsetSlider;
   private DoubleSlider gammaSlider;
   private DoubleSlider exposureSlider;
   private JSlider levelSlider;
   private JTextArea infoArea;
   private JLabel strengthLabel;
   private int state = 0;
   private JButton okButton;
   private JButton cancelButton;
   private JButton defaultsButton;
   private String okLabel;
   private String cancelLabel;
   private ProjectManager mgr;
   private static final String[] strings;

   // Decodes the string table: two encoded blocks of length-prefixed chunks, XORed with a per-block key and a 7-step salt.
   static {
      String[] table = new String[84];
      int index = 0;
      String source = "}S)Vc\u0012b^6U{\u0006~W\u0016+[j\u0006aPB<[\u0006~P9@jR\bRS3_/\u00161\u0006\u0001\u000b\u0003\u0011\u001b\u007f\u0004}S9G\u0005rZ0@j\bRS3_/\u00141\u0003\u0010bS<\\aBpCO\u007fP`J~DD\u0001\u000b\u0010RS3_/\u00171\u0002\u001a\u007f@\u007fG\u007f\u0011\u0005\u0004y_8[\u0005vW2^n\u0017RS3_/\u00171\u0007\u001a\u007f@\u007fG\u007f\u0011\u0005s\u0013hT~FN\bRS3_/\u00171\u0002\u0006|S;ZzK\fuS+RfJ1]S)Vc\u0012vW2^n\u0006~W\u0016+[j\u0006aPB<[\u000fRS3_/\u00171\u0003\u001a\u007fT}IfI\u0004\u007fY1V\bRS3_/\u00141\b\u000f}_8[{\u0006b\\Y0GgO\u007fV\tbS<\\aBpCO\bRS3_/\u00171\u0005\bRS3_/\u00161\t\tb[0\\{Nx_Q\u0014jk\u0004nT{Jlm\u0002hR}Ljk\u0004nT{\bRS3_/\u00161\u0003\u0004\u0014\u0018mU\u0015tN/\\|ScT\u00160U/RyT\u0016/R{Ey\u000fRS3_/\u00151\u0003\u001a\u007fT}IfI\u0018\u007fY\u007fZbGvT\u0016,\\zTrT\u0016,VcCrES;\u0004\u0014\u0018nU\t\u0011E:G{O\u007fVE\bRS3_/\u00161\u0005\u000eaD6^nTh\u0011U0_`Sc\bRS3_/\u00151\b\u0001\u001f\u0002~}\u0014u_,PnTu\u0011B7V/EyPX8V|\u0019)US2\\/VpEU7V|\u0006pAF3J/R~\u0011B7V/IcXQ6]nJ1X[>TjU";
      int sourceLength = source.length();
      char width = '\u0005';
      int position = -1;
      int key = 16;
      boolean secondBlock = false;

      while (true) {
         position++;
         char[] chars = source.substring(position, position + width).toCharArray();
         int charIndex = 0;

         do {
            int salt;
            switch (charIndex % 7) {
               case 0:
                  salt = 33;
                  break;
               case 1:
                  salt = 38;
                  break;
               case 2:
                  salt = 79;
                  break;
               case 3:
                  salt = 35;
                  break;
               case 4:
                  salt = 31;
                  break;
               case 5:
                  salt = 54;
                  break;
               default:
                  salt = 1;
            }

            chars[charIndex] = (char)(chars[charIndex] ^ (key ^ salt));
            charIndex++;
         } while (charIndex < chars.length);

         table[index++] = new String(chars).intern();
         position += width;
         if (position < sourceLength) {
            width = source.charAt(position);
            continue;
         }

         if (secondBlock) {
            break;
         }

         source = "\u0007\u0006f\nzCdQ\r\r\u0000e\b)\\&\u0011\u0017~\t4\u0000\u00107\u0017x\t4\u0014d\u0017\u000ee\t.\u001b-\n\u0004\u0002DF\u0010?>Q\u0001(\u001c398W==\u0001+\u0013>\r\r\u0000e\b)\\&\u0011\u0017~\t4\u0000\u000fD\u000ek\u00129\u001b-\n\u0004*\u0007(\u0016%\u0017\u000b+\u0016~\u0003(S3\r\u0007~\u000e\b7\u0017x\u00034\u00140\f\u00107\u0006i\t4\u0017%\u0016\u001a*\u00055\u001f+\u0011\u0011\b\u0007\u0006f\nzCdR\u0006'\u0002d\u0005?\u001f\u00074\u0011c\u000b;\u0001=\b\u0007\u0006f\nzCdU\u0006\u0007\u0002d\u0005?\u001f\u0019-\rd\u0003(S3\r\u0007~\u000ez\u001c\"D\u0017b\u0003z\u00000\u0016\fa\u0003\u0017\u0007\u0006f\nzCdTO*\u0015*\u0012*DW&F=\u0001+\u0013\u001b\u0019+\u0016~\u0003(S3\r\u0007~\u000ez\u001c\"D\u0017b\u0003z\u00000\u0016\fa\u0003\f*\f*\u00157\u001c+\u0010\u000bc\b=\u0004AM8\u0000\u0017\u0007\u0006f\nzBdQO*\u0015*\u0012*DP&F=\u0001+\u0013\u001b\b!\u001bz\t)\u00066\u0001\u000e4\u0002~\u00052S7\u0001\u0017~\u000f4\u00147\u0017\u0007\u0006f\nzBd\\O*\u0015*\u0012*DP&F=\u0001+\u0013\u001b\u000b-\rd\u0003(S3\r\u0007~\u000e\u00056\nm\u000e.\b\u0007\u0006f\nzBdW\u000e4\u0011c\u000b;\u0001=D\u0000e\n5\u00066\u0017\u0007\u0006f\nzBdSO*\u0015*\u0012*DP&F=\u0001+\u0013\u001b\u0003(\f}\u0004AM;\u0000\u0002\u000b\b\u0010)\u0006n\u000f/\u001ed\u0017\u000ee\t.\u001b-\n\u0004\u00141\ra\b5\u0004*D\u0013k\u00129\u001bd\t\fn\u0003`S\b \u0006l\u0007/\u001f0\u0017\b\u0007\u0006f\nzCdW!,\f}F)\u00076\u000b\rm\n#S0\f\u0006*\u0016;\u0007'\fCc\u0015z\u00124\u0014\u000fc\u0003>\b\u0007\u0006f\nzCd]\u0007'\ff\t/\u00017\u0004AM;\u0000\b\u0007\u0006f\nzAdP\u0017\u0007\u0006f\nzBdUO*\u0015*\u0012*DP&F=\u0001+\u0013\u001b";
         sourceLength = source.length();
         width = '\u0008';
         position = -1;
         key = 69;
         secondBlock = true;
      }

      strings = table;
   }

   public PatchSettingsDialog(Window owner, PatchMode mode) {
      super(owner, mode.getLabel() + Messages.getString(strings[34]), Dialog.ModalityType.APPLICATION_MODAL);
      this.mode = mode;
      this.mgr = ProjectManager.getInstance();
      this.okLabel = Messages.getString(strings[39]);
      this.cancelLabel = Messages.getString(strings[53]);
      this.colorChooser = new JColorChooser();
      this.colorChooser.setPreviewPanel(new JPanel());
      this.getContentPane().setLayout(new MigLayout("", strings[46], strings[27]));
      this.initInfoArea();
      this.initStrengthControls();
      this.initAmountFields();
      this.initModeRadios();
      this.initColorButtons();
      this.initGammaSlider();
      this.initExposureSlider();
      this.initLevelSlider();
      this.initOffsetSlider();
      this.initActionButtons();
      this.pack();
      this.setLocationRelativeTo(owner);
      this.applySettings(new StrokeStyle(Settings.getInstance().forMode(this.mode)));
      this.updateInfo();
      this.updateEnabledState();
   }

   private void initStrengthControls() {
      String[] keys = strings;
      String tip = Messages.getString(keys[78]);
      this.strengthLabel = new JLabel(Messages.getString(keys[50]) + "");
      this.getContentPane().add(this.strengthLabel, keys[55]);
      this.strengthLabel.setToolTipText(tip);
      this.strengthSlider = new JSlider(1, 128);
      this.strengthSlider.setToolTipText(tip);
      this.strengthSlider.setValue(0);
      this.getContentPane().add(this.strengthSlider, keys[83]);
      FormBuilder.setupSliderWithFormatter(this.strengthSlider, integer -> integer + strings[45]);
      this.strengthSlider.addChangeListener(new ValueChangeHandler(this));
   }

   private void initAmountFields() {
      String[] keys = strings;
      String tip = Messages.getString(keys[57]);
      this.amountLabel = new JLabel(Messages.getString(keys[66]) + keys[10]);
      this.getContentPane().add(this.amountLabel, keys[28]);
      this.amountLabel.setToolTipText(tip);
      this.amountField = new JTextField();
      this.amountField.setToolTipText(tip);
      this.amountField.setColumns(10);
      this.getContentPane().add(this.amountField, keys[19]);
      String ratioTip = Messages.getString(keys[59]);
      this.ratioLabel = new JLabel(Messages.getString(keys[49]) + keys[4]);
      this.ratioLabel.setToolTipText(ratioTip);
      this.getContentPane().add(this.ratioLabel, keys[8]);
      this.ratioField = new JTextField();
      this.ratioField.setToolTipText(ratioTip);
      this.ratioField.setColumns(10);
      this.getContentPane().add(this.ratioField, keys[31]);
   }

   private void initModeRadios() {
      String[] keys = strings;
      JLabel modeLabel = new JLabel(Messages.getString(keys[26]) + "");
      this.getContentPane().add(modeLabel, keys[77]);
      this.noneRadio = new JRadioButton(Messages.getString(keys[20]));
      this.noneRadio.setToolTipText(Messages.getString(keys[60]));
      this.modeGroup.add(this.noneRadio);
      this.noneRadio.addActionListener(e -> this.updateFieldStates());
      this.getContentPane().add(this.noneRadio, keys[11]);
      this.lowRadio = new JRadioButton(Messages.getString(keys[71]));
      this.lowRadio.setToolTipText(Messages.getString(keys[22]));
      this.modeGroup.add(this.lowRadio);
      this.lowRadio.addActionListener(e -> this.updateFieldStates());
      this.getContentPane().add(this.lowRadio, keys[15]);
      this.mediumRadio = new JRadioButton(Messages.getString(keys[16]));
      this.mediumRadio.setToolTipText(Messages.getString(keys[74]));
      this.modeGroup.add(this.mediumRadio);
      this.mediumRadio.addActionListener(e -> this.updateFieldStates());
      this.getContentPane().add(this.mediumRadio, keys[68]);
      this.highRadio = new JRadioButton(Messages.getString(keys[12]));
      this.highRadio.setToolTipText(Messages.getString(keys[44]));
      this.modeGroup.add(this.highRadio);
      this.highRadio.addActionListener(e -> this.updateFieldStates());
      this.getContentPane().add(this.highRadio, keys[68]);
   }

   private void initColorButtons() {
      String[] keys = strings;
      JLabel colorLabel = new JLabel(Messages.getString(keys[80]) + "");
      this.getContentPane().add(colorLabel, keys[35]);
      ActionListener okListener = e -> {
         Color col = this.colorChooser.getColor();
         if (col != null) {
            int alpha = Math.max(1, ImageWriter.alphaOf(col));
            Color withAlpha = new Color(col.getRed(), col.getGreen(), col.getBlue(), alpha);
            if (this.colorTarget == 0) {
               this.settings.setPrimaryColor(withAlpha);
               this.primaryColorButton.setBackground(withAlpha);
            } else {
               this.settings.setSecondaryColor(withAlpha);
               this.secondaryColorButton.setBackground(withAlpha);
            }
         }
      };
      ActionListener cancelListener = null;
      this.primaryColorButton = new JButton(Messages.getString(keys[54]));
      this.primaryColorButton.setToolTipText(Messages.getString(keys[36]));
      this.primaryColorButton.addActionListener(e -> {
         this.colorTarget = 0;
         JColorChooser.createDialog(this, strings[69], true, this.colorChooser, okListener, cancelListener).setVisible(true);
      });
      this.getContentPane().add(this.primaryColorButton, keys[24]);
      this.secondaryColorButton = new JButton(Messages.getString(keys[23]));
      this.secondaryColorButton.setToolTipText(Messages.getString(keys[9]));
      this.secondaryColorButton.addActionListener(e -> {
         this.colorTarget = 1;
         JColorChooser.createDialog(this, strings[51], true, this.colorChooser, okListener, cancelListener).setVisible(true);
      });
      this.getContentPane().add(this.secondaryColorButton, keys[82]);
      UiHelper.resetDefaultForeground();
   }

   private void initGammaSlider() {
      String[] keys = strings;
      String tip = Messages.getString(keys[18]);
      JLabel gammaLabel = new JLabel(Messages.getString(keys[13]) + "");
      gammaLabel.setToolTipText(tip);
      this.getContentPane().add(gammaLabel, keys[42]);
      this.gammaSlider = new DoubleSlider(0.1F, 4.1F, 0.1F);
      this.gammaSlider.setToolTipText(tip);
      this.getContentPane().add(this.gammaSlider, keys[62]);
      FormBuilder.setupSliderWithFormatter(this.gammaSlider, this.gammaSlider.asFunction().andThen(d -> String.format(strings[81], d)));
   }

   private void initExposureSlider() {
      String[] keys = strings;
      String tip = Messages.getString(keys[30]);
      JLabel exposureLabel = new JLabel(Messages.getString(keys[63]) + "");
      exposureLabel.setToolTipText(tip);
      this.getContentPane().add(exposureLabel, keys[52]);
      this.exposureSlider = new DoubleSlider(0.1F, 6.1F, 0.1F);
      this.exposureSlider.setToolTipText(tip);
      this.getContentPane().add(this.exposureSlider, keys[14]);
      FormBuilder.setupSliderWithFormatter(this.exposureSlider, this.exposureSlider.asFunction().andThen(d -> String.format(strings[72], d)));
   }

   private void initLevelSlider() {
      String[] keys = strings;
      String tip = Messages.getString(keys[17]);
      JLabel levelLabel = new JLabel(Messages.getString(keys[0]) + "");
      levelLabel.setToolTipText(tip);
      this.getContentPane().add(levelLabel, keys[3]);
      this.levelSlider = new JSlider(1, 2);
      this.levelSlider.setToolTipText(tip);
      this.levelSlider.setValue(1);
      this.getContentPane().add(this.levelSlider, keys[70]);
      FormBuilder.setupSliderWithFormatter(this.levelSlider, integer -> "" + integer);
   }

   private void initOffsetSlider() {
      String[] keys = strings;
      String tip = Messages.getString(keys[1]);
      JLabel offsetLabel = new JLabel(Messages.getString(keys[2]) + "");
      offsetLabel.setToolTipText(tip);
      this.getContentPane().add(offsetLabel, keys[25]);
      this.offsetSlider = new DoubleSlider(-1.0, 1.0, 0.1);
      this.offsetSlider.setToolTipText(tip);
      Hashtable offsetLabels = new Hashtable();
      offsetLabels.put(0, new JLabel(Messages.getString(keys[6])));
      offsetLabels.put(20, new JLabel(Messages.getString(keys[67])));
      this.offsetSlider.setLabelTable(offsetLabels);
      this.offsetSlider.setPaintLabels(true);
      this.getContentPane().add(this.offsetSlider, keys[65]);
      FormBuilder.setupSliderWithFormatter(this.offsetSlider, this.offsetSlider.asFunction().andThen(d -> String.format(strings[33], d)));
   }

   private void initInfoArea() {
      this.infoArea = new JTextArea();
      this.infoArea.setWrapStyleWord(true);
      this.infoArea.setLineWrap(true);
      this.infoArea.setEditable(false);
      this.getContentPane().add(this.infoArea, strings[58]);
   }

   private void initActionButtons() {
      String[] keys = strings;
      this.defaultsButton = new JButton(Messages.getString(keys[76]));
      this.defaultsButton.addActionListener(e -> this.resetToDefaults());
      this.getContentPane().add(this.defaultsButton, keys[79]);
      this.okButton = new JButton(this.okLabel);
      this.okButton.setIcon(ImageIcons.loadIcon(keys[43], keys[73], 12));
      this.okButton.addActionListener(e -> {
         if (!this.confirmAndSave()) {
            return;
         }

         boolean modified = this.mgr.isChanged();
         PatchSettingsDialog.storeSettings(this.settings, modified);
         this.updateEnabledState();
         this.result = 0;
         this.setVisible(false);
      });
      this.getContentPane().add(this.okButton, keys[21]);
      this.cancelButton = new JButton(this.cancelLabel);
      this.cancelButton.setIcon(ImageIcons.loadIcon(keys[47], keys[56], 12));
      this.cancelButton.addActionListener(e -> {
         this.cancelButton.setText(Messages.getString(strings[7]));
         this.cancelButton.setEnabled(false);
         if (this.mode != PatchMode.DEMO_HQ_FLATTEN || this.state != 1) {
            this.setVisible(false);
         } else {
            ProjectManager.getInstance().discardChanges();
         }
      });
      this.getContentPane().add(this.cancelButton, keys[37]);
   }

   private void updateInfo() {
      Layout layout = this.mgr.getSourceType();
      if (layout == null) {
         JOptionPane.showMessageDialog(null, Messages.getString(strings[32]), "", 2);
      }

      String src = ProjectManager.describeSource(layout);
      if (src != null) {
         if (layout == Layout.ORIG && this.mode == PatchMode.DEMO_PATCH) {
            src = src + Messages.getString(strings[5]) + Messages.getString(strings[41]) + Messages.getString(strings[38]);
         }

         this.infoArea.setText(src);
         UiHelper.setForegroundByState(this.infoArea, 2);
      }
   }

   private void updateEnabledState() {
      boolean patchVisible = this.state == 0;
      UiHelper.setEnabledRecursive(this, patchVisible);
      this.okButton.setEnabled(this.state != 1);
      this.defaultsButton.setEnabled(patchVisible);
      this.cancelButton.setEnabled(!ProjectManager.getInstance().isBusy() && this.state != 2);
      if (patchVisible) {
         this.updateFieldStates();
      }

      patchVisible = this.mode != PatchMode.VIRTUAL;
      this.strengthLabel.setEnabled(patchVisible);
      this.strengthSlider.setEnabled(patchVisible);
      this.offsetSlider.setEnabled(!ProjectManager.readOnly);
   }

   private void resetToDefaults() {
      this.applySettings((StrokeStyle)null);
   }

   private void applySettings(StrokeStyle model) {
      this.settings = model == null ? new StrokeStyle(this.mode) : model;
      this.modeGroup.clearSelection();
      switch (this.settings.getStyleIndex()) {
         case 0:
            this.noneRadio.setSelected(true);
            break;
         case 1:
            this.lowRadio.setSelected(true);
            break;
         case 2:
            this.mediumRadio.setSelected(true);
            break;
         case 3:
            this.highRadio.setSelected(true);
            break;
      }

      this.updateFieldStates();
      this.primaryColorButton.setBackground(this.settings.getPrimaryColor());
      this.secondaryColorButton.setBackground(this.settings.getSecondaryColor());
      this.amountField.setText(String.format(strings[61], this.settings.getInnerWidth()));
      this.ratioField.setText(String.format(strings[29], this.settings.getOuterWidth()));
      this.offsetSlider.setValue((double)this.settings.getWeight());
      this.gammaSlider.setValue((double)this.settings.getStartRatio());
      this.exposureSlider.setValue((double)this.settings.getEndRatio());
      this.levelSlider.setValue(this.settings.getStartCap());
      this.strengthSlider.setValue(this.settings.getEndCap());
      this.updateSizeInfo();
   }

   final void updateSizeInfo() {
      if (this.mode != PatchMode.DEMO_PATCH && this.mode != PatchMode.DEMO_HQ_FLATTEN) {
         return;
      }

      float strength = (float)this.strengthSlider.getValue();
      int matchCount = this.mgr.findMatches(null, strength).size();
      int foregroundState;
      if (matchCount <= 0) {
         foregroundState = this.mode == PatchMode.DEMO_PATCH ? 2 : 3;
      } else {
         foregroundState = 0;
      }

      UiHelper.setForegroundByState(this.strengthLabel, foregroundState);
      UiHelper.setForegroundByState(this.infoArea, foregroundState);
      this.infoArea.setText(matchCount + Messages.getString(strings[48]));
   }

   private void updateFieldStates() {
      this.secondaryColorButton.setEnabled(!this.noneRadio.isSelected());
      this.amountField.setEnabled(!this.noneRadio.isSelected());
      this.amountLabel.setEnabled(!this.noneRadio.isSelected());
      this.ratioField.setEnabled(this.lowRadio.isSelected());
      this.ratioLabel.setEnabled(this.lowRadio.isSelected());
   }

   public boolean confirmAndSave() {
      if (this.noneRadio.isSelected()) {
         this.settings.setStyleIndex((byte)0);
      } else if (this.lowRadio.isSelected()) {
         this.settings.setStyleIndex((byte)1);
      } else if (this.mediumRadio.isSelected()) {
         this.settings.setStyleIndex((byte)2);
      } else if (this.highRadio.isSelected()) {
         this.settings.setStyleIndex((byte)3);
      }

      try {
         this.settings.setInnerWidth(NumberParser.parseBounded(this.amountField.getText(), 0.0, 100.0).floatValue());
         this.settings.setOuterWidth(NumberParser.parseBounded(this.ratioField.getText(), 0.0, 1.0).floatValue());
      } catch (Exception e) {
         Toolkit.getDefaultToolkit().beep();
         Log.logger.error(Log.stackTraceOf(e));
         return false;
      }

      this.settings.setWeight((float)this.offsetSlider.getDoubleValue());
      this.settings.setStartRatio((float)this.gammaSlider.getDoubleValue());
      this.settings.setEndRatio((float)this.exposureSlider.getDoubleValue());
      this.settings.setStartCap((byte)this.levelSlider.getValue());
      this.settings.setEndCap((byte)this.strengthSlider.getValue());
      ProjectManager.getInstance();
      Window owner = SwingUtilities.getWindowAncestor(this);
      String text = Messages.getString(strings[40]);
      String header = Messages.getString(strings[64]);
      int response = JOptionPane.showConfirmDialog(owner, text, header, 0, 1);
      return response == 1 ? false : true;
   }

   public StrokeStyle getSettings() {
      return this.settings;
   }

   public int showDialog() {
      this.setVisible(true);
      return this.result;
   }

   public static boolean showEditor(Window window, PatchMode mode, boolean strictMode) {
      switch (mode) {
         case VIRTUAL:
         case DEMO_PATCH:
         case DEMO_HQ_FLATTEN:
            break;
         default:
            Log.logger.error(strings[75] + mode);
            return false;
      }

      PatchSettingsDialog dlg = new PatchSettingsDialog(window, mode);
      if (dlg.showDialog() == 0) {
         StrokeStyle settings = dlg.getSettings();
         ProjectManager.getInstance().commit();
         storeSettings(settings, false);
         return true;
      } else {
         return false;
      }
   }

   private static void storeSettings(StrokeStyle settings, boolean keep) {
      ProjectManager mgr = ProjectManager.getInstance();
      mgr.save(settings, keep);
      AppContext4.getCurrent().getViews().getDocument().refresh();
   }
}
