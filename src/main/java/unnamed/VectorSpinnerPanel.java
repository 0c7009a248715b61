package unnamed;

import java.awt.Insets;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import geometry.Point3d;

import net.miginfocom.swing.MigLayout;

public class VectorSpinnerPanel extends JPanel
{
    private static final String[] strings;

    private static final long serialVersionUID = 1L;
    private static float step;
    
    private SpinnerNumberModel createSpinnerModel()
    {
        SpinnerNumberModel model;
        
        model = new SpinnerNumberModel(0.0f, null, null, step);
        model.addChangeListener(this::notifyListeners);
        return model;
    }
    private String title = "";
    private EmptyBorder indentBorder = new EmptyBorder(0, 5, 0, 0);
    private TitledBorder titledBorder = new TitledBorder(null, strings[18], 4, 2, null, null);

    private JSpinner xSpinner;
    private JSpinner ySpinner;
    private JSpinner zSpinner;
    private JToggleButton toggleButton;
    private JPanel spinnerPanel;
    private final List<Consumer<Point3d>> listeners;

    static
    {
        String[] decoded = new String[19];
        int index = 0;
        String data = "P\u000ei_\u00072\u0013[\b_\u0004fX\tt]\f\u0005[\u0013eCQ\b_\u0004fX\tr]\f\rP\u000ei_v-\rY\u000f$DG%\u0006g\u0006x[^\u001f\bU\u000fyQ]1]\f\u0002g<\u001ag<QS[-\na:WoN0\u0012K<Qir%\u000fS\u0016Wot\u000e_\u0004fX\tq]\fMmFF5\u0005";
        int dataLength = data.length();
        char partLength = '\u0008';
        int position = -1;
        block:
        while(true)
        {
            int key = 111;
            String part = data.substring(++position, position + partLength);
            int stage = -1;
            while(true)
            {
                char[] chars = part.toCharArray();
                int j = 0;
                do
                {
                    int mask;
                    switch(j % 7)
                    {
                        case 0:
                            mask = 83;
                            break;

                        case 1:
                            mask = 14;
                            break;

                        case 2:
                            mask = 101;
                            break;

                        case 3:
                            mask = 91;
                            break;

                        case 4:
                            mask = 70;
                            break;

                        case 5:
                            mask = 45;
                            break;

                        default:
                            mask = 18;
                            break;
                    }
                    chars[j] = (char)(chars[j] ^ (key ^ mask));
                    j++;
                }
                while(j < chars.length);
                String value = new String(chars).intern();
                switch(stage)
                {
                    case 0:
                        decoded[index++] = value;
                        if((position += partLength) < dataLength)
                        {
                            partLength = data.charAt(position);
                            break;
                        }
                        strings = decoded;
                        break block;

                    default:
                        decoded[index++] = value;
                        if((position += partLength) < dataLength)
                        {
                            partLength = data.charAt(position);
                            continue block;
                        }
                        data = "<b\u00053\u001aAa5cH(+I\u0012\u0000d\u00053eHc?`F,-K1&d\u0003/\u000e3h\n4e\u001b1`!\u0001**Yi\b9c\u0015=1]1`\u000e3h\n4e\u001f1`!\u0001**Yi\b3h\n4e\u001c1`\u0007\u007fd\u00057+]>\b3h\n4e\u001a1`\u0006\u0006h\u0005,*\\";
                        dataLength = data.length();
                        partLength = '\r';
                        position = -1;
                        break;
                }
                key = 3;
                part = data.substring(++position, position + partLength);
                stage = 0;
            }
        }
        step = 0.5f;
    }    

    public VectorSpinnerPanel(String title)
    {
        this(title, true);
    }

    public VectorSpinnerPanel(String title, boolean withToggle)        
    {
        listeners = new CopyOnWriteArrayList<>();
        setTitle(title);      
        setLayout(new MigLayout(strings[13], strings[5], ""));

        spinnerPanel = new JPanel();
        spinnerPanel.setLayout(new MigLayout(strings[6], strings[8], strings[7]));        
        add(spinnerPanel, strings[2]);

        JLabel xLabel = new JLabel("");
        spinnerPanel.add(xLabel, strings[3]);        
        xLabel.setBorder(new CompoundBorder(xLabel.getBorder(), indentBorder));

        xSpinner = new JSpinner();
        spinnerPanel.add(xSpinner, strings[14]);
        xSpinner.setModel(createSpinnerModel());
        JLabel yLabel = new JLabel("");
        yLabel.setBorder(new CompoundBorder(yLabel.getBorder(), indentBorder));        
        final String[] array = LocaleStrings.getStrings();

        spinnerPanel.add(yLabel, strings[15]);
        ySpinner = new JSpinner();
        spinnerPanel.add(ySpinner, strings[9]);

        ySpinner.setModel(createSpinnerModel());
        JLabel zLabel = new JLabel("");       
        zLabel.setBorder(new CompoundBorder(zLabel.getBorder(), indentBorder));

        spinnerPanel.add(zLabel, strings[17]);
        zSpinner = new JSpinner();       
        spinnerPanel.add(zSpinner, strings[12]);

        zSpinner.setModel(createSpinnerModel());
        toggleButton = new JToggleButton("");
         
        if(withToggle)
        {
            int size = 16;
            toggleButton.setToolTipText(strings[11]);
            String path = strings[16];

            URL url = ImageResources.getPrefixedResource(path + strings[4]);
            toggleButton.setIcon(ChartPainter.createIcon(url, size));

            url = ImageResources.getPrefixedResource(path + strings[0]);
            toggleButton.setSelectedIcon(ChartPainter.createIcon(url, size));
            url = ImageResources.getPrefixedResource(path + strings[10]);
            toggleButton.setRolloverIcon(ChartPainter.createIcon(url, size));
            toggleButton.setMargin(new Insets(-2, 0, -2, 0));
            spinnerPanel.add(toggleButton, strings[1]);
        }
        if(array != null)
        {
            StringTable.setStrings(new String[3]);
        }
    }
    
    public boolean addListener(Consumer<Point3d> listener)
    {
        return listeners.add(listener);
    }

    public boolean removeListener(Consumer<Point3d> listener)
    {
        return listeners.remove(listener);
    }
    
    private void notifyListeners(ChangeEvent event)
    {
        final String[] array = LocaleStrings.getStrings();
        Iterator<Consumer<Point3d>> iterator = listeners.iterator();
        
        // with a non-null flag the first listener is called before hasNext() is checked
        if(array != null)
        {
            iterator.next().accept(getValue());
        }
        while(iterator.hasNext())
        {
            iterator.next().accept(getValue());
        }
    }

    private void setTitle(String title)
    {
        final String[] array = LocaleStrings.getStrings();
        this.title = title != null ? title : "";
        if(this.title.equals(""))
        {
            this.title = "";
            setBorder(null);
            if(array != null)
            {
                titledBorder.setTitle(this.title);
                setBorder(titledBorder);
            }
        }
        else
        {
            titledBorder.setTitle(this.title);
            setBorder(titledBorder);
        }
        revalidate();
    }

    private float spinnerValue(JSpinner s)
    {
        float result;
        
        if (s == null)
        {
           result = 0.0f;
           return result;
        }
        result = ((Number) s.getValue()).floatValue();
        return result;
    }

    public Point3d getValue()
    {
        return new Point3d(spinnerValue(xSpinner), spinnerValue(ySpinner), spinnerValue(zSpinner));
    }

    public void setValue(Point3d v)
    {
        if(v == null)
        {
            v = new Point3d(0.0, 0.0, 0.0);
        }
        xSpinner.setValue(v.getX());
        ySpinner.setValue(v.getY());        
        zSpinner.setValue(v.getZ());
    }
}
