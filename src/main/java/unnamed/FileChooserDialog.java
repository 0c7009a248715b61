package unnamed;

import annotations.NotNull;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import javafx.stage.FileChooser;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class FileChooserDialog extends JFileChooser implements FileDialogProvider {
   private JDialog dialog;
   private static File defaultDirectory;

   public static void setDefaultDirectory(File dir) {
      defaultDirectory = dir;
   }

   public File getDefaultDirectory() {
      return defaultDirectory;
   }

   public FileChooserDialog(File dir) {
      this.setCurrentDirectory(dir);
      this.addComponentListener(new FileChooserComponentListener(this));
   }

   public FileChooserDialog() {
      this(defaultDirectory);
   }

   public void applyDefaultDirectory() {
      if (defaultDirectory != null && defaultDirectory.exists()) {
         this.setCurrentDirectory(defaultDirectory);
      }

   }

   @Override
   protected JDialog createDialog(Component parent) throws HeadlessException {
      JDialog dialog = super.createDialog(parent);
      dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(ImageResources.getDefaultUrl()));
      this.dialog = dialog;
      return dialog;
   }

   @Override
   public int showOpenDialog(Component component) {
      Config5.setEnabled(false);
      int result = super.showOpenDialog(component);
      Config5.setEnabled(true);
      return result;
   }

   @Override
   public void approveSelection() {
      super.approveSelection();
      if (this.getSelectedFile() != null) {
         return;
      }

   }

   @Override
   public void setFileSelectionMode(int mode) {
      super.setFileSelectionMode(mode);
      if (mode == 1) {
         this.addChoosableFileFilter(new DirectoryFileFilter());
      }

   }

   @Override
   public int showDialog(Component parent, String approveButtonText) {
      Config5.setEnabled(false);
      int result = super.showDialog(parent, approveButtonText);
      Config5.setEnabled(true);
      return result;
   }

   @Override
   public int showSaveDialog(Component component) {
      Config5.setEnabled(false);
      int result = super.showSaveDialog(component);
      Config5.setEnabled(true);
      return result;
   }

   public void setDialogIcon(String filename) {
      Image image = Toolkit.getDefaultToolkit().getImage(ImageResources.getPrefixedResource(filename));
      this.dialog.setIconImage(image);
   }

   @Override
   public void updateUI() {
      LookAndFeel old = UIManager.getLookAndFeel();

      try {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Throwable e) {
         old = null;
      }

      super.updateUI();
      if (old != null) {
         this.setBackground(UIManager.getColor(strings[1]));
         this.setOpaque(true);

         try {
            UIManager.setLookAndFeel(old);
         } catch (UnsupportedLookAndFeelException e) {
            Log.logger.debug(Log.stackTrace(e));
         }
      }

   }

   public File chooseFile(Extension extension, boolean enforceExtension) {
      File f = this.getSelectedFile();
      f = extension.withExtension(f, enforceExtension);
      return f;
   }

   public static Path chooseSavePath(String defaultName, Path workingDir, Component component) {
      return chooseSavePath(defaultName, workingDir, (String)null, component, 1, (List)null, false);
   }

   public static Path chooseSavePath(String dialogTitle, Path workingDir, String defaultName, Component component, int fileSelectionMode, List<ExtensionChooserFilter> filters, boolean overridePathSegments) {
      FileChooserDialog chooser = new FileChooserDialog();
      if (workingDir != null) {
         chooser.setCurrentDirectory(workingDir.toFile());
      }

      if (!CollectionUtils.isBlank(defaultName)) {
         if (overridePathSegments && !CollectionUtils.isEmpty(filters)) {
            defaultName = defaultName + "" + ((ExtensionChooserFilter)filters.get(filters.size() - 1)).getExtensions()[0];
         }

         chooser.setSelectedFile(new File(defaultName));
      }

      chooser.setDialogTitle(dialogTitle);
      return chooser.runDialog(dialogTitle, component, fileSelectionMode, filters, overridePathSegments);
   }

   public Path runDialog(String dialogTitle, Component component, int fileSelectionMode, List<ExtensionChooserFilter> filters, boolean overridePathSegments) {
      String[] flags = Config6.getFlags();
      this.setMultiSelectionEnabled(false);
      this.setFileSelectionMode(fileSelectionMode);
      this.setAcceptAllFileFilterUsed(filters == null);
      if (filters != null) {
         Iterator<ExtensionChooserFilter> iterator = filters.iterator();
         // Without flags the first filter is taken before the iterator is checked.
         boolean skipCheck = flags == null;

         while(skipCheck || iterator.hasNext()) {
            ExtensionChooserFilter filter = iterator.next();
            this.setFileFilter(filter);
            skipCheck = false;
         }
      }

      int ret = this.showDialog(component, dialogTitle);
      if (ret != 0) {
         return null;
      } else {
         File selectedFile = this.getSelectedFile();
         ExtensionChooserFilter filter;
         if (this.getFileFilter() instanceof ExtensionChooserFilter && flags != null) {
            filter = (ExtensionChooserFilter)this.getFileFilter();
         } else {
            filter = new ExtensionChooserFilter(strings[0], Extension.DEFAULT);
            overridePathSegments = false;
         }

         Path selectedPath = selectedFile.toPath();
         return overridePathSegments && !Config6.hasExtension(selectedPath, filter.getExtensions()) ? Config6.appendExtension(selectedPath, filter.getExtensions()[0], true) : selectedPath.toAbsolutePath();
      }
   }

   @Override
   @NotNull
   public FileSelection openFile(ChooserMode mode, File defaultFile, String title, List<FileChooser.ExtensionFilter> filters, Messages messages) {
      throw new ImportFailure();
   }

   private static HeadlessException wrapException(HeadlessException he) {
      return he;
   }

   private static final String[] strings;

   // Decodes the string table used by this class.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String data = "(eTe\u001d\u0017$\fz\u00109hV \u0017P*\bjS\"\t\u0011=\u0007m";
      int dataLength = "(eTe\u001d\u0017$\fz\u00109hV \u0017P*\bjS\"\t\u0011=\u0007m".length();
      char chunkLength = '\t';
      int offset = -1;

      while(true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         boolean check = chars.length > 1;

         while(!check || pos < chars.length) {
            int mask;
            switch(pos % 7) {
               case 0:
                  mask = 83;
                  break;
               case 1:
                  mask = 51;
                  break;
               case 2:
                  mask = 2;
                  break;
               case 3:
                  mask = 127;
                  break;
               case 4:
                  mask = 65;
                  break;
               case 5:
                  mask = 68;
                  break;
               default:
                  mask = 114;
            }

            chars[pos] = (char)(chars[pos] ^ (58 ^ mask));
            pos++;
            check = true;
         }

         decoded[index++] = (new String(chars)).intern();
         offset += chunkLength;
         if (offset >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      strings = decoded;
      defaultDirectory = null;
   }
}
