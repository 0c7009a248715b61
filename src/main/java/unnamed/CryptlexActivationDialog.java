package unnamed;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Activation (or deactivation) of a licence held by the LexActivator client: the report options, and a
 * button that asks the client at once and shows its answer.
 */
public class CryptlexActivationDialog extends ReportDialog {
    private static final long serialVersionUID = 1L;

    public CryptlexActivationDialog(JDialog parent, boolean activate, String appId, String hardwareId, AppInfo info) {
        super(parent, activate, appId, hardwareId, info);
    }

    @Override
    protected void addRadioOptions(boolean primary, AppInfo appInfo) {
        JLabel result = new JLabel(" ");
        JButton now = new JButton(Translator.translate(primary ? "Activate now" : "Deactivate now"));
        now.addActionListener(e -> {
            boolean ok;
            if (primary) {
                ok = appInfo.applyKey(null);
            } else {
                appInfo.release();
                ok = !appInfo.isActive();
            }
            result.setText(ok ? Translator.translate("Done") : appInfo.getError() + " " + appInfo.getErrorDetail());
        });
        contentPanel.add(now, "wrap");
        contentPanel.add(result, "wrap");
        super.addRadioOptions(primary, appInfo);
    }
}
