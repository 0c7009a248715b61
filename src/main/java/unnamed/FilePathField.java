package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class FilePathField extends Box implements StringPipe {

  private static final long serialVersionUID = 7274601050311952633L;

  public final JTextField textField;
  public final JButton browseButton;

  final EventListenerList listeners = new EventListenerList();

  @NotNull
  private transient Browser value = new Browser();

  private static final Preferences prefs;
  private static final String lastDirKey;

  private final AtomicBoolean updating = new AtomicBoolean(false);

  private String label;

  private transient ValueBinding inputHighlighter;

  public static Browser getStoredPath(String key) {
    String defaultPath = prefs.get(strings[3], Defaults.current().getDefaultPath());
    String path = prefs.get(key, defaultPath);
    return new Browser(path, Path.class);
  }

  public static void storePath(String key, Path path) {
    String token = RuntimeState.token();

    if (path.toFile().isDirectory()) {
      prefs.put(lastDirKey, path.toString());

      if (token == null) {
        prefs.put(lastDirKey, path.getParent().toString());
      }
    } else {
      prefs.put(lastDirKey, path.getParent().toString());
    }

    prefs.put(key, path.toString());
  }

  public Class<?> getValueType() {
    return value.getType();
  }

  int mode = 2;

  public void setMode(int mode) {
    this.mode = mode;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    this.textField.setEnabled(enabled);
    this.browseButton.setEnabled(enabled);
  }

  public FilePathField(Browser initialValue, String toolTip) {
    this("", initialValue, toolTip, ChooserMode.OPEN_ONE, null);
  }

  private static final String[] strings;

  static {
    // The string table is stored packed and masked in two parts.
    String[] table = new String[4];
    int count = unpack("nXvQr0\r`KjRE<qiImIs,", 6, 106, table, 0);
    unpack("\u007fiG`C\u0001\u001c\u00135\rQz[ct\r@Xx\\xB\u001d", 9, 91, table, count);
    strings = table;
    lastDirKey = strings[1];
    prefs = Preferences.userNodeForPackage(FilePathField.class);
  }

  // Splits a packed source into strings; each part after the first is
  // preceded by a char holding its length, and every char is XOR-masked.
  private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
    final int[] mask = {102, 64, 115, 76, 107, 63, 105};
    int length = firstLength;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
      }
      out[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length()) {
        return count;
      }
      length = packed.charAt(pos);
    }
  }

  public FilePathField(
      String title, Browser initialValue, String toolTip,
      ChooserMode mode, List<ExtensionFilter> filters) {
    this(title, initialValue, toolTip, strings[2], mode, filters);
  }

  public FilePathField(
      String title, Browser initialValue, String toolTip,
      String browseText, ChooserMode mode, List<ExtensionFilter> filters) {

    super(BoxLayout.LINE_AXIS);

    String token = RuntimeState.token();

    this.label = title;

    textField = new JTextField();
    browseButton = new JButton(browseText);

    textField.setToolTipText(toolTip);

    add(textField);
    add(browseButton);

    UiHelper.addTextChangeListener(textField, this::onTextChanged);
    browseButton.addActionListener((e) -> chooseFile(mode, filters));

    setBorderColor(Color.gray);

    textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 35));

    var lineBorder = UiHelper.createTitledBorder(Color.BLUE, label);

    inputHighlighter = new ValueBinding(
        this, lineBorder, true, this::setPathFromFiles);

    this.setValue(initialValue);

    if (token == null) {
      Session.initialize(new String[3]);
    }
  }

  private void setPathFromFiles(File[] files) {
    if (files.length <= 0) {
      return;
    }

    var fileObj = files[0];

    if (!fileObj.exists()) return;

    var pathString = fileObj.getAbsolutePath();

    textField.setText(pathString);
  }

  public void updateTooltips(Messages m) {
    var tooltip = m.getTooltip();

    if (!CollectionUtils.isEmpty(tooltip, true))
      textField.setToolTipText(tooltip.toString());

    var browseTooltip = m.getTooltip(strings[0]);

    if (!CollectionUtils.isEmpty(browseTooltip, true))
      browseButton.setToolTipText(browseTooltip.toString());
  }

  private void onTextChanged(ChangeEvent event) {
    JTextField source = (JTextField) event.getSource();
    if (source == null) {
      return;
    }
    String stringValue = source.getText();
    Browser newValue = new Browser(stringValue, getValueType(), false);

    if (updating.get()) {
      return;
    }

    updating.set(true);
    setValue(newValue);
    updating.set(false);
  }

  private boolean hasValidValue() {
    if (CollectionUtils.isEmpty(value)) {
      return true;
    }

    Path path = value.resolve(false);
    if (path != null) {
      if (value.isPresent())
        return value.isReadable();
      else
        return true;
    }
    return false;
  }

  @Override
  public synchronized void addFocusListener(FocusListener l) {
    textField.addFocusListener(l);
  }

  @Override
  public synchronized void removeFocusListener(FocusListener l) {
    textField.removeFocusListener(l);
  }

  public void addChangeListener(ChangeListener l) {
    listeners.add(ChangeListener.class, l);
  }

  public void removeChangeListener(ChangeListener l) {
    listeners.remove(ChangeListener.class, l);
  }

  private void chooseFile(ChooserMode mode, List<ExtensionFilter> filters) {
    Path path = value.getPath();
    FileSelection selection = FileChooserUtil.choose(
        mode,
        path != null ? path.toFile() : null,
        filters);

    if (selection.getFile() == null) {
      return;
    }

    Path selectionPath = selection.getFile().toPath();
    if (selectionPath == null) {
      return;
    }

    setPath(selectionPath);
  }

  public void setValue(Browser newValue) {
    String token = RuntimeState.token();
    if (newValue == null) {
      return;
    }
    final String text = newValue.toString();

    if (!updating.get() && !text.equals(textField.getText())) {
      updating.set(true);
      textField.setText(text);
      updating.set(false);
    }

    Class<?> type = newValue.getType();
    if (type == null) {
      newValue.setType(getValueType());
      if (token == null) {
        value.setType(type);
      }
    } else {
      value.setType(type);
    }

    if (!newValue.equals(value)) {
      ValueChangeEvent event = new ValueChangeEvent(this, value, newValue);
      value = newValue;

      ChangeListener[] changeListeners = listeners.getListeners(ChangeListener.class);
      // Without a runtime token the first listener is notified before the bounds check.
      for (int i = 0; (token == null && i == 0) || i < changeListeners.length; i++) {
        changeListeners[i].stateChanged(event);
      }
    }

    setBorderColor(hasValidValue() ? Color.gray : Color.red);
  }

  public void setPath(Path path) {
    setValue(new Browser(path));
  }

  public void setBorderColor(Color color) {
    setBorder(UiHelper.createTitledBorder(color, label));
  }

  public String getText() {
    return textField.getText();
  }

  @Override
  public String get() {
    return getText();
  }

  @Override
  public void accept(String value) {
    setValue(new Browser(value, getValueType()));
  }

  public void setEditableState(boolean enabled) {
    textField.setEditable(enabled);
    browseButton.setEnabled(enabled);
  }
}
