package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the typed password of a {@link PasswordDialog} in clear while the button is held down. */
public class MouseHandler extends MouseAdapter {
    private static final char ECHO = '\u2022';
    private final PasswordDialog dialog;

    public MouseHandler(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        dialog.passwordField.setEchoChar((char) 0);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        dialog.passwordField.setEchoChar(ECHO);
    }
}
