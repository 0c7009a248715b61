/*
 * Lets an object expose its nodes and send events to listeners that EventUtils stores for it. The
 * add and remove methods pass straight to EventUtils. The filtered variants register a wrapper
 * that checks the event kind first. dispatch stamps the source, starts propagation and calls the
 * listeners in order. The fire methods build an EventRecord and pass it to dispatch.
 */
package unnamed;

public interface EventSource{

    public abstract Mode2[] listNodes();
    
    public default Mode2[] getNodes( Canvas canvas ){
        return listNodes();
    }
    
    @Deprecated
    public void notifyNode(Mode2 node, PropertyBag properties);
    
    /**
     * Matches by identity (==), not equals. A null node array yields false.
     */
    public default boolean containsNode( Mode2 node, Canvas canvas ){
        Mode2[] nodes = getNodes( canvas );
        
        if( nodes == null )
            return false;
        
        
        for( Mode2 n : nodes )
            if( n == node )
                return true;
        
        return false;
    }
    
    public default void addListener( Listener listener ){
        EventUtils.addListener( this, listener );
    }
    
    public default void removeListener( Listener listener ){
        EventUtils.removeListener( this, listener);
    }
    
    /**
     * The wrapper is registered, not the callback. The caller must keep the returned listener to
     * remove it later. ANYTHING matches every kind.
     */
    public default Listener addRunnableListener( final EventKind forEvent, final Runnable callback ){
        final Listener listener = (e) -> {
          if( forEvent == EventKind.ANYTHING || e.getKind() == forEvent )
              callback.run();
        };
        
        addListener( listener );
        return listener;
    }
    
    public default Listener addFilteredListener( final EventKind forEvent, final Listener callback ){
        final Listener listener = (e) -> {
          if( forEvent == EventKind.ANYTHING || e.getKind() == forEvent )
              callback.handle( e );
        };
        
        addListener( listener );
        return listener;
    }
    
    public default void removeAllListeners(){
        EventUtils.removeAllListeners( this );
    }
    
    /**
     * Listeners run in the order EventUtils returns them. One that stops propagation keeps all
     * later listeners from seeing the event.
     */
    public default void dispatch( EventRecord event ){
        event.setSource( this );
        event.startPropagation();
        
        for( Listener l : EventUtils.getListeners(this) ){
            l.handle( event );
            
            if( !event.isPropagating() )
                break;
        }
    }

    public default void fireEvent( EventKind kind ) {
        dispatch( new EventRecord(kind,this) );
    }

    /**
     * Null data falls back to the constructor without data rather than passing null on.
     */
    public default void fireEventWithData( EventKind kind, PropertyBag data ) {
        if( data == null ) dispatch( new EventRecord(kind,this) );
        else dispatch( new EventRecord(kind,this,data) );
    }
    
}
