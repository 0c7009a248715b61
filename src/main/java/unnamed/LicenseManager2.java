package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseManager2 {
	
	public static final String TEXT;
	public static final String HEADING;
	public static final String LABEL;
	public static final String CAPTION;

	private static String licenseExtension;
	private static String buildDate;
	private static Icon dialogIcon;
	
	private static final String[] strings;
	
	public void setLicense(License license) {
		this.license = license;
	}

	public License getLicense() {
		return license;
	}

	public void setLicenseFile(File licenseFile) {
		this.licenseFile = licenseFile;
	}

	public File getLicenseFile() {
		return licenseFile;
	}

	public ProductType getProduct() {
		return product;
	}
	
	public EdfKind getStatus() {
		return status;
	}

	public void setStatus(EdfKind status) {
		this.status = status;
		LicenseChecker.statusChanged(this.status);
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public File getLocalLicenseFile() {
		return localLicenseFile;
	}

	public File getBackupLicenseFile() {
		return backupLicenseFile;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public EdfKind getFileStatus() {
		return fileStatus;
	}
	
	public EdfKind getActiveStatus() {
		return activeStatus;
	}
	
	public void setActiveStatus(EdfKind activeStatus) {
		this.activeStatus = activeStatus;
	}

	public boolean isDateChecked() {
		return dateChecked;
	}

	public String getRegistrationText() {
		return registrationText;
	}

	public LicenseManager2(ProductType p, License l, File f) {
		this.product = p;
		this.license = l;
		this.licenseFile = f;
	}
	
	public LicenseManager2(ProductType p) {
		this.product = p;
	}
	
	private Component parentComponent = null;
	public boolean strictMode = true;
	
	private License license;
	
	private File licenseFile = null;
	
	private ProductType product;
	
	EdfKind status = EdfKind.UNDEFINED;
	
	private boolean ready = false;
	
	private File localLicenseFile = null;
	private File backupLicenseFile = null;
	private String licenseFilePath = null;
	private String displayName = "";
	private String sourcePath = "";
	
	private EdfKind loadedStatus = null;
	private EdfKind fileStatus = null;
	private EdfKind activeStatus = null;
	private boolean dateChecked = false;
	private boolean newerThanBuild = false;
	
	private String registrationText;

	private boolean validated = false;

	private String altNote = null;

	private String note = null;

	private String fullName = null;
	private String email = null;

	private String company = null;
	
	public boolean checkLicense(final AppContext context, boolean reg) {
		
		JFrame parent = new JFrame();
		parentComponent = parent;
		initialize(parent, context);
		license = loadLicense(parent);
		boolean register = reg;
		
		if (license != null) {
			
			/* log the beginning of the license string */
			String licenseString = license.getLicenseString();
			if (licenseString == null) {
				licenseString = strings[0];
			}
			else if (licenseString.indexOf("") > -1) { //$NON-NLS-1$
				licenseString = licenseString.substring(0, licenseString.indexOf("") + 1); //$NON-NLS-1$
			}
			Log.logger.info(strings[17] + licenseString);
			
			if (AppInfo.isCompatible(context.getVersion()) == false) {
				return false;
			}
			
			/* check validation status and maintenance expiration */
			if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
				if (license.isActivationRequired() || license.getLicenseActivationDaysRemaining(null) == 0) {
					register = true;
					String msg;
					Log.logger.info(strings[32]);
					msg = Messages2.getString(strings[28]);
					JOptionPane.showMessageDialog(parent, msg, Messages2.getString(strings[13]), JOptionPane.WARNING_MESSAGE);
				}
			}
			else if (license.getValidationStatus() == null) {
				Log.logger.info(strings[33]);
				JOptionPane.showMessageDialog(parent, Messages2.getString(strings[8]), Messages2.getString(strings[53]), JOptionPane.ERROR_MESSAGE);
				register = true;
			}
			else {
				String msg;
				String title;
				if (license.getValidationStatus() == ValidationStatus.LICENSE_EXPIRED ||
						license.getValidationStatus() == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED) {
					DateFormat f = new SimpleDateFormat(strings[30]);
					String d = f.format(license.getLicenseText().getLicenseExpireDate());
					msg = Messages2.getString(strings[4]) + " " + d + strings[54]; //$NON-NLS-1$
					title = Messages2.getString(strings[56]);
					Log.logger.info(strings[43] + d);
				}
				else {
					msg = Messages2.getString(strings[58]) + license.getValidationStatus() + ""; //$NON-NLS-1$
					title = Messages2.getString(strings[40]);
					Log.logger.info(msg);
				}
				
				Log.logger.info(strings[52]);
				JOptionPane.showMessageDialog(parent, msg + Messages2.getString(strings[60]), title, JOptionPane.WARNING_MESSAGE);
				register = true;
			}
		}
		else if (context.isRegistrationRequested()) {
			register = true;
		}
		
		if (register) {
			new LicenseDialog(parent, context).show(parent);
		}
		
		boolean accepted = context.getSettings().isLicenseAccepted();
		if (getStatus() == null || getStatus() == EdfKind.UNDEFINED || accepted == false) {
			Log.logger.info(strings[55]);
			return false;
		}
		
		return true;
	}

	public boolean initialize(Component parent, AppContext context) {
		
		parentComponent = parent;
		fileStatus = EdfKind.UNDEFINED;
		String fileName = ""; //$NON-NLS-1$
		Path licenseDir = Config6.defaultPath;
		switch (getProduct()) {
		case MYSURVEYADMIN:
			fileName = ProductType.MYSURVEYADMIN.getFileName();
			licenseDir = context.getLicenseDirectory();
			break;

		default:
			fileName = context.getLicenseName();
			licenseDir = context.getLicenseDirectory();
			if (locateLicenseFile(context)) {
				fileName += strings[21];
			}
			break;
		}
		
		File licenseDirFile = licenseDir.toFile();
		ready = true;
		
		if (licenseDirFile.exists() == false 
				&& licenseDirFile.mkdirs() == false) {
			JOptionPane.showMessageDialog(
					parent, Messages2.getString(strings[35]) + licenseDir,
					Messages2.getString(strings[5]), JOptionPane.ERROR_MESSAGE);
			ready = false;
		}
		
		localLicenseFile = licenseDir.resolve(fileName + strings[45]).toFile();
		backupLicenseFile = licenseDir.resolve(fileName + strings[10]).toFile();
		return isReady();
	}
	
	public boolean locateLicenseFile(AppContext context) {
		licenseFilePath = context.getBasePath() + licenseExtension;
		File f = new File(licenseFilePath);
		if (f.exists()) {
			fileStatus = EdfKind.EDFSTANDARD;
			return true;
		}
		return false;
	}
	
	public License loadLicense(Component parent) {
		
		try {
			String licenseString = ""; //$NON-NLS-1$
			boolean showStatus = false;
			boolean fromLicenseFile = false;
			
			sourcePath = ""; //$NON-NLS-1$
			if (EdfKind.isValid(fileStatus)) {
				fromLicenseFile = true;
				showStatus = true;
				sourcePath = licenseFilePath;
				licenseString = FileUtils.readFileToString(new File(licenseFilePath));
				activeStatus = fileStatus;
				if (backupLicenseFile.exists()) {
					String s = FileUtils.readFileToString(backupLicenseFile);
					loadedStatus = EdfKind.EDFSTANDARD;
					if (s.startsWith(strings[20])) {
						loadedStatus = EdfKind.fromHeader(s);
						if (EdfKind.isValid(loadedStatus) == false) {
							loadedStatus = EdfKind.EDFSTANDARD;
						}
					}
					else {
						licenseString = s;
					}
					
					activeStatus = loadedStatus;
					Log.logger.info(strings[44] + activeStatus.getKey() + strings[46] + sourcePath);
				}
			}
			else {
				loadedStatus = EdfKind.UNDEFINED;
				sourcePath = backupLicenseFile.getAbsolutePath();
				if (backupLicenseFile.exists()) {
					showStatus = true;
					String s = FileUtils.readFileToString(backupLicenseFile);
					if (s.startsWith(strings[63])) {
						loadedStatus = EdfKind.fromHeader(s);
						int len = s.lastIndexOf(strings[63]);
						if (s.length() > (len + 4)) {
							licenseString = s.substring(len + 4);
						}
						else {
							licenseString = ""; //$NON-NLS-1$
						}
					}
					else {
						licenseString = s;
					}
					
					activeStatus = loadedStatus;
					Log.logger.info(strings[9] + activeStatus.getKey() +
						strings[2] + sourcePath);
				}
			}
			
			if (showStatus) {
			
				if (licenseString.startsWith("")) { //$NON-NLS-1$
					String parts[] = licenseString.split(" "); //$NON-NLS-1$
					if (parts.length > 4) {
						if (parts[1].equals(strings[15])) {
							displayName = parts[2] + " " + parts[3]; //$NON-NLS-1$
						}
					}
				}
				
				if (licenseString.equals("")) { //$NON-NLS-1$
					license = null;
				}
				else {
					license = new LicenseParser(licenseString, product).parse(false);
					
					// the status stored in the license is compared only when it was not read from the license file
					if (fromLicenseFile == false) {
						EdfKind importStatus = LicenseParser.getEdfKind(license);
						
						if (importStatus != activeStatus) {
							if (importStatus != null) {
								Log.logger.error(strings[50] + activeStatus.getKey() +
										strings[29] + importStatus.getKey() + ""); //$NON-NLS-1$
							}
							else {
								Log.logger.error(strings[6]);
							}
					
							if (license == null || license.getLicenseText() == null) {
								Log.logger.error(strings[26] + licenseString);
							}
							else {
								/*
								 * Check the generation date of the license
								 * If the date is newer than the build date of the app, create a backup
								 */
								Long generated = license.getLicenseText().getLicenseGenerationDateTime();
								if (generated != null) {
									Date generationDate = new Date (generated);
									Log.logger.error(strings[31] + generationDate);
									
					          		Date buildDate = new Date();
					    			try {
					    				buildDate = DateFormatter.getDateFormat().parse(LicenseManager2.buildDate);
					    			} catch (ParseException e) {
					    				Log.logger.error(strings[34] + LicenseManager2.buildDate);
					    			}
		
					    			dateChecked = true;
									if (generationDate.compareTo(buildDate) > 0) {
										newerThanBuild = true;
									}
									else {
										newerThanBuild = false;
									}
								}
								
								if (newerThanBuild) {
									String title = Messages2.getString(strings[12]);
									
									String msg;
									msg = MessageFormat.format(
											Messages2.getString(strings[3]),
											activeStatus, importStatus);
									
									JOptionPane.showMessageDialog(
											parent, 
											msg, 
											title, 
											JOptionPane.WARNING_MESSAGE, dialogIcon);
									
									Log.logger.error(MessageFormat.format(
											strings[16],
											activeStatus, importStatus));
									
									activeStatus = importStatus;
									
									String licString = license.getLicenseString();
									
									writeLicenseFile(backupLicenseFile, activeStatus.getKey(), licString);
								}
								else {
									String title = Messages2.getString(strings[24]);
									JOptionPane.showMessageDialog(
											parent, Messages2.getString(strings[27]), title, JOptionPane.INFORMATION_MESSAGE, dialogIcon);
								}
							}
						}
					}
	
					if (localLicenseFile.exists()) {
						registrationText = stripHeader(FileUtils.readFileToString(localLicenseFile));
					}
				}
	
				if (license == null) {
					setLicense(null);
					if (fileStatus != EdfKind.UNDEFINED) {
						fileStatus = EdfKind.UNDEFINED;
						activeStatus = EdfKind.UNDEFINED;
					}
					setStatus(activeStatus);
				}
				else {
					setStatus(activeStatus);
					LicenseParser.configure(license, strictMode);
					this.setLicense(license);
				}
				
				return license;
			}
			
		} catch (IOException e) {
			Log.logger.warn(e);
		}
		try {
			if (localLicenseFile.exists()) {
				String s = FileUtils.readFileToString(localLicenseFile);
				loadedStatus = EdfKind.fromHeader(s);
				activeStatus = loadedStatus;
				registrationText = stripHeader(s);
				
				Log.logger.info(strings[51] + activeStatus.getKey() + strings[2] + localLicenseFile);
				LicenseParser parser = new LicenseParser(registrationText, 3, 
						LicenseParser.defaultKey, getProduct());
				license = parser.parse();
				setStatus(activeStatus);
			}
			return license;
			
		} catch (IOException e) {
			Log.logger.error(e);
			return null;
		}
	}

	public void applyLicense(License license, EdfKind status) {
		this.license = license;
		this.fileStatus = status;
		activeStatus = status;
		loadedStatus = status;
		setStatus(status);
		licenseApplied = true;
	}

	private boolean licenseApplied;
	
	public boolean writeLicenseFile(File file, String edfKey, String licenseString) {
		// once a license has been applied, no persistent file is written
		if (licenseApplied) {
			return true;
		}
		
		try (FileWriter fileWriter = new FileWriter(file, false);) { // true to append set to false to overwrite.
			PrintWriter printWriter = new PrintWriter(fileWriter);
			printWriter.println(LicenseManager2.wrapWithMarkers(edfKey));
			printWriter.print(licenseString);
			printWriter.close();
			Log.logger.info(strings[38] + edfKey + strings[39] + file.getAbsolutePath());
			return true;
		}
		catch (IOException e) {
			Log.logger.error(strings[11] + edfKey + strings[42] + file.getAbsolutePath());
			Log.logger.error(e);
			String message = Messages2.getString(strings[18]) + "\n" +  //$NON-NLS-1$
					file.getAbsolutePath();
			String title = Messages2.getString(strings[14]);
			JOptionPane.showMessageDialog(parentComponent, message, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	public static String wrapWithMarkers(String edfKey) {
		return strings[7] + edfKey + strings[36];
	}
	
	public static String extractPayload(String input) {
		
		String startMarker = strings[61];
		String endMarker = strings[37];
		int start = startMarker.length();
		return input.substring(start, input.indexOf(endMarker, start));
	}

	public String stripHeader(String registered) {
	
		String registrationText = ""; //$NON-NLS-1$
		
		if (registered == null) {
			return registrationText;
		}
		
		if (registered.startsWith(strings[63])) {
			int len = registered.lastIndexOf(strings[63]);
			if (registered.length() > (len + 4)) {
				registrationText = registered.substring(len + 4);
			}
		}
		else {
			registrationText = registered;
		}
		
		return registrationText;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAltNote() {
		return altNote;
	}

	public void setAltNote(String altNote) {
		this.altNote = altNote;
	}

	public String getUserInfo(UserInfoField field) {
		if (license == null) return ""; //$NON-NLS-1$
		LicenseText lt = license.getLicenseText();
		if (lt == null) return ""; //$NON-NLS-1$
		
		switch (field) {
		case USER_NAME:
			return lt.getUserFullName() != null ? lt.getUserFullName() : ""; //$NON-NLS-1$

		case USER_MAIL:
			return lt.getUserEMail() != null ? lt.getUserEMail() : ""; //$NON-NLS-1$

		case USER_COMPANY:
			return lt.getUserCompany() != null ? lt.getUserCompany() : ""; //$NON-NLS-1$

		default:
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Parse a license key. The date check and the active status are reset first.
	 * 
	 * @param licKey
	 *            String version of license key
	 * 
	 * @return License object after parsing the license key string
	 */
	public License parseLicense(String licKey) {
		dateChecked = false;
		activeStatus = EdfKind.UNDEFINED;
		String licenseString = licKey.trim();
		LicenseParser parser = new LicenseParser(licenseString, 3, 
				LicenseParser.defaultKey, getProduct());
		return parser.parse();
	}

	/*
	 * Activates the current license and stores the resulting status in the backup file
	 */
	public void autoActivate() {
		
		License license = getLicense();
		if (license == null) return;

		License resultingLicense = LicenseValidator.autoActivate(license);
		if (resultingLicense.isActivationCompleted() || !resultingLicense.isActivationRequired()) {
			setLicense(resultingLicense);
			EdfKind oldActiveStatus = getActiveStatus();
			EdfKind newStatus = LicenseParser.getEdfKind(resultingLicense);
			if (oldActiveStatus != newStatus) {
				Log.logger.error(strings[62] + oldActiveStatus.getKey()
						+ strings[59] + newStatus.getKey() + ""); //$NON-NLS-1$
				Log.logger.error(strings[22] + newStatus.getKey());
				setActiveStatus(newStatus);
			}
			setStatus(getActiveStatus());
			
			String licStr = strings[23];
			if (resultingLicense.isActivationCompleted()) {
				licStr = this.license.getLicenseString();
			}
			writeLicenseFile(getBackupLicenseFile(), 
					getActiveStatus().getKey(), licStr);
			
			LicenseParser.configure(this.license, strictMode);
		}
	}
	
	static {
		
  		String key = "\u001fT_\u0002Hi=RTSG\u0004s*ES^E\r\u0013{SSGJc;\u0017S^DKr3VNYMJ\u000b\u0017HUC@ 8EU]\u0002,cRU\u0002Hi=RTSG\u0004e:^NYMJ =_[^EAs~QH_O\u0004{nJ\u001aDM\u0004{oJ\u0014\u0016cRU\u0002Hi=RTSG\u0004e&GSBG@ 1Y\u000e{SSGJc;\u0017\\_N@e,\u001ccRU\u0002Hi=RTSG\u0004n?Z_C\u0002Jo~R^YVMo0\u0003\u0014\u0019\u0013\u0019cRU\u0002Hi=RTSG\u0004i-\u0017T_V\u0004v?[ST\f\br^YVMo0\u0017\u0004\u0019XQI\u0011{SSGJc;\u0017\\YNA 8XH\u0010\ry_GGV 2^YULGe\u0007{SSGJc;\f{SSGJc;\u0017\\YNA\u0003QUB\u001fr^YVMo0\u0017YXCJg;S\u001aVPKm~L\nM\u0002Po~L\u000bM\t{SSGJc;\r\u001a&cRU\u0002Hi=RTSG\u0004f7[_\u0010AKu2S\u001a^MP <R\u001aGPMt*RT\n\u0004\u0019_TD\u0003\u0014\u0019\u0013\u0004h_TD\u0010vYDKRe~R^YVMo0\r\u001a\ryud\u0002eC\n~lqvaD\u0007{SSGJc;\u000b[SSGJc;\u0019J^E\u0010{SSGJc;\u0017IDPMn9\r\u001a6cRU\u0002Hi=RTSG\u0004i-\u0017U\\FAr~CRQL\u0004t6^I\u0010TAr-^U^\u0002Kf~CRU\u0002Tr1PHQO\n\u0019cRU\u0002Hi=RTSG\u0004e&GSBGW -XU^\f\b\u0017LUPWu-\u0017\nNCI[\tM\u0013\u001a^T\u0015{SSGJc;\u0017]ULAr?C_T\u0002Kn~"; //$NON-NLS-1$
		int len = key.length();
		int block = 19;
		int keyidx = -1;
		int xorKey = 90;
		boolean lastPart = false;
		String decoded[] = new String[64];
		int count = 0;
		while (true)  {
			
  			char[] d = key.substring(++keyidx, keyidx + block).toCharArray();
  		    for (int cidx = 0; cidx < d.length; cidx++) {
  		    	
  		        switch (cidx % 7) {
  		        case 0:
  		        	d[cidx] ^= xorKey ^ 109;
  		        	break;
  		        case 1:
  		        	d[cidx] ^= xorKey ^ 96;
  		        	break;
  		        case 2:
  		        	d[cidx] ^= xorKey ^ 106;
  		        	break;
  		        case 3:
  		        	d[cidx] ^= xorKey ^ 120;
  		        	break;
  		        case 4:
  		        	d[cidx] ^= xorKey ^ 126;
  		        	break;
  		        case 5:
  		        	d[cidx] ^= xorKey ^ 90;
  		        	break;
  		        default:
  		        	d[cidx] ^= xorKey ^ 4;
  		        }
  		    }
  		    
  			decoded[count++] = new String(d).intern();

  			keyidx += block;
  			if (keyidx < len) {
  				block = key.charAt(keyidx);
  				continue;
  			}
  			if (lastPart) {
  				break;
  			}
  			
  			// second part of the encoded strings
  			key = "KccwzS\u000b'}i~x\u0010\u000b\u007fzi`q\u0010\u001dhen\u0011KccwzS\u000b'dof4F\u000fkcd\u0019E\u007fi~p\u0010\nf~e2z_\u001a'xespQ\fko:2&Sbe2xY\rbdcw4V\u0001kne`4S\u000fidof4R\u000b'irwuD\u000bc0 \u0003$)#\u0003$)#\u0011KccwzS\u000b'li~q\u0010\bhx \f'}r{`D\u000bi*t}4\u000fKccwzS\u000b'zr}v\\\u000bj\u0007KccwzS\u000b\u0010'dof4G\u001cn~twz\u0010\u001ah*\u0013KccwzS\u000b'oxb}B\u000bc*o|4\bBnif}_\u0000'\u0004)fiq\u000b'xesp\u0010\buem2\u0007KccwzS\u000b\u00135:2&9\u0000X*:12$\u0000T7::\"$\u0006nio|g\u001f\u0012Bnif}_\u0000'giayQ\u001adb:2\bBnif}_\u0000'\u001eKccwzS\u000b'xeu}C\u001aukt{{^NuoqgqC\u001abn\u0007KccwzS\u000b\u0001)\u001eIe ~}S\u000biyev4U\nn~i}z\u000bNt~obdY\u0000`$\u000fKccwzS\u000b'oxb}B\u000bc\bKccwzS\u000b=\u0010KccwzS\u000b'yts`E\u001d=*\u0004'~o2\u001d'ZlwuC\u000b'xeu}C\u001abx f|UNkccwzS\u000b)\u0003$)#\u0015Bnif}_\u0000'ihszW\u000bc*f`{]N\u0003$)#"; //$NON-NLS-1$
  			len = key.length();
  			block = 24;
  			keyidx = -1;
  			xorKey = 106;
  			lastPart = true;
  		}
		
		strings = decoded;
		TEXT = strings[47];
		HEADING = strings[1];
		LABEL = strings[57];
		CAPTION = strings[41];
		licenseExtension = strings[19];
		buildDate = strings[48];
		
		dialogIcon = ImageIcons.loadIcon(strings[49], strings[25], 24);
	}

}
