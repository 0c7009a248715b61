package unnamed;

import geometry.Basis;
import geometry.Point3d;
import geometry.Vector3d;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

public class VectorToolPanel extends PositionPanel
{
    private static final String[] strings;
    private AbstractButton firstButton;
    private AbstractButton secondButton;
    private AbstractButton thirdButton;
    private AbstractButton fourthButton;
    @Nullable2
    protected ToolBase activeTool;
    protected Point3d anchorPoint;
    protected VectorTarget target;
    protected VectorListener listener;

    static
    {
        String[] decoded = new String[19];
        int index = 0;
        String data = ",\u0007\\\n{3Z$\nP\u0001d\u0014\u000b\u000b\u0013\u0010gsUe\u0010\\DlnX\"DD\r|t\u000b\u001eAWA-0_,\b_9\u000b,\u0007\\\n{3I,\u0012\\\u0010\u0015\u0017\u0001E\u0001zo\\e\u0010[\u0001(xP7\u0001P\u0010asW\u0002\u001e9\u001d\u0015\rP\u000f(}\u0019)\r]\u0001(zV7DG\fm<],\u0016V\u0007|uV+\f,\u0007\\\n{3K*\u0010R\u0010m\n,\u0007\\\n{3T*\u0012V\u0007+\u000bG\far^";
        int dataLength = data.length();
        char partLength = '\u000c';
        int position = -1;
        block:
        while(true)
        {
            int key = 26;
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
                            mask = 95;
                            break;

                        case 1:
                            mask = 126;
                            break;

                        case 2:
                            mask = 41;
                            break;

                        case 3:
                            mask = 126;
                            break;

                        case 4:
                            mask = 18;
                            break;

                        case 5:
                            mask = 6;
                            break;

                        default:
                            mask = 35;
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
                        data = "\u0003\u0019E\u000fkjI\"\u0012DWkfI=WR\u0012hzF\"M\u0000\f\u0005\u0003O\u0007;\u007fC5\u001cI\u0019| \u0006\u001eC\u001c;{B3WD\u001eijI\"\u001eO\u0019;mSv\u0003W\u0018;\u007fE?\u0019T\u0004\b?\u0019S\u0012o|\nf\f?\u0014O\u0019h I7\u0019C\u0012w\u0014\u0018\u0018\u0000\u0003t`Fv\u0003OWkfI=WW\u001eog\f?\u0014O\u0019h I7\u0019C\u0012w\u0018\u0003\u0019E\u000fkjI\"\u0012DWwfD3WR\u0012hzF\"M\u0000\r \u0012C\u0003t}\u00044\u0002T\u0003ta";
                        dataLength = data.length();
                        partLength = '\u0018';
                        position = -1;
                        break;
                }
                key = 9;
                part = data.substring(++position, position + partLength);
                stage = 0;
            }
        }
    }    
    
    public void setListener(VectorListener listenerValue)
    {
        listener = listenerValue;
    }

    @Override
    public boolean isToolActive()
    {
        return activeTool != null;
    }

    public VectorToolPanel(@NotNull Messages source, boolean useReset, boolean doReset, SourceType state, AccessMode m,
            JPanel n)
    {
         super(source, m == AccessMode.ENABLED, state, m, n);
    }

    @Override
    protected void buildLayout()
    {
        final String[] string = LocaleStrings.getStrings();
        int step = 100 / count;
        String s = String.format(VectorToolPanel.strings[2], step);
        StringBuilder builder = new StringBuilder();
        int k = 0;
        // with a non-null flag the first column is added before the count is checked
        if(string != null)
        {
            builder.append(s);
            k++;
        }
        while(k < count)
        {
            builder.append(s);
            k++;
        }
        layoutBuilder = new LayoutBuilder(strings[13], builder.toString(),
                strings[5]);
        setLayout(layoutBuilder.build());
    }

    @Override
    protected void updateButtons()
    {
        super.updateButtons();        
        createButtons(panel, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED);
    }

    @Override
    public void updateEnabledState()
    {
        super.updateEnabledState(); 
        boolean enabled = (state == AccessMode.ENABLED);
        if(firstButton != null)
        {
            firstButton.setEnabled(enabled);
        }
        if(secondButton != null)
        {
            secondButton.setEnabled(enabled);
        }        
        if(thirdButton != null)
        {
            thirdButton.setEnabled(enabled);      
        }
        if(fourthButton != null)
        {
            fourthButton.setEnabled(enabled);       
        }
    }

    private void createButtons(JPanel panel, AccessMode cancelMode, AccessMode captureMode, AccessMode transferMode,
            AccessMode zeroMode)
    {
        JPanel p;
        p = panel != null ? panel : this;
       
        final String l = strings[18];        
        if(cancelMode != AccessMode.HIDDEN)
        {            
            ButtonFactory factory = new ButtonFactory(Messages.DEFAULT, new Messages(strings[11]),
                    ButtonFactory.toList(strings[16], strings[0], strings[14]), 16, cancelMode, true, JButton.class)
                            .withLabel(l)
                            .withListener(new ButtonListener(this, ""));
            firstButton = factory.build();
            p.add(firstButton);
        }
        if(captureMode != AccessMode.HIDDEN)
        {
            ButtonFactory factory = new ButtonFactory(Messages.DEFAULT, new Messages(strings[12]),
                    ButtonFactory.toList(strings[3]), 16, captureMode, true, JButton.class).withLabel(l)
                            .withAction(ButtonFactory.toAction(this::startTool));
            secondButton = factory.build();
            p.add(secondButton);
        }
        if(transferMode != AccessMode.HIDDEN)
        {            
            ButtonFactory factory = new ButtonFactory(Messages.DEFAULT, new Messages(strings[6]),
                    ButtonFactory.toList(strings[8]), 16, transferMode, true, JButton.class).withLabel(l)
                            .withAction(ButtonFactory.toAction(this::activateTool));
            thirdButton = factory.build();
            p.add(thirdButton);
        }
        if(zeroMode != AccessMode.HIDDEN)
        {
            ButtonFactory factory = new ButtonFactory(Messages.DEFAULT, new Messages(strings[4]),
                    ButtonFactory.toList(strings[7]), 16, zeroMode, true, JButton.class).withLabel(l)
                            .withAction(ButtonFactory.toAction(this::flipDirection));
            fourthButton = factory.build();
            p.add(fourthButton);
        }
    }

    protected void clearTool(boolean reset)
    {
        final String[] localeStrings = LocaleStrings.getStrings();
       
        AppContext2 context = AppContext2.getInstance();
        
        if(activeTool != null)
        {
            endTool(reset);
            context.setActive(true);
            if(localeStrings == null)
            {
                return;
            }
        }
        if(context.getActive() != null)
        {
            context.setActive(true);
        }
        
    }

    @Override
    protected void startTool()
    {
        clearTool(false);
        super.startTool();
        activeTool = new PointTool();
        Function<Object, Outcome> f = (Object r) ->
        {           
            final String[] array = LocaleStrings.getStrings();
            Outcome outcome;
            if(r instanceof Vector3d)
            {
                Vector3d e = (Vector3d)r;
                applyVector(e);
                outcome = Outcome.SUCCESS;
                if(array == null)
                {
                    updateState();
                    return outcome;
                }
            }
            Log.logger.error(strings[10] + (r == null ? strings[9] : r.getClass().getSimpleName()));
            outcome = Outcome.FAILED;
            updateState();
            return outcome;
        };
        AppContext2.getInstance().register(activeTool, anchorPoint, f);
    }

    @Override
    protected synchronized void stopTool(boolean reset)
    {
        super.stopTool(reset);
        anchorPoint = null;
        AppContext2 context = AppContext2.getInstance();
        
        context.setActive(reset);
        activeTool = null;    
        if(listener != null)
        {
            listener.onClear();
        }  
    }

    protected void flipDirection()
    {                
        Point3d negDir = new Point3d(source);
        negDir.negate();
        applyDirection(unnamed.Direction.DIR3, negDir, true);
    }

    protected void applyVector(Vector3d source)
    {
        if(source.lengthSquared() == 0.0)
        {
            return;
        }
        Vector3d direction = new Vector3d(source);
        CoordinateConverter.convert(direction);
        direction.normalize();
        applyDirection(unnamed.Direction.DIR3, direction, true);
    }

    @Override
    protected synchronized boolean handlePress(@Nullable2 ViewEvent e)
    {

        final String[] string = LocaleStrings.getStrings();       
        if(activeTool == null)
        {
            Log.logger.error(strings[15]);
            if(string == null)
            {
                return false;
            }
        }
        if(e != null && e.getPick() != null)
        {
            Point3d anchor = e.getPick().getPoint();
            
            PickHit event = new PickHit(anchor, EventType.MOUSE_CLICK);
            activeTool.handle((ToolEvent)event);
            if(activeTool.isComplete())
            {
                updateState();               
                if(string == null)
                {
                    return true;
                }
            }
            if(activeTool.getPointCount() == 1 && listener != null)
            {
                listener.onTarget(target);
                listener.onPoint(anchor);                
            }
            return true;
        }
        else
        {
            return false;
        }
        
    }

    @Override
    protected boolean handleDrag(@Nullable2 ViewEvent e)
    {
        if(activeTool == null)
        {
            Log.logger.error(strings[1]);
            return false;
        }
        if(activeTool.getPointCount() == 1)
        {
            if(e != null && e.getPick() != null)
            {
                Point3d first = ((PointTool)activeTool).getPoint(0);
                Point3d drag = e.getPick().getPoint();
                if(listener != null)
                {
                    listener.onAnchor(drag);
                }
                applyVector(GeometryUtil.difference(first, drag));
                return true;
            }
            else
            {                
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    protected void activateTool()
    {  
        clearTool(false);
        activeTool = new LineTool();
        Function<Object, Outcome> f = (Object r) ->
        {
            final String[] array = LocaleStrings.getStrings();
            Outcome outcome;
            if(r instanceof Basis)
            {
                Basis basis = (Basis)r;
                applyVector(new Vector3d(basis));
                outcome = Outcome.SUCCESS;
                if(array == null)
                {
                    updateState();
                    return outcome;
                }
            }
            Log.logger.error(strings[17] + r.getClass().getSimpleName());
            outcome = Outcome.FAILED;
            updateState();
            return outcome;
        };
        AppContext2.getInstance().register(activeTool, null, f);
    }

    public VectorTarget getTarget()
    {
        return target;
    }

    public void setTarget(VectorTarget targetValue)
    {
        target = targetValue;
    }
}
