package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
  \class

  \brief This view is the main panel. It holds the header, the body and the
  footer views and the button of the item panel.

 */
public class LayoutPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** The header view of the main panel. */
	private ActionPanel headerView;

	/** The body view of the main panel. */
	private ChannelPanel bodyView;

	/** The footer view of the main panel. */
	private MainPanel footerView;

	/** The presenter for the main panel. */
	private AppContext4 presenter;

	/** Decoded string table of this class */
	private static final String[] STRINGS;

	// Decodes the string table in two parts, each made of length-prefixed chunks
	static
	{
		String[] decoded = new String[7];
		int count = 0;
		String encoded = "k+.0&LFm-(\bY\u0018\u00062 P\u0011\u0000\u0011S\u0013\u0019;t\u0013\u0011\u0001VGwe\u000fVB\u0019\u0002\u000eS\u0013\u0019;t\u0013\u0011\u0000Z\u0012%;TI";
		int length = encoded.length();
		char chunkLength = 10;
		int position = -1;
		int key = 74;
		boolean lastPart = false;
		while (true)
		{
			char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
				case 0:
					mask = 122;
					break;
				case 1:
					mask = 60;
					break;
				case 2:
					mask = 63;
					break;
				case 3:
					mask = 29;
					break;
				case 4:
					mask = 30;
					break;
				case 5:
					mask = 105;
					break;
				default:
					mask = 123;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < length)
			{
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastPart)
			{
				break;
			}
			encoded = "-mgE\nlo~\u0012-mgE\nmo|(9\t\u001bq(<g|Q\b\u0015oyF]\u0000\u0014\u0013";
			length = encoded.length();
			chunkLength = '\u0008';
			position = -1;
			key = 52;
			lastPart = true;
		}
		STRINGS = decoded;
	}

	/**
	\brief Get the header for the main panel.
	 */
	public ActionPanel getHeaderView()
	{
		return headerView;
	} // ()

	/**
	\brief Get the body for the main panel.
	 */
	public ChannelPanel getBodyView()
	{
		return bodyView;
	} // ()

	public MainPanel getFooterView()
	{
		return footerView;
	} // ()

	/**
	\brief Specifies the presenter.
	 */
	public void setPresenter(AppContext4 newPresenter)
	{
		presenter = newPresenter;

		getHeaderView().setController(presenter);
		getBodyView().setController(presenter);
		getFooterView().setController(presenter);
	} // ()

	/**
	\brief Constructor.

	@param newPresenter the presenter
	 */
	public LayoutPanel(AppContext4 newPresenter)
	{
		ChannelPanel.getCache();

		presenter = newPresenter;

		final String mainConstraints = STRINGS[1];

		final String horizontalMainPanel = STRINGS[6];

		final String verticalMainPanel = STRINGS[0];

		setLayout(new MigLayout(mainConstraints, horizontalMainPanel,
					 verticalMainPanel));

		headerView = new ActionPanel(presenter);

		final String headerConstraints = STRINGS[3];

		add(headerView, headerConstraints);

		bodyView = new ChannelPanel(presenter);

		final String bodyConstraints = STRINGS[2];

		add(bodyView, bodyConstraints);

		footerView = new MainPanel(presenter);
		footerView.setBorder(null);

		final String footerConstraints = STRINGS[5];

		add(footerView, footerConstraints);

		{
			// Add the button of the shared item panel
			ItemPanel instance = ItemPanel.getInstance();

		    instance.addHoverListener(this);

		    instance.checkDirectories(presenter);

		    final String notificationConstraints = STRINGS[4];

		    add(instance.getButton(), notificationConstraints);
		}

		if (Session.getState() != null)
		{
			ChannelPanel.setCache(new Session[5]);
		}
	} // ()
}
