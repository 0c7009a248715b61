package unnamed;

import com.license4j.HardwareID;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

public class LicenseDialog extends JDialog {

private static final long serialVersionUID = 1L;
private static List<Extension> allowedExtensions;
private Icon icon = ImageIcons.loadIcon(strings[104], strings[8], 24);
AppContext application;
AppInfo license;
ActionListener escapeAction = e -> close();
private JButton primaryButton;
JButton checkButton;
private JTextField companyField;
private JTextField mailField;
private JPanel statusPanel;
private JPanel userPanel;
private JTextField statusField;
private JTextField messageField;
private JTextField nameField;
JLabel statusLabel;
private JPanel buttonPanel;
private JLabel titleLabel;
private JPanel detailsPanel;
private JButton licenseButton;
private JTextField tokenField;
private JTextField serialField;
JButton activateButton;
private JTextField productField;
private JButton importButton;
static boolean activated = false;
private static final String[] strings;

public static boolean isActivated() {
return activated;
}

public LicenseDialog(Window parent, AppContext application) {
super(parent, Dialog.ModalityType.APPLICATION_MODAL);

this.application = application;
this.license = this.application.getAppInfo();

BufferedImage image = ImageIcons.loadImage(strings[19]);
if (image != null) {
setIconImage(image);
}
setResizable(false);
addComponentListener(new DialogComponentListener(this));
addWindowListener(new WindowClosingListener(this));
initLayout();

// escape key (VK_ESCAPE, no modifiers)
KeyStroke stroke = KeyStroke.getKeyStroke(27, 0);
this.rootPane.registerKeyboardAction(escapeAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
if (license.shouldPack()) {
pack();
setLocationRelativeTo(parent);
} else {
close();
}
}

private ProductType getEdition() {
	LicenseBackend manager = this.license.getManager();
	return manager != null && manager.getProduct() != null ? manager.getProduct()
			: ProductType.MYSURVEYAPPLICATION;
}

public void show(JFrame parent) {
this.setLocationRelativeTo(parent);
this.setVisible(true);
}

@Override
public void dispose() {
if (!this.license.isLicensed()) {
System.exit(-1);
}
super.dispose();
}

final void refresh() {
this.detailsPanel.setVisible(true);
this.userPanel.setVisible(true);
this.productField.setText(license.getProductName());
if (!license.isValid()) {
this.titleLabel.setText(strings[45]);
setButtonsEnabled(false);
this.messageField.setText(Translator.translate(strings[29]));
this.messageField.setForeground(Color.red);
this.nameField.setText("");
this.mailField.setText("");
this.companyField.setText("");
setLicenseButtonState(false);
updateLicenseInfo();
setSize(getWidth(), this.calculateHeight());
pack();
return;
}
setButtonsEnabled(true);
setLicenseButtonState(true);
this.titleLabel.setText(this.license.getTitle());
this.productField.setText(this.license.getProductName());
this.tokenField.setText(this.license.getToken());
this.tokenField.setToolTipText(this.license.getToken());

updateLicenseInfo();
setSize(getWidth(), this.calculateHeight());
pack();
}

private int calculateHeight() {
int margin = 50;
int height = margin + (int) this.statusPanel.getBounds().getMaxY();
if (this.userPanel.isVisible()) {
height = margin + (int) this.userPanel.getBounds().getMaxY();
}
height += this.buttonPanel.getHeight();
return height;
}

private void updateLicenseInfo() {
this.messageField.setText(license.getMessage());

if (!license.isLicensed()) {
String generic = license.getError();
this.messageField.setText(generic);
Log.logger.error(new StringBuilder(strings[73]).append(generic).toString());
this.messageField.setForeground(Color.red);
this.updateButtons(LicenseAction.NONE);
this.setLicenseButtonState(false);
} else {
this.updateActivationStatus();
}
if (license.hasWarning()) {
this.messageField.setText(new StringBuilder(String.valueOf(this.messageField.getText())).append(" ").append(Translator.translate(strings[97])).toString());
}
this.updateExpiry();
this.serialField.setText(license.getSerial());
this.nameField.setText(this.license.getUserInfo(UserField.USER_NAME));
this.mailField.setText(this.license.getUserInfo(UserField.USER_MAIL));
this.companyField.setText(this.license.getUserInfo(UserField.USER_COMPANY));
}

private void updateExpiry() {
this.statusField.setText(this.license.getStatusText());
if (this.license.isExpired()) {
this.statusField.setForeground(Color.RED);
this.setLicenseButtonState(false);
} else {
this.statusField.setForeground(Color.BLUE);
}

}

private void updateActivationStatus() {
if (this.license.isActive()) {
if (this.license.getProviderType() != ProviderType.CRYPTLEX) {
this.messageField.setText(Translator.translate(strings[110]));
}
this.messageField.setForeground(new Color(0, 130, 0));
this.setLicenseButtonState(true);
this.updateButtons(LicenseAction.DEACTIVATE_LICENSE);
licenseButton.setEnabled(true);
return;
}
if (this.license.isTrial()) {
if (this.license.getProviderType() != ProviderType.CRYPTLEX) {
this.messageField.setText(Translator.translate(strings[51]));
}
this.messageField.setForeground(new Color(0, 130, 0));
this.statusField.setText(Translator.translate(strings[99]));
this.messageField.setForeground(Color.blue);
this.statusField.setForeground(Color.blue);
this.updateButtons(LicenseAction.NONE);
this.setLicenseButtonState(true);
licenseButton.setEnabled(true);
return;
}
if (this.license.getProviderType() != ProviderType.CRYPTLEX) {
this.messageField.setText(Translator.translate(strings[106]));
}
this.statusField.setText(new StringBuilder(String.valueOf(Translator.translate(strings[12]))).append(license.formatDate((Date) null)).toString());
this.messageField.setForeground(Color.blue);
this.statusField.setForeground(Color.blue);
this.updateButtons(LicenseAction.ACTIVATE_LICENSE);
this.setLicenseButtonState(false);
}

private void updateButtons(LicenseAction mode) {
switch (mode) {
case ACTIVATE_LICENSE: {
this.primaryButton.setText(this.license.isPending() ? strings[89] : Translator.translate(strings[0]));
this.primaryButton.setActionCommand(mode.name());
this.primaryButton.setVisible(true);
this.primaryButton.setEnabled(true);
this.activateButton.setEnabled(this.license.canQuery());
this.activateButton.setVisible(true);
this.activateButton.setActionCommand(mode.name());
this.activateButton.setText(Translator.translate(strings[75]));
importButton.setText(Translator.translate(strings[88]));
importButton.setEnabled(this.license.canQuery());
importButton.setVisible(true);
break;
}
case DEACTIVATE_LICENSE: {
this.primaryButton.setActionCommand(mode.name());
this.primaryButton.setText(Translator.translate(strings[25]));
this.primaryButton.setText(this.license.isPending() ? strings[24] : Translator.translate(strings[35]));
this.primaryButton.setEnabled(true);
this.primaryButton.setVisible(true);
this.activateButton.setActionCommand(mode.name());
this.activateButton.setText(Translator.translate(strings[14]));
this.activateButton.setEnabled(this.license.canCheck());
this.activateButton.setVisible(true);
importButton.setActionCommand(mode.name());
importButton.setText(Translator.translate(strings[15]));
importButton.setEnabled(this.license.canImport());
importButton.setVisible(true);
break;
}
default: {
this.primaryButton.setActionCommand(LicenseAction.NONE.name());
this.primaryButton.setVisible(false);
this.primaryButton.setEnabled(false);
this.activateButton.setActionCommand(LicenseAction.NONE.name());
this.activateButton.setVisible(false);
this.activateButton.setEnabled(false);
importButton.setActionCommand(LicenseAction.NONE.name());
importButton.setVisible(false);
importButton.setEnabled(false);
}
}
}

private void onLicenseAction(ActionEvent e) {
boolean refresh = false;
if (license.isDualMode()) {
refresh = this.promptLicenseEdit();
} else {
refresh = this.promptKey();
}
if (refresh) {
activated = true;
refresh();
}
}

private boolean promptLicenseEdit() {
EdfKind mode = license.getKind();
EdfModeDialog dialog = new EdfModeDialog(this, mode);
dialog.setVisible(true);
if (dialog.getResult() != 0) {
return false;
}
mode = dialog.getMode();
license.setKind(mode);
return true;
}


private boolean promptKey() {
KeyEntryDialog dialog = new KeyEntryDialog(this);
dialog.setVisible(true);
if (dialog.getResult() != 0) {
return false;
}
String key = dialog.getEnteredKey();
if (key != null && !license.applyKey(key)) {
JOptionPane.showMessageDialog(this, new StringBuilder(strings[57]).append(license.getError()).toString(), strings[116], 0x00000000);
return true;
}
return true;
}

private void onPrimaryAction(ActionEvent e) {
this.setLicenseButtonState(false);
LicenseAction license = LicenseAction.fromCommand(this.primaryButton.getActionCommand());
switch (license) {
case ACTIVATE_LICENSE: {
startActivation(e);
break;
}
case DEACTIVATE_LICENSE: {
startDeactivation(e);
break;
}
}
}

private void startActivation(ActionEvent e) {
this.setButtonsEnabled(false);
this.checkButton.setEnabled(false);
new ActivationWorker(this).execute();
this.statusLabel.setText(Translator.translate(strings[40]));
this.setButtonsEnabled(false);
this.checkButton.setEnabled(false);
}

private void setButtonsEnabled(boolean enable) {
this.primaryButton.setEnabled(enable);
this.activateButton.setEnabled(enable && this.license.canQuery());
this.importButton.setEnabled(enable && this.license.canImport());
}

private void startDeactivation(ActionEvent e) {
new DeactivationWorker(this).execute();
this.statusLabel.setText(Translator.translate(strings[3]));
this.setButtonsEnabled(false);
this.checkButton.setEnabled(false);
}

private void setLicenseButtonState(boolean state) {
String icon = strings[43];
if (state) {
licenseButton.setText(Translator.translate(strings[26]));
licenseButton.setIcon(ImageIcons.loadIcon(icon, strings[18], 24));
} else {
licenseButton.setText(Translator.translate(strings[36]));
licenseButton.setIcon(ImageIcons.loadIcon(icon, strings[59], 24));
}
}

final void close() {
if (MainWindowHolder.getMainWindow() != null) {
MainWindowHolder.getMainWindow().hide();
}
if (license.getKind() == EdfKind.UNDEFINED) {
StartupPrompt.show(this);
}
this.setVisible(false);
}

private void confirmRestart() {
if (!isActivated()) {
return;
}
if (true) {
JOptionPane.showMessageDialog(this, Translator.translate(strings[111]), Translator.translate(strings[10]), 1);
} else if (JOptionPane.showOptionDialog(this, Translator.translate(strings[101]),
Translator.translate(strings[39]), 0, 1, null, null, null)
!= 1) {
return;
}
AppRuntime context = AppRuntime.getInstance();
AppHost host = context == null ? null : context.getHost();
if (host != null) {
host.stop();
}
}

private void initLayout() {
this.setDefaultCloseOperation(2);
this.setTitle(Translator.translate(strings[52]));
getContentPane().setLayout(new MigLayout("", strings[112], strings[44]));

JPanel banner = new JPanel();
banner.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
banner.setLayout(new MigLayout(strings[72], strings[21], strings[67]));

JLabel image = new JLabel("");
BufferedImage bi = ImageIcons.loadImage(strings[117]);
if (bi != null) {
image.setIcon(new ImageIcon(bi));
}
banner.add(image, strings[91]);

getContentPane().add(banner, strings[77]);

// hidden checkbox
JCheckBox cb = new JCheckBox(Translator.translate(strings[22]));
getContentPane().add(cb, strings[32]);
cb.setVisible(false);

initInfoPanel();
initUserPanel();
initActionPanel();
}

private void initInfoPanel() {
this.statusPanel = new JPanel();
this.statusPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[13]), Translator.translate(strings[4]), 4, 2, null));
this.statusPanel.setLayout(new MigLayout("", strings[34], strings[113]));

JLabel productLabel = new JLabel(Translator.translate(strings[95]));
statusPanel.add(productLabel, strings[90]);

this.titleLabel = new JLabel();
titleLabel.setFont(new Font(strings[31], 1, 14));
this.statusPanel.add(titleLabel, strings[54]);

JLabel productNameLabel = new JLabel(Translator.translate(strings[103]));
statusPanel.add(productNameLabel, strings[85]);

productField = new JTextField();
productField.setEnabled(false);
productField.setEditable(false);
productField.setColumns(10);
this.statusPanel.add(productField, strings[28]);

initDetailsPanel();

getContentPane().add(statusPanel, strings[93]);
}

private void initDetailsPanel() {
detailsPanel = new JPanel();
detailsPanel.setLayout(new MigLayout(strings[98], strings[82], strings[86]));

JLabel messageLabel = new JLabel();
messageLabel.setText(Translator.translate(strings[65]));
detailsPanel.add(messageLabel, strings[55]);

this.messageField = new JTextField();
messageField.setEditable(false);
detailsPanel.add(messageField, strings[94]);

JLabel statusLabel = new JLabel();
statusLabel.setText(Translator.translate(strings[109]));
detailsPanel.add(statusLabel, strings[37]);

this.statusField = new JTextField();
statusField.setEditable(false);
detailsPanel.add(statusField, strings[66]);

JLabel serialLabel = new JLabel();
serialLabel.setText(Translator.translate(strings[30]));
detailsPanel.add(serialLabel, strings[7]);

serialField = new JTextField();
serialField.setFont(new Font(strings[49], 0, 11));
serialField.setEditable(false);
detailsPanel.add(serialField, strings[16]);

JLabel tokenLabel = new JLabel();
tokenLabel.setText(Translator.translate(strings[63]));
detailsPanel.add(tokenLabel, strings[9]);

this.tokenField = new JTextField();
tokenField.setFont(new Font(strings[49], 2, 10));
tokenField.setEditable(false);
detailsPanel.add(tokenField, strings[114]);

initButtons();

JPanel statusBanner = new JPanel();
statusBanner.setLayout(new MigLayout(strings[98], strings[80], strings[69]));

this.statusLabel = new JLabel();
this.statusLabel.setForeground(Color.red);
this.statusLabel.setText(" ");
statusBanner.add(this.statusLabel, strings[78]);

detailsPanel.add(statusBanner, strings[96]);

this.statusPanel.add(detailsPanel, strings[27]);
}

private void initButtons() {
this.primaryButton = new JButton(Translator.translate(strings[1]));
primaryButton.setFont(new Font(strings[49], 1, 11));
detailsPanel.add(primaryButton, strings[61]);
primaryButton.addActionListener(e -> {
this.onPrimaryAction(e);
});
primaryButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());

activateButton = new JButton(Translator.translate(strings[64]));
activateButton.addActionListener(e -> {
openActivationDialog();
});
activateButton.setFont(new Font(strings[49], 1, 11));

activateButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());

detailsPanel.add(activateButton, strings[79]);

importButton = new JButton(Translator.translate(strings[62]));
importButton.addActionListener(e -> {
this.importLicenseFile();
});
importButton.setFont(new Font(strings[49], 1, 11));
importButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());
new ValueBinding(importButton, this::onFilesDropped);
detailsPanel.add(importButton, strings[48]);
}

private void openActivationDialog() {
boolean activate = true;
String action = activateButton.getActionCommand();
activate = action.equals(LicenseAction.ACTIVATE_LICENSE.name());
String appId = application.getAppId();
String hardwareId = HardwareID.getHardwareIDFromHostName();
LicenseDialog parent = this;
if (!activate) {
FileUtils.deleteQuietly(license.getLicenseFile(false));
}
ReportDialog reportDialog = null;
if (this.license.getProviderType() == ProviderType.CRYPTLEX) {
reportDialog = new CryptlexActivationDialog(parent, activate, appId, hardwareId, license);
} else {
reportDialog = new ReportDialog(parent, activate, appId, hardwareId, license);
}
reportDialog.setVisible(true);
this.refresh();
}

private void importLicenseFile() {
boolean done = false;
File file = null;
FileChooserDialog dialog = new FileChooserDialog();
dialog.setMultiSelectionEnabled(false);
dialog.setDialogTitle(Translator.translate(strings[87]));
dialog.setFileSelectionMode(0);
dialog.setAcceptAllFileFilterUsed(false);
dialog.setDialogType(0);
FileNameExtensionFilter filter = new FileNameExtensionFilter(Translator.translate(strings[107]),
Extension.toSuffixes(allowedExtensions));
dialog.addChoosableFileFilter(filter);

while (!done && file == null) {
int result = dialog.showOpenDialog(this);
if (result == 0) {
file = dialog.getSelectedFile();
}
else {
done = true;
}
}
if (!done) {
file = dialog.getSelectedFile();
license.loadFile(file);
refresh();
if (!license.isActive()) {
JOptionPane.showMessageDialog(this, new StringBuilder(String.valueOf(Translator.translate(strings[84]))).append(license.getErrorDetail()).append(strings[70]).toString(),
Translator.translate(strings[58]), 0);
}
}
}

private void initActionPanel() {
buttonPanel = new JPanel();
buttonPanel.setLayout(new MigLayout(strings[98], strings[2], strings[92]));

checkButton = new JButton();
checkButton.setIcon(ImageIcons.loadIcon(strings[104], strings[53], 24));
checkButton.setText(Translator.translate(strings[23]));
checkButton.addActionListener(e -> this.onLicenseAction(e));
buttonPanel.add(checkButton, strings[56]);

this.licenseButton = new JButton(Translator.translate(strings[74]));
licenseButton.addActionListener(e -> {
this.close();
});
licenseButton.setIcon(ImageIcons.loadIcon(strings[104], strings[38], 24));
buttonPanel.add(licenseButton, strings[17]);
getContentPane().add(buttonPanel, strings[68]);
}

private void initUserPanel() {
userPanel = new JPanel();
userPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[81]), Translator.translate(strings[5]), 4, 2, null));
userPanel.setLayout(new MigLayout("", strings[83], strings[20]));

JLabel userNameLabel = new JLabel();
userNameLabel.setText(Translator.translate(strings[6]));
nameField = new JTextField();
nameField.setEditable(false);
userPanel.add(userNameLabel, strings[42]);
userPanel.add(nameField, strings[47]);

JLabel userMailLabel = new JLabel();
userMailLabel.setText(Translator.translate(strings[108]));
mailField = new JTextField();
mailField.setEditable(false);
userPanel.add(userMailLabel, strings[102]);
userPanel.add(mailField, strings[100]);

JLabel userCompanyLabel = new JLabel();
userCompanyLabel.setText(Translator.translate(strings[50]));
companyField = new JTextField();
companyField.setEditable(false);
userPanel.add(userCompanyLabel, strings[33]);
userPanel.add(companyField, strings[11]);

getContentPane().add(this.userPanel, strings[115]);
}

private void onFilesDropped(File[] files) {
if (CollectionUtils.isEmpty(files)) {
return;
}
File file = files[0];
if (!allowedExtensions.contains(Extension.fromFile(file))) {
return;
}
license.loadFile(file);
refresh();
if (!license.isActive()) {
JOptionPane.showMessageDialog(this, new StringBuilder(String.valueOf(Translator.translate(strings[71]))).append(license.getErrorDetail()).append(strings[76]).toString(),
Translator.translate(strings[60]), 0);
}
}

static {
// string table: two segments of length-prefixed chunks, each chunk xor-decoded
String[] stringArray = new String[118];
int count = 0;
String data = ") G9^\"\u0001\r\b) G9^\"\u0001\r\b3$A?_\u001e.5\u000f,&R3\\*\u0003\t7Z>Om[F\u0007$*P5F \u0010\u000b$*P5F0\u0010\fcG?\u0005&\"^5\u0012\b\u000b&_<\bsUZ\u000b\u0004*P5F \u0010F3]7\b\u000b&_<\bsU[\u0007:&@$I1\u0001\u000e\u000b&_<\brUZoT\"G4\r\u0010) G9^\"\u0001\rcQ5N,\u0007\rc\u0013<*G<M'7\u00071W5Zm\u0017\u00071W5Z\u0014:&B%M0\u0001H'V1K7\u001c\u001e\"G9G-\u0014:&C<I \u0010H/Z3M-\u0016\rcU9D&\u0012\u000b&_<\brUZc\u0001p\u0019o\u0012\u001a,D(\b\u000b&_<\brUX\u0006\u0007(\u001d F$\u0011\u0001 \\>[l\u0019\u0001 V>K&[\u0018-T\u00063\u001eh\rs\u001e\u00063$A?_\u001e\u0011,,\u0013>G7U\u001b+\\'\b\"\u0012\t*]\u0014--G5Zc\u0019\u0001 V>K&U\u0003&J~\u0006m\u0014,&R3\\*\u0003\t7Z?Fc\u0005\r-W9F$\n,&R3\\*\u0003\t7V\b+,]$A-\u0000\r\u0011\u000b&_<\bsUZc\u0001p\u0019o\u0012\u001a,D\u000e\u000b&_<\brUYoT\"G4\r\u0019<+VpD*\u0016\r-P5\b*\u0006H-\\$\b5\u0014\u0004*W~\u000e;&A9I/U\u00066^2M1O\u0006,*R<G$\u0013\u000b&_<\bsUYo[9L&\u0018\u0007'Vp\u001b\b\u000b&_<\bsUZ\b3\u001eh7Z,\u00025\n,&R3\\*\u0003\t7V\u0005+/\\#M\b\u000b&_<\bsUY\t\u000b/\\#Mm\u0005\u0006$\u0007:&@$I1\u0001\r) G9^\"\u0001\u0001-T~\u0006m\u0003\r'U\b\u000b&_<\bsUX\u0006\u0001 \\>[l\n3\u001eh\rs\u001e.5\u0018n\u0010&,\u0013&I/\u001c\fc_9K&\u001b\u000b&\u0003\u001c;G\u000e\u000b&_<\brUXoT\"G4\r\b\u000b&_<\bqU\\\n%,]?[3\u0014\u000b&W\b+,^ I-\fR\u000e<1Z1Dc\u0019\u0001 V>K&[\u0007$*P5F \u0010\u0007\u0003&J~X-\u0012\b\u000b&_<\brUX\b\u000b&_<\bsUX\b\u000b&_<\bsUX\"<+VpD*\u0016\r-P5\b(\u0010\u0011cD1[c\u001b\u00077\u00131K \u0010\u00187V4\u0012c\f$*P5F \u0010H%Z<M";
int dataLength = data.length();
int chunkLength = 8;
int position = -1;
int key = 89;
boolean lastSegment = false;
while (true) {
position++;
char[] chars = data.substring(position, position + chunkLength).toCharArray();
int index = 0;
do {
int mask;
switch (index % 7) {
case 0: {
mask = 49;
break;
}
case 1: {
mask = 26;
break;
}
case 2: {
mask = 106;
break;
}
case 3: {
mask = 9;
break;
}
case 4: {
mask = 113;
break;
}
case 5: {
mask = 26;
break;
}
default: {
mask = 44;
}
}
chars[index] = (char) (chars[index] ^ (key ^ mask));
index++;
} while (index < chars.length);
stringArray[count++] = new String(chars).intern();
position += chunkLength;
if (position < dataLength) {
chunkLength = data.charAt(position);
continue;
}
if (lastSegment) {
break;
}
data = "Fo\u0010~\u0000b\u0016U`\u0019\fig\u001dx\u000bm]\u0005h\u0017q\u0000\bFk\u0012qE>\u0018\u0011\u0013lc\u000er\u0017z\u0018Ig\u001dx\u000bm]\u0005h\u0017q\u0000\u0006qa\u0015x\u000b4\u0012wk\u000fh\u0000}L\u0005o\u001di\fxYQg\u0011s\bhk\rn\u0004i]\u001f\u0012Fk\u0012qE?\u0018\u0014.L=T\"_Wa\te\u0002~S\u000eFk\u0012qE>\u0018\u0011\"\u0019o\ny@\u0002~S\u0001\u000b#qf\u001b=\tg[@`\u001dxEhQIk^j\u0004}\u0018Ka\n=\u0004m[@~\nx\u00014\u0018\bL`\rx\u0011}\u0018\u0015\u0011ig\u001dx\u000bm]\u0005|\u001b{\u0010}]A4^\u0005fb\u0011n\u0000\u0012wk\u000fh\u0000}L\u0005o\u001di\fxYQg\u0011s\u0001\u000b\u000eFk\u0012qE>\u0018\u0015\"\u0019o\ny@\bFk\u0012qE>\u0018\u0015\u0015Fk\u0012qE?\u0018\u0011\"\u001fq\fiV].\ft\u0002fL\u0006~i\fr\u0012S\u0013qg\nq\u0000jzJ|\u001ax\u0017 ZJ|\u001ax\u0017\n~S%z\u0017aOxU#\b~S%z\u0017aOx#qf\u001b=\tg[@`\u001dxEhQIk^j\u0004}\u0018Ka\n=\u0004m[@~\nx\u00014\u0018\bFk\u0012qE>\u0018\u0014\f~S%@>ScxU#F8\u0015lc\u000er\u0017z\u0018D.\u0012t\u0006kVFk^{\fb]\u0013lc\u000er\u0017z\u0018Ig\u001dx\u000bm]\u0005h\u0017q\u0000\u0012dm\nt\u0013oLLa\u0010=\u0015kVAg\u0010z\bFk\u0012qE>\u0018\u0015\u0016Fk\u0012qE>\u0018\u0015\"\u001fq\fiV].\u001dx\u000bz]W\u0002~S\rFk\u0012qE>\u0018\u0017\"\u0019o\ny\u0012Fk\u0012qE?\u0018\u0015.L=T\"_Wa\te\b`j\u0017i\faV\u001f\u0012Fk\u0012qE>\u0018\u0010.M=T\"_Wa\te\u001cqf\u001b=\tg[@`\u001dxE`]@j\r=\u0004zL@`\nt\n`\u0016\bL`\rx\u0011}\u0018\u0015\u0005q|\u0017|\t\u000eFk\u0012qE?\u0018\u0014\"\u0019o\ny@\u0018wk\ri\u0004|L\u0005z\u0016xE~JJi\f|\b.VJyA\bFk\u0012qE>\u0018\u0014\bu|\u0011y\u0010mL\u001f\u0006Lm\u0011s\u0016!\u0003Ig\u001d!qf\u001b=\tg[@`\u001dxEgK\u0005`\u0011iEo[Qg\b|\u0011k\\\u0005w\u001biK\rig\u001dx\u000bm]\u0005h\u0017q\u0000}\u0007`#\u0013|\fb\u0002\u0007vz\u001fi\u0010}\u0002\u0016qf\u001b=\tg[@`\u001dxEgK\u0005o\u001di\fx]\u000b)wk\ri\u0004|L\u0005z\u0016xE~JJi\f|\b.LJ.\u001fm\u0015bA\u0005z\u0016xEbQFk\u0010~\u0000 \u0006~i\fr\u0012S\n~S%@>iJJy#\u0012Fk\u0012qE?\u0018\u0016.L=T\"_Wa\te\u000eFk\u0012qE>\u0018\u0016\"\u0019o\ny@\u000big\u001dx\u000bm]\u0005e\u001bd\u0011Lc\u001fz\u0000}\u0017Go\u0010s\u0000|\u0016U`\u0019";
dataLength = data.length();
chunkLength = 10;
position = -1;
key = 20;
lastSegment = true;
}
strings = stringArray;
allowedExtensions = List.of(new Extension(stringArray[105]), new Extension(stringArray[41]), new Extension(stringArray[46]));
activated = false;
}
}
