/*
 * Base for editing tools that hold a mode, a data bag and ToolElements, which are registered as
 * listeners on the tool's parent EventSource. setParentWithReset moves every element from the old
 * parent to the new one. It then fires EDITION_END on the old parent and EDITION_START on the new,
 * with the tool stored under editionKey. attach and detach put each element's BranchGroup into the
 * document scene's tool group or take it out. A static map gives the shared tool for a mode.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jogamp.java3d.BranchGroup;

public abstract class InteractionTool{
    
    public static final Mode2[] allowedModes = new Mode2[]{Mode2.TRANSLATE,Mode2.ROTATE};
    public static final Mode2[] rotateModes = new Mode2[]{Mode2.ROTATE};
    public static final Mode2[] translateModes = new Mode2[]{Mode2.TRANSLATE};
    public static final Mode2[] noModes = new Mode2[0];
    
    private Mode2 mode;
    private EventSource parent;
    /**
     * While a parent is set, every element here is also one of its listeners. addElement keeps the
     * list free of duplicates.
     */
    private final ArrayList<ToolElement> elements = new ArrayList<>();
    private PropertyBag data;
    protected Component component;
    
    public Mode2 getMode(){ return mode; }
    
    /**
     * A repeated add is ignored, so an element is never registered twice on the parent.
     */
    protected void addElement( ToolElement e ){
        if( !elements.contains( e ) ){
            elements.add( e );
            
            if( parent != null )
                parent.addListener( e );
        }
    }

    /**
     * The parent is asked to drop the listener even when the element was not in the list.
     */
    protected void removeElement( ToolElement e ){
        elements.remove( e );
        
        if( parent != null )
            parent.removeListener( e );
    }

    public EventSource getParent(){ return parent; }

    /**
     * The parent is swapped before the elements move, so the events go to the right sources. If
     * old and new are the same source, each element is removed and re-added, and both events fire
     * on that source.
     */
    public void setParentWithReset( EventSource parent, boolean reset ){
        EventSource oldParent = this.parent;
        
        this.parent = parent;
        
        if( reset )
            resetData();
        
        for( ToolElement te : elements ){
            
            if( oldParent != null )
                oldParent.removeListener( te );
            
            if( this.parent != null )
                this.parent.addListener( te );
        }
        
        if( oldParent != null )
            oldParent.fireEvent( EventKind.EDITION_END );
        
        // EDITION_START listeners find the tool in this bag under editionKey.
        PropertyBag p = new PropertyBag();
        p.put( editionKey, this );
        
        
        if( this.parent != null )
            this.parent.fireEventWithData( EventKind.EDITION_START, p );
    }
    
    /**
     * Always resets the data bag.
     */
    public void setParent( EventSource parent ){
        setParentWithReset( parent, true );
    }

    public PropertyBag getData(){ return data; }
    
    public void resetData(){
        data = new PropertyBag();
    }
    
    public InteractionTool( Mode2 mode, EventSource parent ){
        this.mode = mode;
        this.parent = parent;
        this.data = new PropertyBag();
    }
    
    protected abstract Component createComponent();

    /**
     * createComponent runs only while the field is null. Later calls return the same instance.
     */
    public Component getComponent(){
        if( component == null )
            component = createComponent();
        
        return component;
    }
    
    /**
     * With no parent, the request is silently dropped.
     */
    public void notifyParent( Mode2 requester, PropertyBag properties ){
        
        if( parent != null )
            parent.notifyNode( requester, properties );
    }
    
    /**
     * Only TRANSLATE is mapped, so forMode returns null for ROTATE or any other mode.
     */
    private static final Map<Mode2,InteractionTool> toolsByMode;
    static{
        toolsByMode = new HashMap<>();
        toolsByMode.put( Mode2.TRANSLATE, new DefaultTool() );
    }

    public static InteractionTool forMode( Mode2 mode ){
        return toolsByMode.get( mode );
    }
    
    /**
     * A branch is added only if it is non-null and not already a child, so calling attach twice
     * adds nothing new.
     */
    public void attach( Document2 document ){
        for( ToolElement element : elements ){
                BranchGroup branch;
            if( (branch = element.getBranchGroup(document)) != null && (document.getScene().getToolGroup().indexOfChild(branch)==-1) )
                document.getScene().getToolGroup().addChild( branch );
        }
    
    }
    
    /**
     * Only branches currently in the tool group are removed.
     */
    public void detach( Document2 document ){
        for( ToolElement element : elements ){
            BranchGroup branch;
            if( (document.getScene().getToolGroup().indexOfChild(branch=element.getBranchGroup(document))!=-1) )
                document.getScene().getToolGroup().removeChild( branch );
        }
    }
    
    /**
     * The key under which setParentWithReset stores the tool in the EDITION_START data. It is
     * decoded when the class initialises.
     */
    private static final String editionKey;
    static{
        //<editor-fold defaultstate="collapsed" desc="Encoded Strings">
        // XOR-decoded with a fixed key and a 7-step position pattern
        char[] c_a = "~)?F".toCharArray();
        int decodeKey = 36;
        int v_i = 0;
        // Each character is XORed with decodeKey combined with one of seven constants, chosen by
        // its position modulo 7.
        do{
            switch(v_i%7){
                case 0: c_a[v_i]^=(decodeKey^0x2e); break;
                case 1: c_a[v_i]^=(decodeKey^0x62); break;
                case 2: c_a[v_i]^=(decodeKey^0x74); break;
                case 3: c_a[v_i]^=(decodeKey^0x0e); break;
                case 4: c_a[v_i]^=(decodeKey^0x6f); break;
                case 5: c_a[v_i]^=(decodeKey^0x67); break;
                default:c_a[v_i]^=(decodeKey^0x3d);
            }
            v_i++;
        }while( v_i < c_a.length );
        //</editor-fold>
        editionKey = new String( c_a ).intern();
    }
}
