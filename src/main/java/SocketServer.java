/*
 * Pairs two TCP clients on a fixed port and relays bytes between them. startUp accepts the first
 * client with no time limit and the second within wgr.timeout seconds. It then starts one copy
 * thread per direction and closes the listener. When either thread ends, every recorded client is
 * closed.
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedList;

public class SocketServer {
    static int port = 4000;
    LinkedList<Socket> clients = new LinkedList<Socket>();

    public void startUp() throws IOException{
        ServerSocket server = new ServerSocket(port);
        try{
            Socket first = accept(server);
            // With wgr.timeout at 2 the wait is 2000 ms; if nobody joins, accept throws
            // SocketTimeoutException and the finally still closes the listener.
            server.setSoTimeout(wgr.timeout * 1000);// wait for the second player
            Socket second = accept(server);
            relay(first, second);
            relay(second, first);
        }
        finally{
            server.close();
        }
    }

    Socket accept(ServerSocket server) throws IOException{
        Socket client = server.accept();
        clients.add(client);
        // An idle client makes read throw SocketTimeoutException inside relay, which ends the
        // room.
        client.setSoTimeout(wgr.timeout * 1000);
        return client;
    }

    // Copies what one player sends to the other; when either side ends, the room is closed.
    void relay(final Socket from, final Socket to){
        new Thread(){
            public void run(){
                try{
                    byte[] buffer = new byte[4096];
                    int n;
                    while((n = from.getInputStream().read(buffer)) != -1){
                        to.getOutputStream().write(buffer, 0, n);
                    }
                }catch(IOException e){
                }
                closeAllClients();
            }
        }.start();
    }

    public void closeAllClients(){
        for(Socket client : clients){
            try{
                client.close();
            }catch(IOException e){
            }
        }
    }
}
