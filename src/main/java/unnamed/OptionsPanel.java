package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class OptionsPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   private static final String[] STRINGS;

   // decodes the obfuscated string table
   static {
      String[] decoded = new String[19];
      int count = 0;
      String data = ";\u0006>51\u0018.k\b;\u0006>51\u0018.h\u000f;\u0006>51\u0019.kOr>cGy \u000e\u001b\u0011=*bGx=\u0011r+p\\k\u000f;\u0006>51\u0019.jOr>cGy \u000f\b\f\",}Iz1\f<ybAt=\u0007\f\u000b <pL}\u000e\u000b\u0006><r\\g7\rr+p\\k\b;\u0006>51\u0018.j\u000f;\u0006>51\u0019.hOr>cGy ";
      int dataLength = ";\u0006>51\u0018.k\b;\u0006>51\u0018.h\u000f;\u0006>51\u0019.kOr>cGy \u000e\u001b\u0011=*bGx=\u0011r+p\\k\u000f;\u0006>51\u0019.jOr>cGy \u000f\b\f\",}Iz1\f<ybAt=\u0007\f\u000b <pL}\u000e\u000b\u0006><r\\g7\rr+p\\k\b;\u0006>51\u0018.j\u000f;\u0006>51\u0019.hOr>cGy ".length();
      char chunkLength = '\u0008';
      int key = 38;
      boolean secondPart = false;
      int pos = -1;
      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         data = "Ti^i4\u0010.R\u0019BAqo2\u00166a\u0014wo2\u001ay'D`|f\u00120cX`'\u000flQibfNy;\u0018%i4\u0010.w\u000flQibfNy>\u0018%i4\u0010.w\fTi^S\u001d\"\u0002RoXU\u001b\blQibfOy;\u0005NDub?\u0016lQibfNy:\u0018%o*\u0016>aL%|/\u00181{\blQibfOy>";
         dataLength = "Ti^i4\u0010.R\u0019BAqo2\u00166a\u0014wo2\u001ay'D`|f\u00120cX`'\u000flQibfNy;\u0018%i4\u0010.w\u000flQibfNy>\u0018%i4\u0010.w\fTi^S\u001d\"\u0002RoXU\u001b\blQibfOy;\u0005NDub?\u0016lQibfNy:\u0018%o*\u0016>aL%|/\u00181{\blQibfOy>".length();
         chunkLength = '\u0008';
         pos = -1;
         key = 113;
         secondPart = true;
      }
      STRINGS = decoded;
   }

   private static int mask(int index) {
      switch (index % 7) {
         case 0:
            return 126;
         case 1:
            return 69;
         case 2:
            return 116;
         case 3:
            return 127;
         case 4:
            return 55;
         case 5:
            return 14;
         default:
            return 40;
      }
   }

   public OptionsPanel() {
      setLayout(new MigLayout("", STRINGS[10], STRINGS[14]));

      JLabel lblThreads = new JLabel(Translator.translate(STRINGS[6]));
      SpinnerNumberModel model = new SpinnerNumberModel(Constants.threadCount, 3, 10, 1);
      JSpinner spinThreads = new JSpinner();
      spinThreads.setModel(model);
      add(lblThreads, STRINGS[1]);
      add(spinThreads, STRINGS[9]);

      JLabel lblSelection = new JLabel(Translator.translate(STRINGS[7]));
      SpinnerNumberModel model2 = new SpinnerNumberModel(Constants.selectionRate, 0.05, 1.0, 0.05);
      JSpinner spinSelection = new JSpinner();
      spinSelection.setModel(model2);
      add(lblSelection, STRINGS[18]);
      add(spinSelection, STRINGS[13]);

      JLabel lblCrossover = new JLabel(Translator.translate(STRINGS[3]));
      JSpinner spinCrossover = new JSpinner();
      spinCrossover.setModel(new SpinnerNumberModel(Constants.crossoverRate, 0.1, 1.0, 0.05));
      add(lblCrossover, STRINGS[8]);
      add(spinCrossover, STRINGS[4]);

      JLabel lblPopulation = new JLabel(Translator.translate(STRINGS[5]));
      JSpinner spinPopulation = new JSpinner();
      spinPopulation.setModel(new SpinnerNumberModel(Constants.populationSize, 1, 50, 1));
      add(lblPopulation, STRINGS[0]);
      add(spinPopulation, STRINGS[2]);

      JLabel lblMutation = new JLabel(Translator.translate(STRINGS[11]));
      JSpinner spinMutation = new JSpinner();
      spinMutation.setModel(new SpinnerNumberModel(Constants.mutationRate * 1000.0, 0.0, 10.0, 0.5));
      add(lblMutation, STRINGS[15]);
      add(spinMutation, STRINGS[12]);

      JButton btnApply = new JButton(Translator.translate(STRINGS[16]));
      btnApply.addActionListener(e -> {
         int threads = (Integer) spinThreads.getValue();
         double selection = (double) spinSelection.getValue();
         double crossover = (double) spinCrossover.getValue();
         int population = (int) spinPopulation.getValue();
         double mutation = (double) spinMutation.getValue() / 1000.0;

         // apply new values
         Constants.threadCount = threads;
         Constants.selectionRate = (float) selection;
         Constants.populationSize = population;
         Constants.crossoverRate = (float) crossover;
         Constants.mutationRate = (float) mutation;
      });
      add(btnApply, STRINGS[17]);
   }
}
