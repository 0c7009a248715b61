package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.AbstractAction;

/**
 * Action to save the contents of a document to a file chosen by the user.
 */
class ExportFileAction extends AbstractAction {
  private static final String[] filterLabels;
  // decodes the obfuscated labels; each segment after the first (18 chars)
  // is preceded by a char giving its length
  static {
	String _pool = "\u001c{?p\u0011\u000bN${4\u0005b03|E\f;{3pX\u0003@;03|E";
	int _total = _pool.length();
	String[] _labels = new String[3];
	int _slot = 0;
	int _start = -1;
	int _length = 10;
	while (true) {
		_start++;
		char _obfChars[] = _pool.substring(_start, _start + _length).toCharArray();
		int _obfKey = 8;
		int _obfIdx = 0;
		do {
			int _obfMask;
			switch (_obfIdx % 7) {
			case 0:
				_obfMask = 64;
				break;
			case 1:
				_obfMask = 22;
				break;
			case 2:
				_obfMask = 79;
				break;
			case 3:
				_obfMask = 12;
				break;
			case 4:
				_obfMask = 57;
				break;
			case 5:
				_obfMask = 101;
				break;
			default:
				_obfMask = 47;
				break;
			}
			_obfChars[_obfIdx] ^= _obfKey ^ _obfMask;
			_obfIdx++;
		} while (_obfIdx < _obfChars.length);
		_labels[_slot++] = new String(_obfChars).intern();
		_start += _length;
		if (_start >= _total) {
			break;
		}
		_length = _pool.charAt(_start);
	}
	filterLabels = _labels;
  }

  final PropertyItemBuilder owner;
  private final Document4 source;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    * @param source item whose contents must be saved.
    */
  ExportFileAction(PropertyItemBuilder owner, String name, Document4 source) {
    super(name);
    this.owner = owner;
    this.source = source;
  }

  /** Asks the user where to save the contents of this document. */
  @Override
  public void actionPerformed(ActionEvent u) {
    final List<ExtensionFilter> allowedFiles = new ArrayList<>();
    allowedFiles.add(new ExtensionFilter(filterLabels[0], filterLabels[1]));
    final FileSelection dialog =
        FileChooserUtil.chooseSave(ChooserMode.SAVE_ONE, null, filterLabels[2],
                allowedFiles);
    if (!dialog.isApproved()) {
      return;
    }
    final File destination = dialog.getFile();
    String serial = EditorFactory.serialize(source);
    TextHelper.writeFile(serial, destination);
  }

}
