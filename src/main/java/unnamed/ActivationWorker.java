package unnamed;

import javax.swing.SwingWorker;

/** Activates the licence of the licence dialog in the background, then shows the outcome. */
class ActivationWorker extends SwingWorker<Boolean, Void> {
    final LicenseDialog owner;

    ActivationWorker(LicenseDialog owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground() {
        return owner.license.applyKey(null);
    }

    @Override
    protected void done() {
        boolean ok;
        try {
            ok = get();
        } catch (Exception e) {
            ok = false;
        }
        owner.refresh();
        owner.statusLabel.setText(ok ? Translator.translate("Licence activated")
                : Translator.translate("Activation failed") + ": " + owner.license.getError());
        owner.checkButton.setEnabled(true);
    }
}
