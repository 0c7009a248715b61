package unnamed;

import annotations.Nullable;

import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerListModel;

public class LocaleSettingsPanel extends JPanel {

    private static final String nullText;

    public LocaleSettingsPanel() {
        JPanel keysPanel = new JPanel();
        keysPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.get(strings[8], new Object[0])));

        Session[] sessions = Measure.getAll();
        keysPanel.setLayout(new LayoutBuilder().title(strings[6]).name(strings[0]).build());
        keysPanel.add(this.createFormatPanel());
        UnitCategory[] catList = new UnitCategory[]{UnitCategory.LENGTH, UnitCategory.ANGLE, UnitCategory.SURFACE, UnitCategory.VOLUME};
        LayoutBuilder b = new LayoutBuilder().title(strings[1]).name(strings[11]);

        int count = catList.length;
        if (sessions != null) {
            Session.setArguments(new String[2]);
        }

        for (int index = 0; index < count; ++index) {
            UnitCategory category = catList[index];
            addUnitGroup(keysPanel, category, b);
        }

        this.add(keysPanel);
    }

    public final JPanel createFormatPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(layout.build());
        panel.add(new JLabel(Messages.get(strings[4], new Object[0])));
        panel.add(this.createLocaleBox());
        panel.add(new JLabel(Messages.get(strings[2], new Object[0])));
        panel.add(createOptionSpinner(defaultOptions, null));

        return panel;
    }

    public JComboBox<Locale> createLocaleBox() {
        JComboBox jc = new JComboBox();
        Locale[] locales = Locale.getAvailableLocales();
        jc.setModel(new DefaultComboBoxModel(locales));
        jc.setSelectedItem(LocaleBus.current());
        jc.setEnabled(false);
        return jc;
    }

    private void addUnitGroup(JPanel parent, UnitCategory category, LayoutBuilder layoutBuilder) {
        Session[] sessions = Measure.getAll();
        Class enumClass = category.getEnumClass();

        if (enumClass.isEnum()) {

            JPanel panel = new JPanel();
            String title = Messages.get(new StringBuilder(strings[10])
                    .append(category.name()).toString(), new Object[0]);

            panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
            panel.setLayout(layoutBuilder.build());
            EnumOption[] enumConstants = (EnumOption[]) enumClass.getEnumConstants();
            Iterator iterator = category.getSettings().iterator();

            // with sessions present the first setting is read without a hasNext check
            boolean skipCheck = sessions != null;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                final PipeSettings setting = (PipeSettings) iterator.next();
                panel.add(new JLabel(setting.getLabel()));
                JComboBox combo = new JComboBox(enumConstants);
                combo.setRenderer(enumRenderer);
                combo.setSelectedItem(setting.getValue());

                combo.addActionListener(event
                        -> setting.setValue(enumConstants[combo.getSelectedIndex()], true));

                panel.add(combo);
                panel.add(createOptionSpinner(lengthOptions, setting));
                parent.add(panel);
            }

        }
    }

    private static JSpinner createOptionSpinner(String[] options, @Nullable PipeSettings setting) {
        SpinnerListModel model = new SpinnerListModel(options);
        model.setValue(LocaleBus.select(LocaleBus.read(setting), setting != null));

        model.addChangeListener(event -> {
            String value = (String) model.getValue();
            Integer i = null;

            if (!strings[12].equals(value)) {
                i = Integer.valueOf(value);
            }

            LocaleBus.write(setting, i);
        });

        return new JSpinner(model);
    }

    private static final String[] lengthOptions;
    private static final String[] defaultOptions;
    private static final ListCellRenderer<EnumOption> enumRenderer;
    private static final LayoutBuilder layout;
    private static final String[] strings;

    static {
        // decodes the string table from two encoded parts with different keys
        String[] decoded = new String[14];
        int count = 0;
        String encoded = "E\u001f\n9Xw\u0006i\n\u0019&\u000f\u0019\bZ\u001d\u001b?BK3m\fE%#1]E(C#%\rr\bR\u0019\u00161ZK8{\bw\u0016\u000b3[Y\u007f.\u0006i\n\u0019&\u000f\u001b";
        int encodedLength = "E\u001f\n9Xw\u0006i\n\u0019&\u000f\u0019\bZ\u001d\u001b?BK3m\fE%#1]E(C#%\rr\bR\u0019\u00161ZK8{\bw\u0016\u000b3[Y\u007f.\u0006i\n\u0019&\u000f\u001b".length();
        char chunkLength = 6;
        int key = 111;
        int index = -1;
        boolean secondPart = false;

        while (true) {
            ++index;
            String chunk = encoded.substring(index, index + chunkLength);
            char[] chars = chunk.toCharArray();
            int position = 0;

            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 113;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 23;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 69;
                        break;
                    default:
                        mask = 48;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                ++position;
            } while (position < chars.length);

            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(index);
                continue;
            }

            if (secondPart) {
                break;
            }

            encoded = "C$\u0011'z}N0fR\u001cp4\\,4^\u0013`g\u0002C$\u0005\u0007z}Nm\n)IO]1)D/OI\u0007\u0016qr[6*G\u0007\u0016qr[6*G";
            encodedLength = "C$\u0011'z}N0fR\u001cp4\\,4^\u0013`g\u0002C$\u0005\u0007z}Nm\n)IO]1)D/OI\u0007\u0016qr[6*G\u0007\u0016qr[6*G".length();
            chunkLength = 2;
            index = -1;
            key = 3;
            secondPart = true;
        }

        strings = decoded;
        nullText = strings[12];
        layout = new LayoutBuilder().title(strings[5]).name(strings[3]);
        lengthOptions = new String[]{strings[13], "", "", "", "", "", "", "", "", "", "", strings[9]};
        defaultOptions = new String[]{"", "", "", "", "", "", "", "", "", "", strings[7]};
        enumRenderer = new EnumCellRenderer();
    }
}
