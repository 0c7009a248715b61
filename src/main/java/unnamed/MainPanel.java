package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MainPanel extends JPanel{

	private static final long serialVersionUID = 1L;

	private ProgressDialog2 editor=null;

	private AppContext4 controller;


	public void setController(AppContext4 controller) {
		this.controller = controller;
	}
	
	public ProgressDialog2 getEditor() {
		return editor;
	}

	/**
	 * Create the panel.
	 */
	public MainPanel(AppContext4 ctx) {

		setBorder(null);

		controller=ctx;

		setLayout(new MigLayout(texts[4], texts[1], texts[7]));
		
		wrapper = new JPanel();
		add(wrapper, texts[6]);
		wrapper.setLayout(new MigLayout(texts[3], texts[5], texts[2]));
		
		editor = new ProgressDialog2(false);
		wrapper.add(editor,texts[0]);
		
	}
	private JPanel wrapper = null;
	private static final String[] texts;

	// Each packed string is a sequence of length-prefixed chunks, XOR-masked per position.
	static {
		String[] texts0 = new String[8];
		int i=0;
		String packed="\u0018D\u001a\u001a\u0006$Q\u0007\u0002t\u0017\u0006$Q\u0007\u0002t\u0017\b\u0016X\u0006\bw90O";
		int packedLength=packed.length();
		char chunkLength=4;
		int key=104;
		int j0=-1;
		boolean secondPass=false;
		while(true){
			j0++;
			texts0[i++]=deobf(packed.substring(j0, j0+chunkLength), key);
			if((j0+=chunkLength)<packedLength){
				chunkLength=packed.charAt(j0);
				continue;
			}
			if(secondPass)
				break;
			secondPass=true;
			packed="4z$*U\u001b\u0012m8w)H\u0004^\u0006\u0006s% V5\u0004:f88\u0006\u0006s% V5";
			packedLength=packed.length();
			chunkLength=14;
			key=74;
			j0=-1;
		}
		texts=texts0;
	}

	private static String deobf(final String input,final int key){
		final char[] chars=input.toCharArray();
		int j0=0;
		do{
			int mask;
			switch(j0%7){
			case 0:
				mask=23;
				break;
			case 1:
				mask=94;
				break;
			case 2:
				mask=29;
				break;
			case 3:
				mask=5;
				break;
			case 4:
				mask=107;
				break;
			case 5:
				mask=34;
				break;
			default:
				mask=120;
				break;
			}
			chars[j0]=(char)(chars[j0]^(key^mask));
			j0++;
		}while(j0<chars.length);

		return new String(chars).intern();
	}
	

}
