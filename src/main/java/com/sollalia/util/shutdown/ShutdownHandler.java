/*
 * Runs a local control socket that decides when the application stops and which actions run first.
 * start accepts one connection at a time and reads a line only from addresses of this machine.
 * "SHUTDOWN" ends its loop; any other line is looked up among the named asynchronous actions.
 * These run on an AsyncShutdownThread that answers "OK" and then sends "SHUTDOWN" back to the same
 * port. Once the loop ends or fails, the registered ShutdownAction list runs in order. The
 * shutdown methods are the client side: they send one command to a local port and print the single
 * reply line.
 */
package com.sollalia.util.shutdown;

import com.sollalia.util.errorprinter.DialogErrorPrinter;
import com.sollalia.util.errorprinter.ErrorPrinter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ShutdownHandler {

  private static final Logger logger = Logger
      .getLogger("com.sollalia.util.launcher.ShutdownHandler");

  /**
   * Actions run after the listener stops, in the order they were registered.
   */
  private List         shutdownActions      = null;

  /**
   * Both maps key asynchronous actions by the exact trimmed command line a client sends, so
   * registering a name again replaces the earlier action.
   */
  private HashMap<String, AsyncShutdownAction> asyncShutdownActions = null;
  private HashMap<String, AsyncTimeoutShutdownAction> asyncTimeoutShutdownActions = null;

  public ShutdownHandler() {
    shutdownActions = new ArrayList();
    asyncShutdownActions = new HashMap<String, AsyncShutdownAction>();
    asyncTimeoutShutdownActions = new HashMap<String, AsyncTimeoutShutdownAction>();
  }

  public void addShutdownAction(ShutdownAction action) {
    shutdownActions.add(action);
  }

  public void removeShutdownAction(ShutdownAction action) {
    shutdownActions.remove(action);
  }
  
  public void addAsyncShutdownAction(String name, AsyncShutdownAction action) {
    asyncShutdownActions.put(name, action);
  }

  public void removeAsyncShutdownAction(String name) {
    asyncShutdownActions.remove(name);
  }
  
  public void addAsyncTimeoutShutdownAction(String name, AsyncTimeoutShutdownAction action) {
    asyncTimeoutShutdownActions.put(name, action);
  }

  public void removeAsyncTimeoutShutdownAction(String name) {
    asyncTimeoutShutdownActions.remove(name);
  }


  /**
   * Blocks the calling thread until a local client sends "SHUTDOWN" or the server socket fails.
   * Either way the outer finally runs the shutdown actions, which exit the JVM when none are
   * registered.
   */
  public void start(int port) {
    boolean bContinue = true;
    boolean bDoFinally;
    try {
      ServerSocket socket = new ServerSocket(port);
      while (bContinue) {
        bDoFinally = true;
        Socket client = socket.accept();
        // A client that connects but sends nothing for 30 seconds makes readLine throw, and the
        // catch block answers "DENIED".
        client.setSoTimeout(30000);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
          inputStream = client.getInputStream();
          outputStream = client.getOutputStream();
          PrintWriter out = new PrintWriter(outputStream, true);

          // Check the client is in the local machine
          InetAddress inetAddress = client.getInetAddress();
          logger.info("Received attempt to shutdown from "
              + inetAddress.getHostAddress());
          // Remote callers get "DENIED" without their input being read.
          if (isLocalInetAddress(inetAddress)) {

            BufferedReader in = new BufferedReader(new InputStreamReader(
                inputStream));
            String line = in.readLine();
            // Matching ignores case and surrounding spaces, so " shutdown " also stops the loop.
            // The "OK" reply is written in the finally block once the flag is cleared.
            if (line != null && line.trim().equalsIgnoreCase("SHUTDOWN")) {
              logger.info("Shutdown in progress ...");
              bContinue = false;
            } else {
              if (line != null) {
                logger.info("Executing asynchronously shutdown action...");
                AsyncShutdownAction action = asyncShutdownActions.get(line.trim());
                if (action != null) {
                  // Clearing bDoFinally hands the socket and its streams to the action thread,
                  // which replies and closes them itself. Meanwhile the loop goes on accepting
                  // other connections.
                  bDoFinally = false;
                  Thread t = new AsyncShutdownThread(action, client, inputStream, outputStream, port);
                  t.start();
                } else {
                  AsyncTimeoutShutdownAction timeoutAction = asyncTimeoutShutdownActions.get(line.trim());
                  if (timeoutAction != null) {
                    bDoFinally = false;
                    // The same BufferedReader is passed on because it may already hold the timeout
                    // line the client sent after the action name; reading the raw stream again
                    // would miss it.
                    Thread t = new AsyncShutdownThread(timeoutAction, client, in, inputStream, outputStream, port);
                    t.start();
                  } else {
                    out.println("DENIED");
                  }
                }
              } else {
                out.println("DENIED");
              }
            }

          } else {
            out.println("DENIED");
          }
        }
        catch (Throwable ex) {
          // A failure during an ordinary request is answered with "DENIED". Once SHUTDOWN was
          // accepted, the reply is left to the finally block's "OK".
          if (bContinue) {
            new PrintWriter(outputStream, true).println("DENIED");
          }
          logger.error(ex, ex);
        }
        finally {
          if (bDoFinally) {
            try {
              if (!bContinue) {
                new PrintWriter(outputStream, true).println("OK");
              }
              
              if (inputStream!=null) {
                inputStream.close();
              }
              if (outputStream!=null) {
                outputStream.close();
              }
              client.close();
            }
            catch (Exception ex) {
              logger.debug(
                  "Error finalizing the execution of a shutdown action", ex);
            }
          }
        }
      }
      socket.close();
    }
    catch (Exception e) {

      // Failing to bind the port or to accept ends the listener and shows the error in a dialog,
      // and the shutdown actions still run.
      String message = "Unexpected error.\n" + e.getMessage();
      logger.fatal(message, e);
      ErrorPrinter errorPrinter = new DialogErrorPrinter("Server Shutdown Error", 
        "Accept");
      errorPrinter.printMessage(message);
    }
    finally {
      executeShutdownActions();
    }
  }

  /**
   * Check the inet address is a local interface address
   * @param addr address to check
   * @return true if the address is local
   */
  private static boolean isLocalInetAddress(InetAddress addr) {
    // Wildcard and loopback addresses count as local, as does any address bound to one of this
    // machine's network interfaces. A lookup error counts as remote.
    if (addr.isAnyLocalAddress() || addr.isLoopbackAddress())
    // Check if the address is a valid special local or loop back
      return true;
    // Check if the address is defined on any interface
    try {
      return NetworkInterface.getByInetAddress(addr) != null;
    }
    catch (SocketException e) {
      return false;
    }
  }


  private void executeShutdownActions() {
    if (shutdownActions.size() == 0) {
      // With nothing registered, the default action calls System.exit, so this call does not
      // return.
      new DefaultShutdownAction().execute();
    }
    else {
      boolean result = true;
      int i = 0;
      // Actions run in registration order, and the first one that returns false stops the rest.
      // With three actions where the second fails, the third never runs. No exit happens here when
      // actions are registered.
      while (i<shutdownActions.size() && result) {
        result = ((ShutdownAction) shutdownActions.get(i)).execute();
        i++;
      }
    }
  }


  /**
   * Request for shutdown to a port to shutdown
   * 
   * @param iShutdownPort
   *          port where to send the shutdown request
   * 
   * @param command
   *          shutdown command
   *          
   */
  public void shutdown(int iShutdownPort, String command) {
      Socket client = null;
      InputStream inputStream = null;
      PrintWriter out = null;
      try {
        // Connects to this host's canonical name rather than loopback. The listener accepts the
        // request only if that address is loopback or bound to a local interface.
        client = new Socket(InetAddress.getLocalHost()
            .getCanonicalHostName(), iShutdownPort);
        out = new PrintWriter(client.getOutputStream(), true);
        out.println(command);
        inputStream = client.getInputStream();
        // Prints the first reply line, normally "OK" or "DENIED". A connection closed without a
        // reply prints null.
        System.out.println(new BufferedReader(new InputStreamReader(inputStream))
            .readLine());
      }
      catch (Exception e) {

        String message = "Unexpected error.\n" + e.getMessage();
        logger.fatal(message, e);
        ErrorPrinter errorPrinter = new DialogErrorPrinter("Server Shutdown Error",
            "Accept");
        errorPrinter.printMessage(message);
      }
      finally {
        try {
          if (inputStream!=null) {
            inputStream.close();
          }
          if (out!=null) {
            out.close();
          }
          client.close();
        }
        catch (Exception ex) {
          // Ignore
        }
      }
  }


  /**
   * Request for shutdown to a port to shutdown
   * 
   * @param iShutdownPort
   *          port where to send the shutdown request
   *          
   */
  public void shutdown(int iShutdownPort) {
    shutdown(iShutdownPort, "SHUTDOWN");
  }

  /**
   * Request for a safe shutdown to a port to shutdown
   * 
   * @param iSafeShutdownPort
   *          port where to send the shutdown request
   *          
   */
  public void safeShutdown(int iSafeShutdownPort) {
    shutdown(iSafeShutdownPort, "SAFE SHUTDOWN");
  }

  /**
   * Request for a safe shutdown to a port to shutdown
   * 
   * @param iSafeShutdownPort
   *          port where to send the shutdown request
   * @param timeout
   *          timeout for server shutdown in milliseconds
   *          
   */
  public void safeTimeoutShutdown(int iSafeShutdownPort, long timeout) {
    // println appends a newline, so the server receives two lines: the action name and then the
    // timeout, for example "SAFE SHUTDOWN TIMEOUT" and "5000". The request is accepted only if an
    // AsyncTimeoutShutdownAction is registered under that name.
    shutdown(iSafeShutdownPort, "SAFE SHUTDOWN TIMEOUT\n" + timeout);
  }

  
  /**
   * Runs one registered asynchronous action off the listener thread and owns the client socket and
   * its streams. Which of action and timeoutAction is set depends on the constructor used.
   */
  private class AsyncShutdownThread extends Thread {
    
    private AsyncShutdownAction action;
    private AsyncTimeoutShutdownAction timeoutAction;
    private Socket client; 
    private InputStream inputStream; 
    private BufferedReader reader;
    private OutputStream outputStream; 
    private PrintWriter out;
    private int iShutdownPort;
    
    public AsyncShutdownThread(AsyncShutdownAction action, Socket client, InputStream inputStream, 
        OutputStream outputStream, int iShutdownPort) {
      this.action = action;
      this.client = client;
      this.inputStream = inputStream; 
      this.outputStream = outputStream;
      this.iShutdownPort = iShutdownPort;
      this.out = new PrintWriter(outputStream, true);    
    }
    
    public AsyncShutdownThread(AsyncTimeoutShutdownAction action, Socket client, 
        BufferedReader reader, InputStream inputStream, OutputStream outputStream, int iShutdownPort) {
      this.timeoutAction = action;
      this.client = client;
      this.inputStream = inputStream; 
      this.outputStream = outputStream;
      this.iShutdownPort = iShutdownPort;
      this.reader = reader;
      this.out = new PrintWriter(outputStream, true);    
    }
    
    @Override
    public void run() {
      boolean bError = false;
      try {
        if (action == null && timeoutAction == null) {
          bError = true;
          out.println("DENIED");
        } else {
          if (action != null) {
            action.execute();
            out.println("OK");
          }
          if (timeoutAction != null) {
            // The second line must parse as a long. A missing or non-numeric line throws, which
            // answers "DENIED" and skips the final shutdown.
            String timeout = reader.readLine();
            timeoutAction.execute(Long.valueOf(timeout));
            out.println("OK");
          }
        }
      }
      catch (Throwable ex) {
        bError = true;
        out.println("DENIED");
        logger.error(ex, ex);
      }
      finally {
        try {
          if (inputStream!=null) {
            inputStream.close();
          }
          if (outputStream!=null) {
            outputStream.close();
          }
          client.close();
        } catch (Exception ex) {
          logger.debug("Error finalizing the execution of a shutdown action", ex);
        }
      }
      // Only after a successful action is a plain "SHUTDOWN" sent to the listener's own port,
      // which ends start and triggers the ShutdownAction list.
      if (!bError) {
        // Send the server a normal shutdown
        shutdown(iShutdownPort);
      }
    }
  }
  
}
