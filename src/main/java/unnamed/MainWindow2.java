package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class MainWindow2 implements Runnable
{
    private final TaskManager controller;

    MainWindow2(TaskManager controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        try
        {
            final String[] columns = new String[3];
            columns[0] = labels[2];
            columns[1] = labels[7];
            columns[2] = labels[4];

            PropertyBag presets = new PropertyBag();

            final JButton demo = new JButton(labels[3]);
            demo.addActionListener(event -> System.out.println(labels[10]));
            demo.setEnabled(true);

            presets.put(labels[11], demo);

            ButtonTable table = new ButtonTable(null, columns, presets);
            table.bind(controller);

            ForEachEntryAction forEach = new ForEachEntryAction(this, labels[1], controller);
            RunAction run = new RunAction(this, labels[8], controller);
            StopAction stop = new StopAction(this, labels[5], controller);

            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

            buttonPanel.add(new JButton(forEach));
            buttonPanel.add(new JButton(run));
            buttonPanel.add(new JButton(stop));

            JPanel pane = new JPanel(new BorderLayout(8, 8));
            pane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

            pane.add(new JScrollPane(table.getComponent()), labels[6]);
            pane.add(buttonPanel, labels[9]);

            JFrame window = new JFrame(labels[0]);
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.add(pane);
            window.pack();
            window.setLocationByPlatform(true);
            window.setVisible(true);

            this.controller.execute();
        }
        catch (Exception e)
        {
            Log.logger.debug(Log.toStackTrace(e));
        }
    }

    private final static String[] labels;

    // decodes the stored constants: two blobs, each entry after the first preceded by its length character
    static
    {
        final int[] mask = { 93, 1, 72, 8, 39, 51, 91 };
        String[] buffer = new String[12];
        int index = 0;
        String blob = "A(s+\u001c\bS&r`\n\u001ap}\u0004A(s+\u0004Q,m/\u0006T*t)\u0000\u0015\u0004F=o0";
        int size = blob.length();
        int width = 5;
        int offset = -1;
        int key = 72;
        boolean lastBlob = false;

        while (true)
        {
            offset += 1;
            char[] chars = blob.substring(offset, offset + width).toCharArray();

            int i = 0;
            do
            {
                chars[i] = (char)(chars[i] ^ (key ^ mask[i % 7]));
                i++;
            }
            while (i < chars.length);

            buffer[index++] = new String(chars).intern();

            offset += width;

            if (offset < size)
            {
                width = blob.charAt(offset);
                continue;
            }

            if (lastBlob)
                break;

            blob = "R(j0\u000e\r\u0005B9e0\u000e\u0003C8j\u0005B\"q0\u0003\fU(i+K\u000fet>w!\u000f\u0006P.p-\u0004\u0011";
            size = blob.length();
            width = 6;
            offset = -1;
            key = 76;
            lastBlob = true;
        }

        labels = buffer;
    }
}
