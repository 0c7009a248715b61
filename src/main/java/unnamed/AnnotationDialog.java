package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import geometry.Anchor;
import net.miginfocom.swing.MigLayout;

public class AnnotationDialog extends JDialog implements KeyHandler
{
	private static final long serialVersionUID = 1L;

	private static final String[] strings = decodeStrings();

	public static final Path storageDir = Paths.get(strings[32]);
	private static final Color translucentWhite = new Color(1, 1, 1, 0.5f);

	transient AnnotationTool currentTool = null;
	transient ImageViewPanel canvas;

	private JPanel contentPanel;
	private BufferedImage image;
	private static Path lastDirectory;
	private static Flag[] flags; static Flag[] getFlags() { return flags; }

	Stack<AnnotationTool> shapeStack = new Stack<>();

	private JSpinner lineWidthSpinner;

	private JSpinner fontSizeSpinner;
	private JLabel lineWidthLabel;
	private ColorButton strokeColorPicker;
	private JLabel strokeColorLabel;
	private ColorButton fillColorPicker;

	private JLabel fillColorLabel;

	private static AnnotationSettings settings = new AnnotationSettings();

	private JMenuBar menuBar;

	private JPanel optionsPanel;

	private JProgressBar progressBar;

	private AppContext4 listener;

	private final ButtonGroup toolGroup = new ButtonGroup();

	boolean pending = false;
	AffineTransform viewTransform;

	private Path currentFile;

	private double progress;

	private boolean progressVisible;

	private JButton saveButton;

	private Future<?> task;

	private boolean inputEnabled = true;

	private Document2 document;

	// The UI strings are stored XOR-encoded in two blocks of length-prefixed chunks
	private static String[] decodeStrings()
	{
		String[] result = new String[33];
		int count = decodeBlock("mZNo\u0012?\n[V\n`]NeF-\u0017H\\N\u0014rRVo\u0012-\rO\\TkF)\u0007\u0001ZMkU)\bBVLf\u0012\u007fC\u0011\u0014o\\\u0000c_-\u0004D\u0013Te\u0012-\rO\\TkF)\u0005`AReE\u000b@]NeF-\u0017H\\NU\bBVLf\u0012}C\u0011\u000eBVLf\u0012|C\u0011\u001fGx];\u001b\tsVC~S\"\u0004MV\nrRVo\u0012-\u0010\u000f\u001d\u000e\u0006zTReE\u0011\rBVLf\u0012|C\u0010\u001fGx];\bBVLf\u0012|C\u0011\u0004rRVo\u0002zn", 68, result, 0);
		decodeBlock("\u0001!%\u001caK\u007fh`\n\t\u001d\b\u001e3Pg\u000f\u001b\u000e\u000e1%?\u0015a\u000b0bl4\u000b.Hh\u0004\u0014)?\u0015\u0010\t\u001d\b$\u001abK\u000f\u001b4\u000b.HM\t\u001d\u0004\u001e)=\u001c\f\u0013.=\u00165^d7`(I<\u000e1%?\u0015a\u000f0`l4\u000b.Hh\u0004\u0006%+\r\t\u0001!%\u0010/X>|n\b1%?\u0015a\r0b\b1%?\u0015a\n0b\u0006\u0011)!\u001a-Z\u0013+9*\u0000lr]\u007f$7&\tw=?-~\n2\u0017})0\u0016/L?05'\r.Qc}32\u000f$\u0011`<'\u0015\u0007.7\u0016aVcr.<\raLe\"0<\u000b5Zt\u000b3.=\u00165^d;/=\n", 55, result, count);
		return result;
	}

	private static int decodeBlock(String data, int key, String[] target, int count)
	{
		int chunkLength = 9;
		int pos = 0;
		while(true)
		{
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do
			{
				chars[i] = (char) (chars[i] ^ (key ^ keyFor(i)));
				i++;
			} while(i < chars.length);
			target[count++] = new String(chars).intern();

			pos += chunkLength;
			if(pos >= data.length())
				return count;
			chunkLength = data.charAt(pos);
			pos++;
		}
	}

	private static int keyFor(int index)
	{
		switch (index % 7)
		{
		case 0:
			return 101;
		case 1:
			return 119;
		case 2:
			return 100;
		case 3:
			return 78;
		case 4:
			return 118;
		case 5:
			return 8;
		default:
			return 39;
		}
	}

	public BufferedImage getImage()
	{
		return image;
	}

	public AnnotationDialog(Window owner, Document2 document, AppContext4 listener)
	{
		this(owner, document, listener, 1);
	}

	public AnnotationDialog(Window owner, Document2 document, AppContext4 listener, int scale)
	{
		this(owner, document.getRenderer().renderImage(), listener, scale);
		this.document = document;
	}

	public AnnotationDialog(Window owner, BufferedImage image, AppContext4 listener, int scale)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		this.listener = listener;

		if(scale > 1)
			image = ImageWriter.scale(image, scale * image.getWidth(), scale * image.getHeight(), 4);
		initUi(image);
	}

	private void initUi(BufferedImage image)
	{
		this.image = image;
		if(this.image == null)
		{
			Log.logger.error(strings[4]);
			return;
		}

		setDefaultCloseOperation(HIDE_ON_CLOSE);

		canvas = new CanvasPanel(this, this.image, strings[1], "");

		this.contentPanel = new JPanel();
		contentPanel.setBorder(null);
		canvas.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[11], strings[17]));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new LineBorder(Color.GRAY));
		contentPanel.add(buttonPanel, strings[8]);
		buttonPanel.setLayout(new MigLayout("", strings[20], strings[15]));

		ToolButton arrowButton = new ToolButton(strings[5], this, toolGroup, ToolType.ARROWS);
		toolGroup.add(arrowButton);
		buttonPanel.add(arrowButton, strings[13]);

		ToolButton rectangleButton = new ToolButton(strings[9], this, toolGroup, ToolType.RECTANGLES);
		toolGroup.add(rectangleButton);
		buttonPanel.add(rectangleButton, strings[7]);

		ToolButton circleButton = new ToolButton(strings[28], this, toolGroup, ToolType.CIRCLES);
		toolGroup.add(circleButton);
		buttonPanel.add(circleButton, strings[26]);

		ToolButton textButton = new ToolButton(strings[24], this, toolGroup, ToolType.TEXTS);
		toolGroup.add(textButton);
		buttonPanel.add(textButton, strings[3]);

		saveButton = new JButton(strings[14]);
		saveButton.setIcon(new ImageIcon(AnnotationDialog.class.getResource(strings[30])));
		saveButton.addActionListener((e) -> {
			save();
		});

		optionsPanel = new JPanel();
		optionsPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
		buttonPanel.add(optionsPanel, strings[18]);
		optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

		lineWidthSpinner = new JSpinner();
		SpinnerListModel lineWidthModel =
						new SpinnerListModel(IntStream.range(1, 61).boxed().collect(Collectors.toList()));
		lineWidthSpinner.setModel(lineWidthModel);

		lineWidthSpinner.setValue(settings.lineWidth);
		lineWidthSpinner.setFocusable(false);
		optionsPanel.add(lineWidthSpinner);
		lineWidthSpinner.addChangeListener((e) -> {
			settings.lineWidth = (Integer) lineWidthModel.getValue();
		});

		fontSizeSpinner = new JSpinner();
		SpinnerListModel fontSizeModel =
						new SpinnerListModel(IntStream.range(8, 80).boxed().collect(Collectors.toList()));
		fontSizeSpinner.setModel(fontSizeModel);

		fontSizeSpinner.setValue(settings.fontSize);
		fontSizeSpinner.setFocusable(false);
		optionsPanel.add(fontSizeSpinner);
		fontSizeSpinner.addChangeListener((e) -> {
			settings.fontSize = (Integer) fontSizeModel.getValue();
		});

		lineWidthLabel = new JLabel(strings[0]);
		optionsPanel.add(lineWidthLabel);

		strokeColorPicker = new ColorButton();
		optionsPanel.add(strokeColorPicker);
		strokeColorPicker.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		strokeColorPicker.setColor(settings.strokeColor);
		strokeColorPicker.addActionListener((e) -> {
			settings.strokeColor = strokeColorPicker.getColor();
		});

		strokeColorLabel = new JLabel(strings[21]);
		optionsPanel.add(strokeColorLabel);

		fillColorPicker = new ColorButton();
		optionsPanel.add(fillColorPicker);
		fillColorPicker.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		fillColorPicker.setColor(settings.fillColor);
		fillColorPicker.addActionListener((e) -> {
			settings.fillColor = fillColorPicker.getColor();
		});

		fillColorLabel = new JLabel(strings[19]);
		optionsPanel.add(fillColorLabel);

		menuBar = new JMenuBar();
		optionsPanel.add(menuBar);
		buttonPanel.add(saveButton, strings[27]);
		contentPanel.add(canvas, strings[12]);
		setBounds(100, 100, 1073, 767);

		progressBar = new JProgressBar(0, 100);
		contentPanel.add(progressBar, strings[23]);

		updateControls();
	}

	private boolean save()
	{
		Path file = currentFile;

		if(file == null)
			file = chooseFile();
		if(file == null)
			return false;
		else
		{
			Config6.ensureDirectory(file.getParent());
			ImageWriter.write(renderImage(), file, ImageFormat.fromFile(file.toFile()));
		}
		return true;
	}

	private Path chooseFile()
	{
		Path result = null;
		try
		{
			Path lastDir = getDefaultDirectory();
			String fileName = buildFileName();
			String fileDialogTitle = Messages.get(strings[2], new Object[0]);
			inputEnabled = false;

			result = FileChooserDialog.chooseSavePath(fileDialogTitle, lastDir, fileName, this,
							0, Arrays.asList(ImageFormat.JPG.getFileFilter(), ImageFormat.PNG.getFileFilter()), true);

		} catch(Exception e)
		{
			Log.logger.error(Log.stackTrace(e));
		}
		inputEnabled = true;
		return result;
	}

	private BufferedImage renderImage()
	{
		BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), image.getType());
		Graphics resultGraphics = result.createGraphics();

		resultGraphics.drawImage(image, 0, 0, null);
		AffineTransform current = new AffineTransform();

		for(AnnotationTool t : shapeStack)
			t.draw(resultGraphics, current, false);

		resultGraphics.dispose();
		return result;
	}

	protected Path getDefaultDirectory()
	{
		Path defaultDir = null;
		try
		{
			Config2 config = (AppContext5.getInstance()).getConfig();
			defaultDir = listener.getWorkspace().getPaths().getDirectory(config).resolve(storageDir);
		} catch(Exception e)
		{
			Log.logger.error(Log.stackTrace(e));
			defaultDir = Config6.defaultDirectory;
		}
		return defaultDir;
	}

	private String buildFileName()
	{
		String nameFromSession = strings[6];
		if(document instanceof MarkerView)
		{
			try
			{
				(AppContext5.getInstance()).getConfig().getSession();

				String players = String.valueOf(((MarkerView) document).getMatch().getPlayerNames());
				nameFromSession = players + " ";
			} catch(Exception e)
			{
				Log.logger.error(Log.stackTrace(e));
			}
		}
		return nameFromSession + DateFormatter.format(strings[29]);
	}

	public void setProgress(boolean visible, double progress)
	{
		this.progressVisible = visible;
		this.progress = progress;
		updateControls();
	}

	public Path getLastDirectory()
	{
		return lastDirectory;
	}

	public void setLastDirectory(Path lastDirectory)
	{
		AnnotationDialog.lastDirectory = lastDirectory;
	}

	public void startTask(String fileName, Path file, Future<?> task)
	{
		setTitle(CollectionUtils.format(strings[22], new Object[] { fileName }));

		currentFile = file;

		TextTool txt = new TextTool(this);
		txt.setText(fileName, new Point2D.Double(5, 5), Color.BLACK, translucentWhite);
		txt.setWidth(100);
		shapeStack.push(txt);

		setTool(ToolType.CIRCLES);

		updateControls();

		if(this.task != null && !this.task.isDone())
			this.task.cancel(true);
		this.task = task;
	}

	public AnnotationTool setTool(ToolType tool)
	{
		final ToolType currentToolType = tool;
		final boolean newToolRequested;
		if(!shapeStack.isEmpty() && !shapeStack.peek().isComplete() && shapeStack.peek().getToolType() != currentToolType)
			shapeStack.pop();
		newToolRequested = shapeStack.isEmpty() || shapeStack.peek().isComplete();

		switch (currentToolType)
		{
		case ARROWS:
			if(newToolRequested)
				shapeStack.push(new ArrowTool(this));
			currentTool = (ArrowTool) shapeStack.peek();
			break;
		case CIRCLES:
			if(newToolRequested)
				shapeStack.push(new CircleTool(this));
			currentTool = (CircleTool) shapeStack.peek();
			break;
		case RECTANGLES:
			if(newToolRequested)
				shapeStack.push(new RectangleTool(this));
			currentTool = (RectangleTool) shapeStack.peek();
			break;
		case TEXTS:
			if(newToolRequested)
				shapeStack.push(new TextTool(this));
			currentTool = (TextTool) shapeStack.peek();
			break;
		case NOTHING:
		default:

		}

		pending = false;
		updateControls();
		int cursorId = currentTool != null ? currentTool.getCursorType() : 0;
		this.setCursor(new Cursor(cursorId));
		return currentTool;
	}

	public void removeFinished()
	{
		if(shapeStack.isEmpty())
			return;

		Iterator<AnnotationTool> it = shapeStack.iterator();
		while(it.hasNext())
		{
			AnnotationTool t = it.next();

			if(!t.isComplete())
				it.remove();
		}

		revalidate();
		repaint();

		pending = false;
		currentTool = null;
		updateControls();
	}

	public void close()
	{
		this.setVisible(false);
		if(listener != null)
			listener.unregister(this);
	}

	void updateControls()
	{
		if(progressBar == null)
			return;
		ToolType t = getCurrentTool();
		lineWidthSpinner.setVisible(t.showsLineWidth());
		fontSizeSpinner.setVisible(t.showsFontSize());
		lineWidthLabel.setVisible(t.showsLineWidth() || t.showsFontSize());
		strokeColorPicker.setVisible(t.showsStrokeColor());
		strokeColorLabel.setVisible(t.showsStrokeColor());
		fillColorPicker.setVisible(t.showsFillColor());
		fillColorLabel.setVisible(t.showsFillColor());
		menuBar.setVisible(t.showsMenu());

		if(currentFile == null)
		{
			saveButton.setText(strings[10]);
		} else
		{
			if(progressVisible && progress < 0.05)
			{
				saveButton.setText(strings[25]);
				saveButton.setEnabled(false);
			} else
			{
				saveButton.setText(strings[16] + currentFile.getFileName());
				saveButton.setEnabled(true);
			}
		}

		optionsPanel.revalidate();
		optionsPanel.repaint();

		progressBar.setVisible(progressVisible);
		progressBar.setValue((int) (progress * 100));
		canvas.repaint();
	}

	public static Anchor toPoint(Point2D p)
	{
		return new Anchor(p.getX(), p.getY());
	}

	public void setStrokeColor(Color c)
	{
		strokeColorPicker.setColor(c);
		settings.strokeColor = c;
	}

	public Color getStrokeColor()
	{
		return settings.strokeColor;
	}

	public void setFillColor(Color c)
	{
		fillColorPicker.setColor(c);
		settings.fillColor = c;
	}

	public Color getFillColor()
	{
		return settings.fillColor;
	}

	public void setLineWidth(int value)
	{
		lineWidthSpinner.setValue(value);
		settings.lineWidth = value;
	}

	public int getLineWidth()
	{
		return settings.lineWidth;
	}

	public void setFontSize(int value)
	{
		fontSizeSpinner.setValue(value);
		settings.fontSize = value;
	}

	public int getFontSize()
	{
		return settings.fontSize;
	}

	public int readFontSizeSpinner()
	{
		return (Integer) fontSizeSpinner.getValue();
	}

	@Override
	public boolean handleKeyEvent(KeyEvent e)
	{
		boolean handled = isActive();
		if(e.getID() == KeyEvent.KEY_PRESSED && inputEnabled)
		{
			if(currentTool instanceof TextTool)
				handled = ((TextTool) currentTool).handleKeyEvent(e);

			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				if(currentTool != null)
				{
					ToolType currentToolType = currentTool.getToolType();

					removeFinished();

					if(pending)
						setTool(currentToolType);
				} else
				{
					toolGroup.clearSelection();
				}

				updateControls();
				handled = true;
			}

			if(e.getKeyCode() == KeyEvent.VK_Z && e.isControlDown())
			{
				Log.logger.debug(strings[31]);
				handled = true;
			}

			if(e.getKeyCode() == KeyEvent.VK_DELETE)
			{
				if(currentTool != null && pending)
					removeShape(currentTool);
				handled = true;
			}
			revalidate();
			repaint();
		}

		if(handled)
			e.consume();
		return handled;
	}

	public Rectangle2D getCursorRect()
	{
		float w = 20;
		float h = 20;
		Point2D p = canvas.getMousePosition();
		if(p != null)
			return new Rectangle2D.Double(p.getX() - w / 2, p.getY() - h / 2, w / 2, h / 2);
		else
			return null;
	}

	private void removeShape(AnnotationTool tool)
	{
		this.shapeStack.remove(tool);
	}

	@Override
	public void setVisible(boolean visible)
	{
		if(visible)
		{
			listener.register(this);
			super.setVisible(visible);
		}
		else
		{
			listener.unregister(this);
			if(task != null && !task.isDone())
				task.cancel(true);
			super.setVisible(visible);
		}
	}

	public ToolType getCurrentTool()
	{
		return currentTool == null ? ToolType.NOTHING : currentTool.getToolType();
	}

}
