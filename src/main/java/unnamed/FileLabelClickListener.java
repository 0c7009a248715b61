package unnamed;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

/** Opens the report's file in the desktop's viewer when its label in a report dialog is clicked. */
public class FileLabelClickListener extends MouseAdapter {
    private final ReportDialog2 dialog;
    private final FileReport report;

    public FileLabelClickListener(ReportDialog2 dialog, FileReport report) {
        this.dialog = dialog;
        this.report = report;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        try {
            Desktop.getDesktop().open(report.getPath().toFile());
        } catch (IOException | UnsupportedOperationException ex) {
            Log.logger.error("Cannot open " + report.getPath(), ex);
            dialog.setMessage(ex.getMessage());
        }
    }
}
