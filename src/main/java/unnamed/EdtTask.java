package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class EdtTask<T> {
	private final Callable<T> task;
	final FileDialogs host;
	private static final String[] strings;
	// decodes the string table
	static {
		String[] data = new String[2];
		int index = 0;
		String s = "r\u0015PuVk\u0001G;muhk\u0004M]Q<x*\u0019I\t\u0015&hk\u0005R]\\;<~\u001eK\u0018+r\u0015Puhk\u0004M]P;xo\u0013\u0006\n\\!t*\u0016H]@;yr\u0007C\u001eA0x*\u0003N\u000fZ\"}h\u001bC";
		int size = s.length();
		char c1 = 37;
		int offset = -1;
		int mask = 0x65;
		while (true) {
			offset++;
			char[] s0 = s.substring(offset, offset + c1).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 80;
					break;
				case 3:
					key = 48;
					break;
				case 4:
					key = 121;
					break;
				case 5:
					key = 111;
					break;
				default:
					key = 18;
					break;
				}
				s0[pos] ^= (char) (mask ^ key);
				pos++;
			} while (pos < s0.length);
			data[index++] = new String(s0).intern();
			if ((offset += c1) < size) {
				c1 = s.charAt(offset);
				continue;
			}
			break;
		}
		strings = data;
	}
	
	public EdtTask(FileDialogs host, Callable<T> task) {
		this.host = host;
		this.task = task;
	}

	public T getWithTimeout(long timeout, TimeUnit unit) throws Exception {
		CountDownLatch started = new CountDownLatch(1);
		AtomicBoolean cancelled = new AtomicBoolean(false);
		String token = ActionTreeTable.getToken();
		JDialog dialog = new JDialog();
		dialog.setModal(true);
		dialog.setUndecorated(true);
		dialog.setOpacity(0f);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		CountDownLatch released = new CountDownLatch(1);
		FutureTask<T> future = new FutureTask<>(() -> {
			synchronized (started) {
				if(cancelled.get()) return null;
				started.countDown();
			}
			try {
				return task.call();
			} finally {
				released.await();
				SwingUtilities.invokeLater(()-> dialog.setVisible(false));
			}
		});
		Platform.runLater(future);
		if(started.await(timeout, unit) == false) {
			synchronized (started) {
				if(started.await(0,TimeUnit.MILLISECONDS) == false) {
					cancelled.set(true);
					throw new IllegalStateException(strings[0]);
				}
			}
		}
		try {
			SwingUtilities.invokeLater(released::countDown);
			dialog.setVisible(true);
			dialog.dispose();
			T result;
			try {
				result = future.get();
			} catch (ExecutionException e) {
				// rethrow the task's own failure
				Throwable cause = e.getCause();
				if (cause instanceof Exception) {
					throw (Exception) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new AssertionError(strings[1], cause);
			}
			if(Session.getCurrent() != null) {
				ActionTreeTable.setToken("");
			}
			return result;
		} catch (IllegalStateException e) {
			throw e;
		}
	}
}
