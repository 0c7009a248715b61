package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import net.miginfocom.swing.MigLayout;

/**
 * Displays attribute-value rows and status icons for the current model.
 */
public class InfoPanel extends JPanel implements Searchable {
    private static final String title;
    private static final String[] STRINGS;

    private ImageIcon iconBlank;
    private ImageIcon iconOk;
    private ImageIcon iconWarning;
    private ImageIcon iconError;
    private ImageIcon iconActive;
    private ImageIcon iconInactive;

    private JPanel contentPanel = new JPanel();
    private Frame2 model = null;
    private HTMLEditorKit editorKit = new HTMLEditorKit();
    private StructureViewer controller = null;
    private ImageIcon iconNone = null;

    private ImageIcon mainIcon = iconError;
    private ImageIcon phaseIcon = iconError;
    private ImageIcon secondaryIcon = iconBlank;
    private ImageIcon thirdIcon = iconBlank;
    private ImageIcon fourthIcon = iconBlank;
    private String levelText;

    // Decodes the packed string table; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[171];
        int count = 0;
        String packed = ":\u0018:W\u007fo\u000f/\u0006\u001a\u0015rTt|\u0006\u0016\u00110Qwu\u0006&\u00171Tv~\u0005\u0016\u0011)Jn\u0006\u0013\u00172Mis\u001c;\u0011|Mt}@\u0007\u0013=PstAU\u00183V:oG\u001c\r|Mn~B\u0005\u0014\u0010;H\u007f\u0007\u001a\u0018:W\u007fov\b8\u001f(AhrN\u0019\u0004;\u001f1A\u0007#\u0017/MxwJ\u0005\u0005\u0012=P\u007f\b\u0018\u001f(AhrN\u0019\u0005\u0012\f3Sb\u0001U\u00052\f3Qj\u0004^Qq\u0004\u0005\u0012\f3Sb\u0004\u0006\n9T\t\u0007\u001b:Ah~A\u0016\u001b\u0004&\n9T\u0004\u0017\u001b=I\u0005\u0019\u001b*Av\u0005\u0012\f3Qj\tY\u0019=Tnt_UL\u0006\u001d\u001b5Cro\b\u0014\u0010;H\u007fVN\r\u0006\u0002\u001b5Cro\u0006\u0002\u001b5Cro\b\u0014\u0010;H\u007fVN\r\t\u0007\u001b:Ah~A\u0016\u001b\t\u0010\u00129R{oF\u001a\u0010\u0005#\u001f0Q\u007f\u0007&\u001b?PstA\u00076\u00169Gq~K\b\u0018\u001f(AhrN\u0019\b1\u001b(EswJ\u0011\u0004<\n9I\t\u0010\f.Kh5_\u001b\u0019\u0005\u0012\f3Sb\u0005\u0012\f3Sb\u0006\u0016\u00110Qwu\u0007&\u001b?PstA\t\u0001\u00165GquJ\u0006\r\u0002.#\u0006\u0019\u001b2Cns\b\u0007\u0011(Enr@\u001b\u0005\u0011\u001b,Pr\u0006\u0019\u001b2Cns\tY\u0019=Tv~I\u0001^\u00059\u001b*Av\u0004\u0014\f9E\u0007#\u0017/MxwJ\u0006&\n=Poh\u00056\u0011)Jn\b\u0018\u001f(AhrN\u0019\u0004\u0014\f9E\u0005\u0012\f=@\u007f\u0005\u0019\u001b*Av\u0007\u0006\u001b?PstA\b8\u001f(AhrN\u0019\u0006\u0007\u001f8Moh\u0005\u0012\f3Sb\u0006\u001d\u001b5Cro\t6\u00112J\u007fx[\u0010\u001a\r\u0013\u00170H6rA\u0006\u001b(W:+\b'\u001b-QsiJ\u0011\u0005%\u0016=W\u007f\u0003\u0010\u00108\t'\u001b:Ah~A\u0016\u001b\u0007\u0017\u0011(Puvu\u000b\u0002\u001f.JsuH[\u000e2C\u0005\u0006\u00123T\u007f\b'\u001b-QsiJ\u0011\u0007\u0017\u0011(Puvu\t\u0007\u001b:Ah~A\u0016\u001b\u0006#\u00110Qw~\u0003UQ|\t\u0007\u001b:Ah~A\u0016\u001b\u0005\"\u00178Pr\u0004\u0006\u0012=F\t\u0007\u001b:Ah~A\u0016\u001b\t\u0007\u001b:Ah~A\u0016\u001b\b:\u0018:W\u007fo\u000f,\u0005\u0006\n=Vn";
        int packedLength = ":\u0018:W\u007fo\u000f/\u0006\u001a\u0015rTt|\u0006\u0016\u00110Qwu\u0006&\u00171Tv~\u0005\u0016\u0011)Jn\u0006\u0013\u00172Mis\u001c;\u0011|Mt}@\u0007\u0013=PstAU\u00183V:oG\u001c\r|Mn~B\u0005\u0014\u0010;H\u007f\u0007\u001a\u0018:W\u007fov\b8\u001f(AhrN\u0019\u0004;\u001f1A\u0007#\u0017/MxwJ\u0005\u0005\u0012=P\u007f\b\u0018\u001f(AhrN\u0019\u0005\u0012\f3Sb\u0001U\u00052\f3Qj\u0004^Qq\u0004\u0005\u0012\f3Sb\u0004\u0006\n9T\t\u0007\u001b:Ah~A\u0016\u001b\u0004&\n9T\u0004\u0017\u001b=I\u0005\u0019\u001b*Av\u0005\u0012\f3Qj\tY\u0019=Tnt_UL\u0006\u001d\u001b5Cro\b\u0014\u0010;H\u007fVN\r\u0006\u0002\u001b5Cro\u0006\u0002\u001b5Cro\b\u0014\u0010;H\u007fVN\r\t\u0007\u001b:Ah~A\u0016\u001b\t\u0010\u00129R{oF\u001a\u0010\u0005#\u001f0Q\u007f\u0007&\u001b?PstA\u00076\u00169Gq~K\b\u0018\u001f(AhrN\u0019\b1\u001b(EswJ\u0011\u0004<\n9I\t\u0010\f.Kh5_\u001b\u0019\u0005\u0012\f3Sb\u0005\u0012\f3Sb\u0006\u0016\u00110Qwu\u0007&\u001b?PstA\t\u0001\u00165GquJ\u0006\r\u0002.#\u0006\u0019\u001b2Cns\b\u0007\u0011(Enr@\u001b\u0005\u0011\u001b,Pr\u0006\u0019\u001b2Cns\tY\u0019=Tv~I\u0001^\u00059\u001b*Av\u0004\u0014\f9E\u0007#\u0017/MxwJ\u0006&\n=Poh\u00056\u0011)Jn\b\u0018\u001f(AhrN\u0019\u0004\u0014\f9E\u0005\u0012\f=@\u007f\u0005\u0019\u001b*Av\u0007\u0006\u001b?PstA\b8\u001f(AhrN\u0019\u0006\u0007\u001f8Moh\u0005\u0012\f3Sb\u0006\u001d\u001b5Cro\t6\u00112J\u007fx[\u0010\u001a\r\u0013\u00170H6rA\u0006\u001b(W:+\b'\u001b-QsiJ\u0011\u0005%\u0016=W\u007f\u0003\u0010\u00108\t'\u001b:Ah~A\u0016\u001b\u0007\u0017\u0011(Puvu\u000b\u0002\u001f.JsuH[\u000e2C\u0005\u0006\u00123T\u007f\b'\u001b-QsiJ\u0011\u0007\u0017\u0011(Puvu\t\u0007\u001b:Ah~A\u0016\u001b\u0006#\u00110Qw~\u0003UQ|\t\u0007\u001b:Ah~A\u0016\u001b\u0005\"\u00178Pr\u0004\u0006\u0012=F\t\u0007\u001b:Ah~A\u0016\u001b\t\u0007\u001b:Ah~A\u0016\u001b\b:\u0018:W\u007fo\u000f,\u0005\u0006\n=Vn".length();
        int chunkLength = 8;
        int position = -1;
        int key = 50;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 71;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    case 4:
                        mask = 40;
                        break;
                    case 5:
                        mask = 41;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // second packed block, decoded with its own key
            packed = "<\u00186F\n\u0011\u00165Mx\u007f\\\u001b\u00165\u00055\u000b:Gx\u000f\u0001\t:M1{Z\u001d\u000e#\u000fjnI\u0002\u0005\u0016\u001c+Wu\r6\u0010(Sq}QR\u0015>Uxp\u0005&\u0016+\u0003G\u0007!\t:@trO\u0005\"\u0011:Px\u0007\u001d\u001f=Pxhr\b\u0000\u0016/BiuG\u001c\u0012;\u001a4Mn<F\u001d\r{Or}L\u0017\u001da\u0003\b\u0016\u0010:NxhM\u0000\u0006\u0002\u0015:Wx3\u0006\u0000\u0018?Jho\n?\u0018#\r=}F\u0015\u0015>\u0006\u0004\u00167Vpy\u0006\u001d\u001f=Pxh\n\u0015\u000b4Te0_\u0000\u0018+\u0007\u001d\u001f=Pxhq\u0004\u0005\u00187O\t\u0000\u001c=FoyF\u0011\u001c\u0007\u0001\t:@trO\u00051\u0011>@v\u0004YVv\u0003\u00043\u000b>B\u0005\u0011\u0016.Mi\t \u001c=FoyF\u0011\u001c\u0005\u0001\u001a:Ox\u0007\u001d\u001f=Pxhr\f\u001b\u0017:@iu^\u0017W+Mz\u0007\u0001\u001c8WtsF\u0005\u0001\r:Jo\u000f\u0001\t:M1{Z\u001d\u000e#\u000fjnI\u0002\u0005\u0013\u0017<Ox\u0005$\u00187Vx\u0005\u0002\u0015:Wx\u0005\u0001\u001a:Ox\u0005\u0005\u0010?Wu\t^\u001e:SqyN\u0006Y\u0004\u0001\r>S\u0005\u0005\u0010?Wu\u0005\u0015\u000b:Gx\u0006\u0014\u00105Jnt\u0006>\u001c5Dit\b\u0016\u0010:NxhM\u0000\u00064\u00105Jnt\u0004&\u0000+F\u0004&\u0000+F\t\u0010\u0015:Mv2X\u001c\u001e\u0013)\u000b2Duhu)\u001e)LjAs/\"\u0006x@\u0003\u0017\u0017?\u0005\u0015\u000b4Te\u000b1\u00165Mx\u007f\\\u001b\u00165P\u0006\u001d\u001f=Pxh\u0004\u0006\u0016+y\t\u0006\u00112@vrM\u0001\n\u0004\u0015\u000b4T\n\u0015\u000b4Te0_\u0000\u0018+\u00055\u000b4Vm\t\u0000\u001c=FoyF\u0011\u001c\u0006:\u001c2Duh\u0006\u0011\u001c5Wxn\u0003RT{\u0004\u0010\u001c:N\u0006\u0011\u001c5Wxn\u0006%\u001c2Duh\u00051\u0011>@v\u0005\u0001\u00154Sx\b0\u0016/Wrq\b(\u0005>\u001c-Fq\u0005\u0001\r:Qi\u0006\u0004\u00167Vpy\u0004\u0006\u0016+y\n\u0013\u001a/Jky\u0006\u0002\u0017<\u0005\u0015\u000b4Vm\u000b;\u0017=LoqI\u0006\u00104M\t\u0000\u001c=FoyF\u0011\u001c\t\u0017\u0015>U|hA\u001d\u0017\f1\u00165Mx\u007f\\\u0017\u001d{Wr\u0007\u0001\t:@trO\u00056\u001c+Wu\b\u001f\u0018/FouI\u001e\u000e\u001b\u0017(Fio\b@U<Bm<\u0018\t^\u001e:SisXRK";
            packedLength = "<\u00186F\n\u0011\u00165Mx\u007f\\\u001b\u00165\u00055\u000b:Gx\u000f\u0001\t:M1{Z\u001d\u000e#\u000fjnI\u0002\u0005\u0016\u001c+Wu\r6\u0010(Sq}QR\u0015>Uxp\u0005&\u0016+\u0003G\u0007!\t:@trO\u0005\"\u0011:Px\u0007\u001d\u001f=Pxhr\b\u0000\u0016/BiuG\u001c\u0012;\u001a4Mn<F\u001d\r{Or}L\u0017\u001da\u0003\b\u0016\u0010:NxhM\u0000\u0006\u0002\u0015:Wx3\u0006\u0000\u0018?Jho\n?\u0018#\r=}F\u0015\u0015>\u0006\u0004\u00167Vpy\u0006\u001d\u001f=Pxh\n\u0015\u000b4Te0_\u0000\u0018+\u0007\u001d\u001f=Pxhq\u0004\u0005\u00187O\t\u0000\u001c=FoyF\u0011\u001c\u0007\u0001\t:@trO\u00051\u0011>@v\u0004YVv\u0003\u00043\u000b>B\u0005\u0011\u0016.Mi\t \u001c=FoyF\u0011\u001c\u0005\u0001\u001a:Ox\u0007\u001d\u001f=Pxhr\f\u001b\u0017:@iu^\u0017W+Mz\u0007\u0001\u001c8WtsF\u0005\u0001\r:Jo\u000f\u0001\t:M1{Z\u001d\u000e#\u000fjnI\u0002\u0005\u0013\u0017<Ox\u0005$\u00187Vx\u0005\u0002\u0015:Wx\u0005\u0001\u001a:Ox\u0005\u0005\u0010?Wu\t^\u001e:SqyN\u0006Y\u0004\u0001\r>S\u0005\u0005\u0010?Wu\u0005\u0015\u000b:Gx\u0006\u0014\u00105Jnt\u0006>\u001c5Dit\b\u0016\u0010:NxhM\u0000\u00064\u00105Jnt\u0004&\u0000+F\u0004&\u0000+F\t\u0010\u0015:Mv2X\u001c\u001e\u0013)\u000b2Duhu)\u001e)LjAs/\"\u0006x@\u0003\u0017\u0017?\u0005\u0015\u000b4Te\u000b1\u00165Mx\u007f\\\u001b\u00165P\u0006\u001d\u001f=Pxh\u0004\u0006\u0016+y\t\u0006\u00112@vrM\u0001\n\u0004\u0015\u000b4T\n\u0015\u000b4Te0_\u0000\u0018+\u00055\u000b4Vm\t\u0000\u001c=FoyF\u0011\u001c\u0006:\u001c2Duh\u0006\u0011\u001c5Wxn\u0003RT{\u0004\u0010\u001c:N\u0006\u0011\u001c5Wxn\u0006%\u001c2Duh\u00051\u0011>@v\u0005\u0001\u00154Sx\b0\u0016/Wrq\b(\u0005>\u001c-Fq\u0005\u0001\r:Qi\u0006\u0004\u00167Vpy\u0004\u0006\u0016+y\n\u0013\u001a/Jky\u0006\u0002\u0017<\u0005\u0015\u000b4Vm\u000b;\u0017=LoqI\u0006\u00104M\t\u0000\u001c=FoyF\u0011\u001c\t\u0017\u0015>U|hA\u001d\u0017\f1\u00165Mx\u007f\\\u0017\u001d{Wr\u0007\u0001\t:@trO\u00056\u001c+Wu\b\u001f\u0018/FouI\u001e\u000e\u001b\u0017(Fio\b@U<Bm<\u0018\t^\u001e:SisXRK".length();
            chunkLength = 4;
            position = -1;
            key = 53;
            lastBlock = true;
        }
        STRINGS = decoded;
        title = STRINGS[162];
    }

    /**
     * Creates an info panel for the given controller.
     */
    public InfoPanel(String titleCaption, MainFrame2 frame, StructureViewer controller) {
        this.controller = controller;
        AppContext3.getInstance().register(this);

        if (this.controller != null) {
            this.controller.setChangeListener(this);
        } // if

        String plateIcons = STRINGS[99];

        try {
            iconActive = ImageIcons.loadIcon(plateIcons, STRINGS[160], 16);
            iconBlank = ImageIcons.loadIcon(plateIcons, STRINGS[135], 16);
            iconOk = ImageIcons.loadIcon(plateIcons, STRINGS[1], 16);
            iconWarning = ImageIcons.loadIcon(plateIcons, STRINGS[72], 16);
            iconError = ImageIcons.loadIcon(plateIcons, STRINGS[39], 16);

            iconInactive = ImageIcons.loadIcon(plateIcons, STRINGS[116], 16);
        } catch (Exception e) {
            Log.logger.error(STRINGS[97] + e.getMessage());
        } // try

        this.setLayout(new MigLayout(STRINGS[66]));
        this.add(contentPanel, STRINGS[143]);
        model = null;

        addComponentListener(new InfoPanelComponentListener(this));

        try {
            rebuild();
        } catch (Exception e) {
            Log.logger.error(Log.describe(e));
        } // try
    } // constructor

    public void refresh() {
        rebuild();
    } // refresh


    /**
     * set the model for which the information will be displayed
     */
    public void setModel(Frame2 model) {
        this.model = model;
        rebuild();
    } // setModel

    private void fillBasicInfo() {
        try {
            this.addTextRow(STRINGS[10], this.model.getName());
            this.addTextRow(STRINGS[133], this.model.getType());

            if (this.model.getAttribute(STRINGS[161]) != null) {
                this.addTextRow(
                        Messages.format(STRINGS[16]), this.model.getAttribute(STRINGS[161]).toString());
            } // if

            if (this.model.getAttribute(STRINGS[117]) != null) {
                this.addRow(
                        Messages.format(STRINGS[34]), this.model.getAttribute(STRINGS[117]).toString(), 2, true);
            } // if

            this.addIconOnlyRow(Messages.format(STRINGS[53]), mainIcon);
            this.addIconOnlyRow(Messages.format(STRINGS[94]), phaseIcon);
            this.addIconOnlyRow(Messages.format(STRINGS[35]), secondaryIcon);
            this.addIconRow(Messages.format(STRINGS[156]), thirdIcon, 2, true);
        } catch (Exception e000) {
            Log.logger.error(Log.describe(e000));
        } // try
    } // fillBasicInfo

    private void fillSecondaryInfo() {
        this.addTextRow(STRINGS[86], this.model.getName());
        this.addTextRow(STRINGS[134], this.model.getType());

        if (this.model.getAttribute(STRINGS[24]) != null) {
            this.addTextRow(
                    Messages.format(STRINGS[145]), this.model.getAttribute(STRINGS[161]).toString());
        } // if

        if (this.model.getAttribute(STRINGS[60]) != null) {
            this.addRow(
                    Messages.format(STRINGS[43]), this.model.getAttribute(STRINGS[117]).toString(), 2, true);
        } // if
        this.addIconOnlyRow(Messages.format(STRINGS[11]), mainIcon);
        this.addFlaggedIconRow(Messages.format(STRINGS[51]), thirdIcon, true);
    } // fillSecondaryInfo

    private void fillTertiaryInfo() {
        this.addTextRow(STRINGS[10], this.model.getName());
        this.addTextRow(STRINGS[133], this.model.getType());

        if (this.model.getAttribute(STRINGS[161]) != null) {
            this.addTextRow(
                    Messages.format(STRINGS[16]), this.model.getAttribute(STRINGS[161]).toString());
        } // if

        if (this.model.getAttribute(STRINGS[117]) != null) {
            this.addRow(
                    Messages.format(STRINGS[34]), this.model.getAttribute(STRINGS[117]).toString(), 2, true);
        } // if

        this.addIconOnlyRow(Messages.format(STRINGS[53]), mainIcon);
        this.addFlaggedIconRow(Messages.format(STRINGS[156]), thirdIcon, true);
        this.addFlaggedIconRow(Messages.format(STRINGS[65]), fourthIcon, true);
    } // fillTertiaryInfo

    private void fillQuaternaryInfo() {
        this.addTextRow(STRINGS[10], this.model.getName());
        this.addTextRow(STRINGS[133], this.model.getType());

        if (this.model.getAttribute(STRINGS[161]) != null) {
            this.addTextRow(
                    Messages.format(STRINGS[16]), this.model.getAttribute(STRINGS[161]).toString());
        } // if

        if (this.model.getAttribute(STRINGS[117]) != null) {
            this.addRow(
                    Messages.format(STRINGS[34]), this.model.getAttribute(STRINGS[117]).toString(), 2, true);
        } // if

        this.addIconOnlyRow(Messages.format(STRINGS[53]), mainIcon);
        this.addFlaggedIconRow(Messages.format(STRINGS[156]), thirdIcon, true);
        this.addFlaggedIconRow(Messages.format(STRINGS[139]), fourthIcon, true);
    } // fillQuaternaryInfo

    private void fillExtendedInfo() {
        this.addTextRow(STRINGS[10], this.model.getName());
        this.addTextRow(STRINGS[133], this.model.getType());

        if (this.model.getAttribute(STRINGS[13]) != null) {
            this.addTextRow(
                    Messages.format(STRINGS[61]), (String) this.model.getAttribute(STRINGS[36]));
        } // if

        if (this.model.getAttribute(STRINGS[58]) != null) {
            this.addTextRow(
                    Messages.format(STRINGS[88]), (String) this.model.getAttribute(STRINGS[128]));
        } // if

        if (this.model.getAttribute(STRINGS[129]) != null) {
            this.addFlaggedRow(
                    Messages.format(STRINGS[132]), (String) this.model.getAttribute(STRINGS[5]), true);
        } // if

        // Level row
        this.addTextRow(Messages.format(STRINGS[91]), levelText);

        this.addIconOnlyRow(Messages.format(STRINGS[53]), mainIcon);
        this.addLeveledIconRow(Messages.format(STRINGS[68]), phaseIcon, 2);
        this.addIconRow(Messages.format(STRINGS[156]), thirdIcon, 2, true);
    } // fillExtendedInfo

    /**
     * Add a text name/value pair row with extra layout parameters.
     */
    private void addRow(final String name, final String value, int detail, boolean boldValue) {
        try {
            JLabel nameLabel = new JLabel("");
            JLabel valueLabel = new JLabel("");
            String constraints = "";
            String shownValue = (value == null) ? "" : value;

            nameLabel.setText(name);
            nameLabel.setOpaque(true);
            nameLabel.setBackground(new Color(240, 240, 240));
            nameLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));
            nameLabel.setHorizontalAlignment(4);
            makeBold(nameLabel);
            this.contentPanel.add(nameLabel, STRINGS[138]);
            valueLabel.setText(" " + shownValue);
            valueLabel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));
            valueLabel.setOpaque(true);
            valueLabel.setBackground(new Color(240, 240, 240));

            if (boldValue) {
                constraints = constraints + STRINGS[25];
            } // if

            if (detail > 0) {
                constraints = constraints + STRINGS[50] + detail;
            } // if
            this.contentPanel.add(valueLabel, STRINGS[119] + constraints);
        } catch (Exception e008) {
            Log.logger.error(Log.describe(e008));
        } // try
    } // addRow

    /**
     * Add a simple text name/value pair row.
     */
    private void addTextRow(final String name, final String value) {
        try {
            this.addRow(name, value, 0, false);
        } catch (Exception e015) {
            Log.logger.error(Log.describe(e015));
        } // try
    } // addTextRow

    /**
     * Add a text name/value pair row with an extra layout flag.
     */
    private void addFlaggedRow(final String name, final String value, boolean boldValue) {
        this.addRow(name, value, 0, boldValue);
    } // addFlaggedRow

    /**
     * Add row to info panel with an icon value and layout parameters; the row is tinted by the icon.
     */
    private void addIconRow(final String name, final ImageIcon icon, int indent, boolean boldName) {
        JLabel nameLabel = new JLabel();
        JLabel valueLabel = new JLabel();
        StringBuilder stringBuilder = new StringBuilder("");
        Color background;

        nameLabel.setText(name);
        nameLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, Color.gray));
        nameLabel.setHorizontalAlignment(4);
        nameLabel.setOpaque(true);
        background = new Color(240, 240, 240);
        makeBold(nameLabel);
        this.contentPanel.add(nameLabel, STRINGS[63]);
        valueLabel.setIcon(icon);
        valueLabel.setOpaque(true);

        if (icon == iconError) {
            background = new Color(255, 220, 220);
        } // if

        if (icon == iconOk) {
            background = new Color(230, 255, 230);
        } // if

        if (icon == iconWarning) {
            background = new Color(255, 255, 230);
        } // if
        nameLabel.setBackground(background);
        valueLabel.setBackground(background);
        valueLabel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, Color.gray));

        if (indent > 0) {
            stringBuilder.append(STRINGS[125]).append(indent);
        } // if

        if (boldName) {
            stringBuilder.append(STRINGS[170]);
        } // if
        this.contentPanel.add(valueLabel, new StringBuilder(STRINGS[89]).append(stringBuilder).toString());
    } // addIconRow

    /**
     * Add row to info panel with an icon value.
     */
    private void addIconOnlyRow(final String name, final ImageIcon icon) {
        this.addIconRow(name, icon, 0, false);
    } // addIconOnlyRow

    /**
     * Add info panel row with an icon value and a layout flag.
     */
    private void addFlaggedIconRow(final String name, final ImageIcon iconValue, boolean boldName) {
        this.addIconRow(name, iconValue, 0, boldName);
    } // addFlaggedIconRow

    /**
     * Add row with an icon value and a layout level.
     */
    private void addLeveledIconRow(final String name, final ImageIcon iconValue, int indent) {
        this.addIconRow(name, iconValue, indent, false);
    } // addLeveledIconRow

    /**
     * Adds the given CSS rules to the editor kit's style sheet.
     */
    public void addStyleRules(final String[] strings) {
        StyleSheet styles = (editorKit).getStyleSheet();

        for (String ruleText : strings) {
            styles.addRule(ruleText);
        } // for
    } // addStyleRules

    private JPanel buildDetailPanel(int idx, int loc) {
        JLabel label = new JLabel();
        JLabel label1 = new JLabel();
        JLabel label2 = new JLabel();
        JLabel label3 = new JLabel();
        JLabel label4 = new JLabel();
        Font font = label.getFont();

        styleHeaderLabel(label, font, STRINGS[38]);
        styleHeaderLabel(label1, font, STRINGS[33]);
        styleHeaderLabel(label2, font, STRINGS[74]);
        styleHeaderLabel(label3, font, STRINGS[113]);
        styleHeaderLabel(label4, font, STRINGS[153]);
        this.contentPanel.add(label, STRINGS[40]);
        this.contentPanel.add(label1, STRINGS[40]);
        this.contentPanel.add(label2, STRINGS[40]);
        this.contentPanel.add(label3, STRINGS[40]);
        this.contentPanel.add(label4, STRINGS[144]);

        if (model == null) {
            return this.contentPanel;
        } // if

        String sourceKey = this.model.getSourceKey();

        if (Config3.matchesElement(STRINGS[46], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[46], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[127], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[127], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[64], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[64], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[48], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[48], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[108], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[108], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[52], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[52], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[158], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[158], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[131], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[131], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[100], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[100], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[28], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[28], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[44], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[44], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[73], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[73], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[140], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[140], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[32], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[32], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[120], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[120], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[112], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[112], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[85], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[85], idx, loc, this.contentPanel);
        } // if

        if (sourceKey.equalsIgnoreCase(STRINGS[150]) ||
                sourceKey.equalsIgnoreCase(STRINGS[42])) {
            this.contentPanel = this.addDetailRow(STRINGS[69], idx, loc, this.contentPanel);
            this.contentPanel = this.addDetailRow(STRINGS[148], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[96], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[96], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[123], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[123], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[23], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[23], idx, loc, this.contentPanel);
        } // if

        if (Config3.matchesElement(STRINGS[56], this.model)) {
            this.contentPanel = this.addDetailRow(STRINGS[56], idx, loc, this.contentPanel);
        } // if

        return this.contentPanel;
    }  // buildDetailPanel

    /**
     * Formats a column header label; its font style is toggled against the given font.
     */
    private void styleHeaderLabel(JLabel label, Font font, String key) {
        label.setText(Messages.format(key));
        label.setHorizontalAlignment(0);
        label.setBorder(BorderFactory.createLineBorder(Color.gray));
        label.setOpaque(true);
        label.setBackground(Color.white);
        label.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
    } // styleHeaderLabel

    private JPanel buildHeaderPanel(JPanel jPanel) {
        JLabel label = new JLabel();
        JLabel label1 = new JLabel();
        JLabel label2 = new JLabel();
        JLabel label3 = new JLabel();
        JLabel label4 = new JLabel();
        Font font = label.getFont();

        styleHeaderLabel(label, font, STRINGS[54]);
        styleHeaderLabel(label1, font, STRINGS[121]);
        styleHeaderLabel(label2, font, STRINGS[67]);
        styleHeaderLabel(label3, font, STRINGS[70]);
        styleHeaderLabel(label4, font, STRINGS[109]);
        this.contentPanel.add(label, STRINGS[40]);
        this.contentPanel.add(label1, STRINGS[18]);
        this.contentPanel.add(label3, STRINGS[40]);
        this.contentPanel.add(label4, STRINGS[144]);

        if (model == null) {
            return jPanel;
        } // if

        this.model.getType();

        if (Config3.matchesElement(STRINGS[115], this.model)) {
            this.addStatusRow(jPanel, STRINGS[115]);
        } // if

        if (Config3.matchesElement(STRINGS[8], this.model)) {
            this.addStatusRow(jPanel, STRINGS[8]);
        } // if

        if (Config3.matchesElement(STRINGS[27], this.model)) {
            this.addStatusRow(jPanel, STRINGS[27]);
        } // if

        if (Config3.matchesElement(STRINGS[159], this.model)) {
            this.addStatusRow(jPanel, STRINGS[159]);
        } // if

        if (Config3.matchesElement(STRINGS[19], this.model)) {
            this.addStatusRow(jPanel, STRINGS[19]);
        } // if

        if (Config3.matchesElement(STRINGS[71], this.model)) {
            this.addStatusRow(jPanel, STRINGS[71]);
        } // if

        return jPanel;
    } // buildHeaderPanel

    private JPanel addStatusRow(JPanel jPanel, String str) {
        if (this.model == null) {
            return jPanel;
        } // if

        int level = 1;
        int indent = -1;
        String offset = Messages.format(STRINGS[110]);
        String boldedName;
        String valueText;
        String requiredText;
        int sections;

        if (str.equals(STRINGS[95])) {
            boldedName = STRINGS[0];
            String text = Config3.offsetZText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else if (str.equals(STRINGS[105])) {
            boldedName = STRINGS[84];
            String text = Config3.offsetYText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else if (str.equals(STRINGS[30])) {
            boldedName = STRINGS[101];
            String text = Config3.angleMaxText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, false));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else if (str.equals(STRINGS[141])) {
            boldedName = STRINGS[92];
            String text = Config3.offsetZText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else if (str.equals(STRINGS[126])) {
            boldedName = STRINGS[21];
            String text = Config3.stepText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else if (str.equals(STRINGS[75])) {
            boldedName = STRINGS[155];
            String text = Config3.offsetZText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = this.model.getLabel(
                    ItemName.buildLookupName(str, -1, -1,
                            false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, level, indent));
        } else {
            return jPanel;
        } // if

        ImageIcon icon = sections == 1 ? iconOk : sections == 0 ? iconError : iconNone;

        JLabel jLabel = createLabel(boldedName, true);
        jPanel.add(jLabel, STRINGS[40]);
        jPanel.add(createLabel(valueText, false), STRINGS[41]);
        jPanel.add(createLabel(requiredText, false), STRINGS[40]);
        JLabel iconLabel = createLabel("", false);

        if (icon != iconNone) {
            iconLabel.setIcon(icon);
        } // if

        jPanel.add(iconLabel, STRINGS[144]);

        return jPanel;
    } // addStatusRow

    /**
     * Add detail display row.
     */
    public JPanel addDetailRow(final String str, int idx, int loc, JPanel jPanel) {
        String valueText = null;
        String requiredText = null;
        String referenceText = null;
        int sections = -1;
        String boldedName = null;
        String offset = Messages.format(STRINGS[17]);

        if (str.equals(STRINGS[49])) {
            boldedName = STRINGS[130];
            String text = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    true, false, false, false, true));
            valueText = text + STRINGS[15] + Config3.unitsText();
            requiredText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[76], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[124])) {
            boldedName = STRINGS[80];
            String text = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    true, false, false, false, true));
            valueText = text + STRINGS[15] + Config3.unitsText();
            requiredText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[31], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[26])) {
            boldedName = Messages.format(STRINGS[147]);
            String text = Config3.angleTurnText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, false));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[90])) {
            boldedName = Messages.format(STRINGS[167]);
            String text = Config3.angleStepText();
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, false));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[142])) {
            boldedName = STRINGS[44];
            String text = Config3.spanTextOrDefault(model.getOrientation());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[98])) {
            boldedName = STRINGS[131];
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[62])) {
            boldedName = STRINGS[100];
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[7])) {
            boldedName = STRINGS[120];
            String text = Config3.spanTextOrDefault(model.getOrientation());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[154])) {
            boldedName = STRINGS[73];
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[103])) {
            boldedName = STRINGS[140];
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[166])) {
            boldedName = Messages.format(STRINGS[93]);
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[164])) {
            boldedName = STRINGS[32];
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[57])) {
            boldedName = STRINGS[111];
            String text = Config3.spanTextFor(model.getAngle());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[102])) {
            boldedName = Messages.format(STRINGS[77]);
            String text = Config3.elementText(model);
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[29])) {
            boldedName = Messages.format(STRINGS[152]);
            String text = Config3.elementText(model);
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[4])) {
            boldedName = Messages.format(STRINGS[55]);
            String text = Config3.elementText(model);
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[157])) {
            boldedName = "";
            String text = Config3.spanTextOrDefault(model.getOrientation());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[83], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[137])) {
            boldedName = "";
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[20], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[151])) {
            boldedName = "";
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[163], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[47])) {
            boldedName = "";
            String text = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    true, false, false, false, true));
            valueText = text + STRINGS[78] + this.model.getDetail(str);
            requiredText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[79], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[114])) {
            boldedName = "";
            String text = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    true, false, false, false, true));
            valueText = text + STRINGS[15] + this.model.getDetail(str);
            requiredText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[146], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[59])) {
            boldedName = "";
            String text = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    true, false, false, false, true));
            valueText = text + STRINGS[15] + this.model.getDetail(str);
            requiredText = this.model.getLabel(ItemName.buildLookupName(str, idx, loc,
                    false, false, false, false, true));
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[82], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } else if (str.equals(STRINGS[168])) {
            boldedName = Messages.format(STRINGS[9]);
            String text = Config3.spanTextByName(model.getDisplaySize());
            valueText = (!"".equals(text) && text != null) ? offset + text : "";
            requiredText = " ";
            referenceText = this.model.getLabel(ItemName.buildLookupName(STRINGS[107], idx, loc,
                    false, false, false, false, true));
            sections = this.model.getRank(ItemName.buildName(str, idx, loc));
        } // if

        ImageIcon icon = sections == 1 ? iconOk : sections == 0 ? iconError : iconNone;

        JLabel jLabel = createLabel(boldedName, true);
        jPanel.add(jLabel, STRINGS[14]);
        jPanel.add(createLabel(valueText, false), STRINGS[40]);
        jPanel.add(createLabel(requiredText, false), STRINGS[40]);
        jPanel.add(createLabel(referenceText, false), STRINGS[40]);
        JLabel iconLabel = createLabel("", false);

        if (icon != iconNone) {
            iconLabel.setIcon(icon);
        } // if

        jPanel.add(iconLabel, STRINGS[104]);

        return jPanel;
    }// addDetailRow

    private JLabel createLabel(final String text, boolean bold) {
        JLabel jLabel = new JLabel();

        jLabel.setText(text);
        jLabel.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        jLabel.setHorizontalAlignment(0);

        if (bold) {
            makeBold(jLabel);
        } // if
        jLabel.setOpaque(true);
        jLabel.setBackground(Color.white);

        return jLabel;
    } // createLabel

    private void makeBold(JLabel jLabel) {
        Font font = jLabel.getFont();

        jLabel.setFont(font.deriveFont(font.getStyle() | Font.BOLD));
    } // makeBold

    /**
     * Rebuilds the rows shown for the current model.
     */
    final void rebuild() {
        if (controller == null) {
            return;
        } // if

        this.contentPanel.removeAll();
        this.contentPanel.revalidate();
        this.contentPanel.repaint();

        this.contentPanel.setLayout(new MigLayout(STRINGS[169], STRINGS[136], STRINGS[45]));

        int content = controller.getRenderMode();

        levelText = (content == 2) ? STRINGS[37] : STRINGS[3];

        if (model == null) {
            return;
        } // if

        String sourceKey = this.model.getSourceKey();

        mainIcon = this.model.isVisible(content) ? iconOk : iconNone;

        int statusCode = this.model.getStatusCode();

        if (statusCode == 1) {
            phaseIcon = iconActive;

            if (this.model.getCheckState() == 1) {
                secondaryIcon = iconWarning;
            } else if (this.model.getCheckState() == 0) {
                secondaryIcon = iconError;
            } // if
        } else if (statusCode == 0) {
            phaseIcon = iconInactive;
        } // if

        int level = this.model.getLevel(content);

        if (level == 1) {
            thirdIcon = iconOk;
        } else if (level == 0) {
            thirdIcon = iconError;
        } // if

        int count = this.model.getCount(STRINGS[87]);

        if (count == 1) {
            fourthIcon = iconOk;
        } else if (count == 0) {
            fourthIcon = iconError;
        } else {
            fourthIcon = iconError;
        } // if

        if (sourceKey.equals(STRINGS[122])) {
            fillBasicInfo();
        } else if (sourceKey.equals(STRINGS[22])) {
            fillSecondaryInfo();
        } else if (sourceKey.equals(STRINGS[2])) {
            fillExtendedInfo();
        } else if (sourceKey.equals(STRINGS[106])) {
            fillExtendedInfo();
        } else if (sourceKey.equals(STRINGS[81])) {
            fillTertiaryInfo();
        } else if (sourceKey.equals(STRINGS[118])) {
            fillQuaternaryInfo();
        } else {
            addTextRow("", Messages.format(STRINGS[6]));
        } // if

        buildDetailPanel(content, -1);

        Frame2 peer = Config3.findPeer(model);

        if (peer != null && peer instanceof QuadPlate) {
            if (STRINGS[12].equals(peer.getType())) {
                addFlaggedRow(Messages.format(STRINGS[165]),
                        model.getIdentifier() + STRINGS[149] + peer.getIdentifier(), true);
                buildHeaderPanel(contentPanel);
            } // if
        } // if
    } // rebuild

    @Override
    public void onModified(ChangeEvent3 changeEvent3) {
        switch (changeEvent3.getType()) {
            case SRC_LOCATOR_NAME_MODIFIED:
            case NAME_MODIFIED:
            case ITEM_GROUP_MODIFIED:
            case COMMENTS_MODIFIED:
            case HYPERLINK_MODIFIED:
            case CREATE_MODE_TERMINATED:
                break;
            case STRUCTURE_MODIFIED:
            case MATRIX_MODIFIED:
                if (!changeEvent3.isActive()) {
                    rebuild();
                }
                return;
            default:
                return;
        } // switch
        rebuild();
    } // onModified
} //InfoPanel
