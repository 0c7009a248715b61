package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileDumper {

	
	public static void main(String[] argv){
		try{
			dumpFile(messages[0]);
		}catch(Exception e){
			System.out.println(messages[3]);
		}
	}
        
        public static void dumpFile( String fileName ){
            File f = null;
            Object fileReader;
            BufferedReader reader;
            String readedLine;
            
            f = new File( fileName );
            
            if( !f.exists() ){
                System.out.println( new StringBuilder(messages[4]).append(fileName).toString() );
                return;
            }
            
            System.out.println( new StringBuilder(messages[1]).append(fileName).toString() );
            
            try{
                fileReader = new FileReader( fileName );
                reader = new BufferedReader( (FileReader)fileReader );
                
                while( (readedLine=reader.readLine()) != null ){
                    System.out.println( new StringBuilder(messages[5]).append(readedLine).toString() );
                }
                
                reader.close();
                reader = null;
                ((FileReader)fileReader).close();
                fileReader = null;
                
            }catch(Exception e){
                System.out.println( new StringBuilder(messages[2]).append(e.getMessage()).toString() );
            }
        }

        private static final String[] messages;
        static{
            //<editor-fold defaultstate="collapsed" desc="Encoded Strings">
            // Two blocks of length-prefixed entries, each XOR-decoded with its own key
            String[] strs = new String[6];
            int t_c = 0;
            int s_c = 30;
            char m_v = 8;
            
            String message = "K\n%!\f >[\u000e}\u001a)5K:!\u000f\u0019!=Gnf\u0014j\r:>Pt4J\u001e,8L3fI\u0016$4\u0018t";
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
                        case 0: c_a[v_i]^=(decodeKey^0x31); break;
                        case 1: c_a[v_i]^=(decodeKey^0x61); break;
                        case 2: c_a[v_i]^=(decodeKey^0x56); break;
                        case 3: c_a[v_i]^=(decodeKey^0x4f); break;
                        case 4: c_a[v_i]^=(decodeKey^0x3c); break;
                        case 5: c_a[v_i]^=(decodeKey^0x4a); break;
                        default:c_a[v_i]^=(decodeKey^0x58);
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
                
                message = "K7\u001a\u001aaS\u000fg,O\u0012p\u001e\u0011(,\u0007\u0013%\u0015\bd=\u0010N1\u0003\u0013%\u001d\u000e|x\t\u0019p\u001d\u00052x\u00026x";
                m_l = message.length();
                m_v = 23;
                i = -1;
                s_c = 57;
                __v = 0;
            }
            //</editor-fold>
            messages = strs;
        }
}
