package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ValidationListener implements DocumentListener {
  
  final KeyEntryDialog owner;
  private static final String defaultText;
  
  static {
    final char[] chars = "T\b\n\u0016d\u0003|T\b\n\u0016d\u0003|T\b\n\u0016d\u0003|T\b\n\u0016d\u0003".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 65; break;
        case 1: mask = 29; break;
        case 2: mask = 31; break;
        case 3: mask = 3; break;
        case 4: mask = 113; break;
        case 5: mask = 22; break;
        default: mask = 28; break;
      }
      chars[i] = (char) (chars[i] ^ (77 ^ mask));
    }
    defaultText = new String(chars).intern();
  }
  
  ValidationListener(KeyEntryDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void changedUpdate(DocumentEvent e) {
    validateInput();
  }
  
  @Override
  public void removeUpdate(DocumentEvent e) {
    validateInput();
  }
  
  @Override
  public void insertUpdate(DocumentEvent e) {
    validateInput();
  }
  
  public void validateInput() {
    final int status = AppInfo.getStatus();
    
    final String text = owner.keyField.getText();
    
    if (owner.okButton != null) {
      // Enable the button if there is  valid key entered.      
      if (text.equals("") || text.equals(defaultText)) {
        owner.okButton.setEnabled(false);
        if (status == 0) {
          return;
        }
      }
      
      owner.okButton.setEnabled(ProviderType.parse(text) != ProviderType.UNDEFINED);
    }
  }
}
