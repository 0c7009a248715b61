package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;

import annotations.Nullable2;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseChecker2
{

    private final long warnDays = 10;
    private static final ProductType product = ProductType.MYSURVEYPROJECT;
    public static final boolean debug = false;

    private static final String[] strings;
    public static final Criteria fileFilter;

    static
    {
        String[] table = new String[47];
        int count = decodeStrings("Ea\",\u0006<rtg$iJ3x}lgo\u0005 }u))c\u001eust)5i\u000b1?\u001d*)3d\u000fu}xj\"b\t01rh)b\u0005!1slgy\u00190u?81J(|\u0013ueylg`\u00036t\u007fj\",\f<}t)3d\u000f't1h)hJ:atggx\u000201a{(f\u000f6e1h m\u0003;?\u001f1]/iJ9xrl)o\u000fuxb)!c\u0018u\u007f~)7~\u0005?tr}i\u00061m&u\u0019{\u0015]`$i\u00046t1g(xJ4re`1m\u001e0u\u000f1`),\u001e=t1o(`\u000e0c1\u0007DG\fB%\u0002_\ngf+y\u00070+gz)%Ea\",\u0006<rtg$iJ<b1k(y\u000411efgm\u0004:eyl5,\u000e<bz'21\\4iJ!yt)\"!\u00074x})&h\u000e'tbzgx\u000201}`$i\u00046t1~&\u007fJ<bb|\"hJ!~?\u0017Ea\",\u0006<rtg$iJ0ia`5i\u0019ux\u007f)\u0014]`$i\u00046t1o.`\u000fu|xz4e\u00042\u0002?)\fEa\",\u0006<rtg$iJ\u000e1`4,\u0004:e1\u007f&`\u00031?(Ea.\u007fJ9xrl)o\u000fuste(b\r&1efgm\u0004:eyl5,\u001a'~{l$xD\u0016]`$i\u00046t1~.x\u0002:de)\"t\u001a<ch'1D(z\u000fueylg|\u0018:{tj3,\u001e:1ea\",\u0006<rtg4i\u000euuxz,\"\r]`$i\u00046t1l5~\u0005'\u0001;\rF{(b\ruacf-i\t!4Cl)i\u001dueylg`\u00036t\u007fj\",\u001e:1vfgc\u0004uf~{,e\u000421f`3dJ!yt)7`\u001f2<xgi\tgh+e\u000e4etm", 35, 41, table, 0);
        decodeStrings("dY\u001dP=\u000fM\bU\u0006E:\u001eML\u0019dY\u001dP=\u000fM\bV\u0017Y6LFGD^G6\rLIR\u0012P\u0011dY\u001dP=\u000fM\b^\u0011As\u001aIDY\u001a!|X\u001b\u0015?\u0005KM^\u001dPs\rK\\Y\bT'\u0005GF\u0010\rA2\u0018][\u0010\u0017Fs\u0016iC\u0015\u00155\u0003Z\bQ^[6\u001b\bDY\u001dP=\u000fM\u0006\r\bX\u001fFs\tPXY\fP7B\u0003DY\u001d \bd\u0016Ps\u0000AKU\u0010V6L@IC^[<LMP@\u0017G*LLID\u001b\u001b\u0001\u0002\tXB\u0011A6\u000f\\MT\u000e\bU\u0006E:\u001eM[\u0010\rZ<\u0002\u0006\"|X\u001b\u0015?\u0005KM^\u001dPs\u000fG]\\\u001a\u0015=\u0003\\\bR\u001b\u00150\u0004MK[\u001bQiL\u0001\"\u0014dY\u001dP=\u000fM\bU\u0006E:\u001eM[\u0010\rZ<\u0002\f|X\u001b\u0015?\u0005KM^\u001dPs\n\u007fB\u0011[4LLAC\u0015-\b\u007f\u000eP=L\\@U^E!\u0003BMS\n\u0015'\u0004M\b\\\u0017V6\u0002KM\u0010\tT LA[C\u000bP7LNGBP\f|X\u001b\u0015?\u0005KM^\u001dPs\u001f|X\u001b\u0015?\u0005KM^\u001dPs\u0004I[\u0010\u0010Zs\tPXY\fLs\bI\\UP$|X\u001b\u0015?\u0005KM^\u001dPs\u000eMD_\u0010R L\\G\u0010\u001f[<\u0018@MB^@ \tZ\u0006!f_^E?\u0019O\u0005Y\u0010\u0015?\u0005KM^\u001dPs\nADU^B2\u001f\bN_\u000b[7\n\u007fB\u0011[4L][U\f\u001d|X\u001b\u0015?\u0005KM^\u001dPs\tPXY\fP L\\G]\u0011G!\u0003_\u0006", 15, 16, table, count);
        strings = table;
        fileFilter = new Extension(strings[30]);
    }

    /**
     * Decodes the chunks of data into the table; every chunk after the first
     * one is preceded by a character holding its length.
     */
    private static int decodeStrings(String data, int firstLength, int key, String[] table, int count)
    {
        int pos = -1;
        int length = firstLength;
        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < chars.length; i++)
                chars[i] = (char) (chars[i] ^ (key ^ maskAt(i)));
            table[count++] = new String(chars).intern();

            pos += length;
            if (pos >= data.length())
                return count;
            length = data.charAt(pos);
        }
    }

    private static int maskAt(int index)
    {
        switch (index % 7)
        {
            case 0:
                return 56;
            case 1:
                return 32;
            case 2:
                return 110;
            case 3:
                return 37;
            case 4:
                return 67;
            case 5:
                return 124;
            default:
                return 56;
        }
    }

    private boolean activated = false;

    public boolean isActivated()
    {
        return activated;
    }

    private void setActivated(boolean activated)
    {
        this.activated = activated;
    }

    private LicenseManager2 pluginLicense;

    public LicenseManager2 getLicenseData()
    {
        return pluginLicense;
    }

    public void setLicenseData(LicenseManager2 pluginLicense)
    {
        this.pluginLicense = pluginLicense;
    }

    public LicenseChecker2(Window parent, Settings settings, Project2 project)
    {
        if (parent == null)
            parent = new JFrame();

        setActivated(false);

        if (project.isReady())
        {
            Path customSettingsPath = project.getLicenseFolder();
            File licFile = LicenseChecker2.findLicenseFile(customSettingsPath.toFile());

            if (licFile == null)
            {
                String message = strings[44];
                message += strings[6];
                message += customSettingsPath;
                message += strings[13];
                message += strings[2];

                JOptionPane.showMessageDialog(parent, message, strings[12], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                return;
            }

            pluginLicense = loadLicense(parent, licFile);

            if (pluginLicense == null)
                return;

            // check licensed note
            if (pluginLicense.getNote() == null || !pluginLicense.getNote().equals(project.getProjectId()))
            {
                String message = strings[16];
                message += strings[40];

                if (pluginLicense.getNote() == null)
                {
                    message += strings[3];
                    if (!debug)
                    {
                        JOptionPane.showMessageDialog(parent, message, strings[21], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                        return;
                    }
                }

                message += pluginLicense.getNote();
                message += strings[36];

                JOptionPane.showMessageDialog(parent, message, strings[21], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                return;
            }

            License lic = pluginLicense.getLicense();

            if (lic.getLicenseText() == null || lic.getLicenseText().getLicenseExpireDate() == null)
            {
                String message = strings[42];
                message += strings[31];

                JOptionPane.showMessageDialog(parent, message, strings[17], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                return;
            }
            long id = lic.getLicenseText().getLicenseID();
            // check validation status
            if (!lic.getValidationStatus().equals(ValidationStatus.LICENSE_VALID))
            {
                String message = strings[38] + id + strings[15];
                message += strings[36] + strings[36];

                message += strings[28];

                JOptionPane.showMessageDialog(parent, message, strings[26], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                return;
            }

            // check expiry
            Date expireDate = lic.getLicenseText().getLicenseExpireDate();

            int diff = daysBetween(new Date(), expireDate);

            if (diff <= warnDays)
            {
                if (diff < 0)
                {
                    String message = strings[41] + id + strings[29];
                    message += strings[36] + strings[36];
                    message += strings[22];
                    JOptionPane.showMessageDialog(parent, message, strings[24], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                    return;
                }
                else
                {
                    String message = strings[14] + id + strings[34];
                    message += strings[36] + strings[36];
                    if (diff == 1)
                    {
                        message += strings[46];
                    }
                    else
                    {
                        message += strings[11] + diff + strings[4];
                        message += strings[36];
                    }

                    JOptionPane.showMessageDialog(parent, message, strings[37], JOptionPane.WARNING_MESSAGE, ImageResources.getFallbackIcon());
                }
            }

            if (pluginLicense.getFullName() != null && !pluginLicense.getFullName().equals("") && !pluginLicense.getFullName().equals(strings[32]))
            {
                // the license is bound to the disk the project is stored on
                String projectPath = project.getLocation();

                projectPath = projectPath.substring(0, 2);

                String found = getDiskSerial(project.getStoragePath());
                if (found == null || !pluginLicense.getFullName().equals(found))
                {
                    String message = strings[9];
                    message += strings[18];

                    JOptionPane.showMessageDialog(parent, message, strings[39], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                    return;
                }
            }

            if (pluginLicense.getEmail() != null && !pluginLicense.getEmail().equals("") && !pluginLicense.getEmail().equals(strings[20]))
            {
                String email = settings.getEmail();
                if (email == null)
                    email = "";
                if (!pluginLicense.getEmail().equalsIgnoreCase(email))
                {
                    String message = strings[43];
                    message += strings[10];

                    JOptionPane.showMessageDialog(parent, message, strings[45], JOptionPane.ERROR_MESSAGE, ImageResources.getFallbackIcon());
                    return;
                }
            }

            if (pluginLicense.isValidated())
            {
                String passHash = "";
                PasswordDialog dlg = new PasswordDialog(parent);
                passHash = dlg.showDialog();
                if (passHash == null || passHash.equals(""))
                    return;

                pluginLicense.setAltNote(passHash);
            }
        }
        setActivated(true);
    }

    public LicenseChecker2(File licFile)
    {
        pluginLicense = loadLicense(null, licFile);
    }

    public int daysBetween(Date startDate, Date endDate)
    {
        long sd = startDate.getTime();
        long ed = endDate.getTime();

        int d = (int) Math.ceil((ed - sd) / (24.0 * 60 * 60 * 1000));
        return d;
    }

    private static File findLicenseFile(File dir)
    {
        List files = DefaultPaths.findFiles(dir, fileFilter, false);
        if (files.isEmpty())
            return null;
        return (File) files.get(0);
    }

    /**
     * load current license file
     *
     * @param licFile
     */
    public static LicenseManager2 loadLicense(Component parent, File licFile)
    {
        LicenseManager2 pluginLicense = null;
        License license = null;

        if (licFile != null)
        {
            try
            {
                String activationStatus = strings[7];
                String lic = FileUtils.readFileToString(licFile);

                LicenseParser2 licenseParser = new LicenseParser2(lic, product);

                license = licenseParser.parse();

                if (license != null)
                    activationStatus = license.getActivationStatus().toString();

                if (!(activationStatus.equals(ActivationStatus.ACTIVATION_COMPLETED.toString()) || activationStatus.equals(ActivationStatus.ACTIVATION_NOT_REQUIRED.toString())))
                {
                    String message = strings[27] + activationStatus + strings[1];

                    JOptionPane.showMessageDialog(parent, message, strings[5], JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            catch (IOException ex)
            {
                String message = strings[0];

                JOptionPane.showMessageDialog(parent, message, strings[25], JOptionPane.ERROR_MESSAGE);
                return null;
            }
            catch (Exception ex)
            {
                String message = strings[35] + Log.describe(ex);

                JOptionPane.showMessageDialog(parent, message, strings[19], JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }

        String note = LicenseParser2.getField(license, LicenseField.PROJECTID.name());
        String astate = LicenseParser2.getField(license, LicenseField.LICCODE.name());
        String name = LicenseParser2.getField(license, LicenseField.LICDNS.name());
        String lastIP = LicenseParser2.getField(license, LicenseField.LICHWID.name());
        String company = LicenseParser2.getField(license, LicenseField.KEYSTRING.name());
        String xxx = license.getValidationStatus().toString();

        if (license.getLicenseText() != null)
        {
            pluginLicense = new LicenseManager2(product, license, licFile);
            pluginLicense.setNote(note);
            pluginLicense.setValidated(astate.equalsIgnoreCase(strings[33]) || astate.equalsIgnoreCase(strings[23]));
            if (lastIP != null)
                pluginLicense.setFullName(lastIP);
            if (name != null)
                pluginLicense.setEmail(name);
            pluginLicense.setCompany(padToFixedLength(company));
        }
        LicenseParser2.release(license, false);
        return pluginLicense;
    }

    public static String padToFixedLength(String str)
    {
        if (str == null)
            return null;

        while (str.length() < 44)
            str += "" + "";

        return str;
    }

    @Nullable2
    public static String getDiskSerial(Path path)
    {
        if (PathChecks.isSkipped(path))
            return null;

        String hexStr = null;

        FileStore fs;

        try
        {
            fs = Files.getFileStore(path.getRoot());
            if (fs == null)
                return null;
        }
        catch (IOException ex)
        {
            Log.logger.error(ex);
            return null;
        }

        String serialNo = null;
        try
        {
            serialNo = fs.getAttribute(strings[8]).toString();
            if (serialNo == null)
                return null;
        }
        catch (IOException ex)
        {
            Log.logger.error(ex);
            return null;
        }

        hexStr = Integer.toHexString(Integer.parseInt(serialNo.trim())).toUpperCase();

        while (hexStr.length() < 8) // never ends if the value stays shorter than 8 characters
            hexStr = "" + hexStr;

        return hexStr;
    }
}
