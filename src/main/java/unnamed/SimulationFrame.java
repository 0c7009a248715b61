package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import geometry.Layout;
import geometry.Matrix4;
import geometry.TransformMatrix;
import geometry.Translation;
import net.miginfocom.swing.MigLayout;

public class SimulationFrame extends JFrame {

    private JPanel contentPanel;
    private JPanel innerPanel;
    private JPanel actionPanel = null;
    private JPanel sliderPanel;
    private JPanel timePanel;
    Category2 entity = null;
    Project4 project = null;
    Account track = null;
    Translation pivot = new Translation();
    double rollAngle = 0;
    double pitchAngle = 0;
    double yawAngle = 0;
    Translation lookAt = GeometryUtil.getDefaultTarget();
    double spin = 0;
    double zoomLevel = 0;
    double fovValue = 0;
    double speedValue = 0;
    private JSlider posXSlider;
    private JSlider posYSlider;
    private JSlider posZSlider;
    private JSlider rotXSlider;
    private JSlider rotYSlider;
    private JSlider rotZSlider;
    private JSlider timeSlider;

    public SimulationFrame(MainWindow mainFrame, Account track) {
        if (track == null) {
            return;
        }

        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setBounds(100, 100, 700, 300);
        this.setPreferredSize(new Dimension(700, 700));

        this.contentPanel = new JPanel();
        this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        this.setContentPane(this.contentPanel);
        this.contentPanel.setLayout(new MigLayout("", labels[3], labels[28]));

        setAlwaysOnTop(true);

        this.project = mainFrame.getController();
        this.track = track;
        this.entity = this.track.getEntity();
        if (this.entity == null) {
            return;
        }
        if (this.track == null) {
            return;
        }

        this.innerPanel = new JPanel();
        this.innerPanel.setLayout(new MigLayout("", labels[12], labels[15]));
        this.contentPanel.add(this.innerPanel, labels[30]);

        // ACTION PANEL
        this.actionPanel = new JPanel();
        this.actionPanel.setLayout(new MigLayout("", labels[12], labels[24]));
        this.actionPanel.setBorder(new TitledBorder(
                new EtchedBorder(
                        EtchedBorder.LOWERED, Color.DARK_GRAY, null), labels[11],
                TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.innerPanel.add(this.actionPanel, labels[30]);

        final JLabel label = new JLabel(labels[19]);
        this.actionPanel.add(label, labels[32]);

        final JLabel label_1 = new JLabel(this.entity.getName());
        this.actionPanel.add(label_1, labels[4]);

        JButton btnOptimizeFree = new JButton(labels[9]);
        btnOptimizeFree.addActionListener(e -> {
            String _token = EntryListFrame.getCurrentToken();
            Matrix4 identityTransform = new Matrix4();
            identityTransform.setIdentity();
            this.entity.applyTransform(identityTransform, this.entity.getProperties(), true, true, true, true);

            if (this.entity instanceof Anchor) {
                this.project.getManager().prepare((SceneNode2) this.entity);
                if (this.project.getManager().getActiveTarget() == null) {
                    return;
                }
                this.project.getManager().attachAnchor((Anchor) this.entity, this.project.getManager().getActiveTarget(), null);
                if (_token == null) {
                    return;
                }
            }
            if (this.entity instanceof Assembly) {
                if (this.project.getManager().getActiveTarget() == null) {
                    return;
                }

                this.project.getManager().attachAssembly((Assembly) this.entity, this.project.getManager().getActiveTarget());
            }
        });
        this.actionPanel.add(btnOptimizeFree, labels[7]);

        JButton btnReset = new JButton(labels[5]);
        btnReset.addActionListener(e -> resetSliders());
        this.actionPanel.add(btnReset, labels[17]);

        this.sliderPanel = new JPanel();
        this.sliderPanel.setLayout(new MigLayout("", labels[12], labels[24]));
        this.sliderPanel.setBorder(new TitledBorder(
                new EtchedBorder(
                        EtchedBorder.LOWERED, Color.DARK_GRAY, null), labels[18],
                TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.innerPanel.add(this.sliderPanel, labels[25]);

        Parameter dataX = this.track.getParameters().positionX;
        Parameter dataY = this.track.getParameters().positionY;
        Parameter dataZ = this.track.getParameters().positionZ;
        Parameter dataXRotation = this.track.getParameters().rotationX;
        Parameter dataYRotation = this.track.getParameters().rotationY;
        Parameter dataZRotation = this.track.getParameters().rotationZ;

        Counter counter = new Counter(0);

        this.posXSlider = createParamSlider(dataX, counter);
        this.posYSlider = createParamSlider(dataY, counter);
        this.posZSlider = createParamSlider(dataZ, counter);
        this.rotXSlider = createParamSlider(dataXRotation, counter);
        this.rotYSlider = createParamSlider(dataYRotation, counter);
        this.rotZSlider = createParamSlider(dataZRotation, counter);

        this.timePanel = new JPanel();
        this.timePanel.setLayout(new MigLayout("", labels[12], labels[24]));
        this.timePanel.setBorder(new TitledBorder(
                new EtchedBorder(
                        EtchedBorder.LOWERED, Color.DARK_GRAY, null), labels[10],
                TitledBorder.CENTER, TitledBorder.TOP, null, null));

        this.innerPanel.add(this.timePanel, labels[6]);
        if (this.track.getTimeData() != null) {
            PropertyBag tempProperties = this.track.getProperties();
            this.track.setProperties(tempProperties);
            this.timeSlider = createTimeSlider();
        }

        this.track.update();
        if (this.track.getTimeData() != null) {
            this.track.updateTime();
        }

        resetSliders();
    }

    private void resetSliders() {
        this.pivot.set(0.0F, 0.0F, 0.0F);
        this.spin = 0;

        if (this.posXSlider != null) {
            this.posXSlider.setValue((this.posXSlider.getMaximum() + this.posXSlider.getMinimum()) / 2);
        }
        if (this.posYSlider != null) {
            this.posYSlider.setValue((this.posYSlider.getMaximum() + this.posYSlider.getMinimum()) / 2);
        }
        if (this.posZSlider != null) {
            this.posZSlider.setValue((this.posZSlider.getMaximum() + this.posZSlider.getMinimum()) / 2);
        }
        if (this.rotXSlider != null) {
            this.rotXSlider.setValue((this.rotXSlider.getMaximum() + this.rotXSlider.getMinimum()) / 2);
        }
        if (this.rotYSlider != null) {
            this.rotYSlider.setValue((this.rotYSlider.getMaximum() + this.rotYSlider.getMinimum()) / 2);
        }
        if (this.rotZSlider != null) {
            this.rotZSlider.setValue((this.rotZSlider.getMaximum() + this.rotZSlider.getMinimum()) / 2);
        }
        if (this.timeSlider != null) {
            this.timeSlider.setValue(0);
        }

        updateView(true, true);
    }

    private JSlider createTimeSlider() {
        JSlider slider = null;

        final JLabel label_8 = new JLabel(labels[21]);
        this.timePanel.add(label_8, labels[29]);

        final long timeFrom = this.track.getStartTime().getTimeInMillis();
        final long timeTo = this.track.getEndTime().getTimeInMillis();
        long timeDiff = timeTo - timeFrom;
        timeDiff = timeDiff / 1000;

        slider = new JSlider(JSlider.HORIZONTAL, 0, (int) timeDiff, 0);
        slider.addChangeListener(new SliderChangeListener(this,
                                                          timeFrom));
        slider.setMajorTickSpacing((int) timeDiff / 10);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        this.timePanel.add(slider, labels[0]);

        return slider;
    }

    private JSlider createParamSlider(Parameter parameter, Counter counter) {
        String _token = EntryListFrame.getCurrentToken();

        JSlider slider = null;
        if (parameter.enabled && parameter.adjustable) {
            final JLabel label = new JLabel(parameter.name);
            this.sliderPanel.add(label, labels[16] + counter.getValue() + labels[26]);

            int min = (int) parameter.min;
            int max = (int) parameter.max;
            int value = (int) (parameter.min + parameter.max) / 2;

            slider = new JSlider(JSlider.HORIZONTAL, min, max, value);

            assignment: {
                if (parameter.name.equals(labels[22])) {
                    this.rollAngle = value;
                    if (_token == null) {
                        break assignment;
                    }
                }
                if (parameter.name.equals(labels[8])) {
                    this.pitchAngle = value;
                    if (_token == null) {
                        break assignment;
                    }
                }
                if (parameter.name.equals(labels[14])) {
                    this.yawAngle = value;
                    if (_token == null) {
                        break assignment;
                    }
                }
                if (parameter.name.equals(labels[23])) {
                    this.zoomLevel = value;
                    if (_token == null) {
                        break assignment;
                    }
                }
                if (parameter.name.equals(labels[13])) {
                    this.fovValue = value;
                    if (_token == null) {
                        break assignment;
                    }
                }
                if (parameter.name.equals(labels[27])) {
                    this.speedValue = value;
                }
            }

            slider.addChangeListener(new ParamSliderListener(this,
                                                             value, parameter));

            slider.setMajorTickSpacing((int) parameter.tickSpacing);
            slider.setPaintTicks(true);
            slider.setPaintLabels(true);
            this.sliderPanel.add(slider, labels[31] + counter.getValue() + labels[2]);
            counter.setValue(counter.getValue() + 1);
        }
        return slider;
    }

    private void updateView(boolean apply, boolean forceUseTrackTransform) {
        Config2 cfg = AppContext2.getInstance().getConfig();

        Translation cfgTranslation = cfg.transform(this.pivot, true);
        Translation cfgScale = cfg.transform(new Translation(1.0, 1.0, 1.0),
                                             true);
        cfgScale.x = Math.abs(cfgScale.x);
        cfgScale.y = Math.abs(cfgScale.y);
        cfgScale.z = Math.abs(cfgScale.z);

        TransformMatrix trackRotation = new TransformMatrix();
        trackRotation.setIdentity();

        Matrix4 deltaTranslations = MatrixOps.buildTransform(cfgTranslation.x,
                                                             cfgTranslation.y, cfgTranslation.z, this.spin, this.lookAt.x,
                                                             this.lookAt.y, this.lookAt.z, trackRotation.m03, trackRotation.m13,
                                                             trackRotation.m23, cfgScale.x, cfgScale.y, cfgScale.z);

        PropertyBag properties = null;
        if (forceUseTrackTransform) {
            properties = this.track.getProperties();
        } else {
            properties = this.entity.getProperties();
        }

        this.entity.applyTransform(deltaTranslations, properties, true, true, apply, true);

        Matrix4 oldTransform = new Matrix4(
                FormUtil.extractTransform(properties, this.entity));

        applyToTrack(this.track, deltaTranslations, oldTransform, apply);
    }

    // Applies the transform to all child tracks, recursing into their children.
    private void applyToTrack(Account track, Matrix4 deltaTransform, Matrix4 oldTransform, boolean save) {
        String _token = EntryListFrame.getCurrentToken();

        ArrayList trackList = track.getChildren();
        if (trackList == null || trackList.size() <= 0) {
            return;
        }

        ErrorAccumulator errorAccumulator = track.getEntity()
                                                 .getErrorAccumulator();

        Matrix4 tempTransform = new Matrix4();

        Iterator trackIterator = trackList.iterator();
        while (true) {
            if (!trackIterator.hasNext()) {
                return;
            }

            Account childTrack = (Account) trackIterator.next();
            Row trackFrame = (Row) childTrack.getRows().get(0);
            boolean isFixed = trackFrame.isFixed();

            Category2 assembly = childTrack.getEntity();

            if (isFixed) {
                Layout clayout = assembly.getErrorAccumulator()
                                         .getLayout();
                double cdiff = errorAccumulator.distance(clayout.x, clayout.y,
                                                         clayout.z);
                if (cdiff > 0.1 && _token == null) {
                    continue;
                }

                if (trackFrame.isFixed()) {
                    int result = JOptionPane.showConfirmDialog(this,
                                                               labels[20], labels[1], JOptionPane.YES_NO_OPTION);
                    switch (result) {
                        case 0:
                            trackFrame.setFixed(false);
                            break;
                        default:
                            continue;
                    }
                }
            }

            tempTransform.setIdentity();
            PropertyBag propertyBag = assembly.getProperties();

            Matrix4 preservedValue = new Matrix4(
                    FormUtil.extractTransform(propertyBag, assembly));
            tempTransform.mul(oldTransform);
            tempTransform.mul(deltaTransform);

            Matrix4 criteriaMatrix = new Matrix4(oldTransform);
            criteriaMatrix.invert();

            if (criteriaMatrix != null) {
                tempTransform.mul(criteriaMatrix);
            }
            applyToTrack(childTrack, tempTransform, oldTransform, save);
            tempTransform.mul(preservedValue);
            assembly.applyTransform(tempTransform, propertyBag, false, true, save, true);
        }
    }

    private static final String[] labels;

    // Decodes the label and layout strings used by this frame.
    static {
        String[] list = new String[33];
        int index = 0;
        String data = "\u0010\u001b\u0001%\u001a?\u0000CR\n;UyX\u000b5\u0017\u0015,^.T\u0001\u001f\u000e\"\u0006_\u0019\u001f&Mv\u0006(\u0019\u001f&MS\b\u0010\u001b\u0001%\u001a?\u0000C\u0005!\u001b\u001e,N\u0012\u0010\u001b\u0001%\u001a>\u0000A^_i\u000b\"G\u0001\u0011\u001a1\b\u0010\u001b\u0001%\u001a<\u0000C\n!\u0011\u0019(NgO\u001d^4\b<\u000e\u0019 WgZ\u0016\u0004'\u0017\u0000,\u0004:\n\b$\b(#6.HaW.\r5\u0017\b%^.O\u0015^\u001b _y\n!\u0011\u0019(NgO\u001d^7\n(#6.HaW.%0";
        int dataLength = data.length();
        char chunkLength = '\u000e';
        int offset = -1;
        outer: while (true) {
            int key = 79;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                char[] buffer = chunk.toCharArray();
                int end = buffer.length;
                int pos = 0;
                int mask = key;
                int checkEnd;
                if (end <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (end <= pos) {
                            String decoded = new String(buffer).intern();
                            switch (pass) {
                                case 0:
                                    list[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    labels = list;
                                    break outer;
                                default:
                                    list[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "\u000f\u0004\u001e:\u0005!\u001f\b\u000f\u0004\u001e:\u0005\"\u001f\\\n<\u0000\u00007HtK\t\u0013\u0001\u0005%\u0015\u0017;\u001f\u001f8\t\u0017vQc^\u000f\nR?V1Y\u0005\u0019\u00172\u000b1m\t\r\u00177Vt\u001f\u0005\u0015M\b8\b\u001f3\u00059LE\n>\u000e\u00067QxP\u0002A*\u00046\u000e\u001d;\u00027<\u0011\u000f\u0004\u001e:\u0005!\u001f]A@v\u0014=X\u001e\u000e\u0005\r@\u0000\u001e?B\u007fGL\u0013\u001b1Me\u0005?\u0011\u00173A\u00067\u0006\u00009RL\b\u000f\u0004\u001e:\u0005!\u001f\\\u0011\u000f\u0004\u001e:\u0005!\u001f\\A@v\u0014=X\u001e\u000e\u0005\u0007\u000f\u0004\u001e:\u0005 \u001f\b\u000f\u0004\u001e:\u0005!\u001f\\";
                                    dataLength = data.length();
                                    chunkLength = '\u0007';
                                    offset = -1;
                                    break;
                            }
                            key = 80;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int xorMask = mask;
                    char[] target = buffer;
                    int at = pos;
                    while (true) {
                        char current = target[at];
                        int xorKey;
                        switch (pos % 7) {
                            case 0:
                                xorKey = 60;
                                break;
                            case 1:
                                xorKey = 49;
                                break;
                            case 2:
                                xorKey = 34;
                                break;
                            case 3:
                                xorKey = 6;
                                break;
                            case 4:
                                xorKey = 117;
                                break;
                            case 5:
                                xorKey = 65;
                                break;
                            default:
                                xorKey = 111;
                                break;
                        }
                        target[at] = (char) (current ^ (xorMask ^ xorKey));
                        pos++;
                        if (mask != 0) {
                            checkEnd = 1;
                            break;
                        }
                        xorMask = mask;
                        target = buffer;
                        at = mask;
                    }
                }
            }
        }
    }
}
