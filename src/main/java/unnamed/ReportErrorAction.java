package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that logs an error message when triggered.
 */
class ReportErrorAction extends AbstractAction {
  private static final String errorMessage;
  // decodes the obfuscated message text
  static {
	char _obfChars[] = "t5/\u001bT\u000b7T72\u0006RN!\u0011%$TRC \u00117/\u001bVN7E>}\u0011BB1^5".toCharArray();
	int _obfKey = 104;
	int _obfIdx = 0;
	do {
		int _obfMask;
		switch (_obfIdx % 7) {
		case 0:
			_obfMask = 89;
			break;
		case 1:
			_obfMask = 47;
			break;
		case 2:
			_obfMask = 53;
			break;
		case 3:
			_obfMask = 28;
			break;
		case 4:
			_obfMask = 78;
			break;
		case 5:
			_obfMask = 67;
			break;
		default:
			_obfMask = 45;
			break;
		}
		_obfChars[_obfIdx] ^= _obfKey ^ _obfMask;
		_obfIdx++;
	} while (_obfIdx < _obfChars.length);
	errorMessage = new String(_obfChars).intern();
  }

  final PropertyItemBuilder owner;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    */
  ReportErrorAction(PropertyItemBuilder owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Sends an error message to the log when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    Log.logger.error(errorMessage);
  }

}
