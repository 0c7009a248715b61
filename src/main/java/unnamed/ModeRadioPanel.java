package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ModeRadioPanel extends BasePanel {
	private static final long serialVersionUID = 1L;

	protected boolean readOnly = false;
	
	@Nullable
	private ButtonGroup buttonGroup = null;

	private JRadioButton defaultButton;
	
	@Deprecated private List<JRadioButton> radioButtons = new ArrayList<>();
	@Deprecated private List<String> names = new ArrayList<>();
	@Deprecated private List<Integer> codes = new ArrayList<>();
	@Deprecated private List<String> extras = new ArrayList<>();
	
	public String selectedCommand = strings[24];

	private static final String[] strings;

	// Decodes the encrypted string table: chunks prefixed by their length, XOR-ed with a rotating mask
	static {
		String[] decoded = new String[62];
		int count = 0;
		String data = "g\nKL+\u0012\n}\fHG;I]}\u0001B\ff\u0000R]-HBd\u0003NG-\u0006f\u0000SH<\u0003\u000b}\fHG;IA{\u0006I]\u0006f\t\t])\u0001\u0005y\u0000CLf\u0007y\nFZ=\u0014T\f}\fHG;IBd\u0007B[-\u001fW\u0000RE,F_{\u001b\u0007E'\u0007U4\u001bOLh\u000b^p\n\u0007K=\u0012E{\u0001T\u000e}\fHG;IA{\u0003^E!\bT\u000eb\u0000K\\%\u0003\u001fg\n@D-\bE\u000b}\fHG;IC{\u001aSL\r}\fHG;IBa\u001dAH+\u0003\u0005w\u0003H\\,\ng\u001fOL:\u0003\u001fv\u0000_\fb\u0000K\\%\u0003\u001fw\u0003H\\,\f}\fHG;IBq\u0003BJ<\u0006K\u0007H_-\u0014\u000b}\fHG;IRx\u0000RM\u0006b\u0000K\\%\u0003\u0007g\u001aUO)\u0005T\u0007f\t\tH:\u0003P\u000b}\fHG;IRa\u001dQL\u0006g\nKL+\u0012\u0003d\u000eI\r}\fHG;IBq\bJL&\u0012\u0006g\u001fOL:\u0003\bd\u0000KP$\u000f_q\u0002f\t\u0006{\rML+\u0012";
		int dataLength = "g\nKL+\u0012\n}\fHG;I]}\u0001B\ff\u0000R]-HBd\u0003NG-\u0006f\u0000SH<\u0003\u000b}\fHG;IA{\u0006I]\u0006f\t\t])\u0001\u0005y\u0000CLf\u0007y\nFZ=\u0014T\f}\fHG;IBd\u0007B[-\u001fW\u0000RE,F_{\u001b\u0007E'\u0007U4\u001bOLh\u000b^p\n\u0007K=\u0012E{\u0001T\u000e}\fHG;IA{\u0003^E!\bT\u000eb\u0000K\\%\u0003\u001fg\n@D-\bE\u000b}\fHG;IC{\u001aSL\r}\fHG;IBa\u001dAH+\u0003\u0005w\u0003H\\,\ng\u001fOL:\u0003\u001fv\u0000_\fb\u0000K\\%\u0003\u001fw\u0003H\\,\f}\fHG;IBq\u0003BJ<\u0006K\u0007H_-\u0014\u000b}\fHG;IRx\u0000RM\u0006b\u0000K\\%\u0003\u0007g\u001aUO)\u0005T\u0007f\t\tH:\u0003P\u000b}\fHG;IRa\u001dQL\u0006g\nKL+\u0012\u0003d\u000eI\r}\fHG;IBq\bJL&\u0012\u0006g\u001fOL:\u0003\bd\u0000KP$\u000f_q\u0002f\t\u0006{\rML+\u0012".length();
		char chunkLength = 6;
		int position = -1;
		outer: while (true) {
			int key = 127;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int part = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 107;
							break;
						case 1:
							mask = 16;
							break;
						case 2:
							mask = 88;
							break;
						case 3:
							mask = 86;
							break;
						case 4:
							mask = 55;
							break;
						case 5:
							mask = 25;
							break;
						default:
							mask = 78;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				decoded[count++] = value;
				position += chunkLength;
				if (part == 0) {
					if (position < dataLength) {
						chunkLength = data.charAt(position);
					} else {
						strings = decoded;
						break outer;
					}
				} else {
					if (position < dataLength) {
						chunkLength = data.charAt(position);
						continue outer;
					}
					data = ",N\u0005\u0012kMQ8N\u0011\u0006)Q\u0005\u000ehM\u00046H\u0007\u0002\u0003;S\n\u0007)D\u000e\ncF\u000b\b\u0005Q\u001b\u0002u[\u001a>\f7N\r\u0002(J\n.U\u0006\tu\u00059M\u0006\u0012b\u0006\u0005I\u0006\u0011cZ\u0006(N\u001d\u0006rM\u00065C\u0003\u0002e\\\u0007)D\u000e\ncF\u000b\f3B\u0006\tu\u0007\u00108K\f\u0004r\u00059T\u001b\u0011c\f3B\u0006\tu\u0007\r5U\b\u0013c\u000b3B\u0006\tu\u0007\r<U\b\u0000\u0005(N\u001c\u0013c\u0006,N\u0005\u0012kM\b3B\u0006\tu\u0007\r<\f3B\u0006\tu\u0007\f*M\u0000\tc!\bD\b\u0003+G\u00116XSGiF\u0013#\u0001\u001d\u000fc\b\t3D\u001e\u000ehO_7N\r\u0002u\u0006)Q\u0001\u0002tM\t3B\u0006\tu\u0007\u000f;O\u000e(N\u001c\u0013c\u0006\f.S\b\u000ea@\u000b\b\u0005Q\u001b\u0002u[\u001a>\u0005*N\u0000\tr\t(N\u001c\u0013c\u0006\u001e(B\t3B\u0006\tu\u0007\u001e(B\r3B\u0006\tu\u0007\u0012?@\u001a\u0012tM\u0005(G\u001d\u0006a\f3B\u0006\tu\u0007\t5M\u001c\nc";
					dataLength = ",N\u0005\u0012kMQ8N\u0011\u0006)Q\u0005\u000ehM\u00046H\u0007\u0002\u0003;S\n\u0007)D\u000e\ncF\u000b\b\u0005Q\u001b\u0002u[\u001a>\f7N\r\u0002(J\n.U\u0006\tu\u00059M\u0006\u0012b\u0006\u0005I\u0006\u0011cZ\u0006(N\u001d\u0006rM\u00065C\u0003\u0002e\\\u0007)D\u000e\ncF\u000b\f3B\u0006\tu\u0007\u00108K\f\u0004r\u00059T\u001b\u0011c\f3B\u0006\tu\u0007\r5U\b\u0013c\u000b3B\u0006\tu\u0007\r<U\b\u0000\u0005(N\u001c\u0013c\u0006,N\u0005\u0012kM\b3B\u0006\tu\u0007\r<\f3B\u0006\tu\u0007\f*M\u0000\tc!\bD\b\u0003+G\u00116XSGiF\u0013#\u0001\u001d\u000fc\b\t3D\u001e\u000ehO_7N\r\u0002u\u0006)Q\u0001\u0002tM\t3B\u0006\tu\u0007\u000f;O\u000e(N\u001c\u0013c\u0006\f.S\b\u000ea@\u000b\b\u0005Q\u001b\u0002u[\u001a>\u0005*N\u0000\tr\t(N\u001c\u0013c\u0006\u001e(B\t3B\u0006\tu\u0007\u001e(B\r3B\u0006\tu\u0007\u0012?@\u001a\u0012tM\u0005(G\u001d\u0006a\f3B\u0006\tu\u0007\t5M\u001c\nc".length();
					chunkLength = 10;
					position = -1;
				}
				key = 49;
				position++;
				chunk = data.substring(position, position + chunkLength);
				part = 0;
			}
		}
	}

	public boolean isReadOnly() {
    return readOnly;
  }
	
	ModeRadioPanel(AppContext6 appController, int frameId) {
		super(appController, frameId);
		readOnly = getAppContext().isReadOnly();
		initialize();
		setLayout(new PanelLayout(0));
	}
	
	@Override
	public final boolean initialize() {
		if(readOnly) {
			buttonGroup = new ButtonGroup();
		}
		
		getAppContext().execute(CommandType.SET_ITEM_CREATE_MODE_CLASS, null);
		
		try {
      if(isReadOnly()) {
        Log.logger.info(strings[51]);
        addAllButtons();
        return true;
      }
			loadButtons();
		} catch(Exception e) {
			Log.logger.error(strings[9]);
			Log.logger.error(e.getLocalizedMessage());
		}
		
		return true;
	}
	
	@Deprecated
	private void loadButtons() {
		@SuppressWarnings("unchecked")
		List<String> buttons = (List<String>) AppController.getInstance().getSetting(strings[37]);
		
		for (String button : buttons) {
			String[] buttonArguments = button.split("");
			if (buttonArguments == null || (buttonArguments.length < 4)) {
				continue;
			}
			
			String command = buttonArguments[0].trim();
			String text = buttonArguments[1].trim();
			String fakeImgPath = buttonArguments[2].trim();
			Messages messages = new Messages(null, buttonArguments[3].trim());

			int radioCode = -1;
			if (buttonArguments.length >= 5) {
				try {
					radioCode = Integer.parseInt(buttonArguments[4].trim());
				} catch (Exception e) {
					// entries with an invalid code are skipped
					continue;
				}
			}

			String extra = "";
			if (buttonArguments.length >= 6) {
				extra = buttonArguments[5].trim();
			}

			List elems = ButtonFactory.createIcons(fakeImgPath, fakeImgPath + strings[18], fakeImgPath + strings[55]);
			
			JRadioButton button2 = ButtonFactory.createRadioButton(Messages.DEFAULT, elems, getButtonStyle(), text, null, messages, getButtonContext());
			
			button2.addActionListener(actionListener);
			button2.setSelected(text.equals(strings[24]));

			radioButtons.add(button2);
			names.add(command);
			codes.add(radioCode);
			extras.add(extra);
			
			if (radioCode == 3425) {
				if(Feature.RFTAG.isEnabled()){
					add(button2);
				}
			} else {
				add(button2);
			}
		}
	}

	@Override
	public void removeAll() {
		buttonGroup = new ButtonGroup();
		super.removeAll();
	}
	
	private void addAllButtons() {
		addDefaultButton();
		selectDefault();
	    addFirstOption();
	    addSecondOption();
	    addThirdOption();
	    addFourthOption();
	    addFifthOption();
	    addSixthOption();
	    addSeventhOption();
	    addEighthOption();
	    addNinthOption();
	    addVolumeOption();
	    addCloudOption();
	    addSegmentOption();
	    addObjectOption();
	    addRfOption();
	    addRftagOption();
	    addLastOption();
	    addExtraOption();
	    addRotateOption();	    
	}
	
	public void addDefaultButton() {
		defaultButton = addButton(strings[17], strings[24], 0);
	};
	
	public void addFirstOption() {
		if(!readOnly) {
			addButton(strings[4], strings[56], 3202);
		}
	}

	public void addSecondOption() {
		if(!readOnly) {
			addButton(strings[1], strings[33], 3204);
		}
	}

	public void addThirdOption() {
		if(!readOnly) {
			addButton(strings[10], strings[28], 3203);
		}
	}

	public void addFourthOption() {
		addButton(strings[59], strings[7], 3201);
	}
	
	public void addFifthOption() {
		addButtonWithHandler(strings[12], strings[47], 3105, strings[54]);
	}
	
	public void addSixthOption() {
		if(!readOnly) {
			addButton(strings[23], strings[44], 3105);
		}
	}
	
	public void addSeventhOption() {
		if(!readOnly) {
			addButtonWithHandler(strings[58], strings[34], 3105, strings[57]);
		}
	}

	public void addEighthOption() {
		if(!readOnly) {
			addButtonWithHandler(strings[50], strings[32], 3105, strings[2]);
		}
	}

	public void addNinthOption() {
		if(!readOnly) {
			addButton(strings[13], strings[21], 3306);
		}
	}

	public void addVolumeOption() {
		if (!readOnly && Feature.VolumeObjectCreation.isEnabled()) {
			addButtonWithHandler(strings[61], strings[48], 3430, strings[31]);
		}
	}

	public void addCloudOption() {
		if(!readOnly) {
			addButtonWithHandler(strings[19], strings[38], 3430, strings[16]);
		}
	}
	
	public void addSegmentOption() {
		if(!readOnly) {
			addButtonWithHandler(strings[26], strings[42], 3430, strings[11]);
		}
	}

	public void addObjectOption() {
		if (!readOnly && Feature.VolumeObjectCreation.isEnabled()) {
			addButton(strings[43], strings[30], 3408);
		}
	}
	
	public void addRfOption() {
		if(!readOnly) {
			addButtonWithHandler(strings[49], strings[29], 3424, strings[22]);
		}
	}

	public void addRftagOption() {
		if (!readOnly && Feature.RFTAG.isEnabled()) {
			addButtonWithHandler(strings[46], strings[60], 3425, strings[5]);
		}
	}
	
	public void addLastOption() {
		addButton(strings[53], strings[25], 1005);
	}

	public void addExtraOption() {
		if(!readOnly && getAppContext().isAdvancedMode()) {
			addButtonWithHandler(strings[8], strings[52], 3408, strings[15]);
		}
		
	}

	public void addRotateOption() {
		if (getAppContext().isAdvancedMode()) {
			addButton(strings[45], strings[3], 1002);
		}
	}
	
	public void selectDefault() {
		defaultButton.setSelected(true);
	}
	
	@NotNull
	public JRadioButton addButton(@NotNull String fakeImgPath, @NotNull String text, int radioCode) {
		return addButtonWithHandler(fakeImgPath, text, radioCode, null);
	}

	@NotNull
	public JRadioButton addButtonWithHandler(@NotNull String fakeImgPath, @NotNull String text, int radioCode, @Nullable String actionCommand) {
		Messages messages = new Messages(strings[6] + text);
		List elems = ButtonFactory.createIcons(fakeImgPath, fakeImgPath + strings[39], fakeImgPath + strings[36]);
				
		JRadioButton button = ButtonFactory.createRadioButton(Messages.DEFAULT, elems, getButtonStyle(), text, null, messages, getButtonContext());
		button.addActionListener(e -> {
			Anchor anchor = getAppContext().getAnchor();
			canSelect((anchor != null) ? anchor.getModeCode() : -1, radioCode, actionCommand);
		});
		
		buttonGroup.add(button);
		add(button);
		
		return button;
	}
	
	@Override public boolean updateEnabledState() {
		if(readOnly) {
			resetState();
			return true;
		}
		
		for(JRadioButton button : radioButtons) {
			String command = button.getActionCommand();

			boolean enabled = true;

			if (command.startsWith(strings[35])) {
				enabled = Feature.CloudSegmentation.isEnabled();
			}

			if (command.startsWith(strings[20])) {
				enabled = Feature.VolumeObjectCreation.isEnabled();
			}
			if(command.startsWith(strings[41])) { 
	      enabled = Feature.VolumeObjectCreation.isEnabled();
			}
			if(command.startsWith(strings[14])) { 
	      enabled = Feature.VolumeObjectCreation.isEnabled();
			}

			if (command.startsWith(strings[40])) {
				enabled = getAppContext().isAdvancedMode();
			}

			if (command.startsWith(strings[27])) {
				enabled = getAppContext().isAdvancedMode();
			}		
			button.setVisible(enabled);
			button.setEnabled(enabled);
		}		
		return true;
	}

	@Deprecated
	public void setSelectedCommand(String command) {
			
		Anchor anchor = getAppContext().getAnchor();
		int currentMode = ((anchor != null) ? anchor.getModeCode() : -1);
		
		for (int i = 0; i < radioButtons.size(); i++) {
			final JRadioButton button = radioButtons.get(i);

			if (!command.equals(button.getActionCommand())) {
				continue;
			}
			
			if (!selectButton(currentMode, i, button)) {
				command = strings[24];
			} 
		}

		updateButtons(command);

		if (command != null && !command.equals(strings[24])) {
			selectedCommand = command;
    }
	}

	@Deprecated
	public boolean selectButton(int currentMode, int i, final JRadioButton button) {
		button.setSelected(true);
		boolean newerror = canSelect(currentMode, codes.get(i), extras.get(i));
		return newerror;
	}

	public boolean canSelect(int currentMode, int radioCode, String extras) {
		boolean result;
		if (radioCode > 0 && radioCode == currentMode) {
			result = false;
		} else {
			result = getAppContext().requestMode(radioCode, extras);
		}
		
		return result;
	}

	@SuppressWarnings("unchecked")
	public void updateButtons(String currentCommand) {
		if(readOnly) {
			if(strings[24].equals(currentCommand)) {
				selectDefault();
			}
			return;
		}
		
		MeasurementOverlay overlay = MeasurementOverlay.getInstance().isActive() ? MeasurementOverlay.getInstance() : null;
		boolean hasItem = (ItemSelection.getSelected() != null);

		boolean rotating = false;
		boolean translating = false;

		if (overlay != null) {
			switch (overlay.mode) {
			case TRANSLATE:
				translating = hasItem;
				break;
			case ROTATE:
				rotating = hasItem;
				break;
			default:
				break;
			}
		}

		if(currentCommand == null){
			return;
		}
		
		boolean enableAll = (!getAppContext().isLocked() && rotating == false && translating == false && currentCommand.equals(strings[24]));

		for (JRadioButton button : radioButtons) {
			button.setSelected(button.getActionCommand().equals(currentCommand));
			
			if (button.getActionCommand().equals(strings[24])) {
				button.setEnabled(true);
				continue;
			}
			button.setEnabled(enableAll || button.getActionCommand().equals(currentCommand));
		}
	}

	@Deprecated
	public void resetButtons() {
		for (JRadioButton button : radioButtons) {
			if (button.getActionCommand().equals(strings[0])) {
				button.setSelected(true);
			} else {
				button.setSelected(false);
				button.setEnabled(true);
			}
		}
	}

}
