package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the support page in the browser when its link label is clicked (with the user folder and licence). */
class SupportLinkListener extends MouseAdapter {
    final ProjectInfoDialog owner;
    final String url;

    SupportLinkListener(ProjectInfoDialog owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        try {
            ProjectInfoDialog.browseUrl(url, System.getProperty("user.dir"), AppContext.getInstance().getLicenseName());
        } catch (Exception ex) {
            Log.logger.warn("Cannot open " + url + ": " + ex.getMessage());
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getDefaultCursor());
    }
}
