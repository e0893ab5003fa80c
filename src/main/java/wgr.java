/*
 * Starts the room server: takes an optional timeout in seconds from the first argument, prints the
 * local host address, then creates up to 480 SocketServer objects in turn, keeping each in a
 * shared list. Each startUp call finishes or throws before the next server is made.
 */
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;

public class wgr {
    static int timeout = 180;//180 s , 3 mins
    static int reserved = 0;
    static LinkedList<SocketServer> servers = new LinkedList<SocketServer>();
    static int maxServerCount = 0;

    public static void main(String[] args){
        System.out.println("War game room 3rd Party server, version 0.3");
        try{
            // A non-integer argument ends the program, while a missing one keeps the 180-second
            // default.
            timeout = Integer.parseInt(args[0]);
        }
        catch (NumberFormatException e){
            System.out.println("Argument must be integer.");
            return;
        }
        catch(ArrayIndexOutOfBoundsException e){
            System.out.println("No timeout specified use 180 second");
        }
        try{
            System.out.println(
                    "Your IP Address appears to be:");
            System.out.println(
                    InetAddress.getLocalHost());
        } catch(UnknownHostException e){
            System.out.println("Unknown Host");
        }
        try{
            while(maxServerCount<480){//max 480 servers
                SocketServer newServer = new SocketServer();
                servers.add(newServer);
                System.out.println("Server " + maxServerCount + " started, waiting connection.");
                try{
                    newServer.startUp();
                }catch(Exception e){
                    newServer.closeAllClients();
                    e.printStackTrace();
                }
                finally
                {
                    // Counting in finally means a server whose startUp throws still uses one of
                    // the 480 slots.
                    maxServerCount++;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
