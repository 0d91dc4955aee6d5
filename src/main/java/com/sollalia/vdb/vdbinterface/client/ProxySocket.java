/*
 * Wraps a second Socket and forwards nearly every Socket operation to it, so code that expects a
 * Socket can be given one built around an existing connection. The object's own superclass state
 * is never connected. Connection, streams, options, close and status checks all go to the wrapped
 * socket, and identity in equals and hashCode follows it too.
 */
package com.sollalia.vdb.vdbinterface.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;

/**
 * Any Socket method not overridden here acts on the unconnected base socket rather than on the
 * wrapped one.
 */
public class ProxySocket extends Socket
{

    /**
     * Target of every delegated call; the constructors never check it, so a null here makes each
     * delegated method throw NullPointerException.
     */
    private Socket proxy = null;

    /**
     * Keeps the given socket as it is; super() creates an unconnected base socket that the
     * overridden methods never use.
     */
    public ProxySocket(final Socket proxy) throws UnknownHostException, IOException
    {
        super();
        this.proxy = proxy;
    }

    /**
     * Opens the wrapped socket at once, so this constructor connects to host:port and throws if
     * the host can't be resolved or the connection fails; the implicit super() again leaves the
     * base socket unconnected.
     */
    public ProxySocket(final String host, final int port) throws UnknownHostException, IOException
    {
        this.proxy = new Socket(host, port);
    }

    public Socket getProxy()
    {
        return proxy;
    }

    /**
     * Connects only the wrapped socket; after the host/port constructor it is already connected,
     * and the wrapped Socket throws on a second connect.
     */
    public void connect(final SocketAddress endpoint) throws IOException
    {
        proxy.connect(endpoint);
    }

    public void connect(final SocketAddress endpoint, final int timeout) throws IOException
    {
        proxy.connect(endpoint, timeout);
    }

    public void bind(final SocketAddress bindpoint) throws IOException
    {
        proxy.bind(bindpoint);
    }

    public InetAddress getInetAddress()
    {
        return proxy.getInetAddress();
    }

    public InetAddress getLocalAddress()
    {
        return proxy.getLocalAddress();
    }

    public int getPort()
    {
        return proxy.getPort();
    }

    public int getLocalPort()
    {
        return proxy.getLocalPort();
    }

    public SocketAddress getRemoteSocketAddress()
    {
        return proxy.getRemoteSocketAddress();
    }

    public SocketAddress getLocalSocketAddress()
    {
        return proxy.getLocalSocketAddress();
    }

    public SocketChannel getChannel()
    {
        return proxy.getChannel();
    }

    public InputStream getInputStream() throws IOException
    {
        return proxy.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException
    {
        return proxy.getOutputStream();
    }

    public void setTcpNoDelay(final boolean on) throws SocketException
    {
        proxy.setTcpNoDelay(on);
    }

    public boolean getTcpNoDelay() throws SocketException
    {
        return proxy.getTcpNoDelay();
    }

    public void setSoLinger(final boolean on, final int linger) throws SocketException
    {
        proxy.setSoLinger(on, linger);
    }

    public int getSoLinger() throws SocketException
    {
        return proxy.getSoLinger();
    }

    public void sendUrgentData(final int data) throws IOException
    {
        proxy.sendUrgentData(data);
    }

    public void setOOBInline(final boolean on) throws SocketException
    {
        proxy.setOOBInline(on);
    }

    public boolean getOOBInline() throws SocketException
    {
        return proxy.getOOBInline();
    }

    /**
     * These synchronized methods lock this wrapper, not the wrapped socket, so callers that use
     * the wrapped socket directly don't share the lock.
     */
    public synchronized void setSoTimeout(final int timeout) throws SocketException
    {
        proxy.setSoTimeout(timeout);
    }

    public synchronized int getSoTimeout() throws SocketException
    {
        return proxy.getSoTimeout();
    }

    public synchronized void setSendBufferSize(final int size) throws SocketException
    {
        proxy.setSendBufferSize(size);
    }

    public synchronized int getSendBufferSize() throws SocketException
    {
        return proxy.getSendBufferSize();
    }

    public synchronized void setReceiveBufferSize(final int size) throws SocketException
    {
        proxy.setReceiveBufferSize(size);
    }

    public synchronized int getReceiveBufferSize() throws SocketException
    {
        return proxy.getReceiveBufferSize();
    }

    public void setKeepAlive(final boolean on) throws SocketException
    {
        proxy.setKeepAlive(on);
    }

    public boolean getKeepAlive() throws SocketException
    {
        return proxy.getKeepAlive();
    }

    public void setTrafficClass(final int tc) throws SocketException
    {
        proxy.setTrafficClass(tc);
    }

    public int getTrafficClass() throws SocketException
    {
        return proxy.getTrafficClass();
    }

    public void setReuseAddress(final boolean on) throws SocketException
    {
        proxy.setReuseAddress(on);
    }

    public boolean getReuseAddress() throws SocketException
    {
        return proxy.getReuseAddress();
    }

    /**
     * Closes only the wrapped socket; isClosed also delegates, so it reports true afterwards even
     * though the base socket from super() was never closed.
     */
    public synchronized void close() throws IOException
    {
        proxy.close();
    }

    public void shutdownInput() throws IOException
    {
        proxy.shutdownInput();
    }

    public void shutdownOutput() throws IOException
    {
        proxy.shutdownOutput();
    }

    public String toString()
    {
        return proxy.toString();
    }

    public boolean isConnected()
    {
        return proxy.isConnected();
    }

    public boolean isBound()
    {
        return proxy.isBound();
    }

    public boolean isClosed()
    {
        return proxy.isClosed();
    }

    public boolean isInputShutdown()
    {
        return proxy.isInputShutdown();
    }

    public boolean isOutputShutdown()
    {
        return proxy.isOutputShutdown();
    }

    public void setPerformancePreferences(final int connectionTime, final int latency,
            final int bandwidth)
    {
        proxy.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    /**
     * Returns the wrapped socket's hash, which keeps it consistent with equals, since equals also
     * compares by the wrapped socket.
     */
    public int hashCode()
    {
        return proxy.hashCode();
    }

    /**
     * Two wrappers are equal when their wrapped sockets are; for any other argument the wrapped
     * socket's own equals decides, so a wrapper equals the socket it wraps.
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof ProxySocket)
        {
            return proxy.equals(((ProxySocket) obj).getProxy());
        }
        return proxy.equals(obj);
    }

    /**
     * Always answers false, whatever the state of the wrapped socket.
     */
    public boolean isReusable()
    {
        return false;
    }

}
