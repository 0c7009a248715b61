package unnamed;

import com.mysurvey.rv3d.main.launch.MySurveyViewerRemote;

import java.io.Serializable;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.AccessException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

import javax.swing.JOptionPane;

public class RemoteViewerServer implements MySurveyViewerRemote {

	private static final String[] messages;
	private static final int port = 63987;
	private static final String serviceName;
	private MySurveyViewerRemote peer;
	private AppContext6 handler;

	static {
		// decodes the message table: two length-prefixed chunk lists, the first keyed with 51, the second with 25
		String[] decoded = new String[15];
		int count = 0;
		String data = "txTF}\u0014uCoKF{Ku\"erLEmQ;Ii\u0019Z}\u0010'R=MAlQ#OxNL{Q&CoO@j\u0014%erLEmQ;Ii\u0019Lq\u0001:Ti\u0019]a\u0014uPt\\^l\u0003uUxK_`\u00120\u001c=\u001cjrVB`\u001f2\u0006{V[)\u0010uThWG`\u001f2\u0006kPL~\u0014'\u001djtJ]`\u001f2\u0006iQL)\u00030AtJ]{\buUxK_`\u00120U5ru\\\t\u007f\u00180QxK\ty\u001e'R=PZ)\u00109TxXMpQ<H=LZlQ7_=XGf\u0005=Co\u0019Y{\u001e2T|T\u0007\u0017txTF}\u0014uTxH\\l\u0002!\u0006o\\Jl\u0018#Cy\u0014pt\\^l\u0003uVrK])\u0018;\u0006hJL3Q";
		int dataLength = data.length();
		int chunkLength = 14;
		int key = 51;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ key ^ (index % 7 == 0 ? 0x15 : index % 7 == 1 ? 0x2e : index % 7 == 2 ? 0xa : index % 7 == 3 ? 0x1a : index % 7 == 4 ? 0x3a : index % 7 == 5 ? 0x42 : 0x66));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (key == 25) {
				break;
			}
			data = "MTpfP(_xX3wK>_^zZ#Q>\u0018eDgqZ{\u001biYzfG\t`XpbO3\u0010\u007fC\u000eAN@vQ-\u001auazfT>\r\u001e@^}hF?_xX3wK>_~B}mJ5\u0018,AzfT>\r6\u0017\t`XpbO3\u0010\u007fC\u0018Z^vtF)_\u007fRauJ8\u001a,Y|w\u00039\u0010yYw\u000eAN@vQ-\u001auazfT>\r";
			dataLength = data.length();
			chunkLength = 33;
			pos = -1;
			key = 25;
		}
		messages = decoded;
		serviceName = messages[14];
	}

	
	@Override
	public boolean call(Map<String, String> context) throws RemoteException {
		if(peer == null || peer == this) {
			if (handler != null) {
				Log.logger.info(messages[6]);
				return handler.handle(context);
			}
			return false;
		}
		return peer.call(context);
	}

	public void setHandler(AppContext6 handler) {
		this.handler = handler;
	}

	@Override
	public boolean link(MySurveyViewerRemote peer) throws RemoteException {
		this.peer = peer;
		return true;
	}
	
	/**
	 * Return true: if a running service was found and linked to
	 * Return false: if this instance bound the service itself, or on failure
	 *
	 */
	public boolean startOrBind() {
		MySurveyViewerRemote remote = null;
		Registry registry = null;
		boolean bound = false;
		try {
			registry = LocateRegistry.getRegistry(messages[9],port);
			System.out.println(messages[3]);
			if (registry != null) {
				
					String[] services = new String[0];
					System.out.println(messages[4]);
					try {
						services = registry.list();
					} catch (RemoteException e) {
					} 
				    int length = services.length;
					for (int i = 0; i < length ; i++) {
						if (services[i].equals(serviceName)) {
							bound = true;
							if (bound) {
								break;
							}
						}
					}
				
			}
			if (bound) {
				remote = (MySurveyViewerRemote) registry.lookup(serviceName);
				if (remote != null) {
					System.out.println(messages[11] + remote);
					link(remote);
				}
				return true;
			}else {
				// the registry and the service listen on the loopback address only, and their stubs connect to it
				RMIServerSocketFactory loopbackServer = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
				RMIClientSocketFactory loopbackClient = (RMIClientSocketFactory & Serializable) (h, p) -> new Socket(InetAddress.getLoopbackAddress(), p);
				registry = LocateRegistry.createRegistry(port, loopbackClient, loopbackServer);
				remote = (MySurveyViewerRemote) UnicastRemoteObject.exportObject(this, port, loopbackClient, loopbackServer);
				registry.bind(serviceName, remote);
				peer = this;
				return false;
			}
		} catch (AccessException e) {
			System.err.println(messages[8]);
			System.err.println(Log.stackTrace(e));
		} catch (ExportException e) {
			if(e.getCause() instanceof BindException){
				System.err.println(messages[7] + e.getMessage());
				java.awt.Frame parent = null;
				if(this.handler!=null) parent = handler.getFrame();
				JOptionPane.showMessageDialog(parent, messages[5]);
				System.exit(1);
			}else{
				System.err.println(messages[2] + e.getMessage());
				System.err.println(Log.stackTrace(e));
			}		
		} catch (RemoteException e) {
			System.err.println(messages[0] + e.getMessage());
			System.err.println(Log.stackTrace(e));
		} catch (NotBoundException e) {
			System.err.println(messages[13]);
			System.err.println(Log.stackTrace(e));
		} catch (Exception e) {
			System.err.println(messages[1]);
			System.err.println(Log.stackTrace(e));
		}
		return false;
	}
	
	
	public void stopServer(){
		if(this.peer == this){ // only the instance that bound the service unbinds it
			Registry registry = null;
			try {
				registry = LocateRegistry.getRegistry(messages[12], port);
				registry.unbind(messages[10]);
			} catch (RemoteException | NotBoundException e) {
				Log.logger.debug(Log.stackTrace(e));
			}
		}
	}

}
