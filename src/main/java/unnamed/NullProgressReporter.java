/*
 * Implements ListEntry as an entry that only logs: message, info, record, warn, error, log and
 * debug calls go straight to Log.logger, while progress, steps, labels, UI creation and timing do
 * nothing and return null, zero or false. A class initializer unmasks the key text returned by
 * getKey and then builds the shared INSTANCE, so the key is set before INSTANCE exists.
 */
package unnamed;

import annotations.Nullable2;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

public class NullProgressReporter implements ListEntry {
    /** The constant INSTANCE. */
public static final NullProgressReporter INSTANCE;
    private static final String name;
static{
    // Decodes the key text, XOR-masked per character
    char[] nullText = "c1\u0014)".toCharArray();
    int i = 0;
    do {
        int mask;
        switch (i % 7) {
            case 0:
                mask = 114;
                break;
            case 1:
                mask = 33;
                break;
            case 2:
                mask = 5;
                break;
            case 3:
                mask = 51;
                break;
            case 4:
                mask = 16;
                break;
            case 5:
                mask = 90;
                break;
            default:
                mask = 122;
                break;
        }
        // Each char is XORed with 127 ^ mask, where mask is picked from seven values by position
        // mod 7; the do-while body runs once before its check, so the masked text must not be
        // empty.
        nullText[i] = (char) (nullText[i] ^ (127 ^ mask));
        i++;
    } while (i < nullText.length);
    name = new String(nullText).intern();INSTANCE = new NullProgressReporter();}
    @Override
    public void info(@Nullable2 String error){Log.logger.info(error);	}
    @Override
    public void record(String key, String value){Log.logger.info(value);}
    @Override
    public void error(String error){
        Log.logger.error(error);
    }
    @Override
    public void warn(String warning){Log.logger.warn(warning);}
    @Override
    public void log(String message){Log.logger.info(message);}
    @Override
    public void debug(String s){Log.logger.debug(s);}

    @Override
    public void setSteps(int i){}

    @Override
    public int getSteps(){return 0;}
    @Override
    public TrackerBuilder getBuilder(){return null;}
    /**
     * Returns null, while BaseProgressReporter returns an empty string, so callers of getName must
     * handle null.
     */
    @Override
    public String getName(){return null;}
    @Override
    public void message(String message){Log.logger.info(message);}
    @Override
    public List<String> getNames(){return null;}
    @Override
    public void setLabel(String titleValue){}
    @Override
    public void setLabels(String[] strings){}
    @Override
    public void setHint(String usageHint){}
    @Override
    public void setTags(String[] ss){}
    @Override
    public Component createComponent(DisplayMode displayMode){return null;}
    @Override
    public void clear(){}
    @Override
    public AbstractButton createButton(){return null;}
    @Override
    public void print(){}
    @Override
    public boolean setProgress(@Nullable2 Float progressValue){return false;}
    @Override
    public float getProgress(){return 0.0F;}

    @Nullable2
    @Override
    public Reporter getState(){return null;}
    @Override
    public void finish(){}
    @Override
    public void start(){}
    @Override
    public long getStartTime(){return 0L;}

    @Override
public long getElapsed(){return 0L;}

    /**
     * Returns the text unmasked in the class initializer, which every instance shares.
     */
    @Override
    public String getKey(){return name;}
}
