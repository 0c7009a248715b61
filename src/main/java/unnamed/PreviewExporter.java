package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PreviewExporter{

    private static final Path defaultDirectory;
    private final Book project;
    private final PendingScan document;

    public PreviewExporter( PendingScan doc ){
        document = doc;
        project = doc.buildBook( true, true, true );
    }

    public PreviewExporter( PovView view ){
        if( !view.isActive() ) throw new IllegalStateException( messages[8] );
        if( (project=view.getLocator())==null ) throw new IllegalStateException( messages[10] );
        if( !project.isValid() ) throw new IllegalStateException( messages[2] );

        document = view.getPendingScan();
    }

    public void exportScaled( double scalingRate, final boolean changeName ){
        AppContext4 context = AppContext4.getInstance();

        try{
            JFrame parent = context.getFrame();

            context.addKeyHandler( listener );

            CompletableFuture<AnnotationDialog> dialogPromise = CompletableFuture.supplyAsync(()->{
                return document.renderThumbnail(200, (int)(200/scalingRate));
            }).thenApply(( BufferedImage img )->{
                return new AnnotationDialog(parent, img, context, 8);
            });

            CompletableFuture<Void> taskPromise = dialogPromise.thenAccept(( AnnotationDialog dialog )->{

                Logging.logger.info( new StringBuilder(messages[7]).append(project.getTitle()).toString() );

                Thread scalingThread = new Thread(()->{
                    dialog.setProgress(true, 0.005);
                    BufferedImage scaledImage = dialog.getImage();
                    document.processImage( scaledImage, ( Double scalingProgress )->{
                        dialog.setProgress( true, scalingProgress );
                    } );
                    dialog.setProgress(false, 1);
                });
                scalingThread.start();
            });
            String documentName;

            if(changeName){
                documentName = JOptionPane.showInputDialog( parent, messages[1] );
                document.setName( documentName, true );
                documentName = document.getName();
            }else
                documentName = document.getName();

            documentName = documentName.replaceAll( messages[9], "" );

            AnnotationDialog dialog  =  dialogPromise.get( 10, TimeUnit.SECONDS );
            dialog.startTask(documentName, defaultDirectory.resolve(Paths.get(new StringBuilder(messages[12]).append(new SimpleDateFormat(messages[11]).format(new Date())).toString()))
                                    .resolve( TextFormat.format( messages[13], new Object[]{project.getLabel(messages[6], messages[0], messages[4]), project.getTitle(), documentName } )), taskPromise );
            dialog.setVisible( true );
        }catch(InterruptedException ie){
            Thread.currentThread().interrupt();
        }catch(ExecutionException | TimeoutException e){
            Logging.logger.error(messages[3]);
            Logging.logger.error(Logging.stackTrace(e));
        }finally{
            context.removeKeyHandler( listener );
        }
    }

    public static void exportDefault(){
        try{
            PreviewExporter exporter = new PreviewExporter( PovView.getInstance() );
            exporter.exportScaled( 800.0/600.0, true );
        }catch( IllegalStateException e ){
            Logging.logger.error(messages[5]);
            Logging.logger.error(Logging.stackTrace(e));
        }
    }

    public static void exportFrom( PendingScan doc, boolean changeName ){
        new PreviewExporter( doc ).exportScaled( 800.0/600.0, changeName );
    }

    private final KeyHandler listener = new PreviewKeyHandler(this);

    private static final String[] messages;
    static{
        //<editor-fold defaultstate="collapsed" desc="Encoded Strings">
        // Two blocks of length-prefixed entries, each XOR-decoded with its own key
        String[] strs = new String[14];
        int t_c = 0;
        int s_c = 78;
        char m_v = 1;

        String message = "\n\u0014\u001b#:<\u0003'\u0003u6?<\u00038\u001704><Tr\u0015\u0001*2yA'\n>b>*\u0003&\n!b!8O!\u0001\u0019\u0001*2yS:\u0000#+2.\u0003-\u001d%-%-\u0003.\u0004<.2=\u0001\n!\u001b-w)L!\u000b!o8?\u000e>\f05w.J&\u0001:5w-Lh\u0000-28+W\u00047-82";
        int m_l = message.length();
        int i = -1;
        int __v = -1;

        while(true){
            i++;
            char[] c_a = message.substring( i, i + m_v ).toCharArray();
            int decodeKey = s_c;
            int v_i = 0;
            do{
                switch(v_i%7){
                    case 0: c_a[v_i]^=(decodeKey^0x1b); break;
                    case 1: c_a[v_i]^=(decodeKey^0x0c); break;
                    case 2: c_a[v_i]^=(decodeKey^0x19); break;
                    case 3: c_a[v_i]^=(decodeKey^0x17); break;
                    case 4: c_a[v_i]^=(decodeKey^0x6d); break;
                    case 5: c_a[v_i]^=(decodeKey^0x06); break;
                    default:c_a[v_i]^=(decodeKey^0x2b);
                }
                v_i++;
            }while( v_i < c_a.length );

            strs[t_c++] = new String( c_a ).intern();

            if( (i += m_v) < m_l ){
                m_v = message.charAt(i);
                continue;
            }

            if( __v == 0 )
                break;

            message = "Bhud\u0003n^iw%jQjEbfln\u0006:Xa0\u0016Sx`+\u0007sRp0lxQtXs0dh\u0005sAb\f\\LY$K0\b%,;w,\u0016Sx`+\u0007sRp0vc\u001emD'~j+\u0013uXl\n~i|r\\Wz*ta\twb`}\u0018\u007f@t=\n| xpCg\u0019w~b";
            m_l = message.length();
            m_v = 23;
            i = -1;
            s_c = 28;
            __v = 0;
        }
        //</editor-fold>
        messages = strs;
        defaultDirectory = new JFileChooser().getFileSystemView().getDefaultDirectory().toPath();
    }

}
