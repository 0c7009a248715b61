package com.mysurvey.rv3d.main.launch;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/** The viewer's RMI service: a second start hands its request to the running viewer. */
public interface MySurveyViewerRemote extends Remote {

    /** Handles a request given as options (name to value); true if it was taken. */
    boolean call(Map<String, String> context) throws RemoteException;

    /** Links this service to a peer that the calls are passed on to. */
    boolean link(MySurveyViewerRemote peer) throws RemoteException;
}
