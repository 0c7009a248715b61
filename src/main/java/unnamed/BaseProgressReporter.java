package unnamed;

import annotations.Nullable2;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Progress entry that writes to the log and the console.
 */
public class BaseProgressReporter implements ListEntry {
protected final @Nullable2 Reporter state;
protected long startTime;
float progress;
    private static final String[] strings;
static{
    // Decodes the string table: length-prefixed segments in two blocks, each XOR-masked with its own key
    String[] nullText = new String[4];
    int jj = 0;
    String t = "?c\u0012G(w\u001bV6\u0003L+_";
    int l = "?c\u0012G(w\u001bV6\u0003L+_".length();
    char la = '\u0009';
    int j = -1;
    int key = 102;
    boolean lastBlock = false;
    while (true) {
        j++;
        char[] chars = t.substring(j, j + la).toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 112;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        nullText[jj++] = new String(chars).intern();
        if ((j += la) < l) {
            la = t.charAt(j);
            continue;
        }
        if (lastBlock) {
            break;
        }
        t = "\\{0x\u0013J:\"Xx7Q\u0016n7\u000eg\u0006\u0005J1|N\u0018";
        l = "\\{0x\u0013J:\"Xx7Q\u0016n7\u000eg\u0006\u0005J1|N\u0018".length();
        la = '\u0011';
        j = -1;
        key = 91;
        lastBlock = true;
    }
    strings = nullText;}
public BaseProgressReporter(){this(false);}
public BaseProgressReporter(boolean useReporter){this(useReporter, null);}
public BaseProgressReporter(boolean useReporter, @Nullable2 final String prefix){this(useReporter, prefix, null);}

    /**
     * @param useReporter whether a reporter keeps the recorded values
     * @param prefix logged after a fixed text, if not null
     * @param startText logged as is, if not null
     */
public BaseProgressReporter(boolean useReporter, @Nullable2 final String prefix, @Nullable2 final String startText){String currentKey = TrackerFactory.getCurrentKey();
    state = useReporter ? new Reporter() : null; if (prefix != null){Log.logger.info(new StringBuilder(strings[3]).append(prefix).toString());} if (startText != null){Log.logger.info(startText); }
    start(); if (Session.getActive() != null){TrackerFactory.setCurrentKey("");}}
    @Override
    public void info(@Nullable2 String error){Log.logger.info(error);}
    @Override
    public void record(String key, String value){
        String currentKey = TrackerFactory.getCurrentKey();
        boolean e;	if (hasState()){
            state.put(key, value);
            e = (currentKey != null);		} else {
            e = false;
        }		if (!e) Log.logger.info(new StringBuilder(String.valueOf(key)).append(strings[1]).append(value).toString());}
    @Override
    public void setSteps(int i){}
    @Override
    public int getSteps(){return 0;}
    @Override
    public TrackerBuilder getBuilder(){return null;}
    @Override
    public String getName(){return "";}
    @Override
    public void message(String text){Log.logger.info(text);}

    @Override
    public List<String> getNames(){return null;}
    @Override
    public void setLabel(String label){}
    @Override
    public void setLabels(String[] labels){}
    @Override
    public void setHint(String hint){}
    @Override
    public void setTags(String[] tags){}
    @Override
    public Component createComponent(DisplayMode displayMode){return null;}
    @Override
    public void clear(){}
    @Override
    public AbstractButton createButton(){return null;}

    @Override
    public void print(){if (isConsoleEnabled() && hasState()){System.out.print(new StringBuilder(strings[0]).append(getState().summary()).toString()); }}

    @Override
public void finish(){if (hasState()){state.finish();}
    }

    private boolean hasState(){boolean e;
        if (state != null) {
            e = true;		} else e = false;
        return e;
    }
    @Override
    public boolean setProgress(Float progressValue){if (progressValue >= 0.0F){this.progress = Math.min(100.0F, progressValue.floatValue());
        System.out.print(String.format( strings[2], Float.valueOf(progress)));
        return true;
    }
        return false;
    }
    @Override
    public float getProgress(){return progress;}

    @Nullable2
    @Override
    public Reporter getState(){return state;}
    @Override
    public final void start(){startTime = System.currentTimeMillis();	}
    @Override
    public long getStartTime(){return startTime;}

    /**
     * @return the milliseconds since {@link #start()}
     */
    @Override
public long getElapsed(){return System.currentTimeMillis() - startTime;	}

}
