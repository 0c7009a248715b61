package unnamed;

import java.awt.BorderLayout;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Класс точки входа в программу при разбиении строки на аргументы.
 * Позволяет визуально тестировать этот функционал
 */
public class ArgSplitterWindow
{
    public static void main(final String[] args) 
    {
        Log.init(Paths.get("", labels[1]));
        final ArgSplitterWindow window = new ArgSplitterWindow();
        window.buildUi();
    }
    
    private void buildUi()
    {
        final JPanel panel = new JPanel();
        final JTextField input = new JTextField(labels[0]);
        final JButton button = new JButton(labels[4]);
        button.addActionListener(new SplitButtonListener(this, input));
        {
            panel.setLayout(new BorderLayout());
            panel.add(input, labels[2]);
            panel.add(button, labels[5]);
        }
        frame.setContentPane(panel);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
    
    static String[] splitArgs(final String command)
    {
        final java.util.List<String> tokens = new ArrayList<>();
        
        for(final PageRange range : tokenize(command))
        {
            if(range.getEnd() > range.getStart())
            {
                final String part = command.substring(range.getStart(), range.getEnd());
                if(!TextUtil.isBlank(part))
                {
                    tokens.add(part);
                }
            }
        }
        
        final String[] tokenArray = new String[tokens.size()];
        return (String[])tokens.toArray(tokenArray);
    }
    
    private static java.util.List<PageRange> tokenize(final String buffer)
    {
        final java.util.List<PageRange> tokens = new ArrayList<>();
        
        int tokenStart = 0;
        int states = 0;
        
        for(int curr = 0; curr < buffer.length(); curr++)
        {
            switch(buffer.charAt(curr))
            {
            case ' ':
            {
                if (states == 0)
                {
                    tokens.add(new PageRange(tokenStart, curr));
                    tokenStart = curr + 1;
                }
            }
            break;
            
            // Докавыченный аргумент.
            case '"':
            {
                if (states != 0 || curr != tokenStart) 
                {
                    if ((states == 0 || curr != buffer.length() - 1) && buffer.charAt(curr + 1) != ' ') 
                    {
                        throw new IllegalArgumentException(labels[3]);
                    } 
                    
                    tokens.add(new PageRange(tokenStart + 1, curr));
                    tokenStart = curr + 1;
                    states = 0;
                } 
                else
                {
                    states = 1;
                }
            }
            break;
            }
        }
        
        tokens.add(new PageRange(tokenStart, buffer.length()));
        return tokens;
    }
    
    private JFrame frame  = new JFrame();
    
    private static final String[] labels;
    
    static
    {
        final String[] decoded = new String[6];
        final int count = decodeChunks(decoded, 0, "\u0018\u001c`+<uZ\u0002Sv;p2\u0019\u000f\u000bdp<5V\u0018\u0018e\"\u000f\u001a\u0001w!l;^\u000f\u0007u 2;X\u001c\u00068\u0016~&y%", '\u0019', 1);
        decodeChunks(decoded, count, "]4\u0014Y\u0014C9rsWD\u000e_$y4\u001a@\bDp~qWS\u0014\\<sc\u0012Q[R)<uWF\u000bQ3y\u0005Od\u001b\\\u000f\u0005O{\u0002A\u0013", '+', 102);
        labels = decoded;
    }
    
    /**
     * Decodes length-prefixed chunks of data into target starting at index and returns the next free index.
     */
    private static int decodeChunks(final String[] target, int index, final String data, int length, final int key)
    {
        int pos = 0;
        while (true)
        {
            final char[] chars = data.substring(pos, pos + length).toCharArray();
            int i = 0;
            do
            {
                chars[i] ^= (key ^ mask(i));
                i++;
            }
            while (i < chars.length);
            target[index++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length())
                return index;
            length = data.charAt(pos);
            pos++;
        }
    }
    
    private static int mask(final int index)
    {
        switch (index % 7)
        {
        case 0: return 122;
        case 1: return 114;
        case 2: return 17;
        case 3: return 83;
        case 4: return 29;
        case 5: return 86;
        default: return 54;
        }
    }
}
