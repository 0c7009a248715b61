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
            char m_v = 26;
            
            String message = "";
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
                
                message = "";
                m_l = message.length();
                m_v = 36;
                i = -1;
                s_c = 57;
                __v = 0;
            }
            //</editor-fold>
            messages = strs;
        }
}
