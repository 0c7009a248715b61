package unnamed;

import annotations.NotNull;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ExportPanel
	extends JPanel
{
	private static final long serialVersionUID = 1L;

	@ NotNull
	protected final AppContext6 host;
	
	private SliderRow levelBox;
	private SliderRow detailBox;
	private SliderRow startSpinner;
	private SliderRow endSpinner;
	private SliderRow stepSpinner;
	private JButton saveButton;
	private JButton applyButton;
	
	PerformanceSettings current;
	
	PerformanceSettings saved;

	private static final String [] labels;

	// Decodes the label table.
	static
	{
		String [] decoded = new String [15];
		int count = 0;
		String blob = "/4U\u001c1>Q%J\u000bcC/J4\u0005\u001dc\u0005:W=QYu\u0006/V8K\u001eu\u0006.>F8P\u0014\u00111>L5@\u000bo\r<\u0002 P\u0018j\n/[\u0004+2E9\u00110:T4\u0005\rn\u0006{Q4Q\ro\r<Q\u00150>A>K\u001dg\u0011\"\u0002'L\u001cqC?G%D\u0010j'0>V%L\u0017a\u0010{C#@Yk\u00025C6@\u001d&\u0001\"\u0002%M\u001c&\u0002+R=L\u001ag\u00172M?";
		int blobLength = "/4U\u001c1>Q%J\u000bcC/J4\u0005\u001dc\u0005:W=QYu\u0006/V8K\u001eu\u0006.>F8P\u0014\u00111>L5@\u000bo\r<\u0002 P\u0018j\n/[\u0004+2E9\u00110:T4\u0005\rn\u0006{Q4Q\ro\r<Q\u00150>A>K\u001dg\u0011\"\u0002'L\u001cqC?G%D\u0010j'0>V%L\u0017a\u0010{C#@Yk\u00025C6@\u001d&\u0001\"\u0002%M\u001c&\u0002+R=L\u001ag\u00172M?".length();
		char chunkLength = '\u0003';
		int position = -1;
		int key = 85;
		boolean lastBlob = false;
		while (true)
		{
			position++;
			char [] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
				case 0:
					mask = 54;
					break;
				case 1:
					mask = 14;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 4;
					break;
				case 4:
					mask = 112;
					break;
				case 5:
					mask = 44;
					break;
				default:
					mask = 83;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < blobLength)
			{
				chunkLength = blob.charAt(position);
				continue;
			}
			if (lastBlob)
				break;
			blob = "Wx\u0017r\u0017\u0016Ux\u0016q\fM-Ds\u0007rMO2Jm\u0001e\u0017V%V\u0004V|\u0012r\u000eqx\u001cc\u0016M%\u0005y\u0001c\u0002V,\u0013uo\rz\u0002M9\u0005k\rr\u0014\u001f$@i\u0005~\u000f\t\u007fr\u000bzCL4@m%f|\ny\fK`Ro\rc\u0006\u001f4MxDg\u0006M&Jo\tv\r\\%\u0005n\u0001c\u0017V.Bn";
			blobLength = "Wx\u0017r\u0017\u0016Ux\u0016q\fM-Ds\u0007rMO2Jm\u0001e\u0017V%V\u0004V|\u0012r\u000eqx\u001cc\u0016M%\u0005y\u0001c\u0002V,\u0013uo\rz\u0002M9\u0005k\rr\u0014\u001f$@i\u0005~\u000f\t\u007fr\u000bzCL4@m%f|\ny\fK`Ro\rc\u0006\u001f4MxDg\u0006M&Jo\tv\r\\%\u0005n\u0001c\u0017V.Bn".length();
			chunkLength = '\u0005';
			position = -1;
			key = 19;
			lastBlob = true;
		}
		labels = decoded;
	}
	
	/**
	 * Create a new preference panel.
	 */
public ExportPanel(@ NotNull AppContext6 host)
{
	this.host = Objects.requireNonNull(host);
	buildPanel();
}

/**
 * Instantiate layout.
 */
public JPanel buildPanel()
{
	
	Session[] of = SettingsDialog.getDebugFlags();
	Path cfgRoot = host.getContext().getRootPath().resolve(labels[9]);
File configFile = cfgRoot. toFile();
		saved = PerformanceSettings. detectSettings();
		current = PerformanceSettings. detectSettings();
		
		String [] qualityList = {
			Quality.NONE.getLabel().toString(),
			Quality.MEDIUM.getLabel().toString(),
			Quality.HIGH.getLabel().toString(),
		};
		
		if (PerformanceSettings.sharedQuality.ordinal()
			< Quality.HIGH.ordinal())
		{
			qualityList = Arrays.copyOfRange(qualityList, 0,
				PerformanceSettings.sharedQuality.ordinal() + 1);
		}
		
		levelBox = new SliderRow(Messages.translate(labels[3]), qualityList,
			saved.getQuality().ordinal());
		
		String [] levelNames = {
			Messages.translate(labels[0]),
			Messages.translate(labels[2]),
			Messages.translate(labels[4])
		};
		
		if (PerformanceSettings.sharedTextureDetail.ordinal()
			< DetailLevel.MEDIUM.ordinal())
		{
			levelNames = Arrays.copyOfRange(levelNames, 0,
				PerformanceSettings.sharedTextureDetail.ordinal() + 1);
		}

		detailBox = new SliderRow(Messages.translate(labels[11]),
			levelNames, saved.getTextureDetail().ordinal());
		
		startSpinner = new SliderRow(Messages.translate(labels[12]), 1,
			Display.minimum, Sensitivity.maxFor(false));
		endSpinner = new SliderRow(Messages.translate(labels[6]), 1,
			Display.minimum, Sensitivity.maxFor(true));
		stepSpinner = new SliderRow(Messages.translate(labels[13]), 1,
			15, 15);
		var updating = new AtomicBoolean(false);
		startSpinner.setEnabled(detailBox.getValue().intValue() > 1);
		endSpinner.setEnabled(detailBox.getValue().intValue() > 0);
		
		saveButton = new JButton(IconSpec.create(labels[10], new Object[0]));
		saveButton.setToolTipText(labels[5]);
		applyButton = new JButton(IconSpec.create(labels[8], new Object[0]));
		applyButton.setToolTipText(labels[1]);
		ActionListener listener = (event) ->
		{
			Session[] of1 = SettingsDialog.getDebugFlags();
			if (updating.get())
				return;
			current.assign(Quality.fromIndex(levelBox.getValue().intValue()),
				DetailLevel.fromIndex(detailBox.getValue().intValue()),
				false, startSpinner.getValue().intValue(),
				endSpinner.getValue().intValue());
			Integer val = detailBox.getValue();
			startSpinner.setEnabled(val > 0);
			endSpinner.setEnabled(val > 1);
			boolean limitChanged = false;
			if (event.getSource() == startSpinner)
			{
				limitChanged = true;
				Sensitivity.setMax(false, startSpinner.getValue().intValue());
			}
			if (event.getSource() == endSpinner)
			{
				limitChanged = true;
				Sensitivity.setMax(true, endSpinner.getValue().intValue());
			}
			if (event.getSource() == stepSpinner)
			{
				for (Document2 view:
					currentDocument().getViewsOf(Settings3.VIEW3D))
				{
					view.setScale(stepSpinner.getValue().intValue() );
					view.setSmooth(false);
				}
			}
			if (limitChanged)
			{
				Runnable repaint = currentDocument()::refreshAll;
				currentDocument().refreshAll();
				Timer timer = new Timer(2000, (timerEvent) ->
				{
					repaint.run();
				});
				timer.setRepeats(false);
				timer.start();
			}
			refreshViews(current);
			saveButton.setEnabled(canExport());
		};
		levelBox.addListener(listener);
		detailBox.addListener(listener);
		startSpinner.addListener(listener);
		endSpinner.addListener(listener);
		stepSpinner.addListener(listener);

		saveButton.addActionListener((event) ->
		{
			saved.copyFrom(current);
			writeSettings(saved, configFile);
		});
		
		applyButton.addActionListener((event) ->
		{
			PerformanceSettings defaultSettings =
				PerformanceSettings.getDefaultSettings();
			saved.copyFrom(defaultSettings);
			refreshViews(current);
			writeSettings(saved, configFile);
			try
			{ updating.set(true);
				
				detailBox.setValue(saved.getTextureDetail().ordinal());
				levelBox.setValue(saved.getQuality().ordinal());
				
				startSpinner.setLimit(saved.primaryLimit);
				endSpinner.setValue(saved.secondaryLimit);
				
			} finally
			{ updating.set(false);
			} 
		});

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		final boolean standalone = !PerformanceSettings.isInitialized();
		if (standalone)
		{
			add(levelBox);
			add(detailBox);
			add(startSpinner);
			add(endSpinner);
			add(saveButton);
			add(applyButton);
			saveButton.setEnabled(canExport());
			addComponentListener(new PanelComponentListener(
				this));
			if (of == null)
				return this;
		}
		setEnabled(false);
		JLabel locked = new JLabel(labels[7]);
		add(locked);
		return this;
	}
	
private boolean canExport()
{
	return true;
}

@ Override
public void doLayout()
{
	detailBox.doLayout();
	levelBox.doLayout();
	startSpinner.doLayout();
	endSpinner.doLayout();
	stepSpinner.doLayout();
	super.doLayout();
}

@ NotNull
private AppContext4 currentDocument()
{
	return host.getCurrent();
}

private void writeSettings(PerformanceSettings from, File to)
{
	{
		Session[ ] of = SettingsDialog.getDebugFlags();
		try (PrintWriter writer = new PrintWriter(to))
		{
			from.writeTo(writer);
		} catch (IOException e)
		{
			{ String message;
				message = labels[ 14];
				Log.logger.debug( message);
			}
			{ String message;
				message = Log.describe( e);
				Log.logger.debug( message);
			}
		}
	}
}

private void refreshViews(PerformanceSettings modified)
{
	Session[] of = SettingsDialog.getDebugFlags();
	modified.apply( true);
	
	for (Document2 view : currentDocument()
		.getViews()
		)
	{
		view.setReady( true) ;
	}
}
}
