/*
 * Drives wgr.main end to end. A non-integer argument must print an error. With argument 2, a
 * server thread must relay one byte each way between two clients, then end both connections and
 * also end a later lone client.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import org.junit.Test;

public class wgrTest {
    @Test
    public void nonIntegerArgumentEnds(){
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Captures standard output; the finally restores it even if main throws.
        System.setOut(new PrintStream(buffer));
        try{
            wgr.main(new String[]{"x"});
        }finally{
            System.setOut(out);
        }
        assertTrue(buffer.toString().contains("Argument must be integer."));
    }

    @Test(timeout = 30000)
    public void roomRelaysThenClosesIdleAndLonePlayers() throws Exception{
        Thread server = new Thread(){
            public void run(){
                wgr.main(new String[]{"2"});
            }
        };
        // Daemon so the blocking server thread cannot keep the JVM alive after the test.
        server.setDaemon(true);
        server.start();
        Socket a = connect(), b = connect();
        a.getOutputStream().write(1);
        assertEquals(1, b.getInputStream().read());
        b.getOutputStream().write(2);
        assertEquals(2, a.getInputStream().read());
        // Nobody sends after the exchange, so these reads return -1 only once the server closes
        // the room.
        assertEquals(-1, a.getInputStream().read());
        assertEquals(-1, b.getInputStream().read());
        assertEquals(-1, connect().getInputStream().read());
    }

    Socket connect() throws Exception{
        while(true){
            try{
                return new Socket("localhost", SocketServer.port);
            }catch(ConnectException e){
                Thread.sleep(100);
            }
        }
    }
}
