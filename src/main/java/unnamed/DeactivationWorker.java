package unnamed;

import javax.swing.SwingWorker;

/** Gives the licence of the licence dialog back in the background, then shows the outcome. */
class DeactivationWorker extends SwingWorker<Void, Void> {
    final LicenseDialog owner;

    DeactivationWorker(LicenseDialog owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground() {
        owner.license.release();
        return null;
    }

    @Override
    protected void done() {
        owner.refresh();
        owner.statusLabel.setText(Translator.translate("Licence deactivated"));
        owner.checkButton.setEnabled(true);
    }
}
