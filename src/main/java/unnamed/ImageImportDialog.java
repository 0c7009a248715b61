package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.Matrix4;
import geometry.Point2f2;
import geometry.Point3d;
import geometry.Vector3d;

import io.ScanMode;
import app.image.TypedCacheManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Dialog for importing an image as a scan. Manages
 * interaction with the ImageSession backend.
 */
public class ImageImportDialog extends JDialog implements KeyHandler {
	private static final long serialVersionUID = 2980663771578329442L;
	
	private final static FileNameExtensionFilter imageFilter;

	private static final String[] stringTable;

	static {
		// Decodes the packed string table; each part is a sequence of
		// length-prefixed chunks xor-ed with a per-part key.
		String[] table = new String[116];
		int count = 0;
		String packed = "a\u0002alJ\u0015\u0011V\u0006-p\u0006caM\u0015PCC|pA\u0004\u001b\u0002QF%[\u0004\u0011LCyj\b\u0004\u0018G\u0000f%\\\u000f\u0015\u0002\u0013adK\u0002\u001dG\ry\nc\u0017ydK\u000f\u001dG\ry\u000eA\u0006ai\bVP\u0011OjwG\u0010\b\u0003V\nk\u0013A\u0006ai\bWP\u0012OliA\u0000\u001e[CyjX\nA\u0002cfM\u000b^R\rj\u0002{Y\u0003R\rj\u0016a\u000bbj[\u0002PV\u000bh%M\u001f\u0000M\u0011y%N\u000e\u001cG\u0002zY\fA\u0006ai\bWP\u0012C?%\u0019\ny>VbZ\b\u0007\u007f8P\u000ba\fbwL\u000e\u001eC\u0017hv\u0012A\u0006ai\bVP\u0011C?%\u0019K\u0017P\fz}\u0001\f\u0005k\r}p\\\u0006M\u0016yu]\u0013\u001fo\u0002ywA\u001fPP\fz%@\u0006\u0003\u0002\u0017bj\b\u0001\u0015UC{dD\u0012\u0015QY-\u0006l\fy`[]\u0006k\u000elbM\u0014\no\fcj[\u0017\u0011A\u0006i\u0006M\u0016yu]\u0013\u0005k\rkj\u0012\u0006a\u0002cfM\u000b\u0002xY\bA\u0006ai\bUP\u0010\ny>VXs:+\u007f8P\u0012A\u0006ai\bVP\u0012C?%\u0019K\u0017P\fz}\fA\u0006ai\bWP\u0010C?%\u0019\u0006y\u0004\u007fj_:\ny>VbZ\b\u0007\u007f8P\u0004H\u0013hb\u0006K\u0000bk[H\u000fa\u000bbj[\u0002PC\r-lE\u0006\u0017G\u000eA\u0006ai\bWP\u0012OjwG\u0010\b\u0005\bMy}\\\u0005l\u0002``\u0012\u0005q\nw`\u0012\by>VXs:+\u007f\u0007r\u0011hsA\u0002\u0007\by>VbZ\b\u0007\u007f\bA\u0006ai\bUP\u0013\u0005a\u000fbvM\bA\u0006ai\bWP\u0013\br\f~l\\\u000e\u001fL\u001dq\nw`\b\b\u0016\u0002\u0017e`\b\u0015\u0015L\u0007hwM\u0003PR\u0002cjZ\u0006\u001dC\ny>VbZ\b\u0007\u007f8P\bA\u0006ai\bWP\u0010$a\u000bbj[\u0002PU\u000bhwMG\u0004J\u0006-lE\u0006\u0017GCdv\b\u0006\u001cQ\f-vI\u0011\u0015F\u000eA\u0006ai\bWP\u0013OjwG\u0010\b\u0019i\nca\b\u0006\u001eFC~lR\u0002PM\u0005-q@\u0002PQ\u0000lk\u0012A\u0006ai\bVP\u0010C?%\u0019K\u0017P\fz}\u0003H\u0013j$v\u000bh%[\u0004\u0011LCkjD\u0003\u0015PCnj]\u000b\u0014\u0002\rbq\b\u0005\u0015\u0002\u0000\u007f`I\u0013\u0015F\bA\u0006ai\bUP\u0012\u0011A\u0006ai\bVP\u0012C?%\u0019K\u0017P\fz\rq\fxwK\u0002PK\u000elbM]";
		int packedLength = "a\u0002alJ\u0015\u0011V\u0006-p\u0006caM\u0015PCC|pA\u0004\u001b\u0002QF%[\u0004\u0011LCyj\b\u0004\u0018G\u0000f%\\\u000f\u0015\u0002\u0013adK\u0002\u001dG\ry\nc\u0017ydK\u000f\u001dG\ry\u000eA\u0006ai\bVP\u0011OjwG\u0010\b\u0003V\nk\u0013A\u0006ai\bWP\u0012OliA\u0000\u001e[CyjX\nA\u0002cfM\u000b^R\rj\u0002{Y\u0003R\rj\u0016a\u000bbj[\u0002PV\u000bh%M\u001f\u0000M\u0011y%N\u000e\u001cG\u0002zY\fA\u0006ai\bWP\u0012C?%\u0019\ny>VbZ\b\u0007\u007f8P\u000ba\fbwL\u000e\u001eC\u0017hv\u0012A\u0006ai\bVP\u0011C?%\u0019K\u0017P\fz}\u0001\f\u0005k\r}p\\\u0006M\u0016yu]\u0013\u001fo\u0002ywA\u001fPP\fz%@\u0006\u0003\u0002\u0017bj\b\u0001\u0015UC{dD\u0012\u0015QY-\u0006l\fy`[]\u0006k\u000elbM\u0014\no\fcj[\u0017\u0011A\u0006i\u0006M\u0016yu]\u0013\u0005k\rkj\u0012\u0006a\u0002cfM\u000b\u0002xY\bA\u0006ai\bUP\u0010\ny>VXs:+\u007f8P\u0012A\u0006ai\bVP\u0012C?%\u0019K\u0017P\fz}\fA\u0006ai\bWP\u0010C?%\u0019\u0006y\u0004\u007fj_:\ny>VbZ\b\u0007\u007f8P\u0004H\u0013hb\u0006K\u0000bk[H\u000fa\u000bbj[\u0002PC\r-lE\u0006\u0017G\u000eA\u0006ai\bWP\u0012OjwG\u0010\b\u0005\bMy}\\\u0005l\u0002``\u0012\u0005q\nw`\u0012\by>VXs:+\u007f\u0007r\u0011hsA\u0002\u0007\by>VbZ\b\u0007\u007f\bA\u0006ai\bUP\u0013\u0005a\u000fbvM\bA\u0006ai\bWP\u0013\br\f~l\\\u000e\u001fL\u001dq\nw`\b\b\u0016\u0002\u0017e`\b\u0015\u0015L\u0007hwM\u0003PR\u0002cjZ\u0006\u001dC\ny>VbZ\b\u0007\u007f8P\bA\u0006ai\bWP\u0010$a\u000bbj[\u0002PU\u000bhwMG\u0004J\u0006-lE\u0006\u0017GCdv\b\u0006\u001cQ\f-vI\u0011\u0015F\u000eA\u0006ai\bWP\u0013OjwG\u0010\b\u0019i\nca\b\u0006\u001eFC~lR\u0002PM\u0005-q@\u0002PQ\u0000lk\u0012A\u0006ai\bVP\u0010C?%\u0019K\u0017P\fz}\u0003H\u0013j$v\u000bh%[\u0004\u0011LCkjD\u0003\u0015PCnj]\u000b\u0014\u0002\rbq\b\u0005\u0015\u0002\u0000\u007f`I\u0013\u0015F\bA\u0006ai\bUP\u0012\u0011A\u0006ai\bVP\u0012C?%\u0019K\u0017P\fz\rq\fxwK\u0002PK\u000elbM]".length();
		int chunkLength = 9;
		int position = -1;
		int key = 98;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 64;
						break;
					case 1:
						mask = 1;
						break;
					case 2:
						mask = 111;
						break;
					case 3:
						mask = 103;
						break;
					case 4:
						mask = 74;
						break;
					case 5:
						mask = 5;
						break;
					default:
						mask = 18;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "B\u0005bj\u000bTS\u0010\u0005H\roaN\fh\r~iY\u0010SH\roaN\u0006b\u0005`rN\u0016Cu\bk&B\t\u0012F\u0005.oXD\u0007N\u000f.qB\u0000\u0016\u001a@{j_\u0016\u0012\f\bgaCI\u0017D\u0006ghB\u0010\u001aN\u000e.uH\u0005\u001dR@otND\u001dN\u0014.cE\u0005\u0011M\u0005j(\bB\u0005bj\u000bUS\u0010\u0013h\roaND\u001dN\u0014.u^\u0014\u0003N\u0012zcO\nd\u0018~iY\u0010SU\u000f4\u000eB\u0005bj\u000bUS\u0013LitD\u0013\u000b5n\u000eb\u007f\u000b\u0014\u0012O\u000f|gF\u0005\u0000\u0001\u0014yoH\u0001S@\u0013.qB\u0000\u0016\u0001\u0001}&C\r\u0014I@mgED\u0011D@gk[\u000b\u0001U\u0005j(\u0004\u0001\u0004ka\u000eB\u0005bj\u000bUS\u0010LitD\u0013\u000b\u0006b\u0001`eN\b\u001aj\u0005kv\u000b\u0013\u001cS\u000bghLD\u001cO@znB\u0017SQ\u000fgh_\u000eB\u0005bj\u000bTS\u0013LitD\u0013\u000b\u0006z=U[p9\bB\u0005bj\u000bTS\u0011\u0007q\u0015ljB\u0017\u001b\bz=U[p9(|\u000fh\roaND\u0007N@gk[\u000b\u0001U\tR\u0014ot_J\u0003O\u0007\u0005r\u0014ot_\fB\u0005bj\u000bTS\u0012@=&\u001a\u000eB\u0005bj\u000bTS\u0012LitD\u0013\u000b\bB\u0005bj\u000bTS\u0013\u0012B\u0005bj\u000bUS\u0010@<&\u001aH\u0014S\u000fy~\u000eB\u0005bj\u000bUS\u0011LitD\u0013\u000b\t`\u0015ziF\u0005\u0007H\u0003\u000eB\u0005bj\u000bUS\u0010LitD\u0013\u000b\u0006n\u0015zv^\u0010\nl\u000f`iX\u0014\u0012B\u0005j\ts\u000fzg_\r\u001cOZ\u0005H\roaN\rB\u0001boI\u0016\u0012U\u0005 vE\u0003\u0001\u000f\u0010o\u0005y&]\r\u0001U\u0015oj\u000b\u0017\u0010@\u000e\fl\u0001ztB\u001cSG\tbcX%q\foeND\u0012O\u0004.uB\u001e\u0016\u0001\u0014fc\u000b\u0017\u0010@\u000e.g^\u0010\u001cL\u0001zoH\u0005\u001fM\u0019\bB\u0005bj\u000bTS\u0012\u0006r\u0005bcH\u0010\u000fh\roaND\u0007N\u000f.jJ\u0016\u0014D\bz\u0007|i\\9(|\u0003\u000fN \u000fq\u0015ljB\u0017\u001bH\u000ei&X\u0007\u0012O\n`\u0014zgH\fSU\u000f4\u0015B\u0005bj\u000bTS\u0015LojB\u0003\u001dY@|oL\f\u0007\u0015o\u0005y&[\u000b\u001aO\u0014.iMD\u001aO\u0014ktN\u0017\u0007\bB\u0005bj\u000bTS\u0010\u0004U\th`\u000em\u000fob\u000b\t\u0012U\u0012g~\u0005J]\bB\u0005bj\u000bTS\u0010\u0006H\u0003ahXK\u0017b\baiX\u0001SU\bk&X\u000b\u0006S\u0003k&B\t\u0012F\u0005\u0006h\roaN^\bB\u0005bj\u000bTS\u0011\u0003\u000fN \u000b`\u0004xgE\u0007\u0016EN (\u0004d\u0001}r";
			packedLength = "B\u0005bj\u000bTS\u0010\u0005H\roaN\fh\r~iY\u0010SH\roaN\u0006b\u0005`rN\u0016Cu\bk&B\t\u0012F\u0005.oXD\u0007N\u000f.qB\u0000\u0016\u001a@{j_\u0016\u0012\f\bgaCI\u0017D\u0006ghB\u0010\u001aN\u000e.uH\u0005\u001dR@otND\u001dN\u0014.cE\u0005\u0011M\u0005j(\bB\u0005bj\u000bUS\u0010\u0013h\roaND\u001dN\u0014.u^\u0014\u0003N\u0012zcO\nd\u0018~iY\u0010SU\u000f4\u000eB\u0005bj\u000bUS\u0013LitD\u0013\u000b5n\u000eb\u007f\u000b\u0014\u0012O\u000f|gF\u0005\u0000\u0001\u0014yoH\u0001S@\u0013.qB\u0000\u0016\u0001\u0001}&C\r\u0014I@mgED\u0011D@gk[\u000b\u0001U\u0005j(\u0004\u0001\u0004ka\u000eB\u0005bj\u000bUS\u0010LitD\u0013\u000b\u0006b\u0001`eN\b\u001aj\u0005kv\u000b\u0013\u001cS\u000bghLD\u001cO@znB\u0017SQ\u000fgh_\u000eB\u0005bj\u000bTS\u0013LitD\u0013\u000b\u0006z=U[p9\bB\u0005bj\u000bTS\u0011\u0007q\u0015ljB\u0017\u001b\bz=U[p9(|\u000fh\roaND\u0007N@gk[\u000b\u0001U\tR\u0014ot_J\u0003O\u0007\u0005r\u0014ot_\fB\u0005bj\u000bTS\u0012@=&\u001a\u000eB\u0005bj\u000bTS\u0012LitD\u0013\u000b\bB\u0005bj\u000bTS\u0013\u0012B\u0005bj\u000bUS\u0010@<&\u001aH\u0014S\u000fy~\u000eB\u0005bj\u000bUS\u0011LitD\u0013\u000b\t`\u0015ziF\u0005\u0007H\u0003\u000eB\u0005bj\u000bUS\u0010LitD\u0013\u000b\u0006n\u0015zv^\u0010\nl\u000f`iX\u0014\u0012B\u0005j\ts\u000fzg_\r\u001cOZ\u0005H\roaN\rB\u0001boI\u0016\u0012U\u0005 vE\u0003\u0001\u000f\u0010o\u0005y&]\r\u0001U\u0015oj\u000b\u0017\u0010@\u000e\fl\u0001ztB\u001cSG\tbcX%q\foeND\u0012O\u0004.uB\u001e\u0016\u0001\u0014fc\u000b\u0017\u0010@\u000e.g^\u0010\u001cL\u0001zoH\u0005\u001fM\u0019\bB\u0005bj\u000bTS\u0012\u0006r\u0005bcH\u0010\u000fh\roaND\u0007N\u000f.jJ\u0016\u0014D\bz\u0007|i\\9(|\u0003\u000fN \u000fq\u0015ljB\u0017\u001bH\u000ei&X\u0007\u0012O\n`\u0014zgH\fSU\u000f4\u0015B\u0005bj\u000bTS\u0015LojB\u0003\u001dY@|oL\f\u0007\u0015o\u0005y&[\u000b\u001aO\u0014.iMD\u001aO\u0014ktN\u0017\u0007\bB\u0005bj\u000bTS\u0010\u0004U\th`\u000em\u000fob\u000b\t\u0012U\u0012g~\u0005J]\bB\u0005bj\u000bTS\u0010\u0006H\u0003ahXK\u0017b\baiX\u0001SU\bk&X\u000b\u0006S\u0003k&B\t\u0012F\u0005\u0006h\roaN^\bB\u0005bj\u000bTS\u0011\u0003\u000fN \u000b`\u0004xgE\u0007\u0016EN (\u0004d\u0001}r".length();
			chunkLength = 8;
			position = -1;
			key = 97;
			secondPart = true;
		}
		stringTable = table;
		imageFilter = new FileNameExtensionFilter(stringTable[20], stringTable[53], stringTable[32],
				stringTable[8], stringTable[4], stringTable[106]);
	}

	/**
	 * Main panel of the dialog.
	 */
	private final JPanel contentPanel = new DialogContentPanel(this);
	
	/**
	 * Current backend ImageSession which manages the scan processing and upload.
	 */
	private ImageSession session;
	
	/**
	 * Initial window size, excluding the viewer panel.
	 */
	private int baseHeight = 450, baseWidth = 400;
	
	/**
	 * Viewer panel width.
	 */
	private int viewerWidth = 800;

	/**
	 * Vector representing the relative translation of the virtual scan
	 * from the origin point.
	 */
	private double[] translation = new double[] { 0, 0, 0 };
	
	/**
	 * Angle for the virtual scan rotation. By default, it is at 180 degrees.
	 */
	double rotationAngle = Math.PI;
	
	/**
	 * Button to open a file browser for the input source.
	 */
	private JButton browseButton;
	
	/**
	 * Button to open a file browser for the output file.
	 */
	private JButton exportButton;
	
	/**
	 * Button to create a new virtual scan.
	 */
	private JButton startButton;
	
	/**
	 * Button to cancel creating a new virtual scan.
	 */
	private JButton cancelButton;
	
	/**
	 * Dropdown of possible saved paths/locations
	 */
	private JComboBox<Path> pathCombo;
	
	/**
	 * Panel holding source/path/name fields.
	 */
	private JPanel inputPanel;
	
	/**
	 * Panel holding the output format components.
	 */
	private JPanel outputPanel;
	
	/**
	 * Panel holding the attachment path and reference options.
	 */
	JPanel optionsPanel;
	
	/**
	 * Descriptive field label for the 'notes' area.
	 */
	private JLabel notesLabel;
	
	/**
	 * Descriptive field label for the output field.
	 */
	private JLabel fieldLabel;
	
	/**
	 * Shows the formatted value next to the attachment path.
	 */
	private JLabel distanceLabel;
	
	/**
	 * Shows the full path of the input image.
	 */
	JTextField pathField;
	
	/**
	 * Summary info for the scan about to be taken.
	 */
	private JTextField infoField;
	
	/**
	 * User input for the virtual scan name/id.
	 */
	private JTextField nameField;
	
	/**
	 * Fields for x, y, or z coordinates.
	 */
	private JTextField[] coordFields = new JTextField[3];
	
	/**
	 * Entry field for the full path of the export file
	 */
	private JTextField outputField;
	
	/**
	 * Free-form notes entry on the new virtual scan.
	 */
	private JTextArea notesArea;
	
	/**
	 * Container panel for the input preview image.
	 */
	private ImageViewPanel imageViewer;
	
	/**
	 * Image input to be published. 
	 */
	private BufferedImage image = null;
	
	/**
	 * Image file to be published.
	 */
	private File imageFile = null;
	
	/**
	 * Button which loads a transformation matrix from a file.
	 */
	protected JButton addButton;
	
	/**
	 * Button which runs the session in the 2K scan mode.
	 */
	private JButton calibrateButton;

	/**
	 * Toggles the automatic option of the session.
	 */
	private JCheckBox autoCheckBox;
	
	/**
	 * Current processing step. Used internally to
	 * show the correct button options after each transition.
	 */
	private int runStep = 0;
	
	/**
	 * ScanMode selector.
	 */
	private JComboBox<String> modeCombo;
	
	/**
	 * Mouse listener attached to the image viewer.
	 */
	private MouseAdapter mouseListener;
	
	private boolean viewerAdded = false;
	
	/**
	 * Opens the file dialog to this last directory.
	 */	
	private File lastDirectory = Paths.get(stringTable[15]).toFile();
	
	/**
	 * Opens the advanced options dialog.
	 */
	private JButton advancedButton;
	
	private Context initialEntry;
	private Matrix4 transform;
	Marker overlay;
	private int selectedIndex;
	private final DropTarget dropTarget = new FileDropTarget(this);
	private final InputVerifier inputVerifier = new ComponentInputVerifier(this);
	
	@Override
	public boolean onKeyPressed(KeyEvent e) {
		if (!isActive()) return false;
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			startOrCancel(false);
		}
		return true;
	}
	
	public Point3d getTranslation() {
		return new Point3d(translation);
	}

	private JCheckBox pointCheckBox;
	private PendingScan pendingScan;
	
	public ImageImportDialog(Frame parent, Matrix4 transform, ItemInfo itemInfo, 
			@Nullable2 Context initialEntry, String filename) {
		super(parent, "", false);
		session = ImageSession.create(initialEntry != null ? initialEntry.getProject() : AppContext2.getInstance().getProject(), transform, itemInfo, filename, false);
		contentPanel.setPreferredSize(new Dimension(baseWidth, baseHeight));
		contentPanel.setMinimumSize(new Dimension(baseWidth, baseHeight));
		this.initialEntry = initialEntry;
		setMinimumSize(new Dimension(baseWidth+10, baseHeight));
		setTitleFor(itemInfo);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, stringTable[61]);
		contentPanel.setLayout(new MigLayout("", stringTable[30], stringTable[27]));
		buildInputPanel();
		buildOutputPanel();
		buildSizeFields();
		imageViewer = new ImageViewPanel(null, "", stringTable[40], new Color(128, 128, 128));
		imageViewer.setPreferredSize(new Dimension(viewerWidth, baseHeight));
		buildOptionsPanel();
		buildButtonPanel();
		refresh(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(getParent());
		setVisible(true);
	}
	
	public ImageImportDialog(Frame parent, Matrix4 transform, ItemInfo itemInfo, String filename) {
		this(parent, transform, itemInfo, null, filename);
	}

	public ImageImportDialog(Frame w, Matrix4 transform, PendingScan pendingScan) {
		this(w, transform, ItemInfo.POI, null, pendingScan.getName());
		this.pendingScan = pendingScan;
	}

	@NotNull
	private AppContext3 getSettings() {
		return AppContext3.getInstance();
	}
	
	/**
	 * Sets the dialog title to match the current scan mode.
	 * @param item
	 */
	private void setTitleFor(ItemInfo item) {
		String title;
		switch (item){
			case VIRTUAL:
				title = stringTable[93];
				break;
			case POI:
				title = stringTable[104];
				break;
			default:
				title = stringTable[60]; 
		}
		setTitle(Messages2.getString(title));
	}

	/**
	 * Builds and populates the input options panel.
	 */
	private void buildInputPanel() {
		inputPanel = new JPanel();
		inputPanel.setBorder(new TitledBorder(new EtchedBorder(
			EtchedBorder.LOWERED, null, null), 
			Messages2.getString(stringTable[16]), 
			TitledBorder.LEADING,
			TitledBorder.TOP, null, null));
		contentPanel.add(inputPanel, stringTable[35]);
		inputPanel.setLayout(new MigLayout("", stringTable[47], stringTable[76]));
		
		String inputLabel = session.hasImage() ? stringTable[111] : Messages2.getString(stringTable[57]);
		ItemInfo mode = getMode();
		if (mode != ItemInfo.POI) {
			JLabel sourceLabel = new JLabel(inputLabel);
			inputPanel.add(sourceLabel, stringTable[112]);
			pathField = new JTextField();
			pathField.setToolTipText(Messages2.getString(stringTable[77]));
			pathField.setDropTarget(dropTarget);
			pathField.setInputVerifier(inputVerifier);
			pathField.setFont(new Font(stringTable[88], Font.PLAIN, 11));
			pathField.setColumns(10);
			pathField.setEditable(false);
			inputPanel.add(pathField, stringTable[84]);
			pathField.getDocument().addDocumentListener(new PathFieldListener(this));
			browseButton = createBrowseButton();
			inputPanel.add(browseButton, stringTable[55]);
		}
		
		JLabel infoLabel = new JLabel(Messages2.getString(stringTable[23]));
		inputPanel.add(infoLabel, stringTable[58]);
		
		infoField = new JTextField(session.getInfo().toString());
		infoField.setToolTipText(Messages2.getString(stringTable[51]));
		infoField.setEditable(false);
		infoField.setFont(new Font(stringTable[21], Font.PLAIN, 11));
		infoField.setColumns(10);
		inputPanel.add(infoField, stringTable[83]);
		
		JLabel nameLabel = new JLabel(Messages2.getString(stringTable[37]));
		inputPanel.add(nameLabel, stringTable[82]);
		
		nameField = new JTextField("");
		inputPanel.add(nameField, stringTable[52]);
		nameField.setInputVerifier(inputVerifier);
		nameField.setFont(new Font(stringTable[21], Font.PLAIN, 11));
		nameField.setColumns(10);

		if (mode == ItemInfo.POI) {
			pointCheckBox = new JCheckBox(Messages.format(stringTable[71], new Object[0]));
			inputPanel.add(pointCheckBox, stringTable[80]);
			pointCheckBox.setSelected(true);
			return;
		}
		
		JLabel modeLabel = new JLabel(stringTable[38]);
		inputPanel.add(modeLabel, stringTable[96]);

		modeCombo = new JComboBox<String>(ScanMode.getLabels());
		modeCombo.setToolTipText(Messages2.getString(stringTable[46]));
		inputPanel.add(modeCombo, stringTable[14]);
	}

	/**
	 * Builds and populates the output options panel.
	 */
	private void buildOutputPanel() {
		outputPanel = new JPanel();
		outputPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, 
			null, null), Messages2.getString(stringTable[87]), TitledBorder.LEADING, TitledBorder.TOP, 
				null, null));
		contentPanel.add(outputPanel, stringTable[81]);
		outputPanel.setLayout(new MigLayout("", 
			stringTable[31], stringTable[99]));
		
		notesLabel = new JLabel(Messages2.getString(stringTable[19]));
		outputPanel.add(notesLabel, stringTable[5]);
		
		notesArea = new JTextArea();
		outputPanel.add(notesArea, stringTable[56]);
		
		fieldLabel = new JLabel(Messages2.getString(stringTable[65]));
		outputPanel.add(fieldLabel, stringTable[108]);
		
		outputField = new JTextField();
		outputPanel.add(outputField, stringTable[86]);
		outputField.setColumns(10);

		exportButton = createExportButton();
		outputPanel.add(exportButton, stringTable[42]);
	}

	/**
	 * Builds and populates the 3D coordinate entry fields.
	 */
	private void buildSizeFields() {
		DecimalFormat nf = (DecimalFormat)NumberFormat.getNumberInstance(Locale.getDefault());
		DecimalFormatSymbols decimalFormat = new DecimalFormatSymbols();
		decimalFormat.setDecimalSeparator('.'); //important!
		nf.setDecimalFormatSymbols(decimalFormat);
		for (int i = 0; i < 3; i++) {
			coordFields[i] = new JFormattedTextField(nf);
		}

		JPanel sizePanel = new JPanel();
		sizePanel.setLayout(new MigLayout("", stringTable[41], stringTable[39]));
		JLabel xCoordLabel = new JLabel(Messages2.getString(stringTable[10]));
		sizePanel.add(xCoordLabel, stringTable[44]);
		sizePanel.add(coordFields[0], stringTable[69]);
		JLabel yCoordLabel = new JLabel(Messages2.getString(stringTable[7]));
		sizePanel.add(yCoordLabel, stringTable[48]);
		sizePanel.add(coordFields[1], stringTable[66]);
		JLabel zCoordLabel = new JLabel(Messages2.getString(stringTable[25]));
		sizePanel.add(zCoordLabel, stringTable[96]);
		sizePanel.add(coordFields[2], stringTable[3]);
		sizePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, 
			null, null), Messages2.getString(stringTable[13]), TitledBorder.LEADING, TitledBorder.TOP, 
				null, null));
		
		addButton = new JButton(Messages2.getString(stringTable[107]));
		sizePanel.add(addButton, stringTable[11]);
		addButton.addActionListener(e -> chooseFiles());
		sizePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, 
			null, null), Messages2.getString(stringTable[45]), TitledBorder.LEADING, TitledBorder.TOP, 
				null, null));
		contentPanel.add(sizePanel, stringTable[50]);
	}

	/**
	 * Prompts the user for a file containing a transformation matrix and
	 * combines it with the current transform.
	 */
	private void chooseFiles() {
		List<ExtensionFilter> filters = new ArrayList<>();
		filters.add(new ExtensionFilter(stringTable[94], 
			stringTable[36]));
		FileSelection fileSel = 
			FileChooserUtil.showDialog(ChooserMode.OPEN_MULTIPLE, null, filters);
		if (fileSel == null  || !fileSel.isApproved()) {
			return;
		}		
		Path p = fileSel.getFile().toPath();
		if (CollectionUtils.isEmpty(p)) {
			return;
		}
		Matrix4 calibrated = readMatrix(p);
		Matrix4 polyM = Config2.getMatrix(null, AppContext2.getScene(), true);
		Matrix4 invPolyMatrix = MatrixOps.invert(polyM);
		transform = MatrixOps.multiply(new Matrix4[] { polyM, calibrated, invPolyMatrix });
		refresh(false);
		resetStage();
	}

	/**
	 * Reads a transformation matrix for the given file
	 * @param p	file that contains the matrix
	 * @return	4 x 4 matrix, or null if the file could not be read
	 */
	public static Matrix4 readMatrix(Path p) {
		Matrix4 ret = new Matrix4();
		try (BufferedReader in = new BufferedReader(new FileReader(p.toFile()))) {
			for (int i = 0; i < 4; i++) {
				String line = in.readLine();
				if (line == null) {
					break;
				}
				String[] row = line.split("");
				if (row.length < 4) {
					Log.logger.error(
						new StringBuilder(stringTable[18]).append(row.length)
					.toString());
					return null;
				}
				for (int j = 0; j < 4; j++) {
					ret.setElement(i, j, NumberParser.parse(row[j], Double.NaN).doubleValue());
				}
			}
			return ret;
		} catch (Exception e) {
			Log.logger.error(Log.getStackTrace(e));	
		}
		return null;
	}

	/**
	 * Builds and populates the combobox of possible attachment paths.
	 */
	private void buildOptionsPanel() {
		boolean autoSelect = session.hasImage();
		optionsPanel = new JPanel();
		optionsPanel.setBorder(new TitledBorder(new EtchedBorder(
			EtchedBorder.LOWERED, null, null), 
				Messages2.getString(stringTable[2]), TitledBorder.LEADING, TitledBorder.TOP,
				null, null));
		contentPanel.add(optionsPanel, stringTable[72]);
		optionsPanel.setLayout(new MigLayout("", stringTable[12], stringTable[73]));
		
		String pathString = autoSelect ? "" : Messages2.getString(stringTable[102]);
		JLabel pathLabel = new JLabel(pathString);
		pathLabel.setEnabled(!autoSelect);
		optionsPanel.add(pathLabel, stringTable[74]);
		
		distanceLabel = new JLabel("");
		distanceLabel.setEnabled(!autoSelect);
		optionsPanel.add(distanceLabel, stringTable[63]);
		showDistance(GeometryUtil.toDisplayAngle(rotationAngle));
		
		JLabel refLabel = new JLabel(Messages2.getString(stringTable[89]));
		optionsPanel.add(refLabel, stringTable[105]);
		
		autoCheckBox = new JCheckBox(Messages2.getString(stringTable[85]), true);
		autoCheckBox.setToolTipText(Messages2.getString(stringTable[95]));
		autoCheckBox.setEnabled(autoSelect);
		autoCheckBox.addActionListener(e -> resetStage());
		autoCheckBox.setSelected(true);
		optionsPanel.add(autoCheckBox, stringTable[29]);

		advancedButton = new JButton(Messages2.getString(stringTable[114]));
		advancedButton.addActionListener(e -> {
			Window w = SwingUtilities.getWindowAncestor(this);
			if (PatchSettingsDialog.showEditor(w, PatchMode.VIRTUAL, false)) {
				resetStage();
			}
		});
		addButton.setEnabled(autoSelect);
		advancedButton.setEnabled(autoSelect);
		optionsPanel.add(advancedButton, stringTable[26]);
		autoCheckBox.addActionListener(e -> resetStage());

		setPathModel(new PathListModel(this, session.getPaths()));
		pathCombo.addActionListener(e -> {
			int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();
			selectedIndex = index;
		});
		optionsPanel.add(pathCombo, stringTable[28]);
	}
	
	/**
	 * Sets the list model for the attachment paths.
	 * @param model
	 */
	protected void setPathModel(PathListModel model) {
		pathCombo = new JComboBox<>();
		pathCombo.setModel(model);
		pathCombo.setInputVerifier(inputVerifier);
		if (model.getSize() == 0) {
			return;
		}
		if (initialEntry == null) {
			pathCombo.setSelectedIndex(0);
		} else {
			selectEntry(initialEntry);
		}
	}
	
	/**
	 * Builds and populates the virtual scan creation panel (comprising the
	 * 'start', 'cancel' and 'calibrate' buttons).
	 */
	private void buildButtonPanel() {
		boolean hasImage = session.hasImage();
		JPanel buttonPane = new JPanel();
		contentPanel.add(buttonPane, stringTable[103]);
		
		startButton = new JButton();
		startButton.setIcon(ImageIcons.loadIcon(stringTable[109], 
			stringTable[78], 12));
		updateRunButton();
		startButton.addActionListener(e -> {
		    if (hasImage && runStep < 2) {
				runWithMode(getSelectedMode(), 2);
				return;
			}
			startOrCancel(true);
		});
		buttonPane.add(startButton, stringTable[44]);
		
		cancelButton = new JButton(Messages.format(stringTable[24], new Object[0]));
		cancelButton.setIcon(ImageIcons.loadIcon(stringTable[33], 
			stringTable[6], 12));
		cancelButton.addActionListener(e -> startOrCancel(false));
		buttonPane.add(cancelButton, stringTable[48]);
		
		calibrateButton = new JButton(Messages.format(stringTable[0], new Object[0]));
		calibrateButton.setToolTipText(Messages.format(stringTable[1], new Object[0]));
		calibrateButton.setIcon(ImageIcons.loadIcon(stringTable[33], 
			stringTable[91], 16));
		calibrateButton.setEnabled(hasImage);
		calibrateButton.addActionListener(e -> runWithMode(ScanMode._2K, 1));
		buttonPane.add(calibrateButton);
	}

	private void resetStage(){
		if (runStep >= 2) {
			runStep = 1;
		}
		updateRunButton();
	}
	private void updateRunButton() {
		if (!session.hasImage() || runStep == 2) {
			startButton.setText(Messages2.getString(stringTable[79]));
		} else if (runStep < 2) {
			startButton.setText(stringTable[75]);
		}
		session.setAutomatic(autoCheckBox.isSelected()); 

	}
	
	private void setBusy(int state) {
		setDefaultCloseOperation(state == 0 ? JDialog.DISPOSE_ON_CLOSE : JDialog.DO_NOTHING_ON_CLOSE);
		startButton.setEnabled(state == 0);
		if (advancedButton != null) advancedButton.setEnabled(state == 0);
		if (modeCombo != null) modeCombo.setEnabled(state == 0);
		autoCheckBox.setEnabled(state == 0);
		calibrateButton.setEnabled(state == 0);
		cancelButton.setText(Messages.format(state == 0 ? stringTable[43] : stringTable[70], new Object[0]));
	}
	
	/**
	 * Returns the selected scan mode.
	 * @return
	 */
	private ScanMode getSelectedMode() {
		int index = modeCombo.getSelectedIndex();
		return ScanMode.values()[index];
	}

	/**
	 * Runs the session with the given scan mode and current transform, and
	 * records the processing step once the run is complete.
	 */
	private void runWithMode(ScanMode selectedMode, int runStep) {
		session.setScanMode(selectedMode);
		session.setTransform(transform);
		CompletableFuture<Void> future = prepareRun();
		future.thenRunAsync(() -> {
			if (session.getRenderer() == null) {
				return;
			}
			if (session.getRenderer().isComplete()) {
				this.runStep = runStep;
			}
			updateRunButton();
		});
	}
	
	private CompletableFuture<Void> prepareRun() {
		setBusy(1);
		return session.startRender().thenRunAsync(this::finishRun);
	}	
	
	private void finishRun() {
		setBusy(0);
		refresh(false);
	}

	/**
	 * Returns the translation of the current transform, optionally converted
	 * to display coordinates.
	 * @param peek
	 * @return
	 */
	public Point3d computeTransform(boolean peek) {
		Point3d transform = new Point3d();
		MatrixOps.getTranslation(transform, this.transform);
		if (peek) {
			transform = Config2.toDisplayCoordinates(transform, null, null);
		}
		return transform;
	}
	
	/**
	 * Notifies all components of any changes to the transformation matrix.
	 * @param init
	 */
	private void refresh(boolean init) {
		boolean hasImage = session.hasImage();
		boolean isPOI = getMode() == ItemInfo.POI;
		String baseName = session.getBaseName();
		if (init) {
			applyPath(false, baseName);
			Path path = session.getDirectory().resolve(
				new StringBuilder(String.valueOf(baseName))
					.append(OpenClRenderer.format.getExtension())
				.toString());
			nameField.setText(baseName);
			if (modeCombo != null) {
				if (hasImage) {
					modeCombo.setSelectedItem(session.getCurrentMode().getLabel());
					modeCombo.addActionListener(e -> resetStage());
				} else {
					modeCombo.setSelectedIndex(0);
					modeCombo.setEnabled(false);
				}
			}
			if (pathField != null)
				pathField.setText(hasImage ? path.toString() : "");
		}
		if (browseButton != null)
			browseButton.setEnabled(!hasImage);
		OpenClRenderer renderer = session.getRenderer();
		if (renderer != null) {
			if (init)
				this.transform = renderer.getTransform();
			Point3d point = new Point3d();
			renderer.getTransform().transform(point);
			Point3d sceneSpace = Config2.toDisplayCoordinates(point, null, null);
			translation[0] = (float)sceneSpace.x;
			translation[1] = (float)sceneSpace.y;
			translation[2] = (float)sceneSpace.z;
			if (renderer.getOutput() != null)
				setImage(renderer.getOutput().getImage(), null, false);
			
			trySelectEntry(point);
		}
		for (int i = 0; i < 3; i++) {
			coordFields[i].setText(Double.toString(translation[i]));
			coordFields[i].setInputVerifier(inputVerifier);
			coordFields[i].setEnabled(!hasImage && !isPOI);
		}
		updateRunEnabled();
		pack();
	}

	/**
	 * Attempts to attach this scan entry to a compatible context.
	 * @param point
	 * @return
	 */
	public boolean trySelectEntry(Point3d point) {
		Context match = ContextLocator.findContext(point);
		if (initialEntry == null && match != null) {
			pathCombo.setSelectedItem(match.getPath(false));
			return true;
		}
		return false;
	}

	/**
	 * Resizes the dialog to the preferred size (forgets user changes).
	 */
	final void resizeToFit() {
		Dimension dim = contentPanel.getLayout().minimumLayoutSize(contentPanel);
		dim.width = getSize().width;
		dim.height += 35;
		SwingUtilities.invokeLater(() -> setSize(dim));
	}
	
	/**
	 * Enables the 'run' button when the coordinates, the name and the
	 * paths are filled in.
	 */
	final void updateRunEnabled() {
		boolean enabled = true;
		for (int i = 0; i < 3; i++) {
			String text = coordFields[i].getText();
			if (text.isEmpty()) {
				enabled = false;
				break;
			}
			Number val = NumberParser.parseNumber(text);
			translation[i] = val.doubleValue();
		}
		String name = nameField.getText();
		Path path = Paths.get(
			pathField == null ? stringTable[92] : pathField.getText());
		session.setName(name);
		boolean svcFormat = 
			getMode() == ItemInfo.VIRTUAL || getMode() == ItemInfo.POI;
		if (name.isEmpty() || (!svcFormat && distanceLabel.getText().isEmpty()) 
			|| path.toString().isEmpty()
			|| CollectionUtils.isEmpty((Path) pathCombo.getSelectedItem())) {
			enabled = false;
		}
		startButton.setEnabled(enabled);
	}

	/**
	 * Creates a new button that brings up a file browser for the source file.
	 * @return
	 */
	private JButton createBrowseButton() {
		String s = stringTable[113];
		JButton btnBrowse = new JButton(s);
		btnBrowse.setToolTipText(Messages2.getString(stringTable[110]));
		btnBrowse.addActionListener(ae -> showFileDialog(ae, 
			Messages2.getString(stringTable[34]), lastDirectory, 
				stringTable[90]));
		return btnBrowse;
	}
	
	/**
	 * Creates a new button that brings up a file browser for the output file.
	 * @return
	 */
	private JButton createExportButton() {
		String s = stringTable[100];
		JButton btnBrowse = new JButton(s);
		btnBrowse.setToolTipText(Messages2.getString(stringTable[49]));
		btnBrowse.addActionListener(ae -> showFileDialog(ae, 
			Messages2.getString(stringTable[9]), lastDirectory, 
				stringTable[22]));
		return btnBrowse;	
	}
	
	/**
	 * Opens a typical cross-platform file browser. Uses an internal variable to
	 * remember the latest valid file path/location. 
	 * @param ae
	 * @param title
	 * @param startFile
	 * @param nature
	 * @return
	 */
	private boolean showFileDialog(ActionEvent ae, String title, File startFile, String nature) {
		FileChooserDialog fc = new FileChooserDialog(startFile);
		fc.setDialogTitle(title);
		fc.setMultiSelectionEnabled(true);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (nature.equals(stringTable[59])) 
			fc.addChoosableFileFilter(imageFilter);
		fc.setAcceptAllFileFilterUsed(true);
		if (fc.showDialog(this, Messages2.getString(stringTable[97])) == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fc.getSelectedFile();
			if (nature.equals(stringTable[90])) {
				if (!loadImageFile(selectedFile.toPath()))
					return false;
			} else if (nature.equals(stringTable[17])) {
				String outputPath = selectedFile.getAbsolutePath();
				outputField.setText(outputPath);
			}
			lastDirectory = selectedFile;
		}
		return true;
	}
	
	@Override
	public void setVisible(boolean b) { 
		AppContext3 as = getSettings();
		if (b)
			as.addDialog(this);
		else 
			as.removeDialog(this);
		super.setVisible(b); 
	}
	
	/**
	 * Loads an image file into the GUI with the specified path.
	 * @param input	image location of file containing image
	 * @return		true if this is a valid image file
	 */
	final boolean loadImageFile(Path input) {
		if (CollectionUtils.isEmpty(input)) {
			return false;
		}
		BufferedImage original = TypedCacheManager.instance.load(input).getImage();
		if (original.getWidth() >= ImageWidthLimit.getMaxWidth()) {
			if (!getSettings().isUhdEnabled()) {
				JOptionPane.showMessageDialog(this, stringTable[62], 
					stringTable[98], JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			session.setItemInfo(ItemInfo.UHD);
		} else {
			session.setItemInfo(ItemInfo.PANO);
		}
		return setImage(original, input, true);
	}

	/**
	 * Returns the scan type of the session.
	 * @return
	 */	
	ItemInfo getMode() {
		ItemInfo mode = session.getItemInfo();
		return mode;
	}
	
	/**
	 * Sets the image for the dialog once it is deemed valid.
	 * @param m
	 * @param f
	 * @param showMarker
	 * @return
	 */
	private boolean setImage(@Nullable2 BufferedImage m, @Nullable2 Path f, boolean showMarker) {
		if (m == null) return false;
		if (f != null) imageFile = f.toFile();
		image = m;
		if (!ImageSession.isSupported(m)) {
			JOptionPane.showMessageDialog(this,
				stringTable[67], 
				stringTable[64],
			JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if (!viewerAdded) {
			imageViewer.setSize(viewerWidth, getHeight());
			setMinimumSize(new Dimension(viewerWidth + baseWidth, baseHeight));
			getContentPane().add(imageViewer, stringTable[115]);
			viewerAdded = true;
		}
		imageViewer.setImage(ImageWriter.prepare(m));
		if (showMarker) {
			if (overlay != null) imageViewer.clearShapes();
			overlay = new Marker(m);
			overlay.setPosition(new Point2f2(m.getWidth() / 2, m.getHeight() / 2));
			imageViewer.setShapeAt(0, overlay, true);
			if (mouseListener != null) 
				imageViewer.removeMouseListener(mouseListener);
			mouseListener = new ViewerMouseListener(this, m);
		} else {
			overlay = null;
			imageViewer.clearShapes();
			mouseListener = null;
		}
		imageViewer.addMouseListener(mouseListener);
		if (!session.hasImage()) {
			String baseName = 
				FilenameUtils.getBaseName(f.getFileName().toString()); 
			nameField.setText(baseName);
			modeCombo.setSelectedIndex(
				Layout.fromHeight(image.getHeight()).ordinal() - 1);
			pathField.setText(f.toString());
		}
		updateRunEnabled();
		setLocationRelativeTo(getParent());
		revalidate();
		pack();
		return true;
	}

	/**
	 * Shows the formatted value in the distance label for scans that are
	 * neither virtual nor points of interest.
	 * @param dist
	 */
	private void showDistance(double dist) {
		if (!(getMode() == ItemInfo.VIRTUAL || getMode() == ItemInfo.POI)) {
			DecimalFormat d = new DecimalFormat();
			d.setMaximumFractionDigits(2);
			d.setMinimumFractionDigits(2);
			d.setDecimalSeparatorAlwaysShown(true);
			String distString = d.format(dist);
			if (distanceLabel != null)
				distanceLabel.setText(
					new StringBuilder(distString).append(stringTable[68])
				.toString());
		}
	}
	
	/**
	 * Publishes the session, or cancels and closes the dialog.
	 * @param close		true to publish, false to cancel
	 * @return	the publish task, or a completed future when cancelling
	 */
	private CompletableFuture<Void> startOrCancel(boolean close) {
		int job = session.getRunningJobs();
		boolean jobActive = job != 0;
		if (!close) {
			if (jobActive) {
				setBusy(0);
				return CompletableFuture.completedFuture(null);
			}
			if (imageViewer != null && mouseListener != null)
				imageViewer.removeMouseListener(mouseListener);
			dispose();
			return CompletableFuture.completedFuture(null);
		}
		ListEntry entry = ProgressFactory.create(stringTable[101]);
		Context parent = getSelectedEntry();
		CompletableFuture<Void> future = session.publish(image, imageFile, parent, close, entry);
		setBusy(2);
		applyChanges();
		if (future == null) {
			finish(entry);
			return future;
		}
		future.thenRunAsync(() -> finish(entry));
		return future;
	}

	/**
	 * Apply changes made to the dialog to the underlying object(s).
	 */
	private void applyChanges(){
		session
			.setNotes(notesArea.getText())
			.setOutputPath(outputField.getText());
		if (session.hasImage())
			return;
		Matrix4 m_Cext = MatrixOps.createMatrix();
		m_Cext.rotZ(GeometryUtil.toRotationAngle(rotationAngle));
		Matrix4 t_CW = CoordinateConverter.convert(m_Cext);
		Point3d sceneSpace = Config2.fromDisplayCoordinates(getTranslation(), null, null);
		t_CW.setTranslation(new Vector3d(sceneSpace));
		session.setTransform(t_CW);
	}

	protected void selectEntry(Context context) {
		List<Context> entries = session.getContexts();
		selectedIndex = entries.indexOf(context);
		pathCombo.setSelectedIndex(selectedIndex);
	}

	protected Context getSelectedEntry() {
		List<Context> entries =  session.getContexts();
		if (selectedIndex >= entries.size() || selectedIndex == -1) {
			return null;
		}
		return entries.get(selectedIndex);
	}

	/**
	 * Bring the task to completion. Tell the user about any errors.
	 * @param entry
	 */
	private void finish(@NotNull ListEntry entry) {
		boolean success = session.getResult() == PublishResult.SUCCESS;
		setBusy(0);
		entry.setRunning(false);
		if (!success) return;
		if (imageViewer != null && mouseListener != null)
			imageViewer.removeMouseListener(mouseListener);
		dispose();
		closeScene(pendingScan, pointCheckBox != null && pointCheckBox.isSelected());
	}
	
	/**
	 * Closes the current scene, or opens it again if the user wants to
	 * keep working with this point of interest.
	 * @param scene
	 * @param save
	 * @return
	 */
	private static boolean closeScene(PendingScan scene, boolean save) {
		if (scene == null) return true;
		AppContext3 as = AppContext3.getInstance();
		if (!save || as == null) {
			scene.close(false, true);
			return true;
		}
		as.openScene(scene);
		return true;
	}
	
	/**
	 * Applies the path to the session and warns the user if that fails.
	 * @param local
	 * @param baseName
	 * @return
	 */
	private boolean applyPath(boolean local, String baseName) {
		if (!session.updatePath(local, baseName)) {
			JOptionPane.showMessageDialog(null, stringTable[54]);
			return false;
		}
		return true;
	}
}
